/*
 * Displays trip types as rows, each with a name and an icon chosen by the row's id, and offers an
 * edit mode for deleting and dragging rows. Names in listes and values in ids are parallel lists:
 * AddList, DelList and itemMove change both at the same index, while changelist changes only the
 * name. UpdateEditState switches the mode, and binding then decides per row which controls show,
 * based on the mode, the level passed to the constructor and the id. Taps on a name or on a delete
 * icon go straight to the listener set by setOnItemClickListener.
 */
package com.example.have_scheduler.Adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.have_scheduler.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class TripType_Adapter extends RecyclerView.Adapter<TripType_Adapter.myViewHolder> {

    private List<String> listes;
    private List<String> listes_Y;
    private int[] dianImgs;
    private Context context;
    private Boolean m_bIsEdit = false;
    /**
     * In edit mode, only levels 2 and 3 get the delete icon and the right arrow.
     */
    private int m_iLev = 0;
    private ArrayList<Integer> ids;
    public TripType_Adapter(Context context, List<String> listes, int[] dianImgs,ArrayList<Integer> ids,List<String> listes_Y,int m_iLev) {
        this.context=context;
        this.listes=listes;
        this.dianImgs=dianImgs;
        this.ids=ids;
        this.listes_Y=listes_Y;
        this.m_iLev=m_iLev;
    }

    @Override
    public myViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
        View view= LayoutInflater.from(context).inflate(R.layout.type_item,null);
        myViewHolder myViewHolder=new myViewHolder(view);
        return myViewHolder;
    }

    public class myViewHolder extends RecyclerView.ViewHolder {
        ImageView img_type;
        TextView te_type;
        ImageView img_del;
        ImageView img_tuodong;
        ImageView img_right;
        public myViewHolder(View itemView) {
            super(itemView);
            img_type= (ImageView) itemView.findViewById(R.id.img_type);
            te_type= (TextView) itemView.findViewById(R.id.tet_typeName);
            img_del= (ImageView) itemView.findViewById(R.id.img_del);
            img_tuodong= (ImageView) itemView.findViewById(R.id.img_drag);
            img_right= (ImageView) itemView.findViewById(R.id.img_right);
            te_type.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener is called without a null check, so setOnItemClickListener has
                    // to run before any row can be tapped.
                    onItemClick.onItemClick(v,getPosition());
                }
            });
            img_del.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClick.onItemDelClick(v,getPosition());
                }
            });

        }
    }
    @Override
    public void onBindViewHolder(myViewHolder holder, final int position) {
        // The id is used as an index into dianImgs, so id 4 loads dianImgs[4], and every id must
        // be below the array's length.
        Picasso.with(context).load(dianImgs[(int)ids.get(position)]).into(holder.img_type);
        holder.te_type.setText(listes.get(position));
        if (m_bIsEdit)
        {
            if ((m_iLev==2) || (m_iLev==3))
            {
                // Only ids above 7 get a delete icon: id 8 shows it and id 7 hides it.
                if (ids.get(position)>7)
                    holder.img_del.setVisibility(View.VISIBLE);
                else
                    holder.img_del.setVisibility(View.GONE);

                holder.img_right.setVisibility(View.VISIBLE);
            }
            else
            {
                holder.img_del.setVisibility(View.GONE);
                holder.img_right.setVisibility(View.GONE);
            }

            // The drag handle shows at every level while editing.
            holder.img_tuodong.setVisibility(View.VISIBLE);
        }
        else
        {
            // Outside edit mode, all three controls are hidden, whatever the level or id.
            holder.img_del.setVisibility(View.GONE);
            holder.img_tuodong.setVisibility(View.GONE);
            holder.img_right.setVisibility(View.GONE);
        }
        Log.i("sdflsgt5gsf665", "onBindViewHolder: "+listes.get(position));
    }

    @Override
    public int getItemViewType(int position) {
        // Rows with ids above 7 report type 1 and the rest report type 0. onCreateViewHolder
        // inflates the same layout for both, so the type only keeps the two groups in separate
        // recycling pools.
        if (ids.get(position)>7){
            return 1;
        }else {
            return 0;
        }
    }

    @Override
    public int getItemCount() {
        if (listes.size()>=0){
            return listes.size();
        }else {
            return 0;
        }
    }

    public void changelist(int index,String str){
        listes.set(index,str);
        notifyDataSetChanged();
    }


    /**
     * Appends the name and the id together at the end so the two lists stay aligned.
     */
    public void AddList(String str,int id){
        listes.add(str);
        ids.add(id);
        notifyDataSetChanged();
    }
    public void DelList(int index){
        listes.remove(index);
        // index is a primitive int, so this removes by position rather than removing the first
        // element equal to that value.
        ids.remove(index);
        notifyDataSetChanged();
    }

    public void UpdateEditState(boolean bIsEdit)
    {
        m_bIsEdit = bIsEdit;
        notifyDataSetChanged();
    }

    public String GetItemInfo(int iPos)
    {
        return listes.get(iPos);
    }

    /**
     * Offsets the id by 501, so id 3 gives 504.
     */
    public Integer GetItemCode(int iPos)
    {
        return 501 + ids.get(iPos);
    }

    /**
     * Exchanges the two entries in both lists. For neighbouring positions this gives the same
     * order as a move; from 0 to 2 it leaves row 1 in place.
     */
    public void itemMove(int fromPosition, int toPosition) {
        String swap = listes.get(fromPosition);
        listes.set(fromPosition,listes.get(toPosition));
        listes.set(toPosition,swap);
        int swap_id = ids.get(fromPosition);
        ids.set(fromPosition, ids.get(toPosition));
        ids.set(toPosition, swap_id);

        notifyItemMoved(fromPosition,toPosition);
    }

    private onItemClick onItemClick;
    public void setOnItemClickListener(TripType_Adapter.onItemClick onItemClickListener) {
        this.onItemClick = onItemClickListener;
    }
    public interface onItemClick{
        void onItemClick(View view, int pos);
        void onItemDelClick(View view, int pos);
    }
}
