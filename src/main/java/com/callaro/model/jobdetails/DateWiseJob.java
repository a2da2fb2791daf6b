/*
 * Carries one job detail entry as a plain Serializable bean. It holds the same job values as the
 * JSON models plus a job type. All its fields are Strings, so the whole object can be passed
 * through a Bundle or Intent extra.
 */
package com.callaro.model.jobdetails;

import java.io.Serializable;

public class DateWiseJob implements Serializable {

    /**
     * These fields are package-private, so code in com.callaro.model.jobdetails can read them
     * without the getters.
     */
    String jobId;
    String jobDetailDate;
    String jobDetailProgressStatus;
    String jobDetailCreatedDate;
    String jobDetailCreatedBy;
    String jobDetailUpdatedDate;
    String jobDetailUpdatedBy;
    String jobTitle;
    String jobPriority;
    /**
     * The two public fields use snake_case names and can be reached both directly and through
     * getjobDetailsId and getJobType.
     */
    public String job_details_id;
    public String job_type;

    public String getJobType() {
        return job_type;
    }
    public void setJobType(String job_type) {
        this.job_type = job_type;
    }
    /**
     * Note the lower-case j: getjobDetailsId is the only getter for this id, and no
     * getJobDetailsId exists in this class.
     */
    public String getjobDetailsId() {
        return job_details_id;
    }
    public void setjobDetailsId(String job_details_id) {
        this.job_details_id = job_details_id;
    }
    /**
     * Getters return whatever was last set, or null if nothing was.
     */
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

    public String getJobPriority() {
        return jobPriority;
    }

    /**
     * Any field may hold null, and Java serialization keeps it as null.
     */
    public void setJobPriority(String jobPriority) {
        this.jobPriority = jobPriority;
    }

}
