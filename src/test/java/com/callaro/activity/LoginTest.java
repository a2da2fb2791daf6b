/*
 * Covers Login as the launcher screen: its empty-field checks, a sign-in that stores the user and
 * opens Dashboard, server refusals and failures, and the method tracing tied to the screen's life.
 * Sign-in sends the trimmed username, the password and the device token stored under "regId" in
 * the "ah_firebase" preferences. Every failure path must close the shared progress dialog and
 * leave the screen open.
 */
package com.callaro.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;

import com.callaro.AppTest;
import com.callaro.app.MyApplication;
import com.callaro.utils.Constant;

import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class LoginTest extends AppTest {

    private Login launch() {
        // Going through the package's launch intent also checks that the manifest makes Login the
        // launcher activity.
        Intent launcher = app().getPackageManager().getLaunchIntentForPackage("com.callaro");
        assertEquals(Login.class.getName(), launcher.getComponent().getClassName());
        return Robolectric.buildActivity(Login.class, launcher).setup().get();
    }

    @Test
    public void launcherOpensLogin() {
        Login login = launch();
        assertTrue(app() instanceof MyApplication);
        assertEquals("Sign in", login.btnLoginSignIn.getText().toString());
    }

    @Test
    public void anEmptyUsernameOrPasswordToastsAndSendsNothing() {
        Login login = launch();
        click(login.btnLoginSignIn);
        assertEquals("Please enter your username", ShadowToast.getTextOfLatestToast());
        type(login.tietLoginUsername, "ada");
        click(login.btnLoginSignIn);
        assertEquals("Please enter your password", ShadowToast.getTextOfLatestToast());
        assertEquals(0, server.getRequestCount());
    }

    @Test
    public void signInStoresTheUserAndOpensDashboard() throws Exception {
        // The token is seeded before launch so the sign-in request can send it as u_token.
        app().getSharedPreferences("ah_firebase", 0).edit().putString("regId", "device-1").commit();
        Login login = launch();
        reply(answer(true, "Login successful", USER));
        // The surrounding spaces are trimmed, so u_username arrives as "ada".
        type(login.tietLoginUsername, " ada ");
        type(login.tietLoginPassword, "secret");
        click(login.btnLoginSignIn);

        Map<String, String> form = request("Login");
        assertEquals("ada", form.get("u_username"));
        assertEquals("secret", form.get("u_password"));
        assertEquals("device-1", form.get("u_token"));
        // Once Login finishes, the login flag, the email and the full user JSON are already in the
        // preferences.
        until(login::isFinishing);
        assertEquals(Dashboard.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        assertTrue(prefs().getBoolean("islogin", false));
        assertEquals("ada@example.com", prefs().getString("user_email", null));
        assertTrue(prefs().getString("user_data", "").contains("\"u_id\":\"7\""));
    }

    @Test
    public void notFoundShowsTheServersMessage() throws Exception {
        Login login = launch();
        // This 404 still carries a JSON body, and its message is what gets toasted.
        reply(404, answer(false, "Invalid username or password", "null"));
        type(login.tietLoginUsername, "ada");
        type(login.tietLoginPassword, "wrong");
        click(login.btnLoginSignIn);

        request("Login");
        until(() -> "Invalid username or password".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void aRefusalAnUnknownCodeOrNoAnswerClosesTheDialogAndSaysWhy() throws Exception {
        Login login = launch();
        type(login.tietLoginUsername, "ada");
        type(login.tietLoginPassword, "secret");
        // Two answers serve three clicks: a refusal, a 500, and then no server at all. The
        // expected toasts are the refusal's message once and the generic failure text twice.
        reply(answer(false, "Account locked", "null"));
        reply(500, "");
        String[] toasts = {"Account locked", FAILED, FAILED};
        for (int i = 0; i < toasts.length; i++) {
            if (i == 2) {
                server.shutdown();
            }
            // Resetting the toasts makes each wait see this click's toast, not an equal one left
            // by the previous click.
            ShadowToast.reset();
            String toast = toasts[i];
            click(login.btnLoginSignIn);
            until(() -> toast.equals(ShadowToast.getTextOfLatestToast()) && !Constant.progressDialog.isShowing());
        }
        // The third click never reached the shut-down server, so only two requests were counted.
        assertEquals(2, server.getRequestCount());
        assertFalse(login.isFinishing());
    }

    @Test
    public void methodTracingStopsWithTheScreen() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Each setup().destroy() runs a full lifecycle, so the second Login starts only after the
        // first has been destroyed.
        Robolectric.buildActivity(Login.class).setup().destroy();
        // A second Login, as after a logout, starts tracing again, which fails while the first
        // one's still runs.
        Robolectric.buildActivity(Login.class).setup().destroy();
    }
}
