/*
 * Connects an HljcListActivity's view fields to views found under a given root view, routes clicks
 * on three of them to its onViewClicked, and undoes all of this in unbind. The constructor runs
 * once per target. After that, unbind may run only once, because it nulls the target and throws on
 * a second call. The three clickable views are also kept here, not only on the target, so their
 * listeners can still be removed after the target's fields are cleared.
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

public class HljcListActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; a null value means the bindings are already gone.
   */
  private HljcListActivity target;
  /**
   * Held only so unbind can detach the click listener after target.back has been nulled.
   */
  private View backView;
  private View officeNameView;
  private View timeSelectView;

  @UiThread
  public HljcListActivity_ViewBinding(final HljcListActivity target, View source) {
    // Storing the target first is what lets unbind detect a repeated call.
    this.target = target;

    target.homeTopTitle = Utils.findRequiredViewAsType(source, R.id.home_top_title, "field 'homeTopTitle'", TextView.class);
    View view;
    // One lookup serves both the field and the click listener. If the id is missing, ButterKnife
    // throws, and the quoted description names the field and method that needed it.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    backView = view;
    // ButterKnife's debouncing listener ignores further clicks until its reset runs on the next
    // main-thread pass, so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.titleRl = Utils.findRequiredViewAsType(source, R.id.title_rl, "field 'titleRl'", RelativeLayout.class);
    target.noContentTv = Utils.findRequiredViewAsType(source, R.id.no_content_tv, "field 'noContentTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.office_name, "field 'officeName' and method 'onViewClicked'");
    target.officeName = Utils.castView(view, R.id.office_name, "field 'officeName'", TextView.class);
    officeNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.time_select, "field 'timeSelect' and method 'onViewClicked'");
    target.timeSelect = Utils.castView(view, R.id.time_select, "field 'timeSelect'", TextView.class);
    timeSelectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.topRl = Utils.findRequiredViewAsType(source, R.id.topRl, "field 'topRl'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HljcListActivity target = this.target;
    // Nulling the target before the field resets makes any later call fail here instead of
    // touching a released activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.homeTopTitle = null;
    target.back = null;
    target.titleRl = null;
    target.noContentTv = null;
    target.officeName = null;
    target.timeSelect = null;
    target.topRl = null;

    // Listeners are detached through the saved views because the matching target fields were
    // already set to null above.
    backView.setOnClickListener(null);
    backView = null;
    officeNameView.setOnClickListener(null);
    officeNameView = null;
    timeSelectView.setOnClickListener(null);
    timeSelectView = null;
  }
}
