/*
 * Binds HlbgDetailActivity's views from its inflated layout. Each required view is looked up by
 * id, cast to its field's type and assigned to the activity, and ewm_scan and back get debounced
 * listeners that both call onViewClicked. unbind nulls every bound field and removes both
 * listeners. It may run once; a second call throws IllegalStateException.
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

public class HlbgDetailActivity_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null, which marks the bindings as cleared.
   */
  private HlbgDetailActivity target;

  private View ewmScanView;

  private View backView;

  @UiThread
  public HlbgDetailActivity_ViewBinding(final HlbgDetailActivity target, View source) {
    this.target = target;

    View view;
    // The description string is used in the error raised if the layout lacks this id.
    view = Utils.findRequiredView(source, R.id.ewm_scan, "field 'ewmScan' and method 'onViewClicked'");
    target.ewmScan = Utils.castView(view, R.id.ewm_scan, "field 'ewmScan'", ImageView.class);
    ewmScanView = view;
    // Debounced, so a rapid double tap reaches onViewClicked only once.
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
    target.tagTextview = Utils.findRequiredViewAsType(source, R.id.tag_textview, "field 'tagTextview'", TextView.class);
    target.tip = Utils.findRequiredViewAsType(source, R.id.tip, "field 'tip'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.readNums = Utils.findRequiredViewAsType(source, R.id.read_nums, "field 'readNums'", TextView.class);
    target.tagRl = Utils.findRequiredViewAsType(source, R.id.tag_rl, "field 'tagRl'", RelativeLayout.class);
    target.imageView = Utils.findRequiredViewAsType(source, R.id.image_view, "field 'imageView'", ImageView.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HlbgDetailActivity target = this.target;
    // Guards against a second unbind after the fields have been cleared.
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
    target.imageView = null;
    target.content = null;

    // The click listeners are detached because they capture the activity through target.
    ewmScanView.setOnClickListener(null);
    ewmScanView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
