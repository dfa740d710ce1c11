/*
 * Edits one user record named by suser_id: the about and jianj text fields, a multi-check list of
 * areas built from MyApplication.myFwArray, and up to ten numbered pictures tracked in m_imgPaths.
 * Starting values come from the intent when edit is 1, from a server fetch when edit is 2, and
 * otherwise the picture grid starts empty. Tapping a picture slot stores its 1-based number in
 * m_iPicXh and opens a popup; a camera or gallery choice returns through onActivityResult to
 * upDatePic, and a delete choice calls delDatePic. The grid changes only after the server answers
 * status 1, and editUserfw posts the text fields and checked areas together.
 */
package com.example.have_scheduler.Home_Activity;

import android.Manifest;
import android.app.AlertDialog;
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
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.jiguang.analytics.android.api.JAnalyticsInterface;

import com.example.have_scheduler.Adapter.DqListCheck_Adapter;
import com.example.have_scheduler.Adapter.PicList_Adapter;
import com.example.have_scheduler.Base.BaseActivity;
import com.example.have_scheduler.CustomView.CustomPopupWindow;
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
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as its own click listener: onClick handles the back button, the done button and the ten
 * fixed image views, and init registers it on those ten views.
 */
public class GerenEdit_Activity extends BaseActivity implements View.OnClickListener {

    /**
     * JSON object text keyed "img0" to "img9" with one picture path per key; initUserInfo treats
     * "", "null" or any text shorter than 5 characters as having no pictures.
     */
    String m_strPics = "";

    String m_strAbout="";

    /**
     * Ten fixed slots; a click on m_imgXxN makes N the current slot in onClick. dispAddImg,
     * HideAddImg and initUserInfo_old address them by 0-based index, so m_imgXx1 is index 0.
     */
    ImageView m_imgXx1, m_imgXx2, m_imgXx3, m_imgXx4, m_imgXx5, m_imgXx6, m_imgXx7, m_imgXx8, m_imgXx9, m_imgXx10;

    /**
     * Read by editUserfw when saving: m_editAbout supplies the about parameter and m_edJianJ
     * supplies jianj.
     */
    EditText m_edJianJ, m_editAbout;

    /**
     * Request code handed to requestPermissions for the camera; onRequestPermissionsResult acts
     * only on this code.
     */
    private static final int REQUEST_PERMISSION = 4;
    /**
     * One request code shared by all six picker and camera calls, so onActivityResult cannot tell
     * them apart and relies on m_iPicXh to know which slot the picture belongs to.
     */
    private static final int TAKE_PHOTO = 100;

    private SharedPreferences preferen;
    private SharedPreferences.Editor edit;
    /**
     * Path of the last image returned by the picker. upDatePic's response reads this field rather
     * than its own argument, so it must still hold the uploaded path when the server answers.
     */
    private String ImgPath;
    private String rname;
    private EditText edit_describrys;//团队描述输入框
    /**
     * Index 0 to 9 is the slot, and "" means the slot is empty, which hides the delete row of the
     * popup. init fills every entry with "" so the equals() checks never meet null.
     */
    private String[] m_imgPaths;//图片路径
    /**
     * Bottom popup offering take photo, select, delete and cancel; one instance is built in init
     * and reused for every slot.
     */
    private CustomPopupWindow mPop;
    private AlertDialog alertDialog;
    private String m_strUserId;

    /**
     * JSON object text of the checked areas, handed to DqListCheck_Adapter; initDqList parses it
     * only when it is longer than 4 characters.
     */
    private String m_strZsdq = "";

    TextView  m_tetAbout;

    TextView m_tetSave, m_tetXqNum;

    /**
     * Adapter of the picture grid; initPics and initUserInfo each build a new one, so the item
     * click listener is set again on each.
     */
    PicList_Adapter m_picList_adapter;

    /**
     * Built by initDqList; it stays null when myFwArray is null or empty, and editUserfw then
     * sends an empty zsdq.
     */
    private DqListCheck_Adapter m_dqListCheck_adapter;

    RecyclerView m_reclPicList, m_relDqList;

    /**
     * Mode taken from the intent's edit extra: 1 takes values from the intent, 2 fetches them from
     * the server, anything else (default 0) starts an empty grid.
     */
    private int iEdit = 0;

    /**
     * m_iPicType picks the crop ratio (1 is 4:3, 2 is 166:110, 3 is 166:220), and every assignment
     * in this class sets it to 1. m_iPicXh is the 1-based slot being edited, 1 to 10. m_iPos is
     * the adapter position of the last tapped grid item, -1 before any tap, and is the item
     * delDatePic's response removes.
     */
    private int m_iPicType, m_iPicXh, m_iPos=-1;

    /**
     * Set to the tapped fixed image view in onClick.
     */
    private ImageView m_imgTemp;//临时图片变量

    /**
     * Shown in m_edJianJ; filled from the intent or from the fetch.
     */
    private String m_strJianJ;

    @Override
    public int getLayout() {
        return R.layout.activity_my_grzy;
    }

    @Override
    public void Data() {
        MyApplication.isRef = false;
    }

