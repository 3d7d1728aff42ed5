/*
 * Binds the list screen's title bar and empty-state text into the target activity's fields and
 * routes taps on the scan and back icons to its onViewClicked. unbind nulls those fields and
 * detaches both listeners, and it throws if called twice.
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

public class ZtjjListActivity_ViewBinding implements Unbinder {
  private ZtjjListActivity target;

  private View ewmScanView;

  private View backView;

  @UiThread
  public ZtjjListActivity_ViewBinding(final ZtjjListActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ewm_scan, "field 'ewmScan' and method 'onViewClicked'");
    target.ewmScan = Utils.castView(view, R.id.ewm_scan, "field 'ewmScan'", ImageView.class);
    ewmScanView = view;
    // Both listeners call the same onViewClicked, which tells the icons apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.homeTopTitle = Utils.findRequiredViewAsType(source, R.id.home_top_title, "field 'homeTopTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.titleRl = Utils.findRequiredViewAsType(source, R.id.title_rl, "field 'titleRl'", RelativeLayout.class);
    // Only these five fields are bound here, because the activity finds its tab bar and list
    // itself with findViewById.
    target.noContentTv = Utils.findRequiredViewAsType(source, R.id.no_content_tv, "field 'noContentTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ZtjjListActivity target = this.target;
    // A cleared target marks an earlier unbind, after which the listener views below are already
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ewmScan = null;
    target.homeTopTitle = null;
    target.back = null;
    target.titleRl = null;
    target.noContentTv = null;

    // Listeners are detached only after the fields are nulled, and the saved ewmScanView and
    // backView still reach the views.
    ewmScanView.setOnClickListener(null);
    ewmScanView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
