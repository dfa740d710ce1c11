/*
 * Lets the user pick who takes part in a trip (type 1) or who may see and edit a trip's
 * bookkeeping (type 2), then hands the choice back to the caller. init reads the caller's
 * preselected user IDs and sets an only-me baseline. Data loads the team list; its response moves
 * the current user to index 0, flags the preselected members, builds the grid and picks a display
 * mode through SetDispBz. SetDispBz switches between three modes (only me, whole team, some
 * members) and rebuilds teamerIDs, which tet_Bcun returns with numFlag. Results arrive in network
 * callbacks, so the mode shown first can be replaced once the team list loads.
 */
package com.example.have_scheduler.Home_Activity.TeamManger.JoinedTeamerChoose;

import android.content.Intent;
import android.content.SharedPreferences;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.have_scheduler.Adapter.GetTeamer_Adapter;
import com.example.have_scheduler.Base.BaseActivity;
import com.example.have_scheduler.Have_LoginRegist.Scheduler_Activity;
import com.example.have_scheduler.Home_Activity.NewBuiltTrip_Activity;
import com.example.have_scheduler.Home_Activity.PopwindowRightON.JzlsCk_Activity;
import com.example.have_scheduler.JavaBean.GetTeamers_JavaBean;
import com.example.have_scheduler.R;
import com.example.have_scheduler.Utils.Constants;
import com.example.have_scheduler.Utils.Jobsion;
import com.example.have_scheduler.Utils.MyApplication;
import com.google.gson.Gson;
import com.squareup.okhttp.Request;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 *   选团队合作人员
 */

public class JoinedTeamer_Activity extends BaseActivity
{

    ImageView    imgBack;
    RelativeLayout    relSeeAllTexts;
    RecyclerView    reclGroupRecyclerView;
    TextView    tetChooseAll,tetNochooseAll,tetHint;
    TextView    linGroupAll;
    TextView    relDedoTeamer;
    ImageView   imgOnlyMe,imgSomeTeamer,imgTeamAll,imgPushDown,imgPushUp;
    TextView    linChoseOnly;
    TextView         tetBcun;
    /**
     * Team members from the last successful list response, with the current user swapped to index
     * 0. It stays null until then, and SetDispBz(2) checks for that.
     */
    private List<GetTeamers_JavaBean.DataBean> data;
    private SharedPreferences preferen;
    private SharedPreferences.Editor edit;
    RelativeLayout relTeamAll;
    /**
     * One flag per member, at the same index as in data, marking who is picked in the grid. It is
     * filled with false when the list loads and is passed to the adapter and the click listener.
     */
    private List<Boolean> yesFlagList;
    /**
     * IDs picked in the grid. They are kept across mode switches: SetDispBz(3) copies them into
     * teamerIDs, so switching to only-me and back to some-members restores the earlier picks.
     */
    private List<String> fingerTeamIds;
    private Boolean yesFlag = true;
    /**
     * The IDs returned to the caller as teamerFinIds. Each mode in SetDispBz rebuilds this list,
     * and grid clicks add or remove entries directly.
     */
    private ArrayList<String> teamerIDs;
    /**
     * Mode returned as numFlags: 2 only me, 3 whole team, 4 some members. initVar and SetDispBz
     * set it.
     */
    private int numFlag = 1;
    private String auction_calendar_id;
    /**
     * Preselected user IDs split from m_strJzIds. In bookkeeping mode it stays null when no IDs
     * were passed, and getTeamUsersForJZ reads that as the whole team.
     */
    String[] m_arrJzId;
    private int m_iType = 0;  //1：返回新建行程  2：返回记账
    /**
     * Starting mode from the caller in type 1. Values 2, 3 and 4 map to SetDispBz 1, 2 and 3,
     * which set numFlag back to the same 2, 3 and 4.
     */
    private int m_iLx = 0;
    /**
     * Comma-separated preselected IDs, taken from the jzqx extra in bookkeeping mode and from
     * user_ids otherwise.
     */
    private String m_strJzIds = "";
    @Override
    public int getLayout()
    {
        return R.layout.activity_joined_teamer_;
    }

