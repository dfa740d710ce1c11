/*
 * Lets the user write product feedback with contact details, attach up to three pictures and post
 * it all as one multipart form. Tapping one of three picture slots, or the add button, sets that
 * slot as the target and shows a bottom popup with camera, gallery and cancel. Both pickers come
 * back through onActivityResult under TAKE_PHOTO, which draws the picture into the target slot,
 * swaps out any picture it held in mlist and writes the new count to tet_size. The submit button
 * requires all four text fields and then calls upDataFeedBackMsg, which reads the stored user id,
 * attaches every picture in mlist and acts on the server's status. Dimming the window goes with
 * showing the popup, and the popup's dismiss listener restores it.
 */
package com.example.have_scheduler.Slliding_Activiyty;

import android.Manifest;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import cn.jiguang.analytics.android.api.JAnalyticsInterface;

import com.example.have_scheduler.Adapter.GridAddPic_Adapter;
import com.example.have_scheduler.Base.BaseActivity;
import com.example.have_scheduler.CustomView.CustomPopupWindow;
import com.example.have_scheduler.Have_LoginRegist.Scheduler_Activity;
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
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/*
 * 产品反馈类
 * */
public class ProductFeedback_Activity extends BaseActivity {


    /**
     * Opened on the "Preferen" file in init; it supplies "Muser_id" for the upload, and a status-4
     * reply clears that key through edit.
     */
    private SharedPreferences preferen;
    private SharedPreferences.Editor edit;
    ImageView imgBacks;

    RecyclerView gridFeedback;
    ImageView imgAddMsg;//上传跟多按钮
    Button btnLoginJ;

    EditText editConntroy;//反馈内容
    EditText editPhone;//手机号码
    EditText editQQ;//QQ
    EditText editEmail;//邮箱
    TextView tetSize;//图片张数

    ImageView m_imgFm1;//第一张图片
    ImageView m_imgFm2;//第二张图片
    ImageView m_imgFm3;//第三张图片
    private PictureSelector pictureSelector;
    private static final int TAKE_PHOTO = 100;
    private GridAddPic_Adapter gridAddPic_adapter;
    /**
     * Starts at 3 and drops by the number of images in each pick result. For example, one pick of
     * one image leaves 2. Replacing a slot's picture gives its count back first.
     */
    private int Pics = 3;
    private String[] m_imgPaths;

    private int size1;
    /**
     * Number of the current target slot, from 1 to 3, set together with m_imgTemp.
     */
    private int m_iPicXh;
    /**
     * Slot view that the next picker result is drawn into; its tag holds the LocalMedia it
     * currently shows, so a replacement can find the old entry and drop it from mlist.
     */
    private ImageView m_imgTemp;
    private CustomPopupWindow mPop;//遮罩推出的框框
    private String ImgPath;//最终选择的图片路径

    /**
     * Collects the picked images across picks, in pick order, dropping a slot's old picture when it
     * is replaced. Each entry becomes one file part of the upload.
     */
    private List<LocalMedia> mlist;
    /**
     * Request code for the camera permission prompt, checked again in onRequestPermissionsResult.
     */
    private static final int REQUEST_PERMISSION = 4;


    @Override
    public int getLayout() {
        return R.layout.activity_product_feedback_;
    }

