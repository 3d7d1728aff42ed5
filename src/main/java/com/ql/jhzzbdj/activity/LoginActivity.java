/*
 * Signs a user in from a name and password form: a click on the login view runs attemptLogin,
 * which checks both fields, posts them as a form to the login endpoint on an IO thread and handles
 * the JSON reply on the main thread. On success it saves or clears the remembered credentials
 * depending on the checkbox, copies the returned user profile into shared preferences, opens
 * HomeActivity and finishes itself. onResume fills the fields from those remembered credentials on
 * the next visit. Views must be bound in onCreate before any of this runs.
 */
package com.ql.jhzzbdj.activity;

import android.content.Intent;
import android.jhpj.com.R;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import rx.Subscriber;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.ql.jhzzbdj.api.ApiClient;
import com.ql.jhzzbdj.data.Constant;
import com.ql.jhzzbdj.data.LoginResultData;
import com.ql.jhzzbdj.data.UserData;
import com.ql.jhzzbdj.util.SpUtils;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

public class LoginActivity extends QrSignActivity {

    @BindView(R.id.title)
    ImageView title;
    @BindView(R.id.record_password)
    CheckBox recordPassword;
    @BindView(R.id.forgot_password)
    TextView forgotPassword;
    @BindView(R.id.pd_rl)
    RelativeLayout pdRl;
    @BindView(R.id.login)
    TextView login;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_password)
    EditText etPassword;

    /**
     * The empty-field checks return before showLoading, so no loading indicator is left showing
     * when validation fails; only a zero-length string counts as empty, so a name made of spaces
     * is sent as it is.
     */
    protected void attemptLogin() {
        // Both values are final because the anonymous subscriber reads them later, when it saves
        // the remembered credentials.
        final String password = etPassword.getText().toString();
        final String user_name = etName.getText().toString();
        if (user_name.isEmpty()) {
            Toast.makeText(getApplication(), getResources().getText(R.string.name_cannot_be_empty), Toast.LENGTH_LONG).show();
            return;
        }

        if (password.isEmpty()) {
            Toast.makeText(getApplication(), getResources().getText(R.string.password_cannot_be_empty), Toast.LENGTH_LONG).show();
            return;
        }

        showLoading();

        // loginName and userPassword are the form field names posted to Constant.API_LOGIN.
        Map<String, String> hashMap = new HashMap<>();
        hashMap.put("loginName", user_name);
        hashMap.put("userPassword", password);
        // subscribeOn runs the request off the main thread, and observeOn brings the callbacks
        // back to it, which the toasts, preference writes and startActivity need.
        ApiClient.postForm(Constant.API_LOGIN, hashMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber() {
            @Override
            public void onCompleted() {

            }

            // Network or parsing failures end here, and hideLoading is called so the indicator
            // does not stay up.
            @Override
            public void onError(Throwable e) {
                Toast.makeText(getApplicationContext(), getResources().getText(R.string.login_failed), Toast.LENGTH_LONG).show();
                hideLoading();
            }

            @Override
            public void onNext(Object o) {
                hideLoading();
                // The emitted Object is cast to JsonObject, so the stream is expected to emit Gson
                // trees; the tree is turned back into text and parsed into LoginResultData through
                // a TypeToken.
                JsonObject response = (JsonObject) o;

                Gson gson = new Gson();
                com.google.gson.reflect.TypeToken<LoginResultData> typeToken = new com.google.gson.reflect.TypeToken<LoginResultData>() {
                };
                Type type = typeToken.getType();
                LoginResultData loginResultData = gson.fromJson(response.toString(), type);

                // Success means the msg field equals Constant.HTTP_SUCCESS, ignoring case; any
                // other message shows the failure toast and leaves the user on this screen.
                if (loginResultData != null && loginResultData.getMsg().equalsIgnoreCase(Constant.HTTP_SUCCESS)) {
                    Toast.makeText(getApplicationContext(), getResources().getText(R.string.login_success), Toast.LENGTH_LONG).show();
                    // When the box is ticked, name and password are stored under SP_USERNAME and
                    // SP_PASSWORD for onResume to prefill; when it is not ticked, both are removed
                    // so the next visit shows empty fields.
                    if (recordPassword.isChecked()) {
                        SpUtils.putString(getApplicationContext(), Constant.SP_USERNAME, user_name);
                        SpUtils.putString(getApplicationContext(), Constant.SP_PASSWORD, password);
                    } else {
                        SpUtils.remove(getApplicationContext(), Constant.SP_USERNAME);
                        SpUtils.remove(getApplicationContext(), Constant.SP_PASSWORD);
                    }
                    // The profile fields are copied into preferences under the SP_UI_* keys so
                    // other screens can read them after this activity finishes.
                    UserData user = loginResultData.getUser();
                    SpUtils.putString(getApplicationContext(), Constant.SP_UI_OFFICE_ID, loginResultData.getOfficeId());
                    SpUtils.putString(getApplicationContext(), Constant.SP_UI_MOBILE, user.getMobile());
                    SpUtils.putString(getApplicationContext(), Constant.SP_UI_ID, user.getId());
                    SpUtils.putString(getApplicationContext(), Constant.SP_UI_IS_ADMIN, user.getAdmin());
                    SpUtils.putString(getApplicationContext(), Constant.SP_UI_USER_NATIVE_PLACE, user.getUserNativePlace());
                    SpUtils.putString(getApplicationContext(), Constant.SP_UI_OFFICE_NAME, user.getOfficeName());
                    SpUtils.putString(getApplicationContext(), Constant.SP_UI_PHOTO, user.getPhoto());
                    SpUtils.putString(getApplicationContext(), Constant.SP_UI_PARTY_STANDING, user.getPartyStanding());
                    SpUtils.putString(getApplicationContext(), Constant.SP_UI_NAME, user.getName());
                    SpUtils.putString(getApplicationContext(), Constant.SP_UI_USER_ADDR, user.getUserAddress());
                    SpUtils.putString(getApplicationContext(), Constant.SP_UI_IS_ADMIN, loginResultData.getUser().getAdmin());
                    Intent intent = new Intent(LoginActivity.this, HomeActivity.class);
                    startActivity(intent);
                    // finish takes the login screen off the back stack, so Back from HomeActivity
                    // does not return here.
                    finish();
                } else {
                    Toast.makeText(getApplicationContext(), getResources().getText(R.string.login_failed), Toast.LENGTH_LONG).show();
                }
            }
        });

    }

    /**
     * ButterKnife.bind must come after setContentView, because it looks up the views in the
     * inflated layout and assigns the annotated fields.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The checkbox is only ticked when both name and password were stored
        boolean remembered = true;
        // A value comes back null or empty when nothing was stored, and both cases count as not
        // remembered.
        String user_name = SpUtils.getString(getApplication(), Constant.SP_USERNAME);
        String pass_word = SpUtils.getString(getApplication(), Constant.SP_PASSWORD);

        if (user_name != null && !user_name.isEmpty()) {
            etName.setText(user_name);
        } else {
            remembered = false;
        }

        if (pass_word != null && !pass_word.isEmpty()) {
            etPassword.setText(pass_word);
        } else {
            remembered = false;
        }

        // The checkbox is only ever set to checked here and never cleared, so it keeps its current
        // state when either credential is missing.
        if (remembered) {
            recordPassword.setChecked(remembered);
        }
    }

    /**
     * One handler serves both clickable views, which the binding class wires to it; the view id
     * chooses the action, and the forgot-password view only shows a short toast.
     */
    @OnClick({R.id.login, R.id.forgot_password})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.forgot_password:
                Toast.makeText(this, "正在开发中", Toast.LENGTH_SHORT).show();
                break;
            case R.id.login:
                attemptLogin();
                break;
        }
    }
}
