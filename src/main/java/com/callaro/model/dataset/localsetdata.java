/*
 * Holds one job detail record that Gson reads from JSON. Each field is tied to its snake_case key
 * by @SerializedName, and every value is kept as a string. It has the same keys and fields as
 * JobDetailsResult.
 */
package com.callaro.model.dataset;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class localsetdata {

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
     * Progress status stays as the raw JSON string; no parsing or range check is done here.
     */
    @SerializedName("job_detail_progress_status")
    @Expose
    private String jobDetailProgressStatus;
    /**
     * The created and updated dates and users are plain strings, so any date format passes through
     * unchanged.
     */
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
    /**
     * Priority is a string, so sorting on it directly orders by text: "10" comes before "9" unless
     * the values are parsed first.
     */
    @SerializedName("job_priority")
    @Expose
    private String jobPriority;

    /**
     * @return The jobDetailsId
     */
    public String getJobDetailsId() {
        // Each getter returns null when its key was absent from the JSON, since no field has a
        // default.
        return jobDetailsId;
    }

    /**
     * @param jobDetailsId The job_details_id
     */
    public void setJobDetailsId(String jobDetailsId) {
        // Each setter stores the value as given, null included.
        this.jobDetailsId = jobDetailsId;
    }

    /**
     * @return The jobId
     */
    public String getJobId() {
        return jobId;
    }

    /**
     * @param jobId The job_id
     */
    public void setJobId(String jobId) {
        this.jobId = jobId;
    }

    /**
     * @return The jobDetailDate
     */
    public String getJobDetailDate() {
        // The date comes back exactly as received, with no time zone or format applied.
        return jobDetailDate;
    }

    /**
     * @param jobDetailDate The job_detail_date
     */
    public void setJobDetailDate(String jobDetailDate) {
        this.jobDetailDate = jobDetailDate;
    }

    /**
     * @return The jobDetailProgressStatus
     */
    public String getJobDetailProgressStatus() {
        return jobDetailProgressStatus;
    }

    /**
     * @param jobDetailProgressStatus The job_detail_progress_status
     */
    public void setJobDetailProgressStatus(String jobDetailProgressStatus) {
        this.jobDetailProgressStatus = jobDetailProgressStatus;
    }

    /**
     * @return The jobDetailCreatedDate
     */
    public String getJobDetailCreatedDate() {
        return jobDetailCreatedDate;
    }

    /**
     * @param jobDetailCreatedDate The job_detail_created_date
     */
    public void setJobDetailCreatedDate(String jobDetailCreatedDate) {
        this.jobDetailCreatedDate = jobDetailCreatedDate;
    }

    /**
     * @return The jobDetailCreatedBy
     */
    public String getJobDetailCreatedBy() {
        // The creator is an id string here; matching it to a user is left to the caller.
        return jobDetailCreatedBy;
    }

    /**
     * @param jobDetailCreatedBy The job_detail_created_by
     */
    public void setJobDetailCreatedBy(String jobDetailCreatedBy) {
        this.jobDetailCreatedBy = jobDetailCreatedBy;
    }

    /**
     * @return The jobDetailUpdatedDate
     */
    public String getJobDetailUpdatedDate() {
        return jobDetailUpdatedDate;
    }

    /**
     * @param jobDetailUpdatedDate The job_detail_updated_date
     */
    public void setJobDetailUpdatedDate(String jobDetailUpdatedDate) {
        this.jobDetailUpdatedDate = jobDetailUpdatedDate;
    }

    /**
     * @return The jobDetailUpdatedBy
     */
    public String getJobDetailUpdatedBy() {
        return jobDetailUpdatedBy;
    }

    /**
     * @param jobDetailUpdatedBy The job_detail_updated_by
     */
    public void setJobDetailUpdatedBy(String jobDetailUpdatedBy) {
        this.jobDetailUpdatedBy = jobDetailUpdatedBy;
    }

    /**
     * @return The jobTitle
     */
    public String getJobTitle() {
        return jobTitle;
    }

    /**
     * @param jobTitle The job_title
     */
    public void setJobTitle(String jobTitle) {
        this.jobTitle = jobTitle;
    }

    /**
     * @return The jobPriority
     */
    public String getJobPriority() {
        // Same raw string that Gson read from the job_priority key.
        return jobPriority;
    }

    /**
     * @param jobPriority The job_priority
     */
    public void setJobPriority(String jobPriority) {
        // Setting a field changes what Gson writes for its key when the object is serialized.
        this.jobPriority = jobPriority;
    }
}
