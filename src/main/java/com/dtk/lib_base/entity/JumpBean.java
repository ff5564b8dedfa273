package com.dtk.lib_base.entity;

import java.io.Serializable;

/**
 * A configured tap target: jump_type names the screen (1 goods detail, 17 brand page, ...),
 * jump_value is its id, url or keyword.
 */
public class JumpBean implements Serializable {

    private int jump_type;
    private String jump_value;

    public int getJump_type() {
        return jump_type;
    }

    public void setJump_type(int jump_type) {
        this.jump_type = jump_type;
    }

    public String getJump_value() {
        return jump_value;
    }

    public void setJump_value(String jump_value) {
        this.jump_value = jump_value;
    }
}
