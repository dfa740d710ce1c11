/*
 * Acts as the app's shared store and helper library. onCreate replaces the default server
 * addresses with resource strings, opens the richeng database as a writable handle and a readable
 * handle, and starts the push, chat, analytics and LinkedME services. The static fields carry
 * login, calendar, city and cached JSON state between screens. The static helpers read and write
 * the local tables XingCheng, flag, XcOff, offInfo, DangQFw and CitySel, or search the cached JSON
 * arrays. The database readers that test richeng_rdb for null return their default before onCreate
 * has run.
 */
package com.example.have_scheduler.Utils;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import cn.jiguang.analytics.android.api.JAnalyticsInterface;
import cn.jpush.android.api.JPushInterface;
import cn.jpush.im.android.api.JMessageClient;

import com.example.have_scheduler.Base.SQLiteHelper;
import com.example.have_scheduler.JavaBean.GetTeamers_JavaBean;
import com.example.have_scheduler.MainActivity;
import com.example.have_scheduler.MianPage_Fragment.HomeCalendar_Fragment_ct;
import com.example.have_scheduler.MianPage_Fragment.HomeMsg1_Fragment;
import com.example.have_scheduler.MianPage_Fragment.HomeMy_Fragment;
import com.example.have_scheduler.MianPage_Fragment.HomeWeb_Fragment;
import com.example.have_scheduler.R;
import com.example.have_scheduler.Utils.LinkedME.MiddleActivity;
import com.haibin.calendarview.CalendarView;
import com.microquation.linkedme.android.LinkedME;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * 全局数据和公用方法
 * Every member is static and read as MyApplication.x. onCreate fills in the settings, opens the
 * local richeng database and starts the push / chat / analytics / deep-link services.
 */
public class MyApplication extends Application {

    //服务器地址（站点根目录，结尾带 "/"），onCreate 从 R.string.server_base_url 读取
    public static String ALLSTHING = "http://127.0.0.1:8080/";
    //下载页面的地址，onCreate 从 R.string.update_app_base_url 读取
    public static String UPDATA_APP_ADRESS = "http://127.0.0.1:8080/";

    //版本检查结果：0 未检查，1 最新，2 有新版本，3 打开下载页面
    public static int UpdateStatus = 0;
    public static String UpdateCont = "";
    public static String UpdateUrl = "";

    /**
     * The application context, set first thing in onCreate. LocationUtils falls back to it when it
     * is given a null context.
     */
    public static Context context;

    //本地数据库
    public static SQLiteDatabase richeng_wdb;
    /**
     * Both handles come from one SQLiteHelper. The delete and update helpers below write through
     * richeng_wdb, and the queries read through richeng_rdb.
     */
    public static SQLiteDatabase richeng_rdb;

    //首页的四个页面
    public static HomeCalendar_Fragment_ct FragmentManager1;
    public static HomeWeb_Fragment FragmentManager2;
    public static HomeMsg1_Fragment FragmentManager3;
    public static HomeMy_Fragment FragmentManager4;

    //同步线程的状态
    public static boolean bCgOk = true;
    public static boolean bNetOk = true;
    public static boolean bNetOkShow = false;
    public static boolean bInitOk = false;
    public static boolean bCgExeOk = true;
    public static boolean bBirthExeOk = true;
    public static String m_strOffXh = "";
    /**
     * Written by getOtherBirthXh: the index in m_srLxrArray of the next contact to submit, or -1.
     */
    public static int m_iSrLxrXh = -1;
    public static boolean m_bIsChatPassRight = true;
    public static boolean m_bIsChatLogin = false;
    public static int m_iChatNum = 0;
    public static int m_iNotifyNum = 0;
    public static int m_iLogout = 0;
    public static boolean isRef = false;
    public static boolean bIsYq = false;
    public static boolean isGetDangQ = false;
    public static boolean bQhDangq = false;
    public static boolean bCurDay = false;

