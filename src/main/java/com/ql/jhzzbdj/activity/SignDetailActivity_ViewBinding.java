/*
 * Binds a SignDetailActivity's view fields to views found under a root view, and forwards clicks
 * on three of them to the activity. The constructor looks up each id as a required view, casts it
 * to the field's declared type and assigns it on the target. For the scan, back and start views it
 * also keeps its own reference and sets a debouncing click listener. unbind undoes this once: it
 * nulls the target's fields and removes the three listeners, and any later call throws.
 */
package com.ql.jhzzbdj.activity;

import android.jhpj.com.R;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class SignDetailActivity_ViewBinding implements Unbinder {
    private SignDetailActivity target;
    /**
     * Kept only so unbind can remove the listeners that were set on these views.
     */
    private View ewmScanView;
    private View backView;
    private View startView;

    @UiThread
    public SignDetailActivity_ViewBinding(final SignDetailActivity target, View source) {
        this.target = target;

        View view;
        // The description string is used in the error raised when source has no view with this id,
        // so a layout that lacks any bound id fails here, at bind time.
        view = Utils.findRequiredView(source, R.id.ewm_scan, "field 'ewmScan' and method 'onViewClicked'");
        target.ewmScan = Utils.castView(view, R.id.ewm_scan, "field 'ewmScan'", ImageView.class);
        ewmScanView = view;
        // The listener captures target, so the view keeps the activity reachable until unbind
        // removes it; debouncing drops a repeat click that arrives while one is still being
        // handled.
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
        view = Utils.findRequiredView(source, R.id.sign_hdcyz, "field 'signHdcyz'");
        target.signHdcyz = Utils.castView(view, R.id.sign_hdcyz, "field 'signHdcyz'", TextView.class);
        view = Utils.findRequiredView(source, R.id.sign_sign_time, "field 'signSignTime'");
        target.signSignTime = Utils.castView(view, R.id.sign_sign_time, "field 'signSignTime'", TextView.class);
        view = Utils.findRequiredView(source, R.id.sign_out_time, "field 'signOutTime'");
        target.signOutTime = Utils.castView(view, R.id.sign_out_time, "field 'signOutTime'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tal_rl, "field 'talRl'");
        target.talRl = Utils.castView(view, R.id.tal_rl, "field 'talRl'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.start, "field 'start' and method 'onViewClicked'");
        target.start = Utils.castView(view, R.id.start, "field 'start'", Button.class);
        startView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // The start button calls the no-argument onViewClicked, unlike scan and back,
                // which pass the clicked view to the one-argument version.
                target.onViewClicked();
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        // The field is read, then nulled, before any view is cleared, so a second unbind finds it
        // null and throws instead of clearing twice.
        SignDetailActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ewmScan = null;
        target.homeTopTitle = null;
        target.back = null;
        target.titleRl = null;
        target.signHdcyz = null;
        target.signSignTime = null;
        target.signOutTime = null;
        target.talRl = null;
        target.start = null;

        // Removing each listener drops the anonymous class and, with it, the captured activity
        // reference.
        ewmScanView.setOnClickListener(null);
        ewmScanView = null;
        backView.setOnClickListener(null);
        backView = null;
        startView.setOnClickListener(null);
        startView = null;
    }
}
