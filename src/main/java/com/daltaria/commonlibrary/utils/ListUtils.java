/*
 * True only for a non-null collection holding at least one element.
 */
package com.daltaria.commonlibrary.utils;

import java.util.Collection;

public class ListUtils {

    public static boolean isNotEmpty(Collection<?> list) {
        return list != null && !list.isEmpty();
    }
}
