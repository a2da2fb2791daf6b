/*
 * Lets a signed-in user edit their name, email, mobile number and photo. initUI reads the stored
 * user record from preferences and fills both the form and the drawer header. Tapping the photo
 * opens a camera or gallery chooser, and onActivityResult turns the chosen image into a Base64
 * string. Submit checks the four fields and enqueues a profile request; logout enqueues its own
 * request. This activity is the Retrofit callback for both, and onResponse tells them apart by
 * comparing the returned Call with editprofileCall and LogoutCall, while the shared
 * Constant.progressDialog spans each request.
 */
package com.callaro.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.design.widget.NavigationView;
import android.support.design.widget.TextInputEditText;
import android.support.v4.content.FileProvider;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.callaro.R;
import com.callaro.network.Logout.LogoutData;
import com.callaro.network.dashboard.DashboardResponse;
import com.callaro.network.login.LoginResponse;
import com.callaro.network.login.Result;
import com.callaro.utils.Common;
import com.callaro.utils.Constant;
import com.callaro.utils.Utilities;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

/**
 * One callback object serves both requests, so the raw Call and Callback types are used and each
 * response body is cast to the type its request returns.
 */
public class ProfileEdit extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener, retrofit2.Callback {
    /**
     * Private preferences holding the serialized user record under user_data; it is rewritten
     * after a profile update and cleared on logout.
     */
    private SharedPreferences preferences;
    /**
     * Set by initUI; its id is sent with both the profile and logout requests, so it must exist
     * before either can run.
     */
    private Result loginResult;

