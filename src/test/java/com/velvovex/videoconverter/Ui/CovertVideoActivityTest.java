/*
 * Robolectric tests for the trimming screen, each starting from a generated 4-second clip that has
 * been scanned and opened through the "song" extra. The tests drive the screen through its slice
 * seek bar, its play button, its segmented format group and its Done menu item. They then check
 * the activity's static state (videoView, startSeconds, endSeconds), the player intent it starts,
 * and the written file. A conversion counts as finished when the next started activity appears,
 * which convert() waits for and consumes. AppState statics are also shared, so the Up test sets
 * them itself before checking the reset.
 */
package com.velvovex.videoconverter.Ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.AppState;
import com.velvovex.videoconverter.Phone;
import com.velvovex.videoconverter.R;
import com.velvovex.videoconverter.Videos;
import com.velvovex.videoconverter.Views.VideoSliceSeekBar;

import java.io.File;
import java.time.Duration;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaScannerConnection;

@RunWith(RobolectricTestRunner.class)
public class CovertVideoActivityTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private File video;
    private ActivityController<CovertVideoActivity> controller;
    private CovertVideoActivity screen;
    private VideoSliceSeekBar bar;

    @Before
    public void openAPreparedVideo() throws Exception {
        Phone.start();
        // The clip is 4 seconds long, so a loaded bar's full range is 0 to 4000 ms.
        video = Videos.make(folder.newFile("clip.mp4"), 4);
        Phone.scanFile(video);
        controller = Robolectric.buildActivity(CovertVideoActivity.class,
                new Intent().putExtra("song", video.getAbsolutePath())).setup();
        screen = controller.get();
        bar = screen.findViewById(R.id.seekBar1);
        // A nonzero right value means the screen has read the clip's duration; every test that
        // reads or moves the bar depends on this wait.
        Phone.waitFor(() -> bar.getRightProgress() > 0);
    }

    private String text(int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private void touch(int action, float x) {
        // The event is placed at the bar's vertical middle, so only x, in pixels from the bar's
        // left edge, picks the position.
        bar.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, x, bar.getHeight() / 2f, 0));
    }

    private int backgroundOf(View view) {
        // Compares the resource id the background drawable came from, which is how the play and
        // pause icons are told apart.
        return shadowOf(view.getBackground()).getCreatedFromResId();
    }

    /** Presses Done and waits for the player to be opened; returns the path it plays. */
    private String convert() throws Exception {
        shadowOf(screen).clickMenuItem(R.id.menu_videodone);
        Intent[] player = new Intent[1];
        // getNextStartedActivity removes the intent it returns, so the lambda stores it in the
        // one-element array rather than reading it a second time.
        Phone.waitFor(() -> (player[0] = shadowOf(screen).getNextStartedActivity()) != null);
        assertEquals(VideoPlayerActivity.class.getName(), player[0].getComponent().getClassName());
        return player[0].getStringExtra("song");
    }

    @Test
    public void showsTheVideoWithTheWholeClipSelected() {
        assertEquals("clip.mp4", text(R.id.textfilename));
        assertNotNull(((ImageView) screen.findViewById(R.id.ivScreen)).getDrawable());
        assertEquals(0, bar.getLeftProgress());
        assertEquals(4000, bar.getRightProgress());
        assertEquals("00:00", text(R.id.left_pointer));
        // The end pointer shows the clip length, 4000 ms, as minutes and seconds.
        assertEquals("00:04", text(R.id.right_pointer));
    }

    @Test
    public void draggingTheThumbsSetsTheConvertedRange() throws Exception {
        int width = bar.getWidth();
        touch(MotionEvent.ACTION_DOWN, 0);
        // The press at x 0 selects the left thumb, and 0.3 of the width on the 4000 ms bar is
        // about 1200 ms; the right thumb is pressed at the far end and released at 0.8, about 3200
        // ms.
        touch(MotionEvent.ACTION_MOVE, width * 0.3f);
        assertEquals(VideoSliceSeekBar.THUMB_LEFT, bar.getSelectedThumb());
        touch(MotionEvent.ACTION_UP, width * 0.3f);
        touch(MotionEvent.ACTION_DOWN, width);
        touch(MotionEvent.ACTION_UP, width * 0.8f);
        // Gives posted work on the main looper time to run before the values are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));

        int left = bar.getLeftProgress();
        int right = bar.getRightProgress();
        // The ranges leave room for thumb width and rounding around the expected 1200 and 3200.
        assertTrue(left > 900 && left < 1300);
        assertTrue(right > 2900 && right < 3300);
        assertEquals(left, CovertVideoActivity.videoView.getCurrentPosition());
        convert();
        // startSeconds is the left edge in whole seconds, while endSeconds holds the slice length;
        // for example 1200 and 3200 give 1 and 2.
        assertEquals(left / 1000, CovertVideoActivity.startSeconds);
        assertEquals((right - left) / 1000, CovertVideoActivity.endSeconds);
    }

    @Test
    public void playPlaysTheSliceAndPressingAgainPauses() {
        View play = screen.findViewById(R.id.btnPlayVideo);
        bar.setLeftProgress(1000);
        bar.setRightProgress(2000);

        play.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertTrue(CovertVideoActivity.videoView.isPlaying());
        assertEquals(R.drawable.ic_pause, backgroundOf(play));
        int position = CovertVideoActivity.videoView.getCurrentPosition();
        assertTrue(position >= 1000 && position < 2000);

        play.performClick();
        assertFalse(CovertVideoActivity.videoView.isPlaying());
        assertEquals(R.drawable.ic_play, backgroundOf(play));

        // The third click resumes playback; after 2 seconds it has stopped at the right edge, and
        // the 100 ms margin covers overshoot between playback ticks.
        play.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertFalse(CovertVideoActivity.videoView.isPlaying());
        position = CovertVideoActivity.videoView.getCurrentPosition();
        assertTrue(position >= 2000 && position < 2100);
    }

    @Test
    public void playingToTheEndShowsTheThumbnailAndThePlayIcon() {
        View play = screen.findViewById(R.id.btnPlayVideo);
        play.performClick();
        // Five seconds runs past the end of the 4-second clip.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));

        assertEquals(View.VISIBLE, screen.findViewById(R.id.ivScreen).getVisibility());
        assertEquals(R.drawable.ic_play, backgroundOf(play));
        play.performClick();
        assertTrue(CovertVideoActivity.videoView.isPlaying());
        assertEquals(R.drawable.ic_pause, backgroundOf(play));
    }

    @Test
    public void rotatingKeepsTheTrimRangeAndTheName() throws Exception {
        bar.setLeftProgress(1000);
        bar.setRightProgress(3000);

        // Recreation builds a new activity and views, so the bar is looked up again and the
        // duration wait is repeated.
        screen = controller.recreate().get();
        bar = screen.findViewById(R.id.seekBar1);
        Phone.waitFor(() -> bar.getRightProgress() > 0);

        assertEquals(1000, bar.getLeftProgress());
        assertEquals(3000, bar.getRightProgress());
        assertEquals("clip.mp4", text(R.id.textfilename));
    }

    @Test
    public void aConversionThatCannotRunClosesItsProgressDialog() throws Exception {
        shadowOf(screen).clickMenuItem(R.id.menu_videodone);
        // A second Done while ffmpeg still runs cannot start.
        shadowOf(screen).clickMenuItem(R.id.menu_videodone);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // The first conversion still completes and opens the player.
        Phone.waitFor(() -> shadowOf(screen).getNextStartedActivity() != null);

        // An empty file cannot be converted, so its progress dialog must close and no player may
        // start.
        File broken = folder.newFile("broken.mp4");
        screen = Robolectric.buildActivity(CovertVideoActivity.class,
                new Intent().putExtra("song", broken.getAbsolutePath())).setup().get();
        shadowOf(screen).clickMenuItem(R.id.menu_videodone);
        Dialog progress = ShadowDialog.getLatestDialog();
        Phone.waitFor(() -> !progress.isShowing());
        assertEquals(null, shadowOf(screen).getNextStartedActivity());
    }

    @Test
    public void choosingASegmentChangesTheOutputsExtension() throws Exception {
        android.view.ViewGroup segments = screen.findViewById(R.id.segmentedButtonGroup);
        // The third segment selects flv output.
        segments.getChildAt(2).performClick();

        assertTrue(convert().endsWith(".flv"));
    }

    @Test
    public void doneConvertsTheTrimmedRangeAndOpensThePlayer() throws Exception {
        bar.setLeftProgress(1000);
        bar.setRightProgress(3000);
        ((android.view.ViewGroup) screen.findViewById(R.id.segmentedButtonGroup)).getChildAt(4).performClick();

        // The 1000–3000 ms slice and the fifth segment should give a 2-second mkv.
        String output = convert();

        File file = new File(output);
        File outputs = new File(Environment.getExternalStorageDirectory(), "Add Audio To Video");
        assertEquals(outputs.getAbsoluteFile(), file.getParentFile());
        assertTrue(file.getName().matches("Convert_\\d+\\.mkv"));
        // The tolerance is 150 ms because cut points can shift slightly.
        assertEquals(2000, Phone.durationMs(file), 150);
        Dialog progress = ShadowDialog.getLatestDialog();
        // The progress dialog shows the output folder, not the file.
        assertEquals(outputs.getAbsolutePath(),
                ((TextView) progress.findViewById(R.id.txtPath)).getText().toString());
        assertFalse(progress.isShowing());
        assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(output));
    }

    @Test
    public void upClosesTheConverterAndResetsAppState() {
        // The values are set to nonzero and nonempty so that the reset can be seen.
        AppState.sharedIndex = 1;
        AppState.sharedPath = "/some/path";

        shadowOf(screen).clickMenuItem(android.R.id.home);

        assertTrue(screen.isFinishing());
        assertEquals(0, AppState.sharedIndex);
        assertEquals("", AppState.sharedPath);
    }

    @Test
    public void timesShowMinutesPastAnHour() {
        // 3,725,000 ms is 3725 seconds, which is 62 minutes and 5 seconds; minutes keep counting
        // past 60 instead of rolling into hours.
        assertEquals("62:05", CovertVideoActivity.formatTime(3_725_000, true));
    }
}
