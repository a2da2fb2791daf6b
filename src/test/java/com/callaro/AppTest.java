package com.callaro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;


import com.callaro.utils.Constant;
import com.squareup.picasso.Downloader;
import com.squareup.picasso.Picasso;

import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.QueueDispatcher;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Runs the app in Robolectric against a MockWebServer that stands in for the web service: the
 * app's own Retrofit interface is pointed at it, and each test queues the answers it needs.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    /** The user as Login stores it under "user_data". */
    protected static final String USER = "{\"u_id\":\"7\",\"u_photo\":\"ada.png\",\"u_fname\":\"Ada\","
            + "\"u_lname\":\"Byron\",\"u_username\":\"ada\",\"u_email\":\"ada@example.com\",\"u_mobile\":\"5550100\"}";

    /** Four jobs as Jobs lists them, sorted by date: one yesterday, two today, one tomorrow. */
    protected static final String JOBS = "["
            + job("21", "2026-12-16", "1", "Check the pump", "High") + ","
            + job("22", "2026-12-17", "2", "Paint the gate", "Low") + ","
            + job("23", "2026-12-17", "3", "Order cables", "Medium") + ","
            + job("24", "2026-12-18", "4", "Mow the lawn", "High") + "]";

    /** Job 22 as JobById answers: in progress, weekly, low; a comment of the user's and one of another's. */
    protected static final String JOB_22 = "{\"job_details_id\":\"22\",\"job_id\":\"22\",\"job_detail_date\":\"2026-12-17\","
            + "\"job_detail_progress_status\":\"2\",\"job_title\":\"Paint the gate\",\"job_description\":\"<b>Two</b> coats\","
            + "\"u_id\":\"7\",\"job_start_date\":\"2026-12-17\",\"job_start_time\":\"09:00\",\"job_due_date\":\"2026-12-18\","
            + "\"job_due_time\":\"17:00\",\"job_priority\":\"Low\",\"job_repeat\":\"W\",\"job_status\":\"In Progress\","
            + "\"comments\":[" + comment("5", "Bought paint", "Ada Byron", "7") + "," + comment("6", "Looks good", "Bo Lee", "8") + "],"
            + "\"job_log\":[{\"jp_progress_status\":\"5\",\"jp_comment\":\"\",\"jp_created_date\":\"2026-12-15 08:00:00\"},"
            + "{\"jp_progress_status\":\"2\",\"jp_comment\":\"Started\",\"jp_created_date\":\"2026-12-17 14:05:00\"}]}";

    /** What a screen toasts when a request fails or its answer can't be used. */
    protected static final String FAILED = "The request failed. Please try again.";

    protected MockWebServer server;
    private static boolean picassoSet;

    @Before
    public void startServer() throws IOException {
        server = new MockWebServer();
        // A request with no answer queued gets a 404 at once instead of waiting.
        QueueDispatcher dispatcher = new QueueDispatcher();
        dispatcher.setFailFast(true);
        server.setDispatcher(dispatcher);
        server.start();
        Constant.callaRoRetrofitInterface = Constant.createRetrofitInterface(server.url("/").toString());
        offlinePhotos();
    }

    /** No image host is reachable here: every photo load fails at once, offline. */
    protected static void offlinePhotos() {
        if (!picassoSet) {
            Picasso.setSingletonInstance(new Picasso.Builder(app()).downloader(new Downloader() {
                @Override
                public Response load(Uri uri, int networkPolicy) throws IOException {
                    throw new IOException("offline");
                }

                @Override
                public void shutdown() {
                }
            }).build());
            picassoSet = true;
        }
    }

    @After
    public void stopServer() throws IOException {
        server.shutdown();
    }

    protected static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    protected static SharedPreferences prefs() {
        return app().getSharedPreferences("callaro", Context.MODE_PRIVATE);
    }

    protected static void storeUser() {
        prefs().edit().putString("user_data", USER).putBoolean("islogin", true).commit();
    }

    protected static String job(String id, String date, String status, String title, String priority) {
        return "{\"job_details_id\":\"" + id + "\",\"job_id\":\"" + id + "\",\"job_detail_date\":\"" + date
                + "\",\"job_detail_progress_status\":\"" + status + "\",\"job_title\":\"" + title
                + "\",\"job_priority\":\"" + priority + "\"}";
    }

    protected static String comment(String id, String text, String name, String by) {
        return "{\"comm_id\":\"" + id + "\",\"comm_des\":\"" + text + "\",\"photo\":\"p.png\",\"name\":\"" + name
                + "\",\"comm_created_date\":\"2026-12-17 10:00:00\",\"comm_created_by\":\"" + by + "\"}";
    }

    /** The service's envelope, {"data":{"status":…,"message":…,"result":…}}. */
    protected static String answer(boolean status, String message, String result) {
        return "{\"data\":{\"status\":" + status + ",\"message\":\"" + message + "\",\"result\":" + result + "}}";
    }

    protected void reply(String body) {
        reply(200, body);
    }

    protected void reply(int code, String body) {
        server.enqueue(new MockResponse().setResponseCode(code).setBody(body));
    }

    /**
     * The next request the app sent: checks its path and returns its form fields. The main looper
     * runs meanwhile, so a request sent from an earlier answer's callback arrives too.
     */
    protected Map<String, String> request(String endpoint) throws InterruptedException {
        RecordedRequest request = null;
        for (int i = 0; i < 250 && request == null; i++) {
            idle();
            request = server.takeRequest(20, TimeUnit.MILLISECONDS);
        }
        assertNotNull("no request for " + endpoint, request);
        assertEquals("/admin/WebserviceCtrl/" + endpoint, request.getPath());
        Map<String, String> fields = new HashMap<>();
        for (String pair : request.getBody().readUtf8().split("&")) {
            String[] kv = pair.split("=", 2);
            if (kv.length == 2) {
                fields.put(decode(kv[0]), decode(kv[1]));
            }
        }
        return fields;
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, StandardCharsets.UTF_8.name());
        } catch (java.io.UnsupportedEncodingException e) {
            throw new AssertionError(e);
        }
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds; Retrofit posts its callbacks there. */
    protected static void until(BooleanSupplier condition) {
        for (int i = 0; i < 250; i++) {
            idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        fail("condition not met in time");
    }

    /** Types as a user would: focus the field (Robolectric's activity keeps its own focus), then enter the text. */
    protected static void type(EditText field, String text) {
        field.requestFocus();
        Context context = field.getContext();
        while (!(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        shadowOf((Activity) context).setCurrentFocus(field);
        field.setText(text);
    }

    protected static void click(View view) {
        view.performClick();
        idle();
    }
}
