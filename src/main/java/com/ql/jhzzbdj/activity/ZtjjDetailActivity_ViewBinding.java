/*
 * Binds the detail screen's views: the constructor looks up each id in the source view, casts it
 * and stores it in the matching field of the target activity. Taps on the scan and back icons are
 * forwarded to the target's onViewClicked. unbind reverses this by nulling every field and
 * detaching both listeners, and because it clears the target reference, a second unbind throws.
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

public class ZtjjDetailActivity_ViewBinding implements Unbinder {
  private ZtjjDetailActivity target;

  /**
   * Kept so that unbind can remove the click listener, since the target's own field is nulled
   * before the listeners are detached.
   */
  private View ewmScanView;

  private View backView;

  @UiThread
  public ZtjjDetailActivity_ViewBinding(final ZtjjDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is absent from the layout, and the description string
    // names the field and method in that failure.
    view = Utils.findRequiredView(source, R.id.ewm_scan, "field 'ewmScan' and method 'onViewClicked'");
    target.ewmScan = Utils.castView(view, R.id.ewm_scan, "field 'ewmScan'", ImageView.class);
    ewmScanView = view;
    // DebouncingOnClickListener drops a click that follows another too closely, so one quick
    // double tap does not call onViewClicked twice.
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
    ZtjjDetailActivity target = this.target;
    // A null target means unbind already ran, and throwing here stops a second call from reaching
    // the listener views, which are already null.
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

    ewmScanView.setOnClickListener(null);
    ewmScanView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
