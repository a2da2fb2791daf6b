/*
 * Shows a job's comments in a RecyclerView, with one inflated row per Comment. onCreateViewHolder
 * inflates a row and binds its views through ButterKnife. onBindViewHolder fills in the name,
 * time, HTML-rendered text and photo. It shows the edit and delete icons only when the comment's
 * creator id equals userID. Taps on those icons go through the holder to the
 * RecyclerViewClickListener with code 1 for edit and 2 for delete. Before an edit callback, the
 * comment text is copied into the static Utilities.CommentString.
 */
package com.callaro.adapter;

import android.content.Context;
import android.os.Build;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.callaro.R;
import com.callaro.network.notificationData.Comment;
import com.callaro.utils.Utilities;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

public class JobNotificationAdapter extends RecyclerView.Adapter<JobNotificationAdapter.CommentHolder> {


    private Context context;
    /**
     * The adapter keeps the caller's list itself, not a copy. onBindViewHolder reads it by
     * position and getItemCount reads its size, so changes to it appear once the adapter is
     * notified.
     */
    private List<Comment> commentsList;
    /**
     * Compared with each comment's creator id to decide whether the edit and delete icons appear.
     */
    private String userID;
    private ArrayList<Call> jobEditCommentArray;
    private ArrayList<Call> jobDeleteCommentArray;
    private String jobID;
    private RecyclerViewClickListener listener;
    /**
     * Highest position that setAnimation has animated so far. Starting at -1 lets position 0
     * animate on its first bind.
     */
    private int lastPosition = -1;

    public JobNotificationAdapter(String userID, String jobID, List<Comment> commentsList,
                                  Context context, ArrayList<Call> jobEditCommentArray,
                                  ArrayList<Call> jobDeleteCommentArray,
                                  RecyclerViewClickListener listener) {
        this.context = context;
        this.commentsList = commentsList;
        this.userID = userID;
        this.jobEditCommentArray = jobEditCommentArray;
        this.jobDeleteCommentArray = jobDeleteCommentArray;
        this.jobID = jobID;
        this.listener = listener;
    }

    @Override
    public CommentHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // attachToRoot is false: the parent supplies the layout params, and RecyclerView attaches
        // the row itself.
        View rootView = inflater.inflate(R.layout.custom_comment_row, parent, false);
        return new CommentHolder(rootView);
    }

    @Override
    public void onBindViewHolder(final CommentHolder holder, int position) {

        holder.txtCommentCommenterName.setText(commentsList.get(position).getName());
        holder.txtCommentTime.setText(commentsList.get(position).getCommCreatedDate());
        // From API 24 on, fromHtml takes a mode flag; older levels use the one-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            holder.etCommentDetails.setText(Html
                    .fromHtml(commentsList.get(position).getCommDes(), Html.FROM_HTML_MODE_COMPACT));
        }
        else {
            holder.etCommentDetails.setText(Html.fromHtml(commentsList.get(position).getCommDes()));
        }
        // The photo URL is a fixed base path plus the comment's photo file name, and Picasso loads
        // it into the round image.
        String imageUrl = "http://jobsite.example/admin/assets/images/users/" + commentsList.get(position).getPhoto();
        Picasso.with(context).load(imageUrl).into(holder.imgCommentCommenter);

        // Example: with userID "7" and creator "7", both icons show and the text can take focus by
        // touch; with creator "9" they are hidden. userID must not be null, or equals throws here.
        if (userID.equals(commentsList.get(position).getCommCreatedBy())) {
            // Recycled holders may have had the buttons hidden for another user's comment
            holder.imgCommentEdit.setVisibility(View.VISIBLE);
            holder.imgCommentDelete.setVisibility(View.VISIBLE);
            holder.etCommentDetails.setFocusableInTouchMode(true);
        }
        else {
            holder.imgCommentEdit.setVisibility(View.GONE);
            holder.imgCommentDelete.setVisibility(View.GONE);
            holder.etCommentDetails.setFocusableInTouchMode(false);
        }
        // The edit click handler reads this tag back to find the holder whose text it copies.
        holder.imgCommentEdit.setTag(holder);
    }

    /**
     * Animates a row only the first time a higher position comes in. With lastPosition at 2,
     * position 3 slides in and raises lastPosition to 3, while position 1 does nothing.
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
        return commentsList.size();
    }

    class CommentHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        @BindView(R.id.imgCommentCommenter) CircleImageView imgCommentCommenter;
        @BindView(R.id.txtCommentCommenterName) TextView txtCommentCommenterName;
        @BindView(R.id.txtCommentTime) TextView txtCommentTime;
        @BindView(R.id.imgCommentEdit) ImageView imgCommentEdit;
        @BindView(R.id.imgCommentDelete) ImageView imgCommentDelete;
        @BindView(R.id.etCommentItem) EditText etCommentDetails;
        @BindView(R.id.vCommentDivider) View vCommentDivider;

        public CommentHolder(View rootView) {
            super(rootView);
            ButterKnife.bind(this, rootView);
            // Only the edit and delete icons get this holder as their click listener; the text
            // field is made non-clickable.
            etCommentDetails.setClickable(false);
            imgCommentEdit.setClickable(true);
            imgCommentEdit.setOnClickListener(this);
            imgCommentDelete.setClickable(true);
            imgCommentDelete.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {

            // Ids are compared because one listener serves both icons.
            if (view.getId() == imgCommentEdit.getId()) {

                CommentHolder holder = (CommentHolder) view.getTag();
                if (listener != null) {
                    // The text is stored before the callback, so the listener can read the current
                    // comment body from Utilities.CommentString.
                    Utilities.CommentString = holder.etCommentDetails.getText().toString();
                    // getAdapterPosition gives the item's current place in the adapter. After
                    // inserts or removals, this can differ from the position it was bound at.
                    listener.onRecyclerViewItemClicked(view, getAdapterPosition(), 1);
                }
            }
            else if (view.getId() == imgCommentDelete.getId()) {
                if (listener != null) {
                    listener.onRecyclerViewItemClicked(view, getAdapterPosition(), 2);
                }
            }

        }
    }
}
