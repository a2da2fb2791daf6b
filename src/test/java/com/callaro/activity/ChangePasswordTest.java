/*
 * Drives the change-password screen through its field checks and two server round trips. The first
 * two clicks stop before any request is sent. A refusing answer only toasts, while an accepting
 * answer toasts and opens Dashboard. The fields keep their typed values between clicks, so the
 * second request sends the same old and new passwords without retyping.
 */
package com.callaro.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import com.callaro.AppTest;

import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class ChangePasswordTest extends AppTest {

    @Test
    public void refusesEmptyFieldsThenSendsTheChangeAndShowsTheAnswer() throws Exception {
        storeUser();
        ChangePassword screen = Robolectric.buildActivity(ChangePassword.class).setup().get();
        click(screen.btnChangePassword);
        assertEquals("Please enter your old password", ShadowToast.getTextOfLatestToast());
        type(screen.tietOldPassword, "secret");
        click(screen.btnChangePassword);
        assertEquals("Please enter a new password", ShadowToast.getTextOfLatestToast());
        // Both empty-field checks run before anything goes to the network, so the server has still
        // counted no request.
        assertEquals(0, server.getRequestCount());

        reply(answer(false, "Old password does not match", "null"));
        type(screen.tietNewPassword, "better");
        click(screen.btnChangePassword);
        Map<String, String> form = request("ChangePassword");
        assertEquals("7", form.get("u_id"));
        assertEquals("secret", form.get("old_u_password"));
        assertEquals("better", form.get("new_u_password"));
        until(() -> "Old password does not match".equals(ShadowToast.getTextOfLatestToast()));
        // A refusal leaves the user on this screen: nothing is started, and the same fields can be
        // sent again.
        assertNull(shadowOf(screen).getNextStartedActivity());

        reply(answer(true, "Password changed", "null"));
        // Nothing is retyped here, so this request again carries "secret" and "better" for user 7.
        click(screen.btnChangePassword);
        request("ChangePassword");
        until(() -> "Password changed".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(Dashboard.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }
}
