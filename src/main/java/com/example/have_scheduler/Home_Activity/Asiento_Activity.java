/*
 * Lets the user enter a total amount, a deposit and a balance for one account entry, mark the
 * entry as money paid out or money received, and flag the deposit and the balance as settled. When
 * the launching intent carries bJ_account == 1, init pre-fills every field from its extras; the
 * two text watchers then keep the balance equal to total minus deposit. onClick is the single
 * handler for all clickable views. The back image and the done button both send the formatted
 * values, the two settled flags and the comma-joined id list back to the caller with result code
 * 71. The id list is chosen in JoinedTeamer_Activity and returned through onActivityResult.
 */
package com.example.have_scheduler.Home_Activity;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.jiguang.analytics.android.api.JAnalyticsInterface;

import com.example.have_scheduler.Base.BaseActivity;
import com.example.have_scheduler.Home_Activity.TeamManger.JoinedTeamerChoose.JoinedTeamer_Activity;
import com.example.have_scheduler.R;

import java.text.DecimalFormat;
import java.util.ArrayList;

public class Asiento_Activity extends BaseActivity {

    ImageView imgBack;
    CheckBox cbZc;
    CheckBox cbSy;
    Button getMoneysYes;
    Button getMoneyYes;
    Button getMoneysNo;
    Button getMoneyNo;
    EditText editAmount;
    EditText editEarnest;
    EditText editFinal;
    TextView tetFinish;
    //状态提示
    TextView tetBztx;
    Button btnWanc;
    /**
     * Ids returned by JoinedTeamer_Activity; stays null until that screen returns with result code
     * 81.
     */
    private ArrayList<String> teamerFinIds;
    /**
     * Deposit settled flag: 1 once confirmed, 0 otherwise; sent back as "settle_deposit".
     */
    private int getMoneys = 0;
    /**
     * Balance settled flag, handled the same way as getMoneys and sent back as "settle_balance".
     */
    private int getFinalMons = 0;
    /**
     * Comma-joined id list, seeded from the "jiz_user_ids" extra or from onActivityResult; it is
     * passed on as "jzqx" both to the chooser screen and in the final result.
     */
    private String m_strJzqx = "";

    @Override
    public int getLayout() {
        return R.layout.activity_asiento_;
    }

    @Override
    public void Data() {

    }

