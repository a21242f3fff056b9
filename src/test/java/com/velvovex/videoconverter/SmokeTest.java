package com.velvovex.videoconverter;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import com.velvovex.videoconverter.Ui.ChooseVideoActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SmokeTest {
    @Test
    public void starts() {
        ChooseVideoActivity a = Robolectric.buildActivity(ChooseVideoActivity.class).setup().get();
        assertNotNull(a.getSupportActionBar());
    }
}
