/*
 * Tests the job list that JobList builds from the stored "job_list_data" JSON. It covers date
 * headers, colours, expanding summaries, recycled rows, opening JobDetail and a failed logout.
 * open() stores the user and the list before the activity is built, then idles so rows are laid
 * out. row() and text() read those laid-out rows and are reused by JobDetailTest. Two tests swap
 * in a bare JobListAdapter, built from Gson-parsed results, to check that adapter on its own.
 */
package com.callaro.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.callaro.AppTest;
import com.callaro.R;
import com.callaro.utils.Constant;
import com.callaro.adapter.JobListAdapter;
import com.callaro.network.notificationData.Result;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

public class JobListTest extends AppTest {

    static JobList open(String jobs) {
        storeUser();
        // The list is stored before setup so it is already there when the activity builds its
        // rows.
        prefs().edit().putString("job_list_data", jobs).commit();
        JobList jobList = Robolectric.buildActivity(JobList.class).setup().get();
        // Idling lets the RecyclerView lay out, which findViewHolderForAdapterPosition needs in
        // order to find any row.
        idle();
        return jobList;
    }

    static View row(JobList jobList, int position) {
        RecyclerView.ViewHolder holder = jobList.rvJobList.findViewHolderForAdapterPosition(position);
        return holder.itemView;
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void showsADateHeaderBeforeEachNewDateAndTheJobRows() {
        JobList jobList = open(JOBS);
        // JOBS yields seven items mixing headers and jobs. Position 0 is the 16-12-2026 header, 1
        // a job, 2 the 17-12-2026 header and 3 job 22.
        assertEquals(7, jobList.rvJobList.getAdapter().getItemCount());
        assertEquals("16-12-2026", text(row(jobList, 0), R.id.JobDateText));
        View job = row(jobList, 1);
        assertEquals("Check the pump", text(job, R.id.txtJobTitle));
        assertEquals("High", text(job, R.id.txtJobPriority));
        assertEquals(app().getColor(android.R.color.holo_red_light), ((TextView) job.findViewById(R.id.txtJobPriority)).getCurrentTextColor());
        assertEquals("No Progress", text(job, R.id.txtJobStatus));
        assertEquals(app().getColor(R.color.no_progress), ((TextView) job.findViewById(R.id.txtJobStatus)).getCurrentTextColor());
        assertEquals("17-12-2026", text(row(jobList, 2), R.id.JobDateText));
        assertEquals("In Progress", text(row(jobList, 3), R.id.txtJobStatus));
    }

    @Test
    public void tappingTheTitleShowsAndHidesTheSummary() {
        JobList jobList = open(JOBS);
        View job = row(jobList, 1);
        View summary = job.findViewById(R.id.cvJobSummary);
        assertEquals(View.GONE, summary.getVisibility());
        click(job.findViewById(R.id.cvJobTitle));
        assertEquals(View.VISIBLE, summary.getVisibility());
        click(job.findViewById(R.id.cvJobTitle));
        assertEquals(View.GONE, summary.getVisibility());
    }

    @Test
    public void jobListAdapterStoresThePickedJobAndOpensJobDetail() {
        JobList jobList = open(JOBS);
        // The anonymous TypeToken subclass keeps the List<Result> type argument available to Gson
        // at run time.
        List<Result> jobs = new Gson().fromJson("[" + JOB_22 + "]", new TypeToken<List<Result>>() {
        }.getType());
        // This adapter lists jobs without date headers, so job 22 sits at position 0.
        jobList.rvJobList.setAdapter(new JobListAdapter(jobList, jobs));
        idle();
        View job = row(jobList, 0);
        assertEquals("Weekly", text(job, R.id.txtJobType));
        assertEquals("In Progress", text(job, R.id.txtJobStatus));

        click(job.findViewById(R.id.txtMoreDetails));
        assertTrue(prefs().getString("selected_job_data", "").contains("\"job_title\":\"Paint the gate\""));
        assertEquals(JobDetail.class.getName(), shadowOf(jobList).getNextStartedActivity().getComponent().getClassName());
        // This adapter hands the job to JobDetail as JSON in "selected_job_data" and finishes the
        // list.
        assertTrue(jobList.isFinishing());
    }

    @Test
    public void eachJobTypeLabelKeepsItsOwnColour() {
        JobList jobList = open(JOBS);
        // The second job is job 22 with its "W" value replaced by "M". The two rows must then show
        // the aqua and maroon backgrounds.
        List<Result> jobs = new Gson().fromJson("[" + JOB_22 + "," + JOB_22.replace("\"W\"", "\"M\"") + "]",
                new TypeToken<List<Result>>() {
                }.getType());
        jobList.rvJobList.setAdapter(new JobListAdapter(jobList, jobs));
        idle();
        assertEquals(app().getColor(R.color.aqua), typeColour(row(jobList, 0)));
        assertEquals(app().getColor(R.color.maroon), typeColour(row(jobList, 1)));
    }

    private static int typeColour(View row) {
        // The label's background is a GradientDrawable, and its colour state list holds the fill
        // colour.
        return ((GradientDrawable) row.findViewById(R.id.txtJobType).getBackground()).getColor().getDefaultColor();
    }

    @Test
    public void aRecycledRowStartsCollapsed() {
        // Thirty jobs on thirty different days give sixty items, a header then a job for each day,
        // so job rows sit at the odd positions 1 to 59.
        StringBuilder jobs = new StringBuilder("[");
        for (int day = 1; day <= 30; day++) {
            jobs.append(day > 1 ? "," : "").append(job("" + (100 + day), String.format("2026-12-%02d", day), "1", "Job " + day, "Low"));
        }
        JobList jobList = open(jobs.append("]").toString());
        View first = row(jobList, 1);
        click(first.findViewById(R.id.cvJobTitle));
        assertEquals(View.VISIBLE, first.findViewById(R.id.cvJobSummary).getVisibility());
        // Scrolling through every later job row makes the list bind views again. Each bound row
        // must start with its summary hidden, even though row 1 was expanded.
        for (int position = 3; position < 60; position += 2) {
            jobList.rvJobList.scrollToPosition(position);
            idle();
            View row = row(jobList, position);
            assertEquals("row " + position, View.GONE, row.findViewById(R.id.cvJobSummary).getVisibility());
        }
    }

    @Test
    public void aTapOnARowThatHasNoPositionYetIsIgnored() {
        JobList jobList = open(JOBS);
        View moreDetails = row(jobList, 3).findViewById(R.id.txtMoreDetails);
        // notifyDataSetChanged leaves the held row without an adapter position until the next
        // layout. The click comes before any idling, so it finds no position.
        jobList.rvJobList.getAdapter().notifyDataSetChanged();
        moreDetails.performClick();
        assertNull(shadowOf(jobList).getNextStartedActivity());
    }

    @Test
    public void aLogoutThatFailsClosesTheDialogAndKeepsTheUser() throws Exception {
        JobList jobList = open(JOBS);
        jobList.navView.getMenu().performIdentifierAction(R.id.logout, 0);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Shutting the server down makes the Logout request fail. The list must stay open, and the
        // stored login flag must stay set.
        server.shutdown();
        click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
        until(() -> FAILED.equals(ShadowToast.getTextOfLatestToast()) && !Constant.progressDialog.isShowing());
        assertFalse(jobList.isFinishing());
        assertTrue(prefs().getBoolean("islogin", false));
    }

    @Test
    public void moreDetailsOpensJobDetailForThatRow() {
        JobList jobList = open(JOBS);
        click(row(jobList, 3).findViewById(R.id.txtMoreDetails));
        Intent intent = shadowOf(jobList).getNextStartedActivity();
        assertEquals(JobDetail.class.getName(), intent.getComponent().getClassName());
        assertEquals("22", intent.getStringExtra("jobID"));
        // Row 3's extras are its job id and its adapter position. That position lets the returned
        // status update the same row.
        assertEquals(3, intent.getIntExtra("position", -1));
    }
}
