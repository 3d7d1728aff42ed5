/*
 * Binds the views of ZuZhiHuoDongActivity's layout to that activity and later releases them. The
 * constructor looks up each id in source, casts the view to the widget type of the matching target
 * field and stores it there. For every view except addtionalTitle and addTv it also attaches a
 * debouncing listener that forwards the tap to target.onViewClicked. Each clickable view is kept
 * in a private field here as well, so unbind can remove its listener after the target fields are
 * cleared. unbind works once, and a second call throws.
 */
package com.ql.jhzzbdj.activity;

import android.jhpj.com.R;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ZuZhiHuoDongActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared first in unbind; a null here is the marker that a repeated
   * unbind checks for.
   */
  private ZuZhiHuoDongActivity target;

  /**
   * Each of these fields holds the same View that is stored in a target field, but typed as plain
   * View and owned by this binding, so unbind can still detach the listener after nulling the
   * target side.
   */
  private View viewEwmScan;

  private View viewHomeTopTitle;

  private View viewBack;

  private View viewTitleRl;

  private View viewTitleTip;

  private View viewTypeTab;

  private View viewTypeValue;

  private View viewTypeRl;

  private View viewTimeTab;

  private View viewTimeValue;

  private View viewTimeRl;

  private View viewAddrTab;

  private View viewAddrValue;

  private View viewAddrRl;

  private View viewContactTab;

  private View viewContactValue;

  private View viewContactRl;

  private View viewTelTab;

  private View viewTelValue;

  private View viewTelRl;

  private View viewPersonesTab;

  private View viewPersonesRightArrow;

  private View viewPersonesValue;

  private View viewPersonesRl;

  private View viewSignTab;

  private View viewSignRightArrow;

  private View viewSignRl;

  private View viewContentLl;

  private View viewStart;

  private View viewSignOutTab;

  private View viewSignOutRightArrow;

  private View viewSignOutRl;

  private View viewClickUploadRl;

  private View viewAdditionalPic;

  private View viewUploadRl;

  private View viewReuplodPic;

  /**
   * Must run on the UI thread with a source that contains every id used below. The first missing
   * id or wrong widget type ends the constructor with an exception, and fields assigned before
   * that point stay set.
   */
  @UiThread
  public ZuZhiHuoDongActivity_ViewBinding(ZuZhiHuoDongActivity target, View source) {
    this.target = target;

    // One local is reused for every lookup; each block overwrites it, so it only holds the view of
    // the block being run.
    View view;
    // findRequiredView throws IllegalStateException when the id is absent; the quoted text is used
    // only to build that message and names both the field and the handler.
    view = Utils.findRequiredView(source, R.id.ewm_scan, "field 'ewmScan' and method 'onViewClicked'");
    // castView checks the found view against ImageView and throws with the same description if the
    // layout holds another widget type under this id.
    target.ewmScan = Utils.castView(view, R.id.ewm_scan, "field 'ewmScan'", ImageView.class);
    viewEwmScan = view;
    // DebouncingOnClickListener shares one static enabled flag across all its instances. After a
    // click it disables every such listener until a re-enable posted to the main thread runs, so a
    // fast double tap, even across two of these views, reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every listener in this constructor calls the same onViewClicked with the tapped View, so
        // the activity has to tell views apart itself, for example by v.getId().
        target.onViewClicked(v);
      }
    });
    // setOnClickListener also marks a view clickable, so this TextView takes taps even if the
    // layout did not declare it clickable.
    view = Utils.findRequiredView(source, R.id.home_top_title, "field 'homeTopTitle' and method 'onViewClicked'");
    target.homeTopTitle = Utils.castView(view, R.id.home_top_title, "field 'homeTopTitle'", TextView.class);
    viewHomeTopTitle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // back is bound as an ImageView and only its click is forwarded; any closing of the screen is
    // left to onViewClicked.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // title_rl is a RelativeLayout with its own listener; if a clickable view such as title_tip
    // sits inside it, a tap there is taken by the inner view and the container's click does not
    // fire.
    view = Utils.findRequiredView(source, R.id.title_rl, "field 'titleRl' and method 'onViewClicked'");
    target.titleRl = Utils.castView(view, R.id.title_rl, "field 'titleRl'", RelativeLayout.class);
    viewTitleRl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Lookups run in the order written, so a layout missing both title_rl and title_tip reports
    // title_rl in the exception.
    view = Utils.findRequiredView(source, R.id.title_tip, "field 'titleTip' and method 'onViewClicked'");
    target.titleTip = Utils.castView(view, R.id.title_tip, "field 'titleTip'", TextView.class);
    viewTitleTip = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The type, time, addr, contact and tel rows each bind a tab, a value and an rl view, and all
    // three of a row forward to onViewClicked, which gets whichever one took the tap.
    view = Utils.findRequiredView(source, R.id.type_tab, "field 'typeTab' and method 'onViewClicked'");
    target.typeTab = Utils.castView(view, R.id.type_tab, "field 'typeTab'", TextView.class);
    viewTypeTab = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.type_value, "field 'typeValue' and method 'onViewClicked'");
    target.typeValue = Utils.castView(view, R.id.type_value, "field 'typeValue'", TextView.class);
    viewTypeValue = view;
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
    view = Utils.findRequiredView(source, R.id.time_tab, "field 'timeTab' and method 'onViewClicked'");
    target.timeTab = Utils.castView(view, R.id.time_tab, "field 'timeTab'", TextView.class);
    viewTimeTab = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.time_value, "field 'timeValue' and method 'onViewClicked'");
    target.timeValue = Utils.castView(view, R.id.time_value, "field 'timeValue'", TextView.class);
    viewTimeValue = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.time_rl, "field 'timeRl' and method 'onViewClicked'");
    target.timeRl = Utils.castView(view, R.id.time_rl, "field 'timeRl'", RelativeLayout.class);
    viewTimeRl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.addr_tab, "field 'addrTab' and method 'onViewClicked'");
    target.addrTab = Utils.castView(view, R.id.addr_tab, "field 'addrTab'", TextView.class);
    viewAddrTab = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.addr_value, "field 'addrValue' and method 'onViewClicked'");
    target.addrValue = Utils.castView(view, R.id.addr_value, "field 'addrValue'", TextView.class);
    viewAddrValue = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.addr_rl, "field 'addrRl' and method 'onViewClicked'");
    target.addrRl = Utils.castView(view, R.id.addr_rl, "field 'addrRl'", RelativeLayout.class);
    viewAddrRl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.contact_tab, "field 'contactTab' and method 'onViewClicked'");
    target.contactTab = Utils.castView(view, R.id.contact_tab, "field 'contactTab'", TextView.class);
    viewContactTab = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.contact_value, "field 'contactValue' and method 'onViewClicked'");
    target.contactValue = Utils.castView(view, R.id.contact_value, "field 'contactValue'", TextView.class);
    viewContactValue = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.contact_rl, "field 'contactRl' and method 'onViewClicked'");
    target.contactRl = Utils.castView(view, R.id.contact_rl, "field 'contactRl'", RelativeLayout.class);
    viewContactRl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tel_tab, "field 'telTab' and method 'onViewClicked'");
    target.telTab = Utils.castView(view, R.id.tel_tab, "field 'telTab'", TextView.class);
    viewTelTab = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tel_value, "field 'telValue' and method 'onViewClicked'");
    target.telValue = Utils.castView(view, R.id.tel_value, "field 'telValue'", TextView.class);
    viewTelValue = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tel_rl, "field 'telRl' and method 'onViewClicked'");
    target.telRl = Utils.castView(view, R.id.tel_rl, "field 'telRl'", RelativeLayout.class);
    viewTelRl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The persones row adds an ImageView arrow, making four bindings; the sign and sign_out rows
    // below use tab, arrow and rl with no value view.
    view = Utils.findRequiredView(source, R.id.persones_tab, "field 'personesTab' and method 'onViewClicked'");
    target.personesTab = Utils.castView(view, R.id.persones_tab, "field 'personesTab'", TextView.class);
    viewPersonesTab = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.persones_right_arrow, "field 'personesRightArrow' and method 'onViewClicked'");
    target.personesRightArrow = Utils.castView(view, R.id.persones_right_arrow, "field 'personesRightArrow'", ImageView.class);
    viewPersonesRightArrow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.persones_value, "field 'personesValue' and method 'onViewClicked'");
    target.personesValue = Utils.castView(view, R.id.persones_value, "field 'personesValue'", TextView.class);
    viewPersonesValue = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // persones_right_arrow and persones_rl reach onViewClicked as different View objects, so a
    // handler that checks one id does not catch taps on the other.
    view = Utils.findRequiredView(source, R.id.persones_rl, "field 'personesRl' and method 'onViewClicked'");
    target.personesRl = Utils.castView(view, R.id.persones_rl, "field 'personesRl'", RelativeLayout.class);
    viewPersonesRl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.sign_tab, "field 'signTab' and method 'onViewClicked'");
    target.signTab = Utils.castView(view, R.id.sign_tab, "field 'signTab'", TextView.class);
    viewSignTab = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.sign_right_arrow, "field 'signRightArrow' and method 'onViewClicked'");
    target.signRightArrow = Utils.castView(view, R.id.sign_right_arrow, "field 'signRightArrow'", ImageView.class);
    viewSignRightArrow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.sign_rl, "field 'signRl' and method 'onViewClicked'");
    target.signRl = Utils.castView(view, R.id.sign_rl, "field 'signRl'", RelativeLayout.class);
    viewSignRl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // content_ll is a LinearLayout with its own listener, so taps on its area that no clickable
    // child takes are also forwarded.
    view = Utils.findRequiredView(source, R.id.content_ll, "field 'contentLl' and method 'onViewClicked'");
    target.contentLl = Utils.castView(view, R.id.content_ll, "field 'contentLl'", LinearLayout.class);
    viewContentLl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // start is bound as a Button; its clicks pass through the same shared debounce as the other
    // views.
    view = Utils.findRequiredView(source, R.id.start, "field 'start' and method 'onViewClicked'");
    target.start = Utils.castView(view, R.id.start, "field 'start'", Button.class);
    viewStart = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The sign_out row mirrors the sign row with its own ids, so onViewClicked receives distinct
    // views for sign and sign-out taps.
    view = Utils.findRequiredView(source, R.id.sign_out_tab, "field 'signOutTab' and method 'onViewClicked'");
    target.signOutTab = Utils.castView(view, R.id.sign_out_tab, "field 'signOutTab'", TextView.class);
    viewSignOutTab = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.sign_out_right_arrow, "field 'signOutRightArrow' and method 'onViewClicked'");
    target.signOutRightArrow = Utils.castView(view, R.id.sign_out_right_arrow, "field 'signOutRightArrow'", ImageView.class);
    viewSignOutRightArrow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.sign_out_rl, "field 'signOutRl' and method 'onViewClicked'");
    target.signOutRl = Utils.castView(view, R.id.sign_out_rl, "field 'signOutRl'", RelativeLayout.class);
    viewSignOutRl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // addtionalTitle and addTv use findRequiredViewAsType, which looks up and casts in one step.
    // They get no listener and no private field, so unbind only clears their target fields.
    target.addtionalTitle = Utils.findRequiredViewAsType(source, R.id.addtional_title, "field 'addtionalTitle'", TextView.class);
    target.addTv = Utils.findRequiredViewAsType(source, R.id.add_tv, "field 'addTv'", TextView.class);
    // click_upload_rl, additional_pic, upload_rl and reuplod_pic each forward clicks;
    // additional_pic is the only ImageView among them.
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
    view = Utils.findRequiredView(source, R.id.upload_rl, "field 'uploadRl' and method 'onViewClicked'");
    target.uploadRl = Utils.castView(view, R.id.upload_rl, "field 'uploadRl'", RelativeLayout.class);
    viewUploadRl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // reuplod_pic is the last lookup, so the constructor returns with all bindings complete only
    // once this id is found as a TextView.
    view = Utils.findRequiredView(source, R.id.reuplod_pic, "field 'reuplodPic' and method 'onViewClicked'");
    target.reuplodPic = Utils.castView(view, R.id.reuplod_pic, "field 'reuplodPic'", TextView.class);
    viewReuplodPic = view;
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
    // The target is copied into a local before the field is cleared, because the nulling below
    // still needs the activity.
    ZuZhiHuoDongActivity target = this.target;
    // A binding can be released once; a second call finds target null and throws instead of
    // touching the views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every field the constructor set drops the activity's references to the bound views,
    // so later reads in the activity see null.
    target.ewmScan = null;
    target.homeTopTitle = null;
    target.back = null;
    target.titleRl = null;
    target.titleTip = null;
    target.typeTab = null;
    target.typeValue = null;
    target.typeRl = null;
    target.timeTab = null;
    target.timeValue = null;
    target.timeRl = null;
    target.addrTab = null;
    target.addrValue = null;
    target.addrRl = null;
    target.contactTab = null;
    target.contactValue = null;
    target.contactRl = null;
    target.telTab = null;
    target.telValue = null;
    target.telRl = null;
    target.personesTab = null;
    target.personesRightArrow = null;
    target.personesValue = null;
    target.personesRl = null;
    target.signTab = null;
    target.signRightArrow = null;
    target.signRl = null;
    target.contentLl = null;
    target.start = null;
    target.signOutTab = null;
    target.signOutRightArrow = null;
    target.signOutRl = null;
    target.addtionalTitle = null;
    target.addTv = null;
    target.clickUploadRl = null;
    target.additionalPic = null;
    target.uploadRl = null;
    target.reuplodPic = null;

    // Each anonymous listener captured the activity, so removing it breaks the path from a view
    // back to the activity.
    viewEwmScan.setOnClickListener(null);
    // Each private field is nulled right after its listener is removed, so the binding keeps no
    // view either.
    viewEwmScan = null;
    viewHomeTopTitle.setOnClickListener(null);
    viewHomeTopTitle = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewTitleRl.setOnClickListener(null);
    viewTitleRl = null;
    viewTitleTip.setOnClickListener(null);
    viewTitleTip = null;
    viewTypeTab.setOnClickListener(null);
    viewTypeTab = null;
    viewTypeValue.setOnClickListener(null);
    viewTypeValue = null;
    viewTypeRl.setOnClickListener(null);
    viewTypeRl = null;
    viewTimeTab.setOnClickListener(null);
    viewTimeTab = null;
    viewTimeValue.setOnClickListener(null);
    viewTimeValue = null;
    viewTimeRl.setOnClickListener(null);
    viewTimeRl = null;
    viewAddrTab.setOnClickListener(null);
    viewAddrTab = null;
    viewAddrValue.setOnClickListener(null);
    viewAddrValue = null;
    viewAddrRl.setOnClickListener(null);
    viewAddrRl = null;
    viewContactTab.setOnClickListener(null);
    viewContactTab = null;
    viewContactValue.setOnClickListener(null);
    viewContactValue = null;
    viewContactRl.setOnClickListener(null);
    viewContactRl = null;
    viewTelTab.setOnClickListener(null);
    viewTelTab = null;
    viewTelValue.setOnClickListener(null);
    viewTelValue = null;
    viewTelRl.setOnClickListener(null);
    viewTelRl = null;
    viewPersonesTab.setOnClickListener(null);
    viewPersonesTab = null;
    viewPersonesRightArrow.setOnClickListener(null);
    viewPersonesRightArrow = null;
    viewPersonesValue.setOnClickListener(null);
    viewPersonesValue = null;
    viewPersonesRl.setOnClickListener(null);
    viewPersonesRl = null;
    viewSignTab.setOnClickListener(null);
    viewSignTab = null;
    viewSignRightArrow.setOnClickListener(null);
    viewSignRightArrow = null;
    viewSignRl.setOnClickListener(null);
    viewSignRl = null;
    viewContentLl.setOnClickListener(null);
    viewContentLl = null;
    viewStart.setOnClickListener(null);
    viewStart = null;
    viewSignOutTab.setOnClickListener(null);
    viewSignOutTab = null;
    viewSignOutRightArrow.setOnClickListener(null);
    viewSignOutRightArrow = null;
    viewSignOutRl.setOnClickListener(null);
    viewSignOutRl = null;
    viewClickUploadRl.setOnClickListener(null);
    viewClickUploadRl = null;
    viewAdditionalPic.setOnClickListener(null);
    viewAdditionalPic = null;
    viewUploadRl.setOnClickListener(null);
    viewUploadRl = null;
    viewReuplodPic.setOnClickListener(null);
    // After this last pair, neither the binding nor the activity fields refer to any bound view.
    viewReuplodPic = null;
  }
}
