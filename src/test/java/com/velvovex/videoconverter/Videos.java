package com.velvovex.videoconverter;

import java.io.File;
import java.io.IOException;

/** Makes short test videos with ffmpeg. */
public final class Videos {

    private Videos() {
    }

    /** An H.264/AAC mp4 of the given length, 160x120 at 10 fps, with one key frame a second. */
    public static File make(File file, int seconds) throws IOException, InterruptedException {
        file.getParentFile().mkdirs();
        Process ffmpeg = new ProcessBuilder("ffmpeg", "-v", "error", "-y",
                "-f", "lavfi", "-i", "testsrc=duration=" + seconds + ":size=160x120:rate=10",
                "-f", "lavfi", "-i", "sine=duration=" + seconds, "-shortest", "-g", "10",
                "-pix_fmt", "yuv420p", file.getAbsolutePath()).inheritIO().start();
        if (ffmpeg.waitFor() != 0) {
            throw new IOException("ffmpeg could not make " + file);
        }
        return file;
    }
}
