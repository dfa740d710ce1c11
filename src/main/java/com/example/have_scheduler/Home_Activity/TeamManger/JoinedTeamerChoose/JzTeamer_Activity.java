/*
 * Lets the user pick a set of team members (only themselves, the whole team or chosen members) and
 * hands the pick back to the activity that opened this screen. init reads the launch extras and
 * starts in only-me mode. Data then loads the member list; for type 2 it first fetches the saved
 * member ids from the server. The response handlers move the logged-in user to the first slot,
 * tick the preset members and attach the grid adapter. SetDispBz switches modes by rewriting
 * numFlag and teamerIDs, and the save button returns both with result code 81.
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

import butterknife.BindView;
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
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

//Joined公会团队成员 选择Activity
public class JzTeamer_Activity extends BaseActivity {
    /**
     * Views bound by ButterKnife.bind in init; they stay null until init has run, so no method
     * that touches them may be called before it.
     */
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.lin_ChoseOnly)
    TextView linChoseOnly;
    @BindView(R.id.tet_chooseAll)
    TextView tetChooseAll;
    @BindView(R.id.tet_NochooseAll)
    TextView tetNochooseAll;
    @BindView(R.id.img_OnlyMe)
    ImageView imgOnlyMe;
    @BindView(R.id.lin_GroupAll)
    TextView linGroupAll;
    @BindView(R.id.img_TeamAll)
    ImageView imgTeamAll;
    @BindView(R.id.tet_Bcun)
    TextView tetBcun;
    @BindView(R.id.rel_TeamAll)
    RelativeLayout relTeamAll;
    @BindView(R.id.rel_dedoTeamer)
    TextView relDedoTeamer;
    @BindView(R.id.img_SomeTeamer)
    ImageView imgSomeTeamer;
    @BindView(R.id.img_PushDown)
    ImageView imgPushDown;
    @BindView(R.id.img_PushUp)
    ImageView imgPushUp;
    @BindView(R.id.rec_GroupRecyclerView)
    RecyclerView reclGroupRecyclerView;
    @BindView(R.id.rel_SeeAllTexts)
    RelativeLayout relSeeAllTexts;
    private Boolean yesFlag = true;
    /**
     * Preset member ids, split on commas. For type 1 they come from the user_ids extra; for type 2
     * they come from the jz_user_ids field returned by getJzQx. The response handlers match them
     * against the loaded members to decide the mode and which tiles start ticked.
     */
    String[] m_arrJzId;

    private SharedPreferences preferen;
    private SharedPreferences.Editor edit;
    /**
     * Ids ticked in the member grid. They are kept across mode switches, so SetDispBz(3) can copy
     * them back into teamerIDs after only-me or whole-team mode has replaced that list.
     */
    private List<String> fingerTeamIds;
    /**
     * Members from the last successful response, reordered so the logged-in user is at index 0
     * when present; null until a response arrives, which SetDispBz(2) checks for.
     */
    private List<GetTeamers_JavaBean.DataBean> data;

    /**
     * One flag per position in data, true when that member is ticked; the same list is given to
     * the grid adapter and updated by the click handler.
     */
    private List<Boolean> yesFlagList;

    /**
     * Written only by SetDispBz and sent back as the numFlags extra on save.
     */
    private int numFlag = 1;   //2-OnlyMe  3-Alluser  4-Somefriend
    /**
     * The ids returned as the teamerFinIds extra on save. Each SetDispBz branch rebuilds this list
     * for its mode, and grid clicks add or remove single ids.
     */
    private ArrayList<String> teamerIDs;

    /**
     * Launch type from the type extra. 1 loads members directly and returns to the trip screen; 2
     * fetches saved ids first, hides the whole-team row and returns to the other screen. Any other
     * value makes Data load nothing and save return no result.
     */
    private int m_iType = 0;
    /**
     * Only read for type 2, where it is sent to the GET_JZQX request.
     */
    private String auction_calendar_id;
    @Override
    public void init() {
        ButterKnife.bind(this);

        // The same preference file holds the login id, token and team ids that every request below
        // reads.
        preferen = getSharedPreferences("Preferen", MODE_PRIVATE);
        edit = preferen.edit();
        fingerTeamIds = new ArrayList<>();
        teamerIDs = new ArrayList<>();
        yesFlagList = new ArrayList<>();
        Intent intent = getIntent();
        m_iType = intent.getIntExtra("type",0);
        // Type 2 hides the whole-team row; SetDispBz(2) also ignores that mode for type 2, so
        // only-me and pick-members remain.
        if (m_iType == 2) {
            auction_calendar_id = intent.getStringExtra("auction_calendar_id");
            relTeamAll.setVisibility(View.GONE);
        } else {
            String user_id = preferen.getString("Muser_id", "");
            // A comma-separated id list. An empty string falls back to the logged-in user, so an
            // empty preset becomes only-me; for example "" with user 42 gives m_arrJzId = ["42"].
            m_strJzIds = intent.getStringExtra("user_ids");
            if (m_strJzIds.equals("")) {
                m_strJzIds = user_id;
            }

            try {
                m_arrJzId = m_strJzIds.split(",");
            } catch (Exception ex) {
                m_arrJzId[0] = "";
            }

            // lx selects the mode that Data shows before the member list arrives: 2 only-me, 3
            // whole team, 4 pick members.
            m_iLx = intent.getIntExtra("lx",0);
            relTeamAll.setVisibility(View.VISIBLE);
        }

        // Resets the panel to only-me with teamerIDs = [logged-in user]; this runs last so the
        // screen has a valid selection even if no request succeeds.
        initVar();
    }

    /**
     * Relies on init having set m_iType and m_iLx. The requests are asynchronous, so the SetDispBz
     * calls here set the first visible mode, and the response handler may switch it again once
     * members are known.
     */
    @Override
    public void Data() {
        if (m_iType == 2) {
            getJzQx();
        } else if (m_iType == 1) {
            this.getTeamUsers();
            if (m_iLx == 2)
                SetDispBz(1);
            else if (m_iLx == 3)
                SetDispBz(2);
            else if (m_iLx == 4)
                SetDispBz(3);
        }
    }

    /**
     * Same effect as SetDispBz(1): only-me icon shown, grid hidden, numFlag 2 and teamerIDs
     * holding just the logged-in user.
     */
    private void initVar() {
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

    /**
     * For type 2, fetches the saved member ids for auction_calendar_id. On success it stores them
     * in m_arrJzId and then loads the member list through getTeamUsersForJZ.
     */
    private void getJzQx() {
        String entertainers_id = preferen.getString("Mentertainers_id", "");
        String NewId = preferen.getString("Teamtainers_id", "");
        // A team id saved under Teamtainers_id wins over the user's own Mentertainers_id, unless
        // it is empty or the value ALL.
        String id=entertainers_id;
        if (!TextUtils.isEmpty(NewId) && !NewId.equals("ALL")) {
            id = NewId;
        }
        //取登录用户的Token
        String Muser_id = preferen.getString("Muser_id", "");
        String Muser_token = preferen.getString("Muser_token", "");

        //创建网络请求对应的集合
        Map<String, String> params = new HashMap<String, String>();
        params.put("entertainers_id", id);
        params.put("user_id", Muser_id);
        params.put("user_token", Muser_token);
        params.put("auction_calendar_id", auction_calendar_id);
        // The log copy has the token removed so the token is not written to the log; the request
        // itself still sends it.
        Map<String, String> logParams = new HashMap<String, String>(params);
        logParams.remove("user_token");
        Log.i("hashmapToken1123", "getTeamUsers: " + logParams);
        // Shows the loading dialog; both callbacks hide it first, so it closes whether the request
        // fails or returns.
        this.showDialog(false);

        OkHttpUtils//
                .post()//
                .url(MyApplication.ALLSTHING + Constants.All_STHING + Jobsion.GET_JZQX)//
                .params(params)//
                .build()//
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
                            String msg = jsonObject.getString("info");

                            Log.i("getTeamUsersMsg123", "status: " + status + "----" + mUTFTtoText(msg));
                            // Status 1 is success. If the data object lacks jz_user_ids, no member
                            // list is requested and the grid stays empty.
                            if (status == 1) {
                                JSONObject object=jsonObject.getJSONObject("data");
                                if (object.has("jz_user_ids")) {
                                    m_strJzIds = object.getString("jz_user_ids");
                                    m_arrJzId = m_strJzIds.split(",");
                                    getTeamUsersForJZ();
                                }
                            } else if (status == 4) {
                                Toast.makeText(JzTeamer_Activity.this, "您的帐号已在其他设备上登录，请重新登录后再操作", Toast.LENGTH_SHORT).show();
                                edit.putString("Muser_id", "").commit();
                                Intent intent = new Intent(JzTeamer_Activity.this, Scheduler_Activity.class);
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
     * For type 1, loads the team's members and builds the grid, using m_arrJzId from the launch
     * extras to pick the mode and the ticked tiles.
     */
    private void getTeamUsers() {
        String entertainers_id = preferen.getString("Mentertainers_id", "");
        String NewId = preferen.getString("Teamtainers_id", "");
        String id=entertainers_id;
        if (!TextUtils.isEmpty(NewId) && !NewId.equals("ALL")) {
            id = NewId;
        }
        //取登录用户的Token
        String Muser_id = preferen.getString("Muser_id", "");
        String Muser_token = preferen.getString("Muser_token", "");

        //创建网络请求对应的集合
        Map<String, String> params = new HashMap<String, String>();
        params.put("entertainers_id", id);
        params.put("action_user_id", Muser_id);
        params.put("user_token", Muser_token);
        Map<String, String> logParams = new HashMap<String, String>(params);
        logParams.remove("user_token");
        Log.i("hashmapToken1123", "getTeamUsers: " + logParams);
        this.showDialog(false);

        OkHttpUtils//
                .post()//
                .url(MyApplication.ALLSTHING + Constants.All_STHING + Jobsion.GET_TEAMS_OTHERS)//
                .params(params)//
                .build()//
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
                            String msg = jsonObject.getString("info");

                            Log.i("getTeamUsersMsg123", "status: " + status + "----" + mUTFTtoText(msg));
                            if (status == 1) {
                                // Clears the placeholder selection set by initVar or by Data's
                                // SetDispBz call; the selection is rebuilt from m_arrJzId below.
                                teamerIDs.clear();
                                GetTeamers_JavaBean bean = new Gson().fromJson(response, GetTeamers_JavaBean.class);
                                data = bean.getData();
                                // Adds one false flag per member, so yesFlagList lines up with
                                // data positions before any tile is ticked.
                                int dataSize = data.size();
                                for (int i = 0; i < dataSize; i++) {
                                    yesFlagList.add(false);
                                }

                                String user_id = preferen.getString("Muser_id", "");
                                // Copies the six fields of the first member. The swap below then
                                // puts this copy at the user's old index and the user at index 0.
                                // For example, [A, B, Me, C] becomes [Me, B, A', C].
                                GetTeamers_JavaBean.DataBean dataBean = new GetTeamers_JavaBean.DataBean();
                                dataBean.setUser_id(data.get(0).getUser_id());
                                dataBean.setAttestation(data.get(0).getAttestation());
                                dataBean.setAvatar(data.get(0).getAvatar());
                                dataBean.setLevel(data.get(0).getLevel());
                                dataBean.setRname(data.get(0).getRname());
                                dataBean.setUser_entertainers_id(data.get(0).getUser_entertainers_id());

                                // move the logged-in user to the first position
                                if (!dataBean.getUser_id().equals(user_id)) {
                                    int i = 0;
                                    while (i < dataSize) {
                                        if (data.get(i).getUser_id().equals(user_id)) {
                                            break;
                                        }

                                        i++;
                                    }

                                    // When the logged-in user is not among the members, i ends at
                                    // dataSize and the order is left as received.
                                    if (i < dataSize) {
                                        GetTeamers_JavaBean.DataBean bean1 = data.get(i);
                                        data.set(0, bean1);
                                        data.set(i, dataBean);
                                    }
                                }

                                // One id means only-me when it is the logged-in user, and no id
                                // (none saved yet) leaves only-me. Other ids, one of another member
                                // or several, mean the whole team when their count equals the
                                // member count, and a partial selection otherwise.
                                int arrSize = m_arrJzId.length;
                                // SetDispBz(0) matches none of its branches, so the mode set
                                // earlier stays. The loop's test does not depend on j, so it
                                // succeeds at j = 0: it adds the user id once and ticks tile 0,
                                // which holds the user after the swap.
                                if (arrSize == 1 && m_arrJzId[0].equals(user_id))  {
                                    SetDispBz(0);

                                    dataSize = data.size();
                                    for(int i=0;i<arrSize;i++)  {
                                        for (int j = 0; j < dataSize; j++) {
                                            if (m_arrJzId[i].equals(user_id)) {
                                                fingerTeamIds.add(m_arrJzId[0]);
                                                teamerIDs.add(m_arrJzId[0]);
                                                yesFlagList.set(j,true);
                                                break;
                                            }
                                        }
                                    }
                                } else if (arrSize > 1 || !m_arrJzId[0].equals("")) {
                                    // Whole-team mode is chosen only when the preset id count
                                    // equals the member count. For example, 3 ids and 3 members
                                    // give SetDispBz(2), while 2 ids and 5 members give
                                    // SetDispBz(3).
                                    if (arrSize == data.size()) {
                                        SetDispBz(2);
                                    } else
                                        SetDispBz(3);

                                    dataSize = data.size();
                                    for(int i=0;i<arrSize;i++)  {
                                        for (int j = 0; j < dataSize; j++) {
                                            // Preset ids that match no member are skipped, and the
                                            // inner loop stops at the first match.
                                            if (m_arrJzId[i].equals(data.get(j).getUser_id())) {
                                                fingerTeamIds.add(m_arrJzId[i]);
                                                // In whole-team mode SetDispBz(2) has already put
                                                // every member id into teamerIDs, so matched ids are
                                                // skipped here to avoid a second copy of each. In
                                                // pick mode, SetDispBz(3) copied fingerTeamIds
                                                // before this loop, so matches are added now.
                                                if (numFlag != 3) {
                                                    teamerIDs.add(m_arrJzId[i]);
                                                }
                                                yesFlagList.set(j,true);
                                                break;
                                            }
                                        }
                                    }
                                }

                                // Five tiles per row; the adapter receives the reordered data and
                                // the flag list ticked above.
                                reclGroupRecyclerView.setLayoutManager(new GridLayoutManager(JzTeamer_Activity.this, 5));
                                GetTeamer_Adapter adapter = new GetTeamer_Adapter(JzTeamer_Activity.this, data, yesFlagList);
                                reclGroupRecyclerView.setAdapter(adapter);
                                adapter.setOnClickLisoner(new GetTeamer_Adapter.onClickLisoner() {
                                    @Override
                                    public void onMyClick(View view, int position) {
                                        //单个TextView被选中
                                        if (!yesFlagList.get(position)) {
                                            String myUserId = data.get(position).getUser_id();
                                            fingerTeamIds.add(myUserId);

                                            teamerIDs.add(myUserId);

                                            yesFlagList.set(position, true);
                                        }
                                        //单个TextView被取消
                                        else {
                                            // Position 0 holds the logged-in user after the swap,
                                            // so that tile cannot be unticked here.
                                            if (position == 0) {
                                                return;
                                            }

                                            String myUserId = data.get(position).getUser_id();
                                            fingerTeamIds.remove(myUserId);

                                            teamerIDs.remove(myUserId);

                                            yesFlagList.set(position, false);
                                        }

                                        Log.i("fingerTeamIds123", "onMyClick: " + fingerTeamIds);
                                    }
                                });
                            } else if (status == 4) {
                                Toast.makeText(JzTeamer_Activity.this, "您的帐号已在其他设备上登录，请重新登录后再操作", Toast.LENGTH_SHORT).show();
                                edit.putString("Muser_id", "").commit();
                                Intent intent = new Intent(JzTeamer_Activity.this, Scheduler_Activity.class);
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
     * Type 2 version of getTeamUsers, called from getJzQx's success path with m_arrJzId already
     * set from the server. It does not clear teamerIDs first, never picks whole-team mode, adds
     * matched ids to teamerIDs unconditionally and lets tile 0 be unticked.
     */
    private void getTeamUsersForJZ() {
        String entertainers_id = preferen.getString("Mentertainers_id", "");
        String NewId = preferen.getString("Teamtainers_id", "");
        String id=entertainers_id;
        if (!TextUtils.isEmpty(NewId) && !NewId.equals("ALL")) {
            id = NewId;
        }
        //取登录用户的Token
        String Muser_id = preferen.getString("Muser_id", "");
        String Muser_token = preferen.getString("Muser_token", "");

        //创建网络请求对应的集合
        Map<String, String> params = new HashMap<String, String>();
        params.put("entertainers_id", id);
        params.put("action_user_id", Muser_id);
        params.put("user_token", Muser_token);
        Map<String, String> logParams = new HashMap<String, String>(params);
        logParams.remove("user_token");
        Log.i("hashmapToken1123", "getTeamUsers: " + logParams);
        this.showDialog(false);

        OkHttpUtils//
                .post()//
                .url(MyApplication.ALLSTHING + Constants.All_STHING + Jobsion.GET_TEAMS_OTHERS)//
                .params(params)//
                .build()//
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
                            String msg = jsonObject.getString("info");

                            Log.i("getTeamUsersMsg123", "status: " + status + "----" + mUTFTtoText(msg));
                            if (status == 1) {
                                GetTeamers_JavaBean bean = new Gson().fromJson(response, GetTeamers_JavaBean.class);
                                data = bean.getData();
                                // yesFlagList gets one false flag per member, as in getTeamUsers,
                                // so the ticks below index the same positions.
                                int dataSize = data.size();
                                for (int i = 0; i < dataSize; i++) {
                                    yesFlagList.add(false);
                                }

                                String user_id = preferen.getString("Muser_id", "");
                                GetTeamers_JavaBean.DataBean dataBean = new GetTeamers_JavaBean.DataBean();
                                dataBean.setUser_id(data.get(0).getUser_id());
                                dataBean.setAttestation(data.get(0).getAttestation());
                                dataBean.setAvatar(data.get(0).getAvatar());
                                dataBean.setLevel(data.get(0).getLevel());
                                dataBean.setRname(data.get(0).getRname());
                                dataBean.setUser_entertainers_id(data.get(0).getUser_entertainers_id());

                                // move the logged-in user to the first position
                                if (!dataBean.getUser_id().equals(user_id)) {
                                    int i = 0;
                                    while (i < dataSize) {
                                        if (data.get(i).getUser_id().equals(user_id)) {
                                            break;
                                        }

                                        i++;
                                    }

                                    if (i < dataSize) {
                                        GetTeamers_JavaBean.DataBean bean1 = data.get(i);
                                        data.set(0, bean1);
                                        data.set(i, dataBean);
                                    }
                                }

                                // As in getTeamUsers: one id of the logged-in user, or none,
                                // stays only-me; other ids pick those members.
                                int arrSize = m_arrJzId.length;
                                // Same only-me handling as getTeamUsers: SetDispBz(0) changes
                                // nothing, and the logged-in user's tile 0 is ticked.
                                if (arrSize == 1 && m_arrJzId[0].equals(user_id))  {
                                    SetDispBz(0);

                                    dataSize = data.size();
                                    for(int i=0;i<arrSize;i++)  {
                                        for (int j = 0; j < dataSize; j++) {
                                            if (m_arrJzId[i].equals(user_id)) {
                                                fingerTeamIds.add(m_arrJzId[0]);
                                                teamerIDs.add(m_arrJzId[0]);
                                                yesFlagList.set(j,true);
                                                break;
                                            }
                                        }
                                    }
                                } else if (arrSize > 1 || !m_arrJzId[0].equals(""))  {
                                    // Type 2 has no whole-team mode, so any other preset list
                                    // opens the member grid. SetDispBz(3) copies fingerTeamIds
                                    // before the matches below are added to both lists.
                                    SetDispBz(3);

                                    dataSize = data.size();
                                    for(int i=0;i<arrSize;i++)  {
                                        for (int j = 0; j < dataSize; j++) {
                                            if (m_arrJzId[i].equals(data.get(j).getUser_id())) {
                                                fingerTeamIds.add(m_arrJzId[i]);
                                                teamerIDs.add(m_arrJzId[i]);
                                                yesFlagList.set(j,true);
                                                break;
                                            }
                                        }
                                    }
                                }

                                reclGroupRecyclerView.setLayoutManager(new GridLayoutManager(JzTeamer_Activity.this, 5));
                                GetTeamer_Adapter adapter = new GetTeamer_Adapter(JzTeamer_Activity.this, data, yesFlagList);
                                reclGroupRecyclerView.setAdapter(adapter);
                                adapter.setOnClickLisoner(new GetTeamer_Adapter.onClickLisoner() {
                                    @Override
                                    public void onMyClick(View view, int position) {
                                        //单个TextView被选中
                                        if (!yesFlagList.get(position)) {
                                            String myUserId = data.get(position).getUser_id();
                                            fingerTeamIds.add(myUserId);

                                            teamerIDs.add(myUserId);

                                            yesFlagList.set(position, true);
                                        }
                                        //单个TextView被取消
                                        else {
                                            // Unlike getTeamUsers, there is no position-0 check,
                                            // so the logged-in user can also be unticked here.
                                            fingerTeamIds.remove(data.get(position).getUser_id());

                                            teamerIDs.remove(data.get(position).getUser_id());

                                            yesFlagList.set(position, false);
                                        }

                                        Log.i("fingerTeamIds123", "onMyClick: " + fingerTeamIds);
                                    }
                                });
                            } else if (status == 4) {
                                Toast.makeText(JzTeamer_Activity.this, "您的帐号已在其他设备上登录，请重新登录后再操作", Toast.LENGTH_SHORT).show();
                                edit.putString("Muser_id", "").commit();
                                Intent intent = new Intent(JzTeamer_Activity.this, Scheduler_Activity.class);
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
     * Supplies the layout that BaseActivity inflates for this screen.
     */
    @Override
    public int getLayout() {
        return R.layout.activity_joined_teamer_;
    }


    /**
     * Each listed view id maps to one action. The three mode rows go through SetDispBz, and save
     * returns the selection.
     */
    @OnClick({R.id.img_back, R.id.lin_ChoseOnly, R.id.tet_chooseAll, R.id.tet_NochooseAll, R.id.lin_GroupAll, R.id.rel_dedoTeamer, R.id.tet_Bcun})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.lin_ChoseOnly: //只有我
                SetDispBz(1);
                break;
            // These two cases only swap which of the two labels is visible; the selection lists
            // and flags are not changed here.
            case R.id.tet_NochooseAll:  //选择取消
                tetChooseAll.setVisibility(View.VISIBLE);
                tetNochooseAll.setVisibility(View.GONE);
                break;
            case R.id.tet_chooseAll:  //选择全部
                tetChooseAll.setVisibility(View.GONE);
                tetNochooseAll.setVisibility(View.VISIBLE);
                break;
            case R.id.lin_GroupAll:   //团队所有人
                SetDispBz(2);
                break;
            case R.id.rel_dedoTeamer: //带动团队成员
                SetDispBz(3);
                break;
            case R.id.img_back:   //返回
                finish();
                break;
            // Returns numFlag and teamerIDs as the numFlags and teamerFinIds extras with result
            // code 81. The class named in each intent depends on m_iType, and setResult delivers
            // the intent to whichever activity started this one.
            case R.id.tet_Bcun:   //保存按钮
                if (m_iType == 1) {
                    Intent intent = new Intent(this, NewBuiltTrip_Activity.class);
                    intent.putExtra("numFlags", numFlag);
                    intent.putStringArrayListExtra("teamerFinIds", teamerIDs);
                    Log.i("LookReturnMsg", "o--" + numFlag + "----" + teamerIDs);
                    setResult(81, intent);
                } else if (m_iType == 2) {
                    Intent intent = new Intent(this, JzlsCk_Activity.class);
                    intent.putExtra("numFlags", numFlag);
                    intent.putStringArrayListExtra("teamerFinIds", teamerIDs);
                    Log.i("LookReturnMsg", "o--" + numFlag + "----" + teamerIDs);
                    setResult(81, intent);
                }

                // Runs for every type, so for a type other than 1 or 2, save just closes the
                // screen without setting a result.
                finish();
                break;
        }
    }

    /**
     * @param typs 1-onlyMe  2-AllMyTeamer  3-aidForTeamer
     */
    private void SetDispBz(int typs) {
        // 1 selects only-me: numFlag 2, and teamerIDs holds just the logged-in id from
        // preferences. Values other than 1, 2 and 3 change nothing.
        if (typs == 1) {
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
        } else if (typs == 2) {
            // Whole-team mode does nothing for type 2. Otherwise it sets numFlag 3 and fills
            // teamerIDs with every loaded member id.
            if (m_iType != 2) {
                imgOnlyMe.setVisibility(View.GONE);
                imgTeamAll.setVisibility(View.VISIBLE);
                imgSomeTeamer.setVisibility(View.GONE);
                relSeeAllTexts.setVisibility(View.GONE);
                imgPushDown.setVisibility(View.VISIBLE);
                imgPushUp.setVisibility(View.GONE);
                reclGroupRecyclerView.setVisibility(View.GONE);

                numFlag = 3;
                teamerIDs.clear();

                // Before the member list has loaded, data is null, so teamerIDs stays empty until
                // the response handler fills it.
                if (data != null && data.size() > 0) {
                    for (int i = 0; i < data.size(); i++) {
                        String user_id = data.get(i).getUser_id();
                        teamerIDs.add(user_id);
                    }

                    Log.i("teamerIDsAlluser", "onCl---" + teamerIDs);
                    Log.i("Deruhus123", "updataNewBuiltProject: " + this.teamerIDs.toString());
                }
            }
        } else if (typs == 3) {
            // 3 opens the member grid and sets numFlag 4.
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
            // teamerIDs is rebuilt from the grid ticks kept in fingerTeamIds, so picks made before
            // switching modes come back. For example, ticks [7, 9] give teamerIDs = [7, 9].
            for (int i=0;i<fingerTeamIds.size();i++) {
                teamerIDs.add(fingerTeamIds.get(i));
            }

            Log.i("tetNochooseAll456", "onClic--- " + teamerIDs);
        }
    }

    /**
     * Raw comma-separated preset ids, from the user_ids extra or from the jz_user_ids response
     * field, before they are split into m_arrJzId.
     */
    private String m_strJzIds = "";
    /**
     * Mode requested by the lx extra for type 1; Data maps 2, 3 and 4 to SetDispBz(1), (2) and
     * (3).
     */
    private int m_iLx = 0;
}
