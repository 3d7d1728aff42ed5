/*
 * Lets the user pick people from a server-supplied list shown in a RecyclerView, in one of two
 * modes chosen by the "type" intent extra. In CREATE_HD_SELECT_PERSON mode, loadPersons fetches
 * the list and pre-marks anyone passed in through "select_persones", and confirm hands the
 * adapter's selection back to the caller. In NOT_START_HD_SELECT_PERSON mode, loadPersonsById
 * fetches a list whose items already carry their selection flag for the given hdid, and confirm
 * posts the chosen ids through savePersons. Both load paths share allPersons and the adapter: each
 * successful load replaces the list and gives the adapter a fresh position-to-selected map. QR
 * scanning is started here, and its result is passed to handleScanResult.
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
import com.ql.jhzzbdj.adapter.SelectPersonAdapter;
import com.ql.jhzzbdj.api.ApiClient;
import com.ql.jhzzbdj.data.Constant;
import com.ql.jhzzbdj.data.GetSelectPersonResultData;
import com.ql.jhzzbdj.data.SelectPersonData;
import com.ql.jhzzbdj.util.SpUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Registers itself as the adapter's item listener in initRecyclerView.
 */
public class SelectPersonActivity extends QrSignActivity implements SelectPersonAdapter.OnPersonClickListener {

    /**
     * Created in initRecyclerView, which onCreate calls after handleIntent has already started a
     * load; the load callbacks are delivered through the main-thread scheduler, so they use the
     * adapter only after onCreate has set it.
     */
    SelectPersonAdapter adapter;
    @BindView(R.id.ewm_scan)
    ImageView ewmScan;

    /**
     * Looked up by hand in initRecyclerView rather than bound by ButterKnife.
     */
    RecyclerView recyclerView;



