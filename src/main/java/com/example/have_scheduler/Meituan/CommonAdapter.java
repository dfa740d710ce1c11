/*
 * A generic RecyclerView adapter. Every row is built from mLayoutId through
 * ViewHolder.createViewHolder, and onBindViewHolder passes the matching item to the subclass's
 * convert. Row clicks and long clicks go to an optional listener, together with the parent, the
 * row view, the item and its position. The list is held by reference.
 */
package com.example.have_scheduler.Meituan;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * RecyclerView adapter over a list, all rows from one layout; subclasses fill a row in convert.
 * The data list may be null (no rows) until setDatas is called.
 */
public abstract class CommonAdapter<T> extends RecyclerView.Adapter<ViewHolder> {

    protected Context mContext;
    protected int mLayoutId;
    protected List<T> mDatas;
    protected LayoutInflater mInflater;
    private OnItemClickListener mOnItemClickListener;

    public CommonAdapter(Context context, int layoutId, List<T> datas) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
        mLayoutId = layoutId;
        mDatas = datas;
    }

    public abstract void convert(ViewHolder holder, T t);

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return ViewHolder.createViewHolder(mContext, parent, mLayoutId);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // get throws if mDatas is null or has no entry at position; getItemCount reports 0 for a
        // null list, so RecyclerView does not bind in that case.
        final T item = mDatas.get(position);
        convert(holder, item);
        // Listeners are attached only when one is already set at bind time, so setting one later
        // affects rows only once they are bound again.
        if (mOnItemClickListener != null) {
            // The item and position captured here stay those of this bind, so if the list changes
            // without a notify, a click can report a stale item.
            final ViewGroup parent = (ViewGroup) holder.itemView.getParent();
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                @SuppressWarnings("unchecked")
                public void onClick(View v) {
                    mOnItemClickListener.onItemClick(parent, v, item, position);
                }
            });
            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                @SuppressWarnings("unchecked")
                public boolean onLongClick(View v) {
                    // The listener's return value is passed on, so returning true consumes the
                    // long press and the ordinary click does not follow.
                    return mOnItemClickListener.onItemLongClick(parent, v, item, position);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return mDatas != null ? mDatas.size() : 0;
    }

    public List<T> getDatas() {
        return mDatas;
    }

    /**
     * Returns this for chaining but does not notify RecyclerView, so call notifyDataSetChanged
     * afterwards or the old rows stay on screen.
     */
    public CommonAdapter<T> setDatas(List<T> datas) {
        mDatas = datas;
        return this;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }
}
