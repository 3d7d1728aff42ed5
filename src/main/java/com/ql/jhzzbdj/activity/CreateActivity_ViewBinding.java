/*
 * Connects CreateActivity's annotated fields and click handler to the views in a given root. The
 * constructor looks up each id, checks its type and assigns the field. Clickable views also get a
 * listener that forwards to onViewClicked, and are remembered in this object. unbind clears the
 * fields and detaches those listeners, and can run only once.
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

public class CreateActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null target tells unbind it already ran.
   */
  private CreateActivity target;

  /**
   * References to the eight views that got click listeners, kept only so unbind can detach them.
   */
  private View ewmScanView;
  private View backView;
  private View confirmView;
  private View typeRlView;
  private View timeView;
  private View timeRlView;
  private View timeTvView;
  private View personesTvView;

  @UiThread
  public CreateActivity_ViewBinding(CreateActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws an IllegalStateException naming this description if the id is
    // missing from the layout; castView throws when the view is not the declared class.
    view = Utils.findRequiredView(source, R.id.ewm_scan, "field 'ewmScan' and method 'onViewClicked'");
    target.ewmScan = Utils.castView(view, R.id.ewm_scan, "field 'ewmScan'", ImageView.class);
    ewmScanView = view;
    // ButterKnife's debouncing listener drops a click that comes before the previous one has been
    // handled, so quick double taps do not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views with no click binding are found and typed in one call.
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
    target.type = Utils.findRequiredViewAsType(source, R.id.type, "field 'type'", TextView.class);
    view = Utils.findRequiredView(source, R.id.type_rl, "field 'typeRl' and method 'onViewClicked'");
    target.typeRl = Utils.castView(view, R.id.type_rl, "field 'typeRl'", RelativeLayout.class);
    typeRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.titleB = Utils.findRequiredViewAsType(source, R.id.title_b, "field 'titleB'", TextView.class);
    target.titleBEt = Utils.findRequiredViewAsType(source, R.id.title_b_et, "field 'titleBEt'", EditText.class);
    target.titleBRl = Utils.findRequiredViewAsType(source, R.id.title_b_rl, "field 'titleBRl'", RelativeLayout.class);
    // R.id.time, R.id.time_rl and R.id.time_tv each get their own listener, but all go to the same
    // onViewClicked case.
    view = Utils.findRequiredView(source, R.id.time, "field 'time' and method 'onViewClicked'");
    target.time = Utils.castView(view, R.id.time, "field 'time'", TextView.class);
    timeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.time_rl, "field 'timeRl' and method 'onViewClicked'");
    target.timeRl = Utils.castView(view, R.id.time_rl, "field 'timeRl'", RelativeLayout.class);
    timeRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.addr = Utils.findRequiredViewAsType(source, R.id.addr, "field 'addr'", TextView.class);
    target.addrEt = Utils.findRequiredViewAsType(source, R.id.addr_et, "field 'addrEt'", EditText.class);
    target.addrRl = Utils.findRequiredViewAsType(source, R.id.addr_rl, "field 'addrRl'", RelativeLayout.class);
    target.persones = Utils.findRequiredViewAsType(source, R.id.persones, "field 'persones'", TextView.class);
    target.personesRl = Utils.findRequiredViewAsType(source, R.id.persones_rl, "field 'personesRl'", RelativeLayout.class);
    target.contact = Utils.findRequiredViewAsType(source, R.id.contact, "field 'contact'", TextView.class);
    target.contactEt = Utils.findRequiredViewAsType(source, R.id.contact_et, "field 'contactEt'", EditText.class);
    target.contactRl = Utils.findRequiredViewAsType(source, R.id.contact_rl, "field 'contactRl'", RelativeLayout.class);
    target.tel = Utils.findRequiredViewAsType(source, R.id.tel, "field 'tel'", TextView.class);
    target.telEt = Utils.findRequiredViewAsType(source, R.id.tel_et, "field 'telEt'", EditText.class);
    target.telRl = Utils.findRequiredViewAsType(source, R.id.tel_rl, "field 'telRl'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.time_tv, "field 'timeTv' and method 'onViewClicked'");
    target.timeTv = Utils.castView(view, R.id.time_tv, "field 'timeTv'", TextView.class);
    timeTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.persones_tv, "field 'personesTv' and method 'onViewClicked'");
    target.personesTv = Utils.castView(view, R.id.persones_tv, "field 'personesTv'", TextView.class);
    personesTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // typeTv is bound last; it is read by the handler and the drop-down, but has no click binding
    // of its own.
    target.typeTv = Utils.findRequiredViewAsType(source, R.id.type_tv, "field 'typeTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CreateActivity target = this.target;
    // A second call fails here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields releases the activity's hold on its views after unbinding.
    target.ewmScan = null;
    target.homeTopTitle = null;
    target.back = null;
    target.titleRl = null;
    target.confirm = null;
    target.type = null;
    target.typeRl = null;
    target.titleB = null;
    target.titleBEt = null;
    target.titleBRl = null;
    target.time = null;
    target.timeRl = null;
    target.addr = null;
    target.addrEt = null;
    target.addrRl = null;
    target.persones = null;
    target.personesRl = null;
    target.contact = null;
    target.contactEt = null;
    target.contactRl = null;
    target.tel = null;
    target.telEt = null;
    target.telRl = null;
    target.timeTv = null;
    target.image = null;
    target.personesTv = null;
    target.typeTv = null;

    // Removing the listeners breaks the views' references back to the activity through the
    // forwarding listeners.
    ewmScanView.setOnClickListener(null);
    ewmScanView = null;
    backView.setOnClickListener(null);
    backView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
    typeRlView.setOnClickListener(null);
    typeRlView = null;
    timeView.setOnClickListener(null);
    timeView = null;
    timeRlView.setOnClickListener(null);
    timeRlView = null;
    timeTvView.setOnClickListener(null);
    timeTvView = null;
    personesTvView.setOnClickListener(null);
    personesTvView = null;
  }
}
