/*
 * Shows one list of DateWiseJob entries as a mix of date header rows and job rows, picking the row
 * kind from each entry's job type string, "Date" or "Job". getItemViewType maps that string to a
 * view type, onCreateViewHolder inflates the matching holder, and onBindViewHolder hands the
 * holder to the date binder or the job binder. All of them index the same DateWiseArray by
 * position. A job row shows its title, priority and progress status in colors, and a tap on its
 * title card expands or collapses a summary card. A tap on the details text opens JobDetail for a
 * result, passing the job id and the row's current position. The adapter keeps the caller's list
 * reference, so changes to that list only show up after updateItems or another notify call.
 */
package com.callaro.adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.callaro.R;
import com.callaro.activity.JobDetail;
import com.callaro.activity.JobList;
import com.callaro.model.jobdetails.DateWiseJob;
import com.callaro.utils.Common;

import java.util.ArrayList;

/**
 * One instance of this adapter serves as the click listener for the details text of every job row.
 * The row behind a click is recovered from the tag set at bind time.
 */
public class JobDateListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {

    /**
     * Rows in display order. Its size is the item count and each index is an adapter position. The
     * caller passes the list in and may change it, then call updateItems.
     */
    ArrayList<DateWiseJob> DateWiseArray ;
    Activity activity;
    /**
     * View type codes returned by getItemViewType and switched on in onCreateViewHolder. They must
     * stay distinct from each other and from the 0 returned for unknown entries.
     */
    private final static int VIEW_TYPE_DATE = 1;
    private final static int VIEW_TYPE_JOB = 2;

    private Animation semiCircleRotation;
    private Animation completeSemiCircleRotation;

    private int lastPosition = -1;
    private int itemsCount = 0;

    /**
     * The activity is used to inflate rows, read strings and colors, and start JobDetail for a
     * result. The two rotation animations are loaded from it once, here.
     */
    public JobDateListAdapter(Activity activity, ArrayList<DateWiseJob> dateWiseArr) {
        this.activity = activity;
        this.DateWiseArray = dateWiseArr;

        semiCircleRotation = AnimationUtils.loadAnimation(activity, R.anim.half_rotate_clockwise);
        completeSemiCircleRotation = AnimationUtils.loadAnimation(activity, R.anim.complete_half_rotate_clockwise);

    }

    /**
     * The adapter is attached as the details click listener only once, when the holder is created,
     * not on every bind. That is enough because the listener reads the current row from the view
     * tag, not from a captured position.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        RecyclerView.ViewHolder viewHolder = null;
        switch (viewType) {
            case VIEW_TYPE_DATE:
                View viewJobDate = LayoutInflater.from(activity).inflate(R.layout.custom_job_date_row, parent, false);
                viewHolder = new JobDateViewHolder(viewJobDate);
                break;

            case VIEW_TYPE_JOB:
                View viewJob = LayoutInflater.from(activity).inflate(R.layout.custom_job_row, parent, false);
                viewHolder = new JobViewHolder(viewJob);
                ((JobViewHolder)viewHolder).txtMoreDetails.setOnClickListener(this);
                break;

        }
        return viewHolder;
    }

    /**
     * Dispatches on the same job type string as getItemViewType, so each cast matches the holder
     * created for that position. The comparison is case-sensitive: "job" matches neither branch,
     * and such entries are not bound here.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        DateWiseJob dateWiseJob = DateWiseArray.get(position);
        Log.d( "JobType", "JobType = " + dateWiseJob.getJobType());

        if ( dateWiseJob.getJobType().equals("Job")){

            JobBindViewHolder((JobViewHolder) holder, position);


        } else if ( dateWiseJob.getJobType().equals("Date")){

            JobDateBindViewHolder((JobDateViewHolder) holder, position);

        }

    }

    /**
     * A date row shows only the entry's date, passed through
     * Common.getStandardFormattedDateReversed. The same formatted value is also logged.
     */
    private void JobDateBindViewHolder(JobDateViewHolder holder, int position) {

        DateWiseJob dateWiseJob = DateWiseArray.get(position);

        Log.d( "dateset", "dateset = " + Common.getStandardFormattedDateReversed(dateWiseJob.getJobDetailDate()));
        holder.JobDateText.setText(Common.getStandardFormattedDateReversed(dateWiseJob.getJobDetailDate()));

   }

