/*
 * Shows the single pieData record for a chosen office, month and activity type, with a picker for
 * each. onCreate reads the office list from the launching intent and posts message 3 to take the
 * first office. It then loads the type filter from the application-wide cache or from the server,
 * after which message 2 sets the month label and builds one tab per type. Selecting a tab,
 * choosing a month or choosing an office calls loadPieData. That method checks that a month and an
 * office are set, then posts userId, office, year, month and an optional type. The reply's record
 * fills the list, or the no-content text is shown.
 */
package com.ql.jhzzbdj.activity;

import android.content.Context;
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
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import rx.Subscriber;

import rx.android.schedulers.AndroidSchedulers;

import rx.schedulers.Schedulers;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.ql.jhzzbdj.adapter.HljcAdapter;
import com.ql.jhzzbdj.api.ApiClient;
import com.ql.jhzzbdj.application.Application;
import com.ql.jhzzbdj.data.Constant;
import com.ql.jhzzbdj.data.GetHdTypesResultData;
import com.ql.jhzzbdj.data.GetHljcResultData;
import com.ql.jhzzbdj.data.HdTypeData;
import com.ql.jhzzbdj.data.HljcData;
import com.ql.jhzzbdj.data.HljcOfficeBeanData;
import com.ql.jhzzbdj.util.SpUtils;

import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

