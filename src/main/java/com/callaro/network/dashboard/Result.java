/*
 * Carries six values that Gson reads from JSON, each under the key in its @SerializedName, with
 * accessors that only read or replace them. Fields are Strings, and Gson reads a JSON number as
 * its text, so {"alljob": 12} makes getAlljob() return "12". A caller wanting arithmetic must
 * parse the value, and a missing key leaves null, which Integer.parseInt rejects with
 * NumberFormatException.
 */
package com.callaro.network.dashboard;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Result {

    @SerializedName("todaysjob")
    @Expose
    private String todaysjob;
    @SerializedName("duejob")
    @Expose
    private String duejob;
    @SerializedName("alljob")
    @Expose
    private String alljob;
    @SerializedName("noprogress")
    @Expose
    private String noprogress;
    @SerializedName("inprogress")
    @Expose
    private String inprogress;
    @SerializedName("completed")
    @Expose
    private String completed;

    public String getTodaysjob() {
        return todaysjob;
    }

    public void setTodaysjob(String todaysjob) {
        this.todaysjob = todaysjob;
    }

    public String getDuejob() {
        return duejob;
    }

    public void setDuejob(String duejob) {
        this.duejob = duejob;
    }

    public String getAlljob() {
        return alljob;
    }

    public void setAlljob(String alljob) {
        this.alljob = alljob;
    }

    public String getNoprogress() {
        return noprogress;
    }

    public void setNoprogress(String noprogress) {
        this.noprogress = noprogress;
    }

    public String getInprogress() {
        return inprogress;
    }

    public void setInprogress(String inprogress) {
        this.inprogress = inprogress;
    }

    public String getCompleted() {
        return completed;
    }

    public void setCompleted(String completed) {
        this.completed = completed;
    }

}
