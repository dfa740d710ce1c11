/*
 * Shows the signed-in user's contacts in two lists. One is a paged list of members fetched by POST
 * from the app's server, which can be narrowed by a name search. The other lists the chat groups
 * the user belongs to, read through the JMessage client. init wires the tabs, scroll paging and
 * search box and starts loading the groups, while Data requests the first member page.
 * getTeamHyList and FindTeamHyList share the page counter m_iPage1 and the growing array
 * m_ZscyArray1, and whichever of them first gets usable rows creates the member adapter that later
 * pages only refresh. Tapping a member or a group opens ChatActivity for that conversation, posts
 * a createConversation event when the conversation is new, and closes this screen.
 */
package com.example.have_scheduler.Home_Activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.InputFilter;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.SearchView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jiguang.analytics.android.api.JAnalyticsInterface;
import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.callback.GetGroupIDListCallback;
import cn.jpush.im.android.api.callback.GetGroupInfoCallback;
import cn.jpush.im.android.api.model.Conversation;
import cn.jpush.im.android.api.model.GroupInfo;

import com.example.have_scheduler.Adapter.LxrDqList_Adapter;
import com.example.have_scheduler.Adapter.UserTeamerCLxr_Adapter;
import com.example.have_scheduler.Adapter.UserTeamerGz_Adapter;
import com.example.have_scheduler.Base.BaseActivity;
import com.example.have_scheduler.MainActivity;
import com.example.have_scheduler.R;
import com.example.have_scheduler.Utils.Constants;
import com.example.have_scheduler.Utils.Jobsion;
import com.example.have_scheduler.Utils.MyApplication;
import com.squareup.okhttp.Request;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.List;

import jiguang.chat.activity.ChatActivity;
import jiguang.chat.entity.Event;
import jiguang.chat.entity.EventType;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Each list reads its rows straight from a JSONArray field handed to its adapter, so a list grows
 * by appending to that array and calling notifyDataSetChanged.
 */
