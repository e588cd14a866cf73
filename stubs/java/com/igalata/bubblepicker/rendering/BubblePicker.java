// Stand-in for Bubble-Picker's BubblePicker (not served by any registry; the real one is an OpenGL
// view): shows each item as a round, gradient-filled label in rows; a tap selects it (it then shows
// its background image) or deselects it, and tells the listener.
package com.igalata.bubblepicker.rendering;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

import com.igalata.bubblepicker.BubblePickerListener;
import com.igalata.bubblepicker.adapter.BubblePickerAdapter;
import com.igalata.bubblepicker.model.BubbleGradient;
import com.igalata.bubblepicker.model.PickerItem;
import com.zhy.view.flowlayout.FlowLayout;

public class BubblePicker extends FlowLayout {

    private BubblePickerListener listener;

    public BubblePicker(Context context) {
        super(context);
    }

    public BubblePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setListener(BubblePickerListener listener) {
        this.listener = listener;
    }

    public void setAdapter(BubblePickerAdapter adapter) {
        removeAllViews();
        // Every bubble is a fixed 96dp circle laid out in rows, while the library sizes its
        // bubbles from its bubbleSize setting.
        int size = (int) (96 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < adapter.getTotalCount(); i++) {
            final PickerItem item = adapter.getItem(i);
            final TextView bubble = new TextView(getContext());
            bubble.setText(item.getTitle());
            bubble.setGravity(Gravity.CENTER);
            bubble.setTextColor(item.getTextColor());
            bubble.setTypeface(item.getTypeface());
            bubble.setBackground(fill(item.getGradient()));
            bubble.setOnClickListener(v -> {
                v.setSelected(!v.isSelected());
                v.setBackground(v.isSelected() && item.getBackgroundImage() != null
                        ? item.getBackgroundImage() : fill(item.getGradient()));
                if (listener != null) {
                    if (v.isSelected()) {
                        listener.onBubbleSelected(item);
                    } else {
                        listener.onBubbleDeselected(item);
                    }
                }
            });
            addView(bubble, new MarginLayoutParams(size, size));
        }
    }

    private static GradientDrawable fill(BubbleGradient gradient) {
        GradientDrawable fill = gradient == null ? new GradientDrawable()
                : new GradientDrawable(gradient.getDirection() == 0
                ? GradientDrawable.Orientation.LEFT_RIGHT : GradientDrawable.Orientation.TOP_BOTTOM,
                new int[]{gradient.getStartColor(), gradient.getEndColor()});
        fill.setShape(GradientDrawable.OVAL);
        return fill;
    }

    /**
     * Empty here, while the library's picker, a GLSurfaceView, resumes its rendering thread.
     */
    public void onResume() {
    }

    /**
     * Empty here, while the library's picker pauses its rendering thread.
     */
    public void onPause() {
    }
}
