package com.callaro.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Base64;
import android.widget.ImageView;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

import me.leolin.shortcutbadger.ShortcutBadger;

public class Common {

    private static final int REQUEST_CAMERA_PERMISSION = 100;

    /**
     * Turns a server date, yyyy-MM-dd, into dd-MM-yyyy; text that is not such a date comes back
     * unchanged.
     */
    public static String getStandardFormattedDateReversed(String date) {
        try {
            SimpleDateFormat server = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
            return new SimpleDateFormat("dd-MM-yyyy", Locale.US).format(server.parse(date));
        } catch (ParseException e) {
            return date;
        }
    }

    /**
     * Shows count on the launcher icon's badge; zero removes the badge.
     */
    public static void setBadge(Context context, int count) {
        ShortcutBadger.applyCount(context, count);
    }

    public static boolean checkPermissionCamera(Activity activity) {
        return ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;
    }

    public static void requestPermissionCamera(Activity activity) {
        ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.CAMERA}, REQUEST_CAMERA_PERMISSION);
    }

    /**
     * The file path of a gallery image, read from the media store's DATA column of its content
     * Uri.
     */
    public static String getPath(Uri uri, Context context) {
        String[] projection = {MediaStore.Images.Media.DATA};
        Cursor cursor = context.getContentResolver().query(uri, projection, null, null, null);
        if (cursor == null) {
            return uri.getPath();
        }
        try {
            cursor.moveToFirst();
            return cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
        } finally {
            cursor.close();
        }
    }

    /**
     * Shows the image file at path (a camera shot) or, when path is empty, at the path that uri
     * holds (a gallery pick) in imageView, and returns the file Base64-encoded for upload.
     */
    public static String UploadFileBase(String path, Uri uri, Context context, ImageView imageView) {
        String file = TextUtils.isEmpty(path) ? uri.getPath() : path;
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (InputStream in = new FileInputStream(file)) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) != -1; ) {
                bytes.write(buffer, 0, n);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        byte[] image = bytes.toByteArray();
        imageView.setImageBitmap(BitmapFactory.decodeByteArray(image, 0, image.length));
        return Base64.encodeToString(image, Base64.NO_WRAP);
    }
}
