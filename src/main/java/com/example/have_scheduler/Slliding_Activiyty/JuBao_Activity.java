/*
 * Collects a report against another user: one category picked from a checkbox list, a required
 * text description and up to three pictures, all posted as a single multipart form. The target
 * user id comes from the launching Intent, and the sender's id and token come from shared
 * preferences. Tapping one of three picture tiles records which tile is active and opens a popup
 * offering the gallery or the camera; the picker's result is shown in that tile and added to the
 * upload list. Submitting checks the text first, then the category, and only then sends the
 * request. A response status of 1 closes the screen; a status of 4 clears the stored user id and
 * starts Scheduler_Activity.
 */
package com.example.have_scheduler.Slliding_Activiyty;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jiguang.analytics.android.api.JAnalyticsInterface;

import com.example.have_scheduler.Adapter.GridAddPic_Adapter;
import com.example.have_scheduler.Adapter.danxuan_Adapter;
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

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * State shared across callbacks: m_iPicXh and m_imgTemp name the tile being filled, mlist and
 * m_tileMedia track the picked pictures, and m_iType holds the chosen category.
 */
public class JuBao_Activity extends BaseActivity {



	@BindView(R.id.img_back)
	ImageView imgBacks;		//返回

	@BindView(R.id.recl_jblist)
	RecyclerView m_reclJbList;		//举报列表选择


	@BindView(R.id.btn_loginJ)
	Button btnLoginJ;		//提交

	@BindView(R.id.edit_conntroy)
	EditText editConntroy;

	@BindView(R.id.ll_cont)
	LinearLayout m_llCont;


	/**
	 * The three picture tiles; the one tapped becomes m_imgTemp and receives the picked image.
	 */
	@BindView(R.id.img_fm1)
	ImageView m_imgFm1;
	@BindView(R.id.img_fm2)
	ImageView m_imgFm2;
	@BindView(R.id.img_fm3)
	ImageView m_imgFm3;

	/**
	 * Holds Muser_id and Muser_token, which are read at submit; edit clears Muser_id when the
	 * server answers with status 4.
	 */
	private SharedPreferences preferen;			//存储用户信息
	private SharedPreferences.Editor edit;

	private danxuan_Adapter danxuan_adapter;
	/**
	 * Pictures to upload, in the order they were picked. Each one becomes form part feeds0, feeds1
	 * and so on by its index here, not by its tile: picking tile 3 and then tile 1 makes tile 3's
	 * picture feeds0.
	 */
	private List<LocalMedia> mlist;
	/**
	 * The same request code is used for the gallery and the camera, so onActivityResult handles
	 * both the same way.
	 */
	private static final int TAKE_PHOTO = 100;
	private PictureSelector pictureSelector;
	private int Pics = 3;
	private int size1;
	private String ImgPath;
	private static final int REQUEST_PERMISSION = 4;

	private CustomPopupWindow mPop;
	/**
	 * 1-based number of the tapped tile, 0 until a tile is tapped; m_tileMedia is indexed with
	 * m_iPicXh - 1.
	 */
	private int m_iPicXh;

	private ImageView	m_imgTemp;
	/**
	 * One JSON object per title, with "name" and "sel" (0 or 1), handed to the list adapter.
	 */
	private JSONArray	m_jubaoArray;
	private GridAddPic_Adapter gridAddPic_adapter;//设置适配器

	private String[]	m_imgPaths;

	/**
	 * One slot per tile holding the media last picked for it, so a later pick can take the old one
	 * out of mlist.
	 */
	private LocalMedia[]	m_tileMedia = new LocalMedia[3];

	@Override
	public int getLayout() {
		return R.layout.activity_jubao;
	}

	/**
	 * Each title's index is the category number sent as "type": for example, 违法违规 is sent as 2.
	 */
	private String[] titles = { "不友善内容", "造谣、伪科学", "违法违规", "冒充他人", "存在欺诈骗钱行为", "其他" };
	/**
	 * -1 means no category is chosen, and submitting is refused while it stays -1.
	 */
	private int	m_iType = -1;
	private int m_iDestId = 0;

