package com.example.have_scheduler.MianPage_Fragment;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.jiguang.analytics.android.api.JAnalyticsInterface;
import com.example.have_scheduler.Home_Activity.NewAddInteresar_Activity;
import com.example.have_scheduler.Home_Activity.SchecuceGroup.CreatDQ_GroupActivity;
import com.example.have_scheduler.Home_Activity.SchecuceGroup.InputTeam_Activity;
import com.example.have_scheduler.R;
import com.example.have_scheduler.Utils.Constants;
import com.example.have_scheduler.Utils.CustomProgressDialog;
import com.example.have_scheduler.Utils.DateUitls;
import com.example.have_scheduler.Utils.Jobsion;
import com.example.have_scheduler.Utils.MyApplication;
import com.haibin.calendarview.CalendarView;
import com.squareup.okhttp.Request;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.URLDecoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import org.json.JSONException;
import org.json.JSONObject;

//目前 日历模板  以及传入我的档期代码片段

public class HomeCalendar_Fragment extends Fragment implements View.OnClickListener,
        CalendarView.OnCalendarSelectListener,
        CalendarView.OnYearChangeListener, CalendarView.OnMonthChangeListener, CalendarView.OnWeekChangeListener,
        CalendarView.OnViewChangeListener, CalendarView.OnCalendarLongClickListener,View.OnTouchListener {

    Unbinder unbinder;

    TextView tvCnds;
    CalendarView mCalendarView;

    RelativeLayout rlDownBack;
    LinearLayout llDown;
    ImageView imgTeams, imgUpp, imgDownn;

    TextView leName;


    private SharedPreferences preferen;
    private SharedPreferences.Editor edit;
    private LinearLayout lin_hometool;

    ImageView imgAddX;

    private String decode;


    private CustomProgressDialog progressDialog;

    private long stringYearMonths;
    private long stringNextMonthDays;

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After unbind the bound views are released and must not be used.
        unbinder.unbind();
    }

    @Override
    public void onResume() {
        super.onResume();

        // If a stored team id exists, the add button is hidden and the toolbar is narrowed from
        // 136 dp to 96 dp. The widths are converted to pixels for the current screen density.
        if (!TextUtils.isEmpty(preferen.getString("GuanTeamtainers_id", ""))) {
            ViewGroup.LayoutParams layoutParams = lin_hometool.getLayoutParams();
            int width = 96;
            layoutParams.width = MyApplication.dip2px(getActivity(), width);
            lin_hometool.setLayoutParams(layoutParams);
            imgAddX.setVisibility(View.GONE);
        } else {
            ViewGroup.LayoutParams layoutParams = lin_hometool.getLayoutParams();
            int width = 136;
            layoutParams.width = MyApplication.dip2px(getActivity(), width);
            lin_hometool.setLayoutParams(layoutParams);
            imgAddX.setVisibility(View.VISIBLE);
        }
        // The page-start event fires only when the fragment is really on screen. Visibility can
        // change through resume/pause, the pager hint or show/hide, and each of these paths sends
        // a matching start or end.
        if (!isHidden() && getUserVisibleHint()) {
            JAnalyticsInterface.onPageStart(getActivity(), "主窗口");

        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (!isHidden() && getUserVisibleHint()) {
            JAnalyticsInterface.onPageEnd(getActivity(), "主窗口");
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The event is sent only while resumed. Before that, onResume sends the start itself, so
        // it is never reported twice.
        if ( isResumed() ) {
            if ( isVisibleToUser ) {
                JAnalyticsInterface.onPageStart(getActivity(), "主窗口");
            } else {
                JAnalyticsInterface.onPageEnd(getActivity(), "主窗口");
            }
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            JAnalyticsInterface.onPageEnd(getActivity(), "主窗口");
        } else { //hidden==false
            JAnalyticsInterface.onPageStart(getActivity(), "主窗口");
        }
    }

    private String mentertainers_id = "";
    private String teamtainers_id = "";
    private ArrayList<String> idGuanZhus;
    private AlertDialog alertDialog;


    /**
     * 删除档期接口
     */
    private void deleteAllTrip(String delTime) {
        String muser_id = preferen.getString("Muser_id", "");
        String muser_token = preferen.getString("Muser_token", "");

        final Map<String, String> params = new HashMap<String, String>();
        params.put("entertainers_id", this.mentertainers_id);


        params.put("action_user_id", muser_id);
        params.put("user_token", muser_token);
        long stringToDateXx = DateUitls.getStringToDatese(delTime);
        // del_time is sent in seconds. Integer division drops any leftover milliseconds.
        String message = stringToDateXx / 1000 + "";
        params.put("del_time", message + "");
        Log.i("deleteAllTrippramas", "getDqtripSymbol: " + params);

        // The dialog is shown only if it is not already up. It is made non-cancelable so it stays
        // until one of the callbacks below dismisses it.
        if (!progressDialog.isShowing()) {
            progressDialog.setCancelable(false);
            progressDialog.show();
        }

        OkHttpUtils
                .post()
                .url(MyApplication.ALLSTHING + Constants.All_STHING + Jobsion.DELETE_ALL_TRIP)
                .params(params)
                .build()
                .execute(new StringCallback() {

                    @Override
                    public void onError(Request request, Exception e) {
                        if (progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                        Log.i("deleteAllTripError", "onError: " + e.getMessage());
                    }

                    @Override
                    public void onResponse(String response) {
                        if (progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                        Log.i("deleteAllTripResponse", "onRe++" + response);

                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            int status = jsonObject.getInt("status");
                            String info = jsonObject.getString("info");
                            // info arrives URL-encoded as UTF-8. The decoded text is only logged
                            // here.
                            String decode = URLDecoder.decode(info, "UTF-8");
                            Log.i("deleteAllTripInfo", "onutf_++  " + decode);
                            // Status 1 is the only case that refreshes the calendar. Any other
                            // status is only logged, and JSON or decoding errors are printed and
                            // ignored.
                            if (status == 1) {
                                Calendar calendar = Calendar.getInstance();
                                final String text;
                                final String text2;
                                // The stored range start is in epoch seconds, so it is scaled to
                                // milliseconds for Date. The 1000L keeps the product in long
                                // arithmetic.
                                calendar.setTime(new Date(MyApplication.lRcSTime * 1000L));
                                MyApplication.iCurYear = calendar.get(Calendar.YEAR);
                                // Calendar.MONTH counts from 0, so 1 is added to keep iCurMonth in
                                // the 1 to 12 range used when building the date strings.
                                MyApplication.iCurMonth = calendar.get(Calendar.MONTH) + 1;
                                // The range covers whole days, from 00:00:00 on the start day to
                                // 23:59:59 on the end day. The string must keep exactly this 年/月/日
                                // 时/分/秒 shape for DateUitls.getStringToDateXx to parse it.
                                text = calendar.get(Calendar.YEAR) + "年" + (calendar.get(Calendar.MONTH) + 1) + "月" + calendar.get(Calendar.DAY_OF_MONTH) + "日" + " 00时" + "00分" + "00秒";

                                calendar.setTime(new Date(MyApplication.lRcEtime * 1000L));
                                text2 = calendar.get(Calendar.YEAR) + "年" + (calendar.get(Calendar.MONTH) + 1) + "月" + calendar.get(Calendar.DAY_OF_MONTH) + "日" + " 23时" + "59分" + "59秒";

                                Log.i("YearMonths123", "getDqtr---: " + text + "    " + text2);
                                // The parser returns milliseconds. Dividing by 1000 gives the
                                // seconds the request takes, so 86,399,000 ms becomes 86,399 s.
                                stringYearMonths = DateUitls.getStringToDateXx(text) / 1000;
                                stringNextMonthDays = DateUitls.getStringToDateXx(text2) / 1000;

                                mentertainers_id = preferen.getString("Mentertainers_id", "");
                                teamtainers_id = preferen.getString("Teamtainers_id", "");
                                // A selected team id replaces the personal id, unless it is empty
                                // or the marker "ALL", which means every schedule.
                                if (!TextUtils.isEmpty(teamtainers_id) && !teamtainers_id.equals("ALL")) {
                                    mentertainers_id = teamtainers_id;
                                }

                                SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
                                String format1 = format.format(new Date(stringYearMonths * 1000));
                                String format2 = format.format(new Date(stringNextMonthDays * 1000));
                                // Old markers are cleared before the refetch, so days whose trips
                                // were just deleted do not keep their marks.
                                mCalendarView.clearSchemeDate();
                                getDqtripSymbol1(mentertainers_id, stringYearMonths, stringNextMonthDays);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * 排序pop
     */
    private void Pop_Sort(View view) {
        TextView tet_frequencyUp = view.findViewById(R.id.tet_frequencyUp);
        TextView tet_frequencyDown = view.findViewById(R.id.tet_frequencyDown);
        TextView tet_JdtjDown = view.findViewById(R.id.tet_JdtjDown);

        final View fgxA = view.findViewById(R.id.la_fgx);
        final View fgxB = view.findViewById(R.id.la_fgx1);
        LinearLayout laMenu = view.findViewById(R.id.la_menu);
        tet_frequencyUp.setOnClickListener(HomeCalendar_Fragment.this);
        tet_frequencyDown.setOnClickListener(HomeCalendar_Fragment.this);
        tet_JdtjDown.setOnClickListener(HomeCalendar_Fragment.this);

        // The first and last sort options, with their dividers, are shown only when isClickMyDq is
        // set.
        if (!MyApplication.isClickMyDq) {
            tet_frequencyUp.setVisibility(View.GONE);
            fgxA.setVisibility(View.GONE);
            tet_JdtjDown.setVisibility(View.GONE);
            fgxB.setVisibility(View.GONE);
        } else {
            tet_frequencyUp.setVisibility(View.VISIBLE);
            fgxA.setVisibility(View.VISIBLE);
            tet_JdtjDown.setVisibility(View.VISIBLE);
            fgxB.setVisibility(View.VISIBLE);
        }


    }


    @OnClick({R.id.te_allCkdq, R.id.tv_schedule, R.id.rl_downBack, R.id.tv_add1, R.id.tv_add2,R.id.lin_YearMonth,R.id.img_newAddGuan})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_newAddGuan://新的添加团队
                // With no schedules of its own, the user gets a choice to create or join a team.
                // Otherwise the add-follow screen opens with the current followed ids.
                if(MyApplication.myDqArray==null||MyApplication.myDqArray.length()<1){
                    alertDialog = new AlertDialog.Builder(getActivity(),R.style.time_dialog).create();
                    // The content view is set after show() because AlertDialog installs its own
                    // layout when first shown, which would replace a layout set before that point.
                    alertDialog.show();
                    alertDialog.setCancelable(false);
                    alertDialog.setContentView(R.layout.pop_choose_ifhave);
                    TextView viewById = alertDialog.getWindow().findViewById(R.id.huan_name);
                    viewById.setText(preferen.getString("nick", ""));
                    alertDialog.getWindow().findViewById(R.id.btn_creatG).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            alertDialog.dismiss();
                            Intent intent = new Intent(getActivity(), CreatDQ_GroupActivity.class);
                            startActivity(intent);
                        }
                    });

                    alertDialog.getWindow().findViewById(R.id.btn_innto).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intent = new Intent(getActivity(), InputTeam_Activity.class);
                            startActivity(intent);
                            alertDialog.dismiss();
                        }
                    });
                    alertDialog.getWindow().findViewById(R.id.yd_close).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            alertDialog.dismiss();
                        }
                    });
                }else{
                    Intent intent2 = new Intent(getActivity(), NewAddInteresar_Activity.class);
                    intent2.putStringArrayListExtra("arrayIdGuan",idGuanZhus);
                    startActivity(intent2);
                }
                break;
            case R.id.lin_YearMonth:
                    dataPickerDialog();
                    break;
            case R.id.te_allCkdq:
                MyApplication.isClickMyDq = false;
                edit.putString("Teamtainers_id", "ALL");
                edit.putString("TeamNameThing", "");
                edit.commit();
                leName.setText("全部档期表");
                tvCnds.setText("");
                imgTeams.setVisibility(View.GONE);

                // A year of 0 means no month has been picked yet, so the month shown in the
                // calendar's selected date is used instead.
                if (MyApplication.iCurYear == 0) {
                    MyApplication.iCurYear = mCalendarView.getSelectedCalendar().getYear();
                    MyApplication.iCurMonth = mCalendarView.getSelectedCalendar().getMonth();
                }

                // The month range runs from day 1 at 00:00:00 to the day returned by
                // DateUitls.getDay at 23:59:59.
                String text2 = MyApplication.iCurYear + "年" + MyApplication.iCurMonth + "月" + 1 + "日" +
                        " 00时" + "00分" + "00秒";
                String text3 = MyApplication.iCurYear + "年" + MyApplication.iCurMonth + "月" +
                        String.valueOf(DateUitls.getDay(MyApplication.iCurYear, MyApplication.iCurMonth)) + "日 23时59分" + "59秒";
                Log.i("YearMonths123", "getDqtr---: " + text2 + "    " + text3);

                stringYearMonths = DateUitls.getStringToDateXx(text2) / 1000;
                stringNextMonthDays = DateUitls.getStringToDateXx(text3) / 1000;
                mentertainers_id = preferen.getString("Mentertainers_id", "");
                teamtainers_id = preferen.getString("Teamtainers_id", "");
                if (!TextUtils.isEmpty(teamtainers_id) && !teamtainers_id.equals("ALL")) {
                    mentertainers_id = teamtainers_id;
                }
                // "ALL" loads every schedule for the month. Any other value loads only the chosen
                // id.
                if (teamtainers_id.equals("ALL")) {
                    getAllMonthTime(stringYearMonths, stringNextMonthDays);
                } else {
                    getMonthTime(mentertainers_id, stringYearMonths, stringYearMonths, 0);
                }

                openDown();
                break;
            case R.id.tv_schedule:
                openDown();
                break;
            case R.id.rl_downBack:
                openDown();
                break;

            case R.id.tv_add1:
                Intent intent = new Intent(getActivity(), CreatDQ_GroupActivity.class);
                startActivity(intent);
                getActivity().finish();
                llDown.setVisibility(View.GONE);
                rlDownBack.setVisibility(View.GONE);

                getActivity().finish();
                break;
            case R.id.tv_add2:
                Intent intent2 = new Intent(getActivity(), InputTeam_Activity.class);
                startActivity(intent2);
                llDown.setVisibility(View.GONE);
                rlDownBack.setVisibility(View.GONE);
                getActivity().finish();
                break;

        }
    }



    private boolean downflag = false;

    /**
     * This toggles the drop-down panel, and downflag records whether it is open. Opening it also
     * reloads the grid data through getDqGridMsg.
     */
    public void openDown() {
        if (downflag) {
            llDown.setVisibility(View.GONE);
            rlDownBack.setVisibility(View.GONE);
            imgUpp.setVisibility(View.VISIBLE);
            imgDownn.setVisibility(View.GONE);
            downflag = false;
        } else {
            getDqGridMsg();
            imgUpp.setVisibility(View.GONE);
            imgDownn.setVisibility(View.VISIBLE);
            llDown.setVisibility(View.VISIBLE);
            rlDownBack.setVisibility(View.VISIBLE);
            downflag = true;
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // The panel is closed when the fragment stops, so it is not still open when the user comes
        // back.
        if (downflag) {
            openDown();
        }
    }

    private static boolean isMiUi;

    /**
     * 设置小米
     */
    private void setMIUIStatusBarDarkMode() {

        // This looks up the window flag by reflection. If a class, field or method is missing, the
        // exception is printed and the status bar is left unchanged.
        if (isMiUi) {
            Class<? extends Window> clazz = getActivity().getWindow().getClass();
            try {
                int darkModeFlag = 0;
                Class<?> layoutParams = Class.forName("android.view.MiuiWindowManager$LayoutParams");
                Field field = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE");
                // The field is static, so the argument passed to getInt is not used.
                darkModeFlag = field.getInt(layoutParams);
                Method extraFlagField = clazz.getMethod("setExtraFlags", int.class, int.class);
                extraFlagField.invoke(getActivity().getWindow(), darkModeFlag, darkModeFlag);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 设置魅族转状态栏字体颜色为黑色
     *
     * @param darkIcon 是否使用深色图标
     */
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    public static boolean setMeiZuDarkMode(Window window, boolean darkIcon) {
        // From API 24 this returns false, so getStatusBarLightMode falls through to the platform
        // light-status-bar flag.
        if (Build.VERSION.SDK_INT >= 24) {
            return false;
        }
        boolean result = true;
        if (window != null) {
            try {
                WindowManager.LayoutParams lp = window.getAttributes();
                Field darkFlag = WindowManager.LayoutParams.class
                        .getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON");
                Field meizuFlags = WindowManager.LayoutParams.class
                        .getDeclaredField("meizuFlags");
                darkFlag.setAccessible(true);
                meizuFlags.setAccessible(true);
                // Static field, so there is no receiver.
                int bit = darkFlag.getInt(null);
                int value = meizuFlags.getInt(lp);
                // Only this one bit is set or cleared. All other bits in meizuFlags are kept.
                if (darkIcon) {
                    value |= bit;
                } else {
                    value &= ~bit;
                }
                meizuFlags.setInt(lp, value);
                // The edited attributes are applied again so the window uses the changed flag.
                window.setAttributes(lp);
                // This returns true only when the reflection steps succeed. A null window or any
                // exception returns false.
                return result;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return false;

    }

    /**
     * Returns a code for how dark icons were applied: 1, 2 or 3, or 0 when no method applies or
     * the API level is below KITKAT. Codes 2 and 3 already apply the change while the code is
     * being chosen.
     */
    private int getStatusBarLightMode() {
        int result = 0;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if (isMiUi) {//小米
                result = 1;
            } else if (setMeiZuDarkMode(getActivity().getWindow(), true)) {//魅族
                result = 2;
            } else if (Build.VERSION.SDK_INT >= 23) {//android6.0+     修改状态栏字体为黑色
                // LIGHT_STATUS_BAR needs API 23 and gives dark status-bar icons. LAYOUT_FULLSCREEN
                // lets the content draw under the status bar.
                getActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                result = 3;
            }
        }
        return result;
    }

    protected void setStatusBarDarkMode() {
        int result = getStatusBarLightMode();
        if (result == 1) {
            setMIUIStatusBarDarkMode();
        } else if (result == 2) {
            setMeiZuDarkMode(getActivity().getWindow(), true);
        } else if (result == 3) {
            getActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }
    }
}
