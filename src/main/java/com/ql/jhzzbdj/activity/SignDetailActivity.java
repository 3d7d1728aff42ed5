/*
 * Shows the sign records for the item passed in as "hdItemData" and can mark one person signed in
 * or out. onCreate sets the title from the "status" extra, builds the list with SignDetailAdapter,
 * then loadSignPersons fetches the rows for the item's id; updateTitle must run first because it
 * sets hdItem. signPerson posts a sign-in or sign-out action for one row. On success it writes the
 * current time to that row and redraws only that row. signPersons and hdItem are shared between
 * the load path and the sign path.
 */
package com.ql.jhzzbdj.activity;

import android.content.Intent;
import android.jhpj.com.R;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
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
import com.ql.jhzzbdj.adapter.SignDetailAdapter;
import com.ql.jhzzbdj.api.ApiClient;
import com.ql.jhzzbdj.data.Constant;
import com.ql.jhzzbdj.data.GetEwmData;
import com.ql.jhzzbdj.data.GetSignPersonResultData;
import com.ql.jhzzbdj.data.HdItemData;
import com.ql.jhzzbdj.data.SignPersonData;
import com.ql.jhzzbdj.util.CommonUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;

public class SignDetailActivity extends QrSignActivity{

    /**
     * Given the activity itself in initRecyclerView, and its data is set again by loadSignPersons.
     */
    SignDetailAdapter adapter;

    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.ewm_scan)
    ImageView ewmScan;
    @BindView(R.id.home_top_title)
    TextView homeTopTitle;
    @BindView(R.id.title_rl)
    RelativeLayout titleRl;
    @BindView(R.id.start)
    Button start;
    /**
     * Handles the scan and back buttons; the start button has its own handler below.
     */
    @OnClick({R.id.ewm_scan,R.id.back})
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

    @OnClick(R.id.start)
    public void onViewClicked() {
    }


    @BindView(R.id.sign_hdcyz)
    TextView signHdcyz;
    @BindView(R.id.sign_sign_time)
    TextView signSignTime;
    @BindView(R.id.sign_out_time)
    TextView signOutTime;
    @BindView(R.id.tal_rl)
    RelativeLayout talRl;
    RecyclerView recyclerView;
    /**
     * Starts empty and is replaced by a clone of the server list on each successful load;
     * signPerson updates rows in it by position.
     */
    private ArrayList<SignPersonData> signPersons = new ArrayList<SignPersonData>();
    /**
     * Set by updateTitle from the intent; loadSignPersons and the adapter both depend on its id.
     */
    HdItemData hdItem;


    /**
     * A missing item or id only shows a toast, and the title is left as it is. Otherwise the
     * "status" extra sets the title for the ZZHD_STARTING and ZZHD_END states, compared ignoring
     * case, and any other status leaves the title unchanged.
     */
    private void updateTitle(){
        Intent intent  = getIntent();
        hdItem = (HdItemData) intent.getSerializableExtra("hdItemData");
        if(hdItem == null || hdItem.getId() == null || hdItem.getId().isEmpty()){
            Toast.makeText(getApplicationContext(), getResources().getText(R.string.data_fail), Toast.LENGTH_LONG).show();
        }else{
            String status = intent.getStringExtra("status");
            if(!isBlank(status)){
                if(status.equalsIgnoreCase(Constant.ZZHD_STARTING)){
                    homeTopTitle.setText("活动进行中");
                }else if(status.equalsIgnoreCase(Constant.ZZHD_END)){
                    homeTopTitle.setText("活动结束");
                }
            }
        }
    }
    private void initRecyclerView() {
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        adapter = new SignDetailAdapter(signPersons,this);

        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // 设置适配器
        recyclerView.setAdapter(adapter);
    }

    /**
     * Maps the action to the "type" field: SIGN_EWM sends "1", SIGN_OUT_EWM sends "2", and any
     * other action sends no type at all.
     */
    public void signPerson(String action,String hdid,String ryid,int position) {

        showLoading();
        HashMap<String,String> map = new HashMap<>();
        map.put("hdid",hdid);
        map.put("ryid",ryid);
        if(action.equalsIgnoreCase(Constant.SIGN_EWM)){
            map.put("type","1");
        }else if(action.equalsIgnoreCase(Constant.SIGN_OUT_EWM)){
            map.put("type","2");
        }

        ApiClient.postForm(Constant.API_EWM_OPERATION, map)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Subscriber() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Toast.makeText(getApplicationContext(), getResources().getText(R.string.http_fail), Toast.LENGTH_SHORT).show();

                        hideLoading();
                    }

                    @Override
                    public void onNext(Object o) {
                        JsonObject data = (JsonObject) o;
                        hideLoading();

                        Gson gson = new Gson();
                        Type type = new com.google.gson.reflect.TypeToken<GetEwmData>() {
                        }.getType();

                        GetEwmData result = (GetEwmData) gson.fromJson(data.toString(), type);

                        // Success needs a parsed result whose msg equals HTTP_SUCCESS, ignoring
                        // case; otherwise a failure toast for the same action is shown.
                        if(result != null && result.getMsg().equalsIgnoreCase(Constant.HTTP_SUCCESS)){

                           if(action.equals(Constant.SIGN_EWM)) {
                               Toast.makeText(getApplicationContext(), Constant.SIGN_SUCCESS, Toast.LENGTH_SHORT).show();
                               if (signPersons != null && signPersons.size() >= position) {
                                   // Stamps the current time from CommonUtils as the sign-in time
                                   // on that row, then redraws just that item.
                                   signPersons.get(position).setQdsj(CommonUtils.getInstance().getCurrentTime());
                                   adapter.notifyItemChanged(position);
                               }
                           }else if(action.equals(Constant.SIGN_OUT_EWM)){
                               Toast.makeText(getApplicationContext(), Constant.SIGN_OUT_SUCCESS, Toast.LENGTH_SHORT).show();
                               if (signPersons != null && signPersons.size() >= position) {
                                   // Same as above, but writes the sign-out time.
                                   signPersons.get(position).setQtsj(CommonUtils.getInstance().getCurrentTime());
                                   adapter.notifyItemChanged(position);
                               }
                           }

                        } else{

                            if(action.equals(Constant.SIGN_EWM)) {
                                Toast.makeText(getApplicationContext(), Constant.SIGN_FAIL, Toast.LENGTH_SHORT).show();
                            }else if(action.equals(Constant.SIGN_OUT_EWM)){
                                Toast.makeText(getApplicationContext(), Constant.SIGN_OUT_FAIL, Toast.LENGTH_SHORT).show();
                            }

                        }

                    }
                });
    }

    /**
     * Does nothing but show a toast when hdItem has no id. Otherwise it posts the id as "hdid"
     * and, on success, hands a clone of the returned list plus hdItem to the adapter.
     */
    protected void loadSignPersons() {


        if(hdItem == null || hdItem.getId() == null || hdItem.getId().isEmpty()){
            Toast.makeText(getApplicationContext(),getResources().getText(R.string.get_sign_list_data_fail),Toast.LENGTH_LONG).show();
        }else{
            showLoading();
            HashMap<String,String> map = new HashMap<>();
            map.put("hdid",hdItem.getId());


            ApiClient.postForm(Constant.API_GET_SIGN_DETAIL_LIST, map)
                    .subscribeOn(rx.schedulers.Schedulers.io())
                    .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber() {
                        @Override
                        public void onCompleted() {
                        }

                        @Override
                        public void onError(Throwable e) {
                            hideLoading();
                            Toast.makeText(getApplicationContext(), getResources().getText(R.string.http_fail), Toast.LENGTH_LONG).show();

                        }

                        @Override
                        public void onNext(Object o) {
                            JsonObject data = (JsonObject) o;

                            hideLoading();

                            // The reply must carry msg equal to HTTP_SUCCESS before the body is
                            // parsed as a sign list.
                            if(data != null && data.get("msg").getAsString().equalsIgnoreCase(Constant.HTTP_SUCCESS)){
                                Gson gson = new Gson();
                                Type type = new com.google.gson.reflect.TypeToken<GetSignPersonResultData>() {
                                }.getType();
                                GetSignPersonResultData signPersonList = (GetSignPersonResultData) gson.fromJson(data.toString(), type);
                                // The clone is shallow, so the list is new but its SignPersonData
                                // objects are the parsed ones; the field is then updated to point
                                // at it.
                                signPersons = (ArrayList<SignPersonData>) signPersonList.getDjhdryList().clone();
                                adapter.setData(signPersons,hdItem);
                                adapter.notifyDataSetChanged();

                            }else{
                                Toast.makeText(getApplicationContext(),getResources().getText(R.string.http_fail),Toast.LENGTH_SHORT).show();
                            }





                        }
                    });
        }


    }



    /**
     * Only scan results with data are handled. result_type 1 forwards result_string to
     * handleScanResult, 2 shows a parse-failure toast, and any other value, including a missing
     * one, is ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == Constant.REQUEST_CODE_SCAN && data != null) {
            Bundle bundle = data.getExtras();
            if (bundle != null) {
                if (bundle.getInt("result_type") == 1) {
                    String result = bundle.getString("result_string");
                    handleScanResult(result);
                } else if (bundle.getInt("result_type") == 2) {
                    Toast.makeText(this, "解析二维码失败", Toast.LENGTH_LONG).show();
                }
            }
        }
    }



    /**
     * Order matters: binding must come before updateTitle, which writes to homeTopTitle;
     * updateTitle sets hdItem, which loadSignPersons needs; and initRecyclerView creates the
     * adapter that the load's callback fills.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_detail);
        ButterKnife.bind(this);
        updateTitle();
        initRecyclerView();
        loadSignPersons();
    }

}