    /**
     * Bound to four views by the generated ViewBinding, which routes every click here; the view id
     * picks the action.
     */
    @OnClick({R.id.all_select,R.id.back,R.id.confirm,R.id.ewm_scan})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ewm_scan:
                startScan();
                break;
            case R.id.back:
                finish();
                break;
            case R.id.all_select:
                // selectAll changes the adapter's state only, so the full redraw after it is what
                // makes every row show as selected.
                adapter.selectAll();
                adapter.notifyDataSetChanged();
                break;
            case R.id.confirm:
                // In create mode nothing is saved to the server; the selection goes back under
                // "select_persones", the same key handleIntent reads, so the caller can pass it in
                // again to pre-mark those people next time.
                if(type == Constant.CREATE_HD_SELECT_PERSON){
                    Intent intent = new Intent(this, CreateActivity.class);
                    intent.putExtra("select_persones", adapter.getSelectedPersons());
                    setResult(1001, intent);
                    finish();
                }else if(type == Constant.NOT_START_HD_SELECT_PERSON){
                    // Not-start mode saves straight to the server instead of returning a result.
                    savePersons();
                }
                break;
        }
    }

    @BindView(R.id.home_top_title)
    TextView homeTopTitle;
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.title_rl)
    RelativeLayout titleRl;
    @BindView(R.id.confirm)
    Button confirm;
    @BindView(R.id.all_select)
    TextView allSelect;



    /**
     * Overwritten by handleIntent from the "type" extra, which yields 0 when the extra is missing.
     */
    private int type = Constant.CREATE_HD_SELECT_PERSON;
    /**
     * Only set in not-start mode; savePersons sends it as the "hdid" form field.
     */
    private String hdid = "";
    /**
     * Replaced by each successful load with a clone of the server list, so the adapter gets the
     * new instance through setPersons rather than through the reference given in initRecyclerView.
     */
    private ArrayList<SelectPersonData> allPersons = new ArrayList<SelectPersonData>();
    /**
     * People passed in by the caller in create mode; loadPersons only reads it, to pre-mark
     * matching rows.
     */
    private ArrayList<SelectPersonData> selectedPersons = new ArrayList<SelectPersonData>();


    private void initData() {


    }
    /**
     * Builds a vertical list backed by allPersons and makes this activity the row click listener.
     */
    private void initRecyclerView() {
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        adapter = new SelectPersonAdapter(allPersons);

        adapter.setOnItemClickListener(this);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // 设置适配器
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onItemClick(int position) {
    }

    /**
     * Posts the user id stored in shared preferences under SP_UI_ID; on success every person whose
     * id matches one in selectedPersons starts out selected.
     */
    protected void loadPersons() {
        showLoading();
        HashMap<String, String> map = new HashMap<>();
        map.put("userId",SpUtils.getString(getApplicationContext(),Constant.SP_UI_ID));
        // The request runs on the io scheduler and the result comes back on the main thread, so
        // the toasts and adapter updates below run on the UI thread.
        ApiClient.postForm(Constant.API_GET_SELECT_PERSON, map)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Subscriber() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        Toast.makeText(getApplicationContext(), getResources().getText(R.string.http_fail), Toast.LENGTH_LONG).show();
                        hideLoading();
                    }

                    @Override
                    public void onNext(Object o) {
                        JsonObject data = (JsonObject) o;
                        // The spinner is hidden as soon as any response arrives, before parsing,
                        // so it also goes away when parsing yields no result.
                        hideLoading();

                        Gson gson = new Gson();
                        Type type = new com.google.gson.reflect.TypeToken<GetSelectPersonResultData>() {
                        }.getType();

                        GetSelectPersonResultData personResultData = (GetSelectPersonResultData) gson.fromJson(data.toString(), type);

                        if(personResultData != null){
                            allPersons.clear();
                            // ArrayList.clone is shallow: the list is new, but its
                            // SelectPersonData objects are the ones Gson just created.
                            allPersons = (ArrayList<SelectPersonData>) personResultData.getUserList().clone() ;
                            HashMap<Integer, Boolean> selectedID = new HashMap<>();
                            // Matches each fetched person against every preselected one by id,
                            // ignoring case. Example: fetched ids [a, B, c] and preselected [b]
                            // give selStatus true on index 1 and the map {1=true}; a second match
                            // for the same index puts the same entry again.
                            for(int i = 0;i < allPersons.size();i++){
                                SelectPersonData person = allPersons.get(i);
                                for(int k = 0;k < selectedPersons.size();k++){
                                    if(selectedPersons.get(k).getId().equalsIgnoreCase(person.getId())){
                                        allPersons.get(i).setSelStatus(true);
                                        selectedID.put(i,true);
                                    }
                                }
                            }
                            // The list and the selection map are both replaced before the redraw,
                            // so rows are drawn with matching indexes.
                            adapter.setPersons(allPersons);
                            adapter.setSelection(selectedID);
                            adapter.notifyDataSetChanged();
                        }else{
                            Toast.makeText(getApplicationContext(), getResources().getText(R.string.http_fail), Toast.LENGTH_LONG).show();
                        }

                    }
                });
    }

    /**
     * Same flow as loadPersons, but also sends hdid to a different endpoint, and the selection
     * comes from each item's own selStatus flag instead of from selectedPersons.
     */
    protected void loadPersonsById(String hdid) {
        showLoading();
        HashMap<String, String> map = new HashMap<>();
        map.put("userId",SpUtils.getString(getApplicationContext(),Constant.SP_UI_ID));
        map.put("hdid",hdid);

        ApiClient.postForm(Constant.API_GET_SELECTED_PERSON_4_NOT_START_HD, map)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Subscriber() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        Toast.makeText(getApplicationContext(), getResources().getText(R.string.http_fail), Toast.LENGTH_LONG).show();
                        hideLoading();
                    }

                    @Override
                    public void onNext(Object o) {
                        JsonObject data = (JsonObject) o;
                        hideLoading();

                        Gson gson = new Gson();
                        Type type = new com.google.gson.reflect.TypeToken<GetSelectPersonResultData>() {
                        }.getType();

                        GetSelectPersonResultData personResultData = (GetSelectPersonResultData) gson.fromJson(data.toString(), type);

                        if(personResultData != null){
                            allPersons.clear();
                            allPersons = (ArrayList<SelectPersonData>) personResultData.getUserList().clone() ;
                            HashMap<Integer, Boolean> selectedID = new HashMap<>();

                            // Rebuilds the position map from the server's flags; flags [false,
                            // true, true] give {1=true, 2=true}.
                            for(int i = 0;i < allPersons.size();i++){
                                if(allPersons.get(i).isSelStatus()){
                                    selectedID.put(i,true);
                                }
                            }
                            adapter.setPersons(allPersons);
                            adapter.setSelection(selectedID);
                            adapter.notifyDataSetChanged();
                        }else{
                            Toast.makeText(getApplicationContext(), getResources().getText(R.string.http_fail), Toast.LENGTH_LONG).show();
                        }

                    }
                });
    }


    /**
     * Runs from onCreate and again from onNewIntent, so it always reads the latest intent. A type
     * of 0 only shows a toast and loads nothing; not-start mode with a blank hdid also loads
     * nothing.
     */
    private void handleIntent(){

        type = getIntent().getIntExtra("type",0);
        if(type == 0){
            Toast.makeText(getApplicationContext(),"error type",Toast.LENGTH_LONG).show();
        }else if(type == Constant.CREATE_HD_SELECT_PERSON){
            ArrayList<SelectPersonData>  persons = (ArrayList<SelectPersonData>) getIntent().getSerializableExtra("select_persones");

            if(persons != null) selectedPersons = persons;
            loadPersons();
            // The select-all control is shown only in create mode and hidden in not-start mode.
            allSelect.setVisibility(View.VISIBLE);
        }else if(type == Constant.NOT_START_HD_SELECT_PERSON){
          hdid = getIntent().getStringExtra("hdid");
          if(isBlank(hdid)){
              Toast.makeText(getApplicationContext(),"hdid null",Toast.LENGTH_LONG).show();
          }else{
              allSelect.setVisibility(View.GONE);
              loadPersonsById(hdid);
          }
        }


    }

    /**
     * Refuses an empty selection with a toast. Otherwise it joins the selected ids with commas and
     * posts them as "chry" together with hdid; the screen closes only when the reply's msg equals
     * HTTP_SUCCESS, ignoring case.
     */
    protected void savePersons(){

        if( adapter.getSelectedPersons() == null || adapter.getSelectedPersons().size() == 0){
            Toast.makeText(getApplicationContext(),getResources().getText(R.string.cperson_cannot_be_empty),Toast.LENGTH_SHORT).show();
        }else{

            String ids = "";

            // The first id is assigned and each later one is preceded by a comma; ids 3, 7 and 9
            // give "3,7,9".
            for(int i = 0;i < adapter.getSelectedPersons().size();i++){
                if(i != 0){
                    ids += ",";
                    ids += adapter.getSelectedPersons().get(i).getId();
                }else{
                    ids = adapter.getSelectedPersons().get(i).getId();
                }
            }


            HashMap<String, String> map = new HashMap<>();
            map.put("hdid",hdid);
            map.put("chry",ids);

            // Shown only after validation, so an empty selection never shows the spinner.
            showLoading();

            ApiClient.postForm(Constant.API_SAVE_SELECT_PERSON_4_CREATE_HD, map)
                    .subscribeOn(rx.schedulers.Schedulers.io())
                    .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber() {
                        @Override
                        public void onCompleted() {
                        }

                        @Override
                        public void onError(Throwable e) {

                            Toast.makeText(getApplicationContext(), getResources().getText(R.string.http_fail), Toast.LENGTH_LONG).show();
                            hideLoading();
                        }

                        @Override
                        public void onNext(Object o) {
                            JsonObject data = (JsonObject) o;
                            hideLoading();

                            // A missing body or missing msg counts as failure, and the screen
                            // stays open so the user can retry.
                            if(data == null || data.get("msg") == null  || !data.get("msg").getAsString().equalsIgnoreCase(Constant.HTTP_SUCCESS)){
                                Toast.makeText(getApplicationContext(),getResources().getText(R.string.http_fail),Toast.LENGTH_LONG).show();

                            } else {
                                Toast.makeText(getApplicationContext(), getResources().getText(R.string.save_success), Toast.LENGTH_LONG).show();
                                finish();
                            }



                        }
                    });
        }






    }

    /**
     * Handles only scan results that carry data. A result_type of 1 passes result_string to
     * handleScanResult and 2 shows a parse-failure toast; Bundle.getInt returns 0 for a missing
     * key, so a result without a type is ignored.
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
     * ButterKnife must bind before handleIntent runs, because handleIntent sets the visibility of
     * the bound allSelect view.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zzsh_select_person);
        ButterKnife.bind(this);

        handleIntent();
        initData();
        initRecyclerView();
    }
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent must come first, because handleIntent reads getIntent() and would otherwise
        // see the old intent.
        setIntent(intent);
        handleIntent();
    }

}
