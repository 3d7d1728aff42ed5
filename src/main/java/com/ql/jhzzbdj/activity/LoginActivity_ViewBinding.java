/*
 * Connects LoginActivity's annotated fields to the views in its layout and sends clicks on the
 * login and forgot-password views to onViewClicked. The constructor fills every field from the
 * source view and fails if a required view is missing or has the wrong type. It keeps the two
 * clickable views so that unbind can detach their listeners. unbind clears the fields and
 * listeners once, and a second call throws.
 */
package com.ql.jhzzbdj.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import android.jhpj.com.R;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class LoginActivity_ViewBinding implements Unbinder {
    /**
     * Held until unbind, which sets it to null; that null is how a repeated unbind is detected.
     */
    private LoginActivity target;

    /**
     * Kept so unbind can remove the click listeners without looking the views up again.
     */
    private View forgotPasswordView;
    private View loginView;

    @UiThread
    public LoginActivity_ViewBinding(LoginActivity target, View source) {
        this.target = target;

        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", ImageView.class);
        target.recordPassword = Utils.findRequiredViewAsType(source, android.jhpj.com.R.id.record_password, "field 'recordPassword'", CheckBox.class);
        // Each clickable view is found as a plain View and then cast, so the same reference serves
        // both the field and the listener.
        View view;
        view = Utils.findRequiredView(source, android.jhpj.com.R.id.forgot_password, "field 'forgotPassword' and method 'onViewClicked'");
        target.forgotPassword = Utils.castView(view, android.jhpj.com.R.id.forgot_password, "field 'forgotPassword'", TextView.class);
        forgotPasswordView = view;
        // DebouncingOnClickListener ignores further clicks until it re-enables itself on the next
        // main-loop pass, which limits rapid repeated clicks.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.pdRl = Utils.findRequiredViewAsType(source, android.jhpj.com.R.id.pd_rl, "field 'pdRl'", RelativeLayout.class);
        view = Utils.findRequiredView(source, android.jhpj.com.R.id.login, "field 'login' and method 'onViewClicked'");
        target.login = Utils.castView(view, android.jhpj.com.R.id.login, "field 'login'", TextView.class);
        loginView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.etName = Utils.findRequiredViewAsType(source, android.jhpj.com.R.id.et_name, "field 'etName'", EditText.class);
        target.etPassword = Utils.findRequiredViewAsType(source, android.jhpj.com.R.id.et_password, "field 'etPassword'", EditText.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        LoginActivity target = this.target;
        // Clearing target before the field work makes any later unbind throw instead of running
        // twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.title = null;
        target.recordPassword = null;
        target.forgotPassword = null;
        target.pdRl = null;
        target.login = null;
        target.etName = null;
        target.etPassword = null;

        // The listeners are removed so the views no longer hold references back to the activity.
        forgotPasswordView.setOnClickListener(null);
        forgotPasswordView = null;
        loginView.setOnClickListener(null);
        loginView = null;
    }
}
