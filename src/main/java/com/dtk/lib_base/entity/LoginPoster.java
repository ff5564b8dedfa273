package com.dtk.lib_base.entity;

/**
 * EventBus event posted when the user signs in or out.
 */
public class LoginPoster {
}
