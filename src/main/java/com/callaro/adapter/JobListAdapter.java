/*
 * Shows a flat list of Result jobs, one custom_job_row each, with type, priority and status labels
 * colored by recoloring their background drawables. A tap on the title card plays a rotation on
 * the toggle image and expands or collapses the summary card. A tap on the details text saves that
 * job as JSON in shared preferences, starts JobDetail and finishes the host activity. The context
 * given to the constructor must be the JobList activity, because the details click casts it to
 * JobList.
 */
package com.callaro.adapter;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.callaro.R;
import com.callaro.activity.JobDetail;
import com.callaro.activity.JobList;
import com.callaro.network.notificationData.Result;
import com.google.gson.Gson;

import java.util.List;

public class JobListAdapter extends RecyclerView.Adapter<JobListAdapter.JobViewHolder> {

    /**
     * The caller's list, read by position both at bind time and when the details text is clicked.
     */
    private List<Result> jobList;

    private Context context;
    /**
     * Rotation played on the toggle image when a summary expands. completeSemiCircleRotation below
     * is played when it collapses. Both are loaded once and shared by all rows.
     */
    private Animation semiCircleRotation;

    private Animation completeSemiCircleRotation;
    /**
     * Highest position setAnimation has animated so far. It starts at -1 so that position 0 counts
     * as new.
     */
    private int lastPosition = -1;
    /**
     * Opened once here and used by each details click to store the selected job.
     */
    private SharedPreferences preferences;

    public JobListAdapter(Context context, List<Result> jobLists) {
        this.context = context;
        this.jobList = jobLists;

        semiCircleRotation = AnimationUtils.loadAnimation(context, R.anim.half_rotate_clockwise);
        completeSemiCircleRotation = AnimationUtils.loadAnimation(context, R.anim.complete_half_rotate_clockwise);

        preferences = context.getSharedPreferences("callaro", Context.MODE_PRIVATE);
    }

