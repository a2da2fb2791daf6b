/*
 * Signs the user in with a username and password, stores the returned user record and opens
 * Dashboard. onCreate loads the "callaro" preferences and the "regId" token, asks for
 * write-storage permission, and wires the forgot-password link. The sign-in button is wired by
 * Login_ViewBinding to onViewClicked, which validates the input, shows the shared progress dialog
 * and enqueues the login call. onResponse and onFailure cancel that dialog, then either store the
 * Result and move on or show a message.
 */
package com.callaro.activity;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Debug;
import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatButton;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.callaro.R;
import com.callaro.network.login.LoginResponse;
import com.callaro.network.login.Result;
import com.callaro.utils.Constant;
import com.callaro.utils.Utilities;
import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class Login extends AppCompatActivity implements Callback {
    @BindView(R.id.imgUserProfileSample)
    ImageView imgUserProfileSample;
    @BindView(R.id.btnLoginSignIn)
    AppCompatButton btnLoginSignIn;
    @BindView(R.id.tietLoginUsername)
    TextInputEditText tietLoginUsername;
    @BindView(R.id.tilLoginUsername)
    TextInputLayout tilLoginUsername;
    @BindView(R.id.tietLoginPassword)
    TextInputEditText tietLoginPassword;
    @BindView(R.id.tilLoginPassword)
    TextInputLayout tilLoginPassword;
    @BindView(R.id.txtLoginForgotDetails)
    TextView txtLoginForgotDetails;
    @BindView(R.id.loginContent)
    RelativeLayout loginContent;
    String token;
    /**
     * Kept so onResponse can tell the login call apart by equality.
     */
    private Call loginCall;
    private SharedPreferences preferences;

    /**
     * Passed with the permission request and matched in onRequestPermissionsResult.
     */
    private static final int WRITE_EXTERNAL_STORAGE_REQUEST = 200;

    private Call dashboardCall;

    /**
     * Whether onCreate started method tracing, which onDestroy then stops.
     */
    private boolean methodTracing;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);

        // JobList later reads user_data back from this same file.
        preferences = getSharedPreferences("callaro", MODE_PRIVATE);

        getExternalStoragePermission();
        // May be null if nothing is stored under "regId"; it is passed to the login request as it
        // is.
        token = this.getApplicationContext().getSharedPreferences("ah_firebase", MODE_PRIVATE).getString("regId", null);
        // Logs only whether a token exists, never its value.
        Log.d("token", "token present = " + (token != null));

        this.txtLoginForgotDetails.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Login.this, ForgotPassword.class);
                startActivity(intent);
            }
        });
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    @OnClick(R.id.btnLoginSignIn)
    public void onViewClicked() {
        // When the network check fails, nothing more happens in this method.
        if (Utilities.networkCheck(this)) {
            // Username is checked before password, and each empty field gets its own toast and
            // focus. The check uses the raw text while the values sent are trimmed, so input of
            // only spaces passes here and is sent as an empty string.
            if (!TextUtils.isEmpty(tietLoginUsername.getText().toString())) {
                if (!TextUtils.isEmpty(tietLoginPassword.getText().toString())) {
                    // Shown before the request; every response or failure cancels it, and a
                    // successful login leaves this screen.
                    Constant.progressDialog = ProgressDialog.show(this, "", getResources().getString(R.string.loading));

                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

                    if (imm != null) {
                        imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
                    }

                    String username = tietLoginUsername.getText().toString().trim();
                    String password = tietLoginPassword.getText().toString().trim();

                    // The token goes to the server with the trimmed credentials; the reply arrives
                    // in this activity's onResponse or onFailure.
                    loginCall = Constant.callaRoRetrofitInterface.login(username, password,token);
                    loginCall.enqueue(this);

                } else {
                    Utilities.showToast(getResources().getString(R.string.error_empty_password), Login.this);
                    tietLoginPassword.requestFocus();
                }
            } else {
                Utilities.showToast(getResources().getString(R.string.error_empty_username), Login.this);
                tietLoginUsername.requestFocus();
            }
        }
    }

    private void getExternalStoragePermission() {
        int permission = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);

        // If permission is denied, the system prompt is shown. If it is already granted, method
        // tracing starts, and the flag records that so onDestroy knows to stop it.
        switch (permission) {
            case PackageManager.PERMISSION_DENIED:
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, WRITE_EXTERNAL_STORAGE_REQUEST);
                break;
            case PackageManager.PERMISSION_GRANTED:
                Debug.startMethodTracing();
                methodTracing = true;
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        switch (requestCode) {
            case WRITE_EXTERNAL_STORAGE_REQUEST:
                // grantResults can be empty when the permission prompt is interrupted, hence the
                // length check before reading the first entry.
                if (grantResults.length > 0) {
                    int writeExternalStorageResult = grantResults[0];
                }
                break;
        }

    }

    @Override
    public void onResponse(Call call, Response response) {

        // No null check is needed here because onViewClicked sets the dialog before enqueuing the
        // only call this activity makes.
        Constant.progressDialog.cancel();
        if (response.code() == 200) {
            if (call.equals(loginCall)) {
                LoginResponse loginResponse = (LoginResponse) response.body();

                // getStatus is compared with equals(true), so a false status shows the server's
                // message and keeps the user on this screen.
                if (loginResponse.getData().getStatus().equals(true)) {

                    Result result = loginResponse.getData().getResult();

                    // Saved before Dashboard starts so screens opened afterwards can read
                    // user_data.
                    storeLoginResult(result);

                    startActivity(new Intent(this, Dashboard.class));
                    finish();
                } else {
                    Utilities.showToast(loginResponse.getData().getMessage(), this);
                }
            }
        } else if (response.code() == 404) {

            // The 404 body is expected as {"data":{"message":...}}; a body that doesn't parse
            // shows that the request failed.
            try {
                JSONObject jsonObject = new JSONObject(Utilities.parseResponseError(response));
                JSONObject data = jsonObject.getJSONObject("data");
                String message = data.get("message").toString();
                Utilities.showToast(message, this);
            } catch (JSONException e) {
                e.printStackTrace();
                Utilities.showToast(getResources().getString(R.string.error_request_failed), this);
            }
        } else {
            // Codes other than 200 and 404 get the generic request-failed message.
            Utilities.showToast(getResources().getString(R.string.error_request_failed), this);
        }
    }

    @Override
    public void onFailure(Call call, Throwable t) {
        Constant.progressDialog.cancel();
        Utilities.showToast(getResources().getString(R.string.error_request_failed), this);
    }

    @Override
    protected void onDestroy() {
        // Stops tracing only when onCreate actually started it, which happens only if permission
        // was granted at launch.
        if (methodTracing) {
            Debug.stopMethodTracing();
        }
        super.onDestroy();
    }

    // Stored the login data to sharedpreferences
    private void storeLoginResult(Result result) {
        // Writes the Result as Gson JSON under user_data, which JobList.initUI parses back into a
        // Result, along with the islogin flag and the user's email.
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("user_data", new Gson().toJson(result));
        editor.putBoolean("islogin", true);
        editor.putString("user_email", result.getUEmail());
        editor.apply();
        editor.commit();
    }

}
