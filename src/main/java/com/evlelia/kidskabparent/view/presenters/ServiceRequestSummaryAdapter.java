/*
 * Shows one row per `KidLeadVO` in a RecyclerView, with a service-request count per status, and
 * opens `ServiceRequestDetailsActivity` when a status tile is tapped. The `isActiveOrNot` flag is
 * fixed at construction and picks which tiles every row shows. When false, rows show the new,
 * under-process and approved tiles; when true, the completed, cancelled, disapproved and inactive
 * tiles; the modified tile is hidden in both cases. `onBindViewHolder` fills the text, image and
 * click listeners, then `showOrHideLayout` sets visibility and has `handleLayout` style each shown
 * tile by its count. A tap passes the item, its status key and the flag to `redirectToActivity`.
 */
package com.evlelia.kidskabparent.view.presenters;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alsalia.mcr_kk_parent.R;
import com.evlelia.kidskabparent.common.valueobjects.KidLeadVO;
import com.evlelia.kidskabparent.utilities.EvleliaParentUtils;
import com.evlelia.kidskabparent.utilities.LeadStatusConstants;
import com.evlelia.kidskabparent.utilities.ServiceRequestStatusUtil;
import com.evlelia.kidskabparent.view.activities.ServiceRequestDetailsActivity;
import com.evlelia.kidskabparent.view.components.CommonTextHeavy;
import com.evlelia.kidskabparent.view.components.CommonTextMedium;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

import javax.annotation.Nullable;

public class ServiceRequestSummaryAdapter extends RecyclerView.Adapter<ServiceRequestSummaryAdapter.ViewHolder> {

    /**
     * The constructor stores the caller's list itself, replacing this empty one. A null argument
     * would make `getItemCount` throw.
     */
    private ArrayList<KidLeadVO> kidLeadVOS = new ArrayList<>();
    /**
     * Used to resolve colour resources and to start the details activity.
     */
    private Context context;
    /**
     * Chooses the tile set in `showOrHideLayout`. It is also sent as the
     * `isInActiveServiceRequest` extra.
     */
    private boolean isActiveOrNot;

