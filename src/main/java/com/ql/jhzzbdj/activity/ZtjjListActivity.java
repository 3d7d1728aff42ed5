/*
 * Shows a tabbed list of items fetched from the server, grouped by tab name, and opens a detail
 * screen for a tapped item. Each onResume posts a form request, and the response is parsed into
 * tab names plus a name-to-items map. The tabs are then rebuilt and the first tab's items are
 * shown. Selecting a tab posts a delayed message to the handler, which swaps in that tab's items.
 * currentItems is the list the adapter draws and that onItemClick indexes, so each change to it is
 * followed by setItems and notifyDataSetChanged.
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
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.ql.jhzzbdj.adapter.ZtjjAdapter;
import com.ql.jhzzbdj.api.ApiClient;
import com.ql.jhzzbdj.data.Constant;
import com.ql.jhzzbdj.data.ZtjjItemData;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class ZtjjListActivity extends QrSignActivity implements ZtjjAdapter.OnZtjjClickListener {

    @BindView(R.id.ewm_scan)
    ImageView ewmScan;
    @BindView(R.id.home_top_title)
    TextView homeTopTitle;
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.title_rl)
    RelativeLayout titleRl;
    /**
     * These two are not annotated, so the view binder skips them and initTabLayout and
     * initRecyclerView find them with findViewById instead.
     */
    TabLayout tabLayout;
    RecyclerView recyclerView;
    @BindView(R.id.no_content_tv)
    TextView noContentTv;
    /**
     * Holds tab texts in response order, and it may hold a name twice if two response elements
     * share a key.
     */
    private ArrayList<String> tabNames = new ArrayList<String>();
    /**
     * Each list here is the one parsed from the response, and only clones of it go to
     * currentItems, so clearing currentItems never empties an entry.
     */
    private HashMap<String,ArrayList<ZtjjItemData>> itemsByTab = new HashMap<String,ArrayList<ZtjjItemData>>();
    private ArrayList<ZtjjItemData> currentItems = new ArrayList<ZtjjItemData>();
    ZtjjAdapter adapter;

    private void  initTabLayout(){
        tabLayout=(TabLayout)findViewById(R.id.tablayout);
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The tab text is the lookup key into itemsByTab, so the handler finds a tab's
                // list by its label.
                String tabName = (String)tab.getText();
                Message message = new Message();
                message.obj = tabName;
                message.what = 1;

                // The switch runs on the handler 200 ms later, and a second selection within that
                // time queues its own message, so the last message handled decides the list.
                handler.sendMessageDelayed(message, 200);
            }
            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }
            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    private void initRecyclerView(){
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // The adapter starts with the empty currentItems, and loadData and the handler later hand
        // it new lists through setItems.
        adapter = new ZtjjAdapter(currentItems);
        adapter.setOnItemClickListener(this);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapter);

    }

    @Override
    public void onItemClick(int position) {
        Intent intent = new Intent(this, ZtjjDetailActivity.class);
        // position indexes currentItems, which matches the adapter's rows because every change to
        // currentItems is passed to setItems.
        ZtjjItemData data = currentItems.get(position);
        intent.putExtra("ztjjItemData", data);
        startActivity(intent);
    }

    /**
     * Called on every onResume, so returning from the detail screen refetches the data, rebuilds
     * the tabs and leaves the first tab selected.
     */
    protected void loadData() {
        showLoading();
        HashMap<String, String> params = new HashMap<>();
        params.put("time", "0");
        // The request runs on the io scheduler and the callbacks run on the main thread, which is
        // where the tab bar and views may be touched.
        ApiClient.postForm(Constant.API_GET_ZTJJ_LIST, params)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Subscriber() {
                    public void handleResponse(JsonObject response) {

                        hideLoading();

                        ArrayList<String> names = new ArrayList<String>();
                        HashMap<String,ArrayList<ZtjjItemData>> itemsByName = new HashMap<String,ArrayList<ZtjjItemData>>();

                        if(response!=null){
                            // A response without ztjyList keeps the tabs and list from the
                            // previous load and only shows the failure toast.
                            JsonArray array = response.getAsJsonArray("ztjyList");
                            if(array==null){
                                Toast.makeText(getApplicationContext(),getResources().getText(R.string.http_fail),Toast.LENGTH_SHORT).show();
                            } else {
                                // each array element maps tab names to their item lists
                                for (int i = 0; i < array.size(); i++) {
                                    Set<Map.Entry<String, JsonElement>> entries = array.get(i).getAsJsonObject().entrySet();
                                    Iterator<Map.Entry<String, JsonElement>> iter = entries.iterator();
                                    while (iter.hasNext()) {
                                        Map.Entry<String, JsonElement> entry = iter.next();
                                        String typeName = entry.getKey();
                                        // Example: the elements {"A":[x,y],"B":[]} and {"C":[z]}
                                        // give the names A, B, C and a map with two items for A,
                                        // none for B and one for C; a key repeated in a later
                                        // element adds a second tab, while the map keeps only the
                                        // later list.
                                        names.add(typeName);
                                        Gson gson = new Gson();
                                        Type type = new com.google.gson.reflect.TypeToken<ArrayList<ZtjjItemData>>() {
                                        }.getType();
                                        // The value is turned back into text and parsed through
                                        // the TypeToken, so Gson builds ZtjjItemData objects
                                        // rather than generic maps.
                                        ArrayList<ZtjjItemData> itemList = gson.fromJson(entry.getValue().toString(), type);
                                        int size = itemList.size();
                                        itemsByName.put(typeName, itemList);
                                    }
                                }

                                tabNames.clear();
                                tabNames = (ArrayList<String>) names.clone();
                                itemsByTab.clear();
                                itemsByTab = (HashMap<String,ArrayList<ZtjjItemData>>)itemsByName.clone();

                                // Adding the first tab to the emptied bar selects it, which also
                                // fires onTabSelected and queues a handler message for that tab.
                                tabLayout.removeAllTabs();
                                for (int i = 0; i < tabNames.size(); i++) {
                                    TabLayout.Tab tab = tabLayout.newTab();
                                    String name = tabNames.get(i);
                                    tab.setText(name);
                                    tabLayout.addTab(tab);
                                }
                                currentItems.clear();
                                // After the rebuild, this is the first tab; with no tab it is -1
                                // and the list is empty.
                                int index = tabLayout.getSelectedTabPosition();
                                ArrayList<ZtjjItemData> list = index < 0 ? new ArrayList<ZtjjItemData>() : itemsByTab.get(tabNames.get(index));
                                // Cloning keeps currentItems separate from the stored list. With
                                // the example above it holds A's two items, while an empty
                                // response array leaves no tabs and shows noContentTv.
                                currentItems = (ArrayList<ZtjjItemData>) list.clone();
                                if(currentItems == null || currentItems.size()==0){
                                    noContentTv.setVisibility(View.VISIBLE);
                                    recyclerView.setVisibility(View.GONE);
                                }else {
                                    noContentTv.setVisibility(View.GONE);
                                    recyclerView.setVisibility(View.VISIBLE);
                                }
                                adapter.setItems(currentItems);
                                adapter.notifyDataSetChanged();
                            }
                        }else {
                            Toast.makeText(getApplicationContext(),getResources().getText(R.string.http_fail),Toast.LENGTH_SHORT).show();
                        }

                    }

                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On a request failure the spinner is hidden, and the old tabs and items
                        // stay on screen.
                        hideLoading();
                        Toast.makeText(getApplicationContext(),getResources().getText(R.string.http_fail),Toast.LENGTH_LONG).show();
                    }

                    @Override
                    public void onNext(Object o) {
                        handleResponse((JsonObject) o);
                    }
                });
    }

    private Handler handler = new Handler(){
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // The only message kind is what 1, posted by onTabSelected with the tab text in
                // obj.
                case 1:
                    String key = (String) msg.obj;
                    currentItems.clear();
                    // A name missing from itemsByTab gives an empty list and shows noContentTv;
                    // this happens, for example, when a message queued before a reload arrives
                    // after the map was replaced.
                    currentItems = itemsByTab.containsKey(key) ? (ArrayList<ZtjjItemData>) itemsByTab.get(key).clone() : new ArrayList<ZtjjItemData>();
                    if(currentItems == null || currentItems.size()==0){
                        noContentTv.setVisibility(View.VISIBLE);
                        recyclerView.setVisibility(View.GONE);
                    }else {
                        noContentTv.setVisibility(View.GONE);
                        recyclerView.setVisibility(View.VISIBLE);
                    }
                    adapter.setItems(currentItems);
                    adapter.notifyDataSetChanged();
                    break;
            }
        }
    };

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        // Only scan results that return with data are handled: result_type 1 passes result_string
        // to handleScanResult, 2 shows a failure toast, and any other value is ignored.
        if (requestCode == Constant.REQUEST_CODE_SCAN && data != null) {
            Bundle bundle = data.getExtras();
            if (bundle != null) {
                if(bundle.getInt("result_type")==1){
                    handleScanResult(bundle.getString("result_string"));
                }else if(bundle.getInt("result_type")==2){
                    Toast.makeText(getApplicationContext(),"解析二维码失败",Toast.LENGTH_LONG).show();
                }
            }
        }
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is set before ButterKnife.bind and the findViewById calls, and
        // initRecyclerView creates the adapter before loadData in onResume uses it.
        setContentView(R.layout.activity_ztjj_list);
        ButterKnife.bind(this);

        initTabLayout();
        initRecyclerView();
    }

    @Override
    protected void onResume() {
        super.onResume();

        loadData();
    }

    @OnClick({R.id.ewm_scan, R.id.back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Both ids reach this method through the click listeners that the view binder
            // attaches.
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
