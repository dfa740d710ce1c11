/*
 * Draws one week row of a calendar widget, painting each day cell's selection frame, scheme
 * markers and day and lunar text onto a canvas. The base WeekView calls the overridden hooks once
 * per cell, passing the cell's left edge as x. onDrawScheme picks one of two private drawers by
 * MyApplication.m_iCalenType. Colours and layout also depend on the MyApplication flags g_bXcBjqh,
 * m_bIsShopPage and bNongL, which are read on every draw, so a change shows up at the next redraw.
 * The pixel sizes of the fields are computed once, in the constructor, from the display density.
 */
package com.example.have_scheduler.group;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;

import com.example.have_scheduler.R;
import com.example.have_scheduler.Utils.MyApplication;
import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.WeekView;

import java.util.List;

public class IndexWeekView extends WeekView {

    /**
     * Paint for scheme markers
     */
    private Paint mSchemeBasicPaint = new Paint();

    /**
     * The layout sizes below are in pixels, converted from dp once so that drawing code never
     * repeats the conversion; for example 2 dp at density 2 gives 4 px.
     */
    private int mPadding;
    private int mW;
    private int mH;
    private int mPW;
    private int mRW;

    public IndexWeekView(Context context) {
        super(context);

        mSchemeBasicPaint.setAntiAlias(true);
        mSchemeBasicPaint.setStyle(Paint.Style.FILL);
        mSchemeBasicPaint.setTextAlign(Paint.Align.CENTER);
        mSchemeBasicPaint.setColor(0xff333333);
        mSchemeBasicPaint.setFakeBoldText(true);
        mPadding = dipToPx(getContext(), 2);
        mH = dipToPx(getContext(), 2);
        mW = dipToPx(getContext(), 8);
        mPW = dipToPx(getContext(), 2);
        mRW = dipToPx(getContext(), 3);
    }

    @Override
    protected void onPreviewHook() {
    }

