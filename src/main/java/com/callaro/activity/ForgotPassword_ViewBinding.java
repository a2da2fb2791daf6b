/*
 * Binds the ForgotPassword screen's toolbar, email field, email layout and submit button through
 * ButterKnife, and routes a submit click to onViewClicked. Each lookup throws if its id is missing
 * or the view has the wrong type. unbind clears those fields and the button's listener, and throws
 * if it is called twice.
 */
package com.callaro.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.callaro.R;

public class ForgotPassword_ViewBinding implements Unbinder {
  private ForgotPassword target;

  private View btnSubmitClickView;

  @UiThread
  public ForgotPassword_ViewBinding(ForgotPassword target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ForgotPassword_ViewBinding(final ForgotPassword target, View source) {
    this.target = target;

    View view;
    target.header = Utils.findRequiredViewAsType(source, R.id.header, "field 'header'", Toolbar.class);
    target.tietCurrentEmail = Utils.findRequiredViewAsType(source, R.id.tietCurrentEmail, "field 'tietCurrentEmail'", TextInputEditText.class);
    target.tilCurrentEmail = Utils.findRequiredViewAsType(source, R.id.tilCurrentEmail, "field 'tilCurrentEmail'", TextInputLayout.class);
    // The button view is also kept in btnSubmitClickView, so unbind can remove its listener after
    // target.btnSubmit is nulled.
    view = Utils.findRequiredView(source, R.id.btnSubmit, "field 'btnSubmit' and method 'onViewClicked'");
    target.btnSubmit = Utils.castView(view, R.id.btnSubmit, "field 'btnSubmit'", AppCompatButton.class);
    btnSubmitClickView = view;
    // The debouncing listener ignores a second tap until a re-enable posted to the view runs, so a
    // quick double tap sends only one request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ForgotPassword target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the field here is what makes a second unbind throw at the check above.
    this.target = null;

    target.header = null;
    target.tietCurrentEmail = null;
    target.tilCurrentEmail = null;
    target.btnSubmit = null;

    btnSubmitClickView.setOnClickListener(null);
    btnSubmitClickView = null;
  }
}
