/*
 * Holds a media item's title, artist, album, duration string, uri and thumbnail, assigned in
 * constructor order. The fields stay publicly writable, and the getters cover every text field.
 */
package com;

import android.graphics.Bitmap;

public class MediaItem {

    public String title;
    public String artist;
    public String album;
    public String duration;
    public String uri;
    public Bitmap  thumbnail;

    public MediaItem(String t,String ar,String al,String d,String u,Bitmap b)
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

    public  String getArtist() {
        return artist;
    }

    public String getDuration() {
        return duration;
    }

    public String getUri() {
        return uri;
    }

}
