package com;

/**
 * Hears one ffmpeg run. Every call comes on the main thread.
 */
public interface ConvertListener {

    void onStart(String convertType);

    void onLog(String log);

    void onCancel();

    void onError(String err);

    void onFinish();
}
