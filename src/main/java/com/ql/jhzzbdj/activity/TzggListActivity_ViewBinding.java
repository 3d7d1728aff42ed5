/*
 * Binds TzggListActivity's four title-bar fields to views under a root view and sends scan and
 * back clicks to onViewClicked. The list and refresh views are not bound here, because the
 * activity finds them itself. unbind clears the fields and the two listeners, and it throws if
 * called again.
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

public class TzggListActivity_ViewBinding implements Unbinder {
    private TzggListActivity target;
    /**
     * Held so unbind can detach the listeners set on these two views.
     */
    private View ewmScanView;
    private View backView;

    @UiThread
    public TzggListActivity_ViewBinding(final TzggListActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.ewm_scan, "field 'ewmScan' and method 'onViewClicked'");
        target.ewmScan = Utils.castView(view, R.id.ewm_scan, "field 'ewmScan'", ImageView.class);
        ewmScanView = view;
        // Debounced, so a quick double tap runs onViewClicked only once, with the tapped view.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.home_top_title, "field 'homeTopTitle'");
        target.homeTopTitle = Utils.castView(view, R.id.home_top_title, "field 'homeTopTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
        target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.title_rl, "field 'titleRl'");
        target.titleRl = Utils.castView(view, R.id.title_rl, "field 'titleRl'", RelativeLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        // target is nulled first, so a repeat unbind throws instead of clearing views twice.
        TzggListActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ewmScan = null;
        target.homeTopTitle = null;
        target.back = null;
        target.titleRl = null;

        ewmScanView.setOnClickListener(null);
        ewmScanView = null;
        backView.setOnClickListener(null);
        backView = null;
    }
}
