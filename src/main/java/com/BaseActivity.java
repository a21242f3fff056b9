/*
 * An AppCompatActivity that returns its support action bar from getActionBarCompat.
 */
package com;

import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;

public class BaseActivity extends AppCompatActivity {

    public ActionBar getActionBarCompat() {
        return getSupportActionBar();
    }
}
