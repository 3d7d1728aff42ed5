/*
 * Binds the list screen's ButterKnife fields to views found under the given source view, and
 * routes taps on the scan and back icons to onViewClicked. A required view that is missing or of
 * the wrong type makes the Utils lookups throw during construction. unbind clears the fields and
 * click listeners and may run only once.
 */
package com.ql.jhzzbdj.activity;

import android.jhpj.com.R;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class HlbgListActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a second unbind call is detected.
     */
    private HlbgListActivity target;
    /**
     * The two clickable views are kept only so unbind can detach their listeners.
     */
    private View viewEwmScan;
    private View viewBack;

    @UiThread
    public HlbgListActivity_ViewBinding(final HlbgListActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.ewm_scan, "field 'ewmScan' and method 'onViewClicked'");
        target.ewmScan = Utils.castView(view, R.id.ewm_scan, "field 'ewmScan'", ImageView.class);
        viewEwmScan = view;
        // DebouncingOnClickListener ignores repeat clicks until the current one has been handled,
        // so a double tap does not start the scan or finish the screen twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // tabLayout and recyclerView are not bound here; the activity looks them up itself.
        target.homeTopTitle = Utils.findRequiredViewAsType(source, R.id.home_top_title, "field 'homeTopTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
        target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
        viewBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.titleRl = Utils.findRequiredViewAsType(source, R.id.title_rl, "field 'titleRl'", RelativeLayout.class);
        target.noContentTv = Utils.findRequiredViewAsType(source, R.id.no_content_tv, "field 'noContentTv'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HlbgListActivity target = this.target;
        // Clearing target first makes a repeated call fail here instead of dereferencing views
        // that are already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ewmScan = null;
        target.homeTopTitle = null;
        target.back = null;
        target.titleRl = null;
        target.noContentTv = null;

        viewEwmScan.setOnClickListener(null);
        viewEwmScan = null;
        viewBack.setOnClickListener(null);
        viewBack = null;
    }
}
