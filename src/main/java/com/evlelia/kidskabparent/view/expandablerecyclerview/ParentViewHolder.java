package com.evlelia.kidskabparent.view.expandablerecyclerview;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A base class for the Parent ViewHolder objects of the ExpandableRecyclerAdapter. It keeps the
 * expanded state of the row it shows and tells the adapter when the row is expanded or collapsed.
 */
public class ParentViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    /**
     * Set by the adapter when it creates this holder.
     */
    ExpandableRecyclerAdapter mExpandableAdapter;
    private boolean mExpanded;

    public ParentViewHolder(View itemView) {
        super(itemView);
    }

    /**
     * Makes a tap on the whole row toggle it, unless shouldItemViewClickToggleExpansion says no.
     */
    void setMainItemClickToExpand() {
        itemView.setOnClickListener(shouldItemViewClickToggleExpansion() ? this : null);
    }

    public boolean isExpanded() {
        return mExpanded;
    }

    /**
     * Sets the state without telling the adapter; the adapter calls it on every bind.
     */
    public void setExpanded(boolean expanded) {
        mExpanded = expanded;
    }

    /**
     * Called after a tap changed the state; expanded is the state before the change.
     */
    public void onExpansionToggled(boolean expanded) {
    }

    public boolean shouldItemViewClickToggleExpansion() {
        return true;
    }

    @Override
    public void onClick(View v) {
        if (mExpanded) {
            collapseView();
        } else {
            expandView();
        }
    }

    /**
     * Shows this parent's children below it.
     */
    public void expandView() {
        setExpanded(true);
        onExpansionToggled(false);
        if (mExpandableAdapter != null) {
            mExpandableAdapter.setParentExpanded(getAdapterPosition(), true);
        }
    }

    /**
     * Hides this parent's children.
     */
    public void collapseView() {
        setExpanded(false);
        onExpansionToggled(true);
        if (mExpandableAdapter != null) {
            mExpandableAdapter.setParentExpanded(getAdapterPosition(), false);
        }
    }
}
