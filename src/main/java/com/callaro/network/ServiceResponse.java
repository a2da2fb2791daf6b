package com.callaro.network;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Every answer of the web service is shaped {"data":{"status":true,"message":"…","result":…}};
 * each response class names the type of its result by extending this one.
 */
public class ServiceResponse<T> {

    @SerializedName("data")
    @Expose
    private Data<T> data;

    public Data<T> getData() {
        return data;
    }

    public static class Data<T> {

        @SerializedName("status")
        @Expose
        private Boolean status;
        @SerializedName("message")
        @Expose
        private String message;
        @SerializedName("result")
        @Expose
        private T result;

        public Boolean getStatus() {
            return status;
        }

        public String getMessage() {
            return message;
        }

        public T getResult() {
            return result;
        }
    }
}
