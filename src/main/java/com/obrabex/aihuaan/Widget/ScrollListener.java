/*
 * Callback that reports a scroll position as two int coordinates.
 */
package com.obrabex.aihuaan.Widget;

public interface ScrollListener {
    void ScrollChanged(int l, int t);
}
