/*
 * Shows the detail screen for one organised activity and lets its owner run it. The item passed in
 * the intent supplies an id; loadHdDetail fetches the full record into hdDetail, and that record
 * decides the title, the start button's label and which rows appear. The owner can move the
 * activity from not started to running to ended with changeHdStatus, open sign-in or sign-out QR
 * codes with loadEwmCode, and attach one picture that is taken or picked, compressed by TakePhoto,
 * then sent by uploadPic. The picture area's visibility goes through handler messages 1, 2 and 3,
 * and most actions read the shared hdDetail, which the detail request replaces and changeHdStatus
 * edits in place.
 */
package com.ql.jhzzbdj.activity;

import android.content.Intent;
import android.jhpj.com.R;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import rx.Subscriber;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.squareup.picasso.Picasso;
import com.jph.takephoto.app.TakePhoto;
import com.jph.takephoto.compress.CompressConfig;
import com.jph.takephoto.model.TResult;
import com.ql.jhzzbdj.api.ApiClient;
import com.ql.jhzzbdj.data.Constant;
import com.ql.jhzzbdj.data.GetEwmData;
import com.ql.jhzzbdj.data.GetHdDetailResultData;
import com.ql.jhzzbdj.data.HdItemData;
import com.ql.jhzzbdj.util.SpUtils;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Type;
import java.util.HashMap;

import me.panpf.sketch.SketchImageView;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import okio.Buffer;
import okio.BufferedSink;
import okio.Okio;
import okio.Source;

/**
 * Inherits startScan, handleScanResult, showLoading, hideLoading, isBlank and getTakePhoto, which
 * it calls but does not define; takeSuccess, takeFail and takeCancel override the photo callbacks
 * it receives.
 */
public class ZuZhiHuoDongActivity extends QrSignActivity {

    /**
     * Container for the extra picture; only the handler messages and the upload click touch its
     * visibility.
     */
    @BindView(R.id.upload_rl)
    RelativeLayout uploadRl;
    @BindView(R.id.click_upload_rl)
    RelativeLayout clickUploadRl;
    @BindView(R.id.additional_pic)
    ImageView additionalPic;
    @BindView(R.id.reuplod_pic)
    TextView reuplodPic;
    @BindView(R.id.addtional_title)
    TextView addtionalTitle;
    @BindView(R.id.add_tv)
    TextView addTv;

    @BindView(R.id.back)
    ImageView back;

    @BindView(R.id.ewm_scan)
    ImageView ewmScan;
    @BindView(R.id.start)
    Button start;
    @BindView(R.id.sign_rl)
    RelativeLayout signRl;
    @BindView(R.id.sign_out_rl)
    RelativeLayout signOutRl;
    @BindView(R.id.persones_rl)
    RelativeLayout personesRl;

    @BindView(R.id.content_ll)
    LinearLayout contentLl;

    @BindView(R.id.home_top_title)
    TextView homeTopTitle;
    @BindView(R.id.title_rl)
    RelativeLayout titleRl;
    @BindView(R.id.type_tab)
    TextView typeTab;
    @BindView(R.id.type_value)
    TextView typeValue;
    @BindView(R.id.type_rl)
    RelativeLayout typeRl;
    @BindView(R.id.time_tab)
    TextView timeTab;
    @BindView(R.id.time_value)
    TextView timeValue;
    @BindView(R.id.time_rl)
    RelativeLayout timeRl;
    @BindView(R.id.addr_tab)
    TextView addrTab;
    @BindView(R.id.addr_value)
    TextView addrValue;
    @BindView(R.id.addr_rl)
    RelativeLayout addrRl;
    @BindView(R.id.contact_tab)
    TextView contactTab;
    @BindView(R.id.contact_value)
    TextView contactValue;
    @BindView(R.id.contact_rl)
    RelativeLayout contactRl;
    @BindView(R.id.tel_tab)
    TextView telTab;
    @BindView(R.id.tel_value)
    TextView telValue;
    @BindView(R.id.tel_rl)
    RelativeLayout telRl;
    @BindView(R.id.persones_tab)
    TextView personesTab;
    @BindView(R.id.persones_value)
    TextView personesValue;
    @BindView(R.id.sign_tab)
    TextView signTab;
    @BindView(R.id.sign_right_arrow)
    ImageView signRightArrow;
    @BindView(R.id.sign_out_tab)
    TextView signOutTab;
    @BindView(R.id.sign_out_right_arrow)
    ImageView signOutRightArrow;
    @BindView(R.id.title_tip)
    TextView titleTip;
    @BindView(R.id.persones_right_arrow)
    ImageView personesRightArrow;

