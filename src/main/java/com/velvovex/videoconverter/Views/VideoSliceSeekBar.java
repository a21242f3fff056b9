/*
 * Keeps the slice as two clamped millisecond values and maps them to pixels across the width, less
 * one thumb radius at each end. On touch, the down event picks the nearer thumb, and move and up
 * events drag it. Every progress setter goes through updateSlice, which reports to the listener
 * and redraws. Call setMaxValue and setProgressMinDiff before setting progress, because both
 * progress setters clamp against them.
 */
package com.velvovex.videoconverter.Views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A bar with two thumbs that select a slice of a video, in the video's milliseconds, and a line at
 * the playback position. The left thumb never passes the right one nor comes closer than the
 * minimum difference.
 */
public class VideoSliceSeekBar extends View {

    public interface OnSliceChangeListener {
        void onSliceChanged(int start, int end);
    }

    public static final int THUMB_NONE = 0;
    public static final int THUMB_LEFT = 1;
    public static final int THUMB_RIGHT = 2;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Ten density-independent pixels. It is also the inset at each end of the track and, halved,
     * the stroke width.
     */
    private final float thumbRadius;
    private int maxValue;
    private int leftProgress;
    private int rightProgress;
    private int progressMinDiff;
    private int currentPosition;
    private int selectedThumb = THUMB_NONE;
    /**
     * While true, touches are ignored and left to other views.
     */
    private boolean sliceBlocked;
    private OnSliceChangeListener listener;

    public VideoSliceSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        thumbRadius = 10 * getResources().getDisplayMetrics().density;
    }

    public void setSeekBarChangeListener(OnSliceChangeListener listener) {
        this.listener = listener;
    }

    public void setMaxValue(int maxValue) {
        this.maxValue = maxValue;
        invalidate();
    }

    public void setProgressMinDiff(int progressMinDiff) {
        this.progressMinDiff = progressMinDiff;
    }

    public int getLeftProgress() {
        return leftProgress;
    }

    public int getRightProgress() {
        return rightProgress;
    }

    public int getSelectedThumb() {
        return selectedThumb;
    }

    public void setLeftProgress(int progress) {
        // Clamps against the right thumb, so set the right one first. With right at 5000 and a
        // minimum difference of 1000, a request of 4500 becomes 4000.
        leftProgress = Math.max(0, Math.min(progress, rightProgress - progressMinDiff));
        updateSlice();
    }

    public void setRightProgress(int progress) {
        // With max at 0 the result is at most 0, so setMaxValue must come first. With left at
        // 2000, a minimum difference of 1000 and max at 8000, a request of 2500 becomes 3000.
        rightProgress = Math.min(maxValue, Math.max(progress, leftProgress + progressMinDiff));
        updateSlice();
    }

    public void setCurrentPosition(int position) {
        currentPosition = position;
        invalidate();
    }

    public void setSliceBlocked(boolean blocked) {
        sliceBlocked = blocked;
    }

    /**
     * Reports the current slice to the listener and redraws.
     */
    public void updateSlice() {
        if (listener != null) {
            listener.onSliceChanged(leftProgress, rightProgress);
        }
        invalidate();
    }

    private float toX(int value) {
        float width = getWidth() - 2 * thumbRadius;
        // With a width of 220, a radius of 10 and max at 10000, value 2500 maps to 10 + 200 * 2500
        // / 10000 = 60.
        return thumbRadius + (maxValue == 0 ? 0 : width * value / maxValue);
    }

    private int toValue(float x) {
        float width = getWidth() - 2 * thumbRadius;
        // Inverse of toX, so x of 60 gives back 2500. Before layout, when the usable width is not
        // positive, it gives 0.
        return width <= 0 ? 0 : Math.round((x - thumbRadius) / width * maxValue);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (sliceBlocked || maxValue == 0) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                float x = event.getX();
                // The nearer thumb wins and a tie goes to the left, so thumbs that coincide are
                // grabbed as left.
                selectedThumb = Math.abs(x - toX(leftProgress)) <= Math.abs(x - toX(rightProgress))
                        ? THUMB_LEFT : THUMB_RIGHT;
                return true;
            case MotionEvent.ACTION_MOVE:
            // The lifting event also applies its position before the selection is cleared.
            case MotionEvent.ACTION_UP:
                if (selectedThumb == THUMB_LEFT) {
                    setLeftProgress(toValue(event.getX()));
                } else if (selectedThumb == THUMB_RIGHT) {
                    setRightProgress(toValue(event.getX()));
                }
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    selectedThumb = THUMB_NONE;
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                selectedThumb = THUMB_NONE;
                return true;
        }
        return false;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float y = getHeight() / 2f;
        float left = toX(leftProgress);
        float right = toX(rightProgress);
        paint.setStrokeWidth(thumbRadius / 2);
        paint.setColor(Color.GRAY);
        canvas.drawLine(thumbRadius, y, getWidth() - thumbRadius, y, paint);
        paint.setColor(Color.rgb(33, 150, 243));
        canvas.drawLine(left, y, right, y, paint);
        canvas.drawCircle(left, y, thumbRadius, paint);
        canvas.drawCircle(right, y, thumbRadius, paint);
        paint.setColor(Color.WHITE);
        // A position past the end is drawn at the end of the track.
        float position = toX(Math.min(currentPosition, maxValue));
        canvas.drawLine(position, y - thumbRadius, position, y + thumbRadius, paint);
    }
}
