/*
 * Lists the notices for the user's office and opens a detail screen for the one tapped. onCreate
 * binds the title bar, and initViews builds the RecyclerView with a NoticeAdapter over noticeList
 * and hooks up pull-to-refresh; loadNotices then fetches the list. loadNotices posts the officeId
 * stored in SpUtils. On success it replaces noticeList with a copy of the returned list and hands
 * that list to the adapter. onItemClick reads noticeList by position, so the field and the
 * adapter's list have to stay in step.
 */
package com.ql.jhzzbdj.activity;

import android.content.Intent;
import android.jhpj.com.R;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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
import com.ql.jhzzbdj.adapter.NoticeAdapter;
import com.ql.jhzzbdj.api.ApiClient;
import com.ql.jhzzbdj.data.Constant;
import com.ql.jhzzbdj.data.GetTzggResultData;
import com.ql.jhzzbdj.data.TzggData;
import com.ql.jhzzbdj.util.SpUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class TzggListActivity extends QrSignActivity implements NoticeAdapter.OnNoticeClickListener {

    private ArrayList<TzggData> noticeList;
    private NoticeAdapter adapter;

    /**
     * Not bound by ButterKnife; initViews finds these two views with findViewById.
     */
    RecyclerView recyclerView;
    SwipeRefreshLayout refreshLayout;

    @BindView(R.id.ewm_scan)
    ImageView ewmScan;
    @BindView(R.id.home_top_title)
    TextView homeTopTitle;
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.title_rl)
    RelativeLayout titleRl;

    /**
     * noticeList starts empty so the adapter built in initViews has a list to show before the
     * first response arrives.
     */
    public TzggListActivity() {
        super();
        noticeList = new ArrayList<TzggData>();
    }

    private void initViews() {
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        adapter = new NoticeAdapter(noticeList);
        adapter.setOnItemClickListener(this);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapter);

        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_layout);
        refreshLayout.setColorSchemeResources(R.color.colorPrimary);
        // Pulling to refresh reruns loadNotices; the spinner is stopped in onCompleted or onError.
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadNotices();
            }
        });
    }

    @Override
    public void onItemClick(int position) {
        Intent intent = new Intent(this, TzggDetailActivity.class);
        // position indexes noticeList, and the item is sent under "tzggItemData", the same key
        // TzggDetailActivity reads.
        intent.putExtra("tzggItemData", noticeList.get(position));
        startActivity(intent);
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

    protected void loadNotices() {
        showLoading();
        Map<String, String> params = new HashMap<>();
        // The office id comes from shared preferences under SP_UI_OFFICE_ID.
        params.put("officeId", SpUtils.getString(getApplicationContext(), Constant.SP_UI_OFFICE_ID));

        ApiClient.postForm(Constant.API_GET_TZGG, params)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Subscriber() {
                    public void handleResponse(JsonObject json) {
                        hideLoading();
                        // A null body or a msg other than HTTP_SUCCESS shows http_fail and keeps
                        // the current list.
                        if (json == null || !json.get("msg").getAsString().equalsIgnoreCase(Constant.HTTP_SUCCESS)) {
                            Toast.makeText(getApplicationContext(), getResources().getText(R.string.http_fail), Toast.LENGTH_SHORT).show();
                            return;
                        }

                        Gson gson = new Gson();
                        Type type = new com.google.gson.reflect.TypeToken<GetTzggResultData>() {
                        }.getType();
                        GetTzggResultData resultData = gson.fromJson(json.toString(), type);
                        // clone makes a shallow copy, so the new list shares its TzggData items
                        // but not the ArrayList with resultData; the cast is needed because clone
                        // returns Object.
                        noticeList = (ArrayList<TzggData>) resultData.getNoticeList().clone();

                        // Both the field and the adapter now point at the new list, so the
                        // positions passed to onItemClick match the rows shown.
                        adapter.setNotices(noticeList);
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onCompleted() {
                        // The spinner is stopped on completion, after handleResponse has already
                        // hidden the loading indicator.
                        if (refreshLayout.isRefreshing()) {
                            refreshLayout.setRefreshing(false);
                        }
                    }

                    @Override
                    public void onError(Throwable error) {
                        // On error both the loading indicator and the refresh spinner are cleared
                        // before the failure toast.
                        hideLoading();
                        if (refreshLayout.isRefreshing()) {
                            refreshLayout.setRefreshing(false);
                        }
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
        // A result_type of 1 sends result_string to handleScanResult and 2 shows a decode-failure
        // toast; any other value, including the 0 that getInt returns for a missing key, is
        // ignored.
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
        setContentView(R.layout.activity_tzgg_list);
        ButterKnife.bind(this);
        // initViews must run before loadNotices, because the response callbacks use adapter and
        // refreshLayout.
        initViews();
        loadNotices();
    }

    @Override
    protected void onResume() {
        // Only the superclass runs here, so returning from a detail screen does not reload the
        // list.
        super.onResume();

    }
}
