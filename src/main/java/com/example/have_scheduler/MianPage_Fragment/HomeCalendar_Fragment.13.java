package com.example.have_scheduler.MianPage_Fragment;
import android.content.Intent;
import android.content.SharedPreferences;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import com.example.have_scheduler.Adapter.GetCanlendarItemAll_Adapter;
import com.example.have_scheduler.Home_Activity.TripDetails_Activity;
import com.example.have_scheduler.R;
import com.example.have_scheduler.Utils.Constants;
import com.example.have_scheduler.Utils.CustomProgressDialog;
import com.example.have_scheduler.Utils.DateUitls;
import com.example.have_scheduler.Utils.Jobsion;
import com.example.have_scheduler.Utils.MyApplication;
import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.CalendarView;
import com.squareup.okhttp.Request;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fragment hosting the schedule calendar: it reacts to month, week, view and long-click events and
 * shows the server list in a RecyclerView. It also lets a touched view be dragged within the
 * screen.
 */
public class HomeCalendar_Fragment extends Fragment implements View.OnClickListener,CalendarView.OnCalendarSelectListener ,
        CalendarView.OnYearChangeListener , CalendarView.OnMonthChangeListener, CalendarView.OnWeekChangeListener,
        CalendarView.OnViewChangeListener,CalendarView.OnCalendarLongClickListener, View.OnTouchListener{
    CalendarView mCalendarView;
    TextView mTextMonthDay;
    TextView mTextYear;
    private int mYear;
    private int curMonth;       //当前月份
    private PopupWindow popupWindows;
    RelativeLayout relWatchData;
    private LinearLayout lin_richi;
    private SharedPreferences preferen;
    private long startTime;
    private String mentertainers_id ="";
    private String teamtainers_id ="";
    private CustomProgressDialog progressDialog;
    private String decode;
    private RecyclerView mRecyclerView;
    private JSONArray jsonArrayAllData;
    private int screenWidth, screenHeight;// 屏幕宽高
    private int lastX, lastY;
    private String auction_calendar_id;
    private String canlendar;

    ImageView Tchooses;


    //修改日历颜色标记信息
    public  void modiXingCFlag(String strID){
        // Builds or extends the local calendar colour-flag row for the cached schedule stored
        // under "t" + strID, covering its start-to-end day span.
        String canlendarData = MyApplication.getDayAuctionData("t" + strID);
        long start_time = 0;
        long end_time = 0;
        String type_id = "",city ="";
        try {
            JSONObject objx = new JSONObject(canlendarData);
            start_time = objx.getLong("start_time");
            end_time = objx.getLong("end_time");
            type_id = objx.getString("type_id");
            city = objx.getString("city");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String entertainers_idx = preferen.getString("Mentertainers_id", "");
        String Teamtainers_id = preferen.getString("Teamtainers_id", "");
        String nick = preferen.getString("nick", "");
        // A non-empty team id replaces the personal id here, including the value "ALL", which
        // onMonthChange treats separately.
        if(!TextUtils.isEmpty(Teamtainers_id)){
            entertainers_idx = Teamtainers_id;
        }
        //最小日期
        SimpleDateFormat formatf = new SimpleDateFormat("yyyyMMdd");
        // start_time and end_time are seconds, hence the multiply by 1000. If the JSON above
        // failed to parse they stay 0 and both dates fall on the epoch day in the device time
        // zone.
        String strstart_time = formatf.format(new Date(start_time * 1000L));
        String strend_time = formatf.format(new Date(end_time * 1000L));

        JSONArray dataObjes = new JSONArray();
        String strFlag = "";
        Object[] flagArgs = null;
        // strID must be a decimal integer string or parseInt throws NumberFormatException. The
        // inserted id is rebuilt from the parsed value, so "007" becomes "t7" while the lookup
        // above used "t007".
        int iIndex = Integer.parseInt(strID);
        MyApplication.getDayAreaTypeData(entertainers_idx, strstart_time, strend_time, dataObjes);
        // Rows already stored for this id and day span are updated with the merged type; otherwise
        // a new row is inserted.
        if(dataObjes.length() > 0){
            int siz = dataObjes.length();
            for (int j = 0; j < siz; j++) {
                try {
                    JSONObject obx = dataObjes.getJSONObject(j);
                    String strType_id = obx.getString("type_id");
                    // Type ids accumulate as a comma list: an existing "2" plus a new "5" becomes
                    // "2,5". An empty entry takes the new id alone.
                    if(strType_id.equals("")){
                        obx.put("type_id",type_id);
                    }else{
                        obx.put("type_id",strType_id + "," + type_id);
                    }
                    flagArgs = new Object[]{dataObjes.getJSONObject(j).toString(), entertainers_idx, strstart_time, strend_time};
                    strFlag = "UPDATE flag SET value = ? " +
                            "WHERE entertainers_id = ? and start_time = ? and end_time = ?";
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

        }else{
            try {
                JSONObject oblt = new JSONObject();
                oblt.put("disType", "1");
                oblt.put("id", "t" + iIndex);
                oblt.put("start_time", strstart_time);
                oblt.put("end_time", strend_time);
                oblt.put("entertainers_id", entertainers_idx);
                oblt.put("city", city);
                oblt.put("type_id", type_id);
                dataObjes.put(oblt);
                flagArgs = new Object[]{entertainers_idx, strstart_time, strend_time, dataObjes.getJSONObject(0).toString()};
                strFlag = "INSERT INTO flag(entertainers_id,start_time,end_time,value) " +
                        "VALUES (?,?,?,?);";

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        // strFlag stays empty when every JSON step failed, and then nothing is written.
        if(!strFlag.equals("")){
            MyApplication.richeng_wdb.execSQL(strFlag, flagArgs);
        }
    }

    //请求所有日历数据
    private void getItemBoderData_All(long thisTodayMilis,String pageSize) {

        // Requests the first page of calendar items for the user and fills the list, or shows the
        // placeholder when the list is empty.
        String muser_id = preferen.getString("Muser_id", "");
        String user_token = preferen.getString("Muser_token", "");

        HashMap<String, String> params = new HashMap<>();
        // firstRow is fixed at 0, so only the first pageSize rows are ever requested.
        params.put("firstRow", "0");
        params.put("listRows", pageSize);
        params.put("action_user_id", muser_id);
        params.put("user_token", user_token);
        params.put("now_day", "" + thisTodayMilis);

        Log.i("CreatBorderPramas", "getT----" + params);

        // The dialog cannot be cancelled while the request runs. Both callbacks dismiss it first,
        // so a parse failure still closes it.
        if (!progressDialog.isShowing()) {
            progressDialog.setCancelable(false);
            progressDialog.show();
        }

        OkHttpUtils
                .post()
                .url(MyApplication.ALLSTHING + Constants.All_STHING + Jobsion.GET_TRIP_BODER_ALL)
                .params(params)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Request request, Exception e) {

                        if (progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                        Log.i("getItemBoderDataError", "onError: " + e.getMessage());
                    }

                    @Override
                    public void onResponse(String response) {

                        if (progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }

                        Log.i("getItemBoderData_All", "onResponse: " + response);

                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            final int status = jsonObject.getInt("status");
                            final String info = jsonObject.getString("info");

                            try {
                                // info is URL-decoded only for the log line.
                                final String decode = URLDecoder.decode(info, "UTF-8");
                                Log.i("", "status: " + status + " - " + decode);
                            } catch (UnsupportedEncodingException e) {
                                e.printStackTrace();
                            }

                            JSONObject data = jsonObject.getJSONObject("data");
                            if(data == null){
                                return;
                            }
                            String auction_calendars = data.getString("auctionCalendars");
                            // jsonArrayAllData is replaced before status is checked, but the views
                            // change only when status is 1.
                            jsonArrayAllData = new JSONArray(auction_calendars);

                            if (status == 1) {
                                if(jsonArrayAllData.length() == 0){
                                    lin_richi.setVisibility(View.GONE);
                                    relWatchData.setVisibility(View.VISIBLE);
                                }else{
                                    lin_richi.setVisibility(View.VISIBLE);
                                    relWatchData.setVisibility(View.GONE);
                                    mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
                                    GetCanlendarItemAll_Adapter getCanlendarItemAll_adapter = new GetCanlendarItemAll_Adapter(getActivity(), jsonArrayAllData);
                                    mRecyclerView.setAdapter(getCanlendarItemAll_adapter);
                                    getCanlendarItemAll_adapter.setOnRecyclerLisoneres(new GetCanlendarItemAll_Adapter.onRecyclerLisoner() {
                                        @Override
                                        public void onRecylerOnclick(int position) {
                                            try {
                                                // The array is read at click time, so the position
                                                // indexes whatever array the latest response stored.
                                                auction_calendar_id = jsonArrayAllData.getJSONObject(position).getString("auction_calendar_id");
                                                Intent intent = new Intent(getActivity(), TripDetails_Activity.class);
                                                intent.putExtra("auction_calendar_id", auction_calendar_id);

                                                startActivity(intent);
                                            } catch (JSONException e) {
                                                e.printStackTrace();
                                            }
                                        }
                                    });
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }
    private String parseMonth(int i) {//补零
        // Pads to two digits: 3 gives "03", 12 stays "12".
        return i < 10 ? "0" + i : String.valueOf(i);
    }
    private boolean m_bCanDownRef = true;
    @Override
    public void onMonthChange(int year, int month) {
        // Cleared for the whole reload and set again at the end; an exception before the end
        // leaves it false.
        m_bCanDownRef = false;

        Calendar calendar = mCalendarView.getSelectedCalendar();
        int y = calendar.getYear();
        int m = calendar.getMonth();

        mTextMonthDay.setText(parseMonth(calendar.getMonth()));
        mTextYear.setText("" + calendar.getYear() + "/");
        mYear = calendar.getYear();
        curMonth = calendar.getMonth();

        // The header shows the year and month passed in, while mYear and curMonth keep the
        // selected calendar's values.
        mTextYear.setVisibility(View.VISIBLE);
        mTextMonthDay.setText(parseMonth(month));
        mTextYear.setText(year + "/");
        mYear = calendar.getYear();
        curMonth = calendar.getMonth();

        MyApplication.iCurYear = mYear;
        MyApplication.iCurMonth = curMonth;

        String thisMonth,nextMonth;
        // In week view the range starts on the second day of the current week, otherwise on the
        // first of the month. Either way it ends at 23:59:59 on the day DateUitls.getDay returns
        // for that month.
        if(!m_bIsMonthView){
            // The week list must hold at least two entries or get(1) throws.
            List<Calendar> obj=mCalendarView.getCurrentWeekCalendars();
            String resultWeek=obj.get(1).getDay()+"";
            thisMonth = year + "年" + month + "月"+resultWeek+"日 00时00分00秒";
        }else{
            thisMonth = year + "年" + month + "月1日 00时00分00秒";
        }
        nextMonth = year + "年" + month + "月" + DateUitls.getDay(year,month) + "日 23时59分59秒";

        String thisMonthNow = mCalendarView.getCurYear() + "年" + mCalendarView.getCurMonth() + "月"+mCalendarView.getCurDay()+"日 00时00分00秒";

        //本月月初日期时间戳
        long thisToDates = DateUitls.getStringToDateXx(thisMonth) / 1000;
        //本月月末日期时间戳
        long nextToDates = DateUitls.getStringToDateXx(nextMonth) / 1000;

        // All three timestamps are divided by 1000 to get seconds, the unit that is multiplied
        // back by 1000 before formatting below.
        long thisToDatesMonth = DateUitls.getStringToDateXx(thisMonthNow) / 1000;

        Log.i("checkThisDataAndNext", "thisMonth: " + thisMonth);
        Log.i("checkThisDataAndNext", "nextMonth: " + nextMonth);

        Log.i("checkThisDataAndNext", "thisToDates: " + thisToDates);
        Log.i("checkThisDataAndNext", "nextToDates: " + nextToDates);
        // When the shown month is the real current month, the start time is today's midnight
        // rather than the start of the range.
        if(MyApplication.iCurYear == mCalendarView.getCurYear() && MyApplication.iCurMonth == mCalendarView.getCurMonth()){
            MyApplication.lRcSTime1 = thisToDatesMonth;
        }else{
            MyApplication.lRcSTime1 = thisToDates;
        }

        mentertainers_id = preferen.getString("Mentertainers_id", "");
        teamtainers_id = preferen.getString("Teamtainers_id", "");
        // "ALL" keeps the personal id here. It then selects getAllMonthTime online and an empty
        // entertainer id offline.
        if(!TextUtils.isEmpty(teamtainers_id) && !teamtainers_id.equals("ALL")){
            mentertainers_id = teamtainers_id;
        }

        SimpleDateFormat formatf = new SimpleDateFormat("yyyyMMdd");
        String strstart_time = formatf.format(new Date(thisToDates * 1000L));
        String strend_time = formatf.format(new Date(nextToDates * 1000L));

        // Data is loaded only while lRcSTime is 0; otherwise this callback just updates the
        // headers and shared state.
        if(MyApplication.lRcSTime == 0){
            if(MyApplication.bNetOk){
                //从云端下载数据
                if(teamtainers_id.equals("ALL")){
                    getAllMonthTime(thisToDates,nextToDates);
                }else{
                    getMonthTime(mentertainers_id, thisToDates,nextToDates, 0);
                }
            }else{
                //如果没有网络直接读取本地数据源
                JSONArray dataObj = new JSONArray();
                if(teamtainers_id.equals("ALL")){
                    getDayAreaTypeData("", strstart_time, strend_time, dataObj);
                }else{
                    getDayAreaTypeData(mentertainers_id, strstart_time, strend_time, dataObj);
                }

                // An empty offline result hides the list and shows the placeholder, as an empty
                // server result does.
                if(dataObj.length() > 0){
                    readDayAreType(dataObj);
                }else{
                    lin_richi.setVisibility(View.GONE);
                    relWatchData.setVisibility(View.VISIBLE);
                }
            }

        }

        m_bCanDownRef = true;
    }

    @Override
    public void onYearChange(int year) {
        // The year is written into the month/day text view.
        mTextMonthDay.setText(String.valueOf(year));
    }

    private  boolean m_bIsMonthView = true;//月视图

    @Override
    public void onViewChange(boolean isMonthView) {
        Log.e("onViewChange", "  ---  " + (isMonthView ? "月视图" : "周视图"));
        m_bIsMonthView = isMonthView;
    }

    @Override
    public void onWeekChange(List<Calendar> weekCalendars) {
        // Stays false unless some day of the new week is today.
        boolean isUpdateTop = false;
        //本周含有今天则回到今天，否则滚动到本周第二天
        int iDay=mCalendarView.getCurDay();
        int iMonth=mCalendarView.getCurMonth();
        int iYear=mCalendarView.getCurYear();
        for (Calendar calendar : weekCalendars) {
            if(iDay == calendar.getDay() && iMonth == calendar.getMonth() && iYear == calendar.getYear()){
                isUpdateTop = true;
            }
            int oo = calendar.getDay();
            Log.e("onWeekChange", calendar.toString());
        }

        // When today is not in the week, the second day of the week is the scroll target.
        Calendar calendar = weekCalendars.get(1);
        int y = calendar.getYear();
        int m = calendar.getMonth();
        int d = calendar.getDay();

        if (isUpdateTop) {
            mCalendarView.scrollToCurrent();
        }else {
            mCalendarView.scrollToCalendar(y,m,d);
        }

    }

    @Override
    public void onCalendarLongClick(Calendar calendar) {
        // Only the calendar's string form is kept.
        canlendar=calendar + "";
        onLongClickPopwindow();
        makeWindowDark();
    }

    @Override
    public void onCalendarLongClickOutOfRange(Calendar calendar) {

    }
    @Override
    public void onCalendarOutOfRange(Calendar calendar) {

    }

    private void onLongClickPopwindow() {
        View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.calendaronklick, null);
        contentView.setFocusable(true);
        contentView.setFocusableInTouchMode(true);
        // A focusable popup with outside touch enabled, so a tap outside closes it. Its dismiss
        // listener undims the window darkened by makeWindowDark, whatever closed it.
        popupWindows = new PopupWindow(contentView,ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT,true);
        popupWindows.setOutsideTouchable(true);
        popupWindows.setTouchable(true);
        popupWindows.showAtLocation(Tchooses, Gravity.BOTTOM,0,0);
        Pop_LongClick(contentView);
        //当popwindow取消了，把背景也取消
        popupWindows.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                makeWindowLight();
            }
        });
    }

    private void Pop_LongClick(View contentView) {

        Button btnadd = (Button) contentView.findViewById(R.id.id_btn_add);
        Button btndelete = (Button) contentView.findViewById(R.id.id_btn_delete);
        Button btncancel = (Button) contentView.findViewById(R.id.btn_cancelo);

        // All three buttons are handled by this fragment's onClick.
        btnadd.setOnClickListener(this);
        btndelete.setOnClickListener(this);
        btncancel.setOnClickListener(this);
    }
    private boolean isclick;

    // 触摸移动监听
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Drags the touched view with the finger and decides from press time whether the gesture
        // is consumed.
        int action = event.getAction();
        Log.i("touch", "Touch:" + action);
        // Every touch event, moves included, restores the window brightness.
        makeWindowLight();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                lastX = (int) event.getRawX();// 获取手指第一次接触屏幕时的x坐标
                lastY = (int) event.getRawY();// 获取手指第一次接触屏幕时的y坐标
                // Returning false on down leaves the view's own touch handling in play.
                isclick = false;
                // 记录触点按下的时间
                startTime = System.currentTimeMillis();
                Log.i("sfsniSdFF555555", "移动");
                break;
            case MotionEvent.ACTION_MOVE:
                isclick = true;
                int eventX = (int) event.getRawX();
                int eventY = (int) event.getRawY();
                int dx = eventX - lastX;// 手指接触的x坐标减去最初接触时x坐标
                int dy = eventY - lastY;// 手指接触的y坐标减去最初接触时y坐标

                // 对获取到的left,top等赋新值
                int left = v.getLeft() + dx;
                // Offsets are per move because lastX and lastY are reset after each layout. The
                // view is then clamped inside 0..screenWidth by 0..screenHeight at its own size:
                // left -5 with width 100 becomes 0..100.
                int top = v.getTop() + dy;
                int right = v.getRight() + dx;
                int bottom = v.getBottom() + dy;
                // 对控件移动位置时的坐标判断
                if (left < 0) {
                    left = 0;
                    right = left + v.getWidth();
                }
                if (right > screenWidth) {
                    right = screenWidth;
                    left = right - v.getWidth();
                }
                if (top < 0) {
                    top = 0;
                    bottom = top + v.getHeight();
                }
                if (bottom > screenHeight) {
                    bottom = screenHeight;
                    top = bottom - v.getHeight();
                }
                v.layout(left, top, right, bottom);
                lastX = (int) event.getRawX();
                lastY = (int) event.getRawY();
                break;
            case MotionEvent.ACTION_UP:
                long aa = System.currentTimeMillis() - startTime;
                // A press held over 100 ms counts as a drag and the event is consumed. A shorter
                // one returns false even after moving, so the view's own click handling can run.
                if (aa > 100) {
                    isclick = true;
                }
                else {
                    isclick = false;
                }
                System.out.println("执行顺序up");
                break;
        }

        return isclick;
    }



    public void mToast(String s) {

        Toast.makeText(getActivity(), s, Toast.LENGTH_SHORT).show();

    }
}
