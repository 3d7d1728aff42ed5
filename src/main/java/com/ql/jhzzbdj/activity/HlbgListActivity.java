/*
 * Shows a list of items grouped under tabs, reloaded from the server each time the screen resumes.
 * loadHlbgList posts a form request on an IO thread. On the main thread it parses the reply into
 * tab titles and a map from title to item list, rebuilds the tabs and shows the selected tab's
 * items. Picking a tab posts a delayed message to the handler, which copies that tab's list into
 * currentList and hands it to the adapter. A tapped row opens the detail screen with the item at
 * that position in currentList, and QR scanning goes through the inherited scan flow.
 */
package com.ql.jhzzbdj.activity;

import android.content.Intent;
import android.jhpj.com.R;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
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
import rx.Subscription;

import rx.android.schedulers.AndroidSchedulers;

import rx.schedulers.Schedulers;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.ql.jhzzbdj.adapter.HlbgAdapter;
import com.ql.jhzzbdj.api.ApiClient;
import com.ql.jhzzbdj.data.Constant;
import com.ql.jhzzbdj.data.HlbgItemData;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class HlbgListActivity extends QrSignActivity implements HlbgAdapter.OnItemClickListener {
    /**
     * Not bound by ButterKnife; initTabLayout looks it up, so it stays null until onCreate has
     * run.
     */
    TabLayout tabLayout;
    @BindView(R.id.ewm_scan)
    ImageView ewmScan;
    @BindView(R.id.home_top_title)
    TextView homeTopTitle;
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.title_rl)
    RelativeLayout titleRl;
    /**
     * Found by initRecyclerView rather than bound; both the handler and the reply code toggle its
     * visibility against noContentTv.
     */
    RecyclerView recyclerView;
    @BindView(R.id.no_content_tv)
    TextView noContentTv;
    /**
     * Tab titles in display order, so after a reload index i matches tab position i.
     */
    private ArrayList<String> tabNames;
    /**
     * Item lists keyed by tab title. Each successful reload replaces this and tabNames as a whole
     * rather than merging into them.
     */
    private HashMap<String, ArrayList<HlbgItemData>> dataByTab;
    /**
     * The list the adapter shows and onItemClick indexes into. It is replaced rather than refilled
     * whenever the tab or the data changes, so it must be passed to setItems again each time.
     */
    private ArrayList<HlbgItemData> currentList;
    HlbgAdapter adapter;
    private Subscription subscription;

    /**
     * Starting with empty collections lets initRecyclerView hand currentList to the adapter before
     * any data has arrived.
     */
    public HlbgListActivity() {
        this.tabNames = new ArrayList<>();
        this.dataByTab = new HashMap<>();
        this.currentList = new ArrayList<>();
    }
    private void initTabLayout() {
        tabLayout = (TabLayout) findViewById(R.id.tablayout);
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The cast holds because every tab text is set from a String in loadHlbgList.
                String tabText = (String) tab.getText();
                Message msg = new Message();
                msg.obj = tabText;
                msg.what = 1;
                // The list swap runs 200 ms later. The handler reads dataByTab only when the
                // message runs, so a reload that lands in between decides what is shown. Messages
                // still queued when the screen is destroyed are dropped in onDestroy.
                handler.sendMessageDelayed(msg, 200);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    /**
     * Main-thread handler; message 1 carries a tab title in obj and switches the shown list to
     * that tab.
     */
    private Handler handler = new Handler() {
        @Override public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1: {
                    String tab = (String) msg.obj;
                    currentList.clear();
                    // A tab that a reload has removed shows an empty list. The clone is a shallow
                    // copy, so the adapter gets its own list while the item objects stay shared.
                    currentList = dataByTab.containsKey(tab) ? (ArrayList<HlbgItemData>) dataByTab.get(tab).clone() : new ArrayList<HlbgItemData>();

                    // Either the no-content text or the list is made visible, not both.
                    if (currentList == null || currentList.size() == 0) {
                        noContentTv.setVisibility(View.VISIBLE);
                        recyclerView.setVisibility(View.GONE);
                    } else {
                        noContentTv.setVisibility(View.GONE);
                        recyclerView.setVisibility(View.VISIBLE);
                    }
                    // setItems must follow the reassignment above; otherwise the adapter keeps the
                    // old, now cleared list, and onItemClick would index a different list than the
                    // one on screen.
                    adapter.setItems(currentList);
                    adapter.notifyDataSetChanged();
                }
                    break;
            }
        }
    };

    /**
     * Vertical list whose adapter starts on the empty currentList and reports row taps back
     * through onItemClick.
     */
    private void initRecyclerView() {
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, OrientationHelper.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);

        adapter = new HlbgAdapter(currentList);
        adapter.setOnItemClickListener(this);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapter);
    }
    /**
     * position indexes currentList, the list last given to the adapter, so the tapped row and the
     * item match.
     */
    @Override public void onItemClick(int position) {
        Intent intent = new Intent(HlbgListActivity.this, HlbgDetailActivity.class);
        HlbgItemData hlbgItemData = currentList.get(position);
        intent.putExtra("hlbgItemData", hlbgItemData);
        startActivity(intent);
    }


    /**
     * Called from onResume, so every return to the screen reloads tabs and lists. The loading
     * indicator shown here is hidden on error and at the start of each reply.
     */
    protected void loadHlbgList() {
        showLoading();

        HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.put("time", "0");
        // The request runs on an IO thread and the callbacks on the main thread, which the view
        // updates in handleResponse require.
        subscription = ApiClient.postForm(Constant.API_GET_HLBG_LIST, paramsMap).
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Subscriber() {
                    @Override public void onError(Throwable throwable) {
                        hideLoading();
                        Toast.makeText(getApplicationContext(), getResources().getText(R.string.http_fail), Toast.LENGTH_LONG).show();
                    }
                    @Override public void onCompleted() {

                    }
                    @Override public void onNext(Object response) {
                        handleResponse((JsonObject) response);
                    }
                    public void handleResponse(JsonObject response) {
                        hideLoading();
                        // Results are parsed into local collections first, so a null reply or a
                        // missing hlbgList only shows a toast and leaves the current tabs and
                        // lists as they were.
                        ArrayList<String> tabList = new ArrayList<String>();
                        HashMap<String, ArrayList<HlbgItemData>> dataList = new HashMap<String, ArrayList<HlbgItemData>>();
                        if (null == response) {
                            Toast.makeText(getApplicationContext(), getResources().getText(R.string.http_fail), Toast.LENGTH_SHORT).show();
                        } else {
                            JsonArray list = response.getAsJsonArray("hlbgList");
                            if(list == null) {
                                Toast.makeText(getApplicationContext(), getResources().getText(R.string.http_fail), Toast.LENGTH_SHORT).show();
                            } else{
                                // Each array element is an object whose keys are tab titles and
                                // whose values are item arrays. For example [{"A":[x,y]},{"B":[]}]
                                // gives tabs A and B with two and zero items. A title that appears
                                // twice adds two tabs, while the map keeps the later list for
                                // both.
                                for (int i=0; i<list.size(); i++) {
                                    for (Map.Entry<String, JsonElement> tabEntry : list.get(i).getAsJsonObject().entrySet()) {
                                        String tab = tabEntry.getKey();
                                        tabList.add(tab);
                                        //  解析hlbgList
                                        Gson gson = new Gson();
                                        Type type = new TypeToken<ArrayList<HlbgItemData>>(){}.getType();
                                        // The TypeToken keeps the generic element type, so Gson
                                        // builds HlbgItemData objects rather than plain maps.
                                        ArrayList<HlbgItemData> hlbgList = gson.fromJson(tabEntry.getValue().toString(), type);
                                        hlbgList.size();
                                        dataList.put(tab, hlbgList);
                                    }
                                }

                                tabNames.clear();
                                tabNames = (ArrayList<String>) tabList.clone();
                                dataByTab.clear();
                                dataByTab = (HashMap<String, ArrayList<HlbgItemData>>) dataList.clone();
                                // Adding the first tab to the emptied layout selects it. That also
                                // fires onTabSelected, which posts a delayed refresh of the same
                                // tab.
                                tabLayout.removeAllTabs();
                                for (int i=0; i<tabNames.size(); i++) {
                                    TabLayout.Tab tab = tabLayout.newTab();
                                    tab.setText(tabNames.get(i));
                                    tabLayout.addTab(tab);
                                }

                                //  set recyclerView
                                currentList.clear();
                                // With no tab, getSelectedTabPosition returns -1 and the list is empty.
                                int pos = tabLayout.getSelectedTabPosition();
                                // After the rebuild this is normally position 0, and the shown
                                // list is a shallow copy of that tab's list.
                                currentList = pos < 0 ? new ArrayList<HlbgItemData>() : (ArrayList<HlbgItemData>)dataByTab.get(tabNames.get(pos)).clone();

                                if (currentList == null || currentList.size() == 0) {
                                    noContentTv.setVisibility(View.VISIBLE);
                                    recyclerView.setVisibility(View.GONE);
                                } else {
                                    noContentTv.setVisibility(View.GONE);
                                    recyclerView.setVisibility(View.VISIBLE);
                                }
                                adapter.setItems(currentList);
                                adapter.notifyDataSetChanged();
                            }
                        }
                    }
                });
    }
    /**
     * Only the scan request is handled. A missing result_type reads as 0 and falls to default,
     * like any code other than 1 or 2.
     */
    @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == Constant.REQUEST_CODE_SCAN) {
            if (null != data) {
                Bundle bd = data.getExtras();

                if (null != bd) {
                    //  二维码扫描结果
                    switch(bd.getInt("result_type")) {
                        case 1:
                            //  扫描成功
                            final String sResult = bd.getString("result_string");
                            // A successful scan hands the scanned text to the inherited
                            // handleScanResult.
                            handleScanResult(sResult);
                            break;
                        //  解析二维码失败
                        case 2:
                            Toast.makeText(getApplicationContext(), "解析二维码失败", Toast.LENGTH_LONG).show();
                            break;
                        default:
                            break;
                    }
                }
            }
        }
    }
    /**
     * setContentView must come before both init methods, which look views up by id. Both must run
     * before onResume starts loadHlbgList, whose reply uses tabLayout and adapter.
     */
    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hlbg_list);
        ButterKnife.bind(this);
        initTabLayout();
        initRecyclerView();
    }
    @Override protected void onResume() {
        super.onResume();
        loadHlbgList();
    }

    /**
     * Cancelling the request and dropping queued tab messages keeps late callbacks from touching
     * the views after the screen is gone.
     */
    @Override protected void onDestroy() {
        super.onDestroy();
        if (subscription != null) {
            subscription.unsubscribe();
        }
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * ewm_scan starts the inherited scan, whose result arrives in onActivityResult; back closes
     * the screen.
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
            default:
                break;
        }
    }



}
