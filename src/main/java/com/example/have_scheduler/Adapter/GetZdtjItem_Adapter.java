/*
 * Renders the entries of one group from a JSONArray, with each row showing the time part of
 * creat_time, a type name, the money and the title. The type name comes from the app-wide
 * MyApplication.myTypesJsonObj. getTypeName first looks for a per-id mapping under data.jzmodi
 * whose entertainers_id matches the constructor's id, and falls back to the default mapping under
 * data.jzmoren. Clicks on a row's background go to the listener set with setOnRecyclerLisoners.
 */
package com.example.have_scheduler.Adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.have_scheduler.R;
import com.example.have_scheduler.Utils.DateUitls;
import com.example.have_scheduler.Utils.MyApplication;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GetZdtjItem_Adapter extends RecyclerView.Adapter<GetZdtjItem_Adapter.myViewHolder> {
  private JSONArray value;
    private Context context;
    private onRecyclerLisoner onRecyclerLisoners;
    private String m_strDqId;

    public GetZdtjItem_Adapter(Context context, JSONArray value,String str_id) {
        this.context=context;
        this.value=value;
        this.m_strDqId=str_id;
    }

    @Override
    public myViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
           View view = View.inflate(context, R.layout.item_zd, null);
        myViewHolder myViewHolder = new myViewHolder(view);
        return myViewHolder;
    }

    @Override
    public void onBindViewHolder(myViewHolder holder, final int position) {
        try {
            // creat_time is a string of seconds, and multiplying by 1000 gives milliseconds, so
            // "1500" becomes 1500000. A non-numeric string throws NumberFormatException, which is
            // not a JSONException.
            long time= Long.parseLong(value.getJSONObject(position).getString("creat_time")) * 1000l;
            String time2= DateUitls.getDateToStringX(time);
            // Keeps the characters from index 11 to the end of the formatted string, so that
            // string must be at least 11 characters long.
            String times = time2.substring(11, time2.length());
            holder.tet_endT.setText(times);
            // A missing TYPE gives an empty string, which matches no key and so shows an empty
            // name.
            holder.tet_jzlx.setText(getTypeName(position, value.getJSONObject(position).optString("TYPE")));
            holder.tet_money.setText("  "+value.getJSONObject(position).optString("money"));
            String title = value.getJSONObject(position).optString("title");

            if (TextUtils.isEmpty(title))
            {
                holder.tet_beizhu.setText(" ");
            }else {
                holder.tet_beizhu.setText("  "+title);
            }

        } catch (JSONException e) {
        }

    }

    private String getTypeName(int positionType, String str_ids) {
        String str_type="";
        try {
            String userId = m_strDqId;
            String jsonArray = MyApplication.myTypesJsonObj.getJSONObject("data").getString("jzmodi").toString();
            JSONArray jsonArrays = null;
            // The stored jzmodi string is only parsed when it is longer than 15 characters;
            // anything shorter counts as having no per-id mappings.
            if (jsonArray.length() > 15) {
                jsonArrays = new JSONArray(MyApplication.myTypesJsonObj.getJSONObject("data").getString("jzmodi").toString());
            }
            if (jsonArrays != null) {
                for (int i = 0; i < jsonArrays.length(); i++) {
                    JSONObject jsonObject = jsonArrays.getJSONObject(i);
                    if (jsonObject != null) {
                        // Only the first entry whose entertainers_id equals the id is used,
                        // because the break after the key scan ends the outer loop whether or not
                        // a name was found.
                        if (userId.equals(jsonObject.getString("entertainers_id"))) {//是否与当前 id 一致
                            String jztype_parameter = jsonObject.getString("jztype_parameter");
                            // A parameter string shorter than 15 characters counts as empty and
                            // sends the lookup to the defaults.
                            if (jztype_parameter.length() < 15) {
                                break;
                            }
                            // Keys must run consecutively from 101: a mapping with 3 entries is
                            // probed as "101", "102" and "103", so a TYPE of "102" returns its
                            // value while a key outside that range is never found.
                            JSONObject jsonObjectes = new JSONObject(jztype_parameter);
                            //先取出key 才能比较value

                            for (int key = 101; key < (jsonObjectes.length()+101); key++) {
                                String ite = String.valueOf(key);
                                if (ite.equals(str_ids)){
                                    str_type = jsonObjectes.getString(ite);
                                    break;
                                }
                            }break;
                        }
                    }
                }
            }
            // Reached when no per-id name was found, including when the stored name is itself
            // empty; the defaults are scanned the same way.
            if (str_type.equals("")) {
                JSONObject jsonObjectes = MyApplication.myTypesJsonObj.getJSONObject("data").getJSONObject("jzmoren");
                for (int ke = 101; ke < (jsonObjectes.length()+101); ke++) {
                    String ite= String.valueOf(ke);
                    if (ite.equals(str_ids)) {
                        str_type= jsonObjectes.getString(ite);
                        return str_type;
                    }
                }
            }
        } catch (JSONException e) {
            // Any missing key or malformed JSON ends the lookup and returns whatever name was
            // found so far.
            e.printStackTrace();
        }
        return str_type;
    }

    public void deleItem(int position) {
        // JSONArray.remove shifts later elements down, and the full redraw rebinds them at their
        // new positions.
        value.remove(position);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        if (value !=null)
            return value.length();
        return 0;
    }
    public class myViewHolder extends RecyclerView.ViewHolder {

        TextView tet_endT;
        TextView tet_jzlx;
        TextView tet_beizhu;
        TextView tet_money;
        LinearLayout lin_backg, lin_getMoney, lin_tv_items;

        public myViewHolder(View view) {
            super(view);
            tet_endT = (TextView) view.findViewById(R.id.te_endTime);
            tet_jzlx = (TextView) view.findViewById(R.id.te_jzlx);
            tet_beizhu = (TextView) view.findViewById(R.id.te_bz);
            tet_money = (TextView) view.findViewById(R.id.te_money);
            lin_backg= (LinearLayout) view.findViewById(R.id.lin_backG);
            lin_tv_items= (LinearLayout) view.findViewById(R.id.tv_items);

            // The listener field is read at tap time, so a listener set after binding still
            // receives clicks.
            lin_backg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onRecyclerLisoners !=null)
                    onRecyclerLisoners.onRecylerOnclick(getPosition());
                }
            });
        }

    }
    public void setOnRecyclerLisoners(onRecyclerLisoner onRecyclerLisoners) {
        this.onRecyclerLisoners = onRecyclerLisoners;
    }

    public interface onRecyclerLisoner {
        public void onRecylerOnclick(int position);
    }
}
