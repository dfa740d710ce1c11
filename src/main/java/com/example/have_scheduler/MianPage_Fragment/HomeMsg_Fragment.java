package com.example.have_scheduler.MianPage_Fragment;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.jiguang.analytics.android.api.JAnalyticsInterface;
import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.callback.GetAvatarBitmapCallback;
import cn.jpush.im.android.api.enums.ConversationType;
import cn.jpush.im.android.api.event.ConversationRefreshEvent;
import cn.jpush.im.android.api.event.MessageEvent;
import cn.jpush.im.android.api.event.MessageReceiptStatusChangeEvent;
import cn.jpush.im.android.api.event.MessageRetractEvent;
import cn.jpush.im.android.api.event.OfflineMessageEvent;
import cn.jpush.im.android.api.model.Conversation;
import cn.jpush.im.android.api.model.GroupInfo;
import cn.jpush.im.android.api.model.Message;
import cn.jpush.im.android.api.model.UserInfo;

import com.example.have_scheduler.Adapter.YxFwList_Adapter;
import com.example.have_scheduler.Home_Activity.Msg_Notify_Activity;
import com.example.have_scheduler.Home_Activity.My_Lxr_Activity;
import com.example.have_scheduler.Home_Activity.PopwindowRightON.znkf_Activity;
import com.example.have_scheduler.Home_Activity.ShopFind_Activity;
import com.example.have_scheduler.MainActivity;
import com.example.have_scheduler.R;
import com.example.have_scheduler.Utils.Constants;
import com.example.have_scheduler.Utils.CustomProgressDialog;
import com.example.have_scheduler.Utils.Jobsion;
import com.example.have_scheduler.Utils.MyApplication;
import com.squareup.okhttp.Request;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import in.srain.cube.views.ptr.PtrClassicDefaultHeader;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;
import in.srain.cube.views.ptr.util.PtrLocalDisplay;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import jiguang.chat.adapter.ConversationListAdapter;
import jiguang.chat.application.JGApplication;
import jiguang.chat.controller.ConversationListController;
import jiguang.chat.entity.Event;
import jiguang.chat.utils.SortConvList;
import jiguang.chat.utils.SortTopConvList;
import jiguang.chat.view.ConversationListView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HomeMsg_Fragment extends Fragment implements View.OnClickListener {

    private Unbinder unbinder;
    private Activity mContext;
    private View view;

    @BindView(R.id.lv_msg)
    ListView m_lvMsg;
    @BindView(R.id.ll_xttx)
    LinearLayout m_llXttx;
    @BindView(R.id.ll_lxkf)
    LinearLayout m_llLxkf;
    @BindView(R.id.ll_czrz)
    LinearLayout m_llCzrz;
    @BindView(R.id.tet_title)
    TextView m_tetTitle;
    @BindView(R.id.tet_title1)
    TextView m_tetTitle1;
    @BindView(R.id.iv_xttx)
    ImageView m_imgXttx;
    @BindView(R.id.tet_lxr)
    TextView m_tetLxr;
    @BindView(R.id.tet_num)
    TextView m_tetNum;

    private SharedPreferences preferen;
    private SharedPreferences.Editor edit;
    private CustomProgressDialog progressDialog;
    private int m_iPage = 0;
    private int lastVisibleItem = 0;
    private PtrFrameLayout mPtrFrame;
    private boolean m_bCanScroll = true;
    /**
     * This holds the notify count last shown as "has notifications", or 0 for none.
     */
    private int m_iHavePoint = 0;

    private JSONArray m_YxArray;
    private YxFwList_Adapter m_YxFwList_adapter;
    private StaggeredGridLayoutManager m_LayoutManager;
    private int[] m_lastPositions;

    private ConversationListView mConvListView; //聊天记录列表
    private ConversationListController mConvListController;
    private ConversationListAdapter mListAdapter;

    /**
     * These codes are used only by BackgroundHandler in this class.
     */
    private static final int REFRESH_CONVERSATION_LIST = 0x3000;
    private static final int DISMISS_REFRESH_HEADER = 0x3001;
    private static final int ROAM_COMPLETED = 0x3002;

    private BackgroundHandler mBackgroundHandler;
    private HandlerThread mThread;

    private List<Conversation> topConv = new ArrayList<>();
    private List<Conversation> forCurrent = new ArrayList<>();
    private List<Conversation> delFeedBack = new ArrayList<>();

    private List<Conversation> mDatas = new ArrayList<>();
    /**
     * This is 1 while the conversation list's first row is visible, and 0 after its last row was
     * reached.
     */
    private int m_iScrollTop = 0;
    private int m_iLoadOK=0;
    private boolean m_bIsRef=false;

    private Handler mHandler = new Handler(Looper.getMainLooper());



    private static boolean isMiUi;

    static {
        try {
            Class c = Class.forName("android.os.SystemProperties");
            Method m = c.getDeclaredMethod("get",String.class);
            String androidversion = "";
            androidversion = (String) m.invoke(c, "ro.miui.ui.version.name");
            // isMiUi is true only when the version name compares at or above "V6" as a string and
            // the SDK is below N (24). If the lookup throws, it keeps its default of false.
            if (androidversion.compareTo("V6") >= 0 && Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                isMiUi = true;
            } else {
                isMiUi = false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Log.d("hMsg:onCreateView", "in");
        view = inflater.inflate(R.layout.fragment_home_msg, container, false);
        unbinder = ButterKnife.bind(this, view);

        mContext=getActivity();
        JMessageClient.registerEventReceiver(this);
        //调用eventbus
        EventBus.getDefault().register(this);

        m_iHavePoint=0;
        progressDialog = new CustomProgressDialog(getActivity(),"");
        preferen = getActivity().getSharedPreferences("Preferen", Activity.MODE_PRIVATE);
        edit = preferen.edit();

        m_tetTitle.setText("消息");

        mPtrFrame = (PtrFrameLayout) view.findViewById(R.id.ptr);


        PtrClassicDefaultHeader header = new PtrClassicDefaultHeader(getActivity());
        header.setPadding(0, PtrLocalDisplay.dp2px(15), 0, 0);
        mPtrFrame.setHeaderView(header);
        mPtrFrame.addPtrUIHandler(header);
        mPtrFrame.disableWhenHorizontalMove(true);
        mPtrFrame.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Pull-to-refresh may start only while m_iScrollTop is 1, meaning the conversation
                // list last reported its first item as visible, and only if the content itself can
                // be pulled down. Before initChat installs the scroll listener the value stays 0,
                // so refreshing is blocked.
                boolean scrollTop=m_iScrollTop==1?true:false;
                boolean bret=scrollTop&&PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
                return bret;
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // The header is closed after a fixed 1800 ms, whatever the refresh does. The badge
                // and list update runs after that on the UI thread.
                mPtrFrame.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Clearing m_iHavePoint first keeps updateXttx from returning early when
                        // the notify count has not changed. If that count is 0, updateXttx still
                        // returns at once, because 0 equals 0.
                        mPtrFrame.refreshComplete();
                        m_iHavePoint=0;
                        updateXttx(MyApplication.m_iNotifyNum,true);
                    }
                }, 1800);
            }
        });


        m_YxArray = new JSONArray();


        // The grid has two columns, and its vertical scrolling is turned off so the enclosing view
        // does the scrolling.
        m_LayoutManager = new StaggeredGridLayoutManager( 2, StaggeredGridLayoutManager.VERTICAL){
            @Override
            public boolean canScrollVertically() {
                //禁止瀑布流滚动
                return false;
            }
        } ;


        // Conversation-list refresh messages are handled on this thread, which is separate from
        // the UI thread.
        mThread = new HandlerThread("MainActivity");
        mThread.start();
        mBackgroundHandler = new BackgroundHandler(mThread.getLooper());

        // updateXttx ignores calls until this flag is set, which happens only after views are
        // bound and the background thread is running.
        m_iLoadOK=1;

        Log.d("hMsg:onCreateView", "out");

        return view;
    }


    public void initChat(boolean bIsRefresh)  {
        Log.d("hMsg:initChat", "in");
        if (m_lvMsg==null) return;
        // Nothing is built until the chat password is marked valid. When not logged in, this call
        // only fetches the password and logs in, and no list is built.
        if (MyApplication.m_bIsChatPassRight==false) return;
        if (MyApplication.m_bIsChatLogin==false) {
            get_chatpass();
        } else {
            // In non-refresh mode an existing view is reused, and only a new controller is
            // attached to it.
            if (!bIsRefresh) {
                m_bIsRef=true;
                if (mConvListView!=null) {
                    if (MyApplication.m_iChatNum>0) {
                        mConvListView.dismissHeaderView();
                    } else {
                        mConvListView.dismissHeaderView();
                    }

                    mConvListController = new ConversationListController(mConvListView, this, MyApplication.dip2px(getContext(), 400));
                    mConvListView.setListener(mConvListController);
                    mConvListView.setItemListeners(mConvListController);
                    m_tetTitle.setText("消息");
                    return;
                }
            }
            // The old view and controller are dropped, and a new view is inflated into the same
            // root.
            if (mConvListView!=null) {
                mConvListView=null;
                mConvListController=null;
            }
            mConvListView = new ConversationListView(view, getContext(), this);
            mConvListView.initModule();
            mConvListView.dismissHeaderView();

            mConvListController = new ConversationListController(mConvListView, this, MyApplication.dip2px(getContext(), 400));
            mConvListView.setListener(mConvListController);
            mConvListView.setItemListeners(mConvListController);
            m_tetTitle.setText("消息");

            mConvListView.mConvListView.setOnScrollListener(new AbsListView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(AbsListView view, int scrollState) {

                }

                @Override
                public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                                     int totalItemCount) {
                    //获取最后一个可见view的位置
                    int lastItemPosition = firstVisibleItem + visibleItemCount;
                    //判断是否滚到最后一个item
                    if (lastItemPosition == totalItemCount) {
                        m_iScrollTop = 0;
                    }

                    if (firstVisibleItem == 0) {
                        m_iScrollTop = 1;
                    }
                }
            });
        }
        Log.d("hMsg:initChat", "out");
    }

    public void updateXttx(int iNewPoint, boolean bUpdateAdv) {
        // m_iHavePoint changes only when the count crosses between zero and non-zero. After 3 then
        // 5 it still holds 3, so calling again with 5 does not return here and repeats the list
        // refresh and badge update.
        if (m_iHavePoint==iNewPoint) return;
        Log.d("hMsg:updateXttx", "in");
        if (m_iLoadOK==0) return;
        if (m_tetNum==null) return;

        boolean bUpNews=bUpdateAdv;
        // After the first non-refresh initChat, m_bIsRef stays true. Every later call then
        // rebuilds the conversation view, whatever bUpdateAdv says.
        if (m_bIsRef==true) {
            bUpNews=true;
        }

        initChat(bUpNews);

        // The badge text is set only for positive counts. Dropping to 0 leaves the old number and
        // only swaps the icon below.
        if (iNewPoint>0) {
            m_tetNum.setText(String.valueOf(iNewPoint));
        }

        if (m_iHavePoint==0) {
            if (iNewPoint>0) {
                // The state is updated only when the icon view exists. Without it the next call
                // with the same count is not skipped.
                if (m_imgXttx!=null) {
                    m_imgXttx.setImageResource(R.mipmap.msg_xttx_r);
                    m_iHavePoint=iNewPoint;
                }
            }
        } else if (m_iHavePoint>0) {
            if (iNewPoint==0) {
                if (m_imgXttx!=null) {
                    m_imgXttx.setImageResource(R.mipmap.msg_xttx);
                    m_iHavePoint=0;
                }
            }
        }

        Log.d("hMsg:updateXttx", "out");
    }


    private void get_chatpass(){
        Log.d("hMsg:get_chatpass", "in");
        String m_strUserID=preferen.getString("Muser_id","");
        String m_strToken=preferen.getString("Muser_token","");
        OkHttpUtils
                .post()
                .url(MyApplication.ALLSTHING+Constants.All_STHING+Jobsion.GET_MSG_CHATPASS)
                .addParams("action_user_id", m_strUserID)
                .addParams("user_token", m_strToken)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Request request, Exception e) {
                        // When the fragment is detached, getResources would throw, so errors then
                        // are silently ignored.
                        if (getActivity() == null) {
                            return;
                        }
                        mToast(getResources().getString(R.string.net_hint));
                        Log.i("jsonThirdLoginedError", "onError: " + request);
                    }

                    @Override
                    public void onResponse(String result) {
                        // 响应中含有聊天密码，不写入日志
                        Log.i("ThirdLoginedResponse", "onResponse");
                        try {
                            JSONObject jsonObject = new JSONObject(result);
                            int status = jsonObject.getInt("status");
                            String info = jsonObject.getString("info");
                            String s = "";
                            try {
                                s = URLDecoder.decode(info, "UTF-8");
                            } catch (UnsupportedEncodingException e) {
                                e.printStackTrace();
                            }
                            // Only status 1 stores the password application-wide and starts the
                            // chat login. Other statuses and malformed JSON do nothing here.
                            if (status == 1) {
                                JSONObject UserInfo = jsonObject.getJSONObject("data");
                                MyApplication.g_strUserPass = UserInfo.getString("password");
                                MainActivity.chatLogin(MyApplication.g_strUserId, MyApplication.g_strUserPass);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
        Log.d("hMsg:get_chatpass", "out");
    }



    /**
     * The array must have at least one element, or reading index 0 throws. For {3, 7, 5} the
     * result is 7.
     */
    private int findMax(int[] lastPositions) {
        Log.d("hMsg:findMax", "in");
        int max = lastPositions[0];
        for (int value : lastPositions) {
            if (value > max) {
                max = value;
            }
        }
        Log.d("hMsg:findMax", "out");
        return max;
    }


    private void initConvListAdapter() {
        Log.d("hMsg:initConvListAdapte", "in");
        mConvListView = new ConversationListView(view, getContext(), this);
        mConvListView.initModule();
        mConvListView.dismissHeaderView();


        forCurrent.clear();
        topConv.clear();  //置顶会话
        delFeedBack.clear(); //清除联系jpush反馈
        mDatas = JMessageClient.getConversationList();
        if (mDatas != null && mDatas.size() > 0) {
            mConvListView.setNullConversation(true);
            SortConvList sort = new SortConvList();
            // The whole list is sorted before the pinned ones are split out, so the unpinned rows
            // keep SortConvList order.
            Collections.sort(mDatas, sort);
            for (Conversation conversation : mDatas){
                if(conversation.getTargetId().equals("feedback_Android")){ //去除联系jpush反馈的扩散
                    delFeedBack.add(conversation);
                }
                String extra = conversation.getExtra();
                if (!TextUtils.isEmpty(extra)){
                    forCurrent.add(conversation);
                }
            }
            // Conversations with a non-empty extra are treated as pinned. They are removed from
            // the main list and put back at its front in SortTopConvList order. For example [A,
            // B*, C, D*] becomes [B*, D*, A, C], or [D*, B*, A, C] if the comparator ranks D*
            // first.
            topConv.addAll(forCurrent);

            mDatas.removeAll(forCurrent);
            mDatas.removeAll(delFeedBack);
        } else {
            mConvListView.setNullConversation(false);
        }

        if (topConv!=null) {
            if (topConv.size()>0) {
                SortTopConvList sortTopConv = new SortTopConvList();
                Collections.sort(topConv, sortTopConv);
                int i=0;
                for (Conversation item :topConv) {
                    mDatas.add(i, item);
                    i++;
                }
            }
        }

        mListAdapter = new ConversationListAdapter(getActivity(), mDatas,mConvListView);
        mConvListView.setConvListAdapter(mListAdapter);
        Log.d("hMsg:initConvListAdapt", "out");
    }

    public boolean canScrollVertically(int direction, RecyclerView recyclerView) {
        Log.d("hMsg:canScrollVerticall", "in");
        final int offset = recyclerView.computeVerticalScrollOffset();
        // A range of 0 means the content fits its viewport. Scrolling down is allowed only below
        // range - 1, so with range 500 an offset of 499 counts as the bottom.
        final int range = recyclerView.computeVerticalScrollRange() - recyclerView.computeVerticalScrollExtent();
        boolean finalbool=false;
        if (range == 0) {
            return false;
        }
        if (direction < 0) {
            finalbool=(offset > 0);
        } else {
            finalbool= (offset < range - 1);
        }
        return finalbool;
    }


    /**
     * This is sticky, so the last MessageEvent posted before registration is delivered on
     * register. POSTING runs it on the poster's thread.
     */
    @Subscribe(threadMode = ThreadMode.POSTING, sticky = true)
    public void onEvent(final MessageEvent event) {
        Log.d("hMsg:onEvent", "in");
        // Events can arrive while no view is inflated, and they are ignored then.
        if (view==null) return;

        // The first message before the list exists builds it in refresh mode.
        if (mConvListView==null) {
            initChat(true);
        }
        int iNum=0;
        // If counting fails, the unread badge is set to 0.
        try {
                iNum=JMessageClient.getAllUnReadMsgCount(); //获取全部未读消息数，包括单聊和群聊
            } catch (Exception e) {
                Log.i("Mse:OnEvent", e.getMessage());
            }
        mConvListView.setUnReadMsg(iNum);

        final Message msg = event.getMessage();
        //如果是群聊消息
        if (msg.getTargetType() == ConversationType.group) {
            long gid = ((GroupInfo) msg.getTargetInfo()).getGroupID();
            final Conversation mConv = JMessageClient.getGroupConversation(gid);
            if (mConv != null && mConvListController != null) {
                //如果会话消息属性为@我的消息
                if (msg.isAtMe()) {
                    //使用HashMap将有@人的消息缓存起来，目的是使这条消息在会话未被删除之前，会话item一直显示”有人@我“
                    JGApplication.isAtMe.put(gid, true);
                    mConvListController.getAdapter().putAtConv(mConv, msg.getId());
                }
                //如果会话消息属性为@全体成员
                if (msg.isAtAll()) {
                    //使用HashMap将有@人的消息缓存起来，目的是使这条消息在会话未被删除之前，会话item一直显示"@全体成员"
                    JGApplication.isAtall.put(gid, true);
                    mConvListController.getAdapter().putAtAllConv(mConv, msg.getId());
                }
                //如果会话列表中已经封装了存在的会话
                if (mConvListController != null) {
                    mBackgroundHandler.sendMessage(mBackgroundHandler.obtainMessage(REFRESH_CONVERSATION_LIST, mConv));
                }
            }

        } else {
            //如果是单聊消息
            final UserInfo userInfo = (UserInfo) msg.getTargetInfo();
            Conversation mSingleConv = JMessageClient.getSingleConversation(userInfo.getUserName(), userInfo
                    .getAppKey());
            if (mSingleConv != null && mConvListController != null) {
                mContext.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The avatar bitmap is fetched only when the user record has no avatar
                        // value. The adapter is refreshed only on result code 0.
                        if (TextUtils.isEmpty(userInfo.getAvatar())) {
                            userInfo.getAvatarBitmap(new GetAvatarBitmapCallback() {
                                @Override
                                public void gotResult(int i, String s, Bitmap bitmap) {
                                    if (i == 0) {
                                        mConvListController.getAdapter().notifyDataSetChanged();
                                    }
                                }
                            });
                        }
                    }
                });
                //如果会话列表中已经封装了存在的会话
                if (mConvListController != null) {
                    mBackgroundHandler.sendMessage(mBackgroundHandler.obtainMessage(REFRESH_CONVERSATION_LIST, mSingleConv));
                }
            }
        }
        Log.d("hMsg:onEvent", "out");
    }

    public void onEvent(OfflineMessageEvent event) {
        Log.d("hMsg:onEventOff", "in");
        // Offline events that come before onCreateView made the handler are dropped. The
        // conversation with target "feedback_Android" is never moved to the top.
        if (mBackgroundHandler == null) return;
        Conversation conv = event.getConversation();
        if (!conv.getTargetId().equals("feedback_Android")) {
            mBackgroundHandler.sendMessage(mBackgroundHandler.obtainMessage(REFRESH_CONVERSATION_LIST, conv));
        }
        Log.d("hMsg:onEventOff", "out");
    }

    public void onEvent(MessageRetractEvent event) {
        if (mBackgroundHandler == null) return;
        Conversation conv = event.getConversation();
        mBackgroundHandler.sendMessage(mBackgroundHandler.obtainMessage(REFRESH_CONVERSATION_LIST, conv));
    }

    public void onEventMainThread(MessageReceiptStatusChangeEvent event) {
        mConvListController.getAdapter().notifyDataSetChanged();
    }

    public void onEvent(ConversationRefreshEvent event) {
        Conversation conv = event.getConversation();
        if (!conv.getTargetId().equals("feedback_Android")) {
            mBackgroundHandler.sendMessage(mBackgroundHandler.obtainMessage(REFRESH_CONVERSATION_LIST, conv));
            // An unread-count change posts a second refresh for the same conversation, so setToTop
            // runs twice for it.
            if (event.getReason().equals(ConversationRefreshEvent.Reason.UNREAD_CNT_UPDATED)) {
                mBackgroundHandler.sendMessage(mBackgroundHandler.obtainMessage(REFRESH_CONVERSATION_LIST, conv));
            }
        }
    }

    /**
     * Despite its name, POSTING delivery runs this on the thread that posted the event.
     */
    @Subscribe(threadMode = ThreadMode.POSTING, sticky = true)
    public void onEventMainThread(Event event) {
        Log.d("hMsg:onEventMainThread", "in");
        switch (event.getType()) {
            case createConversation: {
                Conversation conv = event.getConversation();
                if (conv != null) {
                    mConvListController.getAdapter().addNewConversation(conv);
                }
                break;
            }
            case deleteConversation: {
                Conversation conv = event.getConversation();
                if (conv != null) {
                    mConvListController.getAdapter().deleteConversation(conv);
                }
                break;
            }
            case draft: {
                Conversation conv = event.getConversation();
                String draft = event.getDraft();
                //有草稿时置顶显示，否则移除草稿
                if (!TextUtils.isEmpty(draft)) {
                    mConvListController.getAdapter().putDraftToMap(conv, draft);
                    mConvListController.getAdapter().setToTop(conv);
                } else {
                    mConvListController.getAdapter().delDraftFromMap(conv);
                }
                break;
            }
            default:
                break;
        }
        Log.d("hMsg:onEventMainThread", "out");
    }

    private class BackgroundHandler extends Handler {
        public BackgroundHandler(Looper looper) {
            super(looper);
        }

        /**
         * This runs on mThread's looper, not the UI thread. Messages that arrive before a
         * controller exists are dropped, not queued again.
         */
        @Override
        public void handleMessage(android.os.Message msg) {
            Log.d("hMsg:handleMessage", "in");
            super.handleMessage(msg);
            if (mConvListController == null) return;
            switch (msg.what) {
                case REFRESH_CONVERSATION_LIST:
                    Conversation conv = (Conversation) msg.obj;
                    //notify adapter to refresh the new message.
                    mConvListController.getAdapter().setToTop(conv);
                    break;
                case ROAM_COMPLETED:
                    Conversation newconv = (Conversation) msg.obj;
                    mConvListController.getAdapter().addAndSort(newconv);
                    break;
                case DISMISS_REFRESH_HEADER:
                    // The header view is dismissed on the UI thread, because this handler's thread
                    // cannot touch views.
                    mContext.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mConvListView.dismissLoadingHeader();
                        }
                    });
                    break;

            }
            Log.d("hMsg:handleMessage", "out");
        }
    }

    private void makeWindowDark() {
        Log.d("hMsg:makeWindowDark", "in");
        Window window = getActivity().getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // At alpha 0.5 the whole activity window is dimmed, and makeWindowLight restores it to
        // 1.0.
        lp.alpha = 0.5f;
        window.setAttributes(lp);
        Log.d("hMsg:makeWindowDark", "out");
    }

    private void makeWindowLight() {
        Log.d("hMsg:makeWindowLight", "in");
        Window window = getActivity().getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.alpha = 1.0f;
        window.setAttributes(lp);
        Log.d("hMsg:makeWindowLight", "out");
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        switch (id){
            case R.id.ll_findbg:
                Intent intent = new Intent(getActivity(), ShopFind_Activity.class);
                startActivity(intent);
                break;

        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Page timing starts here only when the page is both shown and marked visible to the user,
        // and onPause ends it under the same condition.
        if(!isHidden()&&getUserVisibleHint()){
            JAnalyticsInterface.onPageStart(getActivity(),"首页web");
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if(!isHidden()&&getUserVisibleHint()){
            JAnalyticsInterface.onPageEnd( getActivity(),"首页web");
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Visibility changes before resume are left to onResume, so a start is not counted twice.
        if (isResumed()){
            if (isVisibleToUser){
                JAnalyticsInterface.onPageStart(getActivity(),"首页web");
            }else {
                JAnalyticsInterface.onPageEnd( getActivity(),"首页web");
            }
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Show and hide transactions do not call onResume or onPause, so timing is paired here
        // too.
        if(hidden){
            JAnalyticsInterface.onPageEnd( getActivity(),"首页web");
        }else {
            JAnalyticsInterface.onPageStart(getActivity(),"首页web");
        }
    }

    @Override
    public void onDestroyView() {
        // Both event sources are unregistered and pending handler messages are cleared before the
        // looper quits. This way no refresh is queued to a thread that has stopped.
        unbinder.unbind();
        //移除通知
        JMessageClient.unRegisterEventReceiver(this);
        EventBus.getDefault().unregister(this);
        mBackgroundHandler.removeCallbacksAndMessages(null);
        // This ends the HandlerThread started in onCreateView. A new view creates a fresh thread
        // and handler.
        mThread.getLooper().quit();
        super.onDestroyView();
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_xttx:
                Intent intent1 = new Intent(getActivity(), Msg_Notify_Activity.class);
                startActivity(intent1);
                break;
            case R.id.ll_lxkf:
                Intent intent2 = new Intent(getActivity(), znkf_Activity.class);
                startActivity(intent2);
                break;
            case R.id.ll_czrz:
                Intent intent3 = new Intent(getActivity(), My_Lxr_Activity.class);
                startActivity(intent3);
                break;
        }
    }

    private void setMIUIStatusBarDarkMode() {
        if (isMiUi) {
            Class<? extends Window> clazz = getActivity().getWindow().getClass();
            try {
                Class<?> layoutParams = Class.forName("android.view.MiuiWindowManager$LayoutParams");
                Field field = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE");
                // The flag is a static field, so the object passed to getInt is ignored.
                int darkModeFlag = field.getInt(layoutParams);
                Method extraFlagField = clazz.getMethod("setExtraFlags", int.class, int.class);
                extraFlagField.invoke(getActivity().getWindow(), darkModeFlag, darkModeFlag);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
    /**
     * On API 24 and above this returns false without trying. Otherwise it returns true only when
     * both hidden fields are found and the attributes are applied. With value 0b0100 and bit
     * 0b0001, dark icons give 0b0101 and light icons give 0b0100.
     */
    public static boolean setMeiZuDarkMode(Window window, boolean darkIcon) {
        if (Build.VERSION.SDK_INT >= 24) {
            return false;
        }
        boolean result = false;
        if (window != null) {
            try {
                WindowManager.LayoutParams lp = window.getAttributes();
                Field darkFlag = WindowManager.LayoutParams.class
                        .getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON");
                Field meizuFlags = WindowManager.LayoutParams.class
                        .getDeclaredField("meizuFlags");
                darkFlag.setAccessible(true);
                meizuFlags.setAccessible(true);
                int bit = darkFlag.getInt(null);
                int value = meizuFlags.getInt(lp);
                if (darkIcon) {
                    value |= bit;
                } else {
                    value &= ~bit;
                }
                meizuFlags.setInt(lp, value);
                window.setAttributes(lp);
                result = true;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return result;

    }

    //获取状态栏亮色模式的实现方式
    private int getStatusBarLightMode(){
        // The result is 0 when no method applies, 1 for MIUI, 2 for Meizu and 3 for the API 23+
        // light-status-bar flag.
        int result = 0;
        if (Build.VERSION.SDK_INT >= 19) {
            if (isMiUi){
                result=1;
            }
            else {
                // This probe already applies Meizu dark icons. setStatusBarDarkMode then applies
                // them again, which sets the same bit.
                if (setMeiZuDarkMode(getActivity().getWindow(),true)){
                    result=2;
                }
                else {
                    if (Build.VERSION.SDK_INT>=23) {
                        getActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                        result=3;
                    }
                }
            }
        }
        return result;
    }

    protected void setStatusBarDarkMode(){
        int statusBarLightMode = getStatusBarLightMode();
        if (statusBarLightMode == 1){
            setMIUIStatusBarDarkMode();
        } else if (statusBarLightMode == 2){
            setMeiZuDarkMode(getActivity().getWindow(),true);
        }else if (statusBarLightMode == 3){
            getActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }


    /**
     * This needs an attached activity to build the toast.
     */
    public void mToast( String string) {
        Toast.makeText(getActivity(), string, Toast.LENGTH_SHORT).show();
    }

}
