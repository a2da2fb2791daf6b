/*
 * Models one user record that Gson reads from JSON. It has fourteen String fields, each bound to a
 * u_-prefixed key, with getters and setters that only read or replace them. Nothing is checked or
 * converted, so empty strings, nulls and numeric text pass through unchanged.
 */
package com.callaro.network.login;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Result {

    /**
     * Gson binds by field and annotation, not by the getUId/setUId names. Renaming accessors
     * changes nothing in parsing, while editing the key string stops the field from being filled.
     */
    @SerializedName("u_id")
    @Expose
    private String uId;
    @SerializedName("u_role")
    @Expose
    private String uRole;
    @SerializedName("u_photo")
    @Expose
    private String uPhoto;
    @SerializedName("u_fname")
    @Expose
    private String uFname;
    @SerializedName("u_lname")
    @Expose
    private String uLname;
    @SerializedName("u_username")
    @Expose
    private String uUsername;
    /**
     * Like the others, u_password is filled whenever the JSON has that key. When this object is
     * written back with Gson, a non-null value is emitted under the same key, while null fields
     * are skipped by default.
     */
    @SerializedName("u_password")
    @Expose
    private String uPassword;
    @SerializedName("u_email")
    @Expose
    private String uEmail;
    @SerializedName("u_mobile")
    @Expose
    private String uMobile;
    /**
     * u_status is kept as the server's text and this class gives it no meaning, so any comparison
     * must use the exact string the server sends.
     */
    @SerializedName("u_status")
    @Expose
    private String uStatus;
    /**
     * The created and updated fields below hold their values exactly as sent, with no date parsing
     * or lookup.
     */
    @SerializedName("u_created_date")
    @Expose
    private String uCreatedDate;
    @SerializedName("u_created_by")
    @Expose
    private String uCreatedBy;
    @SerializedName("u_updated_date")
    @Expose
    private String uUpdatedDate;
    @SerializedName("u_updated_by")
    @Expose
    private String uUpdatedBy;

    public String getUId() {
        return uId;
    }

    public void setUId(String uId) {
        this.uId = uId;
    }

    public String getURole() {
        return uRole;
    }

    public void setURole(String uRole) {
        this.uRole = uRole;
    }

    public String getUPhoto() {
        return uPhoto;
    }

    public void setUPhoto(String uPhoto) {
        this.uPhoto = uPhoto;
    }

    public String getUFname() {
        return uFname;
    }

    public void setUFname(String uFname) {
        this.uFname = uFname;
    }

    public String getULname() {
        return uLname;
    }

    public void setULname(String uLname) {
        this.uLname = uLname;
    }

    public String getUUsername() {
        return uUsername;
    }

    public void setUUsername(String uUsername) {
        this.uUsername = uUsername;
    }

    public String getUPassword() {
        return uPassword;
    }

    public void setUPassword(String uPassword) {
        this.uPassword = uPassword;
    }

    public String getUEmail() {
        return uEmail;
    }

    public void setUEmail(String uEmail) {
        this.uEmail = uEmail;
    }

    public String getUMobile() {
        return uMobile;
    }

    public void setUMobile(String uMobile) {
        this.uMobile = uMobile;
    }

    public String getUStatus() {
        return uStatus;
    }

    public void setUStatus(String uStatus) {
        this.uStatus = uStatus;
    }

    public String getUCreatedDate() {
        return uCreatedDate;
    }

    public void setUCreatedDate(String uCreatedDate) {
        this.uCreatedDate = uCreatedDate;
    }

    public String getUCreatedBy() {
        return uCreatedBy;
    }

    public void setUCreatedBy(String uCreatedBy) {
        this.uCreatedBy = uCreatedBy;
    }

    public String getUUpdatedDate() {
        return uUpdatedDate;
    }

    public void setUUpdatedDate(String uUpdatedDate) {
        this.uUpdatedDate = uUpdatedDate;
    }

    public String getUUpdatedBy() {
        return uUpdatedBy;
    }

    public void setUUpdatedBy(String uUpdatedBy) {
        this.uUpdatedBy = uUpdatedBy;
    }

}