    //用户信息
    public static String g_strUserId = "";
    public static String g_strUserPass = "";
    public static String g_strDqId = "";
    public static String strUserName = "";
    public static String strPass = "";
    public static String m_strOldMobil = "";
    public static String m_strOldMobil1 = "";
    public static String mentertainers_id = "";
    public static String strCurrentGz = "";
    public static String strDqArray = "";
    public static String tupian_mentertainers_id = "";
    public static String tupian_mentertainers_mc = "";
    public static String strTypeId = "";
    public static String strTypeName = "";
    public static String strQtStart_time = "";
    public static String strQtEnd_time = "";
    public static String strBStart_time = "";
    public static String strBEnd_time = "";

    //日历状态
    public static int iCurYear = 0;
    public static int iCurMonth = 0;
    public static long lRcSTime = 0;
    public static long lRcEtime = 0;
    public static long lRcSTime1 = 0;
    public static CalendarView mCalendarView;
    public static int screenWidth = 0;
    public static boolean bNongL = false;
    public static int m_iCalenType = 0;
    public static boolean g_bXcBjqh = false;
    public static boolean g_bYcWcdq = false;
    public static int m_iOnlyCk = 0;
    public static int m_iDispCity = 0;
    public static int m_iDispNongL = 0;
    public static boolean m_bIsShopPage = false;
    public static boolean isClickMyDq = true;
    public static JSONObject ydJsonObj1 = new JSONObject();
    public static JSONObject ydJsonObj2 = new JSONObject();

    //缓存的数据
    public static JSONArray myDqArray = new JSONArray();
    public static JSONArray fouceDqArray = new JSONArray();
    public static JSONArray cntDqArray = new JSONArray();
    /**
     * Stays null until it is filled. findInArray treats null as no match, so GetDpMc returns "".
     */
    public static JSONArray myFwArray = null;
    public static JSONArray myChatArray = new JSONArray();
    public static JSONObject myTypesJsonObj = null;
    public static JSONArray m_ParentCityArray = null;
    public static List<String> m_ParentCityList = new ArrayList<>();
    public static JSONArray m_SFwlxArray = null;
    /**
     * Keyed by sub-type id. getMType reads each entry's parent_id.
     */
    public static JSONObject m_SFwlxObj = new JSONObject();
    public static JSONArray m_ZFwlxArray = null;
    public static JSONArray m_ShopBrowArray = null;
    public static JSONArray m_ShopScArray = null;
    public static JSONArray m_FindLsArray = new JSONArray();
    public static JSONArray m_SrJsonArray = new JSONArray();
    public static JSONArray m_srLxrArray = new JSONArray();
    public static List<GetTeamers_JavaBean.DataBean> m_UserData = new ArrayList<>();

    //城市选择
    public static int m_CurCityCode = 0;
    public static int m_CurParentCityCode = 0;
    public static String m_CurCityName = "";
    public static int m_currSelCityDoor = 0;
    /**
     * AdDetailActivity sets this to 1 before it opens the next screen.
     */
    public static int m_iCurrPage = 0;
    public static int m_iZfLx = 1;

    //已提交过的联系人生日（rname|birthday|isYl）
    private static Set<String> m_SentLxrSet = new HashSet<>();

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();

        //服务器地址
        ALLSTHING = getString(R.string.server_base_url);
        Constants.All_STHING = getString(R.string.server_api_path);
        UPDATA_APP_ADRESS = getString(R.string.update_app_base_url);
        Constants.UP_APP_ADRESS = getString(R.string.update_app_page);

        //本地数据库
        SQLiteHelper dbHelper = new SQLiteHelper(this);
        richeng_wdb = dbHelper.getWritableDatabase();
        richeng_rdb = dbHelper.getReadableDatabase();

