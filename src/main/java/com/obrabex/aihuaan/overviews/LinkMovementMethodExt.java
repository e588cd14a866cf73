/*
 * Extends link handling in a text view so that a finger lifting over chosen spans also posts those
 * spans to a Handler. onTouchEvent maps the touch point to a character offset and collects spans
 * of the configured class at that offset. It wraps any it finds in a MessageSpan and sends it. The
 * normal link handling then runs for every event, whether or not spans were found.
 */
package com.obrabex.aihuaan.overviews;

import android.os.Handler;
import android.os.Message;
import android.text.Layout;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.view.MotionEvent;
import android.widget.TextView;

import com.obrabex.aihuaan.overviews.bean.MessageSpan;

/**
 * LinkMovementMethod that, when a tap lifts over spans of the given class (such as ImageSpan), sends
 * them to the handler as a MessageSpan in a message with what == 200. Links still work as before.
 */
public class LinkMovementMethodExt extends LinkMovementMethod {
    public static final int WHAT_SPAN_CLICK = 200;

    private final Handler handler;
    private final Class<?> spanClass;

    private LinkMovementMethodExt(Handler handler, Class<?> spanClass) {
        this.handler = handler;
        this.spanClass = spanClass;
    }

    /**
     * Unlike the base class's getInstance, this returns a new object on each call, because each
     * one holds its own handler and span class.
     */
    public static LinkMovementMethodExt getInstance(Handler handler, Class<?> spanClass) {
        return new LinkMovementMethodExt(handler, spanClass);
    }

    @Override
    public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            // Turns view coordinates into layout coordinates by subtracting padding and adding
            // scroll; e.g. a tap at x 50 with 16 px left padding and no scroll lands at layout x
            // 34.
            int x = (int) event.getX() - widget.getTotalPaddingLeft() + widget.getScrollX();
            int y = (int) event.getY() - widget.getTotalPaddingTop() + widget.getScrollY();
            Layout layout = widget.getLayout();
            // The layout is null until the view has been laid out; in that case no message is
            // sent.
            if (layout != null) {
                int line = layout.getLineForVertical(y);
                int offset = layout.getOffsetForHorizontal(line, x);
                // An empty range at the offset returns the spans that cover that position, so an
                // image span under the tapped character is found.
                Object[] spans = buffer.getSpans(offset, offset, spanClass);
                if (spans.length > 0) {
                    MessageSpan messageSpan = new MessageSpan();
                    messageSpan.setObj(spans);
                    Message message = handler.obtainMessage(WHAT_SPAN_CLICK, messageSpan);
                    message.sendToTarget();
                }
            }
        }
        // Reached for every action, so links still open and the base class's result is what gets
        // returned.
        return super.onTouchEvent(widget, buffer, event);
    }
}
