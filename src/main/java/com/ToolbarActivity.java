/*
 * Activity base that swaps the standard title for a custom action-bar layout and closes itself
 * when the home button is pressed.
 */
package com;

import android.app.Activity;
import android.app.ActionBar;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.Window;
import android.widget.Toast;

import com.velvovex.videoconverter.R;

public class ToolbarActivity extends BaseActivity{

    Toast toast;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // A single short toast with empty text is created once and kept in the field.
        toast  = Toast.makeText(getActivity(), "", Toast.LENGTH_SHORT);


        // setDisplayOptions replaces every flag, so only the custom view remains shown.
        getActionBarCompat().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        getActionBarCompat().setCustomView(R.layout.custom_action_bar_layout);


    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            // The home (up) button finishes the activity and returns true to mark the event as
            // handled.
            case android.R.id.home:
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    public Activity getActivity() {
        return  this;
    }

    boolean enabled = true;

}
