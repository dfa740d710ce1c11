/*
 * Lists team members from a list of beans as rows with a name, an avatar and a checkbox, where the
 * mode given to the constructor picks which bean field drives each checkbox. While binding, each
 * row's state is written into SelMap under its position: 1 for checked, 0 for unchecked, and 2
 * where the row is collapsed. Checkbox taps go to the listener with the position, setSelState
 * writes an entry, and getSelMap hands back the same map so the caller can read every choice.
 * Positions that were never bound and never set have no entry.
 */
package com.example.have_scheduler.Adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.have_scheduler.JavaBean.GetTeamers_JavaBean;
import com.example.have_scheduler.R;
import com.example.have_scheduler.Utils.MyApplication;
import com.squareup.picasso.Picasso;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UserTeamer_Adapter extends RecyclerView.Adapter<UserTeamer_Adapter.myViewHodler>{
    private Context context;
    private List<GetTeamers_JavaBean.DataBean> data;
    private onClickLisoner onClickLisoner;
    /**
     * Selects the source field: 1 uses level, 2 uses sfkf, 3 uses sfzs, and 4 uses level and then
     * sfck. Any other value records nothing and leaves the checkbox as it was.
     */
    private int m_iLx;
    /**
     * Keys are adapter positions and values are selection states. Entries are written during bind
     * and by setSelState.
     */
    private Map<Integer,Integer> SelMap=null;
    public UserTeamer_Adapter(Context context,List<GetTeamers_JavaBean.DataBean> data,int iLx){
        this.context=context;
        this.data=data;
        this.m_iLx=iLx;
        this.SelMap=new HashMap<>();
    }
    @Override
    public myViewHodler onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.user_item, null);
        myViewHodler myViewHodler = new myViewHodler(inflate);
        return  myViewHodler;
    }

    @Override
    public void onBindViewHolder(myViewHodler hodler, int position) {
        hodler.tet_rname.setText(data.get(position).getRname());
        String avatar = data.get(position).getAvatar();
        // Visibility is reset first because holders are reused, and a holder collapsed for an
        // earlier row would otherwise stay hidden.
        hodler.rel_user.setVisibility(View.VISIBLE);
        // userParams holds the params read when the holder was created, before any collapse, so
        // putting them back undoes the 0x0 params set below.
        if(hodler.userParams!=null)
        {
            hodler.rel_user.setLayoutParams(hodler.userParams);
        }

        // Level "2" collapses the row and records 2, level "1" records 0 and unchecks, and level
        // "3" records 1 and checks.
        if(m_iLx==1)
        {
            String level = data.get(position).getLevel();
            if(level.equals("2"))
            {
                SelMap.put(position,2);
                hodler.cb_sel.setChecked(false);
                hodler.rel_user.setVisibility(View.GONE);
                // GONE together with 0x0 layout params makes the row take no space in the list.
                hodler.rel_user.setLayoutParams(new RelativeLayout.LayoutParams(0,0));

            }
            else if(level.equals("1"))
            {
                SelMap.put(position,0);
                hodler.cb_sel.setChecked(false);
            }
            else if(level.equals("3"))
            {
                SelMap.put(position,1);
                hodler.cb_sel.setChecked(true);
            }

        }
        else  if(m_iLx==2)
        {
            String sfkf = data.get(position).getSfkf();
            if(sfkf.equals("1"))
            {
                SelMap.put(position,1);
                hodler.cb_sel.setChecked(true);
            }
            else if(sfkf.equals("0"))
            {
                SelMap.put(position,0);
                hodler.cb_sel.setChecked(false);
            }

        }
        else  if(m_iLx==3)
        {
            String sfzs = data.get(position).getSfzs();
            if(sfzs.equals("1"))
            {
                SelMap.put(position,1);
                hodler.cb_sel.setChecked(true);
            }
            else if(sfzs.equals("0"))
            {
                SelMap.put(position,0);
                hodler.cb_sel.setChecked(false);
            }
        }
        else if(m_iLx==4)
        {
            // Level "2" or "3" collapses the row and records 2, and then sfck is applied on its
            // own. For example, level "3" with sfck "1" leaves the row hidden while the map value
            // ends up as 1.
            String level = data.get(position).getLevel();
            if(level.equals("2")||level.equals("3"))
            {
                SelMap.put(position,2);
                hodler.cb_sel.setChecked(false);
                hodler.rel_user.setVisibility(View.GONE);
                hodler.rel_user.setLayoutParams(new RelativeLayout.LayoutParams(0,0));
            }



            String sfck = data.get(position).getSfck();
            if(sfck.equals("1"))
            {
                SelMap.put(position,1);
                hodler.cb_sel.setChecked(true);
            }
            else if(sfck.equals("0"))
            {
                SelMap.put(position,0);
                hodler.cb_sel.setChecked(false);
            }
        }
        Picasso.with(context)
                .load(MyApplication.ALLSTHING+avatar)
                .error(R.mipmap.xiang)
                .into(hodler.img_header);
    }
    /**
     * Only writes the map and asks for no redraw. The next bind of this row writes the entry again
     * from the bean fields.
     */
    public void setSelState(int position,int SelFlag)
    {
        SelMap.put(position,SelFlag);
    }
    public Map<Integer,Integer> getSelMap()
    {
      return SelMap;
    }
    @Override
    public int getItemCount() {
        return data.size();
    }
    public class myViewHodler extends RecyclerView.ViewHolder{
        ImageView img_header;
        TextView tet_rname;
        CheckBox cb_sel;
        RelativeLayout rel_user;
        ViewGroup.LayoutParams userParams;
        public myViewHodler(View itemView) {
            super(itemView);
            img_header=itemView.findViewById(R.id.maner_N);
            tet_rname=itemView.findViewById(R.id.tet_Riname);
            cb_sel=itemView.findViewById(R.id.cb_jc);
            rel_user=itemView.findViewById(R.id.rec_fixType);
            // Captured here, before any bind changes the row's params, so it keeps the layout's
            // own size.
            userParams=rel_user.getLayoutParams();
            cb_sel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener must already be set, because it is called without a check.
                    onClickLisoner.onMyClick(v,getPosition());
                }
            });
        }
    }
    public void setOnClickLisoner(onClickLisoner clickLisoner)
    {
        this.onClickLisoner=clickLisoner;
    }
    public interface onClickLisoner{
        void onMyClick(View view,int position);
    }

}
