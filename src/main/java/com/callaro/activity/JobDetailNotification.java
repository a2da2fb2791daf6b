/*
 * Shows one job opened from a notification. It loads the job and its comments from the server,
 * lets the user add, edit and delete comments and change the job's progress, and offers drawer
 * navigation and logout. onCreate binds the views, reads the stored login JSON and the job id
 * extra, then initUI starts the job request and wires up the progress spinner and the comment
 * list. Every request is enqueued with this activity as its callback, so onResponse tells replies
 * apart by comparing the call with the stored call fields or with the per-kind call lists. All
 * requests share the static Constant.progressDialog: each request shows it, and each reply or
 * failure dismisses it.
 */
package com.callaro.activity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.os.Bundle;
import android.support.annotation.ColorRes;
import android.support.annotation.NonNull;
import android.support.design.widget.NavigationView;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.ContentLoadingProgressBar;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.callaro.R;
import com.callaro.adapter.JobNotificationAdapter;
import com.callaro.adapter.RecyclerViewClickListener;
import com.callaro.app.MyApplication;
import com.callaro.network.Logout.LogoutData;
import com.callaro.network.StatusChange.StatusChangeData;
import com.callaro.network.comments.Comment;
import com.callaro.network.login.Result;
import com.callaro.network.notificationData.NotificationData;
import com.callaro.network.statusmessageresult.StatusMessageResult;
import com.callaro.utils.Common;
import com.callaro.utils.Constant;
import com.callaro.utils.Utilities;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.squareup.picasso.Picasso;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

/**
 * Acts as its own Retrofit callback, drawer item listener and comment row listener, so all three
 * kinds of event arrive in methods of this activity.
 */
