/*
 * Base class for the app's fragments. It builds the root view once through the subclass's
 * createView, keeps that view across view recreation, and calls initView each time the view is
 * handed back. startScan opens the capture activity. handleScanResult takes the scanned text,
 * splits it into an activity id and a sign type, and passes them to submitSign. submitSign posts a
 * form in the background and holds a blocking loading dialog while it waits, then reports the
 * outcome with a toast on the main thread. showLoading and hideLoading share the single
 * loadingDialog field.
 */
package com.ql.jhzzbdj.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.jhpj.com.R;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import rx.Subscriber;
import rx.subscriptions.CompositeSubscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.jph.takephoto.app.TakePhotoFragment;
import com.ql.jhzzbdj.api.ApiClient;
import com.ql.jhzzbdj.data.Constant;
import com.ql.jhzzbdj.data.GetEwmData;
import com.ql.jhzzbdj.util.SpUtils;
import com.uuzuche.lib_zxing.activity.CaptureActivity;

import java.lang.reflect.Type;
import java.util.HashMap;

public abstract class BaseFragment extends TakePhotoFragment implements View.OnClickListener {
    /**
     * The m root view.
     */
    protected View rootView;
    private String param;
    /**
     * Loads whose replies fill this fragment's views; onDestroyView drops them, since the views are
     * unbound then.
     */
    protected CompositeSubscription subscriptions = new CompositeSubscription();

    /**
     * Called only while rootView is still null, so it builds the view at most once unless a
     * subclass resets rootView.
     */
    protected abstract View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    /**
     * 设置参数.
     *
     * @param param 参数
     */
    public void setParam(String param) {
        this.param = param;
    }

