/*
 * Sets up one OkHttp client and Retrofit ApiService when the class loads, then offers static POST
 * helpers that return Observables of JsonObject. Each call first checks responseCache under the
 * url exactly as given. A hit returns the stored Observable; otherwise buildUrl makes the url
 * absolute and, for forms, addCommonParams normalises the fields before ApiService builds the
 * call.
 */
package com.ql.jhzzbdj.api;

import static com.ql.jhzzbdj.data.Constant.SERVER_URL;

import rx.Observable;

import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiClient {

    /**
     * Keyed by the url as callers pass it, before buildUrl; values must be Observable<JsonObject>,
     * since both post methods cast them.
     */
    public static HashMap<String, Object> responseCache = new HashMap<>();
    private static ApiService apiService;
    private static Retrofit retrofit;


    static {
        //请求过程中的log统一输出
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
        interceptor.setLevel(HttpLoggingInterceptor.Level.BASIC);
        builder.addInterceptor(interceptor).build();
        //设置超时时间
        builder.connectTimeout(4, TimeUnit.SECONDS);
        builder.readTimeout(5, TimeUnit.SECONDS);
        builder.writeTimeout(10, TimeUnit.SECONDS);
        //设置出现错误进行重新连接。
        builder.retryOnConnectionFailure(true);
        //基础URL
        OkHttpClient okHttpClient = builder.build();
        // Retrofit requires this base URL to end with "/"; each call passes its full url through
        // @Url instead.
        retrofit = new Retrofit.Builder()
                .baseUrl(SERVER_URL)
                .client(okHttpClient)
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        apiService = retrofit.create(ApiService.class);
    }

    public static Observable<JsonObject> postForm(String url, Map<String, String> params) {
        Observable<JsonObject> observerable;
        // A hit skips buildUrl and addCommonParams, so the params given to this call are not used.
        if (responseCache.get(url) != null) {
            observerable = (Observable<JsonObject>) responseCache.get(url);
        } else {
            url = buildUrl(url);
            params = addCommonParams(params);
            observerable = apiService.postForm(url,  params);
        }
        return observerable;
    }

    public static Observable<JsonObject> postBody(String url, RequestBody body) {
        Observable<JsonObject> observerable;
        if (responseCache.get(url) != null) {
            observerable = (Observable<JsonObject>) responseCache.get(url);
        } else {
            url = buildUrl(url);
            observerable = apiService.postBody(url,body);
        }
        return observerable;
    }

    /**
     * Prefixes SERVER_URL only when the url does not start with "http": "jhzzbdj/index/hd/getHd"
     * becomes SERVER_URL plus that path, and a url starting with "https" stays as it is.
     */
    private static String buildUrl(String url) {
        if (!url.startsWith("http")) {
            url = SERVER_URL + url;
        }
        return url;
    }

    public static Map<String, String> createCommonParams() {
        HashMap<String, String> commonParams = new HashMap<>();
        return commonParams;
    }

    /**
     * Changes and returns the caller's map, so it must be non-null and modifiable;
     * createCommonParams yields an empty map, so putAll adds nothing, and null values become "",
     * e.g. {id=null} becomes {id=""}.
     */
    public static Map<String, String> addCommonParams(Map<String, String> params) {

        params.putAll(createCommonParams());
        for (Map.Entry<String, String> entry : params.entrySet()) {
            if (entry.getValue() == null) {
                // Replacing the value of an existing key is not a structural change, so doing it
                // inside the entry loop does not throw ConcurrentModificationException.
                params.put(entry.getKey(), "");
            }

        }
        return params;

    }
}
