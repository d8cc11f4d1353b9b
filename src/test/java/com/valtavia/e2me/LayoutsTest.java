/*
 * Checks every generated view binding class in the app by reflection: each one's inflate method
 * runs against a themed FragmentActivity and must return a root view. The loop then checks how
 * many binding classes were found.
 */
package com.valtavia.e2me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;
import androidx.viewbinding.ViewBinding;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LayoutsTest {

    /** Every layout inflates in the app's theme and binds each view of its binding class (bind throws on a missing one). */
    @Test
    public void everyLayoutInflatesAndBinds() throws Exception {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // The theme is set before the inflater is taken from the activity, so the layouts resolve
        // their theme attributes against AppTheme.
        activity.setTheme(R.style.AppTheme);
        LayoutInflater inflater = LayoutInflater.from(activity);
        // The bindings are listed as class files in the test classpath folder, which works only
        // when that package is a directory and not a jar.
        File folder = new File(LayoutsTest.class.getResource("/com/valtavia/e2me/databinding").toURI());
        int count = 0;
        for (String name : folder.list()) {
            // Names containing "$" are nested classes compiled beside a binding, not bindings
            // themselves.
            if (name.contains("$")) continue;
            Class<?> binding = Class.forName("com.valtavia.e2me.databinding." + name.replace(".class", ""));
            ViewBinding bound;
            try {
                // Most bindings offer inflate(inflater, parent, attach); passing false leaves the
                // new FrameLayout as a source of layout params only.
                bound = (ViewBinding) binding.getMethod("inflate", LayoutInflater.class, ViewGroup.class, boolean.class).invoke(null, inflater, new FrameLayout(activity), false);
            } catch (NoSuchMethodException merged) {
                // A binding whose layout root is a merge tag has only the two-argument inflate,
                // which attaches to the given parent.
                bound = (ViewBinding) binding.getMethod("inflate", LayoutInflater.class, ViewGroup.class).invoke(null, inflater, new FrameLayout(activity));
            }
            assertNotNull(name, bound.getRoot());
            count++;
        }
        // 160 is the number of top-level binding classes, so adding or removing a layout changes
        // it.
        assertEquals(160, count);
    }
}