    @Override
    public void init()
    {
        // Binds the @OnClick handler below to this activity's views.
        ButterKnife.bind(this);

        // The Preferen store supplies Muser_id, Muser_token and the two entertainers IDs for every
        // request; edit is used to clear Muser_id when the server reports status 4.
        preferen = getSharedPreferences("Preferen", MODE_PRIVATE);
        edit = preferen.edit();

        fingerTeamIds = new ArrayList<>();
        teamerIDs = new ArrayList<>();
        yesFlagList = new ArrayList<>();

        Intent intent = getIntent();
        m_iType = intent.getIntExtra("type",0);

        // Bookkeeping mode keeps the raw jzqx string here; Data splits it later, and only if it is
        // non-empty.
        if(m_iType == 2)
        {
            tetHint.setText("添加的参与成员，将可查看和编辑该行程记帐");
            m_strJzIds = intent.getStringExtra("jzqx");
            relTeamAll.setVisibility(View.VISIBLE);
        }
        else {
            String user_id = preferen.getString("Muser_id", "");

            // An empty user_ids extra falls back to the current user alone, so a new trip starts
            // with only the current user preselected.
            m_strJzIds = intent.getStringExtra("user_ids");
            if(m_strJzIds.equals(""))
            {
                m_strJzIds = user_id;
            }

            try {
                // Example: "7,9,12" gives three IDs, and a string without commas gives a single
                // ID.
                m_arrJzId = m_strJzIds.split(",");

            } catch (Exception e) {
                m_arrJzId[0] = "";
            }
            // lx is read only in this branch, so in bookkeeping mode m_iLx keeps its initial 0.
            m_iLx = intent.getIntExtra("lx", 0);

            relTeamAll.setVisibility(View.VISIBLE);
        }
        // Sets the only-me baseline (numFlag 2, teamerIDs holding the current user), which holds
        // until a mode is chosen.
        initVar();
    }

    @Override
    public void Data() {
        // Uses m_iType, m_strJzIds and m_iLx as init left them; a type other than 1 or 2 loads
        // nothing.
        if(m_iType == 2)
        {
            // An empty string leaves m_arrJzId null, which the bookkeeping response treats as the
            // whole team.
            if(m_strJzIds.length()>0) {
                m_arrJzId = m_strJzIds.split(",");
            }
            getTeamUsersForJZ();
        }

        else if (m_iType == 1) {
            // getTeamUsers only starts the request, so the lx mode below is applied at once. With
            // lx 3, data is still null, so teamerIDs stays empty for now. The response later
            // clears teamerIDs and may switch the mode again from m_arrJzId.
            getTeamUsers();
            if (m_iLx == 2) {
                SetDispBz(1);
            } else if (m_iLx == 3) {
                SetDispBz(2);
            } else if (m_iLx == 4) {
                SetDispBz(3);
            }
        }
    }

    /**
     * Puts the screen in only-me mode: only the only-me marker and the down arrow show, the member
     * grid is hidden, numFlag is 2 and teamerIDs holds just the current user. The effect is the
     * same as SetDispBz(1).
     */
    private void initVar() {

        //1默认只有自己2团队所有人3部分参与人
        imgOnlyMe.setVisibility(View.VISIBLE);
        relSeeAllTexts.setVisibility(View.GONE);
        imgTeamAll.setVisibility(View.GONE);
        imgSomeTeamer.setVisibility(View.GONE);
        imgPushDown.setVisibility(View.VISIBLE);
        imgPushUp.setVisibility(View.GONE);
        reclGroupRecyclerView.setVisibility(View.GONE);
        numFlag = 2;
        teamerIDs.clear();

        String string = preferen.getString("Muser_id", "");
        teamerIDs.add(string);
    }

