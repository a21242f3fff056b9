/*
 * Initialises ThemeManager with the application context and a listener. It then checks array
 * lookups against a framework array, observer announcements, and style resolution from an
 * attribute set.
 */
package com;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertThrows;

import android.content.Context;
import android.content.res.TypedArray;

import com.velvovex.videoconverter.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ThemeManagerTest {

    @Test
    public void readsThemeArraysAndAnnouncesObservers() {
        Context context = RuntimeEnvironment.getApplication();
        List<String> heard = new ArrayList<>();
        ThemeManager.init(context, 1, new ThemeManager.ThemeListener() {
            public void onObserverAdded(ThemeManager.ThemeObserver observer) {
                heard.add("added");
            }

            public void onObserverRemoved(ThemeManager.ThemeObserver observer) {
                heard.add("removed");
            }
        });
        ThemeManager themes = ThemeManager.getInstance();
        // A framework array of drawable references stands for a theme array.
        int array = context.getResources().getIdentifier("preloaded_drawables", "array", "android");
        TypedArray entries = context.getResources().obtainTypedArray(array);

        // A real id here keeps the next assertion from passing as 0 equals 0.
        assertNotEquals(0, entries.getResourceId(0, 0));
        assertEquals(entries.getResourceId(0, 0), themes.getResourceId(array, 0));
        // The default is expected at index 1, the same number passed to init.
        assertEquals(entries.getResourceId(1, 0), themes.getDefaultResourceId(array));
        // An index equal to the length is out of range and must throw.
        assertThrows(ArrayIndexOutOfBoundsException.class, () -> themes.getResourceId(array, entries.length()));

        themes.addObserver(new ThemeManager.ThemeObserver() { });
        // A fresh observer that was never added is still announced as removed.
        themes.removeObserver(new ThemeManager.ThemeObserver() { });
        assertEquals(List.of("added", "removed"), heard);

        assertEquals(R.style.DialogCustomTheme2, ThemeManager.resolveStyleId(context,
                Robolectric.buildAttributeSet().addAttribute(R.attr.v_styleId, "@style/DialogCustomTheme2").build(), 0, 0));
    }
}
