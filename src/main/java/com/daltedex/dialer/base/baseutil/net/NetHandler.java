/*
 * Each createService call builds a new Retrofit instance with an RxJava call adapter and Gson
 * conversion. It reads the base URL from the system property at call time and falls back to
 * localhost port 8080.
 */
package com.daltedex.dialer.base.baseutil.net;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/** Builds the game server's Retrofit services; the server's address is the setting BASE_URL. */
public class NetHandler {
    /**
     * This is the property's name, not the address. Start sets it before any screen builds a
     * service.
     */
    public static final String BASE_URL = "lottery.server.url";

    public static <T> T createService(Class<T> service) {
        return new Retrofit.Builder()
                .baseUrl(System.getProperty(BASE_URL, "http://localhost:8080/"))
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(service);
    }
}
