/*
 * Connects SecondPageFragment's annotated fields and click handler to views in the inflated
 * layout. The constructor looks up each required view, stores it in the fragment's field, and
 * attaches a debouncing click listener that forwards to onViewClicked. The views with listeners
 * are kept here so unbind can detach them. unbind clears the fragment's fields and listeners and
 * can run only once.
 */
package com.ql.jhzzbdj.fragment;

import android.jhpj.com.R;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class SecondPageFragment_ViewBinding implements Unbinder {
  private SecondPageFragment target;

  /**
   * Held only so unbind can remove the listeners attached in the constructor.
   */
  private View ewmScanView;
  private View homeTopTitleView;
  private View addView;
  private View tabLayoutView;

  @UiThread
  public SecondPageFragment_ViewBinding(final SecondPageFragment target, View source) {
    this.target = target;

    View view;
    // Fails with the given description if the layout lacks the id, so a missing view shows up when
    // the view is bound rather than on first use.
    view = Utils.findRequiredView(source, R.id.ewm_scan, "field 'ewmScan' and method 'onViewClicked'");
    target.ewmScan = Utils.castView(view, R.id.ewm_scan, "field 'ewmScan'", ImageView.class);
    ewmScanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_top_title, "field 'homeTopTitle' and method 'onViewClicked'");
    target.homeTopTitle = Utils.castView(view, R.id.home_top_title, "field 'homeTopTitle'", TextView.class);
    homeTopTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.add, "field 'add' and method 'onViewClicked'");
    target.add = Utils.castView(view, R.id.add, "field 'add'", ImageView.class);
    addView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.noContentTv = Utils.findRequiredViewAsType(source, R.id.no_content_tv, "field 'noContentTv'", TextView.class);
    // The tab layout gets a click listener but no field; the fragment finds it itself with
    // findViewById.
    view = Utils.findRequiredView(source, R.id.tablayout, "method 'onViewClicked'");
    tabLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SecondPageFragment target = this.target;
    // target doubles as the bound flag: it is nulled at once, so a second unbind throws instead of
    // clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ewmScan = null;
    target.homeTopTitle = null;
    target.add = null;
    target.noContentTv = null;

    // Removing the listeners releases the captured fragment, which each anonymous listener would
    // otherwise keep alive.
    ewmScanView.setOnClickListener(null);
    ewmScanView = null;
    homeTopTitleView.setOnClickListener(null);
    homeTopTitleView = null;
    addView.setOnClickListener(null);
    addView = null;
    tabLayoutView.setOnClickListener(null);
    tabLayoutView = null;
  }
}
