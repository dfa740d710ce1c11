/*
 * Displays a birthday event's ranking page. It builds three lists from server data: an overall
 * ranking, paged help details and the event's description entries. init reads the user id, token
 * and name from shared preferences and starts POST requests whose status-1 responses append to
 * three JSONArrays, each backing its own adapter. Three tab text views call initList, which
 * highlights the chosen tab, records it in m_iType and swaps the adapter shown by the one
 * RecyclerView. When the details tab is scrolled to its end, the next page loads until m_iPage
 * becomes -1. The help button posts a help request for the event id from the intent, and the share
 * icon builds a deep link asynchronously and offers it through a WeChat share board.
 */
package com.example.have_scheduler.Home_Activity;

import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jiguang.analytics.android.api.JAnalyticsInterface;

import com.example.have_scheduler.Adapter.RankSm_Adapter;
import com.example.have_scheduler.Adapter.RankXq_Adapter;
import com.example.have_scheduler.Adapter.RankZb_Adapter;
import com.example.have_scheduler.Base.BaseActivity;
import com.example.have_scheduler.R;
import com.example.have_scheduler.Utils.Constants;
import com.example.have_scheduler.Utils.Jobsion;
import com.example.have_scheduler.Utils.MyApplication;
import com.microquation.linkedme.android.callback.LMLinkCreateListener;
import com.microquation.linkedme.android.indexing.LMUniversalObject;
import com.microquation.linkedme.android.referral.LMError;
import com.microquation.linkedme.android.util.LinkProperties;
import com.squareup.okhttp.Request;
import com.squareup.picasso.Picasso;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.ShareBoardlistener;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 功能：生日活动排行
 */
public class BirthRank_Activity extends BaseActivity {

