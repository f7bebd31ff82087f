// Stand-in for uCrop's RomUtils as bundled with PictureSelector 2.x (not served on Maven Central): tells which way this ROM sets dark status bar icons.
package com.yalantis.ucrop.util;

import android.os.Build;

public final class RomUtils {
    private RomUtils() {
    }

    /**
     * 2 = Flyme, 3 = MIUI (LightStatusBarUtils picks the MIUI way by version), 4 = Android's own
     * light status bar flag (API 23+), 0 = none.
     */
    public static int getLightStatausBarAvailableRomType() {
        if (miuiVersion() > 0) {
            return 3;
        }
        if (Build.DISPLAY != null && Build.DISPLAY.toLowerCase().contains("flyme")) {
            return 2;
        }
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? 4 : 0;
    }

    public static boolean isMIUIV6OrAbove() {
        return miuiVersion() >= 6;
    }

    public static boolean isMIUIV9OrAbove() {
        return miuiVersion() >= 9;
    }

    /** The number of the ro.miui.ui.version.name property ("V9" gives 9), 0 when not MIUI. */
    private static int miuiVersion() {
        try {
            Class<?> properties = Class.forName("android.os.SystemProperties");
            String name = (String) properties.getMethod("get", String.class, String.class)
                    .invoke(null, "ro.miui.ui.version.name", "");
            return name != null && name.startsWith("V") ? Integer.parseInt(name.substring(1)) : 0;
        } catch (Exception e) {
            return 0;
        }
    }
}
