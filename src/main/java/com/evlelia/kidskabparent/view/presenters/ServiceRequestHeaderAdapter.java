/*
 * Wraps the library's sticky-header adapter and uses the binding of the last displayed row as the
 * signal to fetch more service requests. Creating and binding rows is left entirely to the
 * superclass. Pagination is requested by posting ServiceReqPaginationEvent on the default
 * EventBus.
 */
package com.evlelia.kidskabparent.view.presenters;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.evlelia.kidskabparent.view.events.ServiceReqPaginationEvent;

import de.greenrobot.event.EventBus;

import java.util.List;

import tellh.com.stickyheaderview_rv.adapter.DataBean;
import tellh.com.stickyheaderview_rv.adapter.StickyHeaderViewAdapter;

public class ServiceRequestHeaderAdapter extends StickyHeaderViewAdapter {
    public ServiceRequestHeaderAdapter(List<? extends DataBean> data) {
        super(data);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return super.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
            // Last item bound: ask for the next page
            if((position+1)==displayList.size()){
                // With 20 rows in displayList, binding position 19 posts the event. Binding that
                // row again, as when scrolling back to it, posts it again.
                EventBus.getDefault().post(new ServiceReqPaginationEvent());
            }
    }
}
