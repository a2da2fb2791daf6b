/*
 * Declares the server endpoints the app calls through Retrofit: each method builds a form-encoded
 * POST whose @Field parameters become body fields, and returns a Call that does nothing until the
 * caller runs execute or enqueue. The converter set up on the Retrofit instance parses the reply
 * into the named response type. Paths start with a slash, so Retrofit resolves them from the host
 * root of the base URL and drops any path the base URL has.
 */
package com.callaro.network;

import com.callaro.model.jobdetails.JobDetails;
import com.callaro.model.jobdetailsfull.JobDetailsFull;
import com.callaro.network.ChangePassword.Changepassword;
import com.callaro.network.Forgotpassword.ForgotpasswordData;
import com.callaro.network.Logout.LogoutData;
import com.callaro.network.StatusChange.StatusChangeData;
import com.callaro.network.comments.CommentsResponse;
import com.callaro.network.commentsNew.CommentGet;
import com.callaro.network.dashboard.DashboardResponse;
import com.callaro.network.login.LoginResponse;
import com.callaro.network.notificationData.NotificationData;
import com.callaro.network.statusmessageresult.StatusMessageResult;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface CallaRoRetrofitInterface {

	/**
	 * Argument order must follow u_username, u_password, u_token; all three are Strings, so a swap
	 * compiles but sends wrong values.
	 */
	@FormUrlEncoded
	@POST("/admin/WebserviceCtrl/Login")
	Call<LoginResponse> login(@Field("u_username") String u_username, @Field("u_password") String u_password, @Field("u_token") String token);

	@FormUrlEncoded
	@POST("/admin/WebserviceCtrl/Dashboard")
	Call<DashboardResponse> getDashboardDetails(@Field("u_id") String uId);


    /**
     * These six methods post to the same Jobs path with the same two fields; only the jobtype
     * value the caller passes selects which jobs the server returns, not the method name.
     */
    @FormUrlEncoded
    @POST("/admin/WebserviceCtrl/Jobs")
    Call<JobDetails> getTodaysJobs(@Field("u_id") String uId,@Field("jobtype") String type);
    @FormUrlEncoded
    @POST("/admin/WebserviceCtrl/Jobs")
    Call<JobDetails> getNoProgressJobs(@Field("u_id") String uId, @Field("jobtype") String type);
    @FormUrlEncoded
    @POST("/admin/WebserviceCtrl/Jobs")
    Call<JobDetails> getInProgressJobs(@Field("u_id") String uId, @Field("jobtype") String type);
    @FormUrlEncoded
    @POST("/admin/WebserviceCtrl/Jobs")
    Call<JobDetails> getDueJobs(@Field("u_id") String uId, @Field("jobtype") String type);

    @FormUrlEncoded
    @POST("/admin/WebserviceCtrl/Jobs")
    Call<JobDetails> getCompletedJobs(@Field("u_id") String uId,@Field("jobtype") String type);

    @FormUrlEncoded
    @POST("/admin/WebserviceCtrl/Jobs")
    Call<JobDetails> getJobs(@Field("u_id") String uId,@Field("jobtype") String type);

    /**
     * This and getJobCommentsNew post the same job_id field to the same path but parse the reply
     * into different types, CommentsResponse and CommentGet.
     */
    @FormUrlEncoded
    @POST("/admin/WebserviceCtrl/Comments")
    Call<CommentsResponse> getJobComments(@Field("job_id") String jobId);

    /**
     * Like getnotificationData below, this calls JobById; the two differ only in the class the
     * reply is parsed into.
     */
    @FormUrlEncoded
    @POST("/admin/WebserviceCtrl/JobById")
    Call<JobDetailsFull> getjobDetails(@Field("job_details_id") String job_details_id);

    @FormUrlEncoded
    @POST("/admin/WebserviceCtrl/JobById")
    Call<NotificationData> getnotificationData(@Field("job_details_id") String job_details_id);


    @FormUrlEncoded
    @POST("/admin/WebserviceCtrl/ForgetPwd")
    Call<ForgotpasswordData> forgotpassword(@Field("u_email") String u_email);

    @FormUrlEncoded
    @POST("/admin/WebserviceCtrl/Logout")
    Call<LogoutData> logoutUser(@Field("u_id") String u_id, @Field("u_token") String u_token);


    /**
     * The profile update reply is parsed as LoginResponse, the same type the login call returns.
     */
    @FormUrlEncoded
    @POST("/admin/WebserviceCtrl/ProfilePage")
    Call<LoginResponse> profilePage(@Field("u_id") String u_id, @Field("u_photo") String u_photo,@Field("u_fname") String u_fname, @Field("u_lname") String u_lname, @Field("u_email") String u_email, @Field("u_mobile") String u_mobile);

    @FormUrlEncoded
    @POST("/admin/WebserviceCtrl/ChangeProgress")
    Call<StatusChangeData> changeProgress(@Field("u_id") String u_id, @Field("job_details_id") String job_details_id,@Field("job_progress_status") String job_progress_status, @Field("jp_comment") String jp_comment);


    @FormUrlEncoded
    @POST("/admin/WebserviceCtrl/AddComment")
    Call<StatusMessageResult> addJobComment(@Field("u_id") String u_id, @Field("comment_data") String comment_data,@Field("job_details_id") String job_details_id);

    /**
     * The third parameter is named job_details_id but is sent under the comm_id key, so callers
     * pass a comment id here.
     */
    @FormUrlEncoded
    @POST("/admin/WebserviceCtrl/EditComment")
    Call<StatusMessageResult> editJobComment(@Field("u_id") String u_id, @Field("comment_data") String comment_data,@Field("comm_id") String job_details_id);

    @FormUrlEncoded
    @POST("/admin/WebserviceCtrl/DeleteComment")
    Call<StatusMessageResult> deleteJobComment(@Field("comm_id") String job_details_id);



    @FormUrlEncoded
    @POST("/admin/WebserviceCtrl/Comments")
    Call<CommentGet> getJobCommentsNew(@Field("job_id") String jobId);

    @FormUrlEncoded
    @POST("/admin/WebserviceCtrl/ChangePassword")
    Call<Changepassword> changepassword(@Field("u_id") String u_id, @Field("new_u_password") String new_u_password, @Field("old_u_password") String old_u_password);

}
