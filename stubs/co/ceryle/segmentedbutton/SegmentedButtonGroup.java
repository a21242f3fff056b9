package co.ceryle.segmentedbutton;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Stand-in for the segmented-button widget, which is served only off the registries here: a row
 * of child buttons of which one is selected and shown in white on blue. A tapped child becomes the selected one and its
 * 0-based position goes to the listener.
 */
public class SegmentedButtonGroup extends LinearLayout {

    public interface OnClickedButtonPosition {
        void onClickedButtonPosition(int position);
    }

    private OnClickedButtonPosition listener;

    public SegmentedButtonGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnClickedButtonPosition(OnClickedButtonPosition listener) {
        this.listener = listener;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            final int position = i;
            getChildAt(i).setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    select(position);
                    if (listener != null) {
                        listener.onClickedButtonPosition(position);
                    }
                }
            });
        }
        select(0);
    }

    private void select(int position) {
        for (int i = 0; i < getChildCount(); i++) {
            TextView label = (TextView) getChildAt(i);
            label.setSelected(i == position);
            label.setBackgroundColor(i == position ? Color.rgb(33, 150, 243) : Color.TRANSPARENT);
            if (label.getTag() == null) label.setTag(label.getTextColors());
            label.setTextColor(i == position ? ColorStateList.valueOf(Color.WHITE) : (ColorStateList) label.getTag());
        }
    }
}
