/*
 * Walks the app from its launcher intent through every screen against the web service at base_url,
 * printing what each screen shows. At each step it takes the intent the previous screen started,
 * builds that activity, and runs the main looper until the service's answer lands. It asserts only
 * that the profile change was stored and that logout emptied the preferences.
 */
package com.callaro.activity;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.callaro.AppTest;
import com.callaro.R;
import com.callaro.utils.Constant;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Not a test of the suite (its name keeps it out of `mvn test`): the app itself, started from its
 * launcher in Robolectric and walked through every screen against the web service at the app's
 * base_url, by default the stand-in in stubs/ (see the README):
 *
 *     java stubs/WebService.java 8080 &
 *     mvn test -Dtest=StandInWalk
 */
public class StandInWalk extends AppTest {

    @Before
    public void useTheAppsBaseUrl() {
        // JUnit runs AppTest's @Before first, so this replaces the mock server's interface with
        // one for base_url. The mock server still starts but gets no requests.
        Constant.callaRoRetrofitInterface = Constant.createRetrofitInterface(app().getString(R.string.base_url));
    }

    /** Starts the screen that from opened, passing over other intents (such as permission requests). */
    private static <T extends Activity> T follow(Activity from, Class<T> screen) {
        // A one-element array, so the lambda can hand the found intent back out.
        Intent[] opened = new Intent[1];
        until(() -> {
            // Drains every recorded intent and skips implicit ones or those for other screens,
            // until the wanted screen's intent appears.
            for (Intent intent; (intent = shadowOf(from).getNextStartedActivity()) != null; ) {
                if (intent.getComponent() != null && intent.getComponent().getClassName().equals(screen.getName())) {
                    opened[0] = intent;
                    return true;
                }
            }
            return false;
        });
        // Robolectric doesn't start activities by itself, so the next screen is built from the
        // recorded intent, keeping its extras.
        T next = Robolectric.buildActivity(screen, opened[0]).setup().get();
        System.out.println("== " + screen.getSimpleName());
        return next;
    }

    private static String toast() {
        String text = ShadowToast.getTextOfLatestToast();
        System.out.println("   toast: " + text);
        return text;
    }

