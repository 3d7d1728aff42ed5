/*
 * Builds a screen where the user picks a message type, writes content, optionally attaches one
 * photo, and posts them all as a multipart form. On creation it fills the type list. If
 * Application.lyTypes is non-empty it uses that app-wide cache; otherwise it sends a form POST and
 * stores the parsed list back into the cache. Either way the handler then shows the first type's
 * name as the default. Camera or album picks go through TakePhoto with compression, and the
 * resulting path is kept in imagePath, which both the preview and the upload read. Submitting maps
 * the shown type name back to its org id, and a success reply closes the screen.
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

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.squareup.picasso.Picasso;
import com.jph.takephoto.app.TakePhoto;
import com.jph.takephoto.compress.CompressConfig;
import com.jph.takephoto.model.TResult;
import com.ql.jhzzbdj.api.ApiClient;
import com.ql.jhzzbdj.application.Application;
import com.ql.jhzzbdj.data.Constant;
import com.ql.jhzzbdj.data.GetLyTypesResultData;
import com.ql.jhzzbdj.data.LyTypeData;
import com.ql.jhzzbdj.util.SpUtils;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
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
 * 留言
 */
public class LyCreateActivity extends QrSignActivity {

	/**
	 * Filled by LyCreateActivity_ViewBinding when ButterKnife.bind runs in onCreate; these view
	 * fields are null before that call and after unbind.
	 */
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
	@BindView(R.id.addtional)
	TextView addtional;
	@BindView(R.id.add_tv)
	TextView addTv;
	@BindView(R.id.addtional_rl)
	RelativeLayout addtionalRl;
	@BindView(R.id.click_upload_rl)
	RelativeLayout clickUploadRl;
	@BindView(R.id.additional_pic)
	ImageView additionalPic;
	@BindView(R.id.reuplod_pic)
	TextView reuplodPic;

	/**
	 * Parsed reply of the type request, used only to copy out its hdType list.
	 */
	private GetLyTypesResultData lyTypesResult = new GetLyTypesResultData();
	/**
	 * Types offered in the picker: each entry's org name is shown and its org id is sent on
	 * submit. It starts empty, so the picker shows nothing and no name can match on submit until
	 * loadLyTypes fills it.
	 */
	private ArrayList<LyTypeData> lyTypes = new ArrayList<>();
	/**
	 * Compressed path of the chosen photo. Null or blank means there is no attachment, which
	 * changes both the big-picture dialog and the form part that submitMessage sends.
	 */
	private String imagePath;
	/**
	 * Created during field setup on the UI thread, so both messages are handled on the main
	 * thread. Message 1 draws the stored image into the preview, and message 2 writes the first
	 * type's name into the type field as the default choice.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
				case 1:
					if (!isBlank(imagePath)){
						// Picasso is given a URI string here, so the raw file path gets a file
						// scheme prefix.
						String filePath = "file://" + imagePath;
						additionalPic.setVisibility(View.VISIBLE);
						Picasso.with(LyCreateActivity.this).load(filePath).into(additionalPic);
						reuplodPic.setVisibility(View.VISIBLE);
					}
					break;
				case 2:
					// Example: with types [A, B] loaded, the field shows A until the user picks
					// another entry.
					if (lyTypes != null && lyTypes.size() > 0){
						typeTv.setText(lyTypes.get(0).getOrgName().toString());
					}
					break;
				default:
					break;
			}
		}
	};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_ly_create);
		ButterKnife.bind(this);
		loadLyTypes();
	}

	/**
	 * The three type views share one action, so tapping the label, the value or the whole row
	 * opens the same picker.
	 */
	@OnClick({R.id.back, R.id.ewm_scan, R.id.confirm, R.id.type, R.id.type_tv, R.id.type_rl, R.id.click_upload_rl, R.id.additional_pic, R.id.reuplod_pic})
	public void onViewClicked(View view) {
		switch (view.getId()) {
			case R.id.back:
				finish();
				break;
			case R.id.ewm_scan:
				startScan();
				break;
			case R.id.confirm:
				submitMessage();
				break;
			case R.id.reuplod_pic://上传图片
				showPhotoPopup();
				break;
			case R.id.additional_pic://已上传的图片点击
				showBigPictureDialog();
				break;
			case R.id.click_upload_rl:
				showPhotoPopup();
				break;
			case R.id.type:
			case R.id.type_tv:
			case R.id.type_rl:
				showTypePopup();
				break;
			default:
				break;
		}
	}

