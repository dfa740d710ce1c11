/*
 * Runs the real-name verification screen. It loads the user's saved details and up to five
 * document photos from the server, lets the user replace or delete each photo through a shared
 * popup, and submits the text fields. Tapping a photo slot records the slot number in m_iPicXh and
 * its view in m_imgTemp. The popup actions and the picker result all act on that slot, and each
 * upload or delete sends m_iPicXh minus one as xh. m_imgPaths marks which slots hold a picture;
 * that decides whether delete is offered and whether submit passes its checks. The submit button's
 * clickable state also locks editing: while it is unclickable, photo taps are ignored.
 */
package com.example.have_scheduler.Home_Activity;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jiguang.analytics.android.api.JAnalyticsInterface;

import com.example.have_scheduler.Base.BaseActivity;
import com.example.have_scheduler.CustomView.CustomPopupWindow;
import com.example.have_scheduler.JavaBean.GetTeamers_JavaBean;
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
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Each request sends Muser_id and Muser_token read from the "Preferen" preferences, so init must
 * have set preferen before dispGrsh or any click handler runs.
 */
public class GerenSh_Activity extends BaseActivity implements View.OnClickListener{
    @BindView(R.id.tet_jump)
    TextView m_tetJump;
    @BindView(R.id.tet_hint)
    TextView m_tetHint;
    @BindView(R.id.rl_hint)
    RelativeLayout m_rlHint;
    @BindView(R.id.tet_smrz)
    TextView m_tetSmrz;
    @BindView(R.id.tet_name)
    EditText m_tetName;
    @BindView(R.id.tet_tel)
    EditText m_tetTel;
    @BindView(R.id.tet_sfzh)
    EditText m_tetSfzh;
    @BindView(R.id.ed_gsmc)
    EditText m_edGsmc;
    @BindView(R.id.ed_gszw)
    EditText m_edGszw;
    @BindView(R.id.sw_qyrz)
    Switch m_swQyrz;
    @BindView(R.id.ll_qyinfo)
    LinearLayout m_llQyinfo;
    @BindView(R.id.img_fm1)
    ImageView m_imgFm1;
    @BindView(R.id.img_fm2)
    ImageView m_imgFm2;
    @BindView(R.id.img_fm3)
    ImageView m_imgFm3;
    @BindView(R.id.img_yyzz)
    ImageView m_imgYyzz;
    @BindView(R.id.img_grmp)
    ImageView m_imgGrmp;
    @BindView(R.id.tet_tijao)
    TextView m_tetTijao;

    private TextView editName;
    private String editNames;

    private CustomPopupWindow mPop;


    private EditText edit_describrys;
    private AlertDialog alertDialog;

    private List<GetTeamers_JavaBean.DataBean> data;

    /**
     * Local file path of the most recent picked or shot image. onActivityResult sets it, and the
     * upDatePic success callback reads it to show the picture and record it in its slot.
     */
    private String ImgPath;
    /**
     * Private preferences file named "Preferen"; every request reads its user id and token from
     * here, falling back to "" when a key is absent.
     */
    private SharedPreferences preferen;
    private SharedPreferences.Editor edit;
    private String rname;

    /**
     * One entry per photo slot, with "" meaning empty. Indexes 0 to 2 hold the three ID-card
     * images that submit requires, and indexes 3 and 4 hold the yyzz and grmp images.
     * Server-relative paths come from dispGrsh, and local paths are stored after a successful
     * upload.
     */
    private String[] m_imgPaths;
    private ImageView m_imgTemp;

    /**
     * Slot number from 1 to 5 of the last tapped photo, and 0 before any tap. Requests use it
     * minus one, so slot 4 sends xh=3 and addresses m_imgPaths[3].
     */
    private int m_iPicXh;
    /**
     * These fields are filled from the server reply in dispGrsh; editGrsh submits what is in the
     * widgets, not these values.
     */
    String m_strName="";
    String m_strTel="";
    String m_strSfzh="";
    String m_strGsmc="";
    String m_strGszw="";
    /**
     * 0 means the company section is off; dispGrsh then unchecks the switch and hides m_llQyinfo.
     */
    int m_iOpenQy=0;


