/*
 * Connects JobList's four annotated view fields to views in its layout and releases them again.
 * The one-argument constructor searches the window's decor view. findRequiredViewAsType fails if
 * an id is missing or has the wrong type, so every field is non-null after construction.
 */
package com.callaro.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.NavigationView;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.callaro.R;

public class JobList_ViewBinding implements Unbinder {
    private JobList target;

    @UiThread
    public JobList_ViewBinding(JobList target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public JobList_ViewBinding(JobList target, View source) {
        this.target = target;

        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.navView = Utils.findRequiredViewAsType(source, R.id.nav_view, "field 'navView'", NavigationView.class);
        target.jobListDrawerLayout = Utils.findRequiredViewAsType(source, R.id.job_list_drawer_layout, "field 'jobListDrawerLayout'", DrawerLayout.class);
        target.rvJobList = Utils.findRequiredViewAsType(source, R.id.rvJobList, "field 'rvJobList'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        JobList target = this.target;
        // target is cleared on the first unbind, so a second call throws here instead of nulling
        // fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.navView = null;
        target.jobListDrawerLayout = null;
        target.rvJobList = null;
    }
}
