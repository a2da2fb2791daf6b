/*
 * The home screen after login. onCreate binds the views, sets up the drawer and calls initUI,
 * which shows the stored user and asks the service for the six job counts. Tapping a card enqueues
 * that category's job request. The logout dialog enqueues a logout request. All three requests
 * share this activity as their callback. onResponse tells them apart by comparing the finished
 * call with the stored Call fields, then fills the badges, saves the job list and opens JobList,
 * or clears preferences and opens Login. Each request shows the loading dialog held in Constant,
 * and both callbacks dismiss it.
 */
package com.callaro.activity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.callaro.R;
import com.callaro.model.jobdetails.JobDetails;
import com.callaro.network.Logout.LogoutData;
import com.callaro.network.dashboard.DashboardResponse;
import com.callaro.network.login.Result;
import com.callaro.utils.Constant;
import com.callaro.utils.Utilities;
import com.google.gson.Gson;
import com.squareup.picasso.Picasso;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

/**
 * The screen after login: the user, the six job counts, and a card for each count that loads its
 * jobs into "job_list_data" and opens JobList.
 */
public class Dashboard extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener, Callback {
    /**
     * Fields filled by ButterKnife.bind in onCreate; any use before that call finds them null.
     */
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.drawer_layout)
    DrawerLayout drawer;
    @BindView(R.id.nav_view)
    NavigationView navigationView;
    @BindView(R.id.imgDashboardProfilePhoto)
    ImageView imgDashboardProfilePhoto;
    @BindView(R.id.txtDashboardUserName)
    TextView txtDashboardUserName;
    @BindView(R.id.rlDashboardProfilePhotoDiv)
    RelativeLayout rlDashboardProfilePhotoDiv;
    @BindView(R.id.txtDashboardTodaysBadge)
    TextView txtDashboardTodaysBadge;
    @BindView(R.id.imgDashboardTodays)
    ImageView imgDashboardTodays;
    @BindView(R.id.txtDashboardTodaysSection)
    TextView txtDashboardTodaysSection;
    @BindView(R.id.rlDashboardTodaysJob)
    RelativeLayout rlDashboardTodaysJob;
    @BindView(R.id.cvDashboardCardTodaysJob)
    CardView cvDashboardCardTodaysJob;
    @BindView(R.id.txtDashboardDueBadge)
    TextView txtDashboardDueBadge;
    @BindView(R.id.imgDashboardDue)
    ImageView imgDashboardDue;
    @BindView(R.id.txtDashboardDueSection)
    TextView txtDashboardDueSection;
    @BindView(R.id.rlDashboardDueJob)
    RelativeLayout rlDashboardDueJob;
    @BindView(R.id.cvDashboardCardDueJob)
    CardView cvDashboardCardDueJob;
    @BindView(R.id.llDashboardFirstRow)
    LinearLayout llDashboardFirstRow;
    @BindView(R.id.txtDashboardAllBadge)
    TextView txtDashboardAllBadge;
    @BindView(R.id.imgDashboardAll)
    ImageView imgDashboardAll;
    @BindView(R.id.txtDashboardAllSection)
    TextView txtDashboardAllSection;
    @BindView(R.id.rlDashboardAllJobs)
    RelativeLayout rlDashboardAllJobs;
    @BindView(R.id.cvDashboardCardAllJobs)
    CardView cvDashboardCardAllJobs;
    @BindView(R.id.txtDashboardNoProgress)
    TextView txtDashboardNoProgress;
    @BindView(R.id.imgDashboardNoProgress)
    ImageView imgDashboardNoProgress;
    @BindView(R.id.txtDashboardNoProgressSection)
    TextView txtDashboardNoProgressSection;
    @BindView(R.id.rlDashboardNoProgress)
    RelativeLayout rlDashboardNoProgress;
    @BindView(R.id.cvDashboardCardNoProgress)
    CardView cvDashboardCardNoProgress;
    @BindView(R.id.llDashboardSecondRow)
    LinearLayout llDashboardSecondRow;
    @BindView(R.id.txtDashboardInProgress)
    TextView txtDashboardInProgress;
    @BindView(R.id.imgDashboardInProgress)
    ImageView imgDashboardInProgress;
    @BindView(R.id.txtDashboardInProgressSection)
    TextView txtDashboardInProgressSection;
    @BindView(R.id.rlDashboardInProgress)
    RelativeLayout rlDashboardInProgress;
    @BindView(R.id.cvDashboardCardInProgress)
    CardView cvDashboardCardInProgress;
    @BindView(R.id.txtDashboardCompleted)
    TextView txtDashboardCompleted;
    @BindView(R.id.imgDashboardCompleted)
    ImageView imgDashboardCompleted;
    @BindView(R.id.txtDashboardCompletedSection)
    TextView txtDashboardCompletedSection;
    @BindView(R.id.rlDashboardCompleted)
    RelativeLayout rlDashboardCompleted;
    @BindView(R.id.cvDashboardCardCompleted)
    CardView cvDashboardCardCompleted;
    @BindView(R.id.llDashboardThirdRow)
    LinearLayout llDashboardThirdRow;
    @BindView(R.id.scrollDashboardContent)
    ScrollView scrollDashboardContent;

    /**
     * Push registration id, sent with the logout request; null when nothing was stored under
     * "regId".
     */
    String token;
    private SharedPreferences preferences;
    private Result loginResult;
    /**
     * Kept so onResponse can tell which of the three request kinds has finished.
     */
    private Call dashboardCall;
    /**
     * Reassigned on every card tap, so it always holds the most recently started job request.
     */
    private Call jobsCall;
    private Call LogoutCall;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dashboard);
        // Must come before setSupportActionBar and the drawer setup, which use the bound toolbar
        // and drawer.
        ButterKnife.bind(this);

        preferences = getSharedPreferences("callaro", MODE_PRIVATE);
        setSupportActionBar(toolbar);

        // Links the drawer to the toolbar's hamburger icon; syncState matches the icon to the
        // drawer's current open or closed state.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.addDrawerListener(toggle);
        toggle.syncState();
        navigationView.setNavigationItemSelectedListener(this);

        initUI();
        // Read from the application context's "ah_firebase" preferences, a different file from
        // "callaro".
        token = getApplicationContext().getSharedPreferences("ah_firebase", MODE_PRIVATE).getString("regId", null);
    }

    /**
     * Shows the user stored by Login under "user_data", then asks for the counts.
     */
    private void initUI() {
        // Assumes Login saved the user; the same parsed object supplies the id for every request
        // on this screen.
        loginResult = new Gson().fromJson(preferences.getString("user_data", ""), Result.class);

        // The photo is the stored file name appended to a fixed image folder on the web host.
        String photoUrl = "http://app-host.example/admin/assets/images/users/" + loginResult.getUPhoto();
        // First and last name joined by one space, for example "Jane" and "Doe" give "Jane Doe".
        String userName = loginResult.getUFname() + " " + loginResult.getULname();

        // The drawer header is its own view tree, so its image and name are looked up there rather
        // than bound by ButterKnife.
        View headerView = navigationView.getHeaderView(0);
        ImageView imgNavHeaderProfile = headerView.findViewById(R.id.imgNavHeaderProfile);
        TextView txtNavHeaderProfile = headerView.findViewById(R.id.txtNavHeaderProfile);

        // Picasso loads asynchronously; the views stay empty until the download ends, or for good
        // if it fails.
        Picasso.with(getApplication()).load(photoUrl).into(imgDashboardProfilePhoto);
        Picasso.with(getApplication()).load(photoUrl).into(imgNavHeaderProfile);
        txtDashboardUserName.setText(userName);
        txtNavHeaderProfile.setText(userName);

        // The dialog stays up until onResponse or onFailure dismisses it.
        Constant.progressDialog = ProgressDialog.show(this, "", getResources().getString(R.string.loading));
        dashboardCall = Constant.callaRoRetrofitInterface.getDashboardDetails(loginResult.getUId());
        dashboardCall.enqueue(this);
    }

    /**
     * Each card handler differs only in the service method and the category word it sends; all go
     * through loadJobs.
     */
    @OnClick(R.id.rlDashboardTodaysJob)
    public void getTodayJobs() {
        loadJobs(Constant.callaRoRetrofitInterface.getTodaysJobs(loginResult.getUId(), "today"));
    }

    @OnClick(R.id.rlDashboardDueJob)
    public void getDueJob() {
        loadJobs(Constant.callaRoRetrofitInterface.getDueJobs(loginResult.getUId(), "due"));
    }

    @OnClick(R.id.rlDashboardAllJobs)
    public void getAllJobs() {
        loadJobs(Constant.callaRoRetrofitInterface.getJobs(loginResult.getUId(), "all"));
    }

    @OnClick(R.id.rlDashboardNoProgress)
    public void getNoProgress() {
        loadJobs(Constant.callaRoRetrofitInterface.getNoProgressJobs(loginResult.getUId(), "noprogress"));
    }

    @OnClick(R.id.rlDashboardInProgress)
    public void getInProgress() {
        loadJobs(Constant.callaRoRetrofitInterface.getInProgressJobs(loginResult.getUId(), "inprogress"));
    }

    @OnClick(R.id.rlDashboardCompleted)
    public void getCompleted() {
        loadJobs(Constant.callaRoRetrofitInterface.getCompletedJobs(loginResult.getUId(), "completed"));
    }

    /**
     * Shows the dialog, then records the call in jobsCall before enqueueing it, so the callback
     * can recognise it as a job request.
     */
    private void loadJobs(Call call) {
        Constant.progressDialog = ProgressDialog.show(this, "", getResources().getString(R.string.loading));
        jobsCall = call;
        jobsCall.enqueue(this);
    }

    @Override
    public void onBackPressed() {
        // Back closes an open drawer first; a second back leaves the activity.
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.dashboard, menu);
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Returning false keeps the options menu from being shown.
        return false;
    }

    /**
     * Profile and change-password finish this screen; those screens start a new Dashboard when the
     * user returns.
     */
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.nav_profile) {
            startActivity(new Intent(this, ProfileEdit.class));
            finish();
        } else if (id == R.id.change_password) {
            startActivity(new Intent(this, ChangePassword.class));
            finish();
        } else if (id == R.id.logout) {
            logout();
        }

        // Closing the drawer after logout only hides it, because the confirmation dialog is shown
        // on top.
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }

    /**
     * Asks for confirmation; the dialog can't be dismissed by tapping outside, so one of the two
     * buttons must be chosen.
     */
    public void logout() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.MyDialogTheme);
        builder.setTitle("Alert!");
        builder.setMessage("Are you sure you want to logout?")
                .setCancelable(false)
                .setPositiveButton("YES", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // Assigned before enqueue, so onResponse can match the logout call.
                        LogoutCall = Constant.callaRoRetrofitInterface.logoutUser(loginResult.getUId(), token);
                        LogoutCall.enqueue(Dashboard.this);
                        // Shown after enqueue, but Retrofit delivers its callback on the main
                        // thread, so the dialog is still up before any answer can dismiss it.
                        Constant.progressDialog = ProgressDialog.show(Dashboard.this, "", getResources().getString(R.string.loading));
                    }
                })
                .setNegativeButton("NO", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
        builder.create().show();
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    /**
     * Dismisses the shared dialog first, then routes by call. A non-200 answer only dismisses the
     * dialog.
     */
    @Override
    public void onResponse(Call call, Response response) {
        if (Constant.progressDialog != null && Constant.progressDialog.isShowing()) {
            Constant.progressDialog.dismiss();
        }

        if (response.code() == 200) {
            if (call.equals(dashboardCall)) {
                // Each count from the result goes to its card's badge; the order here matches the
                // six cards.
                com.callaro.network.dashboard.Result counts = ((DashboardResponse) response.body()).getData().getResult();
                txtDashboardTodaysBadge.setText(counts.getTodaysjob());
                txtDashboardDueBadge.setText(counts.getDuejob());
                txtDashboardAllBadge.setText(counts.getAlljob());
                txtDashboardNoProgress.setText(counts.getNoprogress());
                txtDashboardInProgress.setText(counts.getInprogress());
                txtDashboardCompleted.setText(counts.getCompleted());
            } else if (call.equals(jobsCall)) {
                JobDetails jobDetails = (JobDetails) response.body();
                // status true means jobs were found; otherwise the server's message is toasted and
                // the dashboard stays.
                if (jobDetails.getData().getStatus().equals(true)) {
                    SharedPreferences.Editor editor = preferences.edit();
                    // Saves the result list as JSON, so JobList can read it from preferences
                    // instead of fetching it again.
                    editor.putString("job_list_data", new Gson().toJson(jobDetails.getData().getResult()));
                    // commit writes synchronously, so the list is saved before JobList starts.
                    editor.commit();

                    startActivity(new Intent(this, JobList.class));
                    // Finishing means that leaving JobList needs a new Dashboard to be started.
                    finish();
                } else {
                    Utilities.showToast(jobDetails.getData().getMessage(), this);
                }
            } else if (call.equals(LogoutCall)) {
                LogoutData logoutData = (LogoutData) response.body();
                // When status is false, nothing happens and the user stays signed in.
                if (logoutData.getData().getStatus()) {
                    SharedPreferences.Editor editor = preferences.edit();
                    // Clears every "callaro" key, including "user_data" and "job_list_data",
                    // before Login opens.
                    editor.clear();
                    editor.commit();

                    startActivity(new Intent(this, Login.class));
                    finish();
                }
            }
        }
    }

    /**
     * Shared by all three request kinds; each gets the same generic toast.
     */
    @Override
    public void onFailure(Call call, Throwable t) {
        if (Constant.progressDialog != null && Constant.progressDialog.isShowing()) {
            Constant.progressDialog.dismiss();
        }
        Utilities.showToast(getResources().getString(R.string.error_request_failed), this);
    }
}
