// Stand-in for SmartRefreshLayout (com.scwang.smartrefresh:SmartRefreshLayout:1.0.5.1): the layout that wraps
// its one content child (a list). A pull down at the top of the list (the finger released at least 80dp below
// where it went down) or autoRefresh() calls the refresh listener; a pull up at the end of the list (the finger
// moving up while the list can scroll no further), the list scrolled to its end, or autoLoadMore() calls the
// load-more listener. finishRefresh/finishLoadMore leave those states after the given delay (ms). The header is
// shown above the list while refreshing, the footer below it while loading more.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshInternal;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.util.DensityUtil;

public class SmartRefreshLayout extends LinearLayout implements RefreshLayout {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final int touchSlop;
    private final int refreshDistance = DensityUtil.dp2px(80);
    private View content;
    private RefreshHeader header;
    private RefreshFooter footer;
    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private boolean enableLoadMore = true;
    private RefreshState state = RefreshState.None;
    private float downY;

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // the content fills the room that the header and footer leave
        content = getChildAt(0);
        content.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
        if (content instanceof RecyclerView) {
            ((RecyclerView) content).addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    if (dy > 0 && !recyclerView.canScrollVertically(1)) {
                        autoLoadMore();
                    }
                }
            });
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                if (downY - ev.getY() > touchSlop && !content.canScrollVertically(1)) {
                    autoLoadMore();
                }
                break;
            case MotionEvent.ACTION_UP:
                // Unlike the library, which drags the header down with the finger and reports it
                // through onPulling and onReleasing, this stub moves nothing during the gesture,
                // does not intercept the touch and only checks the 80dp distance on release.
                if (ev.getY() - downY >= refreshDistance && !content.canScrollVertically(-1)) {
                    autoRefresh();
                }
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public RefreshLayout setEnableLoadMore(boolean enable) {
        enableLoadMore = enable;
        return this;
    }

    @Override
    public RefreshLayout setRefreshFooter(@NonNull RefreshFooter footer) {
        if (this.footer != null) {
            removeView(this.footer.getView());
        }
        this.footer = footer;
        footer.getView().setVisibility(GONE);
        addView(footer.getView(), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        return this;
    }

    @Override
    public RefreshLayout setRefreshHeader(@NonNull RefreshHeader header) {
        if (this.header != null) {
            removeView(this.header.getView());
        }
        this.header = header;
        header.getView().setVisibility(GONE);
        // The library calls onInitialized on a header or footer it takes in; this stub does not
        // call it.
        addView(header.getView(), 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        return this;
    }

    @Override
    public RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
        return this;
    }

    @Override
    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
        return this;
    }

    @Override
    public boolean autoRefresh() {
        if (state != RefreshState.None || refreshListener == null) {
            return false;
        }
        start(header, RefreshState.Refreshing);
        refreshListener.onRefresh(this);
        return true;
    }

    public boolean autoLoadMore() {
        if (state != RefreshState.None || loadMoreListener == null || !enableLoadMore) {
            return false;
        }
        start(footer, RefreshState.Loading);
        loadMoreListener.onLoadMore(this);
        return true;
    }

    @Override
    public RefreshLayout finishRefresh(int delayed) {
        finish(header, RefreshState.Refreshing, RefreshState.RefreshFinish, delayed);
        return this;
    }

    @Override
    public RefreshLayout finishLoadMore(int delayed) {
        finish(footer, RefreshState.Loading, RefreshState.LoadFinish, delayed);
        return this;
    }

    public boolean isRefreshing() {
        return state == RefreshState.Refreshing;
    }

    public boolean isLoading() {
        return state == RefreshState.Loading;
    }

    @Override
    public ViewGroup getLayout() {
        return this;
    }

    private void start(RefreshInternal view, RefreshState newState) {
        setState(newState);
        if (view != null) {
            view.getView().setVisibility(VISIBLE);
            // The library passes the header's measured height and an extended drag height here;
            // this stub passes the view's last laid-out height, 0 if it was never shown, and
            // always 0 for the extended height.
            view.onStartAnimator(this, view.getView().getHeight(), 0);
        }
    }

    private void finish(final RefreshInternal view, final RefreshState from, final RefreshState to, int delayed) {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (state != from) {
                    return;
                }
                setState(to);
                int shown = view != null ? view.onFinish(SmartRefreshLayout.this, true) : 0;
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (view != null) {
                            view.getView().setVisibility(GONE);
                        }
                        setState(RefreshState.None);
                    }
                }, shown);
            }
        }, delayed);
    }

    /**
     * The library also reports pull and release states such as PullDownToRefresh and
     * ReleaseToRefresh; here a header or footer only sees None, Refreshing, RefreshFinish, Loading
     * and LoadFinish.
     */
    private void setState(RefreshState newState) {
        RefreshState oldState = state;
        state = newState;
        if (header != null) {
            header.onStateChanged(this, oldState, newState);
        }
        if (footer != null) {
            footer.onStateChanged(this, oldState, newState);
        }
    }
}
