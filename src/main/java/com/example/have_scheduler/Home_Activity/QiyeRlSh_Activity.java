/*
 * Lets a user fill in a claim-review form for the shop given by the shop_id intent extra, with
 * four text fields and four picture slots, and send it to the server. Data() fetches any saved
 * form through dispQysh, which fills the fields, loads slot images with Picasso and locks or
 * unlocks the form according to the review state. Tapping a slot records its number in m_iPicXh
 * and its view in m_imgTemp, then opens CustomPopupWindow, whose actions lead to take_photo,
 * select_photo or delDatePic. A picked picture comes back through onActivityResult and goes to
 * upDatePic. m_imgPaths holds one path per slot, with an empty string meaning no picture, and it
 * gates both the delete option and submission; the submit button's clickable flag also serves as
 * the lock that stops slot edits.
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
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class QiyeRlSh_Activity extends BaseActivity implements View.OnClickListener {
    /**
     * Request code shared by the camera and gallery pickers, so onActivityResult handles both in
     * the same way.
     */
    private static final int TAKE_PHOTO = 100;
    private CustomPopupWindow mPop;
    /**
     * One-based number of the slot last tapped, from 1 to 4, and 0 until a slot is tapped; array
     * indices and the xh request value are this number minus one.
     */
    private int m_iPicXh;
    /**
     * ImageView of the slot last tapped; the upload and delete callbacks draw into it when their
     * replies arrive.
     */
    private ImageView m_imgTemp;
    private static final int REQUEST_PERMISSION = 4;
    /**
     * Local path of the last picked picture, read again by upDatePic's callback to show it.
     */
    private String ImgPath;
    /**
     * One entry per slot in the order m_imgFm1 to m_imgFm4: a server-relative path after dispQysh,
     * a local file path after a pick, or an empty string for an empty slot.
     */
    private String[] m_imgPaths;
    private TextView editName;
    private String editNames;
    private EditText edit_describrys;
    private SharedPreferences preferen;
    private SharedPreferences.Editor edit;

    ImageView m_imgFm1;
    ImageView m_imgFm2;
    ImageView m_imgFm3;
    ImageView m_imgFm4;

    RelativeLayout m_rlHint;
    EditText m_tetName;
    EditText m_tetTel;
    EditText m_tetFrxm;
    EditText m_tetJyfw;
    TextView m_tetTijao;
    TextView m_tetQyrz;
    TextView m_tetJump;
    TextView m_tetXzgh;
    /**
     * Copies of the form text last loaded from the server; editQysh reads the EditTexts directly,
     * not these.
     */
    String m_strName="";
    String m_strTel="";
    String m_strFrxm="";
    String m_strJyfw="";
    TextView m_tetHint;

    private String rname;
    private List<GetTeamers_JavaBean.DataBean> data;
    /**
     * init replaces this with the intent extra, so it becomes null if the extra is absent.
     */
    private String shop_id="";


    @Override
    public int getLayout() {
        return R.layout.activity_my_qysh;
    }

    @Override
    public void init() {
        // Filled with empty strings rather than left null, because the slot checks call equals("")
        // on each entry.
        m_imgPaths=new String[4];
        for (int i=0;i<4;i++)
            m_imgPaths[i]="";

        ButterKnife.bind(this);
        // The stored user id and token, which every request sends, are read from these
        // preferences.
        preferen = getSharedPreferences("Preferen", MODE_PRIVATE);
        edit = preferen.edit();

        shop_id=getIntent().getStringExtra("shop_id");

        m_tetJump.setVisibility(View.GONE);

        mPop=new CustomPopupWindow(this);
        // Dismissing the popup by any route, including the actions below, restores the window
        // brightness that was darkened when it opened.
        mPop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                makeWindowLight();
            }
        });
        mPop.setOnItemClickListener(new CustomPopupWindow.OnItemClickListener() {

            @Override
            public void setOnItemClick(View view) {
                switch (view.getId())
                {
                    case R.id.id_btn_take_photo:
                        // Only the camera permission is checked before asking. The request also
                        // asks for storage write access, but the result handler looks only at the
                        // first entry.
                        if (ContextCompat.checkSelfPermission(QiyeRlSh_Activity.this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_DENIED)
                        {
                            ActivityCompat.requestPermissions(QiyeRlSh_Activity.this, new String[]{Manifest.permission.CAMERA,Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_PERMISSION);
                        }else {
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
                        // The popup's delete row is only shown when the slot holds a path, and the
                        // index passed is zero-based: slot 2 sends 1.
                        delDatePic(m_iPicXh-1);
                        break;
                }
            }
        });

    }

    private void select_photo() {

        // Opens the gallery for a single image, which is cropped to a 166:110 frame (free-style
        // cropping is also allowed) and compressed; the result arrives in onActivityResult under
        // TAKE_PHOTO.
        PictureSelector.create(this)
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
                .forResult(TAKE_PHOTO);//结果回调onActivityResult code

    }

    private void take_photo() {

        // Uses the same crop and compression settings as select_photo, but opens the camera
        // directly and shows the crop frame.
        PictureSelector.create(this)
                .openCamera(PictureMimeType.ofImage())
                .isCamera(true)
                .enableCrop(true)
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
                .forResult(TAKE_PHOTO);//结果回调onActivityResult code

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Takes the photo only when the first result, the camera, is granted. A denial, or an
        // empty result array as after a cancelled request, leaves the popup as it was.
        if (requestCode == REQUEST_PERMISSION && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            take_photo();
        }
    }

    /**
     * Handles results from both the camera and the gallery, since both use TAKE_PHOTO.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker returns a result code other than RESULT_OK and changes nothing.
        if (resultCode==RESULT_OK)
        {
            Log.i("oamduanpanduan", "11111111111: ");
            if (requestCode == TAKE_PHOTO)
            {
                List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                if (selectList.size()>0)
                {
                    LocalMedia media = selectList.get(0);

                    // Prefers the compressed file, then the cropped one, then the original; with
                    // both cropping and compression enabled, a compressed path is the usual case.
                    if (media.isCompressed()) {
                        ImgPath=media.getCompressPath();
                    } else {
                        if (media.isCut()) {
                            ImgPath=media.getCutPath();
                        } else {
                            ImgPath=media.getPath();
                        }
                    }
                    mPop.dismiss();
                    // m_iPicXh must still hold the tapped slot here. For example, tapping slot 3
                    // sets it to 3, so the path lands in m_imgPaths[2] and upDatePic sends xh 2.
                    m_imgPaths[m_iPicXh-1]=ImgPath;
                    upDatePic(ImgPath,m_iPicXh-1);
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
        // getInt returns 0 when the key is missing, and the guard then leaves m_imgTemp unset
        // instead of indexing at -1; slot 2 maps to m_imgFm2 through index 1.
        m_iPicXh = savedInstanceState.getInt("m_iPicXh");
        if (m_iPicXh > 0)
            m_imgTemp = new ImageView[]{m_imgFm1, m_imgFm2, m_imgFm3, m_imgFm4}[m_iPicXh - 1];
    }



    @Override
    public void Data() {
        // Reloads the saved form each time Data runs, then sets MyApplication.isRef to false.
        dispQysh();
        MyApplication.isRef=false;
    }

    /**
     * Kept in a field so the dialog's own button listener can dismiss it.
     */
    private AlertDialog alertDialog;

    /**
     * Downloads report.png from the server root and saves it through Utils.saveFile, with a toast
     * to confirm the save. A null bitmap, an IOException while saving or a network error ends
     * without any message to the user.
     */
    private void get_gongh() {
        HashMap<String, String> param = new HashMap<>();
        String url=MyApplication.ALLSTHING+"report.png";
        OkHttpUtils
                .get()
                .url(url)
                .params(param)
                .build()
                .execute(new BitmapCallback() {
                    @Override
                    public void onResponse(Bitmap response) {
                        if (response!=null)
                        {
                            try {
                                Utils.saveFile(response,QiyeRlSh_Activity.this,"有档期公函");
                                mToast("公函图片已保存至相册！");
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onError(Request request, Exception e) {

                    }
                });
    }

    /**
     * Submits the four text fields with the user id, token and shop_id. The pictures are not sent
     * here because upDatePic uploads each one separately. On status 1 the submit button is greyed
     * and made unclickable, which also locks every slot, and PopHint opens; any other status shows
     * the server's info text.
     */
    private void editQysh() {
        showDialog(false);
        PostFormBuilder post = OkHttpUtils.post();
        String name = m_tetName.getText().toString();
        String tel = m_tetTel.getText().toString();
        String frxm = m_tetFrxm.getText().toString();
        String jyfw = m_tetJyfw.getText().toString();
        String userId = preferen.getString("Muser_id", "");
        String userToken = preferen.getString("Muser_token", "");
        Map<String,String> map=new HashMap<>();
        map.put("user_id",userId);
        map.put("name",name);
        map.put("tel",tel);
        map.put("frxm",frxm);
        map.put("jyfw",jyfw);
        map.put("shop_id",shop_id);
        // logged before the token is added so it stays out of the log
        Log.i("udhfkjsnkfg", "upDateBackgrouPic: "+map);
        map.put("user_token",userToken);
        post.url(MyApplication.ALLSTHING+ Constants.All_STHING+ Jobsion.SET_RLSH_INFO)
                .params(map)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Request request, Exception e) {
                        hideDialog();
                        mToast(getResources().getString(R.string.net_hint));
                        Log.i("shihsjnsffdfg", "onError: "+e.getMessage());
                    }

                    @Override
                    public void onResponse(String response) {
                        // hideDialog runs first in both callbacks, so the loading dialog closes
                        // even when parsing fails below.
                        hideDialog();
                        Log.i("sdfjsojgd656", "onResponse: "+response);

                        try {
                            // A reply that is not JSON, or that lacks status or info, throws
                            // JSONException, which is only printed, so the user sees no message.
                            JSONObject jsonObject=new JSONObject(response);
                            int status = jsonObject.getInt("status");
                            String utfTtoText = jsonObject.getString("info");
                            Log.i("osfsg7r4g65s", "status "+status+"----utfTtoText---"+mUTFTtoText(utfTtoText));

                            if (status==1)
                            {
                                m_tetTijao.setBackground(getResources().getDrawable(R.drawable.dialog_qxbg2));
                                m_tetTijao.setClickable(false);
                                PopHint();
                            }else
                            {
                                mToast(utfTtoText);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Shows the success dialog with layout pop_item2. Its tet_qd button closes the dialog and
     * opens My_ShopGl_Activity without finishing this screen, so this screen stays on the back
     * stack.
     */
    private void PopHint() {
        alertDialog = new AlertDialog.Builder(this).create();
        alertDialog.show();
        // Clearing this flag lets the dialog's custom content receive the soft keyboard.
        alertDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        alertDialog.getWindow().setContentView(R.layout.pop_item2);
        alertDialog.getWindow().findViewById(R.id.tet_qd).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
                Intent intent = new Intent(QiyeRlSh_Activity.this, My_ShopGl_Activity.class);
                startActivity(intent);
            }
        });
    }


    /**
     * Fetches the saved claim for this shop and user. On status 1 it fills the four text fields.
     * For each of the four picture keys, it stores the server-relative path in m_imgPaths and
     * loads ALLSTHING plus that path into the matching slot. Network errors and other statuses are
     * only logged, and the form stays as it was.
     */
    private void dispQysh() {
        String userId = preferen.getString("Muser_id", "");
        String userToken = preferen.getString("Muser_token", "");
        showDialog(false);
        OkHttpUtils.post()
                .url(MyApplication.ALLSTHING+ Constants.All_STHING+Jobsion.GET_RLSH_INFO)
                .addParams("user_id",userId)
                .addParams("user_token",userToken)
                .addParams("shop_id",shop_id)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Request request, Exception e) {
                        hideDialog();
                        Log.i("d6gt65ds", "onError: "+e.getMessage());
                    }

                    @Override
                    public void onResponse(String response) {
                        hideDialog();
                        Log.i("xjsgdsh5d5", "onResponse: "+response);

                        try {
                            JSONObject data=new JSONObject(response);
                            int status = data.getInt("status");
                            String info = data.getString("info");
                            Log.i("d5gd5gd5g65td", "onResponse: "+status+"-------"+mUTFTtoText(info));

                            if (status==1)
                            {
                                JSONObject jsonObject = data.getJSONObject("data");
                                if (jsonObject==null)return;
                                m_strName = jsonObject.getString("qymc");
                                m_strTel = jsonObject.getString("mobil");
                                m_strFrxm = jsonObject.getString("frxm");
                                m_strJyfw = jsonObject.getString("jyfw");
                                m_tetName.setText(m_strName);
                                m_tetTel.setText(m_strTel);
                                m_tetFrxm.setText(m_strFrxm);
                                m_tetJyfw.setText(m_strJyfw);
                                m_imgPaths[0] = jsonObject.getString("sfz_img1");
                                // An empty path leaves the slot's placeholder and its empty
                                // m_imgPaths entry, so that slot still blocks submission and hides
                                // the delete option.
                                if (!m_imgPaths[0].equals(""))
                                    Picasso.with(QiyeRlSh_Activity.this).load(MyApplication.ALLSTHING+m_imgPaths[0]).into(m_imgFm1);
                                m_imgPaths[1] = jsonObject.getString("sfz_img2");
                                if (!m_imgPaths[1].equals(""))
                                    Picasso.with(QiyeRlSh_Activity.this).load(MyApplication.ALLSTHING+m_imgPaths[1]).into(m_imgFm2);
                                m_imgPaths[2] = jsonObject.getString("yyzz");
                                if (!m_imgPaths[2].equals(""))
                                    Picasso.with(QiyeRlSh_Activity.this).load(MyApplication.ALLSTHING+m_imgPaths[2]).into(m_imgFm3);
                                m_imgPaths[3] = jsonObject.getString("gongh");
                                if (!m_imgPaths[3].equals(""))
                                    Picasso.with(QiyeRlSh_Activity.this).load(MyApplication.ALLSTHING+m_imgPaths[3]).into(m_imgFm4);

                                // This inner status is the review state, separate from the reply
                                // status. A value of 0 locks the form by making the submit button
                                // unclickable, which onClick also uses to ignore slot taps. A
                                // value of 2 shows the hint bar with the fkyj text, 1 only hides
                                // the bar, and other values change nothing.
                                int picStatus = jsonObject.getInt("status");
                                String hint = jsonObject.getString("fkyj");
                                if (picStatus==0)
                                {
                                    m_rlHint.setVisibility(View.GONE);
                                    m_tetTijao.setText("审核中");
                                    m_tetQyrz.setText("店铺营业资质(审核中)");
                                    m_tetTijao.setBackground(getResources().getDrawable(R.drawable.dialog_qxbg2));
                                    m_tetTijao.setClickable(false);
                                }
                                else if (picStatus==1)
                                {
                                   m_rlHint.setVisibility(View.GONE);
                                }
                                else if (picStatus==2)
                                {
                                    m_rlHint.setVisibility(View.VISIBLE);
                                    m_tetHint.setText(hint);
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Uploads one picture for zero-based slot XH as the multipart field BackImg, together with the
     * user id, shop_id and xh. On status 1 it shows ImgPath in m_imgTemp with Picasso; in every
     * case the server's info text is toasted.
     */
    private void upDatePic(String path,int XH) {
        showDialog(false);
        PostFormBuilder post = OkHttpUtils.post();

        // With an empty or null path, the request goes out without a file part.
        if (!TextUtils.isEmpty(path))
            post.addFile("BackImg", "TeamImg", new File(path));

        String userId = preferen.getString("Muser_id", "");
        String userToken = preferen.getString("Muser_token", "");
        Map<String,String> map=new HashMap<>();
        map.put("user_id",userId);
        map.put("shop_id",shop_id);
        map.put("xh",""+XH);

        // logged before the token is added so it stays out of the log
        Log.i("udhfkjsnkfg", "upDateBackgrouPic: "+map);
        map.put("user_token",userToken);
        post.url(MyApplication.ALLSTHING+Constants.All_STHING+Jobsion.SET_RLSH_PIC)
            .params(map)
            .build()
            .execute(new StringCallback() {
                @Override
                public void onError(Request request, Exception e) {
                    hideDialog();
                    mToast(getResources().getString(R.string.net_hint));
                    Log.i("shihsjnsffdfg", "onError: "+e.getMessage());
                }

                @Override
                public void onResponse(String response) {
                    hideDialog();
                    Log.i("sdfjsojgd656", "onResponse: "+response);

                    try {
                        JSONObject jsonObject=new JSONObject(response);
                        int status = jsonObject.getInt("status");
                        String utfTtoText = jsonObject.getString("info");
                        Log.i("osfsg7r4g65s", "status "+status+"----utfTtoText---"+mUTFTtoText(utfTtoText));

                        if (status==1)
                        {
                            // ImgPath and m_imgTemp are read when the reply arrives, not when the
                            // request was sent, so they hold the latest pick and the latest tapped
                            // slot at that moment.
                            Picasso.with(QiyeRlSh_Activity.this).load(new File(ImgPath)).into(m_imgTemp);
                            mToast(utfTtoText);
                        }else
                        {
                            mToast(utfTtoText);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });
    }
    /**
     * Asks the server to delete the picture at zero-based slot XH. On status 1 it restores the
     * slot's placeholder image and clears its m_imgPaths entry, so the slot blocks submission
     * again and hides the delete option on the next tap.
     */
    private void delDatePic(int XH) {
        showDialog(false);
        PostFormBuilder post = OkHttpUtils.post();

        String userId = preferen.getString("Muser_id", "");
        String userToken = preferen.getString("Muser_token", "");
        Map<String,String> map=new HashMap<>();
        map.put("user_id",userId);
        map.put("shop_id",shop_id);
        map.put("xh",""+XH);

        // logged before the token is added so it stays out of the log
        Log.i("udhfkjsnkfg", "upDateBackgrouPic: "+map);
        map.put("user_token",userToken);
        post.url(MyApplication.ALLSTHING+Constants.All_STHING+Jobsion.DEL_RLSH_PIC)
                .params(map)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Request request, Exception e) {
                        hideDialog();
                        mToast(getResources().getString(R.string.net_hint));
                        Log.i("shihsjnsffdfg", "onError: "+e.getMessage());
                    }

                    @Override
                    public void onResponse(String response) {
                        hideDialog();
                        Log.i("sdfjsojgd656", "onResponse: "+response);

                        try {
                            JSONObject jsonObject=new JSONObject(response);
                            int status = jsonObject.getInt("status");
                            String utfTtoText = jsonObject.getString("info");
                            Log.i("osfsg7r4g65s", "status "+status+"----utfTtoText---"+mUTFTtoText(utfTtoText));

                            if (status==1)
                            {
                                // The slot is taken from m_iPicXh at reply time rather than from
                                // XH; slot 1 gets pt_sfz1, 2 gets pt_sfz2, 3 gets pt_yyzz and 4
                                // gets pt_gh.
                                if (m_iPicXh==1)
                                    m_imgTemp.setImageResource(R.mipmap.pt_sfz1);
                                else if (m_iPicXh==2)
                                    m_imgTemp.setImageResource(R.mipmap.pt_sfz2);
                                else if (m_iPicXh==3)
                                    m_imgTemp.setImageResource(R.mipmap.pt_yyzz);
                                else if (m_iPicXh==4)
                                    m_imgTemp.setImageResource(R.mipmap.pt_gh);
                                m_imgPaths[m_iPicXh-1]="";
                                mToast(utfTtoText);
                            }else
                            {
                                mToast(utfTtoText);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }



    /**
     * Dispatches clicks on the screen's views by id. Slot taps are ignored once the submit button
     * is unclickable, which happens after a successful submit or while the server reports review
     * state 0.
     */
    @Override
    public void onClick(View v) {
        Intent intent=null;
        switch (v.getId())
        {
            case R.id.tet_xzgh:
                get_gongh();
                break;
            case R.id.img_back:
                finish();
                break;
            case R.id.img_fm1:
                if (m_tetTijao.isClickable())
                {
                    // The slot number and view are recorded before the popup shows, because the
                    // popup's actions and the picker result read them.
                    if (m_imgPaths[0].equals(""))
                        mPop.llDelPic.setVisibility(View.GONE);
                    else
                        mPop.llDelPic.setVisibility(View.VISIBLE);
                    m_iPicXh=1;
                    m_imgTemp=m_imgFm1;

                    // The popup is placed at the bottom centre of the window; the tapped view only
                    // supplies the window token, and the dismiss listener undoes makeWindowDark.
                    mPop.showAtLocation((View) findViewById(R.id.img_fm1), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                    makeWindowDark();
                }
                break;
            case R.id.img_fm2:
                if (m_tetTijao.isClickable())
                {
                    if (m_imgPaths[1].equals(""))
                        mPop.llDelPic.setVisibility(View.GONE);
                    else
                        mPop.llDelPic.setVisibility(View.VISIBLE);
                    m_iPicXh=2;
                    m_imgTemp=m_imgFm2;
                    mPop.showAtLocation((View) findViewById(R.id.img_fm2), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                    makeWindowDark();
                }
                break;
            case R.id.img_fm3:
                if (m_tetTijao.isClickable())
                {
                    if (m_imgPaths[2].equals(""))
                        mPop.llDelPic.setVisibility(View.GONE);
                    else
                        mPop.llDelPic.setVisibility(View.VISIBLE);
                    m_iPicXh=3;
                    m_imgTemp=m_imgFm3;
                    mPop.showAtLocation((View) findViewById(R.id.img_fm3), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                    makeWindowDark();
                }
                break;
            case R.id.img_fm4:
                if (m_tetTijao.isClickable())
                {
                    if (m_imgPaths[3].equals(""))
                        mPop.llDelPic.setVisibility(View.GONE);
                    else
                        mPop.llDelPic.setVisibility(View.VISIBLE);
                    m_iPicXh=4;
                    m_imgTemp=m_imgFm4;
                    mPop.showAtLocation((View) findViewById(R.id.img_fm4), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                    makeWindowDark();
                }
                break;
            case R.id.tet_jump:
                // Opens DangqEdit_Activity for this shop with edit set to 0, then closes this
                // screen.
                intent = new Intent(this,DangqEdit_Activity.class);
                intent.putExtra("edit",0);
                intent.putExtra("shop_id",shop_id);
                startActivity(intent);
                finish();
                break;
            case R.id.img_close:
                // Hides the hint bar that dispQysh shows for review state 2; the form itself is
                // unchanged.
                m_rlHint.setVisibility(View.GONE);
                break;
            case R.id.tet_tijao:
                // The checks run in order and stop at the first failure, each with its own toast:
                // first the name field, then slots 1 to 4 through m_imgPaths. The phone, frxm and
                // jyfw fields are not checked. For example, a form with a name and slots 1 and 2
                // filled but slot 3 empty shows the slot 3 toast and sends nothing.
                if (m_tetName.getText().toString().equals(""))
                {
                    mToast("请输入姓名");
                    return;
                }
                else if (m_imgPaths[0].equals(""))
                {
                    mToast("请添加身份证正面");
                    return;
                }
                else if (m_imgPaths[1].equals(""))
                {
                    mToast("请添加身份证背面");
                    return;
                }
                else if (m_imgPaths[2].equals(""))
                {
                    mToast("请添加营业执照");
                    return;
                }
                else if (m_imgPaths[3].equals(""))
                {
                    mToast("请添加公函");
                    return;
                }
                else
                {
                    editQysh();
                }
                break;
        }
    }

    private void initDqInfo() {

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back goes to MainActivity and closes this screen instead of returning to the screen that
        // opened it.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            mIntent(MainActivity.class);
            finish();
        }
        return false;
    }
    @Override
    protected void onResume() {
        super.onResume();
        // The page start and end calls use the same page name, so the analytics service pairs them
        // into one visit to this screen.
        JAnalyticsInterface.onPageStart(getApplicationContext(), "认领审核");
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Called on every pause, so each onResume start has a matching end even when the screen is
        // left through startActivity rather than finish.
        JAnalyticsInterface.onPageEnd(getApplicationContext(), "认领审核");
    }
}