    /**
     * 获取记账权限成员
     */
    private void getJzQx() {
        // Asks the server for the bookkeeping member IDs. On success with jz_user_ids, it replaces
        // m_strJzIds and m_arrJzId and then calls getTeamUsersForJZ, so the preselection is known
        // before the grid is built.
        String mEntertainersId = preferen.getString("Mentertainers_id", "");
        String teamEntertainersId = preferen.getString("Teamtainers_id", "");
        String entertainersId;
        // The team ID is used unless it is empty or the value ALL; in that case the user's own
        // entertainers ID is sent. The team-list requests below make the same choice.
        if (!TextUtils.isEmpty(teamEntertainersId) && !teamEntertainersId.equals("ALL")) {
            entertainersId = teamEntertainersId;
        } else {
            entertainersId = mEntertainersId;
        }
        String user_id = preferen.getString("Muser_id", "");
        String user_token = preferen.getString("Muser_token", "");
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("entertainers_id", entertainersId);
        hashMap.put("user_id", user_id);
        hashMap.put("user_token", user_token);
        hashMap.put("auction_calendar_id", auction_calendar_id);

        // Only the key names are logged, not the token or ID values.
        Log.i("hashmapToken1123", "getTeamUsers: " + hashMap.keySet());

        // Both callbacks hide the dialog before anything else, so a JSON parse failure still
        // dismisses it.
        showDialog(false);

        OkHttpUtils.post()
                .url(MyApplication.ALLSTHING + Constants.All_STHING + Jobsion.GET_JZQX)
                .params(hashMap)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Request request, Exception e) {
                        hideDialog();
                        Log.i("getTeamUsersonError", "onError: " + e.getMessage());
                    }

                    @Override
                    public void onResponse(String response) {
                        hideDialog();
                        Log.i("getTeamUsersonResponse", "onResponse: " + response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            int status = jsonObject.getInt("status");
                            String info = jsonObject.getString("info");

                            Log.i("getTeamUsersMsg123", "status: "+status+"----" + mUTFTtoText(info));

                            // Any status other than 1 or 4 is ignored, with no message to the
                            // user.
                            if (status == 1) {

                                JSONObject data = jsonObject.getJSONObject("data");
                                // Without jz_user_ids nothing further happens, and the team list
                                // is not loaded.
                                if(data.has("jz_user_ids")) {
                                    m_strJzIds = data.getString("jz_user_ids");
                                    m_arrJzId = m_strJzIds.split(",");

                                    getTeamUsersForJZ();
                                }

                            } else if (status == 4) {

                                // Status 4 means the account is in use on another device. The
                                // stored user ID is cleared and committed synchronously, then
                                // Scheduler_Activity opens and this screen closes.
                                Toast.makeText(JoinedTeamer_Activity.this, "您的帐号已在其他设备上登录，请重新登录后再操作", Toast.LENGTH_SHORT).show();

                                edit.putString("Muser_id", "");
                                edit.commit();

                                Intent intent = new Intent(JoinedTeamer_Activity.this, Scheduler_Activity.class);
                                startActivity(intent);

                                finish();
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });

    }

    /**
     * 获取团队所有成员
     *
     */
    private void getTeamUsers() {

        // Loads the team for trip mode. The response fills data and the flags, applies the
        // preselection in m_arrJzId and builds the grid.
        String mEntertainersId = preferen.getString("Mentertainers_id", "");
        String teamEntertainersId = preferen.getString("Teamtainers_id", "");
        String entertainersId;
        if (!TextUtils.isEmpty(teamEntertainersId) && !teamEntertainersId.equals("ALL")) {
            entertainersId = teamEntertainersId;
        } else {
            entertainersId = mEntertainersId;
        }
        String user_id = preferen.getString("Muser_id", "");
        String user_token = preferen.getString("Muser_token", "");
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("entertainers_id", entertainersId);
        // This request sends the user as action_user_id, while getJzQx sends it as user_id.
        hashMap.put("action_user_id", user_id);
        hashMap.put("user_token", user_token);

        Log.i("hashmapToken1123", "getTeamUsers: " + hashMap.keySet());

        showDialog(false);

        OkHttpUtils.post()
                .url(MyApplication.ALLSTHING + Constants.All_STHING + Jobsion.GET_TEAMS_OTHERS)
                .params(hashMap)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Request request, Exception e) {
                        hideDialog();
                        Log.i("getTeamUsersonError", "onError: " + e.getMessage());
                    }

