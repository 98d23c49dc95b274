/*
 * Builds the single Retrofit ApiService that all callers share. An OkHttp interceptor adds the
 * token stored in KV, and a converter factory placed ahead of Gson checks each parsed body.
 * BaseApplication.onCreate makes the first getInstance call and hands getDataApi to the Dagger
 * component.
 */
package com.draralix.www.driver.app.data.api;

import com.draralix.www.driver.app.KV;
import com.draralix.www.driver.app.data.api.model.ResultModel;
import com.draralix.www.driver.app.data.api.model.event.NotifyTokenExpired;
import com.draralix.www.driver.app.data.api.service.ApiService;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.ResponseBody;
import org.greenrobot.eventbus.EventBus;
import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The one Retrofit client. Each request gets the stored token unless it carries one; each answer
 * with errno "token-invalid" posts NotifyTokenExpired on the main thread.
 */
public class HttpManager {
    private static HttpManager instance;
    private final ApiService dataApi;

    private HttpManager() {
        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(chain -> {
            Request request = chain.request();
            // The token is read on every request rather than captured when the client is built, so
            // a token put into or removed from KV applies to the very next call.
            String token = KV.get("token");
            HttpUrl url = request.url();
            // A URL that already names a token, such as ?token=abc, is sent unchanged. With no
            // stored token, no parameter is added.
            if (token != null && url.queryParameter("token") == null)
                request = request.newBuilder().url(url.newBuilder().addQueryParameter("token", token).build()).build();
            return chain.proceed(request);
        }).build();
        dataApi = new Retrofit.Builder()
                .baseUrl("http://api.service.example/")
                .client(client)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(new Converter.Factory() {
                    @Override
                    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
                        // nextResponseBodyConverter skips this factory and returns the next one
                        // able to handle the type, here the Gson factory added below. Adding Gson
                        // first would mean this factory is never asked, since Gson accepts every
                        // type.
                        Converter<ResponseBody, ?> gson = retrofit.nextResponseBodyConverter(this, type, annotations);
                        return body -> {
                            Object value = gson.convert(body);
                            // Only ResultModel bodies are checked. The value is returned either
                            // way, so the caller still sees the failed result while the event is
                            // posted separately.
                            if (value instanceof ResultModel && "token-invalid".equals(((ResultModel) value).getErrno()))
                                AndroidSchedulers.mainThread().scheduleDirect(() -> EventBus.getDefault().post(new NotifyTokenExpired()));
                            return value;
                        };
                    }
                })
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(ApiService.class);
    }

    public static HttpManager getInstance() {
        if (instance == null)
            instance = new HttpManager();
        return instance;
    }

    public ApiService getDataApi() {
        return dataApi;
    }
}