public class My_Lxr_Activity extends BaseActivity {


    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.tete_title)
    TextView m_teTitle;
    @BindView(R.id.rel_user)
    RecyclerView m_relUserList;
    /**
     * Holds the "Muser_id" and "Muser_token" values that every server request below reads at call
     * time and sends as action_user_id and user_token.
     */
    private SharedPreferences preferen;
    private SharedPreferences.Editor edit;
    /**
     * Read by AddUserGz and DelUserGz, which mark the row at m_iZscyPosition as followed (flag 1)
     * or not followed (flag 0) once the server reports status 1.
     */
    private UserTeamerGz_Adapter userTeamer_adapter;
    private int m_iPage = 0;
    private int lastVisibleItem;//最后的条目标识
    private GridLayoutManager mLayoutManager;
    private JSONArray m_ZscyArray;
    private int m_iZscyPosition;
    /**
     * One object per chat group, with "rname" holding the group name and "gid" the group ID. The
     * getGruoupList callbacks append to it, and getTeamDqList hands it to LxrDqList_Adapter.
     */
    private JSONArray m_groupArray;
    /**
     * Bound to the main looper, so the delayed next-page request runs on the UI thread.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());
    @BindView(R.id.rel_hy_list)
    RecyclerView m_relHyList;
    @BindView(R.id.tableyout)
    TabLayout tabLayout;
    private android.support.v7.widget.GridLayoutManager mLayoutManager1;
    /**
     * Member rows from every page loaded so far, shared by plain browsing and search. A new search
     * empties this same object instead of replacing it, so the adapter built over it keeps seeing
     * the current rows.
     */
    private JSONArray m_ZscyArray1;
    /**
     * m_iPage1 is the next page index to request, starting at 0. A value of -1 means a short page
     * has arrived, and both member loaders then return without sending anything. The scroll
     * listener only loads more while m_iType is 1.
     */
    private int m_iPage1 = 0, m_iType = 1;
    /**
     * lastVisibleItem1 is refreshed on every scroll event, and m_iZscyPosition1 records the row of
     * the latest onGzClick.
     */
    private int lastVisibleItem1, m_iZscyPosition1;
    private UserTeamerCLxr_Adapter userTeamer_adapter1;
    /**
     * Set by the loop in getGruoupList to each group ID in turn. Each group-info callback compares
     * it with the last ID in the list.
     */
    private long iValue = 0;
    @BindView(R.id.searchView)
    SearchView autoFindName;
    private int jump;
    /**
     * Last submitted search text. While it is empty, paging requests the full member list.
     * Otherwise paging continues the search for this text.
     */
    private String m_strQueryName = "";

    @Override
    public void init() {
        // Must run before any @BindView field below is touched, or those views are still null.
        ButterKnife.bind(this);
        preferen = getSharedPreferences("Preferen",
                MODE_PRIVATE);
        edit = preferen.edit();
        m_groupArray = new JSONArray();
        m_ZscyArray =  new JSONArray();
        m_ZscyArray1 =  new JSONArray();
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Tab 0 shows members and the search box; tab 1 shows groups and hides the search
                // box. Selecting tab 0 again asks for the next page of members, or of the current
                // search, rather than reloading. It does nothing once m_iPage1 is -1.
                if (tab.getPosition() == 0)
                {
                    if (m_strQueryName.isEmpty()) {
                        getTeamHyList();
                    } else {
                        FindTeamHyList(m_strQueryName);
                    }
                    m_relUserList.setVisibility(View.GONE);
                    m_relHyList.setVisibility(View.VISIBLE);
                    autoFindName.setVisibility(View.VISIBLE);
                }
                else if (tab.getPosition() == 1)
                {
                    m_iType = 0;
                    m_relUserList.setVisibility(View.VISIBLE);
                    m_relHyList.setVisibility(View.GONE);
                    autoFindName.setVisibility(View.GONE);
                    m_iType = 1;
                }
            }


            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });




        mLayoutManager = new GridLayoutManager(this, 1);
        // A zero change duration means rows rebound after notifyDataSetChanged are not animated.
        m_relUserList.getItemAnimator().setChangeDuration(0);
        mLayoutManager1 = new GridLayoutManager(this, 1);
        m_relHyList.getItemAnimator().setChangeDuration(0);
        /*加载更多*/
        m_relHyList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Loads more when scrolling stops and the last visible row is the adapter's last
                // row. For example, with 20 rows loaded, lastVisibleItem1 is 19 at the bottom, and
                // 19 + 1 == 20 triggers the request.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && m_iType == 1&& (lastVisibleItem1 + 1) == userTeamer_adapter1.getItemCount()) {
                    // After a 500 ms delay, this continues whichever listing is current, based on
                    // m_strQueryName. No request is sent if m_iPage1 has reached -1.
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (m_strQueryName.isEmpty()) {
                                getTeamHyList();
                            } else {
                                FindTeamHyList(m_strQueryName);
                            }
                        }
                    }, 500);
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The cast relies on the loaders having given m_relHyList a GridLayoutManager.
                lastVisibleItem1 = ((GridLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPosition();
            }
        });
        autoFindName.onActionViewExpanded();//直接显示搜索框
        autoFindName.setIconifiedByDefault(false);//更改搜索框显示样式，false是默认显示,true是显示一个icon,要显示输入框要设置为false
        autoFindName.clearFocus();//不获取焦点
        // Looks up the framework's internal search plate by resource name. findViewById can return
        // null if that id does not exist, which is why the result is checked before use.
        int m_iIdentifier = getResources().getIdentifier("android:id/search_plate", null, null);
        View plate = autoFindName.findViewById(m_iIdentifier);
        //将该查询框的背景颜色修改为透明色
        if (plate != null) {
            plate.setBackgroundColor(Color.TRANSPARENT);
        }
        // search_src_text is the SearchView's own text field. The length filter caps a typed query
        // at 20 characters.
        int id = getResources().getIdentifier("android:id/search_src_text", null, null);
        TextView textView = autoFindName.findViewById(id);
        int maxLength = 20;
        textView.setFilters(new InputFilter[] { new InputFilter.LengthFilter(maxLength) });
        autoFindName.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            //点击搜索的时候会触发
            @Override
            public boolean onQueryTextSubmit(String query) {
                //点击键盘的搜索按钮的时候会被触发的回调因为如果我们在按某个键以后想做点什么事，
                m_strQueryName = query;
                // Empties the shared member array from the last index down, so each index still to
                // be removed stays valid while earlier ones remain.
                for (int i = m_ZscyArray1.length() - 1; i >= 0; i--) {
                    m_ZscyArray1.remove(i);
                }
                if (null != userTeamer_adapter1){
                    userTeamer_adapter1.notifyDataSetChanged();
                }
                // Restarting at page 0 also reopens paging after an earlier listing had set
                // m_iPage1 to -1.
                m_iPage1 = 0;
                FindTeamHyList(query);
                // Returning false tells SearchView the listener did not fully handle the submit,
                // so its default action still runs.
                return false;
            }

            // Typing alone starts no search. Clearing the text leaves m_strQueryName as it was, so
            // later paging keeps using the last submitted query until another submit.
            @Override
            public boolean onQueryTextChange(String newText) {
                //每当我们输入框中的文本发生变化的时候会被触发的回调
                return false;
            }
        });
        // Only the group list starts here. The first member page is requested from Data.
        getGruoupList();
    }

    @Override
    public void Data() {
        // Starts the member list at whatever page m_iPage1 holds, which is 0 on a fresh screen.
        getTeamHyList();
    }

    /**
     * Rebuilds MyApplication.myChatArray from MyApplication.myDqArray, keeping only entries whose
     * "gid" is non-zero. For example, [{gid:0},{gid:12}] becomes [{gid:12}]. An entry without an
     * int "gid" throws JSONException, which is logged, and that entry is skipped.
     */
    public void initChatDqArray(){
        // A new array on each call keeps results from piling up across repeated calls. An empty
        // source leaves it empty.
        MyApplication.myChatArray = new JSONArray();
        int iArrayCount = MyApplication.myDqArray.length();
        if (iArrayCount > 0){
            for (int i = 0; i < iArrayCount; i++){
                try {
                    JSONObject subObject = MyApplication.myDqArray.getJSONObject(i);
                    if (subObject.getInt("gid") != 0){
                        MyApplication.myChatArray.put(subObject);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Asks JMessage for the IDs of the user's groups, then requests each group's info and appends
     * {rname, gid} to m_groupArray. Status 0 means success. Status 871300 triggers a chat login
     * with the stored user ID and password. Any other status, or an empty ID list, adds nothing.
     */
    public void getGruoupList(){
        JMessageClient.getGroupIDList(new GetGroupIDListCallback() {
            @Override
            public void gotResult(int status, String desc, final List<Long> list) {
                if (status == 0) {
                    // A one-element array lets the anonymous callback below change the count,
                    // since captured locals must be effectively final.
                    final int[] groupSize = {list.size()};
                    if (list.size() > 0) {
                        for (Long id : list) {
                            iValue = id;
                            JMessageClient.getGroupInfo(id, new GetGroupInfoCallback() {
                                @Override
                                public void gotResult(int i, String s, GroupInfo groupInfo) {
                                    // Lookups that fail (i != 0) are dropped, so that group does
                                    // not appear in the list.
                                    if (i == 0) {
                                        groupSize[0]--;
                                        JSONObject subObject = new JSONObject();
                                        try {
                                            subObject.put("rname", groupInfo.getGroupName());
                                            subObject.put("gid", groupInfo.getGroupID());
                                            m_groupArray.put(subObject);
                                            // The list's last ID is unboxed and compared with
                                            // iValue. When they match, getTeamDqList shows
                                            // m_groupArray as filled so far. For example, with IDs
                                            // [5, 9], the check passes whenever iValue holds 9.
                                            if (list.get(list.size() - 1) == iValue){
                                                getTeamDqList();
                                            }
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }
                            });
                        }
                    }
                }else if (status == 871300){
                    // After this login attempt the group IDs are not requested again here.
                    MainActivity.chatLogin(MyApplication.g_strUserId,MyApplication.g_strUserPass);
                }
            }
        });
    }

    /**
     * Builds a fresh layout manager and adapter over m_groupArray on every call. With no groups it
     * returns and leaves the list as it was.
     */
    public void getTeamDqList(){
        if (m_groupArray.length() > 0)
        {
            GridLayoutManager layoutManager = new GridLayoutManager(getApplication(), 1);
            m_relUserList.setLayoutManager(layoutManager);
            LxrDqList_Adapter dqAdapter = new LxrDqList_Adapter(My_Lxr_Activity.this, m_groupArray);
            m_relUserList.setAdapter(dqAdapter);
            dqAdapter.setOnItemClickListener(new LxrDqList_Adapter.onItemClick() {
                @Override
                public void onItemClick(View view, int position) {
                    // If the chat client is not logged in, a tap does nothing.
                    if (MyApplication.m_bIsChatLogin) {
                        try {
                            JSONObject subObject = m_groupArray.getJSONObject(position);
                            // getString turns a numeric "gid" into its text, which is then parsed.
                            // For example, 12345 becomes "12345" and then 12345L.
                            long gidValue = Long.parseLong(subObject.getString("gid"));
                            Intent intent = new Intent(My_Lxr_Activity.this, ChatActivity.class);
                            intent.putExtra("conv_title", subObject.getString("rname"));
                            intent.putExtra("targetAppKey", Jobsion.CHAT_APP_KEY);
                            intent.putExtra("groupId", gidValue);
                            intent.setClass(My_Lxr_Activity.this, ChatActivity.class);
                            startActivity(intent);
                            // Looks up any existing group conversation. Only a new one is created
                            // and announced on EventBus as a createConversation event.
                            Conversation conversation = JMessageClient.getGroupConversation(gidValue);
                            if (conversation == null) {
                                conversation = Conversation.createGroupConversation(gidValue);
                                EventBus.getDefault().post(new Event.Builder().setType(EventType.createConversation)
                                        .setConversation(conversation).build());
                            }
                            // Finishing after starting the chat takes this screen off the back
                            // stack, so Back from the chat skips it.
                            My_Lxr_Activity.this.finish();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
            });
        }
    }

    //获取项目成员
    private void getTeamHyList() {
        // Fetches one page of members and appends it to m_ZscyArray1. A page index of -1 means the
        // last page already arrived, so nothing is sent.
        if (m_iPage1 == -1) {
            return;
        }
        String apiPath = Jobsion.GET_USER_HY;
        String preName = "Muser_id";
        String m_strActionName = preferen.getString(preName, "");
        String preTokenKey = "Muser_token";
        String m_strUserToken = preferen.getString(preTokenKey, "");
        HashMap<String, String> hashMap1 = new HashMap<>();
        hashMap1.put("action_user_id", m_strActionName);
        hashMap1.put("user_token", m_strUserToken);
        // The page goes as a decimal string, for example "0" for the first request.
        hashMap1.put("page", m_iPage1 + "");
        String hashmapToken = "hashmapToken453";
        Log.i(hashmapToken, "getTeamHyList: page=" + m_iPage1);
        // The progress dialog opened here is closed by hideDialog in both callbacks, success or
        // failure.
        showDialog(false);
        // The URL is base address, shared path prefix and endpoint concatenated in that order.
        String url = MyApplication.ALLSTHING + Constants.All_STHING + apiPath;
        OkHttpUtils.post().url(url).params(hashMap1).build().execute(new StringCallback() {
            @Override
            public void onError(Request request, Exception e) {
                hideDialog();
                Log.i("getTeamUsersError", "onError: " + e.getMessage());
            }

            @Override
            public void onResponse(String response) {
                hideDialog();
                Log.i("getTeamUsersResponse", "onResponse: " + response);

                try {
                    JSONObject jsonObject = new JSONObject(response);
                    int status = jsonObject.getInt("status");
                    String msg = jsonObject.getString("info");
                    String msgTemp = "getTeamUsersMsg145";
                    Log.i(msgTemp, "status: " + status + "----" + mUTFTtoText(msg));
                    // Only status 1 changes state. Any other status is just logged with its
                    // decoded info text.
                    if (status == 1) {
                        String info = jsonObject.getString("data");
                        // A data string shorter than 10 characters, such as "[]", is treated as
                        // holding no rows. m_iPage1 is left unchanged, so the next scroll or tab
                        // tap asks for the same page again.
                        if (info.length() < 10) {
                            return;
                        }
                        JSONArray resultArray = new JSONArray(info);
                        // Full pages hold 20 rows. For example, page 0 returning 20 rows moves
                        // m_iPage1 to 1, and page 1 returning 7 rows sets it to -1, which stops
                        // paging until a new search resets it. If the total is an exact multiple
                        // of 20, the listing ends with an empty page that takes the early return
                        // above.
                        int userArraySize = 20;
                        int iSubCount = resultArray.length();
                        if (iSubCount == userArraySize) {
                            m_iPage1 += 1;
                        } else {
                            m_iPage1 = -1;
                        }
                        // Rows are appended in server order after those already loaded, so adapter
                        // positions stay aligned with array indexes.
                        for (int i = 0; i < iSubCount; i++) {
                            m_ZscyArray1.put(resultArray.getJSONObject(i));
                        }
                        /*刷新*/
                        if (null == userTeamer_adapter1) {
                            // Only the first usable page creates the layout manager, the adapter
                            // over m_ZscyArray1 and its click handlers.
                            GridLayoutManager layoutManager = new GridLayoutManager(My_Lxr_Activity.this, 1);
                            m_relHyList.setLayoutManager(layoutManager);
                            userTeamer_adapter1 = new UserTeamerCLxr_Adapter(My_Lxr_Activity.this, m_ZscyArray1);
                            m_relHyList.setAdapter(userTeamer_adapter1);
                            userTeamer_adapter1.setOnClickLisoner(new UserTeamerCLxr_Adapter.onClickLisoner() {
                                @Override
                                public void onMyClick(View view, int position) {
                                    // Opens a one-to-one chat keyed by the row's "user_id" and the
                                    // chat app key. It follows the same steps as the group tap:
                                    // create and announce the conversation only when none exists,
                                    // then finish.
                                    if (MyApplication.m_bIsChatLogin) {
                                        try {
                                            JSONObject subObject = m_ZscyArray1.getJSONObject(position);
                                            String strUserId = subObject.getString("user_id");
                                            Intent intent = new Intent(My_Lxr_Activity.this, ChatActivity.class);
                                            intent.putExtra("conv_title", subObject.getString("rname"));
                                            intent.putExtra("targetAppKey", Jobsion.CHAT_APP_KEY);
                                            intent.putExtra("targetId", strUserId);
                                            startActivity(intent);
                                            Conversation conversation = JMessageClient.getSingleConversation(strUserId, Jobsion.CHAT_APP_KEY);
                                            if (conversation == null) {
                                                conversation = Conversation.createSingleConversation(strUserId, Jobsion.CHAT_APP_KEY);
                                                EventBus.getDefault().post(new Event.Builder().setType(EventType.createConversation)
                                                        .setConversation(conversation).build());
                                            }
                                            My_Lxr_Activity.this.finish();
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }

                                @Override
                                public void onGzClick(View view, int position) {
                                    try {
                                        // A follow tap only records the row position here.
                                        m_iZscyPosition1 = position;
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            });
                        } else {
                            // Once the adapter exists, the new rows are appended to m_ZscyArray1
                            // above, which the adapter holds, so it is only refreshed.
                            userTeamer_adapter1.notifyDataSetChanged();
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Fetches the chat password from the server, stores it in MyApplication.g_strUserPass, and
     * logs the chat client in with the stored user ID. Failures to reach the server show the
     * net_hint toast.
     */
    private void get_chatpass() {
        String m_strUserToken = preferen.getString("Muser_token", "");
        String m_strActionName = preferen.getString("Muser_id", "");

        OkHttpUtils.post().url(MyApplication.ALLSTHING + Constants.All_STHING + Jobsion.GET_MSG_CHATPASS)
                .addParams("action_user_id", m_strActionName).addParams("user_token", m_strUserToken)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Request request, Exception e) {
                mToast(getResources().getString(R.string.net_hint));
                Log.i("jsonThirdLoginedError", "onError: " + request);

            }

            @Override
            public void onResponse(String response) {
                Log.i("ThirdLoginedResponse", "onResponse: " + response);
                try {
                    JSONObject obj = new JSONObject(response);
                    int result = obj.getInt("status");
                    String msg = obj.getString("info");
                    try {
                        // The info text is URL-decoded as UTF-8. If the charset is not supported,
                        // the raw text is kept.
                        msg = URLDecoder.decode(msg, "UTF-8");
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                    // Only status 1 carries a "data" object with the password. Other statuses end
                    // here without logging in.
                    if (result == 1) {
                        JSONObject object = obj.getJSONObject("data");
                        MyApplication.g_strUserPass = object.getString("password");
                        MainActivity.chatLogin(MyApplication.g_strUserId, MyApplication.g_strUserPass);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        });
    }

    /**
     * Same paging and row handling as getTeamHyList, but posts to the search endpoint with the
     * "name" parameter. Results go into the same m_ZscyArray1 and use the same m_iPage1, so before
     * the first page of a new query the submit handler empties the array and resets the page to 0.
     */
    private void FindTeamHyList(String strShopName) {
        if (m_iPage1 == -1){
            return;
        }
        String m_strActionName = preferen.getString("Muser_id", "");
        String apiPath = Jobsion.GET_USER_HY_Find;
        String preTokenKey = "Muser_token";
        String m_strUserToken = preferen.getString(preTokenKey, "");
        HashMap<String, String> hashMap1 = new HashMap<>();
        hashMap1.put("action_user_id", m_strActionName);
        hashMap1.put("user_token", m_strUserToken);
        // An empty name is still sent as-is. Whether it matches anything is up to the server.
        hashMap1.put("name", strShopName);
        hashMap1.put("page", m_iPage1 + "");
        String hashmapToken = "hashmapToken453";
        Log.i(hashmapToken, "getTeamHyList: name=" + strShopName + " page=" + m_iPage1);
        showDialog(false);
        String url = MyApplication.ALLSTHING + Constants.All_STHING + apiPath;
        OkHttpUtils.post().url(url).params(hashMap1).build().execute(new StringCallback() {
            @Override
            public void onError(Request request, Exception e) {
                hideDialog();
                Log.i("getTeamUsersError", "onError: " + e.getMessage());
            }

            @Override
            public void onResponse(String response) {
                hideDialog();
                Log.i("getTeamUsersResponse", "onResponse: " + response);

                try {
                    JSONObject jsonObject = new JSONObject(response);
                    int status = jsonObject.getInt("status");
                    String msg = jsonObject.getString("info");
                    String msgTemp = "getTeamUsersMsg145";
                    Log.i(msgTemp, "status: " + status + "----" + mUTFTtoText(msg));
                    if (status == 1) {
                        String info = jsonObject.getString("data");
                        if (info.length() < 10) {
                            return;
                        }
                        JSONArray resultArray = new JSONArray(info);
                        int userArraySize = 20;
                        int iSubCount = resultArray.length();
                        if (iSubCount == userArraySize) {
                            m_iPage1 += 1;
                        } else {
                            m_iPage1 = -1;
                        }
                        for (int i = 0; i < iSubCount; i++) {
                            m_ZscyArray1.put(resultArray.getJSONObject(i));
                        }
                        /*刷新*/
                        if (null == userTeamer_adapter1) {
                            GridLayoutManager layoutManager = new GridLayoutManager(My_Lxr_Activity.this, 1);
                            m_relHyList.setLayoutManager(layoutManager);
                            userTeamer_adapter1 = new UserTeamerCLxr_Adapter(My_Lxr_Activity.this, m_ZscyArray1);
                            m_relHyList.setAdapter(userTeamer_adapter1);
                            userTeamer_adapter1.setOnClickLisoner(new UserTeamerCLxr_Adapter.onClickLisoner() {
                                @Override
                                public void onMyClick(View view, int position) {
                                    // Without a chat login the tap is ignored. Past this check it
                                    // behaves like the handler in getTeamHyList.
                                    if (!MyApplication.m_bIsChatLogin) {
                                        return;
                                    }
                                    try {
                                        JSONObject subObject = m_ZscyArray1.getJSONObject(position);
                                        String strUserId = subObject.getString("user_id");
                                        Intent intent = new Intent(My_Lxr_Activity.this, ChatActivity.class);
                                        intent.putExtra("conv_title", subObject.getString("rname"));
                                        intent.putExtra("targetAppKey", Jobsion.CHAT_APP_KEY);
                                        intent.putExtra("targetId", strUserId);
                                        startActivity(intent);
                                        Conversation conversation = JMessageClient.getSingleConversation(strUserId, Jobsion.CHAT_APP_KEY);
                                        if (conversation == null) {
                                            conversation = Conversation.createSingleConversation(strUserId, Jobsion.CHAT_APP_KEY);
                                            EventBus.getDefault().post(new Event.Builder().setType(EventType.createConversation)
                                                    .setConversation(conversation).build());
                                        }
                                        My_Lxr_Activity.this.finish();
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }

                                @Override
                                public void onGzClick(View view, int position) {
                                    try {
                                        m_iZscyPosition1 = position;
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            });
                        } else {
                            // The adapter built by either loader reads m_ZscyArray1, so search
                            // rows appended above appear after this refresh.
                            userTeamer_adapter1.notifyDataSetChanged();
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /*加关注*/
    private void AddUserGz(String m_strPropleId) {
        // Asks the server to follow the given user. Status 1 sets the follow flag of row
        // m_iZscyPosition to 1. Status 2 shows the server's info text as a toast. Other statuses
        // are only logged.
        String m_strActionName = preferen.getString("Muser_id", "");
        String m_strUserToken = preferen.getString("Muser_token", "");
        showDialog(false);
        OkHttpUtils.post().url(MyApplication.ALLSTHING + Constants.All_STHING + Jobsion.ADD_USER_GZ)
                .addParams("gz_user_id", m_strPropleId)
                .addParams("action_user_id", m_strActionName)
                .addParams("user_token", m_strUserToken)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Request request, Exception e) {
                hideDialog();
                Log.i("d6gt65ds", "onError: " + e.getMessage());
            }

            @Override
            public void onResponse(String response) {
                hideDialog();
                Log.i("xjsgdsh5d5", "onResponse: " + response);
                try {
                    JSONObject object = new JSONObject(response);
                    int iResult = object.getInt("status");
                    String strMsg = object.getString("info");
                    Log.i("d5gd5gd5g65td", "onResponse: " + iResult + "-------" + mUTFTtoText(strMsg));
                    if (iResult == 1) {
                        // The row changed is whichever position m_iZscyPosition holds when the
                        // reply arrives, not the one at request time.
                        userTeamer_adapter.setFlag(m_iZscyPosition, 1);
                    } else if (iResult == 2) {
                        mToast(strMsg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /*取消关注*/
    private void DelUserGz(String m_strPropleId) {
        // Asks the server to unfollow the given user. Status 1 clears the follow flag of row
        // m_iZscyPosition to 0. Status 2 shows the server's info text as a toast.
        String m_strActionName = preferen.getString("Muser_id", "");
        String m_strUserToken = preferen.getString("Muser_token", "");
        showDialog(false);
        OkHttpUtils.post().url(MyApplication.ALLSTHING + Constants.All_STHING + Jobsion.DEL_USER_GZ)
                .addParams("gz_user_id", m_strPropleId)
                .addParams("action_user_id", m_strActionName)
                .addParams("user_token", m_strUserToken)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Request request, Exception e) {
                hideDialog();
                Log.i("d6gt65ds", "onError: " + e.getMessage());
            }

            @Override
            public void onResponse(String response) {
                hideDialog();
                Log.i("xjsgdsh5d5", "onResponse: " + response);
                try {
                    JSONObject object = new JSONObject(response);
                    int iResult = object.getInt("status");
                    String strMsg = object.getString("info");
                    Log.i("d5gd5gd5g65td", "onResponse: " + iResult + "-------" + mUTFTtoText(strMsg));
                    if (iResult == 1) {
                        userTeamer_adapter.setFlag(m_iZscyPosition, 0);
                    } else if (iResult == 2) {
                        mToast(strMsg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }


    @OnClick(R.id.img_back)
    public void onViewClicked(View view) {
        // The back image is the only view routed here, and it closes the screen.
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
        }
    }

    @Override
    public int getLayout() {
        // Supplies the layout that holds every view bound above.
        return R.layout.activity_my_lxr;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Starts the analytics page timer each time the screen comes to the front. It uses the
        // same page name as onPause so start and end pair up.
        JAnalyticsInterface.onPageStart(getApplicationContext(), "我的关注");
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Ends the analytics page timer whenever the screen leaves the front, including when a tap
        // opens a chat and finishes this screen.
        JAnalyticsInterface.onPageEnd(getApplicationContext(), "我的关注");
    }
}
