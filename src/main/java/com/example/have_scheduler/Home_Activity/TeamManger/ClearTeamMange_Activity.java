/*
 * Shows the members of one team, fetched from the server, in a swipeable list, and lets the user
 * remove a member through a red right-side swipe action after confirming in a dialog. init reads
 * the team id from the launching Intent and keeps the "Preferen" preferences, which hold the user
 * id and token. getTeamUsers posts these values and, on status 1, parses the reply into the data
 * list, which both the swipe listener and the row-click listener index by position. Confirming a
 * deletion calls DelTeamUser, which on success stores the team id under "Teamtainers_id" and opens
 * TeamManage_Activity. Status 4 from either request clears Muser_id and opens Scheduler_Activity
 * instead.
 */
package com.example.have_scheduler.Home_Activity.TeamManger;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.have_scheduler.Adapter.Deleteteamer_Adapter;
import com.example.have_scheduler.Base.BaseActivity;
import com.example.have_scheduler.Have_LoginRegist.Scheduler_Activity;
import com.example.have_scheduler.Home_Activity.GerenDisp_Activity;
import com.example.have_scheduler.Home_Activity.TeamManage_Activity;
import com.example.have_scheduler.JavaBean.GetTeamers_JavaBean;
import com.example.have_scheduler.R;
import com.example.have_scheduler.Utils.Constants;
import com.example.have_scheduler.Utils.Jobsion;
import com.example.have_scheduler.Utils.MyApplication;
import com.google.gson.Gson;
import com.sbingo.guide.GuideView;
import com.squareup.okhttp.Request;
import com.yanzhenjie.recyclerview.swipe.SwipeMenu;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItem;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItemClickListener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ClearTeamMange_Activity extends BaseActivity {
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.tet_Reservar)
    TextView tetReservar;
    @BindView(R.id.teamerList_reclcler)
    SwipeMenuRecyclerView teamerListReclcler;

    //侧滑菜单项
    private SwipeMenuCreator mSwipeMenuCreator = new SwipeMenuCreator() {
        @Override
        public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int viewType) {
            // Width comes from the menu_width dimension and height is 65 dp converted to pixels,
            // so the action keeps the same physical size on screens of different density.
            int width = getResources().getDimensionPixelSize(R.dimen.menu_width);
            int height = MyApplication.dip2px(getApplicationContext(), 65);
            //删除
            SwipeMenuItem deleteItem = new SwipeMenuItem(getApplicationContext())
                    .setBackground(new ColorDrawable(Color.RED))
                    .setText("删除")
                    .setTextColor(Color.WHITE)
                    .setWidth(width)
                    .setHeight(height);
            // Only the right menu is filled, so the delete item is menu position 0, which is the
            // value the click listener checks for.
            rightMenu.addMenuItem(deleteItem);
        }
    };
    private String mentertainers_id;//企业id
    /**
     * Rows from the last successful fetch, and null until a status 1 reply arrives; both listeners
     * look members up here by position, so this list must be the same one the adapter shows.
     */
    private List<GetTeamers_JavaBean.DataBean> data;
    /**
     * Row of the last swipe-menu click, kept in a field and overwritten on each click.
     */
    private int adapterPosition;
    private SharedPreferences preferen;
    /**
     * Writes go through commit(), which saves synchronously, so values are stored before the next
     * screen is started.
     */
    private SharedPreferences.Editor edit;

    @Override
    public void init() {
        // Binding has to run before any bound view is used; it fills imgBack, tetReservar and
        // teamerListReclcler and attaches the onClick handler.
        ButterKnife.bind(this);
        preferen = getSharedPreferences("Preferen", Context.MODE_PRIVATE);
        edit = preferen.edit();
        Intent intent = getIntent();
        // If the launcher did not supply this extra, the value is null, and that null is placed
        // unchanged in both request maps.
        mentertainers_id = intent.getStringExtra("mentertainers_id");
    }

    @Override
    public void Data() {
        // The list is built only inside the reply callback, so the screen stays empty until the
        // server answers.
        getTeamUsers();
    }

    @Override
    public int getLayout() {
        return R.layout.activity_clear_team_mange_;
    }

    @OnClick({R.id.img_back, R.id.tet_Reservar})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                // Back closes this screen without any request or saved change.
                finish();
                break;
            case R.id.tet_Reservar:
                break;
        }
    }

    /**
     * 成员列表引导
     */
    public void guidTest() {
        int height = MyApplication.dip2px(this, 120);
        GuideView.Builder builder = new GuideView.Builder(this, "3.0", false);
        View inflate = LayoutInflater.from(this).inflate(R.layout.guid_item7, null);
        // The hint is drawn above the member list as a rectangle, with 0 and the 120 dp height in
        // pixels passed as its extra values; tapping it calls showNext, and show() starts the
        // sequence.
        builder.addHintView(teamerListReclcler, inflate, GuideView.Direction.TOP, GuideView.MyShape.RECTANGULAR,
                0, height, new GuideView.OnClickCallback() {
                    @Override
                    public void onGuideViewClicked() {
                        builder.showNext();
                    }
                });
        builder.show();
    }

    /**
     * 团队成员展示
     */

    private void getTeamUsers() {
        //用户id
        String muserid = preferen.getString("Muser_id", "");
        //用户token
        String muser_token = preferen.getString("Muser_token", "");
        //创建集合对象存储键值对
        HashMap<String, String> hashMap_team = new HashMap<>();
        //存入数据
        hashMap_team.put("entertainers_id", mentertainers_id);
        hashMap_team.put("action_user_id", muserid);
        // Both values fall back to empty strings when they are not stored, and they are still
        // sent.
        hashMap_team.put("user_token", muser_token);
        Log.i("hashmapToken453", "getTeamUsers: entertainers_id=" + mentertainers_id + ", action_user_id=" + muserid);
        // Both callbacks call hideDialog first, so the progress dialog closes whether the request
        // fails or succeeds.
        showDialog(false);
        //post访问
        OkHttpUtils.post().url(MyApplication.ALLSTHING + Constants.All_STHING + Jobsion.GET_TEAMS_OTHERS).params(hashMap_team).build().execute(new StringCallback() {
            @Override
            public void onError(Request request, Exception e) {
                hideDialog();
                // A network failure is only logged; data stays unset and the user sees no message.
                Log.i("getTeamUsersError", "onError: " + e.getMessage());
            }

            @Override
            public void onResponse(String response) {
                hideDialog();
                Log.i("getTeamUsersResponse", "onResponse: " + response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    //状态码
                    int status = jsonObject.getInt("status");
                    // getString throws JSONException when "info" is missing, which sends control
                    // to the catch below even if status was 1.
                    String info = jsonObject.getString("info");
                    Log.i("getTeamUsersMsg145", "status: " + status + "----" + mUTFTtoText(info));
                    if (status == 1) {
                        Gson gson = new Gson();
                        // The same response text is parsed a second time with Gson, and its data
                        // part supplies the rows.
                        GetTeamers_JavaBean getTeamers_javaBean = gson.fromJson(response, GetTeamers_JavaBean.class);
                        //获取集合数据
                        data = getTeamers_javaBean.getData();
                        //设置滑动菜单
                        teamerListReclcler.setSwipeMenuCreator(mSwipeMenuCreator);
                        //创建一个线性布局管理器
                        LinearLayoutManager layoutManager = new LinearLayoutManager(ClearTeamMange_Activity.this);
                        //让布局管理器指定recyclerview的展现样式
                        teamerListReclcler.setLayoutManager(layoutManager);
                        //创建适配器对象
                        Deleteteamer_Adapter deleteteamer_adapter = new Deleteteamer_Adapter(ClearTeamMange_Activity.this, data);
                        //侧滑菜单点击：删除该成员
                        teamerListReclcler.setSwipeMenuItemClickListener(new SwipeMenuItemClickListener() {
                            @Override
                            public void onItemClick(SwipeMenuBridge menuBridge) {
                                int menuPosition = menuBridge.getPosition();

                                adapterPosition = menuBridge.getAdapterPosition();
                                Log.i("asdasd", adapterPosition + "");

                                // The delete item is the only menu item, at position 0; the menu
                                // is closed afterwards whatever was tapped.
                                if (menuPosition == 0) {
                                    // Example: a swipe on the third row gives adapterPosition 2,
                                    // so the user id and name from data.get(2) go into the
                                    // confirmation dialog; nothing is deleted until the user
                                    // confirms.
                                    String user_id = data.get(adapterPosition).getUser_id();
                                    String rname = data.get(adapterPosition).getRname();
                                    ifDeleteThisTeamerDialog(user_id, rname);

                                }
                                menuBridge.closeMenu();
                            }
                        });
                        //给recyclerview设置适配器
                        teamerListReclcler.setAdapter(deleteteamer_adapter);


                        // A tap on the row itself, not on the swipe menu, opens GerenDisp_Activity
                        // with that member's user id under "suser_id".
                        deleteteamer_adapter.setOnClickLisoner(new Deleteteamer_Adapter.onClickLisoner() {
                            @Override
                            public void onMyClick(View view, int position) {
                                String user_id = data.get(position).getUser_id();

                                Intent intent = new Intent(ClearTeamMange_Activity.this, GerenDisp_Activity.class);
                                intent.putExtra("suser_id", user_id);
                                startActivity(intent);

                            }


                        });
                    } else if (status == 4) {
                        Toast.makeText(ClearTeamMange_Activity.this, "您的帐号已在其他设备上登录，请重新登录后再操作", Toast.LENGTH_SHORT).show();
                        // Status 4 is handled as the account being logged in on another device:
                        // Muser_id is blanked, Scheduler_Activity is opened and this screen
                        // closes. Any other non-1 status does nothing here.
                        edit.putString("Muser_id", "");
                        edit.commit();
                        Intent intent = new Intent(ClearTeamMange_Activity.this, Scheduler_Activity.class);
                        startActivity(intent);
                        finish();

                    }
                } catch (JSONException e) {
                    // A reply that is not valid JSON is only printed, and the screen stays without
                    // a list.
                    e.printStackTrace();
                }
            }
        });
    }


    /**
     * 删除成员
     */
    private void DelTeamUser(String suer_id) {
        // This is the acting user's id, read from the same Muser_id key as in getTeamUsers;
        // suer_id is the member being removed.
        String sation_id = preferen.getString("Muser_id", "");
        //用户token
        String muser_token = preferen.getString("Muser_token", "");
        HashMap<String, String> ifTra = new HashMap<>();
        ifTra.put("entertainers_id", mentertainers_id);
        ifTra.put("action_user_id", sation_id);
        ifTra.put("user_id", suer_id);
        ifTra.put("user_token", muser_token);
        Log.i("DelTeamUser", "ifTra---- entertainers_id=" + mentertainers_id + ", action_user_id=" + sation_id + ", user_id=" + suer_id);
        showDialog(false);
        OkHttpUtils
                .post()
                .url(MyApplication.ALLSTHING + Constants.All_STHING + Jobsion.DEL_ENTERUSR)
                .params(ifTra)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Request request, Exception e) {
                hideDialog();
                // A failed request is only logged; the member stays in the list and no message is
                // shown.
                Log.i("ifTransferForHeOnError", "onError: " + e.getMessage());

            }

            @Override
            public void onResponse(String response) {
                hideDialog();
                Log.i("ifTransferForHponse", "onResponse: " + response);

                try {
                    JSONObject jsonObject = new JSONObject(response);
                    int status = jsonObject.getInt("status");
                    String info = jsonObject.getString("info");
                    Log.i("ifTransferForHestatus", "status: " + status + "    " + mUTFTtoText(info));
                    if (status == 1) {
                        // On success this list is not refreshed in place. The team id is saved
                        // under Teamtainers_id, then TeamManage_Activity opens and this screen
                        // finishes.
                        edit.putString("Teamtainers_id", mentertainers_id);
                        edit.commit();
                        Intent intent = new Intent(ClearTeamMange_Activity.this, TeamManage_Activity.class);
                        startActivity(intent);
                        finish();
                    } else if (status == 4) {
                        Toast.makeText(ClearTeamMange_Activity.this, "您的帐号已在其他设备上登录，请重新登录后再操作", Toast.LENGTH_SHORT).show();
                        edit.putString("Muser_id", "");
                        edit.commit();
                        Intent intent = new Intent(ClearTeamMange_Activity.this, Scheduler_Activity.class);
                        startActivity(intent);
                        finish();
                    } else {
                        // Any status other than 1 and 4 shows the server's info text through
                        // mToast.
                        mToast(info);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Cancel only closes the dialog, and OK sends the delete request for userId; name is used only
     * in the question text.
     */
    private void ifDeleteThisTeamerDialog(String userId, String name) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("是否删除" + name + "?");
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                DelTeamUser(userId);
            }
        });
        builder.create().show();
    }


}
