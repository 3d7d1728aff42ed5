/*
 * Connects ForthPageFragment's annotated fields and click handler to the views in its layout. The
 * constructor looks up each id in source, casts it to the field's type and assigns it to the
 * fragment. The scan row and the avatar also get debounced click listeners, and both forward to
 * onViewClicked. unbind reverses all of this, and clearing target marks the binding as used.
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

import de.hdodenhof.circleimageview.CircleImageView;

public class ForthPageFragment_ViewBinding implements Unbinder {
  /**
   * Null after unbind; that null is what makes a second unbind throw.
   */
  private ForthPageFragment target;

  /**
   * Kept only so unbind can remove its click listener.
   */
  private View scanEwmRlView;

  private View imageLogoView;

  @UiThread
  public ForthPageFragment_ViewBinding(final ForthPageFragment target, View source) {
    this.target = target;

    View view;
    target.ewmScan = Utils.findRequiredViewAsType(source, R.id.ewm_scan, "field 'ewmScan'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.scan_ewm_rl, "field 'scanEwmRl' and method 'onViewClicked'");
    target.scanEwmRl = Utils.castView(view, R.id.scan_ewm_rl, "field 'scanEwmRl'", RelativeLayout.class);
    scanEwmRlView = view;
    // A debounced listener drops repeated clicks that arrive in quick succession, so one tap
    // cannot start two scans or open two popups.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.dangling = Utils.findRequiredViewAsType(source, R.id.dangling, "field 'dangling'", TextView.class);
    target.nameTitle = Utils.findRequiredViewAsType(source, R.id.name_title, "field 'nameTitle'", TextView.class);
    target.nameVallue = Utils.findRequiredViewAsType(source, R.id.name_vallue, "field 'nameVallue'", TextView.class);
    target.telTitle = Utils.findRequiredViewAsType(source, R.id.tel_title, "field 'telTitle'", TextView.class);
    target.telVallue = Utils.findRequiredViewAsType(source, R.id.tel_vallue, "field 'telVallue'", TextView.class);
    target.addrTitle = Utils.findRequiredViewAsType(source, R.id.addr_title, "field 'addrTitle'", TextView.class);
    target.addrVallue = Utils.findRequiredViewAsType(source, R.id.addr_vallue, "field 'addrVallue'", TextView.class);
    target.jiguanTitle = Utils.findRequiredViewAsType(source, R.id.jiguan_title, "field 'jiguanTitle'", TextView.class);
    target.jiguanVallue = Utils.findRequiredViewAsType(source, R.id.jiguan_vallue, "field 'jiguanVallue'", TextView.class);
    target.orgTitle = Utils.findRequiredViewAsType(source, R.id.org_title, "field 'orgTitle'", TextView.class);
    target.orgVallue = Utils.findRequiredViewAsType(source, R.id.org_vallue, "field 'orgVallue'", TextView.class);
    target.orgAddrTitle = Utils.findRequiredViewAsType(source, R.id.org_addr_title, "field 'orgAddrTitle'", TextView.class);
    target.orgAddrVallue = Utils.findRequiredViewAsType(source, R.id.org_addr_vallue, "field 'orgAddrVallue'", TextView.class);
    view = Utils.findRequiredView(source, R.id.image_logo, "field 'imageLogo' and method 'onViewClicked'");
    target.imageLogo = Utils.castView(view, R.id.image_logo, "field 'imageLogo'", CircleImageView.class);
    imageLogoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.versionCode = Utils.findRequiredViewAsType(source, R.id.version_code, "field 'versionCode'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ForthPageFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ewmScan = null;
    target.scanEwmRl = null;
    target.name = null;
    target.dangling = null;
    target.nameTitle = null;
    target.nameVallue = null;
    target.telTitle = null;
    target.telVallue = null;
    target.addrTitle = null;
    target.addrVallue = null;
    target.jiguanTitle = null;
    target.jiguanVallue = null;
    target.orgTitle = null;
    target.orgVallue = null;
    target.orgAddrTitle = null;
    target.orgAddrVallue = null;
    target.imageLogo = null;
    target.versionCode = null;

    // Detaching the listeners stops them from keeping the fragment reachable through views that
    // may still exist.
    scanEwmRlView.setOnClickListener(null);
    scanEwmRlView = null;
    imageLogoView.setOnClickListener(null);
    imageLogoView = null;
  }
}