    /**
     * Sets every view of a reused job holder, so nothing from an earlier row carries over in the
     * parts that are reset. The order is: collapse, text, priority colors, neutral title
     * background and white arrows, then status-specific overrides. The status branch runs last so
     * its colors win over the defaults.
     */
    private void JobBindViewHolder(JobViewHolder holder, int position) {

        final JobViewHolder holderJob = holder;
        // Final copies so the anonymous click listener below can read them.
        final int selectedPosition = position;

        final DateWiseJob dateWiseJob = DateWiseArray.get(selectedPosition);
        // A recycled holder starts collapsed, whatever the job it showed before.
        holderJob.cvJobSummary.setVisibility(View.GONE);
        holderJob.imgToggleJobDetails.setVisibility(View.VISIBLE);
        holderJob.imgToggleJobDetails1.setVisibility(View.GONE);
        holderJob.txtJobTitle.setText(dateWiseJob.getJobTitle());
        holderJob.txtJobPriority.setText(dateWiseJob.getJobPriority());
        // If the priority matches none of the three strings this stays transparent, so the icon
        // is drawn untinted.
        int priorityColor = Color.TRANSPARENT;

        // Priority is compared case-insensitively with the localized low, medium and high strings.
        // A priority equal to the high string in any letter case gets icon tint #ffff4444 and holo
        // red light text. Only the first matching branch applies.
        if (dateWiseJob.getJobPriority().equalsIgnoreCase(activity.getString(R.string.low))) {
            priorityColor = Color.parseColor("#ffaa66cc");
            holderJob.txtJobPriority.setTextColor(activity.getResources().getColor(android.R.color.holo_purple));
        } else if (dateWiseJob.getJobPriority().equalsIgnoreCase(activity.getString(R.string.medium))) {
            priorityColor = Color.parseColor("#00aeef");
            holderJob.txtJobPriority.setTextColor(activity.getResources().getColor(R.color.skyBlue));
        } else if (dateWiseJob.getJobPriority().equalsIgnoreCase(activity.getString(R.string.high))) {
            priorityColor = Color.parseColor("#ffff4444");
            holderJob.txtJobPriority.setTextColor(activity.getResources().getColor(android.R.color.holo_red_light));
        }

        // An int color filter tints the whole priority icon with that color.
        holderJob.imgTaskPriority.setColorFilter(priorityColor);
        // Defaults applied before the status branch. Status "3" replaces the white arrows with
        // black, and the other known statuses replace the title background with
        // jobTitleBackground.
        holderJob.layoutJobTitle.setBackgroundColor(Color.TRANSPARENT);
        int arrowRightColor = Color.parseColor("#ffffff");
        holderJob.imgToggleJobDetails1.setColorFilter(arrowRightColor);
        holderJob.imgToggleJobDetails.setColorFilter(arrowRightColor);

        // Status codes "1" to "4" each set the status label, its text color, the status icon tint,
        // the title background and the title text color. Codes are exact strings, so "01" or " 1"
        // match none of them.
        if ( dateWiseJob.getJobDetailProgressStatus().equals("1")) {
            holderJob.txtJobStatus.setText(activity.getString(R.string.no_progress));
            holderJob.txtJobStatus.setTextColor(activity.getResources().getColor(R.color.no_progress));
            int darkBlue = Color.parseColor("#337ab7");
            holderJob.imgTaskStatus.setColorFilter(darkBlue);
            holderJob.layoutJobTitle.setBackgroundColor(activity.getResources().getColor(R.color.jobTitleBackground));
            holderJob.txtJobTitle.setTextColor(activity.getResources().getColor(R.color.white));

        } else if ( dateWiseJob.getJobDetailProgressStatus().equals("2")) {
            holderJob.txtJobStatus.setText(activity.getString(R.string.in_progress));
            holderJob.txtJobStatus.setTextColor(activity.getResources().getColor(R.color.in_progress));
            int yellow = Color.parseColor("#e8ae49");
            holderJob.imgTaskStatus.setColorFilter(yellow);
            holderJob.layoutJobTitle.setBackgroundColor(activity.getResources().getColor(R.color.jobTitleBackground));
            holderJob.txtJobTitle.setTextColor(activity.getResources().getColor(R.color.white));

        } else if ( dateWiseJob.getJobDetailProgressStatus().equals("3")) {
            holderJob.txtJobStatus.setText(activity.getString(R.string.completed));
            holderJob.txtJobStatus.setTextColor(activity.getResources().getColor(R.color.completed));
            int greenC = Color.parseColor("#3c763d");
            holderJob.imgTaskStatus.setColorFilter(greenC);
            // Completed rows use the completed color as the whole title background, with black
            // title text and arrows in place of the white defaults.
            holderJob.layoutJobTitle.setBackgroundColor(activity.getResources().getColor(R.color.completed));

            int blackLeftArrow = Color.parseColor("#000000");
            holderJob.imgToggleJobDetails1.setColorFilter(blackLeftArrow);
            holderJob.imgToggleJobDetails.setColorFilter(blackLeftArrow);

            holderJob.txtJobTitle.setTextColor(activity.getResources().getColor(R.color.colorblack));

        } else if ( dateWiseJob.getJobDetailProgressStatus().equals("4")) {
            holderJob.txtJobStatus.setText(activity.getString(R.string.notcompleted));
            holderJob.txtJobStatus.setTextColor(activity.getResources().getColor(android.R.color.holo_red_dark));
            int redcolor = Color.parseColor("#ffcc0000");
            holderJob.imgTaskStatus.setColorFilter(redcolor);
            holderJob.layoutJobTitle.setBackgroundColor(activity.getResources().getColor(R.color.jobTitleBackground));
            holderJob.txtJobTitle.setTextColor(activity.getResources().getColor(R.color.white));

        }

        // The tag links the details text back to its holder, so the shared onClick can find the
        // row's current adapter position.
        holderJob.txtMoreDetails.setTag(holderJob);

        // Each bind replaces the previous listener. The listener reads only this holder's views,
        // not the position, so it stays correct after the row moves.
        holderJob.cvJobTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                toggleSummaryVisibility();
            }

