/*
 * Shows a RecyclerView of picture slots from a JSONArray whose entries carry a slot "key", a "pic"
 * path and, once updatePic has run on them, a "local" flag. keyObject records which keys are
 * taken. AddPic asks getKeyStr for a key whose value is 0 and that no entry holds, then appends an
 * empty slot with that key. updatePic fills a slot by its key and marks the key 1. DelPic and
 * DelPic_new set a key back to 0 without removing its entry. Both JSON objects are the ones the
 * caller passed in, so changes made here are visible to the caller and the reverse.
 */
package com.example.have_scheduler.Adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.example.have_scheduler.R;
import com.example.have_scheduler.Utils.MyApplication;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PicList_Adapter extends RecyclerView.Adapter<PicList_Adapter.myViewHolder>{
    private JSONArray dataArray;
    private Context context;

    private onItemClick onItemClick;
    /**
     * Maps each key to an int: 0 lets getKeyStr hand the key out, and updatePic writes 1 once a
     * non-empty url is stored for it.
     */
    private JSONObject keyObject;
    public PicList_Adapter(Context context,JSONArray user_list,JSONObject keyObject){
        this.context = context;
        this.dataArray=user_list;
        this.keyObject=keyObject;
    }

    @NonNull
    @Override
    public PicList_Adapter.myViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.pic_item_edit,null);
        return new myViewHolder(view);
    }
    @Override
    public int getItemViewType(int position) {
        // Every row reports view type 1, so any holder can be reused for any row.
        return 1;
    }

    @Override
    public void onBindViewHolder(@NonNull PicList_Adapter.myViewHolder holder, final int position) {
        try {
            JSONObject itemobj=dataArray.getJSONObject(position);
            String temp_pic=itemobj.getString("pic");
           // Only the presence of "local" is checked, not its value. updatePic is the only shown
           // code that sets it, so caller-supplied entries load from the server and updated ones
           // load from a file path.
           if(itemobj.has("local")){
               Picasso.with(context).load(new File(temp_pic))
                       .error(R.mipmap.pt_addzp).into(holder.img_fm);
           }else{
               // Server entries store a path that is appended to MyApplication.ALLSTHING; a failed
               // load shows pt_addzp instead.
               Picasso.with(context).load(MyApplication.ALLSTHING+temp_pic)
                       .error(R.mipmap.pt_addzp).into(holder.img_fm);
           }

            holder.img_fm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // There is no null check on the listener, so setOnItemClickListener must be
                    // called before a row can be tapped. The position passed is the one captured
                    // at bind time.
                    onItemClick.onItemClick(v,position);
                }
            });
        } catch (JSONException e) {
            // If "pic" is missing, the image and click listener keep whatever an earlier binding
            // left in this recycled holder.
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return dataArray.length();
    }

    public class myViewHolder extends RecyclerView.ViewHolder{
        ImageView img_fm;
        public myViewHolder(@NonNull View itemView) {
            super(itemView);
            img_fm=(ImageView) itemView.findViewById(R.id.img_pic);
        }
    }

    //添加一个图片
    public void AddPic(){
        String new_key=getKeyStr();
        // When no key is free, no slot is added. Example: keyObject {"a":1,"b":0} with "a" already
        // listed yields "b", which appends the entry {"key":"b","pic":""}.
        if(new_key.equals("")) return;
        JSONObject itemobj=new JSONObject();
        try {
            itemobj.put("key",new_key);
            itemobj.put("pic","");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        dataArray.put(itemobj);
        notifyDataSetChanged();

    }
    //更新图片
    public void updatePic(String key,String url){
        int len=dataArray.length();
        for(int i=0;i<len;i++){
            try {
                JSONObject itemobj=dataArray.getJSONObject(i);
                if(itemobj == null) continue;
                // Only the first entry with a matching key is updated, and the method returns
                // there. An unknown key changes nothing and triggers no refresh. An empty url
                // still sets "local" but leaves keyObject untouched.
                if(itemobj.getString("key").equals(key)){
                    itemobj.put("pic",url);
                    itemobj.put("local",1);
                    if(!url.equals("")){
                        keyObject.put(key,1);
                    }
                    //无论如何,都重新加载，不管之前是空的
                    notifyDataSetChanged();
                    return;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
    //获取可用key
    public String getKeyStr(){
        // Returns the first key, in keyObject's iteration order, whose value is 0 and that no
        // entry in dataArray already holds. Keys whose value is not an int are skipped, and ""
        // means none is free.
        Iterator<String> temp_key=keyObject.keys();
        while (temp_key.hasNext()){
            String k=temp_key.next().toString();
            try {
                int v=keyObject.getInt(k);
                // Requiring the key to be absent from the list matters after DelPic, which frees a
                // key while its entry stays in the list; without this check that key would be
                // issued twice.
                if(v==0 && !keyInList(k)){
                    return k;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return "";
    }
    private boolean keyInList(String k){
        for(int i=0;i<dataArray.length();i++){
            JSONObject o=dataArray.optJSONObject(i);
            // optJSONObject and optString avoid exceptions: entries that are not objects are
            // skipped, and an entry without "key" reads as "", so it matches only an empty k.
            if(o!=null && k.equals(o.optString("key"))) return true;
        }
        return false;
    }
    public void DelPic_new(int pos){
            try {
                // Frees the key of the entry at pos; the entry in dataArray is left as it is.
                keyObject.put(dataArray.getJSONObject(pos).getString("key"),0);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        // No entry is removed, so this runs only when the list was already empty (getJSONObject
        // then threw). In that case it adds one fresh slot, if a key is free.
        if(dataArray.length()==0) AddPic();
        notifyDataSetChanged();
    }
    //删除图片
    public void DelPic(int pos){
        JSONObject info= null;
        try {
            info = dataArray.getJSONObject(pos);
            // The slot keeps its key and any "local" flag; only the picture is cleared and the key
            // marked free.
            info.put("pic","");
            keyObject.put(info.getString("key"),0);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if(dataArray.length()==0) AddPic();
        notifyDataSetChanged();
    }

    //获取信息
    public JSONObject GetItemInfo(int pos){
        JSONObject info= null;
        try {
            // Returns null when pos is out of range or the entry there is not an object.
            info = dataArray.getJSONObject(pos);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return info;
    }

    public void setOnItemClickListener(onItemClick onItemClick){
        this.onItemClick=onItemClick;
    }
    public interface onItemClick{
        void onItemClick(View v,int Position);
    }
}
