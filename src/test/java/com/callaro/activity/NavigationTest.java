/*
 * Checks drawer and back navigation across screens. Each test stores the logged-in user and a job
 * list in the preferences, opens a screen, triggers a menu item or a back press, then reads which
 * activity Robolectric recorded as started next.
 */
package com.callaro.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.NavigationView;

import com.callaro.AppTest;
import com.callaro.R;

import org.junit.Test;
import org.robolectric.Robolectric;

public class NavigationTest extends AppTest {

    /**
     * Every screen gets the same extras, job 22 and the caller name JobDetail, so one helper can
     * open all of them; setup() runs the lifecycle through to a resumed activity.
     */
    private static Activity open(Class<? extends Activity> screen) {
        Intent intent = new Intent(app(), screen).putExtra("jobID", "22").putExtra("ActivityName", "JobDetail");
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /**
     * Null when the screen started nothing, so a test can expect null for an item that leads to
     * the screen already shown.
     */
    private static String next(Activity activity) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        return intent == null ? null : intent.getComponent().getClassName();
    }

    @Test
    public void drawerItemsOpenDashboardProfileAndChangePassword() {
        storeUser();
        prefs().edit().putString("job_list_data", JOBS).commit();
        int[] items = {R.id.dashboard, R.id.nav_profile, R.id.change_password};
        Class<?>[] targets = {Dashboard.class, ProfileEdit.class, ChangePassword.class};
        Class<?>[] screens = {Dashboard.class, JobList.class, JobDetail.class, JobDetailNotification.class, ProfileEdit.class};
        for (Class<?> screen : screens) {
            for (int i = 0; i < items.length; i++) {
                // A fresh activity for each item, so an intent recorded by an earlier click can't
                // be read as this one's.
                Activity activity = open(screen.asSubclass(Activity.class));
                NavigationView drawer = activity.findViewById(R.id.nav_view);
                drawer.getMenu().performIdentifierAction(items[i], 0);
                // An item that points at the screen itself must start nothing; for example,
                // Dashboard's own dashboard item gives null.
                String expected = targets[i] == screen ? null : targets[i].getName();
                assertEquals(screen.getSimpleName() + " item " + i, expected, next(activity));
            }
        }
    }

    @Test
    public void backFromJobListProfileAndChangePasswordOpensDashboard() {
        storeUser();
        prefs().edit().putString("job_list_data", JOBS).commit();
        for (Class<? extends Activity> screen : java.util.Arrays.asList(JobList.class, ProfileEdit.class, ChangePassword.class)) {
            Activity activity = open(screen);
            activity.onBackPressed();
            assertEquals(screen.getSimpleName(), Dashboard.class.getName(), next(activity));
        }
    }
}
