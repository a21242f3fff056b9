package com.velvovex.videoconverter;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ContentValues;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.ViewGroup;
import android.widget.VideoView;

import com.android.providers.media.MediaProvider;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaStore;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.shadows.util.DataSource;

/**
 * The phone's side of the app under Robolectric: its media store, media scanner, media player and
 * video surfaces. Used by the start (StartApp) and by the tests; robolectric.properties names
 * RealVideoView.
 */
public final class Phone {

    private static final List<String> VIDEO_TYPES =
            Arrays.asList("mp4", "3gp", "avi", "mkv", "mov", "flv", "wmv", "webm", "m4v", "mpg");

    private Phone() {
    }

    /** Registers the media store stand-in, the thumbnail and the surface maker. */
    public static void start() {
        Robolectric.setupContentProvider(MediaProvider.class, "media");
        Bitmap thumbnail = Bitmap.createBitmap(96, 64, Bitmap.Config.ARGB_8888);
        thumbnail.eraseColor(Color.DKGRAY);
        ShadowMediaStore.setStubBitmapForThumbnails(thumbnail);
        RuntimeEnvironment.getApplication().registerActivityLifecycleCallbacks(new SurfaceMaker());
    }

    /** Scans a folder and its subfolders as the phone's media scanner would. */
    public static void scan(File folder) throws IOException, InterruptedException {
        File[] files = folder.listFiles();
        if (files == null) {
            return;
        }
        Arrays.sort(files);
        for (File file : files) {
            String name = file.getName();
            if (file.isDirectory()) {
                scan(file);
            } else if (VIDEO_TYPES.contains(name.substring(name.lastIndexOf('.') + 1).toLowerCase())) {
                scanFile(file);
            }
        }
    }

    /** One row in the media store for the video, and its duration for the media player. */
    public static void scanFile(File file) throws IOException, InterruptedException {
        int duration = durationMs(file);
        ContentValues values = new ContentValues();
        values.put(MediaStore.Video.Media.DATA, file.getAbsolutePath());
        values.put(MediaStore.Video.Media.DISPLAY_NAME, file.getName());
        values.put(MediaStore.Video.Media.SIZE, file.length());
        values.put(MediaStore.Video.Media.DURATION, duration);
        values.put(MediaStore.Video.Media.DATE_ADDED, file.lastModified() / 1000);
        values.put("datetaken", file.lastModified());
        values.put(MediaStore.Video.Media.ALBUM, file.getParentFile().getName());
        RuntimeEnvironment.getApplication().getContentResolver()
                .insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values);
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(file.getAbsolutePath()),
                new ShadowMediaPlayer.MediaInfo(duration, 0));
    }

    /** The video's duration in ms, as ffprobe reads it. */
    public static int durationMs(File file) throws IOException, InterruptedException {
        Process probe = new ProcessBuilder("ffprobe", "-v", "error", "-show_entries", "format=duration",
                "-of", "csv=p=0", file.getAbsolutePath()).start();
        String out = new String(probe.getInputStream().readAllBytes(), StandardCharsets.UTF_8).trim();
        if (probe.waitFor() != 0 || out.isEmpty()) {
            throw new IOException("ffprobe cannot read " + file);
        }
        return (int) Math.round(Double.parseDouble(out) * 1000);
    }

    /** Runs the main looper until the condition holds, for at most 60 s. */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 60_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            Thread.sleep(20);
        }
    }

    /**
     * Lets the real VideoView run over Robolectric's fake surface and media player, in place of
     * Robolectric's VideoView shadow, which prepares and plays nothing.
     */
    @Implements(VideoView.class)
    public static class RealVideoView extends ShadowSurfaceView {
    }

    /** Creates the surface of each VideoView on a screen once it is resumed, as a phone would. */
    private static class SurfaceMaker implements Application.ActivityLifecycleCallbacks {

        @Override
        public void onActivityPostResumed(Activity activity) {
            for (VideoView view : videoViews(activity.getWindow().getDecorView(), new ArrayList<>())) {
                ShadowSurfaceView.FakeSurfaceHolder holder =
                        ((ShadowSurfaceView) Shadow.extract(view)).getFakeSurfaceHolder();
                for (SurfaceHolder.Callback callback : new ArrayList<>(holder.getCallbacks())) {
                    callback.surfaceCreated(holder);
                }
            }
        }

        private static List<VideoView> videoViews(View view, List<VideoView> found) {
            if (view instanceof VideoView) {
                found.add((VideoView) view);
            } else if (view instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                    videoViews(((ViewGroup) view).getChildAt(i), found);
                }
            }
            return found;
        }

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
        }
    }
}
