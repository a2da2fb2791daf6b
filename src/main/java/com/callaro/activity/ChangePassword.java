/*
 * Changes the signed-in user's password. onCreate reads the stored user from the "callaro"
 * preferences and wires the button to onViewClicked. That method checks the two fields and
 * enqueues one request with this activity as its callback. onResponse or onFailure then dismisses
 * the loading dialog kept in Constant and toasts the outcome; a confirmed change, like back
 * navigation, starts a new Dashboard and finishes this screen.
 */
package com.callaro.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.design.widget.TextInputEditText;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.callaro.R;
import com.callaro.network.ChangePassword.Changepassword;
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

/**
 * Opened from the drawer: sends the old and the new password of the stored user, shows the
 * server's message and returns to Dashboard once the change is made.
 */
public class ChangePassword extends AppCompatActivity implements Callback {
    Toolbar header;
    TextInputEditText tietOldPassword;
    TextInputEditText tietNewPassword;
    AppCompatButton btnChangePassword;

    /**
     * The user that Login saved as JSON under "user_data"; only its id is sent.
     */
    private Result loginResult;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_password);
        header = findViewById(R.id.header);
        tietOldPassword = findViewById(R.id.tietOldPassword);
        tietNewPassword = findViewById(R.id.tietNewPassword);
        btnChangePassword = findViewById(R.id.btnChangePassword);

        SharedPreferences preferences = getSharedPreferences("callaro", MODE_PRIVATE);
        // Parsed once at creation, so a user saved after this screen opened is not seen here.
        loginResult = new Gson().fromJson(preferences.getString("user_data", ""), Result.class);

        setSupportActionBar(header);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            // The toolbar's up arrow goes through onBackPressed, so it too reopens Dashboard
            // instead of only closing this screen.
            header.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });
        }

        btnChangePassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onViewClicked();
            }
        });
    }

    /**
     * Validates before sending: the old password is checked first, so with both fields empty only
     * the old-password toast shows and that field gets focus.
     */
    public void onViewClicked() {
        // When there is no connected network nothing happens, with no toast.
        if (Utilities.networkCheck(this)) {
            if (!TextUtils.isEmpty(tietOldPassword.getText().toString())) {
                if (!TextUtils.isEmpty(tietNewPassword.getText().toString())) {
                    // Hides the keyboard, so the toast and the dialog are not covered.
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
                    // Stored in the shared Constant field, so the callbacks below can dismiss it.
                    Constant.progressDialog = ProgressDialog.show(this, "", getResources().getString(R.string.loading));

                    // The argument order is user id, then new password, then old password.
                    Constant.callaRoRetrofitInterface.changepassword(loginResult.getUId(),
                            tietNewPassword.getText().toString(), tietOldPassword.getText().toString()).enqueue(this);
                } else {
                    Utilities.showToast(getResources().getString(R.string.error_empty_new_password), this);
                    tietNewPassword.requestFocus();
                }
            } else {
                Utilities.showToast(getResources().getString(R.string.error_empty_old_password), this);
                tietOldPassword.requestFocus();
            }
        }
    }

    /**
     * Starts a fresh Dashboard and finishes this one instead of popping the back stack, because
     * Dashboard finished itself when it opened this screen.
     */
    @Override
    public void onBackPressed() {
        startActivity(new Intent(this, Dashboard.class));
        finish();
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    /**
     * Retrofit calls this on the main thread, so views and toasts can be used directly.
     */
    @Override
    public void onResponse(Call call, Response response) {
        if (Constant.progressDialog != null && Constant.progressDialog.isShowing()) {
            Constant.progressDialog.dismiss();
        }
        // Any 200 answer toasts the server's message, but only status true leaves the screen;
        // status false keeps the fields so the user can retry.
        if (response.code() == 200) {
            Changepassword changepassword = (Changepassword) response.body();
            Utilities.showToast(changepassword.getData().getMessage(), this);
            if (changepassword.getData().getStatus().equals(true)) {
                startActivity(new Intent(this, Dashboard.class));
                finish();
            }
        } else if (response.code() == 404) {
            try {
                // An unreadable error body comes back as an empty string, which fails to parse and
                // falls into the catch, giving the generic toast.
                JSONObject jsonObject = new JSONObject(Utilities.parseResponseError(response));
                Utilities.showToast(jsonObject.getJSONObject("data").get("message").toString(), this);
            } catch (JSONException e) {
                e.printStackTrace();
                Utilities.showToast(getResources().getString(R.string.error_request_failed), this);
            }
        }
    }

    /**
     * Network errors, and any body Gson can't convert, end up here.
     */
    @Override
    public void onFailure(Call call, Throwable t) {
        if (Constant.progressDialog != null && Constant.progressDialog.isShowing()) {
            Constant.progressDialog.dismiss();
        }
        Utilities.showToast(getResources().getString(R.string.error_request_failed), this);
    }
}
