package com.dallebex.shoppingguide.cache.home;

/**
 * The home page's last status, kept for the running process ("-1" once home is gone).
 */
public class HomeStatusCache {

    private static String status = "";

    public static void update(String newStatus) {
        status = newStatus;
    }

    public static String get() {
        return status;
    }
}
