/*
 * Shows the signed-in user's jobs grouped under date headers, with a navigation drawer and a
 * logout flow. onCreate reads the user record and the job list, both stored as JSON in the
 * "callaro" preferences. It fills the drawer header and flattens the jobs into DateWiseJob rows,
 * putting a "Date" row before each run of jobs that share a date, and hands those rows to
 * JobDateListAdapter. Logout is confirmed in a dialog, then sent through the shared Retrofit
 * interface, and onResponse and onFailure close the shared progress dialog. A result from a job
 * detail screen updates one row's status by position and refreshes the list.
 */
package com.callaro.activity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.callaro.R;
import com.callaro.adapter.JobDateListAdapter;
import com.callaro.adapter.JobListAdapter;
import com.callaro.model.jobdetails.DateWiseJob;
import com.callaro.model.jobdetails.JobDetailsResult;
import com.callaro.network.Logout.LogoutData;
import com.callaro.network.login.Result;
import com.callaro.utils.Constant;
import com.callaro.utils.Utilities;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.squareup.picasso.Picasso;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class JobList extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener, Callback {
    /**
     * Request code that onActivityResult matches against, so a job detail screen must be started
     * for result with this same value for its status change to reach the list.
     */
    public static int REQUEST_JOB_DETAIL;
    /**
     * Read from the "ah_firebase" preferences under "regId" in onCreate, so it may be null if
     * nothing was stored there; it is sent with the logout request.
     */
    String token;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.nav_view)
    NavigationView navView;
    @BindView(R.id.job_list_drawer_layout)
    DrawerLayout jobListDrawerLayout;
    @BindView(R.id.rvJobList)
    RecyclerView rvJobList;
    private List<JobDetailsResult> jobList;
    private JobListAdapter jobListAdapter;
    private Result loginResult;
    private SharedPreferences preferences;
    /**
     * Rows the adapter shows, mixing "Date" header rows with "Job" rows. Positions returned by the
     * detail screen index into this list, not into jobList.
     */
    ArrayList<DateWiseJob> DateWiseArray;
    private JobDateListAdapter jobDateListAdapter;
    /**
     * Kept so onResponse can recognise the logout call by equality with the call it is handed.
     */
    Call LogoutCall;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_job_list);
        ButterKnife.bind(this);

        // Same preferences file Login writes user_data into; initUI reads from it, and a
        // successful logout clears it.
        preferences = getSharedPreferences("callaro", MODE_PRIVATE);
        setSupportActionBar(toolbar);

        // Drawer Menu Section starts
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, jobListDrawerLayout, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        jobListDrawerLayout.setDrawerListener(toggle);
        // Run after the listener is set so the toolbar's drawer icon matches the drawer's current
        // open or closed state.
        toggle.syncState();
        navView.setNavigationItemSelectedListener(this);
        // Drawer Menu Section ends

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        rvJobList.setLayoutManager(linearLayoutManager);

        // initUI needs both the bound views and preferences, so it must stay after
        // ButterKnife.bind and the preferences assignment.
        initUI();
        token = getApplicationContext().getSharedPreferences("ah_firebase", MODE_PRIVATE).getString("regId", null);
    }

    private void initUI() {
        // user_data is the Result JSON that Login stores on sign-in; initUI relies on it being
        // present to fill the header.
        String userString = preferences.getString("user_data", "");
        Type userType = new TypeToken<Result>() {
        }.getType();

        loginResult = new Gson().fromJson(userString, userType);

        // The user's photo file name is appended to a fixed image folder path to form the URL
        // Picasso loads.
        String imgLink = "http://roster-host.example/admin/assets/images/users/" + loginResult.getUPhoto();

        String userName = loginResult.getUFname() + " " + loginResult.getULname();

        View headerView = this.navView.getHeaderView(0);

        ImageView imgNavUserProfile = headerView.findViewById(R.id.imgNavHeaderProfile);

        TextView txtNavUserProfile = headerView.findViewById(R.id.txtNavHeaderProfile);

        // Picasso loads the image asynchronously, so the header text below is set before the photo
        // appears.
        Picasso.with(getApplication())
                .load(imgLink).into(imgNavUserProfile);

        txtNavUserProfile.setText(userName);

        // A stored JSON array of JobDetailsResult; its order decides how the date headers come
        // out.
        String jobListString = preferences.getString("job_list_data", "");
        Log.d("jobListString", "jobListString = " + jobListString);
        Type jobListType = new TypeToken<List<JobDetailsResult>>() {
        }.getType();
        jobList = new Gson().fromJson(jobListString, jobListType);
        DateWiseArray = new ArrayList<DateWiseJob>();
        Log.d("jobList", "jobListString jobList = " + jobList.size());
        // Jobs with dates A, A, B become the rows Date A, Job, Job, Date B, Job. A header is added
        // only when the date changes from the previous row, so jobs must already be grouped by
        // date; dates A, B, A would give A a second header.
        for (int i = 0; i < jobList.size(); i++) {
            JobDetailsResult jobDetailsResult = jobList.get(i);
            if (DateWiseArray.size() > 0) {


                // From the second job on, the last row is always a Job row, and Job rows carry
                // their date, so this compares against the previous job's date.
                if (!DateWiseArray.get(DateWiseArray.size() - 1).getJobDetailDate().equals(jobDetailsResult.getJobDetailDate())) {

                    DateWiseJob dateWiseJob = new DateWiseJob();
                    dateWiseJob.setJobType("Date");
                    dateWiseJob.setJobDetailDate(jobDetailsResult.getJobDetailDate());
                    DateWiseArray.add(dateWiseJob);


                }
            }
            // On the first pass the list is empty, so the comparison above is skipped and the
            // first date header is added here instead.
            if (i == 0) {
                DateWiseJob dateWiseJob = new DateWiseJob();
                dateWiseJob.setJobType("Date");
                dateWiseJob.setJobDetailDate(jobDetailsResult.getJobDetailDate());
                DateWiseArray.add(dateWiseJob);
            }

            // Every job gets one "Job" row that copies its fields, so the row count is the job
            // count plus one per date change.
            DateWiseJob dateWiseJob = new DateWiseJob();
            dateWiseJob.setJobType("Job");
            dateWiseJob.setJobId(jobDetailsResult.getJobId());
            dateWiseJob.setJobDetailDate(jobDetailsResult.getJobDetailDate());
            dateWiseJob.setjobDetailsId(jobDetailsResult.getJobDetailsId());
            dateWiseJob.setJobId(jobDetailsResult.getJobId());

            dateWiseJob.setJobDetailDate(jobDetailsResult.getJobDetailDate());
            dateWiseJob.setJobDetailProgressStatus(jobDetailsResult.getJobDetailProgressStatus());
            dateWiseJob.setJobDetailCreatedDate(jobDetailsResult.getJobDetailCreatedDate());
            dateWiseJob.setJobDetailCreatedBy(jobDetailsResult.getJobDetailCreatedBy());
            dateWiseJob.setJobDetailUpdatedDate(jobDetailsResult.getJobDetailUpdatedDate());
            dateWiseJob.setJobDetailUpdatedBy(jobDetailsResult.getJobDetailUpdatedBy());
            dateWiseJob.setJobTitle(jobDetailsResult.getJobTitle());
            dateWiseJob.setJobPriority(jobDetailsResult.getJobPriority());
            DateWiseArray.add(dateWiseJob);
        }
        Log.d("DateWiseArray", "jobListString DateWiseArray = " + DateWiseArray.size());
        jobDateListAdapter = new JobDateListAdapter(JobList.this, DateWiseArray);
        rvJobList.setAdapter(jobDateListAdapter);
        // Called after the adapter is attached to the RecyclerView, so the rows it prepares are
        // shown at once.
        jobDateListAdapter.updateItems();
    }

    @Override
    public void onBackPressed() {
        // Back closes an open drawer first; otherwise it opens Dashboard and finishes this screen
        // rather than returning to the previous one.
        if (jobListDrawerLayout.isDrawerOpen(GravityCompat.START)) {
            jobListDrawerLayout.closeDrawer(GravityCompat.START);
        } else {
            startActivity(new Intent(this, Dashboard.class));
            finish();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.job_list, menu);
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Returning false here keeps the inflated options menu from being displayed.
        return false;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here. The action bar will
        // automatically handle clicks on the Home/Up button, so long
        // as you specify a parent activity in AndroidManifest.xml.
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_settings) {
            // The settings item is consumed but does nothing.
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Handle navigation view item clicks here.
        int id = item.getItemId();

        // Each destination starts its screen and finishes this one. Logout only opens a dialog,
        // and this screen stays until the server confirms.
        if (id == R.id.dashboard) {
            startActivity(new Intent(this, Dashboard.class));
            finish();
        } else if (id == R.id.nav_profile) {
            startActivity(new Intent(this, ProfileEdit.class));
            finish();
        } else if (id == R.id.change_password) {
            startActivity(new Intent(this, ChangePassword.class));
            finish();
        } else if (id == R.id.logout) {
            logout();
        }

        // Returning true marks the tapped item as selected.
        return true;
    }

    public void logout() {
        AlertDialog.Builder builder;
        builder = new AlertDialog.Builder(this, R.style.MyDialogTheme);
        builder.setTitle("Alert!");
        builder.setCancelable(true);


        // The later setCancelable(false) overrides the earlier true, so only YES or NO can close
        // the dialog.
        builder.setMessage("Are you sure you want to logout?")

                .setCancelable(false)
                .setPositiveButton("YES", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {

                        dialog.dismiss();
                        // Sends the user id from user_data with the token; the result comes back
                        // to this activity's onResponse or onFailure.
                        LogoutCall = Constant.callaRoRetrofitInterface.logoutUser(loginResult.getUId(), token);
                        LogoutCall.enqueue(JobList.this);

                        // Stored in the shared static so the callbacks can close it. Retrofit
                        // delivers callbacks on the main thread, so this dialog is shown before
                        // either callback runs.
                        Constant.progressDialog = ProgressDialog.show(JobList.this, "", getResources().getString(R.string.loading));
                    }
                })
                .setNegativeButton("NO", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });


        AlertDialog alert = builder.create();
        alert.show();
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the context so Calligraphy fonts apply to views this activity inflates.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    @Override
    public void onResponse(Call call, Response response) {
        // Both callbacks use the same guard, so a dialog that is missing or already closed is
        // skipped.
        if (Constant.progressDialog != null && Constant.progressDialog.isShowing()) {
            Constant.progressDialog.dismiss();
        }

        // Response codes other than 200 and 404 leave the screen unchanged and show no message.
        if (response.code() == 200) {
            if (call.equals(LogoutCall)) {
                LogoutData logoutData = (LogoutData) response.body();
                // Preferences are cleared only when the server reports success. clear() wipes the
                // whole "callaro" file, including user_data and job_list_data, and commit()
                // writes it before Login starts.
                if (logoutData.getData().getStatus()) {
                    // When the server reports a false status, the user stays on this screen and no
                    // message is shown.
                    SharedPreferences.Editor editor = preferences.edit();

                    editor.clear(); // Delete all data

                    editor.commit(); // Commiting deletion

                    startActivity(new Intent(JobList.this, Login.class));
                    finish();
                }
            }
        } else if (response.code() == 404) {
            // The 404 body is expected as {"data":{"message":...}}, and that message is shown; a
            // body that doesn't parse shows that the request failed.
            try {
                JSONObject jsonObject = new JSONObject(Utilities.parseResponseError(response));
                Utilities.showToast(jsonObject.getJSONObject("data").get("message").toString(), this);
            } catch (JSONException e) {
                e.printStackTrace();
                Utilities.showToast(getResources().getString(R.string.error_request_failed), this);
            }
        }
    }

    @Override
    public void onFailure(Call call, Throwable t) {
        // A network or conversion failure shows the generic request-failed message, and the user
        // stays logged in.
        if (Constant.progressDialog != null && Constant.progressDialog.isShowing()) {
            Constant.progressDialog.dismiss();
        }
        Utilities.showToast(getResources().getString(R.string.error_request_failed), this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        Log.d("REQUEST_JOB_DETAIL", "REQUEST_JOB_DETAIL = " + REQUEST_JOB_DETAIL);
        if (requestCode == REQUEST_JOB_DETAIL)
        {
            if (data != null)
            {
                // If the extra is missing, position falls back to 0, which is the first date
                // header row.
                int position = data.getIntExtra("position", 0);
                String task_status = data.getStringExtra("task_status");
                Log.d("task_status", "task_status = " + task_status+"=="+position);
                // Position counts header rows too: in the rows Date A, Job, Job, the second job is
                // at position 2.
                DateWiseJob dateWiseJob = DateWiseArray.get(position);
                // Status text is stored as a code: "No Progress" becomes "1", "In Progress" "2",
                // "Completed" "3" and "Not Completed" "4". Any other text leaves the row
                // unchanged, though the list is still refreshed.
                if(task_status.equals("No Progress"))
                {
                    dateWiseJob.setJobDetailProgressStatus("1");

                } else if (task_status.equals("In Progress")) {
                    dateWiseJob.setJobDetailProgressStatus("2");

                } else if (task_status.equals("Completed")) {
                    dateWiseJob.setJobDetailProgressStatus("3");

                } else if (task_status.equals("Not Completed")) {
                    dateWiseJob.setJobDetailProgressStatus("4");

                }
                // The refresh is posted 500 ms later on a Handler for this thread's looper and
                // redraws every row, not just the changed one.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        jobDateListAdapter.notifyDataSetChanged();
                    }
                }, 500);

            }
        }
    }
}
