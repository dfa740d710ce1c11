/*
 * Shows the 记账 (bookkeeping) type list for the current user or team, hands a picked type back to
 * the calling screen, and lets level-2 users add and rename types through server calls. Data()
 * posts for the type JSON and keeps the reply in myTypesJsonObj. The first good reply builds the
 * list, layout manager and swipe menu; later replies only rebuild the adapter. Names come from the
 * team's own set in data.jzmodi when one exists for the current id, otherwise from the defaults in
 * data.jzmoren, and listes and ids stay index-aligned. After a rename the row and cached JSON are
 * patched in place, after an add the JSON is fetched again, and after a delete the row is removed
 * from the adapter.
 */
package com.example.have_scheduler.Home_Activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.GridLayoutManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jiguang.analytics.android.api.JAnalyticsInterface;

import com.example.have_scheduler.Adapter.JzType_Adapter;
import com.example.have_scheduler.Base.BaseActivity;
import com.example.have_scheduler.Home_Activity.PopwindowRightON.JzlsAdd_Activity;
import com.example.have_scheduler.JavaBean.TripType_JavaBean;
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
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JzTypes_Activity extends BaseActivity {

    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.swipe_recycler)
    SwipeMenuRecyclerView swipeRecycler;
    @BindView(R.id.img_addJzLx)
    ImageView imgJzlx;
    /**
     * Recreated on every list build; the rename and delete callbacks act on whichever adapter is
     * current at that time.
     */
    private JzType_Adapter jzType_adapter;
    /**
     * Type names in display order; index i here always pairs with ids.get(i).
     */
    private List<String> listes;
    /**
     * Prefs file "Preferen" supplies the user id, token, personal and team ids and the first-use
     * dialog flag; the editor is only used to clear that flag.
     */
    private SharedPreferences preferen;
    private SharedPreferences.Editor edit;
    /**
     * Numeric key of each type, counted from 101, at the same index as its name in listes; it is
     * sent as TypeCodes and type_id.
     */
    private ArrayList<Integer> ids;
    /**
     * Kept in a field so the first-use dialog's button listeners can dismiss it.
     */
    private AlertDialog alertDialog;
    /**
     * Last reply with status 1; read by initType and initAddType, and patched in place by modiType
     * after a rename.
     */
    private JSONObject myTypesJsonObj;
    /**
     * Counts good replies to getJzTypeJson; 0 means the next reply runs the full setup in
     * initType.
     */
    private int iCallTime = 0;
    private ArrayList<String> modiStrings;
    private ArrayList<String> morenStrings;
    /**
     * Input box of the add or rename dialog shown most recently; its confirm button reads the text
     * from here.
     */
    private EditText editText;
    private String type_parameter;
    private ArrayList<String> fixEntertainers;
    /**
     * Row last tapped in the swipe menu; the rename and delete callbacks use this field, so it has
     * to stay the same until their reply arrives.
     */
    private int adapterPosition;
    /**
     * Static, so every instance shares it; fixBehindUpdata sets both this and strTypeName before
     * posting, and its callback reads them back.
     */
    public static String strTypeId = "";
    public static String strTypeName = "";
    /**
     * Level of the current entertainer, 0 if none is found; only level 2 gets the add button and
     * the swipe menu.
     */
    private int m_iLev = 0;
    private TripType_JavaBean.DataBean data;

    @Override
    public int getLayout() {
        return R.layout.activity_jz_types;
    }

    @Override
    public void init() {
        // Must run before imgJzlx or swipeRecycler is used, and it also wires the @OnClick
        // handler.
        ButterKnife.bind(this);
        preferen = getSharedPreferences("Preferen", MODE_PRIVATE);
        edit = preferen.edit();
        // The flag defaults to true, so the dialog shows on each visit until the tet_woman button
        // stores false.
        boolean strState = preferen.getBoolean("INPUT_dIALOG", true);
        if (strState) {  //第一次登陆显示
            inputDialog();
        }
        // Reset so the first reply to the fetch started in Data() takes the full initType path.
        iCallTime = 0;
        //获取权限级别
        for (int i = 0; i < MyApplication.myDqArray.length(); i++) {
            try {
                // Looks for the myDqArray entry whose entertainers_id equals g_strDqId and takes
                // its level; if nothing matches, m_iLev stays 0.
                String strDqId = MyApplication.myDqArray.getJSONObject(i).getString("entertainers_id");
                if (strDqId.equals(MyApplication.g_strDqId)) {
                    m_iLev = MyApplication.myDqArray.getJSONObject(i).getInt("level");
                    break;
                }
            } catch (JSONException e) {
                // A bad entry is logged and skipped, and the search goes on with the next one.
                e.printStackTrace();
            }
        }

        // Example: level 1 or no match hides the add button; level 2 shows it.
        if (m_iLev == 2) imgJzlx.setVisibility(View.VISIBLE);
        else imgJzlx.setVisibility(View.GONE);
    }

    @Override
    public void Data() {
        //请求网络 拿到JZ类型Json
        getJzTypeJson();
    }

    /**
     * Builds listes and ids from myTypesJsonObj, then does one-time setup: layout manager, swipe
     * menu for level 2, and the adapter. The target id is the team id unless that is empty or
     * "ALL", in which case the personal id is used.
     */
    private void initType() {
        String strCurId = preferen.getString("Mentertainers_id", "");
        String strTeamTeamtainers_id = preferen.getString("Teamtainers_id", "");
        if (!TextUtils.isEmpty(strTeamTeamtainers_id) && !strTeamTeamtainers_id.equals("ALL")) {
            strCurId = strTeamTeamtainers_id;
        }

        try {
            listes = new ArrayList<>();
            ids = new ArrayList<>();
            JSONObject jsonObjectPublic = myTypesJsonObj.getJSONObject("data");
            JSONArray jzArray = null;
            // jzmodi is read as text; 15 characters or fewer counts as "no team sets", so jzArray
            // stays null.
            if (jsonObjectPublic.getString("jzmodi").length() > 15) {
                jzArray = new JSONArray(jsonObjectPublic.getString("jzmodi"));
            }
            String strEntertainersId = "";
            JSONObject j = null;
            if (jzArray != null) {
                for (int i = 0; i < jzArray.length(); i++) {    //循环判断是否有团队判断
                    j = jzArray.getJSONObject(i);
                    if (j != null) {
                        // Only the first entry with the target id is used, and the loop stops
                        // there even when its jztype_parameter is too short to load.
                        if (strCurId.equals(j.getString("entertainers_id"))) {
                            String type_parameter = j.getString("jztype_parameter");
                            //说明一种情况，当团队对类型操作之后就会有type_parameter，不然就没有
                            if (type_parameter.length() >= 15) {
                                //这种情况说明团队对JZ类型操作过  在modi 存着
                                //下面将JzType 铺到页面上
                                JSONObject jsonObjectTeam = new JSONObject(type_parameter);
                                // Keys are read in a row from "101" to 101+length-1; e.g. 3 keys
                                // give 101, 102, 103. A gap throws JSONException, which the outer
                                // catch logs, and the adapter is never set.
                                int count = 101;
                                int hh = jsonObjectTeam.length() + 101;
                                for (int k = count; k < hh; k++) {
                                    strEntertainersId = jsonObjectTeam.getString(String.valueOf(k));
                                    listes.add(strEntertainersId);
                                    ids.add(k);
                                }
                            }
                            break;
                        }
                    }
                }
            }

            // Still empty when no team names were loaded, so the default set in jzmoren is shown
            // with the same 101-based keys.
            if (strEntertainersId.equals("")) {
                //说明jzmodi没有 我们平时只展示jzmoren数据即可
                JSONObject jsonObject = myTypesJsonObj.getJSONObject("data");
                JSONObject jzMorenObject = jsonObject.getJSONObject("jzmoren");
                int iStart = 101;
                int iCount = jzMorenObject.length() + iStart;
                for (int i = iStart; i < iCount; i++) { //循环一下生成所需要格式
                    String strDateEntertainersId = jzMorenObject.getString(String.valueOf(i));
                    listes.add(strDateEntertainersId);
                    ids.add(i);
                }
            }

            //设置用户头部向左滑动出现的菜单
            if (m_iLev == 2) swipeRecycler.setSwipeMenuCreator(mSwipeMenuCreator);
            // 2、使用RecyclerView.
            int spanCount = 1;
            // One span makes the grid a single vertical column.
            GridLayoutManager layoutManager = new GridLayoutManager(getApplication(), spanCount);
            swipeRecycler.setLayoutManager(layoutManager);// 布局管理器。
            jzType_adapter = new JzType_Adapter(this, listes);
            // 3、实现OnItemMenuClickListener，处理Item的Menu点击。
            if (m_iLev == 2) {
                // Registered only for level 2, matching the swipe menu creator, which is set only
                // at that level.
                swipeRecycler.setSwipeMenuItemClickListener(new SwipeMenuItemClickListener() {
                    @Override
                    public void onItemClick(SwipeMenuBridge swipeMenuBridge) {
                        //获取点击位置
                        int direction = swipeMenuBridge.getPosition();
                        // Stored in the field because the rename and delete replies arrive later
                        // and read the row from there.
                        adapterPosition = swipeMenuBridge.getAdapterPosition();
                        Log.i("asdasd", adapterPosition + "");
                        // getPosition() is the index of the tapped menu item, not a swipe
                        // direction; the creator adds one item, so 0 means rename.
                        if (direction == 0) {  //修改
                            fixTripTypeData(adapterPosition);
                        } else if (direction == 1) {  //删除
                        }
                        // The swiped row is closed whichever menu item was tapped.
                        swipeMenuBridge.closeMenu();
                    }
                });
            }
            // 4、绑定adapter。

            jzType_adapter.setOnItemClickListener(new JzType_Adapter.onItemClick() {
                @Override
                public void onItemClick(View view, int postion) {
                    // Picking a row returns result code 21 with the name and key, e.g. row 0 of
                    // the defaults gives TypeCodes "101", then closes this screen.
                    Intent intent=new Intent(JzTypes_Activity.this, JzlsAdd_Activity.class);
                    intent.putExtra("TypeNames",listes.get(postion));
                    intent.putExtra("TypeCodes",String.valueOf(ids.get(postion)+""));
                    setResult(21,intent);
                    finish();
                }
            });
            swipeRecycler.setAdapter(jzType_adapter);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Asks for confirmation before DelJzType; Cancel has an empty listener, so the dialog is only
     * dismissed.
     */
    private void deleteJzTypeDialog(final String strTypeId) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("是否删除当前记账类型？");
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                DelJzType(strTypeId);
            }
        });
        builder.create().show();
    }

    /**
     * Same list build as initType, but it only swaps in a new adapter; the layout manager, swipe
     * creator and menu listener from the first build stay on swipeRecycler.
     */
    private void initAddType() {
        String strCurId = preferen.getString("Mentertainers_id", "");
        String strTeamTeamtainers_id = preferen.getString("Teamtainers_id", "");
        if (!TextUtils.isEmpty(strTeamTeamtainers_id) && !strTeamTeamtainers_id.equals("ALL")) {
            strCurId = strTeamTeamtainers_id;
        }

        try {
            listes = new ArrayList<>();
            ids = new ArrayList<>();
            JSONObject jsonObjectPublic = myTypesJsonObj.getJSONObject("data");
            JSONArray jzArray = null;
            if (jsonObjectPublic.getString("jzmodi").length() > 15) {
                jzArray = new JSONArray(jsonObjectPublic.getString("jzmodi"));
            }
            String strEntertainersId = "";
            JSONObject j = null;
            if (jzArray != null) {
                for (int i = 0; i < jzArray.length(); i++) {    //循环判断是否有团队判断
                    j = jzArray.getJSONObject(i);
                    if (j != null) {
                        if (strCurId.equals(j.getString("entertainers_id"))) {
                            String type_parameter = j.getString("jztype_parameter");
                            //说明一种情况，当团队对类型操作之后就会有type_parameter，不然就没有
                            if (type_parameter.length() >= 15) {
                                //这种情况说明团队对JZ类型操作过  在modi 存着
                                //下面将JzType 铺到页面上
                                JSONObject jsonObjectTeam = new JSONObject(type_parameter);
                                int count = 101;
                                int hh = jsonObjectTeam.length() + 101;
                                for (int k = count; k < hh; k++) {
                                    strEntertainersId = jsonObjectTeam.getString(String.valueOf(k));
                                    listes.add(strEntertainersId);
                                    ids.add(k);
                                }
                            }
                            break;
                        }
                    }
                }
            }

            if (strEntertainersId.equals("")) {
                //说明jzmodi没有 我们平时只展示jzmoren数据即可
                JSONObject jsonObject = myTypesJsonObj.getJSONObject("data");
                JSONObject jzMorenObject = jsonObject.getJSONObject("jzmoren");
                int iStart = 101;
                int iCount = jzMorenObject.length() + iStart;
                for (int i = iStart; i < iCount; i++) { //循环一下生成所需要格式
                    String strDateEntertainersId = jzMorenObject.getString(String.valueOf(i));
                    listes.add(strDateEntertainersId);
                    ids.add(i);
                }
            }

            // A fresh adapter with its own click handler replaces the old one, so rename and
            // delete callbacks then act on this one.
            jzType_adapter = new JzType_Adapter(this, listes);
            jzType_adapter.setOnItemClickListener(new JzType_Adapter.onItemClick() {
                @Override
                public void onItemClick(View view, int postion) {
                    Intent intent=new Intent(JzTypes_Activity.this, JzlsAdd_Activity.class);
                    intent.putExtra("TypeNames",listes.get(postion));
                    intent.putExtra("TypeCodes",String.valueOf(ids.get(postion)+""));
                    setResult(21,intent);
                    finish();
                }
            });
            swipeRecycler.setAdapter(jzType_adapter);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the first-use dialog with a custom layout; the content is set after show() because
     * AlertDialog installs its own layout when first shown and would replace an earlier one.
     */
    private void inputDialog() {
        alertDialog = new AlertDialog.Builder(JzTypes_Activity.this).create();
        alertDialog.show();
        alertDialog.getWindow().setContentView(R.layout.inputdairlog);
        // tet_man only closes the dialog, so it comes back next time; tet_woman also stores false
        // so it stops showing.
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
                // commit() writes synchronously, so the flag is saved before the dialog closes.
                edit.commit();
                alertDialog.dismiss();
            }
        });
    }

    /*获取记账类型json**/
    private void getJzTypeJson() {
        // Unlike the list build, this uses the team id whenever it is non-empty, including "ALL".
        String entertainersId = preferen.getString("Mentertainers_id", "");
        String teamentertainers_id = preferen.getString("Teamtainers_id", "");
        String curManagerId = entertainersId;
        if (!TextUtils.isEmpty(teamentertainers_id)) {
            curManagerId = teamentertainers_id;
        }
        String st_user_id = preferen.getString("Muser_id", "");
        String st_user_token = preferen.getString("Muser_token", "");

        final HashMap<String, String> map = new HashMap<>();
        map.put("user_id", st_user_id);
        map.put("entertainers_id", curManagerId);
        map.put("user_token", st_user_token);
        // 日志中不输出token
        HashMap<String, String> logMap = new HashMap<>(map);
        logMap.remove("user_token");
        Log.i("sfslijgth46565", "getTripTypeJson: " + logMap);
        showDialog(false);
        OkHttpUtils.post().url(MyApplication.ALLSTHING + Constants.All_STHING + Jobsion.GET_JZ_TYPE).params(map).build().execute(new StringCallback() {
            @Override
            public void onError(Request request, Exception e) {
                // hideDialog runs in both callbacks, so the indicator from showDialog(false)
                // closes whether the call fails or succeeds.
                hideDialog();
                Log.i("shfiohsiegs", "onError: " + request);
            }

            @Override
            public void onResponse(String response) {
                hideDialog();
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    int intStatus = jsonObject.getInt("status");
                    String status = jsonObject.getString("info");
                    Log.i("dgstgthsth", "status: " + intStatus + "-----" + mUTFTtoText(status));
                    // Only status 1 replaces the cached JSON; any other status or a parse error
                    // leaves the current list as it is.
                    if (intStatus == 1) {
                        myTypesJsonObj = new JSONObject(response);
                        // The first good reply runs initType and later ones run initAddType; the
                        // counter goes up only after a good reply.
                        if (iCallTime == 0) {
                            initType();
                        } else {
                            initAddType();
                        }
                        iCallTime++;
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }


            }
        });

    }

    /**
     * Asks for a new name for the row at adapterPosition; confirm sends the text with
     * ids.get(adapterPosition), e.g. row 2 of the defaults sends 103.
     */
    private void fixTripTypeData(final int adapterPosition) {
        editText = new EditText(this);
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
                String strTypeName = editText.getText().toString();
                // ids is indexed by the row that was tapped, so it only lines up while ids still
                // matches the adapter's rows.
                Integer integer = ids.get(adapterPosition);
                fixBehindUpdata(strTypeName, integer);
            }
        });
        builder.create().show();
    }

    /**
     * Asks for a new type name; the text goes to AddJzType as typed, with an empty string allowed.
     */
    private void addJzTypeData() {
        editText = new EditText(this);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("请输入要添加的记帐类型");
        builder.setView(editText);

        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });
        builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                String strTypeName = editText.getText().toString();
                AddJzType(strTypeName);
            }
        });
        builder.create().show();
    }

    /**
     * Posts type_id and type_name for the current team or personal id. On status 1 it renames the
     * row at the adapterPosition field and patches the cached JSON through modiType; otherwise it
     * shows the server's info text.
     */
    private void fixBehindUpdata(String strTypeName, int typeId) {
        String entertainersId = preferen.getString("Mentertainers_id", "");
        String teamentertainers_id = preferen.getString("Teamtainers_id", "");
        String curManagerId = entertainersId;
        if (!TextUtils.isEmpty(teamentertainers_id)) {
            curManagerId = teamentertainers_id;
        }
        String st_user_id = preferen.getString("Muser_id", "");
        String st_user_token = preferen.getString("Muser_token", "");

        final HashMap<String, String> map = new HashMap<>();
        map.put("entertainers_id", curManagerId);
        map.put("user_id", st_user_id);
        map.put("user_token", st_user_token);
        map.put("type_id", typeId + "");
        map.put("type_name", strTypeName);
        // Both go into the statics because the callback reads them from there, not from these
        // parameters.
        strTypeId = String.valueOf(typeId);
        JzTypes_Activity.strTypeName = strTypeName;
        // 日志中不输出token
        HashMap<String, String> logMap = new HashMap<>(map);
        logMap.remove("user_token");
        Log.i("fixBehindUpdataPramas", "fixBehindUpdata: " + logMap);
        Log.i("fixBehindUpdataURL", "fix-----" + MyApplication.ALLSTHING + Constants.All_STHING + Jobsion.FIX_TRIP_TYPE);
        showDialog(false);
        OkHttpUtils.post().url(MyApplication.ALLSTHING + Constants.All_STHING + Jobsion.FIX_JZ_TYPE).params(map).build().execute(new StringCallback() {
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
                    JSONObject jsonObject = new JSONObject(response);
                    int status = jsonObject.getInt("status");
                    String info = jsonObject.getString("info");
                    Log.i("stamUTFTtoText", "status: " + status + "---" + mUTFTtoText(info));
                    if (status == 1) {
                        // Uses the field adapterPosition, set by the swipe listener, not any
                        // position passed in.
                        jzType_adapter.changelist(adapterPosition, JzTypes_Activity.strTypeName);
                        modiType(strTypeId, JzTypes_Activity.strTypeName);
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
     * Posts a new type name; on status 1 it fetches the type JSON again, and because iCallTime is
     * above 0 by then the reply rebuilds the list through initAddType.
     */
    private void AddJzType(String strTypeName) {
        String entertainersId = preferen.getString("Mentertainers_id", "");
        String teamentertainers_id = preferen.getString("Teamtainers_id", "");
        String curManagerId = entertainersId;
        if (!TextUtils.isEmpty(teamentertainers_id)) {
            curManagerId = teamentertainers_id;
        }
        String st_user_id = preferen.getString("Muser_id", "");
        String st_user_token = preferen.getString("Muser_token", "");

        final HashMap<String, String> map = new HashMap<>();
        map.put("entertainers_id", curManagerId);
        map.put("user_id", st_user_id);
        map.put("user_token", st_user_token);
        map.put("type_name", strTypeName);
        JzTypes_Activity.strTypeName = strTypeName;
        // 日志中不输出token
        HashMap<String, String> logMap = new HashMap<>(map);
        logMap.remove("user_token");
        Log.i("fixBehindUpdataPramas", "fixBehindUpdata: " + logMap);
        Log.i("fixBehindUpdataURL", "fix-----" + MyApplication.ALLSTHING + Constants.All_STHING + Jobsion.FIX_TRIP_TYPE);
        showDialog(false);
        OkHttpUtils.post().url(MyApplication.ALLSTHING + Constants.All_STHING + Jobsion.ADD_JZ_TYPE).params(map).build().execute(new StringCallback() {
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
                    JSONObject jsonObject = new JSONObject(response);
                    int status = jsonObject.getInt("status");
                    String info = jsonObject.getString("info");
                    Log.i("stamUTFTtoText", "status: " + status + "---" + mUTFTtoText(info));
                    // The new key is not known here, so a full refetch is used to pick it up.
                    if (status == 1) {
                        //刷新Json
                        getJzTypeJson();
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
     * Posts type_id for deletion; on status 1 it removes the row at the adapterPosition field from
     * the adapter and does not fetch again, otherwise it shows the server's info text.
     */
    private void DelJzType(String strTypeId) {
        String entertainersId = preferen.getString("Mentertainers_id", "");
        String teamentertainers_id = preferen.getString("Teamtainers_id", "");
        String curManagerId = entertainersId;
        if (!TextUtils.isEmpty(teamentertainers_id)) {
            curManagerId = teamentertainers_id;
        }
        String st_user_id = preferen.getString("Muser_id", "");
        String st_user_token = preferen.getString("Muser_token", "");

        final HashMap<String, String> map = new HashMap<>();
        map.put("entertainers_id", curManagerId);
        map.put("user_id", st_user_id);
        map.put("user_token", st_user_token);
        map.put("type_id", strTypeId);
        // 日志中不输出token
        HashMap<String, String> logMap = new HashMap<>(map);
        logMap.remove("user_token");
        Log.i("fixBehindUpdataPramas", "fixBehindUpdata: " + logMap);
        Log.i("fixBehindUpdataURL", "fix-----" + MyApplication.ALLSTHING + Constants.All_STHING + Jobsion.FIX_TRIP_TYPE);
        showDialog(false);
        OkHttpUtils.post().url(MyApplication.ALLSTHING + Constants.All_STHING + Jobsion.DELJZ_TYPE).params(map).build().execute(new StringCallback() {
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
                    JSONObject jsonObject = new JSONObject(response);
                    int status = jsonObject.getInt("status");
                    String info = jsonObject.getString("info");
                    Log.i("stamUTFTtoText", "status: " + status + "---" + mUTFTtoText(info));
                    if (status == 1) {
                        //去掉指定的那一条
                        jzType_adapter.deleItem(adapterPosition);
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
     * Writes a renamed type into the cached data.jzmodi so the in-memory JSON matches the server
     * without a refetch; the target id is the team id whenever it is non-empty.
     */
    private void modiType(String type_id, String type_name) {
        String entertainersId = preferen.getString("Mentertainers_id", "");
        String teamtainers_id = preferen.getString("Teamtainers_id", "");
        String curManagerId = entertainersId;
        if (!TextUtils.isEmpty(teamtainers_id)) {
            curManagerId = teamtainers_id;
        }
        try {
            boolean bAdd = false;
            JSONArray modArrays = null;
            JSONObject jsonObjectPublic = myTypesJsonObj.getJSONObject("data");
            if (jsonObjectPublic.getString("jzmodi").length() > 15) {
                modArrays = new JSONArray(jsonObjectPublic.getString("jzmodi"));
                // Storing the parsed array back makes later changes to modArrays reach
                // myTypesJsonObj; getString("jzmodi") still returns its JSON text for the list
                // builders.
                jsonObjectPublic.put("jzmodi", modArrays);
            }

            if (modArrays != null) {
                for (int i = 0; i < modArrays.length(); i++) {
                    JSONObject modObj = modArrays.getJSONObject(i);
                    if (modObj == null) continue;
                    String strEntertainersId = modObj.getString("entertainers_id");
                    // Only the first entry for this id is changed, then the loop stops.
                    if (curManagerId.equals(strEntertainersId)) {
                        String strType = modObj.getString("jztype_parameter");
                        if (strType.length() < 15) {
                            modObj.remove(strType);  //如果没有直接移除了删除了
                        } else {
                            // Example: {"101":"A","102":"B"} renamed at 102 to "C" becomes
                            // {"101":"A","102":"C"}, stored back as text.
                            JSONObject jsonType = new JSONObject(strType);
                            jsonType.put(type_id, type_name);
                            modObj.put("jztype_parameter", jsonType.toString());
                            bAdd = true;
                        }
                        break;
                    }
                }
                // Reached when no entry for this id was found or its parameter was too short; a
                // new entry holding only this one type is appended.
                if (!bAdd) {
                    //说明需要添加
                    JSONObject jsonType = new JSONObject();
                    jsonType.put(type_id, type_name);
                    JSONObject receivor_parameter = new JSONObject();
                    receivor_parameter.put("entertainers_id", curManagerId);
                    receivor_parameter.put("jztype_parameter", jsonType.toString());
                    modArrays.put(receivor_parameter);
                }
            } else {
                // No usable jzmodi text, so a new one-entry array for this id replaces it.
                JSONObject jsonObject = myTypesJsonObj.getJSONObject("data");
                JSONObject jsonType = new JSONObject();
                jsonType.put(type_id, type_name);
                JSONObject receivor_parameter = new JSONObject();
                receivor_parameter.put("entertainers_id", curManagerId);
                receivor_parameter.put("jztype_parameter", jsonType.toString());
                JSONArray modArray = new JSONArray();
                modArray.put(receivor_parameter);
                jsonObject.put("jzmodi", modArray);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Adds one red "修改" item to the right-side menu only; its width comes from R.dimen.zhuye_high
     * and its height matches the row.
     */
    private SwipeMenuCreator mSwipeMenuCreator = new SwipeMenuCreator() {
        @Override
        public void onCreateMenu(SwipeMenu swipeLeftMenu, SwipeMenu swipeRightMenu, int viewType) {
            int width = getResources().getDimensionPixelSize(R.dimen.zhuye_high);
            // 1. MATCH_PARENT 自适应高度，保持和Item一样高;
            // 2. 指定具体的高，比如80;
            // 3. WRAP_CONTENT，自身高度，不推荐;
            SwipeMenuItem addItem = new SwipeMenuItem(getApplicationContext())
                    .setBackground(new ColorDrawable(Color.rgb(0xF9, 0x3F, 0x25)))
                    .setText("修改")
                    .setTextColor(Color.WHITE)
                    .setWidth(width)
                    .setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
            // Being the only item, it has menu index 0, which the item click listener treats as
            // rename.
            swipeRightMenu.addMenuItem(addItem); // 在RecyclerView的Right。
        }
    };

    @Override
    protected void onResume() {
        super.onResume();

        // Uses the same page name as onPause so JAnalytics can pair the start and end of each
        // visit.
        JAnalyticsInterface.onPageStart(getApplicationContext(), "记账类别");
    }

    @Override
    protected void onPause() {
        super.onPause();

        JAnalyticsInterface.onPageEnd(getApplicationContext(), "记账类别");
    }

    @OnClick({R.id.img_back, R.id.img_addJzLx})
    public void onViewClicked(View view) {
        // Wired by ButterKnife.bind in init(); the add button is only visible at level 2, so only
        // those users reach addJzTypeData.
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.img_addJzLx:
                addJzTypeData();
                break;

        }
    }
}
