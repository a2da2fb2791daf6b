/*
 * Binds the view fields of a JobListAdapter.JobViewHolder to the child views of its row, and
 * clears them again. The constructor finds each id under the source view and assigns the cast
 * result to the matching field. unbind nulls the same fields and drops the holder, and a second
 * call throws.
 */
package com.callaro.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.callaro.R;

public class JobListAdapter$JobViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being filled. A null value means unbind has already run.
   */
  private JobListAdapter.JobViewHolder target;

  /**
   * Runs on the UI thread. A missing view, or one of the wrong class, throws an exception naming
   * the quoted field. The plain View field uses the untyped lookup.
   */
  @UiThread
  public JobListAdapter$JobViewHolder_ViewBinding(JobListAdapter.JobViewHolder target, View source) {
    this.target = target;

    target.vLeftLine = Utils.findRequiredView(source, R.id.vLeftLine, "field 'vLeftLine'");
    target.txtJobTitle = Utils.findRequiredViewAsType(source, R.id.txtJobTitle, "field 'txtJobTitle'", TextView.class);
    target.imgToggleJobDetails = Utils.findRequiredViewAsType(source, R.id.imgToggleJobDetails, "field 'imgToggleJobDetails'", ImageView.class);
    target.cvJobTitle = Utils.findRequiredViewAsType(source, R.id.cvJobTitle, "field 'cvJobTitle'", CardView.class);
    target.cvJobSummary = Utils.findRequiredViewAsType(source, R.id.cvJobSummary, "field 'cvJobSummary'", CardView.class);
    target.txtMoreDetails = Utils.findRequiredViewAsType(source, R.id.txtMoreDetails, "field 'txtMoreDetails'", TextView.class);
    target.txtJobType = Utils.findRequiredViewAsType(source, R.id.txtJobType, "field 'txtJobType'", TextView.class);
    target.txtJobPriority = Utils.findRequiredViewAsType(source, R.id.txtJobPriority, "field 'txtJobPriority'", TextView.class);
    target.txtJobStatus = Utils.findRequiredViewAsType(source, R.id.txtJobStatus, "field 'txtJobStatus'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Local copy, needed because the field is nulled before the views are.
    JobListAdapter.JobViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vLeftLine = null;
    target.txtJobTitle = null;
    target.imgToggleJobDetails = null;
    target.cvJobTitle = null;
    target.cvJobSummary = null;
    target.txtMoreDetails = null;
    target.txtJobType = null;
    target.txtJobPriority = null;
    target.txtJobStatus = null;
  }
}
