/*
 * Drives ChooseVideoActivity over files in a temporary folder, which Phone scans into the emulated
 * media store before launch. The tests check row order, titles, minute-and-second durations and
 * sizes, and that the app's output folder is left out. They also check the tap that opens the
 * converter, the banner's dependence on the network, and the byte-size formatter.
 */
package com.velvovex.videoconverter.Ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.velvovex.videoconverter.Phone;
import com.velvovex.videoconverter.R;
import com.velvovex.videoconverter.Videos;

import java.io.File;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ChooseVideoActivityTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private ChooseVideoActivity screen;
    private ListView list;

    @Before
    public void startPhone() {
        // Registers the media store before each test, because every test starts from a fresh
        // Robolectric application.
        Phone.start();
    }

    private void launch() throws Exception {
        // Scanning first means the store already holds the rows when the screen queries it.
        Phone.scan(folder.getRoot());
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClass(RuntimeEnvironment.getApplication(), ChooseVideoActivity.class);
        screen = Robolectric.buildActivity(ChooseVideoActivity.class, launcher).setup().get();
        list = screen.findViewById(R.id.listview);
        Phone.waitFor(() -> list.getAdapter() != null);
    }

    private String text(int row, int id) {
        return ((TextView) list.getAdapter().getView(row, null, list).findViewById(id)).getText().toString();
    }

    @Test
    public void listsVideosNewestFirstWithoutTheAppsOutputs() throws Exception {
        File older = Videos.make(folder.newFile("older.mp4"), 65);
        File newer = Videos.make(folder.newFile("newer.mp4"), 2);
        // The newest of the three, but it sits in the app's output folder, so it must not be
        // listed.
        File output = Videos.make(new File(folder.newFolder("Add Audio To Video"), "Convert_1.mp4"), 1);
        // Phone.scanFile stores these times as the date added and the date taken, which set the
        // expected order.
        older.setLastModified(1_600_000_000_000L);
        newer.setLastModified(1_700_000_000_000L);
        output.setLastModified(1_800_000_000_000L);
        ConnectivityManager network = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // No active network means offline, so the banner is expected to be gone.
        shadowOf(network).setActiveNetworkInfo(null);

        launch();

        assertEquals(2, list.getAdapter().getCount());
        assertEquals("newer.mp4", text(0, R.id.txtTitle));
        // A 2-second file reads 00:02 and a 65-second one reads 01:05, as minutes and seconds.
        assertEquals("00:02", text(0, R.id.txtDuration));
        assertEquals(ChooseVideoActivity.formatFileSize(newer.length(), true), text(0, R.id.txtSize));
        assertEquals("older.mp4", text(1, R.id.txtTitle));
        assertEquals("01:05", text(1, R.id.txtDuration));
        assertEquals(View.GONE, screen.findViewById(R.id.adView).getVisibility());
        // The latest dialog must be the loading one, and it must be closed once the list is
        // filled.
        ProgressDialog loading = (ProgressDialog) ShadowDialog.getLatestDialog();
        assertEquals("Loading Video...", shadowOf(loading).getMessage());
        assertFalse(loading.isShowing());
    }

    @Test
    public void tappingARowOpensTheConverterWithItsPath() throws Exception {
        File video = Videos.make(folder.newFile("clip.mp4"), 1);
        launch();

        // The click listener set in VideoListAdapter.getView calls openVideoConverter for this
        // row.
        list.getAdapter().getView(0, null, list).performClick();

        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(CovertVideoActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(video.getAbsolutePath(), next.getStringExtra("song"));
    }

    @Test
    public void theBannerShowsOnlineAndAnEmptyStoreListsNothing() throws Exception {
        // Robolectric's default active network is left in place here, so the screen counts as
        // online.
        launch();

        assertEquals(0, list.getAdapter().getCount());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.adView).getVisibility());
    }

    @Test
    public void fileSizesScaleBy1000Or1024() {
        assertEquals("999 B", ChooseVideoActivity.formatFileSize(999, true));
        // SI units divide by 1000, so 1000 bytes reach kB. With binary units, 1000 stays in bytes
        // until 1024, and 1536 / 1024 gives 1.5 KiB.
        assertEquals("1.0 kB", ChooseVideoActivity.formatFileSize(1000, true));
        assertEquals("1000 B", ChooseVideoActivity.formatFileSize(1000, false));
        assertEquals("1.5 KiB", ChooseVideoActivity.formatFileSize(1536, false));
        assertEquals("1.5 MB", ChooseVideoActivity.formatFileSize(1_500_000, true));
        // 2L << 30 is 2 * 1024^3, exactly 2.0 GiB.
        assertEquals("2.0 GiB", ChooseVideoActivity.formatFileSize(2L << 30, false));
    }
}
