/*
 * Lets a user create a new schedule entry (started with isEitors 88) or edit an existing one
 * (isEitors 66), then posts the form to the server. init fills the form from intent extras or from
 * defaults, and the city, type, reminder, participant and accounting rows each open a child screen
 * through startActivityForResult, whose reply onActivityResult writes back into the activity's
 * fields. Up to ten pictures per entry live in slots keyed img0 to img9: m_imgPaths mirrors them,
 * PicList_Adapter shows them, each upload or delete goes straight to the server, and the
 * remaining-picture count gates the camera and gallery. When submitting a new entry, or an entry
 * whose id starts with "t", fails on the network, UpdataNewBuiltOff writes it into local database
 * tables instead. State is shared with other screens through MyApplication statics and the
 * "Preferen" preferences.
 */
package com.example.have_scheduler.Home_Activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.location.GpsStatus;
import android.location.Location;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.jiguang.analytics.android.api.JAnalyticsInterface;

import com.example.have_scheduler.Adapter.PicList_Adapter;
import com.example.have_scheduler.Base.BaseActivity;
import com.example.have_scheduler.CustomView.CustomPopupWindow;
import com.example.have_scheduler.Have_LoginRegist.Scheduler_Activity;
import com.example.have_scheduler.Home_Activity.TeamManger.JoinedTeamerChoose.JoinedTeamer_Activity;
import com.example.have_scheduler.MainActivity;
import com.example.have_scheduler.Meituan.AllCitySelect_Activity;
import com.example.have_scheduler.R;
import com.example.have_scheduler.Utils.Constants;
import com.example.have_scheduler.Utils.DateUitls;
import com.example.have_scheduler.Utils.Jobsion;
import com.example.have_scheduler.Utils.LocationHelper;
import com.example.have_scheduler.Utils.LocationUtils;
import com.example.have_scheduler.Utils.MyApplication;
import com.example.have_scheduler.Utils.TimeDialogCostomView.CustomDatePicker;
import com.haibin.calendarview.Calendar;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.squareup.okhttp.Request;
import com.squareup.picasso.Picasso;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 新建和编辑行程
 */
