/*
 * Binds the four header views of DjsdListActivity by id and wires debounced clicks on ewm_scan and
 * back to onViewClicked. The list and refresh views are not set here; the activity finds them
 * itself. unbind clears those four fields and both listeners, and it throws IllegalStateException
 * if it is called again.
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

public class DjsdListActivity_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null to mark the bindings as cleared.
   */
  private DjsdListActivity target;

  private View ewmScanView;

  private View backView;

  @UiThread
  public DjsdListActivity_ViewBinding(final DjsdListActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ewm_scan, "field 'ewmScan' and method 'onViewClicked'");
    target.ewmScan = Utils.castView(view, R.id.ewm_scan, "field 'ewmScan'", ImageView.class);
    ewmScanView = view;
    // Debounced, so taps in quick succession reach onViewClicked only once.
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
  }

  @Override
  @CallSuper
  public void unbind() {
    DjsdListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ewmScan = null;
    target.homeTopTitle = null;
    target.back = null;
    target.titleRl = null;

    // Detaches the listeners, which reach the activity through the captured target.
    ewmScanView.setOnClickListener(null);
    ewmScanView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
