/*
 * Shows and edits a verification record made of four text fields and four image slots, keyed by
 * the user id and token from the "Preferen" preferences plus the entertainers_id extra. Data()
 * fetches the record with dispQysh(), which fills the fields, loads any stored images and sets the
 * lock and feedback state from the record's status. Tapping a slot sets m_iPicXh and m_imgTemp,
 * then opens a popup. Its camera or gallery choice goes through onActivityResult to upDatePic(),
 * and its delete choice goes to delDatePic(); both send the slot as a zero-based xh. Each slot is
 * uploaded or deleted on its own, while submit posts only the text fields once all four slots hold
 * a path. The submit button's clickable state doubles as the edit lock: while it is off, slot taps
 * do nothing.
 */
package com.example.have_scheduler.Home_Activity;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.jiguang.analytics.android.api.JAnalyticsInterface;

import com.example.have_scheduler.Base.BaseActivity;
import com.example.have_scheduler.CustomView.CustomPopupWindow;
import com.example.have_scheduler.JavaBean.GetTeamers_JavaBean;
import com.example.have_scheduler.MainActivity;
import com.example.have_scheduler.R;
import com.example.have_scheduler.Utils.Constants;
import com.example.have_scheduler.Utils.Jobsion;
import com.example.have_scheduler.Utils.MyApplication;
import com.example.have_scheduler.Utils.Utils;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.squareup.okhttp.Request;
import com.squareup.picasso.Picasso;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.BitmapCallback;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Slot state is shared by the popup, the picker result and the upload and delete callbacks through
 * m_iPicXh, m_imgTemp and m_imgPaths, so a slot must be tapped before any of those paths runs.
 */
