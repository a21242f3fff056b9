/*
 * Tests the slice seek bar on its own, laid out 1000 px wide with a 10,000 maximum, so each pixel
 * is 10 ms. The listener records every reported slice as "start-end", so tests can count the
 * reports and check their values. The right thumb is placed at the maximum before the listener is
 * attached, so that setup step is not recorded.
 */
package com.velvovex.videoconverter.Views;

import static org.junit.Assert.assertEquals;

import android.os.SystemClock;
import android.view.MotionEvent;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class VideoSliceSeekBarTest {

    private VideoSliceSeekBar bar;
    private final List<String> slices = new ArrayList<>();

    @Before
    public void tenSecondBar() {
        bar = new VideoSliceSeekBar(RuntimeEnvironment.getApplication(), null);
        bar.layout(0, 0, 1000, 40);
        bar.setMaxValue(10_000);
        bar.setRightProgress(10_000);
        bar.setSeekBarChangeListener((start, end) -> slices.add(start + "-" + end));
    }

    private void touch(int action, float x) {
        bar.onTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, x, 20, 0));
    }

    @Test
    public void thumbsStayInOrderWithinTheBarAndApartByTheMinimum() {
        bar.setProgressMinDiff(1000);
        // With a 1000 minimum gap from the right thumb at 10,000, the left thumb stops at 9000,
        // and the right thumb cannot cross to 500; each call reports 9000-10000.
        bar.setLeftProgress(9500);
        bar.setRightProgress(500);
        assertEquals(List.of("9000-10000", "9000-10000"), slices);

        // Values outside the bar are clamped to 0 and 10,000.
        bar.setLeftProgress(-5);
        bar.setRightProgress(20_000);
        assertEquals(0, bar.getLeftProgress());
        assertEquals(10_000, bar.getRightProgress());
    }

    @Test
    public void touchMovesTheNearestThumbUnlessTheSliceIsBlocked() {
        // x 990 is nearest the right thumb at 1000 px; releasing it at 500 px gives about 5000 ms.
        touch(MotionEvent.ACTION_DOWN, 990);
        assertEquals(VideoSliceSeekBar.THUMB_RIGHT, bar.getSelectedThumb());
        touch(MotionEvent.ACTION_UP, 500);
        assertEquals(VideoSliceSeekBar.THUMB_NONE, bar.getSelectedThumb());
        assertEquals(5000, bar.getRightProgress(), 50);

        // Once the slice is blocked, the drag changes nothing and reports nothing, so only the
        // earlier drag's single report remains.
        bar.setSliceBlocked(true);
        touch(MotionEvent.ACTION_DOWN, 0);
        touch(MotionEvent.ACTION_UP, 400);
        assertEquals(0, bar.getLeftProgress());
        assertEquals(1, slices.size());
    }
}