    /**
     * These fields are filled by ButterKnife.bind in onCreate, and they stay null before that
     * call.
     */
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.drawer_layout)
    DrawerLayout drawer;
    @BindView(R.id.nav_view)
    NavigationView navigationView;
    @BindView(R.id.imgEditProfilePhoto)
    ImageView imgEditProfilePhoto;
    @BindView(R.id.txtEditFirstName)
    TextInputEditText txtEditFirstName;
    @BindView(R.id.txtEditLastName)
    TextInputEditText txtEditLastName;
    @BindView(R.id.txtEditEmailId)
    TextInputEditText txtEmailAddress;
    @BindView(R.id.txtEditMobile)
    TextInputEditText txtEditMobile;
    @BindView(R.id.btnEditSubmit)
    AppCompatButton btnEditSubmit;
    Dialog GalleryCameraDialog;

    /**
     * Request codes that onActivityResult matches to tell a camera result from a gallery result,
     * so the two values must differ.
     */
    public static int REQUEST_CAMERA = 1, REQUEST_GALLERY = 0;
    /**
     * encodedPhoto holds the Base64-encoded photo sent on submit and stays null until a photo is picked.
     * mCurrentPhotoPath is set by createImageFile and stays empty until the camera is used.
     */
    String encodedPhoto,mCurrentPhotoPath = "";
    /**
     * Holds the FileProvider content URI for the camera output, or the gallery image's resolved
     * path wrapped in a Uri after a pick.
     */
    Uri mCapturedImageURI;
    /**
     * Kept so that onResponse can tell a profile reply from a logout reply by comparing Calls.
     */
    private Call editprofileCall;
    JSONArray ImageArray = new JSONArray();
    private DashboardResponse dashboardData;
    /**
     * Push registration id read from a separate preferences file; it is sent on logout and is null
     * if none was stored.
     */
    String token;
    private Call LogoutCall;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_profile);
        // Binding must follow setContentView because the annotated views are looked up in the
        // inflated layout.
        ButterKnife.bind(ProfileEdit.this);
        // Must be read before initUI, which parses the stored user record from these preferences.
        preferences = getSharedPreferences("callaro", MODE_PRIVATE);

        setSupportActionBar(toolbar);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.setDrawerListener(toggle);
        toggle.syncState();
        navigationView.setNavigationItemSelectedListener(this);

        // initUI needs both the bound views and the preferences, so it runs only after both are
        // ready.
        initUI();
        token = getApplicationContext().getSharedPreferences("ah_firebase", MODE_PRIVATE).getString("regId", null);


    }

    private void initUI() {
        // An empty default makes Gson return null, so this screen assumes a user record was stored
        // at login.
        String userData = preferences.getString("user_data", "");
        Type type = new TypeToken<Result>() {
        }.getType();
        loginResult = new Gson().fromJson(userData, type);
        // The photo URL is a fixed base path followed by the photo file name from the stored
        // record.
        String photoUrl = "http://images.example/admin/assets/images/users/"+loginResult.getUPhoto();
        Picasso.with(getApplication())
                .load(photoUrl).into(imgEditProfilePhoto);
        // Index 0 is the drawer's first header view, which holds the avatar and the name label.
        View hView =  navigationView.getHeaderView(0);
        ImageView imgNavHeaderProfile = hView.findViewById(R.id.imgNavHeaderProfile);
        TextView txtNavHeaderProfile = hView.findViewById(R.id.txtNavHeaderProfile);
        Picasso.with(getApplication()).load(photoUrl).into(imgNavHeaderProfile);
        // First and last name are joined with one space for the header label.
        txtNavHeaderProfile.setText(loginResult.getUFname()+" "+loginResult.getULname());
        
        txtEditFirstName.setText(loginResult.getUFname());
        txtEditLastName.setText(loginResult.getULname());
        txtEmailAddress.setText(loginResult.getUEmail());
        txtEditMobile.setText(loginResult.getUMobile());
    }

    @OnClick(R.id.imgEditProfilePhoto)
    public void onViewImage() {
        // A fresh dialog is built on every tap; the field keeps only the newest one, which
        // onActivityResult closes.
        GalleryCameraDialog = new Dialog(this);
        GalleryCameraDialog.setContentView(R.layout.layout_cammera_gallery);

        TextView txtCamera = GalleryCameraDialog.findViewById(R.id.txt_camera);
        txtCamera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Without camera permission this tap only requests it, so the user must tap Camera
                // again after granting.
                if (!Common.checkPermissionCamera(ProfileEdit.this)) {
                    Common.requestPermissionCamera(ProfileEdit.this);
                } else {
                    Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    try {
                        // The authority string must match the FileProvider declared for this app;
                        // createImageFile also records the file's absolute path in
                        // mCurrentPhotoPath.
                        mCapturedImageURI = FileProvider.getUriForFile(ProfileEdit.this, "com.callaro.provider", createImageFile());
                    } catch (IOException ex) {
                        // Error occurred while creating the File
                        ex.printStackTrace();
                    }
                    Log.d("mCapturedImageURI","mCapturedImageURI = "+mCapturedImageURI.getPath());
                    // With EXTRA_OUTPUT the camera writes the full image to this URI, so the
                    // result Intent carries no image and the camera branch checks only resultCode.
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, mCapturedImageURI);
                    startActivityForResult(intent, REQUEST_CAMERA);
                }
            }
        });

        TextView txtGallery = GalleryCameraDialog.findViewById(R.id.txt_gallery);
        txtGallery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // ACTION_PICK limited to images; the chosen item's URI comes back through
                // data.getData() in onActivityResult.
                Intent intent = new Intent(Intent.ACTION_PICK);
                intent.setType("image/*");
                startActivityForResult(intent, REQUEST_GALLERY);
            }
        });

        TextView txtCancel = GalleryCameraDialog.findViewById(R.id.txt_cancel);
        txtCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                GalleryCameraDialog.cancel();
            }
        });

        GalleryCameraDialog.show();
    }

    private File createImageFile() throws IOException {
        // Create an image file name
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String imageFileName = "JPEG_" + timeStamp + "_";
        File storageDir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        File image = File.createTempFile(imageFileName,  /* prefix */
                ".jpg",         /* suffix */
                storageDir      /* directory */);

        mCurrentPhotoPath = image.getAbsolutePath();
        Log.d("mCurrentPhotoPath","mCurrentPhotoPath = "+mCurrentPhotoPath);
        // The returned file is empty until the camera app writes the captured picture to it.
        return image;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Both branches encode the chosen image into encodedPhoto, so the most recent pick is the
        // one submitted. Each pick also appends a {"thingstring": ...} entry to ImageArray.
        if (requestCode == REQUEST_GALLERY) {
            // Unlike the camera branch, this one doesn't check resultCode; it skips only a result
            // with no Intent.
            if (data != null) {
                Uri galleryImageUri = data.getData();
                mCapturedImageURI = Uri.parse(Common.getPath(galleryImageUri, this));
                // The gallery path also passes mCurrentPhotoPath, which holds whatever the last
                // camera capture set and stays empty if the camera was never used.
                encodedPhoto = Common.UploadFileBase(mCurrentPhotoPath,mCapturedImageURI, this, imgEditProfilePhoto);
                Log.d("encodedPhoto","encodedPhoto = "+encodedPhoto);

                try {
                    JSONObject obj = new JSONObject();
                    obj.put("thingstring", encodedPhoto);
                    ImageArray.put(obj);
                }catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            // The chooser closes whether or not an image came back.
            if (GalleryCameraDialog != null) {
                GalleryCameraDialog.cancel();
            }
        } else if (requestCode == REQUEST_CAMERA) {
            // Relies on mCapturedImageURI and mCurrentPhotoPath having been set just before the
            // camera was launched. A cancelled camera took no picture, so nothing is encoded.
            if (resultCode == RESULT_OK) {
                encodedPhoto = Common.UploadFileBase(mCurrentPhotoPath,mCapturedImageURI, this, imgEditProfilePhoto);

                try {
                    JSONObject obj = new JSONObject();
                    obj.put("thingstring", encodedPhoto);
                    ImageArray.put(obj);
                }catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            if (GalleryCameraDialog != null) {
                GalleryCameraDialog.cancel();
            }
        }
    }

    @OnClick(R.id.btnEditSubmit)
    public void onViewClicked() {
        // When networkCheck fails, the submit does nothing more here.
        if (Utilities.networkCheck(this)) {
            // Fields are checked in screen order, and only the first empty one gets a toast and
            // focus. isEmpty sees the untrimmed text, so a field holding only spaces passes and is
            // sent as an empty string after trim.
            if (!TextUtils.isEmpty(txtEditFirstName.getText().toString())) {
                if (!TextUtils.isEmpty(txtEditLastName.getText().toString())) {
                    if (!TextUtils.isEmpty(txtEmailAddress.getText().toString())) {
                        if (!TextUtils.isEmpty(txtEditMobile.getText().toString())) {
                            InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                            // Hides the keyboard from whichever field has focus before the
                            // progress dialog covers the screen.
                            inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
                            // Stored in a shared static so that onResponse or onFailure can
                            // dismiss it when the request ends.
                            Constant.progressDialog = ProgressDialog.show(ProfileEdit.this, "", getResources().getString(R.string.loading));

                            String fName = txtEditFirstName.getText().toString().trim();
                            String lName = txtEditLastName.getText().toString().trim();
                            String mailId = txtEmailAddress.getText().toString().trim();
                            String mobNo = txtEditMobile.getText().toString().trim();
                            // The values sent are trimmed. encodedPhoto is passed as it is, and
                            // is null when no photo was picked on this screen.
                            editprofileCall = Constant.callaRoRetrofitInterface.profilePage(loginResult.getUId(), encodedPhoto,fName,lName,mailId,mobNo);
                            // The reply arrives later in onResponse or onFailure, not here.
                            editprofileCall.enqueue(ProfileEdit.this);

                        } else {
                            Utilities.showToast(getResources().getString(R.string.error_empty_mobileno), this);
                            txtEditMobile.requestFocus();
                        }
                    } else {
                        Utilities.showToast(getResources().getString(R.string.error_empty_email), this);
                        txtEmailAddress.requestFocus();
                    }
                } else {
                    Utilities.showToast(getResources().getString(R.string.error_empty_lastname), this);
                    txtEditLastName.requestFocus();
                }
            } else {
                Utilities.showToast(getResources().getString(R.string.error_empty_firstname), this);
                txtEditFirstName.requestFocus();
            }
        }
    }

    @Override
    public void onBackPressed() {

            // Back first closes an open drawer; otherwise it opens Dashboard and finishes, instead
            // of returning to whatever launched this screen.
            if (drawer.isDrawerOpen(GravityCompat.START)) {
                drawer.closeDrawer(GravityCompat.START);
            } else {
                startActivity(new Intent(ProfileEdit.this, Dashboard.class));
                finish();
            }

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.dashboard, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_settings) {
            // The settings item is consumed without any action.
            return true;
        }

        return super.onOptionsItemSelected(item);
    }
    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Returning false stops the options menu from being shown, so the dashboard menu inflated
        // above never appears on this screen.
        return false;
    }

    @SuppressWarnings("StatementWithEmptyBody")
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Handle navigation view item clicks here.
        int id = item.getItemId();

        // Dashboard and change password replace this screen, the profile item only closes the
        // drawer because the user is already here, and logout just asks for confirmation first.
        if (id == R.id.dashboard) {
            startActivity(new Intent(ProfileEdit.this, Dashboard.class));
            finish();
        } else if (id == R.id.nav_profile) {
            drawer.closeDrawer(GravityCompat.START);
        } else if (id == R.id.change_password) {
            startActivity(new Intent(ProfileEdit.this, ChangePassword.class));
            finish();
        } else if (id == R.id.logout) {
            logout();
        }

        // Runs for every item, including those that already called finish.
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }


    @Override
    protected void attachBaseContext(Context newBase) {
        // Wrapping the base context lets Calligraphy apply its custom fonts to this activity's
        // views.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    public void logout(){
        AlertDialog.Builder dialog = new AlertDialog.Builder(ProfileEdit.this,R.style.MyDialogTheme);
        dialog.setTitle("Alert!");
        dialog.setCancelable(true);
        // The later setCancelable(false) overrides the earlier true, so back or an outside tap
        // won't dismiss the prompt.
        dialog.setMessage("Are you sure you want to logout?").setCancelable(false).setPositiveButton("YES", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.dismiss();
                // The token may be null if no push registration id was saved.
                LogoutCall = Constant.callaRoRetrofitInterface.logoutUser(loginResult.getUId(), token);
                LogoutCall.enqueue(ProfileEdit.this);
                // Retrofit delivers the callback on the main thread later, so this dialog is shown
                // before any reply can dismiss it.
                Constant.progressDialog = ProgressDialog.show(ProfileEdit.this, "", getResources().getString(R.string.loading));
            }
        }).setNegativeButton("NO", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.dismiss();
            }
        });

        dialog.create().show();
    }
    @Override
    public void onResponse(Call call, Response response) {
        // Every reply, whatever its code, first dismisses the shared progress dialog.
        if (Constant.progressDialog != null && Constant.progressDialog.isShowing()) {
            Constant.progressDialog.dismiss();
        }
        // Only 200 and 404 get handling; any other code leaves the user with just the dismissed
        // dialog.
        if (response.code() == 200) {
            if (call.equals(editprofileCall)) {
                LoginResponse profileResponse = (LoginResponse) response.body();
                // A 200 whose status is false shows nothing and keeps the user on this screen.
                if (profileResponse.getData().getStatus().equals(true)) {
                    Result result = profileResponse.getData().getResult();
                    Constant.progressDialog = ProgressDialog.show(this, "", getResources().getString(R.string.loading));
                    if (Constant.progressDialog != null && Constant.progressDialog.isShowing()) {
                        Constant.progressDialog.dismiss();
                    }
                    // Replacing user_data means the next screen that reads the record sees the
                    // edited values.
                    storeEditprofileResult(result);
                    Toast.makeText(ProfileEdit.this, "profile update successful", Toast.LENGTH_SHORT).show();
                    startActivity(new Intent(ProfileEdit.this, Dashboard.class));
                    finish();
                }
            }else if (call.equals(LogoutCall)) {
                // The logout body is cast to LogoutData, the type the logout request returns.
                LogoutData logoutData = (LogoutData) response.body();
                // A successful logout clears every entry in the "callaro" preferences,
                // including user_data, before opening Login.
                if (logoutData.getData().getStatus()) {

                    SharedPreferences.Editor editor = preferences.edit();
                    editor.clear();
                    editor.commit();
                    startActivity(new Intent(ProfileEdit.this, Login.class));
                    finish();
                }
            }
        } else if (response.code() == 404) {

            try {
                // The 404 body is expected to look like {"data":{"message":"..."}}, and that
                // message is shown as a toast; a body that doesn't parse shows that the request
                // failed.
                JSONObject jsonObject_data = new JSONObject(Utilities.parseResponseError(response));
                JSONObject obj = jsonObject_data.getJSONObject("data");
                String result = obj.get("message").toString();
                Utilities.showToast(result, this);
            } catch (JSONException e) {
                e.printStackTrace();
                Utilities.showToast(getResources().getString(R.string.error_request_failed), this);
            }
        }
    }
    private void storeEditprofileResult(Result result) {
        SharedPreferences.Editor editor = preferences.edit();
        // Saved as JSON of the same Result type that initUI reads back.
        editor.putString("user_data", new Gson().toJson(result));
        editor.apply();
        editor.commit();
    }
    @Override
    public void onFailure(Call call, Throwable t) {
        // Reached on a network error or a failed body conversion; after dismissing the dialog it
        // shows the generic failure toast.
        if (Constant.progressDialog != null && Constant.progressDialog.isShowing()) {
            Constant.progressDialog.dismiss();
        }
        Utilities.showToast(getResources().getString(R.string.error_request_failed), this);
    }
}
