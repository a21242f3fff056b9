/*
 * Holds process-wide static state: a shared index and path.
 */
package com;

import android.app.Application;

public class AppState extends Application{
    public static int sharedIndex = 0;
    public static String  sharedPath;
}
