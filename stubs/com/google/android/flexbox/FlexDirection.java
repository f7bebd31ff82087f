// Stand-in for FlexboxLayout (not served on Maven Central): the main axis; ROW lays items left to right.
package com.google.android.flexbox;

public final class FlexDirection {
    public static final int ROW = 0;

    private FlexDirection() {
    }
}
