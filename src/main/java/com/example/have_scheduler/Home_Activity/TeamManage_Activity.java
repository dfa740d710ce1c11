/*
 * Shows and edits one schedule group: its name, intro, background image, industry, public flag,
 * administrators and member grid. init works out which group id to use, trying the intent extra
 * first, then the saved current or own group, then the first entry of MyApplication.myDqArray.
 * Data draws the locally cached group info first and then asks the server for the intro, the
 * background and the member list. Every request goes through teamPost or upDateBackgroud, which
 * show a progress dialog and hand the reply to TeamCallback, whose status check decides whether
 * the success step runs. Successful edits are also written into the cached group JSONObject from
 * MyApplication.GetDq, and editing is limited to levels "2" and "3".
 */
package com.example.have_scheduler.Home_Activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.example.have_scheduler.Adapter.Disteamer_Adapter;
import com.example.have_scheduler.Base.BaseActivity;
import com.example.have_scheduler.Have_LoginRegist.Scheduler_Activity;
import com.example.have_scheduler.Home_Activity.TeamManger.ClearTeamMange_Activity;
import com.example.have_scheduler.Home_Activity.TeamManger.InvitarOrther_Activity;
import com.example.have_scheduler.Home_Activity.TeamManger.Transfer_AuthorityActivity;
import com.example.have_scheduler.JavaBean.GetTeamers_JavaBean;
import com.example.have_scheduler.MainActivity;
import com.example.have_scheduler.R;
import com.example.have_scheduler.Utils.Constants;
import com.example.have_scheduler.Utils.Jobsion;
import com.example.have_scheduler.Utils.MyApplication;
import com.google.gson.Gson;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.squareup.okhttp.Request;
import com.squareup.picasso.Picasso;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/*
 * 团队管理（自己的档期表）
 * */
public class TeamManage_Activity extends BaseActivity {

    /**
     * Fields without a modifier are assigned by TeamManage_Activity_ViewBinding; all bound clicks
     * arrive in onClick.
     */
    ImageView imgBack;
    TextView teBiaoN;
    RelativeLayout relGive;
    Button btnUpdataN;
    Button btnGoot;
    ImageView teamBackgraoud;
    TextView tetAbout;
    LinearLayout linAddAbout;
    /**
     * Checked means the group is public (sfgk "1"); only managers can change it.
     */
    Switch btnSwitch;
    RecyclerView reclTeamerList;
    RelativeLayout m_relHangye;
    TextView m_teHangye;
    RelativeLayout m_relZxkf;
    RelativeLayout m_relAddGly;
    TextView m_teGlyxx;
    RelativeLayout m_relCyzs;
    TextView m_teCygs;
    LinearLayout m_llGlyOpt;
    LinearLayout m_llTzgly;
    LinearLayout m_llSzqx;
    RelativeLayout m_rlTdcy;
    ImageView m_imgSelDq;

    /**
     * Request codes. onActivityResult matches only REQ_HANGYE and TAKE_PHOTO against them; the
     * role and group-picker replies are told apart by their result codes alone.
     */
    private static final int REQ_HANGYE = 12;
    private static final int REQ_TEAMSEL = 13;
    private static final int REQ_SELDQ = 14;
    private static final int TAKE_PHOTO = 15;

    /**
     * Shared prefs "Preferen" hold the own user id and token, the calendar's current group
     * (Teamtainers_id), the own group (Mentertainers_id) and TeamNameThing.
     */
    private SharedPreferences preferen;
    /**
     * A single editor is kept for the whole activity; its changes are written with commit.
     */
    private SharedPreferences.Editor edit;
    /**
     * Group id sent as "entertainers_id" in every request and passed to each sub-page.
     */
    private String mentertainers_id;
    /** Own level in the group: "2" creator, "3" administrator, "1" member. */
    private String level = "1";
    /**
     * Group name, used in the header, in the edit and exit dialogs, and as the lookup key for
     * My_Tdcy_Activity.
     */
    private String rname = "";
    /**
     * Member list for the grid, with an empty entry at each end for the invite and remove tiles.
     */
    private List<GetTeamers_JavaBean.DataBean> data;
    /** Set while the switch is changed from code, so the listener does not post it back. */
    private boolean bSetSwitch;

    @Override
    public int getLayout() {
        return R.layout.activity_team_manage;
    }