            // Switches between collapsed (summary GONE, imgToggleJobDetails shown) and expanded
            // (summary VISIBLE, imgToggleJobDetails1 shown). Any other visibility, such as
            // INVISIBLE, is left unchanged.
            private void toggleSummaryVisibility() {

                if (holderJob.cvJobSummary.getVisibility() == View.VISIBLE) {
                    holderJob.imgToggleJobDetails1.setVisibility(View.GONE);
                    holderJob.imgToggleJobDetails.setVisibility(View.VISIBLE);
                    holderJob.cvJobSummary.setVisibility(View.GONE);

                } else if (holderJob.cvJobSummary.getVisibility() == View.GONE) {
                    holderJob.imgToggleJobDetails1.setVisibility(View.VISIBLE);
                    holderJob.imgToggleJobDetails.setVisibility(View.GONE);
                    holderJob.cvJobSummary.setVisibility(View.VISIBLE);
                }
            }

        });
   }

    /**
     * Uses the same case-sensitive strings as onBindViewHolder. Example: "Date" gives
     * VIEW_TYPE_DATE (1), and any other string gives 0.
     */
    @Override
    public int getItemViewType(int position) {
        DateWiseJob dateWiseJob = DateWiseArray.get(position);
        if ( dateWiseJob.getJobType().equals("Job")) {
           return VIEW_TYPE_JOB;
       } else if ( dateWiseJob.getJobType().equals("Date")){
            return VIEW_TYPE_DATE;
        } else {
            return 0;
        }
    }

    @Override
    public int getItemCount() {

        return DateWiseArray.size();
    }

    /**
     * Call after changing the shared list. It records the new size in itemsCount and rebinds every
     * visible row, which also resets any expanded summaries to collapsed.
     */
    public void updateItems() {

        itemsCount = DateWiseArray.size();
        notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {

        // Only the details text is wired to this listener, but the id check keeps other views from
        // being cast to a holder.
        if ( v.getId() == R.id.txtMoreDetails){

            JobViewHolder holder = (JobViewHolder)v.getTag();
            // getAdapterPosition gives the holder's current position, which can differ from the
            // position it was bound at if the list changed since. A row being removed, or a list
            // being reset, has none until the next layout, and the tap is ignored.
            if (holder.getAdapterPosition() == RecyclerView.NO_POSITION) {
                return;
            }
            // Reads the entry at the holder's current position, so the job opened matches what the
            // row shows now.
            final DateWiseJob curJob = DateWiseArray.get(holder.getAdapterPosition());

            Intent JobDetailIntent = new Intent(activity, JobDetail.class);
            Log.d("jobID", "jobID = " + curJob.getjobDetailsId());
            JobDetailIntent.putExtra("jobID", curJob.getjobDetailsId());
            JobDetailIntent.putExtra("ActivityName", "JobDetail");
            // The position sent is the one at tap time, looked up again here, so it agrees with
            // the entry read above.
            JobDetailIntent.putExtra("position", holder.getAdapterPosition());
            // The result comes back to this activity's onActivityResult, and the extras carry the
            // job id and the row position.
            activity.startActivityForResult(JobDetailIntent, JobList.REQUEST_JOB_DETAIL);

        }
    }

    /**
     * Holds the views of a job row. ButterKnife.bind fills its fields through the matching
     * _ViewBinding class. Its constructor is private, so only this adapter creates instances.
     */
    class JobViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.vLeftLine)
        View vLeftLine;

        @BindView(R.id.txtJobTitle)
        TextView txtJobTitle;

        @BindView(R.id.imgToggleJobDetails)
        ImageView imgToggleJobDetails;

        @BindView(R.id.imgToggleJobDetails1)
        ImageView imgToggleJobDetails1;

        @BindView(R.id.cvJobTitle)
        CardView cvJobTitle;

        @BindView(R.id.cvJobSummary)
        CardView cvJobSummary;

        @BindView(R.id.txtMoreDetails)
        TextView txtMoreDetails;

        @BindView(R.id.txtJobType)
        TextView txtJobType;

        @BindView(R.id.txtJobPriority)
        TextView txtJobPriority;

        @BindView(R.id.txtJobStatus)
        TextView txtJobStatus;

        @BindView(R.id.imgTaskStatus)
        ImageView imgTaskStatus;

        @BindView(R.id.imgTaskPriority)
        ImageView imgTaskPriority;

        @BindView(R.id.layoutJobTitle)
        RelativeLayout layoutJobTitle;


        private JobViewHolder(View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);
        }

    }

   /**
    * The date row holder has a single text view, found by id without ButterKnife.
    */
   class JobDateViewHolder extends RecyclerView.ViewHolder{
        TextView JobDateText;

        public JobDateViewHolder(View itemView) {
            super(itemView);
            JobDateText = itemView.findViewById(R.id.JobDateText);
        }

    }

    private void changeBackgroundColor(View view, int colorId) {

        int color = 0;
        Drawable viewBackground = view.getBackground();

        if (viewBackground instanceof ShapeDrawable) {

            color = 0;
            ((ShapeDrawable) viewBackground).getPaint().setColor(color);

        } else if (viewBackground instanceof GradientDrawable) {

            color =0;
            ((GradientDrawable) viewBackground).setColor(color);


        } else if (viewBackground instanceof ColorDrawable) {

            color = 0;
            ((ColorDrawable) viewBackground).setColor(color);
        }
    }


}
