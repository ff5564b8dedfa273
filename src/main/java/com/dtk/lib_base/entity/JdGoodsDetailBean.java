package com.dtk.lib_base.entity;

import java.io.Serializable;

/**
 * JD-only detail data handed to the JD page's adapter under the "bean" argument.
 */
public class JdGoodsDetailBean implements Serializable {
}
