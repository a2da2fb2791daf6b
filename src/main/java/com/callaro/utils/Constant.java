package com.callaro.utils;

import android.app.ProgressDialog;

import com.callaro.R;
import com.callaro.app.MyApplication;
import com.callaro.network.CallaRoRetrofitInterface;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * State shared by every screen: the loading dialog of the request in flight, and the web service
 * interface, made once for the base URL in the base_url string resource.
 */
public class Constant {

    public static ProgressDialog progressDialog;

    public static CallaRoRetrofitInterface callaRoRetrofitInterface =
            createRetrofitInterface(MyApplication.getInstance().getString(R.string.base_url));

    public static CallaRoRetrofitInterface createRetrofitInterface(String baseUrl) {
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(CallaRoRetrofitInterface.class);
    }
}