public class HljcListActivity extends QrSignActivity implements HljcAdapter.OnItemClickListener {

    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.office_name)
    TextView officeName;
    @BindView(R.id.time_select)
    TextView timeSelect;
    /**
     * Looked up in initFilters rather than bound, so it stays null until message 2 has run;
     * loadPieData checks for that.
     */
    TabLayout tabLayout;
    RecyclerView recyclerView;
    HljcAdapter adapter;
    @BindView(R.id.home_top_title)
    TextView homeTopTitle;
    @BindView(R.id.title_rl)
    RelativeLayout titleRl;
    @BindView(R.id.topRl)
    RelativeLayout topRl;
    @BindView(R.id.no_content_tv)
    TextView noContentTv;

    /**
     * Holds at most one record, the latest reply's pieData, because loadPieData clears it before
     * each add. The adapter is given this same list object.
     */
    private ArrayList<HljcData> pieList = new ArrayList<HljcData>();
    /**
     * Type filters in tab order, so the selected tab position picks the value sent as lx.
     */
    ArrayList<HdTypeData> typeList = new ArrayList<HdTypeData>();
    /**
     * Offices passed in under the "list" extra; it can be null if the extra is absent, and message
     * 3 checks for that.
     */
    ArrayList<HljcOfficeBeanData> officeList = new ArrayList<HljcOfficeBeanData>();
    /**
     * Id of the office whose data is requested. It is empty until one is taken from officeList,
     * and loadPieData stops with a toast while it is empty.
     */
    String officeId = "";


    /**
     * Posting the message runs the office update as a later main-thread task rather than inside
     * onCreate.
     */
    private void sendUpdateOfficeName() {
        handler.sendEmptyMessage(3);
    }

    //  1: 刷新饼图数据  2: 初始化筛选栏  3: 显示第一个组织机构
    private Handler handler = new Handler(){
        // Message 2 relies on typeList being filled first; both paths of loadHdTypes set it before
        // sending.
        @Override public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    loadPieData();
                    break;
                case 2:
                    // initFilters must run before refreshTabs. It looks up tabLayout and attaches
                    // the listener before any tab exists, so the automatic selection of the first
                    // added tab already schedules a data load.
                    initFilters();
                    refreshTabs();
                    break;
                case 3:
                    // The first office is the default. With a null or empty list, officeId stays
                    // empty and loadPieData will not send a request.
                    if (null != officeList && officeList.size() > 0) {
                        officeName.setText(officeList.get(0).getOrgName());
                        officeId = officeList.get(0).getOrgId();
                    }
                    break;
            }
        }
    };

    private void initFilters() {
        tabLayout = (TabLayout) findViewById(R.id.tablayout);
        // The user's own office is shown only while no office of the list has been taken.
        if ("".equals(officeId)) {
            officeName.setText(SpUtils.getString(getApplicationContext(), Constant.SP_UI_OFFICE_NAME));
        }
        // 设置当前年月时间

        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM");
        String time = format.format(new Date());
        // The label is set to the current month in yyyy-MM form, which loadPieData later splits on
        // "-" into year and month.
        timeSelect.setText(time);

        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                String tabText = (String) tab.getText();
                Message msg = new Message();
                msg.obj = tabText;
                msg.what = 1;
                // Case 1 ignores msg.obj. loadPieData reads whichever tab is selected when the
                // message runs, one second later.
                handler.sendMessageDelayed(msg, 1000);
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
     * Builds one tab per type in typeList order, so tab position i matches typeList index i.
     * Removing all tabs first keeps a repeat call from doubling them.
     */
    private void refreshTabs() {
        tabLayout.removeAllTabs();
        for (int i=0; i<typeList.size(); i++) {
            TabLayout.Tab tab = tabLayout.newTab();
            tab.setText(typeList.get(i).getLabel());
            tabLayout.addTab(tab);
        }
    }

    private void initRecyclerView() {
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, OrientationHelper.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);

        // The adapter holds pieList itself, which loadPieData refills in place.
        adapter = new HljcAdapter(pieList, this);
        adapter.setOnItemClickListener(this);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapter);
    }

    /**
     * Uses the cached filter in Application when it has entries. Otherwise it fetches the filter,
     * stores a copy in the cache for later screens, and posts message 2. On an error or a failed
     * msg, message 2 is not sent, so no type tabs appear.
     */
    private void loadHdTypes() {
        if (null != Application.hdTypeFilter && Application.hdTypeFilter.size()>0) {
            // The copy keeps this screen's list separate from the cached one, though the
            // HdTypeData objects themselves are shared.
            typeList = (ArrayList<HdTypeData>)Application.hdTypeFilter.clone();
            handler.sendEmptyMessage(2);
        } else {
            showLoading();

            HashMap<String, String> paramsMap = new HashMap<>();
            ApiClient.postForm(Constant.API_HLJC_HD_TYPE, paramsMap).
                    subscribeOn(Schedulers.io()).
                    observeOn(AndroidSchedulers.mainThread()).
                    subscribe(new Subscriber() {
                        @Override
                        public void onError(Throwable throwable) {
                            Toast.makeText(getApplicationContext(), getResources().getText(R.string.http_fail), Toast.LENGTH_LONG).show();
                            hideLoading();
                        }

                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onNext(Object response) {
                            handleResponse((JsonObject) response);
                        }

                        public void handleResponse(JsonObject response) {
                            hideLoading();
                            // A reply counts only when its msg equals Constant.HTTP_SUCCESS,
                            // ignoring case.
                            if (null == response || !response.get("msg").getAsString().equalsIgnoreCase(Constant.HTTP_SUCCESS)) {
                                Toast.makeText(getApplicationContext(), getResources().getText(R.string.http_fail), Toast.LENGTH_LONG).show();
                            } else {
                                Gson gson = new Gson();
                                Type type = new TypeToken<GetHdTypesResultData>() {
                                }.getType();
                                GetHdTypesResultData result = gson.fromJson(response.toString(), type);

                                typeList = (ArrayList<HdTypeData>) result.getHdType().clone();
                                Application.hdTypeFilter = (ArrayList<HdTypeData>) typeList.clone();
                                handler.sendEmptyMessage(2);

                                Toast.makeText(getApplicationContext(), getResources().getText(R.string.http_success), Toast.LENGTH_LONG).show();
                            }
                        }
                    });
        }
    }

    /**
     * Taps on rows are ignored on this screen.
     */
    @Override public void onItemClick(int position) {
    }

    /**
     * Builds the request from the current screen state: userId from preferences, lx from the
     * selected tab, year and month from the time label, and officeId from the field. The checks
     * run in the order time, time format, office, and the first one that fails stops with its own
     * toast before any request is made.
     */
    protected void loadPieData() {
        HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.put("userId", SpUtils.getString(getApplicationContext(), Constant.SP_UI_ID));
        // lx is left out while no type tab is selected (none loaded yet) or the selected position
        // is past the end of typeList.
        int tabPos = tabLayout == null ? -1 : tabLayout.getSelectedTabPosition();
        if (tabPos >= 0 && tabPos < typeList.size()) {
            paramsMap.put("lx", typeList.get(tabPos).getValue());
        }

        String timeText = (String) timeSelect.getText();
        // Until a month is set, the label may still hold the prompt string, and no request is
        // made.
        if (timeText.equalsIgnoreCase(getString(R.string.hljc_please_select_time))) {
            Toast.makeText(getApplicationContext(), "请先选择时间", Toast.LENGTH_SHORT).show();
        } else {
            // A yyyy-MM label splits into a four-digit year and a two-digit, zero-padded month,
            // sent as separate fields.
            String yearMonth[] = timeText.split("-");
            if (null == yearMonth || yearMonth.length < 2) {
                Toast.makeText(getApplicationContext(), "时间格式有误", Toast.LENGTH_SHORT).show();
            } else {
                if (null == officeId || officeId.equals("")) {
                    Toast.makeText(getApplicationContext(), "组织机构有误", Toast.LENGTH_SHORT).show();
                } else {
                    paramsMap.put("officeId", officeId);
                    paramsMap.put("year", yearMonth[0]);
                    paramsMap.put("month", yearMonth[1]);

                    showLoading();

                    ApiClient.postForm(Constant.API_GET_HLJC, paramsMap).
                            subscribeOn(Schedulers.io()).
                            observeOn(AndroidSchedulers.mainThread()).
                            subscribe(new Subscriber() {
                                @Override
                                public void onError(Throwable throwable) {
                                    hideLoading();
                                    Toast.makeText(getApplicationContext(), getResources().getText(R.string.http_fail), Toast.LENGTH_LONG).show();
                                }

                                @Override
                                public void onCompleted() {

                                }

                                @Override
                                public void onNext(Object response) {
                                    handleResponse((JsonObject) response);
                                }

                                public void handleResponse(JsonObject response) {
                                    hideLoading();
                                    if (null == response) {
                                        Toast.makeText(getApplicationContext(), getResources().getText(R.string.http_fail), Toast.LENGTH_SHORT).show();
                                    } else {
                                        //  处理pieData
                                        if (null == response || !response.get("msg").getAsString().equalsIgnoreCase(Constant.HTTP_SUCCESS)) {
                                            Toast.makeText(getApplicationContext(), getResources().getText(R.string.http_fail), Toast.LENGTH_LONG).show();
                                        } else {
                                            Gson gson = new Gson();
                                            Type type = new TypeToken<GetHljcResultData>() {
                                            }.getType();
                                            GetHljcResultData result = gson.fromJson(response.toString(), type);

                                            // pieList is cleared before the check, so a reply
                                            // without pieData empties the list and shows the
                                            // no-content text.
                                            pieList.clear();
                                            if (null == result.getPieData()) {
                                                noContentTv.setVisibility(View.VISIBLE);
                                                recyclerView.setVisibility(View.GONE);
                                            } else {
                                                pieList.add(result.getPieData());
                                                noContentTv.setVisibility(View.GONE);
                                                recyclerView.setVisibility(View.VISIBLE);
                                            }
                                            adapter.setItems(pieList);
                                            adapter.notifyDataSetChanged();

                                            recyclerView.setAdapter(adapter);
                                            Toast.makeText(getApplicationContext(), getResources().getText(R.string.http_success), Toast.LENGTH_LONG).show();
                                        }
                                    }
                                }
                            });
                }
            }
        }
    }
    /**
     * Hides the soft keyboard for the view's window; it is called before the month picker opens so
     * the keyboard does not cover it.
     */
    public void hideKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only the scan request is handled. A missing result_type reads as 0 and falls to default,
        // like any code other than 1 or 2.
        if (requestCode == Constant.REQUEST_CODE_SCAN) {
            if (null != data) {
                Bundle bd = data.getExtras();

                if (null != bd) {
                    //  二维码扫描结果
                    switch(bd.getInt("result_type")) {
                        case 1:
                            //  扫描成功
                            final String sResult = bd.getString("result_string");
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
     * Lists the office names in a drop-down under the office label. Picking one sets the label and
     * officeId from the same position and reloads the data. Names and ids are collected side by
     * side so that one position indexes both lists.
     */
    private void showOfficePopup () {
        final View pView =LayoutInflater.from(this).inflate(R.layout.popup_view_type_list, null);
        final ListView listView = (ListView) pView.findViewById(R.id.listview);
        final PopupWindow popupWindows = new PopupWindow(this.getWindow().getDecorView(), RecyclerView.LayoutParams.WRAP_CONTENT, RecyclerView.LayoutParams.WRAP_CONTENT);
        popupWindows.setContentView(pView);
        // Touching outside the popup dismisses it.
        popupWindows.setOutsideTouchable(true);
        popupWindows.setClippingEnabled(true);
        popupWindows.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
            }
        });
        final ArrayList<String> officeNames = new ArrayList<String>();
        final ArrayList<String> officeIds = new ArrayList<String>();
        for (int i=0; i<officeList.size(); i++) {
            officeNames.add(officeList.get(i).getOrgName());
            officeIds.add(officeList.get(i).getOrgId());
        }
        ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(this, R.layout.listview_hdtyps_item, R.id.tv, officeNames);
        listView.setAdapter(arrayAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                officeName.setText(officeNames.get(position));
                popupWindows.dismiss();
                officeId = officeIds.get(position);
                loadPieData();
            }
        });
        popupWindows.showAsDropDown(officeName);
    }

    /**
     * initRecyclerView must come before loadHdTypes, because building the tabs selects the first
     * one, which later loads data into the adapter. The office list is read before message 3 is
     * sent, and that message is handled after onCreate returns.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hljc_list);
        ButterKnife.bind(this);

        initRecyclerView();
        officeList = (ArrayList<HljcOfficeBeanData>) getIntent().getSerializableExtra("list");
        sendUpdateOfficeName();
        loadHdTypes();
    }

    /**
     * Nothing is reloaded on resume; data loads only through the tab, office and month choices.
     */
    @Override protected void onResume() {
        super.onResume();
    }

    /**
     * office_name opens the office list and time_select the month picker; each choice ends in
     * loadPieData.
     */
    @OnClick({R.id.back, R.id.office_name, R.id.time_select})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.office_name:
                showOfficePopup();
                break;
            case R.id.time_select:
                hideKeyboard(timeSelect);

                // The picker offers year and month only and stops at the current month. The chosen
                // month is formatted like the initial label, so loadPieData can split it the same
                // way.
                TimePickerView timePickerView = new TimePickerBuilder(this, new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM");
                        String time = format.format(date);
                        timeSelect.setText(time);

                        loadPieData();
                    }
                })
                        .setType(new boolean[]{true, true, false, false, false, false}) //显示方式设置，此处为年、月
                        .setRangDate(null, Calendar.getInstance())//可选时间最晚为当前时间
                        .build();
                timePickerView.show();

                break;
            default:
                break;
        }
    }
}