                    @Override
                    public void onResponse(String response) {
                        hideDialog();
                        Log.i("getTeamUsersonResponse", "onResponse: " + response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            int status = jsonObject.getInt("status");
                            String info = jsonObject.getString("info");

                            Log.i("getTeamUsersMsg123", "status: "+status+"----" + mUTFTtoText(info));

                            if (status == 1) {
                                // Clearing here drops the initVar baseline and anything the lx
                                // mode in Data put in, so the preselection below rebuilds
                                // teamerIDs.
                                teamerIDs.clear();

                                // Gson maps the whole response onto GetTeamers_JavaBean, and data
                                // is its data list.
                                GetTeamers_JavaBean getTeamers_javaBean = new Gson().fromJson(response, GetTeamers_JavaBean.class);
                                data = getTeamers_javaBean.getData();

                                int m_iUserNum = data.size();

                                // Flags are appended, not reset, so they line up with data only
                                // while yesFlagList starts out empty.
                                for(int i=0; i<m_iUserNum; i++)
                                {
                                    yesFlagList.add(false);
                                }
                                String user_id = preferen.getString("Muser_id", "");

                                // Needs at least one member: data.get(0) on an empty list throws
                                // IndexOutOfBoundsException, which the JSONException handler does
                                // not catch. The first entry's six fields are copied into a new
                                // bean, which takes the current user's old slot in the swap below.
                                GetTeamers_JavaBean.DataBean dataBean = new GetTeamers_JavaBean.DataBean();
                                dataBean.setUser_id(data.get(0).getUser_id());
                                dataBean.setAttestation(data.get(0).getAttestation());
                                dataBean.setAvatar(data.get(0).getAvatar());
                                dataBean.setLevel(data.get(0).getLevel());
                                dataBean.setRname(data.get(0).getRname());
                                dataBean.setUser_entertainers_id(data.get(0).getUser_entertainers_id());

                                // 当前用户排到第一位
                                if (!dataBean.getUser_id().equals(user_id)) {

                                    // Example: members [A, me, B] become [me, copy of A, B]. If
                                    // the current user is not in the list, the order stays as it
                                    // is. The preselection and the click guard rely on index 0
                                    // being the current user.
                                    for(int i=0; i<m_iUserNum; i++)
                                    {
                                        if(data.get(i).getUser_id().equals(user_id))
                                        {
                                            GetTeamers_JavaBean.DataBean dataBeanNew = data.get(i);

                                            data.set(0, dataBeanNew);
                                            data.set(i, dataBean);
                                            break;
                                        }
                                    }
                                }

                                // One ID equal to the current user means only me. SetDispBz(0)
                                // matches no branch, so the only-me display from initVar stays.
                                // Other IDs, one of someone else's or several, mean the whole team
                                // when their count equals the team size, and some members
                                // otherwise. Example: 3 IDs in a 5-member team give mode 3.
                                int m_iCount = m_arrJzId.length;
                                if (m_iCount == 1 && m_arrJzId[0].equals(user_id)) {
                                    SetDispBz(0);
                                    int size = data.size();

                                    // The inner test compares against user_id, which this branch
                                    // already guarantees, so the loop stops at i = 0.
                                    // fingerTeamIds and teamerIDs receive the current user and
                                    // flag 0 is set, matching the swap. Since teamerIDs was
                                    // cleared above, it ends holding just that ID.
                                    for (int j = 0; j < m_iCount; j++) {
                                        for (int i = 0; i < size; i++) {
                                            if (m_arrJzId[j].equals(user_id)) {
                                                fingerTeamIds.add(m_arrJzId[0]);
                                                teamerIDs.add(m_arrJzId[0]);
                                                yesFlagList.set(i, true);
                                                break;
                                            }

                                        }
                                    }
                                } else if (m_iCount > 0) {

                                    // This counts raw IDs, not matched members. With 3 members,
                                    // IDs of two members plus one unknown ID still give a count of
                                    // 3, so whole-team mode is chosen.
                                    if (m_iCount == data.size()) {
                                        SetDispBz(2);
                                    } else {
                                        SetDispBz(3);
                                    }
                                    int size = data.size();
                                    // Each ID is matched to its member index, and IDs of
                                    // non-members are skipped. The contains check avoids repeats
                                    // after SetDispBz(2) has filled teamerIDs with every member;
                                    // in mode 3, teamerIDs starts as a copy of fingerTeamIds.
                                    for (int j = 0; j < m_iCount; j++) {
                                        for (int i = 0; i < size; i++) {
                                            if (m_arrJzId[j].equals(data.get(i).getUser_id())) {
                                                fingerTeamIds.add(m_arrJzId[j]);
                                                if (!teamerIDs.contains(m_arrJzId[j])) {
                                                    teamerIDs.add(m_arrJzId[j]);
                                                }
                                                yesFlagList.set(i, true);
                                                break;
                                            }

                                        }
                                    }
                                }

                                // Five avatars per row. The adapter receives data and yesFlagList,
                                // the same lists the click listener changes.
                                reclGroupRecyclerView.setLayoutManager(new GridLayoutManager(JoinedTeamer_Activity.this,5));
                                GetTeamer_Adapter getTeamer_adapter = new GetTeamer_Adapter(JoinedTeamer_Activity.this, data, yesFlagList);
                                reclGroupRecyclerView.setAdapter(getTeamer_adapter);

                                getTeamer_adapter.setOnClickLisoner(new GetTeamer_Adapter.onClickLisoner(){
                                    @Override
                                    public void onMyClick(View view, int pos) {

                                        // A member who is not picked yet is added to both ID lists
                                        // and flagged.
                                        if (!yesFlagList.get(pos)) {
                                            String user_id = data.get(pos).getUser_id();
                                            fingerTeamIds.add(user_id);

                                            teamerIDs.add(user_id);
                                            yesFlagList.set(pos, true);

                                        } else {
                                            // 自己不能取消
                                            if (pos == 0) {
                                                // Index 0 is where the swap put the current user, so
                                                // returning here keeps them picked.
                                                return;
                                            }
                                            String user_id = data.get(pos).getUser_id();
                                            // The argument is a String, so List.remove(Object)
                                            // runs and removes the first equal entry, not an
                                            // index.
                                            fingerTeamIds.remove(user_id);
                                            teamerIDs.remove(user_id);
                                            yesFlagList.set(pos, false);
                                        }

                                        Log.i("fingerTeamIds123", "onMyClick: " + String.valueOf(fingerTeamIds));
                                    }
                                });

                            } else if (status == 4) {

                                Toast.makeText(JoinedTeamer_Activity.this, "您的帐号已在其他设备上登录，请重新登录后再操作", Toast.LENGTH_SHORT).show();

                                edit.putString("Muser_id", "");
                                edit.commit();

                                Intent intent = new Intent(JoinedTeamer_Activity.this, Scheduler_Activity.class);
                                startActivity(intent);

                                finish();
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });

    }


