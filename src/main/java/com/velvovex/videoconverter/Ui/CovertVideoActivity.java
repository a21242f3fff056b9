/*
 * Previews one video, lets the user mark a trim range on a VideoSliceSeekBar and pick an output
 * format, then runs an FFmpeg conversion into an app folder on external storage. The source path
 * arrives as the "song" intent extra and lives, with the selected range, in a ProgressTracker that
 * is kept across configuration changes. Views and the playing flag are static so the static
 * PlaybackHandler can move the seek bar marker and stop the preview at the right thumb. bindViews
 * must run before setupVideoListeners, and the menu's done action starts ConvertTask, which hands
 * the job to FfmpegRunner with a ConvertPlayerLaunchListener.
 */
package com.velvovex.videoconverter.Ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import co.ceryle.segmentedbutton.SegmentedButtonGroup;

import com.NetworkUtils;
import com.ToolbarActivity;
import com.PlayerLaunchListener;
import com.AppState;
import com.FfmpegArgs;
import com.ProgressTracker;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.velvovex.videoconverter.R;
import com.velvovex.videoconverter.Views.VideoSliceSeekBar;
import com.pnikosis.materialishprogress.ProgressWheel;
import com.FfmpegRunner;
import com.FfmpegException;

import java.io.File;
import java.util.concurrent.TimeUnit;

public class CovertVideoActivity extends ToolbarActivity {
	static View playButton;
	static VideoView videoView;
	TextView fileNameView;
	ImageView thumbnailView;
	static Boolean isPlaying = false;
	Context context;
	private Menu menu;
	private AdView adView;
	public static int startSeconds;
	public static int endSeconds;
	static VideoSliceSeekBar trimSeekBar;
	private TextView leftPointer;
	private TextView rightPointer;
	private Dialog progressDialog;
	String outputPath;
	Handler handler = new Handler();
	/**
	 * Dismisses the conversion dialog if it is showing, drops any pending post of itself, and
	 * opens VideoPlayerActivity with outputPath as "song" and "1" as "state", with NEW_TASK and
	 * CLEAR_TOP flags.
	 */
	Runnable openPlayerRunnable = new Runnable() {
		public void run() {

			if (progressDialog != null && progressDialog.isShowing()) {
				progressDialog.dismiss();
			}
			handler.removeCallbacks(openPlayerRunnable);
			Intent intent = new Intent(CovertVideoActivity.this,VideoPlayerActivity.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			intent.putExtra("song", outputPath);
			intent.putExtra("state", "1");
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);

		}
	};
	/**
	 * Holds the source path and the selected range; onCreate replaces it with the retained
	 * instance after a configuration change.
	 */
	private ProgressTracker trimRange = new ProgressTracker();
	// Set when the trim range was kept across a rotation, until the next prepare puts it back.
	private boolean restoreRange;
	// 1-based position of the selected output format
	private int formatIndex = 1;

