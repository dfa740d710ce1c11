/*
 * Shows a list of type names as tappable text. A tap passes the row's view and position to the
 * onItemClick listener. changelist and deleItem edit the list object the caller passed in and then
 * redraw all rows.
 */
package com.example.have_scheduler.Adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.have_scheduler.R;

import java.util.List;

public class JzType_Adapter extends RecyclerView.Adapter<JzType_Adapter.myViewHolder> {
    private Context context;
    private List<String> listes;
    private onItemClick onItemClick;

    public JzType_Adapter(Context context, List<String> listes) {
        this.context = context;
        this.listes = listes;
    }

    @Override
    public myViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.type_item_jz, null);
        myViewHolder myViewHolder = new myViewHolder(view);
        return myViewHolder;
    }

    @Override
    public void onBindViewHolder(final myViewHolder holder, final int position) {
        holder.te_type.setText(listes.get(position));
        holder.te_type.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // setOnItemClickListener must be called before any tap, since the listener is
                // called without a null check; position is the one captured at this bind.
                onItemClick.onItemClick(v, position);
            }
        });
        Log.i("sdflsgt5gsf665", "onBindViewHolder: " + listes.get(position));
    }

    @Override
    public int getItemCount() {
        if (listes.size() >= 0)
            return listes.size();
        return 0;
    }

    public void changelist(int position, String type) {
        listes.set(position, type);
        notifyDataSetChanged();
    }

    public void deleItem(int position) {
        listes.remove(position);
        // After a removal, every later row shifts down by one, and the full redraw rebinds them so
        // their click listeners capture the new positions.
        notifyDataSetChanged();
    }


    public class myViewHolder extends RecyclerView.ViewHolder {
        TextView te_type;
        View view1, view2;

        public myViewHolder(View view) {
            super(view);
            ViewGroup layout = (ViewGroup) view;
            int childCount = layout.getChildCount();
            // The root must be a ViewGroup; getChildAt returns null when it has fewer children
            // than the index.
            view1 = layout.getChildAt(2);
            view2 = layout.getChildAt(4);
            te_type = (TextView) view.findViewById(R.id.tet_typeName);

        }
    }

    public void setOnItemClickListener(JzType_Adapter.onItemClick listener) {
        this.onItemClick = listener;
    }

    @Override
    public int getItemViewType(int position) {
        // Rows 0 to 3 are type 0 and rows from 4 on are type 1. Both types inflate the same
        // layout, so the split only separates their recycling pools.
        return position > 3 ? 1 : 0;
    }

    public interface onItemClick {
        void onItemClick(View view, int position);

    }
}
