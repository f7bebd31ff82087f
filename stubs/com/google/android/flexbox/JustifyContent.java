// Stand-in for FlexboxLayout (not served on Maven Central): how items are placed along a line; FLEX_START packs them at its start.
package com.google.android.flexbox;

public final class JustifyContent {
    public static final int FLEX_START = 0;

    private JustifyContent() {
    }
}
