/*
 * Carries one job detail entry as read from the server's JSON, combining job-detail fields, the
 * parent job's fields, its comments and its progress log. Each private field is bound to a
 * snake_case key by @SerializedName, and the getters and setters only read and write those fields
 * with no checks or copying. Dates, times, priority and status all stay raw Strings, so any
 * parsing or comparison happens in the caller.
 */
package com.callaro.model.jobdetailsfull;

import com.callaro.network.notificationData.Comment;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class JobDetailResult {

    /**
     * The job-detail fields (job_detail_*) and the job fields (job_*) come from one flat JSON
     * object, so job_details_id and job_id are distinct keys holding distinct ids.
     */
    @SerializedName("job_details_id")
    @Expose
    private String jobDetailsId;
    @SerializedName("job_id")
    @Expose
    private String jobId;
    @SerializedName("job_detail_date")
    @Expose
    private String jobDetailDate;
    /**
     * No set of allowed status values is enforced here; whatever String the server sends is kept
     * as is.
     */
    @SerializedName("job_detail_progress_status")
    @Expose
    private String jobDetailProgressStatus;
    @SerializedName("job_detail_created_date")
    @Expose
    private String jobDetailCreatedDate;
    @SerializedName("job_detail_created_by")
    @Expose
    private String jobDetailCreatedBy;
    @SerializedName("job_detail_updated_date")
    @Expose
    private String jobDetailUpdatedDate;
    @SerializedName("job_detail_updated_by")
    @Expose
    private String jobDetailUpdatedBy;
    @SerializedName("job_title")
    @Expose
    private String jobTitle;
    @SerializedName("job_description")
    @Expose
    private String jobDescription;
    /**
     * The field uId maps to key u_id while its accessors are getUId and setUId; Gson reads fields
     * rather than accessors, so renaming the accessors does not change the JSON binding.
     */
    @SerializedName("u_id")
    @Expose
    private String uId;
    /**
     * Start and due points are each split into a date String and a time String, so a caller that
     * needs one moment must combine the pair itself.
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
    @SerializedName("job_priority")
    @Expose
    private String jobPriority;
    @SerializedName("job_repeat")
    @Expose
    private String jobRepeat;
    @SerializedName("job_status")
    @Expose
    private String jobStatus;
    @SerializedName("job_created_date")
    @Expose
    private String jobCreatedDate;
    @SerializedName("job_created_by")
    @Expose
    private String jobCreatedBy;
    @SerializedName("job_updated_date")
    @Expose
    private String jobUpdatedDate;
    @SerializedName("job_updated_by")
    @Expose
    private String jobUpdatedBy;
    /**
     * Elements use the Comment class from the network.notificationData package, not CommentNew
     * from this package, so each element is mapped by that class's keys. The null initializer
     * stays when the key is absent or null in the JSON, so callers must null-check before
     * iterating.
     */
    @SerializedName("comments")
    @Expose
    private ArrayList<Comment> comments = null;
    /**
     * Declared as List, for which Gson builds an ArrayList; like comments it stays null when
     * job_log is missing.
     */
    @SerializedName("job_log")
    @Expose
    private List<JobLog> jobLog = null;

    public String getJobDetailsId() {
        return jobDetailsId;
    }

    public void setJobDetailsId(String jobDetailsId) {
        this.jobDetailsId = jobDetailsId;
    }

    public String getJobId() {
        return jobId;
    }

    public void setJobId(String jobId) {
        this.jobId = jobId;
    }

    public String getJobDetailDate() {
        return jobDetailDate;
    }

    public void setJobDetailDate(String jobDetailDate) {
        this.jobDetailDate = jobDetailDate;
    }

    public String getJobDetailProgressStatus() {
        return jobDetailProgressStatus;
    }

    public void setJobDetailProgressStatus(String jobDetailProgressStatus) {
        this.jobDetailProgressStatus = jobDetailProgressStatus;
    }

    public String getJobDetailCreatedDate() {
        return jobDetailCreatedDate;
    }

    public void setJobDetailCreatedDate(String jobDetailCreatedDate) {
        this.jobDetailCreatedDate = jobDetailCreatedDate;
    }

    public String getJobDetailCreatedBy() {
        return jobDetailCreatedBy;
    }

    public void setJobDetailCreatedBy(String jobDetailCreatedBy) {
        this.jobDetailCreatedBy = jobDetailCreatedBy;
    }

    public String getJobDetailUpdatedDate() {
        return jobDetailUpdatedDate;
    }

    public void setJobDetailUpdatedDate(String jobDetailUpdatedDate) {
        this.jobDetailUpdatedDate = jobDetailUpdatedDate;
    }

    public String getJobDetailUpdatedBy() {
        return jobDetailUpdatedBy;
    }

    public void setJobDetailUpdatedBy(String jobDetailUpdatedBy) {
        this.jobDetailUpdatedBy = jobDetailUpdatedBy;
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
     * Returns the stored list itself, so changes a caller makes to it show up in this object, and
     * it may be null.
     */
    public ArrayList<Comment> getComments() {
        return comments;
    }

    /**
     * Stores the given reference without copying; passing null matches a response that had no
     * comments.
     */
    public void setComments(ArrayList<Comment> comments) {
        this.comments = comments;
    }

    public List<JobLog> getJobLog() {
        return jobLog;
    }

    public void setJobLog(List<JobLog> jobLog) {
        this.jobLog = jobLog;
    }

}