    @Test
    public void walkEveryScreen() {
        Intent launcher = app().getPackageManager().getLaunchIntentForPackage("com.callaro");
        // Login is built with the package's launcher intent, as a user opening the app would reach
        // it.
        Login login = Robolectric.buildActivity(Login.class, launcher).setup().get();
        click(login.txtLoginForgotDetails);
        ForgotPassword forgot = follow(login, ForgotPassword.class);
        type(forgot.tietCurrentEmail, "ada@example.com");
        click(forgot.btnSubmit);
        // ProgressDialog is an AlertDialog subclass, so this waits until the latest alert is no
        // longer the progress dialog, meaning the result dialog has replaced it.
        until(() -> !(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog));
        System.out.println("   " + shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
        click(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE));

        // The same Login object is reused after the forgot-password detour, and its fields are
        // filled directly.
        type(login.tietLoginUsername, "ada");
        type(login.tietLoginPassword, "ada123");
        click(login.btnLoginSignIn);

        Dashboard dashboard = follow(login, Dashboard.class);
        // The all-jobs badge stays empty until the job answer is applied, so a non-empty badge
        // means the counts are in.
        until(() -> dashboard.txtDashboardAllBadge.getText().length() > 0);
        System.out.println("   " + dashboard.txtDashboardUserName.getText() + ": today " + dashboard.txtDashboardTodaysBadge.getText()
                + ", due " + dashboard.txtDashboardDueBadge.getText() + ", all " + dashboard.txtDashboardAllBadge.getText()
                + ", no progress " + dashboard.txtDashboardNoProgress.getText() + ", in progress "
                + dashboard.txtDashboardInProgress.getText() + ", completed " + dashboard.txtDashboardCompleted.getText());
        click(dashboard.rlDashboardTodaysJob);

        JobList jobList = follow(dashboard, JobList.class);
        // Only rows the RecyclerView has laid out have view holders, so the loop stops at the
        // first unbound position. Rows with a date view are headers; the others print their title,
        // priority and status.
        for (int i = 0; i < jobList.rvJobList.getAdapter().getItemCount() && jobList.rvJobList.findViewHolderForAdapterPosition(i) != null; i++) {
            View row = JobListTest.row(jobList, i);
            TextView date = row.findViewById(R.id.JobDateText);
            System.out.println("   " + (date != null ? date.getText() : "  " + JobListTest.text(row, R.id.txtJobTitle)
                    + " | " + JobListTest.text(row, R.id.txtJobPriority) + " | " + JobListTest.text(row, R.id.txtJobStatus)));
        }
        // Row 1 is the first job under the first date header.
        click(JobListTest.row(jobList, 1).findViewById(R.id.txtMoreDetails));

        JobDetail detail = follow(jobList, JobDetail.class);
        // The job content stays hidden until the detail answer arrives.
        until(() -> detail.jobContent.getVisibility() == View.VISIBLE);
        System.out.println("   " + detail.txtJobDetailTitle.getText() + ", " + detail.txtJobDetailStartDate.getText() + " to "
                + detail.txtJobDetailDueDate.getText() + ", " + detail.txtJobDetailPriority.getText() + ", "
                + detail.txtJobDetailRepeatJob.getText() + ", " + detail.spinner.getSelectedItem() + ", "
                + detail.layout_logs.getChildCount() + " log rows, " + detail.rvJobDetailComments.getAdapter().getItemCount() + " comments");
        int logRows = detail.layout_logs.getChildCount();
        // Choosing status item 1 sends a progress change, and a successful answer appends exactly
        // one log row.
        JobDetailTest.pick(detail.spinner, 1);
        until(() -> detail.layout_logs.getChildCount() == logRows + 1);
        toast();
        int commentCount = detail.rvJobDetailComments.getAdapter().getItemCount();
        type(detail.etNewEditComment, "On my way");
        click(detail.btnJobDetailSubmit);
        until(() -> detail.rvJobDetailComments.getAdapter().getItemCount() == commentCount + 1);
        System.out.println("   comments now " + (commentCount + 1));

        // Opened directly rather than followed, since no screen here starts it; it opens job 5
        // with a notification count of 1.
        Intent notified = new Intent(app(), JobDetailNotification.class).putExtra("jobID", "5").putExtra("notification_count", 1);
        JobDetailNotification notification = Robolectric.buildActivity(JobDetailNotification.class, notified).setup().get();
        System.out.println("== JobDetailNotification");
        until(() -> notification.jobContent.getVisibility() == View.VISIBLE);
        System.out.println("   " + notification.txtJobDetailTitle.getText() + ", " + notification.spinner.getSelectedItem());
        // The walk continues from the detail screen's drawer, not the notification screen's.
        detail.navView.getMenu().performIdentifierAction(R.id.nav_profile, 0);

        ProfileEdit profile = follow(detail, ProfileEdit.class);
        type(profile.txtEditMobile, "5550199");
        click(profile.btnEditSubmit);
        // A saved profile returns to Dashboard, and the stored user must carry the new mobile
        // number.
        Dashboard again = follow(profile, Dashboard.class);
        assertTrue(prefs().getString("user_data", "").contains("5550199"));
        toast();
        again.navigationView.getMenu().performIdentifierAction(R.id.change_password, 0);

        ChangePassword change = follow(again, ChangePassword.class);
        // A wrong old password comes first; the walk waits for the toast containing "does not
        // match".
        type(change.tietOldPassword, "wrong");
        type(change.tietNewPassword, "ada456");
        click(change.btnChangePassword);
        until(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).contains("does not match"));
        toast();
        type(change.tietOldPassword, "ada123");
        // The second attempt uses the right old password, and success leads back to Dashboard.
        type(change.tietNewPassword, "ada123");
        click(change.btnChangePassword);
        Dashboard last = follow(change, Dashboard.class);
        toast();

        last.navigationView.getMenu().performIdentifierAction(R.id.logout, 0);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
        follow(last, Login.class);
        // Logging out must clear every stored preference, the user and the job list alike.
        assertTrue(prefs().getAll().isEmpty());
    }
}
