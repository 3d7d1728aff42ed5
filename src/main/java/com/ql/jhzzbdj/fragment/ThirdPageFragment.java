/*
 * Shows a two-tab, pull-to-refresh, paged list of messages fetched from the server. From the list
 * the user can like or comment on an entry, enlarge its picture, play its video, scan a code or
 * open the create screen. Selecting a tab posts a delayed message to messageHandler, which resets
 * page and listResult and then calls loadMessages. Pull-down and the REFRESH_FRAGMENT_3 event do
 * the same reset, while load-more calls loadMessages without it. listResult holds every page of
 * the current tab, and likeMessage and submitComment index into it by adapter position. Every
 * reset therefore replaces listResult with a new object instead of clearing it, because stale
 * replies are detected by that identity.
 */
package com.ql.jhzzbdj.fragment;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.jhpj.com.R;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import rx.Subscriber;

import cn.jzvd.JZVideoPlayerStandard;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.squareup.picasso.Picasso;
import com.ql.jhzzbdj.adapter.HlzbtAdapter;
import com.ql.jhzzbdj.activity.HlzbtCreateActivity;
import com.ql.jhzzbdj.data.CommentData;
import com.ql.jhzzbdj.data.EvbData;
import com.ql.jhzzbdj.data.GetHlzbtListResultData;
import com.ql.jhzzbdj.data.HlzbtMessageData;
import com.ql.jhzzbdj.api.ApiClient;
import com.ql.jhzzbdj.data.Constant;
import com.ql.jhzzbdj.util.SpUtils;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

import me.panpf.sketch.SketchImageView;

import org.greenrobot.eventbus.ThreadMode;

