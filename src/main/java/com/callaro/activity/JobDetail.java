/*
 * Shows one job's details, its comments and its progress log, and lets the signed-in user add,
 * edit and delete comments and change the job's progress status. onCreate reads the user and the
 * selected job from the "callaro" preferences, sets up the drawer, and hands off to initUI, which
 * ends by requesting the full job details. Each request this class enqueues names this activity as
 * its Retrofit callback, and onResponse tells the replies apart by comparing the call with stored
 * Call fields or by checking which per-action list holds it. All requests share
 * Constant.progressDialog, which any reply dismisses first. Comment changes, and refused status
 * changes, reload the full job, which rebuilds the comment list, the spinner and the log rows.
 */
package com.callaro.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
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
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.callaro.R;
import com.callaro.adapter.JobNotificationAdapter;
import com.callaro.adapter.RecyclerViewClickListener;
import com.callaro.model.jobdetailsfull.JobDetailsFull;
import com.callaro.model.jobdetailsfull.JobLog;
import com.callaro.network.Logout.LogoutData;
import com.callaro.network.StatusChange.StatusChangeData;
import com.callaro.network.StatusChange.StatusChangeResult;
import com.callaro.network.comments.Comment;
import com.callaro.network.login.Result;
import com.callaro.network.statusmessageresult.StatusMessageResult;
import com.callaro.utils.Common;
import com.callaro.utils.Constant;
import com.callaro.utils.Utilities;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.squareup.picasso.Picasso;

import java.lang.reflect.Type;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

/**
 * Plays three roles: the listener for drawer items, the raw Retrofit Callback for its own requests
 * (so each response body is cast to the type its branch expects), and the
 * RecyclerViewClickListener that the comment adapter calls with a "what" code.
 */
