// Stand-in for the JMessage chat demo UI (jiguang.chat.activity): plain chat screen; shows the conversation title, chat runs on the stand-in IM.
package jiguang.chat.activity;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Started with extras conv_title, targetAppKey and targetId (single chat) or groupId (group chat).
 */
public class ChatActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics());

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(pad, pad, pad, pad);
        root.setBackgroundColor(Color.WHITE);

        TextView title = new TextView(this);
        String convTitle = getIntent().getStringExtra("conv_title");
        title.setText(convTitle == null ? "" : convTitle);
        title.setTextColor(Color.BLACK);
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        root.addView(title);

        TextView note = new TextView(this);
        note.setText("聊天运行在本地替身即时通讯上，消息不会发出。");
        note.setTextColor(Color.GRAY);
        note.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        note.setPadding(0, pad, 0, 0);
        root.addView(note);

        setContentView(root);
    }
}
