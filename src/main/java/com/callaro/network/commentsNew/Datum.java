/*
 * Maps the same six JSON keys as com.callaro.network.comments.Comment onto String fields, yet it
 * is a separate type. Gson fills whichever class the caller names, and an edit to one class does
 * not reach the other.
 */
package com.callaro.network.commentsNew;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Datum {

    @SerializedName("comm_id")
    @Expose
    private String commId;
    @SerializedName("comm_des")
    @Expose
    private String commDes;
    @SerializedName("photo")
    @Expose
    private String photo;
    @SerializedName("name")
    @Expose
    private String name;
    /**
     * comm_created_date is kept as raw text and nothing here parses it, so any formatting or
     * ordering by date must be done by the caller on the string.
     */
    @SerializedName("comm_created_date")
    @Expose
    private String commCreatedDate;
    @SerializedName("comm_created_by")
    @Expose
    private String commCreatedBy;

    public String getCommId() {
        return commId;
    }

    public void setCommId(String commId) {
        this.commId = commId;
    }

    public String getCommDes() {
        return commDes;
    }

    public void setCommDes(String commDes) {
        this.commDes = commDes;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCommCreatedDate() {
        return commCreatedDate;
    }

    public void setCommCreatedDate(String commCreatedDate) {
        this.commCreatedDate = commCreatedDate;
    }

    public String getCommCreatedBy() {
        return commCreatedBy;
    }

    public void setCommCreatedBy(String commCreatedBy) {
        this.commCreatedBy = commCreatedBy;
    }

}
