// Stand-in for FlexboxLayout (not served on Maven Central): how items of a line are aligned across it; STRETCH makes them as tall as the line.
package com.google.android.flexbox;

public final class AlignItems {
    public static final int STRETCH = 4;

    private AlignItems() {
    }
}