	@Override
	public void init() {

		// Must run before any bound view is used; it fills the view fields and attaches the click
		// listeners that route to onClick.
		ButterKnife.bind(this);
		mlist = new ArrayList<>();

		preferen = getSharedPreferences("Preferen", Context.MODE_PRIVATE);
		edit = preferen.edit();

		// The extra arrives as a string and is parsed to an int here; it is later sent as dest_id.
		m_iDestId = Integer.valueOf(getIntent().getStringExtra("suser_id"));

		m_jubaoArray = new JSONArray();
		mPop = new CustomPopupWindow(JuBao_Activity.this);

		//关闭事件设置
		mPop.setOnDismissListener(new PopupWindow.OnDismissListener() {
			@Override
			public void onDismiss() {
				makeWindowLight();
			}
		});

		mPop.setOnItemClickListener(new CustomPopupWindow.OnItemClickListener() {
			@Override
			public void setOnItemClick(View view) {
				switch (view.getId()){
					// The gallery path asks for no permission here; only the camera path checks
					// one.
					case R.id.id_btn_select:		//从相册中选择
						select_photo();
						break;

					case R.id.id_btn_take_photo:	//拍照上传
						// When the camera permission is denied, camera and storage are both
						// requested and the camera opens once the camera permission is granted.
						if (ContextCompat.checkSelfPermission(JuBao_Activity.this, Manifest.permission.CAMERA)== PackageManager.PERMISSION_DENIED){
							//进行权限请求
							ActivityCompat.requestPermissions(JuBao_Activity.this, new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_PERMISSION);
						} else {
							take_photo();
						}
						break;
					case R.id.id_btn_cancelo:		//取消事件
						mPop.dismiss();
						break;
				}
			}

		});

		initList();
	}