    @Override
    protected boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, boolean hasScheme) {

        // Only types 0 and 1 set colours; any other value leaves the shared base-class paints with
        // whatever colours they last had.
        if (MyApplication.m_iCalenType == 0) {
            mSelectedPaint1.setColor(Color.rgb(0x0F, 0x8A, 0xE5));
            mSelectedPaint.setColor(0x1A0F8AE5);
            mSelectTextPaint.setColor(0xFF0F8AE5);
        } else if (MyApplication.m_iCalenType == 1) {
            mSelectedPaint1.setColor(0xFFFF918A);
            mSelectedPaint.setColor(0xFFFFEEED);
            mSelectTextPaint.setColor(0xFFFF918A);
        }
        // selection border
        mSelectedPaint1.setStyle(Paint.Style.STROKE);
        mSelectedPaint1.setStrokeWidth(5);
        // The border is inset by half the padding and the fill by the full padding, so the fill
        // sits just inside the stroke; with 4 px padding, integer division gives a 2 px inset and
        // a 4 px corner radius.
        canvas.drawRoundRect(mPadding / 2 + x, 0 + mPadding / 2, mItemWidth + x - mPadding / 2, mItemHeight - mPadding / 2, mPadding, mPadding, mSelectedPaint1);

        // selection fill
        mSelectedPaint.setStyle(Paint.Style.FILL);
        canvas.drawRect(x + mPadding, 0 + mPadding, x + mItemWidth - mPadding, mItemHeight - mPadding, mSelectedPaint);
        // Returns true on every call, whatever the calendar type.
        return true;
    }

    /**
     * Draws markers for the cell's first eight schemes. Index 0 is stacked highest and index
     * size-1 lowest. When no lunar text is shown, it also writes up to two characters of the first
     * scheme's extra text.
     */
    private void onDrawSchemeNormal(Canvas canvas, Calendar calendar, int x) {
        List<Calendar.Scheme> schemes = calendar.getSchemes();
        // index of the last scheme, -1 when there is none
        int last = schemes.size() - 1;
        // Set when any scheme has colour 0x0001B674; that scheme is then left out of the badge
        // count below.
        boolean bshop = false;
        for (int i = 0; i <= last; i++) {
            if (schemes.get(i).getShcemeColor() == 0x0001B674) {
                bshop = true;
                break;
            }
        }
        boolean bdrawsch = false;

        if (last >= 0) {
            // In this mode only the 0x0001B674 scheme gets a marker; other colours are counted
            // into the badge bitmap but no bar is drawn for them.
            if (MyApplication.g_bXcBjqh) {
                if (bshop) {
                    last = last - 1;
                }
                // Only rfb.left and rfb.top are used; since top is 2*mH, the badge's top edge
                // works out to y = 5.
                RectF rfb = new RectF(mItemWidth / 2 + x + mW * 2, mH * 2, mItemWidth / 2 + x + mW * 3, mItemHeight - mH - mPadding - 10);
                Bitmap bmpb;
                // last is now the count of the other schemes minus one; for example three schemes,
                // one of them 0x0001B674, give last = 1 and the second bitmap, and ten or more
                // give the default.
                switch (last) {
                    case -1:
                        bmpb = null;
                        break;
                    case 0:
                        bmpb = BitmapFactory.decodeResource(MyApplication.context.getResources(), R.mipmap.bj_1);
                        break;
                    case 1:
                        bmpb = BitmapFactory.decodeResource(MyApplication.context.getResources(), R.mipmap.bj_2);
                        break;
                    case 2:
                        bmpb = BitmapFactory.decodeResource(MyApplication.context.getResources(), R.mipmap.bj_3);
                        break;
                    case 3:
                        bmpb = BitmapFactory.decodeResource(MyApplication.context.getResources(), R.mipmap.bj_4);
                        break;
                    case 4:
                        bmpb = BitmapFactory.decodeResource(MyApplication.context.getResources(), R.mipmap.bj_5);
                        break;
                    case 5:
                        bmpb = BitmapFactory.decodeResource(MyApplication.context.getResources(), R.mipmap.bj_6);
                        break;
                    case 6:
                        bmpb = BitmapFactory.decodeResource(MyApplication.context.getResources(), R.mipmap.bj_7);
                        break;
                    case 7:
                        bmpb = BitmapFactory.decodeResource(MyApplication.context.getResources(), R.mipmap.bj_8);
                        break;
                    case 8:
                        bmpb = BitmapFactory.decodeResource(MyApplication.context.getResources(), R.mipmap.bj_9);
                        break;
                    default:
                        bmpb = BitmapFactory.decodeResource(MyApplication.context.getResources(), R.mipmap.bj_10);
                        break;
                }
                // Guards the case -1, where bmpb is null and nothing is drawn.
                if (last >= 0) {
                    canvas.drawBitmap(bmpb, rfb.left - 20, rfb.top - mH * 2 + 5, null);
                }
                int size;
                if (bshop) {
                    // Adds the subtracted scheme back, so size equals schemes.size() again before
                    // the cap.
                    size = last + 2;
                } else {
                    size = last + 1;
                }

                if (size > 8) {
                    size = 8;
                }
                for (int i = size; i >= 1; i--) {
                    if (schemes.get(i - 1).getShcemeColor() != 0) {
                        // marker position
                        int ipj = (size - i) * 3;
                        RectF rf = new RectF(mItemWidth / 2 + x + mW * 3 - mRW - mPadding * 5, mItemHeight - ((size - i) + 0.8f) * mH * 2 - ipj - mRW,
                                mItemWidth / 2 + x + mW * 3 - mRW, mItemHeight - (size - i) * mH * 2 - ipj - mRW);
                        // On the shop page a bitmap is drawn at the marker's right edge; elsewhere
                        // a faint translucent fill dims the whole cell.
                        if (schemes.get(i - 1).getShcemeColor() == 0x0001B674) {
                            if (MyApplication.m_bIsShopPage) {
                                Bitmap bmpmen = BitmapFactory.decodeResource(MyApplication.context.getResources(), R.mipmap.pt_man);
                                canvas.drawBitmap(bmpmen, rf.right - bmpmen.getWidth(), rf.top - mItemHeight - mH * 2 + bmpmen.getHeight(), null);
                            } else {
                                mSchemeBasicPaint.setColor(0x0F000000);
                                canvas.drawRect(x, 0, mItemWidth + x, mItemHeight, mSchemeBasicPaint);
                            }
                        }
                    }
                }
                // In this mode the text below is drawn whenever the cell has any scheme at all,
                // even if no marker was painted.
                bdrawsch = true;
            } else {
                int size = last + 1;
                if (size > 8) {
                    size = 8;
                }
                for (int i = size; i >= 1; i--) {
                    if (schemes.get(i - 1).getShcemeColor() != 0) {
                        int ipj = (size - i) * 3;
                        RectF rf = new RectF(mItemWidth / 2 + x + mW * 3 - mRW - mPadding * 5, mItemHeight - ((size - i) + 0.8f) * mH * 2 - ipj - mRW,
                                mItemWidth / 2 + x + mW * 3 - mRW, mItemHeight - (size - i) * mH * 2 - ipj - mRW);
                        // 0x0001B669 is skipped and draws no bar; every other non-zero colour
                        // becomes a pill whose corner radius is half its height.
                        if (schemes.get(i - 1).getShcemeColor() == 0x0001B669 || schemes.get(i - 1).getShcemeColor() == 0x0001B674) {
                            if (schemes.get(i - 1).getShcemeColor() == 0x0001B674) {
                                if (MyApplication.m_bIsShopPage) {
                                    Bitmap bmpsr = BitmapFactory.decodeResource(MyApplication.context.getResources(), R.mipmap.pt_man);
                                    canvas.drawBitmap(bmpsr, rf.right - bmpsr.getWidth(), rf.top - mItemHeight - mH * 2 + bmpsr.getHeight(), null);
                                } else {
                                    mSchemeBasicPaint.setColor(0x0F000000);
                                    canvas.drawRect(x, 0, mItemWidth + x, mItemHeight, mSchemeBasicPaint);
                                }
                                bdrawsch = true;
                            }
                        } else {
                            mSchemeBasicPaint.setColor(schemes.get(i - 1).getShcemeColor());
                            canvas.drawRoundRect(rf, rf.height() / 2, rf.height() / 2, mSchemeBasicPaint);
                            bdrawsch = true;
                        }
                    }
                }
            }
        }
        float baseLine = mTextBaseLine;
        int cx = mItemWidth / 2 + x - 25;

        // bdrawsch is only true when schemes is non-empty, so get(0) has an element here.
        if (!MyApplication.bNongL && bdrawsch) {
            if (schemes.get(0).getOther() == null) {
                return;
            }
            String scheme = schemes.get(0).getOther();
            if (scheme.length() > 2) {
                scheme = scheme.substring(0, 2);
            }

            canvas.drawText(scheme, cx + mPW, baseLine + mItemHeight / 10 + 28 - mPW, calendar.isCurrentDay() ? mCurDayLunarTextPaint : mOtherMonthLunarTextPaint);
        }

    }

    /**
     * Used for calendar type 1. It scans every scheme, with no cap of eight, and draws an icon
     * only for colour 0x0001B67F. The stacking offset adds mRW where the normal drawer subtracts
     * it, so icons sit 2*mRW lower.
     */
    private void onDrawSchemeSr(Canvas canvas, Calendar calendar, int x) {
        List<Calendar.Scheme> schemes = calendar.getSchemes();
        final int size = schemes.size();
        if (size < 1) {
            return;
        }
        MyApplication.dip2px(MyApplication.context, 16.0f);
        for (int i = 0; i < size; i++) {
            if (schemes.get(i).getShcemeColor() != 0) {
                // Index 0 gets the largest offset and so sits highest, as in the normal drawer.
                int ipj = (size - i) * 3;
                RectF rfb = new RectF(mItemWidth / 2 + x + mW * 3 - mRW - mPadding * 5, mItemHeight - ((size - i) + 0.8f) * mH * 2 - ipj + mRW,
                        mItemWidth / 2 + x + mW * 3 - mRW,
                        mItemHeight - (size - i) * mH * 2 - ipj + mRW);
                if (schemes.get(i).getShcemeColor() == 0x0001B67F) { // cake icon
                    Bitmap bmpb = BitmapFactory.decodeResource(MyApplication.context.getResources(), R.mipmap.pt_scake);
                    canvas.drawBitmap(bmpb, rfb.right - bmpb.getWidth(), rfb.top - mItemHeight - mH * 2 + bmpb.getHeight(), null);
                }
            }
        }
    }

    @Override
    protected void onDrawScheme(Canvas canvas, Calendar calendar, int x) {
        // Any other calendar type draws no scheme markers.
        if (MyApplication.m_iCalenType == 0) {
            onDrawSchemeNormal(canvas, calendar, x);
        } else if (MyApplication.m_iCalenType == 1) {
            onDrawSchemeSr(canvas, calendar, x);
        }
    }

    /**
     * @param x           日历Item的起始坐标x
     * @param hasScheme   是否存在标记
     * @param isSelected: 是否选中
     */
    @Override
    protected void onDrawText(Canvas canvas, Calendar calendar, int x, boolean hasScheme, boolean isSelected) {
        int mCx;
        int baseLine;

        // mCurMonthTextPaint is a shared paint, so it is recoloured on every call; otherwise a
        // weekend colour would leak into the next weekday cell.
        if (calendar.isWeekend() && calendar.isCurrentMonth()) {
            if (MyApplication.m_iCalenType == 0) {
                mCurMonthTextPaint.setColor(0xFF999999);
            } else if (MyApplication.m_iCalenType == 1) {
                mCurMonthTextPaint.setColor(0xFFFF918A);
            }
        } else {
            mCurMonthTextPaint.setColor(0xFF333333);
        }
        if (MyApplication.m_iCalenType == 0) {
            mGlJrLunarTextPaint.setColor(0xFF3CAFE1);
        } else if (MyApplication.m_iCalenType == 1) {
            mGlJrLunarTextPaint.setColor(0xFFFF918A);

        }
        // Text is centred 20 px left of the cell's middle, leaving the right side free for the
        // scheme markers.
        mCx = mItemWidth / 2 + x - 20;
        // The day number sits one sixth of the cell height above the library's text baseline; with
        // mItemHeight 120 that is 20 px up.
        baseLine = -mItemHeight / 6;

        // The second row shows the first non-empty of solar term, Gregorian festival and
        // traditional festival, else the lunar date, at mItemHeight/10 + 28 - mRW below the
        // baseline.
        if (MyApplication.bNongL || MyApplication.m_iCalenType == 1) {
            mCx = x + mItemWidth / 2 - 20;
            String jieQiString = calendar.getSolarTerm();//节气
            String gl_jrString = calendar.getGregorianFestival();//公历节日
            String tj_jrString = calendar.getTraditionFestival();//传统节日
            if (!jieQiString.equals("")) {
                String solarTerm = jieQiString;
                canvas.drawText(solarTerm, mCx, mTextBaseLine + mItemHeight / 10 + 28 - mRW, calendar.isCurrentDay() ? mCurDayLunarTextPaint : mGlJrLunarTextPaint);
            } else if (!gl_jrString.equals("")) {
                String dateGr = gl_jrString;
                canvas.drawText(dateGr, mCx, mTextBaseLine + mItemHeight / 10 + 28 - mRW, calendar.isCurrentDay() ? mCurDayLunarTextPaint : mGlJrLunarTextPaint);
            } else if (!tj_jrString.equals("")) {
                String dateNo = tj_jrString;
                canvas.drawText(dateNo, mCx, mTextBaseLine + mItemHeight / 10 + 28 - mRW, calendar.isCurrentDay() ? mCurDayLunarTextPaint : mGlJrLunarTextPaint);
            } else {
                String strlun = calendar.getLunar();
                canvas.drawText(strlun, mCx, mTextBaseLine + mItemHeight / 10 + 28 - mRW, calendar.isCurrentDay() ? mCurDayLunarTextPaint : mOtherMonthLunarTextPaint);
            }

        }

        // The current-day paint wins over the current-month and other-month paints.
        canvas.drawText(String.valueOf(calendar.getDay()),
                mCx,
                mTextBaseLine + baseLine,
                calendar.isCurrentDay() ? mCurDayTextPaint :
                        calendar.isCurrentMonth() ? mCurMonthTextPaint : mOtherMonthTextPaint);


    }

    /**
     * Adding 0.5 before the int cast rounds to the nearest pixel; for example 2 dp at density 2.75
     * gives 5.5 + 0.5 = 6.
     */
    private static int dipToPx(Context context, float dip) {
        return (int) (dip * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