    /**
     * 登记接口请求
     */
    protected void submitSign(final String signType, String hdId, String ryId){
        // The dialog opens before the request; onError and handleResponse both close it, but
        // onCompleted does not.
        showLoading();
        HashMap<String,String> map = new HashMap<>();
        map.put("hdid",hdId);
        map.put("ryid",ryId);
        //1：签到 2：签退
        if (signType.equalsIgnoreCase(Constant.SIGN_EWM)){
            map.put("type","1");
        }else if (signType.equalsIgnoreCase(Constant.SIGN_OUT_EWM)){
            map.put("type","2");
        }
        // A signType that matches neither constant leaves out the type field, and the form is
        // still posted. The work runs on the io scheduler and the callbacks run on the main
        // thread, so the toasts and dialog calls below touch views on the UI thread.
        ApiClient.postForm(Constant.API_EWM_OPERATION, map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                Toast.makeText(getActivity(), getResources().getText(R.string.http_fail), Toast.LENGTH_LONG).show();
                hideLoading();
            }

            @Override
            public void onNext(Object o) {
                // The raw Subscriber receives each item as an Object; this cast assumes the stream
                // emits JsonObject and throws ClassCastException for anything else.
                this.handleResponse((JsonObject) o);
            }

            public void handleResponse(JsonObject response) {
                hideLoading();
                Gson gson = new Gson();
                Type type = new TypeToken<GetEwmData>(){}.getType();
                // The JSON is turned back into a string and parsed into GetEwmData. Success needs
                // a non-null result whose msg equals HTTP_SUCCESS, ignoring case.
                GetEwmData getEwmData = gson.fromJson(response.toString(),type);
                if (getEwmData != null && getEwmData.getMsg().equalsIgnoreCase(Constant.HTTP_SUCCESS)){
                    if (signType.equalsIgnoreCase(Constant.SIGN_EWM)){
                        Toast.makeText(getActivity(), Constant.SIGN_SUCCESS, Toast.LENGTH_LONG).show();
                    }else if (signType.equalsIgnoreCase(Constant.SIGN_OUT_EWM)){
                        Toast.makeText(getActivity(), Constant.SIGN_OUT_SUCCESS, Toast.LENGTH_LONG).show();
                    }
                } else {
                    // Any other reply, including a null parse, gives the failure toast for the
                    // matching sign type; a type matching neither constant shows no toast in
                    // either branch.
                    if (signType.equalsIgnoreCase(Constant.SIGN_EWM)) {
                        Toast.makeText(getActivity(), Constant.SIGN_FAIL, Toast.LENGTH_LONG).show();
                    } else if (signType.equalsIgnoreCase(Constant.SIGN_OUT_EWM)) {
                        Toast.makeText(getActivity(), Constant.SIGN_OUT_FAIL, Toast.LENGTH_LONG).show();
                    }
                }
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // 没有则创建，已有则从原父布局移除
        if (rootView == null) {
            if (rootView == null) {
                rootView = createView(inflater, container, savedInstanceState);
            }
        } else {
            // A retained rootView may still be attached to the previous container. A view can have
            // only one parent, so it is detached before it is returned to be added again.
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
        }
        // 调用到初始化控件类初始化控件
        initView();
        // initView runs on every onCreateView, not only the first, so overrides must cope with
        // being called again on the same views.
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // clear unsubscribes everything added so far and leaves the composite usable for the next
        // view, whereas unsubscribe would reject later additions.
        subscriptions.clear();
    }

    /**
     * 初始化控件和变量 这个在子类继承重写就好.
     */
    public void initView() {

    }

    @Override
    public void onClick(View v) {

    }

    /**
     * 是否启用加载相关布局.
     *
     * @return true, if is loading enabled
     */
    public boolean isLoadingEnabled() {
        return false;
    }

    /**
     * 初始化监听事件 这个在子类继承重写就好.
     */
    public abstract void initEvent();

    /**
     * 字符是否为空
     *
     * @param cs the cs
     * @return boolean boolean
     */
    public boolean isEmpty(String cs) {
        // True only for null or zero-length text; a whitespace-only string such as " " counts as
        // non-empty here, unlike CommonUtils.isBlank.
        if (cs == null || cs.isEmpty() || cs == "" || cs.length() == 0) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 启动扫描界面
     */
    protected void startScan() {
        Intent intent = new Intent(getActivity(), CaptureActivity.class);
        // The result handlers check for this same request code.
        startActivityForResult(intent, Constant.REQUEST_CODE_SCAN);
    }

    /**
     * 处理扫描结果
     */
    protected void handleScanResult(String s) {

        //进行登记请求接口
        if (isEmpty(s)) {
            // Null or empty scan text stops here and sends no request.
            Toast.makeText(getActivity().getApplicationContext(), "内容为", Toast.LENGTH_LONG).show();
        } else {
            // Expected form is id,type. For example, "A1,B2" gives hdId "A1" and type "B2", and
            // any further parts are ignored. split drops trailing empty strings, so "A1," yields
            // one part and reaches the format error, while ",B2" yields an empty hdId.
            String[] msg = s.split(",");
            if (msg != null && msg.length >= 2) {
                String hdId = msg[0];
                String type = msg[1];
                if (isEmpty(hdId)) {
                    Toast.makeText(getActivity().getApplicationContext(), "活动id为空", Toast.LENGTH_LONG).show();
                } else if (isEmpty(type)) {
                    Toast.makeText(getActivity().getApplicationContext(), "类型为空", Toast.LENGTH_LONG).show();
                } else {
                    // The person id comes from stored preferences and is null when nothing was
                    // saved under SP_UI_ID; it is sent as it is.
                    String ryId = SpUtils.getString(getActivity().getApplicationContext(), Constant.SP_UI_ID);
                    // The scanned type becomes signType directly, so only values equal to SIGN_EWM
                    // or SIGN_OUT_EWM, ignoring case, set the form's type field and get a result
                    // toast.
                    submitSign(type, hdId, ryId);
                }
            } else {
                Toast.makeText(getActivity().getApplicationContext(), "格式有误", Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * The one dialog shared by showLoading and hideLoading; showLoading replaces it with a new
     * instance whenever none is showing.
     */
    private AlertDialog loadingDialog;

    /**
     * alert loading dialog; while it shows, a further call keeps it, so one hideLoading closes it.
     */
    public void showLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            return;
        }
        loadingDialog = new AlertDialog.Builder(getActivity()).create();         // 创建对话框
        // An empty ColorDrawable makes the window background transparent, so only the loading
        // layout is visible.
        loadingDialog.getWindow().setBackgroundDrawable(new ColorDrawable());
        // Together with the key listener and setCanceledOnTouchOutside below, this leaves the user
        // no way to close the dialog; only hideLoading closes it.
        loadingDialog.setCancelable(false);
        loadingDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Consumes the search and back keys so neither key closes the dialog.
                if (keyCode == KeyEvent.KEYCODE_SEARCH||keyCode == KeyEvent.KEYCODE_BACK) {
                    return true;
                } else {
                    return false;
                }
            }
        });
        loadingDialog.show();
        // setContentView comes after show because AlertDialog installs its own layout when first
        // shown, which would replace a layout set earlier.
        loadingDialog.setContentView(R.layout.loading_alert);// 设置样式布局文件
        loadingDialog.setCanceledOnTouchOutside(false);

    }

    public void hideLoading() {
        // Does nothing when no dialog exists or it is already closed, so both the error path and
        // the response path may call it.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

}
