/*
 * Declares three Retrofit endpoints under trtc/rest/v1, each returning an RxJava Observable of a
 * wrapper bean. Retrofit generates the implementation, and the relative paths resolve against the
 * client's base URL.
 */
package com.renrator.omo.net;

import com.renrator.omo.bean.BaseArrayBean;
import com.renrator.omo.bean.BaseObjectBean;
import com.renrator.omo.bean.InputPwdBean;
import com.renrator.omo.bean.RoomBean;

import io.reactivex.rxjava3.core.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * The room-list POST sends its RequestBody as-is under a fixed JSON Content-Type header, so
 * callers must build a JSON body.
 */
public interface APIService {
    // 获取房间列表
    @Headers({
            "Content-Type: application/json",
            "Accept: application/json"
    })
    @POST("trtc/rest/v1/listActiveRoom")
    Observable<BaseArrayBean<RoomBean>> getRoomList(@Body RequestBody roomId);

    // 获取签名
    @GET("trtc/rest/v1/getAppUserSign")
    Observable<BaseObjectBean<String>> getAppUserSign(@Query("sign") String sign, @Query("userId") String userId);

    // 获取sdkAppId
    @GET("trtc/rest/v1/getTrtcAccount")
    Observable<BaseObjectBean<InputPwdBean>> getTrtcAccount();

}
