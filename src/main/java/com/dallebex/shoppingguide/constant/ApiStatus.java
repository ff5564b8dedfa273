package com.dallebex.shoppingguide.constant;

/**
 * Status codes of the server's answer envelope (BaseResult.getStatus()).
 */
public final class ApiStatus {
    public static final int SUCCESS = 200;

    private ApiStatus() {
    }
}
