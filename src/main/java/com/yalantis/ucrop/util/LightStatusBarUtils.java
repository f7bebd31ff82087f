/*
 * Switches the status bar icons between dark and light, choosing the mechanism from the ROM type
 * that RomUtils reports. The three mechanisms are reflection on the MiuiWindowManager$LayoutParams
 * extra flag, reflection on the meizuFlags field of WindowManager.LayoutParams, and the platform
 * SYSTEM_UI_FLAG_LIGHT_STATUS_BAR. The two reflective helpers catch their exceptions and return
 * false, so the window is left unchanged when the fields or methods are absent.
 */
package com.yalantis.ucrop.util;

import android.app.Activity;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class LightStatusBarUtils {
    /**
     * dark true requests dark icons. For types 1 and 2, dark is forced to false on KITKAT and
     * below. Type 3 chooses native, extra flags or native again, depending on RomUtils version
     * checks. Any type outside 1 to 4 leaves the bar untouched.
     */
    public static void setLightStatusBar(Activity activity, boolean dark) {

        int romType = RomUtils.getLightStatausBarAvailableRomType();
        switch (romType) {
            case 1:
                setMIUILightStatusBar(activity, Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT && dark);
                break;
            case 2:
                setFlymeLightStatusBar(activity, Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT && dark);
                break;
            case 4:
                setAndroidNativeLightStatusBar(activity, dark);
                break;
            case 3:
                if (RomUtils.isMIUIV9OrAbove()) {
                    setAndroidNativeLightStatusBar(activity, dark);
                } else if (RomUtils.isMIUIV6OrAbove()) {
                    setMIUILightStatusBar(activity, dark);
                } else {
                    setAndroidNativeLightStatusBar(activity, dark);
                }
                break;
        }

    }


    private static boolean setMIUILightStatusBar(Activity activity, boolean dark) {
        boolean result = false;
        // setExtraFlags is looked up on the runtime Window subclass. A missing class, field or
        // method throws here, and result stays false.
        Class<? extends Window> clazz = activity.getWindow().getClass();
        try {
            int darkModeFlag = 0;
            Class<?> layoutParams = Class.forName("android.view.MiuiWindowManager$LayoutParams");
            Field field = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE");
            darkModeFlag = field.getInt(layoutParams);
            Method extraFlagField = clazz.getMethod("setExtraFlags", int.class, int.class);
            // setExtraFlags takes a value and a mask. With darkModeFlag as the mask, passing
            // darkModeFlag sets just that bit and passing 0 clears it, leaving the other extra
            // flags alone.
            extraFlagField.invoke(activity.getWindow(), dark ? darkModeFlag : 0, darkModeFlag);
            result = true;

        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    private static boolean setFlymeLightStatusBar(Activity activity, boolean dark) {
        boolean result = false;
        if (activity != null) {
            try {
                WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
                Field darkFlag = WindowManager.LayoutParams.class
                        .getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON");
                Field meizuFlags = WindowManager.LayoutParams.class
                        .getDeclaredField("meizuFlags");
                darkFlag.setAccessible(true);
                meizuFlags.setAccessible(true);
                // The flag is read with getInt(null) because it is a static field. For example, if
                // bit were 0x200 and value 0x201, clearing gives 0x001 and setting keeps 0x201.
                int bit = darkFlag.getInt(null);
                int value = meizuFlags.getInt(lp);
                if (dark) {
                    value |= bit;
                } else {
                    value &= ~bit;
                }
                meizuFlags.setInt(lp, value);
                // getAttributes returns the params object, so the window is updated only when
                // setAttributes pushes the changed params back.
                activity.getWindow().setAttributes(lp);
                result = true;

            } catch (Exception e) {

            }

        }
        return result;
    }

    private static void setAndroidNativeLightStatusBar(Activity activity, boolean dark) {
        View decor = activity.getWindow().getDecorView();
        if (dark) {
            String model = Build.MODEL;
            // Models whose name starts with "Le" are skipped. The flag is also applied only from
            // API 23 (M), where SYSTEM_UI_FLAG_LIGHT_STATUS_BAR exists. It is OR-ed in so the
            // other visibility flags survive.
            if ((TextUtils.isEmpty(model) || !model.startsWith("Le")) && Build.VERSION.SDK_INT >= Build
                    .VERSION_CODES.M) {
                //状态栏图标改为深色
                decor.setSystemUiVisibility(decor.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            }
        } else {
            // Light icons are restored by replacing every system UI flag with
            // SYSTEM_UI_FLAG_VISIBLE (0), not only the light-status-bar bit.
            decor.setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
        }

    }

}
