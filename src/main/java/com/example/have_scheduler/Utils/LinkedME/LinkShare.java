package com.example.have_scheduler.Utils.LinkedME;

import android.app.Activity;
import android.util.Log;
import android.widget.Toast;

import com.microquation.linkedme.android.callback.LMLinkCreateListener;
import com.microquation.linkedme.android.indexing.LMUniversalObject;
import com.microquation.linkedme.android.referral.LMError;
import com.microquation.linkedme.android.util.LinkProperties;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.ShareBoardlistener;

/**
 * Shares a deep link: LinkedME makes the short link of the properties, then the share board lists
 * the platforms; a pick shares the link as a web card. Used by the team invitation
 * (InvitarOrther_Activity) and the app share (DimensionShare_Activity). The screen must pass its
 * onActivityResult to UMShareAPI.
 */
public final class LinkShare {

    private LinkShare() {
    }

    /**
     * linkTitle is the card title LinkedME shows in WeChat; title and description are the shared
     * card's.
     */
    public static void share(final Activity activity, final LinkProperties properties, String linkTitle,
                             final String title, final String description, SHARE_MEDIA... platforms) {
        // The short link, once LinkedME reports one without error.
        final String[] longchanse = new String[1];
        //创建含有丰富数据的对象，可使用LMUniversalObject描述要创建短链或运营活动的“落地页”预览信息
        final LMUniversalObject universalObject = new LMUniversalObject();
        universalObject.setTitle(linkTitle);//标题，显示在微信卡片标题部分
        //生成深度链接（短链）
        universalObject.generateShortUrl(activity, properties, new LMLinkCreateListener() {
            @Override
            public void onLinkCreate(String linkUrl, LMError error) {
                Log.i("生成的深度链接是否正确", "Lin99999999 " + linkUrl);
                if (error == null) {
                    longchanse[0] = linkUrl;
                    Log.i("生成的深度链接是否正确", "LinkedME onCreated " + linkUrl);
                } else {
                    Log.i("生成的深度链接是否正确", "创建深度链接失败！失败原因：" + error.getMessage());
                }
            }
        });

        // A pick builds the UMWeb from the link; before the link exists it only shows a hint.
        new ShareAction(activity).setDisplayList(platforms)
                .setShareboardclickCallback(new ShareBoardlistener() {
                    @Override
                    public void onclick(SnsPlatform snsPlatform, SHARE_MEDIA share_media) {
                        if (longchanse[0] == null) {
                            Toast.makeText(activity, "链接生成中，请稍后再试", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        UMWeb web = new UMWeb(longchanse[0]);
                        web.setTitle(title);//标题
                        web.setDescription(description);//描述
                        new ShareAction(activity)
                                .setPlatform(share_media)
                                .withMedia(web)
                                .setCallback(shareListener(activity))
                                .share();
                    }
                })
                .open();
    }

    /**
     * Each outcome is shown as a toast. WEIXIN_FAVORITE gets the 收藏 wording, and every other
     * platform gets 分享.
     */
    private static UMShareListener shareListener(final Activity activity) {
        return new UMShareListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {

            }

            @Override
            public void onResult(SHARE_MEDIA platform) {
                Log.d("plat", "platform"+platform);
                if(platform.name().equals("WEIXIN_FAVORITE")){
                    Toast.makeText(activity,platform + " 收藏成功啦", Toast.LENGTH_SHORT).show();
                }else{
                    Toast.makeText(activity,platform + " 分享成功啦", Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public void onError(SHARE_MEDIA platform, Throwable t) {
                Toast.makeText(activity,platform + " 分享失败啦", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCancel(SHARE_MEDIA platform) {
                Toast.makeText(activity,platform + " 分享取消了", Toast.LENGTH_SHORT).show();
            }
        };
    }
}
