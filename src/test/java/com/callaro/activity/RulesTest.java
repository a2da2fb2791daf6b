/*
 * Checks the pure rules and small screen behaviours directly: date reversal, the email check,
 * JobList's date headers and status mapping, JobDetail's log rows, and how an error body is read.
 * Most cases call methods or feed results straight to an activity. Only the last one goes through
 * the mock server.
 */
package com.callaro.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.callaro.AppTest;
import com.callaro.R;
import com.callaro.model.jobdetailsfull.JobLog;
import com.callaro.utils.Common;
import com.callaro.utils.Constant;
import com.callaro.utils.Utilities;

import java.time.Duration;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import retrofit2.Response;

/**
 * The rules the jobs rest on: date grouping and formatting, the status codes and labels, the email
 * rule and the parsing of the service's 404 answers.
 */
public class RulesTest extends AppTest {

    @Test
    public void serverDatesAreShownDayFirstAndOtherTextIsKept() {
        // "2026-01-05" parses as 5 January and prints day first.
        assertEquals("05-01-2026", Common.getStandardFormattedDateReversed("2026-01-05"));
        // Text that doesn't parse is returned as given from the ParseException branch.
        assertEquals("soon", Common.getStandardFormattedDateReversed("soon"));
    }

    @Test
    public void emailsNeedALocalPartADomainAndALowerCaseEnding() {
        assertFalse(ForgotPassword.eMailValidation(null));
        assertFalse(ForgotPassword.eMailValidation(""));
        assertTrue(ForgotPassword.eMailValidation("ada@example.com"));
        // A domain without a dot is rejected, and so is an upper-case ending on the next line.
        assertFalse(ForgotPassword.eMailValidation("ada@example"));
        assertFalse(ForgotPassword.eMailValidation("ada@example.COM"));
    }

    @Test
    public void aDateThatComesBackGetsANewHeader() {
        // Dates 16, 17, 16: because the 16th comes back after the 17th, it gets a third header.
        // Three jobs plus three headers make six rows: header, A, header, B, header, C. That puts
        // the last header at position 4.
        JobList jobList = JobListTest.open("[" + job("1", "2026-12-16", "1", "A", "Low") + ","
                + job("2", "2026-12-17", "1", "B", "Low") + "," + job("3", "2026-12-16", "1", "C", "Low") + "]");
        assertEquals(6, jobList.rvJobList.getAdapter().getItemCount());
        assertEquals("16-12-2026", JobListTest.text(JobListTest.row(jobList, 4), R.id.JobDateText));
    }

    @Test
    public void statusLabelsHandedBackMapToTheirCodes() {
        JobList jobList = JobListTest.open(JOBS);
        for (String label : new String[]{"In Progress", "Completed", "Not Completed", "No Progress", "Unknown"}) {
            // Position 1 is the first job row under the header. The result code is CANCELED, yet
            // the returned label is still expected on the row.
            Intent result = new Intent().putExtra("position", 1).putExtra("task_status", label);
            jobList.onActivityResult(JobList.REQUEST_JOB_DETAIL, Activity.RESULT_CANCELED, result);
            // Advances the main looper's clock by half a second, so a delayed update has run
            // before the row is read.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            String shown = JobListTest.text(JobListTest.row(jobList, 1), R.id.txtJobStatus);
            // A label the list doesn't know falls back to No Progress.
            assertEquals(label.equals("Unknown") ? "No Progress" : label, shown);
        }
    }

    @Test
    public void logEntriesShowTheirStatusAndOnlyANonEmptyComment() {
        storeUser();
        JobDetail detail = Robolectric.buildActivity(JobDetail.class, new Intent().putExtra("jobID", "22")).setup().get();
        // Log codes 1 to 6 map to these labels in order, and code 6 shows an empty label.
        String[] labels = {"No Progress", "In Progress", "Completed", "Not Completed", "Created", ""};
        for (int code = 1; code <= 6; code++) {
            JobLog log = new JobLog();
            log.setJpProgressStatus(String.valueOf(code));
            // Only code 1 has a comment, so only its description view should be visible; empty
            // comments are hidden.
            log.setJpComment(code == 1 ? "Waiting for parts" : "");
            log.setJpCreatedDate("2026-12-17 09:30:00");
            detail.AddViewLog(log);
            // Each AddViewLog appends one row, so the test reads the row for code n as child n-1.
            View row = detail.layout_logs.getChildAt(code - 1);
            assertEquals(labels[code - 1], ((TextView) row.findViewById(R.id.txt_log_status)).getText().toString());
            assertEquals(code == 1 ? View.VISIBLE : View.GONE, row.findViewById(R.id.txt_log_descreption).getVisibility());
        }
    }

    @Test
    public void notFoundAnswersAreReadAsText() throws Exception {
        // parseResponseError returns the error body's raw text without parsing it.
        Response<Object> notFound = Response.error(404, ResponseBody.create(MediaType.get("application/json"), "{\"data\":{}}"));
        assertEquals("{\"data\":{}}", Utilities.parseResponseError(notFound));

        ForgotPassword screen = Robolectric.buildActivity(ForgotPassword.class).setup().get();
        // A 404 whose body isn't the service's JSON must still end with the FAILED toast and a
        // closed dialog.
        reply(404, "Not Found");
        type(screen.tietCurrentEmail, "ada@example.com");
        click(screen.btnSubmit);
        request("ForgetPwd");
        until(() -> !Constant.progressDialog.isShowing());
        assertEquals(FAILED, ShadowToast.getTextOfLatestToast());
    }
}
