/*
 * Finds the views of the job detail screen by resource id and assigns them to fields of the given
 * JobDetail, wiring the submit button's clicks to submitComment. It binds the same views as
 * JobDetailNotification_ViewBinding except the summary card, and adds an edit button, a second
 * submit button, a logs layout and a bottom button bar. The constructor performs all lookups and
 * the single listener attachment, and unbind reverses both. The order of use is fixed: construct
 * once after the layout is inflated into the window, then unbind once.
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
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.callaro.R;

public class JobDetail_ViewBinding implements Unbinder {
  /**
   * The activity being bound; unbind nulls it, so a non-null value means the bindings are still
   * live.
   */
  private JobDetail target;

  /**
   * Holds the submit button so unbind can later detach its click listener.
   */
  private View view2131296300;

  @UiThread
  public JobDetail_ViewBinding(JobDetail target) {
    // Searches from the window's decor view, which only holds the required views once the
    // activity's content view has been set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public JobDetail_ViewBinding(final JobDetail target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.txtJobDetailTitle = Utils.findRequiredViewAsType(source, R.id.txtJobDetailTitle, "field 'txtJobDetailTitle'", TextView.class);
    target.txtJobDetailStartDate = Utils.findRequiredViewAsType(source, R.id.txtJobDetailStartDate, "field 'txtJobDetailStartDate'", TextView.class);
    target.llJobDetailStartDate = Utils.findRequiredViewAsType(source, R.id.llJobDetailStartDate, "field 'llJobDetailStartDate'", LinearLayout.class);
    target.txtJobDetailDueDate = Utils.findRequiredViewAsType(source, R.id.txtJobDetailDueDate, "field 'txtJobDetailDueDate'", TextView.class);
    target.llJobDetailDueDate = Utils.findRequiredViewAsType(source, R.id.llJobDetailDueDate, "field 'llJobDetailDueDate'", LinearLayout.class);
    // Reads the view with id btnJobDetailRepeatJob as a TextView, which also accepts a Button
    // subclass; the priority lookup two lines down follows the same pattern.
    target.txtJobDetailRepeatJob = Utils.findRequiredViewAsType(source, R.id.btnJobDetailRepeatJob, "field 'txtJobDetailRepeatJob'", TextView.class);
    target.llJobDetailRepeatJob = Utils.findRequiredViewAsType(source, R.id.llJobDetailRepeatJob, "field 'llJobDetailRepeatJob'", LinearLayout.class);
    target.txtJobDetailPriority = Utils.findRequiredViewAsType(source, R.id.btnJobDetailPriority, "field 'txtJobDetailPriority'", TextView.class);
    target.llJobDetailPriority = Utils.findRequiredViewAsType(source, R.id.llJobDetailPriority, "field 'llJobDetailPriority'", LinearLayout.class);
    target.llJobDetailProgressStatus = Utils.findRequiredViewAsType(source, R.id.llJobDetailProgressStatus, "field 'llJobDetailProgressStatus'", LinearLayout.class);
    target.txtJobDetailDescriptionHeading = Utils.findRequiredViewAsType(source, R.id.txtJobDetailDescriptionHeading, "field 'txtJobDetailDescriptionHeading'", TextView.class);
    target.cvJobDetailDescription = Utils.findRequiredViewAsType(source, R.id.cvJobDetailDescription, "field 'cvJobDetailDescription'", CardView.class);
    target.txtJobDetailComment = Utils.findRequiredViewAsType(source, R.id.txtJobDetailComment, "field 'txtJobDetailComment'", TextView.class);
    target.rvJobDetailComments = Utils.findRequiredViewAsType(source, R.id.rvJobDetailComments, "field 'rvJobDetailComments'", RecyclerView.class);
    target.etNewEditComment = Utils.findRequiredViewAsType(source, R.id.etNewEditComment, "field 'etNewEditComment'", EditText.class);
    // Assigned as a field only; no click handler is attached to this button here.
    target.btnJobDetailEdit = Utils.findRequiredViewAsType(source, R.id.btnJobDetailEdit, "field 'btnJobDetailEdit'", AppCompatButton.class);
    // Looked up as a View so the one reference can be cast for the field and also receive the
    // listener.
    view = Utils.findRequiredView(source, R.id.btnJobDetailSubmit, "field 'btnJobDetailSubmit' and method 'submitComment'");
    target.btnJobDetailSubmit = Utils.castView(view, R.id.btnJobDetailSubmit, "field 'btnJobDetailSubmit'", AppCompatButton.class);
    view2131296300 = view;
    // Rapid repeated taps are debounced, so a click arriving while an earlier one is still being
    // handled does not call submitComment again.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // Refers to the final parameter rather than this.target, so clicks keep reaching the
        // activity until unbind removes the listener.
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
    // Bound as a Button type with no listener attached here, unlike btnJobDetailSubmit.
    target.btnJobDetailSubmit1 = Utils.findRequiredViewAsType(source, R.id.btnJobDetailSubmit1, "field 'btnJobDetailSubmit1'", Button.class);
    target.layout_logs = Utils.findRequiredViewAsType(source, R.id.layout_logs, "field 'layout_logs'", LinearLayout.class);
    // Declared here as a LinearLayout, so the field and the layout element must both match that
    // class, or the lookup throws.
    target.rlJobDetailBottomButton = Utils.findRequiredViewAsType(source, R.id.rlJobDetailBottomButton, "field 'rlJobDetailBottomButton'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is read and then cleared before any view fields are touched, so calling unbind
    // twice throws on the second call.
    JobDetail target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every field the constructor assigned, including the three extra views at the end; the
    // two lists must stay in step.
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
    target.txtJobDetailDescriptionHeading = null;
    target.cvJobDetailDescription = null;
    target.txtJobDetailComment = null;
    target.rvJobDetailComments = null;
    target.etNewEditComment = null;
    target.btnJobDetailEdit = null;
    target.btnJobDetailSubmit = null;
    target.navView = null;
    target.drawerLayout = null;
    target.jobContent = null;
    target.contentProgressBar = null;
    target.etJobDetailDescription = null;
    target.edtProgress = null;
    target.spinner = null;
    target.llJobDetailnotrogressStatus = null;
    target.btnJobDetailSubmit1 = null;
    target.layout_logs = null;
    target.rlJobDetailBottomButton = null;

    // Detaching the listener releases its captured reference to the activity before the stored
    // button is dropped.
    view2131296300.setOnClickListener(null);
    view2131296300 = null;
  }
}
