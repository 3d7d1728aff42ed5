/*
 * Shows the signed-in member's profile screen: it fetches the profile from the server, fills the
 * labels and the round avatar, and lets the user replace the avatar or start a code scan.
 * initEvent calls loadPersonInfo, which stores the parsed response in personResult. That stored
 * user id is later needed by uploadPhoto. A new avatar comes from the photo popup: takeSuccess
 * records the picked path in photoPath, then uploads it as multipart form data. When the server
 * accepts it, the avatar is redrawn from that local file. View fields are bound in onCreateView
 * and released in onDestroyView, so they only hold views in between.
 */
package com.ql.jhzzbdj.fragment;

import android.content.Intent;
import android.jhpj.com.R;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.squareup.picasso.Picasso;
import com.jph.takephoto.model.CropOptions;
import com.jph.takephoto.model.TResult;
import com.ql.jhzzbdj.api.ApiClient;
import com.ql.jhzzbdj.data.Constant;
import com.ql.jhzzbdj.data.GetPerosonResultData;
import com.ql.jhzzbdj.data.SubmitPIPhotoResultData;
import com.ql.jhzzbdj.data.UserData;
import com.ql.jhzzbdj.util.CommonUtils;
import com.ql.jhzzbdj.util.SpUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Type;
import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import okio.Buffer;
import okio.BufferedSink;
import okio.Okio;
import okio.Source;

public class ForthPageFragment extends BaseFragment {

