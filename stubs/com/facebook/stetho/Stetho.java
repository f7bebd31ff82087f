// Stand-in for Stetho (not served on Maven Central): the Chrome DevTools debug bridge is not part of this build, so initialising it does nothing.
package com.facebook.stetho;

import android.content.Context;

public final class Stetho {
    private Stetho() {
    }

    public static void initializeWithDefaults(Context context) {
    }
}
