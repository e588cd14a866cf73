// Stand-in for SmartRefreshLayout 1.x (not served by any registry): wraps one content view, shows a header above it
// while refreshing and a footer below it while loading more, and calls the listeners when a pull is released,
// when autoRefresh() runs, or (auto load-more) when the content is scrolled to its end.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.v4.view.ScrollingView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshInternal;
import com.scwang.smartrefresh.layout.api.RefreshKernel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.util.DensityUtil;

public class SmartRefreshLayout extends LinearLayout implements RefreshLayout, RefreshKernel {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final int touchSlop;
    private final int triggerDistance = DensityUtil.dp2px(60);
    private RefreshHeader header;
    private RefreshFooter footer;
    private View content;
    private View scrollTarget;
    private RefreshState state = RefreshState.None;
    private boolean enableRefresh = true;
    private boolean enableLoadMore = true;
    private boolean enableAutoLoadMore = true;
    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private float downY;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof RefreshHeader) {
                header = (RefreshHeader) child;
            } else if (child instanceof RefreshFooter) {
                footer = (RefreshFooter) child;
            } else if (content == null) {
                content = child;
            }
        }
        if (content != null) {
            LayoutParams params = (LayoutParams) content.getLayoutParams();
            params.height = 0;
            params.weight = 1;
            scrollTarget = findScrollable(content);
            if (scrollTarget == null) scrollTarget = content;
            scrollTarget.setOnScrollChangeListener(new OnScrollChangeListener() {
                @Override
                public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                    if (enableAutoLoadMore && state == RefreshState.None && !v.canScrollVertically(1)
                            && v.canScrollVertically(-1)) {
                        startLoadMore();
                    }
                }
            });
        }
        if (header == null) setRefreshHeader(new TextHeader(getContext())); else header.getView().setVisibility(GONE);
        if (footer == null) setRefreshFooter(new ClassicsFooter(getContext())); else footer.getView().setVisibility(GONE);
    }

    /** The view whose scrolling decides when a pull may start: the content or the first list or scroll view in it. */
    private static View findScrollable(View view) {
        if (view instanceof AbsListView || view instanceof ScrollView || view instanceof ScrollingView
                || view instanceof WebView) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findScrollable(group.getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    @Override
    public RefreshLayout getRefreshLayout() {
        return this;
    }

    @Override
    public SmartRefreshLayout setRefreshHeader(RefreshHeader newHeader) {
        if (header != null) removeView(header.getView());
        header = newHeader;
        addView(header.getView(), 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        header.getView().setVisibility(GONE);
        header.onInitialized(this, triggerDistance, triggerDistance * 2);
        return this;
    }

    @Override
    public SmartRefreshLayout setRefreshFooter(RefreshFooter newFooter) {
        if (footer != null) removeView(footer.getView());
        footer = newFooter;
        addView(footer.getView(), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        footer.getView().setVisibility(GONE);
        footer.onInitialized(this, triggerDistance, triggerDistance * 2);
        return this;
    }

    @Override
    public SmartRefreshLayout setEnableRefresh(boolean enabled) {
        enableRefresh = enabled;
        return this;
    }

    @Override
    public SmartRefreshLayout setEnableLoadMore(boolean enabled) {
        enableLoadMore = enabled;
        return this;
    }

    @Override
    public SmartRefreshLayout setEnableAutoLoadMore(boolean enabled) {
        enableAutoLoadMore = enabled;
        return this;
    }

    @Override
    public SmartRefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
        return this;
    }

    @Override
    public SmartRefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
        return this;
    }

    /** Shows the header at once and starts the refresh on the next turn of the main loop. */
    @Override
    public boolean autoRefresh() {
        if (state != RefreshState.None || !enableRefresh) return false;
        setState(RefreshState.Refreshing);
        header.onStartAnimator(this, triggerDistance, triggerDistance * 2);
        handler.post(new Runnable() {
            @Override
            public void run() {
                notifyRefresh();
            }
        });
        return true;
    }

    @Override
    public SmartRefreshLayout finishRefresh() {
        finish(header, RefreshState.Refreshing);
        return this;
    }

    @Override
    public SmartRefreshLayout finishLoadMore() {
        finish(footer, RefreshState.Loading);
        return this;
    }

    private void finish(RefreshInternal view, final RefreshState running) {
        if (state != running) return;
        int delay = view.onFinish(this, true);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (state == running) setState(RefreshState.None);
            }
        }, delay);
    }

    private void startRefresh() {
        setState(RefreshState.Refreshing);
        header.onReleased(this, triggerDistance, triggerDistance * 2);
        header.onStartAnimator(this, triggerDistance, triggerDistance * 2);
        notifyRefresh();
    }

    private void notifyRefresh() {
        if (refreshListener != null) refreshListener.onRefresh(this); else finishRefresh();
    }

    private void startLoadMore() {
        if (!enableLoadMore) return;
        setState(RefreshState.Loading);
        footer.onStartAnimator(this, triggerDistance, triggerDistance * 2);
        if (loadMoreListener != null) loadMoreListener.onLoadMore(this); else finishLoadMore();
    }

    private void setState(RefreshState newState) {
        RefreshState old = state;
        state = newState;
        int step = newState.ordinal();
        // The header and footer only appear or vanish with the state here; the library's layout
        // instead slides them and the content along with the finger.
        header.getView().setVisibility(step >= 1 && step <= 3 ? VISIBLE : GONE);
        footer.getView().setVisibility(step >= 4 ? VISIBLE : GONE);
        header.onStateChanged(this, old, newState);
        footer.onStateChanged(this, old, newState);
    }

    /** Starts a pull when the content can't scroll further in the direction of the drag. */
    private boolean beginPull(float dy) {
        if (state != RefreshState.None || scrollTarget == null) return false;
        if (dy > touchSlop && enableRefresh && !scrollTarget.canScrollVertically(-1)) {
            setState(RefreshState.PullDownToRefresh);
            return true;
        }
        if (dy < -touchSlop && enableLoadMore && !scrollTarget.canScrollVertically(1)) {
            setState(RefreshState.PullUpToLoad);
            return true;
        }
        return false;
    }

    private boolean pulling() {
        return state == RefreshState.PullDownToRefresh || state == RefreshState.ReleaseToRefresh
                || state == RefreshState.PullUpToLoad || state == RefreshState.ReleaseToLoad;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
            return false;
        }
        return ev.getActionMasked() == MotionEvent.ACTION_MOVE && beginPull(ev.getY() - downY);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        float dy = ev.getY() - downY;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (state == RefreshState.PullDownToRefresh || state == RefreshState.ReleaseToRefresh) {
                    // The raw finger distance is compared straight with the trigger distance; the
                    // library scales the drag down first (by half by default).
                    setState(dy >= triggerDistance ? RefreshState.ReleaseToRefresh : RefreshState.PullDownToRefresh);
                } else if (state == RefreshState.PullUpToLoad || state == RefreshState.ReleaseToLoad) {
                    setState(-dy >= triggerDistance ? RefreshState.ReleaseToLoad : RefreshState.PullUpToLoad);
                } else {
                    beginPull(dy);
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (state == RefreshState.ReleaseToRefresh) {
                    startRefresh();
                } else if (state == RefreshState.ReleaseToLoad) {
                    startLoadMore();
                } else if (pulling()) {
                    setState(RefreshState.None);
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                if (pulling()) setState(RefreshState.None);
                return true;
            default:
                return super.onTouchEvent(ev);
        }
    }

    /** The header used when the app sets none: a line of text that follows the refresh state. */
    private static class TextHeader extends TextView implements RefreshHeader {
        TextHeader(Context context) {
            super(context);
            setGravity(Gravity.CENTER);
            setMinHeight(DensityUtil.dp2px(50));
        }

        @Override
        public void onStateChanged(@NonNull RefreshLayout layout, RefreshState oldState, RefreshState newState) {
            if (newState == RefreshState.PullDownToRefresh) {
                setText("下拉可以刷新");
            } else if (newState == RefreshState.ReleaseToRefresh) {
                setText("释放立即刷新");
            } else if (newState == RefreshState.Refreshing) {
                setText("正在刷新...");
            }
        }
    }
}
