/*
 * Opens the notification variant of the job screen with job 22's id and a notification count, and
 * checks that it fetches and shows the job. It then sends a status pick. Unlike JobDetail, this
 * screen shows the start date in the server's year-first form. The status change reuses
 * JobDetailTest's pick, so it looks like a user's touch rather than a programmatic selection.
 */
package com.callaro.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;

import com.callaro.AppTest;

import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;

public class JobDetailNotificationTest extends AppTest {

    @Test
    public void loadsTheNotifiedJobAndSendsAStatusPick() throws Exception {
        storeUser();
        Intent intent = new Intent(app(), JobDetailNotification.class).putExtra("jobID", "22").putExtra("notification_count", 3);
        reply(answer(true, "", JOB_22));
        JobDetailNotification detail = Robolectric.buildActivity(JobDetailNotification.class, intent).setup().get();
        assertEquals("22", request("JobById").get("job_details_id"));
        until(() -> detail.jobContent.getVisibility() == View.VISIBLE);
        assertEquals("Paint the gate", detail.txtJobDetailTitle.getText().toString());
        assertEquals("2026-12-17 09:00", detail.txtJobDetailStartDate.getText().toString());
        assertEquals("Weekly", detail.txtJobDetailRepeatJob.getText().toString());
        assertEquals("In Progress", detail.spinner.getSelectedItem().toString());
        assertEquals(2, detail.rvJobDetailComments.getAdapter().getItemCount());

        reply(answer(true, "Changed", "{\"date\":\"2026-12-17 15:30:00\"}"));
        // Position 0 is No Progress, which goes out as progress status "1". The spinner's status
        // is its position plus one.
        JobDetailTest.pick(detail.spinner, 0);
        Map<String, String> form = request("ChangeProgress");
        assertEquals("22", form.get("job_details_id"));
        assertEquals("1", form.get("job_progress_status"));
        // The wait ends only once the spinner still reads No Progress after the answer is applied,
        // with exactly the two requests, JobById and ChangeProgress, counted.
        until(() -> "No Progress".equals(detail.spinner.getSelectedItem().toString()) && server.getRequestCount() == 2);
    }
}
