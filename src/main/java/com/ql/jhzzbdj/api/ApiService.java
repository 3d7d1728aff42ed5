package com.ql.jhzzbdj.api;

import c.c_2;

import com.c.b.m;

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
    c_2<m> postForm(@Url String url,
                                          @FieldMap Map<String, String> map);

    @POST
    c_2<m> postBody(@Url String url, @Body RequestBody body);

}
