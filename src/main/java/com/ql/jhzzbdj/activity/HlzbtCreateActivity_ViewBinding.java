/*
 * Attaches the views of HlzbtCreateActivity's layout to its fields and sends their clicks to its
 * onViewClicked, then undoes both in unbind. The constructor looks up each required id in source
 * and casts it to the field's widget type. Nine of the views also get a debouncing click listener
 * and are kept in private fields of this class. unbind nulls all nineteen activity fields and then
 * removes those nine listeners. unbind may run only once after the constructor, because a second
 * call throws.
 */
package com.ql.jhzzbdj.activity;

import android.jhpj.com.R;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class HlzbtCreateActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared first in unbind. A null value means the bindings are
   * already released, which makes a repeat unbind throw IllegalStateException.
   */
  private HlzbtCreateActivity target;

  /**
   * Each of these fields keeps a view that received a click listener. unbind can then remove the
   * listener even though it has already nulled the matching activity field.
   */
  private View ewmScanView;
  private View backView;
  private View confirmView;
  private View typeView;
  private View typeTvView;
  private View typeRlView;
  private View clickUploadRlView;
  private View additionalPicView;
  private View reuplodPicView;

  @UiThread
  public HlzbtCreateActivity_ViewBinding(final HlzbtCreateActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException carrying this description when the id is
    // absent from source. A layout that lacks any bound id therefore fails as soon as the activity
    // binds, not at first use.
    view = Utils.findRequiredView(source, R.id.ewm_scan, "field 'ewmScan' and method 'onViewClicked'");
    // castView throws if the found view is not an ImageView. On success the same object is stored
    // both on the activity and in ewmScanView.
    target.ewmScan = Utils.castView(view, R.id.ewm_scan, "field 'ewmScan'", ImageView.class);
    ewmScanView = view;
    // The debouncing wrapper forwards to doClick only when no earlier click is still pending, so a
    // fast double tap reaches onViewClicked once. Every listener here calls that same method,
    // which has to tell the sources apart by the view it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without a click handler are found and cast in one call. They are not kept in a private
    // field, because unbind only needs to null them on the activity.
    target.homeTopTitle = Utils.findRequiredViewAsType(source, R.id.home_top_title, "field 'homeTopTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.titleRl = Utils.findRequiredViewAsType(source, R.id.title_rl, "field 'titleRl'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.confirm, "field 'confirm' and method 'onViewClicked'");
    target.confirm = Utils.castView(view, R.id.confirm, "field 'confirm'", Button.class);
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.type, "field 'type' and method 'onViewClicked'");
    target.type = Utils.castView(view, R.id.type, "field 'type'", TextView.class);
    typeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.type_tv, "field 'typeTv' and method 'onViewClicked'");
    target.typeTv = Utils.castView(view, R.id.type_tv, "field 'typeTv'", TextView.class);
    typeTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.type_rl, "field 'typeRl' and method 'onViewClicked'");
    target.typeRl = Utils.castView(view, R.id.type_rl, "field 'typeRl'", RelativeLayout.class);
    typeRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The next five lookups bind plain display and input widgets; none of them gets a listener.
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", TextView.class);
    target.contentEt = Utils.findRequiredViewAsType(source, R.id.content_et, "field 'contentEt'", EditText.class);
    target.contentRl = Utils.findRequiredViewAsType(source, R.id.content_rl, "field 'contentRl'", RelativeLayout.class);
    target.addtional = Utils.findRequiredViewAsType(source, R.id.addtional, "field 'addtional'", TextView.class);
    target.addTv = Utils.findRequiredViewAsType(source, R.id.add_tv, "field 'addTv'", TextView.class);
    // Like the scan, back, confirm and type views, the three upload-related views below all feed
    // the single onViewClicked entry point.
    view = Utils.findRequiredView(source, R.id.click_upload_rl, "field 'clickUploadRl' and method 'onViewClicked'");
    target.clickUploadRl = Utils.castView(view, R.id.click_upload_rl, "field 'clickUploadRl'", RelativeLayout.class);
    clickUploadRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.additional_pic, "field 'additionalPic' and method 'onViewClicked'");
    target.additionalPic = Utils.castView(view, R.id.additional_pic, "field 'additionalPic'", ImageView.class);
    additionalPicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.reuplod_pic, "field 'reuplodPic' and method 'onViewClicked'");
    target.reuplodPic = Utils.castView(view, R.id.reuplod_pic, "field 'reuplodPic'", TextView.class);
    reuplodPicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.addtionalRl = Utils.findRequiredViewAsType(source, R.id.addtional_rl, "field 'addtionalRl'", RelativeLayout.class);
    target.takeArea = Utils.findRequiredViewAsType(source, R.id.take_area, "field 'takeArea'", RelativeLayout.class);
    // The constructor has no rollback. If any lookup throws, the fields and listeners set before
    // it stay on the activity.
    target.videoPlayIcon = Utils.findRequiredViewAsType(source, R.id.video_play_icon, "field 'videoPlayIcon'", ImageView.class);
  }

  /**
   * Clears in a fixed order. First it drops the target reference so a repeat call fails fast, then
   * it nulls every activity field, then it detaches each stored listener.
   */
  @Override
  @CallSuper
  public void unbind() {
    HlzbtCreateActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ewmScan = null;
    target.homeTopTitle = null;
    target.back = null;
    target.titleRl = null;
    target.confirm = null;
    target.type = null;
    target.typeTv = null;
    target.typeRl = null;
    target.content = null;
    target.contentEt = null;
    target.contentRl = null;
    target.addtional = null;
    target.addTv = null;
    target.clickUploadRl = null;
    target.additionalPic = null;
    target.reuplodPic = null;
    target.addtionalRl = null;
    target.takeArea = null;
    target.videoPlayIcon = null;

    // Each anonymous listener captures target, so leaving it on the view would keep the destroyed
    // activity reachable through that view.
    ewmScanView.setOnClickListener(null);
    ewmScanView = null;
    backView.setOnClickListener(null);
    backView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
    typeView.setOnClickListener(null);
    typeView = null;
    typeTvView.setOnClickListener(null);
    typeTvView = null;
    typeRlView.setOnClickListener(null);
    typeRlView = null;
    clickUploadRlView.setOnClickListener(null);
    clickUploadRlView = null;
    additionalPicView.setOnClickListener(null);
    additionalPicView = null;
    reuplodPicView.setOnClickListener(null);
    reuplodPicView = null;
  }
}