    @Override
    public void init() {
        ButterKnife.bind(this);

        mlist = new ArrayList<>();

        preferen = getSharedPreferences("Preferen",MODE_PRIVATE);
        edit = preferen.edit();

        mPop = new CustomPopupWindow(this);



        // Every dismissal, including the one onActivityResult makes after a pick, restores the
        // window that showing the popup dimmed.
        mPop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                makeWindowLight();
            }
        });
        mPop.setOnItemClickListener(new CustomPopupWindow.OnItemClickListener() {
            @Override
            public void setOnItemClick(View v) {
                // The three popup buttons are told apart by view id; any other id does nothing.
                switch (v.getId()){

                    //拍照上传按钮
                    case R.id.id_btn_take_photo:
                        //先确认是否有相机权限

                        if (ContextCompat.checkSelfPermission(ProductFeedback_Activity.this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_DENIED) {
                            // 没有权限则申请
                            ActivityCompat.requestPermissions(ProductFeedback_Activity.this,
                                    new String[]{Manifest.permission.CAMERA,
                                            Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                    REQUEST_PERMISSION);

                        }else {
                            // This branch runs only when CAMERA is not denied. After a permission
                            // request, the camera opens from onRequestPermissionsResult once granted.
                            take_photo();
                        }

                        break;

                    //图片选择按钮
                    case R.id.id_btn_select:
                        select_photo();

                        break;
                    case R.id.id_btn_cancelo:

                        mPop.dismiss();
                        break;
                    default:
                        break;
                }
            }
        });

    }

    //点击相册选取的操作
    private void select_photo() {
        // 进入相册
        pictureSelector = PictureSelector
                .create(ProductFeedback_Activity.this);
        // One picture per pick fits the one-picture-per-slot model, and onActivityResult draws
        // only list.get(0).
        pictureSelector
                .openGallery(PictureMimeType.ofImage())// 全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                .isCamera(false)// 是否显示拍照按钮
                .maxSelectNum(1)// 每个位置只选一张
                .imageFormat(".png")// 拍照保存图片格式后缀
                .sizeMultiplier(0.5f)
                .enableCrop(false)// 是否裁剪 true or false
                .compress(true)// 是否压缩 true or false
                .withAspectRatio(1, 1)// 裁剪比例
                .forResult(TAKE_PHOTO);// 结果回调onActivityResult

    }

    //拍照上传的操作
    private void take_photo() {

        // Opens the camera directly; the shot comes back through onActivityResult under the same
        // TAKE_PHOTO code as a gallery pick, so both are handled alike.
        PictureSelector.create(ProductFeedback_Activity.this)
                .openCamera(PictureMimeType.ofImage())// 全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                .imageFormat(".png")// 拍照保存图片格式后缀
                .sizeMultiplier(0.5f)
                .enableCrop(false)// 是否裁剪 true or false
                .compress(true)// 是否压缩 true or false
                .withAspectRatio(1, 1)// 裁剪比例
                .forResult(TAKE_PHOTO);// 结果回调onActivityResult

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only grantResults[0] decides, and that is the CAMERA entry because it was listed first,
        // so a storage denial alone does not stop the camera from opening. An empty result array,
        // as from a cancelled prompt, does nothing.
        if (requestCode == REQUEST_PERMISSION && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            take_photo();
        }
    }

    /**
     * 选取图片的结果回调
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker returns another result code and leaves the slots, mlist and the count
        // unchanged.
        if (resultCode== RESULT_OK){
            Log.i("oamduanpanduan", "11111111111: ");
            switch (requestCode){
                case TAKE_PHOTO:

                    // An empty result list also leaves everything as it was.
                    List<LocalMedia> list = PictureSelector.obtainMultipleResult(data);
                    if (list.size()>0) {

                        LocalMedia media = list.get(0);
                        //处理图片的路径
                        if (media.isCompressed()) {
                            // The order is compressed, then cropped, then original, and
                            // upDataFeedBackMsg repeats it when it picks each file.
                            ImgPath = media.getCompressPath();
                        } else if (media.isCut()) {
                            //裁剪后的
                            ImgPath = media.getCutPath();
                        } else {
                            //原图的
                            ImgPath = media.getPath();
                        }

                        // m_imgTemp must already be set by a slot tap or the add button. If the
                        // slot showed a picture, that entry leaves mlist first; for example,
                        // replacing slot 2 while two pictures are held goes 2 to 1 to 2 rather
                        // than to 3.
                        LocalMedia old = (LocalMedia) m_imgTemp.getTag();
                        if (old != null) {
                            mlist.remove(old);
                            Pics++;
                        }
                        // Tagging the slot with the new media lets a later replacement find it.
                        m_imgTemp.setTag(media);

                        int size = list.size();
                        Pics = Pics - size;

                        mlist.addAll(list);
                        // This label is what the add button and the submit branch parse, so it
                        // must stay a plain integer matching mlist.
                        tetSize.setText(String.valueOf(mlist.size()));
                        // Dismissing also runs makeWindowLight through the dismiss listener.
                        mPop.dismiss();

                        //根据选择的图片进行显示
                        Picasso.with(this).load(new File(ImgPath)).into(m_imgTemp);

                    }
                    break;

            }
        }
    }

    /**
     * Receives every bound click from the view binding. A slot tap or the add button has to come
     * before a picker result, because onActivityResult draws into m_imgTemp.
     */
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.img_fm1:
                m_iPicXh = 1;
                m_imgTemp = m_imgFm1;

                // Showing the popup and dimming go together; the dismiss listener undoes the
                // dimming.
                mPop.showAtLocation((View) findViewById(R.id.img_fm1), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                makeWindowDark();

                break;
            case R.id.img_fm2:
                m_iPicXh = 2;
                m_imgTemp = m_imgFm2;

                mPop.showAtLocation((View) findViewById(R.id.img_fm2), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                makeWindowDark();
                break;
            case R.id.img_fm3:
                m_iPicXh = 3;
                m_imgTemp = m_imgFm3;
                mPop.showAtLocation((View) findViewById(R.id.img_fm3), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                makeWindowDark();
                break;

            case R.id.img_back:
                finish();
                break;



            case R.id.img_addMsg:
                //弹出框Pop   最多上传三张图片
                int iPicY = Integer.parseInt(tetSize.getText().toString());

                if (iPicY<3){
                    // The picture goes to the next free slot, as a slot's own tap sets it.
                    m_iPicXh = iPicY + 1;
                    m_imgTemp = new ImageView[]{m_imgFm1, m_imgFm2, m_imgFm3}[iPicY];
                    mPop.showAtLocation((View) findViewById(R.id.grid_feedback), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);


                }else {
                    mToast("最多上传三张");
                }

            break;
            case R.id.btn_loginJ:

                // The four fields are checked in this order, and the first empty one stops
                // submission with its own toast. The upload starts only when all four hold text.
                String  about = editConntroy.getText().toString();
                String phone = editPhone.getText().toString();
                String QQ = editQQ.getText().toString();
                String email = editEmail.getText().toString();

                int iSize = Integer.parseInt(tetSize.getText().toString());

                if (TextUtils.isEmpty(about)){
                    mToast("请输入反馈内容！");
                    return;
                }

                if(TextUtils.isEmpty(phone)){
                    mToast("请输入手机号！");
                    return;
                }


                if(TextUtils.isEmpty(QQ)){
                    mToast("请输入QQ号！");
                    return;
                }

                if(TextUtils.isEmpty(email)){
                    mToast("请输入邮箱！");
                    return;
                }
                upDataFeedBackMsg();

                break;

            default:
                break;
        }
    }

    /**
     * 上传反馈内容
     */
    private void upDataFeedBackMsg() {
        // Shows the progress dialog; both callbacks hide it before anything else.
        showDialog(false);
        PostFormBuilder post = OkHttpUtils.post();
        // Each picture becomes a file part named feeds0, feeds1 and so on, with file names
        // feedImg0, feedImg1 and so on; two pictures give feeds0 and feeds1. With no pictures only
        // the text params are sent.
        for (int i=0;i<mlist.size();i++){
            LocalMedia media = mlist.get(i);
            String path="";
            //处理图片的路径
            if (media.isCompressed()) {
                path = media.getCompressPath();
            } else if (media.isCut()) {
                //裁剪后的
                path = media.getCutPath();
            } else {
                //原图的
                path = media.getPath();
            }

            File file = new File(path);
            post.addFile("feeds"+i,"feedImg"+i,file);

        }

        // Yields an empty string when no id is stored, and that value is sent as it is.
        String user_id = preferen.getString("Muser_id", "");
        String about = editConntroy.getText().toString();
        // The three contact fields go to the server as one labelled string, not as separate
        // params.
        String contact = "手机号：" + editPhone.getText().toString() + "  QQ:" + editQQ.getText().toString() + "  邮箱：" + editEmail.getText().toString();

        Map<String,String> params = new HashMap<>();
        params.put("user_id",user_id);
        params.put("about",about);
        params.put("contact",contact);
        Log.i("参数数据","upDataFeedBac---- "+params);

        post.url(MyApplication.ALLSTHING +Constants.All_STHING + Jobsion.UPDATA_FEEDBACK)
                .params(params)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Request request, Exception e) {
                        // On a network failure the dialog is hidden and the generic network hint
                        // shown, and the screen stays open so the user can retry.
                        hideDialog();
                        mToast(getResources().getString(R.string.net_hint));
                        Log.i("反馈错误信息", "onError: ");
                    }

                    @Override
                    public void onResponse(String response) {

                        hideDialog();
                        Log.i("查询反馈信息数据", "onResponse:   " + response);
                        int state;
                        String infocay ;
                        try {
                            JSONObject object = new JSONObject(response);
                            // "status" and "info" are both required; a missing key throws
                            // JSONException, which is only printed.
                            state = object.getInt("status");
                            infocay = object.getString("info");

                            Log.i("查看返回值++", "status++: " + state + "   mUTFTtoText   " + mUTFTtoText(infocay));

                            // Status 1 closes the screen. Status 4 means the account is signed in
                            // on another device, so the stored user id is blanked and the login
                            // screen opened. Any other status only logs.
                            if (state == 1) {
                                mToast("反馈成功！");
                                finish();
                            }else if(state == 4){
                                Toast.makeText(ProductFeedback_Activity.this, "您的帐号已在其他设备上登录，请重新登录后再操作", Toast.LENGTH_SHORT).show();

                                edit.putString("Muser_id", "");
                                // commit() writes synchronously, so the cleared id is stored
                                // before the login screen starts.
                                edit.commit();
                                //跳转到登录界面
                                Intent intent = new Intent(ProductFeedback_Activity.this, Scheduler_Activity.class);
                                startActivity(intent);

                                finish();
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Start and end are paired in onResume and onPause under the same page name, so each visit
        // is timed from showing to hiding.
        JAnalyticsInterface.onPageStart(getApplicationContext(), "产品反馈");

    }

    @Override
    protected void onPause() {
        super.onPause();
        JAnalyticsInterface.onPageEnd(getApplicationContext(), "产品反馈");
    }

    @Override
    public void Data() {

    }
}
