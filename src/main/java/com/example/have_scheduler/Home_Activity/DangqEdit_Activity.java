/*
 * Fills and submits a form for one listing, keyed by mentertainers_id: text fields, up to five
 * category tags, a region, two covers and up to ten detail pictures. init() takes the starting
 * data from intent extras, a server fetch or cached lists, chosen by the "edit" extra. Each
 * picture is uploaded or deleted on its own as soon as it is picked or removed, while text, tags,
 * checkboxes and region go together in one POST from editDqfw(). A picture tap stores the slot in
 * m_iPicXh, the crop kind in m_iPicType and, for covers, the view in m_imgTemp; the picker result
 * and the upload and delete replies read them back later.
 */
package com.example.have_scheduler.Home_Activity;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.jiguang.analytics.android.api.JAnalyticsInterface;

import com.example.have_scheduler.Adapter.PicList_Adapter;
import com.example.have_scheduler.Base.BaseActivity;
import com.example.have_scheduler.CustomView.CustomPopupWindow;
import com.example.have_scheduler.JavaBean.GetTeamers_JavaBean;
import com.example.have_scheduler.MainActivity;
import com.example.have_scheduler.R;
import com.example.have_scheduler.Utils.Constants;
import com.example.have_scheduler.Utils.Jobsion;
import com.example.have_scheduler.Utils.MyApplication;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.squareup.okhttp.Request;
import com.squareup.picasso.Picasso;
import com.ycuwq.datepicker.city.CityPicker;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * All plain taps, including the buttons inside the tag popup and the region popup, go to the
 * single onClick() below, which tells them apart by view id.
 */
public class DangqEdit_Activity extends BaseActivity implements View.OnClickListener {

    RelativeLayout m_relZxkf, m_relCyzs, m_rlAddBq1, m_rlAddBq2, m_rlAddBq3, m_rlAddBq4, m_rlAddBq5,m_rlHint, m_raHangY;
    CheckBox m_cbGrrz, m_cbQyrz, m_cbYxsl, m_cbYxdh;
    ImageView m_imgFm1, m_imgFm2, m_imgXx1, m_imgXx2, m_imgXx3, m_imgXx4, m_imgXx5,
            m_imgXx6, m_imgXx7, m_imgXx8, m_imgXx9, m_imgXx10,m_imgClose;
    TextView m_tetHangye, m_tetBqtj, m_tetXqNum, m_tetTijao, m_tetDpzx, m_tetHint;
    TextView m_tetHy1, m_tetHy2, m_tetHy3, m_tetHy4, m_tetHy5, m_tetCity, m_tetAbout;
    EditText m_tetTitle, m_tetJianj, m_tetPrice, m_tetMobil,m_edXxdz;

    private PopupWindow popupWindow, popupWindows2;
    private boolean m_bIsManager = false;
    private boolean m_bIsExcute = true;
    /**
     * Start mode from the "edit" extra: 1 reads every field from extras, 3 fetches them from the
     * server, and any other value treats the listing as new and takes its main tag from
     * MyApplication.myDqArray.
     */
    private int iEdit = 0;
    /**
     * Adapter position of the last tapped detail-grid item; delDatePic() removes exactly this
     * position from the adapter when the server confirms a delete, so it has to keep its value
     * between the tap and the reply.
     */
    private int m_iPos = -1;
    private String shop_id;
    String m_strTitle = "";
    String m_strJianj = "";
    String m_pic1 = "";
    String m_pic2 = "";
    String m_strAbout = "";
    String m_strPrice = "";
    String m_strMobil = "";
    String m_StrTypeIds = "";
    String m_strXxdz = "";
    int m_iYyrz = 0;
    int m_iYylx = 0;
    String m_strPics = "";
    /**
     * Review state: 0 locks the whole form as under review, 1 leaves it editable, 2 shows the
     * m_strFkyj hint bar. Grid items built from saved pictures open the photo menu only while this
     * is above 0.
     */
    int m_iStatus = 0;
    String m_strFkyj = "";
    /**
     * Position in MyApplication.m_ParentCityList, where position 0 is the added "全国" entry and
     * position p stands for m_ParentCityArray element p - 1; a province at array index 2 is
     * position 3. m_iSubCityId below is a position in m_subCityList.
     */
    int m_iParentCityId = 0;
    int m_iSubCityId = 0;

    /**
     * The "id" values behind those two positions, sent to the server as city1 and city2; both
     * become 0 when the whole-country entry is confirmed in the region picker.
     */
    int m_iParentCityCode = 0;
    int m_iSubCityCode = 0;
    /**
     * Sub-city names for the chosen province, filled by MyApplication.getSubCity(). The region
     * picker shows this same list, and it holds only "不限" when no province is chosen or the
     * province yields no names.
     */
    private List<String> m_subCityList = new ArrayList<String>();

    private String ImgPath,editNames,mentertainers_id, teamtainers_id, rname;
    private TextView editName;
    private EditText edit_describrys;
    private SharedPreferences preferen;
    private SharedPreferences.Editor edit;
    private static final int TAKE_PHOTO = 100;
    /**
     * Crop kind for the photo menu: 1 is a detail picture at 4:3, 2 the first cover at 166:110, 3
     * the second cover at 166:220. Both the camera and gallery branches pick their take_photo or
     * select_photo variant by this value.
     */
    private int m_iPicType;
    /**
     * One-based picture slot set by the last tap: 1 to 10 are detail pictures, 11 and 12 the two
     * covers, so the m_imgPaths index and the server's xh are m_iPicXh - 1. Values above 10 make
     * the upload and delete replies draw into m_imgTemp instead of the grid.
     */
    private int m_iPicXh;
    private CustomPopupWindow mPop;
    private static final int REQUEST_PERMISSION = 4;
    private int TeamUserLen;

    private List<GetTeamers_JavaBean.DataBean> data;
    private AlertDialog alertDialog;
    private JSONArray m_BqArray;
    /**
     * Category codes as strings in display order; index 0 is the main tag and index i is drawn in
     * label m_tetHy(i+1), so the screen shows at most five. An entry can be the empty string,
     * which isHyRepeat() skips.
     */
    private ArrayList<String> m_TypeIdLists;
    private int m_iHyCode, m_iRealLength = 0;
    /**
     * Index 0 to 4 of the tag label last tapped, -1 before any tap. The tag popup's delete and
     * replace actions and the request 16 result act on this index.
     */
    private int m_iCurrHybq = -1;
    private String m_StrHyName;
    /**
     * Tag backgrounds indexed by the group index that getSubTypeInfo() returns in element 0; with
     * ten entries that index has to be 0 to 9.
     */
    private int[] m_ArrBqBg = new int[]{
            R.drawable.btn_babg1, R.drawable.btn_babg2, R.drawable.btn_babg3,
            R.drawable.btn_babg4, R.drawable.btn_babg5, R.drawable.btn_babg6,
            R.drawable.btn_babg7, R.drawable.btn_babg8, R.drawable.btn_babg9,
            R.drawable.btn_babg10
    };
    /**
     * Tag text colors, indexed the same way as m_ArrBqBg, so a tag's color and background always
     * come from one group index.
     */
    private int[] m_ArrBqFg = new int[]{
            -2274709, -4245880, -35795, -672734, -11886081,
            -9578651, -15941483, -9740302, -513721, -40874
    };

    /**
     * Path per picture slot: 0 to 9 are detail pictures keyed img0 to img9, 10 and 11 the two
     * covers. An empty string marks an empty slot; it hides the delete row in the photo menu and
     * makes submit refuse a missing cover.
     */
    private String[] m_imgPaths;
    /**
     * View a cover upload or delete reply draws into; set by the cover taps and re-derived in
     * onRestoreInstanceState(), since only m_iPicXh is put in the Bundle.
     */
    private ImageView m_imgTemp;
    CityPicker m_cityPicker1;
    CityPicker m_cityPicker2;
    PicList_Adapter m_picList_adapter;

    RecyclerView m_reclPicList;

    @Override
    public int getLayout() {
        return R.layout.activity_dq_dqedit;
    }

    @Override
    public void Data() {
        MyApplication.isRef = false;
    }

