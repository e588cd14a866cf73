/*
 * A TextSwitcher that cycles through a list of strings, sliding each one up into place. A
 * main-thread Handler drives the cycle: each message advances currentId, switches the text and
 * schedules the next message after textStillTime. startAutoScroll and stopAutoScroll therefore
 * only add or remove that message. setText(size, padding, colour) has to come first, because only
 * it installs the factory, and the views made then read those fields.
 */
package com.obrabex.aihuaan.Widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import java.util.ArrayList;
import java.util.List;

/**
 * 竖直滚动的标题轮播：每条停留 setTextStillTime 毫秒后向上滚到下一条，点击回调当前条目的位置。
 * 先 setText(字号 sp, 内边距 px, 颜色资源) 再 setTextList
 */
public class VerticalTextview extends TextSwitcher implements ViewSwitcher.ViewFactory {
    private static final int FLAG_START_AUTO_SCROLL = 0;

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    private float textSize = 14;
    private int padding = 0;
    private int textColor = 0xff000000;
    private long textStillTime = 3000;
    /**
     * -1 means nothing has been shown yet; the first tick makes it 0.
     */
    private int currentId = -1;
    private List<String> textList = new ArrayList<>();
    private OnItemClickListener itemClickListener;
    private final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            // Stops without rescheduling when the list is empty or no views exist yet, so
            // startAutoScroll has to be called again after that.
            if (msg.what == FLAG_START_AUTO_SCROLL && textList.size() > 0 && getChildCount() > 0) {
                // Wraps round: with three titles the shown index goes 0, 1, 2, 0.
                currentId = (currentId + 1) % textList.size();
                setText(textList.get(currentId));
                sendEmptyMessageDelayed(FLAG_START_AUTO_SCROLL, textStillTime);
            }
        }
    };

    public VerticalTextview(Context context) {
        super(context);
    }

    public VerticalTextview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setText(float textSize, int padding, int textColorRes) {
        this.textSize = textSize;
        this.padding = padding;
        this.textColor = ContextCompat.getColor(getContext(), textColorRes);
        // The factory is installed only on the first call, and the two views it makes read size,
        // padding and colour at that moment, so later calls leave the existing views unchanged.
        if (getChildCount() == 0) {
            setFactory(this);
        }
    }

    public void setAnimTime(long animDuration) {
        // New text starts one full height below its place and slides up into it.
        Animation in = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 1, Animation.RELATIVE_TO_SELF, 0);
        in.setDuration(animDuration);
        // Old text slides up from its place by its full height.
        Animation out = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, -1);
        out.setDuration(animDuration);
        setInAnimation(in);
        setOutAnimation(out);
    }

    public void setTextStillTime(long time) {
        this.textStillTime = time;
    }

    public void setTextList(List<String> titles) {
        textList.clear();
        textList.addAll(titles);
        // The next tick restarts from the first title; a running cycle keeps going.
        currentId = -1;
    }

    public void startAutoScroll() {
        // Clearing queued messages first keeps repeated calls from running two cycles at once.
        handler.removeMessages(FLAG_START_AUTO_SCROLL);
        handler.sendEmptyMessage(FLAG_START_AUTO_SCROLL);
    }

    public void stopAutoScroll() {
        handler.removeMessages(FLAG_START_AUTO_SCROLL);
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public View makeView() {
        TextView textView = new TextView(getContext());
        textView.setGravity(Gravity.CENTER_VERTICAL);
        textView.setMaxLines(1);
        textView.setEllipsize(TextUtils.TruncateAt.END);
        textView.setPadding(padding, padding, padding, padding);
        textView.setTextColor(textColor);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        textView.setClickable(true);
        textView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports the index of the title showing now; before the first tick, or right
                // after setTextList, nothing is reported.
                if (itemClickListener != null && textList.size() > 0 && currentId != -1) {
                    itemClickListener.onItemClick(currentId % textList.size());
                }
            }
        });
        return textView;
    }
}
