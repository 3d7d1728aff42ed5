/*
 * Lets the user compose a new item by picking a type from a list, typing content and optionally
 * attaching one picture or video, then uploads it as a multipart form. Types come from a cache on
 * Application or, when that is empty, from a server call that also refills the cache; the first
 * type is then preselected. Picker results set mediaKind and one of imagePath or videoPath, and
 * the camera callback sets imagePath. Screen updates for these go through uiHandler by message
 * number. On confirm, submit validates the type, maps its name back to an id, checks the content,
 * posts the form, and on success sends a refresh event over EventBus and closes.
 */
package com.ql.jhzzbdj.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.jhpj.com.R;
import android.media.MediaMetadataRetriever;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

import cn.jzvd.JZVideoPlayerStandard;
import cn.jzvd.JZVideoPlayer;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.squareup.picasso.Picasso;
import com.guoxiaoxing.phoenix.core.PhoenixOption;
import com.guoxiaoxing.phoenix.core.model.MediaEntity;
import com.jph.takephoto.model.TResult;
import com.ql.jhzzbdj.api.ApiClient;
import com.ql.jhzzbdj.application.Application;
import com.ql.jhzzbdj.data.Constant;
import com.ql.jhzzbdj.data.EvbData;
import com.ql.jhzzbdj.data.GetHlzbtTypesResultData;
import com.ql.jhzzbdj.data.HlzbtTypeData;
import com.ql.jhzzbdj.util.CommonUtils;
import com.ql.jhzzbdj.util.SpUtils;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import me.panpf.sketch.SketchImageView;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import okio.Buffer;
import okio.BufferedSink;
import okio.Okio;
import okio.Source;

