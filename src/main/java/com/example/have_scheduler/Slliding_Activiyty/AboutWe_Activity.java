/*
 * About screen that checks for an app update when its data loads and handles the row clicks wired
 * up by the generated binding. checkBanbenUpdata posts the local version number, saves the
 * returned status, notes and download URL in app-wide fields, and acts on the status: 1 shows an
 * up-to-date message, 2 starts a download dialog, 3 opens an update address in an outside viewer.
 * Clicking the version row repeats the same status action from those saved fields without a new
 * request. onResume and onPause report page start and end to analytics under one page name.
 */
package com.example.have_scheduler.Slliding_Activiyty;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.jiguang.analytics.android.api.JAnalyticsInterface;

import com.allenliu.versionchecklib.v2.AllenVersionChecker;
import com.allenliu.versionchecklib.v2.builder.UIData;
import com.example.have_scheduler.Base.BaseActivity;
import com.example.have_scheduler.Home_Activity.My_Czzn_Activity;
import com.example.have_scheduler.R;
import com.example.have_scheduler.Slliding_Activiyty.aboutwe.Sevice_Activity;
import com.example.have_scheduler.Utils.Constants;
import com.example.have_scheduler.Utils.Jobsion;
import com.example.have_scheduler.Utils.MyApplication;
import com.example.have_scheduler.Utils.updataApp.PermissionUtil;
import com.squareup.okhttp.Request;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class AboutWe_Activity extends BaseActivity {

    ImageView imgBack;
    RelativeLayout tetXieyi;
    RelativeLayout tetFx;
    RelativeLayout tetDafen;
    RelativeLayout tetCzs;
    RelativeLayout relBanben;
    TextView tetIsNewVersion;


    private ProgressBar mProgressBar;
    private TextView mTvDownloadPercent;
    private TextView mTvDownloadProgress;
    private AlertDialog mDownloadProgressDialog;
    @Override
    public int getLayout() {
        return R.layout.activity_about_we_;
    }

    @Override
    public void init() {
        ButterKnife.bind(this);
    }

    @Override
    public void Data() {
        // Each time this runs, a new version check is sent.
        checkBanbenUpdata();
    }

    /**
     * Opens the store details page for the given package id; if no app handles market URIs, the
     * exception is only printed and the user sees nothing.
     */
    public static void goToMarket(Context context, String appName) {
        Uri uri = Uri.parse("market://details?id=" + appName);
        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);

        try {
            context.startActivity(goToMarket);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Not an override: the generated binding calls this for each of its six clickable views.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.rel_Banben: {
                // Uses the status saved by the last check; any value other than 1, 2 or 3 makes
                // this row do nothing.
                if (MyApplication.UpdateStatus == 1) {
                    tetIsNewVersion.setText("当前已是最新版本！");
                } else if (MyApplication.UpdateStatus == 2) {
                    tetIsNewVersion.setText("已有新版本，点击更新！");
                    updataVersionDialog();
                } else if (MyApplication.UpdateStatus == 3) {
                    // Status 3 opens an address made from two constants, not the URL returned by
                    // the server.
                    Uri uri = Uri.parse(MyApplication.UPDATA_APP_ADRESS + Constants.UP_APP_ADRESS);
                    startActivity(new Intent(Intent.ACTION_VIEW, uri));
                }
            }
            break;
            case R.id.tet_Xieyi:
                mIntent(Sevice_Activity.class);
                break;
            case R.id.tet_dafen:
                goToMarket(this, "com.example.have_scheduler");
                break;
            case R.id.tet_fenxiang:
                mIntent(DimensionNewShare_Activity.class);
                break;
            case R.id.tet_czs:
                mIntent(My_Czzn_Activity.class);
                break;
        }
    }

    private void checkBanbenUpdata() {
        //获取当前版本号
        int mVersion = mGetLocalVersion(AboutWe_Activity.this);
        Log.i("checkBanbenUpdata123", "checkBan+++" + mVersion);
        // Both callbacks call hideDialog before anything else, so the dialog closes on error, on
        // success and on bad JSON.
        showDialog(false);
        //检查版本更新
        OkHttpUtils.post().url(MyApplication.ALLSTHING + Constants.All_STHING + Jobsion.UPDATABANBEN)
                .addParams("version_number", "" + mVersion).build()
                .execute(new StringCallback() {

                    @Override
                    public void onError(Request request, Exception e) {
                        hideDialog();

                        Log.i("BanbenUpdataError", "onError: " + e.getMessage());
                    }

                    @Override
                    public void onResponse(String s) {
                        hideDialog();

                        Log.i("BanbenUpdataResponse", "onResponse: " + s);
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            int m_iCode = jsonObject.getInt("status");
                            String m_strInfo = jsonObject.getString("info");
                            // The decoded text is only logged.
                            String m_strContext = mUTFTtoText(m_strInfo);
                            Log.i("BanbenUpdataUTFTtoText", "onResponse:   " + m_strContext);
                            if (m_iCode == 1) {
                                JSONObject jsonArray = jsonObject.getJSONObject("data");
                                // The saved fields are replaced only when "data" has "cont";
                                // otherwise the branch below acts on the status saved earlier.
                                if (jsonArray.has("cont")) {
                                    MyApplication.UpdateStatus = jsonArray.getInt("status");
                                    MyApplication.UpdateCont = jsonArray.getString("cont");
                                    MyApplication.UpdateUrl = jsonArray.getString("url");
                                }

                                if (MyApplication.UpdateStatus == 1) {
                                    tetIsNewVersion.setText("好赞，当前已是最新版本！");
                                } else if (MyApplication.UpdateStatus == 2) {
                                    tetIsNewVersion.setText("已有新版本，点击更新！");
                                    //安装更新App
                                    updataVersionDialog();
                                } else if (MyApplication.UpdateStatus == 3) {
                                    Uri uri = Uri.parse(MyApplication.UPDATA_APP_ADRESS + Constants.UP_APP_ADRESS);
                                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                                    startActivity(intent);
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * 自定义更新dialog
     */
    private void updataVersionDialog() {

        UIData uiData = UIData.create();
        uiData.setTitle("更新通知");
        uiData.setContent(MyApplication.UpdateCont);

        // Download-only mode with the server URL, forced to download again even if a file is
        // already there, shown on this activity.
        AllenVersionChecker
                .getInstance()
                .downloadOnly(uiData.setDownloadUrl(MyApplication.UpdateUrl))
                .setForceRedownload(true)
                .executeMission(this);

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        // The result goes to PermissionUtil, but both callbacks are empty, so granting or denying
        // changes nothing on this screen.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        //权限获取结果回调
        PermissionUtil.onRequestPermissionsResult(requestCode, permissions, grantResults
                , new PermissionUtil.OnRequestPermissionsResultCallbacks() {

                    //权限测试通过
                    @Override
                    public void onPermissionsGranted(int requestCode, List<String> list, boolean isAllGranted) {
                    }

                    //权限测试拒绝
                    @Override
                    public void onPermissionsDenied(int requestCode, List<String> list, boolean b) {
                    }
                });

    }

    @Override
    protected void onResume() {
        super.onResume();
        // The same page name is passed to onPageEnd in onPause, so the two calls pair up for one
        // page view.
        JAnalyticsInterface.onPageStart(getApplicationContext(), "关于有档期");
    }

    @Override
    protected void onPause() {
        super.onPause();
        JAnalyticsInterface.onPageEnd(getApplicationContext(), "关于有档期");
    }
}