    /**
     * 获取团队所有成员（记账）
     *
     */
    private void getTeamUsersForJZ() {

        // Sends the same request as getTeamUsers, for bookkeeping mode. The response differs:
        // teamerIDs is not cleared first, a null m_arrJzId means whole team, whole-team mode is
        // never chosen from the ID count, and the current user can be unpicked.
        String mEntertainersId = preferen.getString("Mentertainers_id", "");
        String teamEntertainersId = preferen.getString("Teamtainers_id", "");
        String entertainersId;
        if (!TextUtils.isEmpty(teamEntertainersId) && !teamEntertainersId.equals("ALL")) {
            entertainersId = teamEntertainersId;
        } else {
            entertainersId = mEntertainersId;
        }
        String user_id = preferen.getString("Muser_id", "");
        String user_token = preferen.getString("Muser_token", "");
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("entertainers_id", entertainersId);
        hashMap.put("action_user_id", user_id);
        hashMap.put("user_token", user_token);

        Log.i("hashmapToken1123", "getTeamUsers: " + hashMap.keySet());

        showDialog(false);

        OkHttpUtils.post()
                .url(MyApplication.ALLSTHING + Constants.All_STHING + Jobsion.GET_TEAMS_OTHERS)
                .params(hashMap)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Request request, Exception e) {
                        hideDialog();
                        Log.i("getTeamUsersonError", "onError: " + e.getMessage());
                    }