	//初始化数据
	public void	initList(){

		for (int i = 0; i < titles.length; i++) {
			JSONObject item = new JSONObject();
			try {
				item.put("name", titles[i]);
				item.put("sel", 0);
				m_jubaoArray.put(item);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

		m_reclJbList.setLayoutManager(new GridLayoutManager(this, 1));

		danxuan_adapter = new danxuan_Adapter(this, m_jubaoArray);
		m_reclJbList.setAdapter(danxuan_adapter);

		danxuan_adapter.setOnClickLisoner(new danxuan_Adapter.onClickLisoner() {
			@Override
			public void onMyClick(View v, int position) {

				try {

					// The clicked view is the row's CheckBox, and its state after the click
					// decides the outcome. Checking row 2 sets its sel to 1, sets m_iType to 2 and
					// shows m_llCont; unchecking any row hides m_llCont and resets m_iType to -1.
					if (((CheckBox)v).isChecked()){
						danxuan_adapter.setSelState(position, 1);

						m_llCont.setVisibility(View.VISIBLE);
						m_iType = position;

					}else{
						danxuan_adapter.setSelState(position, 0);

						m_llCont.setVisibility(View.GONE);
						m_iType = -1;
					}

				} catch (Exception e) {
					e.printStackTrace();
				}

			}

		});

	}


	//打开相册
	private void select_photo() {

		//单独选择调用
		pictureSelector = PictureSelector.create(JuBao_Activity.this);
		pictureSelector.openGallery(PictureMimeType.ofImage())
				.isCamera(false)
				.imageFormat(".png")
				.sizeMultiplier(0.5f)
				.enableCrop(false)
				.compress(true)
				.withAspectRatio(1, 1)
				.forResult(TAKE_PHOTO);

	}

	//打开相机
	private void take_photo() {
		// Same output options as select_photo, but the picture is taken with the camera.
		PictureSelector.create(JuBao_Activity.this)
				.openCamera(PictureMimeType.ofImage())
				.imageFormat(".png")
				.sizeMultiplier(0.5f)
				.enableCrop(false)
				.compress(true)
				.withAspectRatio(1, 1)
				.forResult(TAKE_PHOTO);
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		// grantResults[0] answers CAMERA, the first permission requested, so the storage answer
		// does not decide whether the camera opens.
		if (requestCode == REQUEST_PERMISSION && grantResults.length > 0
				&& grantResults[0] == PackageManager.PERMISSION_GRANTED) {
			take_photo();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		List<LocalMedia> selectList;
		// A cancelled pick leaves the tiles and mlist unchanged.
		if (resultCode==RESULT_OK){
			Log.i("oamduanpanduan" , "11111111111: " );
			if(requestCode==TAKE_PHOTO){
				selectList=PictureSelector.obtainMultipleResult(data);

				// Only the first returned item is used. Its path prefers the compressed file, then
				// the cropped one, then the original.
				if(selectList.size()>0){
					LocalMedia media=selectList.get(0);
					if(media.isCompressed()){
						ImgPath= media.getCompressPath();
					}else if(media.isCut()){
						ImgPath=media.getCutPath();
					}else{
						ImgPath= media.getPath();
					}

					int size=selectList.size();
					Pics= Pics -size;
					// Each tile keeps one picture. A new pick replaces that tile's earlier picture
					// in the upload list.
					if (m_tileMedia[m_iPicXh - 1] != null) {
						mlist.remove(m_tileMedia[m_iPicXh - 1]);
					}
					m_tileMedia[m_iPicXh - 1] = media;
					mlist.add(media);
					// Dismissing the popup triggers its listener, which restores the window
					// brightness.
					mPop.dismiss();
					// Loads the local file into the tile that was recorded when it was tapped.
					Picasso.with(JuBao_Activity.this)
							.load(new File(ImgPath))
							.into(m_imgTemp);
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
		// Only the tile number can be saved, so the view reference is rebuilt from it; 0 means no
		// tile was tapped, and m_imgTemp is then left unset.
		m_iPicXh = savedInstanceState.getInt("m_iPicXh");
		if (m_iPicXh > 0)
			m_imgTemp = new ImageView[]{m_imgFm1, m_imgFm2, m_imgFm3}[m_iPicXh - 1];
	}

	@OnClick({R.id.img_back
			, R.id.btn_loginJ
			, R.id.img_fm1, R.id.img_fm2, R.id.img_fm3})
	public void onClick(View v){

		switch (v.getId()){

			case R.id.img_back:

				finish();
				break;
			case R.id.btn_loginJ:

				//保存到服务器

				if(TextUtils.isEmpty(editConntroy.getText().toString())){
					mToast("请输入反馈内容！");
					return;
				}

				if(m_iType == -1){
					mToast("请选择举报类型！");
					return;
				}

				upJuBaoMsg();

				break;
			case R.id.img_fm1:

				// The tile number and view are stored before the popup opens, because
				// onActivityResult reads both when the picture returns.
				m_iPicXh = 1;
				m_imgTemp = m_imgFm1;
				// The popup is placed at the bottom centre of the window; the passed view only
				// supplies the window to show it in.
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
		}
	}

	//提交数据到服务器
	private void upJuBaoMsg() {

		showDialog(false);		//打开对话框

		//获取用户信息
		String user_id = preferen.getString("Muser_id", "");
		String user_token = preferen.getString("Muser_token", "");

		//初始化表单上传
		PostFormBuilder bulid = OkHttpUtils.post();

		//循环添加图片
		for (int i = 0; i < mlist.size(); i++) {
			LocalMedia media = mlist.get(i);
			String path = "";

			if(media.isCompressed()){
				path = media.getCompressPath();
			}else if(media.isCut()){
				path = media.getCutPath();
			}else{
				path = media.getPath();
			}

			File file = new File(path);

			// Part names are feeds0, feeds1 and so on, and file names are feedImg0, feedImg1 and
			// so on, both numbered by position in mlist.
			bulid.addFile("feeds" + i,
					"feedImg" + i,
					file
			);
		}

		String about = editConntroy.getText().toString();

		//添加数据
		Map<String, String> params = new HashMap<String, String>();
		params.put("user_id", user_id);
		params.put("user_token", user_token);
		params.put("about", about);
		// Both ints are sent as decimal strings.
		params.put("dest_id", m_iDestId + "");
		params.put("type", m_iType + "");

		Log.i("参数数据", "upDataFeedBac---- dest_id=" + m_iDestId + " type=" + m_iType);

		//提交网络请求
		bulid.url( MyApplication.ALLSTHING + Constants.All_STHING + Jobsion.PT_ADD_REPORT)
				.params(params)
				.build()
				.execute(new StringCallback(){
					// A network failure hides the dialog and shows the net_hint text, and the
					// screen stays open so the user can submit again.
					@Override
					public void onError(Request request, Exception e) {

						hideDialog();

						mToast(getResources().getString(R.string.net_hint));

						Log.i("反馈错误信息", "onError: ");
					}

					@Override
					public void onResponse(String respon) {

						hideDialog();

						Log.i("查询反馈信息数据", "onResponse:   " + respon);

						try{

							// The reply must be JSON with an int "status" and a string "info"; a
							// missing key throws and is caught below, leaving the screen as it is.
							JSONObject jsonObject = new JSONObject(respon);
							int status = jsonObject.getInt("status");
							String msg = jsonObject.getString("info");

							// The converted info text is used only in the log line.
							String mUTFTtoText = mUTFTtoText(msg);
							Log.i("查看返回值++", "status++: " + status + "   mUTFTtoText   " + mUTFTtoText);

							// Status 1 means success and closes the screen, status 4 handles the
							// login case below, and any other status does nothing after hiding the
							// dialog.
							if(status == 1) {		//举报成功

								mToast("举报成功！");
								finish();

							}else if(status == 4) {
								//账号已在其他设备上登录，请重新登录后再操作

								Toast.makeText(JuBao_Activity.this, "您的帐号已在其他设备上登录，请重新登录后再操作",
										Toast.LENGTH_SHORT).show();

								// Muser_id is cleared and written at once with commit before
								// Scheduler_Activity starts.
								edit.putString("Muser_id", "");
								edit.commit();

								Intent intent = new Intent(JuBao_Activity.this, Scheduler_Activity.class);
								startActivity(intent);

								finish();
							}

						}catch(JSONException e){
							e.printStackTrace();
						}
					}
				});

	}

	@Override
	protected void onResume() {
		super.onResume();

		// Starts the analytics page timing, which onPause ends under the same page name.
		JAnalyticsInterface.onPageStart(getApplicationContext(), "产品反馈");
	}

	@Override
	protected void onPause() {
		super.onPause();

		JAnalyticsInterface.onPageEnd(getApplicationContext(), "产品反馈");
	}

	/**
	 * Required by BaseActivity and has no body.
	 */
	@Override
	public void Data() {

	}

}
