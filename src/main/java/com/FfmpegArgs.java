/*
 * Builds ffmpeg argument arrays for several output formats. Each array uses the same pattern: -y
 * overwrites the output, then -ss and -t take the static CovertVideoActivity.startSeconds and
 * endSeconds, then the input and format options, and finally the target path. The static values
 * are read at call time, so they must be set before calling.
 */
package com;

import com.velvovex.videoconverter.Ui.CovertVideoActivity;

public class FfmpegArgs {

    public static String[] copyAudioArgs(String sourcePath,String targetPath)
    {
        // Copies the audio stream without re-encoding.
        String[] args = { "-y","-ss",""+ CovertVideoActivity.startSeconds, "-t",""+ CovertVideoActivity.endSeconds,
                "-i", sourcePath,
                "-acodec", "copy",
                "-preset","ultrafast",
                targetPath };

        return args;
    }


    public static String[] toSmallArgs(String sourcePath,String targetPath)
    {
        // Re-encodes to 352x288 at 20 fps and 400k video. Audio becomes mono 8 kHz AAC at 24k;
        // "-strict experimental" permits ffmpeg's built-in aac encoder.
        String[] args = {
                "-y",
                "-ss",""+ CovertVideoActivity.startSeconds,
                "-t",""+ CovertVideoActivity.endSeconds,
                "-i", sourcePath,
                "-r", "20",
                "-s", "352x288",
                "-b", "400k",
                "-acodec", "aac",
                "-strict",
                "experimental",
                "-ac", "1",
                "-ar", "8000",
                "-ab", "24k",
                "-preset","ultrafast",
                targetPath
        };
        return  args;
    }

    public static String[] toFlvArgs(String sourcePath,String targetPath)
    {
        // Copies both streams unchanged and forces the FLV container through -f, whatever the
        // target extension is.
        String[] args = {
                "-y",
                "-ss",""+ CovertVideoActivity.startSeconds,
                "-t",""+ CovertVideoActivity.endSeconds,
                "-i", sourcePath,
                "-acodec", "copy",
                "-vcodec", "copy",
                "-f", "flv",
                "-preset","ultrafast",
                targetPath
        };
         return  args;
    }


    public static String[] scaleTo360Args(String sourcePath,String targetPath)
    {
        // scale=-1:360 fixes the height at 360 and derives the width from the aspect ratio, so
        // 1280x720 becomes 640x360.
        String[] args = { "-y", "-ss",""+ CovertVideoActivity.startSeconds, "-t",""+ CovertVideoActivity.endSeconds, "-i", sourcePath, "-vf", "scale=-1:360", "-preset","ultrafast",targetPath };

        return args;
    }

    public static String[] toMovArgs(String sourcePath,String targetPath)
    {
        // Same stream copy as the FLV case, but forces the MOV container.
        String[] args = {
                "-y",
                "-ss",""+ CovertVideoActivity.startSeconds,
                "-t",""+ CovertVideoActivity.endSeconds,
                "-i", sourcePath,
                "-acodec", "copy",
                "-vcodec", "copy",
                "-f", "mov",
                "-preset","ultrafast",
                targetPath
        };
        return  args;
    }

    public static String[] toFfv1Args(String sourcePath,String targetPath)
    {
        // Encodes lossless FFV1 video with uncompressed 16-bit little-endian PCM audio, so the
        // output is much larger than the source.
        String[] args = {
                "-y",
                "-ss",""+ CovertVideoActivity.startSeconds,
                "-t",""+ CovertVideoActivity.endSeconds,
                "-i", sourcePath,
                "-vcodec", "ffv1",
                "-acodec", "pcm_s16le",
                "-preset","ultrafast",
                targetPath
        };

        return  args;
    }
}
