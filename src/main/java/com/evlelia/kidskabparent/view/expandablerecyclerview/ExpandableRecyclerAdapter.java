/*
 * Maps flat adapter rows onto a two-level list of parents and their children, with one expanded
 * flag per parent kept in a list parallel to the parent list. Each lookup walks the parents from
 * index 0, adding one row per parent plus its child count when expanded, so the cost grows with
 * the number of parents. Holders created here get a back-reference to the adapter, and parent rows
 * report expand or collapse through setParentExpanded, which flips the flag and notifies the child
 * range. Binding uses the child position to choose between the two abstract bind methods.
 */
package com.evlelia.kidskabparent.view.expandablerecyclerview;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView adapter that shows a list of parents, each followed by its children while it is
 * expanded. Adapter positions are "flat": they count parents and the children now shown. The
 * parent list is read on every call, so it must not change without a notify.
 */
public abstract class ExpandableRecyclerAdapter<P extends Parent<C>, C, PVH extends ParentViewHolder, CVH extends ChildViewHolder>
        extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Held by reference, not copied, so edits made by the caller show up here at once.
     */
    private List<P> mParentList;
    /**
     * Entry i is the expanded flag of parent i. It grows in getShownChildCount if parents are
     * appended later, but it never shrinks.
     */
    private List<Boolean> mExpandedList = new ArrayList<>();

    public ExpandableRecyclerAdapter(@NonNull List<P> parentList) {
        mParentList = parentList;
        for (P parent : parentList) {
            mExpandedList.add(parent.isInitiallyExpanded());
        }
    }

    public abstract PVH onCreateParentViewHolder(@NonNull ViewGroup parentViewGroup, int viewType);

    public abstract CVH onCreateChildViewHolder(@NonNull ViewGroup childViewGroup, int viewType);

    public abstract void onBindParentViewHolder(@NonNull PVH parentViewHolder, int parentPosition, @NonNull P parent);

    public abstract void onBindChildViewHolder(@NonNull CVH childViewHolder, int parentPosition, int childPosition, @NonNull C child);

    public int getParentViewType(int parentPosition) {
        return 0;
    }

    public int getChildViewType(int parentPosition, int childPosition) {
        return 1;
    }

    /**
     * A subclass that changes getParentViewType must change this test to match, or
     * onCreateViewHolder takes the child branch for parent rows.
     */
    public boolean isParentViewType(int viewType) {
        return viewType == 0;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        if (isParentViewType(viewType)) {
            PVH parentViewHolder = onCreateParentViewHolder(viewGroup, viewType);
            // This back-reference is how the holder reaches setParentExpanded.
            parentViewHolder.mExpandableAdapter = this;
            parentViewHolder.setMainItemClickToExpand();
            return parentViewHolder;
        }
        CVH childViewHolder = onCreateChildViewHolder(viewGroup, viewType);
        childViewHolder.mExpandableAdapter = this;
        return childViewHolder;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int flatPosition) {
        int parentPosition = getNearestParentPosition(flatPosition);
        int childPosition = getChildPosition(flatPosition);
        P parent = mParentList.get(parentPosition);
        if (childPosition == RecyclerView.NO_POSITION) {
            PVH parentViewHolder = (PVH) holder;
            // Holders are recycled across parents, so the expanded state is reset from the flag
            // list on every bind.
            parentViewHolder.setExpanded(mExpandedList.get(parentPosition));
            onBindParentViewHolder(parentViewHolder, parentPosition, parent);
        } else {
            CVH childViewHolder = (CVH) holder;
            C child = parent.getChildList().get(childPosition);
            childViewHolder.mChild = child;
            onBindChildViewHolder(childViewHolder, parentPosition, childPosition, child);
        }
    }

    @Override
    public int getItemCount() {
        int count = 0;
        for (int i = 0; i < mParentList.size(); i++) {
            // Example: parent A is expanded with 2 children and parent B is collapsed with 3, so
            // the count is (1+2)+(1+0) = 4.
            count += 1 + getShownChildCount(i);
        }
        return count;
    }

    @Override
    public int getItemViewType(int flatPosition) {
        int parentPosition = getNearestParentPosition(flatPosition);
        int childPosition = getChildPosition(flatPosition);
        if (childPosition == RecyclerView.NO_POSITION) {
            return getParentViewType(parentPosition);
        }
        return getChildViewType(parentPosition, childPosition);
    }

    /**
     * The index in the parent list of the row at flatPosition, or of the parent of that child row.
     */
    int getNearestParentPosition(int flatPosition) {
        int rowStart = 0;
        for (int i = 0; i < mParentList.size(); i++) {
            int rowEnd = rowStart + getShownChildCount(i);
            // Example with A expanded with 2 children: rows 0 to 2 give A. For flat 3, rowStart
            // becomes 3, and B's rowEnd is 3+0 = 3, so the result is B.
            if (flatPosition <= rowEnd) {
                return i;
            }
            rowStart = rowEnd + 1;
        }
        return RecyclerView.NO_POSITION;
    }

    /**
     * The index in its parent's child list of the child row at flatPosition, or NO_POSITION for a
     * parent row.
     */
    int getChildPosition(int flatPosition) {
        int parentPosition = getNearestParentPosition(flatPosition);
        if (parentPosition == RecyclerView.NO_POSITION) {
            return RecyclerView.NO_POSITION;
        }
        // For flat 2, the parent is at flat 0, so the result is 2-0-1 = 1, A's second child. For
        // flat 0, the same sum gives -1, which equals NO_POSITION and marks a parent row.
        return flatPosition - getParentFlatPosition(parentPosition) - 1;
    }

    /**
     * Called by ParentViewHolder when its row at flatPosition is expanded or collapsed.
     */
    void setParentExpanded(int flatPosition, boolean expanded) {
        if (flatPosition == RecyclerView.NO_POSITION) {
            return;
        }
        int parentPosition = getNearestParentPosition(flatPosition);
        // Skips unchanged states, so the same range is never inserted or removed twice.
        if (mExpandedList.get(parentPosition) == expanded) {
            return;
        }
        mExpandedList.set(parentPosition, expanded);
        // flatPosition must be the parent's own row, because its children occupy the childCount
        // rows right after it.
        int childCount = mParentList.get(parentPosition).getChildList().size();
        if (expanded) {
            notifyItemRangeInserted(flatPosition + 1, childCount);
        } else {
            notifyItemRangeRemoved(flatPosition + 1, childCount);
        }
    }

    private int getShownChildCount(int parentPosition) {
        while (mExpandedList.size() < mParentList.size()) {
            // New parents get their initial expanded state the first time any count is asked for.
            mExpandedList.add(mParentList.get(mExpandedList.size()).isInitiallyExpanded());
        }
        return mExpandedList.get(parentPosition) ? mParentList.get(parentPosition).getChildList().size() : 0;
    }

    private int getParentFlatPosition(int parentPosition) {
        int flatPosition = 0;
        for (int i = 0; i < parentPosition; i++) {
            flatPosition += 1 + getShownChildCount(i);
        }
        return flatPosition;
    }
}
