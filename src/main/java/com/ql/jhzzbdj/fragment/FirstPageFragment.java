/*
 * Runs the home screen. It sizes the four function rows to the screen height, loads banner
 * pictures into the carousel, and routes taps on the eight function entries and the scan icon.
 * Each network call runs on the Rx IO scheduler and reports back on the main thread. Each one is
 * wrapped in showLoading and hideLoading and is kept in subscriptions. Entries 3 and 5 post
 * EventBus events, and entry 4 opens its list only after a request returns offices. The bound view
 * fields are usable only between onCreateView and onDestroyView.
 */
package com.ql.jhzzbdj.fragment;

import android.content.Context;
import android.content.Intent;
import android.jhpj.com.R;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import rx.Subscriber;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.squareup.picasso.Picasso;
import com.ql.jhzzbdj.activity.DjsdListActivity;
import com.ql.jhzzbdj.activity.HlbgListActivity;
import com.ql.jhzzbdj.activity.HljcListActivity;
import com.ql.jhzzbdj.activity.LyListActivity;
import com.ql.jhzzbdj.activity.TzggListActivity;
import com.ql.jhzzbdj.activity.ZtjjListActivity;
import com.ql.jhzzbdj.data.EvbData;
import com.ql.jhzzbdj.data.GetBannerResultData;
import com.ql.jhzzbdj.data.GetHljcOfficesResultData;
import com.ql.jhzzbdj.api.ApiClient;
import com.ql.jhzzbdj.data.Constant;
import com.ql.jhzzbdj.util.CommonUtils;
import com.ql.jhzzbdj.util.SpUtils;
import com.youth.banner.Banner;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

public class FirstPageFragment extends BaseFragment {

    Unbinder unbinder;
    @BindView(R.id.ewm_scan)
    ImageView ewmScan;
    @BindView(R.id.home_1_top_img)
    ImageView home1TopImg;
    @BindView(R.id.home_top_title)
    TextView homeTopTitle;
    @BindView(R.id.home_func_ll_1)
    LinearLayout homeFuncLl1;
    @BindView(R.id.home_func_ll_2)
    LinearLayout homeFuncLl2;
    @BindView(R.id.home_func_ll_3)
    LinearLayout homeFuncLl3;
    @BindView(R.id.home_func_ll_4)
    LinearLayout homeFuncLl4;
    @BindView(R.id.home_func_ll_5)
    LinearLayout homeFuncLl5;
    @BindView(R.id.home_func_ll_6)
    LinearLayout homeFuncLl6;
    @BindView(R.id.home_func_ll_7)
    LinearLayout homeFuncLl7;
    @BindView(R.id.home_func_ll_8)
    LinearLayout homeFuncLl8;
    @BindView(R.id.home_func_item_ll_1)
    LinearLayout homeFuncItemLl1;
    @BindView(R.id.home_func_item_ll_2)
    LinearLayout homeFuncItemLl2;
    @BindView(R.id.home_func_item_ll_3)
    LinearLayout homeFuncItemLl3;
    @BindView(R.id.home_func_item_ll_4)
    LinearLayout homeFuncItemLl4;
    @BindView(R.id.banner)
    Banner banner;

    /**
     * Reused on every banner load. Both lists are cleared and refilled together, so index i in
     * each describes the same picture. They go to the banner by reference.
     */
    private ArrayList<String> bannerUrls = new ArrayList<>();
    private ArrayList<String> bannerNames = new ArrayList<>();

