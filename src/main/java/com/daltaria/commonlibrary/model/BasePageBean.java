package com.daltaria.commonlibrary.model;

import java.util.List;

/**
 * One page of a paged list: the rows in records, the paging figures in page.
 */
public class BasePageBean<T> {

    public List<T> records;
    public Page page;

    public static class Page {
        /**
         * Number of rows over all pages.
         */
        public int total;
    }
}