public class QiyeSh_Activity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.tet_frxm)
    EditText m_tetFrxm;
    @BindView(R.id.tet_jyfw)
    EditText m_tetJyfw;
    private EditText edit_describrys;
    @BindView(R.id.tet_name)
    EditText m_tetName;
    @BindView(R.id.tet_jump)
    TextView m_tetJump;
    /**
     * One-based number of the tapped slot, 1 to 4, set in onClick and 0 until a slot is tapped.
     * Every array index and server xh is this minus one, so tapping the third slot gives index 2
     * and xh "2".
     */
    private int m_iPicXh;
    /**
     * Popup offering camera, gallery, cancel and delete; its delete row is shown only when the
     * tapped slot already holds a path.
     */
    private CustomPopupWindow mPop;
    private TextView editName;
    private String editNames;
    private AlertDialog alertDialog;
    /**
     * Request code shared by the camera and gallery pickers, so onActivityResult treats both
     * results the same way.
     */
    private static final int TAKE_PHOTO = 100;
    private List<GetTeamers_JavaBean.DataBean> data;
    private SharedPreferences preferen;
    private SharedPreferences.Editor edit;
    /**
     * Local path of the last picked image; upDatePic's success callback reads this field again
     * when the answer arrives, so it shows the most recently picked file.
     */
    private String ImgPath;
    /**
     * Request code for the camera permission prompt, matched in onRequestPermissionsResult.
     */
    private static final int REQUEST_PERMISSION = 4;
    private String rname;
    /**
     * Four slot paths in tap order, where an empty string marks an empty slot. Entries hold
     * server-relative paths after dispQysh, a local file path after a pick, and go back to empty
     * after a successful delete.
     */
    private String[] m_imgPaths;
    /**
     * View of the tapped slot; the upload and delete callbacks draw into whatever view this holds
     * when the server answers.
     */
    private ImageView m_imgTemp;
    @BindView(R.id.tet_qyrz)
    TextView m_tetQyrz;
    /**
     * Feedback bar, shown only for record status 2 and hidden again by img_close.
     */
    @BindView(R.id.rl_hints)
    RelativeLayout m_rlHint;
    @BindView(R.id.tet_hints)
    TextView m_tetHint;
    /**
     * Submit button; its clickable state is also the lock that onClick checks before opening the
     * popup for any slot.
     */
    @BindView(R.id.tet_tijao)
    TextView m_tetTijao;
    @BindView(R.id.tet_xzgh)
    TextView m_tetXzgh;

    @BindView(R.id.tet_tel)
    EditText m_tetTel;
    @BindView(R.id.img_fm1)
    ImageView m_imgFm1;

    @BindView(R.id.img_fm2)
    ImageView m_imgFm2;

    @BindView(R.id.img_fm3)
    ImageView m_imgFm3;

    @BindView(R.id.img_fm4)
    ImageView m_imgFm4;

    /**
     * Text values last loaded from the server; the submit check and editQysh read the edit fields
     * instead.
     */
    String m_strName = "";
    String m_strTel = "";
    String m_strFrxm = "";
    String m_strJyfw = "";
    /**
     * Sent with every request. init overwrites it with the "mentertainers_id" extra, which is null
     * when the intent lacks that extra.
     */
    private String entertainers_id = "";

    @Override
    public void Data() {
        // The shared isRef flag is cleared right after the request is sent, not after the server
        // answers.
        dispQysh();
        MyApplication.isRef = false;
    }

    @Override
    public void init() {
        // Filled with empty strings first so the equals("") checks in onClick never meet null,
        // even before the record loads.
        m_imgPaths = new String[4];
        for (int i = 0; i < 4; i++) {
            m_imgPaths[i] = "";
        }
        // Binding must happen before any @BindView field is used here or in the callbacks below.
        ButterKnife.bind(this);
        preferen = getSharedPreferences("Preferen", MODE_PRIVATE);
        edit = preferen.edit();
        Intent intent = getIntent();
        entertainers_id = intent.getStringExtra("mentertainers_id");
        // Only a type extra of 1 reveals the jump link; any other value, or none (default 0),
        // leaves it as the layout sets it.
        int type = intent.getIntExtra("type", 0);
        if (type == 1) {
            m_tetJump.setVisibility(View.VISIBLE);
        }
        // Built once and reused for every slot; only its delete row and the slot fields change per
        // tap.
        mPop = new CustomPopupWindow(QiyeSh_Activity.this);
        mPop.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                // Undoes the dimming that onClick applies when showing the popup, however the
                // popup closes.
                makeWindowLight();
            }
        });
        //弹出框点击事件
        mPop.setOnItemClickListener(new CustomPopupWindow.OnItemClickListener() {
            @Override
            public void setOnItemClick(View v) {
                switch (v.getId()) {
                    case R.id.id_btn_take_photo:
                        // Only the camera permission is checked; if it is missing, camera and
                        // storage are both requested, and onRequestPermissionsResult opens the
                        // camera once the first result is granted.
                        if (ContextCompat.checkSelfPermission(QiyeSh_Activity.this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_DENIED) {
                            ActivityCompat.requestPermissions(QiyeSh_Activity.this, new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_PERMISSION);
                        } else {
                            take_photo();
                        }
                        break;
                    case R.id.id_btn_select:
                        select_photo();
                        break;
                    case R.id.id_btn_cancelo:
                        mPop.dismiss();
                        break;
                    case R.id.id_btn_del_photo:
                        mPop.dismiss();
                        // Deletes the tapped slot on the server, passing the zero-based index.
                        delDatePic(m_iPicXh - 1);
                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * Opens the gallery for one image, cropped toward a 166:110 ratio with free-style crop allowed
     * and then compressed; the result comes back to onActivityResult under TAKE_PHOTO.
     */
    private void select_photo() {
        PictureSelector.create(QiyeSh_Activity.this)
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
                .withAspectRatio(166, 110)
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
     * Same crop and compression setup as select_photo but straight from the camera, with the crop
     * frame shown; it also returns under TAKE_PHOTO.
     */
    private void take_photo() {
        PictureSelector.create(QiyeSh_Activity.this)
                .openCamera(PictureMimeType.ofImage())
                .isCamera(true)
                .enableCrop(true)// 是否裁剪 true or false
                .compress(true)
                .withAspectRatio(166, 110)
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
        // Only grantResults[0], the camera entry, decides; a denial or an empty result array opens
        // nothing.
        if (requestCode == REQUEST_PERMISSION && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            take_photo();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than RESULT_OK, such as a cancelled pick, changes nothing.
        if (resultCode == RESULT_OK) {
            Log.i("oamduanpanduan", "11111111111: ");
            switch (requestCode) {
                case TAKE_PHOTO:
                    // 图片、视频、音频选择结果回调
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    if (selectList.size() > 0) {
                        LocalMedia media = selectList.get(0);
                        // Prefers the compressed file, then the cropped one, then the original, so
                        // a processed version is uploaded when one exists.
                        if (media.isCompressed()) {
                            //压缩
                            ImgPath = media.getCompressPath();
                        } else if (media.isCut()) {
                            //裁剪
                            ImgPath = media.getCutPath();
                        } else {
                            ImgPath = media.getPath();
                        }
                        mPop.dismiss();
                        // The path is stored before the upload is sent, so the slot counts as
                        // filled for the submit check whatever the server answers.
                        m_imgPaths[m_iPicXh - 1] = ImgPath;
                        // Sends the new image with the zero-based slot index; for the fourth slot
                        // xh is "3".
                        upDatePic(ImgPath, m_iPicXh - 1);
                    }
                    break;
                default:
                    break;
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
        m_iPicXh = savedInstanceState.getInt("m_iPicXh");
        // A saved value of 0 means no slot was tapped and leaves m_imgTemp unset; otherwise the
        // view comes from the same order onClick uses, so a saved 2 restores m_imgFm2.
        if (m_iPicXh > 0)
            m_imgTemp = new ImageView[]{m_imgFm1, m_imgFm2, m_imgFm3, m_imgFm4}[m_iPicXh - 1];
    }

    /**
     * Downloads report.png from the base address as a bitmap and saves it through Utils.saveFile.
     * A failed download or a null bitmap shows nothing, and a save error is only printed.
     */
    private void get_gongh() {
        HashMap<String, String> map = new HashMap<>();
        String url = MyApplication.ALLSTHING + "report.png";
        OkHttpUtils.get()
                .url(url)
                .params(map)
                .build()
                .execute(new BitmapCallback() {
                    @Override
                    public void onError(Request request, Exception e) {

                    }

                    @Override
                    public void onResponse(Bitmap response) {
                        if (response != null) {
                            try {
                                Utils.saveFile(response, QiyeSh_Activity.this, "有档期公函");
                                mToast("公函图片已保存至相册！");
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
    }

    /**
     * Sends the four text fields with the user id, token and entertainers_id; no images go with
     * it, since each slot is uploaded on its own.
     */
    private void editQysh() {
        // Both callbacks call hideDialog first, so the progress dialog closes whatever the answer.
        showDialog(false);
        PostFormBuilder post = OkHttpUtils.post();
        String name = m_tetName.getText().toString();
        String tel = m_tetTel.getText().toString();
        String frxm = m_tetFrxm.getText().toString();
        String jyfw = m_tetJyfw.getText().toString();
        String user_id = preferen.getString("Muser_id", "");
        String user_token = preferen.getString("Muser_token", "");
        HashMap<String, String> map = new HashMap<>();
        map.put("user_id", user_id);
        map.put("user_token", user_token);
        map.put("name", name);
        map.put("tel", tel);
        map.put("frxm", frxm);
        map.put("jyfw", jyfw);
        map.put("entertainers_id", entertainers_id);
        Log.i("udhfkjsnkfg", "upDateBackgrouPic: user_id=" + user_id + ", entertainers_id=" + entertainers_id);
        post.url(MyApplication.ALLSTHING + Constants.All_STHING + Jobsion.SET_QYSH_INFO)
                .params(map)
                .build()
                .execute(new StringCallback() {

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
                            JSONObject json = new JSONObject(response);
                            int status = json.getInt("status");
                            String info = json.getString("info");
                            Log.i("osfsg7r4g65s", "status " + status + "----utfTtoText---" + mUTFTtoText(info));
                            // On success the submit button is greyed and made unclickable, which
                            // also locks the slots in onClick.
                            if (status == 1) {
                                m_tetTijao.setBackground(getResources().getDrawable(R.drawable.dialog_qxbg2));
                                m_tetTijao.setClickable(false);
                                PopHint();
                            } else {
                                // A rejected submit shows the server's info text.
                                mToast(info);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Shows a plain dialog with the pop_item2 layout; its button only dismisses it.
     */
    private void PopHint() {
        alertDialog = new AlertDialog.Builder(this).create();
        alertDialog.show();
        // Flag and content are changed after show(), because AlertDialog installs its own layout
        // when first shown and would replace a custom one set earlier; clearing the flag lets the
        // window work with the soft keyboard.
        alertDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        alertDialog.getWindow().setContentView(R.layout.pop_item2);
        View queding = alertDialog.getWindow().findViewById(R.id.tet_qd);
        queding.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });
    }

    //实名认证页面数据
    private void dispQysh() {
        // Reads the id and token from the preferences init opened, so init must have run first.
        String user_id = preferen.getString("Muser_id", "");
        String user_token = preferen.getString("Muser_token", "");
        showDialog(false);
        OkHttpUtils.post().url(MyApplication.ALLSTHING + Constants.All_STHING + Jobsion.GET_QYSH_INFO)
                .addParams("user_id", user_id)
                .addParams("user_token", user_token)
                .addParams("entertainers_id", entertainers_id)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Request request, Exception e) {
                        hideDialog();
                        Log.i("d6gt65ds", "onError: " + e.getMessage());
                    }

                    @Override
                    public void onResponse(String response) {
                        hideDialog();
                        Log.i("xjsgdsh5d5", "onResponse: " + response);
                        try {
                            JSONObject json = new JSONObject(response);
                            int status = json.getInt("status");
                            String info = json.getString("info");
                            Log.i("d5gd5gd5g65td", "onResponse: " + status + "-------" + mUTFTtoText(info));
                            if (status == 1) {
                                JSONObject data = json.getJSONObject("data");
                                if (data == null) {
                                    return;
                                }
                                // A missing key throws JSONException, which skips every later
                                // assignment and view update; values already set stay as they are.
                                m_strName = data.getString("qymc");
                                m_strTel = data.getString("mobil");
                                m_strFrxm = data.getString("frxm");
                                m_strJyfw = data.getString("jyfw");

                                m_tetName.setText(m_strName);
                                m_tetTel.setText(m_strTel);
                                m_tetFrxm.setText(m_strFrxm);
                                m_tetJyfw.setText(m_strJyfw);
                                // Server-relative paths go straight into m_imgPaths, so slots
                                // already stored on the server pass the submit check. An empty
                                // string leaves the slot's placeholder.
                                m_imgPaths[0] = data.getString("sfz_img1");
                                if (!m_imgPaths[0].equals("")) {
                                    // Images load from the base address plus the relative path.
                                    Picasso.with(QiyeSh_Activity.this).load(MyApplication.ALLSTHING + m_imgPaths[0]).into(m_imgFm1);
                                }

                                m_imgPaths[1] = data.getString("sfz_img2");
                                if (!m_imgPaths[1].equals("")) {
                                    Picasso.with(QiyeSh_Activity.this).load(MyApplication.ALLSTHING + m_imgPaths[1]).into(m_imgFm2);
                                }

                                m_imgPaths[2] = data.getString("yyzz");
                                if (!m_imgPaths[2].equals("")) {
                                    Picasso.with(QiyeSh_Activity.this).load(MyApplication.ALLSTHING + m_imgPaths[2]).into(m_imgFm3);
                                }

                                m_imgPaths[3] = data.getString("gongh");
                                if (!m_imgPaths[3].equals("")) {
                                    Picasso.with(QiyeSh_Activity.this).load(MyApplication.ALLSTHING + m_imgPaths[3]).into(m_imgFm4);
                                }

                                // Record status drives the screen: 0 locks editing and relabels
                                // the submit button and heading, 1 hides the feedback bar, and 2
                                // shows it with the fkyj text. Any other value changes nothing.
                                int dataStatus = data.getInt("status");
                                String feedback = data.getString("fkyj");
                                if (dataStatus == 0) {
                                    m_rlHint.setVisibility(View.GONE);
                                    m_tetTijao.setText("审核中");
                                    m_tetQyrz.setText("店铺营业资质(审核中)");
                                    m_tetTijao.setBackground(getResources().getDrawable(R.drawable.dialog_qxbg2));
                                    // This unclickable state is what onClick checks, so slot taps
                                    // are ignored while status is 0.
                                    m_tetTijao.setClickable(false);
                                } else if (dataStatus == 1) {
                                    m_rlHint.setVisibility(View.GONE);
                                } else if (dataStatus == 2) {
                                    m_rlHint.setVisibility(View.VISIBLE);
                                    m_tetHint.setText(feedback);
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Uploads one slot image as multipart field "BackImg" with file name "TeamImg". An empty path
     * sends the form without a file.
     */
    private void upDatePic(String img, int xh) {
        showDialog(false);
        PostFormBuilder post = OkHttpUtils.post();
        if (!TextUtils.isEmpty(img)) {
            // Field name and file name are the same for every slot; the slot itself travels as xh.
            post.addFile("BackImg", "TeamImg", new File(img));
        }
        String user_id = preferen.getString("Muser_id", "");
        String user_token = preferen.getString("Muser_token", "");
        HashMap<String, String> map = new HashMap<>();
        map.put("user_id", user_id);
        map.put("entertainers_id", entertainers_id);
        map.put("xh", xh + "");
        map.put("user_token", user_token);
        Log.i("udhfkjsnkfg", "upDateBackgrouPic: user_id=" + user_id + ", entertainers_id=" + entertainers_id + ", xh=" + xh);
        post.url(MyApplication.ALLSTHING + Constants.All_STHING + Jobsion.SET_QYSH_PIC)
                .params(map)
                .build()
                .execute(new StringCallback() {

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
                            JSONObject json = new JSONObject(response);
                            int status = json.getInt("status");
                            String info = json.getString("info");
                            Log.i("osfsg7r4g65s", "status " + status + "----utfTtoText---" + mUTFTtoText(info));
                            if (status == 1) {
                                // Shows the local file, not a server copy, in the slot view that
                                // is current when the answer arrives.
                                Picasso.with(QiyeSh_Activity.this).load(new File(ImgPath)).into(m_imgTemp);
                                mToast(info);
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
     * Asks the server to clear slot xh, which is zero-based; the slot view and stored path are
     * reset only on success.
     */
    private void delDatePic(int xh) {
        showDialog(false);
        PostFormBuilder post = OkHttpUtils.post();
        String user_id = preferen.getString("Muser_id", "");
        String user_token = preferen.getString("Muser_token", "");
        HashMap<String, String> map = new HashMap<>();
        map.put("user_id", user_id);
        map.put("entertainers_id", entertainers_id);
        map.put("xh", xh + "");
        map.put("user_token", user_token);
        Log.i("udhfkjsnkfg", "upDateBackgrouPic: user_id=" + user_id + ", entertainers_id=" + entertainers_id + ", xh=" + xh);
        post.url(MyApplication.ALLSTHING + Constants.All_STHING + Jobsion.DEL_QYSH_PIC)
                .params(map)
                .build()
                .execute(new StringCallback() {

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
                            JSONObject json = new JSONObject(response);
                            int status = json.getInt("status");
                            String info = json.getString("info");
                            Log.i("osfsg7r4g65s", "status " + status + "----utfTtoText---" + mUTFTtoText(info));
                            if (status == 1) {
                                // Uses m_iPicXh as it stands when the answer arrives to choose the
                                // placeholder, so each of the four slots gets back its own default
                                // image.
                                if (m_iPicXh == 1) {
                                    m_imgTemp.setImageResource(R.mipmap.pt_sfz1);
                                } else if (m_iPicXh == 2) {
                                    m_imgTemp.setImageResource(R.mipmap.pt_sfz2);
                                } else if (m_iPicXh == 3) {
                                    m_imgTemp.setImageResource(R.mipmap.pt_yyzz);
                                } else if (m_iPicXh == 4) {
                                    m_imgTemp.setImageResource(R.mipmap.pt_gh);
                                }
                                // Emptying the path hides the popup's delete row on the next tap
                                // and makes the submit check stop at this slot.
                                m_imgPaths[m_iPicXh - 1] = "";
                                mToast(info);
                            } else {
                                mToast(info);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    @Override
    public void onClick(View v) {
        Intent it = null;
        switch (v.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.img_close:
                m_rlHint.setVisibility(View.GONE);
                break;
            case R.id.img_fm1:
                // Slots open the popup only while the submit button is clickable, so taps are
                // ignored after a successful submit or while the record status is 0.
                if (m_tetTijao.isClickable()) {
                    if (m_imgPaths[0].equals("")) {
                        mPop.llDelPic.setVisibility(View.GONE);
                    } else {
                        mPop.llDelPic.setVisibility(View.VISIBLE);
                    }
                    // Slot number and view must be set before the popup shows, since its delete
                    // choice and the picker result both read them.
                    m_iPicXh = 1;
                    m_imgTemp = m_imgFm1;
                    // The popup appears at the bottom centre of the window; the anchor view only
                    // supplies the window token.
                    mPop.showAtLocation((View) findViewById(R.id.img_fm1), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                    // The dismiss listener set in init undoes this dimming.
                    makeWindowDark();
                }
                break;
            // Same steps as the first slot, for slot 2 and index 1.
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
            // Same steps as the first slot, for slot 3 and index 2.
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
            // Same steps as the first slot, for slot 4 and index 3.
            case R.id.img_fm4:
                if (m_tetTijao.isClickable()) {
                    if (m_imgPaths[3].equals("")) {
                        mPop.llDelPic.setVisibility(View.GONE);
                    } else {
                        mPop.llDelPic.setVisibility(View.VISIBLE);
                    }
                    m_iPicXh = 4;
                    m_imgTemp = m_imgFm4;
                    mPop.showAtLocation((View) findViewById(R.id.img_fm4), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                    makeWindowDark();
                }
                break;
            // Opens DangqEdit_Activity with edit 0 and the same id, then finishes, so going back
            // does not return here.
            case R.id.tet_jump:
                it = new Intent(this, DangqEdit_Activity.class);
                it.putExtra("edit", 0);
                it.putExtra("mentertainers_id", entertainers_id);
                startActivity(it);
                finish();
                break;
            case R.id.tet_tijao:
                // Checks run in order and stop at the first gap: name, then slots 1 to 4. Tel and
                // the other two text fields may be empty.
                if (m_tetName.getText().toString().equals("")) {
                    mToast("请输入姓名");
                    return;
                }
                if (m_imgPaths[0].equals("")) {
                    mToast("请添加身份证正面");
                    return;
                }
                if (m_imgPaths[1].equals("")) {
                    mToast("请添加身份证背面");
                    return;
                }
                if (m_imgPaths[2].equals("")) {
                    mToast("请添加营业执照");
                    return;
                }
                if (m_imgPaths[3].equals("")) {
                    mToast("请添加公函");
                    return;
                }
                editQysh();
                break;
            case R.id.tet_xzgh:
                // Downloads report.png and saves it, independent of the record and the slots.
                get_gongh();
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back opens MainActivity through mIntent and closes this screen; super is not called, and
        // false is returned for every key.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            mIntent(MainActivity.class);
            finish();
        }
        return false;
    }

    @Override
    protected void onResume() {
        // Page start here and page end in onPause use the same page name so the analytics service
        // can pair them.
        super.onResume();
        //统计页面
        JAnalyticsInterface.onPageStart(getApplicationContext(), "实名认证");
    }

    @Override
    protected void onPause() {
        super.onPause();
        JAnalyticsInterface.onPageEnd(getApplicationContext(), "实名认证");
    }

    private void initDqInfo() {
    }

    @Override
    public int getLayout() {
        // Layout id handed to BaseActivity; every @BindView id above must exist in it, or
        // ButterKnife.bind fails.
        return R.layout.activity_my_qysh;
    }
}
