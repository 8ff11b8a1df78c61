package com.shop.jjsp.api;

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

    /**
     * Synchronized, so two threads calling at once can't build two services.
     */
    public static synchronized ApiService getApiService() {
        if (apiService == null) {
            // every request carries the stored login token as the "token" header
            OkHttpClient client = new OkHttpClient.Builder()
                    .addInterceptor(chain -> {
                        // The token is read on every request, so a login or logout takes effect on
                        // the next call without a rebuild. Before login the header is empty.
                        Request request = chain.request().newBuilder()
                                .header("token", PreUtils.getString("userToken", ""))
                                .build();
                        return chain.proceed(request);
                    })
                    .build();
            apiService = new Retrofit.Builder()
                    .baseUrl(System.getProperty("shop.server", ApiConstant.BASE_SERVER_URL))
                    .client(client)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .build()
                    .create(ApiService.class);
        }
        return apiService;
    }
}
