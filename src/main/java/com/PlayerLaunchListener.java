/*
 * Handles conversion callbacks for one output file. On finish it closes the progress dialog, asks
 * the media scanner to index the new file, then opens VideoPlayerActivity on it. Start and cancel
 * do nothing.
 */
package com;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.media.MediaScannerConnection;

import com.velvovex.videoconverter.Ui.VideoPlayerActivity;

public class PlayerLaunchListener implements ConvertListener {

    Activity activity;
    Dialog dialog;

    String videoPath;


    public PlayerLaunchListener( Activity activity,Dialog dialog,String videoPath) {
        this.activity  = activity;
        this.dialog     =dialog;
        this.videoPath = videoPath;
    }

    @Override
    public void onStart(String convertType) { }

    @Override
    public void onLog(String log)
    {
        // Log lines go to standard output with a "DD-" prefix.
        System.out.println("DD-"+log);
    }

    @Override
    public void onCancel()
    {
    }

    @Override
    public void onError(String err)
    {
        // A failed run closes the progress dialog too, so the screen is usable again.
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    @Override
    public void onFinish()
    {
        // The isShowing check skips dismissing a dialog that is already closed.
        if (dialog.isShowing()) {
            dialog.dismiss();
        }

        String[] videoPaths = new String[]{videoPath};
        String[] videoMimeTypes = new String[]{"video/mp4"};
        // Registers the output with the media store so other apps can list it. The MIME type is
        // always video/mp4, and the null callback means completion is not awaited.
        MediaScannerConnection.scanFile(activity, videoPaths,
                videoMimeTypes, null);

        Intent i = new Intent(activity, VideoPlayerActivity.class);
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK| Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Passes the output path under the "song" extra, together with a "state" value of "1".
        i.putExtra("song", videoPath);
        i.putExtra("state","1");
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(i);

    }
}
