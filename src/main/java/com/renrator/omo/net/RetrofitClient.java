/*
 * Process-wide holder of the backend API proxy. getApi rereads the omo.baseUrl property on every
 * call. It rebuilds the Retrofit proxy, with JSON conversion and RxJava 3 call adaptation, only
 * when the URL differs from the one it was last built for. So setting the property between calls
 * takes effect on the next request.
 */
package com.renrator.omo.net;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * One Retrofit client for the backend. The base URL is read from the system property
 * omo.baseUrl, and defaults to this machine's loopback.
 */
public class RetrofitClient {
    public static final String BASE_URL_KEY = "omo.baseUrl";
    private static final String DEFAULT_BASE_URL = "http://127.0.0.1:8080/";
    private static final RetrofitClient INSTANCE = new RetrofitClient();

    private APIService api;
    private String apiUrl;

    public static RetrofitClient getInstance() {
        return INSTANCE;
    }

    /**
     * Synchronized so that api and apiUrl are read and replaced together as a pair.
     */
    public synchronized APIService getApi() {
        String url = System.getProperty(BASE_URL_KEY, DEFAULT_BASE_URL);
        if (!url.equals(apiUrl)) {
            api = new Retrofit.Builder()
                    .baseUrl(url)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
                    .build()
                    .create(APIService.class);
            // Recorded only after the build succeeds, so a URL that makes the builder throw leaves
            // the previous proxy in place and is tried again on the next call.
            apiUrl = url;
        }
        return api;
    }
}
