/*
 * Holds one media item's title, artist, album, duration string, uri and thumbnail bitmap, all
 * filled by the constructor. The fields are public, and getters exist only for title, album,
 * duration and uri.
 */
package com;

import android.graphics.Bitmap;

public class MediaEntry {

    public String title;
    public String artist;
    public String album;
    public String duration;
    public String uri;
    public Bitmap  thumbnail;

    public MediaEntry(String t,String ar,String al,String d,String u,Bitmap b)
    {
         title  = t;
         artist = ar;
         album =al;
        duration = d;
        uri = u;
        thumbnail = b;
    }

    public  String getTitle() {
        return title;
    }

    public  String getAlbum() {
        return album;
    }

    public  String getDuration() {
        return duration;
    }

    public  String getUri() {
        return uri;
    }



}
