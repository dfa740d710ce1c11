/*
 * Lets a newly registered user choose a round avatar and then signs them in. Tapping the round
 * image opens a popup whose items launch the camera or the gallery through PictureSelector. Both
 * pickers crop to 1:1 with a circular mask and return under the same TAKE_PHOTO request code.
 * onActivityResult shows the chosen file, keeps its path in ImgPath and enables the upload button.
 * Uploading posts the file with the user_id saved in the "Preferen" preferences and, on status 1,
 * runs the same login request that the skip link runs directly. A successful login stores the
 * returned id and token, sets a push alias, starts MainActivity and closes this screen.
 */
package com.example.have_scheduler.Have_LoginRegist;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.jpush.android.api.JPushInterface;

import com.example.have_scheduler.Base.BaseActivity;
import com.example.have_scheduler.CustomView.CustomPopupWindow;
import com.example.have_scheduler.MainActivity;
import com.example.have_scheduler.R;
import com.example.have_scheduler.Utils.CircleImageView;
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

import org.json.JSONException;
import org.json.JSONObject;

public class SetHeader_Activity extends BaseActivity implements View.OnClickListener {
    /**
     * The four view fields are filled by the generated binding class when ButterKnife.bind runs in
     * init, so they are null before that call.
     */
    ImageView imgBack;
    Button btnUpdate;
    TextView tetDrop;
    CircleImageView imgUpPic;
    /**
     * Shared "Preferen" file: upDateHeadPic reads Muser_id from it, and jsonLogined writes the
     * session keys through edit.
     */
    private SharedPreferences preferen;
    private SharedPreferences.Editor edit;
    /**
     * Request code for both camera and gallery picks, so onActivityResult treats the two sources
     * the same way.
     */
    private static final int TAKE_PHOTO = 100;
    private static final int REQUEST_PERMISSION = 4;
    private CustomPopupWindow mPop;
    /**
     * Path of the last picked image; null until onActivityResult receives a result.
     */
    private String ImgPath;

    @Override
    public int getLayout() {
        return R.layout.activity_set_header_;
    }

