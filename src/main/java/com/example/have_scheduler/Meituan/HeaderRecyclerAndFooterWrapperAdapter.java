/*
 * Puts header rows in front of an inner adapter's rows. Header rows take the first
 * getHeaderViewCount() positions, and every later position is shifted down by that count and
 * handed to the inner adapter. Each header's key is folded into its view type, so
 * onCreateViewHolder can find the layout again, and onBindViewHolder passes the header's payload
 * to the subclass's onBindHeaderHolder.
 */
package com.example.have_scheduler.Meituan;

import android.support.v4.util.SparseArrayCompat;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

/**
 * Wraps an adapter and shows header rows above its items. A header is set per position with its
 * layout and a payload, which onBindHeaderHolder receives when the row is shown.
 */
public abstract class HeaderRecyclerAndFooterWrapperAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Header view types are this value plus the header key, so key 2 gives 1000002. Inner view
     * types must stay below it or they would be taken for headers.
     */
    private static final int BASE_ITEM_TYPE_HEADER = 1000000;

    private RecyclerView.Adapter mInnerAdapter;
    /** Header position → {layoutId, payload}. */
    private SparseArrayCompat<Object[]> mHeaderDatas = new SparseArrayCompat<>();

    public HeaderRecyclerAndFooterWrapperAdapter(RecyclerView.Adapter mInnerAdapter) {
        this.mInnerAdapter = mInnerAdapter;
    }

    public void setHeaderView(int pos, int layoutId, Object data) {
        // Putting the same pos again replaces its layout and payload, so the header count does not
        // grow.
        mHeaderDatas.put(pos, new Object[]{layoutId, data});
    }

    public int getHeaderViewCount() {
        return mHeaderDatas.size();
    }

    private boolean isHeaderViewPos(int position) {
        return position < getHeaderViewCount();
    }

    @Override
    public int getItemViewType(int position) {
        if (isHeaderViewPos(position)) {
            // SparseArrayCompat keeps keys in ascending order, so the n-th header row is the entry
            // with the n-th smallest key.
            return BASE_ITEM_TYPE_HEADER + mHeaderDatas.keyAt(position);
        }
        return mInnerAdapter.getItemViewType(position - getHeaderViewCount());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType >= BASE_ITEM_TYPE_HEADER) {
            // Subtracting the base gives back the key that getItemViewType added.
            int layoutId = (Integer) mHeaderDatas.get(viewType - BASE_ITEM_TYPE_HEADER)[0];
            return ViewHolder.createViewHolder(parent.getContext(), parent, layoutId);
        }
        return mInnerAdapter.onCreateViewHolder(parent, viewType);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (isHeaderViewPos(position)) {
            Object[] header = mHeaderDatas.valueAt(position);
            onBindHeaderHolder((ViewHolder) holder, position, (Integer) header[0], header[1]);
            return;
        }
        mInnerAdapter.onBindViewHolder(holder, position - getHeaderViewCount());
    }

    protected abstract void onBindHeaderHolder(ViewHolder holder, int headerPos, int layoutId, Object o);

    @Override
    public int getItemCount() {
        return getHeaderViewCount() + mInnerAdapter.getItemCount();
    }
}
