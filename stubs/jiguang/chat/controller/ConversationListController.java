// Stand-in for the JMessage chat demo UI (jiguang.chat.controller): fills the conversation list from JMessageClient and opens a chat on tap.
package jiguang.chat.controller;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.example.have_scheduler.MianPage_Fragment.HomeMsg_Fragment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.enums.ConversationType;
import cn.jpush.im.android.api.model.Conversation;
import jiguang.chat.activity.ChatActivity;
import jiguang.chat.adapter.ConversationListAdapter;
import jiguang.chat.utils.SortConvList;
import jiguang.chat.utils.SortTopConvList;
import jiguang.chat.view.ConversationListView;

public class ConversationListController implements View.OnClickListener, AdapterView.OnItemClickListener {

    private final ConversationListView mConvListView;
    private final HomeMsg_Fragment mContext;
    private final List<Conversation> mDatas = new ArrayList<Conversation>();
    private ConversationListAdapter mListAdapter;

    /**
     * @param width the width of the demo's long-press dialog; this list has no such dialog
     */
    public ConversationListController(ConversationListView listView, HomeMsg_Fragment context, int width) {
        mConvListView = listView;
        mContext = context;
        initConvListAdapter();
    }

    /**
     * Newest conversations first, pinned ones (non-empty extra) ahead of them in pin order.
     */
    private void initConvListAdapter() {
        List<Conversation> all = JMessageClient.getConversationList();
        if (all != null && all.size() > 0) {
            mConvListView.setNullConversation(true);
            Collections.sort(all, new SortConvList());
            List<Conversation> top = new ArrayList<Conversation>();
            for (Conversation conversation : all) {
                if (!TextUtils.isEmpty(conversation.getExtra())) {
                    top.add(conversation);
                }
            }
            all.removeAll(top);
            Collections.sort(top, new SortTopConvList());
            mDatas.addAll(top);
            mDatas.addAll(all);
        } else {
            mConvListView.setNullConversation(false);
        }
        mListAdapter = new ConversationListAdapter(mContext.getActivity(), mDatas, mConvListView);
        mConvListView.setConvListAdapter(mListAdapter);
    }

    /**
     * The list has no buttons of its own.
     */
    @Override
    public void onClick(View v) {
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Activity activity = mContext.getActivity();
        if (activity == null || position < 0 || position >= mListAdapter.getCount()) {
            return;
        }
        Conversation conv = (Conversation) mListAdapter.getItem(position);
        Intent intent = new Intent(activity, ChatActivity.class);
        intent.putExtra("conv_title", conv.getTitle());
        intent.putExtra("targetAppKey", conv.getTargetAppKey());
        if (conv.getType() == ConversationType.group) {
            intent.putExtra("groupId", Long.parseLong(conv.getTargetId()));
        } else {
            intent.putExtra("targetId", conv.getTargetId());
        }
        activity.startActivity(intent);
    }

    public ConversationListAdapter getAdapter() {
        return mListAdapter;
    }
}
