/*
 * Binds ThirdPageFragment's views by ID from the inflated root and routes clicks on the scan, add
 * and back views to its onViewClicked through debouncing listeners. The constructor fails if a
 * required view is missing or has another type. unbind nulls the fragment's view fields, detaches
 * the three click listeners and throws if it is called a second time.
 */
package com.ql.jhzzbdj.fragment;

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

public class ThirdPageFragment_ViewBinding implements Unbinder {
  private ThirdPageFragment target;

  /**
   * The clickable views are kept so that unbind can remove their listeners.
   */
  private View ewmScanView;

  private View addView;

  private View backView;

  @UiThread
  public ThirdPageFragment_ViewBinding(final ThirdPageFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ewm_scan, "field 'ewmScan' and method 'onViewClicked'");
    target.ewmScan = Utils.castView(view, R.id.ewm_scan, "field 'ewmScan'", ImageView.class);
    ewmScanView = view;
    // The debouncing listener drops a click that follows another too closely, such as the second
    // half of a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.homeTopTitle = Utils.findRequiredViewAsType(source, R.id.home_top_title, "field 'homeTopTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.add, "field 'add' and method 'onViewClicked'");
    target.add = Utils.castView(view, R.id.add, "field 'add'", ImageView.class);
    addView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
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
    target.noContentTv = Utils.findRequiredViewAsType(source, R.id.no_content_tv, "field 'noContentTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ThirdPageFragment target = this.target;
    // target is set to null by the first unbind, so a repeated call is detected here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ewmScan = null;
    target.homeTopTitle = null;
    target.add = null;
    target.back = null;
    target.titleRl = null;
    target.noContentTv = null;

    ewmScanView.setOnClickListener(null);
    ewmScanView = null;
    addView.setOnClickListener(null);
    addView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
