/*
 * Runs the screen for creating an activity: it loads the activity types, collects the form fields
 * and the chosen participants, checks them, and posts them to the server. Types come from the
 * Application.hdTypes cache or from a server request, and are kept in hdTypes. The type drop-down
 * and submitForm both read that list, and the handler shows the first type as the default. The
 * selection of people and QR scanning come back through onActivityResult. A successful submit
 * opens ZuZhiHuoDongActivity with the new id, posts a refresh event and closes this screen.
 */
package com.ql.jhzzbdj.activity;

import android.content.Context;
import android.content.Intent;
import android.jhpj.com.R;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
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
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.ql.jhzzbdj.api.ApiClient;
import com.ql.jhzzbdj.application.Application;
import com.ql.jhzzbdj.data.Constant;
import com.ql.jhzzbdj.data.EvbData;
import com.ql.jhzzbdj.data.GetCreateResultData;
import com.ql.jhzzbdj.data.GetHdTypesResultData;
import com.ql.jhzzbdj.data.HdItemData;
import com.ql.jhzzbdj.data.HdTypeData;
import com.ql.jhzzbdj.data.SelectPersonData;
import com.ql.jhzzbdj.util.SpUtils;

import org.greenrobot.eventbus.EventBus;

import java.lang.reflect.Type;
import java.text.Format;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

/*
    创建活动
*/
public class CreateActivity extends QrSignActivity {

