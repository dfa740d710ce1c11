package com.example.have_scheduler.Home_Activity.PopwindowRightON;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.model.Conversation;

import com.example.have_scheduler.Base.BaseActivity;
import com.example.have_scheduler.Home_Activity.My_Czzn_Activity;
import com.example.have_scheduler.R;
import com.example.have_scheduler.Utils.Jobsion;
import com.example.have_scheduler.Utils.MyApplication;

import jiguang.chat.activity.ChatActivity;
import jiguang.chat.entity.Event;
import jiguang.chat.entity.EventType;

import org.greenrobot.eventbus.EventBus;

/*
 * 智能客服
 * Online service opens the chat with the service account (needs the chat login); the guide
 * row opens the help guides and feedback.
 * */
public class znkf_Activity extends BaseActivity implements View.OnClickListener {

    /** Chat account of the customer service, as in the service banner of PtYiRenTwo_Activity. */
    private static final String KF_ID = "3997";

    private ImageView imgBack;
    private RelativeLayout rlZxkf;
    private RelativeLayout rlCzzn;

    @Override
    public int getLayout() {
        return R.layout.activity_znkf;
    }

    @Override
    public void init() {
        imgBack = (ImageView) findViewById(R.id.img_back);
        rlZxkf = (RelativeLayout) findViewById(R.id.rl_zxkf);
        rlCzzn = (RelativeLayout) findViewById(R.id.rl_czzn);
        imgBack.setOnClickListener(this);
        rlZxkf.setOnClickListener(this);
        rlCzzn.setOnClickListener(this);
    }

    @Override
    public void Data() {

    }

    /**
     * Opens the chat with a service account, creating and announcing its conversation when none
     * exists yet, so repeated taps do not make duplicates. Needs the chat login.
     */
    public static void openChat(Activity from, String targetId) {
        Intent intent = new Intent(from, ChatActivity.class);
        intent.putExtra("conv_title","有档期客服");
        intent.putExtra("ftitle","有档期");
        intent.putExtra("targetAppKey", Jobsion.CHAT_APP_KEY);
        intent.putExtra("targetId",targetId);
        intent.putExtra("info","有档期");
        from.startActivity(intent);
        Conversation conversation = JMessageClient.getSingleConversation( targetId , Jobsion.CHAT_APP_KEY);
        if(null == conversation ){
            conversation = Conversation.createSingleConversation(targetId, Jobsion.CHAT_APP_KEY);
            EventBus.getDefault().post(new Event.Builder()
                    .setType(EventType.createConversation)
                    .setConversation(conversation)
                    .build());
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.rl_zxkf:
                if (!MyApplication.m_bIsChatLogin) {
                    mToast("客服暂时无法连接，请稍后再试");
                    return;
                }
                openChat(this, KF_ID);
                break;
            case R.id.rl_czzn:
                mIntent(My_Czzn_Activity.class);
                break;
        }
    }
}
