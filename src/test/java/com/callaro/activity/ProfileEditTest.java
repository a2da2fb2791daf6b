/*
 * Drives the profile screen against the mock web service: form checks, the ProfilePage upload with
 * and without a photo, failed answers, and logout. Gallery picks resolve through a content
 * provider registered under the "media" authority. It answers the media store query with a
 * temporary file's path, so the screen reads real bytes from disk. Each test stores the user
 * first, and the screen fills its form from that user.
 */
package com.callaro.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Base64;

import com.callaro.AppTest;
import com.callaro.R;
import com.callaro.utils.Constant;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class ProfileEditTest extends AppTest {

    /**
     * The user must be stored before the build, because the form is filled during setup, as
     * showsTheStoredUser checks.
     */
    private ProfileEdit open() {
        storeUser();
        return Robolectric.buildActivity(ProfileEdit.class).setup().get();
    }

    @Test
    public void showsTheStoredUser() {
        ProfileEdit screen = open();
        assertEquals("Ada", screen.txtEditFirstName.getText().toString());
        assertEquals("Byron", screen.txtEditLastName.getText().toString());
        assertEquals("ada@example.com", screen.txtEmailAddress.getText().toString());
        assertEquals("5550100", screen.txtEditMobile.getText().toString());
    }

    @Test
    public void anEmptyFieldToastsInFormOrderAndSendsNothing() {
        ProfileEdit screen = open();
        // Clearing mobile and email together shows which field is checked first. Email is reported
        // before mobile, and later an empty first name is reported before both.
        type(screen.txtEditMobile, "");
        type(screen.txtEmailAddress, "");
        click(screen.btnEditSubmit);
        assertEquals("Please enter your email", ShadowToast.getTextOfLatestToast());
        type(screen.txtEmailAddress, "ada@example.com");
        click(screen.btnEditSubmit);
        assertEquals("Please enter your mobile number", ShadowToast.getTextOfLatestToast());
        type(screen.txtEditFirstName, "");
        type(screen.txtEditLastName, "");
        click(screen.btnEditSubmit);
        assertEquals("Please enter your first name", ShadowToast.getTextOfLatestToast());
        // Each blocked submit stopped before any call, so the server never saw a request.
        assertEquals(0, server.getRequestCount());
    }

    @Test
    public void submitSendsTheTrimmedFieldsAndStoresTheUpdatedUser() throws Exception {
        ProfileEdit screen = open();
        // The answer is queued before the click, because the fail-fast dispatcher would answer an
        // unqueued request with a 404 at once. Its result carries the new last name, which the
        // screen should store.
        reply(answer(true, "Profile updated", USER.replace("Byron", "King")));
        // The surrounding spaces check trimming: u_lname must arrive as "King".
        type(screen.txtEditLastName, " King ");
        click(screen.btnEditSubmit);

        Map<String, String> form = request("ProfilePage");
        assertEquals("7", form.get("u_id"));
        assertEquals("Ada", form.get("u_fname"));
        assertEquals("King", form.get("u_lname"));
        assertEquals("ada@example.com", form.get("u_email"));
        assertEquals("5550100", form.get("u_mobile"));
        // No photo was picked, so the form carries no u_photo field at all.
        assertNull(form.get("u_photo"));
        // The user is stored in Retrofit's callback on the main looper, so the test waits for it
        // rather than reading at once.
        until(() -> prefs().getString("user_data", "").contains("King"));
        assertEquals(Dashboard.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aGalleryPhotoIsShownAndSentBase64Encoded() throws Exception {
        File photo = File.createTempFile("photo", ".jpg");
        // Any bytes will do: the sent u_photo is compared with the Base64 of exactly these bytes.
        Files.write(photo.toPath(), "a photo's bytes".getBytes(StandardCharsets.UTF_8));
        // The field is static because Robolectric creates the provider instance itself; the path
        // is set before registration so the first query sees it.
        Gallery.path = photo.getAbsolutePath();
        // Registers Gallery under the "media" authority, so the content Uri returned below
        // resolves to it.
        Robolectric.setupContentProvider(Gallery.class, "media");

        ProfileEdit screen = open();
        click(screen.imgEditProfilePhoto);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.txt_gallery));
        Intent pick = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // Hands back image 1 as a gallery result. The screen then resolves its path through
        // Gallery's query and shows the file.
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://media/external/images/media/1")));
        assertTrue(screen.imgEditProfilePhoto.getDrawable() instanceof BitmapDrawable);

        reply(answer(true, "Profile updated", USER));
        type(screen.txtEditMobile, "5550100");
        click(screen.btnEditSubmit);
        // NO_WRAP, as UploadFileBase uses, so the expected value has no line breaks.
        assertEquals(Base64.encodeToString("a photo's bytes".getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP),
                request("ProfilePage").get("u_photo"));
    }

    @Test
    public void aCancelledCameraSendsNoPhoto() throws Exception {
        // Granting the camera permission first makes checkPermissionCamera pass, so choosing the
        // camera starts the capture intent.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        ProfileEdit screen = open();
        click(screen.imgEditProfilePhoto);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.txt_camera));
        Intent camera = shadowOf(screen).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // A cancelled capture returns no data; the next submit must then carry no u_photo.
        shadowOf(screen).receiveResult(camera, Activity.RESULT_CANCELED, null);

        reply(answer(true, "Profile updated", USER));
        type(screen.txtEditMobile, "5550100");
        click(screen.btnEditSubmit);
        assertNull(request("ProfilePage").get("u_photo"));
    }

    @Test
    public void aRefusedOrFailedUpdateClosesTheDialog() throws Exception {
        ProfileEdit screen = open();
        // A status of false with a null result is a refusal, and the progress dialog must still
        // close.
        reply(answer(false, "Email already taken", "null"));
        type(screen.txtEditMobile, "5550100");
        click(screen.btnEditSubmit);
        request("ProfilePage");
        until(() -> !Constant.progressDialog.isShowing());

        // With the server shut down, the next submit fails on the network. It must toast FAILED
        // and close the dialog while the screen stays open.
        server.shutdown();
        click(screen.btnEditSubmit);
        until(() -> FAILED.equals(ShadowToast.getTextOfLatestToast()) && !Constant.progressDialog.isShowing());
        assertFalse(screen.isFinishing());
    }

    @Test
    public void logoutClosesItsDialogBeforeOpeningLogin() throws Exception {
        ProfileEdit screen = open();
        // Logging out from the drawer first shows a confirmation dialog; the Logout request goes
        // out only after its positive button.
        screen.navigationView.getMenu().performIdentifierAction(R.id.logout, 0);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        reply(answer(true, "Logged out", "null"));
        click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
        request("Logout");
        // The screen finishes and opens Login once the answer arrives, and by then the progress
        // dialog must be dismissed.
        until(screen::isFinishing);
        assertEquals(Login.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertFalse(Constant.progressDialog.isShowing());
    }

    /** The media store as the gallery's content Uri reaches it: one image and its file path. */
    public static class Gallery extends ContentProvider {
        /**
         * Static, because Robolectric constructs the provider and the test cannot hand it the
         * path.
         */
        static String path;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // Whatever projection is asked for, the cursor has one row whose DATA column holds the
            // path; Common.getPath reads that column from the first row.
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA});
            cursor.addRow(new Object[]{path});
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return "image/jpeg";
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }
}
