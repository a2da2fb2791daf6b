/*
 * Checks the dashboard's six job counts, the six cards that each fetch a job list and open
 * JobList, and the confirmed logout. Each test starts through open(), which stores the user,
 * answers the Dashboard request and waits until the counts are shown. The answers a test queues
 * are then used in the order its clicks send requests. The card test reuses one screen for all six
 * cards, so per-card state is reset inside its loop.
 */
package com.callaro.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;

import com.callaro.AppTest;
import com.callaro.R;

import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

public class DashboardTest extends AppTest {

    /**
     * The counts arrive asynchronously, so the method waits for the all-jobs badge to get text. By
     * then the answer has been applied, and callers can read every badge.
     */
    private Dashboard open() throws InterruptedException {
        storeUser();
        reply(answer(true, "", "{\"todaysjob\":\"2\",\"duejob\":\"1\",\"alljob\":\"9\","
                + "\"noprogress\":\"3\",\"inprogress\":\"4\",\"completed\":\"2\"}"));
        Dashboard dashboard = Robolectric.buildActivity(Dashboard.class).setup().get();
        assertEquals("7", request("Dashboard").get("u_id"));
        until(() -> dashboard.txtDashboardAllBadge.getText().length() > 0);
        return dashboard;
    }

    @Test
    public void showsTheUserAndTheSixCounts() throws Exception {
        Dashboard dashboard = open();
        assertEquals("Ada Byron", dashboard.txtDashboardUserName.getText().toString());
        assertEquals("2", dashboard.txtDashboardTodaysBadge.getText().toString());
        assertEquals("1", dashboard.txtDashboardDueBadge.getText().toString());
        assertEquals("9", dashboard.txtDashboardAllBadge.getText().toString());
        assertEquals("3", dashboard.txtDashboardNoProgress.getText().toString());
        assertEquals("4", dashboard.txtDashboardInProgress.getText().toString());
        assertEquals("2", dashboard.txtDashboardCompleted.getText().toString());
    }

    @Test
    public void eachCardLoadsItsJobsAndOpensJobList() throws Exception {
        Dashboard dashboard = open();
        // cards and jobTypes are parallel arrays, so card i must send jobTypes[i]. For example,
        // index 3 is the no-progress card and sends "noprogress".
        View[] cards = {dashboard.rlDashboardTodaysJob, dashboard.rlDashboardDueJob, dashboard.rlDashboardAllJobs,
                dashboard.rlDashboardNoProgress, dashboard.rlDashboardInProgress, dashboard.rlDashboardCompleted};
        String[] jobTypes = {"today", "due", "all", "noprogress", "inprogress", "completed"};
        for (int i = 0; i < cards.length; i++) {
            // Clearing the stored list first means the check at the end of the loop sees the list
            // saved from this card's answer, not one left by the previous card.
            prefs().edit().remove("job_list_data").commit();
            reply(answer(true, "", "[" + job("3" + i, "2026-12-17", "1", "Job " + i, "Low") + "]"));
            click(cards[i]);

            Map<String, String> form = request("Jobs");
            assertEquals("7", form.get("u_id"));
            assertEquals(jobTypes[i], form.get("jobtype"));
            // The activity starts only after the Jobs answer is handled. Peeking waits for it
            // without consuming the intent, so getNextStartedActivity below still finds it.
            until(() -> shadowOf(dashboard).peekNextStartedActivity() != null);
            assertEquals(JobList.class.getName(), shadowOf(dashboard).getNextStartedActivity().getComponent().getClassName());
            assertTrue(prefs().getString("job_list_data", "").contains("\"job_title\":\"Job " + i + "\""));
        }
    }

    @Test
    public void logoutAsksThenClearsTheStoredDataAndOpensLogin() throws Exception {
        Dashboard dashboard = open();
        // Logout is picked from the navigation menu and first shows a confirmation dialog. The
        // Logout request goes out only from that dialog's positive button.
        dashboard.navigationView.getMenu().performIdentifierAction(R.id.logout, 0);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        reply(answer(true, "Logged out", "null"));
        click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));

        assertEquals("7", request("Logout").get("u_id"));
        until(() -> shadowOf(dashboard).peekNextStartedActivity() != null);
        assertEquals(Login.class.getName(), shadowOf(dashboard).getNextStartedActivity().getComponent().getClassName());
        // After a successful logout the whole preference file is empty, not just the login flag.
        assertTrue(prefs().getAll().isEmpty());
    }
}
