// Stand-in for the Alipay payment demo screen (com.alipay.sdk.pay.demo): plain stand-in; payment is not available, answers unpaid (RESULT_CANCELED).
package com.alipay.sdk.pay.demo;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public class PayDemoActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This stub never pays: it reports RESULT_CANCELED at once and only offers a way back,
        // while the Alipay SDK demo screen starts a payment.
        setResult(RESULT_CANCELED);
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics());

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(pad, pad, pad, pad);
        root.setBackgroundColor(Color.WHITE);

        TextView line = new TextView(this);
        line.setText("支付功能不可用，未付款。");
        line.setTextColor(Color.BLACK);
        line.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        root.addView(line);

        Button back = new Button(this);
        back.setText("返回");
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        root.addView(back);

        setContentView(root);
    }
}
