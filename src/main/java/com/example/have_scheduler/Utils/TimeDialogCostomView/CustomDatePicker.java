/*
 * A bottom-anchored dialog of five NumberPickers that reports the chosen year, month, day, hour
 * and minute to a ResultHandler as a "yyyy-MM-dd HH:mm" string. The constructor fixes the allowed
 * range, then initDialog builds the wheels. show seeds the wheels from a string clamped to that
 * range. Year and month changes rebuild the day range through updateDayRange, and the select
 * button assembles the values with currentSelection. Results earlier than the start are raised to
 * the start.
 */
package com.example.have_scheduler.Utils.TimeDialogCostomView;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.NumberPicker;

import com.example.have_scheduler.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 选择日期时间的对话框（年 月 日 时 分）
 * The result is always "yyyy-MM-dd HH:mm". The range starts at startDate and reaches ten years
 * past the later of the given date and today.
 */
public class CustomDatePicker {

    public interface ResultHandler {
        void handle(String time);
    }

    private static final String FORMAT = "yyyy-MM-dd HH:mm";

    private ResultHandler handler;
    private Dialog datePickerDialog;
    private NumberPicker year_pv, month_pv, day_pv, hour_pv, minute_pv;
    private Calendar startCalendar;
    private Calendar endCalendar;
    private boolean isLoop = true;

    public CustomDatePicker(Context context, ResultHandler resultHandler, String startDate, String endDate) {
        handler = resultHandler;
        startCalendar = Calendar.getInstance();
        // A null or unparseable start falls back to the epoch, Date(0).
        startCalendar.setTime(parse(startDate, new Date(0)));
        endCalendar = Calendar.getInstance();
        Date end = parse(endDate, new Date());
        // A missing or past end is replaced by now; ten years are then added and the day set to 31
        // December of that year.
        if (end.before(new Date())) {
            end = new Date();
        }
        endCalendar.setTime(end);
        endCalendar.add(Calendar.YEAR, 10);
        endCalendar.set(Calendar.MONTH, Calendar.DECEMBER);
        endCalendar.set(Calendar.DAY_OF_MONTH, 31);

        initDialog(context);
    }

    /**
     * Tries the full format, then date only, both strict, so a month of 13 is rejected; null or
     * text matching neither returns def.
     */
    private static Date parse(String time, Date def) {
        if (time == null) {
            return def;
        }
        String[] formats = {FORMAT, "yyyy-MM-dd"};
        for (String f : formats) {
            try {
                SimpleDateFormat sdf = new SimpleDateFormat(f, Locale.CHINA);
                sdf.setLenient(false);
                return sdf.parse(time.trim());
            } catch (ParseException e) {
                // try the next format
            }
        }
        return def;
    }

    private void initDialog(Context context) {
        datePickerDialog = new Dialog(context, R.style.u_CustomDatePicker);
        datePickerDialog.setCancelable(true);
        datePickerDialog.setContentView(R.layout.u_custom_date_picker);
        Window window = datePickerDialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }

        year_pv = (NumberPicker) datePickerDialog.findViewById(R.id.u_np_year);
        month_pv = (NumberPicker) datePickerDialog.findViewById(R.id.u_np_month);
        day_pv = (NumberPicker) datePickerDialog.findViewById(R.id.u_np_day);
        hour_pv = (NumberPicker) datePickerDialog.findViewById(R.id.u_np_hour);
        minute_pv = (NumberPicker) datePickerDialog.findViewById(R.id.u_np_minute);

        // The day wheel starts at 1 to 31 and is narrowed per month by updateDayRange.
        year_pv.setMinValue(startCalendar.get(Calendar.YEAR));
        year_pv.setMaxValue(endCalendar.get(Calendar.YEAR));
        month_pv.setMinValue(1);
        month_pv.setMaxValue(12);
        day_pv.setMinValue(1);
        day_pv.setMaxValue(31);
        hour_pv.setMinValue(0);
        hour_pv.setMaxValue(23);
        minute_pv.setMinValue(0);
        minute_pv.setMaxValue(59);
        NumberPicker.Formatter twoDigits = new NumberPicker.Formatter() {
            @Override
            public String format(int value) {
                return String.format(Locale.CHINA, "%02d", value);
            }
        };
        month_pv.setFormatter(twoDigits);
        day_pv.setFormatter(twoDigits);
        hour_pv.setFormatter(twoDigits);
        minute_pv.setFormatter(twoDigits);