    @Override
    public void init() {
        // Every slot starts as an empty string rather than null, because later checks call
        // equals("") on the entries directly.
        m_imgPaths = new String[12];
        for (int i = 0; i < 12; i++) {
            m_imgPaths[i] = "";
        }
        ButterKnife.bind(this);
        // Muser_id and Muser_token from this file are sent with every request made on this screen.
        preferen = getSharedPreferences("Preferen", Context.MODE_PRIVATE);
        edit = preferen.edit();
        m_BqArray = new JSONArray();
        // Builds the shared province-name list only while it is empty: "全国" first, then each name
        // in m_ParentCityArray order, which is what gives the p to p - 1 mapping used by
        // m_iParentCityId. An entry that fails to parse is logged and left out.
        if (MyApplication.m_ParentCityList.size() == 0){
            int len = MyApplication.m_ParentCityArray.length();
            MyApplication.m_ParentCityList.add("全国");
            for (int i = 0;i < len;i++){
                try {
                    JSONObject jsonObject = MyApplication.m_ParentCityArray.getJSONObject(i);
                    MyApplication.m_ParentCityList.add(jsonObject.getString("name"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        m_TypeIdLists = new ArrayList<>();
        Intent intent = getIntent();
        iEdit = intent.getIntExtra("edit", 0);
        String strSubCity = "";
        // Mode 1: every field comes from extras, so the form can be filled right here without
        // waiting for the network.
        if (iEdit == 1) {
            shop_id = intent.getStringExtra("shop_id");
            mentertainers_id = intent.getStringExtra("mentertainers_id");
            m_strTitle = intent.getStringExtra("title");
            m_strJianj = intent.getStringExtra("jianj");
            m_strAbout = intent.getStringExtra("about");
            m_strPrice = intent.getStringExtra("price");
            m_strPics = intent.getStringExtra("pics");
            m_pic1 = intent.getStringExtra("pic1");
            m_pic2 = intent.getStringExtra("pic2");
            m_iYyrz = intent.getIntExtra("yyrz", 0);
            m_iYylx = intent.getIntExtra("yylx", 0);
            m_iStatus = intent.getIntExtra("status", 0);
            m_strFkyj = intent.getStringExtra("fkyj");
            m_iParentCityCode = intent.getIntExtra("mtype",0);
            m_iSubCityCode = intent.getIntExtra("stype", 0);
            m_strMobil = intent.getStringExtra("mobil");
            m_StrTypeIds = intent.getStringExtra("type_ids");
            // type_ids is comma separated, so "12,30" becomes ["12","30"]. When the extra is
            // missing, the five-element array of nulls is kept and the null check adds nothing,
            // leaving the tag list empty.
            String[] StrId = new String[5];
            if (m_StrTypeIds != null){
                StrId = m_StrTypeIds.split(",");
            }
            int iLen = StrId.length;
            if (iLen > 0){
                for (int i = 0;i < iLen;i++){
                    if (StrId[i] != null)
                        m_TypeIdLists.add(StrId[i]);
                }
            }
            // Turns the sub-city code into its name through MainActivity.cityJsonObj, keyed by the
            // code as a string; the name is needed because the sub-city position is found by
            // matching names further down. A code missing from the object throws and leaves
            // strSubCity empty.
            JSONObject subCityObj = null;
            try {
                subCityObj = MainActivity.cityJsonObj.getJSONObject(String.valueOf(m_iSubCityCode));
                if (subCityObj != null)
                    strSubCity = subCityObj.getString("name");
            } catch (JSONException e) {
                e.printStackTrace();
            }

            // Linear search for the province whose "id" equals the extra's code; on a match i
            // stays at that index, and the stored position is i + 1 because position 0 of the
            // picker list is the whole-country entry.
            JSONObject jsonObject = null;
            int iLen1 = MyApplication.m_ParentCityArray.length();
            int i = 0;
            for (i = 0;i < iLen1;i++){
                try {
                    jsonObject = MyApplication.m_ParentCityArray.getJSONObject(i);
                    if (jsonObject.getInt("id") == m_iParentCityCode)
                        break;
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            // Not found: fall back to the first province
            if (i >= iLen1)
                i = 0;
            m_iParentCityId = i + 1;

            // Covers sit in slots 10 and 11 so the submit checks in onClick() find them in
            // m_imgPaths.
            m_imgPaths[10] = m_pic1;
            m_imgPaths[11] = m_pic2;


            initDqInfo();
        }else if (iEdit == 3) {
            mentertainers_id = intent.getStringExtra("mentertainers_id");
            getDqfwInfo();

        }else {
            // Any other mode: a new listing whose main tag comes from the cached list, with an
            // empty picture grid.
            mentertainers_id = intent.getStringExtra("mentertainers_id");
            initHyInfo();
            initPics();
        }

        // Rebuilds the sub-city list for the chosen province and finds the saved sub-city by name;
        // if the name is not in the list, m_iSubCityId keeps its previous value. With position 0
        // (new listing, or mode 3 before its reply) the list is just "不限".
        m_subCityList.clear();
        try {
            m_subCityList.clear();
            if (m_iParentCityId > 0){
                JSONObject jsonObject = MyApplication.m_ParentCityArray.getJSONObject(m_iParentCityId - 1);
                MyApplication.getSubCity(jsonObject.getString("id"),m_subCityList);
                int iLen = m_subCityList.size();
                for (int i = 0;i < iLen;i++){
                    if (m_subCityList.get(i).equals(strSubCity)){
                        m_iSubCityId = i;
                        break;
                    }
                }
            }else{
                m_subCityList.add("不限");
                m_iSubCityId = 0;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Shows the sub-city name when a province is chosen and "全国" otherwise; a code missing
        // from cityJsonObj throws and leaves the label as it was.
        try {
            if (m_iParentCityId != 0){
                JSONObject subCityObj = MainActivity.cityJsonObj.getJSONObject(String.valueOf(m_iSubCityCode));
                if (subCityObj != null)
                    m_tetCity.setText(subCityObj.getString("name"));
            }else{
                m_tetCity.setText("全国");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Default crop kind until a picture tap sets it.
        m_iPicType = 1;
        m_imgFm1.setOnClickListener(this);
        m_imgFm2.setOnClickListener(this);
        m_imgXx1.setOnClickListener(this);
        m_imgXx2.setOnClickListener(this);
        m_imgXx3.setOnClickListener(this);
        m_imgXx4.setOnClickListener(this);
        m_imgXx5.setOnClickListener(this);
        m_imgXx6.setOnClickListener(this);
        m_imgXx7.setOnClickListener(this);
        m_imgXx8.setOnClickListener(this);
        m_imgXx9.setOnClickListener(this);
        m_imgXx10.setOnClickListener(this);
        m_tetHy1.setOnClickListener(this);
        m_tetHy2.setOnClickListener(this);
        m_tetHy3.setOnClickListener(this);
        m_tetHy4.setOnClickListener(this);
        m_tetHy5.setOnClickListener(this);

        m_rlAddBq1.setOnClickListener(this);
        m_rlAddBq2.setOnClickListener(this);
        m_rlAddBq3.setOnClickListener(this);
        m_rlAddBq4.setOnClickListener(this);
        m_rlAddBq5.setOnClickListener(this);

        // One photo menu serves every picture slot; its actions read m_iPicType and m_iPicXh as
        // set by whichever tap opened it.
        mPop = new CustomPopupWindow(this);
        //弹窗消失时，将背景变为正常颜色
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
                    case R.id.id_btn_take_photo://拍照
                        // When camera permission is missing, this tap only requests CAMERA and
                        // WRITE_EXTERNAL_STORAGE. The camera opens from onRequestPermissionsResult
                        // once permission is granted.
                        if (ContextCompat.checkSelfPermission(DangqEdit_Activity.this,
                                Manifest.permission.CAMERA) == PackageManager.PERMISSION_DENIED) {
                            //没有相机权限
                            ActivityCompat.requestPermissions(DangqEdit_Activity.this,
                                    new String[]{Manifest.permission.CAMERA,
                                            Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_PERMISSION);
                        } else {
                            if (m_iPicType == 1) {
                                take_photo();
                            } else if (m_iPicType == 2) {
                                take_photo2();
                            } else if (m_iPicType == 3) {
                                take_photo3();
                            }
                        }
                        break;
                    // The gallery branch runs without the permission check the camera branch
                    // needs; the crop again follows m_iPicType.
                    case R.id.id_btn_select:// 相册选择
                        if (m_iPicType == 1) {
                            select_photo();
                        } else if (m_iPicType == 2) {
                            select_photo2();
                        } else if (m_iPicType == 3) {
                            select_photo3();
                        }
                        break;
                    case R.id.id_btn_cancelo:// 取消
                        mPop.dismiss();
                        break;

                    // Deletes slot m_iPicXh - 1 on the server; the views and m_imgPaths change
                    // only when the reply reports success.
                    case R.id.id_btn_del_photo:// 删除
                        mPop.dismiss();
                        delDatePic(m_iPicXh - 1);
                        break;
                }
            }
        });

    }

    /**
     * Loads the listing for mode 3 and copies each field into the same fields mode 1 reads from
     * extras, then reruns the province and sub-city lookups and fills the form with initDqInfo().
     * Only a reply with status 1 changes anything; other statuses and network errors just close
     * the progress dialog.
     */
    private void getDqfwInfo() {
        Log.i("Mentertainers_ids", "id--- "+mentertainers_id);

        String user_id = preferen.getString("Muser_id", "");
        String user_token = preferen.getString("Muser_token", "");
        showDialog(false);
        // Sends the listing id with the stored user id and token; the progress dialog closes on
        // both the error and the response path.
        OkHttpUtils.post().url(MyApplication.ALLSTHING + Constants.All_STHING + Jobsion.DISP_DangQi_EFW)
                .addParams("entertainers_id", mentertainers_id)
                .addParams("action_user_id", user_id)
                .addParams("user_token", user_token)
                .build().execute(new StringCallback() {

                    @Override
                    public void onError(Request request, Exception e) {
                        hideDialog();
                        Log.i("d6gt65ds", "onError: "+e.getMessage());

                    }

                    @Override
                    public void onResponse(String s) {
                        hideDialog();
                        Log.i("xjsgdsh5d5", "onResponse: " + s);

                        JSONObject jsonObject = null;
                        JSONObject jsonObject1 = null;
                        try {
                            jsonObject = new JSONObject(s);
                            int status = jsonObject.getInt("status");
                            String info = jsonObject.getString("info");
                            Log.i("d5gd5gd5g65td", "onResponse: " + status + "-------" + mUTFTtoText(info));
                            if (status == 1) {
                                jsonObject1 = jsonObject.getJSONObject("data");
                                mentertainers_id = jsonObject1.getString("entertainers_id");
                                m_strTitle = jsonObject1.getString("fwmc");
                                // getString() returns the text "null" for a JSON null, so these
                                // fields turn that text into an empty string before it reaches the
                                // views or the cover-slot checks.
                                if (m_strTitle.equals("null")) {
                                    m_strTitle = "";
                                }
                                m_strJianj = jsonObject1.getString("jianj");
                                if (m_strJianj.equals("null")) {
                                    m_strJianj = "";
                                }
                                m_pic1 = jsonObject1.getString("pic1");
                                if (m_pic1.equals("null")) {
                                    m_pic1 = "";
                                }
                                m_pic2 = jsonObject1.getString("pic2");
                                if (m_pic2.equals("null")) {
                                    m_pic2 = "";
                                }
                                m_strAbout = jsonObject1.getString("about");
                                m_strXxdz = jsonObject1.getString("xxdz");

                                if (m_strAbout.equals("null")) {
                                    m_strAbout = "";
                                }
                                m_strPrice = jsonObject1.getString("price");
                                // Each integer field falls back to 0 when it is missing or not
                                // numeric, so one bad field does not stop the rest of the form
                                // from filling.
                                try {
                                    m_iYyrz = jsonObject1.getInt("yyrz");
                                }catch (Exception e){
                                    m_iYyrz = 0;
                                }

                                try {
                                    m_iYylx = jsonObject1.getInt("yylx");
                                }catch (Exception e){
                                    m_iYylx = 0;
                                }

                                try {
                                    m_iStatus = jsonObject1.getInt("status");
                                }catch (Exception e){
                                    m_iStatus = 0;
                                }
                                try {
                                    m_iParentCityCode = jsonObject1.getInt("city1");
                                }catch (Exception e){
                                    m_iParentCityCode = 0;
                                }
                                try {
                                    m_iSubCityCode = jsonObject1.getInt("city2");
                                }catch (Exception e){
                                    m_iSubCityCode = 0;
                                }
                                m_strPics = jsonObject1.getString("pics");
                                m_strFkyj = jsonObject1.getString("fkyj");
                                m_strMobil = jsonObject1.getString("mobil");
                                m_StrTypeIds = jsonObject1.getString("type_ids");

                                // Codes are appended to m_TypeIdLists without clearing it; in mode
                                // 3 the list is still empty here because init() adds no tags for
                                // this mode.
                                String[] StrId = new String[5];
                                if (m_StrTypeIds != null){
                                    StrId = m_StrTypeIds.split(",");
                                }
                                int iLen = StrId.length;
                                if (iLen > 0){
                                    for (int i = 0;i < iLen;i++){
                                        if (StrId[i] != null)
                                            m_TypeIdLists.add(StrId[i]);
                                    }
                                }
                                String strSubCity = "";
                                JSONObject subCityObj = null;
                                try {
                                    subCityObj = MainActivity.cityJsonObj.getJSONObject(String.valueOf(m_iSubCityCode));
                                    if (subCityObj != null)
                                        strSubCity = subCityObj.getString("name");
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }

                                // Same province search as in init(): the position is i + 1, with
                                // the same handling when no id matches.
                                JSONObject jsonObject3 = null;
                                int iLen1 = MyApplication.m_ParentCityArray.length();
                                int i = 0;
                                for (i = 0;i < iLen1;i++){
                                    try {
                                        jsonObject3 = MyApplication.m_ParentCityArray.getJSONObject(i);
                                        if (jsonObject3.getInt("id") == m_iParentCityCode)
                                            break;
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }
                                // Not found: fall back to the first province
                                if (i >= iLen1)
                                    i = 0;
                                m_iParentCityId = i + 1;
                                // The sub-city list is rebuilt here because init() already built
                                // it before this reply arrived, at that time with no province
                                // chosen.
                                m_subCityList.clear();
                                try {
                                    m_subCityList.clear();
                                    if (m_iParentCityId > 0){
                                        JSONObject jsonObject4 = MyApplication.m_ParentCityArray.getJSONObject(m_iParentCityId - 1);
                                        MyApplication.getSubCity(jsonObject4.getString("id"),m_subCityList);
                                        int iLen2 = m_subCityList.size();
                                        for (i = 0;i < iLen2;i++){
                                            if (m_subCityList.get(i).equals(strSubCity)){
                                                m_iSubCityId = i;
                                                break;
                                            }
                                        }
                                    }else{
                                        m_subCityList.add("不限");
                                        m_iSubCityId = 0;
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }

                                try {
                                    if (m_iParentCityId != 0){
                                        JSONObject subCityObj1 = MainActivity.cityJsonObj.getJSONObject(String.valueOf(m_iSubCityId));
                                        if (subCityObj1 != null)
                                            m_tetCity.setText(subCityObj1.getString("name"));
                                    }else{
                                        m_tetCity.setText("全国");
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }

                                // Same cover-slot placement as mode 1, needed by the submit
                                // checks.
                                m_imgPaths[10] = m_pic1;
                                m_imgPaths[11] = m_pic2;


                                initDqInfo();


                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }


                    }
                });
    }

    /**
     * Opens the bottom popup with delete, replace and cancel for the tag at m_iCurrHybq, dimming
     * the window until the popup's dismiss listener restores it.
     */
    private void popBq() {
        //设置contentView
        View contentView = LayoutInflater.from(this).inflate(R.layout.pop_choose_bq, null);
        makeWindowDark();

        contentView.setFocusable(true);
        contentView.setFocusableInTouchMode(true);
        popupWindow = new PopupWindow(contentView,
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setTouchable(true);
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
            popupWindow = null;
        } else {
            popupWindow.showAtLocation(m_tetHy1, Gravity.BOTTOM, 0, 0); //设置layout在PopupWindow中显示的位置
        }
        // The popup buttons are wired after it is shown; their handlers are the btn_bqdel,
        // btn_bqsel and btn_bqqx cases in onClick().
        Pop_Sort(contentView);
        //弹窗消失时，将背景变为正常颜色
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                makeWindowLight();
            }
        });
    }

    /**
     * Routes the three tag-popup buttons to this activity's onClick(), so their handling lives
     * there with the rest.
     */
    private void Pop_Sort(View view) {
        TextView m_tetDel = (TextView) view.findViewById(R.id.btn_bqdel);
        TextView m_tetSel = (TextView) view.findViewById(R.id.btn_bqsel);
        TextView m_tetQx = (TextView) view.findViewById(R.id.btn_bqqx);
        m_tetDel.setOnClickListener(this);
        m_tetSel.setOnClickListener(this);
        m_tetQx.setOnClickListener(this);
    }

    /**
     * New listing: the adapter starts with no items and an occupancy map where img0 to img9 are
     * all 0, then AddPic() is called on it; taps are handled by the listener below.
     */
    private void initPics() {
        // 提交的图片集合


        JSONObject jsonObject = new JSONObject();
        for (int i = 0; i < 10; i++) {
            try {
                jsonObject.put("img" + i, 0);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        JSONArray jsonArray = new JSONArray();
        // Five columns, so ten detail pictures fill two rows.
        m_reclPicList.setLayoutManager(new GridLayoutManager(this, 5));
        m_picList_adapter = new PicList_Adapter(this, jsonArray, jsonObject);
        m_reclPicList.setAdapter(m_picList_adapter);

        m_picList_adapter.AddPic();

        // 添加图片 item:图片 点击事件

        m_picList_adapter.setOnItemClickListener(new PicList_Adapter.onItemClick() {
            // The item's "key" is "img" followed by the slot index, so substring(3) recovers it:
            // "img4" gives index 4 and slot m_iPicXh 5. The delete row shows only when that slot
            // already holds a path.
            @Override
            public void onItemClick(View v, int positon) {
                JSONObject jsonObject = null;
                String strSrc = null;
                int iXh = 0;
                try {
                    m_iPos = positon;
                    jsonObject = m_picList_adapter.GetItemInfo(positon);
                    strSrc = jsonObject.getString("key");
                    iXh = Integer.parseInt(strSrc.substring(3, strSrc.length()));
                    if (m_imgPaths[iXh].equals("")) {
                        mPop.llDelPic.setVisibility(View.GONE);
                    } else {
                        mPop.llDelPic.setVisibility(View.VISIBLE);
                    }
                    m_iPicType = 1;
                    m_iPicXh = iXh + 1;
                    mPop.showAtLocation((View) findViewById(R.id.recl_PicList), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);

                    makeWindowDark();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });

    }

    /**
     * Finds this listing's hycode in MyApplication.myDqArray, shows its type_name from the grouped
     * m_SFwlxArray, then makes it the single main tag. If no entry matches, strCode stays empty
     * and an empty tag is added.
     */
    private void initHyInfo() {
        String strCode = "";
        int iLen = MyApplication.myDqArray.length();
        for (int i = 0;i < iLen;i++){
            try {
                String strEntertainers_id = MyApplication.myDqArray.getJSONObject(i).getString("entertainers_id");
                if (strEntertainers_id.equals(mentertainers_id)){
                    strCode = MyApplication.myDqArray.getJSONObject(i).getString("hycode");
                    break;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        iLen = MyApplication.m_SFwlxArray.length();
        // The break leaves only the inner loop, so later groups are still searched and a later
        // match would overwrite the label.
        for (int i = 0;i < iLen;i++){
            try {
                JSONArray jsonArray = MyApplication.m_SFwlxArray.getJSONObject(i).getJSONArray("value");
                int jLen = jsonArray.length();
                for (int j = 0;j < jLen;j++){
                    JSONObject jsonObject = jsonArray.getJSONObject(j);
                    if (jsonObject.getString("code").equals(strCode)){
                        m_tetHangye.setText(jsonObject.getString("type_name"));
                        break;
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        // The main tag goes in at index 0 before UpdateAddButton(), which with one tag shows the
        // second add button.
        m_TypeIdLists.add(strCode);
        m_tetBqtj.setText("行业标签(1/5)");
        UpdateAddButton();
        UpdateShopBq(getSubTypeInfo(strCode),0);
    }

    /**
     * Returns {group index as a string, type_name} for a category code (MyApplication.GetSubTypeInfo).
     */
    public String[] getSubTypeInfo(String strCode){
        return MyApplication.GetSubTypeInfo(strCode);
    }

    /**
     * Draws one tag into label iCount, 0 to 4; any other value does nothing. strTypeInfo[0] picks
     * both color and background, so group "3" gives m_ArrBqFg[3] and btn_babg4. A non-numeric
     * group index throws NumberFormatException here.
     */
    private void UpdateShopBq(String[] strTypeInfo, int iCount) {
        if (iCount == 0) {
            m_tetHy1.setText(strTypeInfo[1]);
            m_tetHy1.setTextColor(m_ArrBqFg[Integer.parseInt(strTypeInfo[0])]);
            m_tetHy1.setBackgroundResource(m_ArrBqBg[Integer.parseInt(strTypeInfo[0])]);
            m_tetHy1.setVisibility(View.VISIBLE);
        }else if (iCount == 1) {
            m_tetHy2.setTextColor(m_ArrBqFg[Integer.parseInt(strTypeInfo[0])]);
            m_tetHy2.setBackgroundResource(m_ArrBqBg[Integer.parseInt(strTypeInfo[0])]);
            m_tetHy2.setText(strTypeInfo[1]);
            m_tetHy2.setVisibility(View.VISIBLE);
        }else if (iCount == 2) {
            m_tetHy3.setTextColor(m_ArrBqFg[Integer.parseInt(strTypeInfo[0])]);
            m_tetHy3.setBackgroundResource(m_ArrBqBg[Integer.parseInt(strTypeInfo[0])]);
            m_tetHy3.setText(strTypeInfo[1]);
            m_tetHy3.setVisibility(View.VISIBLE);
        }else if (iCount == 3) {
            m_tetHy4.setTextColor(m_ArrBqFg[Integer.parseInt(strTypeInfo[0])]);
            m_tetHy4.setBackgroundResource(m_ArrBqBg[Integer.parseInt(strTypeInfo[0])]);
            m_tetHy4.setText(strTypeInfo[1]);
            m_tetHy4.setVisibility(View.VISIBLE);
        }else if (iCount == 4) {
            m_tetHy5.setTextColor(m_ArrBqFg[Integer.parseInt(strTypeInfo[0])]);
            m_tetHy5.setBackgroundResource(m_ArrBqBg[Integer.parseInt(strTypeInfo[0])]);
            m_tetHy5.setText(strTypeInfo[1]);
            m_tetHy5.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Removes the tag at iPos and redraws the rest into labels from 0 onwards; UpdateAddButton()
     * then hides the label left over at the end. For example [A,B,C] minus index 1 becomes [A,C]
     * in labels 1 and 2, and label 3 gives way to the third add button.
     */
    private void DelAddButton(int iPos) {
        m_TypeIdLists.remove(iPos);
        int iLen = m_TypeIdLists.size();
        for (int i = 0;i < iLen;i++){
            String[] strTypeInfo = getSubTypeInfo(m_TypeIdLists.get(i));
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("pid",strTypeInfo[0]);
                jsonObject.put("sname",strTypeInfo[1]);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            UpdateShopBq(strTypeInfo, i);
        }

        m_tetBqtj.setText("行业标签(" + iLen + "/5)");
        UpdateAddButton();
    }

    /**
     * Shows the add button right after the last tag and hides the label it replaces; every other
     * add button stays hidden. With 2 tags iLen is 1, so label 3 hides and add button 3 shows;
     * with 5 tags iLen is 4 and none shows, which caps the list at five; with 0 tags none shows.
     */
    private void UpdateAddButton() {
        int iLen = m_TypeIdLists.size() - 1;
        m_rlAddBq1.setVisibility(View.GONE);
        m_rlAddBq2.setVisibility(View.GONE);
        m_rlAddBq3.setVisibility(View.GONE);
        m_rlAddBq4.setVisibility(View.GONE);
        m_rlAddBq5.setVisibility(View.GONE);

        if (iLen == 0) {
            m_tetHy2.setVisibility(View.GONE);
            m_rlAddBq2.setVisibility(View.VISIBLE);
        }else if (iLen == 1) {
            m_tetHy3.setVisibility(View.GONE);
            m_rlAddBq3.setVisibility(View.VISIBLE);
        }else if (iLen == 2) {
            m_tetHy4.setVisibility(View.GONE);
            m_rlAddBq4.setVisibility(View.VISIBLE);
        }else if (iLen == 3) {
            m_tetHy5.setVisibility(View.GONE);
            m_rlAddBq5.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Fills the form from the m_str and m_i fields, so callers set those first (init() in mode 1,
     * the fetch reply in mode 3), and builds the detail grid from m_strPics.
     */
    private void initDqInfo() {
        m_tetTitle.setText(m_strTitle);
        m_tetJianj.setText(m_strJianj);
        m_tetAbout.setText(m_strAbout);
        m_tetPrice.setText(m_strPrice);
        m_tetMobil.setText(m_strMobil);
        m_edXxdz.setText(m_strXxdz);

        int iLen = m_TypeIdLists.size();
        // The first tag's name doubles as the industry label; a tag whose group index is null is
        // not drawn but still counts in the label below.
        for (int i = 0;i < iLen;i++){
            String[] strTypeInfo = getSubTypeInfo(m_TypeIdLists.get(i));
            if (i == 0)
                m_tetHangye.setText(strTypeInfo[1]);
            if (strTypeInfo[0] != null)
                UpdateShopBq(strTypeInfo, i);
        }
        m_tetBqtj.setText("行业标签(" + iLen + "/5)");
        UpdateAddButton();
        // yyrz and yylx each pack two checkboxes: 1 is the first only, 2 the second only, 3 both,
        // and 0 neither; editDqfw() encodes them back the same way.
        if (m_iYyrz == 1){
            m_cbGrrz.setChecked(true);
        }else if (m_iYyrz == 2){
            m_cbQyrz.setChecked(true);
        }else if (m_iYyrz == 3){
            m_cbGrrz.setChecked(true);
            m_cbQyrz.setChecked(true);
        }

        if (m_iYylx == 1){
            m_cbYxsl.setChecked(true);
        }else if (m_iYylx == 2){
            m_cbYxdh.setChecked(true);
        }else if (m_iYylx == 3){
            m_cbYxsl.setChecked(true);
            m_cbYxdh.setChecked(true);
        }
        // Status 0 locks every input and the submit button, the same lock disableView() applies
        // after a successful submit.
        if (m_iStatus == 0) {
            m_tetTijao.setText("审核中");
            m_tetDpzx.setText("店铺装修(审核中)");
            m_tetTijao.setBackground(getResources().getDrawable(R.drawable.dialog_qxbg2));
            m_tetTijao.setClickable(false);
            m_tetTitle.setEnabled(false);
            m_tetJianj.setEnabled(false);
            m_tetAbout.setEnabled(false);
            m_tetPrice.setEnabled(false);
            m_tetCity.setEnabled(false);
            m_relZxkf.setEnabled(false);
            m_relCyzs.setEnabled(false);
            m_tetHy1.setEnabled(false);
            m_tetHy2.setEnabled(false);
            m_tetHy3.setEnabled(false);
            m_tetHy4.setEnabled(false);
            m_tetHy5.setEnabled(false);
            m_rlAddBq1.setEnabled(false);
            m_rlAddBq2.setEnabled(false);
            m_rlAddBq3.setEnabled(false);
            m_rlAddBq4.setEnabled(false);
            m_rlAddBq5.setEnabled(false);
            m_imgXx1.setEnabled(false);
            m_imgXx2.setEnabled(false);
            m_imgXx3.setEnabled(false);
            m_imgXx4.setEnabled(false);
            m_imgXx5.setEnabled(false);
            m_imgXx6.setEnabled(false);
            m_imgXx7.setEnabled(false);
            m_imgXx8.setEnabled(false);
            m_imgXx9.setEnabled(false);
            m_imgXx10.setEnabled(false);
            m_imgFm1.setEnabled(false);
            m_imgFm2.setEnabled(false);
            m_reclPicList.setEnabled(false);
            m_tetMobil.setEnabled(false);
        } else if (m_iStatus == 1) {

        } else if (m_iStatus == 2) {
            // Status 2 shows the feedback text m_strFkyj in the hint bar, which the img_close tap
            // hides again.
            m_tetDpzx.setText("店铺装修(审核不通过)");
            m_rlHint.setVisibility(View.VISIBLE);
            m_tetHint.setText(m_strFkyj);
        }

        // Cover paths from the server are relative and get MyApplication.ALLSTHING in front before
        // loading.
        if (!m_pic1.equals("")){
            Picasso.with(this).load(MyApplication.ALLSTHING+m_pic1).into(m_imgFm1);
        }

        if (!m_pic2.equals("")){
            Picasso.with(this).load(MyApplication.ALLSTHING+m_pic2).into(m_imgFm2);
        }

        JSONObject jsonObject = new JSONObject();
        for (int i = 0; i < 10; i++) {
            try {
                jsonObject.put("img" + i, 0);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        JSONArray jsonArray = new JSONArray();
        // An empty value, the text "null" or anything shorter than five characters is treated as
        // no saved pictures and gets the same empty grid as a new listing.
        if (m_strPics.equals("") || m_strPics.equals("null") || m_strPics.length() < 5) {
            m_reclPicList.setLayoutManager(new GridLayoutManager(this, 5));
            m_picList_adapter = new PicList_Adapter(this, jsonArray, jsonObject);
            m_reclPicList.setAdapter(m_picList_adapter);

            m_picList_adapter.AddPic();

            // 添加图片 item:图片 点击事件

            m_picList_adapter.setOnItemClickListener(new PicList_Adapter.onItemClick() {
                // Same slot mapping as the grid in initPics(), with no review-status check.
                @Override
                public void onItemClick(View v, int positon) {
                    JSONObject jsonObject = null;
                    String strSrc = null;
                    int iXh = 0;
                    try {
                        m_iPos = positon;
                        jsonObject = m_picList_adapter.GetItemInfo(positon);
                        strSrc = jsonObject.getString("key");
                        iXh = Integer.parseInt(strSrc.substring(3, strSrc.length()));
                        if (m_imgPaths[iXh].equals("")) {
                            mPop.llDelPic.setVisibility(View.GONE);
                        } else {
                            mPop.llDelPic.setVisibility(View.VISIBLE);
                        }
                        m_iPicType = 1;
                        m_iPicXh = iXh + 1;
                        mPop.showAtLocation((View) findViewById(R.id.recl_PicList), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);

                        makeWindowDark();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });
        }else{
            try {
                // m_strPics is a JSON object from slot key to path, such as
                // {"img0":"a.png","img4":"b.png"}: each key becomes a grid item, fills m_imgPaths
                // at its index and sets its occupancy flag to 1, so the label reads 2/10.
                JSONObject picsObj = new JSONObject(m_strPics);
                Iterator iterator = picsObj.keys();
                while (iterator.hasNext()) {
                    String key = iterator.next().toString();
                    String value1 = picsObj.getString(key);
                    JSONObject jsonObject1 = new JSONObject();
                    jsonObject1.put("key", key);
                    jsonObject1.put("pic", value1);
                    jsonArray.put(jsonObject1);
                    int index = Integer.parseInt(key.substring(3, key.length()));
                    m_imgPaths[index] = value1;
                    jsonObject.put(key, 1);
                }
                String strTemp = "详情图片(" + jsonArray.length() + "/10)";
                m_tetXqNum.setText(strTemp);
                m_reclPicList.setLayoutManager(new GridLayoutManager(this, 5));
                m_picList_adapter = new PicList_Adapter(this, jsonArray, jsonObject);
                m_reclPicList.setAdapter(m_picList_adapter);
                // The add item is appended only while fewer than ten pictures are saved.
                if (picsObj.length() < 10){
                    m_picList_adapter.AddPic();
                }
                m_picList_adapter.setOnItemClickListener(new PicList_Adapter.onItemClick() {
                    @Override
                    public void onItemClick(View v, int positon) {
                        JSONObject jsonObject = null;
                        String strSrc = null;
                        int iXh = 0;
                        try {
                            m_iPos = positon;
                            jsonObject = m_picList_adapter.GetItemInfo(positon);
                            strSrc = jsonObject.getString("key");
                            iXh = Integer.parseInt(strSrc.substring(3, strSrc.length()));
                            m_iPicType = 1;
                            m_iPicXh = iXh + 1;
                            // The slot is recorded either way, but the photo menu opens only when
                            // status is above 0, so a listing under review cannot change pictures
                            // from the grid.
                            if (m_iStatus > 0){
                                if (m_imgPaths[iXh].equals("")) {
                                    mPop.llDelPic.setVisibility(View.GONE);
                                } else {
                                    mPop.llDelPic.setVisibility(View.VISIBLE);
                                }
                                mPop.showAtLocation((View) findViewById(R.id.recl_PicList), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);

                                makeWindowDark();
                            }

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



    private void initDqInfo_old(){
        m_tetTitle.setText(m_strTitle);
        m_tetJianj.setText(m_strJianj);
        m_tetAbout.setText(m_strAbout);
        m_tetPrice.setText(m_strPrice);
        if (m_iYyrz == 1){
            m_cbGrrz.setChecked(true);
        }else if (m_iYyrz == 2){
            m_cbQyrz.setChecked(true);
        }else if (m_iYyrz == 3){
            m_cbGrrz.setChecked(true);
            m_cbQyrz.setChecked(true);
        }
        if (m_iYylx == 1){
            m_cbYxsl.setChecked(true);
        }else if (m_iYyrz == 2){
            m_cbYxdh.setChecked(true);
        }else if (m_iYyrz == 3){
            m_cbYxsl.setChecked(true);
            m_cbYxdh.setChecked(true);
        }
        if (!m_pic1.equals("")){
            Picasso.with(this).load(MyApplication.ALLSTHING+m_pic1).into(m_imgFm1);
        }

        if (!m_pic2.equals("")){
            Picasso.with(this).load(MyApplication.ALLSTHING+m_pic2).into(m_imgFm2);
        }

        if (!m_strPics.equals("")){
            try {
                JSONObject jsonObject = new JSONObject(m_strPics);
                int iCount = jsonObject.length();
                dispAddImg(iCount);
                HideAddImg(iCount + 1);
                for (int i = 0;i < 10;i++){
                    if (jsonObject.has("img"+i)){
                        String strPic = jsonObject.getString("img"+i);
                        if (!strPic.equals("")) {
                            strPic = MyApplication.ALLSTHING + strPic;
                            m_imgPaths[i] = strPic;
                            if (i == 0){
                                m_imgXx1.setVisibility(View.VISIBLE);
                                Picasso.with(this).load(strPic).into(m_imgXx1);
                            }else if (i == 1){
                                m_imgXx2.setVisibility(View.VISIBLE);
                                Picasso.with(this).load(strPic).into(m_imgXx2);
                            }else if (i == 2){
                                m_imgXx3.setVisibility(View.VISIBLE);
                                Picasso.with(this).load(strPic).into(m_imgXx3);
                            }else if (i == 3){
                                m_imgXx4.setVisibility(View.VISIBLE);
                                Picasso.with(this).load(strPic).into(m_imgXx4);
                            }else if (i == 4){
                                m_imgXx5.setVisibility(View.VISIBLE);
                                Picasso.with(this).load(strPic).into(m_imgXx5);
                            }else if (i == 5){
                                m_imgXx6.setVisibility(View.VISIBLE);
                                Picasso.with(this).load(strPic).into(m_imgXx6);
                            }else if (i == 6){
                                m_imgXx7.setVisibility(View.VISIBLE);
                                Picasso.with(this).load(strPic).into(m_imgXx7);
                            }else if (i == 7){
                                m_imgXx8.setVisibility(View.VISIBLE);
                                Picasso.with(this).load(strPic).into(m_imgXx8);
                            }else if (i == 8){
                                m_imgXx9.setVisibility(View.VISIBLE);
                                Picasso.with(this).load(strPic).into(m_imgXx9);
                            }else if (i == 9){
                                m_imgXx10.setVisibility(View.VISIBLE);
                                Picasso.with(this).load(strPic).into(m_imgXx10);
                            }
                        }
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    private void dispAddImg(int iCount){
        switch (iCount){
            case 0:
                m_imgXx1.setImageResource(R.mipmap.pt_addzp);
                m_imgXx1.setVisibility(View.VISIBLE);
                break;
            case 1:
                m_imgXx2.setImageResource(R.mipmap.pt_addzp);
                m_imgXx2.setVisibility(View.VISIBLE);
                break;
            case 2:
                m_imgXx3.setImageResource(R.mipmap.pt_addzp);
                m_imgXx3.setVisibility(View.VISIBLE);
                break;
            case 3:
                m_imgXx4.setImageResource(R.mipmap.pt_addzp);
                m_imgXx4.setVisibility(View.VISIBLE);
                break;
            case 4:
                m_imgXx5.setImageResource(R.mipmap.pt_addzp);
                m_imgXx5.setVisibility(View.VISIBLE);
                break;
            case 5:
                m_imgXx6.setImageResource(R.mipmap.pt_addzp);
                m_imgXx6.setVisibility(View.VISIBLE);
                break;
            case 6:
                m_imgXx7.setImageResource(R.mipmap.pt_addzp);
                m_imgXx7.setVisibility(View.VISIBLE);
                break;
            case 7:
                m_imgXx8.setImageResource(R.mipmap.pt_addzp);
                m_imgXx8.setVisibility(View.VISIBLE);
                break;
            case 8:
                m_imgXx9.setImageResource(R.mipmap.pt_addzp);
                m_imgXx9.setVisibility(View.VISIBLE);
                break;
            case 9:
                m_imgXx10.setImageResource(R.mipmap.pt_addzp);
                m_imgXx10.setVisibility(View.VISIBLE);
                break;
        }
    }

    private void HideAddImg(int iCount){
        for (int i = iCount;i < 10;i++){
            switch (i){
                case 0:
                    m_imgXx1.setImageResource(0);
                    break;
                case 1:
                    m_imgXx2.setImageResource(0);
                    break;
                case 2:
                    m_imgXx3.setImageResource(0);
                    break;
                case 3:
                    m_imgXx4.setImageResource(0);
                    break;
                case 4:
                    m_imgXx5.setImageResource(0);
                    break;
                case 5:
                    m_imgXx6.setImageResource(0);
                    break;
                case 6:
                    m_imgXx7.setImageResource(0);
                    break;
                case 7:
                    m_imgXx8.setImageResource(0);
                    break;
                case 8:
                    m_imgXx9.setImageResource(0);
                    break;
                case 9:
                    m_imgXx10.setImageResource(0);
                    break;
            }
        }
    }
    /**
     * Gallery pick for a detail picture: one image, cropped 4:3, returned through TAKE_PHOTO.
     */
    private void select_photo() {


        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())// 全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                .maxSelectNum(1)// 最大图片选择数量
                .imageSpanCount(4)// 每行显示个数
                .previewImage(true)// 是否可预览图片
                .isCamera(false)// 是否显示拍照按钮
                .imageFormat(".png")// 拍照保存图片格式后缀,默认jpeg
                .isZoomAnim(true)// 图片列表点击 缩放效果 默认true
                .sizeMultiplier(0.5f)// glide 加载图片大小 0~1之间 如设置 .glideOverride()无效
                .enableCrop(true)// 是否裁剪
                .compress(true)// 是否压缩
                .withAspectRatio(4, 3)// 裁剪比例 如16:9 3:2 3:4 1:1 可自定义
                .freeStyleCropEnabled(true)// 裁剪框是否可拖拽
                .circleDimmedLayer(false)// 是否圆形裁剪
                .showCropFrame(false)// 是否显示裁剪矩形边框 圆形裁剪时建议设为false
                .showCropGrid(false)// 是否显示裁剪矩形网格 圆形裁剪时建议设为false
                .openClickSound(true)// 是否开启点击声音
                .previewEggs(false)// 预览图片时 是否增强左右滑动图片体验(图片滑动一半即可看到上一张是否选中)
                .minimumCompressSize(100)// 小于100kb的图片不压缩
                .synOrAsy(true)//同步true或异步false 压缩 默认同步
                .rotateEnabled(true) // 裁剪是否可旋转图片
                .scaleEnabled(true)// 裁剪是否可放大缩小图片
                .isDragFrame(false)// 是否可拖动裁剪框(固定)
                .forResult(TAKE_PHOTO);// 结果回调onActivityResult
    }

    /**
     * Gallery pick for the first cover: same options as select_photo() but cropped 166:110.
     */
    private void select_photo2() {

        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())// 全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                .maxSelectNum(1)// 最大图片选择数量
                .imageSpanCount(4)// 每行显示个数
                .previewImage(true)// 是否可预览图片
                .isCamera(false)// 是否显示拍照按钮
                .imageFormat(".png")// 拍照保存图片格式后缀,默认jpeg
                .isZoomAnim(true)// 图片列表点击 缩放效果 默认true
                .sizeMultiplier(0.5f)// glide 加载图片大小 0~1之间 如设置 .glideOverride()无效
                .enableCrop(true)// 是否裁剪
                .compress(true)// 是否压缩
                .withAspectRatio(166, 110)// 裁剪比例 如16:9 3:2 3:4 1:1 可自定义
                .freeStyleCropEnabled(true)// 裁剪框是否可拖拽
                .circleDimmedLayer(false)// 是否圆形裁剪
                .showCropFrame(false)// 是否显示裁剪矩形边框 圆形裁剪时建议设为false
                .showCropGrid(false)// 是否显示裁剪矩形网格 圆形裁剪时建议设为false
                .openClickSound(true)// 是否开启点击声音
                .previewEggs(false)// 预览图片时 是否增强左右滑动图片体验(图片滑动一半即可看到上一张是否选中)
                .minimumCompressSize(100)// 小于100kb的图片不压缩
                .synOrAsy(true)//同步true或异步false 压缩 默认同步
                .rotateEnabled(true) // 裁剪是否可旋转图片
                .scaleEnabled(true)// 裁剪是否可放大缩小图片
                .isDragFrame(false)// 是否可拖动裁剪框(固定)
                .forResult(TAKE_PHOTO);// 结果回调onActivityResult

    }

    /**
     * Gallery pick for the second cover, cropped 166:220.
     */
    private void select_photo3() {

        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())// 全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                .maxSelectNum(1)// 最大图片选择数量
                .imageSpanCount(4)// 每行显示个数
                .previewImage(true)// 是否可预览图片
                .isCamera(false)// 是否显示拍照按钮
                .imageFormat(".png")// 拍照保存图片格式后缀,默认jpeg
                .isZoomAnim(true)// 图片列表点击 缩放效果 默认true
                .sizeMultiplier(0.5f)// glide 加载图片大小 0~1之间 如设置 .glideOverride()无效
                .enableCrop(true)// 是否裁剪
                .compress(true)// 是否压缩
                .withAspectRatio(166, 220)// 裁剪比例 如16:9 3:2 3:4 1:1 可自定义
                .freeStyleCropEnabled(true)// 裁剪框是否可拖拽
                .circleDimmedLayer(false)// 是否圆形裁剪
                .showCropFrame(false)// 是否显示裁剪矩形边框 圆形裁剪时建议设为false
                .showCropGrid(false)// 是否显示裁剪矩形网格 圆形裁剪时建议设为false
                .openClickSound(true)// 是否开启点击声音
                .previewEggs(false)// 预览图片时 是否增强左右滑动图片体验(图片滑动一半即可看到上一张是否选中)
                .minimumCompressSize(100)// 小于100kb的图片不压缩
                .synOrAsy(true)//同步true或异步false 压缩 默认同步
                .rotateEnabled(true) // 裁剪是否可旋转图片
                .scaleEnabled(true)// 裁剪是否可放大缩小图片
                .isDragFrame(false)// 是否可拖动裁剪框(固定)
                .forResult(TAKE_PHOTO);//结果回调onActivityResult
    }

    /**
     * Camera capture for a detail picture, cropped 4:3. Every picker here returns through
     * TAKE_PHOTO, so onActivityResult() knows the slot only from m_iPicXh.
     */
    private void take_photo() {

        PictureSelector.create(this)
                .openCamera(PictureMimeType.ofImage())// 全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                .isCamera(true)// 是否显示拍照按钮
                .enableCrop(true)// 是否裁剪
                .compress(true)// 是否压缩
                .withAspectRatio(4,3)// 裁剪比例 如16:9 3:2 3:4 1:1 可自定义
                .freeStyleCropEnabled(true)// 裁剪框是否可拖拽
                .circleDimmedLayer(false)// 是否圆形裁剪
                .showCropFrame(true)// 是否显示裁剪矩形边框 圆形裁剪时建议设为false
                .showCropGrid(false)// 是否显示裁剪矩形网格 圆形裁剪时建议设为false
                .openClickSound(true)// 是否开启点击声音
                .previewEggs(false)// 预览图片时 是否增强左右滑动图片体验(图片滑动一半即可看到上一张是否选中)
                .minimumCompressSize(100)// 小于100kb的图片不压缩
                .synOrAsy(true)//同步true或异步false 压缩 默认同步
                .rotateEnabled(true) // 裁剪是否可旋转图片
                .scaleEnabled(true)// 裁剪是否可放大缩小图片
                .isDragFrame(false)// 是否可拖动裁剪框(固定)
                .forResult(TAKE_PHOTO);//结果回调onActivityResult
    }

    /**
     * 拍摄照片
     */
    private void take_photo2() {

        // Crop 166:110, matching the first cover's gallery pick.
        PictureSelector.create(this)
                .openCamera(PictureMimeType.ofImage())// 全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                .isCamera(true)// 是否显示拍照按钮
                .enableCrop(true)// 是否裁剪
                .compress(true)// 是否压缩
                .withAspectRatio(166,110)// 裁剪比例 如16:9 3:2 3:4 1:1 可自定义
                .freeStyleCropEnabled(true)// 裁剪框是否可拖拽
                .circleDimmedLayer(false)// 是否圆形裁剪
                .showCropFrame(true)// 是否显示裁剪矩形边框 圆形裁剪时建议设为false
                .showCropGrid(false)// 是否显示裁剪矩形网格 圆形裁剪时建议设为false
                .openClickSound(true)// 是否开启点击声音
                .previewEggs(false)// 预览图片时 是否增强左右滑动图片体验(图片滑动一半即可看到上一张是否选中)
                .minimumCompressSize(100)// 小于100kb的图片不压缩
                .synOrAsy(true)//同步true或异步false 压缩 默认同步
                .rotateEnabled(true) // 裁剪是否可旋转图片
                .scaleEnabled(true)// 裁剪是否可放大缩小图片
                .isDragFrame(false)// 是否可拖动裁剪框(固定)
                .forResult(TAKE_PHOTO);//结果回调onActivityResult

    }

    /**
     * 拍摄照片
     */
    private void take_photo3() {

        // Crop 166:220, matching the second cover's gallery pick.
        PictureSelector.create(this)
                .openCamera(PictureMimeType.ofImage())// 全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                .isCamera(true)// 是否显示拍照按钮
                .enableCrop(true)// 是否裁剪
                .compress(true)// 是否压缩
                .withAspectRatio(166,220)// 裁剪比例 如16:9 3:2 3:4 1:1 可自定义
                .freeStyleCropEnabled(true)// 裁剪框是否可拖拽
                .circleDimmedLayer(false)// 是否圆形裁剪
                .showCropFrame(true)// 是否显示裁剪矩形边框 圆形裁剪时建议设为false
                .showCropGrid(false)// 是否显示裁剪矩形网格 圆形裁剪时建议设为false
                .openClickSound(true)// 是否开启点击声音
                .previewEggs(false)// 预览图片时 是否增强左右滑动图片体验(图片滑动一半即可看到上一张是否选中)
                .minimumCompressSize(100)// 小于100kb的图片不压缩
                .synOrAsy(true)//同步true或异步false 压缩 默认同步
                .rotateEnabled(true) // 裁剪是否可旋转图片
                .scaleEnabled(true)// 裁剪是否可放大缩小图片
                .isDragFrame(false)// 是否可拖动裁剪框(固定)
                .forResult(TAKE_PHOTO);//结果回调onActivityResult

    }



    /**
     * Only the first result is checked, which is CAMERA because it comes first in the request made
     * from the photo menu; the camera then opens with the crop for m_iPicType.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_PERMISSION && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            if (m_iPicType == 1) {
                take_photo();
            } else if (m_iPicType == 2) {
                take_photo2();
            } else if (m_iPicType == 3) {
                take_photo3();
            }
        }
    }

    /**
     * Handles two kinds of result. RESULT_OK on TAKE_PHOTO is a picked photo. Result code 21 is a
     * category choice: request 15 appends a tag, 16 replaces the tapped tag, and 13 replaces the
     * main tag.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == RESULT_OK) {
            Log.i("oamduanpanduan", "11111111111: ");
            if (requestCode == TAKE_PHOTO) {
                List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                // 图片选择结果回调
                // 例如 LocalMedia 里面返回三种path
                // 1.media.getPath(); 为原图path
                // 2.media.getCutPath();为裁剪后path，需判断media.isCut();切勿直接使用
                // 3.media.getCompressPath();为压缩后path，需判断media.isCompressed();切勿直接使用
                // 如果裁剪并压缩了，以取压缩路径为准，因为是先裁剪后压缩的

                if (selectList.size() > 0){
                    // Only the first item is used; the gallery pickers allow one selection.
                    LocalMedia media = selectList.get(0);
                    if (media.isCompressed()){
                        ImgPath = media.getCompressPath();
                    }else if (media.isCut()){
                        ImgPath = media.getCutPath();
                    }else{
                        ImgPath = media.getPath();
                    }
                    mPop.dismiss();
                    // The path is stored in its slot before the upload starts, so the slot counts
                    // as filled even when the upload fails.
                    m_imgPaths[m_iPicXh - 1] = ImgPath;
                    upDatePic(ImgPath,m_iPicXh - 1);
                }
            }
        }else if (resultCode == 21){
            // Append: the tag is drawn into the label at the size before adding, so with two tags
            // it lands in label 3, the list grows to three, and add button 4 appears.
            if (requestCode == 15){
                m_iHyCode = data.getIntExtra("code", 0);
                m_StrHyName = data.getStringExtra("type_name");
                // A duplicate code is rejected with a toast before any tag state changes.
                if (isHyRepeat()){
                    mToast("您选择的行业已存在,请重新选择");
                }else{
                    String[] strTypeInfo = getSubTypeInfo(String.valueOf(m_iHyCode));
                    JSONObject jsonObject = new JSONObject();
                    try {
                        jsonObject.put("pid", strTypeInfo[0]);
                        jsonObject.put("sname", strTypeInfo[1]);
                        m_BqArray.put(jsonObject);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    UpdateShopBq(strTypeInfo, m_TypeIdLists.size());
                    m_TypeIdLists.add(String.valueOf(m_iHyCode));
                    int size = m_TypeIdLists.size();
                    m_tetBqtj.setText("行业标签(" + size + "/5)");
                    UpdateAddButton();
                }
            }else if (requestCode == 16){
                // Replace: the tag tapped in the tag popup, at m_iCurrHybq, is swapped in place,
                // so the count label does not change.
                m_iHyCode = data.getIntExtra("code", 0);
                m_StrHyName = data.getStringExtra("type_name");
                if (isHyRepeat()){
                    mToast("您选择的行业已存在,请重新选择");
                }else{
                    String[] strTypeInfo = getSubTypeInfo(String.valueOf(m_iHyCode));
                    JSONObject jsonObject = new JSONObject();
                    try {
                        jsonObject.put("pid", strTypeInfo[0]);
                        jsonObject.put("sname", strTypeInfo[1]);
                        m_BqArray.put(jsonObject);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    m_TypeIdLists.set(m_iCurrHybq, String.valueOf(m_iHyCode));
                    UpdateShopBq(strTypeInfo, m_iCurrHybq);
                }
            }else if (requestCode == 13) {
                // Request 13 is also used to open TeamSelPage_Activity; only result code 21
                // reaches this branch, where it replaces the main tag at index 0 and the industry
                // label.
                m_iHyCode = data.getIntExtra("code", 0);
                m_StrHyName = data.getStringExtra("type_name");
                if (isHyRepeat()){
                    mToast("您选择的行业已存在,请重新选择");
                }else{
                    String[] strTypeInfo = getSubTypeInfo(String.valueOf(m_iHyCode));
                    JSONObject jsonObject = new JSONObject();
                    try {
                        jsonObject.put("pid", strTypeInfo[0]);
                        jsonObject.put("sname", strTypeInfo[1]);
                        m_BqArray.put(jsonObject);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    m_TypeIdLists.set(0, String.valueOf(m_iHyCode));
                    UpdateShopBq(strTypeInfo, 0);
                    m_tetHangye.setText(strTypeInfo[1]);
                }
            }
        }
    }

    // The system may rebuild this screen while the picker is open: the tapped slot is kept, so the
    // picture that comes back goes to it.
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("m_iPicXh", m_iPicXh);
    }

    /**
     * Slots 11 and 12 target a cover view, which is re-derived here from the saved slot number.
     */
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        m_iPicXh = savedInstanceState.getInt("m_iPicXh");
        if (m_iPicXh > 10)
            m_imgTemp = m_iPicXh == 11 ? m_imgFm1 : m_imgFm2;
    }

    /**
     * True when any non-empty code, read as a number, equals m_iHyCode; ["12","30"] with code 30
     * returns true. Empty entries are skipped since they are not numbers.
     */
    private boolean isHyRepeat() {
        int iLen = m_TypeIdLists.size();
        for (int i = 0;i < iLen;i++){
            if (m_TypeIdLists.get(i).equals("")){
                continue;
            }
            if (Integer.valueOf(m_TypeIdLists.get(i)) == m_iHyCode){
                return true;
            }
        }
        return false;
    }

    /**
     * Posts every non-picture field in one request; the pictures already reached the server
     * through upDatePic(). On status 1 the form locks as under review and a confirmation dialog
     * opens; otherwise the server's info text is shown.
     */
    private void editDqfw() {
        showDialog(false);

        PostFormBuilder postFormBuilder = OkHttpUtils.post();
        String fwmc = m_tetTitle.getText().toString();
        String jianj = m_tetJianj.getText().toString();
        String price = m_tetPrice.getText().toString();
        String about = m_tetAbout.getText().toString();
        String mobil = m_tetMobil.getText().toString();
        String xxdz = m_edXxdz.getText().toString();

        boolean bGrrz = m_cbGrrz.isChecked();
        boolean bQyrz = m_cbQyrz.isChecked();
        int iYyrz = 0;
        // Same two-checkbox packing initDqInfo() reads: both checked 3, first only 1, second only
        // 2, none 0.
        if (bGrrz && bQyrz){
            iYyrz = 3;
        }else if (bGrrz){
            iYyrz = 1;
        }else if (bQyrz){
            iYyrz = 2;
        }

        boolean bYxsl = m_cbYxsl.isChecked();
        boolean bYxdh = m_cbYxdh.isChecked();
        int iYylx = 0;
        if (bYxsl && bYxdh){
            iYylx = 3;
        }else if (bYxsl){
            iYylx = 1;
        }else if (bYxdh){
            iYylx = 2;
        }
        // Joins the codes with commas in display order, so ["12","30","7"] gives "12,30,7"; an
        // empty list sends an empty string.
        String type_ids = "";
        int size = m_TypeIdLists.size();
        if (size == 1){
            type_ids  = m_TypeIdLists.get(0);
        }else if (size > 1){
            type_ids = m_TypeIdLists.get(0);
            for (int i = 1; i < size;i++){
                type_ids = type_ids+","+m_TypeIdLists.get(i);
            }
        }

        String action_user_id = preferen.getString("Muser_id", "");
        String user_token = preferen.getString("Muser_token", "");
        HashMap<String, String> params = new HashMap<>();
        params.put("entertainers_id", mentertainers_id);
        params.put("user_id", action_user_id);
        params.put("user_token", user_token);
        params.put("fwmc", fwmc);
        params.put("type_ids", type_ids);
        params.put("jianj", jianj);
        params.put("price", price);
        params.put("about", about);
        params.put("mobil", mobil);
        params.put("yyrz", "" + iYyrz);
        params.put("yylx", "" + iYylx);
        params.put("xxdz", xxdz);
        // Region codes as last set by init(), the fetch reply or the region picker's confirm.
        params.put("city1", "" + m_iParentCityCode);
        params.put("city2", "" + m_iSubCityCode);
        Log.i("udhfkjsnkfg", "upDateBackgrouPic: " + params.keySet());
        postFormBuilder.url(MyApplication.ALLSTHING + Constants.All_STHING + Jobsion.Eidt_DangQi_FW).params(params).build().execute(new StringCallback() {
            @Override
            public void onError(Request request, Exception e) {
                hideDialog();
                mToast(getResources().getString(R.string.net_hint));
                Log.i("shihsjnsffdfg", "onError: " + e.getMessage());
            }

            @Override
            public void onResponse(String s) {
                hideDialog();
                Log.i("sdfjsojgd656", "onResponse: " + s);
                JSONObject jsonObject = null;
                try {
                    jsonObject = new JSONObject(s);
                    int status = jsonObject.getInt("status");
                    String info = jsonObject.getString("info");
                    Log.i("osfsg7r4g65s", "status " + status + "----utfTtoText---" + mUTFTtoText(info));
                    if (status == 1) {
                        m_tetTijao.setBackground(getResources().getDrawable(R.drawable.dialog_qxbg2));
                        m_tetTijao.setClickable(false);
                        disableView();
                        PopHint();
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
     * Locks every input and the submit button after a successful submit, matching what
     * initDqInfo() shows for status 0 when the screen opens again.
     */
    private void disableView() {
        m_tetTijao.setText("审核中");
        m_tetDpzx.setText("店铺装修(审核中)");
        m_tetTijao.setBackground(getResources().getDrawable(R.drawable.dialog_qxbg2));
        m_tetTijao.setClickable(false);
        m_tetTitle.setEnabled(false);
        m_tetJianj.setEnabled(false);
        m_tetAbout.setEnabled(false);
        m_tetPrice.setEnabled(false);
        m_tetCity.setEnabled(false);
        m_relZxkf.setEnabled(false);
        m_relCyzs.setEnabled(false);
        m_tetHy1.setEnabled(false);
        m_tetHy2.setEnabled(false);
        m_tetHy3.setEnabled(false);
        m_tetHy4.setEnabled(false);
        m_tetHy5.setEnabled(false);
        m_rlAddBq1.setEnabled(false);
        m_rlAddBq2.setEnabled(false);
        m_rlAddBq3.setEnabled(false);
        m_rlAddBq4.setEnabled(false);
        m_rlAddBq5.setEnabled(false);
        m_imgXx1.setEnabled(false);
        m_imgXx2.setEnabled(false);
        m_imgXx3.setEnabled(false);
        m_imgXx4.setEnabled(false);
        m_imgXx5.setEnabled(false);
        m_imgXx6.setEnabled(false);
        m_imgXx7.setEnabled(false);
        m_imgXx8.setEnabled(false);
        m_imgXx9.setEnabled(false);
        m_imgXx10.setEnabled(false);
        m_imgFm1.setEnabled(false);
        m_imgFm2.setEnabled(false);
        m_reclPicList.setEnabled(false);
        m_tetMobil.setEnabled(false);
    }

    /**
     * Confirmation after submit; the custom layout is set after show() so it replaces the dialog's
     * own content, and tet_qd only closes it.
     */
    private void PopHint() {
        alertDialog = new AlertDialog.Builder(this).create();
        alertDialog.show();
        alertDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        Window window = alertDialog.getWindow();
        window.setContentView(R.layout.pop_item2);
        View delGoods = window.findViewById(R.id.tet_qd);
        delGoods.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });
    }

    /**
     * Uploads one picture file for slot iXh, 0 to 11. The reply updates the views from the fields
     * m_iPicXh and ImgPath rather than from the arguments.
     */
    private void upDatePic(String Path, int iXh) {
        showDialog(false);

        PostFormBuilder postFormBuilder = OkHttpUtils.post();
        if (!TextUtils.isEmpty(Path)) {
            File file = new File(Path);
            // The file part is added only for a non-empty path; the other parameters are sent
            // either way.
            postFormBuilder.addFile("BackImg", "TeamImg", file);
        }

        String action_user_id = preferen.getString("Muser_id", "");
        String user_token = preferen.getString("Muser_token", "");
        HashMap<String, String> params = new HashMap<>();
        params.put("entertainers_id", mentertainers_id);
        params.put("user_id", action_user_id);
        params.put("xh", "" + iXh);
        params.put("user_token", user_token);
        Log.i("udhfkjsnkfg", "upDateBackgrouPic: " + params.keySet());
        postFormBuilder.url(MyApplication.ALLSTHING + Constants.All_STHING + Jobsion.SET_DANGQI_PIC).params(params).build().execute(new StringCallback() {
            @Override
            public void onError(Request request, Exception e) {
                hideDialog();
                mToast(getResources().getString(R.string.net_hint));
                Log.i("shihsjnsffdfg", "onError: " + e.getMessage());
            }

            @Override
            public void onResponse(String s) {
                hideDialog();
                Log.i("sdfjsojgd656", "onResponse: " + s);
                JSONObject jsonObject = null;
                try {
                    jsonObject = new JSONObject(s);
                    int status = jsonObject.getInt("status");
                    String info = jsonObject.getString("info");
                    Log.i("osfsg7r4g65s", "status " + status + "----utfTtoText---" + mUTFTtoText(info));
                    if (status == 1) {
                        // A cover shows the local file at once in m_imgTemp. A detail picture
                        // updates item imgN in the adapter and appends a new add item unless the
                        // last slot, index 9, was filled; the label counts adapter items minus
                        // one.
                        if (m_iPicXh > 10){
                            Picasso.with(DangqEdit_Activity.this).load(new File(ImgPath)).into(m_imgTemp);
                        }else{
                            String strKey = "img"+(m_iPicXh-1);
                            m_picList_adapter.updatePic(strKey,ImgPath);
                            if (m_iPicXh - 1 < 9){
                                m_picList_adapter.AddPic();
                            }
                            String strTemp = "详情图片(" + (m_picList_adapter.getItemCount() - 1) + "/10)";
                            m_tetXqNum.setText(strTemp);
                        }
                        mToast(info);
                    } else {
                        mToast(info);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void AddShopTag(int iTypeId) {
        showDialog(false);

        PostFormBuilder postFormBuilder = OkHttpUtils.post();

        String action_user_id = preferen.getString("Muser_id", "");
        String user_token = preferen.getString("Muser_token", "");
        HashMap<String, String> params = new HashMap<>();
        params.put("entertainers_id", mentertainers_id);
        params.put("user_id", action_user_id);
        params.put("$type_id", "" + iTypeId);
        params.put("user_token", user_token);
        Log.i("udhfkjsnkfg", "upDateBackgrouPic: " + params.keySet());
        postFormBuilder.url(MyApplication.ALLSTHING + Constants.All_STHING + Jobsion.ADD_Shop_TAG).params(params).build().execute(new StringCallback() {
            @Override
            public void onError(Request request, Exception e) {
                hideDialog();
                mToast(getResources().getString(R.string.net_hint));
                Log.i("shihsjnsffdfg", "onError: " + e.getMessage());
            }

            @Override
            public void onResponse(String s) {
                hideDialog();
                Log.i("sdfjsojgd656", "onResponse: " + s);
                JSONObject jsonObject = null;
                try {
                    jsonObject = new JSONObject(s);
                    int status = jsonObject.getInt("status");
                    String info = jsonObject.getString("info");
                    Log.i("osfsg7r4g65s", "status " + status + "----utfTtoText---" + mUTFTtoText(info));
                    if (status == 1) {
                        mToast(info);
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
     * Deletes slot iXh on the server. On success a cover goes back to the add placeholder and a
     * detail picture is removed at adapter position m_iPos; either way its m_imgPaths entry
     * becomes empty, so the delete row hides on the next tap.
     */
    private void delDatePic(int iXh) {
        showDialog(false);

        PostFormBuilder postFormBuilder = OkHttpUtils.post();


        String action_user_id = preferen.getString("Muser_id", "");
        String user_token = preferen.getString("Muser_token", "");
        HashMap<String, String> params = new HashMap<>();
        params.put("entertainers_id", mentertainers_id);
        params.put("user_id", action_user_id);
        params.put("xh", "" + iXh);
        params.put("user_token", user_token);
        Log.i("udhfkjsnkfg", "upDateBackgrouPic: " + params.keySet());
        postFormBuilder.url(MyApplication.ALLSTHING + Constants.All_STHING + Jobsion.DEL_DANGQI_PIC).params(params).build().execute(new StringCallback() {
            @Override
            public void onError(Request request, Exception e) {
                hideDialog();
                mToast(getResources().getString(R.string.net_hint));
                Log.i("shihsjnsffdfg", "onError: " + e.getMessage());
            }

            @Override
            public void onResponse(String s) {
                hideDialog();
                Log.i("sdfjsojgd656", "onResponse: " + s);
                JSONObject jsonObject = null;
                try {
                    jsonObject = new JSONObject(s);
                    int status = jsonObject.getInt("status");
                    String info = jsonObject.getString("info");
                    Log.i("osfsg7r4g65s", "status " + status + "----utfTtoText---" + mUTFTtoText(info));
                    if (status == 1) {
                        if (m_iPicXh > 10){
                            m_imgTemp.setImageResource(R.mipmap.pt_addzp);
                            m_imgPaths[m_iPicXh-1] = "";
                        }else{
                            String strKey = "img"+(m_iPicXh-1);
                            m_picList_adapter.DelPic(m_iPos);
                            m_imgPaths[m_iPicXh-1] = "";
                            String strTemp = "详情图片(" + (m_picList_adapter.getItemCount() - 1) + "/10)";
                            m_tetXqNum.setText(strTemp);
                        }

                        mToast(info);
                    } else {
                        mToast(info);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void popHyMenu() {
        popBq();
    }



    /**
     * One switch for every tap on the screen and in its popups; cases that show the photo menu
     * first record the slot, crop kind and target view.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Tag popup actions act on m_iCurrHybq; the main tag at index 0 can be neither deleted
            // nor replaced.
            case R.id.btn_bqdel:
                popupWindow.dismiss();
                Intent intent;
                if (m_iCurrHybq == 0){
                    mToast("主行业标签不可删除");
                    return;
                }
                DelAddButton(m_iCurrHybq);
                break;
            case R.id.btn_bqsel:
                popupWindow.dismiss();
                if (m_iCurrHybq == 0){
                    mToast("主行业标签不可更换");
                    return;
                }
                // Request 16 marks the result as a replacement for the tapped tag.
                intent = new Intent(this, ServiceTypesNew_Activity.class);
                startActivityForResult(intent, 16);
                break;
            case R.id.btn_bqqx:
                makeWindowLight();
                popupWindow.dismiss();
                break;

            case R.id.img_back:
                finish();
                break;
            case R.id.img_close:
                m_rlHint.setVisibility(View.GONE);
                break;
            // Both team pages open with request 13, the same code the main-category picker uses;
            // they differ only in the "jump" extra.
            case R.id.rel_zxkf:
                Intent intent3 = new Intent(this, TeamSelPage_Activity.class);
                intent3.putExtra("jump",  2);
                intent3.putExtra("mentertainers_id",  mentertainers_id);
                startActivityForResult(intent3,13);
                break;
            case R.id.rel_cyzs:
                Intent intent2 = new Intent(this, TeamSelPage_Activity.class);
                intent2.putExtra("jump",  3);
                intent2.putExtra("mentertainers_id",  mentertainers_id);
                startActivityForResult(intent2,13);
                break;
            // The category picker with request 13 replaces the main tag and the industry label.
            case R.id.ra_hy:
                intent = new Intent(this, ServiceTypesNew_Activity.class);
                startActivityForResult(intent, 13);
                break;
            // Tapping either box of this pair clears the other, so from the screen at most one
            // stays checked; a packed value of 3 can still arrive from the server.
            case R.id.cb_yxdh:
                m_cbYxsl.setChecked(false);
                break;
            case R.id.cb_yxsl:
                m_cbYxdh.setChecked(false);
                break;
            // Checks, in order, title, intro, both covers in slots 10 and 11, about text and
            // mobile number, stopping at the first missing one with a toast.
            case R.id.tet_tijao:
                if (m_tetTitle.getText().toString().equals("")){
                    mToast("请输入服务名称");
                    return;
                }

                if (m_tetJianj.getText().toString().equals("")){
                    mToast("请输入简介");
                    return;
                }

                if (m_imgPaths[10].equals("")){
                    mToast("请添加封面图");
                    return;
                }

                if (m_imgPaths[11].equals("")){
                    mToast("请添加封面图");
                    return;
                }

                if (m_tetAbout.getText().toString().equals("")){
                    mToast("请输入内容介绍");
                    return;
                }

                if (m_tetMobil.getText().toString().equals("")){
                    mToast("请输入联系人手机号");
                    return;
                }
                editDqfw();
                break;
            // Sends the form without the checks the submit button runs.
            case R.id.tet_yulan:
                editDqfw();
                break;
            // The about text is edited in a dialog: tet_man closes it unchanged, tet_woman hides
            // the keyboard and copies the text into m_tetAbout. Clearing FLAG_ALT_FOCUSABLE_IM
            // lets the dialog's EditText bring up the keyboard.
            case R.id.tet_about:
                alertDialog = new AlertDialog.Builder(this).create();
                alertDialog.show();
                alertDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
                alertDialog.setContentView(R.layout.add_describir);
                Window window1 = alertDialog.getWindow();
                TextView title = (TextView) window1.findViewById(R.id.tet_title);
                title.setText("请输入内容介绍");
                edit_describrys = (EditText) window1.findViewById(R.id.edit_describry);
                edit_describrys.setHint("请输入内容介绍");
                edit_describrys.setText(m_tetAbout.getText());
                window1.findViewById(R.id.tet_man).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        alertDialog.dismiss();
                    }
                });
                window1.findViewById(R.id.tet_woman).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        //拿到InputMethodManager。
                        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

                        if (imm != null) {
                            // 隐藏软件盘
                            imm.hideSoftInputFromWindow(m_edXxdz.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);

                        }
                        String strAbout = edit_describrys.getText().toString();
                        m_tetAbout.setText(strAbout);
                        alertDialog.dismiss();
                    }
                });
                break;
            // Cover taps record slot 11 or 12, crop kind 2 or 3 and the target view before showing
            // the photo menu.
            case R.id.img_fm1:
                m_iPicType = 2;
                m_iPicXh = 11;
                m_imgTemp = m_imgFm1;
                if (m_imgPaths[10].equals("")) {
                    mPop.llDelPic.setVisibility(View.GONE);
                } else {
                    mPop.llDelPic.setVisibility(View.VISIBLE);
                }

                mPop.showAtLocation((View) findViewById(R.id.img_fm1), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);

                makeWindowDark();
                break;

            case R.id.img_fm2:
                if (m_imgPaths[11].equals("")) {
                    mPop.llDelPic.setVisibility(View.GONE);
                } else {
                    mPop.llDelPic.setVisibility(View.VISIBLE);
                }
                m_iPicType = 3;
                m_iPicXh = 12;
                m_imgTemp = m_imgFm2;
                mPop.showAtLocation((View) findViewById(R.id.img_fm2), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);

                makeWindowDark();
                break;

            // The ten fixed ImageViews map to slots 1 to 10 the same way the grid does, each with
            // the 4:3 crop.
            case R.id.img_xx1:
                if (m_imgPaths[0].equals("")) {
                    mPop.llDelPic.setVisibility(View.GONE);
                } else {
                    mPop.llDelPic.setVisibility(View.VISIBLE);
                }
                m_iPicType = 1;
                m_iPicXh = 1;
                m_imgTemp = m_imgXx1;

                mPop.showAtLocation((View) findViewById(R.id.img_xx1), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);

                makeWindowDark();
                break;

            case R.id.img_xx2:
                if (m_imgPaths[1].equals("")) {
                    mPop.llDelPic.setVisibility(View.GONE);
                } else {
                    mPop.llDelPic.setVisibility(View.VISIBLE);
                }
                m_iPicType = 1;
                m_iPicXh = 2;
                m_imgTemp = m_imgXx2;

                mPop.showAtLocation((View) findViewById(R.id.img_xx2), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);

                makeWindowDark();
                break;

            case R.id.img_xx3:
                if (m_imgPaths[2].equals("")) {
                    mPop.llDelPic.setVisibility(View.GONE);
                } else {
                    mPop.llDelPic.setVisibility(View.VISIBLE);
                }
                m_iPicType = 1;
                m_iPicXh = 3;
                m_imgTemp = m_imgXx3;

                mPop.showAtLocation((View) findViewById(R.id.img_xx3), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);

                makeWindowDark();
                break;

            case R.id.img_xx4:
                if (m_imgPaths[3].equals("")) {
                    mPop.llDelPic.setVisibility(View.GONE);
                } else {
                    mPop.llDelPic.setVisibility(View.VISIBLE);
                }
                m_iPicType = 1;
                m_iPicXh = 4;
                m_imgTemp = m_imgXx4;

                mPop.showAtLocation((View) findViewById(R.id.img_xx4), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);

                makeWindowDark();
                break;

            case R.id.img_xx5:
                if (m_imgPaths[4].equals("")) {
                    mPop.llDelPic.setVisibility(View.GONE);
                } else {
                    mPop.llDelPic.setVisibility(View.VISIBLE);
                }
                m_iPicType = 1;
                m_iPicXh = 5;
                m_imgTemp = m_imgXx5;

                mPop.showAtLocation((View) findViewById(R.id.img_xx5), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);

                makeWindowDark();
                break;

            case R.id.img_xx6:
                if (m_imgPaths[5].equals("")) {
                    mPop.llDelPic.setVisibility(View.GONE);
                } else {
                    mPop.llDelPic.setVisibility(View.VISIBLE);
                }
                m_iPicType = 1;
                m_iPicXh = 6;
                m_imgTemp = m_imgXx6;

                mPop.showAtLocation((View) findViewById(R.id.img_xx6), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);

                makeWindowDark();
                break;

            case R.id.img_xx7:
                if (m_imgPaths[6].equals("")) {
                    mPop.llDelPic.setVisibility(View.GONE);
                } else {
                    mPop.llDelPic.setVisibility(View.VISIBLE);
                }
                m_iPicType = 1;
                m_iPicXh = 7;
                m_imgTemp = m_imgXx7;

                mPop.showAtLocation((View) findViewById(R.id.img_xx7), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);

                makeWindowDark();
                break;

            case R.id.img_xx8:
                if (m_imgPaths[7].equals("")) {
                    mPop.llDelPic.setVisibility(View.GONE);
                } else {
                    mPop.llDelPic.setVisibility(View.VISIBLE);
                }
                m_iPicType = 1;
                m_iPicXh = 8;
                m_imgTemp = m_imgXx8;

                mPop.showAtLocation((View) findViewById(R.id.img_xx8), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);

                makeWindowDark();
                break;

            case R.id.img_xx9:
                if (m_imgPaths[8].equals("")) {
                    mPop.llDelPic.setVisibility(View.GONE);
                } else {
                    mPop.llDelPic.setVisibility(View.VISIBLE);
                }
                m_iPicType = 1;
                m_iPicXh = 9;
                m_imgTemp = m_imgXx9;

                mPop.showAtLocation((View) findViewById(R.id.img_xx9), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);

                makeWindowDark();
                break;

            case R.id.img_xx10:
                if (m_imgPaths[9].equals("")) {
                    mPop.llDelPic.setVisibility(View.GONE);
                } else {
                    mPop.llDelPic.setVisibility(View.VISIBLE);
                }
                m_iPicType = 1;
                m_iPicXh = 10;
                m_imgTemp = m_imgXx10;

                mPop.showAtLocation((View) findViewById(R.id.img_xx10), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);

                makeWindowDark();
                break;

            // Each tag label records its index before opening the tag popup.
            case R.id.tet_hy1:
                m_iCurrHybq = 0;
                popHyMenu();
                break;
            case R.id.tet_hy2:
                m_iCurrHybq = 1;
                popHyMenu();
                break;
            case R.id.tet_hy3:
                m_iCurrHybq = 2;
                popHyMenu();
                break;
            case R.id.tet_hy4:
                m_iCurrHybq = 3;
                popHyMenu();
                break;
            case R.id.tet_hy5:
                m_iCurrHybq = 4;
                popHyMenu();
                break;
            // Every add button opens the category picker with request 15, which appends a tag.
            case R.id.rl_AddBq1:
            case R.id.rl_AddBq2:
            case R.id.rl_AddBq3:
            case R.id.rl_AddBq4:
            case R.id.rl_AddBq5:
                intent = new Intent(this, ServiceTypesNew_Activity.class);
                startActivityForResult(intent, 15);
                break;

            // Dims first; the region popup's dismiss listener restores the window.
            case R.id.tet_city:
                makeWindowDark();
                onAreaClickPopwindow();
                break;

            case R.id.tet_cityqx:
                popupWindows2.dismiss();
                makeWindowLight();
                break;

            // Picker positions become codes. Province position 0 means the whole country and
            // zeroes both codes; otherwise the sub-city code is found by name in cityNameJsonObj
            // and the province code from m_ParentCityArray at position - 1, so position 3 reads
            // index 2.
            case R.id.tet_cityqd:
                m_iParentCityId = m_cityPicker1.getCurrentPosition();
                m_iSubCityId = m_cityPicker2.getCurrentPosition();

                if (m_iParentCityId != 0){
                    try {
                        JSONObject subCityObj = MainActivity.cityNameJsonObj.getJSONObject(m_subCityList.get(m_iSubCityId));
                        if (subCityObj != null) {
                            m_iSubCityCode = subCityObj.getInt("id");
                            m_tetCity.setText(m_subCityList.get(m_iSubCityId));
                        }

                        JSONObject jsonObject = MyApplication.m_ParentCityArray.getJSONObject(m_iParentCityId - 1);
                        m_iParentCityCode = jsonObject.getInt("id");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }else{
                    m_iParentCityCode = 0;
                    m_iSubCityCode = 0;
                    m_tetCity.setText("全国");
                }
                popupWindows2.dismiss();
                makeWindowLight();
                break;

            default:

        }
    }



    /**
     * Region popup with a province picker and a sub-city picker; its confirm and cancel buttons
     * are the tet_cityqd and tet_cityqx cases in onClick().
     */
    private void onAreaClickPopwindow() {
        //设置contentView
        View contentView = LayoutInflater.from(this).inflate(R.layout.pop_cityqj_select, null);

        contentView.setFocusable(true);
        contentView.setFocusableInTouchMode(true);
        popupWindows2 = new PopupWindow(contentView,
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, true);
        popupWindows2.setOutsideTouchable(true);
        popupWindows2.setTouchable(true);
        popupWindows2.showAtLocation(m_tetCity, Gravity.BOTTOM, 0, 0); //设置layout在Popup中显示的位置
        Pop_AreaClick(contentView);
        //弹窗消失时，将背景变为正常颜色
        popupWindows2.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                makeWindowLight();
            }
        });
    }

    /**
     * Both pickers start at the stored positions. Choosing a province reloads m_subCityList and
     * moves the sub picker to position 0, which keeps it within the new list.
     */
    private void Pop_AreaClick(View view) {
        TextView m_cityqd = (TextView) view.findViewById(R.id.tet_cityqd);
        TextView m_cityqx = (TextView) view.findViewById(R.id.tet_cityqx);
        m_cityPicker1 = (CityPicker) view.findViewById(R.id.CityPicker1);
        m_cityPicker2 = (CityPicker) view.findViewById(R.id.CityPicker2);

        m_cityPicker1.setDataList(MyApplication.m_ParentCityList);
        m_cityPicker1.setCurrentPosition(m_iParentCityId);
        // Keeps the sub picker from receiving an empty list.
        if (m_subCityList.size() == 0)
            m_subCityList.add("不限");
        m_cityPicker2.setDataList(m_subCityList);
        m_cityPicker2.setCurrentPosition(m_iSubCityId);

        m_cityPicker1.setOnCitySelectedListener(new CityPicker.OnCitySelectedListener() {
            @Override
            public void onCitySelected(int position) {
                try {
                    m_subCityList.clear();
                    if (position > 0) {
                        // Position p reads m_ParentCityArray[p - 1], matching the list built in
                        // init(); a province with no sub-cities falls back to "不限".
                        MyApplication.getSubCity(MyApplication.m_ParentCityArray.getJSONObject(position - 1).getString("id"),m_subCityList);
                        if (m_subCityList.size() == 0)
                            m_subCityList.add("不限");
                    }else{
                        m_subCityList.add("不限");
                    }
                    m_cityPicker2.setDataList(m_subCityList);
                    m_cityPicker2.setCurrentPosition(0);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        });

        m_cityqx.setOnClickListener(this);
        m_cityqd.setOnClickListener(this);
    }



    /**
     * Back opens MainActivity and then closes this screen, instead of only returning to the
     * previous one.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            mIntent(MainActivity.class);
            finish();
        }
        return false;
    }

    private void DqInfoPreview() {
        JSONObject jsonObject = new JSONObject();
        String strDqWdb = MyApplication.getDqfwInfoData(mentertainers_id);
        String strTitle = m_tetTitle.getText().toString();
        String strJianj = m_tetJianj.getText().toString();
        String strJiage = m_tetPrice.getText().toString();
        String strAbout = m_tetAbout.getText().toString();
        boolean bGrrz = m_cbGrrz.isChecked();
        boolean bQyrz = m_cbQyrz.isChecked();
        int iYyrz = 0;
        if (bGrrz && bQyrz){
            iYyrz = 3;
        }else if (bGrrz){
            iYyrz = 1;
        }else if (bQyrz){
            iYyrz = 2;
        }

        boolean bYxsl = m_cbYxsl.isChecked();
        boolean bYxdh = m_cbYxdh.isChecked();
        int iYylx = 0;
        if (bYxsl && bYxdh){
            iYylx = 3;
        }else if (bYxsl){
            iYylx = 1;
        }else if (bYxdh){
            iYylx = 2;
        }
        JSONObject spicsObj = new JSONObject();
        for (int i = 0;i < 10;i++){
            try {
                spicsObj.put("pic"+i,m_imgPaths[i]);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        String strPics = spicsObj.toString();
        if (strDqWdb.equals("")){
            try {
                jsonObject.put("title",strTitle);
                jsonObject.put("about",strAbout);
                jsonObject.put("pics",spicsObj);
                jsonObject.put("jianj",strJianj);
                jsonObject.put("pic1",m_imgPaths[10]);
                jsonObject.put("pic2",m_imgPaths[11]);
                jsonObject.put("price",strJiage);
                jsonObject.put("yyrz",iYyrz);
                jsonObject.put("yylx",iYylx);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            String sql = "INSERT INTO DangQFw(entertainers_id,value) VALUES (?,?);";
            MyApplication.richeng_wdb.execSQL(sql, new Object[]{mentertainers_id, jsonObject.toString()});
        }else{
            try {
                jsonObject.put("title",strTitle);
                jsonObject.put("about",strAbout);
                jsonObject.put("pics",spicsObj);
                jsonObject.put("jianj",strJianj);
                jsonObject.put("pic1",m_imgPaths[10]);
                jsonObject.put("pic2",m_imgPaths[11]);
                jsonObject.put("price",strJiage);
                jsonObject.put("yyrz",iYyrz);
                jsonObject.put("yylx",iYylx);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            String sql = "UPDATE DangQFw set value = ? where entertainers_id = ?";
            MyApplication.richeng_wdb.execSQL(sql, new Object[]{jsonObject.toString(), mentertainers_id});
        }

        Intent intent = new Intent(this,DangqDisp_Activity.class);
        intent.putExtra("mentertainers_id",mentertainers_id);
        intent.putExtra("type",1);
        startActivity(intent);
    }

    /**
     * onPause() ends the analytics page that this starts, under the same page name.
     */
    @Override
    protected void onResume() {
        super.onResume();
        JAnalyticsInterface.onPageStart(getApplicationContext(), "档期页编辑");
    }

    @Override
    protected void onPause() {
        super.onPause();
        JAnalyticsInterface.onPageEnd(getApplicationContext(), "档期页编辑");
    }
}
