/*
 * Shows trip types as rows, each with an icon, a name and a selection marker that the caller can
 * toggle row by row. A row's icon is dianImgs at the index written as text in listesPos, its name
 * comes from listes, and its marker state comes from listesHide, all read at the same position. So
 * listesPos and listesHide must hold at least as many entries as listes. Taps on a row go to the
 * registered listener, which can flip and read the marker through SetItemSel and GetItemSel.
 */
package com.example.have_scheduler.Adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.have_scheduler.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class TripTypeDel_Adapter extends RecyclerView.Adapter<TripTypeDel_Adapter.myViewHolder> {

    private List<String> listes;
    private List<String> listesPos;
    private List<Integer> listesHide;
    private int[] dianImgs;
    private Context context;
    private onRecyclerLisoner onRecyclerLisoneres;
    public TripTypeDel_Adapter(Context context, List<String> listes, int[] dianImgs,List<String> listesPos) {
        this.context=context;
        this.listes=listes;
        this.dianImgs=dianImgs;
        this.listesPos=listesPos;
        // Every flag starts at 0, so no row is marked at first; the count is taken from listesPos
        // once and never grows afterwards.
        this.listesHide=new ArrayList<>();
        int i=listesPos.size();
        for (int j=0;j<i;j++){
            listesHide.add(0);
        }
    }

    @Override
    public myViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
        View view= LayoutInflater.from(context).inflate(R.layout.type_item_del,parent,false);
        myViewHolder myViewHolder=new myViewHolder(view);
        return myViewHolder;
    }

    public class myViewHolder extends RecyclerView.ViewHolder {
        ImageView img_type;
        TextView te_type;
        RelativeLayout rl_type;
        ImageView img_seltype;
        public myViewHolder(View itemView) {
            super(itemView);
            img_type= (ImageView) itemView.findViewById(R.id.img_type);
            te_type= (TextView) itemView.findViewById(R.id.tet_typeName);
            rl_type= (RelativeLayout) itemView.findViewById(R.id.rec_delType);
            img_seltype= (ImageView) itemView.findViewById(R.id.img_typesel);
            rl_type.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onRecyclerLisoneres!=null){
                        // getPosition gives the row's position at tap time, which is the index
                        // SetItemSel and GetItemSel expect.
                        onRecyclerLisoneres.onRecylerOnclick(getPosition());
                    }
                }
            });
        }
    }
    @Override
    public void onBindViewHolder(myViewHolder holder, final int position) {
        // For example, an entry "3" loads dianImgs[3]; text that is not an integer throws
        // NumberFormatException during binding.
        Picasso.with(context).load(dianImgs[Integer.parseInt(listesPos.get(position))]).into(holder.img_type);
        holder.te_type.setText(listes.get(position));
        // Both branches set visibility because a recycled holder may still carry the previous
        // row's marker state.
        if (listesHide.get(position)==0){
            holder.img_seltype.setVisibility(View.GONE);
        }else {
            holder.img_seltype.setVisibility(View.VISIBLE);
        }
        Log.i("sdflsgt5gsf665", "onBindViewHolder: "+listes.get(position));
    }

    @Override
    public int getItemCount() {
        if (listes.size()>=0){
            return listes.size();
        }else {
            return 0;
        }
    }

    /**
     * Toggles the flag so that 0 becomes 1 and any other value becomes 0, then rebinds every row
     * so the marker redraws.
     */
    public void SetItemSel(int pos) {
        int sdf=listesHide.get(pos);
        if (sdf==0){
            sdf=1;
        }else {
            sdf=0;
        }
        listesHide.set(pos,sdf);
        notifyDataSetChanged();
    }

    /**
     * Returns 1 after an odd number of toggles from the initial 0, and 0 after an even number.
     */
    public int GetItemSel(int pos){
        return listesHide.get(pos);
    }
    public void setOnRecyclerLisoneres(TripTypeDel_Adapter.onRecyclerLisoner onRecyclerLisoneres) {
        this.onRecyclerLisoneres = onRecyclerLisoneres;
    }
    public interface onRecyclerLisoner{
        void onRecylerOnclick(int pos);
    }

}