public class NewBuiltTrip_Activity extends BaseActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    @BindView(R.id.img_back)
    ImageView imgBack;

    /**
     * Not bound by ButterKnife; init looks it up with findViewById just before adding its click
     * listener.
     */
    private RelativeLayout chose_city;              //选择城市
    @BindView(R.id.tet_city)
        TextView tetCity;                          //城市

    @BindView(R.id.edit_Title)
        EditText editTitles;                           //标题输入
    @BindView(R.id.tet_BiaoTi)
        TextView teBiao;                      //标题
    @BindView(R.id.edit_Content)
        EditText editContent;                    //备注输入

    @BindView(R.id.relay_asiento)
        RelativeLayout relayAsiento;                //记账事宜

    @BindView(R.id.tet_buy)
        TextView m_tetBuy;                  //购买
    @BindView(R.id.tet_SyPic)
        TextView m_tetSyPic;                //剩余图片数
    @BindView(R.id.recl_PicList)
        RecyclerView m_reclPicList;           //图片列表控件
    /**
     * Replaced by a new adapter each time initPics or getPicInfo lays out the grid, so the tile
     * listener has to be attached to the current instance right after it is created.
     */
    PicList_Adapter m_picList_adapter;              //图片列表

    @BindView(R.id.tet_jzfgx)
        TextView tetJzfgx;                    //记账方管理

    @BindView(R.id.tet_JiZhang)
        TextView tetJiZhang;                    //记账
    @BindView(R.id.tet_ZongEbiao)
        TextView tetZongE;                    //账务总额
    @BindView(R.id.tet_ZongEnum)
        TextView tetZongEnum;                    //账务总额
    @BindView(R.id.tet_DingJinbiao)
        TextView tetDingJin;                    //定金
    @BindView(R.id.tet_DingJinNum)
        TextView tetDingJinNum;                    //实际收取定金
    @BindView(R.id.tet_WeiKuanbiao)
        TextView tetWeiKuan;                    //尾款
    @BindView(R.id.tet_WeiKuanNum)
        TextView tetWeiKuanNum;                    //尾款金额
    @BindView(R.id.img_DinJing)
        ImageView imgGetDinJin;                  //收取定金的打钩
    @BindView(R.id.img_WeiKuan)
        ImageView imgGetWeiKuan;                  //收取尾款的打钩

    @BindView(R.id.tet_beginTime)
        TextView tetBeginTime;                     //开始时间
    @BindView(R.id.tet_endTime)
        TextView tetEndTime;                              //结束时间
    @BindView(R.id.tet_orderTime)
        TextView tetOrderTime;                              //多时任务提醒

    @BindView(R.id.swich_openOrno)
        Switch swichOpenOrno;                //公私开关
    @BindView(R.id.switch_ifAllDay)
        Switch switchIfAllDay;                //是否全天
    @BindView(R.id.rel_warning)
        RelativeLayout relWarning;                     //任务提醒类型
    @BindView(R.id.rel_CanyuTeamer)
        RelativeLayout relCanyuTeamer;                     //参与团队
    @BindView(R.id.tet_JoinTeamer)
        TextView tetJoinTeamer;                     //作为参数团队的数量或者全部
    @BindView(R.id.img_challenged)
        ImageView imgTypeColor;                     //改变颜色打圈
    @BindView(R.id.relat_type)
        RelativeLayout relatType;                   //选择类型的框
    @BindView(R.id.tet_TripTypes)
        TextView tetTripTypes;                          //页面标题

    @BindView(R.id.tet_LoginedOk)
        TextView tetLoginedOk;                          //发布行程或者编辑后发布

    /**
     * True while the all-day switch is on; the time views then hold only "yyyy-MM-dd", and the
     * submit and offline paths parse them with getStringToDatese1 instead of getStringToDate.
     */
    private Boolean timeFlag = false;//全天
    /**
     * Date-only values packed as yyyyMMdd longs, so two all-day picks can be compared as plain
     * numbers in the date picker handlers.
     */
    private long beginTimeis0, endTimeis0;
    private long beginAllDay, endAllDay;
    private CustomPopupWindow mPop;          //点击图片选择的popupwindow
    /**
     * bJ_calendar_id comes from the caller and is empty or null for a new entry; an id starting
     * with "t" marks an entry saved only locally. remindTimeList and replaceRight are rebuilt as
     * comma-joined lists just before they are sent.
     */
    private String bJ_calendar_id,remindTimeList,replaceRight,
            editTitlee, muser_id, muser_token, str_Betime, str_entime, ImgPath, str_openLevel;
    /**
     * isEitors picks the mode (66 edit, 88 new, as init reads it), numFlags is what goes to the
     * server as open_level, and warning is the single reminder code handed to and returned from
     * the reminder screen.
     */
    private int isEitors, numFlags = 1, warning = 0;
    /**
     * Start and end seconds captured when an edit is submitted, so the offline fallback can reuse
     * them to choose the month shown after returning.
     */
    private long StartTimeN, EndTimeN;
    private SharedPreferences preferen;
    private SharedPreferences.Editor edit;
    private ArrayList<String> teamerFinIds, remindTimeLists;
    /**
     * Ten slots indexed by the number after "img" in a picture key; an empty string means the slot
     * is free, and the equals checks on it rely on no slot ever holding null.
     */
    private String[] m_imgPaths;                    //图片list，就是相册里选出来的图片路径
    private ImageView m_imgTemp;
    private String typeNames, typeCodes, typeImgs;
    /**
     * Recreated by initDatePicker or initDatePicker1 on every tap, so its handler always writes to
     * the view that was tapped.
     */
    private CustomDatePicker customDatePicker2;
    //定义全国城市名称和key
    private String curCity, curCityCode, editAmounts = "", editEarnests = "", editFinals = "", settle_deposit = "", settle_balance = "", teamUserIds = "", teamUserRname = "";
    private JSONObject jsonCitys = null;
    /**
     * Parallel lists filled by initTotalCityList: the name at position i belongs to the id at the
     * same position.
     */
    private ArrayList<String> citysNames, citysCode;
    private String replacedB, replacedE;
    /**
     * Start and end as 12-digit yyyyMMddHHmm numbers, so "later" is simply "greater" when the
     * pickers keep the start from passing the end.
     */
    private long bBtime = 0, eEtime = 0;
    private String msg = "";
    /**
     * Set once a city is picked by hand; the reverse-geocode reply checks it and then leaves the
     * city alone.
     */
    private boolean m_isSelCity;
    /**
     * Flipped to 1 by whichever location callback fires first, so only one reverse-geocode request
     * is made per screen.
     */
    private int iLocationFirst = 0;                         //判断是否是第一次开启定位
    private int m_iPos = -1;                              //选中那一张图片，控件里的位置
    /**
     * m_iPicXh is the slot index plus one: tapping the tile keyed "img3" gives 4, and the upload,
     * delete and slot writes all subtract one again.
     */
    private int m_iPicXh;                              //选中那一张图片，图片的编号：比如说选中图片1，这个值为1
    private int m_iLingQ;                               //是否已领取当前会员的图片，默认未领取
    private int m_iAccount = 0;                //对应变量m_iAccount,如果m_iAccount等于1（有账务）那么就需要在界面上显示账务总额定金和尾款
    /**
     * Passed through unchanged between the accounting screen and the server as jiz_user_ids; null
     * is turned into "" before an edit is sent.
     */
    private String m_strJzqx = "";
    String m_strPics = "";
    /**
     * Remaining picture allowance last reported by get_PicCnt; below 1 the camera and gallery
     * buttons show a toast instead of opening.
     */
    private int m_iSyPic = 0;

    /**
     * Twenty type icons indexed by type code minus 501: getTripDetails maps code 505 to index 4,
     * which is aa5, and SetTypeDefault uses index 0 for its default code 501.
     */
    private int dianImgs[] = {R.mipmap.aa1, R.mipmap.aa2, R.mipmap.aa3, R.mipmap.aa4, R.mipmap.aa5,
            R.mipmap.aa6, R.mipmap.aa7, R.mipmap.aa8, R.mipmap.aa9, R.mipmap.aa10, R.mipmap.aa11,
            R.mipmap.aa12, R.mipmap.aa13, R.mipmap.aa14, R.mipmap.aa15, R.mipmap.aa16, R.mipmap.aa17,
            R.mipmap.aa18, R.mipmap.aa19, R.mipmap.aa20};

    /**
     * Shared request code: take_photo and select_photo both deliver their pick under it, so one
     * branch of onActivityResult handles camera and gallery alike.
     */
    private static final int TAKE_PHOTO = 100;//请求码拍照
    private static final int REQUEST_PERMISSION = 4;                //请求权限码

    @Override
    public int getLayout() {
        return R.layout.activity_new_built_trip_;
    }

    /**
     * Sets up the screen in this order: bind views, read the stored user, seed the type and
     * reminder defaults, request the picture count, load either the edited entry or the new-entry
     * defaults, fill the times, then attach listeners. SetTypeDefault runs before getTripDetails
     * so an edited entry's type replaces the default.
     */
    @Override
    public void init() {
        // ButterKnife.bind has to run before any bound field is touched; every view access below
        // depends on it.
        ButterKnife.bind(this);
        preferen = getSharedPreferences("Preferen", Context.MODE_PRIVATE);
        edit = preferen.edit();

        editTitles.setFocusable(true);
        editTitles.setFocusableInTouchMode(true);
        editTitles.requestFocus();
        editTitles.requestFocusFromTouch();

        // All ten slots start as "" so later equals("") checks and getImages can count free slots
        // without null checks.
        m_imgPaths = new String[10];
        for (int i = 0; i < 10; i += 1)
            m_imgPaths[i] = "";

        m_isSelCity = false;

        // Read once here; the two submit methods send these fields, while the picture calls
        // re-read the preferences themselves.
        muser_id = preferen.getString("Muser_id", "");
        muser_token = preferen.getString("Muser_token", "");
        //将上层的改版数据接收过来
        Intent intent = getIntent();
        bJ_calendar_id = intent.getStringExtra("bJ_calendar_id");//详情关联的
        isEitors = intent.getIntExtra("isEitors", 0);
        SetTypeDefault();
        // A fresh list is seeded with code "4", so a new entry starts with one reminder; an edit
        // later replaces the list from the intent.
        remindTimeLists = new ArrayList<>();
        if (remindTimeLists.size() == 0) {
            remindTimeLists.add("4");
            warning = 4;            // the reminder screen ticks the row named by warning
        }

        // Asks early for the remaining picture count so m_iSyPic and the buy label are ready
        // before a tile is tapped; the reply arrives asynchronously.
        get_PicCnt();

        if (isEitors == 66) {                           //编辑行程的数据
            getTripDetails(intent);
            getPicInfo();
            tetTripTypes.setText("行程编辑");
        } else if (isEitors == 88) {                   //新建行程
             // The empty grid from initPics shows at once; getPicInfo then asks the server with
             // calendar id -1 and rebuilds the grid from its reply.
             initPics();
             getPicInfo();
            // Placeholder code kept until the location lookup or a manual city pick replaces it.
            curCityCode = "9999";
            initTotalCityList();
            initLocation();
            str_openLevel = "3";
            numFlags = 3;
            tetTripTypes.setText("新建行程");
            // Looks for the current team (g_strDqId) in the cached team array by entertainers_id
            // and stops at the first match; when its sfgk value equals "0" the switch is set off
            // and the participant row shows all team members. An element that fails to parse is
            // skipped and the loop carries on.
            int DqCnt=MyApplication.myDqArray.length();
            JSONObject jsonObj;
            for( int i=0; i<DqCnt; i+=1 )
            {
                try {
                    jsonObj=MyApplication.myDqArray.getJSONObject(i);
                    String strTmpId=jsonObj.getString("entertainers_id");   //团队ID
                    if( strTmpId.equals(MyApplication.g_strDqId) )
                    {
                        if( jsonObj.get("sfgk").equals("0") )
                        {
                            swichOpenOrno.setChecked(false);
                            str_openLevel = "3";
                            relCanyuTeamer.setVisibility(View.VISIBLE);
                            tetJoinTeamer.setText("  团队所有成员");
                            numFlags = 3;
                        }
                        break;
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }

        String timeBegin, timeEnd;
        StartTimeN = 0;
        EndTimeN = 0;
        timeBegin = intent.getStringExtra("bJstart_time");              //开始时间
        timeEnd = intent.getStringExtra("bJend_time");                  //结束时间

        // Without both start and end extras the times come from the day selected on the main
        // calendar: today uses the current clock, any other day uses midnight with month and day
        // padded to two digits, so month 3 day 7 gives "-03-07 00:00" after the year.
        if (TextUtils.isEmpty(timeBegin) || TextUtils.isEmpty(timeEnd)) {
            Calendar calendarS = MyApplication.mCalendarView.getSelectedCalendar();
            String nowTime;
            if (calendarS.isCurrentDay()) {
                nowTime = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date());
            } else {
                int m = calendarS.getMonth();
                String sm = m < 10 ? 0 + "" + m : String.valueOf(m);
                int d = calendarS.getDay();
                String sd = d < 10 ? 0 + "" + d : String.valueOf(d);
                nowTime = calendarS.getYear() + "-" + sm + "-" + sd + " 00:00";
            }
            tetBeginTime.setText(nowTime);
            tetEndTime.setText(nowTime);
            // The full "yyyy-MM-dd HH:mm" values are kept in MyApplication so turning the all-day
            // switch off can restore the hours it stripped.
            MyApplication.strQtStart_time = nowTime;
            MyApplication.strQtEnd_time = nowTime;
        } else {
            // The extras are epoch seconds; multiplying by 1000 gives the milliseconds that
            // getDateToStringX formats.
            String timeBs = DateUitls.getDateToStringX(Long.parseLong(timeBegin) * 1000);
            tetBeginTime.setText(timeBs);
            String timeEs = DateUitls.getDateToStringX(Long.parseLong(timeEnd) * 1000);
            tetEndTime.setText(timeEs);
            MyApplication.strQtStart_time = timeBs;
            MyApplication.strQtEnd_time = timeEs;
        }


        String mUserIdTrip = preferen.getString("Muser_id", "");
        teamerFinIds = new ArrayList<>();           //定义成员ArrayList : teamerFinIds
        Log.i("remindTimeList88s", "init: "+remindTimeLists);


        // numFlags is 1 here only when an edited entry came in with open level 1; new entries were
        // set to 3 above, so their list starts empty.
        if (numFlags == 1) {
            teamerFinIds.add(mUserIdTrip);
        }

        Log.i("CodeAddNameAssImg", "name-" + typeNames + "--code--" + typeCodes + "--img--" + typeImgs);
        Log.i("citysgdshd", "init: " + curCity);
        if (!TextUtils.isEmpty(curCity)) {
            tetCity.setText(curCity);
        }

        chose_city = (RelativeLayout) findViewById(R.id.chose_city);

        imgBack.setOnClickListener(this);
        relayAsiento.setOnClickListener(this);
        chose_city.setOnClickListener(this);
        relatType.setOnClickListener(this);
        tetLoginedOk.setOnClickListener(this);
        relCanyuTeamer.setOnClickListener(this);
        relWarning.setOnClickListener(this);
        tetBeginTime.setOnClickListener(this);
        tetEndTime.setOnClickListener(this);
        m_tetBuy.setOnClickListener(this);

        // Checked means open level "1" with the participant row hidden; unchecked means "3" with
        // all team members. The setChecked(false) inside the unchecked branch does not fire this
        // listener again, since CompoundButton notifies only when the state actually changes.
        swichOpenOrno.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    str_openLevel = "1";
                    relCanyuTeamer.setVisibility(View.GONE);
                    numFlags = 1;
                } else {
                    swichOpenOrno.setChecked(false);
                    str_openLevel = "3";
                    relCanyuTeamer.setVisibility(View.VISIBLE);
                    tetJoinTeamer.setText("  团队所有成员");
                    numFlags = 3;
                }
            }
        });
        // Turning all-day on trims the last six characters (" HH:mm") from the saved start, so the
        // 16-character "yyyy-MM-dd HH:mm" becomes a 10-character date shown in both views, which
        // drops the end's own value. Turning it off restores both full values saved in
        // MyApplication.
        switchIfAllDay.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                String timeB = MyApplication.strQtStart_time;
                String timeE = MyApplication.strQtEnd_time;
                Log.i("asdasd666", "onCheckedChanged: ." + "-------"+timeB);
                if (b) {
                    timeFlag = true;
                    if(!TextUtils.isEmpty(timeB)){
                        String timeBs = timeB.substring(0, timeB.length() - 6);
                        Log.i("asdasd666", "onCheckedChanged: ." + timeBs + "-------"+timeB);
                        if (!TextUtils.isEmpty(timeBs)) {
                            tetBeginTime.setText(timeBs);
                            tetEndTime.setText(timeBs);
                        }
                    }

                } else {
                    timeFlag = false;
                    Log.i("asdasd666", "onCheckedChanged: ." + "false");
                    tetBeginTime.setText(timeB);
                    tetEndTime.setText(timeE);
                }
            }
        });

        // One popup serves every picture tile; dismissing it undoes the window dimming applied
        // when a tile opens it.
        mPop = new CustomPopupWindow(this);
        mPop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                makeWindowLight();
            }
        });

        mPop.setOnItemClickListener(new CustomPopupWindow.OnItemClickListener() {
            @Override
            public void setOnItemClick(View v) {
                switch (v.getId()) {
                    case R.id.id_btn_take_photo:                //拍照
                        // Without camera permission the request is made; the camera opens from
                        // onRequestPermissionsResult once it is granted.
                        if (ContextCompat.checkSelfPermission(NewBuiltTrip_Activity.this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_DENIED) {
                            ActivityCompat.requestPermissions(NewBuiltTrip_Activity.this, new String[]{
                                    Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE
                            }, REQUEST_PERMISSION);
                        } else {
                            // With permission already held, the allowance is checked before
                            // opening the camera; onRequestPermissionsResult repeats the same
                            // check after a grant.
                            if (m_iSyPic < 1) {
                                mToast("该档期无可用图片！");
                                return;
                            }
                            take_photo();
                        }
                        break;
                    case R.id.id_btn_select:                  //从相册中选择
                        if (m_iSyPic < 1) {
                            mToast("该档期无可用图片！");
                            return;
                        }

                        select_photo();
                        break;
                    case R.id.id_btn_cancelo:                  //取消
                        mPop.dismiss();
                        break;
                    // Deletes the slot that was tapped: m_iPicXh is one-based, so the server
                    // receives the zero-based slot index.
                    case R.id.id_btn_del_photo:                  //删除图片
                        mPop.dismiss();
                        delDatePic(m_iPicXh-1);
                        break;
                }
            }
        });

            // Cleared on entry; the submit and offline paths set it back to true after saving.
            MyApplication.isRef = false;

        }

    /**
     * The result arrives in onActivityResult under TAKE_PHOTO.
     */
    private void take_photo() {
        // Compression is on, so onActivityResult normally finds the usable file through
        // getCompressPath rather than the original path.
        PictureSelector.create(this)
                .openCamera(PictureMimeType.ofImage())               // 全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                .isCamera(true)                                     // 是否显示拍照按钮
                .enableCrop(false)                                   // 是否裁剪
                .compress(true)                                      // 是否压缩
                .withAspectRatio(4, 3)                      // 裁剪比例 如16:9 3:2 3:4 1:1 可自定义
                .freeStyleCropEnabled(true)                        // 裁剪框是否可拖拽 true or false
                .circleDimmedLayer(false)                       // 是否圆形裁剪
                .showCropFrame(true)                               // 是否显示裁剪矩形边框 圆形裁剪时建议设为false
                .showCropGrid(false)                               // 是否显示裁剪矩形网格 圆形裁剪时建议设为false
                .openClickSound(true)                              // 是否开启点击声音 true or false
                .previewEggs(false)                      // 预览图片时 是否增强左右滑动图片体验(图片滑动一半即可看到上一张是否选中)
                .minimumCompressSize(100)              // 小于100kb的图片不压缩
                .synOrAsy(true)                              //同步true或异步false 压缩 默认同步
                .rotateEnabled(true) // 裁剪是否可旋转图片 true or false
                .scaleEnabled(true)// 裁剪是否可放大缩小图片 true or false
                .isDragFrame(false)// 是否可拖动裁剪框(固定)
                .forResult(TAKE_PHOTO);                      //结果回调onActivityResult code

    }

    /**
     * Opens the gallery for a single image and reuses the TAKE_PHOTO request code, so the pick is
     * handled exactly like a camera shot in onActivityResult.
     */
    private void select_photo() {
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())                     // 全部 PictureMimeType.ofAll(),图片.ofImage() 视频 ofVideo() 音频 ofAudio()
                .maxSelectNum(1)                            // 最大图片选择数量 int
                .imageSpanCount(4)                          // 每行显示个数 int
                .previewImage(true)                         // 是否可预览图片 true or false
                .isCamera(false)                              // 是否显示拍照按钮 true or false
                .imageFormat(".png")           // 拍照保存图片格式后缀
                .isZoomAnim(true)                           // 图片列表点击 缩放效果 默认true
                .sizeMultiplier(0.5f)                        // glide 加载图片大小 0~1之间 如设置 .glideOverride()无效
                .enableCrop(false)                                   // 是否裁剪
                .compress(true)                                      // 是否压缩
                .withAspectRatio(4, 3)                      // 裁剪比例 如16:9 3:2 3:4 1:1 可自定义
                .freeStyleCropEnabled(true)                        // 裁剪框是否可拖拽 true or false
                .circleDimmedLayer(false)                       // 是否圆形裁剪
                .showCropFrame(false)                               // 是否显示裁剪矩形边框 圆形裁剪时建议设为false
                .showCropGrid(false)                               // 是否显示裁剪矩形网格 圆形裁剪时建议设为false
                .openClickSound(true)                              // 是否开启点击声音 true or false
                .previewEggs(false)                      // 预览图片时 是否增强左右滑动图片体验(图片滑动一半即可看到上一张是否选中)
                .minimumCompressSize(100)              // 小于100kb的图片不压缩
                .synOrAsy(true)                              //同步true或异步false 压缩 默认同步
                .rotateEnabled(true) // 裁剪是否可旋转图片 true or false
                .scaleEnabled(true)// 裁剪是否可放大缩小图片 true or false
                .isDragFrame(false)// 是否可拖动裁剪框(固定)
                .forResult(TAKE_PHOTO);      //结果回调onActivityResult code

    }


    /**
     * Loads the pictures already attached to this entry and rebuilds the grid from them. The team
     * id wins over the personal id whenever it is non-empty, and a missing calendar id is sent as
     * "-1". Status 1 fills m_imgPaths and the grid from the returned pics object, status 3 shows
     * an empty grid, and any other status leaves the grid as it was.
     */
    private void getPicInfo()
    {
        String mentertainers_id = preferen.getString("Mentertainers_id", "");
        String mteamtainers_id = preferen.getString("Teamtainers_id", "");
        String entertainers_id = TextUtils.isEmpty(mteamtainers_id) ? mentertainers_id : mteamtainers_id;
        String auction_calendar_id = bJ_calendar_id;
        if (auction_calendar_id == null || auction_calendar_id.equals("") ) {    //如果bJ_calendar_id为空，表示是新建行程
            auction_calendar_id = "-1";
        }
        String user_id = preferen.getString("Muser_id", "");
        String user_token = preferen.getString("Muser_token", "");
        // The loading dialog is closed again in both onError and onResponse.
        showDialog(false);
        OkHttpUtils.post().url(MyApplication.ALLSTHING+Constants.All_STHING+ Jobsion.GET_XINGC_PIC)
                .addParams("entertainers_id", entertainers_id)
                .addParams("user_id", user_id)
                .addParams("auction_calendar_id", auction_calendar_id)
                .addParams("user_token", user_token)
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
                    final JSONObject jsonObject = new JSONObject(response);
                    int status = jsonObject.getInt("status");
                    String msg = mUTFTtoText(jsonObject.getString("info"));
                    Log.i("d5gd5gd5g65td", "onResponse: "+status+"-------"+msg);
                    if( status==1 )
                    {
                         JSONObject jdata=jsonObject.getJSONObject("data");
                        // Marks all ten slots as empty (0) before any picture is read; slots found
                        // in the reply are flipped to 1 below.
                        JSONObject jImg=new JSONObject();
                        for(int i=0; i<10; i+=1 ) {
                            try {
                                jImg.put("img"+i,  0);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                        m_strPics=jdata.getString("pics");
                        // A pics value that is empty, the text "null", or shorter than five
                        // characters counts as no pictures, giving a grid with just the add tile.
                        if( m_strPics.equals("") || m_strPics.equals("null") || m_strPics.length()<5 )
                        {
                            JSONArray jArray=new JSONArray();
                            m_reclPicList.setLayoutManager(new GridLayoutManager(NewBuiltTrip_Activity.this, 5));
                            m_picList_adapter = new PicList_Adapter(NewBuiltTrip_Activity.this, jArray, jImg);
                            m_reclPicList.setAdapter(m_picList_adapter);
                            m_picList_adapter.AddPic();

                            // Each tile tap records the adapter position for a later delete, works
                            // out the slot from the item's key, shows the delete row only when
                            // that slot holds a path, and opens the popup at the bottom of the
                            // screen.
                            m_picList_adapter.setOnItemClickListener(new PicList_Adapter.onItemClick() {
                                @Override
                                public void onItemClick(View v, int pos) {
                                    try {
                                        m_iPos=pos;
                                        JSONObject jsonObj=m_picList_adapter.GetItemInfo(pos);
                                        String strKey=jsonObj.getString("key");
                                        int iLeg=strKey.length();
                                        // The slot is the text after the three-letter "img"
                                        // prefix: "img7" gives 7, and m_iPicXh becomes 8 below.
                                        int iXh=Integer.parseInt(strKey.substring(3,iLeg));
                                        if( m_imgPaths[iXh].equals("") )
                                            mPop.llDelPic.setVisibility(View.GONE);
                                        else
                                            mPop.llDelPic.setVisibility(View.VISIBLE);
                                        m_iPicXh=iXh+1;
                                        mPop.showAtLocation((View) findViewById(R.id.recl_PicList), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0); //设置layout在PopupWindow中显示的位置
                                        makeWindowDark();
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }
                            });

                        }

                        else{
                            try {
                                // pics is a JSON object mapping keys like "img2" to paths; each
                                // entry becomes a grid item, fills m_imgPaths at that index and
                                // sets its flag in jImg to 1.
                                JSONObject jObj=new JSONObject(m_strPics);
                                Iterator<String> keys = jObj.keys();
                                JSONArray jArray=new JSONArray();
                                while(keys.hasNext()) {
                                    String key = keys.next().toString();
                                    String value = jObj.getString(key);
                                    JSONObject jMsg=new JSONObject();
                                    jMsg.put("key",key);
                                    jMsg.put("pic",value);
                                    jArray.put(jMsg);
                                    int iLeg=key.length();
                                    int iXh=Integer.parseInt(key.substring(3,iLeg));
                                    m_imgPaths[iXh]=value;
                                    jImg.put(key,1);
                                }
                                m_reclPicList.setLayoutManager(new GridLayoutManager(NewBuiltTrip_Activity.this, 5));
                                m_picList_adapter = new PicList_Adapter(NewBuiltTrip_Activity.this, jArray, jImg);
                                m_reclPicList.setAdapter(m_picList_adapter);
                                // The add tile is appended only while fewer than ten pictures
                                // exist; with all ten slots filled the grid has no add tile.
                                if( jObj.length()<10 )
                                    m_picList_adapter.AddPic();

                                m_picList_adapter.setOnItemClickListener(new PicList_Adapter.onItemClick() {
                                    @Override
                                    public void onItemClick(View v, int pos) {
                                        try {
                                            m_iPos=pos;
                                            JSONObject jsonObj=m_picList_adapter.GetItemInfo(pos);
                                            String strKey=jsonObj.getString("key");
                                            int iLeg=strKey.length();
                                            int iXh=Integer.parseInt(strKey.substring(3,iLeg));
                                            m_iPicXh=iXh+1;
                                            if( m_imgPaths[iXh].equals("") )
                                                mPop.llDelPic.setVisibility(View.GONE);
                                            else
                                                mPop.llDelPic.setVisibility(View.VISIBLE);
                                            mPop.showAtLocation((View) findViewById(R.id.recl_PicList), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0); //设置layout在PopupWindow中显示的位置
                                            makeWindowDark();
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                });
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    else if( status==3 )
                    {
                        // Status 3 gets the same empty grid, but its tap handler also refuses to
                        // open the popup when no pictures remain.
                        JSONObject jImg=new JSONObject();
                        for(int i=0; i<10; i+=1 ) {
                            try {
                                jImg.put("img"+i,  0);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                        JSONArray jArray=new JSONArray();
                        m_reclPicList.setLayoutManager(new GridLayoutManager(NewBuiltTrip_Activity.this, 5));
                        m_picList_adapter = new PicList_Adapter(NewBuiltTrip_Activity.this, jArray, jImg);
                        m_reclPicList.setAdapter(m_picList_adapter);
                        m_picList_adapter.AddPic();

                        m_picList_adapter.setOnItemClickListener(new PicList_Adapter.onItemClick() {
                            @Override
                            public void onItemClick(View v, int pos) {
                                try {
                                    m_iPos=pos;
                                    JSONObject jsonObj=m_picList_adapter.GetItemInfo(pos);
                                    String strKey=jsonObj.getString("key");
                                    int iLeg=strKey.length();
                                    int iXh=Integer.parseInt(strKey.substring(3,iLeg));
                                    if( m_imgPaths[iXh].equals("") )
                                        mPop.llDelPic.setVisibility(View.GONE);
                                    else
                                        mPop.llDelPic.setVisibility(View.VISIBLE);
                                    m_iPicXh=iXh+1;
                                    // Unlike the other tap handlers this one checks the allowance
                                    // before showing the popup, so with m_iSyPic below 1 neither
                                    // adding nor deleting is reachable from here.
                                    if( m_iSyPic<1 )
                                    {
                                        mToast("该档期无可以图片！");
                                        return;
                                    }
                                    mPop.showAtLocation((View) findViewById(R.id.recl_PicList), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0); //设置layout在PopupWindow中显示的位置
                                    makeWindowDark();
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        });



                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }


    /**
     * Asks the server to grant this user's free pictures. The team id is used only when it is
     * non-empty and not "ALL"; with no id at all the count label is set to zero and no request is
     * sent. Status 1 and 2 both mark the pictures as claimed and refresh the count, so the buy
     * button switches from claiming to buying.
     */
    private void get_PicLingQ()
    {
        String mentertainers_id = preferen.getString("Mentertainers_id", "");
        String mteamtainers_id = preferen.getString("Teamtainers_id", "");
        String entertainers_id = (!TextUtils.isEmpty(mteamtainers_id) && !mteamtainers_id.equals("ALL")) ? mteamtainers_id : mentertainers_id;
        if( entertainers_id.equals("") )
        {
            m_tetSyPic.setText("剩余:0张");
            return;
        }
        OkHttpUtils.post().url(MyApplication.ALLSTHING+Constants.All_STHING+ Jobsion.GET_TUPIAN_LINGQ)
                .addParams("entertainers_id", entertainers_id)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Request request, Exception e) {
                Log.i("d6gt65ds", "onError: " + e.getMessage());
            }

            @Override
            public void onResponse(String response) {
                Log.i("ThirdLoginedResponse", "onResponse: " + response);
                try {
                    final JSONObject jsonObject = new JSONObject(response);
                    int status = jsonObject.getInt("status");
                    String info = jsonObject.getString("info");
                    try {
                        URLDecoder.decode(info, "UTF-8");
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                    if( status==1 )             //领取成功
                    {
                        m_iLingQ = 1;
                        mToast("领取成功！");
                        get_PicCnt();
                    }
                    else if( status==2 )             //已经领取过
                    {
                        m_iLingQ = 1;
                        mToast("您已领取！");
                        get_PicCnt();
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }


    /**
     * Fetches the remaining picture count and whether the free pictures were claimed, choosing the
     * entertainer id the same way as get_PicLingQ. Status 1 updates m_iSyPic, the remaining label
     * and the buy button text; status 3 shows zero but leaves m_iSyPic at its previous value, and
     * errors are only logged.
     */
    private void get_PicCnt()
    {
        String mentertainers_id = preferen.getString("Mentertainers_id", "");
        String mteamtainers_id = preferen.getString("Teamtainers_id", "");
        String entertainers_id = (!TextUtils.isEmpty(mteamtainers_id) && !mteamtainers_id.equals("ALL")) ? mteamtainers_id : mentertainers_id;
        if( entertainers_id.equals("") )
        {
            m_tetSyPic.setText("剩余:0张");
            return;
        }
        OkHttpUtils.post().url(MyApplication.ALLSTHING+Constants.All_STHING+ Jobsion.GET_TUPIAN_CNT)
                .addParams("entertainers_id", entertainers_id)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Request request, Exception e) {
                Log.i("d6gt65ds", "onError: " + e.getMessage());
            }

            @Override
            public void onResponse(String response) {
                Log.i("ThirdLoginedResponse", "onResponse: " + response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    int status = jsonObject.getInt("status");
                    String info = jsonObject.getString("info");
                    try {
                        URLDecoder.decode(info, "UTF-8");
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                    if( status==1 )
                    {
                        JSONObject jData = jsonObject.getJSONObject("data");
                        if( jData!=null )
                        {
                            int iCnt=jData.getInt("pic_num");
                            m_iLingQ=jData.getInt("is_lingq");
                            // is_lingq 0 makes the button offer the free claim, and onClick then
                            // calls get_PicLingQ instead of opening the purchase screen.
                            if( m_iLingQ==0 )
                                m_tetBuy.setText("免费领取");
                            else
                                m_tetBuy.setText("购买");
                            m_iSyPic=iCnt;
                            m_tetSyPic.setVisibility(View.VISIBLE);
                            m_tetSyPic.setText("剩余:"+iCnt+"张");
                        }
                        else
                            m_tetSyPic.setVisibility(View.GONE);
                    }
                    else if( status==3 )             //没有找到档期，剩余图片为0
                    {
                        m_tetSyPic.setText("剩余:0张");
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Fetches the team's other members and switches the form to team visibility (open level 3),
     * replacing remindTimeLists with their user_id values in response order. Status 4 clears the
     * stored user id and sends the user to the login screen.
     */
    private void getTeamUsers() {
        String strMen = preferen.getString("Mentertainers_id", "");
        String strTen = preferen.getString("Teamtainers_id", "");
        String entertainers_id;
        if(!TextUtils.isEmpty(strTen)&&!strTen.equals("ALL")){
            entertainers_id = strTen;
        }else {
            entertainers_id = strMen;
        }
        String muser_id = preferen.getString("Muser_id", "");
        String muser_token = preferen.getString("Muser_token", "");
        Map<String, String> hashMaps = new HashMap<>();
        hashMaps.put("entertainers_id", entertainers_id);
        hashMaps.put("action_user_id", muser_id);
        hashMaps.put("user_token", muser_token);
        Log.i("hashmapToken453", "getTeamUsers: " + hashMaps.keySet());
        showDialog(false);
        OkHttpUtils.post().url(MyApplication.ALLSTHING+Constants.All_STHING + Jobsion.GET_TEAMS_OTHERS).params(hashMaps).build().execute(new StringCallback() {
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
                    JSONObject jsonObject1 = new JSONObject(response);
                    int status = jsonObject1.getInt("status");

                    String msg = mUTFTtoText(jsonObject1.getString("info"));

                    Log.i("getTeamUsersMsg145", "status: " + status + "----" + msg);

                    if (status == 1) {
                        swichOpenOrno.setChecked(false);
                        str_openLevel = "3";
                        relCanyuTeamer.setVisibility(View.VISIBLE);
                        tetJoinTeamer.setText("  团队所有成员");
                        remindTimeLists.clear();
                        numFlags = 3;
                        JSONArray jsonArray_1 = jsonObject1.getJSONArray("data");
                        // All entries but the last are added in the loop and the last right after
                        // it, so each member is added once; an empty data array makes the index
                        // -1, and the resulting JSONException is caught after the list was already
                        // cleared.
                        int length_1 = jsonArray_1.length() - 1;
                        for (int i = 0; i < length_1; i++) {
                            remindTimeLists.add(jsonArray_1.getJSONObject(i).getString("user_id"));
                        }
                        remindTimeLists.add(jsonArray_1.getJSONObject(length_1).getString("user_id"));
                    } else if(status==4){
                        Toast.makeText(NewBuiltTrip_Activity.this, "您的帐号已在其他设备上登录，请重新登录后再操作", Toast.LENGTH_SHORT).show();
                        edit.putString("Muser_id","");
                        edit.commit();
                        Intent intent = new Intent(NewBuiltTrip_Activity.this, Scheduler_Activity.class);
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
     * Shows an empty ten-slot grid with only the add tile, so a new entry has something to tap
     * before getPicInfo answers; its tap handler matches the one getPicInfo installs.
     */
    private void initPics() {
        JSONObject jImg = new JSONObject();
        for (int i = 0; i < 10; i++) {
            try {
                jImg.put("img" + i, 0);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        JSONArray jArray = new JSONArray();
        m_reclPicList.setLayoutManager(new GridLayoutManager(this, 5));
        m_picList_adapter = new PicList_Adapter(this, jArray, jImg);
        m_reclPicList.setAdapter(m_picList_adapter);
        m_picList_adapter.AddPic();

        m_picList_adapter.setOnItemClickListener(new PicList_Adapter.onItemClick() {
            @Override
            public void onItemClick(View v, int pos) {
                try {
                    m_iPos = pos;
                    JSONObject jsonObj = m_picList_adapter.GetItemInfo(pos);
                    String strKey = jsonObj.getString("key");
                    int iLeg = strKey.length();
                    int iXh = Integer.parseInt(strKey.substring(3, iLeg));
                    if (m_imgPaths[iXh].equals(""))
                        mPop.llDelPic.setVisibility(View.GONE);
                    else
                        mPop.llDelPic.setVisibility(View.VISIBLE);
                    m_iPicXh = iXh + 1;
                    mPop.showAtLocation((View) findViewById(R.id.recl_PicList), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0); //设置layout在PopupWindow中显示的位置
                    makeWindowDark();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Uploads one picture as multipart field BackImg for slot picXh (zero-based) of this entry,
     * using the team id when it is non-empty. The caller has already written the path into
     * m_imgPaths and ImgPath. On status 1 the tile keyed "img" plus the slot is updated and the
     * count refreshed; other statuses and errors only show a toast.
     */
    private void upDatePic(String strPath, int picXh){
        String mentertainers_id = preferen.getString("Mentertainers_id", "");
        String mteamtainers_id = preferen.getString("Teamtainers_id", "");
        String entertainers_id = "";
        if(!TextUtils.isEmpty(mteamtainers_id)){
            entertainers_id = mteamtainers_id;
        } else {
            entertainers_id = mentertainers_id;
        }
        showDialog(false);
        PostFormBuilder postFormBuilder = OkHttpUtils.post();
        // With an empty path no file part is added and only the form fields are posted.
        if(!TextUtils.isEmpty(strPath)){
            postFormBuilder.addFile("BackImg", "TeamImg", new File(strPath));
        }
        String auction_calendar_id = bJ_calendar_id;
        if (auction_calendar_id == null || auction_calendar_id.equals("") ) {    //如果bJ_calendar_id为空，表示是新建行程
            auction_calendar_id = "-1";
        }
        String muser_id = preferen.getString("Muser_id", "");
        String muser_token = preferen.getString("Muser_token", "");

        Map<String, String> hashMaps = new HashMap<>();
        hashMaps.put("entertainers_id", entertainers_id);
        hashMaps.put("user_id", muser_id);
        hashMaps.put("xh", picXh+"");           //图片编号
        hashMaps.put("auction_calendar_id", auction_calendar_id);
        hashMaps.put("user_token", muser_token);
        Log.i("udhfkjsnkfg", "upDateBackgrouPic: entertainers_id=" + entertainers_id + " xh=" + picXh + " auction_calendar_id=" + auction_calendar_id);
        postFormBuilder.url(MyApplication.ALLSTHING+Constants.All_STHING + Jobsion.SET_XINGC_PIC).params(hashMaps).build().execute(new StringCallback() {
            @Override
            public void onError(Request request, Exception e) {
                hideDialog();
                mToast(getResources().getString(R.string.net_hint));
                Log.i("shihsjnsffdfg", "onError: " + e.getMessage());
            }

            @Override
            public void onResponse(String response) {
                hideDialog();
                Log.i("sdfjsojgd656", "onResponse: " + response);
                try {
                    JSONObject jsonObject1 = new JSONObject(response);
                    int status = jsonObject1.getInt("status");
                    String info = jsonObject1.getString("info");
                    String msg = mUTFTtoText(info);
                    Log.i("osfsg7r4g65s", "status " + status + "----utfTtoText---" + msg);
                    if (status == 1) {
                        // A number above 10 loads the picture into m_imgTemp instead of updating
                        // the grid.
                        if( m_iPicXh>10 )
                        {
                            Picasso.with(NewBuiltTrip_Activity.this).load(new File(ImgPath)).into(m_imgTemp);
                        }
                        else
                        {
                            String strKey = "img" + (m_iPicXh - 1);
                            m_picList_adapter.updatePic(strKey, ImgPath);
                            // getImages counts m_imgPaths, which already includes this upload:
                            // with slots 0 to 8 filled and slot 9 just sent, the count is 10 and
                            // no add tile is appended.
                            int iCnt = getImages();
                            if (iCnt < 10) {
                                m_picList_adapter.AddPic();
                            }
                        }
                        get_PicCnt();
                        mToast(msg);
                    }
                    else{
                        mToast(msg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Removes slot picXh of this entry on the server with the same id rules as upDatePic. On
     * status 1 the grid item at the tapped adapter position m_iPos is removed and the slot in
     * m_imgPaths cleared, then the count is refreshed; m_iPos and m_iPicXh must still describe the
     * tapped tile when the reply arrives.
     */
    private void delDatePic(int picXh){
        String mentertainers_id = preferen.getString("Mentertainers_id", "");
        String mteamtainers_id = preferen.getString("Teamtainers_id", "");
        String entertainers_id = "";
        if(!TextUtils.isEmpty(mteamtainers_id)){
            entertainers_id = mteamtainers_id;
        } else {
            entertainers_id = mentertainers_id;
        }
        String auction_calendar_id = bJ_calendar_id;
        if (auction_calendar_id == null || auction_calendar_id.equals("") ) {    //如果bJ_calendar_id为空，表示是新建行程
            auction_calendar_id = "-1";
        }
        showDialog(false);
        PostFormBuilder postFormBuilder = OkHttpUtils.post();
        String muser_id = preferen.getString("Muser_id", "");
        String muser_token = preferen.getString("Muser_token", "");

        Map<String, String> hashMaps = new HashMap<>();
        hashMaps.put("entertainers_id", entertainers_id);
        hashMaps.put("user_id", muser_id);
        hashMaps.put("xh", picXh+"");           //图片编号
        hashMaps.put("auction_calendar_id", auction_calendar_id);
        hashMaps.put("user_token", muser_token);
        Log.i("udhfkjsnkfg", "upDateBackgrouPic: entertainers_id=" + entertainers_id + " xh=" + picXh + " auction_calendar_id=" + auction_calendar_id);
        postFormBuilder.url(MyApplication.ALLSTHING+Constants.All_STHING + Jobsion.DEL_XINGC_PIC).params(hashMaps).build().execute(new StringCallback() {
            @Override
            public void onError(Request request, Exception e) {
                hideDialog();
                mToast(getResources().getString(R.string.net_hint));
                Log.i("shihsjnsffdfg", "onError: " + e.getMessage());
            }

            @Override
            public void onResponse(String response) {
                hideDialog();
                Log.i("sdfjsojgd656", "onResponse: " + response);
                try {
                    JSONObject jsonObject1 = new JSONObject(response);
                    int status = jsonObject1.getInt("status");
                    String info = jsonObject1.getString("info");
                    String msg = mUTFTtoText(info);
                    Log.i("osfsg7r4g65s", "status " + status + "----utfTtoText---" + msg);
                    if (status == 1) {
                        if( m_iPicXh>10 )
                        {
                            m_imgTemp.setImageResource(R.mipmap.pt_addzp);
                            m_imgPaths[m_iPicXh-1]="";
                        }
                        else
                        {
                            String strKey = "img" + (m_iPicXh - 1);
                            m_picList_adapter.DelPic(m_iPos);
                            m_imgPaths[m_iPicXh-1]="";
                        }
                        get_PicCnt();
                        mToast(msg);
                    }
                    else{
                        mToast(msg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Counts the non-empty slots; it relies on every slot being a non-null string.
     */
    private int getImages() {
        int iCnt = 0;
        for (int i = 0; i < 10; i += 1) {
            if (!m_imgPaths[i].equals("")) iCnt += 1;
        }
        return iCnt;
    }

    /**
     * Starts location updates; the first result from either the live or the last-known callback
     * triggers one city lookup, and later updates are ignored.
     */
    private void initLocation(){
        LocationUtils.getInstance(this).initLocation(new LocationHelper() {
            @Override
            public void UpdateLocation(Location location) {
                if( iLocationFirst==0 )
                {
                    iLocationFirst=1;
                    getLocationCity(location);
                }
            }

            @Override
            public void UpdateStatus(String s, int i, Bundle bundle) {}

            @Override
            public void UpdateLastLocation(Location location) {
                Log.e("MoLin","UpdateLastLocation_location.getLatitude():"+location.getLatitude());
                if( iLocationFirst==0 )
                {
                    iLocationFirst=1;
                    getLocationCity(location);
                }
            }

            @Override
            public void UpdateGPSStatus(GpsStatus gpsStatus) {}
        });
    }

    /**
     * Turns a location into a city through a reverse-geocoding request, longitude first, then
     * latitude. The reply's province is looked up in MainActivity.cityNameJsonObj to get an id,
     * whose name in MainActivity.cityJsonObj is shown. A province missing from that table falls
     * back to the city last saved in preferences by a manual pick.
     */
    private void getLocationCity(Location location)
    {
        if( location==null ) return;           //没有定位结果
        String strUrl = "https://restapi.amap.com/v3/geocode/regeo?" + "location=" + location.getLongitude()
                + "," + location.getLatitude() + "&key=YOUR_AMAP_KEY";

        OkHttpUtils.get().url(strUrl).build().execute(new StringCallback() {
            @Override
            public void onError(Request request, Exception e) {
                Log.i("getLocationCity", "onError: " + request);
            }

            @Override
            public void onResponse(String response) {

                Log.i("shareUserMsgresponse", "onResponse: " + response);
                try {
                    // Checked when the reply arrives, not when the request is sent, so a city
                    // picked while the lookup was running is kept.
                    if( m_isSelCity ) return;           //已经手动选择了城市，那么不能再动态改变城市了
                    JSONObject jsonRoot = new JSONObject(response);
                    int status = jsonRoot.getInt("status");
                    if (status == 1) {
                        JSONObject jRegeoCode = jsonRoot.getJSONObject("regeocode");
                        JSONObject jAddress = jRegeoCode.getJSONObject("addressComponent");
                        msg = jAddress.getString("province");
                        if (MainActivity.cityNameJsonObj.has(msg)) {
                            JSONObject json_area = MainActivity.cityNameJsonObj.getJSONObject(msg);
                            curCityCode = json_area.getString("id");
                            if (curCityCode != null) {
                                JSONObject jsonCurCity = MainActivity.cityJsonObj.getJSONObject(curCityCode);
                                String curCityName = jsonCurCity.getString("name");
                                tetCity.setText(curCityName);
                            } else {
                                //定位所在省份取不到区域时，取本地记录的上一次所在的城市ID和名称
                                String CurCodeis = preferen.getString("CityCode", "");
                                String CurNameis = preferen.getString("CityName", "");
                                if (CurCodeis != null && CurNameis != null) {
                                    curCityCode = CurCodeis;
                                    tetCity.setText(CurNameis);
                                }
                            }
                        } else {
                            // getString returns "" for a missing key, so when no city was ever
                            // saved this sets curCityCode and the label to empty strings.
                            String CurCode = preferen.getString("CityCode", "");
                            String CurName = preferen.getString("CityName", "");
                            if (CurCode != null && CurName != null) {
                                curCityCode = CurCode;
                                tetCity.setText(CurName);
                            }
                        }
                    }
                    Log.i("onResponsemUTFTtoText", "onResponse: ");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Fills the form from the caller's extras for an edited entry: title, type, city, reminders,
     * participants, content, open level, accounting and the reminder list. The bJtype_code extra
     * has to parse as an integer from 501 up, since it indexes dianImgs; accounting values are
     * read only when bJ_account is 1.
     */
    private void getTripDetails(Intent intent) {
        String editTitles5 = intent.getStringExtra("bJtitle");         //标题
        typeCodes = intent.getStringExtra("bJtype_code");                //传进来的code
        curCityCode = intent.getStringExtra("bJcity");            //city
        remindTimeList = intent.getStringExtra("bJtype");        //提醒类型id集合
        teamUserIds = intent.getStringExtra("bJuser_ids");         //参与团队控制传过来的团队成员ID
        String editContent5 = intent.getStringExtra("bJcontent");        //详情内容
        str_openLevel = intent.getStringExtra("bJ_open_level");    //公开级别
        m_strJzqx=intent.getStringExtra("jiz_user_ids");
        try{
            // An open level that is missing or not a number falls back to "3", the all-members
            // setting.
            numFlags = Integer.parseInt(str_openLevel);
        }catch (Exception e){
            str_openLevel = "3";
            numFlags = 3;
        }

        teamUserRname = intent.getStringExtra("bJuser_names");     //参与团队控制传过来的团队成员名字

        editTitles.setText(editTitles5);                     //存编辑行程标题
        teBiao.setText(intent.getStringExtra("bJtype_id"));      //存编辑行程类型标签
        int aniLay = Integer.parseInt(intent.getStringExtra("bJtype_code"));
        // Code 503 gives index 2 and icon aa3; a code below 501 or above 520 lies outside the 20
        // icons.
        Picasso.with(this).load(dianImgs[(aniLay - 501)]).into(imgTypeColor);
        final int iAccount=intent.getIntExtra("bJ_account",0);              //account==1有账务
        m_iAccount=iAccount;
        if( iAccount==1 )
        {
            editAmounts = intent.getStringExtra("bJ_ze");
            editEarnests = intent.getStringExtra("bJ_dj");
            editFinals = intent.getStringExtra("bJ_wk");
            settle_deposit = intent.getStringExtra("bJ_yfdj");
            settle_balance = intent.getStringExtra("bJ_yfwk");
        }
        // bJcity carries a city name: it is shown as is, then mapped through cityNameJsonObj to
        // its id for submitting. A name missing from that table throws, which is caught and leaves
        // curCityCode holding the name.
        tetCity.setText(curCityCode);

        try {
           JSONObject jsonObj= MainActivity.cityNameJsonObj.getJSONObject(curCityCode);
           if( jsonObj!=null )
           {
                curCityCode=jsonObj.getString("id");             //在cityNameJsonObj中映射着城市中文名所对应的ID
           }
           else
               curCityCode="9999";
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The stored reminder string is the comma-joined list: the text "null" means none,
        // anything longer than one character (such as "2,5") means several, and a single digit 0
        // to 7 picks its label.
        if (remindTimeList != null) {
            if( remindTimeList.equals("null") )
                tetOrderTime.setText("暂无提醒");
            else{
                if( remindTimeList.length()>1 )
                    tetOrderTime.setText("多次提醒");
                else  if( remindTimeList.length()==1 )
                {
                    if( remindTimeList.equals("0") )
                        tetOrderTime.setText("暂无提醒");
            else if (remindTimeList.equals("1"))
                tetOrderTime.setText("提前 1分种");
            else if (remindTimeList.equals("2"))
                tetOrderTime.setText("提前 5分种");
            else if (remindTimeList.equals("3"))
                tetOrderTime.setText("提前 10分种");
            else if (remindTimeList.equals("4"))
                tetOrderTime.setText("提前 半小时");
            else if (remindTimeList.equals("5"))
                tetOrderTime.setText("提前 一小时");
            else if (remindTimeList.equals("6"))
                tetOrderTime.setText("提前 三小时");
            else if (remindTimeList.equals("7"))
                tetOrderTime.setText("提前 一天");
          }
            }
        }
        if( !TextUtils.isEmpty(editContent5))
             editContent.setText(editContent5);

        // Level 1 checks the switch and hides participants. Level 2 shows "only self" when the
        // participant ids equal the current user, otherwise the names with numFlags raised to 4;
        // levels 3 and 4 show all members or the names.
        if (str_openLevel.equals("1")) {
            swichOpenOrno.setChecked(true);
            relCanyuTeamer.setVisibility(View.GONE);
        } else
        {
            String mUserIdTrip = preferen.getString("Muser_id", "");
            swichOpenOrno.setChecked(false);
            relCanyuTeamer.setVisibility(View.VISIBLE);
            if (str_openLevel.equals("2")) {
                if (mUserIdTrip.equals(teamUserIds)) {
                    tetJoinTeamer.setText("  仅自己");
                } else {
                    tetJoinTeamer.setText(teamUserRname);
                    numFlags = 4;
                }
            } else if (str_openLevel.equals("3")) {
                tetJoinTeamer.setText("  团队所有成员");
            }else if(str_openLevel.equals("4")) {
                tetJoinTeamer.setText(teamUserRname);
            }
        }
        // bJ_account 1 shows the totals and the paid marks; any value other than 1 and 3 hides the
        // accounting row and its manager label, while 3 leaves them as laid out.
        if (iAccount == 1) {
            tetJiZhang.setVisibility(View.GONE);
            tetZongE.setVisibility(View.VISIBLE);
            tetZongEnum.setVisibility(View.VISIBLE);
            tetZongEnum.setText(editAmounts);
            tetDingJin.setVisibility(View.VISIBLE);
            tetDingJinNum.setVisibility(View.VISIBLE);
            tetDingJinNum.setText(editEarnests);
            tetWeiKuan.setVisibility(View.VISIBLE);
            tetWeiKuanNum.setVisibility(View.VISIBLE);
            tetWeiKuanNum.setText(editFinals);
            if (TextUtils.equals(settle_deposit, "1")) {
                imgGetDinJin.setVisibility(View.VISIBLE);
            } else if (TextUtils.equals(settle_deposit, "0")) {
                imgGetDinJin.setVisibility(View.GONE);
            }
            if (TextUtils.equals(settle_balance, "1")) {
                imgGetWeiKuan.setVisibility(View.VISIBLE);
            } else if (TextUtils.equals(settle_balance, "0")) {
                imgGetWeiKuan.setVisibility(View.GONE);
            }
        }else if( iAccount!=3 )
        {
            relayAsiento.setVisibility(View.GONE);
            tetJzfgx.setVisibility(View.GONE);
        }
        // Replaces the seeded reminder list and code with the caller's; the reminder screen and
        // both submit paths read them later.
        remindTimeLists = intent.getStringArrayListExtra("RemindTimeLists");
        warning = intent.getIntExtra("warning", 0);
    }

    @Override
    public void Data() {
    }

    /**
     * Routes each tappable view: child screens answer through onActivityResult under the request
     * codes used here (1234 city, 20 pictures, 17 accounting, 12 type, 18 participants, 19
     * reminders), the time rows open a fresh picker, and the submit row validates and sends.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.chose_city:                                               //选择城市
                Intent intent = new Intent(this, AllCitySelect_Activity.class);
                intent.putExtra("jump", 2);//用于返回时判断
                startActivityForResult(intent, 1234);//result code = 4321
                break;
            case R.id.img_back:                                             //左上角的返回按钮
                 // Both modes simply close the screen; any other isEitors value does nothing.
                 if( this.isEitors==66 )
                    this.finish();
                 else if( this.isEitors==88)
                    this.finish();
                break;
            case R.id.tet_buy:
            {
                // Until the free pictures are claimed, the button claims them instead of opening
                // the package screen.
                if( m_iLingQ==0 )
                {
                    get_PicLingQ();
                    return;
                }
                Intent intentEx = new Intent(this, My_TuPianBao_Activity.class);
                intentEx.putExtra("jump",5);
                String mean = preferen.getString("Mentertainers_id", "");
                String tean = preferen.getString("Teamtainers_id", "");
                // Here the team id is used whenever it is non-empty, even "ALL"; the chosen id and
                // its display name are put in MyApplication for the package screen to read.
                String strMTId = !TextUtils.isEmpty(tean) ? tean : mean;      //如果团队ID为空，则取个人ID
                MyApplication.tupian_mentertainers_id=strMTId;
                String strMc=MyApplication.GetDqMc(MyApplication.tupian_mentertainers_id);
                MyApplication.tupian_mentertainers_mc=strMc;
                startActivityForResult(intentEx,20);
            }
                break;
            case R.id.relay_asiento:              //记账
                Intent inasiento = new Intent(this, Asiento_Activity.class);
                // Visible totals mean the entry has accounting, so the currently shown amounts and
                // paid marks are handed over; otherwise only bJ_account 0 is sent.
                if( tetZongEnum.getVisibility()==View.VISIBLE)
                {
                    inasiento.putExtra("bJ_account", 1);
                    inasiento.putExtra("bJ_ze", tetZongEnum.getText().toString());
                    inasiento.putExtra("bJ_dj", tetDingJinNum.getText().toString());
                    inasiento.putExtra("bJ_wk", tetWeiKuanNum.getText().toString());
                    inasiento.putExtra("bJ_wk", tetWeiKuanNum.getText().toString());
                    inasiento.putExtra("jiz_user_ids", m_strJzqx);
                    if( imgGetDinJin.getVisibility()==View.VISIBLE )
                        inasiento.putExtra("bJ_yfdj", "1");
                    else
                        inasiento.putExtra("bJ_yfdj", "0");

                    if( imgGetWeiKuan.getVisibility()==View.VISIBLE )
                        inasiento.putExtra("bJ_yfwk", "1");
                    else
                        inasiento.putExtra("bJ_yfwk", "0");
                }
                else
                    inasiento.putExtra("bJ_account", 0);

                startActivityForResult(inasiento, 17);
                break;

            case R.id.relat_type:
                Intent in = new Intent(this, TripTypes_Activity.class);
                startActivityForResult(in, 12);
                break;
            case R.id.tet_beginTime:
            {
                String str10 = tetBeginTime.getText().toString();                  //开始时间
                // Each tap builds a new picker bound to this view, seeded with the view's current
                // text.
                initDatePicker(str10);
                customDatePicker2.show(str10);
            }
                break;

            case R.id.tet_endTime:
            {
                String str10 = tetEndTime.getText().toString();                    //结束时间
                initDatePicker1(str10);
                customDatePicker2.show(str10);
            }
                break;

            case R.id.tet_LoginedOk:                    //新建确定或编辑确定
            {
                    // Edits are sent without the checks below; new entries need a title, a type
                    // and a city other than the placeholder text.
                    if( isEitors==66 )
                        upDataDetailsMsg();
                        else if( isEitors==88 )
                    {
                        String strTitle = editTitles.getText().toString();
                        String strType = teBiao.getText().toString();
                        String strCity = tetCity.getText().toString();
                        if (TextUtils.isEmpty(strTitle)) {
                            mToast("请输入标题");
                            return;
                        }
                        if (TextUtils.isEmpty(strType)) {
                            mToast("请选择类别");
                            return;
                        }
                        if (TextUtils.isEmpty(strCity)||strCity.equals("选择城市")) {
                            mToast("请选择城市");
                            return;
                        }
                        updataNewBuiltProject();
                    }
                }
                break;
            case R.id.rel_CanyuTeamer:
                 Intent itCanyu = new Intent(NewBuiltTrip_Activity.this, JoinedTeamer_Activity.class);
                itCanyu.putExtra("type", 1);
                itCanyu.putExtra("user_ids", teamUserIds);                  //参与团队的团队成员id
                itCanyu.putExtra("lx", numFlags);
                startActivityForResult(itCanyu, 18);
                break;
            case R.id.rel_warning:              //提醒类型：弹出选择框；更改传进去的值remindTimeLists
                Intent inWar = new Intent(NewBuiltTrip_Activity.this, Warning_timeActivity.class);
                inWar.putExtra("warning", warning);
                inWar.putExtra("RemindTimeLists", remindTimeLists);
                inWar.putExtra("edit", 1);
                startActivityForResult(inWar, 19);
                break;
        }
    }

    //编辑行程时更改详情：监听点击确定进行修改
    private void upDataDetailsMsg() {
        // Posts the edited entry: times are read from the views as seconds (date-only when
        // all-day), reminders are joined with commas, and the entertainer id is the team id when
        // non-empty. On success it records the start and end in MyApplication and returns to
        // MainActivity on that month; on a network error an entry whose id starts with "t" is
        // saved locally instead.
        String strMen = preferen.getString("Mentertainers_id", "");
        String strTen = preferen.getString("Teamtainers_id", "");
        String entertainers_id;
        if(!TextUtils.isEmpty(strTen)){
            entertainers_id = strTen;
        }else {
            entertainers_id = strMen;
        }


        editTitlee= editTitles.getText().toString();        //标题
        String timeB = tetBeginTime.getText().toString();                  //开始时间
        String timeE = tetEndTime.getText().toString();                    //结束时间
        long timeBs;
        long timeEs;
        // All-day text is "yyyy-MM-dd" and timed text "yyyy-MM-dd HH:mm", so each needs its own
        // parser; both give milliseconds, divided here into seconds.
        if (timeFlag) {
            timeBs = (DateUitls.getStringToDatese1(timeB)) / 1000;
            timeEs = (DateUitls.getStringToDatese1(timeE)) / 1000;
        } else {
            timeBs = (DateUitls.getStringToDate(timeB)) / 1000;
            timeEs = (DateUitls.getStringToDate(timeE)) / 1000;
        }
        String editContents = editContent.getText().toString();             //详情内容
        remindTimeList = "";
        int lRemind = remindTimeLists.size();
        // Builds "a,b,c" from the list: the first item bare, each later one prefixed by a comma;
        // an empty list sends an empty string.
        if ( lRemind> 0) {
            remindTimeList += remindTimeLists.get(0).toString();
            if (lRemind > 1) {
                for (int i = 1; i < lRemind; i += 1)
                    remindTimeList += ("," + remindTimeLists.get(i).toString());
            }
        }
        //账务
        if(editAmounts.equals("0")){
            // A total of exactly "0" is sent as an empty string.
            editAmounts = "";
        }
        // Extras that were missing arrive as null; they are turned into "" before going into the
        // form.
        if(teamUserIds == null){
            teamUserIds = "";
        }
        if(m_strJzqx==null)
            m_strJzqx="";

        Map<String, String> hashMaps = new HashMap<>();
        hashMaps.put("entertainers_id", entertainers_id);
        hashMaps.put("title", editTitlee);               //标题
        hashMaps.put("user_id", muser_id);               //修改人id
        hashMaps.put("user_token", muser_token);         //修改人token
        hashMaps.put("city", curCityCode);  //城市
        hashMaps.put("start_time", timeBs + "");//开始时间
        hashMaps.put("end_time", timeEs + "");  //结束时间
        // These two MyApplication values are sent once and cleared right after the form is built.
        hashMaps.put("start_time1", MyApplication.strBStart_time);
        hashMaps.put("end_time1", MyApplication.strBEnd_time);
        hashMaps.put("type_id", typeCodes);                 //类型标签
        hashMaps.put("content", editContents);             //详情
        hashMaps.put("user_ids", teamUserIds);                  //ids 保存的team的成员
        hashMaps.put("type", remindTimeList);  //提醒类型
        hashMaps.put("open_level", numFlags + "");       //公开级别
        hashMaps.put("account_total", editAmounts);       //记账总额
        hashMaps.put("account_deposit", editEarnests);       //记账定金
        hashMaps.put("account_balance", editFinals);       //记账尾款
        hashMaps.put("account_settle_deposit", settle_deposit);       //已付定金
        hashMaps.put("account_settle_balance", settle_balance);       //已付尾款
        hashMaps.put("auction_calendar_id", bJ_calendar_id);          //行程id
        hashMaps.put("jiz_user_ids",m_strJzqx);

        // Kept for UpdataNewBuiltOff, which uses them in place of lRcSTime when an edit is saved
        // locally.
        StartTimeN = timeBs;
        EndTimeN = timeEs;
        MyApplication.strBStart_time="";
        MyApplication.strBEnd_time="";

        showDialog(false);
        OkHttpUtils.post().url(MyApplication.ALLSTHING+Constants.All_STHING + Jobsion.NEW_BUILT_TRIP)
                .params(hashMaps).build().execute(new StringCallback() {
            @Override
            public void onError(Request request, Exception e) {
                hideDialog();
                // Only ids starting with "t" are saved offline: "t12" is passed on as "12", which
                // UpdataNewBuiltOff turns back into "t12" to update its local rows.
                if (bJ_calendar_id.charAt(0) == 't') {
                    String strCalendarId = bJ_calendar_id.substring(1);
                    UpdataNewBuiltOff(strCalendarId);
                }
                Log.i("upNewBuiltProjectError", "onError: " + e.getMessage());
            }

            @Override
            public void onResponse(String response) {
                hideDialog();
                Log.i("NewBuiltProjectResponse", "onResponse: " + response);
                try {
                    JSONObject jsonObject2 = new JSONObject(response);
                    int status = jsonObject2.getInt("status");

                    String msg = mUTFTtoText(jsonObject2.getString("info"));

                    Log.i("updataNewBuiltProject", "status: " + status + "---" + msg);

                    if (status == 1) {
                        // The saved start decides which year and month MainActivity shows: a start
                        // of N seconds becomes N*1000 milliseconds, and Calendar's zero-based
                        // month gets one added.
                        MyApplication.lRcSTime=StartTimeN;
                        MyApplication.lRcEtime=EndTimeN;
                        MyApplication.isRef = true;
                        java.util.Calendar calendar = java.util.Calendar.getInstance();
                        Date date_1 = new Date(MyApplication.lRcSTime * 1000);
                        calendar.setTime(date_1);
                        MyApplication.iCurYear = calendar.get(java.util.Calendar.YEAR);
                        MyApplication.iCurMonth = calendar.get(java.util.Calendar.MONTH) + 1;
                        Intent intent = new Intent(NewBuiltTrip_Activity.this, MainActivity.class);
                       startActivity(intent);
                      finish();
                    }else if(status==2){
                        mToast("您已经不是该团队成员了");
                    }else if(status==4){
                        // Status 4 clears the stored user id, opens the login screen and closes
                        // this one.
                        Toast.makeText(NewBuiltTrip_Activity.this, "您的帐号已在其他设备上登录，请重新登录后再操作", Toast.LENGTH_SHORT).show();
                        edit.putString("Muser_id","");
                        edit.commit();
                        Intent intent = new Intent(NewBuiltTrip_Activity.this, Scheduler_Activity.class);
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
     * Posts a new entry with the same fields as an edit, minus the calendar id and the
     * start_time1/end_time1 pair. Start and end are stored in MyApplication before sending, so
     * both the success path and the offline fallback can open MainActivity on that month.
     */
    private void updataNewBuiltProject() {
        String strMen = preferen.getString("Mentertainers_id", "");
        String strTen = preferen.getString("Teamtainers_id", "");
        String entertainers_id;
        if(!TextUtils.isEmpty(strTen)){
            entertainers_id = strTen;
        }else {
            entertainers_id = strMen;
        }
        editTitlee= editTitles.getText().toString();
        String timeB = tetBeginTime.getText().toString();                  //开始时间
        String timeE = tetEndTime.getText().toString();                    //结束时间
        long timeBs;
        long timeEs;
        if (timeFlag) {
            timeBs = (DateUitls.getStringToDatese1(timeB)) / 1000;
            timeEs = (DateUitls.getStringToDatese1(timeE)) / 1000;
        } else {
            timeBs = (DateUitls.getStringToDate(timeB)) / 1000;
            timeEs = (DateUitls.getStringToDate(timeE)) / 1000;
        }
        String editContents = editContent.getText().toString();             //编辑内容详情
        replaceRight = "";
        remindTimeList = "";
        int lRemind = remindTimeLists.size();
        if (lRemind> 0) {
            remindTimeList += remindTimeLists.get(0).toString();
            if (lRemind > 1) {
                for (int i = 1; i < lRemind; i += 1)
                    remindTimeList += ("," + remindTimeLists.get(i).toString());                //使用","拼接
            }
        }
        Map<String, String> hashMaps = new HashMap<>();
        hashMaps.put("entertainers_id", entertainers_id);
        hashMaps.put("title", editTitlee);
        hashMaps.put("user_id", muser_id);
        hashMaps.put("user_token", muser_token);
        hashMaps.put("city", curCityCode);              //城市
        hashMaps.put("start_time", timeBs + "");                    //开始时间
        hashMaps.put("end_time", timeEs + "");                      //结束时间
        hashMaps.put("type_id", typeCodes);                 //类型标签
        hashMaps.put("content", editContents);
        hashMaps.put("user_ids", teamUserIds);                  //ids 保存的team的成员
        hashMaps.put("type", remindTimeList);               //提醒类型id
        hashMaps.put("open_level", numFlags + "");       //公开级别
        hashMaps.put("account_total", editAmounts);       //记账总额
        hashMaps.put("account_deposit", editEarnests);       //记账定金
        hashMaps.put("account_balance", editFinals);       //记账尾款
        hashMaps.put("account_settle_deposit", settle_deposit);       //已付定金
        hashMaps.put("account_settle_balance", settle_balance);       //已付尾款
        hashMaps.put("jiz_user_ids",m_strJzqx);

        MyApplication.lRcSTime=timeBs;
        MyApplication.lRcEtime=timeEs;

        String strAddr=MyApplication.ALLSTHING+Constants.All_STHING + Jobsion.NEW_BUILT_TRIP;
        // An account mode of 2 posts to a separate endpoint with the same form.
        if( m_iAccount==2 )
            strAddr=MyApplication.ALLSTHING+Constants.All_STHING + Jobsion.WJZ_BUILT_TRIP;
        Log.i("新建行程数据查看", "updat-----entertainers_id=" + entertainers_id + " start_time=" + timeBs + " end_time=" + timeEs + " type=" + remindTimeList);
        showDialog(false);
        OkHttpUtils.post().url(strAddr).params(hashMaps).build().execute(new StringCallback() {
            @Override
            public void onError(Request request, Exception e) {
                hideDialog();
                // Any network error saves the entry locally as a new one; the empty id tells
                // UpdataNewBuiltOff to allocate a local number.
                UpdataNewBuiltOff("");
                Log.i("upNewBuiltProjectError", "onError: " + e.getMessage());
            }

            @Override
            public void onResponse(String response) {
                hideDialog();
                Log.i("NewBuiltProjectResponse", "onResponse: " + response);
                try {
                    JSONObject jsonObject2 = new JSONObject(response);
                    int status = jsonObject2.getInt("status");

                    String msg = mUTFTtoText(jsonObject2.getString("info"));
                    Log.i("updataNewBuiltProject", "status: " + status + "---" + msg);
                    if (status == 1) {
                        MyApplication.isRef = true;
                        java.util.Calendar calendar = java.util.Calendar.getInstance();
                        Date date_1 = new Date(MyApplication.lRcSTime * 1000);
                        calendar.setTime(date_1);
                        MyApplication.iCurYear = calendar.get(java.util.Calendar.YEAR);
                        MyApplication.iCurMonth = calendar.get(java.util.Calendar.MONTH) + 1;
                        Intent intent = new Intent(NewBuiltTrip_Activity.this, MainActivity.class);
                        startActivity(intent);
                        finish();
                    }else if(status==2){
                        mToast("您已经不是该团队成员了");
                    }else if(status==4){
                        Toast.makeText(NewBuiltTrip_Activity.this, "您的帐号已在其他设备上登录，请重新登录后再操作", Toast.LENGTH_SHORT).show();
                        edit.putString("Muser_id","");
                        edit.commit();
                        Intent intent = new Intent(NewBuiltTrip_Activity.this, Scheduler_Activity.class);
                        startActivity(intent);
                        finish();
                    }else
                        mToast(msg);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    //网络失败时把行程存到本地数据库
    private void UpdataNewBuiltOff(String strCalendarId) {
        // Saves the entry into local tables and returns to MainActivity. An empty strCalendarId
        // means a new entry numbered by getXcOffCnt; any other value is the number after "t" of an
        // edited entry. It updates or inserts the day row in "flag", inserts or updates the entry
        // in "XingCheng", adds a "XingChengH" row only when no flag row existed, and records new
        // numbers in "XcOff".
        String strVauleOld = MyApplication.getDayAuctionData("t"+strCalendarId);
        // The entry's previous JSON supplies its old type_id, which is removed from the day rows
        // below; when that value does not parse, the exception is caught and strOldType stays
        // empty.
        String strOldType="";
        try {
            JSONObject jObj=new JSONObject(strVauleOld);
            strOldType = jObj.getString("type_id");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String timeB = tetBeginTime.getText().toString();                  //开始时间
        String timeE = tetEndTime.getText().toString();                    //结束时间
        long timeBs;
        long timeEs;
        if (timeFlag) {
            timeBs = (DateUitls.getStringToDatese1(timeB) )/1000;
            timeEs = (DateUitls.getStringToDatese1(timeE))/1000;
        } else {
            timeBs = (DateUitls.getStringToDate(timeB)) / 1000;
            timeEs = (DateUitls.getStringToDate(timeE)) / 1000;
        }
        String mentertainers_id = preferen.getString("Mentertainers_id", "");
        String mteamtainers_id = preferen.getString("Teamtainers_id", "");
        String nick = preferen.getString("nick", "");           //团队成员名字

        String entertainers_id = "";
        if(!TextUtils.isEmpty(mteamtainers_id)){
            entertainers_id = mteamtainers_id;
        } else {
            entertainers_id = mentertainers_id;
        }

        // Day keys in yyyyMMdd form, built from the times in seconds, are what the flag table's
        // start_time and end_time columns are matched on.
        SimpleDateFormat simple = new SimpleDateFormat("yyyyMMdd");
        String timeS = simple.format(new Date(timeBs*1000));           //开始日期
        String timeE_i = simple.format(new Date(timeEs*1000));           //结束日期

        JSONArray jAreaTypeArray = new JSONArray();                  //创建区域的数据的json数组
        int iOffId = 0;
        String insertSql = "";
        // A new entry takes its local number from getXcOffCnt; an edit reuses its own number,
        // which has to parse as an integer.
        if (strCalendarId.equals(""))
            iOffId = MyApplication.getXcOffCnt();
        else
            iOffId = Integer.parseInt(strCalendarId);

        boolean boRet=false;
        // Fills jAreaTypeArray with the flag rows stored for this entertainer over the same day
        // range.
        MyApplication.getDayAreaTypeData(entertainers_id,timeS,timeE_i, jAreaTypeArray);
        JSONObject json;
        String updataSql = "";                                   //定义更新后的sql语句
        Object[] updataArgs = null;

        if (jAreaTypeArray.length() > 0) {
            int len = jAreaTypeArray.length();
            for (int i = 0; i < len; i += 1) {
                try {
                    json = jAreaTypeArray.getJSONObject(i);
                    // Rows of the same days differ only by their value, which picks this one.
                    String oldValue = json.toString();
                    String ss = json.getString("type_id");
                    // A new entry appends its type code to the day's list; an edit drops each copy
                    // of its old code and appends the new one, so "501,503" with old 503 and new
                    // 505 becomes "501,505". A list holding one code is replaced outright.
                    if (strCalendarId.equals("")) {
                        if (!ss.equals(""))
                            ss += (","+typeCodes);
                        else
                            ss = typeCodes;
                    } else {
                        String[] ssz = ss.split(",");
                        int n = ssz.length;
                        if (n == 1)                      //只有一个
                        {
                            ss=typeCodes;
                        } else {
                            ss="";
                            for (int m = 0; m < n; m += 1)    //去掉原来的类型后重新拼接
                            {
                                if( !ssz[m].equals(strOldType) )
                                    ss += (ssz[m]+",");
                            }
                            ss+=typeCodes;
                        }
                    }
                    json.put("type_id",ss);
                    // The WHERE clause finds the row by its previous JSON text, so oldValue has to
                    // be captured before json is modified.
                    MyApplication.richeng_wdb.execSQL("UPDATE flag SET value = ? WHERE entertainers_id = ? and start_time = ? and end_time = ? and value = ?",
                            new Object[]{jAreaTypeArray.getJSONObject(i).toString(), entertainers_id, timeS, timeE_i, oldValue});
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            // True means a flag row already existed, which skips the XingChengH insert further
            // down.
            boRet=true;
        } else {
            try {
                // No flag row for these days yet: a new one is built carrying the local id "t"
                // plus the number, and inserted below.
                json = new JSONObject();
                json.put("disType", "1");
                json.put("id", "t" + iOffId + "");
                json.put("start_time", timeS);                    //使用timeS开始时间
                json.put("end_time", timeE_i);
                json.put("entertainers_id", entertainers_id);
                json.put("city", curCityCode);
                json.put("type_id", typeCodes);                        //1.先在本地创建一个新的json的类型标签
                jAreaTypeArray.put(json);

                json=jAreaTypeArray.getJSONObject(0);

                updataSql = "INSERT INTO flag(entertainers_id,start_time,end_time,value) VALUES (?,?,?,?);";
                updataArgs = new Object[]{entertainers_id, timeS, timeE_i, json.toString()};
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // updataSql is set only for a new row; it stays "" when building its JSON threw.
        if (!updataSql.equals("")) {
            MyApplication.richeng_wdb.execSQL(updataSql, updataArgs);
        }
        JSONObject jData = new JSONObject();                     //本地存储日历时的json数据，插在xingcheng表中
        JSONObject jAccount = new JSONObject();
        try {
            remindTimeList = "";
            int lRemind = remindTimeLists.size();
            if (lRemind> 0) {
                remindTimeList += remindTimeLists.get(0).toString();
                if (lRemind > 1) {
                    for (int i = 1; i < lRemind; i += 1)
                        remindTimeList += ("," + remindTimeLists.get(i).toString());
                }
            }
            // The same local id "t" plus number is written here and in the flag row, tying the two
            // tables together.
            jData.put("auction_calendar_id", "t" + iOffId);
            jData.put("start_time", timeBs+"");
            jData.put("end_time", timeEs+"");
            jData.put("content", editContent.getText().toString());     //描述内容
            jData.put("title", editTitles.getText().toString());        //标题
            jData.put("user_ids", teamUserIds);
            jData.put("type",remindTimeList);               //提醒类型id
            jData.put("visible_permission", numFlags + "");
            jData.put("entertainers_id", entertainers_id);
            jData.put("city", curCityCode);
            jData.put("type_id", typeCodes);
            jData.put("is_wanc", "0");
            jData.put("user_ids", teamUserIds);
            jData.put("rname", nick);
            jData.put("open_level", numFlags + "");
            // A non-empty total marks the entry as having accounting and nests the amounts and
            // paid marks under "account".
            if( !editAmounts.equals("") )
            {
                jData.put("has_account", "1");         //1.行程有账务
                jAccount.put("total",editAmounts);
                jAccount.put("deposit",editEarnests);
                jAccount.put("balance",editFinals);
                jAccount.put("settle_deposit",settle_deposit);
                jAccount.put("settle_balance",settle_balance);
                jData.put("account", jAccount);
            }
            else
                jData.put("has_account", "0");         //0.行程无账务

            // New entries are inserted with bz 1; edits overwrite the value of the row with the
            // same auction_id.
            if (strCalendarId.equals("")) {
                insertSql = "INSERT INTO XingCheng(entertainers_id,auction_id,start_time,end_time,value,bz) VALUES (?,?,?,?,?,1);";
                MyApplication.richeng_wdb.execSQL(insertSql, new Object[]{entertainers_id, "t" + iOffId, timeBs, timeEs, jData.toString()});
            } else {
                insertSql = "UPDATE XingCheng SET value = ? where auction_id = ?";
                MyApplication.richeng_wdb.execSQL(insertSql, new Object[]{jData.toString(), "t" + iOffId});
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if( !boRet )
        {
            // Adds a marker row for the start day: the date is rebuilt as a "年月日 00时00分00秒" string
            // and parsed back, giving the seconds at midnight of that day.
            java.util.Calendar calendar = java.util.Calendar.getInstance();
            Date date_1 = new Date(timeBs*1000);
            calendar.setTime(date_1);
            int year_1 = calendar.get(java.util.Calendar.YEAR); // 年
            int month_1 = calendar.get(java.util.Calendar.MONTH) + 1;// 月
            int day_1 = calendar.get(java.util.Calendar.DAY_OF_MONTH);// 日
            String strTime_1 = year_1 + "年" + month_1 + "月" + day_1 + "日 00时00分00秒";
            calendar.setTime(new Date(MyApplication.lRcEtime*1000));
            insertSql = "INSERT INTO XingChengH(entertainers_id,start_time,flag) VALUES ('" + entertainers_id + "','" + DateUitls.getStringToDateXx(strTime_1) / 1000 + "',1);";
            MyApplication.richeng_wdb.execSQL(insertSql);
        }

        if (strCalendarId.equals(""))                               //如果是新建的
        {
            // Only new entries are listed in XcOff, together with their local number.
            insertSql = "INSERT INTO XcOff(entertainers_id,xcid) VALUES ('" + entertainers_id + "'," + iOffId + ");";
            MyApplication.richeng_wdb.execSQL(insertSql);
        }
        MyApplication.isRef = true;
        // An edit reuses the times captured at submit; a new entry keeps those set in
        // updataNewBuiltProject.
        if (!strCalendarId.equals("")) {                    //编辑行程时，使用提交时记录的时间
            MyApplication.lRcSTime = StartTimeN;
            MyApplication.lRcEtime = EndTimeN;
        }
        MyApplication.isRef = true;
        java.util.Calendar calendarEs = java.util.Calendar.getInstance();
        Date strTime = new Date(MyApplication.lRcSTime * 1000);
        calendarEs.setTime(strTime);
        MyApplication.iCurYear = calendarEs.get(java.util.Calendar.YEAR); // 年
        MyApplication.iCurMonth = calendarEs.get(java.util.Calendar.MONTH) + 1;// 月
        Intent intent = new Intent(NewBuiltTrip_Activity.this, MainActivity.class);   //MainActivity
        startActivity(intent);
        finish();
    }
    /**
     * Reads MainActivity.cityJson, keyed "0", "1" and so on, into the parallel name and id lists.
     * The loop stops one short of the object's length: with 35 keys it reads "0" to "33". A
     * missing key throws and ends the loop, keeping what was added so far.
     */
    public void initTotalCityList() {
        Log.i("DietalCityListName", "玛丽玛丽红");
        citysNames = new ArrayList<>();
        citysCode = new ArrayList<>();
        String strJson = MainActivity.cityJson;
        if (!TextUtils.isEmpty(strJson)) {
            try {
                JSONObject dataObject = new JSONObject(strJson);
                int iMax = dataObject.length();
                for (int i = 0; i < iMax - 1; i += 1) {
                    jsonCitys = dataObject.getJSONObject(String.valueOf(i));
                    String name = jsonCitys.getString("name");
                    String id = jsonCitys.getString("id");
                    citysNames.add(name);
                    citysCode.add(id);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
    /**
     * Builds the start-time picker. Its handler stores the pick in MyApplication, then keeps the
     * start from passing the end: when the new start is later, the end is moved to it. The picker
     * shows hours and minutes, and loops, only while all-day is off.
     */
    private void initDatePicker(String str1) {
        customDatePicker2 = new CustomDatePicker(this, new CustomDatePicker.ResultHandler() {
            @Override
            public void handle(String time) {
                MyApplication.strQtStart_time = time;
                str_Betime = time;                          //开始时间
                replacedB = str_Betime.replace("-", "");
                String strSecond = replacedB.replace(":", "");
                // Stripping "-", ":" and the space turns "yyyy-MM-dd HH:mm" into a 12-digit
                // yyyyMMddHHmm number, so a later time compares greater.
                bBtime = Long.parseLong(strSecond.replace(" ", ""));
                if (timeFlag) {
                    // In all-day mode the picked value still carries " HH:mm", so six characters
                    // are cut; the end view then holds only a date, which parses as an 8-digit
                    // yyyyMMdd number for the comparison.
                    String timeBs = time.substring(0, time.length() - 6);
                    beginAllDay=Long.parseLong(timeBs.replace("-",""));
                    tetBeginTime.setTextColor(getResources().getColor(R.color.color6));
                    str_entime=tetEndTime.getText().toString();                      //结束时间
                    endTimeis0=Long.parseLong(str_entime.replace("-",""));
                    if (beginAllDay > endTimeis0) {
                        tetEndTime.setText(timeBs);
                        tetBeginTime.setText(timeBs);
                    } else {
                        tetBeginTime.setText(timeBs);
                    }
                }else{
                    tetBeginTime.setTextColor(getResources().getColor(R.color.color6));
                    str_entime=tetEndTime.getText().toString();                      //结束时间
                    String strEnd=str_entime.replace("-","").replace(":","");
                    eEtime=Long.parseLong(strEnd.replace(" ",""));
                    if (bBtime > eEtime) {
                        tetEndTime.setText(time);
                        tetBeginTime.setText(time);
                    } else {
                        tetBeginTime.setText(time);
                    }
                }
            }
        }, "2010-01-01 00:00", str1);
        if (timeFlag) {
            customDatePicker2.showSpecificTime(false);
            customDatePicker2.setIsLoop(false);
        } else {
            customDatePicker2.showSpecificTime(true);
            customDatePicker2.setIsLoop(true);
        }
    }

    /**
     * Mirror of initDatePicker for the end time: when the new end is earlier than the start, the
     * start is moved back to it so the range does not run backwards.
     */
    private void initDatePicker1(String str2) {
        customDatePicker2 = new CustomDatePicker(this, new CustomDatePicker.ResultHandler() {
            @Override
            public void handle(String time) {
                MyApplication.strQtEnd_time = time;
                str_entime = time;                              //结束时间
                replacedE = str_entime.replace("-", "");
                String strSecond = replacedE.replace(":", "");
                eEtime = Long.parseLong(strSecond.replace(" ", ""));
                if (timeFlag) {
                    String timeBs = time.substring(0, time.length() - 6);
                    endAllDay=Long.parseLong(timeBs.replace("-",""));

                    tetEndTime.setTextColor(getResources().getColor(R.color.color6));
                    str_Betime=tetBeginTime.getText().toString();                      //开始时间
                    beginTimeis0=Long.parseLong(str_Betime.replace("-",""));
                    if (beginTimeis0 > endAllDay) {
                        tetEndTime.setText(timeBs);
                        tetBeginTime.setText(timeBs);
                    } else {
                        tetEndTime.setText(timeBs);
                    }
                }else{
                    tetEndTime.setTextColor(getResources().getColor(R.color.color6));
                    // The start is re-read from its view at pick time, since it may have changed
                    // after this picker was built.
                    str_Betime=tetBeginTime.getText().toString();                      //开始时间
                    String strBegin=str_Betime.replace("-","").replace(":","");
                    bBtime=Long.parseLong(strBegin.replace(" ",""));
                    if (bBtime > eEtime) {
                        tetEndTime.setText(time);
                        tetBeginTime.setText(time);
                    } else {
                        tetEndTime.setText(time);
                    }
                }
            }
        }, "2010-01-01 00:00", str2);
        if (timeFlag) {
            customDatePicker2.showSpecificTime(false);
            customDatePicker2.setIsLoop(false);
        } else {
            customDatePicker2.showSpecificTime(true);
            customDatePicker2.setIsLoop(true);
        }
    }

    /**
     * Sets the default type code 501 and looks up its label: first in the current team's custom
     * names (the data.modi entry whose entertainers_id equals g_strDqId), then in data.moren when
     * none matched. A parse failure before a match keeps the label "其它". The icon is index 0,
     * which matches code 501.
     */
    private void SetTypeDefault()               //设置行程类型默认值
    {
        typeNames="其它";
        typeCodes="501";
        try {
            JSONObject jMt = MainActivity.myTypesJsonObj.getJSONObject("data");
            String strDb, strData;
            if( jMt!=null ) {
                if( jMt.has("modi") )
                    strData = MainActivity.myTypesJsonObj.getJSONObject("data").getString("modi");
                else
                    strData="";
                if( jMt.has("order") )
                    strDb = MainActivity.myTypesJsonObj.getJSONObject("data").getString("order");
                else
                    strDb="";
            }
            else{
                strData="";
                strDb="";
            }
            JSONArray jaTyBiao = null;
            JSONArray jaTyBiao_2 = null;

            // Values of 15 characters or fewer are treated as holding no list.
            if (strData != null && strData.length() > 15) {
                jaTyBiao = new JSONArray(strData);
            }

            if (strDb != null && strDb.length() > 15) {
                jaTyBiao_2 = new JSONArray(strDb);
            }

            String strTyTxt = "";
            if (jaTyBiao != null) {
                int iLe = jaTyBiao.length();
                for (int i = 0; i < iLe; i += 1) {
                    JSONObject jsonObject = jaTyBiao.getJSONObject(i);
                    if (jsonObject != null && MyApplication.g_strDqId.equals(jsonObject.getString("entertainers_id")) ) {
                        String strTp = jsonObject.getString("type_parameter");
                        if (strTp.length() < 15)
                            break;
                        JSONObject jNet = new JSONObject(strTp);
                        int nLen = jNet.length();
                        // Keys run from "501" upward, one per entry in the map; the loop stops at
                        // the first key equal to typeCodes, which here is "501" on the first pass.
                        for (int j = 501, iMax = (501 + nLen); j < iMax; j += 1) {
                            String strKey = String.valueOf(j);
                            if( typeCodes.equals(strKey) )          //比较字符串那就用equals
                            {
                                strTyTxt=jNet.getString(strKey);
                                typeNames=strTyTxt;
                                break;
                            }
                        }
                        // Only the first matching team entry is used; a short type_parameter ends
                        // the search with no label found.
                        break;
                    }
                }
            }
            if (strTyTxt.equals("")) {
                JSONObject jResult = null;
                jResult = MainActivity.myTypesJsonObj.getJSONObject("data").getJSONObject("moren");
                int nLen = jResult.length();

                for( int j=501, iMax=(501+nLen); j<iMax; j+=1 )                     //通过类型ID去选
                {
                    String strKey=String.valueOf(j);
                    if( typeCodes.equals(strKey) )          //比较字符串那就用equals
                    {
                        strTyTxt=jResult.getString(strKey);
                        typeNames=strTyTxt;
                        break;
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        teBiao.setText(typeNames);
        Picasso.with(this).load(dianImgs[0]).into(imgTypeColor);
    }
    /**
     * Only the first result is checked, which is the camera in the request made by the popup; the
     * remaining-picture check is repeated before the camera opens.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_PERMISSION && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            if (m_iSyPic < 1) {
                mToast("该档期无可用图片！");
                return;
            }
            take_photo();
        }
    }
    /**
     * Applies the reply of each child screen. Most branches act only on their expected result code
     * (4321, 21, 71, 81, 91); the picture branches run on any result.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 20:
                get_PicCnt();
                break;

            case TAKE_PHOTO:            //拍照或相册选中图片后
                // The first picked file is used, preferring the compressed path, then the cropped
                // one, then the original.
                List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                if (selectList.size() > 0) {
                    LocalMedia media = selectList.get(0);
                    if (media.isCompressed()) {//是否压缩
                        ImgPath = media.getCompressPath();//压缩图片路径
                    } else if (media.isCut()) {//是否裁剪
                        ImgPath = media.getCutPath();//裁剪图片路径
                    } else {//原图
                        ImgPath = media.getPath();
                    }
                    mPop.dismiss();
                    // The path is stored in the slot before uploading, so getImages in the upload
                    // reply already counts it; the upload gets the zero-based slot, matching the
                    // delete call.
                    m_imgPaths[m_iPicXh-1]=ImgPath;
                    upDatePic(ImgPath,m_iPicXh-1);
                }
                break;
            case 1234:                      //从右上角选择城市传来的值
                if (resultCode == 4321) {
                    m_isSelCity = true;
                    curCity = data.getStringExtra("curCity");
                    curCityCode = data.getStringExtra("curCityCode");
                    Log.i("curCityCode", "on-----" + curCityCode);
                    tetCity.setText(curCity);

                    // The pick is saved so a later location lookup whose province is unknown can
                    // fall back to it.
                    edit.putString("CityCode",curCityCode);
                    edit.putString("CityName", curCity);
                    edit.commit();
                    Log.i("sijfosnofnsrg55", "onActivityResult: " + curCity);
                }
                break;
            case 12:
                if (resultCode == 21) {
                    typeNames = data.getStringExtra("TypeNames");
                    typeCodes = data.getStringExtra("TypeCodes");
                    typeImgs = data.getStringExtra("TypeImgs");
                    teBiao.setText(typeNames);
                    // The type icon here comes from the returned image address, not from dianImgs.
                    Picasso.with(this).load(typeImgs).into(imgTypeColor);
                }
                    break;
            case 17:            //记账
                if (resultCode == 71) {
                    int iSameHeres = data.getIntExtra("IsHeres", 0);
                    // IsHeres 1 shows the returned amounts and paid marks; any other value empties
                    // the total and hides every accounting row, so an offline save records
                    // has_account 0.
                    if (iSameHeres == 1) {
                        editAmounts = data.getStringExtra("editAmounts");
                        editEarnests = data.getStringExtra("editEarnests");
                        editFinals = data.getStringExtra("editFinals");
                        settle_deposit = data.getStringExtra("settle_deposit");
                        settle_balance = data.getStringExtra("settle_balance");
                        m_strJzqx=data.getStringExtra("jzqx");
                        Log.i("ResultisHeres123", "onActivi--++ " + iSameHeres);
                        Log.i("gdrg54gfd4g4dfg", "init:++-- " + editAmounts + editEarnests + editFinals + settle_deposit + settle_balance);
                        tetJiZhang.setVisibility(View.GONE);
                        tetZongE.setVisibility(View.VISIBLE);
                        tetZongEnum.setVisibility(View.VISIBLE);
                        tetZongEnum.setText(editAmounts);
                        tetDingJin.setVisibility(View.VISIBLE);
                        tetDingJinNum.setVisibility(View.VISIBLE);
                        tetDingJinNum.setText(editEarnests);
                        tetWeiKuan.setVisibility(View.VISIBLE);
                        tetWeiKuanNum.setVisibility(View.VISIBLE);
                        tetWeiKuanNum.setText(editFinals);
                        if (TextUtils.equals(settle_deposit, "1")) {
                            imgGetDinJin.setVisibility(View.VISIBLE);
                        } else if (TextUtils.equals(settle_deposit, "0")) {
                            imgGetDinJin.setVisibility(View.GONE);
                        }
                        if (TextUtils.equals(settle_balance, "1")) {
                            imgGetWeiKuan.setVisibility(View.VISIBLE);
                        } else if (TextUtils.equals(settle_balance, "0")) {
                            imgGetWeiKuan.setVisibility(View.GONE);
                        }
                    } else {
                        editAmounts="";
                        tetJiZhang.setVisibility(View.VISIBLE);
                        tetZongE.setVisibility(View.GONE);
                        tetZongEnum.setVisibility(View.GONE);
                        tetDingJin.setVisibility(View.GONE);
                        tetDingJinNum.setVisibility(View.GONE);
                        tetWeiKuan.setVisibility(View.GONE);
                        tetWeiKuanNum.setVisibility(View.GONE);
                        imgGetDinJin.setVisibility(View.GONE);
                        imgGetWeiKuan.setVisibility(View.GONE);
                    }
                }
                break;

            case 18:                    //参与团队的从团队控制页面回调的值
                if (resultCode == 81) {
                    // numFlags defaults to 1 when the extra is missing; 2, 3 and 4 each set their
                    // participant label.
                    numFlags = data.getIntExtra("numFlags", 1);
                    if (numFlags == 2) {
                        tetJoinTeamer.setText("仅自己");
                    } else if (numFlags == 3) {
                        tetJoinTeamer.setText("团队所有成员");
                    } else if (numFlags == 4) {
                        tetJoinTeamer.setText("部分团队成员");
                    }
                    teamerFinIds = data.getStringArrayListExtra("teamerFinIds");
                    replaceRight = "";
                    remindTimeList = "";
                    List<String> list = new ArrayList<>();
                    list = teamerFinIds;
                    //剔除ArrayList中的相同元素
                    HashSet h = new HashSet(list);
                    list.clear();
                    list.addAll(h);
                    teamerFinIds = new ArrayList<String>(list);
                    int le = teamerFinIds.size();
                    if (le > 0) {
                        replaceRight += teamerFinIds.get(0).toString();
                        if (le > 1) {
                            for (int i = 1; i < le; i += 1)
                                replaceRight += ("," + teamerFinIds.get(i).toString());
                        }
                        teamUserIds = replaceRight;
                    }
                    Log.i("是否公开团队id", "onActivityResult: "+numFlags+"---"+teamerFinIds);
                }
                break;

            case 19:                //提醒类型回调的值
                if (resultCode == 91) {
                    warning = data.getIntExtra("warning", 0);
                    remindTimeLists = data.getStringArrayListExtra("RemindTimeLists");
                    Log.i("sdgnndgdf5555", "on---+-+-" + remindTimeLists);
                    // Several reminders show "multiple"; a single one takes its label from
                    // warning, not from the list item.
                    if (remindTimeLists.size() > 1) {
                        tetOrderTime.setText("多次提醒");
                    } else if (remindTimeLists.size() == 1) {
                        if(warning == 1){
                            tetOrderTime.setText("提前 1分种");
                        }else if(warning == 2){
                            tetOrderTime.setText("提前 5分种");
                        }else if(warning == 3){
                            tetOrderTime.setText("提前 10分种");
                        }else if(warning == 4){
                            tetOrderTime.setText("提前 半小时");
                        }else if(warning == 5){
                            tetOrderTime.setText("提前 一小时");
                        }else if(warning == 6){
                            tetOrderTime.setText("提前 三小时");
                        }else if(warning == 7){
                            tetOrderTime.setText("提前 一天");
                        }else if(warning == 0){
                            tetOrderTime.setText("暂无提醒");
                        }
                    }
                    Log.i("提醒类型id集合", "onAc---" + remindTimeLists);
                }
                break;
        }
    }

    // The system may rebuild this screen while the picker is open: the tapped slot is kept, so the
    // picture that comes back goes to it.
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("m_iPicXh", m_iPicXh);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Only the slot number is carried across recreation by this pair of methods.
        m_iPicXh = savedInstanceState.getInt("m_iPicXh");
    }

    /**
     * Shows the participant row when the switch is off and hides it when on, without changing the
     * open level.
     */
    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        if(b){          //公开情况
            relCanyuTeamer.setVisibility(View.GONE);        //参与团队的显示隐藏
        }else{          //非公开情况
            relCanyuTeamer.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            //点击后退关闭页面
                if( isEitors==66 ) {
                    finish();
                }
                else if( isEitors==88) {
                    Intent intent=new Intent(this, MainActivity.class);   //MainActivity
                    startActivity(intent);
                    finish();
                }

        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
    @Override
    protected void onResume() {
        super.onResume();
        // Page start and end events carry the same page name so the analytics library can pair
        // them into one visit.
        JAnalyticsInterface.onPageStart(getApplicationContext(), "行程创建和编辑");
    }

    @Override
    protected void onPause() {
        super.onPause();
        JAnalyticsInterface.onPageEnd(getApplicationContext(), "行程创建和编辑");
    }
}