public class HlzbtCreateActivity extends QrSignActivity {
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.home_top_title)
    TextView homeTopTitle;
    @BindView(R.id.title_rl)
    RelativeLayout titleRl;
    @BindView(R.id.type)
    TextView type;
    @BindView(R.id.type_tv)
    TextView typeTv;
    @BindView(R.id.type_rl)
    RelativeLayout typeRl;
    @BindView(R.id.content)
    TextView content;
    @BindView(R.id.content_et)
    EditText contentEt;
    @BindView(R.id.content_rl)
    RelativeLayout contentRl;
    @BindView(R.id.additional_pic)
    ImageView additionalPic;
    @BindView(R.id.addtional)
    TextView addtional;
    @BindView(R.id.reuplod_pic)
    TextView reuplodPic;
    @BindView(R.id.click_upload_rl)
    RelativeLayout clickUploadRl;
    @BindView(R.id.add_tv)
    TextView addTv;
    @BindView(R.id.take_area)
    RelativeLayout takeArea;
    @BindView(R.id.addtional_rl)
    RelativeLayout addtionalRl;
    @BindView(R.id.ewm_scan)
    ImageView ewmScan;
    @BindView(R.id.video_play_icon)
    ImageView videoPlayIcon;
    @BindView(R.id.confirm)
    Button confirm;

    /**
     * Last parsed server reply for the type list; only its type list is read, right after parsing.
     */
    private GetHlzbtTypesResultData typesResult;

    /**
     * Source for the type popup and for the name-to-id lookup in submit. It is replaced wholesale
     * by a clone, so later edits to the Application cache do not reach it.
     */
    private ArrayList<HlzbtTypeData> typeList = new ArrayList<>();
    /**
     * Chooses which path submit attaches and which popup a tap on the preview opens; it is
     * compared against Constant.IS_PIC and Constant.IS_VIDEO, and 0 matches neither.
     */
    private int mediaKind = 0;//1:video,2:image
    /**
     * Local file path of the chosen picture; it is read by the preview, the popup and submit.
     */
    private String imagePath;
    private String videoPath;

    /**
     * The views must be bound before loadTypes, because a cache hit leads straight to a handler
     * message that writes to typeTv.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hlzbt_create);
        ButterKnife.bind(this);
        loadTypes();
    }

    /**
     * Picker results come back to onActivityResult under this same request code.
     */
    private void openPicker() {
        com.guoxiaoxing.phoenix.picker.Phoenix.with().theme(PhoenixOption.THEME_DEFAULT).enableCamera(true).enablePreview(true).start(this, 2, Constant.REQUEST_CODE_TAKE_PHOTO_VIDEO);
    }

    @Override
    public void onBackPressed() {
        // The video player gets the first chance at the back press, and the activity closes only
        // when the player does not consume it.
        if (!JZVideoPlayer.backPress()) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops any playback started from the video popup when the screen leaves the foreground.
        JZVideoPlayer.releaseAllVideos();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so that later getIntent calls see the newest one.
        setIntent(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Opens a full-screen, zoomable view of the chosen picture. With no path it shows a toast, but
     * the popup still opens, with an empty image.
     */
    private void showImagePopup() {
        View view = LayoutInflater.from(this).inflate(R.layout.popup_view_big_picture, null);
        RelativeLayout closeRl = (RelativeLayout) view.findViewById(R.id.close_rl);
        SketchImageView imageView = (SketchImageView) view.findViewById(R.id.image_main);
        if (!isBlank(imagePath)) {
            imageView.setZoomEnabled(true);
            File file = new File(imagePath);
            Picasso.with(this).load(file).into(imageView);
        } else {
            Toast.makeText(getApplication(), "请重试", Toast.LENGTH_SHORT).show();
        }
        // MATCH_PARENT in both directions makes the popup cover the window; showing it on the
        // decor view with CENTER and no offset places it over the whole screen.
        final PopupWindow popup = new PopupWindow(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        popup.setContentView(view);
        // Outside touches dismiss the popup as well as the close button does.
        popup.setOutsideTouchable(true);
        popup.setClippingEnabled(true);
        popup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {

            }
        });
        closeRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popup.dismiss();
            }
        });
        popup.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
    }

    /**
     * Opens a full-screen player for the chosen video, using a frame taken from the file as its
     * thumbnail. With no path it shows a toast but still opens the popup.
     */
    private void showVideoPopup() {
        View view = LayoutInflater.from(this).inflate(R.layout.popup_view_show_video, null);
        RelativeLayout closeRl = (RelativeLayout) view.findViewById(R.id.close_rl);
        JZVideoPlayerStandard videoplayer = (JZVideoPlayerStandard) view.findViewById(R.id.videoplayer);
        if (!isBlank(videoPath)) {
            // The empty string in the extra-data array is passed as the player's title.
            videoplayer.setUp(videoPath, 0, new Object[]{""});
            // The retriever reads the frame synchronously on the main thread before the popup is
            // shown, and it is released right after.
            MediaMetadataRetriever media = new MediaMetadataRetriever();
            media.setDataSource(videoPath);
            Bitmap bitmap = media.getFrameAtTime();
            try {
                media.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
            videoplayer.thumbImageView.setImageBitmap(bitmap);
        } else {
            Toast.makeText(getApplication(), "请重试", Toast.LENGTH_SHORT).show();
        }
        final PopupWindow popup = new PopupWindow(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        popup.setContentView(view);
        popup.setOutsideTouchable(true);
        popup.setClippingEnabled(true);
        popup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {

            }
        });
        closeRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popup.dismiss();
            }
        });
        popup.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
    }

    /**
     * Fills typeList either from the shared cache or from the server. Both paths end by sending
     * message 2, which preselects the first type.
     */
    private void loadTypes() {

        // A null or empty cache counts as a miss, so a server reply with no types leads to a new
        // request on every visit.
        if (Application.hlzbtTypes != null && Application.hlzbtTypes.size() > 0) {
            // A shallow clone keeps this activity's list separate from the shared one, though the
            // HlzbtTypeData objects themselves are shared.
            typeList = (ArrayList<HlzbtTypeData>) Application.hlzbtTypes.clone();
            uiHandler.sendEmptyMessage(2);
        } else {

            HashMap<String, String> params = new HashMap<>();
            params.put("userId", SpUtils.getString(getApplicationContext(), Constant.SP_UI_ID));

            // The loading indicator is hidden in onNext or onError; onCompleted does nothing, so
            // those two callbacks must cover every exit.
            showLoading();
            ApiClient.postForm(Constant.API_GET_HLZBT_TYPES, params)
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
                            JsonObject response = (JsonObject) o;

                            // The indicator is hidden before the reply is checked, so it goes away
                            // on both success and failure replies.
                            hideLoading();
                            // Success means the reply's msg field equals Constant.HTTP_SUCCESS,
                            // ignoring case; anything else only shows the failure toast and leaves
                            // typeList as it was.
                            if (response != null && response.get("msg").getAsString().equalsIgnoreCase(Constant.HTTP_SUCCESS)) {

                                Gson gson = new Gson();
                                Type targetClassType = new com.google.gson.reflect.TypeToken<GetHlzbtTypesResultData>() {
                                }.getType();
                                typesResult = (GetHlzbtTypesResultData) gson.fromJson(response.toString(), targetClassType);

                                //更新数据到app中
                                typeList = (ArrayList<HlzbtTypeData>) typesResult.getHdType().clone();
                                // The cache gets its own clone, so the next activity's cache hit
                                // does not share this list object.
                                Application.hlzbtTypes = (ArrayList<HlzbtTypeData>) typeList.clone();
                                uiHandler.sendEmptyMessage(2);

                                Toast.makeText(getApplicationContext(), getResources().getText(R.string.http_success), Toast.LENGTH_LONG).show();
                            } else {
                                Toast.makeText(getApplicationContext(), getResources().getText(R.string.http_fail), Toast.LENGTH_LONG).show();
                            }

                        }
                    });
        }
    }

    /**
     * Lists type names in a drop-down under typeTv; picking one writes the name into typeTv, and
     * submit later maps that name back to an id.
     */
    private void showTypePopup() {

        View view = LayoutInflater.from(this).inflate(R.layout.popup_view_ly_type_list, null);
        ListView listview = (ListView) view.findViewById(R.id.listview);

        // This constructor passes the decor view as the content view, but setContentView on the
        // next line replaces it with the inflated layout.
        final PopupWindow popup = new PopupWindow(getWindow().getDecorView(), ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popup.setContentView(view);
        popup.setOutsideTouchable(true);
        popup.setClippingEnabled(true);
        popup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
            }
        });

        // names is built in the same order as typeList, so a list position maps to the same type
        // in both.
        final ArrayList<String> names = new ArrayList<>();
        for (int i = 0; i < typeList.size(); i++) {
            names.add(typeList.get(i).getOrgName());
        }

        listview.setAdapter(new ArrayAdapter<String>(this, R.layout.listview_lytyps_item, R.id.tv, names));
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                typeTv.setText(names.get(position));
                popup.dismiss();
            }
        });

        popup.showAsDropDown(typeTv);
    }

    /**
     * Validation runs in this order: a type name is present, it maps to an id, and the content is
     * not blank. Each check shows its own toast and returns before any network call.
     */
    public void submit() {

        String type = typeTv.getText().toString();
        String orgId = "";
        if (isBlank(type)) {
            Toast.makeText(getApplicationContext(), getText(R.string.hlzbt_create_type_cannot_be_empty), Toast.LENGTH_SHORT).show();
            return;
        } else {
            // The scan does not stop at a match, so if several types share a name (ignoring case)
            // the last one's id wins. For example, with "A"→1 and "a"→2, the type "A" gives orgId
            // 2.
            for (int i = 0; i < typeList.size(); i++) {
                orgId = typeList.get(i).getOrgName().equalsIgnoreCase(type) ? typeList.get(i).getOrgId() : orgId;
            }
            // This is reached when the shown text matches no loaded type, for example when
            // typeList is still empty because the type request failed.
            if (isBlank(orgId)) {
                Toast.makeText(getApplicationContext(), getText(R.string.hlzbt_create_value_cannot_be_empty), Toast.LENGTH_SHORT).show();
                return;
            }
        }

        String content = contentEt.getText().toString();
        if (isBlank(content)) {
            Toast.makeText(getApplicationContext(), getText(R.string.hlzbt_create_content_cannot_by_empty), Toast.LENGTH_SHORT).show();
            return;
        }

        // The three text fields go in first, and the media part is added after showLoading, just
        // before the request is built.
        MultipartBody.Builder builder = new MultipartBody.Builder();
        builder.addFormDataPart("userId", SpUtils.getString(getApplicationContext(), Constant.SP_UI_ID));
        builder.addFormDataPart("orgId", orgId);
        builder.addFormDataPart("content", content);

        // Multipart "form" type makes the request a multipart/form-data body.
        builder.setType(MultipartBody.FORM);

        showLoading();

        // A media part is chosen only when mediaKind and the matching path agree. Otherwise a
        // placeholder part named "f", with an empty filename and body, is sent, so the form always
        // holds a file-style part.
        if (mediaKind == Constant.IS_PIC && !isBlank(imagePath)) {
            File file = new File(imagePath);
            // The request body reads the file when the upload runs, not here, so the file must
            // still exist at that point.
            RequestBody fileBody = createRequestBody(MultipartBody.FORM, file);
            builder.addFormDataPart("file", file.getName(), fileBody);
        } else if (mediaKind == Constant.IS_VIDEO && !isBlank(videoPath)) {
            File file = new File(videoPath);
            RequestBody fileBody = createRequestBody(MultipartBody.FORM, file);
            builder.addFormDataPart("file", file.getName(), fileBody);
        } else {
            builder.addFormDataPart("f", "", RequestBody.create(MultipartBody.FORM, ""));
        }

        // The upload runs on the io scheduler, and the callbacks run on the main thread so they
        // can show toasts and finish the activity.
        ApiClient.postBody(Constant.API_CREATE_HLZBT, builder.build())
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Subscriber() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Toast.makeText(getApplicationContext(), getResources().getText(R.string.hlzbt_create_failed), Toast.LENGTH_LONG).show();
                        hideLoading();
                    }

                    @Override
                    public void onNext(Object o) {
                        JsonObject response = (JsonObject) o;

                        hideLoading();
                        // The same msg check as for the type request. Only a matching reply posts
                        // the refresh event and closes the screen; every other reply keeps the
                        // entered data for another try.
                        if (response != null && response.get("msg").getAsString().equalsIgnoreCase(Constant.HTTP_SUCCESS)) {

                            Toast.makeText(getApplicationContext(), getResources().getText(R.string.hlzbt_create_success), Toast.LENGTH_LONG).show();
                            // 通过EventBus通知刷新
                            org.greenrobot.eventbus.EventBus.getDefault().post(EvbData.cEvent.REFRESH_FRAGMENT_3);
                            finish();
                        } else {
                            Toast.makeText(getApplicationContext(), getResources().getText(R.string.hlzbt_create_failed), Toast.LENGTH_LONG).show();
                        }
                    }
                });
    }

    /**
     * Builds a body that streams the file when OkHttp writes the request, instead of loading it
     * into memory. The given media type becomes the part's content type.
     */
    public static RequestBody createRequestBody(final MediaType mediaType, final File file) {

        return new RequestBody() {
            @Override
            public MediaType contentType() {
                return mediaType;
            }

            @Override
            public long contentLength() {
                // The length is reported up front, so it must not change between this call and
                // writeTo, or the declared size and the bytes sent will differ.
                return file.length();
            }

            @Override
            public void writeTo(BufferedSink sink) throws IOException {
                Source source = null;
                try {
                    source = Okio.source(file);
                    Buffer buf = new Buffer();
                    long len;
                    // Copies at most 2048 bytes per read into buf, and each write drains exactly
                    // the bytes just read, until read returns -1 at end of file.
                    while ((len = source.read(buf, 2048)) != -1) {
                        sink.write(buf, len);
                    }
                } catch (Exception e) {
                    // Errors while copying fail the request rather than send a short body.
                    e.printStackTrace();
                    throw new IOException(e);
                } finally {
                    // The source is closed on every path, including after an exception has been
                    // rethrown.
                    if (source != null) {
                        source.close();
                    }
                }
            }
        };
    }

    /**
     * Built when the activity is constructed on the main thread, so handleMessage runs on the main
     * looper. Message 1 shows the picture preview, 2 preselects the first type, and 3 shows the
     * video preview with its play icon.
     */
    private Handler uiHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            switch (msg.what) {
                case 1: {
                    if (!isBlank(imagePath)) {
                        takeArea.setVisibility(View.VISIBLE);
                        String filePath = "file://" + imagePath;
                        additionalPic.setVisibility(View.VISIBLE);
                        Picasso.with(HlzbtCreateActivity.this).load(filePath).into(additionalPic);
                        reuplodPic.setVisibility(View.VISIBLE);
                        videoPlayIcon.setVisibility(View.GONE);
                    }
                }
                break;
                // Only the first type is written into typeTv; an empty list leaves the field as it
                // was.
                case 2: {
                    if (typeList != null && typeList.size() > 0) {
                        typeTv.setText(typeList.get(0).getOrgName().toString());
                    }
                }
                break;
                // The preview uses the same view as for a picture, and the play icon is made
                // visible to tell the two apart.
                case 3: {
                    if (!isBlank(videoPath)) {
                        takeArea.setVisibility(View.VISIBLE);
                        additionalPic.setVisibility(View.VISIBLE);
                        reuplodPic.setVisibility(View.VISIBLE);
                        videoPlayIcon.setVisibility(View.VISIBLE);

                        // The thumbnail is taken synchronously here on the main thread, from a
                        // frame chosen by the retriever.
                        MediaMetadataRetriever media = new MediaMetadataRetriever();
                        media.setDataSource(videoPath);
                        Bitmap bitmap = media.getFrameAtTime();
                        try {
                            media.release();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        additionalPic.setImageBitmap(bitmap);

                    }
                }
                break;
                default: {
                }
                break;
            }
        }
    };

    /**
     * Called with the camera library's result. The upload prompt is hidden and the preview shown
     * before the result is checked, so on failure the prompt stays hidden.
     */
    @Override
    public void takeSuccess(TResult result) {

        additionalPic.setVisibility(View.VISIBLE);
        clickUploadRl.setVisibility(View.GONE);
        // A non-blank original path is required, but the compressed path is the one stored in
        // imagePath.
        if (result != null && result.getImage() != null && !isBlank(result.getImage().getOriginalPath())) {
            imagePath = result.getImage().getCompressPath();
            uiHandler.sendEmptyMessage(1);//更新ui
        } else {
            Toast.makeText(getApplication(), "加载失败,请重试", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Shows the library's failure message as a toast.
     */
    @Override
    public void takeFail(TResult result, String msg) {
        msg.isEmpty();
        Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void takeCancel() {

    }

    /**
     * Each listed id is wired to this handler by ButterKnife at bind time.
     */
    @OnClick({R.id.back, R.id.confirm, R.id.reuplod_pic, R.id.click_upload_rl, R.id.ewm_scan, R.id.additional_pic,
            R.id.type, R.id.type_rl,
            R.id.type_tv})
    public void onViewClicked(View view) {
        // The back button closes without a prompt; confirm starts submit; both upload ids open the
        // same picker; the type ids share the drop-down.
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.confirm:
                submit();
                break;
            case R.id.reuplod_pic:
                openPicker();
                break;
            case R.id.click_upload_rl:
                openPicker();
                break;
            case R.id.ewm_scan:
                startScan();
                break;
            case R.id.video_play_icon:
                if (mediaKind == Constant.IS_VIDEO) {
                    showVideoPopup();
                } else if (mediaKind == Constant.IS_PIC) {
                    showImagePopup();
                }
                break;
            case R.id.additional_pic:
                // A tap on the preview opens the matching popup by mediaKind; with mediaKind still
                // 0 the tap does nothing.
                if (mediaKind == Constant.IS_VIDEO) {
                    showVideoPopup();
                } else if (mediaKind == Constant.IS_PIC) {
                    showImagePopup();
                }
                break;
            case R.id.type_tv:
            case R.id.type:
            case R.id.type_rl: {

                showTypePopup();
                break;
            }
        }
    }

    /**
     * Handles both the scan result and the picker result; any other request code only reaches the
     * superclass.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // For a scan, result_type 1 means a decoded string, which goes to handleScanResult; 2
        // shows a decode-failure toast; other values are ignored.
        if (requestCode == Constant.REQUEST_CODE_SCAN) {
            if (data != null) {
                Bundle bundle = data.getExtras();
                if (bundle != null) {
                    if (bundle.getInt("result_type") == 1) {
                        //处理扫描结果
                        handleScanResult(bundle.getString("result_string"));
                    } else if (bundle.getInt("result_type") == 2) {
                        Toast.makeText(HlzbtCreateActivity.this, "解析二维码失败", Toast.LENGTH_LONG).show();
                    }
                }
            }
        } else if (requestCode == Constant.REQUEST_CODE_TAKE_PHOTO_VIDEO) {
            // Only the first picked item is used, and a blank final path leaves the current
            // selection unchanged.
            List<MediaEntity> mediaList = com.guoxiaoxing.phoenix.picker.Phoenix.result(data);
            if (mediaList != null && mediaList.size() > 0) {

                MediaEntity entity = mediaList.get(0);
                if (entity != null && !CommonUtils.getInstance().isBlank(entity.getFinalPath())) {
                    String mediaPath = entity.getFinalPath();
                    // The kind is chosen from the path alone. The new path is stored, but the
                    // other kind's path is kept, so mediaKind alone decides which one submit
                    // sends.
                    if (CommonUtils.getInstance().isVideo(mediaPath)) {//视频
                        mediaKind = Constant.IS_VIDEO;
                        videoPath = mediaPath;
                        uiHandler.sendEmptyMessage(3);
                    } else {
                        //图片
                        mediaKind = Constant.IS_PIC;
                        imagePath = mediaPath;
                        uiHandler.sendEmptyMessage(1);
                    }
                }
            }
        }
    }
}
