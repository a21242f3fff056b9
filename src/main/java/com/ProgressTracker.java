/*
 * Stores a path plus start and end positions; the length is derived as end minus start.
 */
package com;

public class ProgressTracker {

    private String path;
    private int offset = 0;
    private int start = 0;
    private int end = 0;


    public int getStart() {
        return  start;
    }

    public String getPath() {
        return  path;
    }

    public void setStart(int s) {
        start = s;
    }

    public void setPath(String s) {
        path = s;
    }

    public int getLength() {
        // For example, start 10 and end 25 give 15; both fields default to 0.
        return end - start;
    }


    public void setEnd(int e) {
        end = e;
    }
}
