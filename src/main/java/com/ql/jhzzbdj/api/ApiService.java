/*
 * Retrofit interface whose two POST methods take the full url per call through @Url: postForm
 * sends the map as form-encoded fields, and postBody sends the RequestBody as it is.
 */
package com.ql.jhzzbdj.api;

import rx.Observable;

import com.google.gson.JsonObject;

import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Url;

public interface ApiService {

    @FormUrlEncoded
    @POST
    Observable<JsonObject> postForm(@Url String url,
                                          @FieldMap Map<String, String> map);

    @POST
    Observable<JsonObject> postBody(@Url String url, @Body RequestBody body);

}
