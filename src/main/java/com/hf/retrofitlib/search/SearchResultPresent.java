/*
 * Runs the search-results request with the caller's query map and routes the BaseData reply to
 * NetInterface. Unlike the hot-key presenters, the payload here is a single SearchResultBean
 * rather than a list.
 */
package com.hf.retrofitlib.search;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.hf.retrofitlib.bean.BaseData;
import com.hf.retrofitlib.interfaces.BaseInterface;
import com.hf.retrofitlib.interfaces.NetInterface;
import com.hf.retrofitlib.search.bean.SearchResultBean;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SearchResultPresent extends BaseInterface {

    private Context context;
    private NetInterface netInterface;

    public SearchResultPresent(Context context, NetInterface netInterface) {
        this.netInterface = netInterface;
        this.context = context;
    }

    public void searchResultList(Map<String, String> hashMap) {

        // Called with the stored context and callback on every request, not once in the
        // constructor.
        base(context, netInterface);
        apiService.searchResultList(hashMap).enqueue(new Callback<BaseData<SearchResultBean>>() {
            @Override
            public void onResponse(Call<BaseData<SearchResultBean>> call, Response<BaseData<SearchResultBean>> response) {
                // A 404 or 500 exits here with the fixed message, and the error body is never
                // read.
                if (response.code() != 200) {
                    netInterface.onFailResult("数据返回有误");
                } else {
                    if (response != null && response.body() != null) {
                        Log.e("-onResponse--", (new Gson().toJson(response.body())));
                        // Passes the full Response, so the receiver reads body().getData() itself
                        // and also has access to the status code and headers.
                        netInterface.onSuccessResult(response);
                    } else {
                        netInterface.onFailResult("数据返回有误");
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseData<SearchResultBean>> call, Throwable t) {
                Log.e("-onFailure--", String.valueOf(t.getMessage()));
                netInterface.onFailResult("数据返回有误");
            }
        });
    }
}
