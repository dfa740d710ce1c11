package com.example.have_scheduler.Meituan;

import android.view.View;
import android.view.ViewGroup;

/**
 * Item click callbacks of CommonAdapter; position is the index in the adapter's data list.
 */
public interface OnItemClickListener<T> {

    void onItemClick(ViewGroup parent, View view, T t, int position);

    boolean onItemLongClick(ViewGroup parent, View view, T t, int position);
}
