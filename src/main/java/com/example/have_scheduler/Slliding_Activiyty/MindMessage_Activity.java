/*
 * Shows and edits the signed-in user's profile: avatar, nickname, phone, email, sex, city and
 * birthday, plus logout and a link to the password screen. init fills the labels from values
 * cached in the "Preferen" SharedPreferences, then Data starts two POSTs whose replies overwrite
 * the birthday and profile labels and refresh that cache. Each edit goes through a popup, a dialog
 * or another activity, and then posts to the server with the user id and token read from the same
 * preferences. Picked images come back under TAKE_PHOTO and city picks under 1212 in
 * onActivityResult. The bModify flag decides whether back opens MainActivity or only finishes.
 */
package com.example.have_scheduler.Slliding_Activiyty;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import cn.carbs.android.gregorianlunarcalendar.library.data.ChineseCalendar;
import cn.carbs.android.gregorianlunarcalendar.library.util.Util;
import cn.carbs.android.gregorianlunarcalendar.library.view.GregorianLunarCalendarView;
import cn.jiguang.analytics.android.api.JAnalyticsInterface;
import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.model.UserInfo;
import cn.jpush.im.api.BasicCallback;

import com.example.have_scheduler.Base.BaseActivity;
import com.example.have_scheduler.CustomView.CustomPopupWindow;
import com.example.have_scheduler.Have_LoginRegist.ForgetPassWord.ChangeSex_Activity;
import com.example.have_scheduler.Have_LoginRegist.ForgetPassWord.FixPassword_Activity;
import com.example.have_scheduler.Have_LoginRegist.MobilBind1_Activity;
import com.example.have_scheduler.Have_LoginRegist.Scheduler_Activity;
import com.example.have_scheduler.Have_LoginRegist.YanzOldMobil_Activity;
import com.example.have_scheduler.Have_LoginRegist.logout_Activity;
import com.example.have_scheduler.MainActivity;
import com.example.have_scheduler.Meituan.AllCitySelect_Activity;
import com.example.have_scheduler.R;
import com.example.have_scheduler.Utils.CircleImageView;
import com.example.have_scheduler.Utils.Constants;
import com.example.have_scheduler.Utils.DateUitls;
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
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements OnClickListener so that one switch in onClick serves the profile rows, the back
 * image, the logout button and the confirm text of the birthday popup.
 */
public class MindMessage_Activity extends BaseActivity implements View.OnClickListener {

    ImageView imgBack;
    /**
     * Clickable rows; init gives each one this activity as its listener, and onClick tells them
     * apart by view id.
     */
    RelativeLayout reNick, reHead, reBirth, rePhone, reEmails, reSexs, reAddress, reFixPas;
    private CustomPopupWindow mPop;
    /**
     * Value labels; init fills them from the cache first, and the server replies replace the text
     * later.
     */
    TextView teBirth, tetPhone, tetNames, tetEmails, tetSex, tetAddress, tetLoginType;

    /**
     * Request code for the camera permission prompt; onRequestPermissionsResult opens the camera
     * only when this code comes back with its first result granted.
     */
    private static final int REQUEST_PERMISSION = 4;
    /**
     * Gallery and camera both report under this one code, so onActivityResult handles both image
     * sources in a single branch.
     */
    private static final int TAKE_PHOTO = 100;
    /**
     * Path of the last picked image, set in onActivityResult; upDateHeadPic and UpdateIMAvatar
     * both read it, so it must be set before either runs.
     */
    private String ImgPath;
    /**
     * Holds the user id, token, login type and cached profile fields; the single editor below is
     * reused for every write, and each write block ends with commit.
     */
    private SharedPreferences preferen;
    private SharedPreferences.Editor edit;
    Button butExitPhone;
    /**
     * Kept as a field so the dialog's own button listeners can dismiss it.
     */
    private AlertDialog alertDialog;
    /**
     * Input field of the text-entry dialog, read when its confirm view is tapped.
     */
    private TextView sjphones;
    /**
     * True when the screen was opened with isModify 1 or after an edit; back then opens
     * MainActivity instead of only finishing.
     */
    private boolean bModify = false;
    CircleImageView circleHeader;
    /**
     * Set in Pop_MdClick each time the birthday popup opens, and read by the tet_qd click.
     */
    GregorianLunarCalendarView m_datePicker;
    /**
     * 1 when the lunar checkbox is checked, else 0; createBirth sends it as "type" and uses it
     * again to choose lunar or Gregorian text once the server accepts the date.
     */
    private int m_iNongLi = 0;
    /**
     * Chosen birthday in seconds, not milliseconds; createBirth sends it as is and multiplies it
     * by 1000 before formatting.
     */
    private long m_lBirth = 0;
    private String textCity;
    private static final String CityFileName = "myallcity.json";