        // Only year and month can change a month's length, as with February in leap years.
        NumberPicker.OnValueChangeListener dayFix = new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                updateDayRange();
            }
        };
        year_pv.setOnValueChangedListener(dayFix);
        month_pv.setOnValueChangedListener(dayFix);

        datePickerDialog.findViewById(R.id.u_tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                datePickerDialog.dismiss();
            }
        });
        datePickerDialog.findViewById(R.id.u_tv_select).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Calendar selected = currentSelection();
                // A choice before the start, such as an earlier hour on the start day, is replaced
                // by the start itself.
                if (selected.before(startCalendar)) {
                    selected = (Calendar) startCalendar.clone();
                }
                handler.handle(new SimpleDateFormat(FORMAT, Locale.CHINA).format(selected.getTime()));
                datePickerDialog.dismiss();
            }
        });
        // NumberPicker resets its wrap flag when its range changes, so the flag is applied after
        // all ranges are set.
        applyLoop();
    }

    /**
     * Seconds and milliseconds are cleared. Day 1 is set first so getActualMaximum reads the
     * chosen month; then the day is capped, so 31 in a 30-day month gives 30 instead of rolling
     * over.
     */
    private Calendar currentSelection() {
        Calendar c = Calendar.getInstance();
        c.clear();
        // Minus one because Calendar months count from 0.
        c.set(year_pv.getValue(), month_pv.getValue() - 1, 1, hour_pv.getValue(), minute_pv.getValue());
        int maxDay = c.getActualMaximum(Calendar.DAY_OF_MONTH);
        c.set(Calendar.DAY_OF_MONTH, Math.min(day_pv.getValue(), maxDay));
        return c;
    }

    //月份的天数变化时调整日的范围
    private void updateDayRange() {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(year_pv.getValue(), month_pv.getValue() - 1, 1);
        int maxDay = c.getActualMaximum(Calendar.DAY_OF_MONTH);
        int day = Math.min(day_pv.getValue(), maxDay);
        // The maximum is set before the value: going from day 31 to February in a common year
        // gives a maximum and day of 28.
        day_pv.setMaxValue(maxDay);
        day_pv.setValue(day);
        // Re-applied because changing the maximum resets the wheel's wrap flag.
        day_pv.setWrapSelectorWheel(isLoop);
    }

    private void applyLoop() {
        year_pv.setWrapSelectorWheel(isLoop);
        month_pv.setWrapSelectorWheel(isLoop);
        day_pv.setWrapSelectorWheel(isLoop);
        hour_pv.setWrapSelectorWheel(isLoop);
        minute_pv.setWrapSelectorWheel(isLoop);
    }

    //打开对话框，time 为 "yyyy-MM-dd HH:mm" 或 "yyyy-MM-dd"
    public void show(String time) {
        Calendar c = Calendar.getInstance();
        // Null or unreadable text opens on now; the result is then clamped to the range.
        c.setTime(parse(time, new Date()));
        if (c.before(startCalendar)) {
            c = (Calendar) startCalendar.clone();
        } else if (c.after(endCalendar)) {
            c = (Calendar) endCalendar.clone();
        }
        year_pv.setValue(c.get(Calendar.YEAR));
        month_pv.setValue(c.get(Calendar.MONTH) + 1);
        day_pv.setValue(c.get(Calendar.DAY_OF_MONTH));
        // Sets the day wheel's maximum for the shown month and caps the day to it.
        updateDayRange();
        hour_pv.setValue(c.get(Calendar.HOUR_OF_DAY));
        minute_pv.setValue(c.get(Calendar.MINUTE));
        datePickerDialog.show();
    }

    //是否显示时和分
    public void showSpecificTime(boolean show) {
        // Hidden wheels still feed currentSelection, so hour and minute keep whatever show set.
        int visibility = show ? View.VISIBLE : View.GONE;
        hour_pv.setVisibility(visibility);
        minute_pv.setVisibility(visibility);
    }

    //是否循环滚动
    public void setIsLoop(boolean isLoop) {
        this.isLoop = isLoop;
        // Takes effect at once on all five wheels; updateDayRange reapplies it to the day wheel.
        applyLoop();
    }
}
