// Stand-in for the ycuwq DatePicker module's CityPicker (com.ycuwq.datepicker.city): small working replacement over NumberPicker.
package com.ycuwq.datepicker.city;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.NumberPicker;

import java.util.List;

/** Wheel over a list of names; reports the position the user scrolls to. */
public class CityPicker extends NumberPicker {

    public interface OnCitySelectedListener {
        void onCitySelected(int position);
    }

    private int mCount;
    private OnCitySelectedListener mListener;

    public CityPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
        setWrapSelectorWheel(false);
        setOnValueChangedListener(new OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                if (mListener != null && mCount > 0) {
                    mListener.onCitySelected(newVal);
                }
            }
        });
    }

    /** Shows the names (copied; call again after the list changes). */
    public void setDataList(List<String> dataList) {
        mCount = dataList.size();
        String[] names = mCount == 0 ? new String[]{""} : dataList.toArray(new String[0]);
        setDisplayedValues(null);
        setMinValue(0);
        setValue(0);
        setMaxValue(names.length - 1);
        setDisplayedValues(names);
        setWrapSelectorWheel(false);
    }

    /** Selected position, or -1 when the list is empty. */
    public int getCurrentPosition() {
        return mCount == 0 ? -1 : getValue();
    }

    public void setCurrentPosition(int position) {
        if (position >= 0 && position < mCount) {
            setValue(position);
        }
    }

    public void setOnCitySelectedListener(OnCitySelectedListener listener) {
        mListener = listener;
    }
}
