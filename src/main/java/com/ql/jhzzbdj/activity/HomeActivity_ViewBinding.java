/*
 * Attaches HomeActivity's layout to its fields and click handler, and detaches them again in
 * unbind. The constructor finds each required id in source, casts it to the field's type and
 * stores it on the activity. Seven of these views (the main container, bottom bar, frame and four
 * tab rows) also get a debouncing listener that calls onViewClicked and are kept in private
 * fields. unbind may run once: it clears the target, all fifteen activity fields and then the
 * seven listeners.
 */
package com.ql.jhzzbdj.activity;

import android.jhpj.com.R;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ql.jhzzbdj.component.BottomBar;

public class HomeActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which checks it so that a second call is rejected.
   */
  private HomeActivity target;

  /**
   * The seven views that carry a click listener. They are kept so unbind can detach the listeners
   * after the activity's fields are already null.
   */
  private View mainLayoutView;
  private View bottomBarView;
  private View mainFrameworkView;
  private View homeBottomLl1View;
  private View homeBottomLl2View;
  private View homeBottomLl3View;
  private View homeBottomLl4View;

  @UiThread
  public HomeActivity_ViewBinding(final HomeActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException with this description when the id is missing
    // from source. A layout lacking any bound id therefore fails as soon as the activity binds.
    view = Utils.findRequiredView(source, R.id.main_layout, "field 'mainLayout' and method 'onViewClicked'");
    target.mainLayout = Utils.castView(view, R.id.main_layout, "field 'mainLayout'", FrameLayout.class);
    mainLayoutView = view;
    // All seven listeners forward to the one onViewClicked. The debouncing wrapper drops a click
    // that arrives while an earlier one is still pending, so a rapid double tap reaches the
    // handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bottomBar, "field 'bottomBar' and method 'onViewClicked'");
    // castView throws if the layout places a view of another type under this id.
    target.bottomBar = Utils.castView(view, R.id.bottomBar, "field 'bottomBar'", BottomBar.class);
    bottomBarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.main_framework, "field 'mainFramework' and method 'onViewClicked'");
    target.mainFramework = Utils.castView(view, R.id.main_framework, "field 'mainFramework'", RelativeLayout.class);
    mainFrameworkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The four tab rows are bound like the containers above, and their clicks are the only ones
    // onViewClicked acts on.
    view = Utils.findRequiredView(source, R.id.home_bottom_ll_1, "field 'home_bottom_ll_1' and method 'onViewClicked'");
    target.home_bottom_ll_1 = Utils.castView(view, R.id.home_bottom_ll_1, "field 'home_bottom_ll_1'", LinearLayout.class);
    homeBottomLl1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_bottom_ll_2, "field 'home_bottom_ll_2' and method 'onViewClicked'");
    target.home_bottom_ll_2 = Utils.castView(view, R.id.home_bottom_ll_2, "field 'home_bottom_ll_2'", LinearLayout.class);
    homeBottomLl2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_bottom_ll_3, "field 'home_bottom_ll_3' and method 'onViewClicked'");
    target.home_bottom_ll_3 = Utils.castView(view, R.id.home_bottom_ll_3, "field 'home_bottom_ll_3'", LinearLayout.class);
    homeBottomLl3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_bottom_ll_4, "field 'home_bottom_ll_4' and method 'onViewClicked'");
    target.home_bottom_ll_4 = Utils.castView(view, R.id.home_bottom_ll_4, "field 'home_bottom_ll_4'", LinearLayout.class);
    homeBottomLl4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Icons and labels are found and cast in one step and get no listener. updateTabStyle rewrites
    // them on every tab switch.
    target.home_bottom_image_1 = Utils.findRequiredViewAsType(source, R.id.home_bottom_image_1, "field 'home_bottom_image_1'", ImageView.class);
    target.home_bottom_image_2 = Utils.findRequiredViewAsType(source, R.id.home_bottom_image_2, "field 'home_bottom_image_2'", ImageView.class);
    target.home_bottom_image_3 = Utils.findRequiredViewAsType(source, R.id.home_bottom_image_3, "field 'home_bottom_image_3'", ImageView.class);
    target.home_bottom_image_4 = Utils.findRequiredViewAsType(source, R.id.home_bottom_image_4, "field 'home_bottom_image_4'", ImageView.class);
    target.home_bottom_tv_1 = Utils.findRequiredViewAsType(source, R.id.home_bottom_tv_1, "field 'home_bottom_tv_1'", TextView.class);
    target.home_bottom_tv_2 = Utils.findRequiredViewAsType(source, R.id.home_bottom_tv_2, "field 'home_bottom_tv_2'", TextView.class);
    target.home_bottom_tv_3 = Utils.findRequiredViewAsType(source, R.id.home_bottom_tv_3, "field 'home_bottom_tv_3'", TextView.class);
    target.home_bottom_tv_4 = Utils.findRequiredViewAsType(source, R.id.home_bottom_tv_4, "field 'home_bottom_tv_4'", TextView.class);
  }

  /**
   * Clears the target reference first, so a second call throws. Then it nulls every bound field on
   * the activity and finally detaches each listener.
   */
  @Override
  @CallSuper
  public void unbind() {
    HomeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mainLayout = null;
    target.bottomBar = null;
    target.mainFramework = null;
    target.home_bottom_ll_1 = null;
    target.home_bottom_ll_2 = null;
    target.home_bottom_ll_3 = null;
    target.home_bottom_ll_4 = null;
    target.home_bottom_image_1 = null;
    target.home_bottom_image_2 = null;
    target.home_bottom_image_3 = null;
    target.home_bottom_image_4 = null;
    target.home_bottom_tv_1 = null;
    target.home_bottom_tv_2 = null;
    target.home_bottom_tv_3 = null;
    target.home_bottom_tv_4 = null;

    // Setting the listener to null drops the anonymous listener that holds target, so the views no
    // longer keep the activity reachable.
    mainLayoutView.setOnClickListener(null);
    mainLayoutView = null;
    bottomBarView.setOnClickListener(null);
    bottomBarView = null;
    mainFrameworkView.setOnClickListener(null);
    mainFrameworkView = null;
    homeBottomLl1View.setOnClickListener(null);
    homeBottomLl1View = null;
    homeBottomLl2View.setOnClickListener(null);
    homeBottomLl2View = null;
    homeBottomLl3View.setOnClickListener(null);
    homeBottomLl3View = null;
    homeBottomLl4View.setOnClickListener(null);
    homeBottomLl4View = null;
  }
}
