/*
 * Creates or edits one birthday entry. If the Intent carries a non-empty "id", init finds that
 * entry in MyApplication.m_SrJsonArray and preloads the nickname, m_lBirth in seconds, the
 * calendar type and the displayed date. Tapping the date opens a popup with a
 * GregorianLunarCalendarView, whose checkbox switches m_iNongLi and the picker mode. Its confirm
 * button writes m_lBirth and the displayed text. Save requires both texts to be non-empty, then
 * createBirth posts the fields and opens MainActivity on status 1.
 */
package com.example.have_scheduler.Home_Activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.carbs.android.gregorianlunarcalendar.library.data.ChineseCalendar;
import cn.carbs.android.gregorianlunarcalendar.library.util.Util;
import cn.carbs.android.gregorianlunarcalendar.library.view.GregorianLunarCalendarView;

import com.example.have_scheduler.Base.BaseActivity;
import com.example.have_scheduler.MainActivity;
import com.example.have_scheduler.R;
import com.example.have_scheduler.Utils.Constants;
import com.example.have_scheduler.Utils.DateUitls;
import com.example.have_scheduler.Utils.Jobsion;
import com.example.have_scheduler.Utils.MyApplication;
import com.squareup.okhttp.Request;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 新增生日界面
 */
public class NewBirth_Activity extends BaseActivity implements View.OnClickListener, View.OnTouchListener {
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.ed_nick)
    EditText edNick;
    @BindView(R.id.tet_birth)
    TextView teBirth;
    @BindView(R.id.tet_save)
    TextView tetSave;
    @BindView(R.id.ll_root)
    LinearLayout llRoot;
    @BindView(R.id.tet_title)
    TextView tetTitle;
    private SharedPreferences preferen;
    private PopupWindow popupWindows1;
    /**
     * Sent to the server as "type" and loaded from an entry's "isYl"; it only selects how the date
     * is labelled.
     */
    private int m_iNongLi = 0;//0, 公历，1，农历
    /**
     * Zero means no date yet, and the picker then opens on its default date. A confirmed pick
     * stores milliseconds briefly before dividing back to seconds.
     */
    private long m_lBirth = 0;//生日秒数（1970年1月1日距离现在时间的秒数）
    /**
     * Replaced each time the popup is built; the confirm branch of onClick reads the chosen date
     * from it.
     */
    GregorianLunarCalendarView m_datePicker;
    /**
     * Null or empty means a new entry. Otherwise the screen edits that entry and sends the value
     * as "id".
     */
    private String m_strID = "";//生日ID （发送给服务器）

    @Override
    public int getLayout() {
        return R.layout.activity_newbirth;
    }

    @Override
    public void Data() {

    }

    @Override
    public void init() {
        ButterKnife.bind(this);
        preferen = getSharedPreferences("Preferen", Context.MODE_PRIVATE);
        imgBack.setOnClickListener(this);
        tetSave.setOnClickListener(this);
        teBirth.setOnClickListener(this);
        llRoot.setOnClickListener(this);
        Intent it = getIntent();
        m_strID = it.getStringExtra("id");
        if (null != m_strID && !m_strID.equals("")) {//修改
            tetTitle.setText("修改生日");
            // Linear scan of the cached array; break stops at the first entry whose "id" matches.
            // An entry that throws JSONException is skipped and the scan goes on.
            int len = MyApplication.m_SrJsonArray.length();
            for (int i = 0; i < len; i++) {
                try {
                    JSONObject jbirth = MyApplication.m_SrJsonArray.getJSONObject(i);
                    if (m_strID.equals(jbirth.getString("id"))) {
                        edNick.setText(jbirth.getString("rname"));
                        String strBirth = jbirth.getString("birthday");
                        m_lBirth = Long.parseLong(strBirth);
                        int iNon = jbirth.getInt("isYl");
                        // For lunar entries the stored seconds are turned into a Gregorian date in
                        // the device's time zone and then converted. For example, 1000000000
                        // becomes 1000000000000 ms, i.e. 2001-09-09 in UTC+8, giving
                        // ChineseCalendar(2001, 8, 9) with a zero-based month.
                        if (iNon == 1) {
                            Calendar calendar = Calendar.getInstance();
                            calendar.setTime(new Date(Long.parseLong(strBirth) * 1000));
                            int year = calendar.get(Calendar.YEAR);
                            int month = calendar.get(Calendar.MONTH) + 1;
                            int day = calendar.get(Calendar.DAY_OF_MONTH);
                            ChineseCalendar chCal = new ChineseCalendar(year, month - 1, day);
                            strBirth = Util.getLunarNameOfYear(chCal.get(ChineseCalendar.CHINESE_YEAR)) + "年"
                                    + Util.getLunarNameOfMonth(Math.abs(chCal.get(ChineseCalendar.CHINESE_MONTH))) + "月"
                                    + Util.getLunarNameOfDay(chCal.get(ChineseCalendar.CHINESE_DATE));
                        } else if (iNon == 0) {
                            strBirth = DateUitls.getDateToStr(Long.parseLong(strBirth) * 1000);
                        } else {
                            // Any isYl other than 0 or 1 leaves the date text empty, so save is
                            // refused until a date is picked.
                            strBirth = "";
                        }
                        teBirth.setText(strBirth);
                        // Keeps the stored type, so a later save without touching the checkbox
                        // sends it back unchanged.
                        m_iNongLi = iNon;
                        break;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return true;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_back://返回
                finish();
                break;
            case R.id.tet_birth://选择
                onMdClickPopwindow();
                break;
            case R.id.tet_save://完成
                String strNick = edNick.getText().toString();
                String strBirth = teBirth.getText().toString();
                // Validation checks the displayed texts, not m_lBirth, so an empty date label
                // blocks saving even when m_lBirth is set.
                if (strNick.equals("") || strBirth.equals("")) {
                    mToast("昵称/生日不可为空！");
                    return;
                } else {
                    createBirth();
                }
                break;
            case R.id.ll_root://关闭弹窗
                // The popup field is null until the date text is first tapped; after that, tapping
                // the root closes the popup and restores the window brightness.
                if (null != popupWindows1) {
                    popupWindows1.dismiss();
                    makeWindowLight();
                }
                break;
            // Confirm button inside the popup; Pop_MdClick routes it here.
            case R.id.tet_qd: {
                popupWindows1.dismiss();
                Calendar calendar = m_datePicker.getCalendarData().getCalendar();
                int year = calendar.get(Calendar.YEAR);
                int month = calendar.get(Calendar.MONTH) + 1;
                int day = calendar.get(Calendar.DAY_OF_MONTH);
                Calendar calendar1 = Calendar.getInstance();
                calendar1.set(year, month - 1, day);
                // The chosen instant comes from the picker's own calendar, in milliseconds, and is
                // then split again into a year, a zero-based month and a day for ChineseCalendar.
                m_lBirth = calendar.getTimeInMillis(); //单位：毫秒
                calendar1 = Calendar.getInstance();
                calendar1.setTime(new Date(m_lBirth));
                int y2 = calendar1.get(Calendar.YEAR);
                int m2 = calendar1.get(Calendar.MONTH);
                int d2 = calendar1.get(Calendar.DAY_OF_MONTH);
                strBirth = "";
                // m_iNongLi only picks the label format; the same instant is stored either way.
                if (m_iNongLi == 1) {
                    ChineseCalendar chCal = new ChineseCalendar(y2, m2, d2);
                    int nMonth = Math.abs(chCal.get(ChineseCalendar.CHINESE_MONTH));
                    strBirth = Util.getLunarNameOfYear(chCal.get(ChineseCalendar.CHINESE_YEAR)) + "年"
                            + Util.getLunarNameOfMonth(nMonth) + "月"
                            + Util.getLunarNameOfDay(chCal.get(ChineseCalendar.CHINESE_DATE)) + "日";
                } else {
                    strBirth = DateUitls.getDateToStrBirth(m_lBirth);
                }
                teBirth.setText(strBirth);
                // The conversion to seconds has to come after formatting, because
                // getDateToStrBirth takes milliseconds. For example, 1000000000000 ms is stored as
                // 1000000000.
                m_lBirth = m_lBirth / 1000; //单位：秒
                Log.e("MindMessage:", String.valueOf(calendar.getTimeInMillis()));

                break;
            }
        }
    }

    /**
     * 显示生日选择弹窗
     */
    private void onMdClickPopwindow() {
        // Dims the window while the popup is open; the dismiss listener and the root-tap branch
        // both restore it.
        makeWindowDark();
        LayoutInflater mLayoutInflater = (LayoutInflater) getBaseContext()
                .getSystemService(LAYOUT_INFLATER_SERVICE);
        View popupWindow = LayoutInflater.from(this).inflate(
                R.layout.pop_birth_select, null);
        popupWindow.setFocusable(true);
        popupWindow.setFocusableInTouchMode(true);
        // A focusable, outside-touchable popup closes on a touch outside it, and that close fires
        // onDismiss.
        popupWindows1 = new PopupWindow(popupWindow,
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindows1.setOutsideTouchable(true);
        popupWindows1.setTouchable(true);
        popupWindows1.showAtLocation(teBirth, Gravity.BOTTOM, 0, 0);
        // Wires the controls and starts the picker after the popup is shown, preloading m_lBirth
        // if one is set.
        Pop_MdClick(popupWindow);
        popupWindows1.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                makeWindowLight();
            }
        });
    }

    /**
     * Finds the popup's checkbox, confirm text and calendar view, and starts the picker at the
     * current m_lBirth.
     */
    private void Pop_MdClick(View popupWindow) {
        final CheckBox cb_nong = popupWindow.findViewById(R.id.cb_nongli);
        TextView tv_qd = popupWindow.findViewById(R.id.tet_qd);//确定按钮
        TextView tet_nongL = popupWindow.findViewById(R.id.tet_nongli);
        m_datePicker = popupWindow.findViewById(R.id.calendar_view);
        // Stored seconds are multiplied by 1000 for Date. For example, 1000000000 opens the picker
        // on 2001-09-09.
        if (m_lBirth != 0) {
            Calendar temp = Calendar.getInstance();
            temp.setTime(new Date(m_lBirth * 1000));
            m_datePicker.init(temp);
        } else {
            m_datePicker.init();
        }
        // Both controls route to onClick, but onClick has a case only for tet_qd; the checkbox
        // does its work through the checked-change listener below.
        cb_nong.setOnClickListener(this);
        tv_qd.setOnClickListener(this);

        cb_nong.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Ticking the box sets m_iNongLi right away, before confirm is pressed, and
                // createBirth sends whatever value is current at save time.
                if (isChecked) {
                    m_iNongLi = 1;
                    tet_nongL.setTextColor(Color.rgb(0, 146, 255));
                    m_datePicker.toLunarMode();
                } else {
                    m_iNongLi = 0;
                    tet_nongL.setTextColor(Color.rgb(216, 216, 216));
                    m_datePicker.toGregorianMode();
                }
            }
        });

    }

    /**
     * 生日上传服务器
     */
    private void createBirth() {
        // birth goes out as a decimal string of seconds and type as m_iNongLi. The id is added
        // only in edit mode, so create requests omit it.
        String strNick = edNick.getText().toString();
        String userId = preferen.getString("Muser_id", "");
        String userToken = preferen.getString("Muser_token", "");

        String url = MyApplication.ALLSTHING + Constants.All_STHING + Jobsion.PT_MODI_BIRTH;
        HashMap<String, String> params = new HashMap<>();
        params.put("nick", strNick);
        params.put("birth", m_lBirth + "");
        params.put("type", m_iNongLi + "");
        if (null != m_strID && !m_strID.equals("")) {//修改
            params.put("id", m_strID);
        }
        params.put("action_user_id", userId);
        params.put("user_token", userToken);

        Log.i("createBirth", "jsonS--- " + params.keySet());
        // The dialog is hidden first in both callbacks, so a failed request doesn't leave it on
        // screen.
        showDialog(false);
        OkHttpUtils.post().url(url).params(params).build().execute(new StringCallback() {
            @Override
            public void onError(Request request, Exception e) {
                // A network failure is logged and shown to the user, who stays on this screen.
                hideDialog();
                String message = e.getMessage();
                Log.i("osjfisgsd", "onError: " + message);
                mToast("网络异常，保存失败！");


            }

            @Override
            public void onResponse(String response) {
                hideDialog();
                Log.i("xfogodnfg", "onResponse: " + response);
                try {
                    JSONObject objectJson = new JSONObject(response);
                    int status = objectJson.getInt("status");
                    String info = objectJson.getString("info");

                    // The decoded info is only logged.
                    String infoU = mUTFTtoText(info);
                    Log.i("utfTtoTextdfg", "status: " + status + "信息+++   " + infoU);
                    // Only status 1 moves on to MainActivity, and this activity is not finished.
                    // Other statuses, and replies that fail to parse, keep the user here without a
                    // message.
                    if (status == 1) {
                        Intent intent = new Intent(NewBirth_Activity.this, MainActivity.class);
                        startActivity(intent);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        });
    }

}