    @BindView(R.id.ewm_scan)
    ImageView ewmScan;
    @BindView(R.id.home_top_title)
    TextView homeTopTitle;
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.title_rl)
    RelativeLayout titleRl;
    @BindView(R.id.confirm)
    Button confirm;
    @BindView(R.id.type)
    TextView type;
    @BindView(R.id.type_rl)
    RelativeLayout typeRl;
    @BindView(R.id.title_b)
    TextView titleB;
    @BindView(R.id.title_b_et)
    EditText titleBEt;
    @BindView(R.id.title_b_rl)
    RelativeLayout titleBRl;
    @BindView(R.id.time)
    TextView time;
    @BindView(R.id.time_rl)
    RelativeLayout timeRl;
    @BindView(R.id.addr)
    TextView addr;
    @BindView(R.id.addr_et)
    EditText addrEt;
    @BindView(R.id.addr_rl)
    RelativeLayout addrRl;
    @BindView(R.id.persones)
    TextView persones;
    @BindView(R.id.persones_rl)
    RelativeLayout personesRl;
    @BindView(R.id.contact)
    TextView contact;
    @BindView(R.id.contact_et)
    EditText contactEt;
    @BindView(R.id.contact_rl)
    RelativeLayout contactRl;
    @BindView(R.id.tel)
    TextView tel;
    @BindView(R.id.tel_et)
    EditText telEt;
    @BindView(R.id.tel_rl)
    RelativeLayout telRl;
    @BindView(R.id.time_tv)
    TextView timeTv;
    @BindView(R.id.image)
    ImageView image;
    @BindView(R.id.persones_tv)
    TextView personesTv;

    /**
     * Values for Message.what that the handler switches on; for showPersonCountMsg the count
     * travels in arg1.
     */
    public final int showPersonCountMsg = 1;
    public final int selectFirstTypeMsg = 2;
    @BindView(R.id.type_tv)
    TextView typeTv;
    /**
     * Types shown on this screen. The drop-down builds its labels from this list, and submitForm
     * maps the chosen label back to a value with it; the list is empty until loadHdTypes fills it.
     */
    private ArrayList<HdTypeData> hdTypes = new ArrayList<>();

    // 处理数据
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // 处理消息
            switch (msg.what) {
                // Renders the count as a label, e.g. arg1 = 3 shows "3人".
                case showPersonCountMsg:
                    int personesCount = msg.arg1;
                    personesTv.setText(personesCount + "人");
                    break;
                case selectFirstTypeMsg:
                    // With no types loaded the type field is left as it is, so submitForm then
                    // fails its type check.
                    if (hdTypes != null && hdTypes.size() > 0) {
                        typeTv.setText(hdTypes.get(0).getLabel().toString());
                    }
                    break;
            }
        }
    };

    // 显示活动类型下拉列表
    private void showTypeDropDown() {

        View contentView = LayoutInflater.from(CreateActivity.this).inflate(R.layout.popup_view_type_list, null);
        ListView listView = (ListView) contentView.findViewById(R.id.listview);
        // The popup is created with the decor view as its content, and that is replaced at once by
        // the inflated list below.
        final PopupWindow popupWindow = new PopupWindow(getWindow().getDecorView(), ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setContentView(contentView);
        // Touching outside the popup dismisses it.
        popupWindow.setOutsideTouchable(true);
        popupWindow.setClippingEnabled(true);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
            }
        });
        // Labels are added in the same order as hdTypes, so the adapter's item position is also
        // the index into hdTypes.
        final ArrayList<String> labels = new ArrayList<>();
        for (int i = 0; i < hdTypes.size(); i++) {
            labels.add(hdTypes.get(i).getLabel());
        }
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, R.layout.listview_hdtyps_item, R.id.tv, labels);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                // Only the label is stored on screen; submitForm finds the matching type value
                // again when sending.
                typeTv.setText(labels.get(position));
                popupWindow.dismiss();
            }
        });
        // The list opens just below the type field.
        popupWindow.showAsDropDown(typeTv);
    }

    // 加载活动类型列表
    private void loadHdTypes() {
        // 判断是否已经加载过，防止多次请求
        if (Application.hdTypes != null && Application.hdTypes.size() > 0) {
            // ArrayList.clone makes a shallow copy, so assigning or changing this list's entries
            // leaves the cached list as it is. The default type is still set through the handler,
            // as on the network path.
            hdTypes = (ArrayList<HdTypeData>) Application.hdTypes.clone();
            handler.sendEmptyMessage(selectFirstTypeMsg);
            return;
        }

        // No cache yet: request the types with an empty form, run the request on the IO scheduler
        // and deliver the result on the main thread.
        showLoading();
        HashMap<String, String> map = new HashMap<>();
        ApiClient.postForm(Constant.API_GET_HD_TYPES, map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // A network error only shows a toast; hdTypes stays as it is, and so does
                        // the type field.
                        Toast.makeText(getApplicationContext(), getResources().getText(R.string.http_fail), Toast.LENGTH_LONG).show();
                        hideLoading();
                    }

                    @Override
                    public void onNext(Object o) {
                        JsonObject data = (JsonObject) o;
                        handleResponse(data);
                    }

                    public void handleResponse(JsonObject data) {
                        // Loading is hidden first, so every outcome below clears the indicator.
                        hideLoading();
                        if (data != null) {
                            String msg = data.get("msg").getAsString();
                            // The response counts as a success only when its "msg" field equals
                            // Constant.HTTP_SUCCESS, ignoring case.
                            if (msg.equalsIgnoreCase(Constant.HTTP_SUCCESS)) {
                                // 成功
                                Gson g = new Gson();
                                Type type = new TypeToken<GetHdTypesResultData>() {
                                }.getType();
                                GetHdTypesResultData jsonObject = (GetHdTypesResultData) g.fromJson(data.toString(), type);
                                // The list is stored twice, locally and in the Application cache,
                                // so later openings of this screen take the early return above and
                                // send no request.
                                hdTypes = (ArrayList<HdTypeData>) jsonObject.getHdType().clone();
                                Application.hdTypes = (ArrayList<HdTypeData>) hdTypes.clone();
                                handler.sendEmptyMessage(selectFirstTypeMsg);
                                Toast.makeText(getApplicationContext(), getResources().getText(R.string.http_success), Toast.LENGTH_LONG).show();
                            } else {
                                Toast.makeText(getApplicationContext(), getResources().getText(R.string.http_fail), Toast.LENGTH_LONG).show();
                            }
                        } else {
                            Toast.makeText(getApplicationContext(), getResources().getText(R.string.http_fail), Toast.LENGTH_LONG).show();
                        }
                    }
                });
    }

    // 提交事件
    protected void submitForm() {
        // All fields are read as displayed text; time and participants come from TextViews set by
        // the pickers, not from user typing.
        String typeLabel = typeTv.getText().toString();
        String title = titleBEt.getText().toString();
        String time = timeTv.getText().toString();
        String addr = addrEt.getText().toString();
        String persion = personesTv.getText().toString();
        String contactName = contactEt.getText().toString();
        String tel = telEt.getText().toString();

        // "-999" means no type label matched typeLabel. The loop never breaks, so if two types share
        // a label, the last one's value is sent.
        String type = "-999";
        for (int i = 0; i < hdTypes.size(); i++) {
            type = hdTypes.get(i).getLabel().equalsIgnoreCase(typeLabel) ? hdTypes.get(i).getValue() : type;
        }

        // The blank check runs before the no-match check, so an empty type gets the "cannot be
        // empty" message and not the "wrong type" one.
        if (isBlank(typeLabel)) {
            showToast(getResources().getString(R.string.type_cannot_be_empty));
            return;
        } else if (type.equalsIgnoreCase("-999")) {
            showToast(getResources().getString(R.string.type_is_wrong));
            return;
        }
        // The remaining fields are checked in screen order, and the first blank one shows its
        // message and stops the submit.
        if (isBlank(title)) {
            showToast(getResources().getString(R.string.title_cannot_be_empty));
            return;
        }
        if (isBlank(time)) {
            showToast(getResources().getString(R.string.time_cannot_be_empty));
            return;
        }
        if (isBlank(addr)) {
            showToast(getResources().getString(R.string.addr_cannot_be_empty));
            return;
        }
        // The participant check looks at the displayed count text, not at selectedPersones.
        if (isBlank(persion)) {
            showToast(getResources().getString(R.string.person_cannot_be_empty));
            return;
        }
        if (isBlank(contactName)) {
            showToast(getResources().getString(R.string.contact_cannot_be_empty));
            return;
        }
        if (isBlank(tel)) {
            showToast(getResources().getString(R.string.tel_cannot_be_empty));
            return;
        }

        // 发送请求
        showLoading();
        // Form keys the server expects; the type sent is the matched value, not the label.
        HashMap<String, String> map = new HashMap<>();
        map.put("lx", type);
        map.put("zt", title);
        // The picker shows minutes only, so seconds are appended, e.g. "09:30" becomes "09:30:00".
        map.put("strSj", time + ":00");
        map.put("dd", addr);
        map.put("lxr", contactName);
        map.put("lxdh", tel);
        // Joins the selected ids with commas, e.g. ids a, b and c give "a,b,c"; with no selection
        // an empty string is sent.
        String busUserIds = "";
        for (int i = 0; i < selectedPersones.size(); i++) {
            if (i != 0) {
                busUserIds += ",";
                busUserIds += selectedPersones.get(i).getId();
            } else {
                busUserIds = selectedPersones.get(i).getId();
            }
        }
        map.put("chry", busUserIds);
        // The creator's id is read from shared preferences under Constant.SP_UI_ID.
        String id = SpUtils.getString(getApplicationContext(), Constant.SP_UI_ID);
        map.put("userId", id);

        ApiClient.postForm(Constant.API_ADD_HD, map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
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
                        handleResponse(data);
                    }

                    public void handleResponse(JsonObject data) {
                        // Loading is hidden before the response is inspected, for success and
                        // failure alike.
                        hideLoading();
                        if (data != null) {
                            String msg = data.get("msg").getAsString();
                            if (msg.equalsIgnoreCase(Constant.HTTP_SUCCESS)) {
                                // 成功
                                Gson g = new Gson();
                                Type type = new TypeToken<GetCreateResultData>() {
                                }.getType();
                                GetCreateResultData jsonObject = (GetCreateResultData) g.fromJson(data.toString(), type);
                                // The screen moves on only when the result carries a non-blank id
                                // for the new activity; otherwise it stays open with no message.
                                if (jsonObject.getDjhd() != null && !isBlank(jsonObject.getDjhd().getId())) {
                                    // 跳转到组织活动详情页
                                    HdItemData hdItemData = new HdItemData();
                                    hdItemData.setId(jsonObject.getDjhd().getId());
                                    Toast.makeText(getApplicationContext(), getResources().getText(R.string.submit_success), Toast.LENGTH_LONG).show();
                                    // The REFRESH_FRAGMENT_2 event lets any EventBus subscriber
                                    // reload its list so the new activity shows there.
                                    EvbData.cEvent cEvent = EvbData.cEvent.REFRESH_FRAGMENT_2;
                                    EventBus.getDefault().post(cEvent);
                                    Intent intent = new Intent(CreateActivity.this, ZuZhiHuoDongActivity.class);
                                    // Only the id is set on the HdItemData passed to the detail
                                    // screen.
                                    intent.putExtra("hdItemData", hdItemData);
                                    startActivity(intent);
                                    // Closing this screen means Back from the detail screen does
                                    // not return to the filled form.
                                    finish();
                                }
                            } else {
                                Toast.makeText(getApplicationContext(), getResources().getText(R.string.submit_fail), Toast.LENGTH_LONG).show();
                            }
                        } else {
                            Toast.makeText(getApplicationContext(), getResources().getText(R.string.submit_fail), Toast.LENGTH_LONG).show();
                        }
                    }
                });
    }

    public void hideKeyboard(View view) {
        // The input method service is taken from the view's context; when it is null, nothing is
        // done.
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(
                Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The request code tells which launched screen is returning: the QR scanner or the
        // participant picker.
        switch (requestCode) {
            case Constant.REQUEST_CODE_SCAN:
                if (data != null) {
                    Bundle bundle = data.getExtras();
                    if (bundle == null) {
                        return;
                    }
                    // A result_type of 1 carries the decoded text; 2 means decoding failed; any
                    // other value is ignored.
                    if (bundle.getInt("result_type") == 1) {
                        String result = bundle.getString("result_string");
                        handleScanResult(result);
                    } else if (bundle.getInt("result_type") == 2) {
                        Toast.makeText(this, "解析二维码失败", Toast.LENGTH_LONG).show();
                    }
                }
                break;
            case Constant.REQUEST_CREATY_ACTIVITY_SELECT_PERSON:
                // A result without the extra keeps the current selection and count.
                if (data != null && data.getSerializableExtra("select_persones") != null) {
                    ArrayList<SelectPersonData> selected = (ArrayList<SelectPersonData>) data.getSerializableExtra("select_persones");
                    // The old list is emptied and the field is then pointed at the list returned
                    // by the picker, which from then on provides the ids sent by submitForm.
                    selectedPersones.clear();
                    selectedPersones = selected;
                    int selectedCount = selected.size();
                    // The count reaches personesTv through the handler's showPersonCountMsg case.
                    Message message = new Message();
                    message.arg1 = selectedCount;
                    message.what = showPersonCountMsg;
                    handler.sendMessage(message);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zzsh_create_activity);

        // Binding must follow setContentView so the views exist; loadHdTypes comes after it
        // because its handler message writes to typeTv.
        ButterKnife.bind(this);
        loadHdTypes();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Participants currently chosen; sent to the picker and replaced when it returns.
     */
    private ArrayList<SelectPersonData> selectedPersones = new ArrayList<>();

    /**
     * The three time ids all open the same date picker, so tapping the row, its label or its value
     * behaves the same.
     */
    @OnClick({R.id.confirm, R.id.back, R.id.ewm_scan, R.id.type_rl, R.id.time_rl, R.id.time_tv, R.id.persones_tv, R.id.time})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ewm_scan:/*二维码点击事件*/
                startScan();
                break;
            case R.id.confirm:/*提交事件点击*/
                submitForm();
                break;
            case R.id.persones_tv:/*选择活动参与人员事件*/
                Intent intent = new Intent(CreateActivity.this, SelectPersonActivity.class);
                // The current selection goes to the picker, and its result comes back under the
                // same "select_persones" key.
                intent.putExtra("select_persones", selectedPersones);
                // Constant.CREATE_HD_SELECT_PERSON is passed to the picker as its "type" extra.
                intent.putExtra("type", Constant.CREATE_HD_SELECT_PERSON);
                startActivityForResult(intent, Constant.REQUEST_CREATY_ACTIVITY_SELECT_PERSON);
                break;
            case R.id.back:
                finish();
                break;
            case R.id.type_rl:
                showTypeDropDown();
                break;
            case R.id.time_rl:
            case R.id.time_tv:
            case R.id.time:
                // The keyboard is hidden first, since an edit field may have focus when the picker
                // opens.
                hideKeyboard(timeRl);/*隐藏输入法*/
                TimePickerBuilder build = new TimePickerBuilder(CreateActivity.this, new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        // The pattern gives minute precision; submitForm adds the seconds before
                        // sending.
                        Format format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                        timeTv.setText(format.format(date));
                    }
                });
                // In pickerview's order year, month, day, hour, minute, second: every column but
                // seconds is shown.
                build.setType(new boolean[]{true, true, true, true, true, false});
                build.build().show();
                break;
        }
    }


}
