/*
 * Declares the contract for a refresh layout. Its setters turn load-more on or off, attach a
 * header, a footer and the refresh and load-more listeners, and return the layout so calls can be
 * chained. Other calls end a refresh or a load-more after an int delay, expose the underlying
 * ViewGroup and start a refresh.
 */
package com.scwang.smartrefresh.layout.api;

import android.support.annotation.NonNull;
import android.view.ViewGroup;

/**
 * 刷新控制器
 *
 */
public interface RefreshLayout {

    /**
     * Each setter returns a RefreshLayout so calls can be chained.
     */
    RefreshLayout setEnableLoadMore(boolean enable);

    RefreshLayout setRefreshFooter(@NonNull RefreshFooter footer);

    RefreshLayout setRefreshHeader(@NonNull RefreshHeader header);

    RefreshLayout setOnLoadMoreListener(com.scwang.smartrefresh.layout.listener.OnLoadMoreListener listener);

    RefreshLayout setOnRefreshListener(com.scwang.smartrefresh.layout.listener.OnRefreshListener listener);

    RefreshLayout finishLoadMore(int delayed);

    RefreshLayout finishRefresh(int delayed);

    /**
     * 获取刷新布局视图
     */
    ViewGroup getLayout();

    boolean autoRefresh();
}