    @Override
    public void init() {
        // The bound fields are null until this call, so every view access below must come after
        // it.
        ButterKnife.bind(this);
        preferen = getSharedPreferences("Preferen", Context.MODE_PRIVATE);
        edit = preferen.edit();
        mentertainers_id = getIntent().getStringExtra("mentertainers_id");
        // Most starters pass no extra: the current group of the calendar, else the own group.
        if (TextUtils.isEmpty(mentertainers_id)) {
            String teamId = preferen.getString("Teamtainers_id", "");
            mentertainers_id = (teamId.equals("") || teamId.equals("ALL")) ? preferen.getString("Mentertainers_id", "") : teamId;
        }
        // The last fallback is the first cached group. If that entry has no id, the JSONException
        // leaves the id empty.
        if (TextUtils.isEmpty(mentertainers_id) && MyApplication.myDqArray != null && MyApplication.myDqArray.length() > 0) {
            try {
                mentertainers_id = MyApplication.myDqArray.getJSONObject(0).getString("entertainers_id");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // The member grid has five tiles per row.
        reclTeamerList.setLayoutManager(new GridLayoutManager(this, 5));
        btnSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // Changes made by dispTeamInfo arrive with bSetSwitch set and are not posted back
                // to the server.
                if (!bSetSwitch) {
                    setTeamSfgk(b ? "1" : "0");
                }
            }
        });
    }

    @Override
    public void Data() {
        // Cached info is shown at once, and the two server replies then refresh it through
        // dispTeamInfo.
        dispTeamInfo();
        getTeamMsg();
        getTeamUsers();
    }

    /**
     * Name, own level, public flag and industry of the group, as kept in MyApplication.myDqArray
     * by the calendar's group load. Management rows are shown to the creator and administrators.
     */
    private void dispTeamInfo() {
        // When the group is not cached, rname and level keep their previous values, which on the
        // first call are "" and "1", so the management rows stay hidden.
        JSONObject dq = MyApplication.GetDq(mentertainers_id);
        if (dq != null) {
            rname = dq.optString("rname", "");
            level = dq.optString("level", "1");
            bSetSwitch = true;
            btnSwitch.setChecked(dq.optString("sfgk", "0").equals("1"));
            bSetSwitch = false;
            m_teHangye.setText(getHyName(dq.optString("hycode", "")));
        }
        teBiaoN.setText(rname);
        // Managers get the options block, the rename button and the switch; only the creator gets
        // the transfer row, the Tzgly row and the dissolve label.
        boolean bManager = level.equals("2") || level.equals("3");
        m_llGlyOpt.setVisibility(bManager ? View.VISIBLE : View.GONE);
        m_llTzgly.setVisibility(level.equals("2") ? View.VISIBLE : View.GONE);
        relGive.setVisibility(level.equals("2") ? View.VISIBLE : View.GONE);
        btnUpdataN.setVisibility(bManager ? View.VISIBLE : View.GONE);
        btnSwitch.setEnabled(bManager);
        btnGoot.setText(level.equals("2") ? "解散档期表" : "退出档期表");
    }

    /**
     * Sub service-type name for an industry code, from the list MainActivity loads at start
     * (groups with a "value" array of {code, type_name}).
     */
    private String getHyName(String hycode) {
        // An empty code, the text "null" and a type list that is not loaded yet all show as unset.
        if (TextUtils.isEmpty(hycode) || hycode.equals("null") || MyApplication.m_SFwlxArray == null) {
            return "未设置";
        }
        // Index 1 of the sub-type info is the name; when that entry is null, the raw code is shown
        // instead.
        String name = MyApplication.GetSubTypeInfo(hycode)[1];
        return name == null ? hycode : name;
    }

    /**
     * Background image and intro of the group.
     */
    private void getTeamMsg() {
        HashMap<String, String> params = userParams("action_user_id");
        teamPost(Jobsion.GET_TEAM_MSG, params, new OnOk() {
            @Override
            public void ok(JSONObject jsonObject) throws JSONException {
                JSONObject dataObj = jsonObject.getJSONObject("data");
                String about = dataObj.optString("about", "");
                // The placeholder text is also what lin_addAbout looks for, so the edit dialog
                // then opens empty.
                tetAbout.setText(about.equals("") || about.equals("null") ? "添加档期表简介" : about);
                JSONObject dq = MyApplication.GetDq(mentertainers_id);
                // dispTeamInfo rereads the flag that was just stored, and the guard around
                // setChecked keeps this from posting it again.
                if (dataObj.has("sfgk") && dq != null) {
                    // The public flag as the server holds it; dispTeamInfo shows it.
                    dq.put("sfgk", dataObj.optString("sfgk"));
                    dispTeamInfo();
                }
                String avatar = dataObj.optString("avatar", "");
                if (!avatar.equals("") && !avatar.equals("null")) {
                    // The avatar is a server path that is prefixed with ALLSTHING; a failed load
                    // shows ph_image.
                    Picasso.with(TeamManage_Activity.this).load(MyApplication.ALLSTHING + avatar).error(R.drawable.ph_image).into(teamBackgraoud);
                }
            }
        });
    }

    /**
     * Member grid: tile 0 invites, the last tile removes members (managers only), the others open
     * the member's page. Also fills the administrator names and the shown-member count.
     */
    private void getTeamUsers() {
        HashMap<String, String> params = userParams("action_user_id");
        teamPost(Jobsion.GET_TEAMS_OTHERS, params, new OnOk() {
            @Override
            public void ok(JSONObject jsonObject) throws JSONException {
                // Gson maps the whole reply, and its "data" array becomes the member list; a
                // missing array is treated as no members.
                GetTeamers_JavaBean getTeamers_javaBean = new Gson().fromJson(jsonObject.toString(), GetTeamers_JavaBean.class);
                List<GetTeamers_JavaBean.DataBean> members = getTeamers_javaBean.getData();
                if (members == null) {
                    members = new ArrayList<>();
                }
                String myId = preferen.getString("Muser_id", "");
                StringBuilder glys = new StringBuilder();
                int zsCnt = 0;
                for (GetTeamers_JavaBean.DataBean member : members) {
                    // The level found in the member list replaces the cached level, so permissions
                    // follow the server's latest list.
                    if (myId.equals(member.getUser_id()) && member.getLevel() != null) {
                        level = member.getLevel();
                    }
                    if ("3".equals(member.getLevel())) {
                        // Administrator names are joined with "、", for example two administrators
                        // A and B show as "A、B".
                        glys.append(glys.length() > 0 ? "、" : "").append(member.getRname());
                    }
                    // Only members with sfzs "1" are counted, so the count can be smaller than the
                    // list.
                    if ("1".equals(member.getSfzs())) {
                        zsCnt++;
                    }
                }
                m_teGlyxx.setText(glys.length() > 0 ? glys.toString() : "未设置");
                m_teCygs.setText(zsCnt + "人");
                dispTeamInfo();

                // With three members, data holds five entries: index 0 invites, index 4 removes,
                // and indexes 1 to 3 open members.
                data = new ArrayList<>();
                data.add(new GetTeamers_JavaBean.DataBean());
                data.addAll(members);
                data.add(new GetTeamers_JavaBean.DataBean());
                Disteamer_Adapter adapter = new Disteamer_Adapter(TeamManage_Activity.this, data);
                adapter.setOnClickLisoner(new Disteamer_Adapter.onClickLisoner() {
                    @Override
                    public void onMyClick(View view, int postion) {
                        if (postion == 0) {
                            Intent intent = new Intent(TeamManage_Activity.this, InvitarOrther_Activity.class);
                            intent.putExtra("mentertainers_id", mentertainers_id);
                            startActivity(intent);
                        } else if (postion == data.size() - 1) {
                            if (!isManager()) {
                                mToast("只有管理员可以删除成员");
                                return;
                            }
                            Intent intent = new Intent(TeamManage_Activity.this, ClearTeamMange_Activity.class);
                            intent.putExtra("mentertainers_id", mentertainers_id);
                            startActivity(intent);
                            // This screen closes after the remove page starts, so it is rebuilt
                            // from the server when opened again.
                            finish();
                        } else {
                            Intent intent = new Intent(TeamManage_Activity.this, GerenDisp_Activity.class);
                            // Positions map straight into data because the empty invite entry sits
                            // at index 0.
                            intent.putExtra("suser_id", data.get(postion).getUser_id());
                            startActivity(intent);
                        }
                    }
                });
                reclTeamerList.setAdapter(adapter);
            }
        });
    }

    private boolean isManager() {
        return level.equals("2") || level.equals("3");
    }

    /**
     * Receives the clicks bound by the generated binding. te_biaoN and btn_updataN both open the
     * rename dialog.
     */
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.te_biaoN:
            case R.id.btn_updataN:
                // Non-managers get no feedback here, unlike the toast shown by teamSel.
                if (!isManager()) {
                    break;
                }
                inputDialog("修改档期表名称", rname, new OnInput() {
                    @Override
                    public void input(final String text) {
                        // The dialog passes trimmed text, so a name made only of spaces is
                        // rejected too.
                        if (text.equals("")) {
                            mToast("请输入档期表名称");
                            return;
                        }
                        HashMap<String, String> params = userParams("action_user_id");
                        params.put("name", text);
                        teamPost(Jobsion.FIX_DQ_NAME, params, new OnOk() {
                            @Override
                            public void ok(JSONObject jsonObject) throws JSONException {
                                rname = text;
                                teBiaoN.setText(text);
                                JSONObject dq = MyApplication.GetDq(mentertainers_id);
                                if (dq != null) {
                                    dq.put("rname", text);
                                }
                                // TeamNameThing names the calendar's current group only.
                                if (mentertainers_id.equals(preferen.getString("Teamtainers_id", ""))) {
                                    preferen.edit().putString("TeamNameThing", text).apply();
                                }
                                mToast("修改成功！");
                            }
                        });
                    }
                });
                break;
            case R.id.rel_Give:
                // Only the creator sees this row. This screen closes, so a transfer is seen fresh
                // on return.
                intent = new Intent(this, Transfer_AuthorityActivity.class);
                intent.putExtra("mentertainers_id", mentertainers_id);
                startActivity(intent);
                finish();
                break;
            case R.id.btn_Goot:
                exitDialog();
                break;
            case R.id.team_Backgraoud:
                if (!isManager()) {
                    break;
                }
                // Allows one image, taken from the gallery or camera, cropped to 16:9 and
                // compressed; it comes back as TAKE_PHOTO.
                PictureSelector.create(this)
                        .openGallery(PictureMimeType.ofImage())
                        .maxSelectNum(1)
                        .isCamera(true)
                        .enableCrop(true)
                        .compress(true)
                        .withAspectRatio(16, 9)
                        .forResult(TAKE_PHOTO);
                break;
            case R.id.lin_addAbout:
                if (!isManager()) {
                    break;
                }
                String about = tetAbout.getText().toString();
                // An empty intro is allowed and restores the placeholder once the server accepts
                // it.
                inputDialog("档期表简介", about.equals("添加档期表简介") ? "" : about, new OnInput() {
                    @Override
                    public void input(final String text) {
                        HashMap<String, String> params = userParams("action_user_id");
                        params.put("about", text);
                        teamPost(Jobsion.UPDATA_DESCRIBRY, params, new OnOk() {
                            @Override
                            public void ok(JSONObject jsonObject) throws JSONException {
                                tetAbout.setText(text.equals("") ? "添加档期表简介" : text);
                                mToast("修改成功！");
                            }
                        });
                    }
                });
                break;
            case R.id.rel_hangye:
                if (!isManager()) {
                    break;
                }
                // The choice comes back with result code 21 and an int "code" plus a "type_name".
                startActivityForResult(new Intent(this, ServiceTypesNew_Activity.class), REQ_HANGYE);
                break;
            case R.id.rel_AddGly:
                // Jump values 1 to 4 are passed unchanged to TeamSelPage_Activity, and each one
                // needs manager level.
                teamSel(1);
                break;
            case R.id.rel_zxkf:
                teamSel(2);
                break;
            case R.id.rel_cyzs:
                teamSel(3);
                break;
            case R.id.ll_szqx:
                teamSel(4);
                break;
            case R.id.rl_tdcy:
                // My_Tdcy_Activity looks the group up by its name.
                intent = new Intent(this, My_Tdcy_Activity.class);
                intent.putExtra("entertainers_id", rname);
                startActivity(intent);
                break;
            case R.id.img_SelDq:
                intent = new Intent(this, My_SelDq_Activity.class);
                // Jump 2 is the mode My_SelDq_Activity is opened in here; the chosen group returns
                // with result code 22.
                intent.putExtra("jump", 2);
                startActivityForResult(intent, REQ_SELDQ);
                break;
        }
    }

    /**
     * Opens the selection page for this group; whatever result code comes back is handled in
     * onActivityResult.
     */
    private void teamSel(int jump) {
        if (!isManager()) {
            mToast("只有管理员可以设置");
            return;
        }
        Intent intent = new Intent(this, TeamSelPage_Activity.class);
        intent.putExtra("jump", jump);
        intent.putExtra("mentertainers_id", mentertainers_id);
        startActivityForResult(intent, REQ_TEAMSEL);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Role changes reload only the member list, which also refreshes the level and the visible
        // rows.
        if (resultCode == 5656 || resultCode == 4343) {
            // TeamSelPage_Activity saved a role change.
            getTeamUsers();
        } else if (resultCode == 22 && intent != null) {
            // Another own group was picked in My_SelDq_Activity.
            String dqId = intent.getStringExtra("dqId");
            if (!TextUtils.isEmpty(dqId)) {
                // Picking another group makes it the saved own group and reruns Data, so the whole
                // screen shows the new group.
                mentertainers_id = dqId;
                edit.putString("Mentertainers_id", dqId);
                edit.commit();
                Data();
            }
        } else if (resultCode == 21 && requestCode == REQ_HANGYE && intent != null) {
            // A missing code arrives as 0 and is still posted.
            final int code = intent.getIntExtra("code", 0);
            final String type_name = intent.getStringExtra("type_name");
            HashMap<String, String> params = userParams("action_user_id");
            params.put("code", String.valueOf(code));
            teamPost(Jobsion.SET_DQ_JOB, params, new OnOk() {
                @Override
                public void ok(JSONObject jsonObject) throws JSONException {
                    m_teHangye.setText(type_name);
                    JSONObject dq = MyApplication.GetDq(mentertainers_id);
                    if (dq != null) {
                        // The code is cached as a string, for example 305 becomes "305", matching
                        // what getHyName reads.
                        dq.put("hycode", String.valueOf(code));
                    }
                }
            });
        } else if (resultCode == RESULT_OK && requestCode == TAKE_PHOTO) {
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(intent);
            if (selectList.size() > 0) {
                LocalMedia media = selectList.get(0);
                String path;
                // The compressed file is used first, then the cropped one, then the original. With
                // compress on, the compressed path is normally there.
                if (media.isCompressed()) {
                    path = media.getCompressPath();
                } else if (media.isCut()) {
                    path = media.getCutPath();
                } else {
                    path = media.getPath();
                }
                upDateBackgroud(path);
            }
        }
    }

    /**
     * Uploads the picked picture as the group's background (file field "BackImg").
     */
    private void upDateBackgroud(final String path) {
        PostFormBuilder postFormBuilder = OkHttpUtils.post();
        // The upload always uses the name TeamImg.png under the form field "BackImg", whatever the
        // picked format.
        postFormBuilder.addFile("BackImg", "TeamImg.png", new File(path));
        showDialog(false);
        postFormBuilder.url(MyApplication.ALLSTHING + Constants.All_STHING + Jobsion.UPDATE_TEAM_BACKGROUD)
                .params(userParams("action_user_id")).build().execute(new TeamCallback(new OnOk() {
            @Override
            public void ok(JSONObject jsonObject) throws JSONException {
                // After success the local file is shown instead of reloading the image from the
                // server.
                Picasso.with(TeamManage_Activity.this).load(new File(path)).into(teamBackgraoud);
                mToast("背景设置成功！");
            }
        }));
    }

    /**
     * The cached flag changes only after the server accepts it. On failure the switch keeps the
     * position the user gave it.
     */
    private void setTeamSfgk(final String sfgk) {
        HashMap<String, String> params = userParams("action_user_id");
        params.put("sfgk", sfgk);
        teamPost(Jobsion.GET_TEMAS_SFGK, params, new OnOk() {
            @Override
            public void ok(JSONObject jsonObject) throws JSONException {
                JSONObject dq = MyApplication.GetDq(mentertainers_id);
                if (dq != null) {
                    dq.put("sfgk", sfgk);
                }
            }
        });
    }

    /**
     * The creator dissolves the group, anyone else leaves it; both return to the calendar, with
     * the prefs that named this group cleared.
     */
    private void exitDialog() {
        // Level "2" is the creator, who dissolves the group; any other level leaves it.
        final boolean bCreator = level.equals("2");
        new AlertDialog.Builder(this)
                .setTitle("提示")
                .setMessage(bCreator ? "是否解散“" + rname + "”？" : "是否退出“" + rname + "”？")
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        HashMap<String, String> params = userParams("action_user_id");
                        // The own id is sent twice, as action_user_id and as user_id.
                        params.put("user_id", preferen.getString("Muser_id", ""));
                        teamPost(bCreator ? Jobsion.DELETE_DQ_GROUP : Jobsion.EXIT_THIS_DQ, params, new OnOk() {
                            @Override
                            public void ok(JSONObject jsonObject) throws JSONException {
                                // Only the keys that point at the group left are cleared.
                                if (mentertainers_id.equals(preferen.getString("Teamtainers_id", ""))) {
                                    edit.putString("Teamtainers_id", "");
                                }
                                if (mentertainers_id.equals(preferen.getString("Mentertainers_id", ""))) {
                                    edit.putString("Mentertainers_id", "");
                                }
                                edit.commit();
                                MyApplication.m_iCurrPage = 1;
                                mIntent(MainActivity.class);
                                finish();
                            }
                        });
                    }
                })
                .show();
    }

    /**
     * The positive button hands the trimmed text to the callback; cancelling does nothing.
     */
    private void inputDialog(String title, String text, final OnInput onInput) {
        final EditText editText = new EditText(this);
        editText.setText(text);
        new AlertDialog.Builder(this)
                .setTitle(title)
                .setView(editText)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        onInput.input(editText.getText().toString().trim());
                    }
                })
                .show();
    }

    /**
     * Base form for the requests: group id, own user id under the given key, and the token. Every
     * caller passes "action_user_id".
     */
    private HashMap<String, String> userParams(String userKey) {
        HashMap<String, String> params = new HashMap<>();
        params.put("entertainers_id", mentertainers_id);
        params.put(userKey, preferen.getString("Muser_id", ""));
        params.put("user_token", preferen.getString("Muser_token", ""));
        return params;
    }

    private void teamPost(String job, HashMap<String, String> params, OnOk onOk) {
        // Only the parameter names are logged, not their values.
        Log.i("teamManagePost", job + ": " + params.keySet());
        // The dialog opened here is hidden by TeamCallback in both the error and the response
        // path.
        showDialog(false);
        OkHttpUtils.post()
                .url(MyApplication.ALLSTHING + Constants.All_STHING + job)
                .params(params)
                .build()
                .execute(new TeamCallback(onOk));
    }

    /**
     * Success step; a JSONException it throws is caught in onResponse and only logged.
     */
    private interface OnOk {
        void ok(JSONObject jsonObject) throws JSONException;
    }

    private interface OnInput {
        void input(String text);
    }

    /**
     * Status 1 runs the success step; 4 is the session-lost branch; anything else shows info.
     */
    private class TeamCallback extends StringCallback {
        private OnOk onOk;

        TeamCallback(OnOk onOk) {
            this.onOk = onOk;
        }

        @Override
        public void onError(Request request, Exception e) {
            hideDialog();
            // Network or HTTP failures show the net_hint string, and the success step does not
            // run.
            mToast(getResources().getString(R.string.net_hint));
        }

        @Override
        public void onResponse(String response) {
            hideDialog();
            Log.i("teamManageResponse", "onResponse: " + response);
            try {
                JSONObject jsonObject = new JSONObject(response);
                // A reply without "status" or "info" throws here and is only logged, so the user
                // sees nothing.
                int status = jsonObject.getInt("status");
                String info = jsonObject.getString("info");
                if (status == 1) {
                    onOk.ok(jsonObject);
                } else if (status == 4) {
                    // Status 4 clears the saved user id and opens the login screen.
                    mToast("您的帐号已在其他设备上登录，请重新登录后再操作");
                    edit.putString("Muser_id", "");
                    edit.commit();
                    mIntent(Scheduler_Activity.class);
                    finish();
                } else {
                    // Any other status shows the server's info text after mUTFTtoText.
                    mToast(mUTFTtoText(info));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
