package com.dallebex.shoppingguide.base;

/**
 * Base of the activities that host fragment pages: the same hooks as BaseActivity.
 */
public abstract class BaseFgActivity extends BaseActivity {
}
