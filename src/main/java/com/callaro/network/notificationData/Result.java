/*
 * Describes one job record as Gson reads it. It has sixteen String fields, each bound to a JSON
 * key, plus a list of this package's Comment objects built from the nested "comments" array. The
 * accessors only read or replace the fields, and nothing is parsed or validated, so dates, times,
 * priority and status stay as raw text.
 */
package com.callaro.network.notificationData;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Result {

    @SerializedName("job_id")
    @Expose
    private String jobId;
    @SerializedName("job_title")
    @Expose
    private String jobTitle;
    @SerializedName("job_description")
    @Expose
    private String jobDescription;
    @SerializedName("u_id")
    @Expose
    private String uId;
    /**
     * Start and due values arrive as separate date and time strings, so combining them into one
     * moment and comparing start with due is left to the caller.
     */
    @SerializedName("job_start_date")
    @Expose
    private String jobStartDate;
    @SerializedName("job_start_time")
    @Expose
    private String jobStartTime;
    @SerializedName("job_due_date")
    @Expose
    private String jobDueDate;
    @SerializedName("job_due_time")
    @Expose
    private String jobDueTime;
    /**
     * job_priority and job_repeat are plain strings here, and no set of allowed values is
     * enforced.
     */
    @SerializedName("job_priority")
    @Expose
    private String jobPriority;
    @SerializedName("job_repeat")
    @Expose
    private String jobRepeat;
    @SerializedName("job_status")
    @Expose
    private String jobStatus;
    /**
     * From here the keys carry a job_detail_ prefix that the field names drop, so a search for the
     * field name will not find the JSON key. Keep the annotation string as it is when renaming.
     */
    @SerializedName("job_detail_progress_status")
    @Expose
    private String jobProgressStatus;
    @SerializedName("job_detail_created_date")
    @Expose
    private String jobCreatedDate;
    @SerializedName("job_detail_created_by")
    @Expose
    private String jobCreatedBy;
    @SerializedName("job_detail_updated_date")
    @Expose
    private String jobUpdatedDate;
    @SerializedName("job_detail_updated_by")
    @Expose
    private String jobUpdatedBy;
    /**
     * The fully qualified name pins this list to the Comment in this package, not the one in
     * com.callaro.network.comments with the same shape. Gson keeps the initial null when
     * "comments" is absent and gives an empty list for an empty array, so check for null before
     * iterating.
     */
    @SerializedName("comments")
    @Expose
    private List<com.callaro.network.notificationData.Comment> comments = null;

    public String getJobId() {
        return jobId;
    }

    public void setJobId(String jobId) {
        this.jobId = jobId;
    }

    public String getJobTitle() {
        return jobTitle;
    }

    public void setJobTitle(String jobTitle) {
        this.jobTitle = jobTitle;
    }

    public String getJobDescription() {
        return jobDescription;
    }

    public void setJobDescription(String jobDescription) {
        this.jobDescription = jobDescription;
    }

    public String getUId() {
        return uId;
    }

    public void setUId(String uId) {
        this.uId = uId;
    }

    public String getJobStartDate() {
        return jobStartDate;
    }

    public void setJobStartDate(String jobStartDate) {
        this.jobStartDate = jobStartDate;
    }

    public String getJobStartTime() {
        return jobStartTime;
    }

    public void setJobStartTime(String jobStartTime) {
        this.jobStartTime = jobStartTime;
    }

    public String getJobDueDate() {
        return jobDueDate;
    }

    public void setJobDueDate(String jobDueDate) {
        this.jobDueDate = jobDueDate;
    }

    public String getJobDueTime() {
        return jobDueTime;
    }

    public void setJobDueTime(String jobDueTime) {
        this.jobDueTime = jobDueTime;
    }

    public String getJobPriority() {
        return jobPriority;
    }

    public void setJobPriority(String jobPriority) {
        this.jobPriority = jobPriority;
    }

    public String getJobRepeat() {
        return jobRepeat;
    }

    public void setJobRepeat(String jobRepeat) {
        this.jobRepeat = jobRepeat;
    }

    public String getJobStatus() {
        return jobStatus;
    }

    public void setJobStatus(String jobStatus) {
        this.jobStatus = jobStatus;
    }

    public String getJobProgressStatus() {
        return jobProgressStatus;
    }

    public void setJobProgressStatus(String jobProgressStatus) {
        this.jobProgressStatus = jobProgressStatus;
    }

    public String getJobCreatedDate() {
        return jobCreatedDate;
    }

    public void setJobCreatedDate(String jobCreatedDate) {
        this.jobCreatedDate = jobCreatedDate;
    }

    public String getJobCreatedBy() {
        return jobCreatedBy;
    }

    public void setJobCreatedBy(String jobCreatedBy) {
        this.jobCreatedBy = jobCreatedBy;
    }

    public String getJobUpdatedDate() {
        return jobUpdatedDate;
    }

    public void setJobUpdatedDate(String jobUpdatedDate) {
        this.jobUpdatedDate = jobUpdatedDate;
    }

    public String getJobUpdatedBy() {
        return jobUpdatedBy;
    }

    public void setJobUpdatedBy(String jobUpdatedBy) {
        this.jobUpdatedBy = jobUpdatedBy;
    }

    /**
     * Returns the stored list itself, not a copy, so adding to or removing from it changes this
     * object. It may be null, as noted on the field.
     */
    public List<com.callaro.network.notificationData.Comment> getComments() {
        return comments;
    }

    /**
     * Keeps the reference passed in, so later changes to the caller's list show here. Passing null
     * makes getComments return null, as when the key was absent.
     */
    public void setComments(List<com.callaro.network.notificationData.Comment> comments) {
        this.comments = comments;
    }

}
