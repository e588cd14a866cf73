/*
 * Builds one ApiService for the whole process and returns the same instance on every call. The
 * first call fixes the OkHttp client, its interceptor and the base URL; later calls return the
 * cached service.
 */
package com.hf.retrofitlib.utils;

import com.hf.retrofitlib.BuildConfig;
import com.hf.retrofitlib.services.ApiService;

import java.util.HashMap;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitUtils {
    /**
     * volatile lets the double-checked locking below hand a fully built service to other threads.
     */
    private static volatile ApiService apiService;
    private RetrofitUtils() {
    }


    /**
     * The header map is only used on the call that creates the service; maps passed afterwards are
     * ignored.
     */
    public static ApiService getApiService(HashMap<String, String> header) {
        if (apiService == null) {
            synchronized (RetrofitUtils.class) {
                // This second check inside the lock stops two threads that both saw null from
                // building two services.
                if (apiService == null) {
                    OkHttpClient.Builder builder = new OkHttpClient.Builder();
                    MyInterceptor myInterceptor = new MyInterceptor(header);
                    builder.addInterceptor(myInterceptor);
                    OkHttpClient okHttpClient = builder.build();


                    // Gson converts bodies, and the RxJava2 adapter lets ApiService methods return
                    // RxJava types as well as Call.
                    Retrofit retrofit = new Retrofit.Builder()
                            .baseUrl(ServerHost.of(BuildConfig.API_HOST))
                            .addConverterFactory(GsonConverterFactory.create())
                            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                            .client(okHttpClient)
                            .build();
                    apiService = retrofit.create(ApiService.class);
                }
            }

        }

        return apiService;
    }

}