    @Override
    public int getLayout() {
        return R.layout.activity_my_grsh;
    }

    @Override
    public void Data() {

        dispGrsh();
        MyApplication.isRef = false;
    }

    private static final int TAKE_PHOTO = 100;
    private static final int REQUEST_PERMISSION = 4;

    private String entertainers_id = "";
    @Override
    public void init() {

        // Every slot starts as "" so the equals("") checks in onClick and on submit work before
        // dispGrsh replies; a null entry would throw there.
        m_imgPaths = new String[5];
        for (int i = 0; i < 5; i++) {
            m_imgPaths[i] = "";
        }

        // Binding must come before the code below, which uses the bound views m_tetJump, m_swQyrz
        // and m_llQyinfo.
        ButterKnife.bind(this);
        preferen = getSharedPreferences("Preferen", Context.MODE_PRIVATE);
        edit = preferen.edit();

        // With an int extra "type" of 1, the link to My_SelDq_Activity is shown; a missing extra
        // reads as 0 and keeps it in its layout default.
        if (getIntent().getIntExtra("type",0)==1){
            m_tetJump.setVisibility(View.VISIBLE);
        }


        // The same popup serves all five slots; which slot its select, take and delete buttons act
        // on is decided by m_iPicXh, set just before it is shown.
        mPop = new CustomPopupWindow(GerenSh_Activity.this);
        mPop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Undoes the dimming that onClick applies with makeWindowDark when the popup
                // opens.
                makeWindowLight();
            }
        });
        mPop.setOnItemClickListener(new CustomPopupWindow.OnItemClickListener() {
            @Override
            public void setOnItemClick(View view) {
                switch (view.getId()) {
                    case R.id.id_btn_select:
                        select_photo();
                        break;
                    case R.id.id_btn_take_photo:
                        // Only CAMERA is checked, though storage write is requested as well. While
                        // CAMERA is not granted, this tap only shows the request; the camera opens
                        // from onRequestPermissionsResult once it is granted.
                        if (!(ContextCompat.checkSelfPermission(GerenSh_Activity.this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED)) {
                            ActivityCompat.requestPermissions(GerenSh_Activity.this, new String[]{
                                    Manifest.permission.CAMERA,
                                    Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_PERMISSION);
                        } else {
                            take_photo();
                        }
                        break;
                    case R.id.id_btn_cancelo:
                        mPop.dismiss();
                        break;

                        // The 1-based slot number is turned into the server's 0-based xh here. The
                        // delete row is only visible when the slot already holds a path.
                        case R.id.id_btn_del_photo:
                        mPop.dismiss();
                        delDatePic(m_iPicXh -1);




                        break;
                }
            }
        });

        // Shows the company fields only while the switch is on. dispGrsh's setChecked calls also
        // reach this listener whenever they change the state, so a stored openqy of 1 reveals the
        // section.
        m_swQyrz.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked){
                    m_llQyinfo.setVisibility(View.VISIBLE);
                }
                else{
                    m_llQyinfo.setVisibility(View.GONE);
                }
            }
        });
    }
    /**
     * Opens the gallery for one image. The image is cropped at a 166:110 starting ratio with
     * free-style crop allowed, then compressed. The result arrives in onActivityResult under
     * TAKE_PHOTO.
     */
    private void select_photo() {
        PictureSelector.create(GerenSh_Activity.this)
                .openGallery(PictureMimeType.ofImage())
                .maxSelectNum(1)
                .imageSpanCount(4)
                .previewImage(true)
                .isCamera(false)
                .imageFormat(".png")
                .isZoomAnim(true)
                .sizeMultiplier(0.5f)
                .enableCrop(true)
                .compress(true)
                .withAspectRatio(166,110)
                .freeStyleCropEnabled(true)
                .circleDimmedLayer(false)
                .showCropFrame(false)
                .showCropGrid(false)
                .openClickSound(true)
                .previewEggs(false)
                .minimumCompressSize(100)
                .synOrAsy(true)
                .rotateEnabled(true)
                .scaleEnabled(true)
                .isDragFrame(false)
                .forResult(TAKE_PHOTO);
    }

    /**
     * Camera variant of select_photo with the same crop and compression settings, but with the
     * crop frame shown; it reports under the same TAKE_PHOTO code.
     */
    private void take_photo() {
        PictureSelector.create(GerenSh_Activity.this)
                .openCamera(PictureMimeType.ofImage())
                .isCamera(true)
                .enableCrop(true)
                .compress(true)
                .withAspectRatio(166,110)
                .freeStyleCropEnabled(true)
                .circleDimmedLayer(false)
                .showCropFrame(true)
                .showCropGrid(false)
                .openClickSound(true)
                .previewEggs(false)
                .minimumCompressSize(100)
                .synOrAsy(true)
                .rotateEnabled(true)
                .scaleEnabled(true)
                .isDragFrame(false)
                .forResult(TAKE_PHOTO);
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first result is checked; that is CAMERA, because it comes first in the array
        // passed to requestPermissions. A denial leaves the popup open and does nothing.
        if (requestCode == REQUEST_PERMISSION && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            take_photo();
        }
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or shot does nothing here, so the popup stays as it was.
        if (resultCode == RESULT_OK) {
            Log.i("oamduanpanduan", "11111111111: ");
            switch (requestCode) {
                case TAKE_PHOTO:
                    // Gallery and camera both reply under TAKE_PHOTO. With maxSelectNum(1), only
                    // the first entry matters.
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    if (selectList.size() > 0) {

                        LocalMedia media = selectList.get(0);
                        // Compression and cropping are both enabled, so the compressed file is
                        // preferred, then the cropped one, then the original path.
                        if (media.isCompressed()) {
                            ImgPath = media.getCompressPath();
                        } else if (media.isCut()) {
                            ImgPath = media.getCutPath();
                        } else {
                            ImgPath = media.getPath();
                        }

                        mPop.dismiss();
                        // 记录所选图片的本地路径并上传
                        upDatePic(ImgPath, m_iPicXh -1);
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
        super.onRestoreInstanceState(savedInstanceState);
        // getInt returns 0 when the key is missing, and 0 means no slot was tapped, so m_imgTemp
        // stays unset. For example, a saved 4 maps to index 3, which is m_imgYyzz.
        m_iPicXh = savedInstanceState.getInt("m_iPicXh");
        if (m_iPicXh > 0)
            m_imgTemp = new ImageView[]{m_imgFm1, m_imgFm2, m_imgFm3, m_imgYyzz, m_imgGrmp}[m_iPicXh - 1];
    }
    /**
     * Submits the text fields and the company flag. It reads the widgets at call time, so unsaved
     * edits are sent. On status 1 the submit button is greyed and made unclickable, which also
     * stops the photo slots from opening the popup.
     */
    private void editGrsh() {

        showDialog(false);
        PostFormBuilder puilder = OkHttpUtils.post();

        String m_strname = m_tetName.getText().toString();
        String m_strtel = m_tetTel.getText().toString();
        String m_strsfzh = m_tetSfzh.getText().toString();
        String m_strgsmc = m_edGsmc.getText().toString();
        String m_strgszw = m_edGszw.getText().toString();


        // The switch state is sent as "1" or "0" under openqy.
        int m_iopenqy = 0;
        if (m_swQyrz.isChecked()){
            m_iopenqy = 1;
        }



        String userId = preferen.getString("Muser_id", "");
        String userToken = preferen.getString("Muser_token", "");

        Map<String, String> addParmas = new HashMap<>();
        addParmas.put("user_id", userId);
        addParmas.put("user_token", userToken);

        addParmas.put("name", m_strname);
        addParmas.put("tel", m_strtel);
        addParmas.put("sfzh", m_strsfzh);
        // The company-name field goes out under the key qymc, the same key dispGrsh reads it back
        // from.
        addParmas.put("qymc", m_strgsmc);
        addParmas.put("gszw", m_strgszw);
        addParmas.put("openqy", m_iopenqy+"");


        Log.i("udhfkjsnkfg", "upDateBackgrouPic: user_id=" + userId);

        // The endpoint is MyApplication.ALLSTHING, Constants.All_STHING and the Jobsion path
        // joined in that order; the other requests build their URLs the same way.
        puilder
                .url(MyApplication.ALLSTHING + Constants.All_STHING + Jobsion.SET_GRSH_INFO)
                .params(addParmas).build().execute(new StringCallback() {
            @Override
            public void onError(Request request, Exception e) {
                // A network failure hides the progress dialog, shows the net_hint string and
                // leaves the form editable.
                hideDialog();
                mToast(getResources().getString(R.string.net_hint));

                Log.i("shihsjnsffdfg", "onError: " + e.getMessage());

            }

            @Override
            public void onResponse(String response) {
                hideDialog();
                Log.i("sdfjsojgd656", "onResponse: " + response);

                // The reply must be JSON with an int status and a string info. A parse failure
                // only prints the stack trace, after the dialog has already been hidden.
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    int status = jsonObject.getInt("status");
                    String info = jsonObject.getString("info");
                    Log.i("osfsg7r4g65s", "status " + status + "----utfTtoText---" + mUTFTtoText(info));

                    if (status == 1) {
                        m_tetTijao.setBackground(getResources().getDrawable(R.drawable.dialog_qxbg2));
                        m_tetTijao.setClickable(false);
                        PopHint();
                        mToast(info);
                    } else
                        mToast(info);

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }
    /**
     * Shows a confirmation dialog after a successful submit. Its content is replaced only after
     * show(), since show() first installs the AlertDialog's own layout; tet_qd in pop_item2 closes
     * it.
     */
    private void PopHint() {


        alertDialog = new AlertDialog.Builder(this).create();
        alertDialog.show();
        alertDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        alertDialog.getWindow().setContentView(R.layout.pop_item2);


        alertDialog.getWindow().findViewById(R.id.tet_qd).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();

            }
        });

    }

    /**
     * Fetches the stored verification record and fills the form, photos and review state from it.
     * Failures only hide the progress dialog and log, leaving the defaults from init.
     */
    private void dispGrsh() {

        String userId = preferen.getString("Muser_id", "");
        String userToken = preferen.getString("Muser_token", "");

        showDialog(false);
        OkHttpUtils.post().url(MyApplication.ALLSTHING + Constants.All_STHING + Jobsion.GET_GRSH_INFO)
                .addParams("user_id", userId)
                .addParams("user_token", userToken)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Request request, Exception e) {
                hideDialog();

                Log.i("d6gt65ds", "onError: "+e.getMessage());

            }

            @Override
            public void onResponse(String response) {
                hideDialog();

                Log.i("xjsgdsh5d5", "onResponse: " + response);

                try {
                    JSONObject jsonObject = new JSONObject(response);
                    int status = jsonObject.getInt("status");
                    String info = jsonObject.getString("info");
                    Log.i("d5gd5gd5g65td", "onResponse: "+status+"-------"+mUTFTtoText(info));
                    if (status == 1) {

                        JSONObject m_jodata = jsonObject.getJSONObject("data");
                        if (m_jodata==null)
                            return;

                        // Each getString here throws JSONException if the key is missing, which
                        // ends the whole fill at that point and is caught below.
                        m_strName = m_jodata.getString("name");
                        m_strTel = m_jodata.getString("mobil");
                        m_strSfzh = m_jodata.getString("sfzh");
                        m_strGsmc = m_jodata.getString("qymc");
                        m_strGszw = m_jodata.getString("gszw");
                        m_iOpenQy = m_jodata.getInt("openqy");

                        if (m_iOpenQy==0){
                            m_swQyrz.setChecked(false);
                            m_llQyinfo.setVisibility(View.GONE);
                        }
                        else{
                            m_swQyrz.setChecked(true);
                        }

                        m_tetName.setText(m_strName);
                        m_tetTel.setText(m_strTel);
                        m_tetSfzh.setText(m_strSfzh);
                        m_edGsmc.setText(m_strGsmc);
                        m_edGszw.setText(m_strGszw);

                        m_imgPaths[0] = m_jodata.getString("sfz_img1");
                        // org.json returns the text "null" for a JSON null, so it is mapped to ""
                        // to mark the slot empty for the delete-row and submit checks.
                        if (m_imgPaths[0].equals("null")) m_imgPaths[0] = "";
                        if (!m_imgPaths[0].equals("")&&!m_imgPaths[0].equals("null")){
                            // Stored image paths are relative to the server, so ALLSTHING is
                            // prefixed before Picasso loads them into the slot view.
                            Picasso.with(GerenSh_Activity.this).load(MyApplication.ALLSTHING+m_imgPaths[0]).into(m_imgFm1);
                        }

                        m_imgPaths[1] = m_jodata.getString("sfz_img2");
                        if (m_imgPaths[1].equals("null")) m_imgPaths[1] = "";
                        if (!m_imgPaths[1].equals("")&&!m_imgPaths[1].equals("null")){
                            Picasso.with(GerenSh_Activity.this).load(MyApplication.ALLSTHING+m_imgPaths[1]).into(m_imgFm2);
                        }

                        m_imgPaths[2] = m_jodata.getString("sfz_img3");
                        if (m_imgPaths[2].equals("null")) m_imgPaths[2] = "";
                        if (!m_imgPaths[2].equals("")&&!m_imgPaths[2].equals("null")){
                            Picasso.with(GerenSh_Activity.this).load(MyApplication.ALLSTHING+m_imgPaths[2]).into(m_imgFm3);
                        }

                        m_imgPaths[3] = m_jodata.getString("yyzz");
                        if (m_imgPaths[3].equals("null")) m_imgPaths[3] = "";
                        if (!m_imgPaths[3].equals("")&&!m_imgPaths[3].equals("null")){
                            Picasso.with(GerenSh_Activity.this).load(MyApplication.ALLSTHING+m_imgPaths[3]).into(m_imgYyzz);
                        }

                        m_imgPaths[4] = m_jodata.getString("grmp");
                        if (m_imgPaths[4].equals("null")) m_imgPaths[4] = "";
                        if (!m_imgPaths[4].equals("")&&!m_imgPaths[4].equals("null")){
                            Picasso.with(GerenSh_Activity.this).load(MyApplication.ALLSTHING+m_imgPaths[4]).into(m_imgGrmp);
                        }

                        // Review state. 0 means under review: the button is relabelled, the title
                        // marked, and every input locked. 1 hides the hint bar. 2 shows it with
                        // the fkyj feedback text. Any other value leaves the screen unchanged.
                        int m_iStatus = m_jodata.getInt("status");

                        String m_strFkyj = m_jodata.getString("fkyj");
                        if (m_iStatus==0){
                            m_rlHint.setVisibility(View.GONE);
                            m_tetTijao.setText("审核中");
                            m_tetSmrz.setText("实名认证(审核中)");
                            m_tetTijao.setBackground(getResources().getDrawable(R.drawable.dialog_qxbg2));
                            m_tetTijao.setClickable(false);

                            // The switch is made unclickable rather than disabled; because
                            // m_tetTijao is unclickable too, onClick also ignores photo taps.
                            m_swQyrz.setClickable(false);
                            m_tetName.setEnabled(false);
                            m_tetTel.setEnabled(false);
                            m_tetSfzh.setEnabled(false);
                            m_edGsmc.setEnabled(false);
                            m_edGszw.setEnabled(false);
                        }
                        else if (m_iStatus==1){
                            m_rlHint.setVisibility(View.GONE);

                        }
                        else if (m_iStatus==2){
                            m_rlHint.setVisibility(View.VISIBLE);
                            m_tetHint.setText(m_strFkyj);
                        }


                    }


                } catch (JSONException e) {
                    e.printStackTrace();
                }


            }
        });

    }

    /**
     * Uploads one image for server slot XH (0 to 4) as multipart. The file goes in part "BackImg"
     * with filename "TeamImg", and an empty url sends only the form fields. On success the local
     * file is shown in m_imgTemp and recorded in m_imgPaths[XH], so the slot then counts as
     * filled.
     */
    private void upDatePic(String url, final int XH) {
        showDialog(false);
        PostFormBuilder builder = OkHttpUtils.post();
        if (!TextUtils.isEmpty(url)) {
            File backgroundImg = new File(url);
            builder.addFile("BackImg", "TeamImg", backgroundImg);
        }

        String userId = preferen.getString("Muser_id", "");
        String userToken = preferen.getString("Muser_token", "");

        Map<String, String> addParmas = new HashMap<>();
        addParmas.put("user_id", userId);
        addParmas.put("xh", XH+"");
        addParmas.put("user_token", userToken);
        Log.i("udhfkjsnkfg", "upDateBackgrouPic: user_id=" + userId + ", xh=" + XH);

        builder.url(MyApplication.ALLSTHING + Constants.All_STHING + Jobsion.SET_GRSH_PIC)
                .params(addParmas).build().execute(new StringCallback() {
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

                    if (status == 1) {
                        // The picture comes from ImgPath and goes into m_imgTemp as they stand
                        // when the reply arrives, which is what onActivityResult set just before
                        // the call.
                        Picasso.with(GerenSh_Activity.this).load(new File(ImgPath)).into(m_imgTemp);
                        m_imgPaths[XH] = ImgPath;
                        mToast(info);
                    } else
                        mToast(info);

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });

    }

    /**
     * Asks the server to clear slot XH (0 to 4). On success the slot view gets its placeholder
     * back and its m_imgPaths entry becomes "", which hides the delete row next time and makes
     * submit ask for the image again.
     */
    private void delDatePic(int XH) {
        showDialog(false);
        PostFormBuilder builder = OkHttpUtils.post();


        String userId = preferen.getString("Muser_id", "");
        String userToken = preferen.getString("Muser_token", "");

        Map<String, String> addParmas = new HashMap<>();
        addParmas.put("user_id", userId);
        addParmas.put("xh", XH+"");
        addParmas.put("user_token", userToken);
        Log.i("udhfkjsnkfg", "upDateBackgrouPic: user_id=" + userId + ", xh=" + XH);

        builder.url(MyApplication.ALLSTHING + Constants.All_STHING + Jobsion.DEL_GRSH_PIC)
                .params(addParmas).build().execute(new StringCallback() {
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

                    if (status == 1) {
                        // The placeholder is chosen from m_iPicXh (1 to 5) rather than from XH;
                        // for example, m_iPicXh 2 restores pt_sfz2 and clears m_imgPaths[1].
                        if (m_iPicXh ==1){
                            m_imgTemp.setImageResource(R.mipmap.pt_sfz1);
                        }
                        else if (m_iPicXh ==2){
                            m_imgTemp.setImageResource(R.mipmap.pt_sfz2);
                        }
                        else if (m_iPicXh ==3){
                            m_imgTemp.setImageResource(R.mipmap.pt_sfz3);
                        }
                        else if (m_iPicXh ==4){
                            m_imgTemp.setImageResource(R.mipmap.pt_yyzz);
                        }
                        else if (m_iPicXh ==5){
                            m_imgTemp.setImageResource(R.mipmap.pt_grmp);
                        }
                        m_imgPaths[m_iPicXh -1] = "";

                        mToast(info);
                    } else
                        mToast(info);

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });

    }

    /**
     * All bound clicks land here. Photo slots respond only while the submit button is clickable.
     * That is the case before submission and whenever the record is not under review.
     */
    @OnClick({R.id.img_back, R.id.img_fm1,
    R.id.img_fm2,R.id.img_fm3,R.id.img_yyzz,R.id.img_grmp,R.id.tet_tijao,R.id.img_close,R.id.tet_jump})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.img_close:
                // Hides the rejection-feedback bar that dispGrsh shows for status 2.
                m_rlHint.setVisibility(View.GONE);
                break;

           case R.id.tet_jump:
                // Leaves for My_SelDq_Activity with jump=4 and closes this screen, so back does
                // not return here.
                Intent m_ittnext = new Intent(this, My_SelDq_Activity.class);
                m_ittnext.putExtra("jump",4);
                startActivity(m_ittnext);
                finish();
               break;
            case R.id.img_fm1:
                // Each slot case sets m_iPicXh and m_imgTemp before showing the popup, because the
                // popup buttons and the picker result rely on both. The delete row is offered only
                // when the slot already holds a path.
                if (m_tetTijao.isClickable()){
                    m_iPicXh =1;
                    m_imgTemp = m_imgFm1;

                    if (m_imgPaths[0].equals(""))
                        mPop.llDelPic.setVisibility(View.GONE);
                    else
                        mPop.llDelPic.setVisibility(View.VISIBLE);

                    mPop.showAtLocation((View) findViewById(R.id.img_fm1), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                    makeWindowDark();

                }
                break;
            case R.id.img_fm2:
                if (m_tetTijao.isClickable()) {
                    if (m_imgPaths[1].equals("")) {
                        mPop.llDelPic.setVisibility(View.GONE);
                    } else {
                        mPop.llDelPic.setVisibility(View.VISIBLE);
                    }
                    m_iPicXh = 2;
                    m_imgTemp = m_imgFm2;
                    mPop.showAtLocation((View) findViewById(R.id.img_fm2), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                    makeWindowDark();
                }
                break;
            case R.id.img_fm3:
                if (m_tetTijao.isClickable()) {

                    if (m_imgPaths[2].equals("")) {
                        mPop.llDelPic.setVisibility(View.GONE);
                    } else {
                        mPop.llDelPic.setVisibility(View.VISIBLE);
                    }

                    m_iPicXh = 3;
                    m_imgTemp = m_imgFm3;
                    mPop.showAtLocation((View) findViewById(R.id.img_fm3), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                    makeWindowDark();
                }
                break;
            case R.id.img_yyzz:
                if (m_tetTijao.isClickable()){

                    if (m_imgPaths[3].equals(""))
                        mPop.llDelPic.setVisibility(View.GONE);
                    else
                        mPop.llDelPic.setVisibility(View.VISIBLE);

                    m_iPicXh = 4;
                    m_imgTemp = m_imgYyzz;
                    mPop.showAtLocation((View) findViewById(R.id.img_yyzz), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                    makeWindowDark();
                }
                break;
            case R.id.img_grmp:
                if (m_tetTijao.isClickable()){


                    if (m_imgPaths[4].equals(""))
                        mPop.llDelPic.setVisibility(View.GONE);
                    else
                        mPop.llDelPic.setVisibility(View.VISIBLE);


                    m_iPicXh = 5;
                    m_imgTemp = m_imgGrmp;
                    mPop.showAtLocation((View) findViewById(R.id.img_grmp), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                    makeWindowDark();
                }
                break;

            case R.id.tet_tijao:
                // Submit requires a name and the first three photo slots, checked in that order;
                // the first missing item is reported by toast. The yyzz and grmp slots are
                // optional.
                if (m_tetName.getText().toString().equals(""))
                    mToast("请输入姓名");
                else if (m_imgPaths[0].equals(""))
                    mToast("请添加身份证正面");
                else if (m_imgPaths[1].equals(""))
                    mToast("请添加身份证背面");
                else if (m_imgPaths[2].equals(""))
                    mToast("请添加身份证半身照");
                else
                    editGrsh();
                break;

        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back always returns to MainActivity and closes this screen instead of going to the
        // previous one. Returning false leaves every other key to default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            mIntent(MainActivity.class);
            finish();
        }
        return false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Page-start and page-end events are sent under the same page name, so the analytics
        // library can time each visit between onResume and onPause.
        JAnalyticsInterface.onPageStart(getApplicationContext(),"实名认证");
    }
    @Override
    protected void onPause() {
        super.onPause();
        JAnalyticsInterface.onPageEnd(getApplicationContext(),"实名认证");
    }

    private void initDqInfo() {
    }
}