                    @Override
                    public void onResponse(String response) {
                        hideDialog();
                        Log.i("getTeamUsersonResponse", "onResponse: " + response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            int status = jsonObject.getInt("status");
                            String info = jsonObject.getString("info");

                            Log.i("getTeamUsersMsg123", "status: "+status+"----" + mUTFTtoText(info));

                            if (status == 1) {

                                GetTeamers_JavaBean getTeamers_javaBean = new Gson().fromJson(response, GetTeamers_JavaBean.class);
                                data = getTeamers_javaBean.getData();

                                int m_iUserNum = data.size();

                                for(int i=0; i<m_iUserNum; i++)
                                {
                                    yesFlagList.add(false);
                                }
                                String user_id = preferen.getString("Muser_id", "");

                                // Same precondition and swap as in getTeamUsers: the list needs at
                                // least one member, and the current user is moved to index 0.
                                GetTeamers_JavaBean.DataBean dataBean = new GetTeamers_JavaBean.DataBean();
                                dataBean.setUser_id(data.get(0).getUser_id());
                                dataBean.setAttestation(data.get(0).getAttestation());
                                dataBean.setAvatar(data.get(0).getAvatar());
                                dataBean.setLevel(data.get(0).getLevel());
                                dataBean.setRname(data.get(0).getRname());
                                dataBean.setUser_entertainers_id(data.get(0).getUser_entertainers_id());

                                // 当前用户排到第一位
                                if (!dataBean.getUser_id().equals(user_id)) {

                                    for(int i=0; i<m_iUserNum; i++)
                                    {
                                        if(data.get(i).getUser_id().equals(user_id))
                                        {
                                            GetTeamers_JavaBean.DataBean dataBeanNew = data.get(i);

                                            data.set(0, dataBeanNew);
                                            data.set(i, dataBean);
                                            break;
                                        }
                                    }
                                }

                                // m_arrJzId stays null when the bookkeeping ID string was empty.
                                // That case falls to SetDispBz(2), which in this mode only clears
                                // teamerIDs and sets numFlag 3.
                                if( m_arrJzId != null) {
                                    int m_iCount = m_arrJzId.length;
                                    if (m_iCount == 1) {
                                        if (m_arrJzId[0].equals(user_id)) {
                                            // SetDispBz(0) changes no view, so the only-me display
                                            // from initVar stays. The loop then flags index 0,
                                            // where the current user sits.
                                            SetDispBz(0);
                                            int size = data.size();

                                            for (int j = 0; j < m_iCount; j++) {
                                                for (int i = 0; i < size; i++) {
                                                    if (m_arrJzId[j].equals(user_id)) {
                                                        fingerTeamIds.add(m_arrJzId[0]);
                                                        teamerIDs.add(m_arrJzId[0]);
                                                        yesFlagList.set(i, true);
                                                        break;
                                                    }

                                                }
                                            }
                                        } else {
                                            // A single ID of another user selects some-members
                                            // mode. SetDispBz(3) copies fingerTeamIds into
                                            // teamerIDs before the loop adds the match. With one
                                            // ID, m_arrJzId[0] is the same entry as m_arrJzId[j].
                                            SetDispBz(3);
                                            int size = data.size();

                                            for (int j = 0; j < m_iCount; j++) {
                                                for (int i = 0; i < size; i++) {
                                                    if (m_arrJzId[j].equals(data.get(i).getUser_id())) {
                                                        fingerTeamIds.add(m_arrJzId[0]);
                                                        teamerIDs.add(m_arrJzId[0]);
                                                        yesFlagList.set(i, true);
                                                        break;
                                                    }

                                                }
                                            }
                                        }
                                    } else if (m_iCount > 1) {

                                        // Several IDs always give some-members mode here, even
                                        // when they cover the whole team. Matches are added
                                        // without a repeat check.
                                        SetDispBz(3);
                                        int size = data.size();
                                        for (int j = 0; j < m_iCount; j++) {
                                            for (int i = 0; i < size; i++) {
                                                if (m_arrJzId[j].equals(data.get(i).getUser_id())) {
                                                    fingerTeamIds.add(m_arrJzId[j]);
                                                    teamerIDs.add(m_arrJzId[j]);
                                                    yesFlagList.set(i, true);
                                                    break;
                                                }

                                            }
                                        }
                                    }
                                }
                                else
                                {
                                    SetDispBz(2);
                                }

                                // Same five-column grid and adapter setup as in getTeamUsers,
                                // sharing data and yesFlagList.
                                reclGroupRecyclerView.setLayoutManager(new GridLayoutManager(JoinedTeamer_Activity.this,5));
                                GetTeamer_Adapter getTeamer_adapter = new GetTeamer_Adapter(JoinedTeamer_Activity.this, data, yesFlagList);
                                reclGroupRecyclerView.setAdapter(getTeamer_adapter);

                                getTeamer_adapter.setOnClickLisoner(new GetTeamer_Adapter.onClickLisoner(){
                                    @Override
                                    public void onMyClick(View view, int pos) {

                                        if (!yesFlagList.get(pos)) {
                                            String user_id = data.get(pos).getUser_id();
                                            fingerTeamIds.add(user_id);

                                            teamerIDs.add(user_id);
                                            yesFlagList.set(pos, true);

                                        } else {
                                            // Unlike getTeamUsers, there is no guard for index 0,
                                            // so the current user can be unpicked. remove takes
                                            // the String and drops the first equal ID.
                                            fingerTeamIds.remove(data.get(pos).getUser_id());
                                            teamerIDs.remove(data.get(pos).getUser_id());
                                            yesFlagList.set(pos, false);
                                        }

                                        Log.i("fingerTeamIds123", "onMyClick: " + String.valueOf(fingerTeamIds));
                                    }
                                });

                            } else if (status == 4) {

                                Toast.makeText(JoinedTeamer_Activity.this, "您的帐号已在其他设备上登录，请重新登录后再操作", Toast.LENGTH_SHORT).show();

                                edit.putString("Muser_id", "");
                                edit.commit();

                                Intent intent = new Intent(JoinedTeamer_Activity.this, Scheduler_Activity.class);
                                startActivity(intent);

                                finish();
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });

    }

