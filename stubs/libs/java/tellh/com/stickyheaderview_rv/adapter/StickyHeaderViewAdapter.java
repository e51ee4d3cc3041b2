// Stand-in for the sticky-header library's StickyHeaderViewAdapter (tellh.com.stickyheaderview_rv;
// no registry serves it): a RecyclerView adapter over a list of DataBean items, each inflated and
// bound by the ViewBinder registered for its layout. Headers scroll with the list.
package tellh.com.stickyheaderview_rv.adapter;

import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public class StickyHeaderViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    protected List<DataBean> displayList;
    private final SparseArray<ViewBinder> binders = new SparseArray<>();

    public StickyHeaderViewAdapter(List<? extends DataBean> data) {
        displayList = new ArrayList<>(data);
    }

    /** Registers the binder for the items whose layout is the binder's layout. */
    public StickyHeaderViewAdapter RegisterItemType(ViewBinder binder) {
        binders.put(binder.getItemLayoutId(this), binder);
        return this;
    }

    /** Adds the items at the end of the list. */
    public void append(List<? extends DataBean> data) {
        int start = displayList.size();
        displayList.addAll(data);
        notifyItemRangeInserted(start, data.size());
    }

    @Override
    public int getItemViewType(int position) {
        return displayList.get(position).getItemLayoutId(this);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false);
        return binders.get(viewType).provideViewHolder(itemView);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        DataBean item = displayList.get(position);
        binders.get(item.getItemLayoutId(this)).bindView(this, (ViewBinder.ViewHolder) holder, position, item);
    }

    @Override
    public int getItemCount() {
        return displayList.size();
    }
}
