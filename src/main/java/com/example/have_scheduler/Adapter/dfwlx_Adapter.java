/*
 * Shows a list of names taken from each entry's "type_name" in a JSONArray, drawing each name
 * twice: once as a plain label and once as a highlighted copy that is visible only on the selected
 * row. setSel stores the selected index and redraws every row, and onBindViewHolder compares each
 * position against that index. The highlight drawable and text colour come from two parallel
 * ten-entry tables, indexed by m_iType, which is fixed in the constructor. Taps on the plain label
 * go to the listener given to setOnClickLisoner, which must be set before any row is tapped.
 */
package com.example.have_scheduler.Adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.have_scheduler.R;

import org.json.JSONArray;
import org.json.JSONException;

public class dfwlx_Adapter extends RecyclerView.Adapter<dfwlx_Adapter.myViewHodler> {

    private Context context;

    private JSONArray dataArray;

    private onClickLisoner onClickLisoner;
    /**
     * Index of the highlighted row; it starts at 0, so the first row is highlighted until setSel
     * is called.
     */
    private int m_iSel=0;
    /**
     * One-based index into m_ArrBqFg and m_ArrBqBg; the selected row reads entry m_iType-1, so the
     * value must lie in 1..10, e.g. 3 picks the third colour and btn_babg3.
     */
    private int m_iType=0;
    //背景前景颜色
    private int []m_ArrBqFg=new int[]{
            0xffdd4a6b,
            0xffbf3688,
            0xffff742d,
            0xfff5bc22,
            0xff4aa1ff,
            0xff6dd765,
            0xff0cc095,
            0xff6b5ff2,
            0xfff82947,
            0xffff6056,

    };
    //背景背景颜色
    private int []m_ArrBqBg=new int[]{
            R.drawable.btn_babg1,
            R.drawable.btn_babg2,
            R.drawable.btn_babg3,
            R.drawable.btn_babg4,
            R.drawable.btn_babg5,
            R.drawable.btn_babg6,
            R.drawable.btn_babg7,
            R.drawable.btn_babg8,
            R.drawable.btn_babg9,
            R.drawable.btn_babg10,

    };


    public dfwlx_Adapter(Context c,JSONArray array,int iType){
        context=c;
        dataArray=array;

        m_iType=iType;
    }

    @Override
    public myViewHodler onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.dfwlx_item,null);

        return new myViewHodler(itemView);
    }

    @Override
    public void onBindViewHolder(final myViewHodler hodler, final int position) {
        try {

            String mc=dataArray.getJSONObject(position).getString("type_name");
            hodler.tet_rname.setText(mc);
            hodler.tet_rname1.setText(mc);
            // Both branches set visibility, colour and size because holders are recycled; without
            // the else, a reused view would keep another row's highlight. The selected row gets
            // 18dp text in the table colour, and the other rows get 15dp text in 0xff333333.
            if (m_iSel==position){
                hodler.tet_rname1.setVisibility(View.VISIBLE);
                hodler.tet_rname1.setBackgroundResource(m_ArrBqBg[m_iType-1]);
                hodler.tet_rname.setTextColor(m_ArrBqFg[m_iType-1]);
                hodler.tet_rname.setTextSize(TypedValue.COMPLEX_UNIT_DIP,18);
            }else{
                hodler.tet_rname1.setVisibility(View.GONE);
                hodler.tet_rname.setTextColor(0xff333333);
                hodler.tet_rname.setTextSize(TypedValue.COMPLEX_UNIT_DIP,15);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }



    }

    /**
     * notifyDataSetChanged rebinds every row against the new index; if iSel is outside the list,
     * no row matches.
     */
    public void setSel(int iSel){
        m_iSel=iSel;
        notifyDataSetChanged();
    }


    @Override
    public int getItemCount() {
        return dataArray.length();
    }

    public class myViewHodler extends RecyclerView.ViewHolder {

        TextView tet_rname,tet_rname1;

        public myViewHodler(final View itemView) {
            super(itemView);
            tet_rname1=(TextView)itemView.findViewById(R.id.tet_name1);
            tet_rname = (TextView) itemView.findViewById(R.id.tet_name);

            tet_rname.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getPosition is read at tap time, so the listener gets the row's current
                    // index, not the index it had when the holder was created.
                    onClickLisoner.onMyClick(v,getPosition());
                }
            });


        }
    }

    public void setOnClickLisoner(onClickLisoner onClickLisoner){
        this.onClickLisoner=onClickLisoner;
    }

    public interface onClickLisoner{
        void onMyClick(View v,int position);
    }




}
