/*
 * Shows the current subject's trip categories and lets the user pick one to return to the caller.
 * Each category is identified by a numeric code counted up from 501. Data comes from the server
 * when MyApplication.bNetOk is set, otherwise from the cached MainActivity.myTypesJsonObj.
 * initType then merges the default names, the subject's custom names and hidden codes from
 * data.modi, and any saved order into the lists the adapter shows. Rename, hide and add requests
 * are posted to the server; only on success are the adapter, the lists and the cached JSON
 * updated, and the cache is then written through MyApplication.updateTypeInfoDb. Every list index
 * is derived as code minus 501, so the order list and the name lists must stay aligned by code.
 */
package com.example.have_scheduler.Home_Activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.jiguang.analytics.android.api.JAnalyticsInterface;

import com.example.have_scheduler.Adapter.TripTypeDel_Adapter;
import com.example.have_scheduler.Adapter.TripType_Adapter;
import com.example.have_scheduler.Base.BaseActivity;
import com.example.have_scheduler.Have_LoginRegist.Scheduler_Activity;
import com.example.have_scheduler.JavaBean.TripType_JavaBean;
import com.example.have_scheduler.MainActivity;
import com.example.have_scheduler.R;
import com.example.have_scheduler.Utils.Constants;
import com.example.have_scheduler.Utils.Jobsion;
import com.example.have_scheduler.Utils.MyApplication;
import com.squareup.okhttp.Request;
import com.yanzhenjie.recyclerview.swipe.SwipeMenu;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItem;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItemClickListener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;
import com.yanzhenjie.recyclerview.swipe.touch.OnItemMoveListener;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Row taps, the swipe menu, dragging, the toolbar and the popup all work on the same shared lists.
 * initType must have run before any of them fires, since it creates those lists and the adapter
 * they read.
 */
public class TripTypes_Activity extends BaseActivity {

    @BindView(R.id.tet_OrderOk)
    TextView tetOrderOk;
    @BindView(R.id.recycler)
    SwipeMenuRecyclerView swipeRecycler;
    @BindView(R.id.r_tool)
    LinearLayout m_llRtool;

    /**
     * True while the list is in edit mode, where a row tap renames instead of returning the
     * category. The edit icon toggles it, and a drag sets it whenever the order differs from the
     * baseline.
     */
    private boolean m_bEdit = false;

    /**
     * The "Preferen" file holds the personal and team subject ids plus the login id and token sent
     * with every request.
     */
    private SharedPreferences preferen;
    private SharedPreferences.Editor edit;

    /**
     * Every category name indexed by code minus 501, hidden ones included; for example, the name
     * for code 503 sits at index 2.
     */
    private List<String> listes;
    /**
     * Visible names in display order as handed to the adapter; each row lines up with the same row
     * in ids.
     */
    private List<String> listes1;
    /**
     * All names, hidden ones too, in strTypeOrder order; drags swap entries here together with
     * strTypeOrder so both stay aligned.
     */
    private List<String> listes2;
    private ArrayList<String> fixEntertainers;
    private AlertDialog alertDialog;
    private PopupWindow popupWindow;
    private String type_parameter;
    private TripType_JavaBean.DataBean data;
    /**
     * Row last chosen for rename or delete. The server callbacks in fixBehindUpdata and
     * DelTypeItem read this field to update the adapter row, so it must be set before those
     * requests are sent.
     */
    private int adapterPosition;
    private TripType_Adapter tripType_adapter;
    private TripTypeDel_Adapter tripType_adapter1;
    /**
     * Display order as code strings such as "503", filled from the server order or in plain code
     * order and then extended with any codes it lacks. It is kept across initType calls, so a
     * loaded order is not overwritten.
     */
    private ArrayList<String> strTypeOrder;
    /**
     * Copy of the order as first loaded; it is appended to together with strTypeOrder but never
     * reordered by drags.
     */
    private ArrayList<String> strTypeOrder1;
    private ArrayList<Integer> m_iArrSel;
    /**
     * For each visible row, its index into listes, so the row's code is ids.get(row) + 501.
     */
    private ArrayList<Integer> ids;
    private ArrayList<String> morenStrings;
    private ArrayList<String> modiStrings;
    /**
     * Input of whichever rename or add dialog was opened last; the positive-button handlers read
     * this field when pressed.
     */
    private EditText editText;

    // 自定义类别列表标题图片列表，需与默认类别顺序对应，最多20个
    private int[] dianImgs = {
            R.mipmap.aa1, R.mipmap.aa2, R.mipmap.aa3, R.mipmap.aa4,
            R.mipmap.aa5, R.mipmap.aa6, R.mipmap.aa7, R.mipmap.aa8,
            R.mipmap.aa9, R.mipmap.aa10, R.mipmap.aa11, R.mipmap.aa12,
            R.mipmap.aa13, R.mipmap.aa14, R.mipmap.aa15, R.mipmap.aa16,
            R.mipmap.aa17, R.mipmap.aa18, R.mipmap.aa19,R.mipmap.aa20
    };

