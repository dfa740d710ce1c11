package com.example.have_scheduler.Home_Activity;

import static com.example.have_scheduler.StartProgramTest.visibleTextOf;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.example.have_scheduler.Home_Activity.TeamManger.ClearTeamMange_Activity;
import com.example.have_scheduler.Home_Activity.TeamManger.InvitarOrther_Activity;
import com.example.have_scheduler.Home_Activity.TeamManger.Transfer_AuthorityActivity;
import com.example.have_scheduler.MainActivity;
import com.example.have_scheduler.R;
import com.example.have_scheduler.Utils.MyApplication;
import com.squareup.okhttp.HttpUrl;
import com.squareup.okhttp.mockwebserver.Dispatcher;
import com.squareup.okhttp.mockwebserver.MockResponse;
import com.squareup.okhttp.mockwebserver.MockWebServer;
import com.squareup.okhttp.mockwebserver.RecordedRequest;

import org.json.JSONArray;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The team management hub TeamManage_Activity (jobs.md §G 35, and its hand-offs to jobs 36, 38, 39,
 * 40), started as the calendar / HomeMy team icon (no extras) and My_SelDq_Activity (extra) start it.
 */
@RunWith(RobolectricTestRunner.class)
public class TeamManageTest {

    /** MyApplication.myDqArray as the calendar's GET_DQ_GRID_MSG load leaves it ("list"). */
    private static final String MY_GROUPS = j("[{'entertainers_id':'11','rname':'张三工作室','level':2,'sfck':0,'hycode':'5'},"
            + "{'entertainers_id':'12','rname':'李四乐队','level':1,'sfck':0,'hycode':'5'},"
            + "{'entertainers_id':'13','rname':'新档期','level':2,'sfck':0,'hycode':null}]");
    private static final String OK = j("{'status':1,'info':'ok','data':''}");

    private final Map<String, String> replies = new ConcurrentHashMap<>();
    /** Each request as a URL: last path segment = endpoint, query = its form fields. */
    private final List<HttpUrl> requests = new CopyOnWriteArrayList<>();
    private MockWebServer server;
    private TeamManage_Activity activity;

