/*
 * Binds each view of a comment row to the matching field of a
 * JobNotificationAdapter.CommentHolder, and clears those fields again in unbind. The constructor
 * has to run once for a holder before that holder uses its views. unbind may run only once,
 * because a second call throws.
 */
package com.callaro.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.callaro.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class JobNotificationAdapter$CommentHolder_ViewBinding implements Unbinder {
  /**
   * This is the holder whose fields get filled. unbind sets it to null, which marks the binding as
   * cleared.
   */
  private JobNotificationAdapter.CommentHolder target;

  @UiThread
  public JobNotificationAdapter$CommentHolder_ViewBinding(JobNotificationAdapter.CommentHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from source or the view has another type. A layout
    // that lacks any of these seven views therefore fails at bind time, not later on first use.
    target.imgCommentCommenter = Utils.findRequiredViewAsType(source, R.id.imgCommentCommenter, "field 'imgCommentCommenter'", CircleImageView.class);
    target.txtCommentCommenterName = Utils.findRequiredViewAsType(source, R.id.txtCommentCommenterName, "field 'txtCommentCommenterName'", TextView.class);
    target.txtCommentTime = Utils.findRequiredViewAsType(source, R.id.txtCommentTime, "field 'txtCommentTime'", TextView.class);
    target.imgCommentEdit = Utils.findRequiredViewAsType(source, R.id.imgCommentEdit, "field 'imgCommentEdit'", ImageView.class);
    target.imgCommentDelete = Utils.findRequiredViewAsType(source, R.id.imgCommentDelete, "field 'imgCommentDelete'", ImageView.class);
    // The field name and the layout id differ: etCommentDetails is bound to R.id.etCommentItem.
    target.etCommentDetails = Utils.findRequiredViewAsType(source, R.id.etCommentItem, "field 'etCommentDetails'", EditText.class);
    target.vCommentDivider = Utils.findRequiredView(source, R.id.vCommentDivider, "field 'vCommentDivider'");
  }

  @Override
  @CallSuper
  public void unbind() {
    JobNotificationAdapter.CommentHolder target = this.target;
    // target is cleared before the fields are nulled, so a repeated unbind reaches this check and
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgCommentCommenter = null;
    target.txtCommentCommenterName = null;
    target.txtCommentTime = null;
    target.imgCommentEdit = null;
    target.imgCommentDelete = null;
    target.etCommentDetails = null;
    target.vCommentDivider = null;
  }
}
