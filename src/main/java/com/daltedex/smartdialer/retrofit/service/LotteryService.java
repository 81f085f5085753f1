/*
 * Sends one GET to lottery/draw, relative to NetHandler's base URL, with three query parameters.
 * The reply is an RxJava 1 Observable, supplied by the RxJavaCallAdapterFactory that NetHandler
 * registers.
 */
package com.daltedex.smartdialer.retrofit.service;

import com.daltedex.smartdialer.retrofit.model.BaseResponse;
import com.daltedex.smartdialer.retrofit.model.PrizeInfo;

import retrofit2.http.GET;
import retrofit2.http.Query;
import rx.Observable;

public interface LotteryService {
    @GET("lottery/draw")
    Observable<BaseResponse<PrizeInfo>> getLotteryProbability(@Query("_token") String token,
            @Query("key") String key, @Query("free_num") String freeNum);
}