    @Before
    public void setUp() throws Exception {
        server = new MockWebServer();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                HttpUrl form = HttpUrl.parse("http://h" + request.getPath() + "?" + request.getBody().readUtf8());
                requests.add(form);
                String body = replies.get(endpoint(form));
                return new MockResponse().setBody(body != null ? body : j("{'status':0,'info':'','data':[]}"));
            }
        });
        server.start();
        MyApplication.ALLSTHING = server.url("/").toString();
        MyApplication.myDqArray = new JSONArray(MY_GROUPS);
        MyApplication.m_SFwlxArray = new JSONArray(j("[{'value':[{'code':'5','type_name':'婚庆主持'}]}]"));
        prefs().edit().clear().putString("Muser_id", "7").putString("Muser_token", "tok").commit();
        replies.put("getEntertainers_img.php", j("{'status':1,'info':'','data':{'avatar':'','about':'婚礼演出十年','list':[]}}"));
        replies.put("getentertainers_user1.php", members("2", "1"));
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
        MyApplication.myDqArray = MyApplication.m_SFwlxArray = null;
        MyApplication.m_iCurrPage = 0;
    }

    private static String j(String s) {
        return s.replace('\'', '"');
    }

    /** GET_TEAMS_OTHERS reply: me (7, 小明) at myLevel, 王五 (8) admin, 赵六 (9) at otherLevel. */
    private static String members(String myLevel, String otherLevel) {
        return j("{'status':1,'info':'','data':["
                + "{'user_id':'7','rname':'小明','avatar':'','level':'" + myLevel + "','sfkf':'0','sfzs':'1','sfck':'0'},"
                + "{'user_id':'8','rname':'王五','avatar':'','level':'3','sfkf':'0','sfzs':'1','sfck':'0'},"
                + "{'user_id':'9','rname':'赵六','avatar':'','level':'" + otherLevel + "','sfkf':'0','sfzs':'0','sfck':'0'}]}");
    }

    private static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("Preferen", Context.MODE_PRIVATE);
    }

    private static void until(String what, Callable<Boolean> cond) throws Exception {
        for (int i = 0; i < 150 && !cond.call(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        if (!cond.call()) fail("timed out waiting for " + what);
    }

    private static String endpoint(HttpUrl form) {
        return form.pathSegments().get(form.pathSize() - 1);
    }

    /** Waits for the n-th (1-based) request to an endpoint; returns the named fields joined by spaces. */
    private String awaitRequest(String endpoint, int n, String... names) throws Exception {
        HttpUrl[] found = new HttpUrl[1];
        until(endpoint + " #" + n, () -> {
            int seen = 0;
            for (HttpUrl r : requests) if (endpoint(r).equals(endpoint) && ++seen == n) found[0] = r;
            return found[0] != null;
        });
        StringBuilder out = new StringBuilder();
        for (String name : names) out.append(out.length() > 0 ? " " : "").append(found[0].queryParameter(name));
        return out.toString();
    }

    /** Starts the hub as a starter does (extraId null = the team icon's plain intent); waits for the member grid. */
    private void open(String extraId) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TeamManage_Activity.class);
        if (extraId != null) intent.putExtra("mentertainers_id", extraId);
        activity = Robolectric.buildActivity(TeamManage_Activity.class, intent).setup().get();
        RecyclerView grid = activity.findViewById(R.id.recl_teamerList);
        until("member grid", () -> grid.getAdapter() != null && grid.getChildCount() == grid.getAdapter().getItemCount()
                && !text(R.id.tet_about).equals("添加档期表简介"));
    }

    private void tapTile(int position) {
        RecyclerView grid = activity.findViewById(R.id.recl_teamerList);
        grid.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.maner_N).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A bound (debounced) click; idling lets ButterKnife re-enable clicks for the next one. */
    private void click(int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private Intent started(Class<?> cls) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private Intent startedForResult(Class<?> cls) {
        Intent intent = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return intent;
    }

    @Test
    public void teamIconShowsGroupAndMembers_removeTileOpensMemberList() throws Exception {
        prefs().edit().putString("Teamtainers_id", "11").commit(); // the calendar's current own group
        open(null);
        assertEquals("11 7 tok", awaitRequest("getentertainers_user1.php", 1, "entertainers_id", "action_user_id", "user_token"));
        assertEquals("张三工作室 婚礼演出十年 婚庆主持", text(R.id.te_biaoN) + " " + text(R.id.tet_about) + " " + text(R.id.te_hangye));
        assertEquals("王五 2人", text(R.id.tet_glyxx) + " " + text(R.id.tet_cygs)); // admins, members shown on the shop page
        assertEquals("小明\n王五\n赵六\n", visibleTextOf(activity.findViewById(R.id.recl_teamerList)));
        // The creator gets every management row and dissolves rather than leaves.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_tzgly).getVisibility());
        assertEquals("解散档期表", text(R.id.btn_Goot));

        tapTile(4); // the remove tile; ClearTeamMange starts a fresh hub after a delete
        assertEquals("11", started(ClearTeamMange_Activity.class).getStringExtra("mentertainers_id"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void rowsOpenTheTeamScreensWithTheGroupOfTheStarter() throws Exception {
        // My_SelDq_Activity passes the picked group; the calendar's current group is another one.
        prefs().edit().putString("Teamtainers_id", "12").commit();
        open("11");
        tapTile(0);
        assertEquals("11", started(InvitarOrther_Activity.class).getStringExtra("mentertainers_id"));
        click(R.id.rel_AddGly);
        Intent roles = startedForResult(TeamSelPage_Activity.class);
        assertEquals("1 11", roles.getIntExtra("jump", 0) + " " + roles.getStringExtra("mentertainers_id"));
        // TeamSelPage's saved admins (result 5656) reload the member grid.
        shadowOf(activity).receiveResult(roles, 5656, new Intent().putExtra("mentertainers_id", "11"));
        assertEquals("11", awaitRequest("getentertainers_user1.php", 2, "entertainers_id"));
        tapTile(2);
        assertEquals("8", started(GerenDisp_Activity.class).getStringExtra("suser_id"));
        click(R.id.rel_Give);
        assertEquals("11", started(Transfer_AuthorityActivity.class).getStringExtra("mentertainers_id"));
    }

    @Test
    public void groupWithoutIndustryFromMySelDqGetsItsIndustrySet() throws Exception {
        open("13"); // My_SelDq (jump 4) sends a level-2 group whose hycode is null here
        assertEquals("新档期 未设置", text(R.id.te_biaoN) + " " + text(R.id.te_hangye));
        click(R.id.rel_hangye);
        Intent pick = startedForResult(ServiceTypesNew_Activity.class);
        replies.put("set_entertainers_job.php", OK);
        shadowOf(activity).receiveResult(pick, 21, new Intent().putExtra("code", 5).putExtra("type_name", "婚庆主持"));
        assertEquals("13 5", awaitRequest("set_entertainers_job.php", 1, "entertainers_id", "code"));
        until("industry shown", () -> text(R.id.te_hangye).equals("婚庆主持"));
        assertEquals("5", MyApplication.myDqArray.getJSONObject(2).getString("hycode"));
    }

    @Test
    public void renameAndPublicSwitchPostToTheServer() throws Exception {
        prefs().edit().putString("Teamtainers_id", "11").commit();
        open(null);
        replies.put("set_entertainers_name.php", OK);
        click(R.id.btn_updataN);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        EditText name = (EditText) dialog.getCurrentFocus();
        assertEquals("张三工作室", name.getText().toString());
        name.setText("张三演艺");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals("11 张三演艺", awaitRequest("set_entertainers_name.php", 1, "entertainers_id", "name"));
        until("new name shown", () -> text(R.id.te_biaoN).equals("张三演艺"));
        assertEquals("修改成功！", ShadowToast.getTextOfLatestToast());
        assertEquals("张三演艺", MyApplication.myDqArray.getJSONObject(0).getString("rname"));
        assertEquals("张三演艺", prefs().getString("TeamNameThing", ""));

        // A refused switch shows the server's (URL-encoded) info.
        replies.put("set_entertainers_sfgk.php", j("{'status':0,'info':'%E8%AE%BE%E7%BD%AE%E5%A4%B1%E8%B4%A5','data':''}"));
        click(R.id.btn_switch);
        assertEquals("11 1", awaitRequest("set_entertainers_sfgk.php", 1, "entertainers_id", "sfgk"));
        until("refusal shown", () -> "设置失败".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void plainMemberGetsNoAdminRowsAndLeavesTheGroup() throws Exception {
        replies.put("getentertainers_user1.php", members("1", "2"));
        prefs().edit().putString("Teamtainers_id", "12").putString("Mentertainers_id", "11").commit(); // 11: own group
        open(null);
        assertEquals("李四乐队 退出档期表", text(R.id.te_biaoN) + " " + text(R.id.btn_Goot));
        assertEquals(View.GONE, activity.findViewById(R.id.ll_GlyOpt).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.btn_updataN).getVisibility());
        assertFalse(activity.findViewById(R.id.btn_switch).isEnabled());
        tapTile(4);
        assertEquals("只有管理员可以删除成员", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());

        replies.put("exitEntertainer.php", OK);
        click(R.id.btn_Goot);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(visibleTextOf(dialog.getWindow().getDecorView()).contains("是否退出“李四乐队”？"));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals("12 7", awaitRequest("exitEntertainer.php", 1, "entertainers_id", "user_id"));
        until("back to the calendar", () -> prefs().getString("Teamtainers_id", "x").isEmpty());
        assertEquals("11", prefs().getString("Mentertainers_id", "")); // the own group is kept
        started(MainActivity.class);
        assertEquals(1, MyApplication.m_iCurrPage);
    }
}
