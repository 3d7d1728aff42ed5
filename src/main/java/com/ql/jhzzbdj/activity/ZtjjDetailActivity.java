/*
 * Shows the detail of one item passed under the "ztjjItemData" intent extra. After onCreate binds
 * the views, loadItem checks the item's id and requestDetail posts it as "ztjyId" to the detail
 * endpoint. The JSON is parsed into GetZtjjDetailResultData on the main thread. On success the
 * title bar shows the type name from the passed item, while the title, sender, read count, date
 * and HTML body come from the fetched detail. Scan and back work as on the other QrSignActivity
 * screens.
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
import com.ql.jhzzbdj.data.GetZtjjDetailResultData;
import com.ql.jhzzbdj.data.ZtjjDetailData;
import com.ql.jhzzbdj.data.ZtjjItemData;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

public class ZtjjDetailActivity extends QrSignActivity {

    /**
     * Both fields stay null until loadItem reads the extra and the response supplies the detail.
     */
    ZtjjItemData item;
    ZtjjDetailData detail;

    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.ewm_scan)
    ImageView ewmScan;
    @BindView(R.id.home_top_title)
    TextView homeTopTitle;
    @BindView(R.id.title_rl)
    RelativeLayout titleRl;
    @BindView(R.id.image_view)
    ImageView imageView;
    @BindView(R.id.tag_textview)
    TextView tagTextview;
    @BindView(R.id.tag_rl)
    RelativeLayout tagRl;
    @BindView(R.id.tip)
    TextView tip;
    @BindView(R.id.time)
    TextView time;
    @BindView(R.id.read_nums)
    TextView readNums;
    @BindView(R.id.content)
    TextView content;

    private void loadItem() {
        item = (ZtjjItemData) getIntent().getSerializableExtra("ztjjItemData");
        // A missing extra, a null id or an empty id shows data_fail, and no request is sent.
        if (item == null || item.getId() == null || item.getId().isEmpty()) {
            Toast.makeText(getApplicationContext(), getResources().getText(R.string.data_fail), Toast.LENGTH_LONG).show();
        } else {
            requestDetail(item.getId());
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

    protected void requestDetail(String id) {
        showLoading();
        Map<String, String> params = new HashMap<>();
        // The id travels as a form field, so the server receives ztjyId=<item id>.
        params.put("ztjyId", id);

        ApiClient.postForm(Constant.API_GET_ZTJJ_DETAIL, params)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Subscriber() {
                    public void handleResponse(JsonObject json) {
                        hideLoading();
                        // A null body shows http_fail and stops here, after the loading indicator
                        // has already been hidden.
                        if (json == null) {
                            Toast.makeText(getApplicationContext(), getResources().getText(R.string.http_fail), Toast.LENGTH_SHORT).show();
                            return;
                        }

                        Gson gson = new Gson();
                        Type type = new com.google.gson.reflect.TypeToken<GetZtjjDetailResultData>() {
                        }.getType();
                        GetZtjjDetailResultData resultData = gson.fromJson(json.toString(), type);
                        // detail is assigned before msg is checked, so a failed response still
                        // replaces it.
                        detail = resultData.getZtjy();
                        // Any msg other than HTTP_SUCCESS, compared ignoring case, shows http_fail
                        // and leaves the views unchanged.
                        if (!resultData.getMsg().equalsIgnoreCase(Constant.HTTP_SUCCESS)) {
                            Toast.makeText(getApplicationContext(), getResources().getText(R.string.http_fail), Toast.LENGTH_SHORT).show();
                        } else {
                            // The title bar text comes from the item passed in, not from the
                            // response.
                            homeTopTitle.setText(item.getTypeName());

                            tagTextview.setText(detail.getTitle());
                            // Sender fields are joined with a colon, so "A" and "B" show as "A:B".
                            tip.setText(detail.getDepSender() + ":" + detail.getSender());
                            readNums.setText("阅读量: " + detail.getReadCounts());
                            time.setText(detail.getCreateDate());

                            // The body is HTML and is rendered to styled text with Html.fromHtml.
                            content.setText(Html.fromHtml(detail.getContent()));
                        }
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable error) {
                        // The error path hides the loading indicator that requestDetail showed,
                        // because handleResponse never runs.
                        hideLoading();
                        Toast.makeText(getApplicationContext(), getResources().getText(R.string.http_fail), Toast.LENGTH_LONG).show();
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
        // A result_type of 1 forwards result_string to handleScanResult and 2 shows a
        // decode-failure toast; other values, such as the 0 that getInt returns for a missing key,
        // are ignored.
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
        setContentView(R.layout.activity_ztjj_detail);
        // Views must be bound before loadItem, because the response handler writes to them.
        ButterKnife.bind(this);
        loadItem();
    }

}
