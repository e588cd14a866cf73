/*
 * Listener for request outcomes; onSuccessResult receives the whole Retrofit Response, not only
 * its body.
 */
package com.hf.retrofitlib.interfaces;

import retrofit2.Response;

public interface NetInterface<T> {
    public void onSuccessResult(Response<T> overallBean);//成功结果

    public void onFailResult(String result);//失败结果

    public void onNetWorkError();//网络错误
}
