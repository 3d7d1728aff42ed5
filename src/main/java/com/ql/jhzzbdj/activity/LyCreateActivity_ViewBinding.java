/*
 * Connects LyCreateActivity's layout to its view fields and its click handler, following
 * ButterKnife's Unbinder contract. The constructor looks up each view by id, and Utils fails with
 * a descriptive message if a required view is missing or has the wrong type. For nine clickable
 * views it also keeps a reference and installs a debouncing listener that forwards to
 * onViewClicked. unbind reverses all of this once: it nulls the target's fields, detaches each
 * listener and clears the kept views, and a second call throws.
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

public class LyCreateActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; it is set to null by unbind, and that null marks the bindings as
   * cleared.
   */
  private LyCreateActivity target;

  /**
   * Each view that carries a click listener is kept in its own field so that unbind can remove
   * that listener later.
   */
  private View viewEwmScan;

  private View viewBack;

  private View viewConfirm;

  private View viewType;

  private View viewTypeTv;

  private View viewTypeRl;

  private View viewClickUploadRl;

  private View viewAdditionalPic;

  private View viewReuplodPic;

  @UiThread
  public LyCreateActivity_ViewBinding(final LyCreateActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails if the id is absent, and castView then checks the type, so ewm_scan
    // must be an ImageView. The description string names both the field and the method so that an
    // error points to them.
    view = Utils.findRequiredView(source, R.id.ewm_scan, "field 'ewmScan' and method 'onViewClicked'");
    target.ewmScan = Utils.castView(view, R.id.ewm_scan, "field 'ewmScan'", ImageView.class);
    viewEwmScan = view;
    // DebouncingOnClickListener ignores a click that follows another too closely, so a quick
    // double tap gives one onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Views with no click action are looked up and cast in one call, and no reference to them is
    // kept here.
    target.homeTopTitle = Utils.findRequiredViewAsType(source, R.id.home_top_title, "field 'homeTopTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.titleRl = Utils.findRequiredViewAsType(source, R.id.title_rl, "field 'titleRl'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.confirm, "field 'confirm' and method 'onViewClicked'");
    target.confirm = Utils.castView(view, R.id.confirm, "field 'confirm'", Button.class);
    viewConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.type, "field 'type' and method 'onViewClicked'");
    target.type = Utils.castView(view, R.id.type, "field 'type'", TextView.class);
    viewType = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // typeTv is both a click target for the picker and the text that submitMessage reads as the
    // chosen type.
    view = Utils.findRequiredView(source, R.id.type_tv, "field 'typeTv' and method 'onViewClicked'");
    target.typeTv = Utils.castView(view, R.id.type_tv, "field 'typeTv'", TextView.class);
    viewTypeTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.type_rl, "field 'typeRl' and method 'onViewClicked'");
    target.typeRl = Utils.castView(view, R.id.type_rl, "field 'typeRl'", RelativeLayout.class);
    viewTypeRl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", TextView.class);
    target.contentEt = Utils.findRequiredViewAsType(source, R.id.content_et, "field 'contentEt'", EditText.class);
    target.contentRl = Utils.findRequiredViewAsType(source, R.id.content_rl, "field 'contentRl'", RelativeLayout.class);
    target.addtional = Utils.findRequiredViewAsType(source, R.id.addtional, "field 'addtional'", TextView.class);
    target.addTv = Utils.findRequiredViewAsType(source, R.id.add_tv, "field 'addTv'", TextView.class);
    // The upload row and the preview image get listeners of their own, so either tap still reaches
    // onViewClicked after takeSuccess swaps their visibility.
    view = Utils.findRequiredView(source, R.id.click_upload_rl, "field 'clickUploadRl' and method 'onViewClicked'");
    target.clickUploadRl = Utils.castView(view, R.id.click_upload_rl, "field 'clickUploadRl'", RelativeLayout.class);
    viewClickUploadRl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.additional_pic, "field 'additionalPic' and method 'onViewClicked'");
    target.additionalPic = Utils.castView(view, R.id.additional_pic, "field 'additionalPic'", ImageView.class);
    viewAdditionalPic = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.reuplod_pic, "field 'reuplodPic' and method 'onViewClicked'");
    target.reuplodPic = Utils.castView(view, R.id.reuplod_pic, "field 'reuplodPic'", TextView.class);
    viewReuplodPic = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // addtionalRl is bound last, but each lookup is independent, so the order of lookups has no
    // effect.
    target.addtionalRl = Utils.findRequiredViewAsType(source, R.id.addtional_rl, "field 'addtionalRl'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LyCreateActivity target = this.target;
    // Guards against a second unbind: target is nulled on the next line, so a repeated call finds
    // null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields makes the activity drop its references to the views.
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

    // Each listener is removed before its kept view is released, so the views no longer call back
    // into the activity.
    viewEwmScan.setOnClickListener(null);
    viewEwmScan = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewConfirm.setOnClickListener(null);
    viewConfirm = null;
    viewType.setOnClickListener(null);
    viewType = null;
    viewTypeTv.setOnClickListener(null);
    viewTypeTv = null;
    viewTypeRl.setOnClickListener(null);
    viewTypeRl = null;
    viewClickUploadRl.setOnClickListener(null);
    viewClickUploadRl = null;
    viewAdditionalPic.setOnClickListener(null);
    viewAdditionalPic = null;
    viewReuplodPic.setOnClickListener(null);
    viewReuplodPic = null;
  }
}
