/*
 * Binds a Dashboard screen's views and click handlers to that screen's fields and methods through
 * ButterKnife, and later undoes the binding. The constructor looks up each view by id inside a
 * source view and stores it in the matching field of the target. For six job tiles it also
 * installs a click listener that calls one of the target's methods. Those six tile views are also
 * kept in this object's own fields, so unbind can still reach them after it has nulled every
 * target field. unbind is meant to run once; a second call throws.
 */
package com.callaro.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.NavigationView;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.CardView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.callaro.R;

public class Dashboard_ViewBinding implements Unbinder {
  /**
   * Screen whose fields are filled. unbind sets it to null, and that null is also the marker that
   * the bindings are gone.
   */
  private Dashboard target;

  /**
   * Tile views that carry a click listener. This field and the five below hold the raw views so
   * unbind can detach the listeners even after the matching target fields are null.
   */
  private View todayJobClickView;

  private View dueJobClickView;

  private View allJobsClickView;

  private View noProgressClickView;

  private View inProgressClickView;

  private View completedClickView;

  /**
   * Binds against the activity's window decor view, so each id is searched across the whole
   * window. The layout must already be set, or the first required lookup throws.
   */
  @UiThread
  public Dashboard_ViewBinding(Dashboard target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each findRequired or castView call throws if its id is absent from source or the view has the
   * wrong type. The quoted text names the field, and any bound method, in that error. Lookups run
   * top to bottom, so a failure leaves the earlier target fields set and the later ones untouched.
   */
  @UiThread
  public Dashboard_ViewBinding(final Dashboard target, View source) {
    this.target = target;

    // Reused for each clickable tile: it is held as a plain View to attach the listener, then cast
    // for the typed field.
    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.drawer = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'drawer'", DrawerLayout.class);
    target.navigationView = Utils.findRequiredViewAsType(source, R.id.nav_view, "field 'navigationView'", NavigationView.class);
    target.imgDashboardProfilePhoto = Utils.findRequiredViewAsType(source, R.id.imgDashboardProfilePhoto, "field 'imgDashboardProfilePhoto'", ImageView.class);
    target.txtDashboardUserName = Utils.findRequiredViewAsType(source, R.id.txtDashboardUserName, "field 'txtDashboardUserName'", TextView.class);
    target.rlDashboardProfilePhotoDiv = Utils.findRequiredViewAsType(source, R.id.rlDashboardProfilePhotoDiv, "field 'rlDashboardProfilePhotoDiv'", RelativeLayout.class);
    target.txtDashboardTodaysBadge = Utils.findRequiredViewAsType(source, R.id.txtDashboardTodaysBadge, "field 'txtDashboardTodaysBadge'", TextView.class);
    target.imgDashboardTodays = Utils.findRequiredViewAsType(source, R.id.imgDashboardTodays, "field 'imgDashboardTodays'", ImageView.class);
    target.txtDashboardTodaysSection = Utils.findRequiredViewAsType(source, R.id.txtDashboardTodaysSection, "field 'txtDashboardTodaysSection'", TextView.class);
    // Uses findRequiredView and castView instead of one typed lookup, because the uncast view is
    // also needed for the listener and for todayJobClickView.
    view = Utils.findRequiredView(source, R.id.rlDashboardTodaysJob, "field 'rlDashboardTodaysJob' and method 'getTodayJobs'");
    target.rlDashboardTodaysJob = Utils.castView(view, R.id.rlDashboardTodaysJob, "field 'rlDashboardTodaysJob'", RelativeLayout.class);
    todayJobClickView = view;
    // After one click, DebouncingOnClickListener ignores further clicks on any debounced view
    // until a re-enable posted to the clicked view runs. A quick double tap therefore calls
    // getTodayJobs once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Calls the captured constructor parameter, not this.target. The call does not depend on
        // the field that unbind clears; unbind removes the listener instead.
        target.getTodayJobs();
      }
    });
    target.cvDashboardCardTodaysJob = Utils.findRequiredViewAsType(source, R.id.cvDashboardCardTodaysJob, "field 'cvDashboardCardTodaysJob'", CardView.class);
    target.txtDashboardDueBadge = Utils.findRequiredViewAsType(source, R.id.txtDashboardDueBadge, "field 'txtDashboardDueBadge'", TextView.class);
    target.imgDashboardDue = Utils.findRequiredViewAsType(source, R.id.imgDashboardDue, "field 'imgDashboardDue'", ImageView.class);
    target.txtDashboardDueSection = Utils.findRequiredViewAsType(source, R.id.txtDashboardDueSection, "field 'txtDashboardDueSection'", TextView.class);
    // Due-jobs tile: same three steps as the today tile, ending in a listener that calls
    // getDueJob.
    view = Utils.findRequiredView(source, R.id.rlDashboardDueJob, "field 'rlDashboardDueJob' and method 'getDueJob'");
    target.rlDashboardDueJob = Utils.castView(view, R.id.rlDashboardDueJob, "field 'rlDashboardDueJob'", RelativeLayout.class);
    dueJobClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getDueJob();
      }
    });
    target.cvDashboardCardDueJob = Utils.findRequiredViewAsType(source, R.id.cvDashboardCardDueJob, "field 'cvDashboardCardDueJob'", CardView.class);
    target.llDashboardFirstRow = Utils.findRequiredViewAsType(source, R.id.llDashboardFirstRow, "field 'llDashboardFirstRow'", LinearLayout.class);
    target.txtDashboardAllBadge = Utils.findRequiredViewAsType(source, R.id.txtDashboardAllBadge, "field 'txtDashboardAllBadge'", TextView.class);
    target.imgDashboardAll = Utils.findRequiredViewAsType(source, R.id.imgDashboardAll, "field 'imgDashboardAll'", ImageView.class);
    target.txtDashboardAllSection = Utils.findRequiredViewAsType(source, R.id.txtDashboardAllSection, "field 'txtDashboardAllSection'", TextView.class);
    // All-jobs tile: the view goes to the field, to allJobsClickView and to a listener calling
    // getAllJobs.
    view = Utils.findRequiredView(source, R.id.rlDashboardAllJobs, "field 'rlDashboardAllJobs' and method 'getAllJobs'");
    target.rlDashboardAllJobs = Utils.castView(view, R.id.rlDashboardAllJobs, "field 'rlDashboardAllJobs'", RelativeLayout.class);
    allJobsClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getAllJobs();
      }
    });
    target.cvDashboardCardAllJobs = Utils.findRequiredViewAsType(source, R.id.cvDashboardCardAllJobs, "field 'cvDashboardCardAllJobs'", CardView.class);
    target.txtDashboardNoProgress = Utils.findRequiredViewAsType(source, R.id.txtDashboardNoProgress, "field 'txtDashboardNoProgress'", TextView.class);
    target.imgDashboardNoProgress = Utils.findRequiredViewAsType(source, R.id.imgDashboardNoProgress, "field 'imgDashboardNoProgress'", ImageView.class);
    target.txtDashboardNoProgressSection = Utils.findRequiredViewAsType(source, R.id.txtDashboardNoProgressSection, "field 'txtDashboardNoProgressSection'", TextView.class);
    // No-progress tile: the view goes to the field, to noProgressClickView and to a listener
    // calling getNoProgress.
    view = Utils.findRequiredView(source, R.id.rlDashboardNoProgress, "field 'rlDashboardNoProgress' and method 'getNoProgress'");
    target.rlDashboardNoProgress = Utils.castView(view, R.id.rlDashboardNoProgress, "field 'rlDashboardNoProgress'", RelativeLayout.class);
    noProgressClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getNoProgress();
      }
    });
    target.cvDashboardCardNoProgress = Utils.findRequiredViewAsType(source, R.id.cvDashboardCardNoProgress, "field 'cvDashboardCardNoProgress'", CardView.class);
    target.llDashboardSecondRow = Utils.findRequiredViewAsType(source, R.id.llDashboardSecondRow, "field 'llDashboardSecondRow'", LinearLayout.class);
    target.txtDashboardInProgress = Utils.findRequiredViewAsType(source, R.id.txtDashboardInProgress, "field 'txtDashboardInProgress'", TextView.class);
    target.imgDashboardInProgress = Utils.findRequiredViewAsType(source, R.id.imgDashboardInProgress, "field 'imgDashboardInProgress'", ImageView.class);
    target.txtDashboardInProgressSection = Utils.findRequiredViewAsType(source, R.id.txtDashboardInProgressSection, "field 'txtDashboardInProgressSection'", TextView.class);
    // In-progress tile: the view goes to the field, to inProgressClickView and to a listener
    // calling getInProgress.
    view = Utils.findRequiredView(source, R.id.rlDashboardInProgress, "field 'rlDashboardInProgress' and method 'getInProgress'");
    target.rlDashboardInProgress = Utils.castView(view, R.id.rlDashboardInProgress, "field 'rlDashboardInProgress'", RelativeLayout.class);
    inProgressClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getInProgress();
      }
    });
    target.cvDashboardCardInProgress = Utils.findRequiredViewAsType(source, R.id.cvDashboardCardInProgress, "field 'cvDashboardCardInProgress'", CardView.class);
    target.txtDashboardCompleted = Utils.findRequiredViewAsType(source, R.id.txtDashboardCompleted, "field 'txtDashboardCompleted'", TextView.class);
    target.imgDashboardCompleted = Utils.findRequiredViewAsType(source, R.id.imgDashboardCompleted, "field 'imgDashboardCompleted'", ImageView.class);
    target.txtDashboardCompletedSection = Utils.findRequiredViewAsType(source, R.id.txtDashboardCompletedSection, "field 'txtDashboardCompletedSection'", TextView.class);
    // Completed tile: the view goes to the field, to completedClickView and to a listener calling
    // getCompleted.
    view = Utils.findRequiredView(source, R.id.rlDashboardCompleted, "field 'rlDashboardCompleted' and method 'getCompleted'");
    target.rlDashboardCompleted = Utils.castView(view, R.id.rlDashboardCompleted, "field 'rlDashboardCompleted'", RelativeLayout.class);
    completedClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getCompleted();
      }
    });
    target.cvDashboardCardCompleted = Utils.findRequiredViewAsType(source, R.id.cvDashboardCardCompleted, "field 'cvDashboardCardCompleted'", CardView.class);
    target.llDashboardThirdRow = Utils.findRequiredViewAsType(source, R.id.llDashboardThirdRow, "field 'llDashboardThirdRow'", LinearLayout.class);
    // Last lookup. Once the constructor returns without throwing, every target field listed in
    // unbind is non-null and all six tile views are stored.
    target.scrollDashboardContent = Utils.findRequiredViewAsType(source, R.id.scrollDashboardContent, "field 'scrollDashboardContent'", ScrollView.class);
  }

  /**
   * Nulls every view field of the screen first, then detaches and drops the six tile listeners.
   * Called a second time, it finds this.target already null and throws IllegalStateException.
   */
  @Override
  @CallSuper
  public void unbind() {
    Dashboard target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the field here, before any other work, is what makes a repeated unbind fail at the
    // check above.
    this.target = null;

    // Drops the screen's references to its views, so they are not held through those fields after
    // unbind.
    target.toolbar = null;
    target.drawer = null;
    target.navigationView = null;
    target.imgDashboardProfilePhoto = null;
    target.txtDashboardUserName = null;
    target.rlDashboardProfilePhotoDiv = null;
    target.txtDashboardTodaysBadge = null;
    target.imgDashboardTodays = null;
    target.txtDashboardTodaysSection = null;
    target.rlDashboardTodaysJob = null;
    target.cvDashboardCardTodaysJob = null;
    target.txtDashboardDueBadge = null;
    target.imgDashboardDue = null;
    target.txtDashboardDueSection = null;
    target.rlDashboardDueJob = null;
    target.cvDashboardCardDueJob = null;
    target.llDashboardFirstRow = null;
    target.txtDashboardAllBadge = null;
    target.imgDashboardAll = null;
    target.txtDashboardAllSection = null;
    target.rlDashboardAllJobs = null;
    target.cvDashboardCardAllJobs = null;
    target.txtDashboardNoProgress = null;
    target.imgDashboardNoProgress = null;
    target.txtDashboardNoProgressSection = null;
    target.rlDashboardNoProgress = null;
    target.cvDashboardCardNoProgress = null;
    target.llDashboardSecondRow = null;
    target.txtDashboardInProgress = null;
    target.imgDashboardInProgress = null;
    target.txtDashboardInProgressSection = null;
    target.rlDashboardInProgress = null;
    target.cvDashboardCardInProgress = null;
    target.txtDashboardCompleted = null;
    target.imgDashboardCompleted = null;
    target.txtDashboardCompletedSection = null;
    target.rlDashboardCompleted = null;
    target.cvDashboardCardCompleted = null;
    target.llDashboardThirdRow = null;
    target.scrollDashboardContent = null;

    // The kept tile views are needed here because the matching target fields were just nulled.
    // Removing each listener stops a later click on a still-attached view from calling into the
    // screen.
    todayJobClickView.setOnClickListener(null);
    todayJobClickView = null;
    dueJobClickView.setOnClickListener(null);
    dueJobClickView = null;
    allJobsClickView.setOnClickListener(null);
    allJobsClickView = null;
    noProgressClickView.setOnClickListener(null);
    noProgressClickView = null;
    inProgressClickView.setOnClickListener(null);
    inProgressClickView = null;
    completedClickView.setOnClickListener(null);
    completedClickView = null;
  }
}
