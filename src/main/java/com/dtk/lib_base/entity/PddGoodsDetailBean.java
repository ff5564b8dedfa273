package com.dtk.lib_base.entity;

import java.io.Serializable;

/**
 * PDD-only detail data handed to the PDD page's adapter under the "bean" argument.
 */
public class PddGoodsDetailBean implements Serializable {
}
