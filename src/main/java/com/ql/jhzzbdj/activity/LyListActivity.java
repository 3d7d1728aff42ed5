/*
 * Shows a paged list of messages under two tabs, all messages and the user's own, and lets the
 * user comment on an item, view an image full screen, scan a QR code or open the create screen. A
 * tab selection posts a delayed message to the handler, which resets the page counter and the
 * accumulated result and then calls loadMessages. A pull-down refresh does the same reset, while a
 * pull-up load keeps both and asks for the next page. loadMessages sends the type, user id and
 * page number, appends each successful page to listResult and hands the adapter a copy of that
 * list. listResult, page and currentType are shared by all of these paths, and comment positions
 * index into listResult's data.
 */
package com.ql.jhzzbdj.activity;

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

import rx.Subscriber;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.squareup.picasso.Picasso;
import com.ql.jhzzbdj.adapter.MessageAdapter;
import com.ql.jhzzbdj.api.ApiClient;
import com.ql.jhzzbdj.data.Constant;
import com.ql.jhzzbdj.data.CommentData;
import com.ql.jhzzbdj.data.GetLyListResultData;
import com.ql.jhzzbdj.data.MessageData;
import com.ql.jhzzbdj.util.SpUtils;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

import me.panpf.sketch.SketchImageView;