    @Override
    public void init() {
        // Must run before any field is read, because every view field below is filled in by this
        // binding.
        ButterKnife.bind(this);
        //判断是不是编辑待结算的账目
        Intent intent = getIntent();
        // Only the value 1 selects edit mode; otherwise the screen opens empty with both flags at
        // 0.
        int bJ_account = intent.getIntExtra("bJ_account", 0);
        if (bJ_account == 1) {
            String bJ_ze = intent.getStringExtra("bJ_ze");
            String bJ_dj = intent.getStringExtra("bJ_dj");
            String bJ_wk = intent.getStringExtra("bJ_wk");
            String bJ_yfdj = intent.getStringExtra("bJ_yfdj");
            String bJ_yfwk = intent.getStringExtra("bJ_yfwk");
            m_strJzqx = intent.getStringExtra("jiz_user_ids");
            // Edit mode requires bJ_ze, bJ_dj and bJ_wk to be numeric strings; Double.valueOf
            // throws on anything else.
            double ze0 = Double.valueOf(bJ_ze);
            double dj = Double.valueOf(bJ_dj);
            double wk = Double.valueOf(bJ_wk);

            // Drops trailing zeros and keeps at most two decimals, so 250.50 is shown as "250.5".
            DecimalFormat    df   = new DecimalFormat("###################.##");
            // 如果总账小于等于0
            if (ze0 <= 0) {
                // A total of zero or less is read as an outgoing entry, and the absolute values
                // are displayed. For example, ze0 = -250.5, dj = -100 and wk = -150.5 show as
                // 250.5, 100 and 150.5.
                cbZc.setChecked(true);
                cbSy.setChecked(false);
                tetBztx.setText("*你可以选择确认付款，确认付款后行程详情显示打钩");
                editAmount.setText(String.valueOf(df.format(Math.abs(ze0))));
                editEarnest.setText(String.valueOf(df.format(Math.abs(dj))));
                editFinal.setText(String.valueOf(df.format(Math.abs(wk))));

                // A "1" in bJ_yfdj restores the deposit as already settled, so the confirm button
                // is hidden and the settled button is shown with paid wording.
                if (bJ_yfdj.equals("1")) {
                    getMoneys = 1;
                    getMoneysYes.setVisibility(View.GONE);
                    getMoneysNo.setVisibility(View.VISIBLE);
                    getMoneysNo.setText("已付款");
                } else {
                    getMoneysYes.setVisibility(View.VISIBLE);
                    getMoneysNo.setVisibility(View.GONE);
                    getMoneysYes.setText("确认付款");
                }
                if (bJ_yfwk.equals("1")) {
                    getFinalMons = 1;
                    getMoneyYes.setVisibility(View.GONE);
                    getMoneyNo.setVisibility(View.VISIBLE);
                    getMoneyNo.setText("已付款");
                } else {
                    getMoneyYes.setVisibility(View.VISIBLE);
                    getMoneyNo.setVisibility(View.GONE);
                    getMoneyYes.setText("确认付款");
                }
            } else {
                cbZc.setChecked(false);
                cbSy.setChecked(true);
                tetBztx.setText("*你可以选择确认收款，确认收款后行程详情显示打钩");
                // Values are shown without taking the absolute value, because this branch only
                // runs when ze0 is above zero.
                editAmount.setText(String.valueOf(df.format(ze0)));
                editEarnest.setText(String.valueOf(df.format(dj)));
                editFinal.setText(String.valueOf(df.format(wk)));

                if (bJ_yfdj.equals("1")) {
                    getMoneys = 1;
                    getMoneysYes.setVisibility(View.GONE);
                    getMoneysNo.setVisibility(View.VISIBLE);
                    getMoneysNo.setText("已收款");
                } else {
                    getMoneysYes.setVisibility(View.VISIBLE);
                    getMoneysNo.setVisibility(View.GONE);
                    getMoneysYes.setText("确认收款");
                }
                if (bJ_yfwk.equals("1")) {
                    getFinalMons = 1;
                    getMoneyYes.setVisibility(View.GONE);
                    getMoneyNo.setVisibility(View.VISIBLE);
                    getMoneyNo.setText("已收款");
                } else {
                    getMoneyYes.setVisibility(View.VISIBLE);
                    getMoneyNo.setVisibility(View.GONE);
                    getMoneyYes.setText("确认收款");
                }
            }
        }
        // The balance can only be changed by the watchers below, never typed directly.
        editFinal.setFocusableInTouchMode(false);//尾款EditText设置为不可编辑
        //定金数字变化监听
        editEarnest.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Warns as soon as a deposit edit starts while no total has been entered.
                String strAmont = editAmount.getText().toString();//总额

                if (TextUtils.isEmpty(strAmont)) {
                    mToast("请输入总额！");
                }

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String strAmont = editAmount.getText().toString();//总额
                String strEarnest = editEarnest.getText().toString();//定金
                DecimalFormat df = new DecimalFormat("#.##");
                if (TextUtils.isEmpty(strAmont)) {
                    mToast("请输入总额！");
                } else {

                    if (!TextUtils.isEmpty(strEarnest)) {
                        double dbAmount;
                        double dbEarnest;
                        try {
                            dbAmount = Double.valueOf(strAmont);//总额转double
                            dbEarnest = Double.valueOf(strEarnest);//定金转double
                        } catch (NumberFormatException e) {
                            // Input such as "." cannot be parsed, so the balance is left as it
                            // was.
                            return;
                        }
                        // For example, a total of 100 and a deposit of 30 give a balance of "70",
                        // and 70.456 would be shown as "70.46".
                        double dbFinal = dbAmount - dbEarnest;
                        if (dbEarnest > dbAmount) {
                            // A deposit larger than the total is wiped. This call fires this same
                            // watcher again with an empty deposit, and that pass clears the
                            // balance.
                            editEarnest.setText("");
                        } else if (dbFinal <= 0) {
                            editFinal.setText("0");
                        } else {
                            editFinal.setText(String.valueOf(df.format(dbFinal)));
                            }
                    } else {
                        editFinal.setText("");
                    }
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        editAmount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String strAmont = editAmount.getText().toString();//总额
                String strEarnest = editEarnest.getText().toString();//定金
               // Nothing is recalculated while the deposit is empty; afterTextChanged below fills
               // it with "0", which triggers the deposit watcher instead.
               if (!TextUtils.isEmpty(strEarnest)) {

                    if (!TextUtils.isEmpty(strAmont)) {
                        double dbAmount;
                        double dbEarnest;
                        try {
                            dbAmount = Double.valueOf(strAmont);//总额转double
                            dbEarnest = Double.valueOf(strEarnest);//定金转double
                        } catch (NumberFormatException e) {
                            return;
                        }
                        double dbFinal = dbAmount - dbEarnest;

                        DecimalFormat df = new DecimalFormat("#.##");
                        if (dbFinal <= 0){
                            editFinal.setText("0");
                        } else {
                            editFinal.setText(String.valueOf(df.format(dbFinal)));
                        }

                    } else {
                        // The total was cleared while a deposit exists, so the balance is cleared
                        // too.
                        editFinal.setText("");
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every change to the total makes sure the deposit holds at least "0". This means
                // a total typed alone still produces a balance through the deposit watcher.
                String strEarnest = editEarnest.getText().toString();
                if (TextUtils.isEmpty(strEarnest)){
                    editEarnest.setText("0");
                }

            }
        });

        //转出账单复选框
        cbZc.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    // Checking one direction unchecks the other and switches all button labels and
                    // the hint to paid wording.
                    cbSy.setChecked(false);
                    getMoneysYes.setText("确认付款");
                    getMoneysNo.setText("已付款");
                    getMoneyYes.setText("确认付款");
                    getMoneyNo.setText("已付款");
                    tetBztx.setText("*你可以选择确认付款，确认付款后行程详情显示打钩");
                }
            }
        });
        //转入账单复选框
        cbSy.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    // The mirror of cbZc: it switches to received wording.
                    cbZc.setChecked(false);
                    getMoneysYes.setText("确认收款");
                    getMoneysNo.setText("已收款");
                    getMoneyYes.setText("确认收款");
                    getMoneyNo.setText("已收款");
                    tetBztx.setText("*你可以选择确认收款，确认收款后行程详情显示打钩");
                }
            }
        });

        Log.i("moneys123", "init: " + getMoneys);
        Log.i("moneys456", "init: " + getFinalMons);

    }


    /**
     * Receives clicks from all seven views bound in Asiento_Activity_ViewBinding and dispatches
     * them by view id.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.getMoneys_yes:
                String strEarnest0 = editEarnest.getText().toString();//定金
                if (TextUtils.isEmpty(strEarnest0)) {
                    mToast("请输入定金！");
                } else {
                    // Sets the deposit flag and swaps the confirm button for the settled button;
                    // getMoneys_No does the reverse.
                    getMoneys = 1;
                    getMoneysYes.setVisibility(View.GONE);
                    getMoneysNo.setVisibility(View.VISIBLE);
                }

                break;
            case R.id.getMoney_yes:
                String strFinal0 = editFinal.getText().toString();//尾款
                // The balance is empty only when the watchers have no total or no deposit to work
                // from.
                if (TextUtils.isEmpty(strFinal0)) {
                    mToast("输入总额与定金自动生成尾款");
                } else {
                    getFinalMons = 1;
                    getMoneyYes.setVisibility(View.GONE);
                    getMoneyNo.setVisibility(View.VISIBLE);
                }

                break;
            case R.id.getMoneys_No:
                getMoneys = 0;
                getMoneysYes.setVisibility(View.VISIBLE);
                getMoneysNo.setVisibility(View.GONE);
                break;
            case R.id.getMoney_No:
                getFinalMons = 0;
                getMoneyYes.setVisibility(View.VISIBLE);
                getMoneyNo.setVisibility(View.GONE);
                Log.i("moneys123", "init: " + getMoneys);
                Log.i("moneys456", "init: " + getFinalMons);
                break;
            // The back image falls through on purpose, so going back also returns the entered
            // values instead of discarding them.
            case R.id.img_back:
            case R.id.btn_wanc:
                String editAmounts = editAmount.getText().toString();
                String editEarnests = editEarnest.getText().toString();
                String editFinals = editFinal.getText().toString();
                // Empty fields count as "0", so an untouched form returns zeros.
                if(TextUtils.isEmpty(editAmounts)){ editAmounts = "0"; }
                if(TextUtils.isEmpty(editEarnests)){ editEarnests = "0"; }
                if(TextUtils.isEmpty(editFinals)){ editFinals = "0"; }

                double dAmonts = 0.0;
                // An unparsable field is cleared and the screen stays open without returning
                // anything.
                try {
                    dAmonts = Double.valueOf(editAmounts);
                } catch (Exception e) {
                    editAmount.setText("");
                    return;
                }
                double dFinals = 0.0;
                try {
                    dFinals = Double.valueOf(editFinals);
                } catch (Exception e) {
                    editFinal.setText("");
                    return;
                }
                double dEarests = 0.0;
                try {
                    dEarests = Double.valueOf(editEarnests);
                }catch (Exception e){
                    editEarnest.setText("");
                    return;
                }

                DecimalFormat df   = new DecimalFormat( "#.##");

                // An outgoing entry returns negative values, which init turns back into absolute
                // values on the next edit. Zeros are left alone because DecimalFormat would render
                // -0.0 as "-0".
                if(cbZc.isChecked()){
                    if(dAmonts != 0) {
                        dAmonts = -dAmonts;
                    }
                    if(dFinals != 0) {
                        dFinals = -dFinals;
                    }
                    if(dEarests != 0) {
                        dEarests = -dEarests;
                    }
                }

                String editAmount0 = df.format(dAmonts);
                String editFinal0 = df.format(dFinals);
                String editEarnest0 = df.format(dEarests);

                Intent intent0 = new Intent(this, NewBuiltTrip_Activity.class);
                intent0.putExtra("editAmounts", ""+editAmount0);
                intent0.putExtra("editEarnests", ""+editEarnest0);
                intent0.putExtra("editFinals", ""+editFinal0);
                intent0.putExtra("settle_deposit", ""+getMoneys);
                intent0.putExtra("settle_balance", ""+getFinalMons);
                intent0.putExtra("jzqx", m_strJzqx);
                // Compares the raw text, so only an empty total or the exact text "0" yields
                // IsHeres = 0, while "0.0" yields 1.
                if(editAmounts.equals("0")){
                    intent0.putExtra("IsHeres",0);
                }else {
                    intent0.putExtra("IsHeres",1);
                }
                Log.i("gdrg54gfd4g4dfg", "init:++-- "+editAmounts+editEarnests+editFinals+getMoneys+getFinalMons);
                // The caller must check for result code 71 to read these extras.
                setResult(71,intent0);
                finish();
                break;
            case R.id.tet_finish://会计权选择
                // Type 2 and the current id list are handed to the chooser, and its answer arrives
                // in onActivityResult under request code 18.
                Intent intent = new Intent(this, JoinedTeamer_Activity.class);
                intent.putExtra("type", 2);
                intent.putExtra("jzqx", m_strJzqx);
                startActivityForResult(intent,18);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a reply to request 18 that carries result code 81 replaces the id list; any other
        // result keeps the current one.
        if(requestCode == 18 && resultCode == 81){
            teamerFinIds = data.getStringArrayListExtra("teamerFinIds");
            String jzqxStr = "";
            // Joins the ids with commas and no trailing separator, so ["a","b","c"] becomes
            // "a,b,c" and an empty list becomes "".
            int nSize = teamerFinIds.size();
            if(nSize > 0){
                jzqxStr = jzqxStr + teamerFinIds.get(0).toString();
                if (nSize>1){
                    for (int i=1;i<nSize;i++){
                        jzqxStr = jzqxStr + "," + teamerFinIds.get(i).toString();
                    }
                }
            }
            m_strJzqx = jzqxStr;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Starts the analytics page timer; the matching end call in onPause uses the same page
        // name, so the two names must stay equal.
        JAnalyticsInterface.onPageStart(getApplicationContext(),"金额备注");
    }

    @Override
    protected void onPause() {
        super.onPause();
        JAnalyticsInterface.onPageEnd(getApplicationContext(),"金额备注");
    }
}