public class ThirdPageFragment extends BaseFragment implements HlzbtAdapter.ItemClickListener {

    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.ewm_scan)
    ImageView ewmScan;
    @BindView(R.id.home_top_title)
    TextView homeTopTitle;
    @BindView(R.id.add)
    ImageView add;

    @BindView(R.id.title_rl)
    RelativeLayout titleRl;
    @BindView(R.id.no_content_tv)
    TextView noContentTv;

    Unbinder binder;
    TabLayout tabLayout;
    RecyclerView recyclerView;
    /**
     * Accumulated result for the current tab. Each successful page is appended to its data list,
     * and its hasMore flag is overwritten with the latest page's value.
     */
    private GetHlzbtListResultData listResult = new GetHlzbtListResultData();
    HlzbtAdapter adapter;
    private ArrayList<String> tabTitles = new ArrayList<>();
    private HashMap<String, ArrayList<HlzbtMessageData>> messagesByType = new HashMap<>();
    /**
     * Initial backing list given to the adapter; later loads pass a copy of listResult's data
     * through setItems instead.
     */
    private ArrayList<HlzbtMessageData> messages = new ArrayList<>();
    /**
     * Server type of the list shown: "1" for the first tab and "2" for the second. Refresh,
     * load-more, the refresh event and comment submission all reuse it.
     */
    private String currentType = "1";
    /**
     * Next page number to request. It is reset to 1 together with listResult and incremented after
     * each successful current reply, even an empty one.
     */
    private int page = 1;
    /**
     * The no-arg Handler binds to the looper of the thread that constructs the fragment; it
     * receives tab selections after a 200 ms delay.
     */
    private Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    String title = (String) msg.obj;
                    page = 1;
                    listResult = new GetHlzbtListResultData();
                    // Titles are matched against the exact strings added in onCreateView; any
                    // other title resets state but loads nothing.
                    if (title.equalsIgnoreCase("所有活力直播台")) {
                        currentType = "1";
                        loadMessages("1");
                    } else if (title.equalsIgnoreCase("我的活力直播台")) {
                        loadMessages("2");
                        currentType = "2";
                    }
                    break;
            }
        }
    };

    /**
     * Must run before tabs are added in onCreateView. TabLayout selects the first tab added, and
     * this listener is what triggers the initial load of type "1".
     */
    private void initTabLayout() {
        tabLayout = rootView.findViewById(R.id.tablayout);
        //添加事件监听
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                String title = (String) tab.getText();
                Message msg = new Message();
                msg.obj = title;
                msg.what = 1;
                // Each selection posts its own message, so quick switches queue several loads.
                // Every handled message replaces listResult, so only the reply to the most recent
                // one is kept.
                messageHandler.sendMessageDelayed(msg, 200);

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
     * Both the adapter and refreshLayout must exist before the first delayed load runs, because
     * loadMessages and its reply use them.
     */
    private void initRecyclerView() {
        recyclerView = rootView.findViewById(R.id.recyclerView);
        LinearLayoutManager manager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(manager);
        adapter = new HlzbtAdapter(messages, this);
        adapter.setOnItemClickListener(this);

        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapter);
        refreshLayout = rootView.findViewById(R.id.refreshLayout);
        refreshLayout.setRefreshHeader(new ClassicsHeader(getActivity()));
        refreshLayout.setRefreshFooter(new com.scwang.smartrefresh.layout.footer.BallPulseFooter(getActivity()).setSpinnerStyle(SpinnerStyle.Scale));
        refreshLayout.setOnRefreshListener(new com.scwang.smartrefresh.layout.listener.OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Pull-down restarts from page 1 with a fresh listResult, so any in-flight reply
                // for the old list is discarded.
                page = 1;
                listResult = new GetHlzbtListResultData();
                loadMessages(currentType);
            }
        });
        refreshLayout.setOnLoadMoreListener(new com.scwang.smartrefresh.layout.listener.OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Load-more keeps page and listResult, so the next page is appended. When the last
                // reply said there is nothing more, only the footer is closed, after a 10 ms
                // delay.
                if (listResult == null || listResult.isHasMore() == false) {
                    Toast.makeText(getActivity().getApplicationContext(), "没有更多数据了", Toast.LENGTH_SHORT).show();
                    refreshLayout.finishLoadMore(10);
                } else
                    loadMessages(currentType);
            }
        });
    }

    RefreshLayout refreshLayout;

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_hlzbt_list, container, false);
    }

    /**
     * Asks for comment text in a dialog; only non-empty text reaches submitComment, with the same
     * adapter position.
     */
    public void showCommentDialog(final int position) {
        final EditText edittext = new EditText(getActivity());
        edittext.setFocusable(true);
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(getString(R.string.please_input_comment)).setView(edittext)
                .setNegativeButton(getString(R.string.cancel), null);
        builder.setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog,
                                int which) {
                String content = edittext.getText().toString();
                if (content != null && !content.isEmpty())
                    submitComment(content, position);
                else {
                    Toast.makeText(getActivity().getApplicationContext(), getResources().getString(R.string.comment_cannot_be_empty), Toast.LENGTH_SHORT).show();
                }
            }

        });
        builder.show();
    }

    /**
     * Posts a reply for the entry at position in listResult under the current type. The position
     * is checked before sending and again on success, since listResult may have been replaced
     * while the request ran.
     */
    protected void submitComment(final String content, final int position) {
        HashMap<String, String> submitCommentParams = new HashMap<>();
        submitCommentParams.put("content", content);
        submitCommentParams.put("userId", SpUtils.getString(getActivity().getApplicationContext(), Constant.SP_UI_ID));
        submitCommentParams.put("type", currentType);
        if (listResult == null || listResult.getData() == null || listResult.getData().size() <= position) {
            Toast.makeText(getActivity().getApplicationContext(), getResources().getText(R.string.data_fail), Toast.LENGTH_LONG).show();
            return;
        }
        submitCommentParams.put("id", listResult.getData().get(position).getId());
        showLoading();
        ApiClient.postForm(Constant.API_HLZBT_REPLY, submitCommentParams)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Subscriber() {
                    public void handleResponse(JsonObject response) {
                        hideLoading();
                        // Success means a "msg" field equal, ignoring case, to
                        // Constant.HTTP_SUCCESS; a missing field counts as failure.
                        if (response.get("msg") == null || response.get("msg").getAsString().equalsIgnoreCase(Constant.HTTP_SUCCESS) == false) {
                            Toast.makeText(getActivity().getApplicationContext(), getResources().getText(R.string.submit_comment_fail), Toast.LENGTH_LONG).show();
                            return;
                        }
                        Toast.makeText(getActivity().getApplicationContext(), getResources().getText(R.string.submit_comment_success), Toast.LENGTH_LONG).show();
                        if (listResult == null || listResult.getData().size() <= position)
                            return;
                        // Shows the comment locally instead of reloading. It is inserted at index
                        // 0 of the entry's comment list, titled with the stored office name, a
                        // space and the user name, and stamped with the device's current time to
                        // the minute.
                        CommentData comment = new CommentData();
                        comment.setTitle(SpUtils.getString(getActivity().getApplicationContext(), Constant.SP_UI_OFFICE_NAME) + " " + SpUtils.getString(getActivity().getApplicationContext(), Constant.SP_UI_NAME));
                        comment.setContent(content);
                        Date date = new Date();
                        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                        comment.setTime(simpleDateFormat.format(date));
                        listResult.getData().get(position).getComment_list().add(0, comment);
                        adapter.notifyItemChanged(position);
                    }

                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        hideLoading();
                        Toast.makeText(getActivity().getApplicationContext(), getResources().getText(R.string.submit_comment_fail), Toast.LENGTH_LONG).show();
                    }

                    @Override
                    public void onNext(Object o) {
                        handleResponse((JsonObject) o);
                    }
                });
    }

    /**
     * Sends a like for the entry at position. On success it updates the count and like flag in
     * place rather than reloading the page.
     */
    public void likeMessage(final int position) {
        HashMap<String, String> likeMessageParams = new HashMap<>();
        likeMessageParams.put("userId", SpUtils.getString(getActivity().getApplicationContext(), Constant.SP_UI_ID));
        if (listResult == null || listResult.getData() == null || listResult.getData().size() <= position) {
            Toast.makeText(getActivity().getApplicationContext(), getResources().getText(R.string.data_fail), Toast.LENGTH_LONG).show();
            return;
        }
        likeMessageParams.put("id", listResult.getData().get(position).getId());
        showLoading();
        ApiClient.postForm(Constant.API_HLZBT_ZAN, likeMessageParams)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Subscriber() {
                    public void handleResponse(JsonObject response) {
                        hideLoading();
                        if (response.get("msg") == null || response.get("msg").getAsString().equalsIgnoreCase(Constant.HTTP_SUCCESS) == false) {
                            Toast.makeText(getActivity().getApplicationContext(), getResources().getText(R.string.submit_zan_fail), Toast.LENGTH_LONG).show();
                            return;
                        }
                        Toast.makeText(getActivity().getApplicationContext(), getResources().getText(R.string.submit_zan_success), Toast.LENGTH_LONG).show();
                        if (listResult == null || listResult.getData().size() <= position)
                            return;
                        // likenum is stored as a string and must parse as a decimal int, or
                        // parseInt throws; for example "7" becomes "8".
                        int likenum = Integer.parseInt(listResult.getData().get(position).getLikenum());
                        listResult.getData().get(position).setLikenum(String.valueOf(likenum + 1));
                        listResult.getData().get(position).setIsLike("1");
                        adapter.notifyItemChanged(position);
                    }

                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        hideLoading();
                        Toast.makeText(getActivity().getApplicationContext(), getResources().getText(R.string.submit_zan_fail), Toast.LENGTH_LONG).show();
                    }

                    @Override
                    public void onNext(Object o) {
                        handleResponse((JsonObject) o);
                    }
                });
    }

    /**
     * Requests one page of the given type using the current page number and appends the reply to
     * listResult. To start over, callers reset page and listResult first.
     */
    protected void loadMessages(final String type) {
        showLoading();
        HashMap<String, String> loadMessagesParams = new HashMap<>();
        loadMessagesParams.put("type", type);
        loadMessagesParams.put("userId", SpUtils.getString(getActivity().getApplicationContext(), Constant.SP_UI_ID));
        loadMessagesParams.put("page", "" + page);
        // A reply for a list that a tab switch or a pull-down has since replaced is dropped.
        final GetHlzbtListResultData requested = listResult;
        subscriptions.add(ApiClient.postForm(Constant.API_GET_HLZBT_LIST, loadMessagesParams)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Subscriber() {
                    public void handleResponse(JsonObject response) {
                        hideLoading();
                        // Both spinners are closed after 10 ms on every reply, including replies
                        // then dropped as stale, because this one method serves both refresh and
                        // load-more.
                        refreshLayout.finishRefresh(10);
                        refreshLayout.finishLoadMore(10);
                        Gson gson = new Gson();
                        Type type = new com.google.gson.reflect.TypeToken<GetHlzbtListResultData>() {
                        }.getType();
                        GetHlzbtListResultData data = gson.fromJson(response.toString(), type);
                        if (requested != listResult) {
                            return;
                        }
                        if (data == null || data.getMsg().equalsIgnoreCase(Constant.HTTP_SUCCESS) == false) {
                            Toast.makeText(getActivity().getApplicationContext(), getResources().getText(R.string.http_fail), Toast.LENGTH_LONG).show();
                            return;
                        }
                        // page advances only after a successful, current reply, so a failed
                        // request retries the same page on the next load-more.
                        page++;
                        // Evaluated before appending. The empty view shows when the reply has no
                        // data list, or when its list is empty and nothing was loaded before.
                        // Example: page 1 returning [] on a fresh list shows the empty view; page
                        // 3 returning [] after 20 entries keeps the list visible.
                        if (data.getData() == null || (data.getData().size() == 0 && (listResult == null || listResult.getData() == null || listResult.getData().size() == 0))) {
                            noContentTv.setVisibility(View.VISIBLE);
                            recyclerView.setVisibility(View.GONE);

                        } else {
                            noContentTv.setVisibility(View.GONE);
                            recyclerView.setVisibility(View.VISIBLE);
                        }
                        listResult.setHasMore(data.isHasMore());
                        if (data.getData() != null) {
                            listResult.getData().addAll(data.getData());
                        }
                        // The adapter gets a shallow copy, so later appends to listResult do not
                        // change its items until the next setItems. The entries themselves are
                        // shared, which is why in-place like and comment edits appear after
                        // notifyItemChanged.
                        adapter.setItems((ArrayList<HlzbtMessageData>) listResult.getData().clone());
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Network or parse errors also close both spinners and leave page and
                        // listResult untouched.
                        hideLoading();
                        refreshLayout.finishRefresh(10);
                        refreshLayout.finishLoadMore(10);
                        Toast.makeText(getActivity().getApplicationContext(), getResources().getText(R.string.http_fail), Toast.LENGTH_LONG).show();
                    }

                    @Override
                    public void onNext(Object o) {
                        handleResponse((JsonObject) o);
                    }
                }));
    }

    //点击图片放大
    public void showBigPicture(String picUrl) {
        final PopupWindow popupWindow;
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.popup_view_big_picture, null);
        RelativeLayout close = view.findViewById(R.id.close_rl);
        SketchImageView image_main = view.findViewById(R.id.image_main);
        // An empty URL only shows a toast; the popup still opens, without an image.
        if (!isEmpty(picUrl)) {
            image_main.setZoomEnabled(true);
            Picasso.with(getActivity()).load(picUrl).into(image_main);
        } else Toast.makeText(getActivity().getApplication(), "请重试", Toast.LENGTH_SHORT).show();
        // Full-screen popup shown centred over the activity's decor view and closed through the
        // close area.
        popupWindow = new PopupWindow(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setContentView(view);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setClippingEnabled(true);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
            }
        });
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        popupWindow.showAtLocation(getActivity().getWindow().getDecorView(), Gravity.CENTER, 0, 0);
    }

    @Override
    public void initEvent() {
    }

    public void showVideoPlayer(String urlStr) {
        final PopupWindow popupWindow;
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.popup_view_show_video, null);
        RelativeLayout close = view.findViewById(R.id.close_rl);
        JZVideoPlayerStandard videoplayer = view.findViewById(R.id.videoplayer);
        if (!isEmpty(urlStr)) {
            // setUp receives the URL with an empty title. An empty URL leaves the player unset,
            // but the popup is still shown.
            videoplayer.setUp(urlStr, 0, "");
        } else Toast.makeText(getActivity(), "请重试", Toast.LENGTH_SHORT).show();
        popupWindow = new PopupWindow(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setContentView(view);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setClippingEnabled(true);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
            }
        });
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        popupWindow.showAtLocation(getActivity().getWindow().getDecorView(), Gravity.CENTER, 0, 0);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only scan results are handled. result_type 1 passes the decoded string to
        // handleScanResult and 2 reports a parse failure. A missing intent, missing extras or any
        // other type is ignored.
        if (requestCode == Constant.REQUEST_CODE_SCAN) {
            if (data != null) {
                Bundle bundle = data.getExtras();
                if (bundle == null) {
                    return;
                }
                if (bundle.getInt("result_type") == 1) {
                    handleScanResult(bundle.getString("result_string"));
                } else if (bundle.getInt("result_type") == 2) {
                    Toast.makeText(getActivity().getApplicationContext(), "解析二维码失败", Toast.LENGTH_LONG).show();
                }
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        binder = ButterKnife.bind(this, view);
        initTabLayout();
        initRecyclerView();
        // EventBus refuses to register the same subscriber twice, so registration is checked
        // first; onDestroyView unregisters to pair with this.
        if (!org.greenrobot.eventbus.EventBus.getDefault().isRegistered(this)) {
            org.greenrobot.eventbus.EventBus.getDefault().register(this);      //注册
        }
        // Clearing the titles and removing the tabs keeps them from doubling when the view is
        // recreated. Adding the first tab selects it, which starts the initial load.
        tabTitles.clear();
        tabTitles.add("所有活力直播台");
        tabTitles.add("我的活力直播台");
        tabLayout.removeAllTabs();
        for (int i = 0; i < tabTitles.size(); i++) {
            TabLayout.Tab tab = tabLayout.newTab();
            tab.setText(tabTitles.get(i));
            tabLayout.addTab(tab);
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the ButterKnife bindings and stops event delivery, so a destroyed view is not
        // refreshed by REFRESH_FRAGMENT_3.
        binder.unbind();
        org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
    }

    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN, sticky = false)
    public void onMessageReceive(EvbData.cEvent event) {
        if (event == null) return;
        // The refresh event reloads the current tab from page 1 with a fresh listResult, the same
        // as pull-down.
        if (event == EvbData.cEvent.REFRESH_FRAGMENT_3) {
            page = 1;
            listResult = new GetHlzbtListResultData();
            loadMessages(currentType);
        }

    }

    @OnClick({R.id.ewm_scan, R.id.back, R.id.add})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ewm_scan:
                startScan();
                break;
            // The back button has no action in this fragment.
            case R.id.back:
                break;
            case R.id.add:
                startActivity(new Intent(getActivity(), HlzbtCreateActivity.class));
                break;
        }
    }
}
