/*
 * Binds Login's eight view fields from its layout and routes taps on the sign-in button to
 * onViewClicked. The button is looked up with findRequiredView and cast in a separate step. It is
 * also kept in signInView so unbind can detach its listener. The one-argument constructor searches
 * the window's decor view. unbind nulls every field and throws if it is called a second time.
 */
package com.callaro.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.AppCompatButton;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.callaro.R;

public class Login_ViewBinding implements Unbinder {
    private Login target;

    /**
     * Kept only so unbind can remove the click listener it sets.
     */
    private View signInView;

    @UiThread
    public Login_ViewBinding(Login target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public Login_ViewBinding(final Login target, View source) {
        this.target = target;

        target.imgUserProfileSample = Utils.findRequiredViewAsType(source, R.id.imgUserProfileSample, "field 'imgUserProfileSample'", ImageView.class);
        target.tietLoginUsername = Utils.findRequiredViewAsType(source, R.id.tietLoginUsername, "field 'tietLoginUsername'", TextInputEditText.class);
        target.tilLoginUsername = Utils.findRequiredViewAsType(source, R.id.tilLoginUsername, "field 'tilLoginUsername'", TextInputLayout.class);
        target.tietLoginPassword = Utils.findRequiredViewAsType(source, R.id.tietLoginPassword, "field 'tietLoginPassword'", TextInputEditText.class);
        target.tilLoginPassword = Utils.findRequiredViewAsType(source, R.id.tilLoginPassword, "field 'tilLoginPassword'", TextInputLayout.class);
        View view;
        view = Utils.findRequiredView(source, R.id.btnLoginSignIn, "field 'btnLoginSignIn' and method 'onViewClicked'");
        target.btnLoginSignIn = Utils.castView(view, R.id.btnLoginSignIn, "field 'btnLoginSignIn'", AppCompatButton.class);
        signInView = view;
        // The debouncing listener ignores a second click that arrives before the main thread has
        // finished handling the first, which limits duplicate sign-in requests from a double tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked();
            }
        });
        // Bound without a listener; Login.onCreate attaches the forgot-password handler after
        // ButterKnife.bind has run.
        target.txtLoginForgotDetails = Utils.findRequiredViewAsType(source, R.id.txtLoginForgotDetails, "field 'txtLoginForgotDetails'", TextView.class);
        target.loginContent = Utils.findRequiredViewAsType(source, R.id.loginContent, "field 'loginContent'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        Login target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imgUserProfileSample = null;
        target.tietLoginUsername = null;
        target.tilLoginUsername = null;
        target.tietLoginPassword = null;
        target.tilLoginPassword = null;
        target.btnLoginSignIn = null;
        target.txtLoginForgotDetails = null;
        target.loginContent = null;

        // The listener is removed so the button no longer holds a reference back to the activity
        // through the anonymous listener.
        signInView.setOnClickListener(null);
        signInView = null;
    }
}