    @Override
    public void init() {
        // Cleared on every init, so only the intent extra or a later edit can turn it on.
        bModify = false;
        //绑定ButterKnife
        ButterKnife.bind(this);

        preferen = getSharedPreferences("Preferen", MODE_PRIVATE);
        edit = preferen.edit();
        // A missing extra reads as 0 and leaves bModify false; only exactly 1 sets it.
        int iModify = getIntent().getIntExtra("isModify", 0);
        if (1 == iModify) {
            bModify = true;
        }

        // The cached avatar is a path relative to MyApplication.ALLSTHING; when it is empty
        // nothing is loaded, and a failed load shows R.mipmap.xiang.
        String mAvatar = preferen.getString("Mavatar", "");
        if (!TextUtils.isEmpty(mAvatar)) {
            Picasso.with(this).load(MyApplication.ALLSTHING + mAvatar).error(R.mipmap.xiang).into(circleHeader);
        }
        tetNames.setText(preferen.getString("Mrname", ""));
        tetPhone.setText(preferen.getString("Mmobile", ""));
        tetEmails.setText(preferen.getString("Memail", ""));
        // Msex holds the raw server value saved by getMindMessage, so this label shows that raw
        // value until fuzhiMindMsg maps it to text.
        tetSex.setText(preferen.getString("Msex", ""));
        // MtextCity holds the city name that was shown last, not the server's city code, because
        // getMindMessage saves tetAddress's text.
        tetAddress.setText(preferen.getString("MtextCity", ""));
        //返回键
        imgBack.setOnClickListener(this);
        //实例弹框
        mPop = new CustomPopupWindow(this);

        reFixPas.setOnClickListener(this);
        //邮箱
        reEmails.setOnClickListener(this);
        //性别
        reSexs.setOnClickListener(this);
        //地址
        reAddress.setOnClickListener(this);
        //退出
        butExitPhone.setOnClickListener(this);
        //昵称
        reNick.setOnClickListener(this);
        //头像
        reHead.setOnClickListener(this);
        //手机号
        rePhone.setOnClickListener(this);
        //生日
        reBirth.setOnClickListener(this);
        // Undoes the makeWindowDark call that onClick makes when it shows this popup, whichever
        // way the popup is closed.
        mPop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                makeWindowLight();
            }
        });
        //点击某个item事件
        mPop.setOnItemClickListener(new CustomPopupWindow.OnItemClickListener() {
            @Override
            public void setOnItemClick(View v) {
                // Cancel only dismisses the popup. Gallery and camera both return under
                // TAKE_PHOTO, and any other id does nothing.
                int id = v.getId();
                if (id != R.id.id_btn_cancelo) {//退出
                    if (id != R.id.id_btn_select) {//从相册选取
                        if (id == R.id.id_btn_take_photo) {//拍照
                            // Only CAMERA is checked here. When it is denied, camera and storage
                            // are both requested, and onRequestPermissionsResult opens the camera
                            // once the grant comes back.
                            if (ContextCompat.checkSelfPermission(MindMessage_Activity.this,
                                    Manifest.permission.CAMERA) == PackageManager.PERMISSION_DENIED) {
                                // 申请权限
                                ActivityCompat.requestPermissions(MindMessage_Activity.this,
                                        new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_PERMISSION);
                            } else {
                                take_photo();
                            }
                        }
                    } else {//打开相册
                        select_photo();
                    }
                } else {
                    mPop.dismiss();
                }
            }
        });

    }

    /**
     * 判断是否设置生日
     */
    private void IsSetBirthDay() {
        // Fetches the saved birthday with action_user_id and user_token. Only a reply with status
        // 1 and a non-empty "data" array changes the label, and only that array's first element is
        // read.
        String strUserId = preferen.getString("Muser_id", "");
        String str_token = preferen.getString("Muser_token", "");
        OkHttpUtils.post().url(
                MyApplication.ALLSTHING + Constants.All_STHING + Jobsion.PT_GET_MYBIRTH)
                .addParams("action_user_id", strUserId)
                .addParams("user_token", str_token)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Request request, Exception e) {
                Log.i("d6gt65ds", "onError: " + e.getMessage());
            }

            @Override
            public void onResponse(String s) {
                Log.i("xjsgdsh5d5", "onResponse: " + s);

                try {
                    JSONObject jsonObject = new JSONObject(s);
                    int status = jsonObject.getInt("status");
                    String info = jsonObject.getString("info");
                    if (1 == status) {
                        JSONArray jsonArray = jsonObject.getJSONArray("data");
                        if (jsonArray.length() > 0) {
                            JSONObject NextJson = jsonArray.getJSONObject(0);
                            if (null != NextJson) {
                                // An isYl value of 1 chooses the lunar text below; any other value
                                // gives Gregorian text.
                                int birthType = NextJson.getInt("isYl");
                                // "birthday" arrives as a string of seconds and is scaled to
                                // milliseconds, e.g. "946684800" becomes 946684800000.
                                Long timeBirth = Long.parseLong(NextJson.getString("birthday")) * 1000;

                                Calendar calendar = Calendar.getInstance();
                                Date BirthDay = new Date(timeBirth);
                                calendar.setTime(BirthDay);
                                int m_iYear = calendar.get(Calendar.YEAR);
                                // Calendar months start at 0, so +1 gives 1 to 12; the
                                // ChineseCalendar call below subtracts the 1 again.
                                int m_iMonth = calendar.get(Calendar.MONTH) + 1;
                                int m_iDayOfMonth = calendar.get(Calendar.DAY_OF_MONTH);
                                String strBirth = "";
                                if (1 == birthType) {
                                    // Built from the Gregorian year, zero-based month and day. Its
                                    // lunar year, month and day fields are turned into names by
                                    // Util, and Math.abs is applied to the month first, so a
                                    // negative month value gets the same name as its positive one.
                                    ChineseCalendar ChinCal = new ChineseCalendar(m_iYear, m_iMonth - 1, m_iDayOfMonth);
                                    String m_strNongYear = Util.getLunarNameOfYear(ChinCal.get(ChineseCalendar.CHINESE_YEAR));
                                    String m_strNongMonth = Util.getLunarNameOfMonth(Math.abs(ChinCal.get(ChineseCalendar.CHINESE_MONTH)));
                                    String m_strNongDay = Util.getLunarNameOfDay(ChinCal.get(ChineseCalendar.CHINESE_DATE));
                                    strBirth = m_strNongYear + "年" + m_strNongMonth + "月" + m_strNongDay + "日";
                                } else {
                                    // Gregorian birthdays are formatted by DateUitls from the
                                    // millisecond value.
                                    strBirth = DateUitls.getDateToStrBirth(timeBirth);
                                }
                                teBirth.setText(strBirth);
                            }
                        }

                    }

                } catch (JSONException e) {
                    // Malformed JSON or a missing key is only printed, and the birthday label
                    // keeps its earlier text.
                    e.printStackTrace();
                }
            }
        });

    }

    /**
     * 图库选择图片
     */
    private void select_photo() {
        // Opens the gallery for images only, without a camera button. The pick is cropped to a 1:1
        // frame under a circular dimmed layer and compressed, and the result returns to
        // onActivityResult under TAKE_PHOTO.
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .isCamera(false)// 是否显示拍照按钮 true or false
                .imageFormat(PictureMimeType.PNG)//
                .sizeMultiplier(0.5f)// glide 加载图片大小 0~1之间
                .enableCrop(true)// 是否裁剪 true or false
                .compress(true)// 是否压缩 true or false
                .circleDimmedLayer(true)
                .showCropFrame(false)// 是否显示裁剪矩形边框
                .showCropGrid(false)// 是否显示裁剪矩形网格
                .withAspectRatio(1, 1)
                .forResult(TAKE_PHOTO);//结果回调onActivityResult code

    }

    /**
     * 拍照
     */
    private void take_photo() {
        // Uses the same crop, compress and format settings as select_photo but takes a new photo.
        // Both share TAKE_PHOTO, so onActivityResult treats them alike.
        PictureSelector.create(this)
                .openCamera(PictureMimeType.ofImage())
                .imageFormat(PictureMimeType.PNG)
                .sizeMultiplier(0.5f)
                .enableCrop(true)
                .compress(true)
                .circleDimmedLayer(true)
                .showCropFrame(false)// 是否显示裁剪矩形边框
                .showCropGrid(false)// 是否显示裁剪矩形网格
                .withAspectRatio(1, 1)
                .forResult(TAKE_PHOTO);//结果回调onActivityResult code

    }

    @Override
    public void Data() {

        // The two requests run independently and can finish in either order; they write different
        // labels, so the order does not matter.
        IsSetBirthDay();
        getMindMessage();

    }

    /**
     * 生日选择
     */
    private PopupWindow popupWindows1;

    /**
     * Builds a new birthday popup on every open, dims the window, and shows the popup at the
     * bottom of the screen. It then wires the picker and restores the window when the popup
     * closes.
     */
    private void onMdClickPopwindow() {
        makeWindowDark();

        // Reset so the flag matches the Gregorian mode that Pop_MdClick gives the new picker.
        m_iNongLi = 0;
        LayoutInflater inflater = (LayoutInflater) getBaseContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View vPopp = LayoutInflater.from(this).inflate(R.layout.pop_birth_select, null);
        vPopp.setFocusable(true);
        vPopp.setFocusableInTouchMode(true);
        // The last argument makes the popup focusable, so it takes key and touch input away from
        // the activity while it is open.
        popupWindows1 = new PopupWindow(vPopp, RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT, true);
        // reBirth only supplies the window to attach to; Gravity.BOTTOM with zero offsets places
        // the popup at the bottom edge.
        popupWindows1.showAtLocation(reBirth, Gravity.BOTTOM, 0, 0);
        // Runs after show on the freshly inflated view, so m_datePicker always refers to the
        // picker in the popup that is currently open.
        Pop_MdClick(vPopp);

        popupWindows1.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                makeWindowLight();
            }
        });

    }

    /**
     * 生日监听
     */
    private void Pop_MdClick(View vPopp) {

        // The checkbox and tet_qd both get this activity as click listener, but onClick has a case
        // only for tet_qd; the checkbox acts through its check-change listener below.
        CheckBox cb_SetNongLi = (CheckBox) vPopp.findViewById(R.id.cb_nongli);

        TextView tet_qd = (TextView) vPopp.findViewById(R.id.tet_qd);
        final TextView tet_nongL = (TextView) vPopp.findViewById(R.id.tet_nongli);
        m_datePicker = (GregorianLunarCalendarView) vPopp.findViewById(R.id.calendar_view);
        // The picker is initialised and then forced into Gregorian mode, to match m_iNongLi being
        // 0 after onMdClickPopwindow.
        m_datePicker.init();
        m_datePicker.toGregorianMode();

        cb_SetNongLi.setOnClickListener(this);
        tet_qd.setOnClickListener(this);
        cb_SetNongLi.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Flipping the box switches the picker mode, recolours the lunar label and updates
                // m_iNongLi together, so createBirth sends the mode the user last saw.
                if (isChecked) {
                    m_iNongLi = 1;
                    tet_nongL.setTextColor(0xFF0092FF);
                    m_datePicker.toLunarMode();
                } else {
                    m_iNongLi = 0;
                    tet_nongL.setTextColor(0xFFd8d8d8);
                    m_datePicker.toGregorianMode();
                }
            }
        });


    }

    /**
     * 获取个人绑定信息
     */
    private void getMindMessage() {
        // Loads the full profile with user_id and user_token. It fills the labels through
        // fuzhiMindMsg and refreshes the cached fields, or on status 4 sends the user back to sign
        // in.
        String strUserId = preferen.getString("Muser_id", "");
        String str_token = preferen.getString("Muser_token", "");
        HashMap<String, String> jsonS = new HashMap<>();
        jsonS.put("user_id", strUserId);
        jsonS.put("user_token", str_token);
        Log.i("上传参数", "getMindMessage: user_id=" + strUserId);
        // Both callbacks call hideDialog first, so the indicator shown here closes on every reply
        // and on network failure.
        showDialog(false);
        OkHttpUtils.post().url(MyApplication.ALLSTHING + Constants.All_STHING + Jobsion.GET_MIND_MSG).params(jsonS).build().execute(new StringCallback() {
            @Override
            public void onError(Request request, Exception e) {
                hideDialog();
                mToast("请求失败");
            }

            @Override
            public void onResponse(String s) {
                hideDialog();
                Log.i("个人信息返回123456", "onResponse: " + s);

                try {
                    JSONObject jsonObject = new JSONObject(s);
                    int status = jsonObject.getInt("status");
                    String info = jsonObject.getString("info");
                    Log.i("返回status和返回信息", "status " + status + "--UTF-8---" + mUTFTtoText(info));
                    if (status == 1) {
                        JSONObject object = jsonObject.getJSONObject("data");
                        if (object == null) {
                            return;
                        }
                        //头像
                        String avatar = object.getString("avatar");
                        //昵称
                        String rname = object.getString("rname");
                        //手机号
                        String mobile = object.getString("mobile");
                        //邮箱
                        String email = object.getString("email");
                        //性别
                        String sex = object.getString("sex");
                        //城市
                        String city = object.getString("city");
                        // Stored in a static field of MyApplication rather than in the
                        // preferences.
                        MyApplication.m_strOldMobil1 = object.getString("mobile1");
                        Log.i("averater1245", "onResponse: " + avatar);
                        //获取登录类型
                        int strLoginType = preferen.getInt("LgType", 8);
                        if (strLoginType == 1) {
                            tetLoginType.setText("手机号登录");
                        } else if (strLoginType == 2) {
                            tetLoginType.setText("微信登录");
                        } else if (strLoginType == 3) {
                            tetLoginType.setText("微博登录");
                        }

                        fuzhiMindMsg(avatar, rname, mobile, email, sex, city);
                        //存储数据
                        edit.putString("Mavatar", avatar);
                        edit.putString("Mrname", rname);
                        edit.putString("Mmobile", mobile);
                        edit.putString("Memail", email);
                        edit.putString("Msex", sex);
                        // Saves the label's current text: the name fuzhiMindMsg looked up, or the
                        // earlier label text if the lookup found nothing. init shows this value
                        // back directly.
                        edit.putString("MtextCity", tetAddress.getText().toString());
                        edit.commit();

                    } else if (status == 4) {
                        // Status 4 clears only Muser_id and leaves the token and cached profile in
                        // place, then opens Scheduler_Activity and finishes this screen.
                        Toast.makeText(MindMessage_Activity.this, "您的帐号已在其他设备上登录，请重新登录后再操作", Toast.LENGTH_SHORT).show();
                        //销毁上次的user_id
                        edit.putString("Muser_id", "");
                        edit.commit();
                        //跳转登录页面
                        Intent intent = new Intent(MindMessage_Activity.this, Scheduler_Activity.class);
                        startActivity(intent);
                        finish();
                    }


                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });

    }

    /**
     * 数据赋展示
     */

    private void fuzhiMindMsg(String avatar, String rname, String mobile, String email, String sex, String city) {

        // An empty avatar path skips loading, so the image already on screen stays; otherwise the
        // path is prefixed with MyApplication.ALLSTHING just as in init.
        if (!TextUtils.equals(avatar, "")) {
            avatar = MyApplication.ALLSTHING + avatar;
            Picasso.with(this).load(avatar).error(R.mipmap.xiang).into(circleHeader);
        }


        tetNames.setText(rname);
        // Any value shorter than 11 characters, an empty one for example, shows 未绑定. onClick
        // compares the label with this exact text to choose between binding a number and verifying
        // the old one, so both strings must stay the same.
        if (mobile.length() < 11) {
            tetPhone.setText("未绑定");
        } else {
            tetPhone.setText(mobile);
        }

        tetEmails.setText(email);
        // "1" shows 男, "2" shows 女, and any other value clears the label.
        if (TextUtils.equals(sex, "1")) {
            tetSex.setText("男");
        } else if (TextUtils.equals(sex, "2")) {
            tetSex.setText("女");
        } else {
            tetSex.setText("");
        }

        // The city code is a key into MainActivity.cityJsonObj, whose entry holds a "name". If
        // that object is null or the code is absent, the label keeps its earlier text, such as the
        // cached name from init.
        if (!TextUtils.isEmpty(city)) {
            if (MainActivity.cityJsonObj != null) {
                try {
                    JSONObject staJson = MainActivity.cityJsonObj.getJSONObject(city);
                    String text = staJson.getString("name");
                    tetAddress.setText(text);

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 上传头像
     */

    private void upDateHeadPic(String path) {
        // Sends the picked image as the multipart file "myHeader" under the file name
        // "head_image", together with user_id; no token is added to this request.
        showDialog(false);
        PostFormBuilder postFormBuilder = OkHttpUtils.post();
        //判断是否有新旧头像图片
        if (!TextUtils.isEmpty(ImgPath)) {
            postFormBuilder.addFile("myHeader", "head_image", new File(path));
        }
        String strUserId = preferen.getString("Muser_id", "");
        Log.i("diushufsgd", "upDateHeadPic: " + strUserId);
        postFormBuilder.url(MyApplication.ALLSTHING + Constants.All_STHING + Jobsion.UPDATEHEADER)
                .addParams("user_id", strUserId)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Request request, Exception e) {
                hideDialog();
                mToast(getResources().getString(R.string.net_hint));
                Log.i("suhfisnfois", "onError: " + e.getMessage());
            }

            @Override
            public void onResponse(String s) {
                hideDialog();
                Log.i("xojdo84654", "onResponse: " + s);

                try {
                    JSONObject jsonObject = new JSONObject(s);
                    String info = jsonObject.getString("info");
                    int status = jsonObject.getInt("status");

                    String utfTtoText = mUTFTtoText(info);
                    Log.i("dufbshdgherst", "status== " + status + "utfTtoText信息==" + utfTtoText);
                    if (status == 1) {
                        // On status 1 the chat avatar sync starts before the local view and the
                        // cache are updated.
                        UpdateIMAvatar();

                        mToast("头像上传成功");
                        // 加载本地图片
                        Picasso.with(MindMessage_Activity.this).load(new File(ImgPath)).into(circleHeader);
                        bModify = true;
                        // If "data" or "avatar" is missing here, the exception comes after the
                        // image is already shown and bModify is set, so the cache keeps the old
                        // avatar path.
                        JSONObject jsonObject1 = jsonObject.getJSONObject("data");
                        String avatar = jsonObject1.getString("avatar");
                        edit.putString("Mavatar", avatar);
                        edit.commit();

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 同步IM
     */
    private void UpdateIMAvatar() {
        // When the chat session flag is set, the same image file is uploaded as the chat avatar
        // and the outcome is only logged. Otherwise chat login is started through
        // MainActivity.chatLogin, and the avatar is not sent on that path.
        if (MyApplication.m_bIsChatLogin) {
            JMessageClient.updateUserAvatar(new File(ImgPath), new BasicCallback() {
                @Override
                public void gotResult(int i, String s) {
                    if (i == 0) {
                        Log.i("IMAvatar", "IMAvatar OK");
                    } else {
                        Log.i("IMAvatar", "IMAvatar fail");
                    }
                }
            });
        } else {
            MainActivity.chatLogin(MyApplication.g_strUserId, MyApplication.g_strUserPass);
        }
    }

    @Override
    public void onClick(View v) {
        // Dispatches by view id, covering the rows wired in init and the tet_qd view of the
        // birthday popup.
        switch (v.getId()) {
            case R.id.img_back: //返回键
                // After any change, back opens MainActivity through mIntent; without one, this
                // screen only finishes.
                if (bModify) {
                    mIntent(MainActivity.class);
                } else {
                    finish();
                }
                break;
            case R.id.re_head: //头像
                //显示弹框
                mPop.showAtLocation((View) findViewById
                        (R.id.circle_header), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                //调用弹窗透明度的哪一个方法
                makeWindowDark();
                break;
            case R.id.re_birth: //生日
                onMdClickPopwindow();
                break;
            case R.id.re_phone: //手机号
                // Relies on the exact 未绑定 text that fuzhiMindMsg writes for short numbers.
                if (tetPhone.getText().toString().equals("未绑定")) {
                    mIntent(MobilBind1_Activity.class);
                } else {
                    mIntent(YanzOldMobil_Activity.class);
                }

                break;
            case R.id.re_emails: //邮箱
                // The first argument is the server field name that updateNname posts, and the last
                // is the word used in the dialog title, hint and success toast.
                tanDirlogJson("email", tetEmails, "邮箱");
                break;
            case R.id.re_sexs: //性别
                // Marked as modified before ChangeSex_Activity opens, whether or not the sex is
                // actually changed there.
                bModify = true;
                mIntent(ChangeSex_Activity.class);
                break;
            case R.id.re_address: //地址
                // The city picker is started with Jump set to 1 under request code 1212;
                // onActivityResult reads its reply only when the result code is 4343.
                Intent intent = new Intent(MindMessage_Activity.this, AllCitySelect_Activity.class);
                intent.putExtra("Jump", 1);
                startActivityForResult(intent, 1212);
                break;
            case R.id.but_exitPhone://退出
                AlertDialog.Builder builder = new AlertDialog.Builder(MindMessage_Activity.this);
                builder.setTitle("是否退出当前账号？");
                //相当于点击取消按钮
                builder.setNegativeButton("否", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });
                builder.setPositiveButton("是", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Logout clears only Muser_id and mPass; the token and cached profile
                        // fields stay in the preferences.
                        edit.putString("Muser_id", "");
                        edit.putString("mPass", "");
                        edit.commit();
                        mIntent(logout_Activity.class);
                        finish();
                    }
                });
                builder.create().show();
                break;
            case R.id.re_nick://昵称
                tanDirlogJson("rname", tetNames, "昵称");
                break;
            case R.id.re_fixPas://修改密码
                mIntent(FixPassword_Activity.class);
                break;
            case R.id.tet_qd: {
                // The popup is closed first, which runs its dismiss listener to restore the
                // window, and then the chosen date is read from the picker.
                popupWindows1.dismiss();
                Calendar selectedDate = m_datePicker.getCalendarData().getCalendar();
                int m_iYear = selectedDate.get(Calendar.YEAR);
                int m_iMonth = selectedDate.get(Calendar.MONTH) + 1;
                int m_iDayOfMonth = selectedDate.get(Calendar.DAY_OF_MONTH);
                Calendar m_calendar = Calendar.getInstance();
                m_calendar.set(m_iYear, m_iMonth - 1, m_iDayOfMonth);
                // Milliseconds are cut to whole seconds, e.g. 1700000000123 becomes 1700000000.
                m_lBirth = selectedDate.getTimeInMillis() / 1000;
                createBirth();
                Log.e("MindMessage:", String.valueOf(selectedDate.getTimeInMillis()));
                break;
            }
        }
    }

    /**
     * 提交设置生日
     */
    private void createBirth() {
        // Posts the nickname shown in the label, the birthday in seconds, type 0 or 1, IsMy "1",
        // and the user id and token. Only a status of 1 changes the birthday label; any other
        // status is only logged.
        String strNongL = String.valueOf(m_iNongLi);
        String strUserId = preferen.getString("Muser_id", "");
        String str_token = preferen.getString("Muser_token", "");
        HashMap<String, String> jsonBirth = new HashMap<>();
        jsonBirth.put("nick", tetNames.getText().toString());
        jsonBirth.put("birth", m_lBirth + "");
        jsonBirth.put("type", strNongL);
        jsonBirth.put("IsMy", "1");
        jsonBirth.put("action_user_id", strUserId);
        jsonBirth.put("user_token", str_token);

        Log.i("createBirth", "jsonS--- action_user_id=" + strUserId + " birth=" + m_lBirth + " type=" + strNongL);
        showDialog(false);


        OkHttpUtils.post().url(
                MyApplication.ALLSTHING + Constants.All_STHING + Jobsion.PT_MODI_BIRTH)
                .params(jsonBirth)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Request request, Exception e) {
                hideDialog();
                Log.i("osjfisgsd", "onError: " + e.getMessage());
            }

            @Override
            public void onResponse(String s) {
                hideDialog();
                Log.i("xfogodnfg", "onResponse: " + s);

                try {
                    JSONObject jsonObject = new JSONObject(s);
                    int status = jsonObject.getInt("status");
                    String info = jsonObject.getString("info");
                    String utfTtoText = mUTFTtoText(info);
                    Log.i("utfTtoTextdfg", "status: " + status + "信息+++   " + utfTtoText);

                    if (status == 1) {
                        Calendar calendar = Calendar.getInstance();
                        // Turns the seconds back into milliseconds; the cut in onClick dropped
                        // only the sub-second part, so the date does not change.
                        Date BirthDay = new Date(m_lBirth * 1000);
                        calendar.setTime(BirthDay);
                        int m_iYear = calendar.get(Calendar.YEAR);
                        int m_iMonth = calendar.get(Calendar.MONTH) + 1;
                        int m_iDayOfMonth = calendar.get(Calendar.DAY_OF_MONTH);
                        String strBirth = "";
                        // Reads m_iNongLi when the reply arrives. If the popup is reopened before
                        // then, onMdClickPopwindow has reset it to 0 and the date is shown as
                        // Gregorian.
                        if (1 == m_iNongLi) {
                            ChineseCalendar ChinCal = new ChineseCalendar(m_iYear, m_iMonth - 1, m_iDayOfMonth);
                            String m_strNongYear = Util.getLunarNameOfYear(ChinCal.get(ChineseCalendar.CHINESE_YEAR));
                            String m_strNongMonth = Util.getLunarNameOfMonth(Math.abs(ChinCal.get(ChineseCalendar.CHINESE_MONTH)));
                            String m_strNongDay = Util.getLunarNameOfDay(ChinCal.get(ChineseCalendar.CHINESE_DATE));
                            strBirth = m_strNongYear + "年" + m_strNongMonth + "月" + m_strNongDay + "日";

                        } else {
                            strBirth = DateUitls.getDateToStrBirth(m_lBirth * 1000);
                        }
                        teBirth.setText(strBirth);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 选择图片回调
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Logs the call and then handles only TAKE_PHOTO and 1212; other request codes fall
        // through with no effect.
        super.onActivityResult(requestCode, resultCode, data);
        Log.i("oamduanpanduan", "11111111111: ");
        switch (requestCode) {
            case TAKE_PHOTO:
                //申明集合存放图片数据
                List<LocalMedia> medias = PictureSelector.obtainMultipleResult(data);
                if (medias.size() > 0) {
                    LocalMedia localMedia = medias.get(0);
                    // The compressed file is preferred, then the cropped one, then the original;
                    // both pickers enable compression and cropping, so the first two cases are the
                    // expected ones.
                    if (localMedia.isCompressed()) {//是否压缩
                        ImgPath = localMedia.getCompressPath();
                    } else if (localMedia.isCut()) {//是否裁剪
                        ImgPath = localMedia.getCutPath();
                    } else {
                        ImgPath = localMedia.getPath();
                    }
                    // The source popup closes before the upload starts, and its dismiss listener
                    // restores the window.
                    mPop.dismiss();
                    upDateHeadPic(ImgPath);
                }
                break;
            case 1212: {
                Log.i("oamduanpanduan", "执行了这里  : ");
                // Any other result code from the city picker is ignored, and the label stays
                // unchanged.
                if (resultCode == 4343) {
                    String ceName = data.getStringExtra("curCity");
                    Log.i("sijdgohg", "onActivit+++++ " + ceName);
                    String ceCode = data.getStringExtra("curCityCode");

                    // The name is shown before the server answers and stays even if the update
                    // fails; the code, not the name, is what gets sent.
                    tetAddress.setText(ceName);
                    updataCityMsg(ceCode);
                }
                break;
            }
        }
    }

    /**
     * 地址选择个人信息
     *
     * @param ceCode
     */
    private void updataCityMsg(String ceCode) {
        // Posts the city code with user_id and user_token. Success shows a toast and anything else
        // shows the server's info through mUTFTtoText; MtextCity is not written here and is
        // refreshed only by the next getMindMessage.
        String strUserId = preferen.getString("Muser_id", "");
        String str_token = preferen.getString("Muser_token", "");
        HashMap<String, String> jsonS = new HashMap<>();
        jsonS.put("user_id", strUserId);
        jsonS.put("user_token", str_token);
        jsonS.put("city", ceCode);
        Log.i("user_idrname", "upda--- user_id=" + strUserId + " city=" + ceCode);
        showDialog(false);
        OkHttpUtils.post().url(MyApplication.ALLSTHING
                + Constants.All_STHING + Jobsion.FIXMINDMAG)
                .params(jsonS).build().execute(new StringCallback() {
            @Override
            public void onError(Request request, Exception e) {
                hideDialog();
                Log.i("TagMyApplicatio", "onError: " + e.getMessage());
            }

            @Override
            public void onResponse(String s) {
                hideDialog();
                Log.i("sduhfisngds", "onResponse: " + s);
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    String info = jsonObject.getString("info");
                    int status = jsonObject.getInt("status");

                    String utfTtoText = mUTFTtoText(info);
                    Log.i("Tuf-8AndStatus", "status---: " + status + "+++utfTtoText++" + utfTtoText);
                    if (status == 1) {
                        mToast("地区设置成功！");
                    } else {
                        mToast(utfTtoText);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }


    /**
     * 软键盘弹窗修改
     */

    private void tanDirlogJson(final String name,
                               final TextView textView,
                               final String title) {
        // A generic one-field editor: name is the server field to update, textView is the label
        // that gets the input, and title fills the heading and hint.
        alertDialog = new AlertDialog.Builder(this,
                R.style.time_dialog).create();
        alertDialog.show();
        // Clearing FLAG_ALT_FOCUSABLE_IM lets the soft keyboard open for the input field inside
        // this AlertDialog.
        alertDialog.getWindow().clearFlags(WindowManager.LayoutParams
                .FLAG_ALT_FOCUSABLE_IM);

        // Set after show, because showing the dialog installs its standard layout, which would
        // replace a content view set any earlier.
        alertDialog.getWindow().setContentView(R.layout.fix_dq_name);
        TextView tana = (TextView) alertDialog.getWindow().findViewById(R.id.sfsd);
        tana.setText("设置" + title);
        sjphones = (TextView) alertDialog.getWindow().findViewById(R.id.edit_dq_name);
        sjphones.setHint("请输入" + title);

        // tet_man only closes the dialog; tet_woman applies the input.
        alertDialog.getWindow().findViewById(R.id.tet_man).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });
        alertDialog.getWindow().findViewById(R.id.tet_woman).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The label takes the input before the server answers and keeps it even if the
                // update is rejected; empty input is sent as is.
                String strEditNick = sjphones.getText().toString();
                textView.setText(strEditNick);

                updateNname(strEditNick, name, title);
                alertDialog.dismiss();
            }
        });
    }

    /**
     * 修改姓名
     */
    private void updateNname(final String strEditNick,
                             final String name,
                             final String title) {
        // Posts the single field name and value with user_id and user_token. On success only the
        // rname field also sets bModify, updates the Mrname cache and pushes the nickname to chat
        // when chat user info exists; a saved email is not written to Memail here.
        String strUserId = preferen.getString("Muser_id", "");
        String str_token = preferen.getString("Muser_token", "");
        HashMap<String, String> jsonS = new HashMap<>();
        jsonS.put("user_id", strUserId);
        jsonS.put("user_token", str_token);
        jsonS.put(name, strEditNick);
        Log.i("user_idrname", "upda--- user_id=" + strUserId + " " + name + "=" + strEditNick);
        showDialog(false);
        OkHttpUtils.post().url(MyApplication.ALLSTHING
                + Constants.All_STHING + Jobsion.FIXMINDMAG)
                .params(jsonS).build().execute(new StringCallback() {
            @Override
            public void onError(Request request, Exception e) {
                hideDialog();
                mToast(getResources().getString(R.string.net_hint));
                Log.i("TagMyApplicatio", "onError: " + e.getMessage());
            }

            @Override
            public void onResponse(String s) {
                hideDialog();
                Log.i("sduhfisngds", "onResponse: " + s);
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    String info = jsonObject.getString("info");
                    int status = jsonObject.getInt("status");

                    String utfTtoText = mUTFTtoText(info);
                    Log.i("Tuf-8AndStatus", "status---: " + status + "+++utfTtoText++" + utfTtoText);
                    if (status == 1) {
                        mToast(title + "设置成功！");
                        if (name.equals("rname")) {
                            bModify = true;
                            edit.putString("Mrname", strEditNick);
                            edit.commit();
                            // The chat nickname is updated only when getMyInfo returns a user, and
                            // its result is only logged.
                            final UserInfo myInfo = JMessageClient.getMyInfo();
                            if (myInfo != null) {
                                myInfo.setNickname(strEditNick);
                                JMessageClient.updateMyInfo(UserInfo.Field.nickname, myInfo, new BasicCallback() {
                                    @Override
                                    public void gotResult(int i, String s) {
                                        if (i == 0) {
                                            Log.i("ChatNick", "update nick ok: ");
                                        } else {
                                            Log.i("ChatNick", "update nick false: ");
                                        }
                                    }
                                });
                            }
                        }
                    } else {
                        mToast(utfTtoText);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first result is checked, and it belongs to CAMERA, the first permission
        // requested; a denial does nothing, and the photo popup stays open.
        if (requestCode == REQUEST_PERMISSION && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            take_photo();
        }
    }

    //统计
    @Override
    protected void onResume() {
        super.onResume();
        // onPageStart here and onPageEnd in onPause use the same page name, so the analytics calls
        // pair up.
        JAnalyticsInterface.onPageStart(getApplicationContext(), "个人信息");
    }

    @Override
    protected void onPause() {
        super.onPause();
        JAnalyticsInterface.onPageEnd(getApplicationContext(), "个人信息");
    }

    @Override
    public int getLayout() {
        // Layout id for this screen, returned to BaseActivity.
        return R.layout.activity_mind_message_;
    }
}
