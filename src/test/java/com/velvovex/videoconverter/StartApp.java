/*
 * A Robolectric test used as a runnable demo. It loads a real folder into the emulated media
 * store, launches the chooser, and prints each row's three fields and whether the banner is
 * visible. It asserts nothing, so it fails only on a bad folder, a timeout or an exception.
 */
package com.velvovex.videoconverter;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.velvovex.videoconverter.Ui.ChooseVideoActivity;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The start: opens ChooseVideoActivity as the launcher does, on the videos of the folder named by
 * -Dvideos, and prints what the screen shows. Run: mvn -q test -Dtest=StartApp -Dvideos=FOLDER
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        String folder = System.getProperty("videos");
        if (folder == null || !new File(folder).isDirectory()) {
            throw new IllegalArgumentException("give a folder of videos: -Dvideos=FOLDER");
        }
        // start must come first, because scan inserts into the media store provider that start
        // registers.
        Phone.start();
        Phone.scan(new File(folder));

        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName("com.velvovex.videoconverter", ChooseVideoActivity.class.getName());
        ChooseVideoActivity screen = Robolectric.buildActivity(ChooseVideoActivity.class, launch).setup().get();
        ListView list = screen.findViewById(R.id.listview);
        // The adapter may not be set yet when setup returns, so the main looper is idled until it
        // appears.
        Phone.waitFor(() -> list.getAdapter() != null);

        System.out.println("Videos (" + list.getAdapter().getCount() + "):");
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // A null convertView makes the adapter inflate a fresh row for each index.
            View row = list.getAdapter().getView(i, null, list);
            System.out.println("  " + text(row, R.id.txtTitle) + " | " + text(row, R.id.txtDuration)
                    + " | " + text(row, R.id.txtSize));
        }
        boolean adShown = screen.findViewById(R.id.adView).getVisibility() == View.VISIBLE;
        System.out.println("Banner ad: " + (adShown ? "shown" : "gone"));
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
