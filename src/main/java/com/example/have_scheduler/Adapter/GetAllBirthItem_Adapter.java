/*
 * Shows grouped birthday lists: each outer row holds a title and a nested SwipeMenuRecyclerView.
 * Each element of the outer JSON array carries a "value" array, which is shown in that nested list
 * through a new GetBirthItem_Adapter. Swiping a nested row can show a delete menu item, which
 * opens MyApplication.FragmentManager1.deleteBirthDialog with that row's id. A tap on a row opens
 * NewBirth_Activity, and a tap on its blessing view opens BirthRank_Activity; both receive the
 * row's id as the "id" extra.
 */
package com.example.have_scheduler.Adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.have_scheduler.Home_Activity.BirthRank_Activity;
import com.example.have_scheduler.Home_Activity.NewBirth_Activity;
import com.example.have_scheduler.R;
import com.example.have_scheduler.Utils.MyApplication;
import com.luck.picture.lib.decoration.GridSpacingItemDecoration;
import com.yanzhenjie.recyclerview.swipe.SwipeMenu;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItem;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItemClickListener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GetAllBirthItem_Adapter extends RecyclerView.Adapter<GetAllBirthItem_Adapter.myViewHolder>{
    private Context context;
    private JSONArray datas;
    public GetAllBirthItem_Adapter(Context context,JSONArray jsonArray){
        this.context=context;
        datas=jsonArray;
    }
    @Override
    public myViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(context).inflate(R.layout.all_birth_item,null);
        myViewHolder holder = new myViewHolder(view);
        // The spacing decoration is added here, once per holder. Adding it in onBindViewHolder
        // would stack a new 5dp gap on every rebind.
        int dp5 = MyApplication.dip2px(context, 5);
        holder.recltrip.addItemDecoration(new GridSpacingItemDecoration(1, dp5,
                false));
        return holder;
    }
    /**
     * Replaced on every bind, so it always points to the nested adapter of the most recently bound
     * outer row.
     */
    private GetBirthItem_Adapter BirthItem_adapter;
    /**
     * One creator is shared by all outer rows. The delete item gets its width from the hang_high
     * dimension and fills the row's height.
     */
    private SwipeMenuCreator mSwipeMenuCreator = new SwipeMenuCreator() {
        @Override
        public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int position) {

            int width =context.getResources().getDimensionPixelSize(R.dimen.hang_high);
            SwipeMenuItem deleteItem = new SwipeMenuItem(context).setBackgroundColor(0xffec0909)
                    .setText("删除")
                    .setTextColor(Color.WHITE) // 文字颜色。
                    .setWidth(width) // 菜单宽度。
                    .setHeight(ViewGroup.LayoutParams.MATCH_PARENT); // 菜单高度。
            int height = deleteItem.getHeight();
            // The delete item is added only when the creator's third argument equals 1. For any
            // other value, the right menu stays empty and no swipe action appears.
            if (position==1) {
                rightMenu.addMenuItem(deleteItem); //添加右侧的
            }
        }
    };
    @Override
    public void onBindViewHolder(myViewHolder myViewHolder, int i) {
        final JSONObject jsonObject;
        try {
            jsonObject = datas.getJSONObject(i);

            // Only positions 0 and 1 set their own title. Later positions show the layout's title.
            if (i==0){
                myViewHolder.tettitle.setVisibility(View.GONE);
            }else if (i==1){
                myViewHolder.tettitle.setVisibility(View.VISIBLE);
                myViewHolder.tettitle.setText("即将过生日");
            }else {
                myViewHolder.tettitle.setVisibility(View.VISIBLE);
                myViewHolder.tettitle.setText(myViewHolder.defTitle);
            }
            // The array is captured as final. The menu and click callbacks below then look up ids
            // in this row's own list, not in whichever list was bound last.
            final JSONArray  value = jsonObject.getJSONArray("value");
            BirthItem_adapter = new GetBirthItem_Adapter(context,value);
            // The swipe library refuses a menu creator or menu listener once an adapter is set.
            myViewHolder.recltrip.setAdapter(null);
            myViewHolder.recltrip.setSwipeMenuCreator(mSwipeMenuCreator);
            //第一步，设置布局管理器
            myViewHolder.recltrip.setLayoutManager(new LinearLayoutManager(context));
            myViewHolder.recltrip.setSwipeMenuItemClickListener(new SwipeMenuItemClickListener() {
                @Override
                public void onItemClick(SwipeMenuBridge menuBridge) {
                    // This is the index of the item inside the swipe menu, not the row. Since the
                    // menu holds only the delete item, index 0 means delete.
                    int position = menuBridge.getPosition();
                    String id = "";
                    int iadp = menuBridge.getAdapterPosition();
                    String strvalue = menuBridge.toString();
                    try {
                        // The row index is used to find the id. If that read fails, id stays ""
                        // and deleteBirthDialog is still called with it.
                        id = value.getJSONObject(iadp).getString("id");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    //删除事项
                    if (position==0)
                        MyApplication.FragmentManager1.deleteBirthDialog(id);

                    // The menu is closed after every menu tap, including taps that delete nothing.
                    menuBridge.closeMenu();
                }
            });
            //第二步，设置适配器
            myViewHolder.recltrip.setAdapter(BirthItem_adapter);
            BirthItem_adapter.setOnRecyclerLisoneres(new GetBirthItem_Adapter.onRecyclerLisoner() {
                @Override
                public void onRecylerOnclick(int position) {
                    try {
                        String id = value.getJSONObject(position).getString("id");
                        // Edit
                        Intent inBirth = new Intent(context, NewBirth_Activity.class);
                        inBirth.putExtra("id", id);
                        context.startActivity(inBirth);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onRecylerZfOnclick(int position) {
                    try {
                        String id = value.getJSONObject(position).getString("id");
                        Intent inBirth = new Intent(context, BirthRank_Activity.class);
                        inBirth.putExtra("id", id);
                        context.startActivity(inBirth);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });
        } catch (JSONException e) {
        }
    }

    @Override
    public int getItemCount() {
        // A null array shows no groups.
        return datas!=null ? datas.length() : 0;
    }
    public class myViewHolder extends RecyclerView.ViewHolder{
        TextView tettitle;
        SwipeMenuRecyclerView recltrip;
        CharSequence defTitle;
        public myViewHolder(View itemView) {
            super(itemView);
            tettitle=(TextView) itemView.findViewById(R.id.tet_rctitle);
            // Saves the title text from the layout before any bind changes it. Rows from position
            // 2 onward can then get it back after recycling.
            defTitle=tettitle.getText();
            recltrip=(SwipeMenuRecyclerView) itemView.findViewById(R.id.recyclerView);
        }
    }
}
