package com;

/**
 * ffmpeg could not be started, or a run is still going.
 */
public class FfmpegException extends Exception {

    public FfmpegException(String message) {
        super(message);
    }

    public FfmpegException(String message, Throwable cause) {
        super(message, cause);
    }
}
