/*
 * Tests the forgot-password screen: field errors that block sending, a success answer shown in a
 * dialog whose OK closes the screen, a failure answer shown as a toast, a server error, and
 * closing the screen mid-request. The screen is always reached from Login's forgot link, using the
 * intent Login started, so it gets whatever extras Login puts on it. A progress dialog shown
 * during the request is the shared one held in Constant.
 */
package com.callaro.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;

import com.callaro.AppTest;
import com.callaro.utils.Constant;

import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

public class ForgotPasswordTest extends AppTest {

    /** Opened as Login opens it, from "Forgot password?". */
    private ForgotPassword open() {
        return controller().get();
    }

    /**
     * Returns the controller rather than the activity, so a test can drive the lifecycle itself.
     * The last test does this to destroy the screen while a request is still pending.
     */
    private ActivityController<ForgotPassword> controller() {
        Login login = Robolectric.buildActivity(Login.class).setup().get();
        click(login.txtLoginForgotDetails);
        return Robolectric.buildActivity(ForgotPassword.class, shadowOf(login).getNextStartedActivity()).setup();
    }

    @Test
    public void emptyOrMalformedEmailsSetTheFieldErrorAndSendNothing() {
        ForgotPassword screen = open();
        click(screen.btnSubmit);
        assertEquals("Please enter your email", screen.tietCurrentEmail.getError().toString());
        // This address has an at sign but no dotted domain, and the screen rejects it with its own
        // error.
        type(screen.tietCurrentEmail, "ada@example");
        click(screen.btnSubmit);
        assertEquals("Please enter a valid email", screen.tietCurrentEmail.getError().toString());
        assertEquals(0, server.getRequestCount());
    }

    @Test
    public void aKnownEmailShowsTheMessageAndOkClosesTheScreen() throws Exception {
        ForgotPassword screen = open();
        reply(answer(true, "A new password was sent to ada@example.com", "null"));
        type(screen.tietCurrentEmail, "ada@example.com");
        click(screen.btnSubmit);
        assertEquals("ada@example.com", request("ForgetPwd").get("u_email"));
        // While the request runs, the latest alert dialog is the progress dialog. Once a different
        // dialog has replaced it, the answer's message is on screen.
        until(() -> !(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("A new password was sent to ada@example.com", shadowOf(dialog).getMessage().toString());
        click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void anUnknownEmailToastsTheMessage() throws Exception {
        ForgotPassword screen = open();
        reply(answer(false, "No user has this email", "null"));
        type(screen.tietCurrentEmail, "nobody@example.com");
        click(screen.btnSubmit);
        request("ForgetPwd");
        until(() -> "No user has this email".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void aServerErrorClosesTheDialog() throws Exception {
        ForgotPassword screen = open();
        // This is a 500 with an empty body. The only check is that the shared progress dialog ends
        // up dismissed.
        reply(500, "");
        type(screen.tietCurrentEmail, "ada@example.com");
        click(screen.btnSubmit);
        request("ForgetPwd");
        until(() -> !Constant.progressDialog.isShowing());
    }

    @Test
    public void closingTheScreenDropsThePendingRequestAndItsDialog() throws Exception {
        ActivityController<ForgotPassword> controller = controller();
        ForgotPassword screen = controller.get();
        // The 300 ms header delay keeps the answer from arriving before the screen is destroyed
        // below.
        server.enqueue(new MockResponse().setHeadersDelay(300, TimeUnit.MILLISECONDS)
                .setBody(answer(true, "A new password was sent to ada@example.com", "null")));
        type(screen.tietCurrentEmail, "ada@example.com");
        click(screen.btnSubmit);
        request("ForgetPwd");
        AlertDialog loading = ShadowAlertDialog.getLatestAlertDialog();
        // Destroying the screen must dismiss the loading dialog at once, without waiting for the
        // answer.
        controller.pause().stop().destroy();
        assertFalse(loading.isShowing());
        // Sleeping past the 300 ms delay and then idling gives the late answer every chance to
        // arrive. Had it been handled, a new dialog would have been shown, so the latest dialog
        // must still be the loading one.
        Thread.sleep(500);
        idle();
        assertSame(loading, ShadowAlertDialog.getLatestAlertDialog());
    }
}
