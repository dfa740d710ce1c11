// Stand-in for the WeChat Pay screen (net.sourceforge.simcpux): plain stand-in; payment is not available, answers unpaid (RESULT_CANCELED) like the Alipay stand-in it stands on.
package net.sourceforge.simcpux;

import com.alipay.sdk.pay.demo.PayDemoActivity;

public class PayActivity extends PayDemoActivity {
}