    /**
     * Inflated with attachToRoot false, so the container only provides layout parameters and the
     * base class attaches the view.
     */
    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_home_1, container, false);
    }

    @Override
    public void initEvent() {
    }

    /**
     * The loader is installed before setImages, so each page's path, a URL string from lstImgs, is
     * loaded through Picasso. A blank URL leaves that page's ImageView as it was instead of
     * failing. Titles pair with images by position in the two lists.
     */
    private void setBannerData(ArrayList<String> lstImgs, ArrayList<String> lstNames) {
        //图片加载：地址不为空时加载到ImageView
        banner.setImageLoader(new com.youth.banner.loader.ImageLoader(){
            @Override
            public void displayImage(Context context, Object path, ImageView imageView) {
                // The cast holds because the images come from the ArrayList<String> passed in as
                // lstImgs.
                String imageUrl= (String) path;

                if(!CommonUtils.getInstance().isBlank(imageUrl)){
                    Picasso.with(getActivity()).load(imageUrl).into(imageView);
                }
            }
        });
        // Raw numeric values passed straight to Banner; their meaning is defined by that library.
        banner.setBannerStyle(4);
        banner.setIndicatorGravity(7);
        //设置图片轮播时间
        banner.setDelayTime(5000);
        //设置图片集合
        banner.setImages(lstImgs);
        //设置图片标题
        banner.setBannerTitles(lstNames);
        //banner设置方法全部调用完毕时最后调用
        banner.start();
    }

    /**
     * Posts an empty form to the banner endpoint. A transport error shows http_fail. A reply whose
     * msg differs from HTTP_SUCCESS, ignoring case, also shows http_fail. A successful reply with
     * no pictures changes nothing and shows nothing. Otherwise both lists are rebuilt and the
     * carousel is restarted.
     */
    protected void loadBanners(){
        showLoading();
        HashMap<String, String> params = new HashMap<>();

        // The request runs on Schedulers.io and every callback below runs on the main thread,
        // which the Toast and banner calls require.
        subscriptions.add(ApiClient.postForm(Constant.API_GET_BANNER, params)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Subscriber() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        Toast.makeText(getActivity(),
                                getResources().getText(R.string.http_fail), Toast.LENGTH_LONG).show();
                        hideLoading();
                    }

                    @Override
                    public void onNext(Object o) {
                        handleResponse((JsonObject) o);
                    }

                    public void handleResponse(JsonObject response) {
                        // Called before parsing, so the spinner is gone on both the failure and
                        // the success path of a reply.
                        hideLoading();
                        Gson gson = new Gson();
                        // The reply object is turned back into a JSON string and parsed again into
                        // GetBannerResultData.
                        Type listType = new com.google.gson.reflect.TypeToken<GetBannerResultData>() {
                        }.getType();
                        GetBannerResultData queryResult = gson.fromJson(response.toString(), listType);
                        if(queryResult == null || !queryResult.getMsg().equalsIgnoreCase(Constant.HTTP_SUCCESS)){
                            Toast.makeText(getActivity(),
                                    getResources().getText(R.string.http_fail), Toast.LENGTH_LONG).show();
                            return;
                        }

                        // A missing or empty picList skips the update, so the carousel keeps what
                        // it showed before and no message appears.
                        if(queryResult.getPicList() != null && queryResult.getPicList().size()>0){
                            bannerUrls.clear();
                            bannerNames.clear();
                            for(int i=0;i<queryResult.getPicList().size();i++){
                                bannerUrls.add(queryResult.getPicList().get(i).getPicUrl());
                                bannerNames.add(queryResult.getPicList().get(i).getPicName());
                            }
                            //加载Banner数据
                            setBannerData(bannerUrls, bannerNames);
                        }

                    }
                }));
    }

    /**
     * Shares the screen height left after a fixed 325 dp among four rows. Example: a 725 dp screen
     * gives (725 - 325) / 4 = 100 dp; at density 3 that is 300 px, and subtracting 2 leaves 298 px
     * per row.
     */
    private void adjustFuncItemHeight(){
        //图标高度未确定，是否需要调整图标的高度
        int itemHeightDp=CommonUtils.getInstance().getScreenProperty(getActivity()).getHeightDp()-325;
        // Integer division, so any remainder in dp is dropped.
        itemHeightDp/=4;

        // The params object from row 1 is changed and then set on all four rows, so the rows share
        // one instance. The cast requires row 1's parent to be a LinearLayout.
        LinearLayout.LayoutParams layoutParams=(LinearLayout.LayoutParams)homeFuncItemLl1.getLayoutParams();
        layoutParams.width=LinearLayout.LayoutParams.MATCH_PARENT;
        // applyDimension returns a float in pixels; the int cast truncates it before the 2 px are
        // taken off.
        layoutParams.height=(int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,itemHeightDp,getResources().getDisplayMetrics())-2;
        homeFuncItemLl1.setLayoutParams(layoutParams);
        homeFuncItemLl2.setLayoutParams(layoutParams);
        homeFuncItemLl3.setLayoutParams(layoutParams);
        homeFuncItemLl4.setLayoutParams(layoutParams);
    }

    /**
     * onCreateView sends what 1 here. The message is queued on the current thread's looper, so the
     * resize runs after onCreateView has returned, not during it. Any other what value is ignored.
     */
    Handler messageHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    adjustFuncItemHeight();
                    break;

            }
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);

        // Binding must come before the message below and before loadBanners, because both later
        // touch bound fields.
        unbinder = ButterKnife.bind(this, view);

        messageHandler.sendEmptyMessage(1);

        //加载首页的banner广告
        loadBanners();

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound views. A second unbind on the same binder throws, because the binding
        // class checks for that.
        unbinder.unbind();
    }

    /**
     * Only results for REQUEST_CODE_SCAN that carry data are read. result_type 1 passes
     * result_string to handleScanResult, and 2 shows a parse-failure toast. A missing extras
     * bundle, or any other type (getInt gives 0 when the key is absent), is ignored.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == Constant.REQUEST_CODE_SCAN && data != null) {
            Bundle bundle = data.getExtras();
            if (bundle != null) {
                if (bundle.getInt("result_type") == 1) {
                    handleScanResult(bundle.getString("result_string"));
                } else if (bundle.getInt("result_type") == 2) {
                    Toast.makeText(getActivity(),"解析二维码失败", Toast.LENGTH_LONG).show();
                }
            }
        }
    }

    /**
     * Requests the offices for the stored user id, then opens HljcListActivity with them. Unlike
     * loadBanners, it checks msg on the raw JSON before parsing. A null or empty hdType list shows
     * http_hljc_office_empty instead of opening the list.
     */
    private void loadHljcOffices(){
        showLoading();
        HashMap<String, String> params = new HashMap<>();

        // Read from shared preferences under SP_UI_ID on every call, so a changed stored id is
        // used on the next tap.
        params.put("userId", SpUtils.getString(getActivity().getApplicationContext(),Constant.SP_UI_ID));
        subscriptions.add(ApiClient.postForm(Constant.API_GET_HLJC_OFFICES, params)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Subscriber() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        Toast.makeText(getActivity().getApplicationContext(),
                                getResources().getText(R.string.http_fail), Toast.LENGTH_LONG).show();
                        hideLoading();
                    }

                    @Override
                    public void onNext(Object o) {
                        handleResponse((JsonObject) o);
                    }

                    public void handleResponse(JsonObject response) {
                        hideLoading();
                        if(response == null || !response.get("msg").getAsString().equalsIgnoreCase(Constant.HTTP_SUCCESS)){
                            Toast.makeText(getActivity().getApplicationContext(),
                                    getResources().getText(R.string.http_fail), Toast.LENGTH_LONG).show();
                            return;
                        }

                        Gson gson = new Gson();
                        Type listType = new com.google.gson.reflect.TypeToken<GetHljcOfficesResultData>() {
                        }.getType();
                        GetHljcOfficesResultData queryResult = gson.fromJson(response.toString(), listType);
                        // ArrayList.clone makes a shallow copy for the Intent. A null hdType
                        // becomes null and is caught by the empty check below.
                        ArrayList hljoList = queryResult.getHdType() == null
                                ? null : (ArrayList) queryResult.getHdType().clone();
                        if(hljoList == null || hljoList.size()==0){
                            Toast.makeText(getActivity().getApplicationContext(),
                                    getResources().getText(R.string.http_hljc_office_empty), Toast.LENGTH_LONG).show();
                            return;
                        }

                        //跳转到二级列表
                        Intent intent=new Intent(getActivity(),HljcListActivity.class);
                        // ArrayList is Serializable, so this uses the Serializable putExtra
                        // overload. The elements must also be serializable for the activity start
                        // to succeed.
                        intent.putExtra("list",hljoList);
                        startActivity(intent);
                    }
                }));
    }

    /**
     * These ids must match the listeners set up in FirstPageFragment_ViewBinding. home_1_top_img
     * and home_top_title are wired but fall to default, where nothing happens.
     */
    @OnClick({R.id.home_1_top_img,R.id.ewm_scan, R.id.home_top_title, R.id.home_func_ll_1, R.id.home_func_ll_2, R.id.home_func_ll_3, R.id.home_func_ll_4, R.id.home_func_ll_5, R.id.home_func_ll_6, R.id.home_func_ll_7, R.id.home_func_ll_8})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ewm_scan:         //扫描二维码
                startScan();
                break;
            case R.id.home_func_ll_1:
                startActivity(new Intent(getActivity(), DjsdListActivity.class));
                break;
            case R.id.home_func_ll_2:
                startActivity(new Intent(getActivity(), ZtjjListActivity.class));
                break;
            case R.id.home_func_ll_3:
                // Entries 3 and 5 only post an event on the default EventBus. Whatever subscribes
                // to SWITH_TO_ZZSH or SWITH_TO_HLZBT does the actual switching.
                EventBus.getDefault().post(EvbData.cEvent.SWITH_TO_ZZSH);
                break;
            case R.id.home_func_ll_4:
                {
                    // Opening the list waits for the network reply; see loadHljcOffices.
                    loadHljcOffices();
                }
                break;
            case R.id.home_func_ll_5:
                EventBus.getDefault().post(EvbData.cEvent.SWITH_TO_HLZBT);
                break;
            case R.id.home_func_ll_6:
                startActivity(new Intent(getActivity(), HlbgListActivity.class));
                break;
            case R.id.home_func_ll_7:   //通知公告
                startActivity(new Intent(getActivity(), TzggListActivity.class));
                break;
            case R.id.home_func_ll_8:
                startActivity(new Intent(getActivity(), LyListActivity.class));
                break;
            default:

                break;
        }
    }
}
