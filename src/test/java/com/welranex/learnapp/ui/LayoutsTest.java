/*
 * Scans the compiled classes for ButterKnife-generated _ViewBinding classes. For each one whose
 * target is an AppDelegate, it inflates that delegate's root layout and runs the binding's
 * constructor on it. A binding throws when a view it needs is missing or has the wrong type. Those
 * messages are gathered so that one run reports every broken layout. Requiring more than 50
 * bindings keeps an empty or wrong scan from passing.
 */
package com.welranex.learnapp.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.daltaria.commonlibrary.basemvp.view.AppDelegate;
import com.welranex.learnapp.AppTest;
import com.welranex.learnapp.ui.splash.activity.SplashActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Every delegate's layout holds the views its ButterKnife binding asks for, with their types. */
public class LayoutsTest extends AppTest {

    @Test
    public void everyDelegateLayoutHasTheViewsItsBindingNeeds() throws Exception {
        // The splash activity is only created, not started, and it only supplies a themed context
        // for inflation.
        LayoutInflater inflater = LayoutInflater.from(Robolectric.buildActivity(SplashActivity.class).create().get());
        // Passing a parent with attachToRoot false gives each root its layout params without
        // adding it to the frame.
        ViewGroup parent = new FrameLayout(inflater.getContext());
        List<String> failed = new ArrayList<>();
        int bound = 0;
        for (String name : bindings(new File("target/classes/com/welranex/learnapp"), "com.welranex.learnapp")) {
            // The target is the binding's name without its suffix:
            // com.welranex.learnapp.x.FooDelegate_ViewBinding gives
            // com.welranex.learnapp.x.FooDelegate.
            Class<?> target = Class.forName(name.substring(0, name.length() - "_ViewBinding".length()));
            if (!AppDelegate.class.isAssignableFrom(target)) {
                continue;
            }
            // Each delegate needs a public no-argument constructor for this reflective creation.
            Object delegate = target.newInstance();
            View root = inflater.inflate(((AppDelegate<?>) delegate).getRootLayoutId(), parent, false);
            try {
                Class.forName(name).getConstructor(target, View.class).newInstance(delegate, root);
                bound++;
            } catch (java.lang.reflect.InvocationTargetException e) {
                failed.add(target.getSimpleName() + ": " + e.getCause().getMessage());
            }
        }
        assertEquals(new ArrayList<String>(), failed);
        assertTrue("bindings checked: " + bound, bound > 50);
    }

    /**
     * Walks the folder tree and builds each package name from the folder names. It depends on
     * compiled classes under target/classes, relative to the working directory.
     */
    private static List<String> bindings(File dir, String pkg) {
        List<String> out = new ArrayList<>();
        for (File f : dir.listFiles()) {
            if (f.isDirectory()) {
                out.addAll(bindings(f, pkg + "." + f.getName()));
            } else if (f.getName().endsWith("_ViewBinding.class")) {
                // A file Foo_ViewBinding.class in the folder ui/main becomes
                // com.welranex.learnapp.ui.main.Foo_ViewBinding.
                out.add(pkg + "." + f.getName().replace(".class", ""));
            }
        }
        return out;
    }
}