    @Override
    public void init() {
        // Must run before the listener calls below, because it assigns the view fields they are
        // set on.
        ButterKnife.bind(this);
        preferen = getSharedPreferences("Preferen", Activity.MODE_PRIVATE);
        edit = preferen.edit();
        // Upload stays off until onActivityResult has an image path to send.
        btnUpdate.setEnabled(false);

        imgBack.setOnClickListener(this);
        btnUpdate.setOnClickListener(this);
        tetDrop.setOnClickListener(this);
        imgUpPic.setOnClickListener(this);

        // Popup with three items: camera, gallery and cancel; it is shown from onClick when the
        // avatar is tapped.
        mPop = new CustomPopupWindow(SetHeader_Activity.this);
        mPop.setOnItemClickListener(new CustomPopupWindow.OnItemClickListener() {
            @Override
            public void setOnItemClick(View view) {
                switch (view.getId()) {
                    case R.id.id_btn_take_photo:
                        //拍照
                        //检查相机权限
                        if (ContextCompat.checkSelfPermission(SetHeader_Activity.this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_DENIED) {
                            // Storage is requested along with the camera; the answer comes back to
                            // onRequestPermissionsResult under REQUEST_PERMISSION.
                            ActivityCompat.requestPermissions(SetHeader_Activity.this, new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_PERMISSION);
                        } else {
                            take_photo();
                        }
                        break;
                    case R.id.id_btn_select:
                        //相册
                        select_photo();
                        break;
                    case R.id.id_btn_cancelo:
                        mPop.dismiss();
                        break;
                }
            }
        });
    }

    @Override
    public void Data() {

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the camera grant is checked again here, so the camera opens once that permission is
        // held, whatever the answer on storage was.
        if (requestCode == REQUEST_PERMISSION && ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            take_photo();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent requestData) {
        super.onActivityResult(requestCode, resultCode, requestData);
        // Camera and gallery both return here with TAKE_PHOTO; a cancelled pick (resultCode not
        // RESULT_OK) leaves the screen unchanged.
        if (resultCode == RESULT_OK && requestCode == TAKE_PHOTO) {
            List<LocalMedia> mSelectList = PictureSelector.obtainMultipleResult(requestData);
            if (mSelectList.size() > 0) {
                LocalMedia localMedia = mSelectList.get(0);
                // Takes the compressed file first, then the cropped one, then the original path,
                // so a result that was both cropped and compressed uploads the compressed file.
                if (localMedia.isCompressed()) {
                    ImgPath = localMedia.getCompressPath();
                } else if (localMedia.isCut()) {
                    ImgPath = localMedia.getCutPath();//裁切后的图片路径
                } else {
                    ImgPath = localMedia.getPath();
                }
                Picasso.with(SetHeader_Activity.this).load(new File(ImgPath)).into(imgUpPic);
                mPop.dismiss();
                // The give_btn background marks the upload button as active now that an image
                // exists.
                Drawable drawable = getApplicationContext().getResources().getDrawable(R.drawable.give_btn);
                btnUpdate.setBackgroundDrawable(drawable);
                btnUpdate.setEnabled(true);
            }
        }
    }

    private void take_photo() {
        // Square crop with a circular mask, to match the round avatar view. The result comes back
        // to onActivityResult with TAKE_PHOTO.
        PictureSelector.create(SetHeader_Activity.this)
                .openCamera(PictureMimeType.ofImage())
                .enableCrop(true)// 是否裁剪
                .compress(true)// 是否压缩
                .withAspectRatio(1, 1)// int 裁剪比例 如16:9 3:2 3:4 1:1 可自定义
                .freeStyleCropEnabled(false)// 裁剪框是否可拖拽
                .circleDimmedLayer(true)// 是否圆形裁剪
                .showCropFrame(false)// 是否显示裁剪矩形边框 圆形裁剪时建议设为false
                .showCropGrid(false)// 是否显示裁剪矩形网格 圆形裁剪时建议设为false
                .openClickSound(true)// 是否开启点击声音
                .previewEggs(false)// 预览图片时 是否增强左右滑动图片体验(图片滑动一半即可看到上一张是否选中)
                .minimumCompressSize(100)// 小于100kb的图片不压缩
                .synOrAsy(true)//同步true或异步false 压缩 默认同步
                .rotateEnabled(true) // 裁剪是否可旋转图片
                .scaleEnabled(true)// 裁剪是否可放大缩小图片
                .isDragFrame(false)// 是否可拖动裁剪框(固定)
                .forResult(TAKE_PHOTO);//结果回调onActivityResult
    }

    private void select_photo() {
        // Same crop and compress options as take_photo, but from the gallery with at most one
        // image, so mSelectList in onActivityResult holds at most one entry.
        PictureSelector.create(SetHeader_Activity.this)
                .openGallery(PictureMimeType.ofImage())
                .maxSelectNum(1)// 最大图片选择数量
                .imageSpanCount(4)// 每行显示个数
                .previewImage(true)// 是否可预览图片
                .isCamera(false)// 是否显示拍照按钮
                .imageFormat(".png")// 拍照保存图片格式后缀
                .isZoomAnim(true)// 图片列表点击 缩放效果
                .sizeMultiplier(0.5f)// glide 加载图片大小 0~1之间
                .setOutputCameraPath("/CustomPath")// 自定义拍照保存路径
                .enableCrop(true)// 是否裁剪
                .compress(true)// 是否压缩
                .withAspectRatio(1, 1)// int 裁剪比例 如16:9 3:2 3:4 1:1 可自定义
                .freeStyleCropEnabled(false)// 裁剪框是否可拖拽
                .circleDimmedLayer(true)// 是否圆形裁剪
                .showCropFrame(false)// 是否显示裁剪矩形边框 圆形裁剪时建议设为false
                .showCropGrid(false)// 是否显示裁剪矩形网格 圆形裁剪时建议设为false
                .openClickSound(true)// 是否开启点击声音
                .previewEggs(false)// 预览图片时 是否增强左右滑动图片体验(图片滑动一半即可看到上一张是否选中)
                .minimumCompressSize(100)// 小于100kb的图片不压缩
                .synOrAsy(true)//同步true或异步false 压缩 默认同步
                .rotateEnabled(true) // 裁剪是否可旋转图片
                .scaleEnabled(true)// 裁剪是否可放大缩小图片
                .isDragFrame(false)// 是否可拖动裁剪框(固定)
                .forResult(TAKE_PHOTO);//结果回调onActivityResult
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_back://返回
                finish();
                break;
            case R.id.btn_update://完成
                // Sends ImgPath; the button is enabled only after onActivityResult has set that
                // path.
                upDateHeadPic(ImgPath);
                break;
            case R.id.tet_drop://跳过
                // Skipping the avatar goes straight to login with the user name held in
                // MyApplication.
                String userName = MyApplication.strUserName;
                jsonLogined(userName);
                break;
            case R.id.img_upPic://选择照片上传头像
                // Shows the picker popup along the bottom edge, horizontally centred.
                mPop.showAtLocation((View) findViewById(R.id.img_upPic), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                break;
        }
    }

    /**
     * 登录，获取个人信息
     */
    private void jsonLogined(String userName) {
        Log.i("JsonIfRegisted5", "-*****-");

        // A version of 0 only shows a warning; the request is still sent, with system_version "0".
        final int iVesion = MyApplication.getLocalVersion(this);
        if (iVesion == 0) {
            mToast("版本号为空！");
        }
        final HashMap<String, String> map = new HashMap<>();
        map.put("username", userName);
        map.put("password", MyApplication.strPass);
        map.put("system_version", iVesion + "");
        map.put("band", Build.BRAND);
        map.put("model", Build.MODEL);
        Log.i("saddgdrgas", "JsonIfRegisted: ---" + userName);
        // A loading dialog is shown here, and each callback below hides it first, so it closes on
        // success, on a network error and on bad JSON.
        showDialog(false);
        OkHttpUtils
                .post()
                .url(MyApplication.ALLSTHING + Constants.All_STHING + Jobsion.LOGINED)
                .params(map)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Request request, Exception e) {
                        hideDialog();
                        Log.i("saddgdrgas123123", "onError: " + e.getMessage());
                        mToast(getResources().getString(R.string.net_hint));
                    }

                    @Override
                    public void onResponse(String response) {
                        hideDialog();
                        Log.i("sgfdgdh", "onResponse: " + response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            int status = jsonObject.getInt("status");
                            String info = jsonObject.getString("info");
                            // Status 1 is success. Statuses 8, 9 and 10 show fixed messages, and
                            // any other status shows the server's info text.
                            if (status == 1) {
                                JSONObject jsonObjectData = jsonObject.getJSONObject("data");

                                String user_id = jsonObjectData.getString("user_id");// 用户id
                                String user_token = jsonObjectData.getString("user_token");// 用户token

                                //声明一个int变量i，为user_id的int类型。
                                //方便后续调用。
                                int i = Integer.valueOf(user_id).intValue();
                                JPushInterface.setAlias(SetHeader_Activity.this,
                                        i, user_id);
                                Log.i("myUseridsdf", "onResponse--" + user_id);

                                Log.i("siostatus", "onResponse: " + status);
                                Log.i("strUTF8ss", "onResponse: " + mUTFTtoText(info));
                                Log.i("soihfoidsg", "init: " + MyApplication.strUserName);
                                // The phone number, id, token and user name are staged here and
                                // written together by the commit below.
                                edit.putString("mMoblie", MyApplication.strUserName);//用户手机号

                                edit.putString("Muser_id", user_id + "");
                                edit.putString("Muser_token", user_token);
                                edit.putString("userNamed", MyApplication.strUserName);
                                String user_nameuser_token = String.valueOf(user_id);//用户id
                                //获取环信登录密码
                                String hxPassWord = jsonObjectData.getString("chat_pass");
                                // An empty chat_pass skips the chat login, but the rest of the
                                // sign-in still completes.
                                if (!hxPassWord.equals("")) {
                                    //登录环信
                                    MainActivity.chatLogin(user_nameuser_token, hxPassWord);
                                }
                                MyApplication.g_strUserId = user_id;
                                edit.putInt("LgType", 0);
                                // commit writes synchronously, so the keys are stored before
                                // MainActivity starts.
                                edit.commit();

                                mIntent(MainActivity.class);
                                finish();
                            } else if (status == 8) {
                                mToast("账号已被禁用");
                            } else if (status == 9) {
                                mToast("密码输入错误，请重新输入！");
                            } else if (status == 10) {
                                mToast("该账号还未注册！");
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
     * 上传头像
     */
    private void upDateHeadPic(String imgPath) {
        showDialog(false);
        PostFormBuilder postFormBuilder = OkHttpUtils.post();
        // Without a picked image, the request goes out with user_id alone.
        if (!TextUtils.isEmpty(ImgPath)) {
            postFormBuilder.addFile("myHeader", "head_image", new File(imgPath));
        }
        // Empty when no Muser_id has been saved yet.
        String userId = preferen.getString("Muser_id", "");
        Log.i("diushufsgd", "upDateHeadPic: " + userId);
        postFormBuilder
                .url(MyApplication.ALLSTHING + Constants.All_STHING + Jobsion.UPDATEHEADER)//地址
                .addParams("user_id", userId)//用户id
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Request request, Exception e) {
                        hideDialog();
                        Log.i("suhfisnfois", "onError: " + e.getMessage());
                    }

                    @Override
                    public void onResponse(String response) {
                        hideDialog();
                        Log.i("xojdo84654", "onResponse: " + response);
                        try {
                            JSONObject json = new JSONObject(response);
                            String info = json.getString("info");
                            int status = json.getInt("status");
                            Log.i("dufbshdgherst", "status== " + status + "utfTtoText信息==" + mUTFTtoText(info));
                            // A successful upload goes on to log in just as the skip link does;
                            // other statuses show nothing.
                            if (status == 1) {
                                mToast("头像上传成功");
                                jsonLogined(MyApplication.strUserName);
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A popup still on screen is dismissed so its window is not left attached to the destroyed
        // activity.
        if (mPop != null && mPop.isShowing()) {
            mPop.dismiss();
        }
        mPop = null;
        finish();
    }
}
