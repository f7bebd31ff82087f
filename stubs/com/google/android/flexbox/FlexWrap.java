// Stand-in for FlexboxLayout (not served on Maven Central): whether items go on into new lines; WRAP starts a new line when one is full.
package com.google.android.flexbox;

public final class FlexWrap {
    public static final int WRAP = 1;

    private FlexWrap() {
    }
}
