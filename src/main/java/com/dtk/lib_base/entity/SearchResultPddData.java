package com.dtk.lib_base.entity;

/**
 * One page of the PDD search: the same shape as the JD search's page.
 */
public class SearchResultPddData extends SearchResultJdData {
}
