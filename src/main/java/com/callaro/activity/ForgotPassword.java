/*
 * Screen where a user enters an email address to request a password reset. A submit click
 * validates the address, hides the keyboard, shows a progress dialog and sends the address
 * asynchronously through Constant.callaRoRetrofitInterface, with this activity as the callback.
 * onResponse shows the server's message in an alert that closes the screen on success, or in a
 * toast otherwise. onFailure reports errors, and onDestroy cancels a pending call. The progress
 * dialog is held in the static Constant.progressDialog rather than in this screen, and every path
 * here cancels or dismisses it through that field.
 */
package com.callaro.activity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.callaro.R;
import com.callaro.network.Forgotpassword.ForgotpasswordData;
import com.callaro.utils.Constant;
import com.callaro.utils.Utilities;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ForgotPassword extends AppCompatActivity implements Callback {
    @BindView(R.id.tietCurrentEmail)
    TextInputEditText tietCurrentEmail;
    @BindView(R.id.tilCurrentEmail)
    TextInputLayout tilCurrentEmail;
    @BindView(R.id.btnSubmit)
    AppCompatButton btnSubmit;
    @BindView(R.id.header)
    Toolbar header;

    /**
     * The reset request most recently sent; it is replaced on each valid submit and kept so
     * onDestroy can cancel it.
     */
    private Call forgotPass;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forgot_password);
        ButterKnife.bind(this);
        initToolbar();
    }

    /**
     * Uses the layout's toolbar as the action bar. Its up button only finishes this screen; it
     * does not navigate to a parent.
     */
    private void initToolbar() {
        setSupportActionBar(header);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            header.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }

    }


    @OnClick(R.id.btnSubmit)
    public void onViewClicked() {
        // Nothing is sent when validation fails, because validEmail has already shown the error.
        if (validEmail()) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            Constant.progressDialog = ProgressDialog.show(ForgotPassword.this, "", getResources().getString(R.string.loading));
            Log.d("email", "email = " + tietCurrentEmail.getText().toString());
            // Sends the text exactly as typed, untrimmed. enqueue returns at once, and Retrofit
            // reports back through onResponse or onFailure of this activity.
            forgotPass = Constant.callaRoRetrofitInterface.forgotpassword(tietCurrentEmail.getText().toString());
            forgotPass.enqueue(this);

        }
    }

    /**
     * Returns true only for non-empty text that passes eMailValidation, and otherwise puts an
     * error on the edit text and moves focus to its layout. For example, empty text gets the
     * empty-email error, and "abc" gets the invalid-email error.
     */
    private boolean validEmail() {
        boolean valid;
        if (!TextUtils.isEmpty(tietCurrentEmail.getText().toString())) {
            if (eMailValidation(tietCurrentEmail.getText().toString())) {
                valid = true;
                // Clears an error left over from an earlier failed attempt.
                tilCurrentEmail.setErrorEnabled(false);
                tietCurrentEmail.setError(null);
            } else {
                valid = false;
                tilCurrentEmail.requestFocus();
                tietCurrentEmail.setError(getResources().getString(R.string.error_valid_email));
            }
        } else {
            valid = false;
            tilCurrentEmail.requestFocus();
            tietCurrentEmail.setError(getResources().getString(R.string.error_empty_email));
        }
        return valid;
    }

    public static boolean eMailValidation(String emailstring) {
        if (null == emailstring || emailstring.length() == 0) {
            return false;
        }
        Pattern emailPattern = Pattern.compile(".+@.+\\.[a-z]+");
        Matcher emailMatcher = emailPattern.matcher(emailstring);
        return emailMatcher.matches();
    }

    @Override
    public void onResponse(Call call, Response response) {
        Log.d("respones ", "respones" + response.code());
        // Cancelled for every response code, before the code is checked.
        Constant.progressDialog.cancel();
        // Only codes 200 and 404 show anything. Any other code just closes the dialog.
        if (response.code() == 200) {
            final ForgotpasswordData data = (ForgotpasswordData) response.body();
            // A true status shows the message in a modal alert, and a false status shows it as a
            // toast.
            if (data.getData().getStatus().equals(true)) {
                AlertDialog.Builder builder = new AlertDialog.Builder(ForgotPassword.this);
                builder.setTitle("Alert!");
                builder.setCancelable(true);
                // This setCancelable(false) overrides the true set just above, so the alert closes
                // only through Ok, which also finishes the screen.
                builder.setMessage(data.getData().getMessage()).setCancelable(false).setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                        finish();
                    }
                });
                AlertDialog alertDialog = builder.create();
                alertDialog.show();
            } else if (data.getData().getStatus().equals(false)) {
                Utilities.showToast(data.getData().getMessage(), ForgotPassword.this);
            }
        } else if (response.code() == 404) {
            try {
                // A 404 body is parsed as JSON, and its data.message is shown. A body that is not
                // such JSON shows that the request failed.
                JSONObject jObjError = new JSONObject(Utilities.parseResponseError(response));
                Utilities.showToast(jObjError.getJSONObject("data").get("message").toString(), ForgotPassword.this);
            } catch (JSONException e) {
                e.printStackTrace();
                Utilities.showToast(getResources().getString(R.string.error_request_failed), ForgotPassword.this);
            }
        }
    }

    @Override
    public void onFailure(Call call, Throwable t) {
        // A call cancelled in onDestroy ended with its screen. On a network failure the dialog is
        // cancelled and the user is told that the request failed.
        if (call.isCanceled()) {
            return;
        }
        Constant.progressDialog.cancel();
        Utilities.showToast(getResources().getString(R.string.error_request_failed), ForgotPassword.this);
    }

    @Override
    protected void onDestroy() {
        // A pending request is cancelled and its dialog dismissed with the screen, so no answer
        // reaches a finished screen and the dialog's window is not leaked.
        if (forgotPass != null) {
            forgotPass.cancel();
        }
        if (Constant.progressDialog != null && Constant.progressDialog.isShowing()) {
            Constant.progressDialog.dismiss();
        }
        super.onDestroy();
    }
}
