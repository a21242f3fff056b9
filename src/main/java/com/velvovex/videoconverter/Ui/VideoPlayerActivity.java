/*
 * Sets up a VideoView from the path in the intent, adds standard playback controls and starts
 * playing as soon as the screen is created.
 */
package com.velvovex.videoconverter.Ui;

import android.os.Bundle;
import android.widget.MediaController;
import android.widget.VideoView;

import com.ToolbarActivity;
import com.velvovex.videoconverter.R;

/**
 * Plays the video whose path comes in the extra "song".
 */
public class VideoPlayerActivity extends ToolbarActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_video_player);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		VideoView videoView = (VideoView) findViewById(R.id.videoView);
		// The controller attaches to the view, so tapping it shows play, pause and seek controls.
		videoView.setMediaController(new MediaController(this));
		videoView.setVideoPath(getIntent().getStringExtra("song"));
		videoView.start();
	}
}
