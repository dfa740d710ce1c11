/*
 * Shows bookkeeping records held in a JSONArray, one row per element, with its date, its time plus
 * weekday, a type name, the amount and a note. onBindViewHolder reads each record's fields and
 * calls getTypeName. getTypeName looks the type code up first in the per-entertainer table under
 * data.jzmodi of the shared MyApplication.myTypesJsonObj, and then in the default table
 * data.jzmoren. Each resolved name is cached by position in JzTypelistes, and deleItem trims that
 * cache together with the record so both stay aligned by index. Row taps are passed on as
 * positions to the listener set through setOnRecyclerLisoners.
 */
package com.example.have_scheduler.Adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.have_scheduler.R;
import com.example.have_scheduler.Utils.DateUitls;
import com.example.have_scheduler.Utils.MyApplication;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JzlsItem_Adapter extends RecyclerView.Adapter<JzlsItem_Adapter.myViewHolder>{
    /**
     * 传过来的值
     */
    private JSONArray  value;

    private Context context;

    /**
     * Holds the type names resolved by getTypeName, indexed like value; rows not yet bound keep
     * empty strings.
     */
    public List<String> JzTypelistes;

    /**
     * 在activity加载时候加载循环适配器
     * @param context
     * @param value
     */
    public JzlsItem_Adapter(Context context, JSONArray value) {
        this.context = context;
        this.value = value;
        JzTypelistes = new ArrayList<>();
    }

    @Override
    public JzlsItem_Adapter.myViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_ls, null);
        myViewHolder viewHolder = new myViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(JzlsItem_Adapter.myViewHolder holder, int position) {
        /**
         * 下面是循环时候给控件赋值
         */
        try {
            //记账时间和类型
            String stringNum = value.getJSONObject(position).getString("creat_time");

            // creat_time holds seconds, so it is multiplied by 1000 to give the milliseconds the
            // date helpers and Date expect; a non-numeric value throws NumberFormatException,
            // which the JSONException catch does not handle.
            String dates = DateUitls.getDateToString(Long.parseLong(stringNum) * 1000);
            holder.tet_beginT.setText(dates);

            String datex = DateUitls.getDateToStringX(Long.parseLong(stringNum) * 1000);
            // Keeps the getDateToStringX result from index 11 onward, so that result must be at
            // least 11 characters long.
            String datex1 = datex.substring(11, datex.length());

            long times = Long.parseLong(stringNum) * 1000;
            Calendar cal = Calendar.getInstance();
            cal.setTime(new Date(times));
            String[] mWeekDays = {"日", "一", "二", "三", "四", "五","六"};
            // Calendar.DAY_OF_WEEK runs from SUNDAY = 1 to SATURDAY = 7, so subtracting 1 indexes
            // mWeekDays from 0; a Wednesday gives 4 - 1 = 3, which selects "三".
            int weekDay = cal.get(Calendar.DAY_OF_WEEK) - 1;
            String weekDays = mWeekDays[weekDay];
            holder.tet_endT.setText(datex1+" - "+"星期"+weekDays);

            //记账类型
            String type = value.getJSONObject(position).getString("type");
            // getTypeName also stores the resolved name in JzTypelistes at this position each time
            // a row is bound.
            holder.tet_jzlx.setText(getTypeName(position, type));

            //记账金额
            holder.tet_money.setText("  "+value.getJSONObject(position).getString("money"));

            //记账备注
            String content = value.getJSONObject(position).getString("content");
            if (TextUtils.isEmpty(content)) {
                holder.tet_beizhu.setText("  暂无备注");
            } else {
                holder.tet_beizhu.setText("  "+content);
            }

        } catch (JSONException e) {
        }
    }

    /**
     * 根据id获取类型名
     * @param
     * @param type
     * @return
     */
    private String getTypeName(int position, String type){
        // Stays empty when neither table yields a name, and then the row shows an empty type.
        String s1= "";
        try {
            // The record's entertainers_id selects which custom table inside jzmodi applies.
            String ntity = value.getJSONObject(position).getString("entertainers_id");
            String s = MyApplication.myTypesJsonObj.getJSONObject("data").getString("jzmodi");
            JSONArray array = null;
            // jzmodi is parsed as an array only when it is longer than 15 characters; otherwise
            // array stays null and only the default table is consulted.
            if (s.length()>15 ){
                array = new JSONArray(s);
            }
            if (array != null){
                for (int i = 0; i < array.length(); i++) {
                    JSONObject object = array.getJSONObject(i);
                    if (object != null){
                        // The first entry whose entertainers_id matches ends the search through
                        // the break below, whether or not it supplied a name.
                        if (ntity.equals(object.getString("entertainers_id"))){
                            String jsonParameter = object.getString("jztype_parameter");
                            if (jsonParameter.length()>=15){
                                JSONObject object2 = new JSONObject(jsonParameter);
                                // Keys are expected to run consecutively from "101", so an object
                                // with 3 entries is probed with "101", "102" and "103"; type "102"
                                // matches on the second pass, and a key outside that run is never
                                // found.
                                int length = object2.length() + 101;
                                for (int j = 101; j < length; j++) {
                                    String key = String.valueOf(j);
                                    if (key.equals(type)){
                                        s1 = object2.getString(key);
                                        break;
                                    }else {
                                        s1 = "";
                                    }
                                }
                            }
                            break;
                        }
                    }
                }
            }
            // When the custom table gave no name, the same consecutive-key scan runs over
            // data.jzmoren.
            if (s1.equals("")){
                JSONObject object3 = MyApplication.myTypesJsonObj.getJSONObject("data").getJSONObject("jzmoren");
                int length = object3.length() + 101;
                for (int j = 101; j < length; j++) {
                    String key = String.valueOf(j);
                    if (key.equals(type)){
                        s1 = object3.getString(key);
                        break;
                    }
                }
            }
        } catch (JSONException e) {
            // A JSONException, such as a missing key, stops the lookup; s1 keeps what it held so
            // far, and that value is still cached and returned.
            e.printStackTrace();
        }
        // Pads the list with empty strings so set() stays in range; binding position 3 first on an
        // empty list adds four entries, and then index 3 receives the name.
        while (JzTypelistes.size() <= position) {
            JzTypelistes.add("");
        }
        JzTypelistes.set(position, s1);

        return s1;
    }

    /**
     * 删除item
     * @param position
     */
    public void deleItem(int position){
        // Removes the record and its cached name at the same index, so position must be below
        // JzTypelistes.size(), which covers only rows bound so far; notifyDataSetChanged then
        // rebinds every row.
        value.remove(position);
        JzTypelistes.remove(position);
        notifyDataSetChanged();
    }

    /**
     * 设置循环的item的项目数量
     * @return
     */
    @Override
    public int getItemCount() {
        if (value != null){
            return value.length();
        }else {
            return 0;
        }
    }
    /**
     * 自定义内部类
     */
    public class myViewHolder  extends RecyclerView.ViewHolder{
        TextView tet_beginT,tet_endT,tet_jzlx, tet_beizhu, tet_money;
        LinearLayout lin_backg, lin_tv_items,lin_getMoney;

        public myViewHolder(View itemView) {
            super(itemView);
            //下面是通过view找到各个试图的id
            tet_beginT = (TextView) itemView.findViewById(R.id.te_beginTime);
            tet_endT = (TextView) itemView.findViewById(R.id.te_endTime);
            tet_jzlx = (TextView) itemView.findViewById(R.id.te_jzlx);
            tet_beizhu = (TextView) itemView.findViewById(R.id.te_bz);
            tet_money = (TextView) itemView.findViewById(R.id.te_money);

            lin_backg = (LinearLayout) itemView.findViewById(R.id.lin_backG);
            lin_tv_items = (LinearLayout) itemView.findViewById(R.id.tv_items);

            // A tap reports the holder's current position, and does nothing while no listener is
            // set.
            lin_backg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onRecyclerLisoners != null) {
                        onRecyclerLisoners.onRecylerOnclick(getPosition());
                    }
                }
            });
        }
    }

    /**
     * Stays null until setOnRecyclerLisoners is called.
     */
    private onRecyclerLisoner onRecyclerLisoners;

    /**
     * item的点击回调
     */
    public interface onRecyclerLisoner {
        public void onRecylerOnclick(int position);
    }
    public void setOnRecyclerLisoners(onRecyclerLisoner onRecyclerLisoner) {
        this.onRecyclerLisoners = onRecyclerLisoner;
    }

}
