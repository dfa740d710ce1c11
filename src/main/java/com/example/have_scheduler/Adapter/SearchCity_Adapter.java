/*
 * Lists city names from a JSONArray, one TextView per entry showing its "name". Each holder wires
 * its click listener once, when it is created, and reads the holder's position at click time. A
 * recycled row therefore reports the entry it currently shows. A null array gives zero rows.
 */
package com.example.have_scheduler.Adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.have_scheduler.R;

import org.json.JSONArray;
import org.json.JSONException;

public class SearchCity_Adapter extends RecyclerView.Adapter<SearchCity_Adapter.myViewHolder> {
    private JSONArray value;
    private Context context;

    public SearchCity_Adapter(Context context, JSONArray value){
        this.context=context;
        this.value=value;
    }
    private onRecyclerLisoner onRecyclerLisoners;


    @NonNull
    @Override
    public myViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(context).inflate(R.layout.search_clist_item,null);
        return new myViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull myViewHolder holder, int position) {
        String name= null;
        try {
            // name stays null if the entry or its "name" is missing, and that null is passed to
            // setText.
            name = value.getJSONObject(position).getString("name");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        holder.tet_rname.setText(name);
    }

    @Override
    public int getItemCount() {
        return value!=null?value.length():0;
    }

    public class myViewHolder extends RecyclerView.ViewHolder{
        TextView tet_rname;

        public myViewHolder(@NonNull View itemView) {
            super(itemView);
            tet_rname=(TextView)itemView.findViewById(R.id.search_item_title);
            tet_rname.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(onRecyclerLisoners!=null){
                        // The listener field is read at click time, so a listener set after
                        // holders exist is still used; taps made before then are ignored.
                        onRecyclerLisoners.onRecylerOnclick(getPosition());
                    }
                }
            });
        }
    }

    public void setOnRecyclerLisoners(onRecyclerLisoner onRecyclerLisoners){
        this.onRecyclerLisoners=onRecyclerLisoners;
    }
    public interface onRecyclerLisoner{
        void onRecylerOnclick(int position);
    }
}
