package com.evlelia.kidskabparent.view.expandablerecyclerview;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A base class for all Child ViewHolder objects in the
 * ExpandableRecyclerAdapter. This base class holds child specific
 * information that may be used by the application such as tracking a
 * reference to the generic child data.
 *
 */
public class ChildViewHolder<C> extends RecyclerView.ViewHolder {

    /**
     * Neither field is assigned in this class; both stay null until set from elsewhere in the
     * package, and getChild returns null until then.
     */
    C mChild;
    ExpandableRecyclerAdapter mExpandableAdapter;

    public ChildViewHolder(View view) {
        super(view);
    }

    /**
     * Returns the child data associated with the ViewHolder
     *
     * @return The child data that is associated with this viewholder
     */
    public C getChild() {
        return mChild;
    }

    /**
     * Returns the position in the Parent data list held by the
     * ExpandableRecyclerAdapter that this Child ViewHolder belongs.
     *
     * @return The position in the Parent data list held by the
     * ExpandableRecyclerAdapter that this ChildViewHolder belongs
     */
    public int getParentAdapterPosition() {
        int adapterPosition = getAdapterPosition();
        // Returns NO_POSITION when no adapter is attached or the holder has no current adapter
        // position, so the lookup below never receives -1.
        if (mExpandableAdapter == null || adapterPosition == RecyclerView.NO_POSITION) {
            return RecyclerView.NO_POSITION;
        }
        // Maps the flat adapter position to an index in the parent data list.
        return mExpandableAdapter.getNearestParentPosition(adapterPosition);
    }

    /**
     * Returns the position in the Children data list held by the
     * ExpandableRecyclerAdapter that this child ViewHolder is
     * representing.
     *
     * @return The position in the Children data list held by the
     * ExpandableRecyclerAdapter that this ChildViewHolder is
     * representing
     */
    public int getChildAdapterPosition() {
        int adapterPosition = getAdapterPosition();
        if (mExpandableAdapter == null || adapterPosition == RecyclerView.NO_POSITION) {
            return RecyclerView.NO_POSITION;
        }
        // Same guard as above; the result indexes the children data list, not the flat adapter
        // list.
        return mExpandableAdapter.getChildPosition(adapterPosition);
    }
}
