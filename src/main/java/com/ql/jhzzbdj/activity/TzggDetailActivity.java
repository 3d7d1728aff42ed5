/*
 * Shows the detail of one notice. onCreate inflates the layout, binds the views with ButterKnife
 * and then calls loadItem, which reads the TzggData passed under the "tzggItemData" intent extra.
 * If that item has a non-empty id, requestDetail posts it as "noticeId" on an IO thread. Back on
 * the main thread, the JSON is parsed into GetTzggDetalResultData, which fills the title, sender
 * line, date, read count and HTML body. The scan icon and QR results go through QrSignActivity's
 * startScan and handleScanResult, and back closes the screen.
 */
package com.ql.jhzzbdj.activity;

import android.content.Intent;
import android.jhpj.com.R;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import rx.Subscriber;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.ql.jhzzbdj.api.ApiClient;
import com.ql.jhzzbdj.data.Constant;
import com.ql.jhzzbdj.data.GetTzggDetalResultData;
import com.ql.jhzzbdj.data.TzggData;
import com.ql.jhzzbdj.data.TzggDetailData;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

public class TzggDetailActivity extends QrSignActivity {

    private TzggDetailData detail;
    private TzggData item;

    @BindView(R.id.ewm_scan)
    ImageView ewmScan;
    @BindView(R.id.home_top_title)
    TextView homeTopTitle;
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.title_rl)
    RelativeLayout titleRl;
    @BindView(R.id.tag_textview)
    TextView tagTextview;
    @BindView(R.id.tip)
    TextView tip;
    @BindView(R.id.time)
    TextView time;
    @BindView(R.id.read_nums)
    TextView readNums;
    @BindView(R.id.tag_rl)
    RelativeLayout tagRl;
    @BindView(R.id.content)
    TextView content;

    /**
     * Both fields start as empty objects; loadItem later replaces item with the intent extra,
     * which may be null.
     */
    public TzggDetailActivity() {
        super();
        detail = new TzggDetailData();
        item = new TzggData();
    }


    private void loadItem() {
        item = (TzggData) getIntent().getSerializableExtra("tzggItemData");
        // A missing extra, a null id and an empty id all take this branch: the data_fail toast is
        // shown, no request is sent and the screen stays unfilled.
        if (item == null || item.getId() == null || item.getId().isEmpty()) {
            Toast.makeText(getApplicationContext(), getResources().getText(R.string.data_fail), Toast.LENGTH_LONG).show();
        }else {
            requestDetail();
        }
    }

    @OnClick({R.id.ewm_scan, R.id.back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ewm_scan:
                startScan();
                break;
            case R.id.back:
                finish();
                break;
        }
    }

    protected void requestDetail() {
        // The loading indicator shown here is hidden either in handleResponse or in onError;
        // onCompleted does not touch it.
        showLoading();

        Map<String, String> params = new HashMap<>();
        params.put("noticeId", item.getId());

        // Work is subscribed on the IO scheduler and observed on the main thread, so the network
        // call stays off the UI thread while the callbacks can update views.
        ApiClient.postForm(Constant.API_GET_TZGG_DETAIL, params)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Subscriber() {
                    // Not a Subscriber override; onNext casts each emitted object to JsonObject
                    // and forwards it here.
                    public void handleResponse(JsonObject json) {
                        hideLoading();
                        Gson gson = new Gson();
                        Type type = new com.google.gson.reflect.TypeToken<GetTzggDetalResultData>() {
                        }.getType();
                        GetTzggDetalResultData resultData = gson.fromJson(json.toString(), type);
                        // Success means msg equals HTTP_SUCCESS ignoring case; a null result or
                        // any other msg shows the login_failed string and leaves the views
                        // unchanged.
                        if (resultData != null && resultData.getMsg().equalsIgnoreCase(Constant.HTTP_SUCCESS)) {
                            Toast.makeText(getApplicationContext(), getResources().getText(R.string.http_success), Toast.LENGTH_LONG).show();
                            detail = resultData.getNotice();

                            tagTextview.setText(detail.getTitle());
                            // Joins the department sender and the sender with a semicolon, so "A"
                            // and "B" show as "A;B".
                            tip.setText(detail.getDepSender() + ";" + detail.getSender());
                            time.setText(detail.getCreateDate());
                            readNums.setText("阅读量:" + detail.getReadCounts());
                            // The body arrives as HTML and is rendered to styled text through
                            // Html.fromHtml.
                            content.setText(Html.fromHtml(detail.getContent()));

                        } else {
                            Toast.makeText(getApplicationContext(), getResources().getText(R.string.login_failed), Toast.LENGTH_LONG).show();
                        }

                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable error) {
                        Toast.makeText(getApplicationContext(), getResources().getText(R.string.http_fail), Toast.LENGTH_LONG).show();
                        hideLoading();
                    }

                    @Override
                    public void onNext(Object o) {
                        handleResponse((JsonObject) o);
                    }
                });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Only scan results with an intent are handled. A result_type of 1 forwards result_string
        // to handleScanResult and 2 shows a decode-failure toast; Bundle.getInt returns 0 for a
        // missing key, so an absent type is ignored.
        if (Constant.REQUEST_CODE_SCAN == requestCode && intent != null) {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                if (bundle.getInt("result_type") == 1) {
                    String result = bundle.getString("result_string");
                    handleScanResult(result);
                } else if (bundle.getInt("result_type") == 2) {
                    Toast.makeText(getApplicationContext(), "解析二维码失败", Toast.LENGTH_LONG).show();
                }
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tzgg_detail);
        // The fields bound here are written by the response handler, so binding must come before
        // loadItem starts the request.
        ButterKnife.bind(this);
        loadItem();
    }

}
