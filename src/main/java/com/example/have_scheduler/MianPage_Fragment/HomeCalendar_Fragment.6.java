package com.example.have_scheduler.MianPage_Fragment;

import android.content.SharedPreferences;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.example.have_scheduler.JavaBean.GetDqMsg_JavaBean;
import com.example.have_scheduler.MainActivity;
import com.example.have_scheduler.R;
import com.example.have_scheduler.Utils.MyApplication;
import com.google.gson.Gson;
import com.haibin.calendarview.CalendarView;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HomeCalendar_Fragment extends Fragment implements View.OnClickListener, CalendarView.OnCalendarSelectListener,
        CalendarView.OnYearChangeListener,
        CalendarView.OnMonthChangeListener, CalendarView.OnWeekChangeListener,
        CalendarView.OnViewChangeListener, CalendarView.OnCalendarLongClickListener ,View.OnTouchListener{

    private View view;
    TagFlowLayout idFlowlayout;
    TagFlowLayout idGuanlayout;


    LinearLayout llDown;
    RelativeLayout rlDownBack;
    TextView leName;
    TextView tvCnds;
    ImageView imgTeams;
    ImageView imgUpp;
    ImageView imgDownn;
    ImageView imgAddX;
    private ArrayList<String> nameThings; //我的档期名字
    private ArrayList<String> idStrings;
    private ArrayList<String> idGuanZhus; //关注的档期id集合
    private ArrayList<String> nameGuans;//关注的档期名字
    private String rname;
    private String entertainers_id;
    private boolean downflag = false; //控制下拉
    private SharedPreferences preferen;
    private SharedPreferences.Editor edit;


    /**
     * Rebuilds the own and followed schedule lists from the offline cache and restores the last
     * selection. It returns early, changing nothing, if the category cache or the schedule cache
     * is empty.
     */
    private void getDqGridMsgOff() { //离线获取档期列表
        String strMyInfojson = getOffInfo("1");//分类json
        if(strMyInfojson.equals(""))
            return;

        try {
            MainActivity.myTypesJsonObj = new JSONObject(strMyInfojson); //赋值分类数组
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String strinfo = getOffInfo("2");//档期json
        if(strinfo.equals(""))
            return;
        try {
            JSONObject jsonObject1 = new JSONObject(strinfo);

            // The raw string and the loaded flag are set before the three arrays are parsed. If
            // "list" is missing or malformed, the flag stays true and the arrays keep their
            // earlier values.
            MyApplication.strDqArray = strinfo;
            MyApplication.isGetDangQ = true;

            MyApplication.myDqArray=new JSONArray(jsonObject1.getJSONObject("data").getString("list")); //我是自己的档期 赋值
            MyApplication.fouceDqArray=new JSONArray(jsonObject1.getJSONObject("data").getString("focus_list")); //我是自己关注的档期 赋值
            MyApplication.cntDqArray=new JSONArray(jsonObject1.getJSONObject("data").getString("cnt_list")); //未确定的档期条数 赋值
        } catch (JSONException e) {
            e.printStackTrace();
        }

        Gson gson = new Gson();
        GetDqMsg_JavaBean getDqMsg_javaBean = gson.fromJson(strinfo, GetDqMsg_JavaBean.class);
        GetDqMsg_JavaBean.DataBean data = getDqMsg_javaBean.getData();

        final List<GetDqMsg_JavaBean.DataBean.ListBean> list1 = data.getList();
        data.getCnt_list();
        final List<GetDqMsg_JavaBean.DataBean.FocusListBean> focus_list = data.getFocus_list();
        // The lists are cleared and reused rather than replaced, so the click listeners below read
        // the same objects.
        if (nameThings == null) {
            nameThings = new ArrayList<>();
        } else {
            nameThings.clear();
        }

        if (idStrings == null) {
            idStrings = new ArrayList<>();
        } else {
            idStrings.clear();
        }

        //存放关注的离线化
        if (idGuanZhus == null) {
            idGuanZhus = new ArrayList<>();
        } else {
            idGuanZhus.clear();
        }

        if (nameGuans == null) {
            nameGuans = new ArrayList<>();
        } else {
            nameGuans.clear();
        }
        //离线化部分
        for (int i = 0; i < list1.size(); i++) {
            String rname = list1.get(i).getRname();
            if (!TextUtils.isEmpty(rname)) {
                nameThings.add(rname);
                idStrings.add(list1.get(i).getEntertainers_id());
            }
        }
        // A null focus list leaves both followed lists empty. Followed entries are kept even when
        // their name is empty, so idGuanZhus and nameGuans stay aligned.
        if (null != focus_list) {
            for (int i = 0; i < focus_list.size(); i++) {
                String rname = focus_list.get(i).getRname();
                String entertainers_id = focus_list.get(i).getEntertainers_id();
                idGuanZhus.add(entertainers_id);
                nameGuans.add(rname);
            }
        }

        //如果有记录，就在这里显示
        String strThingsName = preferen.getString("Teamtainers_id", "");
        // An empty value or "ALL" means no saved selection, and the first own schedule is chosen.
        if (!strThingsName.equals("") && !strThingsName.equals("ALL")) {
            boolean bisMy = false;
            int len= idStrings.size();
            for (int i = 0; i < len; i++) {
                if(idStrings.get(i).equals(strThingsName))//我是自己的
                {
                    leName.setText(nameThings.get(i)+"的档期表");
                    MyApplication.g_strDqId = strThingsName;
                    edit.putString("Teamtainers_id", strThingsName);
                    edit.commit();
                    MyApplication.isClickMyDq=true;
                    bisMy = true;
                    break;
                }
            }
            // The saved id is not one of our own, so the followed ids are searched next. These
            // edits are not committed here and stay pending until the next commit on this editor.
            if(bisMy==false)//我是自己关注的
            {
                int len2 = idGuanZhus.size();
                for (int i = 0; i < len2; i++) {
                    if (idGuanZhus.get(i).equals(strThingsName)) {
                        leName.setText(nameGuans.get(i)+"的档期表");
                        edit.putString("GuanTeamtainers_id", idGuanZhus.get(i));
                        edit.putString("Teamtainers_id", "");
                        MyApplication.isClickMyDq=false;
                        bisMy = true;
                        break;
                    }
                }
            }
            // The saved id matches neither list. The name at index 0 is shown, but the saved id is
            // kept as the current id. nameThings must be non-empty here, or get(0) throws.
            if(bisMy==false)
            {
                MyApplication.g_strDqId = strThingsName;

                //未找到记录时显示0下标的档期
                leName.setText(nameThings.get(0)+"的档期表");
                MyApplication.g_strDqId = strThingsName;
                MyApplication.isClickMyDq=true;
                edit.putString("Teamtainers_id", strThingsName);
                edit.commit();
            }

        } else {
            // idStrings and nameThings must be non-empty here, or get(0) throws.
            String MyFirstThings = idStrings.get(0);
            MyApplication.g_strDqId = MyFirstThings;
            
            //没有记录的情况选择0下标的档期
            leName.setText(nameThings.get(0)+"的档期表");
            MyApplication.g_strDqId = MyFirstThings;
            MyApplication.isClickMyDq = true;
            edit.putString("Teamtainers_id", MyFirstThings);
            edit.commit();
        }
        // Runs after g_strDqId is set for every branch above.
        queryOffDq();

        Log.i("isgslht5h5222", "onResponse: " + nameThings);
        idFlowlayout.setAdapter(new TagAdapter<String>(nameThings) {
            @Override
            public View getView(FlowLayout parent, int position, Object o) {
                TextView tv = (TextView) LayoutInflater.from(getActivity()).inflate(R.layout.liushi_item, null);
                tv.setText("  " + nameThings.get(position) + "  ");
                return tv;
            }
        });

        idFlowlayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                String idstrings = nameThings.get(position);
                //点击之后记录各自的id
                String id = idStrings.get(position);
                imgTeams.setVisibility(View.VISIBLE);
                MyApplication.isClickMyDq=true;
                for (int i = 0; i < idStrings.size(); i++) {
                    if (id.equals(idStrings.get(i))) {
                        String s = nameThings.get(i);
                        MyApplication.g_strDqId = id;
                        edit.putString("Teamtainers_id", id);
                        edit.commit();
                        leName.setText(s+"的档期表");
                        MyApplication.isClickMyDq=true;
                        break;
                    }
                }

                // There is no break, so the last matching count wins. If no entry matches, tvCnds
                // keeps its previous text.
                int ncnts = MyApplication.cntDqArray.length();
                for(int j=0; j<ncnts; j++){
                    try {
                        JSONObject jsonObject=MyApplication.cntDqArray.getJSONObject(j);
                        if(id.equals(jsonObject.getString("entertainers_id"))){
                            tvCnds.setText("("+jsonObject.getString("cnt")+")");
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                MyApplication.bQhDangq=true;

                queryOffDq1(id);//离线填充
                llDown.setVisibility(View.GONE);
                rlDownBack.setVisibility(View.GONE);

                imgUpp.setVisibility(View.VISIBLE);
                imgDownn.setVisibility(View.GONE);
                // The add button and the wide tool layout are shown only for own schedules. The
                // followed click hides the button and passes false.
                imgAddX.setVisibility(View.VISIBLE);

                ResizeHomeTool(true);
                downflag = false;
                edit.putString("Teamtainers_id", id);
                // A null value removes the followed key, which marks the current selection as one
                // of our own.
                edit.putString("GuanTeamtainers_id", null);
                edit.putString("TeamNameThing", idstrings);
                edit.commit();


                return false;
            }
        });


        idGuanlayout.setAdapter(new TagAdapter<String>(nameGuans) {
            @Override
            public View getView(FlowLayout parent, int position, Object o) {
                TextView tv = (TextView) LayoutInflater.from(getActivity()).inflate(R.layout.liushi_item, null);
                tv.setText("  " + nameGuans.get(position) + "  ");
                return tv;
            }
        });

        idGuanlayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                String strGz = nameGuans.get(position);
                // The position indexes both followed lists, which are filled in step.
                String idG = idGuanZhus.get(position);
                MyApplication.isClickMyDq=false;
                imgTeams.setVisibility(View.VISIBLE);
                for (int i = 0; i < idGuanZhus.size(); i++) {
                    if (idG.equals(idGuanZhus.get(i))) {
                        String s = nameGuans.get(i);
                        edit.putString("GuanTeamtainers_id", idG);
                        edit.putString("Teamtainers_id", "");
                        edit.commit();
                        MyApplication.strCurrentGz=s;
                        leName.setText(s+"的档期表");
                        MyApplication.isClickMyDq=false;
                        break;
                    }
                }

                MyApplication.bQhDangq=true;
                queryOffDq1(idG);//离线填充
                llDown.setVisibility(View.GONE);
                rlDownBack.setVisibility(View.GONE);

                imgUpp.setVisibility(View.VISIBLE);
                imgDownn.setVisibility(View.GONE);

                imgAddX.setVisibility(View.GONE);
                ResizeHomeTool(false);
                downflag = false;
                // This overrides the empty Teamtainers_id written in the loop, so both keys end as
                // idG. On the next offline load, idG is looked up in own ids first, then in
                // followed ids.
                edit.putString("Teamtainers_id", idG);
                edit.putString("GuanTeamtainers_id", idG);
                edit.putString("TeamNameThing", strGz);
                edit.commit();
                return false;
            }
        });


    }

}
