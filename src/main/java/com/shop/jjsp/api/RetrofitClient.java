package com.shop.jjsp.api;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.shop.jjsp.constants.ApiConstant;
import com.shop.jjsp.utils.PreUtils;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the one ApiService. The base URL is the system property "shop.server" when set (tests
 * point it at their server), else ApiConstant.BASE_SERVER_URL.
 */
public class RetrofitClient {
    private static ApiService apiService;
    private static String baseUrl;

    public static synchronized ApiService getApiService() {
        String url = System.getProperty("shop.server", ApiConstant.BASE_SERVER_URL);
        // rebuilt only when the base URL changed since the last call
        if (apiService == null || !url.equals(baseUrl)) {
            // every request carries the stored login token as the "token" header
            OkHttpClient client = new OkHttpClient.Builder()
                    .addInterceptor(chain -> {
                        Request request = chain.request().newBuilder()
                                .header("token", PreUtils.getString("userToken", ""))
                                .build();
                        return chain.proceed(request);
                    })
                    .build();
            // lenient: accepts loosely formed JSON from the server
            Gson gson = new GsonBuilder().setLenient().create();
            apiService = new Retrofit.Builder()
                    .baseUrl(url)
                    .client(client)
                    .addConverterFactory(GsonConverterFactory.create(gson))
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .build()
                    .create(ApiService.class);
            baseUrl = url;
        }
        return apiService;
    }
}
