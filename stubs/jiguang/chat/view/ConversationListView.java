// Stand-in for the JMessage chat demo UI (jiguang.chat.view): wraps the conversation ListView (id conv_list_view) of the message page.
package jiguang.chat.view;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.example.have_scheduler.MianPage_Fragment.HomeMsg_Fragment;
import com.example.have_scheduler.R;

/**
 * The message page's layout has only the list itself: no header, no empty-list view and no
 * unread counter of its own, so those calls change nothing here.
 */
public class ConversationListView {

    private final View mConvListFragment;
    private final Context mContext;
    private final HomeMsg_Fragment mFragment;
    public ListView mConvListView = null;

    public ConversationListView(View view, Context context, HomeMsg_Fragment fragment) {
        mConvListFragment = view;
        mContext = context;
        mFragment = fragment;
    }

    public void initModule() {
        mConvListView = (ListView) mConvListFragment.findViewById(R.id.conv_list_view);
    }

    public void setConvListAdapter(ListAdapter adapter) {
        mConvListView.setAdapter(adapter);
    }

    /**
     * The list has no header buttons to wire.
     */
    public void setListener(View.OnClickListener onClickListener) {
    }

    public void setItemListeners(AdapterView.OnItemClickListener onClickListener) {
        mConvListView.setOnItemClickListener(onClickListener);
    }

    public void dismissHeaderView() {
    }

    public void dismissLoadingHeader() {
    }

    public void setNullConversation(boolean haveConv) {
    }

    public void setUnReadMsg(int count) {
    }
}