    /**
     * Routes clicks. Back closes with no result, the three mode rows call SetDispBz 1, 2 or 3, and
     * tet_Bcun returns the choice.
     */
    @OnClick({R.id.img_back,  R.id.tet_NochooseAll, R.id.lin_GroupAll, R.id.rel_dedoTeamer, R.id.lin_ChoseOnly, R.id.tet_Bcun, R.id.tet_chooseAll})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            //点击全部选中
            case R.id.tet_chooseAll:
                // Only the two labels swap visibility; picks, flags and teamerIDs are left as they
                // are.
                tetChooseAll.setVisibility(View.GONE);
                tetNochooseAll.setVisibility(View.VISIBLE);
                break;
            //点击全部取消选中
            case R.id.tet_NochooseAll:
                tetChooseAll.setVisibility(View.VISIBLE);
                tetNochooseAll.setVisibility(View.GONE);

                break;

            // Each mode row rebuilds teamerIDs through SetDispBz and overwrites whatever the
            // previous mode put there.
            case R.id.lin_ChoseOnly:
                SetDispBz(1);
                break;

            case R.id.lin_GroupAll:
                SetDispBz(2);
                break;

            case R.id.rel_dedoTeamer:
                SetDispBz(3);
                break;

            case R.id.tet_Bcun:
                // Result code 81 carries numFlags (2, 3 or 4) and teamerFinIds. The intent goes
                // back only through setResult, so the named activity class is not started. For any
                // other m_iType no result is set before finish.
                if(m_iType == 1) {
                    Intent intent = new Intent(JoinedTeamer_Activity.this, NewBuiltTrip_Activity.class);
                    intent.putExtra("numFlags", numFlag);
                    intent.putStringArrayListExtra("teamerFinIds", teamerIDs);
                    Log.i("LookReturnMsg", "o--" + numFlag + "----" + teamerIDs);

                    setResult(81, intent);
                }
                else if(m_iType == 2)
                {
                    Intent intent = new Intent(JoinedTeamer_Activity.this, JzlsCk_Activity.class);
                    intent.putExtra("numFlags", numFlag);
                    intent.putStringArrayListExtra("teamerFinIds", teamerIDs);
                    Log.i("LookReturnMsg", "o--" + numFlag + "----" + teamerIDs);

                    setResult(81, intent);
                }

