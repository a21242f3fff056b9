/*
 * Opens the player on a generated 3-second clip passed through the "song" extra, waits until its
 * VideoView is playing, checks the reported duration, and then confirms that Up finishes the
 * activity.
 */
package com.velvovex.videoconverter.Ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.VideoView;

import com.velvovex.videoconverter.Phone;
import com.velvovex.videoconverter.R;
import com.velvovex.videoconverter.Videos;

import java.io.File;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class VideoPlayerActivityTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void playsThePathItIsGivenAndUpClosesIt() throws Exception {
        Phone.start();
        File video = Videos.make(folder.newFile("result.mp4"), 3);
        Phone.scanFile(video);

        VideoPlayerActivity player = Robolectric.buildActivity(VideoPlayerActivity.class,
                new Intent().putExtra("song", video.getAbsolutePath())).setup().get();
        VideoView view = player.findViewById(R.id.videoView);
        Phone.waitFor(view::isPlaying);
        // The 3-second clip reports 3000 ms.
        assertEquals(3000, view.getDuration());

        shadowOf(player).clickMenuItem(android.R.id.home);
        assertTrue(player.isFinishing());
    }
}