public class JobDetailNotification extends AppCompatActivity
        implements NavigationView.OnNavigationItemSelectedListener, retrofit2.Callback, RecyclerViewClickListener {

    /**
     * Opened on the "callaro" file in onCreate. It holds the stored login and job JSON and is
     * wiped on a successful logout.
     */
    private SharedPreferences preferences;
    /**
     * Job parsed from the "selected_job_data" preference in onCreate. The screen's fields are
     * filled from the server reply instead.
     */
    private com.callaro.network.notificationData.Result result;
    /**
     * Logged-in user parsed from "user_data". Its id goes with every add, edit, progress and
     * logout request, and its photo and names fill the drawer header.
     */
    private Result loginResult;

    /**
     * onResponse recognises the logout reply by comparing the incoming call with LogoutCall.
     * EditComment is also added to jobEditCommentArray, which is how its reply is found.
     */
    Call LogoutCall, GetComment, EditComment;

    private List<Comment> jobComments;

    @BindView(R.id.drawer_layout)
    DrawerLayout drawerLayout;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.txtJobDetailTitle)
    TextView txtJobDetailTitle;

    @BindView(R.id.txtJobDetailStartDate)
    TextView txtJobDetailStartDate;

    @BindView(R.id.txtJobDetailDueDate)
    TextView txtJobDetailDueDate;

    @BindView(R.id.btnJobDetailPriority)
    TextView txtJobDetailPriority;

    @BindView(R.id.btnJobDetailRepeatJob)
    TextView txtJobDetailRepeatJob;

    @BindView(R.id.txtJobDetailComment)
    TextView txtJobDetailComment;

    @BindView(R.id.txtJobDetailDescriptionHeading)
    TextView txtJobDetailDescriptionHeading;

    @BindView(R.id.llJobDetailStartDate)
    LinearLayout llJobDetailStartDate;

    @BindView(R.id.llJobDetailDueDate)
    LinearLayout llJobDetailDueDate;

    @BindView(R.id.llJobDetailPriority)
    LinearLayout llJobDetailPriority;

    @BindView(R.id.llJobDetailProgressStatus)
    LinearLayout llJobDetailProgressStatus;

    @BindView(R.id.llJobDetailnotrogressStatus)
    LinearLayout llJobDetailnotrogressStatus;

    @BindView(R.id.llJobDetailRepeatJob)
    LinearLayout llJobDetailRepeatJob;

    @BindView(R.id.etJobDetailDescription)
    EditText etJobDetailDescription;

    @BindView(R.id.etNewEditComment)
    EditText etNewEditComment;

    @BindView(R.id.edtProgress)
    EditText edtProgress;

    @BindView(R.id.rvJobDetailComments)
    RecyclerView rvJobDetailComments;

    @BindView(R.id.cvJobDetailSummary)
    CardView cvJobDetailSummary;

    @BindView(R.id.cvJobDetailDescription)
    CardView cvJobDetailDescription;

    @BindView(R.id.nav_view)
    NavigationView navView;

    @BindView(R.id.spinner)
    Spinner spinner;

    @BindView(R.id.contentProgressBar)
    ContentLoadingProgressBar contentProgressBar;

    @BindView(R.id.jobContent)
    RelativeLayout jobContent;

    @BindView(R.id.btnJobDetailSubmit)
    AppCompatButton btnJobDetailSubmit;

    String jobid;

    private ArrayList<Call> jobCommentsCallArray;
    /**
     * Add, edit, delete and progress calls each go in their own list. A call is added before it is
     * enqueued, onResponse finds its kind with contains, and the list is cleared once the reply is
     * handled. The edit and delete lists are also handed to the adapter.
     */
    private ArrayList<Call> jobAddCommentArray;
    private ArrayList<Call> jobEditCommentArray;
    private ArrayList<Call> jobDeleteCommentArray;

    private JobNotificationAdapter jobCommentsAdapter;
    /**
     * Comments shown by the list. Each job reload clears and refills this list in place and then
     * notifies the adapter.
     */
    private List<com.callaro.network.notificationData.Comment> jobCommentsNew;

    private ArrayList<Call> jobChangeProgressArray;

    private String editCommentID;
    private String editCommentNewData;

    /**
     * Spinner position 0 to 3 of the user's last pick. It is static, so every instance of this
     * activity shares it. The request sends it plus one, and the success reply moves the spinner
     * back to it.
     */
    private static int newStatus;

    /**
     * Latest job request, compared with each incoming call in onResponse to recognise the job
     * reply.
     */
    Call notificationDataCall;


    /**
     * Job id from the "jobID" extra. Each job reply replaces it with the id the server returns,
     * and later comment and progress requests use that id.
     */
    String jobID;
    /**
     * Set by a touch on the spinner, and cleared after a pick and before a reload's programmatic
     * selection, so only a user's choice triggers a progress request.
     */
    boolean userSelect = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, which looks up every @BindView id in it.
        setContentView(R.layout.activity_job_detail);

        //Shared Preference
        preferences = getSharedPreferences("callaro", Context.MODE_PRIVATE);

        ButterKnife.bind(this);

        setSupportActionBar(toolbar);

        // The request lists must exist before initUI, which hands the edit and delete lists to the
        // adapter.
        jobAddCommentArray = new ArrayList<Call>();
        jobEditCommentArray = new ArrayList<Call>();
        jobDeleteCommentArray = new ArrayList<Call>();
        jobCommentsCallArray = new ArrayList<Call>();
        jobChangeProgressArray = new ArrayList<Call>();

        // Ties the drawer to the toolbar's menu button. syncState draws the button to match the
        // drawer's current state.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawerLayout, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawerLayout.addDrawerListener(toggle);
        toggle.syncState();

        // Drawer item taps go to onNavigationItemSelected below.
        navView.setNavigationItemSelectedListener(this);

        // Job and login data are read back as Gson JSON from the "callaro" preferences.
        String json = preferences.getString("selected_job_data", "");

        // The TypeToken gives Gson the target class for the stored JSON text.
        Type type = new TypeToken<com.callaro.network.notificationData.Result>() {}.getType();
        result = new Gson().fromJson(json, type);

        String loginDataJson = preferences.getString("user_data", "");

        Type loginDatatype = new TypeToken<Result>() {}.getType();
        loginResult = new Gson().fromJson(loginDataJson, loginDatatype);

        // The drawer header photo URL is the users image folder followed by the stored photo file
        // name.
        String imagePath = "http://app.example/admin/assets/images/users/" + loginResult.getUPhoto();
        String userName = loginResult.getUFname() + " " + loginResult.getULname();

        View headerView = navView.getHeaderView(0);

        ImageView imgNavHeaderProfile = headerView.findViewById(R.id.imgNavHeaderProfile);
        TextView txtNavHeaderProfile = headerView.findViewById(R.id.txtNavHeaderProfile);

        // Picasso loads the photo in the background and sets it on the header image when it
        // arrives.
        Picasso.with(getApplication()).load(imagePath).into(imgNavHeaderProfile);
        txtNavHeaderProfile.setText(userName);

        // The job id must be read before initUI, because the first step of initUI requests the job
        // by this id.
        Bundle extras = getIntent().getExtras();
        if(extras !=null)
        {
            jobID = extras.getString("jobID");
        }


        //Init UI
        initUI();


        // Push token kept for the logout request, which sends it together with the user id.
        token = MyApplication.getInstance().getGCMToken();


        // Badge count from the launching intent, lowered by one for the notification being opened.
        // A count of 0 is passed on unchanged: 3 becomes 2, and 0 stays 0.
        int notifications_badgecount = getIntent().getIntExtra("notification_count", 0);

        if(notifications_badgecount != 0) {

            notifications_badgecount = notifications_badgecount - 1;
        }
        Common.setBadge(getApplicationContext(), notifications_badgecount);

    }


    String token;

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return super.onTouchEvent(event);
    }


    /**
     * Starts the job request first, then sets up the spinner and the comment list. The reply is
     * delivered later on the main thread, after this method has finished, so the adapter already
     * exists when onResponse uses it.
     */
    private void initUI() {

        getNotificationData();

        // Spinner click listener

        ArrayAdapter<CharSequence> adapter =
                ArrayAdapter.createFromResource(this,R.array.item_progress_array, R.layout.layout_spinnerstext);

        spinner.setAdapter(adapter);

        // Returning false lets the spinner still handle the touch and open its list. The listener
        // only marks that the next selection came from the user.
        spinner.setOnTouchListener(new View.OnTouchListener()
        {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                userSelect = true;
                return false;
            }
        });

        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> parent, View view, int pos, long id)
            {
                // Programmatic setSelection calls also fire this listener, and without the flag
                // every reload would send a progress change. Picking the third entry sets
                // newStatus to 2, and the request sends status "3".
                if(userSelect)
                {
                    newStatus = pos;
                    changeprogresstatus();
                    userSelect = false;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0)
            {

            }
        });



        jobComments = new ArrayList<>();
        jobCommentsNew=new ArrayList<>();
        // Built with the user id, the comment list, the edit and delete call lists, and this
        // activity as the row click listener.
        jobCommentsAdapter = new JobNotificationAdapter(loginResult.getUId(),"11", jobCommentsNew, this, jobEditCommentArray, jobDeleteCommentArray,this);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);

        rvJobDetailComments.setLayoutManager(layoutManager);

        // Keeps up to 20 off-screen rows built before they are reused, and caches their drawings.
        rvJobDetailComments.setItemViewCacheSize(20);
        rvJobDetailComments.setDrawingCacheEnabled(true);

        rvJobDetailComments.setAdapter(jobCommentsAdapter);
    }

    /*
    - Function Name : getNotificationData
    - Params : None
    - Description : this funtion called when hit request call notification  API from server
     */
    private void getNotificationData() {
        // The shared loading dialog is shown before the call is queued, and onResponse or
        // onFailure dismisses it. An exception thrown here is only printed.
        try {
            Log.d("jobID", "jobID = " + jobID);
            Constant.progressDialog = ProgressDialog.show(this, "",getResources().getString(R.string.loading));
            notificationDataCall = Constant.callaRoRetrofitInterface.getnotificationData(jobID);
            notificationDataCall.enqueue(this);
        }catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {

        // Back first closes an open drawer. Otherwise it opens the dashboard and finishes this
        // screen instead of returning to whatever launched it.
        if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
            drawerLayout.closeDrawer(GravityCompat.START);
        } else {
            Intent i = new Intent(JobDetailNotification.this, Dashboard.class);
            startActivity(i);
            finish();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.job_detail, menu);
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu (Menu menu) {
        // Returning false keeps the options menu from being shown, so the job_detail menu and its
        // settings item never appear.
        return false;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_settings) {
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Handle navigation view item clicks here.
        int id = item.getItemId();

        // Each destination is started before this activity finishes. Logout only opens its
        // confirmation dialog, and the drawer is closed in every case.
        if (id == R.id.dashboard) {
            Intent intent = new Intent(JobDetailNotification.this, Dashboard.class);
            startActivity(intent);
            finish();

        } else if (id == R.id.nav_profile) {
            Intent intent = new Intent(JobDetailNotification.this, ProfileEdit.class);
            startActivity(intent);
            finish();

        } else if (id == R.id.change_password) {
            Intent i = new Intent(JobDetailNotification.this, ChangePassword.class);
            startActivity(i);
            finish();

        } else if (id == R.id.logout) {
            logout();
        }

        drawerLayout.closeDrawer(GravityCompat.START);
        return true;
    }

    private void getComments() {
        try {
            Constant.progressDialog = ProgressDialog.show(this, "", getResources().getString(R.string.loading));

            GetComment = Constant.callaRoRetrofitInterface.getJobCommentsNew(jobID);
            GetComment.enqueue(this);
        }catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Sends newStatus plus one as the status code, together with the user id and the job id.
     * Position 3 is sent as "4", the code that the job reply maps back to position 3. The call is
     * kept in jobChangeProgressArray so onResponse can find it.
     */
    public void changeprogresstatus() {

        Constant.progressDialog = ProgressDialog.show(this, "", getResources().getString(R.string.loading));

        Call changeprogress = Constant.callaRoRetrofitInterface.changeProgress(loginResult.getUId(), jobID, String.valueOf(newStatus + 1), "");
        jobChangeProgressArray.add(changeprogress);
        changeprogress.enqueue(this);
    }


    public void logout() {

        //confirmation Alert
        // Use the Builder class for convenient dialog construction
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.MyDialogTheme);
        // YES sends the logout request and NO only closes the dialog. The setCancelable(false)
        // below overrides the true set here, so back or an outside touch does not close the
        // dialog.
        builder.setTitle("Alert!");
        builder.setCancelable(true);

        builder.setMessage("Are you sure you want to logout?")
                .setCancelable(false)
                .setPositiveButton("YES", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        //  Action for 'Yes' Button
                        dialog.dismiss();

                        //call logout api
                        LogoutCall = Constant.callaRoRetrofitInterface.logoutUser(loginResult.getUId(), token);
                        // The dialog is shown after enqueue. Retrofit delivers the reply on the
                        // main thread only after this click handler returns, so onResponse still
                        // finds the dialog to dismiss.
                        LogoutCall.enqueue(JobDetailNotification.this);
                        Constant.progressDialog = ProgressDialog.show(JobDetailNotification.this, "", getResources().getString(R.string.loading));
                    }
                })
                .setNegativeButton("NO", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        //  Action for 'NO' Button
                        dialog.dismiss();
                    }
                });

        AlertDialog alert = builder.create();
        alert.show();
    }


    @Override
    public void onResponse(Call call, Response response) {
        // Dismissed first for every reply, whichever request it answers.
        if (Constant.progressDialog != null) {
            if (Constant.progressDialog.isShowing()) {
                Constant.progressDialog.dismiss();
            }
        }

        // Only status 200 is handled. A 404 is logged, and any other code is ignored, leaving the
        // screen as it was.
        if (response.code() == 200) {

            // The branches are tried in order: the stored job call, then the add, edit, delete and
            // progress lists, then the logout call.
            if (call.equals(notificationDataCall)) {
                NotificationData notificationData = (NotificationData) response.body();
                jobCommentsNew.clear();
                Log.d("notificationData", "notificationData" + notificationData);
                // The list is refilled with the reply's comments here, and the adapter is notified
                // further down.
                jobCommentsNew.addAll(notificationData.getData().getResult().getComments());
                txtJobDetailTitle.setText(notificationData.getData().getResult().getJobTitle());
                String startDate = notificationData.getData().getResult().getJobStartDate()+" "+notificationData.getData().getResult().getJobStartTime();
                txtJobDetailStartDate.setText(startDate);
                String dueDate = notificationData.getData().getResult().getJobDueDate()+" "+notificationData.getData().getResult().getJobDueTime();
                txtJobDetailDueDate.setText(dueDate);
                txtJobDetailPriority.setText(notificationData.getData().getResult().getJobPriority());
                txtJobDetailRepeatJob.setText(notificationData.getData().getResult().getJobRepeat());
                etJobDetailDescription.setText(Html.fromHtml(notificationData.getData().getResult().getJobDescription()));

                // Repeat codes D, W and M are replaced by the localized word and a colour. Any
                // other code keeps the raw text set above and the view's current background.
                if (notificationData.getData().getResult().getJobRepeat().equals("D")) {
                    txtJobDetailRepeatJob.setText(getResources().getString(R.string.daily));
                    changeBackgroundColor(txtJobDetailRepeatJob,R.color.colorSecondaryLight);

                } else if (notificationData.getData().getResult().getJobRepeat().equals("W")) {
                    txtJobDetailRepeatJob.setText(getResources().getString(R.string.weekly));
                    changeBackgroundColor(txtJobDetailRepeatJob,R.color.aqua);

                } else if (notificationData.getData().getResult().getJobRepeat().equals("M")) {
                    txtJobDetailRepeatJob.setText(getResources().getString(R.string.monthly));
                    changeBackgroundColor(txtJobDetailRepeatJob,R.color.maroon);

                }
                // From here on, later comment and progress requests use the server's job id.
                jobID = notificationData.getData().getResult().getJobId();


                txtJobDetailPriority.setText(notificationData.getData().getResult().getJobPriority());

                // Priority is matched case-insensitively against the localized low, medium and
                // high words. Other values keep their text and current colour.
                if (notificationData.getData().getResult().getJobPriority().equalsIgnoreCase(getResources().getString(R.string.low))) {
                    changeBackgroundColor(txtJobDetailPriority,android.R.color.holo_purple);
                } else if (notificationData.getData().getResult().getJobPriority().equalsIgnoreCase(getResources().getString(R.string.medium))) {
                    changeBackgroundColor(txtJobDetailPriority,R.color.skyBlue);

                } else if (notificationData.getData().getResult().getJobPriority().equalsIgnoreCase(getResources().getString(R.string.high))) {
                    changeBackgroundColor(txtJobDetailPriority,android.R.color.holo_red_light);

                }

                // A touch that picked nothing must not turn these selections into a request.
                userSelect = false;

                // The status text is applied first and the progress code second, so when both
                // match, the code wins. For example, status "Completed" with code "2" leaves the
                // spinner at position 1. The extra layout is shown only for position 3.
                if (notificationData.getData().getResult().getJobStatus().equals("No Progress")) {
                    spinner.setSelection(0);
                    llJobDetailnotrogressStatus.setVisibility(View.GONE);

                } else if (notificationData.getData().getResult().getJobStatus().equals("In Progress")) {
                    spinner.setSelection(1);
                    llJobDetailnotrogressStatus.setVisibility(View.GONE);


                } else if (notificationData.getData().getResult().getJobStatus().equals("Completed")) {
                    spinner.setSelection(2);
                    llJobDetailnotrogressStatus.setVisibility(View.GONE);


                } else if (notificationData.getData().getResult().getJobStatus().equals("Not Completed")) {
                    spinner.setSelection(3);
                    llJobDetailnotrogressStatus.setVisibility(View.VISIBLE);


                }

                if (notificationData.getData().getResult().getJobProgressStatus().equals("1")) {
                    spinner.setSelection(0);
                    llJobDetailnotrogressStatus.setVisibility(View.GONE);


                } else if (notificationData.getData().getResult().getJobProgressStatus().equals("2")) {
                    spinner.setSelection(1);
                    llJobDetailnotrogressStatus.setVisibility(View.GONE);


                } else if (notificationData.getData().getResult().getJobProgressStatus().equals("3")) {
                    spinner.setSelection(2);
                    llJobDetailnotrogressStatus.setVisibility(View.GONE);

                } else if (notificationData.getData().getResult().getJobProgressStatus().equals("4")) {
                    spinner.setSelection(3);
                    llJobDetailnotrogressStatus.setVisibility(View.VISIBLE);
                }

                // Notified only after the list was refilled above, so the rows match the new
                // comments.
                jobCommentsAdapter.notifyDataSetChanged();

                //Scroll Down To Last Comment
                if (jobCommentsNew.size() > 0) {
                    // Reached only when there is at least one comment, so the last index is never
                    // -1.
                    rvJobDetailComments.smoothScrollToPosition(jobCommentsNew.size() - 1);
                }

                // The loading bar and the hidden content are swapped on the first successful load.
                // Later reloads find them already switched.
                if (contentProgressBar.isShown()) {
                    contentProgressBar.setVisibility(View.GONE);
                }

                if (jobContent.getVisibility() == View.GONE) {
                    jobContent.setVisibility(View.VISIBLE);
                }
                jobCommentsCallArray.clear();
            }
            else if (jobAddCommentArray.contains(call)) {
                StatusMessageResult statusMessageResult = (StatusMessageResult) response.body();

                // A reload follows only a successful add. A refused add just clears the list.
                if (statusMessageResult.getData().getStatus().equals(true)) {
                    Utilities.showToast("Comment added successsfully", this);
                    getNotificationData();
                }

                jobAddCommentArray.clear();
            } else if (jobEditCommentArray.contains(call)) {


                StatusMessageResult statusMessageResult = (StatusMessageResult) response.body();

                if (statusMessageResult.getData().getStatus().equals(true)) {
                    Utilities.showToast("Comment Edited Successfully", this);
                }

                // Unlike an add, an edit or delete reply reloads the job whatever its status.
                jobEditCommentArray.clear();
                getNotificationData();
            } else if (jobDeleteCommentArray.contains(call)) {
                StatusMessageResult statusMessageResult = (StatusMessageResult) response.body();

                if (statusMessageResult.getData().getStatus().equals(true)) {
                    Utilities.showToast("Comment Deleted Successfully", this);
                }
                jobDeleteCommentArray.clear();
                getNotificationData();
            } else if (jobChangeProgressArray.contains(call)) {

                StatusChangeData statusChangeData = (StatusChangeData) response.body();
                // On success the spinner is set from newStatus, the position picked before the
                // request. Positions outside 0 to 3 change nothing. A refused change reloads the
                // job, so the spinner shows the saved status again.
                if (statusChangeData.getData().getStatus().equals(true)) {
                    Utilities.showToast("Job Status Changed Successfully", this);

                    try {
                        switch (newStatus) {
                            case 0:
                                spinner.setSelection(0);
                                llJobDetailnotrogressStatus.setVisibility(View.GONE);
                                break;
                            case 1:
                                spinner.setSelection(1);
                                llJobDetailnotrogressStatus.setVisibility(View.GONE);
                                break;
                            case 2:
                                spinner.setSelection(2);
                                llJobDetailnotrogressStatus.setVisibility(View.GONE);
                                break;
                            case 3:
                                spinner.setSelection(3);
                                llJobDetailnotrogressStatus.setVisibility(View.VISIBLE);
                                break;
                            default:
                                break;
                        }

                        jobChangeProgressArray.clear();
                    } catch (Exception exception) {
                        // Any exception while moving the spinner is logged with each stack frame
                        // on its own line. In that case the clear above is skipped.
                        Log.e("CallaRo", "ERROR:onCreate:customButton:onClick()::  " + exception.getMessage());

                        StackTraceElement[] stackTrace = exception.getStackTrace();
                        for (int i = 0; i < stackTrace.length; i++) {
                            Log.e("CallaRo", "     " + stackTrace[i].toString());
                        }

                    }
                } else {
                    getNotificationData();
                }

            } else if (call.equals(LogoutCall)) {
                LogoutData logoutData = (LogoutData) response.body();
                // Only a successful logout wipes every stored preference, including user_data and
                // selected_job_data. commit writes them synchronously before the login screen
                // starts, and a refused logout leaves the user on this screen.
                if (logoutData.getData().getStatus()) {
                    SharedPreferences.Editor editor = preferences.edit();
                    editor.clear();
                    editor.commit();

                    // Launch Login Screen
                    Intent i = new Intent(JobDetailNotification.this, Login.class);
                    startActivity(i);
                    finish();
                }
            }
        } else if (response.code() == 404) {
            Log.d("Error", "Error = " + response.errorBody().toString());
        }
    }

    @Override
    public void onFailure(Call call, Throwable t) {
        // A failed request dismisses the dialog and tells the user. Nothing is retried.
        if (Constant.progressDialog != null && Constant.progressDialog.isShowing()) {
            Constant.progressDialog.dismiss();
        }
        Utilities.showToast(getResources().getString(R.string.error_request_failed), this);
    }

    /*CALLLIGRAPHY LIBRARY TO SET CUSTOM FONT TO APP*/
    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    /**
     * Bound to the submit button by ButterKnife.bind in onCreate.
     */
    @OnClick(R.id.btnJobDetailSubmit)
    public void submitComment() {

        // The trimmed text is read before the field is cleared. Reversing these two steps would
        // send an empty comment. An empty comment is not sent.
        String jobDetailComment = etNewEditComment.getText().toString().trim();
        if (jobDetailComment.isEmpty()) {
            Utilities.showToast("Please Enter Comment", this);
            return;
        }
        etNewEditComment.setText(""); //clear comment
        etNewEditComment.clearFocus();
        // After clearFocus, focus may move to another view. If any view holds it, that view's
        // window token is used to hide the keyboard.
        View view = this.getCurrentFocus();
        if (view != null) {

            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);

        }

        Constant.progressDialog = ProgressDialog.show(JobDetailNotification.this, "", getResources().getString(R.string.loading));

        // Sent with the user id, the trimmed text and the current job id. The list entry lets
        // onResponse show a toast and reload the job on success.
        Call addCommentCall = Constant.callaRoRetrofitInterface.addJobComment(loginResult.getUId(), jobDetailComment, jobID);

        jobAddCommentArray.add(addCommentCall);

        addCommentCall.enqueue(this);

    }

    // action 1 updates the comment, action 2 asks to delete it
    @Override
    public void onRecyclerViewItemClicked(View v, final int position, int action) {
        if (action == 1) {

            // The edited text is read from the static Utilities.CommentString, not from a view on
            // this screen. An empty value sends nothing and shows a toast.
            if (!Utilities.CommentString.equals("")) {
                Constant.progressDialog = ProgressDialog.show(JobDetailNotification.this, "", getResources().getString(R.string.loading));

                // The comment id comes from the clicked row's position in jobCommentsNew.
                EditComment = Constant.callaRoRetrofitInterface.editJobComment(loginResult.getUId(), Utilities.CommentString, jobCommentsNew.get(position).getCommId());
                // Kept in jobEditCommentArray, whose reply toasts and reloads the comments.
                jobEditCommentArray.add(EditComment);
                EditComment.enqueue(this);

            } else {
                Utilities.showToast("Please Enter Comment", this);
            }
        } else if (action == 2) {
            // A delete asks for confirmation first, and NO only closes the dialog.
            MaterialDialog.Builder dialog = new MaterialDialog.Builder(this);
            dialog.title(R.string.delete_confirmation_title);
            dialog.content(R.string.delete_confirmation_message);
            dialog.positiveText(R.string.yes);
            dialog.onPositive(new MaterialDialog.SingleButtonCallback() {
                @Override
                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                    dialog.dismiss();

                    Constant.progressDialog = ProgressDialog.show(JobDetailNotification.this, "", getResources().getString(R.string.loading));

                    // The comment id is looked up when YES is pressed, from the list's contents at
                    // that moment.
                    Call deleteCommentCall = Constant.callaRoRetrofitInterface.deleteJobComment(jobCommentsNew.get(position).getCommId());
                    jobDeleteCommentArray.add(deleteCommentCall);
                    deleteCommentCall.enqueue(JobDetailNotification.this);
                }
            });
            dialog.negativeText(R.string.no);
            dialog.onNegative(new MaterialDialog.SingleButtonCallback() {
                @Override
                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                    dialog.dismiss();
                }
            });
            MaterialDialog materialDialog = dialog.build();
            materialDialog.show();

        }
    }
    /**
     * Recolours the view's existing background drawable instead of replacing it, so its shape is
     * kept; mutate keeps the colour to this view, not every view sharing the resource. Background
     * types other than these three are left unchanged.
     */
    private void changeBackgroundColor(View v, @ColorRes int colorRes) {

    // A view without a background gives null, which matches none of the branches, so nothing
    // changes.
    Drawable background = v.getBackground();

    if (background instanceof ShapeDrawable) {
        // If the background is drawn with a {@link ShapeDrawable}
        ((ShapeDrawable) background.mutate()).getPaint().setColor(ContextCompat.getColor(this, colorRes));
    } else if (background instanceof GradientDrawable) {
        // If the background is drawn with a {@link GradientDrawable}
        ((GradientDrawable) background.mutate()).setColor(ContextCompat.getColor(this, colorRes));
    } else if (background instanceof ColorDrawable) {
        // If the background is drawn with a {@link ColorDrawable}
        ((ColorDrawable) background.mutate()).setColor(ContextCompat.getColor(this, colorRes));
    }
}
}
