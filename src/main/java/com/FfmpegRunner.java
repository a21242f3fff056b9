/*
 * Starts ffmpeg as a child process with the caller's arguments and refuses a second start while
 * one is tracked. A background thread reads ffmpeg's output line by line and posts each line, then
 * the outcome, through a main-looper Handler, so listener callbacks never run on that thread. The
 * only state the calling thread and the reader thread share is the running field, and both touch
 * it under the instance lock.
 */
package com;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Runs the ffmpeg executable on the PATH, one run at a time, and reports it on the main thread.
 */
public class FfmpegRunner {

    /**
     * Created on the first getInstance call; the Context argument is not used.
     */
    private static FfmpegRunner instance;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Non-null from a successful start until the reader thread sees the process exit.
     */
    private Process running;

    public static synchronized FfmpegRunner getInstance(Context context) {
        if (instance == null) {
            instance = new FfmpegRunner();
        }
        return instance;
    }

    /**
     * Starts ffmpeg with exactly these arguments and returns at once. The listener hears onStart
     * with the target's extension, onLog for each line ffmpeg prints, then onFinish on exit 0 or
     * onError with ffmpeg's last line.
     */
    public synchronized void run(String[] args, final ConvertListener listener) throws FfmpegException {
        if (running != null) {
            throw new FfmpegException("ffmpeg is already running");
        }
        List<String> command = new ArrayList<>();
        command.add("ffmpeg");
        command.addAll(Arrays.asList(args));
        final Process process;
        try {
            // Merging stderr into stdout lets one reader see ffmpeg's diagnostics, so last ends up
            // holding its final message.
            process = new ProcessBuilder(command).redirectErrorStream(true).start();
        } catch (IOException e) {
            throw new FfmpegException("ffmpeg cannot be started", e);
        }
        running = process;
        try {
            // Closing stdin at once means ffmpeg sees end of input there instead of waiting on it.
            process.getOutputStream().close();
        } catch (IOException ignored) {
        }
        String target = args.length == 0 ? "" : args[args.length - 1];
        // Takes the text after the last dot, so "/x/out.mp4" gives "mp4". With no dot, lastIndexOf
        // is -1 and the whole target is kept, so "-" stays "-".
        final String extension = target.substring(target.lastIndexOf('.') + 1);
        mainHandler.post(() -> listener.onStart(extension));

        new Thread(() -> {
            String last = "";
            try (BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()))) {
                String line;
                while ((line = reader.readLine()) != null) {
                    final String logLine = line;
                    last = line;
                    mainHandler.post(() -> listener.onLog(logLine));
                }
            } catch (IOException e) {
                last = e.getMessage();
            }
            int exit;
            try {
                exit = process.waitFor();
            } catch (InterruptedException e) {
                exit = -1;
            }
            // Cleared before the result is posted, so a listener may start the next run from
            // onFinish or onError.
            synchronized (FfmpegRunner.this) {
                running = null;
            }
            final String error = last;
            final boolean success = exit == 0;
            mainHandler.post(() -> {
                if (success) {
                    listener.onFinish();
                } else {
                    listener.onError(error);
                }
            });
        }).start();
    }
}