    /**
     * Set from the intent extra; only its id is used, to request the full detail.
     */
    HdItemData hdItem=null;
    /**
     * Starts as an empty result and is replaced by the parsed detail response. changeHdStatus
     * later edits its status in place, so the handler and openPersonOrSignDetail see the new state
     * without a reload.
     */
    private GetHdDetailResultData hdDetail = new GetHdDetailResultData();

    /**
     * URLs of the last QR images returned for sign-in and sign-out; showEwmPopup loads from these
     * fields, not from its url argument.
     */
    private String signEwmUrl;
    private String signOutEwmUrl;
    /**
     * Local path of the latest compressed photo, set in takeSuccess and null until then. It is
     * used for the preview after upload, for the picture shown when the activity ends, and in
     * preference to the server copy in the big picture popup.
     */
    private String compressedPicPath;
    /**
     * Sent as the type parameter of the status request. changeHdStatus compares against these
     * exact String objects, so callers must pass the fields themselves.
     */
    private final String startType = "1";
    private final String endType = "2";

    private static int messageWhat = 1;
    /**
     * Created when the activity is constructed on the main thread, so handleMessage runs on the UI
     * thread and may change views directly.
     */
    private Handler handler =new Handler(){
        @Override
        public void handleMessage(Message msg){
            switch(msg.what){
                // Shows the upload area to the owner only; other users never see it from this
                // case.
                case 1://鼓励上传
                    if(isOwner()){
                        uploadRl.setVisibility(View.VISIBLE);
                    }else{
                        uploadRl.setVisibility(View.GONE);
                    }
                    break;
                // Hides the upload area for everyone, used when there is no server picture and
                // uploads are not offered.
                case 2://隐藏
                    uploadRl.setVisibility(View.GONE);
                    break;
                // Shows the area with the picture and no prompt title; obj carries the URL, and a
                // blank URL leaves the image view as it is. The reupload link is shown only while
                // the activity is running.
                case 3://可选上传
                    String picUrl = (String)msg.obj;
                    uploadRl.setVisibility(View.VISIBLE);
                    addtionalTitle.setVisibility(View.GONE);
                    additionalPic.setVisibility(View.VISIBLE);
                    if(!isBlank(picUrl)){
                        Picasso.with(ZuZhiHuoDongActivity.this).load(picUrl).into(additionalPic);
                    }
                    if(hdDetail!=null){
                        // A status matching none of the three constants leaves the reupload link's
                        // visibility unchanged.
                        if(hdDetail.getDjHd().getStatus().equalsIgnoreCase(Constant.ZZHD_NOT_START)){
                            reuplodPic.setVisibility(View.GONE);
                        }else if(hdDetail.getDjHd().getStatus().equalsIgnoreCase(Constant.ZZHD_STARTING)){
                            reuplodPic.setVisibility(View.VISIBLE);
                        }else if(hdDetail.getDjHd().getStatus().equalsIgnoreCase(Constant.ZZHD_END)){
                            reuplodPic.setVisibility(View.GONE);
                        }
                    }
                    break;

            }
        }
    };

