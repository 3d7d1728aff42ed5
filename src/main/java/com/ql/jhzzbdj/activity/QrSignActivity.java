/*
 * Signs a user in or out of an event from a scanned QR code and reports the outcome with toasts.
 * startScan opens the capture screen, and handleScanResult checks the decoded text, splits it into
 * event id and sign type, adds the stored user id and calls submitSign. submitSign shows the
 * shared loadingDialog, posts the form on an IO thread and handles the reply on the main thread.
 * There the dialog is hidden and a toast is picked from the sign type.
 */
package com.ql.jhzzbdj.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.jhpj.com.R;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.KeyEvent;
import android.widget.Toast;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.jph.takephoto.app.TakePhotoActivity;
import com.ql.jhzzbdj.api.ApiClient;
import com.ql.jhzzbdj.data.Constant;
import com.ql.jhzzbdj.data.GetEwmData;
import com.ql.jhzzbdj.util.SpUtils;
import com.uuzuche.lib_zxing.activity.CaptureActivity;

import java.lang.reflect.Type;
import java.util.HashMap;

public class QrSignActivity extends TakePhotoActivity {
    private AlertDialog loadingDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    protected void startScan() {
        Intent intent = new Intent(QrSignActivity.this, CaptureActivity.class);
        startActivityForResult(intent, Constant.REQUEST_CODE_SCAN);
    }

    /**
     * Every outcome hides the dialog shown here: onError hides it directly, and handleResponse
     * hides it before it parses anything.
     */
    protected void submitSign(final String signType, String hdId, String ryId) {
        showLoading();
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("hdid", hdId);
        params.put("ryid", ryId);
        // The type parameter is matched ignoring case: SIGN_EWM sends "1", SIGN_OUT_EWM sends "2",
        // and any other sign type sends the form with no type key at all.
        if (signType.equalsIgnoreCase(Constant.SIGN_EWM)) {
            params.put("type", "1");
        } else if (signType.equalsIgnoreCase(Constant.SIGN_OUT_EWM)) {
            params.put("type", "2");
        }
        // The request runs on the IO scheduler, and onNext and onError are delivered on the main
        // thread, where toasts and the dialog must be touched.
        ApiClient.postForm(Constant.API_EWM_OPERATION, params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber() {
                    @Override
                    public void onNext(Object o) {
                        handleResponse((JsonObject) o);
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Toast.makeText(getApplicationContext(), getResources().getText(R.string.http_fail), Toast.LENGTH_LONG).show();
                        hideLoading();
                    }

                    public void handleResponse(JsonObject response) {
                        hideLoading();
                        Gson gson = new Gson();
                        Type type = new TypeToken<GetEwmData>() {
                        }.getType();
                        GetEwmData data = gson.fromJson(response.toString(), type);
                        // A null parse, or a message other than Constant.HTTP_SUCCESS compared
                        // ignoring case, counts as failure, and the return keeps the success
                        // toasts from also showing.
                        if (data == null || !data.getMsg().equalsIgnoreCase(Constant.HTTP_SUCCESS)) {
                            // Unlike the parameter choice above, these checks are case-sensitive,
                            // so a type that matches a constant only when case is ignored gets no
                            // toast here or on success.
                            if (signType.equals(Constant.SIGN_EWM)) {
                                Toast.makeText(getApplicationContext(), Constant.SIGN_FAIL, Toast.LENGTH_LONG).show();
                            } else if (signType.equals(Constant.SIGN_OUT_EWM)) {
                                Toast.makeText(getApplicationContext(), Constant.SIGN_OUT_FAIL, Toast.LENGTH_LONG).show();
                            }
                            return;
                        }
                        if (signType.equals(Constant.SIGN_EWM)) {
                            Toast.makeText(getApplicationContext(), Constant.SIGN_SUCCESS, Toast.LENGTH_LONG).show();
                        } else if (signType.equals(Constant.SIGN_OUT_EWM)) {
                            Toast.makeText(getApplicationContext(), Constant.SIGN_OUT_SUCCESS, Toast.LENGTH_LONG).show();
                        }
                    }
                });
    }

    /**
     * 空字符串返回true;否则false
     */
    public boolean isBlank(String str) {
        // Returns true for null or zero length, so both null and "" give true, while " " (one
        // space) gives false because whitespace is not trimmed.
        return (str == null || str.isEmpty() || str == "" || str.length() == 0);
    }

    /**
     * While the dialog shows, a further call keeps it, so one hideLoading closes it whichever load
     * ends first.
     */
    public void showLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            return;
        }
        loadingDialog = new AlertDialog.Builder(this).create();
        // A ColorDrawable built with no color is transparent, so only the loading_alert layout
        // shows and the default dialog frame does not.
        loadingDialog.getWindow().setBackgroundDrawable(new ColorDrawable());
        loadingDialog.setCancelable(false);
        loadingDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Consuming the back and search keys, on top of setCancelable(false), stops the
                // user from closing the dialog while a request runs.
                if (keyCode == KeyEvent.KEYCODE_SEARCH || keyCode == KeyEvent.KEYCODE_BACK) {
                    return true;
                }
                return false;
            }
        });
        loadingDialog.show();
        loadingDialog.setContentView(R.layout.loading_alert);
        loadingDialog.setCanceledOnTouchOutside(false);
    }

    public void showToast(String str) {
        Toast.makeText(getApplicationContext(), str, Toast.LENGTH_SHORT).show();
    }

    public void hideLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    protected void handleScanResult(String result) {
        if (isBlank(result)) {
            Toast.makeText(getApplicationContext(), "内容为", Toast.LENGTH_LONG).show();
            return;
        }

        // split drops trailing empty strings, so "E1," yields only ["E1"] and fails the length
        // check, while "E1,T,x" passes and the third part is ignored.
        String[] results = result.split(",");
        if(results==null || results.length<2){
            Toast.makeText(getApplicationContext(), "格式有误", Toast.LENGTH_LONG).show();
            return;
        }
        String hdId = results[0]; //活动id
        String signType = results[1]; //类型

        // A leading comma passes the length check but leaves an empty id: ",T" splits into ["",
        // "T"] and stops here.
        if (isBlank(hdId)) {
            Toast.makeText(getApplicationContext(), "活动id为空", Toast.LENGTH_LONG).show();
            return;
        }
        if (isBlank(signType)) {
            Toast.makeText(getApplicationContext(), "类型为空", Toast.LENGTH_LONG).show();
            return;
        }

        // The user id is read through SpUtils under Constant.SP_UI_ID and is passed unchecked to
        // submitSign as ryid.
        String userId = SpUtils.getString(getApplicationContext(), Constant.SP_UI_ID);
        submitSign(signType, hdId, userId);
    }
}