    @BindView(R.id.ewm_scan)
    ImageView ewmScan;
    @BindView(R.id.scan_ewm_rl)
    RelativeLayout scanEwmRl;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.dangling)
    TextView dangling;
    @BindView(R.id.name_title)
    TextView nameTitle;
    @BindView(R.id.name_vallue)
    TextView nameVallue;
    @BindView(R.id.tel_title)
    TextView telTitle;
    @BindView(R.id.tel_vallue)
    TextView telVallue;
    @BindView(R.id.addr_title)
    TextView addrTitle;
    @BindView(R.id.addr_vallue)
    TextView addrVallue;
    @BindView(R.id.jiguan_title)
    TextView jiguanTitle;
    @BindView(R.id.jiguan_vallue)
    TextView jiguanVallue;

    @BindView(R.id.org_title)
    TextView orgTitle;
    @BindView(R.id.org_vallue)
    TextView orgVallue;
    @BindView(R.id.org_addr_title)
    TextView orgAddrTitle;
    @BindView(R.id.org_addr_vallue)
    TextView orgAddrVallue;
    @BindView(R.id.image_logo)
    CircleImageView imageLogo;

    @BindView(R.id.version_code)
    TextView versionCode;


    /**
     * Local path of the last picked photo. takeSuccess sets it before the upload starts, and the
     * upload's success handler reads it to show the new avatar.
     */
    private String photoPath;

    /**
     * Last parsed profile response, replaced on every profile reply. uploadPhoto refuses to run
     * until it holds a user with a non-empty id.
     */
    GetPerosonResultData personResult;

    /**
     * Set by ButterKnife.bind in onCreateView and released in onDestroyView; a second unbind
     * throws IllegalStateException.
     */
    Unbinder unbinder;
    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_home_4, container, false);
    }


    /**
     * Builds an OkHttp body that streams the file when the request is written, rather than loading
     * it into memory first. The declared length is the file size at call time. For a 5000-byte
     * file, writeTo reads 2048, 2048 and 904 bytes, and the fourth read returns -1.
     */
    public static RequestBody createRequestBody(final MediaType mediaType, final File file) {
        return new RequestBody() {
            @Override
            public MediaType contentType() {
                return mediaType;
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
                    // copy the file into the sink in 2048-byte chunks
                    Buffer buf = new Buffer();
                    for (long readCount; (readCount = source.read(buf, 2048)) != -1; ) {
                        sink.write(buf, readCount);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // Rethrowing as IOException is what makes OkHttp fail the call instead of
                    // sending a truncated body; the finally block still closes the file.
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
     * Uploads the image at path as a multipart form with the fields userId and file. The network
     * call runs on the io scheduler and its result is handled on the main thread.
     */
    public void uploadPhoto(String path) {

        File file = new File(path);

        RequestBody requestFile = createRequestBody(MultipartBody.FORM, file);
        MultipartBody.Builder builder = new MultipartBody.Builder();


        // If the profile has not loaded, or has no user id, it shows a toast and sends nothing.
        if(personResult == null||personResult.getUser()==null||isEmpty(personResult.getUser().getId())){
            Toast.makeText(getActivity(),"数据错误",Toast.LENGTH_SHORT).show();
            return;
        }

        String userId = personResult.getUser().getId();

        builder.addFormDataPart("userId", userId);
        // FORM makes the request multipart/form-data, which carries both the text field and the
        // file part.
        builder.setType(MultipartBody.FORM);
        // The server receives the part named file, using the file's own name as the filename.
        builder.addFormDataPart("file", file.getName(), requestFile);
        ApiClient.postBody(Constant.API_UPLOAD_PERSON_INFO_PHOTO, builder.build())
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Subscriber() {
                    // Parses the reply into SubmitPIPhotoResultData. Success means msg equals
                    // Constant.HTTP_SUCCESS, ignoring case; any other msg shows the failure toast
                    // and leaves the avatar unchanged.
                    public void handleResult(JsonObject result) {
                        hideLoading();
                        //处理结果
                        Gson gson = new Gson();
                        Type type = new TypeToken<SubmitPIPhotoResultData>() {
                        }.getType();
                        SubmitPIPhotoResultData resultData = gson.fromJson(result.toString(), type);
                        if (resultData == null || !resultData.getMsg().equalsIgnoreCase(Constant.HTTP_SUCCESS)) {
                            Toast.makeText(getActivity(), getResources().getText(R.string.submit_pic_fail), Toast.LENGTH_LONG).show();
                            return;
                        }
                        Toast.makeText(getActivity(), getResources().getText(R.string.submit_pic_success), Toast.LENGTH_LONG).show();

                        String photoUri = "file://"+photoPath;
                        Picasso.with(getActivity())
                                .load(photoUri)
                                .into(imageLogo);
                    }

                    @Override
                    public void onError(Throwable e) {
                        Toast.makeText(getActivity(), getResources().getText(R.string.http_fail), Toast.LENGTH_LONG).show();
                        hideLoading();
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onNext(Object o) {
                        // Every emitted item is cast to JsonObject, so an item of another type throws
                        // ClassCastException here.
                        handleResult((JsonObject) o);
                    }
                });
    }

    /**
     * Profile loading starts here, so the screen shows server data once events are set up.
     */
    @Override
    public void initEvent() {
        loadPersonInfo();
    }


    /**
     * Posts the stored user id as form field userId, and shows the loading indicator until a reply
     * or an error arrives. The subscription goes into subscriptions, unlike the upload's.
     */
    protected void loadPersonInfo() {
        showLoading();


        HashMap<String, String> map = new HashMap<>();
        // The id is read from local preferences under Constant.SP_UI_ID.
        map.put("userId", SpUtils.getString(getActivity(), Constant.SP_UI_ID));
        subscriptions.add(ApiClient.postForm(Constant.API_GET_GRXX, map)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Subscriber() {

                    @Override
                    public void onError(Throwable e) {
                        Toast.makeText(getActivity(), getResources().getText(R.string.http_fail), Toast.LENGTH_SHORT).show();
                        hideLoading();
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onNext(Object o) {
                        handleResult((JsonObject) o);
                    }

                    public void handleResult(JsonObject result) {
                        hideLoading();
                        //处理结果
                        Gson gson = new Gson();
                        Type type = new TypeToken<GetPerosonResultData>() {
                        }.getType();
                        // The field is assigned before the success check, so a failed reply still
                        // replaces the earlier profile.
                        personResult = gson.fromJson(result.toString(), type);

                        if (personResult == null || !personResult.getMsg().equalsIgnoreCase(Constant.HTTP_SUCCESS)) {
                            Toast.makeText(getActivity(), getResources().getText(R.string.http_fail), Toast.LENGTH_SHORT).show();
                            return;
                        }
                        Toast.makeText(getActivity(), getResources().getText(R.string.http_success), Toast.LENGTH_SHORT).show();

                        UserData userData = personResult.getUser();
                        // The name label is always set. Every other label changes only when its
                        // value is non-empty, so empty fields keep whatever the layout already
                        // shows.
                        name.setText(userData.getName());
                        if(!isEmpty(userData.getPartyStanding())){
                            // The number of years is joined to a fixed suffix: "5" becomes "5"
                            // followed by that suffix.
                            dangling.setText(userData.getPartyStanding()+"年党龄");
                        }
                        if(!isEmpty(userData.getName())){
                            nameVallue.setText(userData.getName());
                        }

                        if(!isEmpty(userData.getMobile())){
                            telVallue.setText(userData.getMobile());
                        }
                        if(!isEmpty(userData.getUserAddress())){
                            addrVallue.setText(userData.getUserAddress());
                        }
                        if(!isEmpty(userData.getUserNativePlace())){
                            jiguanVallue.setText(userData.getUserNativePlace());
                        }
                        if(!isEmpty(userData.getOfficeName())){
                            orgVallue.setText(userData.getOfficeName());
                        }
                        if(!isEmpty(userData.getOfficeAddress())){
                            orgAddrVallue.setText(userData.getOfficeAddress());
                        }
                        // Photo is treated as a location Picasso can load directly into the
                        // avatar.
                        if(!isEmpty(userData.getPhoto())){
                            Picasso.with(getActivity())
                                    .load(userData.getPhoto())
                                    .into(imageLogo);
                        }


                    }
                }));

    }



    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == Constant.REQUEST_CODE_SCAN && data != null) {

            Bundle bundle = data.getExtras();
            if (bundle != null) {
                if (bundle.getInt("result_type") == 1) {
                    handleScanResult( bundle.getString("result_string"));
                } else if (bundle.getInt("result_type") == 2) {
                    Toast.makeText(getActivity(), "解析二维码失败", Toast.LENGTH_LONG).show();
                }
            }
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);

        String versionName = CommonUtils.getInstance().getVersionName(getActivity());

        versionCode.setText("V"+versionName);


        return view;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();

        unbinder.unbind();
    }


    @OnClick({R.id.scan_ewm_rl, R.id.image_logo})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.scan_ewm_rl:
                startScan();
                break;
            case R.id.image_logo:
                showPhotoPopup();
                break;
        }
    }


    /**
     * Offers camera or album as the source. Both routes crop to a 1:1 square of 100 by 100, and
     * each option closes the popup after starting its request.
     */
    private void showPhotoPopup() {

        View parentView = LayoutInflater.from(getActivity()).inflate(R.layout.popup_view_take_pic, null);
        TextView camaraView = parentView.findViewById(R.id.camara);
        TextView abulumView = parentView.findViewById(R.id.abulum);

        // The decor view given here is replaced at once by setContentView, so the inflated popup
        // layout is what appears.
        final PopupWindow popupWindow = new PopupWindow(getActivity().getWindow().getDecorView(), ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);


        popupWindow.setContentView(parentView);

        // A touch outside the popup dismisses it.
        popupWindow.setOutsideTouchable(true);
        popupWindow.setClippingEnabled(true);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
            }
        });

        camaraView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The photos directory is created if it is absent, so the capture has somewhere to
                // write. Each capture gets a file named after the current millisecond, such as
                // 123456789.jpg.
                File file=new File(Environment.getExternalStorageDirectory().getAbsolutePath()+"/jh/files/photos/");
                if (!file.exists()){
                    file.mkdirs();
                }
                File picFile = new File(Environment.getExternalStorageDirectory().getAbsolutePath()+"/jh/files/photos/" + System.currentTimeMillis()+ ".jpg");
                Uri picUri = Uri.fromFile(picFile);

                CropOptions options = new CropOptions.Builder().setAspectX(1).setAspectY(1).setOutputX(100).setOutputY(100).create();

                getTakePhoto().onPickFromCaptureWithCrop(picUri,options);

                popupWindow.dismiss();
            }
        });

        abulumView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                CropOptions options = new CropOptions.Builder().setAspectX(1).setAspectY(1).setOutputX(100).setOutputY(100).create();

                // A limit of 1 on the multiple picker lets the user choose a single image.
                getTakePhoto().onPickMultipleWithCrop(1, options);
                popupWindow.dismiss();
            }
        });

        // The popup is centred on the activity window with no offset.
        popupWindow.showAtLocation(getActivity().getWindow().getDecorView(), Gravity.CENTER, 0, 0);


    }


    @Override
    public void takeSuccess(TResult result) {
        if(result==null||result.getImage()==null||isEmpty(result.getImage().getOriginalPath())){
            Toast.makeText(getActivity(),"加载失败,请重试",Toast.LENGTH_SHORT).show();
            return ;
        }

        photoPath = result.getImage().getOriginalPath();
        uploadPhoto(photoPath);
    }

    @Override
    public void takeFail(TResult result, String msg) {

        msg.isEmpty();
        Toast.makeText(getActivity(),msg,Toast.LENGTH_SHORT).show();
    }

}