    public ServiceRequestSummaryAdapter(ArrayList<KidLeadVO> kidLeadVOsList, boolean isActiveOrNot, Context context) {
        this.kidLeadVOS = kidLeadVOsList;
        this.isActiveOrNot = isActiveOrNot;
        this.context = context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // `attachToRoot` is false because the RecyclerView adds the row itself; the parent is
        // passed only so the row's layout params are resolved.
        View v = LayoutInflater.
                from(viewGroup.getContext()).
                inflate(R.layout.kid_service_request_summary_row, viewGroup, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder viewHolder, final int position) {
        // Java string concatenation turns a null name part into the text "null".
        viewHolder.mKidName.setText(kidLeadVOS.get(position).getFirstName() + " " + kidLeadVOS.get(position).getLastName());
        // With no URL, the row falls back to the static placeholder instead of asking Picasso to
        // load anything.
        if (kidLeadVOS.get(position).getUrl() != null) {
            Picasso.get().
                    load(kidLeadVOS.get(position).getUrl()).
                    placeholder(R.drawable.progress_animation).
                    centerCrop().
                    fit().
                    into(viewHolder.mKidImage);
        } else {
            // A recycled holder may still have a pending load for the previous item. Cancelling it
            // stops that image from later replacing the placeholder.
            Picasso.get().cancelRequest(viewHolder.mKidImage);
            viewHolder.mKidImage.setImageResource(R.mipmap.placeholder);
        }
        //Sets the image alpha based on the kid's status
        EvleliaParentUtils.setLayoutAlphaBasedOnStatus(kidLeadVOS.get(position).getStatus(),
                viewHolder.mKidImage,
                0.2f);
        // `"" +` turns the number into text, e.g. a count of 3 becomes "3". The total gets a
        // leading space.
        viewHolder.mTotalCount.setText(" " + kidLeadVOS.get(position).getTotalServiceRequest());
        viewHolder.mNewCount.setText("" + kidLeadVOS.get(position).getNewSRCount());
        viewHolder.mUPCount.setText("" + kidLeadVOS.get(position).getUnderProcessSRCount());
        viewHolder.mApprovedCount.setText("" + kidLeadVOS.get(position).getApprovedSRCount());
        viewHolder.mCompletedCount.setText("" + kidLeadVOS.get(position).getCompletedSRCount());
        viewHolder.mCancelledCount.setText("" + kidLeadVOS.get(position).getCancelledSRCount());
        viewHolder.mDisapprovedCount.setText("" + kidLeadVOS.get(position).getRejectedSRCount());
        viewHolder.mInactiveCount.setText("" + kidLeadVOS.get(position).getInactiveSRCount());
        // `position` is the value at bind time. A tap opens whatever item the list holds at that
        // index when the tap happens.
        viewHolder.mNewLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                redirectToActivity(kidLeadVOS.get(position), LeadStatusConstants.STATUS_NEW_LEAD.getKey());
            }
        });
        viewHolder.mUPLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                redirectToActivity(kidLeadVOS.get(position), LeadStatusConstants.STATUS_UNDER_PROCESSSING.getKey());
            }
        });
        viewHolder.mApprovedLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                redirectToActivity(kidLeadVOS.get(position), LeadStatusConstants.STATUS_APPROVED.getKey());
            }
        });
        viewHolder.mModifiedLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The modified tile is always set to GONE in `showOrHideLayout`, so this listener
                // has no visible target.
                redirectToActivity(kidLeadVOS.get(position), LeadStatusConstants.MODIFIED.getKey());
            }
        });
        viewHolder.mCompletedLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                redirectToActivity(kidLeadVOS.get(position), LeadStatusConstants.LEAD_COMPLETED_STATUS.getKey());
            }
        });
        viewHolder.mCancelledLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                redirectToActivity(kidLeadVOS.get(position), LeadStatusConstants.LEAD_CANCELLED_STATUS.getKey());
            }
        });
        viewHolder.mDisapprovedLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                redirectToActivity(kidLeadVOS.get(position), LeadStatusConstants.STATUS_DISAPPROVED.getKey());
            }
        });
        viewHolder.mInactiveLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                redirectToActivity(kidLeadVOS.get(position), LeadStatusConstants.LEAD_INACTIVE_STATUS.getKey());
            }
        });
        // This must run after the listeners are set. `setOnClickListener` makes a view clickable,
        // which would undo `handleLayout`'s `setClickable(false)` for zero counts.
        showOrHideLayout(viewHolder, position);
    }

    /**
     * Every visibility is set in both branches, so a recycled row never keeps a tile from the
     * other mode. Only the shown tiles are styled by `handleLayout`.
     */
    private void showOrHideLayout(ViewHolder viewHolder, int position) {
        if (!isActiveOrNot) {
            viewHolder.mNewLayout.setVisibility(View.VISIBLE);
            viewHolder.mUPLayout.setVisibility(View.VISIBLE);
            viewHolder.mApprovedLayout.setVisibility(View.VISIBLE);
            // Hidden tiles keep their count text and listener but receive no colour or
            // clickability styling.
            viewHolder.mModifiedLayout.setVisibility(View.GONE);
            viewHolder.mCompletedLayout.setVisibility(View.GONE);
            viewHolder.mCancelledLayout.setVisibility(View.GONE);
            viewHolder.mDisapprovedLayout.setVisibility(View.GONE);
            viewHolder.mInactiveLayout.setVisibility(View.GONE);
            handleLayout(viewHolder.mNewLayout,
                    kidLeadVOS.get(position).getNewSRCount(),
                    viewHolder.mNewCount,
                    viewHolder.newText,
                    LeadStatusConstants.STATUS_NEW_LEAD.getKey());
            handleLayout(viewHolder.mUPLayout,
                    kidLeadVOS.get(position).getUnderProcessSRCount(),
                    viewHolder.mUPCount,
                    viewHolder.underText,
                    LeadStatusConstants.STATUS_UNDER_PROCESSSING.getKey());
            handleLayout(viewHolder.mApprovedLayout,
                    kidLeadVOS.get(position).getApprovedSRCount(),
                    viewHolder.mApprovedCount,
                    viewHolder.scheduledText,
                    LeadStatusConstants.STATUS_APPROVED.getKey());
        } else {
            // The true branch shows the four closed-out statuses and hides the three open ones
            // plus the modified tile.
            viewHolder.mNewLayout.setVisibility(View.GONE);
            viewHolder.mUPLayout.setVisibility(View.GONE);
            viewHolder.mApprovedLayout.setVisibility(View.GONE);
            viewHolder.mModifiedLayout.setVisibility(View.GONE);
            viewHolder.mCompletedLayout.setVisibility(View.VISIBLE);
            viewHolder.mCancelledLayout.setVisibility(View.VISIBLE);
            viewHolder.mDisapprovedLayout.setVisibility(View.VISIBLE);
            viewHolder.mInactiveLayout.setVisibility(View.VISIBLE);
            handleLayout(viewHolder.mCompletedLayout,
                    kidLeadVOS.get(position).getCompletedSRCount(),
                    viewHolder.mCompletedCount,
                    viewHolder.completedText,
                    LeadStatusConstants.LEAD_COMPLETED_STATUS.getKey());
            handleLayout(viewHolder.mCancelledLayout,
                    kidLeadVOS.get(position).getCancelledSRCount(),
                    viewHolder.mCancelledCount,
                    viewHolder.cancelledText,
                    LeadStatusConstants.LEAD_CANCELLED_STATUS.getKey());
            handleLayout(viewHolder.mDisapprovedLayout,
                    kidLeadVOS.get(position).getRejectedSRCount(),
                    viewHolder.mDisapprovedCount,
                    viewHolder.rejectedText,
                    LeadStatusConstants.STATUS_DISAPPROVED.getKey());
            handleLayout(viewHolder.mInactiveLayout,
                    kidLeadVOS.get(position).getInactiveSRCount(),
                    viewHolder.mInactiveCount,
                    viewHolder.inactiveText,
                    LeadStatusConstants.LEAD_INACTIVE_STATUS.getKey());
        }
    }

    /**
     * One row per list element; an empty list shows no rows.
     */
    @Override
    public int getItemCount() {
        return kidLeadVOS.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.kid_name)
        @Nullable
        CommonTextHeavy mKidName;
        @BindView(R.id.total_sr)
        @Nullable
        CommonTextHeavy mTotalCount;
        @BindView(R.id.kid_image)
        @Nullable
        CircleImageView mKidImage;
        @BindView(R.id.new_layout)
        @Nullable
        LinearLayoutCompat mNewLayout;
        @BindView(R.id.up_layout)
        @Nullable
        LinearLayoutCompat mUPLayout;
        @BindView(R.id.approved_layout)
        @Nullable
        LinearLayoutCompat mApprovedLayout;
        @BindView(R.id.modified_layout)
        @Nullable
        LinearLayoutCompat mModifiedLayout;
        @BindView(R.id.completed_layout)
        @Nullable
        LinearLayoutCompat mCompletedLayout;
        @BindView(R.id.cancelled_layout)
        @Nullable
        LinearLayoutCompat mCancelledLayout;
        @BindView(R.id.disapproved_layout)
        @Nullable
        LinearLayoutCompat mDisapprovedLayout;
        @BindView(R.id.inactive_layout)
        @Nullable
        LinearLayoutCompat mInactiveLayout;
        @BindView(R.id.new_count)
        @Nullable
        CommonTextHeavy mNewCount;
        @BindView(R.id.up_count)
        @Nullable
        CommonTextHeavy mUPCount;
        @BindView(R.id.approved_count)
        @Nullable
        CommonTextHeavy mApprovedCount;
        @BindView(R.id.modified_count)
        @Nullable
        CommonTextHeavy mModifiedCount;
        @BindView(R.id.completed_count)
        @Nullable
        CommonTextHeavy mCompletedCount;
        @BindView(R.id.cancel_count)
        @Nullable
        CommonTextHeavy mCancelledCount;
        @BindView(R.id.disapproved_count)
        @Nullable
        CommonTextHeavy mDisapprovedCount;
        @BindView(R.id.inactive_count)
        @Nullable
        CommonTextHeavy mInactiveCount;
        @BindView(R.id.new_txt)
        @Nullable
        CommonTextMedium newText;
        @BindView(R.id.under_txt)
        @Nullable
        CommonTextMedium underText;
        @BindView(R.id.scheduled_txt)
        @Nullable
        CommonTextMedium scheduledText;
        @BindView(R.id.rejected_txt)
        @Nullable
        CommonTextMedium rejectedText;
        @BindView(R.id.completed_txt)
        @Nullable
        CommonTextMedium completedText;
        @BindView(R.id.inactive_txt)
        @Nullable
        CommonTextMedium inactiveText;
        @BindView(R.id.cancelled_txt)
        @Nullable
        CommonTextMedium cancelledText;
        @BindView(R.id.sr_summary_layout)
        @Nullable
        LinearLayoutCompat mSummaryLayout;


        /**
         * Binding here lets each field be resolved once per inflated row rather than on every
         * bind.
         */
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Builds the details intent from the tapped item. The rider name is built the same way as the
     * row's name text. `riderUrl` may be null, matching the placeholder case in
     * `onBindViewHolder`.
     */
    private void redirectToActivity(KidLeadVO kidLeadVO, String leadStatus) {
        Intent ServiceRequestDetailsIntent = new Intent(context, ServiceRequestDetailsActivity.class);
        ServiceRequestDetailsIntent.putExtra("riderName",
                kidLeadVO.getFirstName() + " " + kidLeadVO.getLastName());
        ServiceRequestDetailsIntent.putExtra("riderUrl", kidLeadVO.getUrl());
        ServiceRequestDetailsIntent.putExtra("riderId", kidLeadVO.getRiderId());
        // The same flag that chose the visible tiles, sent under a different key name.
        ServiceRequestDetailsIntent.putExtra("isInActiveServiceRequest", isActiveOrNot);
        ServiceRequestDetailsIntent.putExtra("riderStatus", kidLeadVO.getStatus());
        ServiceRequestDetailsIntent.putExtra("leadStatus", leadStatus);
        // Starts the activity from the context given to the constructor.
        context.startActivity(ServiceRequestDetailsIntent);
    }

    /**
     * Styles one status tile: a zero count greys it out and makes it unclickable, while a non-zero
     * count gives it the status colour and makes it clickable. Both branches set elevation, text
     * colours, alpha, background and clickability, so a recycled tile is fully reset whichever
     * state it had before.
     */
    private void handleLayout(LinearLayoutCompat layoutCompat, long count,
                              AppCompatTextView textView, AppCompatTextView statusTV, String status) {
        // `ServiceRequestStatusUtil.valueOf` needs an enum constant name. These two keys are
        // rewritten to "UNDERPROCESSING" and "INACTIVELEAD", and every other key is used
        // unchanged, so it must already match a constant name. A non-matching key throws
        // `IllegalArgumentException`, but only when the count is non-zero.
        if (LeadStatusConstants.STATUS_UNDER_PROCESSSING.getKey().equals(status))
            status = "UNDERPROCESSING";
        else if (LeadStatusConstants.LEAD_INACTIVE_STATUS.getKey().equals(status))
            status = "INACTIVELEAD";
        // The zero branch never calls `valueOf`, so it works for any status string.
        if (count == 0L) {
            // No requests with this status: show the layout greyed out and not clickable
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                layoutCompat.setElevation(0);
            }
            textView.setTextColor(ContextCompat.getColor(context, R.color.grey_56));
            statusTV.setTextColor(ContextCompat.getColor(context, R.color.grey_56));
            // Alpha 0.7 plus the light grey background makes an empty tile look disabled next to
            // the full-opacity coloured ones.
            layoutCompat.setAlpha(0.7f);
            layoutCompat.setBackgroundColor(ContextCompat.getColor(context, R.color.greylight));
            // The click listener stays attached; only clickability stops the tile from reacting to
            // taps.
            layoutCompat.setClickable(false);

        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // `setElevation` takes pixels, so 5 here means 5 px, not 5 dp.
                layoutCompat.setElevation(5);
            }
            // `getColor` yields a colour resource id, which `ContextCompat.getColor` turns into
            // the actual colour on the next line.
            int defaultColor = ServiceRequestStatusUtil.valueOf(status).getColor();
            layoutCompat.setBackgroundColor(ContextCompat.getColor(context, defaultColor));
            layoutCompat.setAlpha(1.0f);
            // Needed because a recycled tile may have been made unclickable by an earlier zero
            // count.
            layoutCompat.setClickable(true);
            textView.setTextColor(ContextCompat.getColor(context, R.color.white));
            statusTV.setTextColor(ContextCompat.getColor(context, R.color.white));
        }
    }
}
