/*
 * Lists the device's videos and opens the converter for the one the user picks. On create, an
 * AsyncTask shows a blocking progress dialog and queries MediaStore on a background thread. It
 * turns each row into a MediaItem with a formatted duration and size and appends it to the shared
 * videoList. On completion it dismisses the dialog and binds the list to a VideoListAdapter.
 * openVideoConverter passes the chosen item's album field to CovertVideoActivity as the "song"
 * extra, and a banner ad loads only when the device is online.
 */
package com.velvovex.videoconverter.Ui;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.ListView;

import com.VideoListAdapter;
import com.NetworkUtils;
import com.ToolbarActivity;
import com.CursorUtils;
import com.MediaItem;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.velvovex.videoconverter.R;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

public class ChooseVideoActivity extends ToolbarActivity {
	ListView listView;
	ArrayList<MediaItem> videoList;

	/**
	 * Picks the largest power of the unit not above bytes and scales the value to one decimal.
	 * With si, 1,500,000 gives unit 1000, exp 2 and prefix M, so "1.5 MB". Without si, 1536 gives
	 * exp 1 and prefix "Ki", so "1.5 KiB". Values below the unit print as whole bytes, such as
	 * "999 B".
	 */
	public static String formatFileSize(long bytes, boolean si) {
		int unit = si ? 1000 : 1024;
		if (bytes < unit) return bytes + " B";
		int exp = (int) (Math.log(bytes) / Math.log(unit));
		String pre = (si ? "kMGTPE" : "KMGTPE").charAt(exp-1) + (si ? "" : "i");
		return String.format("%.1f %sB", bytes / Math.pow(unit, exp), pre);
    }

	/**
	 * position indexes videoList, so it must fall within the loaded list; CovertVideoActivity
	 * reads the "song" extra as the path of the video to open.
	 */
	public void openVideoConverter(int position) {
		Log.e("", "==video path " + videoList.get(position).album);
		Intent i = new Intent(ChooseVideoActivity.this, CovertVideoActivity.class);
		Bundle bundle = new Bundle();
		bundle.putString("song", videoList.get(position).album);
		i.putExtras(bundle);
		startActivity(i);
	}

	class VideoLoadTask extends AsyncTask<Void, Void, Boolean> {
		Cursor cursor = null;
		ProgressDialog progressDialog = null;

		@Override
		@SuppressLint("NewApi")

		protected Boolean doInBackground(Void... params) {
			// Leaves out rows whose DATA path contains "Add Audio To Video" and returns the rest
			// newest DATE_TAKEN first.
			cursor = managedQuery(
					MediaStore.Video.Media.EXTERNAL_CONTENT_URI,

					new String[] { MediaStore.Video.Media._ID,
							MediaStore.Video.Media.DATA,
							MediaStore.Video.Media.DISPLAY_NAME,
							MediaStore.Video.Media.SIZE,
							MediaStore.Video.Media.DURATION,
							MediaStore.Video.Media.DATE_ADDED },
					MediaStore.Video.Media.DATA + " not like ? ",
					new String[] { "%Add Audio To Video%" },
					MediaStore.Video.Media.DATE_TAKEN + " DESC");

			// An empty result skips the loop, leaving videoList empty, and the task still returns
			// true.
			if (cursor.moveToFirst()) {
				do {
					// The item's content URI is the external video URI with the row id appended.
					final Uri uri = Uri.withAppendedPath(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, CursorUtils.cursorToId(cursor));

					String title = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DISPLAY_NAME));
					String path = cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media.DATA));
					long duration = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DURATION));

					// Minutes, then the leftover seconds: 125000 ms gives 2 minutes and 125 - 120
					// = 5 seconds, so "02:05". Minutes above 99 print with more digits.
					String formatTime = String.format(
							"%02d:%02d",
							TimeUnit.MILLISECONDS.toMinutes(duration),
							TimeUnit.MILLISECONDS.toSeconds(duration)
									- TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS
											.toMinutes(duration)));

					String size = ChooseVideoActivity.formatFileSize(
							cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.SIZE)), true);

					MediaItem item = new MediaItem(title, uri.toString(),
							path, formatTime, size, null);

					videoList.add(item);

				} while (cursor.moveToNext());
			}
			return true;
		}

		/**
		 * Runs on the UI thread after doInBackground has filled videoList, so the adapter gets the
		 * complete list; result is not consulted.
		 */
		protected void showResult(Boolean result) {
			if (progressDialog != null && progressDialog.isShowing()) {
				progressDialog.dismiss();
			}

			listView.setAdapter(new VideoListAdapter(ChooseVideoActivity.this,
					videoList));

		}

		@Override
		protected void onPostExecute(Boolean result) {
			showResult(result);
		}

		@Override
		protected void onPreExecute() {
			// Not cancelable, so the screen stays blocked until loading ends.
			progressDialog = new ProgressDialog(ChooseVideoActivity.this);
			progressDialog.setMessage("Loading Video...");
			progressDialog.setCancelable(false);
			progressDialog.show();
		}

	}

	@Override
	public void onBackPressed() {

		super.onBackPressed();

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_chooseselect);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		listView = (ListView) findViewById(R.id.listview);
		// The list must exist before the task starts, because doInBackground adds to it.
		videoList = new ArrayList<>();
		new VideoLoadTask().execute();

		if (NetworkUtils.isOnline(this)) {
			findViewById(R.id.adView).setVisibility(View.VISIBLE);
			AdView mAdView = (AdView) findViewById(R.id.adView);
			AdRequest adRequest = new AdRequest.Builder().build();
			mAdView.loadAd(adRequest);
		} else {
			findViewById(R.id.adView).setVisibility(View.GONE);
		}
	}

	@Override
	public void onResume() {
		super.onResume();
	}
}