    /**
     * Every row uses the same layout, so viewType is ignored.
     */
    @Override
    public JobViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.custom_job_row, parent, false);
        return new JobViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final JobViewHolder holder, final int position) {

        // A recycled holder starts collapsed, whatever the job it showed before.
        holder.cvJobSummary.setVisibility(View.GONE);
        holder.txtJobTitle.setText(jobList.get(position).getJobTitle());

        // Repeat codes "D", "W" and "M" map to the daily, weekly and monthly labels, each with its
        // own background color.
        if (jobList.get(position).getJobRepeat().equals("D")) {

            holder.txtJobType.setText(context.getString(R.string.daily));
            // changeBackgroundColor takes a color resource id, not a color value, and resolves it
            // itself.
            changeBackgroundColor(holder.txtJobType, R.color.colorSecondaryLight);

        } else if (jobList.get(position).getJobRepeat().equals("W")) {

            holder.txtJobType.setText(context.getString(R.string.weekly));
            changeBackgroundColor(holder.txtJobType, R.color.aqua);

        } else if (jobList.get(position).getJobRepeat().equals("M")) {

            holder.txtJobType.setText(context.getString(R.string.monthly));
            changeBackgroundColor(holder.txtJobType, R.color.maroon);

        }

        holder.txtJobPriority.setText(jobList.get(position).getJobPriority());

        // Priority is matched case-insensitively against the localized low, medium and high
        // strings. Only the label's background changes; its text stays the raw priority.
        if (jobList.get(position).getJobPriority().equalsIgnoreCase(context.getString(R.string.low))) {

            changeBackgroundColor(holder.txtJobPriority, android.R.color.holo_purple);

        } else if (jobList.get(position).getJobPriority().equalsIgnoreCase(context.getString(R.string.medium))) {

            changeBackgroundColor(holder.txtJobPriority, R.color.skyBlue);

        } else if (jobList.get(position).getJobPriority().equalsIgnoreCase(context.getString(R.string.high))) {

            changeBackgroundColor(holder.txtJobPriority, android.R.color.holo_red_light);

        }

        // Status codes "1" to "4" each set a localized label and a background color. The codes are
        // compared as exact strings.
        if ( jobList.get(position).getJobProgressStatus().equals("1")) {

            holder.txtJobStatus.setText(context.getString(R.string.no_progress));
            changeBackgroundColor(holder.txtJobStatus, android.R.color.holo_red_dark );

        } else if ( jobList.get(position).getJobProgressStatus().equals("2")) {

            holder.txtJobStatus.setText(context.getString(R.string.in_progress));
            changeBackgroundColor(holder.txtJobStatus, R.color.colorAccent);

        } else if ( jobList.get(position).getJobProgressStatus().equals("3")) {

            holder.txtJobStatus.setText(context.getString(R.string.completed));
            changeBackgroundColor(holder.txtJobStatus, android.R.color.holo_green_light);

        } else if ( jobList.get(position).getJobProgressStatus().equals("4")) {

            holder.txtJobStatus.setText(context.getString(R.string.notcompleted));
            changeBackgroundColor(holder.txtJobStatus, android.R.color.holo_green_light);

        }

        // The intent carries no extras, so the job reaches JobDetail only through the stored JSON.
        // Finishing JobList right after means going back does not return to this list.
        holder.txtMoreDetails.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

               storeJobDetails(jobList.get(position));

                Intent intent = new Intent(context, JobDetail.class);
                context.startActivity(intent);
                ((JobList) context).finish();
            }

            // Gson turns the whole Result into one JSON string, saved under "selected_job_data".
            // It replaces any job stored earlier under that key.
            private void storeJobDetails(Result job) {

                SharedPreferences.Editor editor = preferences.edit();

                Gson gson = new Gson();
                String json = gson.toJson(job);

                editor.putString("selected_job_data", json);
                editor.apply();
                editor.commit();
            }
        });

        // A new listener is set on each bind. It works on this holder's views and the two shared
        // animations only.
        holder.cvJobTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                toggleSummaryVisibility();
            }

            // Collapsing plays completeSemiCircleRotation and expanding plays semiCircleRotation
            // on the single toggle image. Any visibility other than VISIBLE or GONE leaves the row
            // unchanged.
            private void toggleSummaryVisibility() {

                if(holder.cvJobSummary.getVisibility()==View.VISIBLE) {

                    holder.imgToggleJobDetails.startAnimation(completeSemiCircleRotation);
                    holder.cvJobSummary.setVisibility(View.GONE);

                } else if(holder.cvJobSummary.getVisibility()==View.GONE) {

                    holder.imgToggleJobDetails.startAnimation(semiCircleRotation);
                    holder.cvJobSummary.setVisibility(View.VISIBLE);
                }
            }

        });

    }

    /**
     * Slides in a row only the first time a position beyond all earlier ones is bound. Example:
     * after positions 0 to 5 are animated, lastPosition is 5. Binding 3 again does nothing, while
     * binding 6 animates and sets lastPosition to 6.
     */
    private void setAnimation(View viewToAnimate, int position) {
        // If the bound view wasn't previously displayed on screen, it's animated
        if (position > lastPosition) {
            Animation animation = AnimationUtils.loadAnimation(context, android.R.anim.slide_in_left);
            viewToAnimate.startAnimation(animation);
            lastPosition = position;
        }
    }

    @Override
    public int getItemCount() {
        return jobList.size();
    }


    /**
     * Holds the views of one job row. ButterKnife.bind fills the annotated fields in the
     * constructor, and only this adapter can create one.
     */
    class JobViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.vLeftLine)
        View vLeftLine;

        @BindView(R.id.txtJobTitle)
        TextView txtJobTitle;

        @BindView(R.id.imgToggleJobDetails)
        ImageView imgToggleJobDetails;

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

        private JobViewHolder(View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);
        }

    }

    /**
     * Recolors the existing background drawable in place, so its shape is kept; mutate keeps the
     * color to this view, not every view sharing the resource. Drawables of other types are left
     * unchanged. colorId is a color resource id, resolved through ContextCompat.
     */
    private void changeBackgroundColor(View view, int colorId) {

        int color = 0;
        Drawable viewBackground = view.getBackground();

        if (viewBackground instanceof ShapeDrawable) {

            color = ContextCompat.getColor(context, colorId);
            ((ShapeDrawable) viewBackground.mutate()).getPaint().setColor(color);

        } else if (viewBackground instanceof GradientDrawable) {

            color = ContextCompat.getColor(context, colorId);
            ((GradientDrawable) viewBackground.mutate()).setColor(color);

        } else if (viewBackground instanceof ColorDrawable) {

            color = ContextCompat.getColor(context, colorId);
            ((ColorDrawable) viewBackground.mutate()).setColor(color);
        }
    }

}
