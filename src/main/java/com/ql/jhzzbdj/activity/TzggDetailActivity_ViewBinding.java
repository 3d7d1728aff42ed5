/*
 * Binds a TzggDetailActivity's ten view fields to views under a root view and sends clicks on the
 * scan and back icons to the activity's onViewClicked. Each id is looked up as a required view and
 * cast to the field's declared type. The two clickable views are also stored here so that unbind
 * can detach their listeners. unbind may run once: it nulls the target's fields and the listeners,
 * and a second call throws IllegalStateException.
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

public class TzggDetailActivity_ViewBinding implements Unbinder {
    private TzggDetailActivity target;
    /**
     * References to the two clickable views, kept because unbind must remove their listeners after
     * the target's fields are cleared.
     */
    private View ewmScanView;
    private View backView;

    @UiThread
    public TzggDetailActivity_ViewBinding(final TzggDetailActivity target, View source) {
        this.target = target;

        View view;
        // If the layout lacks this id, the call fails with a message naming the field and method
        // given in this string.
        view = Utils.findRequiredView(source, R.id.ewm_scan, "field 'ewmScan' and method 'onViewClicked'");
        target.ewmScan = Utils.castView(view, R.id.ewm_scan, "field 'ewmScan'", ImageView.class);
        ewmScanView = view;
        // Passing v lets the activity switch on the view id to tell a scan tap from a back tap;
        // debouncing keeps a quick double tap from running twice.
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
        view = Utils.findRequiredView(source, R.id.tag_textview, "field 'tagTextview'");
        target.tagTextview = Utils.castView(view, R.id.tag_textview, "field 'tagTextview'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tip, "field 'tip'");
        target.tip = Utils.castView(view, R.id.tip, "field 'tip'", TextView.class);
        view = Utils.findRequiredView(source, R.id.time, "field 'time'");
        target.time = Utils.castView(view, R.id.time, "field 'time'", TextView.class);
        view = Utils.findRequiredView(source, R.id.read_nums, "field 'readNums'");
        target.readNums = Utils.castView(view, R.id.read_nums, "field 'readNums'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tag_rl, "field 'tagRl'");
        target.tagRl = Utils.castView(view, R.id.tag_rl, "field 'tagRl'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.content, "field 'content'");
        target.content = Utils.castView(view, R.id.content, "field 'content'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        // Reading target and then nulling it before anything else makes a repeated unbind throw
        // rather than touch views that are already released.
        TzggDetailActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ewmScan = null;
        target.homeTopTitle = null;
        target.back = null;
        target.titleRl = null;
        target.tagTextview = null;
        target.tip = null;
        target.time = null;
        target.readNums = null;
        target.tagRl = null;
        target.content = null;

        // Removing the listeners drops the anonymous classes' hold on the activity.
        ewmScanView.setOnClickListener(null);
        ewmScanView = null;
        backView.setOnClickListener(null);
        backView = null;
    }
}
