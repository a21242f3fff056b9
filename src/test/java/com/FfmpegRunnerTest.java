/*
 * Runs the real ffmpeg through FfmpegRunner under Robolectric and records the reported events in
 * heard. Results arrive through the main looper, so each test drives it with Phone.waitFor until a
 * finish or an error is heard. The runner is one shared instance, so each test must let its runs
 * end before the next one can start.
 */
package com;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;

import com.velvovex.videoconverter.Phone;
import com.velvovex.videoconverter.Ui.CovertVideoActivity;
import com.velvovex.videoconverter.Videos;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FfmpegRunnerTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Callbacks add to this list only while Phone.waitFor idles the main looper.
     */
    private final List<String> heard = new ArrayList<>();

    /** Records what a run reports: "start:EXT", "finish" or "error:LAST LINE". */
    private class Recorder implements ConvertListener {
        public void onStart(String convertType) {
            heard.add("start:" + convertType);
        }

        public void onLog(String log) {
        }

        public void onCancel() {
        }

        public void onError(String err) {
            heard.add("error:" + err);
        }

        public void onFinish() {
            heard.add("finish");
        }
    }

    private FfmpegRunner runner() {
        return FfmpegRunner.getInstance(RuntimeEnvironment.getApplication());
    }

    private void waitForTheEnd() throws InterruptedException {
        Phone.waitFor(() -> heard.contains("finish") || heard.stream().anyMatch(h -> h.startsWith("error:")));
    }

    @Test
    public void ffmpegAcceptsEveryFormatsArguments() throws Exception {
        String in = Videos.make(folder.newFile("in.mp4"), 2).getAbsolutePath();
        CovertVideoActivity.startSeconds = 0;
        CovertVideoActivity.endSeconds = 1;
        String[][] runs = {
                FfmpegArgs.copyAudioArgs(in, folder.getRoot() + "/out.avi"),
                FfmpegArgs.toSmallArgs(in, folder.getRoot() + "/out.3gp"),
                FfmpegArgs.toFlvArgs(in, folder.getRoot() + "/out.flv"),
                FfmpegArgs.toMovArgs(in, folder.getRoot() + "/out.mov"),
                FfmpegArgs.toFfv1Args(in, folder.getRoot() + "/out.mkv"),
                FfmpegArgs.scaleTo360Args(in, folder.getRoot() + "/out.wmv")};
        for (String[] args : runs) {
            heard.clear();
            runner().run(args, new Recorder());
            waitForTheEnd();
            String target = args[args.length - 1];
            // The runner takes the text after the last dot and the test takes the last three
            // characters; the two agree for these three-letter extensions.
            assertEquals(List.of("start:" + target.substring(target.length() - 3), "finish"), heard);
            assertTrue(new File(target).length() > 0);
        }
    }

    @Test
    public void aFailedConversionReportsTheErrorAndOpensNoPlayer() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Dialog dialog = new Dialog(activity);
        dialog.show();
        File out = new File(folder.getRoot(), "out.mov");
        // Overriding only onError keeps the real listener's behaviour and adds a record of each
        // error.
        PlayerLaunchListener listener = new PlayerLaunchListener(activity, dialog, out.getPath()) {
            @Override
            public void onError(String err) {
                super.onError(err);
                heard.add("error:" + err);
            }
        };

        runner().run(FfmpegArgs.toMovArgs(folder.getRoot() + "/missing.mp4", out.getPath()), listener);
        waitForTheEnd();

        // Only onError records anything here, so one entry means one error and no finish.
        assertEquals(1, heard.size());
        // The message is ffmpeg's last output line, which names the missing input.
        assertTrue(heard.get(0), heard.get(0).contains("No such file"));
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertTrue(!out.exists());
    }

    @Test
    public void aSecondRunWhileOneIsGoingIsRefused() throws Exception {
        // -re paces the one-second test source at real time, keeping the first run alive while the
        // second call is made. The target "-" has no dot, so onStart hears "-".
        String[] oneSecond = {"-re", "-f", "lavfi", "-i", "testsrc=duration=1", "-f", "null", "-"};
        runner().run(oneSecond, new Recorder());
        try {
            runner().run(oneSecond, new Recorder());
            fail("a second run started");
        } catch (FfmpegException expected) {
        }
        // The running field is cleared before the result is posted, so once an end is heard the
        // next run is accepted.
        waitForTheEnd();

        heard.clear();
        runner().run(oneSecond, new Recorder());
        waitForTheEnd();
        assertEquals("finish", heard.get(heard.size() - 1));
    }
}