    @Override
    public void init() {
        // Must run before initUserInfo or initPics, which read and write these entries by slot
        // index.
        m_imgPaths = new String[10];
        for (int i = 0; i < 10; i++) {
            m_imgPaths[i] = "";
        }
        ButterKnife.bind(this);
        // Login id and token are read from this file for every request.
        preferen = getSharedPreferences("Preferen", MODE_PRIVATE);
        edit = preferen.edit();
        Intent intent = getIntent();
        // A missing extra gives 0, which falls to the empty-grid branch.
        iEdit = intent.getIntExtra("edit", 0);
        // The intent values are drawn at once, and initUserInfo also fills m_imgPaths from pics
        // before any slot can be tapped.
        if (iEdit == 1) {
            m_strUserId = intent.getStringExtra("suser_id");
            m_strAbout = intent.getStringExtra("about");
            m_strPics = intent.getStringExtra("pics");
            m_strJianJ = intent.getStringExtra("jianj");
            m_strZsdq = intent.getStringExtra("zsdq");
            initUserInfo();
            initDqList();
        } else if(iEdit == 2){
            // getUserfwInfo only stores the reply into fields when it arrives; the two calls below
            // run at once with whatever those fields hold now, and the response handler redraws
            // with the fetched values.
            m_strUserId = intent.getStringExtra("suser_id");

            getUserfwInfo();
            initUserInfo();
            initDqList();
        }else{
            // New record: no pictures, ten empty slots, and the area list is not built, so
            // editUserfw sends zsdq as "".
            initPics();
        }
        // Set before any tap so the camera and gallery branches below choose the 4:3 variants.
        m_iPicType=1;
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
        // One popup serves all slots; the current slot lives in m_iPicXh, not in the popup.
        mPop = new CustomPopupWindow(this);
        // makeWindowDark runs each time the popup is shown; this listener undoes it on every
        // dismiss, including the explicit dismiss calls below and in onActivityResult.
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
                    case R.id.id_btn_take_photo:
                        // Only the camera permission is checked, though both camera and storage
                        // are requested. When it is missing the camera opens from
                        // onRequestPermissionsResult once it is granted.
                        if (ContextCompat.checkSelfPermission(GerenEdit_Activity.this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_DENIED) {
                            ActivityCompat.requestPermissions(GerenEdit_Activity.this, new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_PERMISSION);
                        } else {
                         if(m_iPicType==1){
                             take_photo();
                         }else if(m_iPicType==2){
                             take_photo2();
                         }else if(m_iPicType==3){
                             take_photo3();
                         }
                        }
                        break;
                    // The gallery branch makes no permission check; m_iPicType picks the crop
                    // ratio and the result returns under TAKE_PHOTO.
                    case R.id.id_btn_select:
                        if(m_iPicType==1){
                            select_photo();
                        }else if(m_iPicType==2){
                            select_photo2();
                        }else if(m_iPicType==3){
                            select_photo3();
                        }
                        break;
                    case R.id.id_btn_cancelo:
                        mPop.dismiss();
                        break;

                    // Delete turns the 1-based slot into the 0-based xh sent to the server: a tap
                    // on slot 4, key "img3", sends xh 3. The popup closes before the request so
                    // the dim is lifted at once.
                    case R.id.id_btn_del_photo:

                        mPop.dismiss();
                        delDatePic(m_iPicXh-1);
                        break;
                }
            }
        });
    }

    /**
     * Loads jianj, about, pics and zsdq for suser_id, posting the logged-in id as action_user_id
     * along with the token. A busy dialog covers the request; on error it is hidden and only a log
     * line is written, so the screen keeps what init drew.
     */
    private void getUserfwInfo() {
        String lm_user_id=preferen.getString("Muser_id", "");
        String lm_user_token=preferen.getString("Muser_token", "");
        showDialog(false);
        OkHttpUtils.post().url(MyApplication.ALLSTHING + Constants.All_STHING + Jobsion.DISP_USER_FW)
                .addParams("suser_id", m_strUserId)
                .addParams("action_user_id", lm_user_id)
                .addParams("user_token", lm_user_token)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Request request, Exception e) {
                hideDialog();
                Log.i("d6gt65ds", "onError: "+e.getMessage());
            }

            @Override
            public void onResponse(String response) {
                // The dialog is hidden before parsing, so a malformed reply that throws
                // JSONException still clears it.
                hideDialog();
                Log.i("xjsgdsh5d5", "onResponse: "+response);
                try {
                    JSONObject jsonObject=new JSONObject(response);
                    int mStatus=jsonObject.getInt("status");
                    String mInfo=jsonObject.getString("info");
                    Log.i("d5gd5gd5g65td", "onResponse: "+mStatus+"-------"+mUTFTtoText(mInfo));
                    // Any other status leaves the fields and the screen unchanged; info is only
                    // logged.
                    if(mStatus==1){
                        JSONObject objectData=jsonObject.getJSONObject("data");
                        // Each key is copied only when present, so a reply without pics keeps the
                        // current m_strPics.
                        if(objectData.has("jianj")){
                            m_strJianJ=objectData.getString("jianj");
                        }
                        if(objectData.has("about")){
                            m_strAbout=objectData.getString("about");
                        }
                        if(objectData.has("pics")){
                            m_strPics=objectData.getString("pics");
                        }
                        if(objectData.has("zsdq")){
                            m_strZsdq=objectData.getString("zsdq");
                        }
                        // Redraws with the fetched values: initUserInfo rebuilds the grid and
                        // initDqList the area list.
                        initUserInfo();
                        initDqList();
                    }
                }catch (JSONException e){
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Builds an empty picture grid: a flags object with img0 to img9 all set to 0, an empty item
     * array, and five columns, so ten slots fill two rows; AddPic is then called on the new
     * adapter.
     */
    private void initPics() {
        JSONObject delResultJson=new JSONObject();
        for (int i = 0; i < 10; i++) {
            try {
                // 0 marks a slot without a picture; initUserInfo sets 1 for each key it loads.
                delResultJson.put("img" + i,0);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        JSONArray jsonArray=new JSONArray();
        m_reclPicList.setLayoutManager(new GridLayoutManager(this, 5));
        m_picList_adapter= new PicList_Adapter(this, jsonArray,delResultJson);
        m_reclPicList.setAdapter(m_picList_adapter);
        // upDatePic and delDatePic later show getItemCount() minus 1 as the picture count, so the
        // grid is counted as holding one item beyond the pictures.
        m_picList_adapter.AddPic();
        m_picList_adapter.setOnItemClickListener(new PicList_Adapter.onItemClick() {
            @Override
            public void onItemClick(View view, int position) {
                try {
                    m_iPos=position;
                    JSONObject jsonObject = m_picList_adapter.GetItemInfo(position);
                    String shandle=jsonObject.getString("key");
                    int iLen=shandle.length();
                    int iPosition=Integer.parseInt(shandle.substring(3, iLen));
                    //点击某一项
                    m_iPicType=1;
                    m_iPicXh= iPosition+1;
                    // The delete row is offered only when the slot already holds a path.
                    if(m_imgPaths[iPosition].equals("")){
                        mPop.llDelPic.setVisibility(View.GONE);
                    }else{
                        mPop.llDelPic.setVisibility(View.VISIBLE);
                    }
                    // Anchored on the grid at the bottom centre; the dim from makeWindowDark is
                    // lifted by the dismiss listener set in init.
                    mPop.showAtLocation((View) findViewById(R.id.recl_PicList), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                    makeWindowDark();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    //根据公司的服务地区，展开多选列表。
    //若之前有选过，则选中
    public void initDqList(){
        // Without a loaded area list, null or empty, nothing is built and m_dqListCheck_adapter
        // keeps its previous value.
        if(MyApplication.myFwArray==null)return;
        if(MyApplication.myFwArray.length()>0){
            JSONObject jsonZsdq=null;
            // Text of 4 characters or fewer, such as "null" or "{}", is not parsed; it and
            // unparsable text both end as an empty JSONObject, so no area starts checked.
            if(m_strZsdq.length()>4){
                try {
                    jsonZsdq=new JSONObject(m_strZsdq);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            if(jsonZsdq==null)   jsonZsdq=new JSONObject();
            // One column, so each area takes its own row.
            m_relDqList.setLayoutManager(new GridLayoutManager(getApplication(), 1));// 设置布局管理器
            m_dqListCheck_adapter = new DqListCheck_Adapter(this, MyApplication.myFwArray,jsonZsdq);
            // 设置adapter
            m_relDqList.setAdapter(m_dqListCheck_adapter);
        }
    }


    /**
     * Fills the two text fields, then builds the grid from m_strPics. Example:
     * {"img0":"a.png","img2":"b.png"} gives two items of {key, pic}, sets m_imgPaths[0] and [2],
     * flags img0 and img2 as 1, shows "(2/10)", and calls AddPic since 2 is under 10. Text failing
     * the check below goes to initPics instead.
     */
    private void initUserInfo() {
        m_editAbout.setText(m_strAbout);
        m_edJianJ.setText(m_strJianJ);
        // "", "null" and short texts such as "{}" (2 characters) count as no pictures.
        if (!(m_strPics.equals("") || m_strPics.equals("null") || m_strPics.length()<5)) {
            try {
                JSONArray jsonArray=new JSONArray();
                JSONObject jsonPics = new JSONObject(m_strPics);
                JSONObject delResultJson=new JSONObject();
                int iLen = 0;
                for (int i = 0; i < 10; i++) {
                    delResultJson.put("img" + i,0);
                }
                // Items follow JSONObject's key iteration order, which need not match slot
                // numbers; that is why taps read each item's key rather than using its grid
                // position to find the slot.
                Iterator iterator = jsonPics.keys();
                while (iterator.hasNext()) {
                    String key = iterator.next().toString();
                    String val = jsonPics.getString(key);
                    JSONObject lm = new JSONObject();
                    lm.put("key", key);
                    lm.put("pic", val);
                    jsonArray.put(lm);
                    // "img7".substring(3) is "7"; keys must be img0 to img9, since the number
                    // indexes the ten-entry m_imgPaths.
                    m_imgPaths[Integer.parseInt(key.substring(3))]=val;
                    iLen++;
                    delResultJson.put(key, 1);
                }
                String strTemp = "(" + jsonArray.length() + "/10)";
                m_tetXqNum.setText(strTemp);
                m_reclPicList.setLayoutManager(new GridLayoutManager(this, 5));
                m_picList_adapter = new PicList_Adapter(this, jsonArray, delResultJson);
                m_reclPicList.setAdapter(m_picList_adapter);
                // Ten pictures fill every slot, so AddPic is skipped then.
                if(jsonPics.length()<10){
                    m_picList_adapter.AddPic();
                }
                m_picList_adapter.setOnItemClickListener(new PicList_Adapter.onItemClick() {
                    @Override
                    public void onItemClick(View view, int position) {
                        try {
                            m_iPos=position;
                            JSONObject jsonObject = m_picList_adapter.GetItemInfo(position);
                            String shandle=jsonObject.getString("key");
                            int iLen=shandle.length();
                            int iPosition=Integer.parseInt(shandle.substring(3, iLen));
                            //点击某一项
                            if(m_imgPaths[iPosition].equals("")){
                                mPop.llDelPic.setVisibility(View.GONE);
                            }else{
                                mPop.llDelPic.setVisibility(View.VISIBLE);
                            }
                            // Same slot rule as the listener in initPics: key "img5" gives
                            // m_iPicXh 6.
                            m_iPicType=1;
                            m_iPicXh= iPosition+1;
                            mPop.showAtLocation((View) findViewById(R.id.recl_PicList), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                            makeWindowDark();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            initPics();
        }
    }

    /**
     * Draws pictures into the ten fixed image views rather than the grid, prefixing
     * MyApplication.ALLSTHING to each path and storing that full URL in m_imgPaths. The add image
     * goes to the index equal to the picture count, so pictures are taken to fill img0 upward
     * without gaps: three pictures put the add image on m_imgXx4 and clear m_imgXx5 to m_imgXx10.
     */
    private void initUserInfo_old() {
        m_tetAbout.setText(m_strAbout);
        m_edJianJ.setText(m_strJianJ);
        if (!m_strPics.equals("")) {
            try {
                JSONObject jsonPics = new JSONObject(m_strPics);
                int len = jsonPics.length();//图片个数
                dispAddImg(len);//把添加按钮显示出来
                HideAddImg(len + 1);//把多余的隐藏
                for (int i = 0; i < 10; i++) {
                    if (jsonPics.has("img" + i)) {
                        String strPic = jsonPics.getString("img" + i);
                        // Empty paths are skipped and leave that view and its m_imgPaths entry
                        // unchanged.
                        if (!strPic.equals("")) {
                            strPic = MyApplication.ALLSTHING + strPic;
                            m_imgPaths[i]=strPic;
                            if (i == 0) {
                                Picasso.with(this).load(strPic).into(m_imgXx1);
                            } else if (i == 1) {
                                Picasso.with(this).load(strPic).into(m_imgXx2);
                            } else if (i == 2) {
                                Picasso.with(this).load(strPic).into(m_imgXx3);
                            } else if (i == 3) {
                                Picasso.with(this).load(strPic).into(m_imgXx4);
                            } else if (i == 4) {
                                Picasso.with(this).load(strPic).into(m_imgXx5);
                            } else if (i == 5) {
                                Picasso.with(this).load(strPic).into(m_imgXx6);
                            } else if (i == 6) {
                                Picasso.with(this).load(strPic).into(m_imgXx7);
                            } else if (i == 7) {
                                Picasso.with(this).load(strPic).into(m_imgXx8);
                            } else if (i == 8) {
                                Picasso.with(this).load(strPic).into(m_imgXx9);
                            } else if (i == 9) {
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

    /**
     * Shows the add image on the fixed view for a 0-based index, so index 3 is m_imgXx4; any index
     * outside 0 to 9, such as 10 when all ten slots are used, does nothing.
     */
    private void dispAddImg(int iIndex) {
        switch (iIndex) {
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

    /**
     * Removes the drawable from every fixed view from iIndex through index 9; visibility is not
     * changed, and an iIndex of 10 or more touches nothing.
     */
    private void HideAddImg(int iIndex) {
        for (int i = iIndex; i < 10; i++) {
            switch (i) {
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
     * Gallery pick of one image cropped 4:3; the result comes back to onActivityResult under
     * TAKE_PHOTO.
     */
    private void select_photo() {
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .maxSelectNum(1)// 最大图片选择数量 int
                .imageSpanCount(4)// 每行显示个数 int
                .previewImage(true)// 是否可预览图片 true or false
                .isCamera(false)// 是否显示拍照按钮 true or false
                .imageFormat(PictureMimeType.PNG)// 拍照保存图片格式后缀,默认jpeg
                .isZoomAnim(true)// 图片列表点击 缩放效果 默认true
                .sizeMultiplier(0.5f)// 列表图片加载尺寸比例
                .enableCrop(true)// 是否裁剪  true or false
                .compress(true)// 是否压缩 true or false
                .withAspectRatio(4, 3)//裁剪比例：4:3
                .freeStyleCropEnabled(true)// 裁剪框是否可拖拽 true or false
                .circleDimmedLayer(false)// 是否圆形裁剪 true or false
                .showCropFrame(false)// 是否显示裁剪矩形边框 圆形裁剪时建议设为false    true or false
                .showCropGrid(false)// 是否显示裁剪矩形网格 圆形裁剪时建议设为false    true or false
                .openClickSound(true)// 是否开启点击声音 true or false
                .previewEggs(false)// 预览图片时 是否增强左右滑动图片体验(图片滑动一半即可看到上一张是否选中) true or false
                .minimumCompressSize(100)// 小于100kb的图片不压缩
                .synOrAsy(true)//同步true或异步false 压缩 默认同步
                .rotateEnabled(true) // 裁剪是否可旋转图片 true or false
                .scaleEnabled(true)// 裁剪是否可放大缩小图片 true or false
                .isDragFrame(false)// 是否可拖动裁剪框(固定)
                .forResult(TAKE_PHOTO);//结果回调onActivityResult code
    }

    /**
     * Same gallery pick as select_photo but cropped 166:110; it returns under the same TAKE_PHOTO
     * code.
     */
    private void select_photo2() {
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .maxSelectNum(1)// 最大图片选择数量 int
                .imageSpanCount(4)// 每行显示个数 int
                .previewImage(true)// 是否可预览图片 true or false
                .isCamera(false)// 是否显示拍照按钮 true or false
                .imageFormat(PictureMimeType.PNG)// 拍照保存图片格式后缀,默认jpeg
                .isZoomAnim(true)// 图片列表点击 缩放效果 默认true
                .sizeMultiplier(0.5f)// 列表图片加载尺寸比例
                .enableCrop(true)// 是否裁剪  true or false
                .compress(true)// 是否压缩 true or false
                .withAspectRatio(166, 110)//裁剪比例：166:110
                .freeStyleCropEnabled(true)// 裁剪框是否可拖拽 true or false
                .circleDimmedLayer(false)// 是否圆形裁剪 true or false
                .showCropFrame(false)// 是否显示裁剪矩形边框 圆形裁剪时建议设为false    true or false
                .showCropGrid(false)// 是否显示裁剪矩形网格 圆形裁剪时建议设为false    true or false
                .openClickSound(true)// 是否开启点击声音 true or false
                .previewEggs(false)// 预览图片时 是否增强左右滑动图片体验(图片滑动一半即可看到上一张是否选中) true or false
                .minimumCompressSize(100)// 小于100kb的图片不压缩
                .synOrAsy(true)//同步true或异步false 压缩 默认同步
                .rotateEnabled(true) // 裁剪是否可旋转图片 true or false
                .scaleEnabled(true)// 裁剪是否可放大缩小图片 true or false
                .isDragFrame(false)// 是否可拖动裁剪框(固定)
                .forResult(TAKE_PHOTO);//结果回调onActivityResult code
    }

    /**
     * Gallery pick cropped 166:220, otherwise as select_photo.
     */
    private void select_photo3() {
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .maxSelectNum(1)// 最大图片选择数量 int
                .imageSpanCount(4)// 每行显示个数 int
                .previewImage(true)// 是否可预览图片 true or false
                .isCamera(false)// 是否显示拍照按钮 true or false
                .imageFormat(PictureMimeType.PNG)// 拍照保存图片格式后缀,默认jpeg
                .isZoomAnim(true)// 图片列表点击 缩放效果 默认true
                .sizeMultiplier(0.5f)// 列表图片加载尺寸比例
                .enableCrop(true)// 是否裁剪  true or false
                .compress(true)// 是否压缩 true or false
                .withAspectRatio(166, 220)//裁剪比例：166:220
                .freeStyleCropEnabled(true)// 裁剪框是否可拖拽 true or false
                .circleDimmedLayer(false)// 是否圆形裁剪 true or false
                .showCropFrame(false)// 是否显示裁剪矩形边框 圆形裁剪时建议设为false    true or false
                .showCropGrid(false)// 是否显示裁剪矩形网格 圆形裁剪时建议设为false    true or false
                .openClickSound(true)// 是否开启点击声音 true or false
                .previewEggs(false)// 预览图片时 是否增强左右滑动图片体验(图片滑动一半即可看到上一张是否选中) true or false
                .minimumCompressSize(100)// 小于100kb的图片不压缩
                .synOrAsy(true)//同步true或异步false 压缩 默认同步
                .rotateEnabled(true) // 裁剪是否可旋转图片 true or false
                .scaleEnabled(true)// 裁剪是否可放大缩小图片 true or false
                .isDragFrame(false)// 是否可拖动裁剪框(固定)
                .forResult(TAKE_PHOTO);//结果回调onActivityResult code
    }

    /**
     * Camera capture cropped 4:3, returned under TAKE_PHOTO like the gallery picks.
     */
    private void take_photo() {
        PictureSelector.create(this)
                .openCamera(PictureMimeType.ofImage())
                .isCamera(true)// 是否开启相机
                .enableCrop(true)// 是否裁剪
                .compress(true)// 是否压缩
                .withAspectRatio(4, 3)//裁剪比例：4:3
                .freeStyleCropEnabled(true)// 是否可拖拽裁剪框
                .circleDimmedLayer(false)// 是否圆形裁剪
                .showCropFrame(true)// 是否显示裁剪矩形边框
                .showCropGrid(false)// 圆形裁剪时建议设为false 是否显示裁剪矩形网格
                .openClickSound(true)// 开启拍照声音
                .previewEggs(false)// 预览时是否增强左右滑动图片体验(左右滑动时，第一张无法马上选中)
                .minimumCompressSize(100)// 小于100kb不压缩
                .synOrAsy(true)//同步true或异步false 压缩 默认同步
                .rotateEnabled(true) // 裁剪是否可旋转图片
                .scaleEnabled(true)// 裁剪是否可放大缩小图片
                .isDragFrame(false)// 是否可拖动裁剪框(固定)
                .forResult(TAKE_PHOTO);//结果回调onActivityResult code
    }

    /**
     * Camera capture cropped 166:110, otherwise as take_photo.
     */
    private void take_photo2() {
        PictureSelector.create(this)
                .openCamera(PictureMimeType.ofImage())
                .isCamera(true)// 是否开启相机
                .enableCrop(true)// 是否裁剪
                .compress(true)// 是否压缩
                .withAspectRatio(166, 110)//裁剪比例：166:110
                .freeStyleCropEnabled(true)// 是否可拖拽裁剪框
                .circleDimmedLayer(false)// 是否圆形裁剪
                .showCropFrame(true)// 是否显示裁剪矩形边框
                .showCropGrid(false)// 圆形裁剪时建议设为false 是否显示裁剪矩形网格
                .openClickSound(true)// 开启拍照声音
                .previewEggs(false)// 预览时是否增强左右滑动图片体验(左右滑动时，第一张无法马上选中)
                .minimumCompressSize(100)// 小于100kb不压缩
                .synOrAsy(true)//同步true或异步false 压缩 默认同步
                .rotateEnabled(true) // 裁剪是否可旋转图片
                .scaleEnabled(true)// 裁剪是否可放大缩小图片
                .isDragFrame(false)// 是否可拖动裁剪框(固定)
                .forResult(TAKE_PHOTO);//结果回调onActivityResult code
    }

    /**
     * Camera capture cropped 166:220, otherwise as take_photo.
     */
    private void take_photo3() {
        PictureSelector.create(this)
                .openCamera(PictureMimeType.ofImage())
                .isCamera(true)// 是否开启相机
                .enableCrop(true)// 是否裁剪
                .compress(true)// 是否压缩
                .withAspectRatio(166, 220)//裁剪比例：166:220
                .freeStyleCropEnabled(true)// 是否可拖拽裁剪框
                .circleDimmedLayer(false)// 是否圆形裁剪
                .showCropFrame(true)// 是否显示裁剪矩形边框
                .showCropGrid(false)// 圆形裁剪时建议设为false 是否显示裁剪矩形网格
                .openClickSound(true)// 开启拍照声音
                .previewEggs(false)// 预览时是否增强左右滑动图片体验(左右滑动时，第一张无法马上选中)
                .minimumCompressSize(100)// 小于100kb不压缩
                .synOrAsy(true)//同步true或异步false 压缩 默认同步
                .rotateEnabled(true) // 裁剪是否可旋转图片
                .scaleEnabled(true)// 裁剪是否可放大缩小图片
                .isDragFrame(false)// 是否可拖动裁剪框(固定)
                .forResult(TAKE_PHOTO);//结果回调onActivityResult code
    }

    /**
     * Continues the camera path that the popup paused for the permission request. Only the first
     * result is checked, which is CAMERA because it is first in the requested array; a denial does
     * nothing further, so the user must choose again.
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

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks are ignored and the slot keeps its picture.
        if (resultCode == RESULT_OK) {
            // 选择照片
            Log.i("oamduanpanduan", "11111111111: ");
            if (requestCode == TAKE_PHOTO) {
                List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                // An empty selection does nothing.
                if (selectList.size() >0) {
                    LocalMedia media = selectList.get(0);
                    // 判断是否压缩了，压缩了取压缩后的图片
                    if (media.isCompressed()) {
                        ImgPath = media.getCompressPath();
                    }
                    // 判断是否裁剪了，裁剪了取裁剪后的图片
                    else if (media.isCut()) {

                        ImgPath = media.getCutPath();
                    } else {
                        ImgPath = media.getPath();
                    }
                    mPop.dismiss();
                    // Slot index is m_iPicXh - 1, so m_iPicXh must be 1..10. The path is stored
                    // once the upload succeeds, which is what makes the delete row show on the
                    // next tap of this slot.
                    upDatePic(ImgPath,m_iPicXh-1);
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

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        // Restores the slot saved above; the other picture fields, such as m_iPicType, m_iPos and
        // ImgPath, are not saved.
        super.onRestoreInstanceState(savedInstanceState);
        m_iPicXh = savedInstanceState.getInt("m_iPicXh");
    }

    /**
     * Saves the text fields and area choices for suser_id. zsdq is the adapter's dataObject as
     * JSON text, or "" when the area list was never built. On status 1 it opens GerenDisp_Activity
     * with suser_id and type 2 and shows info, without finishing this screen; any other status
     * only shows info.
     */
    private void editUserfw(){
        showDialog(false);
        PostFormBuilder post = OkHttpUtils.post();
        String strAbout = m_editAbout.getText().toString();
        String strJianJ = m_edJianJ.getText().toString();
        String strZsdq="";
        if(m_dqListCheck_adapter!=null){
            strZsdq = m_dqListCheck_adapter.dataObject.toString();
        }
        String strUserId = preferen.getString("Muser_id", "");
        String strUserToken = preferen.getString("Muser_token", "");
        Map<String, String> map = new HashMap<>();
        map.put("suser_id", m_strUserId);
        map.put("user_id", strUserId);
        map.put("user_token", strUserToken);
        map.put("about", strAbout);
        map.put("jianj", strJianJ);
        map.put("zsdq", strZsdq);
        Log.i("udhfkjsnkfg", "upDateBackgrouPic: " + map.keySet());
        // On a network error a hint toast is shown and the fields keep their text, so the user can
        // tap done again.
        post.url(MyApplication.ALLSTHING + Constants.All_STHING + Jobsion.Eidt_USER_FW).params(map).build().execute(new StringCallback() {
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
                    JSONObject jsonObject = new JSONObject(response);
                    int status = jsonObject.getInt("status");
                    String info = jsonObject.getString("info");
                    Log.i("osfsg7r4g65s", "status " + status + "----utfTtoText---" + mUTFTtoText(info));

                    if (status==1){
                        Intent intent = new Intent(GerenEdit_Activity.this, GerenDisp_Activity.class);
                        intent.putExtra("suser_id", m_strUserId);
                        intent.putExtra("type", 2);
                        startActivity(intent);
                        mToast(info);
                    }else{
                        mToast(info);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Uploads the picked file as multipart part "BackImg" with file name "TeamImg" and the 0-based
     * slot in xh; an empty url sends the form with no file. The response works from m_iPicXh and
     * ImgPath, not from these arguments.
     */
    private void upDatePic(String url, int xh) {
        showDialog(false);
        PostFormBuilder post = OkHttpUtils.post();
        if (!TextUtils.isEmpty(url)) {
            post.addFile("BackImg", "TeamImg", new File(url));
        }
        String strUserId = preferen.getString("Muser_id", "");
        String strUserToken = preferen.getString("Muser_token", "");
        Map<String, String> map = new HashMap<>();
        map.put("suser_id", m_strUserId);
        map.put("user_id", strUserId);
        map.put("xh", xh+"");
        map.put("user_token", strUserToken);
        Log.i("udhfkjsnkfg", "upDateBackgrouPic: " + map.keySet());
        post.url(MyApplication.ALLSTHING + Constants.All_STHING + Jobsion.SET_USER_PIC).params(map).build().execute(new StringCallback() {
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
                    JSONObject jsonObject = new JSONObject(response);
                    int status = jsonObject.getInt("status");
                    String info = jsonObject.getString("info");
                    Log.i("osfsg7r4g65s", "status " + status + "----utfTtoText---" + mUTFTtoText(info));

                    if (status==1){
                        // Guards slots 1 to 10; with m_iPicXh 3 the key is "img2" and
                        // m_imgPaths[2] receives ImgPath.
                        if (m_iPicXh < 11) {
                            int ixh= m_iPicXh-1;
                            String strImgKey = "img" + ixh;
                            m_picList_adapter.updatePic(strImgKey, ImgPath);
                            m_imgPaths[ixh]=ImgPath;
                            // Slots img0 to img8 call AddPic after the update, while img9, the
                            // tenth, does not. The label then shows getItemCount() minus 1, so
                            // four items read as 3 of 10.
                            if(ixh<9){
                                //如果是前9，一个增加按钮
                                m_picList_adapter.AddPic();
                                String strTemp = "详情图片(" + (m_picList_adapter.getItemCount() - 1) + "/10)";
                                m_tetXqNum.setText(strTemp);
                            }
                        }
                        mToast(info);
                    }else{
                        mToast(info);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Deletes the picture at 0-based slot xh on the server. On status 1 the grid item at m_iPos,
     * the last tapped grid position, is removed, so grid and server agree only when that tap is
     * the one that opened this delete.
     */
    private void delDatePic(int xh) {
        showDialog(false);
        PostFormBuilder post = OkHttpUtils.post();
        String strUserId = preferen.getString("Muser_id", "");
        String strUserToken = preferen.getString("Muser_token", "");
        Map<String, String> map = new HashMap<>();
        map.put("suser_id", m_strUserId);
        map.put("user_id", strUserId);
        map.put("xh", xh+"");
        map.put("user_token", strUserToken);
        Log.i("udhfkjsnkfg", "upDateBackgrouPic: " + map.keySet());
        post.url(MyApplication.ALLSTHING + Constants.All_STHING + Jobsion.DEL_USER_PIC).params(map).build().execute(new StringCallback() {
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
                    JSONObject jsonObject = new JSONObject(response);
                    int status = jsonObject.getInt("status");
                    String info = jsonObject.getString("info");
                    Log.i("osfsg7r4g65s", "status " + status + "----utfTtoText---" + mUTFTtoText(info));

                    if (status==1){
                        // The same 1-to-10 slot guard as upDatePic; only m_iPos decides which grid
                        // item goes.
                        if (m_iPicXh < 11) {
                            int ixh= m_iPicXh-1;
                            String strImgKey = "img" + ixh;
                            m_picList_adapter.DelPic(m_iPos);
                            String strTemp = "详情图片(" + (m_picList_adapter.getItemCount() - 1) + "/10)";
                            m_tetXqNum.setText(strTemp);
                        }
                        mToast(info);
                    }else{
                        mToast(info);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Back closes the screen and tet_wanc saves through editUserfw. Each img_xxN sets slot N,
     * checks m_imgPaths[N-1] for the delete row, and opens the popup anchored on that view:
     * img_xx4 gives m_iPicXh 4 and reads m_imgPaths[3].
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.tet_wanc:
                editUserfw();
                break;
            case R.id.img_xx1:
                if(m_imgPaths[0].equals("")){
                    mPop.llDelPic.setVisibility(View.GONE);
                }else{
                    mPop.llDelPic.setVisibility(View.VISIBLE);
                }
                m_iPicType=1;
                m_iPicXh=1;
                m_imgTemp = m_imgXx1;
                mPop.showAtLocation((View) findViewById(R.id.img_xx1), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                makeWindowDark();
                break;
            case R.id.img_xx2:
                if(m_imgPaths[1].equals("")){
                    mPop.llDelPic.setVisibility(View.GONE);
                }else{
                    mPop.llDelPic.setVisibility(View.VISIBLE);
                }
                m_iPicType=1;
                m_iPicXh=2;
                m_imgTemp = m_imgXx2;
                mPop.showAtLocation((View) findViewById(R.id.img_xx2), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                makeWindowDark();
                break;
            case R.id.img_xx3:
                if(m_imgPaths[2].equals("")){
                    mPop.llDelPic.setVisibility(View.GONE);
                }else{
                    mPop.llDelPic.setVisibility(View.VISIBLE);
                }
                m_iPicType=1;
                m_iPicXh=3;
                m_imgTemp = m_imgXx3;
                mPop.showAtLocation((View) findViewById(R.id.img_xx3), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                makeWindowDark();
                break;
            case R.id.img_xx4:
                if(m_imgPaths[3].equals("")){
                    mPop.llDelPic.setVisibility(View.GONE);
                }else{
                    mPop.llDelPic.setVisibility(View.VISIBLE);
                }
                m_iPicType=1;
                m_iPicXh=4;
                m_imgTemp = m_imgXx4;
                mPop.showAtLocation((View) findViewById(R.id.img_xx4), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                makeWindowDark();
                break;
            case R.id.img_xx5:
                if(m_imgPaths[4].equals("")){
                    mPop.llDelPic.setVisibility(View.GONE);
                }else{
                    mPop.llDelPic.setVisibility(View.VISIBLE);
                }
                m_iPicType=1;
                m_iPicXh=5;
                m_imgTemp = m_imgXx5;
                mPop.showAtLocation((View) findViewById(R.id.img_xx5), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                makeWindowDark();
                break;
            case R.id.img_xx6:
                if(m_imgPaths[5].equals("")){
                    mPop.llDelPic.setVisibility(View.GONE);
                }else{
                    mPop.llDelPic.setVisibility(View.VISIBLE);
                }
                m_iPicType=1;
                m_iPicXh=6;
                m_imgTemp = m_imgXx6;
                mPop.showAtLocation((View) findViewById(R.id.img_xx6), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                makeWindowDark();
                break;
            case R.id.img_xx7:
                if(m_imgPaths[6].equals("")){
                    mPop.llDelPic.setVisibility(View.GONE);
                }else{
                    mPop.llDelPic.setVisibility(View.VISIBLE);
                }
                m_iPicType=1;
                m_iPicXh=7;
                m_imgTemp = m_imgXx7;
                mPop.showAtLocation((View) findViewById(R.id.img_xx7), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                makeWindowDark();
                break;
            case R.id.img_xx8:
                if(m_imgPaths[7].equals("")){
                    mPop.llDelPic.setVisibility(View.GONE);
                }else{
                    mPop.llDelPic.setVisibility(View.VISIBLE);
                }
                m_iPicType=1;
                m_iPicXh=8;
                m_imgTemp = m_imgXx8;
                mPop.showAtLocation((View) findViewById(R.id.img_xx8), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                makeWindowDark();
                break;
            case R.id.img_xx9:
                if(m_imgPaths[8].equals("")){
                    mPop.llDelPic.setVisibility(View.GONE);
                }else{
                    mPop.llDelPic.setVisibility(View.VISIBLE);
                }
                m_iPicType=1;
                m_iPicXh=9;
                m_imgTemp = m_imgXx9;
                mPop.showAtLocation((View) findViewById(R.id.img_xx9), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                makeWindowDark();
                break;
            case R.id.img_xx10:
                if(m_imgPaths[9].equals("")){
                    mPop.llDelPic.setVisibility(View.GONE);
                }else{
                    mPop.llDelPic.setVisibility(View.VISIBLE);
                }
                m_iPicType=1;
                m_iPicXh=10;
                m_imgTemp = m_imgXx10;
                mPop.showAtLocation((View) findViewById(R.id.img_xx10), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                makeWindowDark();
                break;
        }
    }

    /**
     * The back key passes MainActivity.class to mIntent and then finishes this screen; every key,
     * back included, returns false.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            mIntent(MainActivity.class);
            finish();
        }
        return false;
    }

    /**
     * Starts the analytics page record, and onPause ends it with the same page name.
     */
    @Override
    protected void onResume() {
        super.onResume();
        // 数据统计
        JAnalyticsInterface.onPageStart(getApplicationContext(), "个人主页编辑");
    }

    @Override
    protected void onPause() {
        super.onPause();
        // 数据统计
        JAnalyticsInterface.onPageEnd(getApplicationContext(), "个人主页编辑");
    }
}
