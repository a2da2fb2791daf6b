/*
 * Holds one progress-log entry, with its status, comment and creation date, as mapped from JSON
 * keys with the jp_ prefix; the accessors only read and write the raw String fields.
 */
package com.callaro.model.jobdetailsfull;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class JobLog {
    /**
     * Any of these fields is null when its key is missing from the entry.
     */
    @SerializedName("jp_progress_status")
    @Expose
    private String jpProgressStatus;
    @SerializedName("jp_comment")
    @Expose
    private String jpComment;
    @SerializedName("jp_created_date")
    @Expose
    private String jpCreatedDate;

    public String getJpProgressStatus() {
        return jpProgressStatus;
    }

    public void setJpProgressStatus(String jpProgressStatus) {
        this.jpProgressStatus = jpProgressStatus;
    }

    public String getJpComment() {
        return jpComment;
    }

    public void setJpComment(String jpComment) {
        this.jpComment = jpComment;
    }

    public String getJpCreatedDate() {
        return jpCreatedDate;
    }

    public void setJpCreatedDate(String jpCreatedDate) {
        this.jpCreatedDate = jpCreatedDate;
    }
}