    // 自定义类别图片列表，需与默认类别顺序对应，最多20个
    private int[] dianImgs1 = {
            R.mipmap.aa1, R.mipmap.aa2, R.mipmap.aa3, R.mipmap.aa4,
            R.mipmap.aa5, R.mipmap.aa6, R.mipmap.aa7, R.mipmap.aa8,
            R.mipmap.aa9, R.mipmap.aa10, R.mipmap.aa11, R.mipmap.aa12,
            R.mipmap.aa13, R.mipmap.aa14, R.mipmap.aa15, R.mipmap.aa16,
            R.mipmap.aa17, R.mipmap.aa18, R.mipmap.aa19,R.mipmap.aa20
    };

    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.image_edit)
    ImageView imgEdit;
    @BindView(R.id.lb_set)
    ImageView imgXcSet;

    /**
     * Levels 2 and 3 unlock the swipe menu, rename-on-tap in edit mode, the toolbar and the add
     * and restore popup entries.
     */
    private int m_iLev = 0;					// 用户级别
    private boolean m_bCanMove = false;		// 可以移动
    /**
     * Comma-separated codes such as "503,505", read from the subject's hide_type; the server may
     * also send the literal "null".
     */
    private String strHideType = "";  // 隐藏的类别
    /**
     * Baseline order in ArrayList.toString form, for example "[501, 502, 503]"; drags and uploads
     * compare against it to detect a change.
     */
    private String strOldTypeOrder = "";  // 原行程类别
    /**
     * Builds each row's swipe menu: a rename item on every row, plus a grey delete item only on
     * the row at position 1. Menu item position 0 is rename and 1 is delete, matching the click
     * handler in initType.
     */
    private SwipeMenuCreator mSwipeMenuCreator = new SwipeMenuCreator() {
        @Override
        public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int position) {
            // Both buttons take their width from the zhuye_high dimension and fill the row's full
            // height.
            int width = getResources().getDimensionPixelSize(R.dimen.zhuye_high);

            // "修改"按钮

            SwipeMenuItem item = new SwipeMenuItem(getApplicationContext())
                    .setBackground(new ColorDrawable(Color.rgb(0xF9, 63, 37)))
                    .setText("修改")
                    .setTextColor(Color.WHITE)
                    .setWidth(width)
                    .setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
            rightMenu.addMenuItem(item);

            if(position==1){
            // "删除"按钮

            item = new SwipeMenuItem(getApplicationContext())
                    .setBackground(new ColorDrawable(Color.rgb(0xbf, 0xbf, 0xbf)))
                    .setText("删除")
                    .setTextColor(Color.WHITE)
                    .setWidth(width)
                    .setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
            rightMenu.addMenuItem(item);
            }
        }
    };

    @Override
    public int getLayout() {
        return R.layout.activity_trip_types_;
    }

    @Override
    public void init() {
        // Must run before any @BindView field is used, since those fields stay null until bound.
        ButterKnife.bind(this);

        preferen = getSharedPreferences("Preferen", MODE_PRIVATE);
        edit = preferen.edit();
        preferen.getBoolean("INPUT_dIALOG", true);

        // Created empty here, so initType can tell from a non-empty list that getTripTypeJson
        // already loaded an order.
        strTypeOrder = new ArrayList<String>();
        strTypeOrder1 = new ArrayList<String>();
        // 初始化设为不删除
        m_iArrSel = new ArrayList<Integer>();
        // One flag per possible category, all starting at 0, matching the 20 entries of the image
        // arrays.
        for (int i = 0; i < 20; i++){
            m_iArrSel.add(0);
        }
            // 开启拖拽
            swipeRecycler.setLongPressDragEnabled(true);

            // Looks for the entry of the current subject MyApplication.g_strDqId in myDqArray and
            // takes its level. The first match wins, a malformed entry is logged and skipped, and
            // with no match the level stays 0.
            int len = MyApplication.myDqArray.length();
            if (len > 0){
                for (int i=0; i<len; i++){
                    try {
                        if (MyApplication.myDqArray.getJSONObject(i).getString("entertainers_id").equals(MyApplication.g_strDqId)){
                            m_iLev = MyApplication.myDqArray.getJSONObject(i).getInt("level");
                            break;
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }
            }
            // The toolbar shows only for level 2 or 3 with the network flag set; every other
            // combination hides it.
            if (m_iLev == 2 || m_iLev == 3){
                if (MyApplication.bNetOk){
                    m_llRtool.setVisibility(View.VISIBLE);
                }else{
                    m_llRtool.setVisibility(View.GONE);
                }
            }else{
                m_llRtool.setVisibility(View.GONE);
            }



    }

    @Override
    public void Data() {
        // The online path itself falls back to the cached JSON on a network error, a bad status or
        // unparsable data.
        if (MyApplication.bNetOk){
            getTripTypeJson();
        }else{
            getTripTypeJsonOff();
        }



    }

    /**
     * Rebuilds listes, listes1, listes2 and ids from MainActivity.myTypesJsonObj and strTypeOrder,
     * records the baseline order, and installs a fresh adapter and listeners. Any JSONException
     * skips the remaining steps, leaving the previous adapter in place.
     */
    private void initType() {
        String Mentertainers_id = preferen.getString("Mentertainers_id", "");
        String Teamtainers_id = preferen.getString("Teamtainers_id", "");
        String strent = Mentertainers_id;
        // Here a team id replaces the personal id unless it is empty or the literal "ALL".
        if (TextUtils.isEmpty(Teamtainers_id) == false && Teamtainers_id.equals("ALL") == false){
            strent = Teamtainers_id;
        }

        // A non-empty order means one was already loaded, so codes read below only fill gaps
        // instead of defining the order.
        boolean m_bLoad = false;
        if (strTypeOrder.size() > 0){
            m_bLoad = true;
        }
        try {
            listes = new ArrayList<>();
            listes1 = new ArrayList<>();
            listes2 = new ArrayList<>();
            ids = new ArrayList<>();

            // data.modi holds per-subject entries with custom names in type_parameter and hidden
            // codes in hide_type.
            String strModi = MainActivity.myTypesJsonObj.getJSONObject("data").getString("modi");
            Log.i("initType:modiStr", "onError: " + strModi);
            // 取当前主体修改过的类别
            JSONArray modiArray = null;
            // Text of 15 characters or fewer is treated as holding no entries.
            if (strModi.length() > 15){
                modiArray = new JSONArray(strModi);
            }
            String strItem = "";
            if (modiArray != null){
                int iLen = modiArray.length();
                for (int i=0; i<iLen; i++){
                    JSONObject jobInside = modiArray.getJSONObject(i);
                    if (jobInside != null) {
                        if (strent.equals(jobInside.getString("entertainers_id"))) {
                            String strParam = jobInside.getString("type_parameter");
                            strHideType = jobInside.getString("hide_type");
                            // type_parameter is a JSON object keyed by consecutive codes from
                            // "501", and its key count sets how many are read; 3 keys yield codes
                            // 501 to 503. A missing key in that run throws and aborts initType.
                            if (strParam.length() >= 15) {
                                JSONObject typeObj = new JSONObject(strParam);
                                int iLen1 = 501 + typeObj.length();
                                for (int i1 = 501; i1 < iLen1; i1++) {
                                    String strCode =  String.valueOf(i1);
                                    strItem = typeObj.getString(strCode);
                                    listes.add(strItem);
                                    if (m_bLoad == false){
                                        strTypeOrder.add(strCode);
                                        strTypeOrder1.add(strCode);
                                    }

                                }
                            }
                            // Only the first entry for the subject is used.
                            break;
                        }
                    }
                }
            }

            // 没有，则取默认
            if (strItem.equals("")){
                // Defaults in data.moren apply when no custom name was read. With an order already
                // loaded, only codes missing from either order list are appended to it.
                JSONObject morenObj = MainActivity.myTypesJsonObj.getJSONObject("data").getJSONObject("moren");
                int iLen1 = 501 + morenObj.length();
                for (int i1 = 501; i1 < iLen1; i1++){
                    String strCode =  String.valueOf(i1);
                    String strMoren = morenObj.getString(strCode);
                    listes.add(strMoren);
                    if (m_bLoad == false){
                        strTypeOrder.add(strCode);
                        strTypeOrder1.add(strCode);
                    }else{
                        if (strTypeOrder.indexOf(strCode) == -1){
                            strTypeOrder.add(strCode);
                        }
                        if (strTypeOrder1.indexOf(strCode) == -1){
                            strTypeOrder1.add(strCode);
                        }
                    }
                }
            }

            int lenD = listes.size();  // 排序中超出类别总数的部分忽略
            int lenMax = dianImgs.length;

            listes1.clear();
            listes2.clear();
            ids.clear();

            // 按排序重组
            for (int i=0; i<strTypeOrder.size(); i++){
                // Each order code maps to listes by subtracting 501. Codes at or beyond the name
                // count, and order slots past that count, are dropped; with 5 names, code "507"
                // gives index 6 and is skipped.
                int iIddx = Integer.valueOf(strTypeOrder.get(i)).intValue() - 501;
                if (i < lenD && iIddx < lenD){
                    String strCode =  String.valueOf(iIddx + 501);
                    // Hidden codes, found by substring search in strHideType, go only to listes2.
                    // Visible ones also go to listes1, with their listes index in ids.
                    if (strHideType.indexOf(strCode) == -1){
                        listes1.add(listes.get(iIddx));
                        ids.add(iIddx);
                    }
                    listes2.add(listes.get(iIddx));
                }
            }

            // 把新增加的类别补上
            for (int i=0; i<listes.size(); i++){
                // Codes absent from the order, such as names added after the order was saved, are
                // appended to the order and shown last.
                int iIddx = i + 501;
                int iOrderIdx = strTypeOrder.indexOf(String.valueOf(iIddx));
                if (iOrderIdx == - 1){
                    String strCode =  String.valueOf(iIddx);
                    if (strHideType.indexOf(strCode) == -1) {
                        listes1.add(listes.get(i));
                        ids.add(i);
                    }
                    strTypeOrder.add(strCode);  // 放最后
                    listes2.add(listes.get(i));
                }
            }

            // The baseline is taken after both passes, so appended codes count as unchanged.
            strOldTypeOrder = strTypeOrder.toString();

            // A one-column grid, so the list renders as a plain vertical list.
            swipeRecycler.setLayoutManager(new GridLayoutManager(getApplication(), 1));

            tripType_adapter = new TripType_Adapter(this, listes1, dianImgs1, ids, listes, m_iLev);
            // Swipe menu clicks are wired only for level 2 or 3; for other levels the menu does
            // nothing.
            if (m_iLev == 2 || m_iLev == 3){
                swipeRecycler.setSwipeMenuItemClickListener(new SwipeMenuItemClickListener() {
                    @Override
                    public void onItemClick(SwipeMenuBridge menuBridge) {
                        int direction = menuBridge.getPosition(); // 菜单项位置：0修改，1删除
                        //修改或者删除
                        adapterPosition = menuBridge.getAdapterPosition();
                        Log.i("asdasd", "" + adapterPosition);
                        if (direction == 0) {
                            fixTripTypeData(adapterPosition);
                        } else if (direction == 1) {
                            delTripTypeData(adapterPosition);
                        }
                        menuBridge.closeMenu();
                    }
                });
            }
            tripType_adapter.setOnItemClickListener(new TripType_Adapter.onItemClick() {
                @Override
                public void onItemClick(View v, int position) {
                    // In edit mode a tap renames, for level 2 or 3 only. Otherwise the tapped
                    // category's name, code and image are returned with result code 21 and the
                    // screen closes.
                    if (m_bEdit){
                        if (m_iLev == 2 || m_iLev== 3){
                            adapterPosition = position;
                            fixTripTypeData(adapterPosition);
                        }
                    }else{
                        Intent intent = new Intent(TripTypes_Activity.this, NewBuiltTrip_Activity.class);
                        setResult(21, intent);
                        // Code and image both come from the row's listes index; an ids value of 2
                        // gives code "503" and image dianImgs[2].
                        final int iTypeCode = ids.get(position) + 501;
                        Log.i("nameAndCode", "name: " + listes1.get(position) + "code" + ids.get(position)+"图片 --" +dianImgs[position] );
                        intent.putExtra("TypeNames", listes1.get(position));
                        intent.putExtra("TypeCodes", ""+iTypeCode);
                        intent.putExtra("TypeImgs", ""+dianImgs[iTypeCode-501]);
                        finish();
                    }
                }

                @Override
                public void onItemDelClick(View v, int position) {
                    // Delete taps from the adapter's own row control go through the same confirm
                    // dialog as the swipe menu.
                    adapterPosition = position;
                    delTripTypeData(adapterPosition);
                }
            });
            swipeRecycler.setOnItemMoveListener(new OnItemMoveListener() {
                @Override
                public boolean onItemMove(RecyclerView.ViewHolder srcHolder, RecyclerView.ViewHolder targetHolder) {
                    // 当Item被拖拽的时候。
                    int fromPosition = srcHolder.getAdapterPosition();
                    int toPosition = targetHolder.getAdapterPosition();
                    // Adapter rows are mapped to codes and then to their slots in strTypeOrder,
                    // because hidden codes occupy slots there that the adapter does not show.
                    // getItemPos1 returns 0 for an absent code.
                    int iOrgPos = getItemPos1(tripType_adapter.GetItemCode(fromPosition));
                    int iDesPos = getItemPos1(tripType_adapter.GetItemCode(toPosition));

                    if (iOrgPos > strTypeOrder.size() - 1){
                        int iHide = iOrgPos + 501;
                        strTypeOrder.add(String.valueOf(iHide));
                    }
                    if (iDesPos > strTypeOrder.size() - 1){
                        int iHide = iDesPos + 501;
                        strTypeOrder.add(String.valueOf(iHide));
                    }

                    // Swaps the two slots in both the order and listes2 so they stay aligned; the
                    // adapter then moves its own row.
                    String strTmp = strTypeOrder.get(iOrgPos);
                    strTypeOrder.set(iOrgPos, strTypeOrder.get(iDesPos));
                    strTypeOrder.set(iDesPos, strTmp);

                    String strTmp1 = listes2.get(iOrgPos);
                    listes2.set(iOrgPos, listes2.get(iDesPos));
                    listes2.set(iDesPos, strTmp1);

                    tripType_adapter.itemMove(fromPosition, toPosition);


                    // When the order differs from the baseline, this enters edit mode and shows
                    // the toolbar. Dragging back to the baseline restores the normal icon and
                    // leaves edit mode.
                    if (strTypeOrder.toString().equals(strOldTypeOrder) == false){
                        m_llRtool.setVisibility(View.VISIBLE);

                        imgEdit.setVisibility(View.VISIBLE);
                        imgEdit.setImageResource(R.mipmap.pt_nxcbj);
                        imgXcSet.setVisibility(View.GONE);

                        m_bEdit = true;
                    }else{
                        imgEdit.setImageResource(R.mipmap.pt_xcbj);
                        if (m_iLev == 2 || m_iLev== 3){
                            imgXcSet.setVisibility(View.VISIBLE);
                        }
                        m_bEdit = false;
                    }
                    return true;  // 返回true表示处理了并可以换位置，返回false表示你没有处理并不能换位置。
                }

                @Override
                public void onItemDismiss(RecyclerView.ViewHolder srcHolder) {
                    // 当Item滑动的时候。
                }
            });
            swipeRecycler.setAdapter(tripType_adapter);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Page timing starts here and ends in onPause under the same page name, so the two names must
     * match.
     */
    @Override
    protected void onResume() {
        super.onResume();
        // 页面统计
        JAnalyticsInterface.onPageStart(getApplicationContext(), "行程类别");
    }

    @Override
    protected void onPause() {
        super.onPause();
        // 页面统计
        JAnalyticsInterface.onPageEnd(getApplicationContext(), "行程类别");
    }

    /**
     * Index of the first listes2 entry equal to the name, or 0 when none matches, which looks the
     * same as a match at the first slot.
     */
    public int getItemPos(String str){
        int iPos = 0;
        for (int i=0; i<listes2.size(); i++){
            if (listes2.get(i).equals(str)){
                iPos = i;
                break;
            }
        }
        return iPos;
    }

    /**
     * Index of the code in strTypeOrder, compared as a string, or 0 when the code is absent.
     */
    public int getItemPos1(Integer iVal) {
        int iPos = 0;
        for (int i = 0; i < strTypeOrder.size(); i++) {
            if (strTypeOrder.get(i).equals(String.valueOf(iVal))) {
                iPos = i;
                break;
            }
        }
        return iPos;
    }

    /**
     * Opens the restore screen with the names of the hidden codes and their listes indices as
     * strings.
     */
    private void initDelType() {
        // An empty list or the literal "null" from the server means nothing is hidden.
        if (strHideType.length() == 0 || strHideType.equals("null")){
            mToast("没有可恢复的类别！");
            return;
        }



        ArrayList<String> list = new ArrayList<String>();
        ArrayList<String> listPos = new ArrayList<String>();
        String[] strArr = strHideType.split(",");
        int iLen = strArr.length;
        for (int i=0; i<iLen; i++){
            // The hide list "503,505" yields indices 2 and 4 and their names; a non-numeric piece
            // would throw NumberFormatException here.
            int iIddx = Integer.valueOf(strArr[i]).intValue() - 501;
            list.add(listes.get(iIddx));
            listPos.add(String.valueOf(iIddx));
        }
        Intent intent = new Intent(TripTypes_Activity.this, TripTypesUnDel_Activity.class);
        intent.putStringArrayListExtra("Lists", list);
        intent.putStringArrayListExtra("ListsPos", listPos);
        startActivity(intent);

    }

    /**
     * Shows the inputdairlog layout. tet_woman stores INPUT_dIALOG as false before dismissing,
     * while tet_man only dismisses.
     */
    private void inputDialog() {

        alertDialog = new AlertDialog.Builder(this).create();
        alertDialog.show();
        alertDialog.getWindow().setContentView(R.layout.inputdairlog);
        alertDialog.getWindow().findViewById(R.id.tet_man).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                alertDialog.dismiss();
            }
        });

        alertDialog.getWindow().findViewById(R.id.tet_woman).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                edit.putBoolean("INPUT_dIALOG", false);
                edit.commit();
                alertDialog.dismiss();

            }
        });
    }

    /**
     * Routes clicks from the confirm text, back icon, edit icon and category settings icon; other
     * ids do nothing.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tet_OrderOk:
                // upTripTypeOrder returns early when the order still matches the baseline, so
                // pressing confirm without a change sends nothing.
                upTripTypeOrder();
                break;
            case R.id.img_back:
                finish();
                break;
            case R.id.image_edit:
                // The first press enters edit mode, but only if the adapter exists yet. The second
                // uploads the order, which is skipped when unchanged, and leaves edit mode.
                if (m_bEdit == false){
                    if (tripType_adapter == null) return;
                    imgEdit.setImageResource(R.mipmap.pt_nxcbj);
                    m_bEdit = true;
                    tripType_adapter.UpdateEditState(m_bEdit);
                }else{
                    if (m_iLev == 2 || m_iLev== 3){
                        imgXcSet.setVisibility(View.VISIBLE);
                    }else{
                        m_llRtool.setVisibility(View.GONE);
                        imgXcSet.setVisibility(View.GONE);
                    }
                    upTripTypeOrder();
                    imgEdit.setImageResource(R.mipmap.pt_xcbj);
                    m_bEdit = false;
                    tripType_adapter.UpdateEditState(m_bEdit);
                }
                break;
            case R.id.lb_set:
                View contentView = LayoutInflater.from(this).inflate(R.layout.popwindow_xclb, null);
                // 背景变暗
                makeWindowDark();

                contentView.setFocusable(true);
                contentView.setFocusableInTouchMode(true);

                // The popup is 140dp wide and focusable, so a touch outside it closes it.
                popupWindow = new PopupWindow(contentView, MyApplication.dip2px(this, 140), WindowManager.LayoutParams.WRAP_CONTENT, true);

                // 设置点击窗口之外消失
                popupWindow.setOutsideTouchable(true);
                popupWindow.setTouchable(true);

                if (popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                    popupWindow = null;
                } else {
                    // Anchored below the settings icon, shifted a further 35dp down.
                    popupWindow.showAtLocation(imgXcSet, Gravity.TOP, m_llRtool.getLeft()+imgXcSet.getWidth(), imgXcSet.getTop()+imgXcSet.getHeight()+MyApplication.dip2px(this,35));
                }
                // Pop_Sort wires the popup's entries, and the dismiss listener undoes the dimming
                // set above.
                Pop_Sort(contentView);

                // 关闭弹出窗口时删除阴影背影
                popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        // 恢复窗口
                        makeWindowLight();
                    }
                });

                break;
            default:
                break;
        }
    }

    /**
     * Wires the add and restore entries of the popup and shows them, with their divider, only for
     * level 2 or 3.
     */
    private void Pop_Sort(View view) {
        TextView tet_zjlb = (TextView) view.findViewById(R.id.tet_zjlb);
        TextView tet_hflb = (TextView) view.findViewById(R.id.tet_hflb);

        View laFgx = (View) view.findViewById(R.id.la_fgx);
        LinearLayout laMenu = (LinearLayout) view.findViewById(R.id.la_menu);

        tet_zjlb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Adding stops at 20 names, the length of the image arrays that rows index by
                // code.
                if (listes.size() >= 20){
                    mToast("超出添加类型上限");
                    popupWindow.dismiss();
                    return;
                }
                popupWindow.dismiss();
                AddTripTypeData();
            }
        });

        tet_hflb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initDelType();
                popupWindow.dismiss();
            }
        });

        if (m_iLev == 2 || m_iLev== 3){
            tet_zjlb.setVisibility(View.VISIBLE);
            laFgx.setVisibility(View.VISIBLE);
            tet_hflb.setVisibility(View.VISIBLE);
        }else{
            tet_zjlb.setVisibility(View.GONE);
            laFgx.setVisibility(View.GONE);
            tet_hflb.setVisibility(View.GONE);
        }

    }

    // 从网络获取行程类别
    private void getTripTypeJson() {
        // A non-empty team id replaces the personal id as the subject; this also applies to the
        // response handling below.
        String Mentertainers_id = preferen.getString("Mentertainers_id", "");
        String Teamtainers_id = preferen.getString("Teamtainers_id", "");
        String strent = Mentertainers_id;
        if (!TextUtils.isEmpty(Teamtainers_id)){
            strent = Teamtainers_id;
        }
        String Muser_id = preferen.getString("Muser_id", "");
        String Muser_token = preferen.getString("Muser_token", "");

        Map<String, String> map = new HashMap<String, String>();
        map.put("user_id", Muser_id);
        map.put("entertainers_id", strent);
        Log.i("sfslijgth46565", "getTripTypeJson: " + map);
        map.put("user_token", Muser_token);
        // The progress dialog is hidden in both callbacks.
        showDialog(false);
        OkHttpUtils.post().url(MyApplication.ALLSTHING + Constants.All_STHING + Jobsion.GET_TRIP_TYPE).params(map).
                build().execute(new StringCallback() {
            @Override
            public void onError(Request request, Exception e) {
                // A network failure falls back to the cached JSON.
                hideDialog();
                getTripTypeJsonOff();
                Log.i("shfiohsiegs", "onError: " + request);
            }

            @Override
            public void onResponse(String response) {
                hideDialog();
                try {
                    JSONObject jsonObjectRespon = new JSONObject(response);
                    int iStatus = jsonObjectRespon.getInt("status");
                    String info = jsonObjectRespon.getString("info");
                    Log.i("dgstgthsth", "status: " + iStatus + "-----" + mUTFTtoText(info));
                    if (iStatus == 1) {
                        String Mentertainers_id = preferen.getString("Mentertainers_id", "");
                        String Teamtainers_id = preferen.getString("Teamtainers_id", "");
                        String strent = Mentertainers_id;
                        if (!TextUtils.isEmpty(Teamtainers_id)){
                            strent = Teamtainers_id;
                        }
                        String strOrgTypeOrder = "";
                        String strOrder = jsonObjectRespon.getJSONObject("data").getString("order");
                        // data.order is an array of per-subject entries; text of 8 characters or
                        // fewer is treated as empty.
                        if (strOrder.length() > 8){
                            JSONArray orderArray = new JSONArray(strOrder);
                            int iLen = orderArray.length();
                            for (int i=0; i<iLen; i++){
                                JSONObject jobInside = orderArray.getJSONObject(i);
                                if (strent.equals(jobInside.getString("entertainers_id"))){
                                    strOrgTypeOrder = jobInside.getString("order");
                                    break;
                                }
                            }
                            // A subject order longer than 6 characters, such as "503,501,502",
                            // replaces both order lists. A shorter one keeps the current lists.
                            if (strOrgTypeOrder.length() > 6){
                                strTypeOrder.clear();
                                strTypeOrder1.clear();
                                String[] strHides = strOrgTypeOrder.split(",");
                                for (int i=0; i<strHides.length; i++){
                                    strTypeOrder.add(strHides[i]);
                                    strTypeOrder1.add(strHides[i]);
                                }
                            }
                        }

                        // The fresh response becomes the shared cache before initType reads it.
                        MainActivity.myTypesJsonObj = new JSONObject(response);
                        initType();
                        return;
                    } else if (iStatus == 4) {
                        // Status 4 means the session is in use elsewhere: the stored user id is
                        // cleared and the login screen opens.
                        mToast("您的帐号已在其他设备上登录，请重新登录后再操作");
                        edit.putString("Muser_id","");
                        edit.commit();
                        Intent intent = new Intent(TripTypes_Activity.this, Scheduler_Activity.class);
                        startActivity(intent);
                        finish();
                    } else {
                        // Any other status uses the cached data instead.
                        getTripTypeJsonOff();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    getTripTypeJsonOff();
                }
            }
        });

    }
    // 从本地获取行程类别
    private void getTripTypeJsonOff() {

        // Uses whatever MainActivity.myTypesJsonObj already holds.
        initType();
    }

    // 更新行程排序
    private void upTripTypeOrder() {
        String Mentertainers_id = preferen.getString("Mentertainers_id", "");
        String Teamtainers_id = preferen.getString("Teamtainers_id", "");
        String strent = Mentertainers_id;
        if (!TextUtils.isEmpty(Teamtainers_id)){
            strent = Teamtainers_id;
        }
        String Muser_id = preferen.getString("Muser_id", "");
        String Muser_token = preferen.getString("Muser_token", "");

        // ["503","501"] becomes "503,501"; an empty list gives an empty string.
        String strOder = "";
        int iLen = strTypeOrder.size();
        if (iLen > 0){
            strOder = "" + strTypeOrder.get(0).toString();
            if (iLen > 1){
                for (int i=1; i<iLen; i++){
                    strOder += "," + strTypeOrder.get(i).toString();
                }
            }
        }

        // Bracketing the new string and removing spaces from the baseline puts both in one form,
        // so "[503, 501]" compares equal to "[503,501]".
        String strOder1 = "[" + strOder + "]";
        if (strOldTypeOrder.replaceAll(" ", "").equals(strOder1)){
            return;
        }

        Map<String, String> map = new HashMap<String, String>();
        map.put("user_id", Muser_id);
        map.put("entertainers_id", strent);
        map.put("order", strOder);
        Log.i("sfslijgth46565", "getTripTypeJson: " + map);
        map.put("user_token", Muser_token);
        showDialog(false);
        OkHttpUtils.post().url(MyApplication.ALLSTHING + Constants.All_STHING + Jobsion.SET_TYPE_ORDER).params(map).
                build().execute(new StringCallback() {
            @Override
            public void onError(Request request, Exception e) {
                hideDialog();
                Log.i("shfiohsiegs", "onError: " + request);
            }

            @Override
            public void onResponse(String response) {
                hideDialog();
                try {
                    JSONObject jsonObjectRespon = new JSONObject(response);
                    int iStatus = jsonObjectRespon.getInt("status");
                    String info = jsonObjectRespon.getString("info");
                    Log.i("dgstgthsth", "status: " + iStatus + "-----" + mUTFTtoText(info));
                    if (iStatus == 1) {
                        // The baseline advances only after the server accepts, so after a failure
                        // a later press sends the order again.
                        strOldTypeOrder = strTypeOrder.toString();
                        mToast(info);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });

    }

    /**
     * Asks for a new name of at most 10 characters for the row and sends it with the row's code.
     */
    private void fixTripTypeData(final int adapterPosition) {
        //修改一个类别
        editText = new EditText(TripTypes_Activity.this);
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(10)});
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("请输入要修改的类型");
        builder.setView(editText);
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                String strTmp = editText.getText().toString();
                // Maps the row to its code; an ids value of 4 gives code 505.
                int iPos = ids.get(adapterPosition);
                int iItemCode = iPos + 501;
                fixBehindUpdata(strTmp, iItemCode);
            }
        });
        builder.create().show();
    }

    /**
     * Confirms, then asks the server to hide the row's category by code.
     */
    private void delTripTypeData(final int adapterPosition) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("是否删除当前行程类型？");
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                int iPos = ids.get(adapterPosition);
                int iItemCode = iPos + 501;
                DelTypeItem(iItemCode);
            }
        });
        builder.create().show();
    }

    /**
     * Asks for a new name of at most 10 characters; an empty entry is refused with a toast.
     */
    private void AddTripTypeData() {
        //增加一个类别
        editText = new EditText(TripTypes_Activity.this);
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(10)});
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("请输入要添加的类型");
        builder.setView(editText);
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                final String strTmp = editText.getText().toString();
                if (strTmp.equals("")){
                    mToast("请输入行程类别！");
                    return;
                }
                AddType(strTmp);
            }
        });
        builder.create().show();

    }

    /**
     * Posts the rename for the current subject. The static MyApplication fields carry the code and
     * name into the callback.
     */
    private void fixBehindUpdata(String strTypeName, int iItemCode) {
        String Mentertainers_id = preferen.getString("Mentertainers_id", "");
        String Teamtainers_id = preferen.getString("Teamtainers_id", "");
        String strent = Mentertainers_id;
        if (!TextUtils.isEmpty(Teamtainers_id)){
            strent = Teamtainers_id;
        }
        String user_id = preferen.getString("Muser_id", "");
        String user_token = preferen.getString("Muser_token", "");
        Map<String, String> map = new HashMap<String, String>();
        map.put("entertainers_id", strent);
        map.put("user_id", user_id);
        map.put("type_id",iItemCode+"");
        map.put("type_name",strTypeName);

        // Stored before the request so the success callback applies exactly the values sent.
        MyApplication.strTypeId = String.valueOf(iItemCode);
        MyApplication.strTypeName = strTypeName;

        Log.i("fixBehindUpdataPramas", "fixBehindUpdata: " + map);
        map.put("user_token", user_token);
        Log.i("fixBehindUpdataURL", "fix-----" + MyApplication.ALLSTHING + Constants.All_STHING + Jobsion.FIX_TRIP_TYPE);
        showDialog(false);
        OkHttpUtils.post().url(MyApplication.ALLSTHING + Constants.All_STHING + Jobsion.FIX_TRIP_TYPE).params(map).
                build().execute(new StringCallback() {
            @Override
            public void onError(Request request, Exception e) {
                hideDialog();
                Log.i("fixBehindUpdata", "onError: " + e);
            }

            @Override
            public void onResponse(String response) {
                hideDialog();
                Log.i("fixUpdataPesponse", "onResponse: " + response);
                try {
                    JSONObject jsonObjectRespon = new JSONObject(response);
                    int iStatus = jsonObjectRespon.getInt("status");
                    String info = jsonObjectRespon.getString("info");
                    Log.i("stamUTFTtoText", "status: " + iStatus + "---" +mUTFTtoText(info));
                    // On success the adapter row at the field adapterPosition is renamed and the
                    // cached entry updated, then the cache is persisted; errors while persisting
                    // are ignored.
                    if (iStatus == 1 ) {
                        mToast("修改成功！");
                        //刷新数据并且，传递参数修改list。
                        tripType_adapter.changelist(adapterPosition,MyApplication.strTypeName);
                        //同步到本地
                        modiType(MyApplication.strTypeId,MyApplication.strTypeName);

                        // 更新类型数据库
                        try {
                            MyApplication.updateTypeInfoDb(MainActivity.myTypesJsonObj.toString());
                        } catch (Exception e) {
                        }


                    } else if (iStatus == 4) {
                        mToast("您的帐号已在其他设备上登录，请重新登录后再操作");
                        // Same session-lost handling as in getTripTypeJson.
                        edit.putString("Muser_id",""); edit.commit();
                        Intent intent = new Intent(TripTypes_Activity.this, Scheduler_Activity.class);
                        startActivity(intent);
                        finish();
                        return;
                    } else {
                        // Any other status shows the server's info text, and nothing local
                        // changes.
                        mToast(info);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Posts a hide request for the code. On success the row is removed and the code appended to
     * the cached hide list.
     */
    private void DelTypeItem(int iItemCode) {
        String Mentertainers_id = preferen.getString("Mentertainers_id", "");
        String Teamtainers_id = preferen.getString("Teamtainers_id", "");
        String strent = Mentertainers_id;
        if (!TextUtils.isEmpty(Teamtainers_id)){
            strent = Teamtainers_id;
        }
        String user_id = preferen.getString("Muser_id", "");
        String user_token = preferen.getString("Muser_token", "");
        Map<String, String> map = new HashMap<String, String>();
        map.put("entertainers_id", strent);
        map.put("user_id", user_id);
        map.put("type_id",iItemCode+"");

        MyApplication.strTypeId = String.valueOf(iItemCode);

        Log.i("fixDelTypeItemPramas", "fixBehindUpdata: " + map);
        map.put("user_token", user_token);
        Log.i("fixDelTypeItemURL", "fix-----" + MyApplication.ALLSTHING + Constants.All_STHING + Jobsion.DEL_XC_TYPE);
        showDialog(false);
        OkHttpUtils.post().url(MyApplication.ALLSTHING + Constants.All_STHING + Jobsion.DEL_XC_TYPE).params(map).
                build().execute(new StringCallback() {
            @Override
            public void onError(Request request, Exception e) {
                hideDialog();
                Log.i("fixBehindUpdata", "onError: " + e);
            }

            @Override
            public void onResponse(String response) {
                hideDialog();
                Log.i("fixUpdataPesponse", "onResponse: " + response);
                try {
                    JSONObject jsonObjectRespon = new JSONObject(response);
                    int iStatus = jsonObjectRespon.getInt("status");
                    String info = jsonObjectRespon.getString("info");
                    Log.i("stamUTFTtoText", "status: " + iStatus + "---" +mUTFTtoText(info));
                    // Removes the row at the field adapterPosition, then records the code in
                    // hide_type and in strHideType.
                    if (iStatus == 1 ) {
                        //刷新数据并且，传递参数修改list。
                        tripType_adapter.DelList(adapterPosition);

                        //同步到本地
                        modiHideType(MyApplication.strTypeId);

                        // 更新类型数据库
                        try {
                            MyApplication.updateTypeInfoDb(MainActivity.myTypesJsonObj.toString());
                        } catch (Exception e) {
                        }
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
     * Posts the new name for the current subject; the server assigns no code in the shown response
     * handling, so the code is derived locally.
     */
    private void AddType(String strTypeName) {
        String Mentertainers_id = preferen.getString("Mentertainers_id", "");
        String Teamtainers_id = preferen.getString("Teamtainers_id", "");
        String strent = Mentertainers_id;
        if (!TextUtils.isEmpty(Teamtainers_id)){
            strent = Teamtainers_id;
        }
        String user_id = preferen.getString("Muser_id", "");
        String user_token = preferen.getString("Muser_token", "");
        Map<String, String> map = new HashMap<String, String>();
        map.put("entertainers_id", strent);
        map.put("user_id", user_id);
        map.put("type_name", strTypeName);

        MyApplication.strTypeName = strTypeName;

        Log.i("AddTypePramas", "AddTypeUpdata: " + map);
        map.put("user_token", user_token);
        Log.i("fixBehindUpdataURL", "fix-----" + MyApplication.ALLSTHING + Constants.All_STHING + Jobsion.ADD_XC_TYPE);
        showDialog(false);
        OkHttpUtils.post().url(MyApplication.ALLSTHING + Constants.All_STHING + Jobsion.ADD_XC_TYPE).params(map).
                build().execute(new StringCallback() {
            @Override
            public void onError(Request request, Exception e) {
                hideDialog();
                Log.i("fixBehindUpdata", "onError: " + e);
            }

            @Override
            public void onResponse(String response) {
                hideDialog();
                Log.i("fixUpdataPesponse", "onResponse: " + response);
                try {
                    JSONObject jsonObjectRespon = new JSONObject(response);
                    int iStatus = jsonObjectRespon.getInt("status");
                    String info = jsonObjectRespon.getString("info");
                    Log.i("stamUTFTtoText", "status: " + iStatus + "---" +mUTFTtoText(info));
                    if (iStatus == 1 ) {
                        // The adapter gets the name count before the add as the new item's
                        // position.
                        int iLen = listes == null ? 0 : listes.size();
                        //刷新数据并且，传递参数修改list。
                        tripType_adapter.AddList(MyApplication.strTypeName,iLen);
                        listes.add(MyApplication.strTypeName);
                        // The new code follows the last one; with 5 names the add makes 6, giving
                        // code 506.
                        int iTypeIdx = listes.size() + 500;
                        strTypeOrder.add(String.valueOf(iTypeIdx));
                        listes2.add(MyApplication.strTypeName);

                        //同步到本地
                        modiType(String.valueOf(iTypeIdx),MyApplication.strTypeName);
                        // 更新类型数据库
                        try {
                            MyApplication.updateTypeInfoDb(MainActivity.myTypesJsonObj.toString());
                        } catch (Exception e) {
                        }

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
     * Writes one code and name into the subject's cached data.modi entry, so the cache matches the
     * server after a rename or an add.
     */
    private void modiType(String strTypeId, String strTypeName) {
        String Mentertainers_id = preferen.getString("Mentertainers_id", "");
        String Teamtainers_id = preferen.getString("Teamtainers_id", "");
        String strent = Mentertainers_id;
        if (!TextUtils.isEmpty(Teamtainers_id)){
            strent = Teamtainers_id;
        }

        try {
            boolean m_bHave = false;
            String strModi = MainActivity.myTypesJsonObj.getJSONObject("data").getString("modi");
            JSONArray modiArray = null;
            // The array and its entries are fetched from the cache rather than re-parsed, so puts
            // on them change myTypesJsonObj itself.
            if (strModi.length() > 15){
                modiArray = MainActivity.myTypesJsonObj.getJSONObject("data").getJSONArray("modi");
            }
            if (modiArray != null){
                int iLen = modiArray.length();
                for (int i=0; i<iLen; i++){
                    JSONObject jobInside = modiArray.getJSONObject(i);
                    if (jobInside != null) {
                        if (strent.equals(jobInside.getString("entertainers_id"))) {
                            String type_parameter = jobInside.getString("type_parameter");
                            // A short type_parameter is treated as holding no custom names, so the
                            // defaults are copied first. The code is then set, and the object is
                            // stored back as a string.
                            if (type_parameter.length() < 15){
                                JSONObject TypeItem = new JSONObject(MainActivity.myTypesJsonObj.getJSONObject("data").getJSONObject("moren").toString());
                                TypeItem.put(strTypeId, strTypeName);
                                jobInside.put("type_parameter", TypeItem.toString());
                                m_bHave = true;
                            }else {
                                JSONObject TypeItem = new JSONObject(type_parameter);
                                TypeItem.put(strTypeId, strTypeName);
                                jobInside.put("type_parameter", TypeItem.toString());
                                m_bHave = true;
                            }
                            break;
                        }
                    }
                }
                // If no entry exists for this subject, a new entry holding only this one name is
                // appended.
                if(!m_bHave){
                    JSONObject TypeItem = new JSONObject();
                    TypeItem.put(strTypeId, strTypeName);
                    JSONObject jobInside = new JSONObject();
                    jobInside.put("entertainers_id", strent);
                    jobInside.put("type_parameter", TypeItem.toString());
                    modiArray.put(jobInside);
                }
            }else{
                // With no usable modi array, a new one holding just this entry is stored under
                // data.
                JSONObject dataObj = MainActivity.myTypesJsonObj.getJSONObject("data");
                JSONObject TypeItem = new JSONObject();
                TypeItem.put(strTypeId, strTypeName);
                JSONObject jobInside = new JSONObject();
                jobInside.put("entertainers_id", strent);
                jobInside.put("type_parameter", TypeItem.toString());
                modiArray = new JSONArray();
                modiArray.put(jobInside);
                dataObj.put("modi", modiArray);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Appends a code to the subject's cached hide_type and mirrors the result in strHideType,
     * which the restore popup reads.
     */
    private void modiHideType(String strTypeId) {
        String Mentertainers_id = preferen.getString("Mentertainers_id", "");
        String Teamtainers_id = preferen.getString("Teamtainers_id", "");
        String strent = Mentertainers_id;
        if (!TextUtils.isEmpty(Teamtainers_id)){
            strent = Teamtainers_id;
        }

        // Cleared first, so it stays empty if no cached entry matches the subject.
        strHideType = "";  // 类别隐藏

        try {
            String strModi = MainActivity.myTypesJsonObj.getJSONObject("data").getString("modi");
            JSONArray modiArray = null;
            if (strModi.length() > 15){
                modiArray = MainActivity.myTypesJsonObj.getJSONObject("data").getJSONArray("modi");
            }
            if (modiArray != null){
                int iLen = modiArray.length();
                for (int i=0; i<iLen; i++){
                    JSONObject jobInside = modiArray.getJSONObject(i);
                    if (jobInside != null){
                        if (strent.equals(jobInside.getString("entertainers_id"))){
                            String strHide = jobInside.getString("hide_type");
                            // "503" plus 505 gives "503,505"; an empty list or "null" becomes just
                            // the code.
                            if (strHide.equals("") || strHide.equals("null")){
                                strHide = strTypeId;
                            }else{
                                strHide = strHide + "," + strTypeId;
                            }
                            // Every matching entry is updated, since the loop does not stop at the
                            // first.
                            strHideType = strHide;
                            jobInside.put("hide_type", strHide);
                        }
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }
}