	@Override
	public void takeSuccess(final TResult result) {
		// Visibility is switched after this check, so on failure the upload area stays.
		if(result == null || result.getImage() ==null || isBlank(result.getImage().getOriginalPath())) {
			Toast.makeText(getApplication(),"加载失败,请重试",Toast.LENGTH_SHORT).show();
			return;
		}
		additionalPic.setVisibility(View.VISIBLE);
		clickUploadRl.setVisibility(View.GONE);

		// The compressed path, not the original, is what gets previewed, zoomed and uploaded. The
		// preview is drawn afterwards through handler message 1.
		imagePath = result.getImage().getCompressPath();
		handler.sendEmptyMessage(1);
	}

	@Override
	public void takeFail(TResult result, String msg) {
		if(msg.isEmpty()){
		}

		// Shows whatever message the photo library passed along with the failure.
		Toast.makeText(getApplicationContext(),msg,Toast.LENGTH_SHORT).show();
	}

	@Override
	public void takeCancel() {
	}

	// 创建RequestBody
	public static RequestBody createFileBody(final MediaType contentType, final File file) {
		// Streams the file into the request instead of loading it whole. contentLength reports the
		// file size at the moment OkHttp asks, and writeTo copies the file in chunks until the
		// source returns -1.
		RequestBody requestBody = new RequestBody() {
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
					// Each read moves at most 2048 bytes into buf, and sink.write drains exactly
					// that count, so buf is empty before the next read. Example: a 5000-byte file
					// goes out as 2048, 2048 and then 904 bytes.
					for (long readCount; (readCount = source.read(buf, 2048)) != -1; ) {
						sink.write(buf, readCount);
					}
				}catch (Exception ex){
					ex.printStackTrace();
					throw new IOException(ex);
				} finally {
					if (source != null) {
						source.close();
					}
				}
			}
		};
		return requestBody;
	}

	// 拍照或从相册选择
	private void showPhotoPopup() {
		// Centred popup that offers camera or album. Each choice sets up compression, starts the
		// pick and then dismisses the popup.
		View contentView = LayoutInflater.from(this).inflate(R.layout.popup_view_take_pic, null);
		final PopupWindow window = new PopupWindow(getWindow().getDecorView(), ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		final TextView camara = (TextView) contentView.findViewById(R.id.camara);
		final TextView abulum = (TextView) contentView.findViewById(R.id.abulum);

		window.setContentView(contentView);
		window.setOutsideTouchable(true);
		window.setClippingEnabled(true);
		window.setOnDismissListener(new PopupWindow.OnDismissListener() {

			@Override
			public void onDismiss() {
			}

		});

		camara.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Makes sure the photos directory exists, then names the capture file after the
				// current milliseconds so repeated shots get different files.
				File path = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/jh/files/photos/");
				if (!path.exists()){
					path.mkdirs();
				}
				File photoFile = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/jh/files/photos/" + System.currentTimeMillis()
						+ ".jpg");
				// Caps the compressed photo at 200 * 1024 = 204800 bytes.
				CompressConfig config = new CompressConfig.Builder().setMaxSize(200 * 1024).create();
				TakePhoto takePhoto = getTakePhoto();
				takePhoto.onEnableCompress(config,true);
				takePhoto.onPickFromCapture(Uri.fromFile(photoFile));
				window.dismiss();
			}
		});

		abulum.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The album path uses the same 204800-byte cap and also turns on quality and pixel
				// compression; onPickMultiple(1) limits the pick to a single image.
				CompressConfig config = new CompressConfig.Builder()
						.setMaxSize(200 * 1024)
						.enableQualityCompress(true)
						.enablePixelCompress(true)
						.create();
				TakePhoto takePhoto = getTakePhoto();
				takePhoto.onEnableCompress(config,true);
				takePhoto.onPickMultiple(1);
				window.dismiss();
			}
		});

		// Anchored to the decor view with centre gravity, so it appears in the middle of the
		// screen.
		window.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
	}

	// 查看大图
	private void showBigPictureDialog() {
		// Full-screen popup that loads the file at imagePath with zoom enabled; tapping close_rl
		// dismisses it. With no image the popup still opens, but it is empty and only a toast is
		// shown.
		View contentView = LayoutInflater.from(this).inflate(R.layout.popup_view_big_picture, null);
		RelativeLayout close_rl = (RelativeLayout) contentView.findViewById(R.id.close_rl);
		SketchImageView main_image = (SketchImageView) contentView.findViewById(R.id.image_main);

		if(!isBlank(imagePath)) {
			main_image.setZoomEnabled(true);
			File file = new File(imagePath);
			Picasso.with(this).load(file).into(main_image);
		}else {
			Toast.makeText(getApplication(),"请重试",Toast.LENGTH_SHORT).show();
		}

		final PopupWindow window = new PopupWindow(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
		window.setContentView(contentView);
		window.setOutsideTouchable(true);
		window.setClippingEnabled(true);
		window.setOnDismissListener(new PopupWindow.OnDismissListener() {

			@Override
			public void onDismiss() {
			}

		});

		close_rl.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				window.dismiss();
			}
		});

		window.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
	}

	private void loadLyTypes(){
		// Uses the cache when it is non-empty and otherwise fetches the types for the stored user
		// id. Both paths end by sending message 2, so the first type becomes the default.
		if (Application.lyTypes != null && Application.lyTypes.size() > 0){
			// Cloning gives this screen its own list object, so changes to it do not alter the
			// cached list.
			lyTypes = (ArrayList<LyTypeData>)Application.lyTypes.clone();
			handler.sendEmptyMessage(2);
		}else {
			HashMap<String, String> map = new HashMap<>();
			map.put("userId", SpUtils.getString(getApplicationContext(), Constant.SP_UI_ID));
			showLoading();
			// The request runs on the io scheduler and the reply arrives on the main thread, so
			// the subscriber can touch views and show toasts. Loading is hidden in both the reply
			// and the error path.
			ApiClient.postForm(Constant.API_GET_LY_TYPES, map)
					.subscribeOn(rx.schedulers.Schedulers.io())
					.observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
					.subscribe(new Subscriber() {
						public void handleResponse(JsonObject response) {
							hideLoading();

							// A reply counts as success only when its msg field equals
							// HTTP_SUCCESS, ignoring case.
							if (response == null || !response.get("msg").getAsString().equalsIgnoreCase(Constant.HTTP_SUCCESS)) {
								Toast.makeText(getApplicationContext(), getResources().getText(R.string.http_fail), Toast.LENGTH_LONG).show();
							} else {
								Gson gson = new Gson();
								Type type = new com.google.gson.reflect.TypeToken<GetLyTypesResultData>() {
								}.getType();
								// The whole reply is parsed. Its hdType list becomes this screen's
								// list and, as a separate copy, the app-wide cache that later
								// screens reuse without a request.
								lyTypesResult = (GetLyTypesResultData) gson.fromJson(response.toString(), type);
								lyTypes = (ArrayList<LyTypeData>)lyTypesResult.getHdType().clone();
								Application.lyTypes = (ArrayList<LyTypeData>)lyTypes.clone();
								handler.sendEmptyMessage(2);
								Toast.makeText(getApplicationContext(), getResources().getText(R.string.http_success), Toast.LENGTH_LONG).show();
							}
						}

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
							// The stream emits untyped objects; each one is cast to JsonObject and
							// then handled.
							handleResponse((JsonObject) o);
						}
					});
		}
	}

	private void showTypePopup() {
		// Drop-down shown under the type value and built from the org names in lyTypes. Tapping a
		// row writes that name into typeTv, and submitMessage later maps the name back to an id.
		View contentView = LayoutInflater.from(this).inflate(R.layout.popup_view_ly_type_list, null);
		final ListView listView = (ListView) contentView.findViewById(R.id.listview);

		final PopupWindow window = new PopupWindow(getWindow().getDecorView(), ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		window.setContentView(contentView);
		window.setOutsideTouchable(true);
		window.setClippingEnabled(true);
		window.setOnDismissListener(new PopupWindow.OnDismissListener() {
			@Override
			public void onDismiss() {
			}
		});

		final ArrayList<String> types = new ArrayList<>();
		for (int i = 0; i < lyTypes.size(); i++){
			types.add(lyTypes.get(i).getOrgName());
		}

		listView.setAdapter(new ArrayAdapter(LyCreateActivity.this, R.layout.listview_lytyps_item, R.id.tv, types));

		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				typeTv.setText(types.get(position));
				window.dismiss();
			}
		});

		window.showAsDropDown(typeTv);
	}

	public void submitMessage(){
		// Validates in order: the type text is present, the text matches an entry's org name
		// ignoring case, and the content is present. The first failure shows a toast and returns
		// without sending any request.
		String strType = typeTv.getText().toString();
		String strValue = "";
		if (isBlank(strType)){
			Toast.makeText(getApplicationContext(), getText(R.string.ly_create_type_cannot_be_empty), Toast.LENGTH_SHORT).show();
			return;
		}else{
			// The loop checks every entry without stopping, so if two names match, the id of the
			// last match wins. Example: with entries (A,1) and (B,2) and the text "b", strValue
			// ends as 2.
			for (int i = 0; i < lyTypes.size(); i++){
				strValue = lyTypes.get(i).getOrgName().equalsIgnoreCase(strType) ? lyTypes.get(i).getOrgId() : strValue;
			}
			if (isBlank(strValue)){
				Toast.makeText(getApplicationContext(), getText(R.string.ly_create_value_cannot_be_empty), Toast.LENGTH_SHORT).show();
				return;
			}
		}

		String strConent = contentEt.getText().toString();
		if (isBlank(strConent)){
			Toast.makeText(getApplicationContext(), getText(R.string.ly_create_content_cannot_by_empty), Toast.LENGTH_SHORT).show();
			return;
		}

		MultipartBody.Builder builder = new MultipartBody.Builder();
		builder.addFormDataPart("userId", SpUtils.getString(getApplicationContext(), Constant.SP_UI_ID));
		builder.addFormDataPart("orgId", strValue);
		builder.addFormDataPart("content", strConent);
		// FORM makes the body multipart/form-data.
		builder.setType(MultipartBody.FORM);

		// With a photo, the file is streamed as the part named file under its own file name;
		// without one, an empty part named f is sent instead.
		if(!isBlank(imagePath)) {
			File file = new File(imagePath);
			RequestBody fileBody = createFileBody(MultipartBody.FORM,file);
			builder.addFormDataPart("file", file.getName(),fileBody);
		}
		else {
			builder.addFormDataPart("f","",RequestBody.create(MultipartBody.FORM, ""));
		}

		showLoading();
		// On success the screen closes. A failed reply or an error only shows a toast, so the
		// entered data stays for another try.
		ApiClient.postBody(Constant.API_CREATE_LY, builder.build())
				.subscribeOn(rx.schedulers.Schedulers.io())
				.observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
				.subscribe(new Subscriber() {
					public void handleResponse(JsonObject response) {
						hideLoading();
						if (response == null || !response.get("msg").getAsString().equalsIgnoreCase(Constant.HTTP_SUCCESS)) {
							Toast.makeText(getApplicationContext(), getResources().getText(R.string.ly_create_failed), Toast.LENGTH_LONG).show();
						} else {
							Toast.makeText(getApplicationContext(), getResources().getText(R.string.ly_create_success), Toast.LENGTH_LONG).show();
							finish();
						}
					}

					@Override
					public void onCompleted() {
					}

					@Override
					public void onError(Throwable e) {
						Toast.makeText(getApplicationContext(), getResources().getText(R.string.ly_create_failed), Toast.LENGTH_LONG).show();
						hideLoading();
					}

					@Override
					public void onNext(Object o) {
						handleResponse((JsonObject) o);
					}
				});
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Stores the new intent so that later getIntent calls return it rather than the one that
		// first started the activity.
		setIntent(intent);
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	// 扫码结果
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only the scan request code with non-null data is handled. result_type 1 carries the
		// scanned text, which goes to handleScanResult; 2 reports a failed decode; any other value
		// is ignored.
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == Constant.REQUEST_CODE_SCAN && data != null){
			Bundle bundle = data.getExtras();
			if (bundle != null) {
				if (bundle.getInt("result_type") == 1) {
					String qrData = bundle.getString("result_string");
					handleScanResult(qrData);
				} else if (bundle.getInt("result_type") == 2) {
					Toast.makeText(LyCreateActivity.this, "解析二维码失败", Toast.LENGTH_LONG).show();
				}
			}
		}
	}
}