    @BindView(R.id.m_tet_title)
    TextView m_tetTitle;
    @BindView(R.id.img_rew)
    ImageView m_imgRew;
    @BindView(R.id.tet_zlzb)
    TextView m_tetZlzb;
    @BindView(R.id.tet_zlxq)
    TextView m_tetZlxq;
    @BindView(R.id.tet_hdsm)
    TextView m_tetHdsm;
    @BindView(R.id.m_rand_list)
    RecyclerView m_randList;
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.img_fengxiang)
    ImageView m_tetFenXiang;
    @BindView(R.id.vv_rank)
    VideoView vvRank;
    @BindView(R.id.img_play)
    ImageView imgPlay;
    @BindView(R.id.ll_zhuli)
    LinearLayout llZhili;

    /**
     * Holds the keys "Muser_id", "Muser_token" and "Mrname", which every request and the share
     * text read.
     */
    private SharedPreferences preferen;
    /**
     * Event id taken from the intent extra "id"; when it is null or empty, the eligibility check
     * and the help request are skipped.
     */
    private String m_strID = "";
    private String m_strRname;
    /**
     * Updated on every scroll so the idle handler can tell whether the last item of the details
     * list is visible.
     */
    private int lastVisibleItem = 0;//最后更新item的下标
    private RankZb_Adapter m_zbAdapter;
    private RankSm_Adapter m_smAdapter;
    private RankXq_Adapter m_xqAdapter;
    /**
     * One single-column manager kept for the details list; it is attached only when the first
     * details page arrives.
     */
    private GridLayoutManager m_xqGridLayoutManger;
    /**
     * These arrays are never cleared, so each response adds its entries after those already held.
     */
    private JSONArray m_xqJsonArray;
    private JSONArray m_zbJsonArray;
    private JSONArray m_smJsonArray;
    /**
     * Next details page to request, starting at 0; -1 means the last page has been loaded and
     * getXqRank returns at once.
     */
    private int m_iPage = 0;
    /**
     * Selected tab: 0 overall ranking, 1 help details, 2 description. Only initList changes it, so
     * it stays 0 until a tab is clicked.
     */
    private int m_iType = 0;
    /**
     * Bound to the main looper so delayed page loads run on the UI thread.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());


    /**
     * Binds the views, prepares the arrays and fires the initial requests, then installs the
     * scroll listener that drives paging of the details list.
     */
    @Override
    public void init() {

        // Binding has to happen first, because the request callbacks below write to the bound
        // views.
        ButterKnife.bind(this);
        //SharedPreferences
        preferen = getSharedPreferences("Preferen", MODE_PRIVATE);
        // The arrays must exist before any request is sent, since the responses append to them.
        m_smJsonArray = new JSONArray();
        m_zbJsonArray = new JSONArray();
        m_xqJsonArray = new JSONArray();
        m_strRname = preferen.getString("Mrname", "");
        m_strID = getIntent().getStringExtra("id");
        if (m_strID != null && !m_strID.equals("")) {
            // Asks the server whether this user may still help this event; the answer can disable
            // the help button.
            checkBirth();
        }

        // These three requests run concurrently and finish in any order. Only getHuodong's
        // response attaches an adapter, so the list first shows the description entries; the
        // ranking and details adapters appear when their tab is clicked.
        getHuodong();
        getZongRank();
        getXqRank();

        m_xqGridLayoutManger = new GridLayoutManager(getApplication(), 1);


        m_randList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Loads more only when scrolling has stopped, the details tab is selected and the
                // last visible position is the final item. Example: with 10 items, a last visible
                // position of 9 gives 9 + 1 == 10, which triggers the next page.
                if (newState == RecyclerView.SCROLL_STATE_IDLE
                        && m_iType == 1
                        && lastVisibleItem + 1 == m_xqAdapter.getItemCount()) {
                    // The load is delayed by 500 ms; getXqRank itself ignores the call once
                    // m_iPage is -1.
                    mHandler.postDelayed(new Runnable() {
                        public void run() {
                            getXqRank();
                        }
                    }, 500);
                }
            }

            // The cast holds because every layout manager this class attaches to m_randList is a
            // GridLayoutManager.
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The position is read from whichever manager is currently attached to m_randList.
                lastVisibleItem = ((GridLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPosition();
            }
        });
    }

    @Override
    public int getLayout() {
        return R.layout.activity_birth_rank;
    }

    @Override
    public void Data() {

    }

    /**
     * The selected tab gets the rank_tuoy background and purple text, and the other two lose their
     * background and turn white. The adapter built for that tab is then attached. Any index other
     * than 0 to 2 changes only m_iType.
     */
    private void initList(int index) {
        m_iType = index;
        if (index == 0) {
            m_tetZlzb.setBackground(getResources().getDrawable(R.drawable.rank_tuoy));
            m_tetZlzb.setTextColor(0xFF5122B2);
            m_tetZlxq.setTextColor(0xFFffffff);
            m_tetHdsm.setTextColor(0xFFffffff);
            m_tetZlxq.setBackground(null);
            m_tetHdsm.setBackground(null);
            m_randList.setAdapter(m_zbAdapter);
        } else if (index == 1) {
            m_tetZlxq.setBackground(getResources().getDrawable(R.drawable.rank_tuoy));
            m_tetZlxq.setTextColor(0xFF5122B2);
            m_tetZlzb.setTextColor(0xFFffffff);
            m_tetHdsm.setTextColor(0xFFffffff);
            m_tetZlzb.setBackground(null);
            m_tetHdsm.setBackground(null);
            m_randList.setAdapter(m_xqAdapter);
        } else if (index == 2) {
            m_tetHdsm.setBackground(getResources().getDrawable(R.drawable.rank_tuoy));
            m_tetHdsm.setTextColor(0xFF5122B2);
            m_tetZlzb.setTextColor(0xFFffffff);
            m_tetZlxq.setTextColor(0xFFffffff);
            m_tetZlzb.setBackground(null);
            m_tetZlxq.setBackground(null);

            m_randList.setAdapter(m_smAdapter);
        }
    }

    /**
     * One handler for all bound clicks, dispatched by view id.
     */
    @OnClick({R.id.img_back, R.id.tet_zlzb, R.id.tet_zlxq, R.id.tet_hdsm, R.id.img_fengxiang, R.id.vv_rank, R.id.ll_zhuli})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.tet_zlzb:
                initList(0);
                break;
            case R.id.tet_zlxq:
                initList(1);
                break;
            case R.id.tet_hdsm:
                initList(2);
                break;
            case R.id.img_fengxiang:
                shareWeiXin();
                break;
            case R.id.vv_rank:
                // Tapping the video toggles playback; the play icon is visible only while the
                // video is paused.
                if (!vvRank.isPlaying()) {
                    vvRank.start();
                    imgPlay.setVisibility(View.GONE);
                } else {
                    vvRank.pause();
                    imgPlay.setVisibility(View.VISIBLE);
                }

                break;
            case R.id.ll_zhuli:
                // Helping needs an event id, so the tap is ignored when none was passed in.
                if (m_strID != null && !m_strID.equals("")) {
                    helpBirth();
                }
                break;

        }
    }

    //助力
    private void helpBirth() {

        // Posts the event id, user id and token. A status of 1 greys out and disables the help
        // layout so the same user cannot help twice; any other status only shows the server's info
        // text. The dialog is hidden in both callbacks.
        String token = preferen.getString("Muser_token", "");
        Map<String, String> map = new HashMap<>();
        String id = preferen.getString("Muser_id", "");
        map.put("id", m_strID);
        map.put("user_id", id);
        map.put("user_token", token);
        // Only the parameter names are logged, not the token's value.
        Log.i("createBirth", "jsonS--- " + map.keySet());
        showDialog(false);
        OkHttpUtils.post()
                .url(MyApplication.ALLSTHING + Constants.All_STHING + Jobsion.PT_HELP_BIRTH)
                .params(map)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Request request, Exception e) {
                        hideDialog();
                        Log.i("osjfisgsd", "onError: " + e.getMessage());
                    }

                    @Override
                    public void onResponse(String response) {
                        hideDialog();
                        Log.i("xfogodnfg", "onResponse: " + response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            int status = jsonObject.getInt("status");
                            String info = jsonObject.getString("info");

                            // mUTFTtoText is applied to the logged copy only; the toasts show info
                            // as received.
                            Log.i("utfTtoTextdfg", "status: " + status + "信息+++   " + mUTFTtoText(info));

                            if (status == 1) {
                                mToast(info);
                                llZhili.setEnabled(false);
                                llZhili.setBackground(getResources().getDrawable(R.drawable.rank_tuoy2));
                            } else {
                                mToast(info);
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Uses the same parameters as helpBirth, but the check works the other way round. Status 1
     * means the user may still help, and only the info text is shown. Any other status greys out
     * and disables the help layout before the user can tap it.
     */
    private void checkBirth() {

        String token = preferen.getString("Muser_token", "");
        Map<String, String> map = new HashMap<>();
        String id = preferen.getString("Muser_id", "");
        map.put("id", m_strID);
        map.put("user_id", id);
        map.put("user_token", token);
        Log.i("createBirth", "jsonS--- " + map.keySet());
        showDialog(false);
        OkHttpUtils.post()
                .url(MyApplication.ALLSTHING + Constants.All_STHING + Jobsion.PT_CHECK_BIRTH)
                .params(map)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Request request, Exception e) {
                        hideDialog();
                        Log.i("osjfisgsd", "onError: " + e.getMessage());
                    }

                    @Override
                    public void onResponse(String response) {
                        hideDialog();
                        Log.i("xfogodnfg", "onResponse: " + response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            int status = jsonObject.getInt("status");
                            String info = jsonObject.getString("info");

                            Log.i("utfTtoTextdfg", "status: " + status + "信息+++   " + mUTFTtoText(info));

                            if (status == 1) {
                                mToast(info);
                            } else {
                                llZhili.setBackground(getResources().getDrawable(R.drawable.rank_tuoy2));
                                llZhili.setEnabled(false);
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    public String URL_PATH = "url_path";
    private String url_path;
    /**
     * Short deep link produced by generateShortUrl; it stays null until the first link is created
     * and the share board waits for it.
     */
    private String longchanse;
    /**
     * Base of the web fallback page; url_path is appended to it in shareWeiXin.
     */
    private String H5_URL = "https://www.linkedme.cc/h5/";

    //友盟分享
    private void shareWeiXin() {

        // The control parameters View=birth and Code=event id are carried in the link so that
        // opening it leads back to this event.
        LinkProperties linkProperties = new LinkProperties();
        linkProperties.setChannel(""); //设置渠道
        linkProperties.setFeature("Share"); //设置功能
        linkProperties.addTag("LinkedME");
        linkProperties.addTag("Demo");
        linkProperties.setStage("Live"); //设置阶段
        linkProperties.setH5Url(H5_URL + url_path);
        linkProperties.addControlParameter("LinkedME", "Demo"); //跳转参数
        linkProperties.addControlParameter("View", "birth");
        linkProperties.addControlParameter("Code", m_strID);

        //构建分享，显示标题
        LMUniversalObject linkObj = new LMUniversalObject();
        linkObj.setTitle("有档期**");

        // Link creation is asynchronous: the listener stores the result in longchanse, and on
        // failure only logs the error, leaving the earlier value in place.
        linkObj.generateShortUrl(this, linkProperties, new LMLinkCreateListener() {
            @Override
            public void onLinkCreate(String url, LMError error) {
                Log.i("生成的深度链接是否正确", "Lin99999999 " + url);
                if (error == null) {
                    linkProperties.getControlParams().toString();
                    longchanse = url;

                    Log.i("生成的深度链接是否正确", "LinkedME onCreated " + url);
                } else {
                    Log.i("生成的深度链接是否正确", "创建深度链接失败！" + "失败原因：" + error.getMessage());
                }

            }
        });


        // Offers WeChat as the only target. The board can open before the link exists, so a tap
        // during that gap shows a wait message and shares nothing. Once the link exists, a web
        // card with the event title and the stored name is shared, and umShareListener reports the
        // outcome.
        ShareAction ShareAction = new ShareAction(this)
                .setDisplayList(SHARE_MEDIA.WEIXIN)
                .setShareboardclickCallback(new ShareBoardlistener() {
                    @Override
                    public void onclick(SnsPlatform snsPlatform, SHARE_MEDIA share_media) {
                        if (longchanse == null) {
                            mToast("链接生成中，请稍后再试");
                            return;
                        }
                        UMWeb web = new UMWeb(longchanse);
                        web.setTitle("快来参加明星送祝福活动！！！");//标题
                        web.setDescription("来为" + m_strRname + "助力吧！");//描述

                        new ShareAction(BirthRank_Activity.this).setPlatform(share_media)
                                .withMedia(web)
                                .setCallback(umShareListener)
                                .share();

                    }
                });
        //调用分享面板
        ShareAction.open();
    }

    /**
     * Reports each share outcome with a toast that includes the platform.
     */
    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        //分享开始的回调
        public void onStart(SHARE_MEDIA platform) {
        }

        @Override
        //分享成功的回调
        public void onResult(SHARE_MEDIA platform) {
            Log.d("plat", "platform" + platform);

            // Saving to WeChat favourites also counts as success here, so it gets its own wording.
            if (platform.name().equals("WEIXIN_FAVORITE")) {
                Toast.makeText(BirthRank_Activity.this, platform + " 收藏成功啦", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(BirthRank_Activity.this, platform + " 分享成功啦", Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        //分享失败的回调
        public void onError(SHARE_MEDIA platform, Throwable t) {
            Toast.makeText(BirthRank_Activity.this, platform + " 分享失败啦", Toast.LENGTH_SHORT).show();
        }

        @Override
        //分享取消的回调
        public void onCancel(SHARE_MEDIA platform) {
            Toast.makeText(BirthRank_Activity.this, platform + " 分享取消了", Toast.LENGTH_SHORT).show();
        }
    };

    //活动说明
    private void getHuodong() {
        // Loads the event description for the current user. Only the first element of "data" is
        // used, and an empty array leaves the page unchanged. Relative video and image paths are
        // prefixed with MyApplication.ALLSTHING.
        Map<String, String> map = new HashMap<>();
        String id = preferen.getString("Muser_id", "");
        String token = preferen.getString("Muser_token", "");
        map.put("action_user_id", id);
        map.put("user_token", token);
        Log.i("createBirth", "jsonS--- " + map.keySet());
        showDialog(false);
        OkHttpUtils.post()
                .url(MyApplication.ALLSTHING + Constants.All_STHING + Jobsion.PT_GET_HUODONG)
                .params(map)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Request request, Exception e) {
                        hideDialog();
                        Log.i("osjfisgsd", "onError: " + e.getMessage());
                    }

                    @Override
                    public void onResponse(String response) {
                        hideDialog();
                        Log.i("xfogodnfg", "onResponse: " + response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            int status = jsonObject.getInt("status");
                            String info = jsonObject.getString("info");

                            Log.i("utfTtoTextdfg", "status: " + status + "信息+++   " + mUTFTtoText(info));

                            if (status == 1) {
                                JSONArray array = jsonObject.getJSONArray("data");
                                if (array.length() < 1) {
                                    return;
                                }

                                m_tetTitle.setText(array.getJSONObject(0).getString("title"));

                                String videoPath = MyApplication.ALLSTHING + array.getJSONObject(0).getString("video_actor");

                                String detail1 = MyApplication.ALLSTHING + array.getJSONObject(0).getString("img_actor");

                                vvRank.setVideoURI(Uri.parse(videoPath));

                                // Starts the video automatically once its URI is set.
                                if (!vvRank.isPlaying()) {
                                    vvRank.start();
                                }


                                // When the image cannot be loaded, Picasso shows the pt_rankmx
                                // placeholder instead.
                                Picasso.with(BirthRank_Activity.this)
                                        .load(detail1)
                                        .error(R.mipmap.pt_rankmx)
                                        .into(m_imgRew);

                                //活动说明
                                JSONObject object = new JSONObject();
                                // Each of detail_1 to detail_5 becomes a description row only if
                                // it is longer than 10 characters. An 8-character text is dropped
                                // and a 25-character one is kept, in field order. A missing key
                                // throws JSONException, which stops the remaining rows after the
                                // video and image are already set.
                                String xiangqing_1 = array.getJSONObject(0).getString("detail_1");
                                if (xiangqing_1.length() > 10) {
                                    object.put("sm", xiangqing_1);
                                    m_smJsonArray.put(object);
                                }

                                JSONObject object2 = null;
                                String xiangqing_2 = array.getJSONObject(0).getString("detail_2");
                                if (xiangqing_2.length() > 10) {
                                    object2 = new JSONObject();
                                    object2.put("sm", xiangqing_2);
                                    m_smJsonArray.put(object2);
                                }

                                JSONObject object3 = null;
                                String xiangqing_3 = array.getJSONObject(0).getString("detail_3");
                                if (xiangqing_3.length() > 10) {
                                    object3 = new JSONObject();
                                    object3.put("sm", xiangqing_3);
                                    m_smJsonArray.put(object3);
                                }

                                JSONObject object4 = null;
                                String xiangqing_4 = array.getJSONObject(0).getString("detail_4");
                                if (xiangqing_4.length() > 10) {
                                    object4 = new JSONObject();
                                    object4.put("sm", xiangqing_4);
                                    m_smJsonArray.put(object4);
                                }

                                JSONObject object5 = null;
                                String xiangqing_5 = array.getJSONObject(0).getString("detail_5");
                                if (xiangqing_5.length() > 10) {
                                    object5 = new JSONObject();
                                    object5.put("sm", xiangqing_5);
                                    m_smJsonArray.put(object5);
                                }

                                // Replaces the current layout manager and adapter, so the
                                // description list becomes the one shown.
                                m_randList.setLayoutManager(new GridLayoutManager(getApplication(), 1));
                                m_smAdapter = new RankSm_Adapter(BirthRank_Activity.this, m_smJsonArray);
                                m_randList.setAdapter(m_smAdapter);
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }


    //总排行
    private void getZongRank() {

        // Loads the overall ranking. The response's "data" holds a "top" object and a "rank"
        // array.
        Map<String, String> map = new HashMap<>();
        String id = preferen.getString("Muser_id", "");
        String token = preferen.getString("Muser_token", "");
        map.put("action_user_id", id);
        map.put("user_token", token);
        Log.i("createBirth", "jsonS--- " + map.keySet());
        showDialog(false);
        OkHttpUtils.post()
                .url(MyApplication.ALLSTHING + Constants.All_STHING + Jobsion.PT_BIRTH_RANK)
                .params(map)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Request request, Exception e) {
                        hideDialog();
                        Log.i("osjfisgsd", "onError: " + e.getMessage());
                    }

                    @Override
                    public void onResponse(String response) {
                        hideDialog();
                        Log.i("xfogodnfg", "onResponse: " + response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            int status = jsonObject.getInt("status");
                            String info = jsonObject.getString("info");

                            Log.i("utfTtoTextdfg", "status: " + status + "信息+++   " + mUTFTtoText(info));

                            if (status == 1) {
                                JSONObject jsonObject1 = jsonObject.getJSONObject("data");
                                if (jsonObject1 == null) {
                                    return;
                                }

                                JSONObject object = jsonObject1.getJSONObject("top");
                                JSONArray array = jsonObject1.getJSONArray("rank");

                                int len = array.length();

                                // Finds where the top entry's id occurs in the rank array, or -1
                                // if absent. Example: top id 42 with rank ids 17, 42, 9 gives
                                // position 1.
                                int topId = object.getInt("id");

                                int position = -1;

                                for (int i = 0; i < len; i++) {
                                    if (topId == array.getJSONObject(i).getInt("id")) {
                                        position = i;
                                        break;
                                    }
                                }

                                // The top entry goes first, followed by every rank entry, so the
                                // list has len + 1 rows and rank index i sits at row i + 1.
                                m_zbJsonArray.put(object);

                                for (int i = 0; i < len; i++) {
                                    JSONObject object2 = array.getJSONObject(i);

                                    m_zbJsonArray.put(object2);

                                }


                                // The adapter is built but not attached here; initList(0) shows it
                                // when its tab is clicked.
                                m_randList.setLayoutManager(new GridLayoutManager(getApplication(), 1));
                                m_zbAdapter = new RankZb_Adapter(BirthRank_Activity.this, m_zbJsonArray, position);


                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    //助力详情
    private void getXqRank() {

        // -1 means a short page has already arrived, so no further requests are made.
        if (m_iPage == -1) {
            return;
        }

        Map<String, String> map = new HashMap<>();
        String id = preferen.getString("Muser_id", "");
        String token = preferen.getString("Muser_token", "");
        map.put("action_user_id", id);
        map.put("user_token", token);
        map.put("id", m_strID);
        // The page number is sent as a decimal string.
        map.put("page", m_iPage + "");
        Log.i("createBirth", "jsonS--- " + map.keySet());
        showDialog(false);
        OkHttpUtils.post()
                .url(MyApplication.ALLSTHING + Constants.All_STHING + Jobsion.PT_BIRTH_HELPXQ)
                .params(map)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Request request, Exception e) {
                        hideDialog();
                        Log.i("osjfisgsd", "onError: " + e.getMessage());
                    }

                    @Override
                    public void onResponse(String response) {
                        hideDialog();
                        Log.i("xfogodnfg", "onResponse: " + response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            int status = jsonObject.getInt("status");
                            String info = jsonObject.getString("info");

                            Log.i("utfTtoTextdfg", "status: " + status + "信息+++   " + mUTFTtoText(info));

                            if (status == 1) {
                                JSONArray array = jsonObject.getJSONArray("data");
                                int len = array.length();

                                // 满 10 条说明还有下一页
                                if (len == 10) {
                                    m_iPage = m_iPage + 1;
                                } else {
                                    m_iPage = -1;
                                }

                                // Rows are appended so that earlier pages stay in the list.
                                for (int i = 0; i < len; i++) {
                                    m_xqJsonArray.put(array.getJSONObject(i));
                                }


                                // The first response attaches the shared details manager and
                                // builds the adapter. Later pages pass the whole accumulated array
                                // to UpdateItems, and getItemCount then returns the new total that
                                // the scroll check compares against.
                                if (m_xqAdapter == null) {
                                    m_randList.setLayoutManager(m_xqGridLayoutManger);
                                    m_xqAdapter = new RankXq_Adapter(BirthRank_Activity.this, m_xqJsonArray);
                                } else {
                                    m_xqAdapter.UpdateItems(m_xqJsonArray);
                                }

                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Starts the analytics timing for this page; onPause ends it under the same page name, so both
     * names have to match.
     */
    @Override
    protected void onResume() {
        super.onResume();
        JAnalyticsInterface.onPageStart(getApplicationContext(), "生日活动排行");
    }

    @Override
    protected void onPause() {
        super.onPause();
        JAnalyticsInterface.onPageEnd(getApplicationContext(), "生日活动排行");
    }
}
