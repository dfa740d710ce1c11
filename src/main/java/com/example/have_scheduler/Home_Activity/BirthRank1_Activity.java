/*
 * Runs a birthday-event ranking screen: on start it reads the saved user id and token, then sends
 * three or four independent POST requests. Their responses fill a title, an auto-playing video, a
 * reward image and three lists, shown one at a time in a single RecyclerView. Each list has its
 * own JSONArray and adapter; response callbacks build or refresh the adapters, and the tab
 * handlers swap which adapter is attached and record the choice in m_iType. The help-detail list
 * loads pages on demand when its last row scrolls into view. A separate path checks and submits
 * the user's help for the event id from the intent, and a share button builds a LinkedME short
 * link and hands it to a Umeng WeChat share board.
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
import com.example.have_scheduler.MainActivity;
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
 * 生日活动排名首页
 */
public class BirthRank1_Activity extends BaseActivity {


    /**
     * Tapping this view toggles playback in onViewClicked, and imgPlay is shown only while the
     * video is paused.
     */
    @BindView(R.id.vv_rank)
    VideoView vvRank;
    @BindView(R.id.img_play)
    ImageView imgPlay;
    @BindView(R.id.tet_title)
    TextView m_tetTitle;
    @BindView(R.id.img_rew)
    ImageView m_imgRew;
    @BindView(R.id.tet_hdsm)
    TextView m_tetHdsm;
    @BindView(R.id.tet_zlzb)
    TextView m_tetZlzb;
    @BindView(R.id.tet_zlxq)
    TextView m_tetZlxq;
    @BindView(R.id.rand_list)
    RecyclerView m_randList;
    @BindView(R.id.ll_zhuli)
    LinearLayout llZhili;
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.img_fengxiang)
    ImageView m_tetFenXiang;
    private SharedPreferences preferen;//设置文件
    /**
     * Backing data for the three tabs: explanation paragraphs, the overall ranking and help
     * details. Responses append to these arrays and never clear them, so each request adds to what
     * is already there.
     */
    private JSONArray m_smJsonArray;
    private JSONArray m_zbJsonArray;
    private JSONArray m_xqJsonArray;
    /**
     * The adapters are created inside response callbacks and stay null until their request
     * succeeds. initList attaches whichever one matches the clicked tab, even if it is still null.
     */
    private RankSm_Adapter m_smAdapter;
    private RankZb_Adapter m_zbAdapter;
    private RankXq_Adapter m_xqAdapter;
    /**
     * Event id taken from the intent extra "id". It may be null or empty, and then checkBirth and
     * helpBirth are skipped, but getXqRank still sends it as the "id" parameter.
     */
    private String m_strID = "";
    /**
     * Position of the last visible row, refreshed on every scroll event and compared with the item
     * count of the help-detail adapter when scrolling stops.
     */
    private int lastVisibleItem = 0;
    /**
     * A single one-column GridLayoutManager shared by all three tabs. Each response handler sets
     * this same instance on the list, and the scroll listener reads positions from it.
     */
    private GridLayoutManager m_xqGridLayoutManger;
    /**
     * Next help-detail page to request, starting at 0. The value -1 means the last page has
     * arrived, and getXqRank then returns without sending anything.
     */
    private int m_iPage = 0;
    /**
     * Selected tab: 0 overall ranking, 1 help details, 2 explanation. It starts at 0 and changes
     * only in initList, even though getHuodong attaches the explanation adapter first.
     */
    private int m_iType = 0;
    /**
     * Name stored under "Mrname" in preferences, placed in the share description.
     */
    private String m_strRname;
    /**
     * Bound to the main looper, so the delayed page load runs on the UI thread.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Short URL produced by the LinkedME callback. It stays null until the first link is created,
     * and the share-board click handler refuses to share while it is null.
     */
    private String longchanse;
    public String URL_PATH = "url_path";
    private String url_path;
    /**
     * Base of the H5 fallback URL; url_path is appended to it when building link properties.
     */
    private String H5_URL = "https://www.linkedme.cc/h5/";// 分享路径


    @Override
    public int getLayout() {
        return R.layout.activity_birth_rank;
    }

    @Override
    public void init() {
        // Binding must come first, because every later step and every response callback writes to
        // the injected views.
        ButterKnife.bind(this);

        // Preferences are opened before any request, since each request reads "Muser_id" and
        // "Muser_token" from them.
        preferen = getSharedPreferences("Preferen", MODE_PRIVATE);
        m_smJsonArray = new JSONArray();
        m_zbJsonArray = new JSONArray();
        m_xqJsonArray = new JSONArray();
        m_strRname = preferen.getString("Mrname", "");
        m_strID = getIntent().getStringExtra("id");
        // Both null and empty ids skip the eligibility check, so the help button keeps its default
        // enabled state.
        if (m_strID != null && !(m_strID.equals(""))) {
            checkBirth();
        }
        // The three loads run in parallel with no ordering. Whichever response arrives sets the
        // shared layout manager, and only getHuodong attaches its adapter right away.
        getHuodong();//获取页面信息
        getZongRank();
        getXqRank();
        m_xqGridLayoutManger = new GridLayoutManager(getApplication(), 1);
        // Infinite scroll for the help-detail tab: onScrolled tracks the last visible row, and
        // onScrollStateChanged acts only once scrolling settles.
        m_randList.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // m_iType is tested before the item count is read, so m_xqAdapter is touched only
                // while the detail tab is selected. Example: with 10 rows loaded, the last visible
                // position 9 gives 9 + 1 == 10, which triggers a load.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && m_iType == 1 &&
                        lastVisibleItem + 1 == m_xqAdapter.getItemCount()) {
                    // The next page is requested half a second later on the main thread. getXqRank
                    // itself returns early once m_iPage is -1.
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            getXqRank();
                        }
                    }, 500);
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Updated on every scroll, including on other tabs, because the same layout
                // manager serves all lists.
                lastVisibleItem = m_xqGridLayoutManger.findLastVisibleItemPosition();
            }
        });

    }

    @Override
    public void Data() {

    }

    /**
     * Highlights the chosen tab with the rank_tuoy background and purple text, resets the other
     * two to white text with no background, and attaches that tab's adapter. Values other than 0,
     * 1 or 2 do nothing.
     */
    private void initList(int itype) {
        if (itype == 0) {
            m_iType = 0;
            m_tetZlzb.setBackground(getResources().getDrawable(R.drawable.rank_tuoy));
            // ARGB colours: 0xff5122b2 is the opaque purple used for the selected tab, and
            // 0xffffffff is opaque white for the others.
            m_tetZlzb.setTextColor(0xff5122b2);
            m_tetZlxq.setTextColor(0xffffffff);
            m_tetHdsm.setTextColor(0xffffffff);
            m_tetZlxq.setBackground(null);
            m_tetHdsm.setBackground(null);
            // This is the only place the overall-ranking adapter is attached, since getZongRank
            // only builds it.
            m_randList.setAdapter(m_zbAdapter);
        } else if (itype == 1) {//助力详情
            m_iType = 1;
            m_tetZlxq.setBackground(getResources().getDrawable(R.drawable.rank_tuoy));
            m_tetZlxq.setTextColor(0xff5122b2);
            m_tetZlzb.setTextColor(0xffffffff);
            m_tetHdsm.setTextColor(0xffffffff);
            m_tetZlzb.setBackground(null);
            m_tetHdsm.setBackground(null);
            m_randList.setAdapter(m_xqAdapter);
        } else if (itype == 2) {//活动说明
            m_iType = 2;
            m_tetHdsm.setBackground(getResources().getDrawable(R.drawable.rank_tuoy));
            m_tetHdsm.setTextColor(0xff5122b2);
            m_tetZlzb.setTextColor(0xffffffff);
            m_tetZlxq.setTextColor(0xffffffff);
            m_tetZlzb.setBackground(null);
            m_tetZlxq.setBackground(null);
            m_randList.setAdapter(m_smAdapter);
        }
    }

    /**
     * One handler for every clickable view, dispatched on the view id.
     */
    @OnClick({R.id.vv_rank, R.id.tet_zlzb, R.id.tet_zlxq, R.id.tet_hdsm, R.id.ll_zhuli, R.id.img_back, R.id.img_fengxiang})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.vv_rank:
                // Toggles playback and keeps the play icon in step: hidden while playing, visible
                // while paused.
                if (!vvRank.isPlaying()) {
                    vvRank.start();
                    imgPlay.setVisibility(View.GONE);
                } else {
                    vvRank.pause();
                    imgPlay.setVisibility(View.VISIBLE);
                }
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
            case R.id.ll_zhuli:
                // Helping needs an event id. Without one the click is ignored.
                if (m_strID != null && !(m_strID.equals(""))) {
                    helpBirth();
                }
                break;
            case R.id.img_back:
                // Starts MainActivity and then finishes this screen, so back navigation does not
                // return here.
                mIntent(MainActivity.class);
                finish();
                break;
            case R.id.img_fengxiang:
                shareWeiXin();
                break;
        }
    }
    //助力
    private void helpBirth() {
        // Posts the event id with the stored user id and token. Missing preferences are sent as
        // empty strings.
        String token = preferen.getString("Muser_token", "");
        Map<String, String> params = new HashMap<>();

        String preString = preferen.getString("Muser_id", "");
        params.put("id", m_strID);
        params.put("user_id", preString);
        params.put("user_token", token);
        Log.i("createBirth", "jsonS--- " + params.keySet());
        showDialog(false);
        String url = MyApplication.ALLSTHING + Constants.All_STHING + Jobsion.PT_HELP_BIRTH;
        OkHttpUtils.post().url(url).params(params).build().execute(new StringCallback() {
            @Override
            public void onError(Request request, Exception e) {
                hideDialog();
                Log.i("osjfisgsd", "onError: " + e.getMessage());
            }

            @Override
            public void onResponse(String response) {
                hideDialog();
                Log.i("xfogodnfg", "onResponse: " + response);
                try {// 解析服务器返回的JSON数据
                    JSONObject jsonRegistered = new JSONObject(response);
                    int strStatus = jsonRegistered.getInt("status");
                    String strInfo = jsonRegistered.getString("info");
                    Log.i("utfTtoTextdfg", "status: " + strStatus + "信息+++   " + mUTFTtoText(strInfo));
                    // On status 1 the button is disabled and greyed with rank_tuoy2 so the user
                    // cannot help twice. In every case the server's info text is shown as a toast.
                    if (strStatus == 1) {
                        mToast(strInfo);
                        // Disabling comes before the background change, and both happen only after
                        // the server confirms.
                        llZhili.setEnabled(false);
                        llZhili.setBackground(getResources().getDrawable(R.drawable.rank_tuoy2));
                    } else {
                        mToast(strInfo);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    //判断是否可以助力
    private void checkBirth() {
        String token = preferen.getString("Muser_token", "");
        Map<String, String> params = new HashMap<>();

        String preString = preferen.getString("Muser_id", "");
        params.put("id", m_strID);
        params.put("user_id", preString);
        params.put("user_token", token);
        Log.i("createBirth", "jsonS--- " + params.keySet());
        showDialog(false);
        String url = MyApplication.ALLSTHING + Constants.All_STHING + Jobsion.PT_CHECK_BIRTH;
        OkHttpUtils.post().url(url).params(params).build().execute(new StringCallback() {
            @Override
            public void onError(Request request, Exception e) {
                hideDialog();
                Log.i("osjfisgsd", "onError: " + e.getMessage());
            }

            @Override
            public void onResponse(String response) {
                hideDialog();
                Log.i("xfogodnfg", "onResponse: " + response);
                try {// 解析服务器返回的JSON数据
                    JSONObject jsonRegistered = new JSONObject(response);
                    int strStatus = jsonRegistered.getInt("status");
                    String strInfo = jsonRegistered.getString("info");
                    Log.i("utfTtoTextdfg", "status: " + strStatus + "信息+++   " + mUTFTtoText(strInfo));
                    // Inverse of helpBirth: status 1 means the user may still help and only the
                    // info text is shown. Any other status greys and disables the help button
                    // without a toast.
                    if (strStatus == 1) {
                        mToast(strInfo);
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
    /**
     * Shared callback for every share started from the board. It builds its toast text from the
     * platform's enum name, so a WeChat favourite gets a "collected" message and every other
     * platform gets "shared".
     */
    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onResult(SHARE_MEDIA platform) {
            Log.d("plat", "platform" + platform);
            if (platform.name().equals("WEIXIN_FAVORITE")) {
                Toast.makeText(BirthRank1_Activity.this, platform + " 收藏成功啦", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(BirthRank1_Activity.this, platform + " 分享成功啦", Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            Toast.makeText(BirthRank1_Activity.this, platform + " 分享失败啦", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            Toast.makeText(BirthRank1_Activity.this, platform + " 分享取消了", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }
    };

    /**
     * Creates the deep link and opens the share board at the same moment. Link creation is
     * asynchronous, so a tap on the board before the callback runs finds longchanse unset, unless
     * an earlier call already stored a link.
     */
    private void shareWeiXin() {
        final LinkProperties properties = new LinkProperties();
        properties.setChannel("");
        properties.setFeature("Share");
        properties.addTag("LinkedME");
        properties.addTag("Demo");
        properties.setStage("Live");
        // Control parameters carry the page name "birth" and the event id as "Code", along with
        // the H5 fallback URL.
        properties.setH5Url(H5_URL + url_path);
        properties.addControlParameter("LinkedME", "Demo");
        properties.addControlParameter("View", "birth");
        properties.addControlParameter("Code", m_strID);

        LMUniversalObject linkedmeObject = new LMUniversalObject();
        linkedmeObject.setTitle("有档期**");

        // The listener stores the generated URL in longchanse only when no error is returned. On
        // failure it logs the message, and any earlier link stays in place.
        linkedmeObject.generateShortUrl(this, properties,
                new LMLinkCreateListener() {

                    @Override
                    public void onLinkCreate(String url, LMError error) {
                        Log.i("生成的深度链接是否正确", "Lin99999999 " + url);
                        if (error == null) {
                            properties.getControlParams().toString();
                            longchanse = url;
                            Log.i("生成的深度链接是否正确", "LinkedME onCreated " + url);
                        } else {
                            Log.i("生成的深度链接是否正确", "创建深度链接失败！失败原因：" + error.getMessage());
                        }
                    }
                });

        // Only WeChat is offered on the board. The actual share starts inside the click callback,
        // so it uses whatever link exists at that moment.
        new ShareAction(this).setDisplayList(SHARE_MEDIA.WEIXIN)
                .setShareboardclickCallback(new ShareBoardlistener() {
                    @Override
                    public void onclick(SnsPlatform snsPlatform, SHARE_MEDIA share_media) {
                        // Guards against sharing before the asynchronous short link exists, and
                        // asks the user to retry.
                        if (longchanse == null) {
                            mToast("链接生成中，请稍后再试");
                            return;
                        }
                        UMWeb web = new UMWeb(longchanse);
                        web.setTitle("快来参加明星送祝福活动！！！");//标题
                        // The description uses the name loaded from preferences at init. If the
                        // key was missing the name is empty.
                        web.setDescription("来为" + m_strRname + "助力吧！");//描述
                        new ShareAction(BirthRank1_Activity.this).setPlatform(share_media)
                                .withMedia(web)
                                .setCallback(umShareListener)
                                .share();
                    }
                })
                .open();
    }

    //获取活动详细信息
    private void getHuodong() {
        Map<String, String> params = new HashMap<>();

        // Event info is requested with the user's id and token only. The event id is not sent.
        String preString = preferen.getString("Muser_id", "");
        String token = preferen.getString("Muser_token", "");
        params.put("action_user_id", preString);
        params.put("user_token", token);
        Log.i("createBirth", "jsonS--- " + params.keySet());
        showDialog(false);
        String url = MyApplication.ALLSTHING + Constants.All_STHING + Jobsion.PT_GET_HUODONG;
        OkHttpUtils.post().url(url).params(params).build().execute(new StringCallback() {
            @Override
            public void onError(Request request, Exception e) {
                hideDialog();
                Log.i("osjfisgsd", "onError: " + e.getMessage());
            }

            @Override
            public void onResponse(String response) {
                hideDialog();
                Log.i("xfogodnfg", "onResponse: " + response);
                try {// 解析服务器返回的JSON数据
                    JSONObject jsonRegistered = new JSONObject(response);
                    int strStatus = jsonRegistered.getInt("status");
                    String strInfo = jsonRegistered.getString("info");
                    Log.i("utfTtoTextdfg", "status: " + strStatus + "信息+++   " + mUTFTtoText(strInfo));
                    // Only the first element of "data" is used, and an empty array leaves the
                    // screen untouched.
                    if (strStatus == 1) {
                        JSONArray result = jsonRegistered.getJSONArray("data");
                        if (result.length() < 1) return;
                        m_tetTitle.setText(result.getJSONObject(0).getString("title"));
                        // Server paths are relative, so MyApplication.ALLSTHING is prefixed to
                        // both the video and the image path.
                        String strVideo = MyApplication.ALLSTHING + result.getJSONObject(0).getString("video_actor");
                        String strImgRew = MyApplication.ALLSTHING + result.getJSONObject(0).getString("img_actor");
                        vvRank.setVideoURI(Uri.parse(strVideo));
                        // The video starts as soon as its URI is set, so the play overlay is left
                        // as laid out.
                        if (!vvRank.isPlaying()) vvRank.start();
                        // Picasso falls back to the pt_rankmx image when the reward image fails to
                        // load.
                        Picasso.with(BirthRank1_Activity.this)
                                .load(strImgRew).error(R.mipmap.pt_rankmx)
                                .into(m_imgRew);
                        JSONObject jsonObject;
                        // The five detail fields detail_1 to detail_5 are checked in order. Each
                        // becomes an {"sm": text} row only if it is longer than 10 characters, so
                        // a field of 10 characters or fewer is dropped. A field that is missing
                        // throws, which ends parsing.
                        String strdetail = result.getJSONObject(0).getString("detail_1");
                        if (strdetail.length() > 10) {
                            jsonObject = new JSONObject();
                            jsonObject.put("sm", strdetail);
                            m_smJsonArray.put(jsonObject);
                        }
                        strdetail = result.getJSONObject(0).getString("detail_2");
                        if (strdetail.length() > 10) {
                            jsonObject = new JSONObject();
                            jsonObject.put("sm", strdetail);
                            m_smJsonArray.put(jsonObject);
                        }
                        strdetail = result.getJSONObject(0).getString("detail_3");
                        if (strdetail.length() > 10) {
                            jsonObject = new JSONObject();
                            jsonObject.put("sm", strdetail);
                            m_smJsonArray.put(jsonObject);
                        }
                        strdetail = result.getJSONObject(0).getString("detail_4");
                        if (strdetail.length() > 10) {
                            jsonObject = new JSONObject();
                            jsonObject.put("sm", strdetail);
                            m_smJsonArray.put(jsonObject);
                        }
                        strdetail = result.getJSONObject(0).getString("detail_5");
                        if (strdetail.length() > 10) {
                            jsonObject = new JSONObject();
                            jsonObject.put("sm", strdetail);
                            m_smJsonArray.put(jsonObject);
                        }
                        // The explanation adapter is attached right away, so it is the first list
                        // shown, while m_iType still reads 0.
                        m_randList.setLayoutManager(m_xqGridLayoutManger);
                        m_smAdapter = new RankSm_Adapter(BirthRank1_Activity.this, m_smJsonArray);
                        m_randList.setAdapter(m_smAdapter);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    //获取总排行
    private void getZongRank() {
        Map<String, String> params = new HashMap<>();
        String preString = preferen.getString("Muser_id", "");
        String token = preferen.getString("Muser_token", "");
        params.put("action_user_id", preString);
        params.put("user_token", token);
        Log.i("createBirth", "jsonS--- " + params.keySet());
        showDialog(false);
        String url = MyApplication.ALLSTHING + Constants.All_STHING + Jobsion.PT_BIRTH_RANK;
        OkHttpUtils.post().url(url).params(params).build().execute(new StringCallback() {
            @Override
            public void onError(Request request, Exception e) {
                hideDialog();
                Log.i("osjfisgsd", "onError: " + e.getMessage());
            }

            @Override
            public void onResponse(String response) {
                hideDialog();
                Log.i("xfogodnfg", "onResponse: " + response);
                try {// 解析服务器返回的JSON数据
                    JSONObject jsonRegistered = new JSONObject(response);
                    int strStatus = jsonRegistered.getInt("status");
                    String strInfo = jsonRegistered.getString("info");
                    Log.i("utfTtoTextdfg", "status: " + strStatus + "信息+++   " + mUTFTtoText(strInfo));
                    if (strStatus == 1) {
                        // The response data holds a "top" object and a "rank" array.
                        JSONObject objectData = jsonRegistered.getJSONObject("data");
                        if (objectData != null) {
                            JSONObject jsonTop = objectData.getJSONObject("top");
                            JSONArray jsonRankData = objectData.getJSONArray("rank");
                            int nLength = jsonRankData.length();
                            // nPosTop is the index within "rank" of the entry whose id equals
                            // top's id, or -1 if none matches. Example: top id 7 with rank ids [3,
                            // 7, 9] gives 1.
                            int nPosTop = -1;
                            int nIdTop = jsonTop.getInt("id");
                            for (int ia = 0; ia < nLength; ia++) {
                                if (nIdTop == jsonRankData.getJSONObject(ia).getInt("id")) {
                                    nPosTop = ia;
                                    break;
                                }
                            }

                            // The top entry goes first and the whole rank array follows, so the
                            // top user can appear twice. In the example above the array becomes
                            // [top, 3, 7, 9], while the adapter still receives 1, an index into
                            // "rank" alone.
                            m_zbJsonArray.put(jsonTop);
                            for (int ib = 0; ib < nLength; ib++) {
                                JSONObject jsonObject = jsonRankData.getJSONObject(ib);
                                m_zbJsonArray.put(jsonObject);
                            }
                            m_randList.setLayoutManager(m_xqGridLayoutManger);
                            // The adapter is built but not attached. It appears only when the user
                            // taps the overall-ranking tab.
                            m_zbAdapter = new RankZb_Adapter(BirthRank1_Activity.this, m_zbJsonArray, nPosTop);

                        }

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    //获取助力详情
    private void getXqRank() {
        // A page value of -1 marks the end, so scroll triggers after the last page send no
        // request.
        if (m_iPage == -1) return;
        Map<String, String> params = new HashMap<>();
        String preString = preferen.getString("Muser_id", "");
        String token = preferen.getString("Muser_token", "");
        params.put("action_user_id", preString);
        params.put("user_token", token);
        params.put("id", m_strID);
        // Pages start at 0. Example: page 0 returns 10 rows, so the next call asks for page 1. If
        // page 1 returns 4 rows, m_iPage becomes -1.
        params.put("page", m_iPage + "");
        Log.i("createBirth", "jsonS--- " + params.keySet());
        showDialog(false);
        String url = MyApplication.ALLSTHING + Constants.All_STHING + Jobsion.PT_BIRTH_HELPXQ;
        OkHttpUtils.post().url(url).params(params).build().execute(new StringCallback() {
            @Override
            public void onError(Request request, Exception e) {
                hideDialog();
                Log.i("osjfisgsd", "onError: " + e.getMessage());
            }

            @Override
            public void onResponse(String response) {
                hideDialog();
                Log.i("xfogodnfg", "onResponse: " + response);
                try {// 解析服务器返回的JSON数据
                    JSONObject jsonRegistered = new JSONObject(response);
                    int strStatus = jsonRegistered.getInt("status");
                    String strInfo = jsonRegistered.getString("info");
                    Log.i("utfTtoTextdfg", "status: " + strStatus + "信息+++   " + mUTFTtoText(strInfo));
                    if (strStatus == 1) {
                        JSONArray jsonRankData = jsonRegistered.getJSONArray("data");
                        int nLength = jsonRankData.length();
                        // 满一页（10条）才可能还有下一页
                        if (nLength == 10)
                            m_iPage++;
                        else m_iPage = -1;
                        // Each row is appended to the accumulated list, so the adapter always
                        // receives every row loaded so far.
                        for (int ib = 0; ib < nLength; ib++) {
                            JSONObject jsonObject = jsonRankData.getJSONObject(ib);
                            m_xqJsonArray.put(jsonObject);
                        }
                        // The first successful page creates the adapter without attaching it.
                        // Later pages pass the whole accumulated array to UpdateItems instead of
                        // building a new adapter.
                        if (m_xqAdapter == null) {
                            m_randList.setLayoutManager(m_xqGridLayoutManger);
                            m_xqAdapter = new RankXq_Adapter(BirthRank1_Activity.this, m_xqJsonArray);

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


    @Override
    protected void onResume() {
        super.onResume();
        // Marks the page as started under the same name that onPause ends, so each visible period
        // is counted once.
        JAnalyticsInterface.onPageStart(getApplicationContext(),"生日活动排行");
    }

    @Override
    protected void onPause() {
        super.onPause();
        JAnalyticsInterface.onPageEnd(getApplicationContext(),"生日活动排行");
    }
}