                finish();
                break;
        }

    }

    /**
     * Applies a mode: 1 only me, 2 whole team, 3 some members. Any other value, such as the 0 used
     * after loading, changes nothing. Each mode sets numFlag and rebuilds teamerIDs from scratch.
     */
    private void SetDispBz(int iType)
    {
        if(iType == 1) {//默认只有自己

            imgOnlyMe.setVisibility(View.VISIBLE);
            relSeeAllTexts.setVisibility(View.GONE);
            imgTeamAll.setVisibility(View.GONE);
            imgSomeTeamer.setVisibility(View.GONE);
            imgPushDown.setVisibility(View.VISIBLE);
            imgPushUp.setVisibility(View.GONE);
            reclGroupRecyclerView.setVisibility(View.GONE);
            numFlag = 2;
            teamerIDs.clear();

            String user_id = preferen.getString("Muser_id", "");
            teamerIDs.add(user_id);
        }
        else if(iType == 2) { //团队所有人
            // In trip mode, teamerIDs is filled with every member's ID. It stays empty if data has
            // not loaded yet, for example when Data applies lx 3 before the response arrives.
            if(m_iType != 2)
            {
                imgOnlyMe.setVisibility(View.GONE);
                imgTeamAll.setVisibility(View.VISIBLE);
                imgSomeTeamer.setVisibility(View.GONE);
                relSeeAllTexts.setVisibility(View.GONE);
                imgPushDown.setVisibility(View.VISIBLE);
                imgPushUp.setVisibility(View.GONE);
                reclGroupRecyclerView.setVisibility(View.GONE);
                numFlag = 3;
                teamerIDs.clear();

                if (data != null) {
                    if (data.size() > 0) {
                        for (int j = 0; j < data.size(); j++) {
                            String user_id = data.get(j).getUser_id();
                            teamerIDs.add(user_id);

                        }
                        Log.i("teamerIDsAlluser", "onCl---" + teamerIDs);
                        Log.i("Deruhus123", "updataNewBuiltProject: " + teamerIDs.toString()
                        );
                    }
                }
            }
            else
            {
                // In bookkeeping mode, the whole team is returned as numFlag 3 with an empty
                // teamerIDs.
                imgOnlyMe.setVisibility(View.GONE);
                imgTeamAll.setVisibility(View.VISIBLE);
                imgSomeTeamer.setVisibility(View.GONE);
                relSeeAllTexts.setVisibility(View.GONE);
                imgPushDown.setVisibility(View.VISIBLE);
                imgPushUp.setVisibility(View.GONE);
                reclGroupRecyclerView.setVisibility(View.GONE);
                numFlag = 3;
                teamerIDs.clear();
            }
        }
        else if(iType == 3) { //部分行程参与人
            // Shows the grid and the choose-all label. teamerIDs becomes a copy of fingerTeamIds,
            // so it reflects every earlier pick, including those kept from before a switch to
            // another mode.
            imgOnlyMe.setVisibility(View.GONE);
            imgTeamAll.setVisibility(View.GONE);
            relSeeAllTexts.setVisibility(View.VISIBLE);
            imgSomeTeamer.setVisibility(View.VISIBLE);
            imgPushDown.setVisibility(View.GONE);
            imgPushUp.setVisibility(View.VISIBLE);
            reclGroupRecyclerView.setVisibility(View.VISIBLE);
            tetChooseAll.setVisibility(View.VISIBLE);
            numFlag = 4;
            teamerIDs.clear();
            for (int j = 0; j < fingerTeamIds.size(); j++) {
                teamerIDs.add(fingerTeamIds.get(j));
            }
            Log.i("tetNochooseAll456", "onClic--- " + teamerIDs);
        }
    }
}
