/*
 * Connects FirstPageFragment's annotated fields and click handler to the inflated views, and later
 * disconnects them. The constructor looks up each id in source, checks its type and stores it in
 * the fragment field. For the eleven clickable ids it also installs a listener that forwards to
 * onViewClicked. The four item rows and the banner are field-only. unbind undoes this exactly
 * once: it clears the fragment fields, removes each listener and drops its own view references.
 */
package com.ql.jhzzbdj.fragment;

import android.jhpj.com.R;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.youth.banner.Banner;

public class FirstPageFragment_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and cleared first in unbind; a null value marks this binding as
     * already used.
     */
    private FirstPageFragment target;

    /**
     * Each clickable view is kept here only so unbind can remove its listener after the fragment
     * field has been cleared.
     */
    private View ewmScanView;
    private View homeTopImgView;
    private View homeTopTitleView;
    private View homeFuncLl1View;
    private View homeFuncLl2View;
    private View homeFuncLl3View;
    private View homeFuncLl4View;
    private View homeFuncLl5View;
    private View homeFuncLl6View;
    private View homeFuncLl7View;
    private View homeFuncLl8View;

    /**
     * Must run on the UI thread. It throws an exception naming the field and method if an id is
     * missing from source or has the wrong type, so the layout and the annotations must change
     * together.
     */
    @UiThread
    public FirstPageFragment_ViewBinding(final FirstPageFragment target, View source) {
        this.target = target;

        View view;
        // The description text is used only in the error message when the lookup or cast fails.
        view = Utils.findRequiredView(source, R.id.ewm_scan, "field 'ewmScan' and method 'onViewClicked'");
        target.ewmScan = Utils.castView(view, R.id.ewm_scan, "field 'ewmScan'", ImageView.class);
        ewmScanView = view;
        // The listener captures the final target, not this.target, so it keeps reaching the
        // fragment until unbind removes it. DebouncingOnClickListener drops a repeat click that
        // arrives before it re-enables itself.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Wired to onViewClicked like the other clickable views, even though the fragment's switch
        // has no case for this id.
        view = Utils.findRequiredView(source, R.id.home_1_top_img, "field 'home1TopImg' and method 'onViewClicked'");
        target.home1TopImg = Utils.castView(view, R.id.home_1_top_img, "field 'home1TopImg'", ImageView.class);
        homeTopImgView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.home_top_title, "field 'homeTopTitle' and method 'onViewClicked'");
        target.homeTopTitle = Utils.castView(view, R.id.home_top_title, "field 'homeTopTitle'", TextView.class);
        homeTopTitleView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Entries 1 to 8 repeat the same three steps: find and cast into the fragment field, keep
        // the view, and forward its clicks to onViewClicked.
        view = Utils.findRequiredView(source, R.id.home_func_ll_1, "field 'homeFuncLl1' and method 'onViewClicked'");
        target.homeFuncLl1 = Utils.castView(view, R.id.home_func_ll_1, "field 'homeFuncLl1'", LinearLayout.class);
        homeFuncLl1View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.home_func_ll_2, "field 'homeFuncLl2' and method 'onViewClicked'");
        target.homeFuncLl2 = Utils.castView(view, R.id.home_func_ll_2, "field 'homeFuncLl2'", LinearLayout.class);
        homeFuncLl2View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.home_func_ll_3, "field 'homeFuncLl3' and method 'onViewClicked'");
        target.homeFuncLl3 = Utils.castView(view, R.id.home_func_ll_3, "field 'homeFuncLl3'", LinearLayout.class);
        homeFuncLl3View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.home_func_ll_4, "field 'homeFuncLl4' and method 'onViewClicked'");
        target.homeFuncLl4 = Utils.castView(view, R.id.home_func_ll_4, "field 'homeFuncLl4'", LinearLayout.class);
        homeFuncLl4View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.home_func_ll_5, "field 'homeFuncLl5' and method 'onViewClicked'");
        target.homeFuncLl5 = Utils.castView(view, R.id.home_func_ll_5, "field 'homeFuncLl5'", LinearLayout.class);
        homeFuncLl5View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.home_func_ll_6, "field 'homeFuncLl6' and method 'onViewClicked'");
        target.homeFuncLl6 = Utils.castView(view, R.id.home_func_ll_6, "field 'homeFuncLl6'", LinearLayout.class);
        homeFuncLl6View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.home_func_ll_7, "field 'homeFuncLl7' and method 'onViewClicked'");
        target.homeFuncLl7 = Utils.castView(view, R.id.home_func_ll_7, "field 'homeFuncLl7'", LinearLayout.class);
        homeFuncLl7View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.home_func_ll_8, "field 'homeFuncLl8' and method 'onViewClicked'");
        target.homeFuncLl8 = Utils.castView(view, R.id.home_func_ll_8, "field 'homeFuncLl8'", LinearLayout.class);
        homeFuncLl8View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // These rows and the banner get no listener, so no private copy is kept and unbind only
        // clears the fragment fields.
        target.homeFuncItemLl1 = Utils.findRequiredViewAsType(source, R.id.home_func_item_ll_1, "field 'homeFuncItemLl1'", LinearLayout.class);
        target.homeFuncItemLl2 = Utils.findRequiredViewAsType(source, R.id.home_func_item_ll_2, "field 'homeFuncItemLl2'", LinearLayout.class);
        target.homeFuncItemLl3 = Utils.findRequiredViewAsType(source, R.id.home_func_item_ll_3, "field 'homeFuncItemLl3'", LinearLayout.class);
        target.homeFuncItemLl4 = Utils.findRequiredViewAsType(source, R.id.home_func_item_ll_4, "field 'homeFuncItemLl4'", LinearLayout.class);
        target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        FirstPageFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before anything else, so any later call hits the check above.
        this.target = null;

        // After this, fragment code that runs late, such as a network callback reaching banner,
        // sees null instead of a detached view.
        target.ewmScan = null;
        target.home1TopImg = null;
        target.homeTopTitle = null;
        target.homeFuncLl1 = null;
        target.homeFuncLl2 = null;
        target.homeFuncLl3 = null;
        target.homeFuncLl4 = null;
        target.homeFuncLl5 = null;
        target.homeFuncLl6 = null;
        target.homeFuncLl7 = null;
        target.homeFuncLl8 = null;
        target.homeFuncItemLl1 = null;
        target.homeFuncItemLl2 = null;
        target.homeFuncItemLl3 = null;
        target.homeFuncItemLl4 = null;
        target.banner = null;

        // Each listener captured the fragment, so removing it stops views that outlive the binding
        // from still calling onViewClicked.
        ewmScanView.setOnClickListener(null);
        ewmScanView = null;
        homeTopImgView.setOnClickListener(null);
        homeTopImgView = null;
        homeTopTitleView.setOnClickListener(null);
        homeTopTitleView = null;
        homeFuncLl1View.setOnClickListener(null);
        homeFuncLl1View = null;
        homeFuncLl2View.setOnClickListener(null);
        homeFuncLl2View = null;
        homeFuncLl3View.setOnClickListener(null);
        homeFuncLl3View = null;
        homeFuncLl4View.setOnClickListener(null);
        homeFuncLl4View = null;
        homeFuncLl5View.setOnClickListener(null);
        homeFuncLl5View = null;
        homeFuncLl6View.setOnClickListener(null);
        homeFuncLl6View = null;
        homeFuncLl7View.setOnClickListener(null);
        homeFuncLl7View = null;
        homeFuncLl8View.setOnClickListener(null);
        homeFuncLl8View = null;
    }
}