public class LyListActivity extends QrSignActivity implements MessageAdapter.OnMessageClickListener {

    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.no_content_tv)
    TextView noContentTv;
    @BindView(R.id.add)
    ImageView add;
    @BindView(R.id.ewm_scan)
    ImageView ewmScan;
    @BindView(R.id.home_top_title)
    TextView homeTopTitle;
    @BindView(R.id.title_rl)
    RelativeLayout titleRl;

    TabLayout tabLayout;
    RecyclerView recyclerView;
    MessageAdapter adapter;
    RefreshLayout refreshLayout;

    /**
     * Holds every page loaded since the last reset. A tab switch or refresh replaces it with a new
     * object rather than clearing it, so loadMessages can spot stale replies by identity. Its data
     * list is also what comment positions refer to.
     */
    private GetLyListResultData listResult = new GetLyListResultData();
    private ArrayList<String> tabTitles = new ArrayList<String>();
    private HashMap<String, ArrayList<MessageData>> messagesByTab = new HashMap<>();
    private ArrayList<MessageData> messages = new ArrayList<>();
    /**
     * Type sent with load-more and comment requests; it starts on the all-messages type.
     */
    private String currentType = Constant.ALL_LY;
    /**
     * Next page to request. It is set to 1 on any reset and is incremented only after a successful
     * reply, so a failed page is requested again on the next pull-up.
     */
    private int page = 1;
    // Reloads the list from the first page for the tab whose title is in msg.obj
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    String tabTitle = (String) msg.obj;
                    page = 1;
                    listResult = new GetLyListResultData();
                    // Titles are matched against the texts set in onResume. A title matching
                    // neither still resets page and listResult but loads nothing.
                    if (tabTitle.equalsIgnoreCase("所有留言")) {
                        currentType = Constant.ALL_LY;
                        loadMessages(currentType);
                    } else if (tabTitle.equalsIgnoreCase("我的留言")) {
                        // The constant is passed directly, so this request does not depend on
                        // currentType being updated first.
                        loadMessages(Constant.MY_LY);
                        currentType = Constant.MY_LY;
                    }
                    break;
            }
        }
    };

    private void initTabs() {
        tabLayout = (TabLayout) findViewById(R.id.tablayout);
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // onResume sets each tab's text as a String, so the cast holds for these tabs.
                String tabTitle = (String) tab.getText();
                Message message = new Message();
                message.obj = tabTitle;
                message.what = 1;
                // The reload runs 200 ms later on the handler rather than inside the selection
                // callback. Adding the first tab to the emptied layout in onResume selects it, so
                // each resume also goes through this path and loads the all-messages tab.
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

    private void initViews() {
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);

        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(mLinearLayoutManager);

        // The adapter starts on the empty messages list; loadMessages later replaces it through
        // setMessages.
        adapter = new MessageAdapter(messages, this);
        adapter.setOnItemClickListener(this);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapter);
        refreshLayout = (RefreshLayout) findViewById(R.id.refreshLayout);
        refreshLayout.setRefreshHeader(new com.scwang.smartrefresh.layout.header.ClassicsHeader(this));
        refreshLayout.setRefreshFooter(new com.scwang.smartrefresh.layout.footer.BallPulseFooter(this).setSpinnerStyle(com.scwang.smartrefresh.layout.constant.SpinnerStyle.Scale));
        refreshLayout.setOnRefreshListener(new com.scwang.smartrefresh.layout.listener.OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Same reset as a tab switch, but it reloads the current type.
                page = 1;
                listResult = new GetLyListResultData();
                loadMessages(currentType);
            }
        });
        refreshLayout.setOnLoadMoreListener(new com.scwang.smartrefresh.layout.listener.OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // hasMore comes from the latest successful reply. Without it, no request is sent:
                // the footer is closed after 10 ms and a toast is shown instead.
                if (listResult != null && listResult.isHasMore()) {
                    loadMessages(currentType);
                } else {
                    Toast.makeText(getApplicationContext(), "没有更多数据了", Toast.LENGTH_SHORT).show();
                    refreshLayout.finishLoadMore(10);
                }

            }
        });
    }

    /**
     * Opens an input dialog for a comment on the item at position. Empty text shows a toast and
     * sends nothing; any other text, including only spaces, goes to submitComment.
     */
    public void showCommentDialog(final int position) {
        final EditText editText = new EditText(this);
        editText.setFocusable(true);
        AlertDialog.Builder inputDialog = new AlertDialog.Builder(this);
        inputDialog.setTitle(getString(R.string.please_input_comment)).setView(editText).setNegativeButton(getString(R.string.cancel), null);
        inputDialog.setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                String comment = editText.getText().toString();
                if (comment == null || comment.isEmpty()) {
                    Toast.makeText(getApplicationContext(), getResources().getString(R.string.comment_cannot_be_empty), Toast.LENGTH_SHORT).show();
                } else {
                    submitComment(comment, position);
                }
            }
        }).show();
    }

    /**
     * Posts the comment with the user id, the current type and the id of the item at position in
     * listResult's data. The position must lie within the loaded list; otherwise only an error
     * toast is shown. On a reply whose msg equals the success constant, a CommentData is built for
     * display. Its title is the stored office name and user name joined by a space, and its time
     * is local time to the minute.
     */
    protected void submitComment(final String comment, final int position) {
        HashMap<String, String> params = new HashMap<>();
        params.put("content", comment);
        params.put("userId", SpUtils.getString(getApplicationContext(), Constant.SP_UI_ID));
        params.put("type", currentType);
        if (listResult != null && listResult.getData() != null && listResult.getData().size() > position) {
            params.put("id", listResult.getData().get(position).getId());
            showLoading();
            ApiClient.postForm(Constant.API_LY_APPLY, params)
                    .subscribeOn(rx.schedulers.Schedulers.io())
                    .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<JsonObject>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable throwable) {
                            hideLoading();
                            Toast.makeText(getApplicationContext(), getResources().getText(R.string.submit_comment_fail), Toast.LENGTH_LONG).show();
                        }

                        @Override
                        public void onNext(JsonObject jsonElement) {
                            hideLoading();
                            if (jsonElement.get("msg") != null && jsonElement.get("msg").getAsString().equalsIgnoreCase(Constant.HTTP_SUCCESS)) {
                                Toast.makeText(getApplicationContext(), getResources().getText(R.string.submit_comment_success), Toast.LENGTH_LONG).show();
                                if (listResult != null && listResult.getData().size() > position) {
                                    CommentData comment_data = new CommentData();
                                    comment_data.setTitle(SpUtils.getString(getApplicationContext(), Constant.SP_UI_OFFICE_NAME) + " " + SpUtils.getString(getApplicationContext(), Constant.SP_UI_NAME));
                                    comment_data.setContent(comment);
                                    Date date = new Date();
                                    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                                    String time = format.format(date);
                                    comment_data.setTime(time);
                                    // loadMessages hands the adapter a shallow clone that holds
                                    // these same MessageData objects. So the comment is added in
                                    // place at the top of the list, and notifyItemChanged asks the
                                    // adapter to redraw that row.
                                    listResult.getData().get(position).getComment_list().add(0, comment_data);
                                    adapter.notifyItemChanged(position);
                                }
                            } else {
                                Toast.makeText(getApplicationContext(), getResources().getText(R.string.submit_comment_fail), Toast.LENGTH_LONG).show();
                            }
                        }
                    });
        } else {
            Toast.makeText(getApplicationContext(), getResources().getText(R.string.data_fail), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Requests one page of the given type for the current page number and merges a successful
     * reply into listResult. Every outcome stops the loading indicator and both refresh-layout
     * spinners after 10 ms. A failed request, or a msg other than the success constant, only shows
     * a toast and leaves page unchanged.
     */
    protected void loadMessages(String type) {
        showLoading();
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("type", type);
        params.put("userId", SpUtils.getString(getApplicationContext(), Constant.SP_UI_ID));
        params.put("page", "" + page);
        // A reply for a list that a tab switch or a pull-down has since replaced is dropped.
        final GetLyListResultData requested = listResult;
        ApiClient.postForm(Constant.API_GET_LY_LIST, params)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<JsonObject>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable throwable) {
                        hideLoading();
                        refreshLayout.finishRefresh(10);
                        refreshLayout.finishLoadMore(10);
                        Toast.makeText(getApplicationContext(), getResources().getText(R.string.http_fail), Toast.LENGTH_LONG).show();
                    }

                    @Override
                    public void onNext(JsonObject jsonElement) {
                        hideLoading();
                        refreshLayout.finishRefresh(10);
                        refreshLayout.finishLoadMore(10);
                        Gson gson = new Gson();
                        Type beanType = new com.google.gson.reflect.TypeToken<GetLyListResultData>() {
                        }.getType();
                        GetLyListResultData response = (GetLyListResultData) gson.fromJson(jsonElement.toString(), beanType);
                        // This is a reference comparison. A reset replaces listResult with a new
                        // object, so a reply to a request sent before the reset no longer matches.
                        // The spinners above are already stopped even for a dropped reply.
                        if (requested != listResult) {
                            return;
                        }
                        if (response != null && response.getMsg().equalsIgnoreCase(Constant.HTTP_SUCCESS)) {
                            page++;
                            // This runs before the new page is appended. The empty view shows only
                            // when this reply has no items and nothing was loaded earlier. For
                            // example, an empty page 3 after 20 loaded items keeps the list
                            // visible. A null data field also takes the empty branch.
                            if (response.getData() != null && (response.getData().size() != 0 || (listResult != null && listResult.getData() != null && listResult.getData().size() != 0))) {
                                noContentTv.setVisibility(View.GONE);
                                recyclerView.setVisibility(View.VISIBLE);
                            } else {
                                noContentTv.setVisibility(View.VISIBLE);
                                recyclerView.setVisibility(View.GONE);
                            }
                            // Only the latest page's flag is kept, and it decides whether the next
                            // pull-up sends a request.
                            listResult.setHasMore(response.isHasMore());
                            if (response.getData() != null) {
                                listResult.getData().addAll(response.getData());
                            }
                            // The adapter gets a copy, so later appends to listResult do not reach
                            // it until the next setMessages.
                            adapter.setMessages((ArrayList<MessageData>) listResult.getData().clone());
                            adapter.notifyDataSetChanged();
                        } else {
                            Toast.makeText(getApplicationContext(), getResources().getText(R.string.http_fail), Toast.LENGTH_LONG).show();
                        }
                    }
                });
    }

    /**
     * Loads the image at url into a full-screen zoomable popup. For a blank url a toast is shown,
     * but the popup still opens without an image. It closes through the close area or an outside
     * touch.
     */
    public void showBigPicture(String url) {
        View popupView = LayoutInflater.from(this).inflate(R.layout.popup_view_big_picture, null);
        RelativeLayout closeLayout = (RelativeLayout) popupView.findViewById(R.id.close_rl);
        final SketchImageView image_main = (SketchImageView) popupView.findViewById(R.id.image_main);
        if (!isBlank(url)) {
            image_main.setZoomEnabled(true);
            Picasso.with(this).load(url).into(image_main);
        } else {
            Toast.makeText(getApplication(), "请重试", Toast.LENGTH_SHORT).show();
        }

        final PopupWindow popupWindow = new PopupWindow(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setContentView(popupView);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setClippingEnabled(true);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
            }
        });
        closeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        popupWindow.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1000: result of the QR code scanner
        if (requestCode == Constant.REQUEST_CODE_SCAN) {
            if (data == null)
                return;
            Bundle extras = data.getExtras();
            if (extras == null) {
                return;
            }
            if (extras.getInt("result_type") == 1) {
                String scanContent = extras.getString("result_string");
                handleScanResult(scanContent);
            } else if (extras.getInt("result_type") == 2) {
                Toast.makeText(getApplicationContext(), "解析二维码失败", Toast.LENGTH_LONG).show();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ly_list);
        ButterKnife.bind(this);
        initTabs();

        initViews();

    }

    /**
     * Rebuilds both tabs on every resume. Returning from the create screen or the scanner
     * therefore reselects the first tab and reloads all messages from page 1.
     */
    @Override
    protected void onResume() {
        super.onResume();
        tabTitles.clear();
        tabTitles.add("所有留言");
        tabTitles.add("我的留言");
        tabLayout.removeAllTabs();
        for (int index = 0; index < tabTitles.size(); index++) {
            TabLayout.Tab tab = tabLayout.newTab();
            tab.setText(tabTitles.get(index));
            tabLayout.addTab(tab);
        }
    }

    /**
     * Handles the three title-bar actions wired by the generated binding: open the create screen,
     * start the inherited QR scan, or close the screen.
     */
    @OnClick({R.id.add, R.id.ewm_scan, R.id.back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.add:
                Intent intent = new Intent(this, LyCreateActivity.class);
                startActivity(intent);
                break;
            case R.id.ewm_scan:
                startScan();
                break;
            case R.id.back:
                finish();
                break;
        }
    }
}
