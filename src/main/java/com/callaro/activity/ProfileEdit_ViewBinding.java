/*
 * Connects ProfileEdit to its layout. The constructor finds each required view under the given
 * root, assigns it to the activity's fields, and attaches debounced click listeners that call
 * onViewImage and onViewClicked. unbind reverses all of this and may run only once.
 */
package com.callaro.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.NavigationView;
import android.support.design.widget.TextInputEditText;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.callaro.R;

/**
 * ButterKnife.bind in ProfileEdit ends up constructing this class.
 */
public class ProfileEdit_ViewBinding implements Unbinder {
  private ProfileEdit target;

  /**
   * The two clickable views are kept so unbind can remove their listeners.
   */
  private View imgEditProfilePhotoView;

  private View btnEditSubmitView;

  @UiThread
  public ProfileEdit_ViewBinding(ProfileEdit target) {
    // Uses the window's decor view as the root, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProfileEdit_ViewBinding(final ProfileEdit target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type, naming the
    // field from the quoted text.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.drawer = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'drawer'", DrawerLayout.class);
    target.navigationView = Utils.findRequiredViewAsType(source, R.id.nav_view, "field 'navigationView'", NavigationView.class);
    view = Utils.findRequiredView(source, R.id.imgEditProfilePhoto, "field 'imgEditProfilePhoto' and method 'onViewImage'");
    target.imgEditProfilePhoto = Utils.castView(view, R.id.imgEditProfilePhoto, "field 'imgEditProfilePhoto'", ImageView.class);
    imgEditProfilePhotoView = view;
    // The debouncing listener ignores a repeat click that arrives before the first one is handled,
    // so a quick double tap opens one dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewImage();
      }
    });
    target.txtEditFirstName = Utils.findRequiredViewAsType(source, R.id.txtEditFirstName, "field 'txtEditFirstName'", TextInputEditText.class);
    target.txtEditLastName = Utils.findRequiredViewAsType(source, R.id.txtEditLastName, "field 'txtEditLastName'", TextInputEditText.class);
    target.txtEmailAddress = Utils.findRequiredViewAsType(source, R.id.txtEditEmailId, "field 'txtEmailAddress'", TextInputEditText.class);
    target.txtEditMobile = Utils.findRequiredViewAsType(source, R.id.txtEditMobile, "field 'txtEditMobile'", TextInputEditText.class);
    view = Utils.findRequiredView(source, R.id.btnEditSubmit, "field 'btnEditSubmit' and method 'onViewClicked'");
    target.btnEditSubmit = Utils.castView(view, R.id.btnEditSubmit, "field 'btnEditSubmit'", AppCompatButton.class);
    btnEditSubmitView = view;
    // The same debounce keeps a double tap on submit from enqueuing two profile requests.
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
    ProfileEdit target = this.target;
    // A second unbind throws, because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.drawer = null;
    target.navigationView = null;
    target.imgEditProfilePhoto = null;
    target.txtEditFirstName = null;
    target.txtEditLastName = null;
    target.txtEmailAddress = null;
    target.txtEditMobile = null;
    target.btnEditSubmit = null;

    // Clearing the listeners stops the views from holding on to the activity.
    imgEditProfilePhotoView.setOnClickListener(null);
    imgEditProfilePhotoView = null;
    btnEditSubmitView.setOnClickListener(null);
    btnEditSubmitView = null;
  }
}
