/*
 * Forwards sign and userId unchanged to the getAppUserSign request and returns its Observable. The
 * call is sent only when that Observable is subscribed.
 */
package com.renrator.omo.model;

import com.renrator.omo.bean.BaseObjectBean;
import com.renrator.omo.contract.LoginContract;
import com.renrator.omo.net.RetrofitClient;

import io.reactivex.rxjava3.core.Observable;

public class LoginModel implements LoginContract.Model {
    @Override
    public Observable<BaseObjectBean<String>> login(String sign, String userId) {
        return RetrofitClient.getInstance().getApi().getAppUserSign(sign,userId);
    }
}
