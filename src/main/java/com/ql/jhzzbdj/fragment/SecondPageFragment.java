/*
 * Shows a server-supplied list of activities grouped under tab names, with one tab per group and
 * the selected group's items in a RecyclerView. loadHdList posts the stored user id, parses the
 * "hdList" reply into tabNames and hdItemsByTab, rebuilds the tabs and shows the first one.
 * Picking a tab later posts a delayed message to the Handler, which swaps hdItems to that tab's
 * list. A REFRESH_FRAGMENT_2 event on EventBus reloads everything. Tapping an item opens its
 * detail screen. Scan results come back through onActivityResult.
 */
package com.ql.jhzzbdj.fragment;

import android.content.Intent;
import android.jhpj.com.R;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import rx.Subscriber;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.ql.jhzzbdj.adapter.HdItemAdapter;
import com.ql.jhzzbdj.activity.CreateActivity;
import com.ql.jhzzbdj.activity.ZuZhiHuoDongActivity;
import com.ql.jhzzbdj.api.ApiClient;
import com.ql.jhzzbdj.data.Constant;
import com.ql.jhzzbdj.data.EvbData;
import com.ql.jhzzbdj.data.HdItemData;
import com.ql.jhzzbdj.util.SpUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SecondPageFragment extends BaseFragment implements HdItemAdapter.OnHdItemClickListener {
    /**
     * Assigned by ButterKnife.bind in onCreateView and released in onDestroyView.
     */
    Unbinder unbinder;
    @BindView(R.id.add)
    ImageView add;
    @BindView(R.id.ewm_scan)
    ImageView ewmScan;
    @BindView(R.id.home_top_title)
    TextView homeTopTitle;
    /**
     * Unlike the annotated fields, these are looked up by hand from rootView in the init methods,
     * so they stay null until initView has run.
     */
    TabLayout tabLayout;
    RecyclerView recyclerView;
    HdItemAdapter adapter;

    /**
     * Tab names in the order the server listed them; the tab at position i shows
     * hdItemsByTab.get(tabNames.get(i)).
     */
    private ArrayList<String> tabNames = new ArrayList<>();
    private HashMap<String, ArrayList<HdItemData>> hdItemsByTab = new HashMap<>();
    /**
     * List currently given to the adapter; item click positions index into it.
     */
    private ArrayList<HdItemData> hdItems = new ArrayList<>();

    @BindView(R.id.no_content_tv)
    TextView noContentTv;

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_home_2, container, false);
    }

    /**
     * Tab changes are not drawn here: the tab's text goes to the Handler as a what == 1 message
     * delayed by 200 ms, and the Handler picks the list by that name.
     */
    private void initTabLayout() {
        tabLayout = rootView.findViewById(R.id.tablayout);
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                String tabName = (String) tab.getText();
                Message msg = new Message();
                msg.obj = tabName;
                msg.what = 1;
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

    private void initRecyclerView() {
        recyclerView = rootView.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        // The adapter starts on the initial empty hdItems; later loads replace its list through
        // setItems rather than by changing this instance.
        adapter = new HdItemAdapter(hdItems);
        adapter.setOnItemClickListener(this);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onItemClick(int position) {
        Intent intent = new Intent(getActivity(), ZuZhiHuoDongActivity.class);
        // Valid because hdItems is always the list most recently passed to adapter.setItems.
        intent.putExtra("hdItemData", hdItems.get(position));
        startActivity(intent);
    }

    @Override
    public void initView() {
        initTabLayout();
        initRecyclerView();
        // EventBus throws if the same subscriber registers twice, so the check lets initView run
        // again without failing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void initEvent() {
        loadHdList();
    }

    protected void loadHdList() {
        // The request runs on the io scheduler and its result is handled on the main thread, since
        // the handler touches views; adding it to subscriptions lets the base class manage it.
        showLoading();
        HashMap<String, String> params = new HashMap<>();
        params.put("time", "0");
        params.put("userId", SpUtils.getString(getActivity(), Constant.SP_UI_ID));
        subscriptions.add(ApiClient.postForm(Constant.API_GET_HD, params)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Subscriber() {
                    public void handleResponse(JsonObject jsonObject) {
                        hideLoading();
                        ArrayList<String> tabNames = new ArrayList<>();
                        HashMap<String, ArrayList<HdItemData>> loadedItemsByTab = new HashMap<>();
                        // On a null body or a missing "hdList" array, a toast is shown and the
                        // current tabs and list stay as they were.
                        if (jsonObject == null) {
                            Toast.makeText(getActivity(), getResources().getText(R.string.http_fail), Toast.LENGTH_SHORT).show();
                            return;
                        }
                        JsonArray dataJsonArray = jsonObject.getAsJsonArray("hdList");
                        if (dataJsonArray == null) {
                            Toast.makeText(getActivity(), getResources().getText(R.string.http_fail), Toast.LENGTH_SHORT).show();
                            return;
                        }
                        // Each array entry maps tab names to their activity lists
                        for (int i = 0; i < dataJsonArray.size(); i++) {
                            // Example: [{"A":[x,y]},{"B":[]}] gives tabNames [A, B], A mapped to
                            // [x, y] and B to an empty list. A name repeated across entries gets
                            // two tabs, but the map keeps only the later list.
                            for (Map.Entry<String, JsonElement> entry : dataJsonArray.get(i).getAsJsonObject().entrySet()) {
                                String tabName = entry.getKey();
                                tabNames.add(tabName);
                                Gson gson = new Gson();
                                Type type = new TypeToken<ArrayList<HdItemData>>() {
                                }.getType();
                                // Gson needs the TypeToken to build a typed ArrayList<HdItemData>
                                // from the JSON array text.
                                ArrayList<HdItemData> resultArray = gson.fromJson(entry.getValue().toString(), type);
                                int itemCount = resultArray.size();
                                loadedItemsByTab.put(tabName, resultArray);
                            }
                        }
                        // The fields are swapped for shallow copies of the freshly built locals,
                        // so the Handler only ever sees a complete set.
                        SecondPageFragment.this.tabNames.clear();
                        SecondPageFragment.this.tabNames = (ArrayList<String>) tabNames.clone();
                        SecondPageFragment.this.hdItemsByTab.clear();
                        SecondPageFragment.this.hdItemsByTab = (HashMap<String, ArrayList<HdItemData>>) loadedItemsByTab.clone();
                        // Tabs are rebuilt in tabNames order, so tab positions line up with
                        // tabNames indexes.
                        tabLayout.removeAllTabs();
                        for (int i = 0; i < SecondPageFragment.this.tabNames.size(); i++) {
                            TabLayout.Tab newTab = tabLayout.newTab();
                            newTab.setText(SecondPageFragment.this.tabNames.get(i));
                            tabLayout.addTab(newTab);
                        }

                        SecondPageFragment.this.hdItems.clear();
                        // After the rebuild, the selected tab is the first one added; with no tab it
                        // is -1 and the list is empty.
                        int index = tabLayout.getSelectedTabPosition();
                        SecondPageFragment.this.hdItems = index < 0 ? new ArrayList<HdItemData>() : (ArrayList<HdItemData>) SecondPageFragment.this.hdItemsByTab.get(SecondPageFragment.this.tabNames.get(index)).clone();
                        // An empty tab hides the RecyclerView and shows the no-content text
                        // instead; the Handler applies the same rule.
                        if (SecondPageFragment.this.hdItems == null || SecondPageFragment.this.hdItems.size() == 0) {
                            noContentTv.setVisibility(View.VISIBLE);
                            recyclerView.setVisibility(View.GONE);
                        } else {
                            noContentTv.setVisibility(View.GONE);
                            recyclerView.setVisibility(View.VISIBLE);
                        }
                        adapter.setItems(SecondPageFragment.this.hdItems);
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // Hides the spinner and shows the same failure text as a bad reply, only
                        // for longer.
                        hideLoading();
                        Toast.makeText(getActivity(), getResources().getText(R.string.http_fail), Toast.LENGTH_LONG).show();
                    }

                    @Override
                    public void onNext(Object object) {
                        handleResponse((JsonObject) object);
                    }
                }));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result_type of 1 carries the decoded text in "result_string"; 2 shows a failure toast;
        // any other value, or a missing intent or extras, is ignored.
        if (requestCode == Constant.REQUEST_CODE_SCAN) {
            if (data == null) {
                return;
            }
            Bundle bundle = data.getExtras();
            if (bundle == null) {
                return;
            }
            if (bundle.getInt("result_type") == 1) {
                handleScanResult(bundle.getString("result_string"));

            } else if (bundle.getInt("result_type") == 2) {
                Toast.makeText(getActivity(), "解析二维码失败", Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Only the scan and add buttons act; clicks on the title and the tab layout do nothing here.
     */
    @OnClick({R.id.ewm_scan, R.id.home_top_title, R.id.add, R.id.tablayout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ewm_scan:
                startScan();
                break;
            case R.id.add:
                Intent intent = new Intent(getActivity(), CreateActivity.class);
                startActivity(intent);
                break;
            case R.id.home_top_title:
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        // The add button is shown only when the stored admin flag reads "true", in any letter
        // case.
        if (SpUtils.getString(getActivity(), Constant.SP_UI_IS_ADMIN).equalsIgnoreCase("true")) {
            add.setVisibility(View.VISIBLE);
        } else {
            add.setVisibility(View.GONE);
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping queued Handler messages stops a delayed tab switch from touching views after
        // they are unbound.
        unbinder.unbind();
        handler.removeCallbacksAndMessages(null);
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = false)
    public void onMessageReceive(EvbData.cEvent event) {
        if (event != null) {
            // Only REFRESH_FRAGMENT_2 triggers a reload; other events are ignored. Delivery on the
            // main thread lets loadHdList show the loading view directly.
            if (event == EvbData.cEvent.REFRESH_FRAGMENT_2) {
                loadHdList();
            }
        }
    }

    // Shows the activities of the tab whose name is in msg.obj
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    String currentTab = (String) msg.obj;
                    hdItems.clear();
                    // A name that is not a key, such as one queued before a reload replaced the
                    // map, shows an empty list; the list is copied, so clearing hdItems never
                    // empties the stored tab list.
                    hdItems = hdItemsByTab.containsKey(currentTab) ? (ArrayList<HdItemData>) hdItemsByTab.get(currentTab).clone() : new ArrayList<HdItemData>();

                    if (hdItems == null || hdItems.size() == 0) {
                        noContentTv.setVisibility(View.VISIBLE);
                        recyclerView.setVisibility(View.GONE);
                    } else {
                        noContentTv.setVisibility(View.GONE);
                        recyclerView.setVisibility(View.VISIBLE);
                    }
                    adapter.setItems(hdItems);
                    adapter.notifyDataSetChanged();
                    break;
            }
        }
    };
}
