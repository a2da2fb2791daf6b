/*
 * Covers the job screen for job 22: how it shows the job, its log and its comments; how a spinner
 * status pick is sent, logged and handed back to JobList; and how comments are added, edited and
 * deleted. open() stores the user, answers JobById and waits for the content to show, so each test
 * starts from a loaded screen with one request already counted. Answers queued by a test are used
 * in the order its requests go out, such as ChangeProgress before a reloading JobById. The static
 * helpers are shared with the notification variant's test.
 */
package com.callaro.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.callaro.AppTest;
import com.callaro.R;
import com.callaro.utils.Constant;

import java.time.Duration;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class JobDetailTest extends AppTest {

    /** Opens job 22 the way JobList's "More details" does, and answers its JobById. */
    private JobDetail open() throws InterruptedException {
        storeUser();
        // The extras copy what JobList's More details sends. Position 3 is the row that JobList
        // later updates from the result.
        Intent intent = new Intent(app(), JobDetail.class)
                .putExtra("jobID", "22").putExtra("ActivityName", "JobDetail").putExtra("position", 3);
        reply(answer(true, "", JOB_22));
        JobDetail detail = Robolectric.buildActivity(JobDetail.class, intent).setup().get();
        assertEquals("22", request("JobById").get("job_details_id"));
        // The content becomes visible only after the JobById answer is shown, so every field is
        // readable once this wait ends.
        until(() -> detail.jobContent.getVisibility() == View.VISIBLE);
        return detail;
    }

    /**
     * Log entries are child views of the layout in arrival order, so index 2 is the third entry.
     */
    static String logStatus(LinearLayout logs, int index) {
        return ((TextView) logs.getChildAt(index).findViewById(R.id.txt_log_status)).getText().toString();
    }

    /**
     * Works only for a position that is laid out. Otherwise findViewHolderForAdapterPosition
     * returns null and this throws.
     */
    static View comment(RecyclerView comments, int position) {
        return comments.findViewHolderForAdapterPosition(position).itemView;
    }

    /** A user's pick on the spinner: a touch, then the selection. */
    static void pick(Spinner spinner, int position) {
        // The down event comes before the selection, as in a real pick. setSelection only queues
        // the selection callback, and idle runs it.
        long now = SystemClock.uptimeMillis();
        spinner.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 0, 0, 0));
        spinner.setSelection(position);
        idle();
    }

    @Test
    public void showsTheJobItsLogAndItsComments() throws Exception {
        JobDetail detail = open();
        assertEquals("Paint the gate", detail.txtJobDetailTitle.getText().toString());
        // This screen shows dates day-first, while the notification variant shows the same start
        // date year-first.
        assertEquals("17-12-2026 09:00", detail.txtJobDetailStartDate.getText().toString());
        assertEquals("18-12-2026 17:00", detail.txtJobDetailDueDate.getText().toString());
        assertEquals("Low", detail.txtJobDetailPriority.getText().toString());
        assertEquals("Weekly", detail.txtJobDetailRepeatJob.getText().toString());
        assertEquals("Two coats", detail.etJobDetailDescription.getText().toString());
        assertEquals("In Progress", detail.spinner.getSelectedItem().toString());
        assertEquals(2, detail.layout_logs.getChildCount());
        assertEquals("Created", logStatus(detail.layout_logs, 0));
        assertEquals("17/12/2026 02:05 PM", ((TextView) detail.layout_logs.getChildAt(1).findViewById(R.id.txt_log_date)).getText().toString());
        assertEquals(2, detail.rvJobDetailComments.getAdapter().getItemCount());
        assertEquals("Bo Lee", ((TextView) comment(detail.rvJobDetailComments, 1).findViewById(R.id.txtCommentCommenterName)).getText().toString());
    }

    @Test
    public void aStatusPickIsSentLoggedAndHandedBackToTheList() throws Exception {
        JobList jobList = JobListTest.open(JOBS);
        click(JobListTest.row(jobList, 3).findViewById(R.id.txtMoreDetails));
        // The intent is taken now so it can later be passed to receiveResult, as if JobList had
        // started JobDetail for a result with it.
        Intent opened = shadowOf(jobList).getNextStartedActivity();

        JobDetail detail = open();
        reply(answer(true, "Changed", "{\"date\":\"2026-12-17 15:30:00\"}"));
        // Position 2 is Completed and is sent as status "3", since status is position plus one: 0
        // gives "1" and 3 gives "4".
        pick(detail.spinner, 2);
        Map<String, String> form = request("ChangeProgress");
        assertEquals("7", form.get("u_id"));
        assertEquals("22", form.get("job_details_id"));
        assertEquals("3", form.get("job_progress_status"));
        // A successful change appends a third log entry after the two that came with JobById.
        until(() -> detail.layout_logs.getChildCount() == 3);
        assertEquals("Completed", logStatus(detail.layout_logs, 2));

        detail.onBackPressed();
        Intent result = shadowOf(detail).getResultIntent();
        assertEquals("Completed", result.getStringExtra("task_status"));
        shadowOf(jobList).receiveResult(opened, shadowOf(detail).getResultCode(), result);
        // idleFor moves the main looper's clock forward 500 ms, so anything JobList posts with a
        // delay up to that has run before the row is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals("Completed", JobListTest.text(JobListTest.row(jobList, 3), R.id.txtJobStatus));
    }

    @Test
    public void aRefusedStatusChangeReloadsTheSavedStatus() throws Exception {
        JobDetail detail = open();
        // Two answers are queued: the refusal for ChangeProgress, then a fresh job for the JobById
        // request the refusal triggers.
        reply(answer(false, "Not allowed", "null"));
        reply(answer(true, "", JOB_22));
        pick(detail.spinner, 2);
        assertEquals("3", request("ChangeProgress").get("job_progress_status"));
        request("JobById");
        // The reload restores the saved In Progress status, so back returns that status rather
        // than the refused Completed.
        until(() -> "In Progress".equals(detail.spinner.getSelectedItem().toString()));
        detail.onBackPressed();
        assertEquals("In Progress", shadowOf(detail).getResultIntent().getStringExtra("task_status"));
    }

    @Test
    public void aRequestThatFailsClosesTheDialogAndSaysSo() throws Exception {
        JobDetail detail = open();
        // With the server shut down, the comment request fails outright. The toast is then the
        // failure text, and the shared progress dialog must close.
        server.shutdown();
        type(detail.etNewEditComment, "On my way");
        click(detail.btnJobDetailSubmit);
        until(() -> FAILED.equals(ShadowToast.getTextOfLatestToast()) && !Constant.progressDialog.isShowing());
    }

    @Test
    public void notCompletedAsksForAComment() throws Exception {
        JobDetail detail = open();
        // Position 3 is the not-completed status. Picking it sends nothing by itself but shows the
        // comment field, so the count stays at the one JobById.
        pick(detail.spinner, 3);
        assertEquals(View.VISIBLE, detail.llJobDetailnotrogressStatus.getVisibility());
        click(detail.btnJobDetailSubmit1);
        assertEquals("Please enter comment", ShadowToast.getTextOfLatestToast());
        assertEquals(1, server.getRequestCount());

        reply(answer(true, "Changed", "{\"date\":\"2026-12-17 15:30:00\"}"));
        type(detail.edtProgress, "Rain");
        // Status "4" and the typed comment go in one ChangeProgress request. Once it succeeds, the
        // comment field is hidden again.
        click(detail.btnJobDetailSubmit1);
        Map<String, String> form = request("ChangeProgress");
        assertEquals("4", form.get("job_progress_status"));
        assertEquals("Rain", form.get("jp_comment"));
        until(() -> detail.layout_logs.getChildCount() == 3);
        assertEquals(View.GONE, detail.llJobDetailnotrogressStatus.getVisibility());
    }

    @Test
    public void addingACommentSendsItAndReloadsTheJob() throws Exception {
        JobDetail detail = open();
        reply(answer(true, "Added", "null"));
        // The reload answer puts the new comment first in the list, so the adapter grows from two
        // items to three.
        reply(answer(true, "", JOB_22.replace("\"comments\":[", "\"comments\":[" + comment("7", "On my way", "Ada Byron", "7") + ",")));
        type(detail.etNewEditComment, " On my way ");
        click(detail.btnJobDetailSubmit);

        Map<String, String> form = request("AddComment");
        assertEquals("7", form.get("u_id"));
        assertEquals("On my way", form.get("comment_data"));
        assertEquals("22", form.get("job_details_id"));
        assertEquals("22", request("JobById").get("job_details_id"));
        until(() -> detail.rvJobDetailComments.getAdapter().getItemCount() == 3);
    }

    @Test
    public void onlyOwnCommentsCanBeEditedAndAnEditIsSent() throws Exception {
        JobDetail detail = open();
        // Comment 0 belongs to the stored user and comment 1 to someone else. Only the user's own
        // comment shows the edit and delete icons.
        View own = comment(detail.rvJobDetailComments, 0);
        View other = comment(detail.rvJobDetailComments, 1);
        assertEquals(View.VISIBLE, own.findViewById(R.id.imgCommentEdit).getVisibility());
        assertEquals(View.VISIBLE, own.findViewById(R.id.imgCommentDelete).getVisibility());
        assertEquals(View.GONE, other.findViewById(R.id.imgCommentEdit).getVisibility());
        assertEquals(View.GONE, other.findViewById(R.id.imgCommentDelete).getVisibility());

        // Editing loads the comment's text into the shared input and shows the edit button. The
        // request then carries the comment's id, 5, not the job id.
        click(own.findViewById(R.id.imgCommentEdit));
        assertEquals("Bought paint", detail.etNewEditComment.getText().toString());
        assertEquals(View.VISIBLE, detail.btnJobDetailEdit.getVisibility());
        reply(answer(true, "Edited", "null"));
        type(detail.etNewEditComment, "Bought two tins");
        click(detail.btnJobDetailEdit);

        Map<String, String> form = request("EditComment");
        assertEquals("7", form.get("u_id"));
        assertEquals("Bought two tins", form.get("comment_data"));
        assertEquals("5", form.get("comm_id"));
        // After the edit succeeds, the edit button hides and the input is cleared.
        until(() -> detail.btnJobDetailEdit.getVisibility() == View.GONE);
        assertEquals("", detail.etNewEditComment.getText().toString());
    }

    @Test
    public void deleteAsksAndSendsOnlyOnYes() throws Exception {
        JobDetail detail = open();
        View own = comment(detail.rvJobDetailComments, 0);
        click(own.findViewById(R.id.imgCommentDelete));
        // Cancelling sends nothing, so the count stays at the one JobById.
        click(((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.NEGATIVE));
        assertEquals(1, server.getRequestCount());

        reply(answer(true, "Deleted", "null"));
        // The reload answer is job 22 with its first comment removed, so one comment remains.
        reply(answer(true, "", JOB_22.replace(comment("5", "Bought paint", "Ada Byron", "7") + ",", "")));
        click(own.findViewById(R.id.imgCommentDelete));
        click(((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE));
        assertEquals("5", request("DeleteComment").get("comm_id"));
        request("JobById");
        until(() -> detail.rvJobDetailComments.getAdapter().getItemCount() == 1);
    }
}