public class JobDetail extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener,
        retrofit2.Callback, RecyclerViewClickListener {
    @BindView(R.id.rvJobDetailComments)
    RecyclerView rvJobDetailComments;
    @BindView(R.id.drawer_layout)
    DrawerLayout drawerLayout;
    @BindView(R.id.nav_view)
    NavigationView navView;
    private SharedPreferences preferences;
    @BindView(R.id.btnJobDetailSubmit)
    AppCompatButton btnJobDetailSubmit;
    @BindView(R.id.btnJobDetailEdit)
    AppCompatButton btnJobDetailEdit;
    @BindView(R.id.etNewEditComment)
    EditText etNewEditComment;
    @BindView(R.id.edtProgress)

    EditText edtProgress;
    @BindView(R.id.layout_logs)
    LinearLayout layout_logs;
    @BindView(R.id.txtJobDetailDescriptionHeading)
    TextView txtJobDetailDescriptionHeading;

    @BindView(R.id.etJobDetailDescription)
    EditText etJobDetailDescription;
    @BindView(R.id.llJobDetailProgressStatus)
    LinearLayout llJobDetailProgressStatus;
    @BindView(R.id.txtJobDetailTitle)
    TextView txtJobDetailTitle;
    @BindView(R.id.spinner)
    Spinner spinner;
    @BindView(R.id.txtJobDetailStartDate)
    TextView txtJobDetailStartDate;
    @BindView(R.id.txtJobDetailDueDate)
    TextView txtJobDetailDueDate;
    @BindView(R.id.btnJobDetailPriority)
    TextView txtJobDetailPriority;
    @BindView(R.id.btnJobDetailRepeatJob)
    TextView txtJobDetailRepeatJob;
    @BindView(R.id.btnJobDetailSubmit1)
    Button btnJobDetailSubmit1;
    @BindView(R.id.txtJobDetailComment)
    TextView txtJobDetailComment;
    @BindView(R.id.cvJobDetailDescription)
    CardView cvJobDetailDescription;
    @BindView(R.id.contentProgressBar)
    ContentLoadingProgressBar contentProgressBar;
    @BindView(R.id.jobContent)
    RelativeLayout jobContent;

    /**
     * Holds the most recent full-details request; each getjobDetailsFull replaces it, and
     * onResponse recognises the details reply only by equality with this field.
     */
    Call jobDetailsFullCall;
    /**
     * Starts as the "jobID" intent extra and is overwritten with the server's job details id after
     * each details load; the comment, progress and details requests all read it.
     */
    String jobID;
    String token;

    /**
     * Set to true by a touch on the spinner, so the next selection counts as the user's;
     * selections made by setSelection in code leave it false and send no request.
     */
    boolean userSelect = false;
    /**
     * Spinner index (0 to 3) of the user's latest pick. It is sent as index + 1 and read again
     * when the change reply arrives to move the spinner and build the log row; being static, it is
     * shared by every instance of this activity.
     */
    private static int newStatus;
    /**
     * Each list holds the pending calls of one action, so onResponse can recognise a reply with
     * contains() and then clear the list; the edit and delete lists are also handed to the comment
     * adapter.
     */
    private ArrayList<Call> jobAddCommentArray;
    private ArrayList<Call> jobEditCommentArray;
    private ArrayList<Call> jobDeleteCommentArray;
    private ArrayList<Call> jobCommentsCallArray;
    private ArrayList<Call> jobChangeProgressArray;
    /**
     * Row position passed by the caller in the "position" extra (-1 when absent), returned
     * unchanged in the back result.
     */
    int listPosition;
    Call GetComment;
    Call EditComment;
    Call LogoutCall;
    String jobid;
    /**
     * "ActivityName" extra; the value "Notification" makes Back open Dashboard instead of
     * returning a result.
     */
    String ActName;
    private Result loginResult;
    private JobNotificationAdapter jobCommentsAdapter;
    private List<Comment> jobComments;
    /**
     * Backing list for jobCommentsAdapter; adapter positions index straight into it, so it is
     * cleared and refilled in place rather than replaced.
     */
    private List<com.callaro.network.notificationData.Comment> jobCommentsNew;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.rlJobDetailBottomButton)
    LinearLayout rlJobDetailBottomButton;
    @BindView(R.id.llJobDetailRepeatJob)
    LinearLayout llJobDetailRepeatJob;
    @BindView(R.id.llJobDetailPriority)
    LinearLayout llJobDetailPriority;
    @BindView(R.id.llJobDetailDueDate)
    LinearLayout llJobDetailDueDate;
    @BindView(R.id.llJobDetailStartDate)
    LinearLayout llJobDetailStartDate;
    @BindView(R.id.llJobDetailnotrogressStatus)
    LinearLayout llJobDetailnotrogressStatus;

    private com.callaro.network.notificationData.Result result;
    /**
     * Pattern of the server's log timestamps, used by AddViewLog to parse them.
     */
    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        setContentView(R.layout.activity_job_detail);
        // The "callaro" preferences hold user_data and selected_job_data and are wiped entirely by
        // a successful logout.
        preferences = getSharedPreferences("callaro", MODE_PRIVATE);
        // Binding must follow setContentView so the @BindView fields resolve; every later step in
        // onCreate and initUI uses those fields.
        ButterKnife.bind(this);

        setSupportActionBar(toolbar);


        // The lists are created before initUI because the adapter receives the edit and delete
        // lists and the first details request is enqueued from there.
        jobAddCommentArray = new ArrayList<>();
        jobEditCommentArray = new ArrayList<>();
        jobDeleteCommentArray = new ArrayList<>();
        jobCommentsCallArray = new ArrayList<>();
        jobChangeProgressArray = new ArrayList<>();

        //Drawer Code
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawerLayout, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close
        );
        drawerLayout.addDrawerListener(toggle);
        toggle.syncState();
        navView.setNavigationItemSelectedListener(this);
        //getting intent data
        listPosition = getIntent().getIntExtra("position", -1);
        // The selected job is stored as JSON and rebuilt with Gson through a TypeToken for the
        // notification Result type.
        String taskData = preferences.getString("selected_job_data", "");
        final Type taskType = new TypeToken<com.callaro.network.notificationData.Result>() {
        }.getType();
        result = new Gson().fromJson(taskData, taskType);

        String userData = preferences.getString("user_data", "");
        final Type type = new TypeToken<Result>() {
        }.getType();
        // loginResult is dereferenced immediately below and by every request, so stored user data
        // is a precondition for opening this screen.
        loginResult = new Gson().fromJson(userData, type);


        // The header image URL is the server's user-image folder followed by the stored photo file
        // name; the header text joins first and last name with a space.
        String uPhoto = "http://app-host.example/admin/assets/images/users/" + loginResult.getUPhoto();
        String name = loginResult.getUFname() + " " + loginResult.getULname();

        // The drawer's first header view holds the profile image and name.
        View header_view = navView.getHeaderView(0);

        ImageView imgNavHeaderProfile = header_view.findViewById(R.id.imgNavHeaderProfile);
        TextView txtNavHeaderProfile = header_view.findViewById(R.id.txtNavHeaderProfile);


        Picasso.with(getApplication()).load(uPhoto).into(imgNavHeaderProfile);
        txtNavHeaderProfile.setText(name);

        jobID = getIntent().getStringExtra("jobID");
        ActName = getIntent().getStringExtra("ActivityName");
        Log.d("jobID", "jobID = " + jobID + "==" + ActName);

        // initUI runs after loginResult and jobID are set because the comment adapter takes the
        // user id and jobID, and initUI starts the details request.
        initUI();
        // Getting reg id
        token = getApplicationContext().getSharedPreferences("ah_firebase", MODE_PRIVATE).getString("regId", null);
        //For Notification Intent
        int notification_count = getIntent().getIntExtra("notification_count", 0);
        // Decrements the launcher badge count once for this opened notification, e.g. an extra of
        // 5 sets the badge to 4; a missing extra reads as 0 and stays 0.
        if (notification_count != 0)
            notification_count = notification_count - 1;
        Common.setBadge(getApplicationContext(), notification_count);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Adds nothing; touches reach the default Activity handling.
        return super.onTouchEvent(event);
    }

    private void initUI() {
        //setting spinner
        ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(this,
                R.array.item_progress_array, R.layout.layout_spinnerstext);

        // The spinner rows come from item_progress_array; positions 0 to 3 line up with server
        // progress statuses "1" to "4".
        spinner.setAdapter(adapter);
        // Returning false lets the spinner still handle the touch; the listener only flags the
        // coming selection as user-made.
        spinner.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                userSelect = true;
                return false;
            }
        });

        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Only user picks act. Indexes 0 to 2 send the change at once with an empty
                // comment, e.g. index 1 sends status "2"; index 3 instead opens the comment panel
                // and waits for btnJobDetailSubmit1. The flag is reset so later code selections
                // are ignored.
                if (userSelect) {
                    newStatus = position;

                    if (position != 3) {
                        changeprogresstatus("");
                    } else {
                        llJobDetailnotrogressStatus.setVisibility(View.VISIBLE);
                    }
                    userSelect = false;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        // Submit on the comment panel: refuses an empty field, otherwise sends the status held in
        // newStatus together with the typed text.
        btnJobDetailSubmit1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (edtProgress.getText().length() == 0) {
                    Toast.makeText(JobDetail.this, "Please enter comment", Toast.LENGTH_LONG).show();
                } else {
                    changeprogresstatus(edtProgress.getText().toString());
                }
            }
        });

        // Shows the keyboard when the progress comment field gains focus and hides it when focus
        // leaves.
        edtProgress.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                Log.d("hasFocus", "hasFocus = " + hasFocus);

                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (hasFocus) {
                    imm.showSoftInput(edtProgress, InputMethodManager.SHOW_IMPLICIT);
                } else {
                    imm.hideSoftInputFromWindow(edtProgress.getWindowToken(), 0);
                }

            }
        });

        jobComments = new ArrayList<>();
        jobCommentsNew = new ArrayList<>();

        //setting job comments recycler view
        jobCommentsAdapter = new JobNotificationAdapter(loginResult.getUId(), jobID,
                jobCommentsNew, this,
                jobEditCommentArray, jobDeleteCommentArray, this);

        // Nested scrolling is turned off so the list moves with its scrolling parent; up to 20
        // off-screen rows are kept cached.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        rvJobDetailComments.setNestedScrollingEnabled(false);
        rvJobDetailComments.setLayoutManager(linearLayoutManager);
        rvJobDetailComments.setItemViewCacheSize(20);
        rvJobDetailComments.setDrawingCacheEnabled(true);
        rvJobDetailComments.setAdapter(jobCommentsAdapter);


        //From Jobcomments adapter to activity
        btnJobDetailEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The edit button's tag is the comment position stored by
                // onRecyclerViewItemClicked when editing began.
                Log.d("btnJobDetailEdit", "btnJobDetailEdit = " + btnJobDetailEdit.getTag());

                if (etNewEditComment.getText().length() == 0) {
                    Toast.makeText(JobDetail.this, "Please enter comment", Toast.LENGTH_LONG).show();
                } else {
                    // The local comment text is updated and its row redrawn right after enqueuing,
                    // before the server answers; the EditComment reply then reloads the whole job.
                    int position = (Integer) view.getTag();
                    Constant.progressDialog = ProgressDialog.show(JobDetail.this, "", getResources().getString(R.string.loading));
                    EditComment = Constant.callaRoRetrofitInterface
                            .editJobComment(
                                    loginResult.getUId(),
                                    etNewEditComment.getText().toString(),
                                    jobCommentsNew.get(position).getCommId());
                    EditComment.enqueue(JobDetail.this);

                    jobCommentsNew.get(position).setCommDes(etNewEditComment.getText().toString());
                    jobCommentsAdapter.notifyItemChanged(position);
                }


            }
        });

        // First load; its reply fills every field, the spinner, the log rows and the comment list.
        getjobDetailsFull();
    }

    //Get jobdetailFull
    private void getjobDetailsFull() {
        // Shows the shared progress dialog and stores the new call in jobDetailsFullCall so
        // onResponse can match the reply; any exception while building the call is only printed.
        try {
            Constant.progressDialog = ProgressDialog.show(this, "", getResources().getString(R.string.loading));
            //getting job details
            jobDetailsFullCall = Constant.callaRoRetrofitInterface
                    .getjobDetails(jobID);
            jobDetailsFullCall.enqueue(this);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        // The edit button is hidden first so edit mode never survives leaving. Back then closes an
        // open drawer; otherwise a notification launch goes to Dashboard, and any other launch
        // returns the position and the spinner's current text under RESULT_CANCELED so the caller
        // can update its row.
        if (btnJobDetailEdit.getVisibility() == View.VISIBLE) {
            btnJobDetailEdit.setVisibility(View.GONE);
        }
        if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
            drawerLayout.closeDrawer(GravityCompat.START);
        } else {
            if (ActName.equals("Notification")) {
                startActivity(new Intent(this, Dashboard.class));
                finish();
            } else {
                Intent returnIntent = new Intent();
                returnIntent.putExtra("position", listPosition);
                returnIntent.putExtra("task_status", spinner.getSelectedItem().toString());
                setResult(Activity.RESULT_CANCELED, returnIntent);
                finish();
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.job_detail, menu);
        // The job_detail menu is inflated here, but onPrepareOptionsMenu returns false, so Android
        // does not display it.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here.
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_settings) {
            // The settings item is consumed without any action.
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {

        return false;
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Handle navigation view item clicks here.
        int id = item.getItemId();

        // Each destination finishes this activity; logout only opens the confirmation dialog, and
        // the drawer is closed in every case.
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

        drawerLayout.closeDrawer(GravityCompat.START);
        return true;
    }


    //Get Job comments Here
    private void getComments() {
        try {

            Constant.progressDialog = ProgressDialog.show(this, "", getResources().getString(R.string.loading));
            //get comments
            GetComment = Constant.callaRoRetrofitInterface
                    .getJobCommentsNew(jobID);
            GetComment.enqueue(this);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public void changeprogresstatus(String comment) {
        // Sends newStatus + 1 as the status, e.g. spinner index 2 becomes "3". The call is kept in
        // jobChangeProgressArray so the reply can be matched; comment is empty for statuses picked
        // straight from the spinner.
        Constant.progressDialog = ProgressDialog.show(this, "", getResources().getString(R.string.loading));

        Call jobChangeProgress = Constant.callaRoRetrofitInterface
                .changeProgress(
                        loginResult.getUId(),
                        jobID,
                        String.valueOf(newStatus + 1),
                        comment);

        jobChangeProgressArray.add(jobChangeProgress);
        jobChangeProgress.enqueue(this);
    }


    //Logout Code
    public void logout() {
        // The later setCancelable(false) wins, so the dialog closes only through its buttons. YES
        // sends the logout request with the user id and the stored messaging token and shows the
        // shared progress dialog; NO only dismisses.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Alert!");
        builder.setCancelable(true);
        builder.setMessage("Are you sure you want to logout?").setCancelable(false)
                .setPositiveButton("YES",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.dismiss();
                                LogoutCall = Constant.callaRoRetrofitInterface
                                        .logoutUser(loginResult.getUId(), token);
                                LogoutCall.enqueue(JobDetail.this);
                                Constant.progressDialog = ProgressDialog.show(JobDetail.this, "", getResources().getString(R.string.loading));
                            }
                        })
                .setNegativeButton("NO", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                    }
                });
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }


    @SuppressLint("SetTextI18n")
    @Override
    public void onResponse(Call call, Response response) {
        // Every reply dismisses the shared dialog first, whatever its status code or branch.
        if (Constant.progressDialog != null) {
            if (Constant.progressDialog.isShowing()) {
                Constant.progressDialog.dismiss();
            }
        }
        // Only HTTP 200 replies are acted on; 404 bodies are logged and any other code is ignored.
        if (response.code() == 200) {
            if (call.equals(jobDetailsFullCall)) {
                JobDetailsFull taskResponse = ((JobDetailsFull) response.body());
                // Cleared and refilled in place because the adapter holds this same list object.
                jobCommentsNew.clear();

                Log.d("commentsResponse", "commentsResponse" + taskResponse);
                Log.d("commentsResponse", "commentsResponse" + taskResponse.getData().getResult().getComments());

                jobCommentsNew.addAll(taskResponse.getData().getResult().getComments());
                txtJobDetailTitle.setText(taskResponse.getData().getResult().getJobTitle());

                String jobStartDate = taskResponse.getData().getResult().getJobStartDate();
                String jobStartTime = taskResponse.getData().getResult().getJobStartTime();
                // Shown as the reformatted date, a space, then the server's time string; the due
                // date below is built the same way.
                String finalStartDate = Common.getStandardFormattedDateReversed(jobStartDate) + " " + jobStartTime;
                Log.d("dateset", "dateset = " + Common.getStandardFormattedDateReversed(jobStartDate));
                txtJobDetailStartDate.setText(finalStartDate);


                String jobDueDate = taskResponse.getData().getResult().getJobDueDate();
                String jobDueTime = taskResponse.getData().getResult().getJobDueTime();
                String finalDueDate = Common.getStandardFormattedDateReversed(jobDueDate) + " " + jobDueTime;
                Log.d("dateset", "dateset = " + Common.getStandardFormattedDateReversed(jobDueDate));

                txtJobDetailDueDate.setText(finalDueDate);
                txtJobDetailPriority.setText(taskResponse.getData().getResult().getJobPriority());
                txtJobDetailRepeatJob.setText(taskResponse.getData().getResult().getJobRepeat());


                // The description arrives as HTML and is rendered, then the field is disabled so
                // it reads as text only.
                etJobDetailDescription.setText(Html.fromHtml(taskResponse.getData().getResult().getJobDescription()));
                etJobDetailDescription.setEnabled(false);

                // Repeat codes D, W and M are replaced by a localised word and a tinted
                // background; any other code keeps the raw value set above.
                if (taskResponse.getData().getResult().getJobRepeat().equals("D")) {
                    txtJobDetailRepeatJob.setText(getResources().getString(R.string.daily));
                    changeBackgroundColor(txtJobDetailRepeatJob, R.color.colorSecondaryLight);
                } else if (taskResponse.getData().getResult().getJobRepeat().equals("W")) {
                    txtJobDetailRepeatJob.setText(getResources().getString(R.string.weekly));
                    changeBackgroundColor(txtJobDetailRepeatJob, R.color.aqua);
                } else if (taskResponse.getData().getResult().getJobRepeat().equals("M")) {
                    txtJobDetailRepeatJob.setText(getResources().getString(R.string.monthly));
                    changeBackgroundColor(txtJobDetailRepeatJob, R.color.maroon);
                }


                // Later comment and status requests use the id returned here.
                jobID = taskResponse.getData().getResult().getJobDetailsId();

                txtJobDetailPriority.setText(taskResponse.getData().getResult().getJobPriority());
                // Priority colour is chosen by a case-insensitive match against the localised low,
                // medium and high strings; other values keep the current text colour.
                if (taskResponse.getData().getResult().getJobPriority().equalsIgnoreCase(getResources().getString(R.string.low))) {
                    txtJobDetailPriority.setTextColor(Color.parseColor("#ffaa66cc"));
                } else if (taskResponse.getData().getResult().getJobPriority().equalsIgnoreCase(getResources().getString(R.string.medium))) {
                    txtJobDetailPriority.setTextColor(Color.parseColor("#00aeef"));
                } else if (taskResponse.getData().getResult().getJobPriority().equalsIgnoreCase(getResources().getString(R.string.high))) {
                    txtJobDetailPriority.setTextColor(Color.parseColor("#ffff4444"));
                }

                // Server progress status "1" to "4" maps to spinner index 0 to 3. These calls run
                // with userSelect false, so they send no request, even after a touch that picked
                // nothing.
                userSelect = false;
                if (taskResponse.getData().getResult().getJobDetailProgressStatus().equals("1")) {

                    spinner.setSelection(0);
                    llJobDetailnotrogressStatus.setVisibility(View.GONE);
                    // Only status "1" makes the log area visible here; the other statuses leave
                    // its visibility as it was.
                    layout_logs.setVisibility(View.VISIBLE);

                } else if (taskResponse.getData().getResult().getJobDetailProgressStatus().equals("2")) {
                    spinner.setSelection(1);
                    llJobDetailnotrogressStatus.setVisibility(View.GONE);
                } else if (taskResponse.getData().getResult().getJobDetailProgressStatus().equals("3")) {
                    spinner.setSelection(2);
                    llJobDetailnotrogressStatus.setVisibility(View.GONE);
                } else if (taskResponse.getData().getResult().getJobDetailProgressStatus().equals("4")) {
                    spinner.setSelection(3);
                    llJobDetailnotrogressStatus.setVisibility(View.GONE);
                }
                // Old log rows are removed before rebuilding so a reload does not duplicate
                // entries; rows are appended in the server's order.
                if (layout_logs.getChildCount() > 0)
                    layout_logs.removeAllViews();

                List<JobLog> JobLog_Array = taskResponse.getData().getResult().getJobLog();
                Log.d("JobLogArray", "JobLogArray = " + JobLog_Array.size());
                for (int i = 0; i < JobLog_Array.size(); i++) {
                    JobLog jobLog = JobLog_Array.get(i);
                    AddViewLog(jobLog);
                }

                //for notifying jobcommentadapter
                jobCommentsAdapter.notifyDataSetChanged();

                // Scrolls to the newest comment only when there is more than one.
                if (jobCommentsNew.size() > 1) {
                    //setting focus on last comment
                    rvJobDetailComments.smoothScrollToPosition(jobCommentsNew.size() - 1);
                }
                //hide progress bar
                if (contentProgressBar.isShown()) {
                    contentProgressBar.setVisibility(View.GONE);
                }

                if (jobContent.getVisibility() == View.GONE) {
                    jobContent.setVisibility(View.VISIBLE);
                }
                jobCommentsCallArray.clear();

            } else if (jobAddCommentArray.contains(call)) {

                // Add-comment reply: a true status shows a toast and reloads the job; the pending
                // list is cleared either way.
                StatusMessageResult statusMessageResult = ((StatusMessageResult) response.body());
                if (statusMessageResult.getData().getStatus().equals(true)) {
                    Utilities.showToast("Comment added successsfully", this);
                    //refresh comment array
                    getjobDetailsFull();
                }
                jobAddCommentArray.clear();
            } else if (jobEditCommentArray.contains(call)) {
                // Edit reply from the adapter's list: the job reloads whether or not the server
                // reported success.
                StatusMessageResult statusMessageResult = ((StatusMessageResult) response.body());

                if (statusMessageResult.getData().getStatus().equals(true)) {
                    Utilities.showToast("Comment Edited Successfully", this);
                }
                jobEditCommentArray.clear();
                //refresh comment array
                getjobDetailsFull();
            } else if (jobDeleteCommentArray.contains(call)) {
                // Delete reply: as with edits, the list is cleared and the job reloads regardless
                // of the status.
                StatusMessageResult statusMessageResult = ((StatusMessageResult) response.body());

                if (statusMessageResult.getData().getStatus().equals(true)) {
                    Utilities.showToast("Comment Deleted Successfully", this);
                }
                jobDeleteCommentArray.clear();
                //refresh comment array
                getjobDetailsFull();
            } else if (jobChangeProgressArray.contains(call)) {
                StatusChangeData statusChangeData = ((StatusChangeData) response.body());

                // A refused change reloads the job, so the spinner shows the saved status again.
                if (statusChangeData.getData().getStatus().equals(true)) {
                    Utilities.showToast("Job Status Changed Successfully", this);
                    try {


                        // The spinner is moved to the confirmed index with userSelect still false,
                        // so this sends no second request, and the comment panel is hidden.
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
                                llJobDetailnotrogressStatus.setVisibility(View.GONE);
                                break;
                            default:
                                break;
                        }


                        // Pending list is cleared only here, on an accepted change.
                        jobChangeProgressArray.clear();
                        //append a log entry for the new status
                        StatusChangeResult statusChangeResult = statusChangeData.getData().getResult();

                        JobLog newJobLog = new JobLog();

                        // The new log row is built locally rather than reloaded: status newStatus
                        // + 1, the panel's text (empty for statuses not entered through the
                        // panel), and the date the server returned; AddViewLog appends it after
                        // the existing rows.
                        newJobLog.setJpProgressStatus(String.valueOf(newStatus + 1));
                        newJobLog.setJpComment(edtProgress.getText().toString());
                        newJobLog.setJpCreatedDate(statusChangeResult.getDate());
                        AddViewLog(newJobLog);
                        edtProgress.setText("");

                        hideSoftKeyboard();
                    } catch (Exception e) {
                        // Any failure while updating the screen is logged with its full stack
                        // trace and leaves the rest of the screen as it was.
                        Log.e("CallaRo", "ERROR:onCreate:customButton:onClick()::  " + e.getMessage());
                        StackTraceElement[] stackTrace = e.getStackTrace();
                        for (int i = 0; i < stackTrace.length; i++) {
                            Log.e("CallaRo", "     " + stackTrace[i].toString());
                        }
                    }
                } else {
                    getjobDetailsFull();
                }
            } else if (call.equals(EditComment)) {

                // Reply to the edit started by btnJobDetailEdit: the edit box is emptied, the
                // Submit button is restored in place of Edit, the keyboard is hidden, and the job
                // reloads.
                StatusMessageResult statusMessageResult = ((StatusMessageResult) response.body());
                Log.d("Message", "Comment Message = " + statusMessageResult.getData().getStatus().booleanValue() + "==" + statusMessageResult.getData().getMessage());

                etNewEditComment.setText("");
                etNewEditComment.clearFocus();
                btnJobDetailSubmit.setVisibility(View.VISIBLE);
                btnJobDetailEdit.setVisibility(View.GONE);
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(etNewEditComment.getWindowToken(), 0);
                }
                //refresh comment array
                getjobDetailsFull();
            } else if (call.equals(LogoutCall)) {

                // The Login screen opens only after a true status; a false status leaves the user
                // on this screen.
                LogoutData logoutData = ((LogoutData) response.body());
                // A successful logout clears every entry in the "callaro" preferences,
                // including user_data and selected_job_data, before going to Login.
                if (logoutData.getData().getStatus()) {

                    SharedPreferences.Editor editor = preferences.edit();
                    editor.clear();
                    editor.commit();

                    startActivity(new Intent(this, Login.class));
                    finish();
                }
            }
        } else if (response.code() == 404) {
            // Only the error body object is logged; no message is shown to the user.
            Log.d("Error", "Error = " + (response.errorBody()).toString());
        }
    }

    /**
     * Tints the view's current background in place; mutate keeps the tint to this view, not every
     * view sharing the resource. Backgrounds that are not shape, gradient or
     * colour drawables are left unchanged.
     */
    private void changeBackgroundColor(View v, int color) {
        Drawable drawable = v.getBackground();
        if (drawable instanceof ShapeDrawable) {
            ((ShapeDrawable) drawable.mutate()).getPaint().setColor(ContextCompat.getColor(this, color));
        } else if (drawable instanceof GradientDrawable) {
            ((GradientDrawable) drawable.mutate()).setColor(ContextCompat.getColor(this, color));
        } else if (drawable instanceof ColorDrawable) {
            ((ColorDrawable) drawable.mutate()).setColor(ContextCompat.getColor(this, color));
        }
    }

    @Override
    public void onFailure(Call call, Throwable t) {
        // Any transport failure dismisses the shared dialog and shows one generic error toast;
        // nothing is retried.
        if (Constant.progressDialog != null && Constant.progressDialog.isShowing()) {
            Constant.progressDialog.dismiss();
        }
        Utilities.showToast(getResources().getString(R.string.error_request_failed), this);
    }

    @OnClick(R.id.btnJobDetailSubmit)
    public void submitComment() {


        // The text is trimmed and the field cleared before the request is built, so the field is
        // already empty when the reply arrives. An empty comment is not sent.
        String comment = etNewEditComment.getText().toString().trim();
        if (comment.isEmpty()) {
            Utilities.showToast("Please Enter Comment", this);
            return;
        }
        etNewEditComment.setText("");
        etNewEditComment.clearFocus();

        // The keyboard is hidden through whichever view holds focus after the field was cleared,
        // if any.
        View view = getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }

        Constant.progressDialog = ProgressDialog.show(this, "", getResources().getString(R.string.loading));

        // Adds the trimmed text to the current job as the signed-in user; the call is stored in
        // jobAddCommentArray so its reply is recognised.
        Call jobAddComment = Constant.callaRoRetrofitInterface
                .addJobComment(
                        loginResult.getUId(),
                        comment,
                        jobID);

        jobAddCommentArray.add(jobAddComment);
        jobAddComment.enqueue(this);
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wrapping the base context lets Calligraphy apply the custom fonts to views inflated by
        // this activity.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }


    @Override
    public void onRecyclerViewItemClicked(View v, final int position, int what) {
        // what 1 begins an edit: the comment text from Utilities.CommentString goes into the
        // shared input, the row position is kept in the Edit button's tag, and Edit replaces
        // Submit until the reply or Back. An empty CommentString only shows a toast.
        if (what == 1) {
            if (!Utilities.CommentString.equals("")) {
                etNewEditComment.setText(Utilities.CommentString);
                btnJobDetailEdit.setTag(position);
                btnJobDetailEdit.setVisibility(View.VISIBLE);
                btnJobDetailSubmit.setVisibility(View.GONE);


                // After 200 ms a synthetic down/up tap at the field's corner is dispatched so the
                // input takes focus as if touched; the delay lets the button swap happen first.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        //simulate a tap on the comment field
                        final MotionEvent touchDown = MotionEvent.obtain(
                                SystemClock.uptimeMillis(),
                                SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, 0, 0, 0);
                        etNewEditComment.dispatchTouchEvent(touchDown);

                        final MotionEvent touchUp = MotionEvent.obtain(
                                SystemClock.uptimeMillis(),
                                SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 0, 0, 0);
                        etNewEditComment.dispatchTouchEvent(touchUp);
                    }
                }, 200);
            } else {
                Utilities.showToast("Please Enter Comment", this);
            }
        } else if (what == 2) {
            //on tap of delete item for Job comment

            MaterialDialog materialDialog = new MaterialDialog.Builder(JobDetail.this)
                    .title(R.string.delete_confirmation_title)
                    .content(R.string.delete_confirmation_message)
                    .positiveText(R.string.yes)
                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                            dialog.dismiss();

                            Constant.progressDialog = ProgressDialog.show(JobDetail.this, "", getResources().getString(R.string.loading));

                            Call jobDeleteComment = Constant.callaRoRetrofitInterface
                                    .deleteJobComment(
                                            jobCommentsNew.get(position).getCommId());

                            jobDeleteCommentArray.add(jobDeleteComment);
                            jobDeleteComment.enqueue(JobDetail.this);
                        }
                    })
                    .negativeText(R.string.no)
                    .onNegative(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                            dialog.dismiss();
                        }
                    })
                    .build();
            materialDialog.show();
        }
    }


    /**
     * Inflates one log row without a parent and appends it to layout_logs, filling its date,
     * status label and comment.
     */
    public void AddViewLog(JobLog ResultLog) {
        LayoutInflater layoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        final View addView = layoutInflater.inflate(R.layout.log_layout, null, false);

        TextView txt_log_date = addView.findViewById(R.id.txt_log_date);
        String dt = "";
        try {
            // Dates are read with the server pattern and shown as "dd/MM/yyyy hh:mm a", so a time
            // of 14:05:00 shows as 02:05 PM; on a parse failure the date text stays empty.
            Date date = simpleDateFormat.parse(ResultLog.getJpCreatedDate());
            // The field simpleDateFormat is only used to parse.
            SimpleDateFormat displayFormat = new SimpleDateFormat("dd/MM/yyyy hh:mm a");

            dt = displayFormat.format(date);

        } catch (ParseException e) {
            e.printStackTrace();
        }


        txt_log_date.setText(dt);


        TextView txt_log_status = addView.findViewById(R.id.txt_log_status);
        String msg = "";
        // Status codes "1" to "5" each get a label and colour; any other code shows an empty label
        // in the default grey.
        int color = getResources().getColor(R.color.mdtp_dark_gray);
        if (ResultLog.getJpProgressStatus().equals("1")) {
            msg = "No Progress";
            color = getResources().getColor(R.color.no_progress);
        } else if (ResultLog.getJpProgressStatus().equals("2")) {
            msg = "In Progress";
            color = getResources().getColor(R.color.in_progress);
        } else if (ResultLog.getJpProgressStatus().equals("3")) {
            msg = "Completed";
            color = getResources().getColor(R.color.completed);
        } else if (ResultLog.getJpProgressStatus().equals("4")) {
            msg = "Not Completed";
            color = getResources().getColor(R.color.not_completed);
        } else if (ResultLog.getJpProgressStatus().equals("5")) {
            msg = "Created";
            color = getResources().getColor(R.color.colorblack);
        }
        txt_log_status.setText(msg);
        txt_log_status.setTextColor(color);


        TextView txt_log_descreption = addView.findViewById(R.id.txt_log_descreption);
        txt_log_descreption.setText(ResultLog.getJpComment());

        // A row with an empty comment hides its description view entirely.
        if (ResultLog.getJpComment().equals(""))
            txt_log_descreption.setVisibility(View.GONE);
        else
            txt_log_descreption.setVisibility(View.VISIBLE);


        layout_logs.addView(addView);
    }

    /**
     * Hides the keyboard through the focused view's window token; with nothing focused it does
     * nothing.
     */
    public void hideSoftKeyboard() {
        if (getCurrentFocus() != null) {
            InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        }
    }
}
