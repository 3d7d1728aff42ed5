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

    protected void attemptLogin() {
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

        Map<String, String> hashMap = new HashMap<>();
        hashMap.put("loginName", user_name);
        hashMap.put("userPassword", password);
        ApiClient.postForm("jhzzbdj/index/hd/doLogin", hashMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                Toast.makeText(getApplicationContext(), getResources().getText(R.string.login_failed), Toast.LENGTH_LONG).show();
                hideLoading();
            }

            @Override
            public void onNext(Object o) {
                hideLoading();
                JsonObject array = (JsonObject) o;

                Gson gson = new Gson();
                com.google.gson.reflect.TypeToken<LoginResultData> json = new com.google.gson.reflect.TypeToken<LoginResultData>() {
                };
                Type type = json.getType();
                LoginResultData loginResultData = gson.fromJson(array.toString(), type);

                if (loginResultData != null && loginResultData.getMsg().equalsIgnoreCase("success")) {
                    Toast.makeText(getApplicationContext(), getResources().getText(R.string.login_success), Toast.LENGTH_LONG).show();
                    if (recordPassword.isChecked()) {
                        SpUtils.putString(getApplicationContext(), "sp_user_name", user_name);
                        SpUtils.putString(getApplicationContext(), "sp_pass_word", password);
                    } else {
                        SpUtils.remove(getApplicationContext(), "sp_user_name");
                        SpUtils.remove(getApplicationContext(), "sp_pass_word");
                    }
                    UserData user = loginResultData.getUser();
                    SpUtils.putString(getApplicationContext(), "sp_ui_office_id", loginResultData.getOfficeId());
                    SpUtils.putString(getApplicationContext(), "sp_ui_mobile", user.getMobile());
                    SpUtils.putString(getApplicationContext(), "sp_ui_id", user.getId());
                    SpUtils.putString(getApplicationContext(), "sp_ui_is_admin", user.getAdmin());
                    SpUtils.putString(getApplicationContext(), "sp_ui_user_native_place", user.getUserNativePlace());
                    SpUtils.putString(getApplicationContext(), "sp_ui_office_name", user.getOfficeName());
                    SpUtils.putString(getApplicationContext(), "sp_ui_photo", user.getPhoto());
                    SpUtils.putString(getApplicationContext(), "sp_ui_party_standing", user.getPartyStanding());
                    SpUtils.putString(getApplicationContext(), "sp_ui_name", user.getName());
                    SpUtils.putString(getApplicationContext(), "sp_ui_user_addr", user.getUserAddress());
                    SpUtils.putString(getApplicationContext(), "sp_ui_is_admin", loginResultData.getUser().getAdmin());
                    Intent mIntent = new Intent(LoginActivity.this, HomeActivity.class);
                    startActivity(mIntent);
                    finish();
                } else {
                    Toast.makeText(getApplicationContext(), getResources().getText(R.string.login_failed), Toast.LENGTH_LONG).show();
                }
            }
        });

    }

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
        boolean bl = true;
        String user_name = SpUtils.getString(getApplication(), "sp_user_name");
        String pass_word = SpUtils.getString(getApplication(), "sp_pass_word");

        if (user_name != null && !user_name.isEmpty()) {
            etName.setText(user_name);
        } else {
            bl = false;
        }

        if (pass_word != null && !pass_word.isEmpty()) {
            etPassword.setText(pass_word);
        } else {
            bl = false;
        }

        if (bl) {
            recordPassword.setChecked(bl);
        }
    }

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
