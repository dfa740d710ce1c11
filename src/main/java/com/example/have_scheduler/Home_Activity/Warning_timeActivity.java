/*
 * Lets the user pick reminder times for a trip and returns the choice as a list of string codes
 * plus one int. Each selectable row toggles three things together: a tick image, a Boolean flag
 * and the presence of its code in remindTimeLists. The flag is true while the row is unticked.
 * Code "0" is the no-reminder row and is kept exclusive with codes "1" to "7": ticking it clears
 * the others, ticking any other removes it, and unticking the last time code falls back to "0".
 * init seeds this state from the launching intent when editing, onClick changes it, and the save
 * row returns it through setResult.
 */
package com.example.have_scheduler.Home_Activity;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.have_scheduler.Base.BaseActivity;
import com.example.have_scheduler.R;

import java.util.ArrayList;

public class Warning_timeActivity extends BaseActivity {

    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.tet_BcunMsg)
    TextView tetBcunMsg;
    @BindView(R.id.img_noChose)
    ImageView imgNoChose;
    @BindView(R.id.rel_Nochose)
    RelativeLayout relNochose;
    @BindView(R.id.img_OneMinite)
    ImageView imgOneMinite;
    @BindView(R.id.rel_OneMinite)
    RelativeLayout relOneMinite;
    @BindView(R.id.img_fiveMinite)
    ImageView imgFiveMinite;
    @BindView(R.id.rel_fiveMinite)
    RelativeLayout relFiveMinite;
    @BindView(R.id.immg_tenMinite)
    ImageView immgTenMinite;
    @BindView(R.id.rel_tenMinite)
    RelativeLayout relTenMinite;
    @BindView(R.id.img_halfAnHour)
    ImageView imgHalfAnHour;
    @BindView(R.id.rel_halfAnHour)
    RelativeLayout relHalfAnHour;
    @BindView(R.id.img_onehour)
    ImageView imgOnehour;
    @BindView(R.id.rel_onehour)
    RelativeLayout relOnehour;
    @BindView(R.id.img_threeHour)
    ImageView imgThreeHour;
    @BindView(R.id.rel_threeHour)
    RelativeLayout relThreeHour;
    @BindView(R.id.img_oneDay)
    ImageView imgOneDay;
    @BindView(R.id.rel_oneDay)
    RelativeLayout relOneDay;

    /**
     * Each flag is true when its row is not ticked, so a click on a true flag ticks the row. The
     * flags are declared true here and set to true again in init.
     */
    private Boolean noRemindFlag=true;
    private Boolean oneMiniteFlag=true;
    private Boolean fiveMiniteFlag=true;
    private Boolean tenMiniteFlag=true;
    private Boolean halfHourFlag=true;
    private Boolean oneHourFlag=true;
    private Boolean threeHourFlag=true;
    private Boolean oneDayflag=true;

    /**
     * Selected codes in the order they were ticked; e.g. ticking the fiveMinite row and then the
     * oneDay row gives ["2","7"]. When editing, the caller's list replaces this one.
     */
    private ArrayList<String> remindTimeLists;
    /**
     * Code of the row clicked most recently, whether that click ticked or unticked it, or 0 after
     * ticking the no-reminder row. It stays 4 if the screen opens without editing and nothing is
     * clicked.
     */
    private int warning=4;

    @Override
    public void init() {
        // Binding must come first, because every line below dereferences the bound image views.
        ButterKnife.bind(this);
        // Starts empty so that clicks can add codes when not editing; the edit branch swaps in the
        // caller's list.
        remindTimeLists=new ArrayList<>();
        oneMiniteFlag=true;
        fiveMiniteFlag=true;
        tenMiniteFlag=true;
        halfHourFlag=true;
        oneHourFlag=true;
        threeHourFlag=true;
        oneDayflag=true;
        noRemindFlag=true;
        // All ticks start hidden to match the all-true flags; the edit branch below then shows
        // only the rows whose codes arrive.
        imgNoChose.setVisibility(View.GONE);
        imgOneMinite.setVisibility(View.GONE);
        imgFiveMinite.setVisibility(View.GONE);
        immgTenMinite.setVisibility(View.GONE);
        imgHalfAnHour.setVisibility(View.GONE);
        imgOnehour.setVisibility(View.GONE);
        imgThreeHour.setVisibility(View.GONE);
        imgOneDay.setVisibility(View.GONE);



        Intent intent=getIntent();
        int edit=intent.getIntExtra("edit",0);
        // Only edit==1 restores earlier choices. Any other value, including a missing extra (read
        // as 0), leaves nothing ticked and an empty list.
        if (edit==1){
            warning=intent.getIntExtra("warning",0);
            remindTimeLists=intent.getStringArrayListExtra("RemindTimeLists");
            // With several codes, each of "1" to "7" ticks its row. "0" is not matched here, so a
            // "0" among time codes stays in the list but ticks nothing. Unknown codes are likewise
            // kept but ignored.
            if (remindTimeLists.size()>1){
                for(int i=0;i<remindTimeLists.size();i++){
                    if (remindTimeLists.get(i).equals("1")){
                        oneMiniteFlag=false;
                        imgOneMinite.setVisibility(View.VISIBLE);
                    }else if(remindTimeLists.get(i).equals("2")){
                        fiveMiniteFlag=false;
                        imgFiveMinite.setVisibility(View.VISIBLE);
                    }else if(remindTimeLists.get(i).equals("3")){
                        tenMiniteFlag=false;
                        immgTenMinite.setVisibility(View.VISIBLE);
                    }else if (remindTimeLists.get(i).equals("4")){
                        halfHourFlag=false;
                        imgHalfAnHour.setVisibility(View.VISIBLE);
                    }else if(remindTimeLists.get(i).equals("5")){
                        oneHourFlag=false;
                        imgOnehour.setVisibility(View.VISIBLE);
                    }else if(remindTimeLists.get(i).equals("6")){
                        threeHourFlag=false;
                        imgThreeHour.setVisibility(View.VISIBLE);
                    }else if(remindTimeLists.get(i).equals("7")){
                        oneDayflag=false;
                        imgOneDay.setVisibility(View.VISIBLE);
                    }

                }
            }else if (remindTimeLists.size()==1){
                String code=remindTimeLists.get(0);
                if (code.equals("1")){
                    oneMiniteFlag=false;
                    imgOneMinite.setVisibility(View.VISIBLE);
                }else if(code.equals("2")){
                    fiveMiniteFlag=false;
                    imgFiveMinite.setVisibility(View.VISIBLE);
                }else if(code.equals("3")){
                    tenMiniteFlag=false;
                    immgTenMinite.setVisibility(View.VISIBLE);
                }else if (code.equals("4")){
                    halfHourFlag=false;
                    imgHalfAnHour.setVisibility(View.VISIBLE);
                }else if(code.equals("5")){
                    oneHourFlag=false;
                    imgOnehour.setVisibility(View.VISIBLE);
                }else if(code.equals("6")){
                    threeHourFlag=false;
                    imgThreeHour.setVisibility(View.VISIBLE);
                }else if(code.equals("7")){
                    oneDayflag=false;
                    imgOneDay.setVisibility(View.VISIBLE);
                }else if (code.equals("0")){
                    noRemindFlag=false;
                    imgNoChose.setVisibility(View.VISIBLE);
                }

            }



        }
    }

    @Override
    public void Data() {

    }

    @Override
    public int getLayout() {
        // Layout that holds the rows whose ids the bindings look up.
        return R.layout.activity_warning_time;
    }

    @OnClick({R.id.rel_Nochose, R.id.img_back, R.id.tet_BcunMsg, R.id.rel_OneMinite, R.id.rel_fiveMinite, R.id.rel_tenMinite, R.id.rel_halfAnHour, R.id.rel_onehour, R.id.rel_threeHour, R.id.rel_oneDay})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rel_Nochose:
                // Toggles the no-reminder row. Ticking it replaces the whole list with ["0"] and
                // sets warning to 0. Unticking removes "0" and leaves warning unchanged; the list
                // ends up empty, because "0" is never held alongside time codes here.
                if (noRemindFlag){
                    imgNoChose.setVisibility(View.VISIBLE);
                    noRemindFlag=false;
                    remindTimeLists.clear();
                    remindTimeLists.add("0");
                    warning=0;
                }else {
                    imgNoChose.setVisibility(View.GONE);
                    noRemindFlag=true;
                    remindTimeLists.remove("0");
                }
                // Both branches untick every time row, so after this case no code from "1" to "7"
                // is selected.
                oneMiniteFlag=true;
                fiveMiniteFlag=true;
                tenMiniteFlag=true;
                halfHourFlag=true;
                oneHourFlag=true;
                threeHourFlag=true;
                oneDayflag=true;

                imgOneMinite.setVisibility(View.GONE);
                imgFiveMinite.setVisibility(View.GONE);
                immgTenMinite.setVisibility(View.GONE);
                imgHalfAnHour.setVisibility(View.GONE);
                imgOnehour.setVisibility(View.GONE);
                imgThreeHour.setVisibility(View.GONE);
                imgOneDay.setVisibility(View.GONE);
                break;
            case R.id.img_back:
                // Finishing without setResult returns no list to the caller, so the choices made
                // here are discarded.
                finish();
                break;
            case R.id.tet_BcunMsg:
                // Only the extras matter here. setResult delivers this intent, under result code
                // 91, to the activity that started this one for a result, and that caller must
                // match the code.
                Intent intent=new Intent(this,NewBuiltTrip_Activity.class);
                intent.putStringArrayListExtra("RemindTimeLists",remindTimeLists);
                intent.putExtra("warning",warning);
               setResult(91,intent);
                finish();
                break;
            case R.id.rel_OneMinite:
                // Every time row follows this pattern: store its code in warning, drop the
                // no-reminder tick and "0", then toggle its own tick, flag and code. E.g. with the
                // list at ["0"], a click here makes the list ["1"] and warning 1.
                warning=1;
                imgNoChose.setVisibility(View.GONE);
                noRemindFlag=true;
                remindTimeLists.remove("0");
                if (oneMiniteFlag){
                    imgOneMinite.setVisibility(View.VISIBLE);
                    oneMiniteFlag=false;
                    remindTimeLists.add("1");
                }else {
                    imgOneMinite.setVisibility(View.GONE);
                    oneMiniteFlag=true;
                    remindTimeLists.remove("1");
                    // Unticking the last time code would leave the list empty, so the screen
                    // reverts to the no-reminder choice ["0"]. warning still keeps this row's
                    // code.
                    if (remindTimeLists.size()==0){
                        setDefaultNone();
                    }

                }
                break;
            case R.id.rel_fiveMinite:
                // Same toggle as the row above, using code "2".
                warning=2;
                remindTimeLists.remove("0");
                imgNoChose.setVisibility(View.GONE);
                noRemindFlag=true;
                if (fiveMiniteFlag){
                    imgFiveMinite.setVisibility(View.VISIBLE);
                    fiveMiniteFlag=false;
                    remindTimeLists.add("2");
                }else {
                    imgFiveMinite.setVisibility(View.GONE);
                    fiveMiniteFlag=true;
                    remindTimeLists.remove("2");
                    if (remindTimeLists.size()==0){
                        setDefaultNone();
                    }

                }

                break;
            case R.id.rel_tenMinite:
                warning=3;
                remindTimeLists.remove("0");
                imgNoChose.setVisibility(View.GONE);
                noRemindFlag=true;
                if (tenMiniteFlag){
                    immgTenMinite.setVisibility(View.VISIBLE);
                    tenMiniteFlag=false;
                    remindTimeLists.add("3");
                }else {
                    immgTenMinite.setVisibility(View.GONE);
                    tenMiniteFlag=true;
                    remindTimeLists.remove("3");
                    if (remindTimeLists.size()==0){
                        setDefaultNone();
                    }

                }
                break;
            case R.id.rel_halfAnHour:
                // Because 4 is also warning's starting value, saving with only this row ticked
                // gives the caller the same warning as an untouched screen, though the lists
                // differ.
                warning=4;
                remindTimeLists.remove("0");
                imgNoChose.setVisibility(View.GONE);
                noRemindFlag=true;
                if (halfHourFlag){
                    imgHalfAnHour.setVisibility(View.VISIBLE);
                    halfHourFlag=false;
                    remindTimeLists.add("4");
                }else {
                    imgHalfAnHour.setVisibility(View.GONE);
                    halfHourFlag=true;
                    remindTimeLists.remove("4");
                    if (remindTimeLists.size()==0){
                        setDefaultNone();
                    }

                }
                break;
            case R.id.rel_onehour:
                warning=5;
                remindTimeLists.remove("0");
                imgNoChose.setVisibility(View.GONE);
                noRemindFlag=true;
                if (oneHourFlag){
                    imgOnehour.setVisibility(View.VISIBLE);
                    oneHourFlag=false;
                    remindTimeLists.add("5");
                }else {
                    imgOnehour.setVisibility(View.GONE);
                    oneHourFlag=true;
                    remindTimeLists.remove("5");
                    if (remindTimeLists.size()==0){
                        setDefaultNone();
                    }

                }
                break;
            case R.id.rel_threeHour:
                warning=6;
                remindTimeLists.remove("0");
                imgNoChose.setVisibility(View.GONE);
                noRemindFlag=true;
                if (threeHourFlag){
                    imgThreeHour.setVisibility(View.VISIBLE);
                    threeHourFlag=false;
                    remindTimeLists.add("6");
                }else {
                    imgThreeHour.setVisibility(View.GONE);
                    threeHourFlag=true;
                    remindTimeLists.remove("6");
                    if (remindTimeLists.size()==0){
                        setDefaultNone();
                    }

                }
                // Logs the list after the threeHour toggle; no other case logs.
                Log.i("remindTimeLists11", "onCl--- "+remindTimeLists);
                break;
            case R.id.rel_oneDay:
                warning=7;
                remindTimeLists.remove("0");
                imgNoChose.setVisibility(View.GONE);
                noRemindFlag=true;
                if (oneDayflag){
                    imgOneDay.setVisibility(View.VISIBLE);
                    oneDayflag=false;
                    remindTimeLists.add("7");
                }else {
                    imgOneDay.setVisibility(View.GONE);
                    oneDayflag=true;
                    remindTimeLists.remove("7");
                    if (remindTimeLists.size()==0){
                        setDefaultNone();
                    }

                }
                break;
        }
    }
    /**
     * Puts the screen in the no-reminder state: the list is exactly ["0"], only the no-reminder
     * tick shows, and every time flag is back to true. It does not touch warning, so callers keep
     * whatever code they set before calling it.
     */
    public void setDefaultNone(){
        imgNoChose.setVisibility(View.VISIBLE);
        noRemindFlag=false;
        remindTimeLists.clear();
        remindTimeLists.add("0");
        oneMiniteFlag=true;
        fiveMiniteFlag=true;
        tenMiniteFlag=true;
        halfHourFlag=true;
        oneHourFlag=true;
        threeHourFlag=true;
        oneDayflag=true;

        imgOneMinite.setVisibility(View.GONE);
        imgFiveMinite.setVisibility(View.GONE);
        immgTenMinite.setVisibility(View.GONE);
        imgHalfAnHour.setVisibility(View.GONE);
        imgOnehour.setVisibility(View.GONE);
        imgThreeHour.setVisibility(View.GONE);
        imgOneDay.setVisibility(View.GONE);

    }

}
