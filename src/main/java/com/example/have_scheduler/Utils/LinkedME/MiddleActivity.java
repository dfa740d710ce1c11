/*
 * Routes a launch that arrives with LinkedME link data to the matching screen, then finishes. It
 * reads the "lmLinkProperties" parcelable extra and logs its channel, control params, deep link
 * and new-install flag. It then picks a target from the "Code" and "View" control params. A
 * non-empty code opens the birth rank screen or the team input screen. Without a code, a "detail"
 * view opens the ad detail page.
 */
package com.example.have_scheduler.Utils.LinkedME;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;

import com.example.have_scheduler.Home_Activity.BirthRank1_Activity;
import com.example.have_scheduler.Home_Activity.SchecuceGroup.InputTeam_Activity;
import com.example.have_scheduler.Utils.MyApplication;
import com.microquation.linkedme.android.util.LinkProperties;

import java.util.HashMap;

public class MiddleActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no intent there is nothing to route, so the activity closes at once.
        if (getIntent()==null)
        {
            finish();
            return;
        }
        LinkProperties linkProperties = getIntent().getParcelableExtra("lmLinkProperties");
        Log.i("linkProperties5555", "onCreate: "+linkProperties);
        // A null extra means the activity was opened without link data; routing is skipped and it
        // only finishes.
        if (null != linkProperties) {
            //获取在生成唯一链接时设置的渠道(例如：新浪微博、微信等)
            String channel = linkProperties.getChannel();
            Log.i("LinkedME-Demo", "Channel " + channel);

            //获取在生成唯一链接时设置的自定义字典
            HashMap<String, String> controlParams = linkProperties.getControlParams();
            Log.i("LinkedME-Demo", "control params " + controlParams);

            //深度链接（当被调起的时候会获取到值）
            String lmLink = linkProperties.getLMLink();
            Log.i("LinkedME-Demo", "link(深度链接) " + lmLink);

            //是否为新安装
            boolean isNewInstall = linkProperties.isLMNewUser();
            Log.i("LinkedME-Demo", "是否为新安装 " + isNewInstall);

            /** Code--根据key,获取服务端映射生成唯一链接时传入的HashMap的值*/
            /** View--根据key,获取服务端映射生成唯一链接时传入的HashMap的值*/

            String code = "";
            String view = "";
            /** 检测HashMap里是否存在key,若存在,则根据key值获取到HashMap对应的数据*/
            if (controlParams.containsKey("Code")) {
                code = controlParams.get("Code");
            }
            if (controlParams.containsKey("View")) {
               view = controlParams.get("View");
            }
            // containsKey can be true while the stored value is null; resetting it keeps
            // view.equals below from failing.
            if (view == null){
                view="";
            }
            Log.i("hashMapCodes123", "onCreate:++ "+code);
            // For example, Code "A1" with View "birth" opens BirthRank1_Activity with id "A1",
            // while Code "A1" with any other View or none opens InputTeam_Activity with codeMys
            // "A1".
            if (!TextUtils.isEmpty(code)) {
                    // The static flag on MyApplication is set before either target screen starts.
                    MyApplication.bIsYq=true;
                    if (view.equals("birth")){
                        Intent intent = new Intent(MiddleActivity.this, BirthRank1_Activity.class);
                        intent.putExtra("id", code);
                        startActivity(intent);
                    }else {
                        Intent intent = new Intent(MiddleActivity.this, InputTeam_Activity.class);
                        intent.putExtra("codeMys", code);
                        startActivity(intent);
                    }
            }  else {
                //跳转到落地页
                String idAud = controlParams.get("View");
                if (idAud!=null && idAud.equals("detail")){
                    Intent intent = new Intent(MiddleActivity.this,AdDetailActivity.class);
                    startActivity(intent);
                }
            }
        }
        // Finishing keeps this pass-through screen off the back stack, so Back does not return to
        // it.
        finish();
    }
}
