package com.dtk.lib_base.mvp;

/**
 * Base of the main tabs (home, nine, personal): the same hooks as BaseFragment.
 */
public abstract class BaseChildFragment extends BaseFragment {
}
