/*
 * Looks up each view of the job notification screen by resource id, stores it in a field of the
 * given JobDetailNotification, and sends clicks on the submit button to its submitComment method.
 * The constructor does every lookup at once, and unbind later nulls the same fields and detaches
 * the click listener. Each binding is meant to be built once, after the layout exists, and unbound
 * at most once, since a second unbind throws.
 */
package com.callaro.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.NavigationView;
import android.support.v4.widget.ContentLoadingProgressBar;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.callaro.R;

public class JobDetailNotification_ViewBinding implements Unbinder {
  /**
   * The screen whose fields get filled; unbind sets it to null, and that null is how a repeated
   * unbind is detected.
   */
  private JobDetailNotification target;

  /**
   * Keeps the submit button so unbind can remove the click listener attached in the constructor.
   */
  private View view2131296300;

  @UiThread
  public JobDetailNotification_ViewBinding(JobDetailNotification target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set, or the required lookups below throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public JobDetailNotification_ViewBinding(final JobDetailNotification target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.txtJobDetailTitle = Utils.findRequiredViewAsType(source, R.id.txtJobDetailTitle, "field 'txtJobDetailTitle'", TextView.class);
    target.txtJobDetailStartDate = Utils.findRequiredViewAsType(source, R.id.txtJobDetailStartDate, "field 'txtJobDetailStartDate'", TextView.class);
    target.llJobDetailStartDate = Utils.findRequiredViewAsType(source, R.id.llJobDetailStartDate, "field 'llJobDetailStartDate'", LinearLayout.class);
    target.txtJobDetailDueDate = Utils.findRequiredViewAsType(source, R.id.txtJobDetailDueDate, "field 'txtJobDetailDueDate'", TextView.class);
    target.llJobDetailDueDate = Utils.findRequiredViewAsType(source, R.id.llJobDetailDueDate, "field 'llJobDetailDueDate'", LinearLayout.class);
    // This field is filled from the view with id btnJobDetailRepeatJob, read as a TextView, which
    // a Button also satisfies since Button extends TextView; the priority field below works the
    // same way.
    target.txtJobDetailRepeatJob = Utils.findRequiredViewAsType(source, R.id.btnJobDetailRepeatJob, "field 'txtJobDetailRepeatJob'", TextView.class);
    target.llJobDetailRepeatJob = Utils.findRequiredViewAsType(source, R.id.llJobDetailRepeatJob, "field 'llJobDetailRepeatJob'", LinearLayout.class);
    target.txtJobDetailPriority = Utils.findRequiredViewAsType(source, R.id.btnJobDetailPriority, "field 'txtJobDetailPriority'", TextView.class);
    target.llJobDetailPriority = Utils.findRequiredViewAsType(source, R.id.llJobDetailPriority, "field 'llJobDetailPriority'", LinearLayout.class);
    target.llJobDetailProgressStatus = Utils.findRequiredViewAsType(source, R.id.llJobDetailProgressStatus, "field 'llJobDetailProgressStatus'", LinearLayout.class);
    target.cvJobDetailSummary = Utils.findRequiredViewAsType(source, R.id.cvJobDetailSummary, "field 'cvJobDetailSummary'", CardView.class);
    target.txtJobDetailDescriptionHeading = Utils.findRequiredViewAsType(source, R.id.txtJobDetailDescriptionHeading, "field 'txtJobDetailDescriptionHeading'", TextView.class);
    target.cvJobDetailDescription = Utils.findRequiredViewAsType(source, R.id.cvJobDetailDescription, "field 'cvJobDetailDescription'", CardView.class);
    target.txtJobDetailComment = Utils.findRequiredViewAsType(source, R.id.txtJobDetailComment, "field 'txtJobDetailComment'", TextView.class);
    target.rvJobDetailComments = Utils.findRequiredViewAsType(source, R.id.rvJobDetailComments, "field 'rvJobDetailComments'", RecyclerView.class);
    target.etNewEditComment = Utils.findRequiredViewAsType(source, R.id.etNewEditComment, "field 'etNewEditComment'", EditText.class);
    // Fetched as a plain View first because the same view serves both the field and the click
    // listener; castView then checks that it is an AppCompatButton.
    view = Utils.findRequiredView(source, R.id.btnJobDetailSubmit, "field 'btnJobDetailSubmit' and method 'submitComment'");
    target.btnJobDetailSubmit = Utils.castView(view, R.id.btnJobDetailSubmit, "field 'btnJobDetailSubmit'", AppCompatButton.class);
    view2131296300 = view;
    // The debouncing listener drops a click that arrives while a previous click is still being
    // handled, so a fast double tap yields one submitComment call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // Calls through the final constructor parameter, not this.target, so the listener still
        // works after unbind clears that field and keeps the activity reachable until the listener
        // is removed.
        target.submitComment();
      }
    });
    target.navView = Utils.findRequiredViewAsType(source, R.id.nav_view, "field 'navView'", NavigationView.class);
    target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'drawerLayout'", DrawerLayout.class);
    target.jobContent = Utils.findRequiredViewAsType(source, R.id.jobContent, "field 'jobContent'", RelativeLayout.class);
    target.contentProgressBar = Utils.findRequiredViewAsType(source, R.id.contentProgressBar, "field 'contentProgressBar'", ContentLoadingProgressBar.class);
    target.etJobDetailDescription = Utils.findRequiredViewAsType(source, R.id.etJobDetailDescription, "field 'etJobDetailDescription'", EditText.class);
    target.edtProgress = Utils.findRequiredViewAsType(source, R.id.edtProgress, "field 'edtProgress'", EditText.class);
    target.spinner = Utils.findRequiredViewAsType(source, R.id.spinner, "field 'spinner'", Spinner.class);
    target.llJobDetailnotrogressStatus = Utils.findRequiredViewAsType(source, R.id.llJobDetailnotrogressStatus, "field 'llJobDetailnotrogressStatus'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies the target, then clears the field before touching any views, so a second call throws
    // instead of silently running again.
    JobDetailNotification target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears exactly the fields the constructor filled; a field added there must also be nulled
    // here, or the activity keeps a reference to its view.
    target.toolbar = null;
    target.txtJobDetailTitle = null;
    target.txtJobDetailStartDate = null;
    target.llJobDetailStartDate = null;
    target.txtJobDetailDueDate = null;
    target.llJobDetailDueDate = null;
    target.txtJobDetailRepeatJob = null;
    target.llJobDetailRepeatJob = null;
    target.txtJobDetailPriority = null;
    target.llJobDetailPriority = null;
    target.llJobDetailProgressStatus = null;
    target.cvJobDetailSummary = null;
    target.txtJobDetailDescriptionHeading = null;
    target.cvJobDetailDescription = null;
    target.txtJobDetailComment = null;
    target.rvJobDetailComments = null;
    target.etNewEditComment = null;
    target.btnJobDetailSubmit = null;
    target.navView = null;
    target.drawerLayout = null;
    target.jobContent = null;
    target.contentProgressBar = null;
    target.etJobDetailDescription = null;
    target.edtProgress = null;
    target.spinner = null;
    target.llJobDetailnotrogressStatus = null;

    // Removing the listener drops the anonymous class's hold on the activity; the button reference
    // is then nulled so this binding no longer keeps the view either.
    view2131296300.setOnClickListener(null);
    view2131296300 = null;
  }
}