    /**
     * Streams the file in 2048-byte chunks instead of loading it whole. The declared length comes
     * from file.length() up front, so the file must not change before the body is written. A read
     * error is printed and fails the request; the file is closed either way.
     */
    public static RequestBody createRequestBody(final MediaType contentType, final File file) {
        return new RequestBody() {
            @Override
            public MediaType contentType() {
                return contentType;
            }

            @Override
            public long contentLength() {
                return file.length();
            }

            @Override
            public void writeTo(BufferedSink sink) throws IOException {
                Source source = null;
                try {
                    source = Okio.source(file);
                    Buffer buf = new Buffer();
                    // Each read moves up to 2048 bytes into buf and returns -1 at end of file;
                    // writing exactly readCount bytes drains buf, so it never grows beyond one
                    // chunk.
                    for (long readCount; (readCount = source.read(buf, 2048)) != -1; ) {
                        sink.write(buf, readCount);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    throw new IOException(e);
                } finally {
                    if (source != null) {
                        source.close();
                    }
                }
            }
        };
    }

    /**
     * Posts rather than changing views here, so the change runs after the current callback
     * returns. Only case 3 reads the URL in obj; the others ignore it.
     */
    private void sendHandlerMessage(int msgCode,String picUrl){
        messageWhat= msgCode;

        Message message = new Message();
        message.what = msgCode;
        message.obj = picUrl;
        handler.sendMessage(message);
    }

    /**
     * The type picks both the title and which stored URL is loaded, using Picasso for sign-in and
     * Glide for sign-out. Any other type leaves the title at the layout's text and the image
     * empty.
     */
    private void showEwmPopup(String url,String type)
    {
        View contentView = LayoutInflater.from(this).inflate(R.layout.popup_view_ewm, null);
        ImageView img_code = (ImageView) contentView.findViewById(R.id.imageview);
        TextView title =(TextView)contentView.findViewById(R.id.title);
        if(type.equalsIgnoreCase(Constant.SIGN_EWM)){
            title.setText(getResources().getText(R.string.sign_ewm));
            Picasso.with(this).load(signEwmUrl).into(img_code);
        }else if(type.equalsIgnoreCase(Constant.SIGN_OUT_EWM)){
            title.setText(getResources().getText(R.string.sign_out_ewm));
            Glide.with(this).load(signOutEwmUrl).into(img_code);
        }

        // Fixed 400 by 400 pixel popup, centred on the decor view below.
        final PopupWindow popupWindow = new PopupWindow(400, 400);
        popupWindow.setContentView(contentView);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setClippingEnabled(true);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
            }
        });

        popupWindow.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
    }
    /**
     * True only when the loaded detail says is_owner with the text true in any letter case; for
     * example "TRUE" gives true, "1" gives false.
     */
    private boolean isOwner(){
        if(hdDetail!=null && hdDetail.getDjHd().getIs_owner().equalsIgnoreCase("true") ){
            return true;
        }else{
            return false;
        }
    }
    /**
     * Reads the serializable extra under the key hdItemData. A missing item or blank id shows a
     * toast and sends no request, so the screen keeps its layout defaults.
     */
    private void initHdData(){
        hdItem = (HdItemData) getIntent().getSerializableExtra("hdItemData");
        if(hdItem!=null && hdItem.getId()!=null && !hdItem.getId().isEmpty() ){
            loadHdDetail(hdItem.getId());
        }else{
            Toast.makeText(this, getResources().getText(R.string.data_fail), Toast.LENGTH_LONG).show();
        }
    }
    /**
     * Routes by status. Not started opens person selection with the activity id; running or ended
     * opens the sign record screen with the whole item and its status; any other value shows a
     * toast with the raw status. Missing data returns silently.
     */
    private void openPersonOrSignDetail(){
        if(hdDetail == null || hdDetail.getDjHd() == null || hdDetail.getDjHd().getStatus() == null ){
            return;
        }
        String status = hdDetail.getDjHd().getStatus();
        if(status.equalsIgnoreCase(Constant.ZZHD_NOT_START)) {
            // 进入选人页面
            Intent intent = new Intent(this, SelectPersonActivity.class);
            intent.putExtra("type", Constant.NOT_START_HD_SELECT_PERSON);
            intent.putExtra("hdid", hdDetail.getDjHd().getId());
            startActivity(intent);
        }else if(status.equalsIgnoreCase(Constant.ZZHD_STARTING) ||
                status.equalsIgnoreCase(Constant.ZZHD_END)){
            // 进入签到/签退页面
            Intent intent = new Intent(this, SignDetailActivity.class);
            intent.putExtra("hdItemData",hdDetail.getDjHd());
            intent.putExtra("status",status);
            startActivity(intent);
        }else{
            Toast.makeText(getApplicationContext(),"status error: "+status,Toast.LENGTH_SHORT).show();
        }
    }
    /**
     * Offers camera or album. Both paths enable compression with the same limit before starting,
     * and the result returns later through takeSuccess or takeFail; the popup closes as soon as a
     * choice is made.
     */
    private void showTakePhotoPopup(){
        View contentView = LayoutInflater.from(this).inflate(R.layout.popup_view_take_pic, null);
        TextView cameraView = (TextView) contentView.findViewById(R.id.camara);
        TextView abulumView = (TextView) contentView.findViewById(R.id.abulum);
        final PopupWindow popupWindow = new PopupWindow(getWindow().getDecorView(), WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        popupWindow.setContentView(contentView);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setClippingEnabled(true);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
            }
        });
        cameraView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Makes sure the photo folder exists before the camera is told to write into it;
                // the mkdirs result is not checked.
                File folder = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/jh/files/photos/");
                if (!folder.exists()) {
                    folder.mkdirs();
                }
                // Named by the current time in milliseconds, so each capture writes a new file
                // instead of replacing the last one.
                File toFile = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/jh/files/photos/"+System.currentTimeMillis()+".jpg");

                // 500 * 1024 gives a size limit of 512000 for the compressed image.
                CompressConfig config = new CompressConfig.Builder()
                        .setMaxSize(500*1024)
                        .create();
                TakePhoto takePhoto = getTakePhoto();
                takePhoto.onEnableCompress(config, true);
                //使用Uri.fromFile(file)来获取URI路径
                takePhoto.onPickFromCapture(Uri.fromFile(toFile));
                popupWindow.dismiss();
            }
        });
        abulumView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CompressConfig config = new CompressConfig.Builder()
                        .setMaxSize(500*1024)
                        .create();

                TakePhoto takePhoto = getTakePhoto();
                takePhoto.onEnableCompress(config, true);
                // Opens the album with a limit of one image.
                takePhoto.onPickMultiple(1);
                popupWindow.dismiss();
            }
        });
        popupWindow.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);

    }

    /**
     * Full-screen zoomable view of the extra picture, closed by its close button or by the popup's
     * dismissal.
     */
    private void showBigPicturePopup(){

        View contentView = LayoutInflater.from(this).inflate(R.layout.popup_view_big_picture, null);
        RelativeLayout closeRl = (RelativeLayout) contentView.findViewById(R.id.close_rl);
        SketchImageView imageView = (SketchImageView) contentView.findViewById(R.id.image_main);
        // A picture taken on this screen wins over the server copy. The server copy is used only
        // when its URL, file name and file path are all present; otherwise a retry toast shows and
        // the popup still opens empty.
        if(!isBlank(compressedPicPath)){
            imageView.setZoomEnabled(true);
            File file = new File(compressedPicPath);
            Picasso.with(this)
            .load(file)
            .into(imageView);
        }else if(isBlank(hdDetail.getDjHd().getPicUrl())
                || isBlank(hdDetail.getDjHd().getFileName())
                || isBlank(hdDetail.getDjHd().getFilePath())
                ){
            Toast.makeText(getApplication(),"请重试",Toast.LENGTH_SHORT).show();
        }else{
            imageView.setZoomEnabled(true);
            Picasso.with(this)
                    .load(hdDetail.getDjHd().getPicUrl())
                    .into(imageView);
        }

        // MATCH_PARENT in both directions so the picture covers the whole window.
        final PopupWindow popupWindow = new PopupWindow(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setContentView(contentView);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setClippingEnabled(true);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
            }
        });
        closeRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        popupWindow.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);

    }

    /**
     * Posts the activity id and the requested type, with the loading indicator shown until the
     * response or error. On success it updates the button label, title, sign rows and picture area
     * to the new state and stores the new status in hdDetail. Any other reply shows a failure
     * toast and changes nothing.
     */
    protected void changeHdStatus(String id,final String type){
        showLoading();
        HashMap<String,String> params = new HashMap<String, String>();
        params.put("hdid",id);
        params.put("type",type);

        ApiClient.postForm(Constant.API_CHANGE_HD_STATUS, params)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Subscriber() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Toast.makeText(getApplicationContext(),getResources().getText(R.string.http_fail),Toast.LENGTH_LONG).show();
                        hideLoading();
                    }

                    @Override
                    public void onNext(Object o) {
                        onSuccess((JsonObject) o);
                    }

                    public void onSuccess(JsonObject json) {
                        hideLoading();
                        // toString of a JSON string value includes its surrounding quotes, so
                        // contains still matches where equals would not.
                        if(json!=null && json.get("msg").toString().contains(Constant.HTTP_SUCCESS)){
                            Toast.makeText(getApplicationContext(),getResources().getText(R.string.change_hd_status_success),Toast.LENGTH_LONG).show();
                            // Reference comparison: it matches only when the caller passed the
                            // startType or endType field itself, as onViewClicked does.
                            if(type == startType){
                                start.setText(getResources().getText(R.string.zzsh_end));
                                homeTopTitle.setText("活动进行中");
                                // After starting, message 1 shows the upload prompt to the owner,
                                // and the sign rows become available.
                                sendHandlerMessage(1,"");
                                signRl.setVisibility(View.VISIBLE);
                                signOutRl.setVisibility(View.VISIBLE);
                                hdDetail.getDjHd().setStatus(Constant.ZZHD_STARTING);
                            }else if(type == endType){
                                start.setText(getResources().getText(R.string.zzsh_was_end));
                                homeTopTitle.setText("活动结束");
                                // After ending, a photo taken on this screen is shown as a file
                                // URL; with no local photo, message 3 still shows the area but
                                // loads nothing.
                                String picUrl="";
                                if(!isBlank(compressedPicPath)){
                                    picUrl="file://"+compressedPicPath;
                                }

                                sendHandlerMessage(3,picUrl);

                                signRl.setVisibility(View.GONE);
                                signOutRl.setVisibility(View.GONE);
                                hdDetail.getDjHd().setStatus(Constant.ZZHD_END);
                            }
                        }else{
                            Toast.makeText(getApplicationContext(),getResources().getText(R.string.change_hd_status_fail),Toast.LENGTH_LONG).show();
                        }

                    }
                });
    }

    /**
     * Sends the activity id and the user id stored in SpUtils under SP_UI_ID, then parses the
     * whole reply into hdDetail and fills the screen. Errors and unsuccessful replies only show a
     * toast.
     */
    protected void loadHdDetail(String id){
        showLoading();
        HashMap<String,String> params = new HashMap<String, String>();
        params.put("hdid",id);
        params.put("userId", SpUtils.getString(getApplicationContext(),Constant.SP_UI_ID));

        ApiClient.postForm(Constant.API_GET_HD_DETAIL, params)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Subscriber() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Toast.makeText(getApplicationContext(),getResources().getText(R.string.http_fail),Toast.LENGTH_SHORT).show();
                        hideLoading();
                    }

                    @Override
                    public void onNext(Object o) {
                        onSuccess((JsonObject) o);
                    }

                    public void onSuccess(JsonObject json) {
                        hideLoading();
                        Gson gson = new Gson();
                        Type type = new com.google.gson.reflect.TypeToken<GetHdDetailResultData>() {}.getType();
                        // hdDetail is overwritten before the success check, so an unsuccessful
                        // reply still replaces whatever was loaded before.
                        hdDetail = (GetHdDetailResultData) gson.fromJson(json.toString(), type);
                        if(hdDetail!=null && hdDetail.getMsg().equalsIgnoreCase(Constant.HTTP_SUCCESS)){
                            Toast.makeText(getApplicationContext(),getResources().getText(R.string.http_success),Toast.LENGTH_SHORT).show();
                            // Non-owners lose the sign rows, the start button and the persons row;
                            // the later status branches may show some of these again.
                            if(!isOwner()){
                                signRl.setVisibility(View.GONE);
                                signOutRl.setVisibility(View.GONE);
                                start.setVisibility(View.GONE);
                                personesRl.setVisibility(View.GONE);
                            }
                            // This local hdItem hides the field of the same name for the rest of
                            // the callback.
                            HdItemData hdItem = hdDetail.getDjHd();
                            typeValue.setText(hdItem.getLxName());
                            timeValue.setText(hdItem.getStrSj());
                            addrValue.setText(hdItem.getDd());
                            contactValue.setText(hdItem.getLxr());
                            telValue.setText(hdItem.getLxdh());
                            titleTip.setText(hdItem.getZt());

                            // The text fields are filled before this check, so a blank status
                            // still shows them but leaves the button label and the picture area at
                            // their layout defaults.
                            if(isBlank(hdDetail.getDjHd().getStatus())){
                                Toast.makeText(getApplicationContext(),"status字段为空",Toast.LENGTH_SHORT).show();
                                return;
                            }
                            // A server picture counts as present only when both its file path and
                            // file name are non-blank; then message 3 shows it. Without one, not
                            // started and ended hide the area (message 2) and running shows the
                            // owner's upload prompt (message 1).
                            if(hdDetail.getDjHd().getStatus().equalsIgnoreCase(Constant.ZZHD_NOT_START)){
                                start.setText(getResources().getText(R.string.zzsh_start));
                                homeTopTitle.setText("未开始");
                                String picUrl="";
                                if(isBlank(hdItem.getFilePath()) || isBlank(hdItem.getFileName()) ){
                                    sendHandlerMessage(2,"");

                                }else{
                                    picUrl = hdItem.getPicUrl();
                                    sendHandlerMessage(3,picUrl);

                                }

                                signRl.setVisibility(View.GONE);
                                signOutRl.setVisibility(View.GONE);
                            }else if(hdDetail.getDjHd().getStatus().equalsIgnoreCase(Constant.ZZHD_STARTING)){
                                start.setText(getResources().getText(R.string.zzsh_end));
                                homeTopTitle.setText("活动进行中");
                                String picUrl="";
                                if(isBlank(hdItem.getFilePath()) || isBlank(hdItem.getFileName()) ){
                                    sendHandlerMessage(1,"");

                                }else{
                                    picUrl = hdItem.getPicUrl();
                                    sendHandlerMessage(3,picUrl);

                                }

                                // While running, sign-in and sign-out rows are shown only to the
                                // owner.
                                signRl.setVisibility(isOwner() ? View.VISIBLE : View.GONE);
                                signOutRl.setVisibility(isOwner() ? View.VISIBLE : View.GONE);
                            }else if(hdDetail.getDjHd().getStatus().equalsIgnoreCase(Constant.ZZHD_END)){
                                // Made visible even for non-owners, so the label shows the
                                // activity has ended; tapping it only shows a toast.
                                start.setVisibility(View.VISIBLE);
                                start.setText(getResources().getText(R.string.zzsh_was_end));
                                homeTopTitle.setText("活动结束");
                                String picUrl="";
                                if(isBlank(hdItem.getFilePath()) || isBlank(hdItem.getFileName()) ){
                                    sendHandlerMessage(2,"");

                                }else{
                                    picUrl = hdItem.getPicUrl();
                                    sendHandlerMessage(3,picUrl);

                                }
                                signRl.setVisibility(View.GONE);
                                signOutRl.setVisibility(View.GONE);
                            }

                        }else{
                            Toast.makeText(getApplicationContext(),getResources().getText(R.string.http_fail),Toast.LENGTH_SHORT).show();
                            return;
                        }

                    }
                });
    }

    /**
     * Needs a loaded activity id; without one it shows a toast and sends nothing. The request key
     * here is hdId, unlike the hdid used by the other requests. On success it stores the returned
     * image URL for the requested type and opens the popup; an unsuccessful reply shows the
     * login_failed text.
     */
    protected void loadEwmCode(final String type){
        if(hdDetail == null || hdDetail.getDjHd() == null || isBlank(hdDetail.getDjHd().getId()) ){
            Toast.makeText(this,"数据错误",Toast.LENGTH_SHORT).show();
            return;
        }
        String id=hdDetail.getDjHd().getId();
        showLoading();
        HashMap<String,String> params = new HashMap<String, String>();
        params.put("hdId",id);
        params.put("type",type);

        ApiClient.postForm(Constant.API_EWM, params)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Subscriber() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Toast.makeText(getApplicationContext(),getResources().getText(R.string.http_fail),Toast.LENGTH_LONG).show();
                        hideLoading();
                    }

                    @Override
                    public void onNext(Object o) {
                        onSuccess((JsonObject) o);
                    }

                    public void onSuccess(JsonObject json) {
                        hideLoading();
                        Gson gson = new Gson();
                        Type resultType = new com.google.gson.reflect.TypeToken<GetEwmData>() {}.getType();
                        GetEwmData ewmResult = (GetEwmData) gson.fromJson(json.toString(), resultType);

                        if(ewmResult!=null && ewmResult.getMsg().equalsIgnoreCase(Constant.HTTP_SUCCESS)){
                            // A type other than the two sign constants stores nothing and shows no
                            // popup.
                            if(type.equals(Constant.SIGN_EWM)) {
                                signEwmUrl = ewmResult.getImgUrl();
                                showEwmPopup(signEwmUrl, type);
                            }else if(type.equals(Constant.SIGN_OUT_EWM)){
                                signOutEwmUrl = ewmResult.getImgUrl();
                                showEwmPopup(signOutEwmUrl, type);
                            }
                        }else{
                            Toast.makeText(getApplicationContext(),getResources().getText(R.string.login_failed),Toast.LENGTH_LONG).show();
                        }

                    }
                });
    }

    /**
     * Sends the image as a multipart form with the activity id under hdid and the file under file,
     * streamed by createRequestBody. On success it previews the file at compressedPicPath, which
     * is the same path as imgPath when called from takeSuccess, and shows the reupload link.
     */
    public void uploadPic(final String imgPath){

        File file = new File(imgPath);
        //创建RequestBody，把上传的文件放入
        RequestBody requestBody = createRequestBody(MultipartBody.FORM, file);

        //创建RequestBody，用于封装 parament
        MultipartBody.Builder builder = new MultipartBody.Builder();
        // The check runs after the body is built, but nothing is read from the file until the
        // request is sent, so returning here costs no I/O.
        if(hdDetail == null || hdDetail.getDjHd() == null || isBlank(hdDetail.getDjHd().getId()) ){
            Toast.makeText(this,"数据错误",Toast.LENGTH_SHORT).show();
            return;
        }
        String id=hdDetail.getDjHd().getId();
        builder.addFormDataPart("hdid", id);

        // FORM makes the body multipart/form-data.
        builder.setType(MultipartBody.FORM);
        builder.addFormDataPart("file", file.getName(), requestBody);
        ApiClient.postBody(Constant.API_UPLOAD, builder.build())
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Subscriber() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Toast.makeText(getApplicationContext(),getResources().getText(R.string.http_fail),Toast.LENGTH_LONG).show();
                        hideLoading();
                    }

                    @Override
                    public void onNext(Object o) {
                        onSuccess((JsonObject) o);
                    }

                    public void onSuccess(JsonObject json) {
                        hideLoading();
                        Gson gson = new Gson();
                        // The upload reply is parsed with the same data class as the QR reply;
                        // only its msg is checked.
                        Type type = new com.google.gson.reflect.TypeToken<GetEwmData>() {}.getType();
                        GetEwmData upLoadResult = (GetEwmData) gson.fromJson(json.toString(), type);

                        if(upLoadResult!=null && upLoadResult.getMsg().equalsIgnoreCase(Constant.HTTP_SUCCESS)){
                            Toast.makeText(getApplicationContext(),getResources().getText(R.string.submit_pic_success),Toast.LENGTH_LONG).show();

                            String picUrl="file://"+compressedPicPath;
                            Picasso.with(ZuZhiHuoDongActivity.this).load(picUrl).into(additionalPic);

                            reuplodPic.setVisibility(View.VISIBLE);
                        }else{
                            Toast.makeText(getApplicationContext(),getResources().getText(R.string.submit_pic_fail),Toast.LENGTH_LONG).show();
                        }

                    }
                });
    }
    /**
     * The superclass runs first so its own result handling still happens. Only the scan request
     * code with data is handled here: result_type 1 passes the scanned text to handleScanResult, 2
     * shows a failure toast, and other values are ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == Constant.REQUEST_CODE_SCAN && data != null) {//扫描返回
            Bundle bundle = data.getExtras();
            if (bundle != null) {
                if (bundle.getInt("result_type") == 1) {//扫描返回成功

                    String result = bundle.getString("result_string");
                    handleScanResult(result);

                } else if (bundle.getInt("result_type") == 2) {//扫码失败

                    Toast.makeText(this, "解析二维码失败", Toast.LENGTH_LONG).show();
                }
            }
        }
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zzhd_detail);
        // Views must be bound before initHdData, because the detail callback writes into them.
        ButterKnife.bind(this);

        initHdData();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Without setIntent, getIntent would still return the first intent and initHdData would
        // reload the old activity.
        setIntent(intent);
        initHdData();
    }
    @Override
    protected void onResume() {
        super.onResume();


    }
    /**
     * Each row's tab, value, arrow and container share one action, so the whole row responds to
     * taps. Ids listed here but not in the switch fall to default and do nothing.
     */
    @OnClick({R.id.ewm_scan, R.id.home_top_title, R.id.back, R.id.title_rl, R.id.title_tip, R.id.type_tab, R.id.type_value,
            R.id.type_rl, R.id.time_tab, R.id.time_value, R.id.time_rl, R.id.addr_tab, R.id.addr_value, R.id.addr_rl,
            R.id.contact_tab, R.id.contact_value, R.id.contact_rl, R.id.tel_tab, R.id.tel_value, R.id.tel_rl,
            R.id.persones_tab, R.id.persones_right_arrow, R.id.persones_value, R.id.persones_rl, R.id.sign_tab,
            R.id.sign_right_arrow, R.id.sign_rl, R.id.content_ll, R.id.start, R.id.sign_out_rl, R.id.click_upload_rl,
            R.id.additional_pic, R.id.upload_rl, R.id.sign_out_tab, R.id.sign_out_right_arrow, R.id.reuplod_pic})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            // The prompt, the reupload link and the whole upload area all open the same photo
            // choice.
            case R.id.click_upload_rl:
                showTakePhotoPopup();
                break;
            case R.id.ewm_scan:
                startScan();
                break;
            case R.id.reuplod_pic:

                showTakePhotoPopup();
                break;
            case R.id.upload_rl:

                showTakePhotoPopup();
                break;
            case R.id.sign_rl://签到
                loadEwmCode(Constant.SIGN_EWM);
                break;
            case R.id.sign_tab://签到
                loadEwmCode(Constant.SIGN_EWM);

                break;
            case R.id.sign_right_arrow://签到
                loadEwmCode(Constant.SIGN_EWM);

                break;
            case R.id.sign_out_rl://签退
                loadEwmCode(Constant.SIGN_OUT_EWM);

                break;
            case R.id.sign_out_tab://签退
                loadEwmCode(Constant.SIGN_OUT_EWM);

                break;
            case R.id.sign_out_right_arrow://签退
                loadEwmCode(Constant.SIGN_OUT_EWM);

                break;
            case R.id.persones_value:
                openPersonOrSignDetail();
                break;
            case R.id.persones_tab:
                openPersonOrSignDetail();
                break;
            case R.id.persones_rl:
                openPersonOrSignDetail();
                break;
            case R.id.persones_right_arrow:
                openPersonOrSignDetail();
                break;
            case R.id.additional_pic://附加图片
                showBigPicturePopup();
                break;
            case R.id.start://开始按钮
                // Chooses the action from the button's current label, which loadHdDetail and
                // changeHdStatus keep in step with the status. The id check returns silently when
                // no detail is loaded.
                String startBtnText = start.getText().toString();
                if(startBtnText.equalsIgnoreCase(getResources().getString(R.string.zzsh_start))){
                    if(hdDetail==null || isBlank(hdDetail.getDjHd().getId()) ){
                        return;
                    }
                    // Passes the field itself so the reference comparison in changeHdStatus
                    // matches.
                    changeHdStatus(hdDetail.getDjHd().getId(),startType);
                }else if(startBtnText.equalsIgnoreCase(getResources().getString(R.string.zzsh_end))){
                    if(hdDetail==null || isBlank(hdDetail.getDjHd().getId()) ){
                        return;
                    }
                    changeHdStatus(hdDetail.getDjHd().getId(),endType);
                }else if(startBtnText.equalsIgnoreCase(getResources().getString(R.string.zzsh_was_end))){
                     Toast.makeText(this,getResources().getText(R.string.zzsh_was_end),Toast.LENGTH_SHORT).show();
                }
            default:
                break;
        }
    }
    /**
     * Shows the image view and hides the prompt before checking the result, so a failed result
     * still leaves the prompt hidden. The check uses the original path, but the compressed path is
     * stored and uploaded at once.
     */
    @Override
    public void takeSuccess(TResult result){

        additionalPic.setVisibility(View.VISIBLE);
        clickUploadRl.setVisibility(View.GONE);
        if(result==null || result.getImage() == null || isBlank(result.getImage().getOriginalPath())){
            Toast.makeText(getApplication(),"加载失败,请重试",Toast.LENGTH_SHORT).show();
            return;
        }

        compressedPicPath = result.getImage().getCompressPath();
        uploadPic(compressedPicPath);
    }
    @Override
    public void takeFail(TResult result, String msg){
        msg.isEmpty();
        Toast.makeText(getApplicationContext(),msg,Toast.LENGTH_SHORT).show();
    }
    @Override
    public void takeCancel(){
    }
}
