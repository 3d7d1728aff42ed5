/*
 * Lists Djsd records in a RecyclerView and opens DjsdDetailActivity for the tapped one. onCreate
 * binds the header views, and onResume builds the list views and adapter and then calls loadList.
 * loadList posts to Constant.API_GET_DJSD with no parameters and, on a successful msg, swaps a
 * copy of the returned list into both djsdList and the adapter. onItemClick indexes that same
 * djsdList field, so the position it receives refers to the list loaded last. Pulling down the
 * SwipeRefreshLayout reloads the list.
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

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.ql.jhzzbdj.adapter.DjsdAdapter;
import com.ql.jhzzbdj.api.ApiClient;
import com.ql.jhzzbdj.data.Constant;
import com.ql.jhzzbdj.data.DjsdItemData;
import com.ql.jhzzbdj.data.GetDjsdResultData;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;

public class DjsdListActivity extends QrSignActivity implements DjsdAdapter.OnItemClickListener{
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.title_rl)
    RelativeLayout titleRl;
    @BindView(R.id.ewm_scan)
    ImageView ewmScan;
    @BindView(R.id.home_top_title)
    TextView homeTopTitle;
    /**
     * Found with findViewById in initViews instead of through the binding, so it stays null until
     * the first onResume.
     */
    RecyclerView recyclerView;
    DjsdAdapter adapter;
    SwipeRefreshLayout refreshLayout;
    /**
     * Replaced rather than changed on each successful load; the adapter receives the same new list
     * through setItems.
     */
    private ArrayList<DjsdItemData> djsdList = new ArrayList<>();

    /**
     * Runs on every onResume, so each return to this screen creates a new layout manager, adapter
     * and refresh listener, and the adapter starts from whatever djsdList holds at that moment.
     */
    private void initViews(){
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        adapter = new DjsdAdapter(djsdList);
        adapter.setOnItemClickListener(this);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapter);
        refreshLayout = (SwipeRefreshLayout)findViewById(R.id.swipe_layout);
        refreshLayout.setColorSchemeResources(R.color.colorPrimary);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadList();
            }

        });
    }

    /**
     * pos indexes djsdList, and the item travels as a serializable extra under "djsdItemData", the
     * key that DjsdDetailActivity reads.
     */
    @Override
    public void onItemClick(int pos) {
        Intent intent = new Intent(this, DjsdDetailActivity.class);
        intent.putExtra("djsdItemData", djsdList.get(pos));
        startActivity(intent);
    }

    protected void loadList() {
        showLoading();
        HashMap<String, String> parameters = new HashMap<>();
        // Callbacks arrive on the main thread because they update the adapter and the refresh
        // spinner and show toasts.
        ApiClient.postForm(Constant.API_GET_DJSD, parameters).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber() {
            // Stops the pull-to-refresh spinner when the stream finishes. onError repeats this
            // because an Rx stream that fails does not call onCompleted.
            @Override
            public void onCompleted() {
                if(refreshLayout.isRefreshing()) {
                    refreshLayout.setRefreshing(false);
                }
            }

            @Override
            public void onError(Throwable throwable) {
                hideLoading();
                if(refreshLayout.isRefreshing()) {
                    refreshLayout.setRefreshing(false);
                }
                Toast.makeText(getApplicationContext(), getResources().getText(R.string.http_fail), Toast.LENGTH_LONG).show();
            }

            @Override
            public void onNext(Object o) {
                onResponse((JsonObject) o);
            }


            // The loading indicator is hidden before any check, so every path clears it.
            public void onResponse(JsonObject response) {
                hideLoading();

                if (response == null) {
                    Toast.makeText(getApplicationContext(), getResources().getText(R.string.http_fail), Toast.LENGTH_SHORT).show();
                    return;
                }
                Gson gson = new Gson();
                Type type = new TypeToken<GetDjsdResultData>() {
                }.getType();
                GetDjsdResultData resultData = gson.fromJson(response.toString(), type);

                if (!resultData.getMsg().equalsIgnoreCase(Constant.HTTP_SUCCESS)) {
                    Toast.makeText(getApplicationContext(), getResources().getText(R.string.http_fail), Toast.LENGTH_SHORT).show();
                } else {
                    // A shallow copy: the list object is new, but the DjsdItemData items are
                    // shared with resultData.
                    djsdList = (ArrayList<DjsdItemData>)resultData.getDjsdList().clone();
                    adapter.setItems(djsdList);
                    // The whole list was replaced, so every row is redrawn.
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * Reads only Constant.REQUEST_CODE_SCAN results. A result_type of 1 passes result_string to
     * handleScanResult and 2 shows a fixed toast; a null intent or bundle, or any other type, is
     * ignored.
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
        setContentView(R.layout.activity_djsd_list);
        ButterKnife.bind(this);
    }

    /**
     * Loading here rather than in onCreate refreshes the list each time the screen returns to the
     * front, for example after coming back from a detail screen.
     */
    @Override
    protected void onResume() {
        super.onResume();
        initViews();
        loadList();
    }

    /**
     * ewm_scan calls startScan and back finishes the activity.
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
