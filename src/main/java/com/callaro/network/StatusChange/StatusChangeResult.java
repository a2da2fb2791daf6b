package com.callaro.network.StatusChange;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Result of a progress change: the time the server logged it, as yyyy-MM-dd HH:mm:ss.
 */
public class StatusChangeResult {

    @SerializedName("date")
    @Expose
    private String date;

    public String getDate() {
        return date;
    }
}