	/**
	 * Prints minutes and leftover seconds: 61000 ms gives 1 minute and 61 - 60 = 1 second, so
	 * "01:01".
	 */
	@SuppressLint("NewApi")
	public static String formatTime(long ms, boolean incSec) {
		return String.format(
				"%02d:%02d",
				TimeUnit.MILLISECONDS.toMinutes(ms),
				TimeUnit.MILLISECONDS.toSeconds(ms)
						- TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS
								.toMinutes(ms)));

	}

	/**
	 * Drives the preview marker: each message moves the seek bar to the video position and either
	 * queues the next tick or ends playback. It reads the static videoView and trimSeekBar, so
	 * bindViews must have set them before any message arrives.
	 */
	static class PlaybackHandler extends Handler {
		/**
		 * True while a message is queued, so repeated scheduleUpdate calls collapse into one
		 * pending tick.
		 */
		private boolean scheduled = false;

		private Runnable updateRunnable = new Runnable() {

			public void run() {
				scheduleUpdate();
			}

		};

		private void scheduleUpdate() {
			if (!scheduled) {
				scheduled = true;
				sendEmptyMessage(0);
			}
		}

		@Override
		public void handleMessage(Message msg) {
			// Cleared first, so the delayed runnable below can queue the next message.
			scheduled = false;
			trimSeekBar.setCurrentPosition(videoView.getCurrentPosition());

			// Keeps ticking every 50 ms while playing and short of the right thumb; with the right
			// thumb at 10000 ms, a position of 10020 ends the loop.
			if (videoView.isPlaying()
					&& videoView.getCurrentPosition() < trimSeekBar
							.getRightProgress()) {
				postDelayed(updateRunnable, 50);
			} else {

				// Reached at the right thumb or once playback has stopped: pauses if still
				// playing, restores the play icon, and unblocks the slice so the thumbs can move
				// again.
				if (videoView.isPlaying()) {
					videoView.pause();
					playButton.setVisibility(View.VISIBLE);
					playButton.setBackgroundResource(R.drawable.ic_play);
					isPlaying = false;
				}
				trimSeekBar.setSliceBlocked(false);
				trimSeekBar.updateSlice();
			}

		}

	};

	private static PlaybackHandler playbackHandler = new PlaybackHandler();

	/**
	 * Fills the static view fields that the listeners and PlaybackHandler use, so it must run
	 * before setupVideoListeners.
	 */
	private void bindViews() {

		leftPointer = (TextView) findViewById(R.id.left_pointer);
		rightPointer = (TextView) findViewById(R.id.right_pointer);
		trimSeekBar = (VideoSliceSeekBar) findViewById(R.id.seekBar1);
		videoView = (VideoView) findViewById(R.id.videoView1);
		thumbnailView = (ImageView) findViewById(R.id.ivScreen);
		playButton = findViewById(R.id.btnPlayVideo);

	}

	/**
	 * Wires the completion, prepare and play-button listeners and loads the source path; onCreate
	 * and onResume call it, and each load ends in a fresh prepare.
	 */
	private void setupVideoListeners() {
		videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
			public void onCompletion(MediaPlayer mp) {
				thumbnailView.setVisibility(View.VISIBLE);

				playButton.setBackgroundResource(R.drawable.ic_play);
				isPlaying = false;
			}
		});

		videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {

			public void onPrepared(MediaPlayer mp) {
				trimSeekBar
						.setSeekBarChangeListener(new VideoSliceSeekBar.OnSliceChangeListener() {

							// Keeps the time labels and trimRange in step with the thumbs on every
							// change.
							public void onSliceChanged(int start, int end) {
								// Dragging the left thumb seeks the preview to it
								if (trimSeekBar.getSelectedThumb() == VideoSliceSeekBar.THUMB_LEFT) {
									videoView.seekTo(trimSeekBar
											.getLeftProgress());
								}

								leftPointer.setText(CovertVideoActivity
										.formatTime(start, true));
								rightPointer.setText(CovertVideoActivity
										.formatTime(end, true));
								trimRange.setStart(start);
								trimRange.setEnd(end);
							}
						});

				// Each prepare resets the slice to the whole clip, from 0 to the duration, with no
				// minimum gap. The first prepare after a rotation then puts the kept range back.
				int start = trimRange.getStart();
				// The tracker keeps a start and a length, so the end is rebuilt from them: start
				// 2000 with length 3000 gives 5000.
				int end = start + trimRange.getLength();
				trimSeekBar.setMaxValue(mp.getDuration());
				trimSeekBar.setLeftProgress(0);
				trimSeekBar.setRightProgress(mp.getDuration());
				trimSeekBar.setProgressMinDiff(0);
				if (restoreRange) {
					restoreRange = false;
					trimSeekBar.setRightProgress(end);
					trimSeekBar.setLeftProgress(start);
				}
			}
		});

		// Loading the path prepares the player, which fires onPrepared above and resets the slice.
		videoView.setVideoPath(trimRange.getPath());

		playButton.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {

				// The icon and flag flip here, while togglePlayback decides by the VideoView's
				// actual state.
				if (isPlaying) {
					thumbnailView.setVisibility(View.VISIBLE);
					playButton.setBackgroundResource(R.drawable.ic_play);
					isPlaying = false;

				} else {
					thumbnailView.setVisibility(View.GONE);
					playButton.setBackgroundResource(R.drawable.ic_pause);
					isPlaying = true;
				}
				togglePlayback();
			}
		});

		// A VideoView holds one completion listener, so this replaces the one set above and does
		// the same: the thumbnail and the play icon come back.
		videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
			public void onCompletion(MediaPlayer mp) {
				thumbnailView.setVisibility(View.VISIBLE);
				playButton.setBackgroundResource(R.drawable.ic_play);
				isPlaying = false;
			}
		});

	}

	/**
	 * Pausing blocks the slice and redraws it; starting always begins from the left thumb rather
	 * than resuming, and kicks off the PlaybackHandler loop.
	 */
	private void togglePlayback() {

		if (videoView.isPlaying()) {
			videoView.pause();
			trimSeekBar.setSliceBlocked(true);
			trimSeekBar.updateSlice();
		} else {
			videoView.seekTo(trimSeekBar.getLeftProgress());
			videoView.start();
			trimSeekBar.setCurrentPosition(trimSeekBar.getLeftProgress());
			playbackHandler.scheduleUpdate();
		}

	}

	/**
	 * The dialog's layout must contain an adView; it is shown and loaded only when online, and
	 * hidden otherwise.
	 */
	protected void loadDialogAd(Dialog dialog) {
		adView = (AdView) dialog.findViewById(R.id.adView);
		if (NetworkUtils.isOnline(this)) {
			adView.setVisibility(View.VISIBLE);
			AdRequest adRequest = new AdRequest.Builder().build();
			adView.loadAd(adRequest);

		} else {
			adView.setVisibility(View.GONE);
		}

	}

	/**
	 * Matches the path as a substring in MediaStore DATA and shows the mini thumbnail of the first
	 * row; ordering by _id descending makes the highest id win among several matches. The context
	 * argument is not read.
	 */
	public void loadThumbnail(Context context, String fileName) {
		Cursor videoCursor = managedQuery(
				MediaStore.Video.Media.EXTERNAL_CONTENT_URI, new String[] {
						MediaStore.Video.Media._ID,
						MediaStore.Video.Media.DATA,
						MediaStore.Video.Media.DISPLAY_NAME,
						MediaStore.Video.Media.SIZE,
						MediaStore.Video.Media.DURATION,
						MediaStore.Video.Media.DATE_ADDED,
						MediaStore.Video.Media.ALBUM },

				MediaStore.Video.Media.DATA + "  like ?",
				new String[] { "%" + fileName + "%" },
				MediaStore.Audio.Media._ID + " DESC");
		// With no match the thumbnail view keeps whatever it showed before.
		if (videoCursor.moveToFirst()) {
			Bitmap bitmap = MediaStore.Video.Thumbnails.getThumbnail(
					getContentResolver(),
					videoCursor.getLong(videoCursor.getColumnIndexOrThrow(MediaStore.Video.Media._ID)),
					MediaStore.Video.Thumbnails.MINI_KIND, null);

			thumbnailView.setImageBitmap(bitmap);
		}

	}

	public void loadBannerAd() {
		adView = (AdView) findViewById(R.id.adView);
		if (NetworkUtils.isOnline(this)) {
			adView.setVisibility(View.VISIBLE);
			AdRequest adRequest = new AdRequest.Builder().build();
			adView.loadAd(adRequest);

		} else {
			adView.setVisibility(View.GONE);
		}

	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// Clears the shared AppState values on the way out, as the home button does.
		AppState.sharedIndex = 0;
		AppState.sharedPath = "";
		finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_convertvideoaudio);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		loadBannerAd();
		AppState.sharedIndex = 0;
		AppState.sharedPath = "";
		isPlaying = false;
		context = this;
		fileNameView = (TextView) findViewById(R.id.textfilename);
		bindViews();

		// Keeps the trim range across a configuration change. The file name label is only set on a
		// fresh start; the label keeps its text itself.
		Object previous = getLastCustomNonConfigurationInstance();
		if (previous != null) {
			trimRange = (ProgressTracker) previous;
			restoreRange = true;
		} else {
			Bundle extras = getIntent().getExtras();
			// On a fresh start the intent must carry "song", or reading it fails.
			trimRange.setPath(extras.getString("song"));
			String filepath = extras.getString("song");
			// The label shows the last path segment: "/sdcard/DCIM/a.mp4" gives "a.mp4".
			String[] paths = filepath.split("/");
			fileNameView.setText(paths[paths.length - 1]);
		}

		// Runs after bindViews and after trimRange is set, since the listeners load trimRange's
		// path into the static views.
		setupVideoListeners();
		setupFormatSelector();

		// Any failure while loading the thumbnail is swallowed; the preview still works without
		// it.
		try {
			loadThumbnail(getApplicationContext(), trimRange.getPath());
		} catch (Exception e) {
		}

	}

	@Override
	public Object onRetainCustomNonConfigurationInstance() {
		// Hands trimRange to the next instance, which picks it up through
		// getLastCustomNonConfigurationInstance in onCreate.
		return trimRange;
	}

	class ConvertPlayerLaunchListener extends PlayerLaunchListener {

		public ConvertPlayerLaunchListener(Activity activity, Dialog dialog,
				String outputPath) {
			super(activity, dialog, outputPath);
		}

	}

	/**
	 * All setup and the FFmpeg call happen in onPreExecute on the UI thread, with progress
	 * reported through the listener.
	 */
	class ConvertTask extends AsyncTask<Void, Void, Boolean> {

		ProgressWheel progressWheel;
		TextView pathView;

		@Override
		protected void onPreExecute() {

			if (progressDialog != null) {
				progressDialog = null;
			}
			// A full-screen, transparent, non-cancelable dialog stays up during the conversion and
			// shows the output folder and an ad.
			progressDialog = new Dialog(CovertVideoActivity.this,
					R.style.DialogCustomTheme2);
			progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			progressDialog.getWindow().setBackgroundDrawable(
					new ColorDrawable(Color.TRANSPARENT));
			progressDialog.setCancelable(false);
			progressDialog.setContentView(R.layout.mydialog2);

			progressWheel = (ProgressWheel) progressDialog
					.findViewById(R.id.progress_wheel);
			pathView = (TextView) progressDialog.findViewById(R.id.txtPath);

			progressDialog.getWindow().setLayout(
					WindowManager.LayoutParams.MATCH_PARENT,
					WindowManager.LayoutParams.MATCH_PARENT);
			progressDialog.show();

			// outputPath first holds the output folder, which is created if missing; each branch
			// below then replaces it with the file path that openPlayerRunnable reads.
			outputPath = Environment.getExternalStorageDirectory()
					.getAbsoluteFile()
					+ "/"
					+ getResources().getString(R.string.folder_name);

			File file = new File(outputPath);
			if (!file.exists()) {
				file.mkdirs();
			}

			pathView.setText("" + outputPath);
			loadDialogAd(progressDialog);
			// Integer division drops milliseconds: a start of 2500 ms gives 2.
			startSeconds = trimRange.getStart() / 1000;
			endSeconds = trimRange.getLength() / 1000;

			String path = trimRange.getPath();

			FfmpegRunner ffmpeg = FfmpegRunner.getInstance(CovertVideoActivity.this);

			// The selected format decides the output extension and the conversion arguments
			try {

				// Each index pairs a file extension with one FfmpegArgs builder; an index outside
				// 1 to 6 starts no conversion.
				if (formatIndex == 1) {

					// The millisecond timestamp gives each run its own file name, such as
					// Convert_<millis>.avi.
					outputPath = file.getAbsolutePath() + "/Convert_"
							+ System.currentTimeMillis() + ".avi";

					ffmpeg.run(FfmpegArgs.copyAudioArgs(path, outputPath),
							new ConvertPlayerLaunchListener(CovertVideoActivity.this,progressDialog, outputPath));
				} else if (formatIndex == 2) {

					outputPath = file.getAbsolutePath() + "/Convert_"
							+ System.currentTimeMillis() + ".3gp";

					ffmpeg.run(FfmpegArgs.toSmallArgs(path, outputPath),
							new ConvertPlayerLaunchListener(CovertVideoActivity.this,progressDialog, outputPath));
				} else if (formatIndex == 3) {

					outputPath = file.getAbsolutePath() + "/Convert_"
							+ System.currentTimeMillis() + ".flv";

					ffmpeg.run(FfmpegArgs.toFlvArgs(path, outputPath),
							new ConvertPlayerLaunchListener(CovertVideoActivity.this,progressDialog, outputPath));
				} else if (formatIndex == 4) {

					outputPath = file.getAbsolutePath() + "/Convert_"
							+ System.currentTimeMillis() + ".mov";

					ffmpeg.run(FfmpegArgs.toMovArgs(path, outputPath),
							new ConvertPlayerLaunchListener(CovertVideoActivity.this,progressDialog, outputPath));
				} else if (formatIndex == 5) {


					outputPath = file.getAbsolutePath() + "/Convert_"
							+ System.currentTimeMillis() + ".mkv";

					ffmpeg.run(FfmpegArgs.toFfv1Args(path, outputPath),
							new ConvertPlayerLaunchListener(CovertVideoActivity.this,progressDialog, outputPath));
				} else if (formatIndex == 6) {

					outputPath = file.getAbsolutePath() + "/Convert_"
							+ System.currentTimeMillis() + ".wmv";

					ffmpeg.run(FfmpegArgs.scaleTo360Args(path, outputPath),
							new ConvertPlayerLaunchListener(CovertVideoActivity.this,
									progressDialog, outputPath));
				}
			} catch (FfmpegException e) {
				// When the run cannot start, the dialog is dismissed so the screen is not left
				// blocked.
				e.printStackTrace();
				progressDialog.dismiss();
			}

		}

		@Override
		protected Boolean doInBackground(Void... v) {
			// No work happens here. The conversion is started from onPreExecute and reports
			// through ConvertPlayerLaunchListener.
			return true;
		}

		@Override
		protected void onPostExecute(Boolean result) {
			onConvertDone(result);
		}

		protected void onConvertDone(Boolean result) {

		}

	}

	/**
	 * Buttons report a 0-based position that is stored 1-based: the third button, position 2,
	 * selects index 3, the .flv branch; until a click, index 1 (.avi) stays selected.
	 */
	void setupFormatSelector() {
		SegmentedButtonGroup segmentedButtonGroup = (SegmentedButtonGroup) findViewById(R.id.segmentedButtonGroup);
		segmentedButtonGroup
				.setOnClickedButtonPosition(new SegmentedButtonGroup.OnClickedButtonPosition() {

					public void onClickedButtonPosition(int position) {
						formatIndex = position + 1;

					}
				});

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Kept so onResume can show the done item.
		this.menu = menu;
		getMenuInflater().inflate(R.menu.menu_done, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		switch (item.getItemId()) {
		case android.R.id.home:
			AppState.sharedIndex = 0;
			AppState.sharedPath = "";
			finish();
			break;

		case R.id.menu_videodone: {
			// The preview is paused before the conversion starts.
			if (videoView != null && videoView.isPlaying()) {
				videoView.pause();
			}

			ConvertTask task = new ConvertTask();
			task.execute();

		}
			break;

		default:
			return super.onOptionsItemSelected(item);
		}

		return true;
	}

	@Override
	public void onResume() {
		super.onResume();

		// Listeners and the path are set again on each resume; any exception here, including one
		// from menu before onCreateOptionsMenu has stored it, is swallowed.
		try {
			setupVideoListeners();

			// Both branches reset the play icon and flag; with sharedIndex 1 the thumbnail is
			// shown again, otherwise the shared AppState values are cleared.
			if (AppState.sharedIndex == 1) {

			
				thumbnailView.setVisibility(View.VISIBLE);
				menu.findItem(R.id.menu_videodone).setVisible(true);
				playButton.setBackgroundResource(R.drawable.ic_play);
				isPlaying = false;
				setupVideoListeners();

			} else {

				playButton.setBackgroundResource(R.drawable.ic_play);
				isPlaying = false;
				AppState.sharedIndex = 0;
				AppState.sharedPath = "";
					menu.findItem(R.id.menu_videodone).setVisible(true);
			}
		} catch (Exception e) {
		}

	}
}