        //推送、聊天、统计、深度链接
        JPushInterface.init(this);
        JMessageClient.init(this);
        JAnalyticsInterface.init(this);
        // LinkedME hands its deep links to MiddleActivity.
        LinkedME.getInstance(this).setHandleActivity(MiddleActivity.class.getName());
    }

    public static int dip2px(Context ctx, float dpValue) {
        final float scale = ctx.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the cast rounds to the nearest pixel. For example, 10 dp at density
        // 2.75 is 27.5, plus 0.5 gives 28; a plain cast would give 27.
        return (int) (dpValue * scale + 0.5f);
    }

    //网络是否连接
    public static boolean isWangConnected(Context ctx) {
        ConnectivityManager cm = (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return false;
        }
        NetworkInfo info = cm.getActiveNetworkInfo();
        // getActiveNetworkInfo is null when there is no default network, which counts as not
        // connected.
        return info != null && info.isConnected();
    }

    //获取软件版本号，对应AndroidManifest.xml下android:versionCode
    public static int getLocalVersion(Context ctx) {
        // Stays 0 when the package lookup fails.
        int versionCode = 0;
        try {
            versionCode = ctx.getApplicationContext().getPackageManager().
                    getPackageInfo(ctx.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionCode;
    }

    //mipmap 图标的资源 id，没有时为 0
    public static int getResId(Context ctx, String name) {
        // getIdentifier gives 0 when no mipmap has that name.
        return ctx.getResources().getIdentifier(name, "mipmap", ctx.getPackageName());
    }

    //读取行程数据（第一条），没有时为 ""
    public static String getDayAuctionData(String auction_id) {
        String value = "";
        if (richeng_rdb == null) {
            return value;
        }
        // String.valueOf on a null String gives "null". A null id therefore searches for the text
        // "null" instead of failing to bind.
        Cursor cursor = richeng_rdb.rawQuery("SELECT value FROM XingCheng WHERE auction_id=?", new String[]{String.valueOf(auction_id)});
        // When several rows share the id, only the first row returned is used.
        if (cursor.moveToNext()) {
            value = cursor.getString(0);
        }
        cursor.close();
        return value;
    }

    //读取这段日期（yyyyMMdd）的标记数据，没有时 jsonArray 不变
    public static void getDayAreaTypeData(String entertainers_id, String atime_day, String btime_day, JSONArray jsonArray) {
        if (richeng_rdb == null) {
            return;
        }
        // Only rows whose start and end match exactly are added. A row whose value is not JSON is
        // skipped after its stack trace is printed.
        Cursor cursor = richeng_rdb.rawQuery("SELECT value FROM flag WHERE entertainers_id=? AND start_time=? AND end_time=?",
                new String[]{entertainers_id, atime_day, btime_day});
        while (cursor.moveToNext()) {
            try {
                jsonArray.put(new JSONObject(cursor.getString(0)));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        cursor.close();
    }

    //下一个离线行程的编号
    public static int getXcOffCnt() {
        int iCnt = 1;
        if (richeng_rdb == null) {
            return iCnt;
        }
        // max() over an empty table still returns one row with NULL, so the result stays 1. A
        // largest xcid of 7 gives 8.
        Cursor cursor = richeng_rdb.rawQuery("SELECT max(xcid) FROM XcOff", null);
        if (cursor.moveToNext() && !cursor.isNull(0)) {
            iCnt = cursor.getInt(0) + 1;
        }
        cursor.close();
        return iCnt;
    }

    //第一个待上传的离线行程编号，没有时为 ""
    public static String getOffAuctionData() {
        String xcid = "";
        if (richeng_rdb == null) {
            return xcid;
        }
        // The row with the smallest id, which is the first one inserted.
        Cursor cursor = richeng_rdb.rawQuery("SELECT xcid FROM XcOff ORDER BY id LIMIT 1", null);
        if (cursor.moveToNext()) {
            xcid = cursor.getString(0);
        }
        cursor.close();
        return xcid;
    }

    public static void DelXcOff(String xcid) {
        // Deletes every row with this xcid.
        richeng_wdb.execSQL("delete FROM XcOff WHERE xcid=?", new Object[]{xcid});
    }

    public static void DelXcJl(String auction_id) {
        richeng_wdb.execSQL("delete FROM XingCheng WHERE auction_id=?", new Object[]{auction_id});
    }

    //保存行程类型（offInfo type 1）
    public static void updateTypeInfoDb(String info) {
        // Keeps a single type 1 row: it is inserted the first time and updated after that.
        if (!IsExistOffInfo("1")) {
            String sql = "INSERT INTO offInfo(type,info) VALUES (1,?);";
            MyApplication.richeng_wdb.execSQL(sql, new Object[]{info});
        } else {
            String sql = "UPDATE offInfo set info = ? where type = 1";
            MyApplication.richeng_wdb.execSQL(sql, new Object[]{info});
        }
    }

    //获取提示信息 是否忽略了
    public static boolean IsExistOffInfo(String type) {
        // count(*) always yields one row, and the result is true only when that count is non-zero.
        Cursor cursor = MyApplication.richeng_rdb.rawQuery("SELECT count(*) FROM offInfo WHERE type = ?", new String[]{type});
        if (cursor.getCount() <= 0) {
            return false;
        }
        boolean result = true;
        if (cursor.moveToNext()) {
            // Any non-zero count means the type is present.
            result = (cursor.getInt(0) != 0);
        }
        cursor.close();
        return result;
    }

    //档期服务的草稿，没有时为 ""
    public static String getDqfwInfoData(String entertainers_id) {
        String value = "";
        if (richeng_rdb == null) {
            return value;
        }
        Cursor cursor = richeng_rdb.rawQuery("SELECT value FROM DangQFw WHERE entertainers_id=?", new String[]{entertainers_id});
        if (cursor.moveToNext()) {
            value = cursor.getString(0);
        }
        cursor.close();
        return value;
    }

    //城市表不存在时创建（城市数据是按版本增量下发的，已有的行保留）
    public static void checkSubCity() {
        // Creates the table only when it is missing, so rows already stored are kept.
        richeng_wdb.execSQL("create table if not exists CitySel(id integer not null,parent_id integer not null);");
    }

    //省份下的城市名称，加到 list 后面
    public static void getSubCity(String parentId, List<String> list) {
        // City names come from MainActivity.cityJsonObj, keyed by city id. With no city data, list
        // is left unchanged.
        JSONObject cityObj = MainActivity.cityJsonObj;
        if (cityObj == null) {
            return;
        }
        boolean bFind = false;
        if (richeng_rdb != null) {
            Cursor cursor = null;
            try {
                // DISTINCT keeps duplicate rows from adding a name twice. Ids that are not in the
                // city JSON are skipped.
                cursor = richeng_rdb.rawQuery("SELECT DISTINCT id FROM CitySel WHERE parent_id=? ORDER BY id", new String[]{parentId});
                while (cursor.moveToNext()) {
                    String id = cursor.getString(0);
                    if (cityObj.has(id)) {
                        list.add(cityObj.getJSONObject(id).getString("name"));
                        bFind = true;
                    }
                }
            } catch (Exception e) {
                Log.e("getSubCity", "CitySel: " + e.getMessage());
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
        // The JSON scan below runs only when the table gave no name.
        if (bFind) {
            return;
        }
        //本地表没有时，从城市数据中找
        Iterator<String> keys = cityObj.keys();
        // Adds every city whose parentid equals parentId, in the JSON's key iteration order.
        while (keys.hasNext()) {
            try {
                JSONObject item = cityObj.getJSONObject(keys.next());
                if (item.optString("parentid").equals(parentId)) {
                    list.add(item.getString("name"));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    private static String findInArray(JSONArray array, String key, String value, String retKey) {
        JSONObject obj = findObjInArray(array, key, value);
        // Returns "" when no object matches or when the value is JSON null, so "" stands for not
        // found.
        return obj == null || obj.isNull(retKey) ? "" : obj.optString(retKey);
    }

    private static JSONObject findObjInArray(JSONArray array, String key, String value) {
        if (array == null) {
            return null;
        }
        for (int i = 0; i < array.length(); i++) {
            JSONObject obj = array.optJSONObject(i);
            // The first match wins. optString gives "" for a missing key, so a search for ""
            // matches the first object that lacks the key.
            if (obj != null && obj.optString(key).equals(value)) {
                return obj;
            }
        }
        return null;
    }

    //自己的档期（myDqArray 中的那一项），没有时为 null
    public static JSONObject GetDq(String entertainers_id) {
        return findObjInArray(myDqArray, "entertainers_id", entertainers_id);
    }

    /**
     * Returns {group index as a string, type_name} for a category code, searching every group in
     * m_SFwlxArray. Both entries are null when no code matches. The break leaves only the inner
     * loop, so a code present in several groups reports the last group that has it.
     */
    public static String[] GetSubTypeInfo(String strCode){
        String[] strType = new String[2];
        // A JSONException in one group ends the search of that group only; the loop goes on to the
        // next group.
        int iLen = MyApplication.m_SFwlxArray.length();
        for (int i = 0;i < iLen;i++){
            try {
                JSONArray jsonArray = MyApplication.m_SFwlxArray.getJSONObject(i).getJSONArray("value");
                int jLen = jsonArray.length();
                for (int j = 0;j < jLen;j++){
                    JSONObject jsonObject = jsonArray.getJSONObject(j);
                    if (jsonObject.getString("code").equals(strCode)){
                        strType[0] = String.valueOf(i);
                        strType[1] = jsonObject.getString("type_name");
                        break;
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return strType;
    }

    //档期名称（自己的，再找关注的）
    public static String GetDqName(String entertainers_id) {
        String name = findInArray(myDqArray, "entertainers_id", entertainers_id, "rname");
        if (name.equals("")) {
            // Falls back to the followed list only when the user's own list gives no name. GetDqMc
            // below looks only in the user's own list.
            name = findInArray(fouceDqArray, "entertainers_id", entertainers_id, "rname");
        }
        return name;
    }

    public static String GetDqMc(String entertainers_id) {
        return findInArray(myDqArray, "entertainers_id", entertainers_id, "rname");
    }

    public static String GetDqId(String rname) {
        // The reverse lookup: the id of the first own entry with this rname.
        return findInArray(myDqArray, "rname", rname, "entertainers_id");
    }

    //店铺名称，"" 表示未开通
    public static String GetDpMc(String entertainers_id) {
        return findInArray(myFwArray, "entertainers_id", entertainers_id, "fwmc");
    }

    //服务小类所属的大类，不知道时为 0
    public static int getMType(String subTypeId) {
        if (m_SFwlxObj == null) {
            return 0;
        }
        JSONObject obj = m_SFwlxObj.optJSONObject(subTypeId);
        if (obj == null) {
            return 0;
        }
        // A missing parent_id also gives 0.
        return obj.optInt("parent_id", 0);
    }

    //下一个待提交生日的联系人序号，没有时为 -1
    public static void getOtherBirthXh() {
        // Reset first, so a call that finds no new contact leaves -1.
        m_iSrLxrXh = -1;
        if (m_srLxrArray == null) {
            return;
        }
        for (int i = 0; i < m_srLxrArray.length(); i++) {
            JSONObject obj = m_srLxrArray.optJSONObject(i);
            if (obj == null) {
                continue;
            }
            String key = obj.optString("rname") + "|" + obj.optString("birthday") + "|" + obj.optString("isYl");
            // m_SentLxrSet.add returns false for a key it already holds. Each rname|birthday|isYl
            // key is therefore picked at most once per process, and it is marked when picked. With
            // two new contacts, successive calls give 0, then 1, then -1.
            if (m_SentLxrSet.add(key)) {
                m_iSrLxrXh = i;
                return;
            }
        }
    }
}
