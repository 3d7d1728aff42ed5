/*
 * Shows one Djsd record. onCreate inflates the layout and binds the views with ButterKnife, then
 * loadItem reads the DjsdItemData passed under the "djsdItemData" extra. If that item has a
 * non-empty id, loadDetail posts the id to Constant.API_GET_DJSD_DETAIL. The JSON reply is parsed
 * with Gson on the main thread, and when its msg matches Constant.HTTP_SUCCESS its fields fill the
 * title, sender, read-count, time and HTML content views. Binding must come before loadItem,
 * because the response callback writes into the bound views.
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

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.ql.jhzzbdj.api.ApiClient;
import com.ql.jhzzbdj.data.Constant;
import com.ql.jhzzbdj.data.DjsdDetailData;
import com.ql.jhzzbdj.data.DjsdItemData;
import com.ql.jhzzbdj.data.GetDjsdDetailResultData;

import java.lang.reflect.Type;
import java.util.HashMap;

public class DjsdDetailActivity extends QrSignActivity {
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
    @BindView(R.id.image_view)
    ImageView imageView;
    @BindView(R.id.content)
    TextView content;
    @BindView(R.id.ewm_scan)
    ImageView ewmScan;
    @BindView(R.id.home_top_title)
    TextView homeTopTitle;
    @BindView(R.id.tag_rl)
    RelativeLayout tagRl;

    /**
     * Set from the last parsed response, even when its msg reports failure; it is only read inside
     * the response callback.
     */
    DjsdDetailData djsdDetail;
    /**
     * The item handed over by the launching screen; it supplies the id that is sent to the server.
     */
    DjsdItemData djsdItem;

    /**
     * A missing extra, a null id or an empty id each show the data_fail toast, and no request is
     * sent, so the views keep their layout defaults.
     */
    private void loadItem() {
        djsdItem = (DjsdItemData) getIntent().getSerializableExtra("djsdItemData");
        if (djsdItem != null && djsdItem.getId() != null && !djsdItem.getId().isEmpty()) {
            loadDetail(djsdItem.getId());
        } else {
            Toast.makeText(getApplicationContext(), getResources().getText(R.string.data_fail), Toast.LENGTH_LONG).show();
        }
    }

    protected void loadDetail(String djsdId) {
        showLoading();
        HashMap<String, String> parameters = new HashMap<>();
        parameters.put("djsdId", djsdId);
        // The request runs on an io thread and its callbacks come back on the main thread, which
        // they need because they update views and show toasts.
        ApiClient.postForm(Constant.API_GET_DJSD_DETAIL, parameters).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber() {
            // Left empty because the loading indicator is already hidden in onResponse or onError.
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable throwable) {
                hideLoading();
                Toast.makeText(getApplicationContext(), getResources().getText(R.string.http_fail), Toast.LENGTH_LONG).show();
            }

            @Override
            public void onNext(Object o) {
                // Each emitted item is cast to JsonObject; any other type would throw
                // ClassCastException here.
                onResponse((JsonObject) o);
            }


            // The loading indicator is hidden first, so the null branch and the failure branch
            // also clear it.
            public void onResponse(JsonObject response) {
                hideLoading();

                if (response == null) {
                    Toast.makeText(getApplicationContext(), getResources().getText(R.string.http_fail), Toast.LENGTH_SHORT).show();
                    return;
                }
                Gson gson = new Gson();
                Type type = new TypeToken<GetDjsdDetailResultData>() {
                }.getType();
                // The tree is turned back into a string so that Gson can map it onto
                // GetDjsdDetailResultData.
                GetDjsdDetailResultData resultData = gson.fromJson(response.toString(), type);

                djsdDetail = resultData.getDjsd();

                // The comparison ignores case, so a msg that differs from Constant.HTTP_SUCCESS
                // only in letter case still counts as success.
                if (!resultData.getMsg().equalsIgnoreCase(Constant.HTTP_SUCCESS)) {
                    Toast.makeText(getApplicationContext(), getResources().getText(R.string.http_fail), Toast.LENGTH_SHORT).show();
                } else {
                    tagTextview.setText(djsdDetail.getTitle());
                    // Department and sender are joined by a colon, e.g. a depSender of "A" and a
                    // sender of "B" show as "A:B".
                    tip.setText(djsdDetail.getDepSender() + ":" + djsdDetail.getSender());
                    readNums.setText("阅读量: " + djsdDetail.getReadCounts());
                    time.setText(djsdDetail.getStrSenderTime());
                    // The content is HTML, and Html.fromHtml renders its markup as styled text
                    // instead of literal tags.
                    content.setText(Html.fromHtml(djsdDetail.getContent()));
                }
            }
        });

    }

    /**
     * Only Constant.REQUEST_CODE_SCAN results are handled, and a null intent or extras bundle is
     * ignored. A result_type of 1 passes result_string to handleScanResult and 2 shows a fixed
     * toast; any other value, including a missing key read as 0, does nothing.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == Constant.REQUEST_CODE_SCAN) {
            if (null != data) {
                Bundle bundle = data.getExtras();
                if (bundle == null) {
                    return;
                }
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
        setContentView(R.layout.activity_djsd_detail);
        ButterKnife.bind(this);

        loadItem();
    }

    /**
     * Both header buttons route here: ewm_scan calls startScan and back finishes the activity.
     */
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

}
