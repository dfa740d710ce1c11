// Stand-in for the JMessage chat demo UI (jiguang.chat.adapter): the conversation list rows (title, unread count, draft / @ marks), built in code.
package jiguang.chat.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import cn.jpush.im.android.api.model.Conversation;
import jiguang.chat.utils.SortConvList;
import jiguang.chat.utils.SortTopConvList;
import jiguang.chat.view.ConversationListView;

/**
 * Every change to the list runs on the UI thread (setToTop and addAndSort are called from a
 * background thread).
 */
public class ConversationListAdapter extends BaseAdapter {

    private final Activity mContext;
    private final List<Conversation> mDatas;
    private final ConversationListView mConversationListView;
    private final Map<Conversation, Integer> mAtConvMap = new HashMap<Conversation, Integer>();
    private final Map<Conversation, Integer> mAtAllConvMap = new HashMap<Conversation, Integer>();
    private final Map<Conversation, String> mDraftMap = new HashMap<Conversation, String>();

    public ConversationListAdapter(Activity context, List<Conversation> data, ConversationListView convListView) {
        mContext = context;
        mDatas = data;
        mConversationListView = convListView;
    }

    private void onUiThread(Runnable runnable) {
        mContext.runOnUiThread(runnable);
    }

    public void putAtConv(final Conversation conv, final int msgId) {
        onUiThread(new Runnable() {
            @Override
            public void run() {
                mAtConvMap.put(conv, msgId);
                notifyDataSetChanged();
            }
        });
    }

    public void putAtAllConv(final Conversation conv, final int msgId) {
        onUiThread(new Runnable() {
            @Override
            public void run() {
                mAtAllConvMap.put(conv, msgId);
                notifyDataSetChanged();
            }
        });
    }

    public void putDraftToMap(final Conversation conv, final String draft) {
        onUiThread(new Runnable() {
            @Override
            public void run() {
                mDraftMap.put(conv, draft);
                notifyDataSetChanged();
            }
        });
    }

    public void delDraftFromMap(final Conversation conv) {
        onUiThread(new Runnable() {
            @Override
            public void run() {
                mDraftMap.remove(conv);
                notifyDataSetChanged();
            }
        });
    }

    /**
     * Adds a conversation not yet listed, right after the pinned ones.
     */
    public void addNewConversation(final Conversation conv) {
        onUiThread(new Runnable() {
            @Override
            public void run() {
                if (!mDatas.contains(conv)) {
                    mDatas.add(pinnedCount(), conv);
                    mConversationListView.setNullConversation(true);
                    notifyDataSetChanged();
                }
            }
        });
    }

    public void deleteConversation(final Conversation conv) {
        onUiThread(new Runnable() {
            @Override
            public void run() {
                mDatas.remove(conv);
                mAtConvMap.remove(conv);
                mAtAllConvMap.remove(conv);
                mDraftMap.remove(conv);
                mConversationListView.setNullConversation(!mDatas.isEmpty());
                notifyDataSetChanged();
            }
        });
    }

    /**
     * Moves the conversation to the head of its part of the list: the first row for a pinned
     * one, the first row after the pinned ones otherwise.
     */
    public void setToTop(final Conversation conv) {
        onUiThread(new Runnable() {
            @Override
            public void run() {
                mDatas.remove(conv);
                if (isPinned(conv)) {
                    mDatas.add(0, conv);
                } else {
                    mDatas.add(pinnedCount(), conv);
                }
                mConversationListView.setNullConversation(true);
                notifyDataSetChanged();
            }
        });
    }

    /**
     * Adds the conversation if missing and sorts the whole list again.
     */
    public void addAndSort(final Conversation conv) {
        onUiThread(new Runnable() {
            @Override
            public void run() {
                if (!mDatas.contains(conv)) {
                    mDatas.add(conv);
                }
                List<Conversation> top = new ArrayList<Conversation>();
                List<Conversation> rest = new ArrayList<Conversation>();
                for (Conversation item : mDatas) {
                    if (isPinned(item)) {
                        top.add(item);
                    } else {
                        rest.add(item);
                    }
                }
                Collections.sort(top, new SortTopConvList());
                Collections.sort(rest, new SortConvList());
                mDatas.clear();
                mDatas.addAll(top);
                mDatas.addAll(rest);
                mConversationListView.setNullConversation(true);
                notifyDataSetChanged();
            }
        });
    }

    private static boolean isPinned(Conversation conv) {
        return !TextUtils.isEmpty(conv.getExtra());
    }

    private int pinnedCount() {
        int count = 0;
        while (count < mDatas.size() && isPinned(mDatas.get(count))) {
            count++;
        }
        return count;
    }

    @Override
    public int getCount() {
        return mDatas.size();
    }

    @Override
    public Object getItem(int position) {
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Each row is built in code and shows only the title with its unread count, plus a draft or @
     * mark. The JChat demo adapter also shows the avatar, the last message and its time.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LinearLayout row;
        TextView title;
        TextView detail;
        if (convertView instanceof LinearLayout) {
            row = (LinearLayout) convertView;
            title = (TextView) row.getChildAt(0);
            detail = (TextView) row.getChildAt(1);
        } else {
            int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12,
                    mContext.getResources().getDisplayMetrics());
            row = new LinearLayout(mContext);
            row.setOrientation(LinearLayout.VERTICAL);
            row.setPadding(pad, pad, pad, pad);
            title = new TextView(mContext);
            title.setTextColor(Color.BLACK);
            title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            detail = new TextView(mContext);
            detail.setTextColor(Color.GRAY);
            detail.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            row.addView(title);
            row.addView(detail);
        }

        Conversation conv = mDatas.get(position);
        int unread = conv.getUnReadMsgCnt();
        title.setText(unread > 0 ? conv.getTitle() + " (" + unread + ")" : conv.getTitle());

        String draft = mDraftMap.get(conv);
        String text;
        if (!TextUtils.isEmpty(draft)) {
            text = "[草稿] " + draft;
        } else if (mAtConvMap.containsKey(conv)) {
            text = "[有人@我]";
        } else if (mAtAllConvMap.containsKey(conv)) {
            text = "[@所有人]";
        } else {
            text = "";
        }
        detail.setText(text);
        detail.setVisibility(text.length() > 0 ? View.VISIBLE : View.GONE);
        return row;
    }
}
