/*
 * Binds a list of MediaItem entries to video_row rows for ChooseVideoActivity, which it keeps so
 * it can hand a tapped position back. Rows are recycled through convertView and rebound on every
 * getView.
 */
package com;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.velvovex.videoconverter.R;
import com.velvovex.videoconverter.Ui.ChooseVideoActivity;

import java.util.ArrayList;

/**
 * A row per video: its title, duration and size (kept in the entry's uri). Tapping a row opens it
 * in the converter.
 */
public class VideoListAdapter extends BaseAdapter {

    private final ChooseVideoActivity activity;
    private final ArrayList<MediaItem> videos;

    public VideoListAdapter(ChooseVideoActivity activity, ArrayList<MediaItem> videos) {
        this.activity = activity;
        this.videos = videos;
    }

    @Override
    public int getCount() {
        return videos.size();
    }

    @Override
    public Object getItem(int position) {
        return videos.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, and the list is the caller's own and is not copied.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View row = convertView;
        // Inflates only when there is no row to reuse.
        if (row == null) {
            row = LayoutInflater.from(activity).inflate(R.layout.video_row, parent, false);
        }
        MediaItem entry = videos.get(position);
        ((TextView) row.findViewById(R.id.txtTitle)).setText(entry.getTitle());
        ((TextView) row.findViewById(R.id.txtDuration)).setText(entry.getDuration());
        ((TextView) row.findViewById(R.id.txtSize)).setText(entry.getUri());
        // A new listener on each bind makes a recycled row open its current position, not the one
        // it was first built for.
        row.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                activity.openVideoConverter(position);
            }
        });
        return row;
    }
}
