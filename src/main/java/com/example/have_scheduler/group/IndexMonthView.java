/*
 * Renders each month-grid day cell for the calendar view, and global settings in MyApplication
 * switch its look on every draw. The library calls onDrawSelected, onDrawScheme and onDrawText for
 * each cell, and onDrawScheme hands off by m_iCalenType to one of two private painters. Scheme
 * entries are read mainly by their colour value: fixed marker values trigger a bitmap, a cell
 * overlay or a one-character label instead of a coloured pill. Inherited paints are recoloured in
 * place, so a colour set for one cell stays on the paint for the next cell until it is reset.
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
import com.haibin.calendarview.MonthView;

import java.util.List;

public class IndexMonthView extends MonthView {

    private Paint mSchemeBasicPaint = new Paint();
    /**
     * Pixel sizes set once in the constructor: mPadding, mH and mPW from 2dp, mW from 8dp, and mRW
     * from 3dp.
     */
    private int mPadding,mH,mW,mPW,mRW;

    public IndexMonthView(Context context) {
        super(context);

        mSchemeBasicPaint.setAntiAlias(true);
        mSchemeBasicPaint.setStyle(Paint.Style.FILL);
        mSchemeBasicPaint.setTextAlign(Paint.Align.CENTER);
        mSchemeBasicPaint.setColor(0xff333333);
        mSchemeBasicPaint.setFakeBoldText(true);

        // At density 3, 2dp gives (int)(0.5 + 6) = 6 px and 8dp gives 24 px.
        mPadding = dipToPx(getContext(), 2);
        mH = dipToPx(getContext(), 2);
        mW = dipToPx(getContext(), 8);
        mPW = dipToPx(getContext(), 2);
        mRW = dipToPx(getContext(), 3);
    }

    /**
     * Draws a stroked rounded frame inset by half the padding, then a fill inset by the full
     * padding, coloured by m_iCalenType. Any other type value keeps the paints' previous colours.
     * The mSelectTextPaint colour set here is what onDrawText uses for the selected day's number.
     */
    @Override
    protected boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, int y,boolean hasScheme) {
        // 绘制选中日期

        if(MyApplication.m_iCalenType==0)
        {
            mSelectedPaint1.setColor(Color.rgb(0x0f,0x8a,0xe5));
            mSelectedPaint.setColor(0x1a0f8ae5);
            mSelectTextPaint.setColor(0xff0f8ae5);
        }
        else if(MyApplication.m_iCalenType==1)
        {
            mSelectedPaint1.setColor(0xffff918a);
            mSelectedPaint.setColor(0xffffeeed);
            mSelectTextPaint.setColor(0xffff918a);
        }
        mSelectedPaint1.setStyle(Paint.Style.STROKE);
        mSelectedPaint1.setStrokeWidth(5);
        canvas.drawRoundRect(x+mPadding/2,y+mPadding/2,x+mItemWidth-mPadding/2,y+mItemHeight-mPadding/2,mPadding,mPadding,mSelectedPaint1);

        mSelectedPaint.setStyle(Paint.Style.FILL);
        canvas.drawRect(x+mPadding,y+mPadding,x+mItemWidth-mPadding,y+mItemHeight-mPadding,mSelectedPaint);
        return true;
    }
    /**
     * Type-0 scheme painter. It notes which of the marker values 112244, 112266 and 112277 occur
     * anywhere in the list, takes one of two layouts depending on g_bXcBjqh, and may then print
     * the first scheme's extra text.
     */
    private void onDrawSchemeNormal(Canvas canvas, Calendar calendar, int x, int y) {
        List<Calendar.Scheme> schemes = calendar.getSchemes();
        int k = schemes.size()-1;
        boolean bHolay=false;
        boolean bPlay=false;
        boolean bGood=false;
        for(int s=0;s<=k;s++)
        {
            if (schemes.get(s).getShcemeColor() == 112244) {
                bHolay=true;
            }
            else if (schemes.get(s).getShcemeColor() == 112266) {
                bPlay=true;
            }
            else if (schemes.get(s).getShcemeColor() == 112277) {
                bGood=true;
            }
        }
        boolean hasScheme = false;
        if(k>=0) {
            // This layout always marks the cell as having a scheme and shows the non-marker count
            // as a corner badge. Among the rows it draws only 112244 entries.
            if (MyApplication.g_bXcBjqh) {
                hasScheme = true;
                // kk is the last index minus one for each set flag. Example: four schemes
                // including 112244 and 112266 give 3 - 2 = 1, which selects bj_2. A value of -1
                // shows no badge, and 9 or more all share bj_10.
                int kk=k;
                if(bHolay) kk--;
                if(bPlay) kk--;
                if(bGood) kk--;
                RectF rect = new RectF(x + mItemWidth / 2 + mW * 2, y + mH * 2 , x + mItemWidth / 2 + mW * 3, y + mH * 2 + mPadding+3);
                Bitmap scake_0;
                switch(kk) {
                    case -1:
                        scake_0 = null;
                        break;
                    case 0:
                        scake_0 = BitmapFactory.decodeResource(MyApplication.context.getResources(), R.mipmap.bj_1);
                        break;
                    case 1:
                        scake_0 = BitmapFactory.decodeResource(MyApplication.context.getResources(), R.mipmap.bj_2);
                        break;
                    case 2:
                        scake_0 = BitmapFactory.decodeResource(MyApplication.context.getResources(), R.mipmap.bj_3);
                        break;
                    case 3:
                        scake_0 = BitmapFactory.decodeResource(MyApplication.context.getResources(), R.mipmap.bj_4);
                        break;
                    case 4:
                        scake_0 = BitmapFactory.decodeResource(MyApplication.context.getResources(), R.mipmap.bj_5);
                        break;
                    case 5:
                        scake_0 = BitmapFactory.decodeResource(MyApplication.context.getResources(), R.mipmap.bj_6);
                        break;
                    case 6:
                        scake_0 = BitmapFactory.decodeResource(MyApplication.context.getResources(), R.mipmap.bj_7);
                        break;
                    case 7:
                        scake_0 = BitmapFactory.decodeResource(MyApplication.context.getResources(), R.mipmap.bj_8);
                        break;
                    case 8:
                        scake_0 = BitmapFactory.decodeResource(MyApplication.context.getResources(), R.mipmap.bj_9);
                        break;
                    default:
                        scake_0 = BitmapFactory.decodeResource(MyApplication.context.getResources(), R.mipmap.bj_10);
                        break;
                }
                if(kk>=0){
                    // rect.top is y + 2*mH, so the badge top sits 5 px below the cell top.
                    canvas.drawBitmap(scake_0,rect.left-20, rect.top - mH * 2+5, null);
                }

                // Adding the flags back always restores the list size. The cap of 8 keeps the loop
                // to indices 0 to 7.
                k = kk + 1;
                if(bHolay) k++;
                if(bPlay) k++;
                if(bGood) k++;
                if(k>8) k=8;
                // kk2 = k - s is the row counted up from the bottom, so the last scheme read sits
                // lowest. Colour-0 entries are skipped but still keep their row.
                for (int s = k; s >= 1; s--) {
                    if (schemes.get(s - 1).getShcemeColor() == 0)
                        continue;
                    int kk2 = k - s;
                    // Rows are 1.6*mH tall and 2*mH + 3 px apart, starting mRW above the cell
                    // bottom. At density 3 (mH 6, mRW 9), with H as mItemHeight, row 0 spans
                    // y+H-18.6 to y+H-9 and row 1 spans y+H-33.6 to y+H-24.
                    RectF dotRect = new RectF(x + mItemWidth / 2 + mW * 3 - mRW - mPadding * 5, y + mItemHeight - (kk2+0.8f) * mH * 2-kk2*3-mRW,
                            x + mItemWidth / 2 + mW * 3 - mRW, y + mItemHeight - kk2 * mH * 2-kk2*3-mRW);
                    if (schemes.get(s - 1).getShcemeColor() == 112244) {
                        // On the shop page, a 112244 entry shows the pt_man bitmap right-aligned
                        // to its row. Otherwise it draws a translucent overlay across the whole
                        // cell.
                        if(MyApplication.m_bIsShopPage)
                        {
                            Bitmap scake = BitmapFactory.decodeResource(MyApplication.context.getResources(), R.mipmap.pt_man);
                            canvas.drawBitmap(scake, dotRect.right-scake.getWidth(), dotRect.top - mItemHeight - mH * 2+scake.getHeight(), null);
                        }
                        else {
                            mSchemeBasicPaint.setColor(0x0f000000);
                            canvas.drawRect(x, y, x + mItemWidth, y + mItemHeight, mSchemeBasicPaint);
                        }
                    }
                }
            }
            else {
                // k becomes the list size. Above 8 it is capped at 8, then raised by one for each
                // marker flag that is set, up to the list size.
                k++;
                if (k > 8) {
                    k = 8;
                    if(bHolay) k++;
                    if(bGood) k++;
                    if(bPlay) k++;
                    // Example: 12 schemes with bHolay and bPlay set give 8 + 2 = 10 rows. Nine
                    // schemes with all three flags give 11, which is clamped to 9.
                    k = Math.min(k, schemes.size());
                }
                for (int s = k; s >= 1; s--) {
                    if (schemes.get(s - 1).getShcemeColor() == 0)
                        continue;
                    int kk2 = k - s;
                    RectF dotRect = new RectF(x + mItemWidth / 2 + mW * 3 - mRW - mPadding * 5, y + mItemHeight - (kk2+0.8f) * mH * 2-kk2*3-mRW,
                            x + mItemWidth / 2 + mW * 3 - mRW, y + mItemHeight - kk2 * mH * 2-kk2*3-mRW);
                    // (k - 1) - kk2 equals s - 1, the entry just checked for 0. 112266 and 112277
                    // each print a one-character label near the top-left in different colours, and
                    // 112233 draws nothing. Any other value fills a round-ended pill in that
                    // colour. Only this case and 112244 set hasScheme.
                    if (schemes.get((k - 1) - kk2).getShcemeColor() == 112244) {
                        if(MyApplication.m_bIsShopPage)
                        {
                            Bitmap scake = BitmapFactory.decodeResource(MyApplication.context.getResources(), R.mipmap.pt_man);
                            canvas.drawBitmap(scake, dotRect.right-scake.getWidth(), dotRect.top - mItemHeight - mH * 2+scake.getHeight(), null);
                        }
                        else {
                            mSchemeBasicPaint.setColor(0x0f000000);
                            canvas.drawRect(x, y, x + mItemWidth, y + mItemHeight, mSchemeBasicPaint);
                        }
                        hasScheme=true;
                    } else if (schemes.get((k - 1) - kk2).getShcemeColor() == 112266) {
                        mHoliTextPaint.setColor(0xffed5454);
                        canvas.drawText("休", x + mW, y + mW+mPW, mHoliTextPaint);
                    } else if (schemes.get((k - 1) - kk2).getShcemeColor() == 112277) {
                        mHoliTextPaint.setColor(0xff999999);
                        canvas.drawText("班", x + mW, y + mW+mPW, mHoliTextPaint);
                    } else if (schemes.get((k - 1) - kk2).getShcemeColor() == 112233) {
                    } else {
                        mSchemeBasicPaint.setColor(schemes.get((k - 1) - kk2).getShcemeColor());
                        canvas.drawRoundRect(dotRect,dotRect.height()/2,dotRect.height()/2,mSchemeBasicPaint);
                        hasScheme=true;
                    }
                }
            }
        }
        // Applies to a type-0, non-lunar calendar with a drawn scheme and m_iDispCity set to 1.
        // The first scheme's extra text, cut to two characters, fills the lower line that
        // onDrawText leaves empty in that case. hasScheme implies the list is non-empty.
        int cx=x + mItemWidth / 2 -25;
        if(MyApplication.bNongL == false && hasScheme && MyApplication.m_iDispCity==1) {
            if(schemes.get(0).getOther() == null) return;
            String strChg = schemes.get(0).getOther();
            int nLen = strChg.length();
            if(nLen>2) {
                strChg = strChg.substring(0,2);
                canvas.drawText(strChg, cx + mPW, y + mTextBaseLine + (mItemHeight) / 10 + 28-mPW, calendar.isCurrentDay() ? mCurDayLunarTextPaint : mOtherMonthLunarTextPaint);
            }
            else
            {
                canvas.drawText(strChg, cx + mPW, y + mTextBaseLine + (mItemHeight) / 10 + 28-mPW, calendar.isCurrentDay() ? mCurDayLunarTextPaint : mOtherMonthLunarTextPaint);
            }
        }
    }

    /**
     * Type-1 scheme painter: only 112255 entries draw anything, as the pt_scake bitmap. kk2 = k -
     * s puts the first scheme highest, so three schemes at indices 0 to 2 get rows 3 to 1 and
     * never row 0. Rows share the type-0 spacing but are shifted by +mRW instead of -mRW.
     */
    private void onDrawSchemeSr(Canvas canvas, Calendar calendar, int x, int y) {
        List<Calendar.Scheme> schemes = calendar.getSchemes();
        int k = schemes.size();
        if(k<1) return;
        MyApplication.dip2px(MyApplication.context,16);
        for (int s = 0; s < k; s++) {
            if (schemes.get(s).getShcemeColor() == 0)
                continue;
            int kk2 = k - s;
            RectF dotRect = new RectF(x + mItemWidth / 2 + mW * 3 - mRW - mPadding * 5, y + mItemHeight - (kk2+0.8f) * mH * 2-kk2*3+mRW,
                    x + mItemWidth / 2 + mW * 3 - mRW, y + mItemHeight - kk2 * mH * 2-kk2*3+mRW);
            if (schemes.get(s).getShcemeColor() == 112255) {
                Bitmap scake = BitmapFactory.decodeResource(MyApplication.context.getResources(), R.mipmap.pt_scake);
                canvas.drawBitmap(scake, dotRect.right-scake.getWidth(), dotRect.top - mItemHeight - mH * 2+scake.getHeight(), null);
            }
        }
    }

    /**
     * m_iCalenType 0 uses the marker and pill painter, and 1 uses the bitmap-only one. Any other
     * value draws no scheme.
     */
    @Override
    protected void onDrawScheme(Canvas canvas, Calendar calendar, int x, int y) {
        if(MyApplication.m_iCalenType==0) {
            onDrawSchemeNormal(canvas, calendar, x, y);
        }
        else if(MyApplication.m_iCalenType==1)
        {
            onDrawSchemeSr(canvas, calendar, x, y);
        }
    }

    @Override
    protected void onDrawText(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme, boolean isSelected) {
        // The day number is placed 20 px left of the cell centre and raised by a sixth of the cell
        // height.
        int cx = x + mItemWidth / 2 - 20;
        int top = y - mItemHeight / 6;
        // mCurMonthTextPaint is shared, so the else branch resets it; this keeps a weekend colour
        // from carrying onto later weekdays.
        if(calendar.isWeekend() && calendar.isCurrentMonth())
        {
            if(MyApplication.m_iCalenType==0) {
                mCurMonthTextPaint.setColor(0xff999999);
            }
            else if(MyApplication.m_iCalenType==1)
                mCurMonthTextPaint.setColor(0xffff918a);
        }
        else
        {
            mCurMonthTextPaint.setColor(0xff333333);
        }
        if(MyApplication.m_iCalenType==0)
            mGlJrLunarTextPaint.setColor(0xff3cafe1);
        else if(MyApplication.m_iCalenType==1)
            mGlJrLunarTextPaint.setColor(0xffff918a);
        // The lower line is shown in lunar mode or for type 1. It prefers the solar term, then the
        // Gregorian festival, then the traditional festival, then the lunar date. Only the lunar
        // date uses the other-month lunar paint, and the current day always uses its own paint.
        if (MyApplication.bNongL || MyApplication.m_iCalenType==1) {
            int lunarX = x + mItemWidth / 2 - 25+mRW;
            String sDim = calendar.getSolarTerm();
            String sWzjr = calendar.getGregorianFestival();
            String sJrr = calendar.getTraditionFestival();
            if(!sDim.equals("")) {
                canvas.drawText(sDim, lunarX, y + mTextBaseLine + (mItemHeight) / 10 + 28-mRW, calendar.isCurrentDay() ? mCurDayLunarTextPaint : mGlJrLunarTextPaint);
            }
            else if(!sWzjr.equals("")){
                canvas.drawText(sWzjr, lunarX, y + mTextBaseLine + (mItemHeight) / 10 + 28-mRW, calendar.isCurrentDay() ? mCurDayLunarTextPaint : mGlJrLunarTextPaint);
            }
            else if(!sJrr.equals("")){
                canvas.drawText(sJrr, lunarX, y + mTextBaseLine + (mItemHeight) / 10 + 28-mRW, calendar.isCurrentDay() ? mCurDayLunarTextPaint : mGlJrLunarTextPaint);
            }
            else
                canvas.drawText(calendar.getLunar(), lunarX, y + mTextBaseLine + (mItemHeight) / 10 + 28-mRW, calendar.isCurrentDay() ? mCurDayLunarTextPaint : mOtherMonthLunarTextPaint);
        }
        // The selected day uses the paint set in onDrawSelected. Otherwise the paint is chosen by
        // current day, then current month, then other month, whether or not the cell has a scheme.
        if (isSelected) {
            canvas.drawText(String.valueOf(calendar.getDay()),
                    cx, top + mTextBaseLine, mSelectTextPaint);
        } else if (hasScheme) {
            canvas.drawText(String.valueOf(calendar.getDay()), cx, top + mTextBaseLine, calendar.isCurrentDay() ? mCurDayTextPaint :
                    calendar.isCurrentMonth() ? mCurMonthTextPaint : mOtherMonthTextPaint);

        } else {
            canvas.drawText(String.valueOf(calendar.getDay()), cx, top + mTextBaseLine,
                    calendar.isCurrentDay() ? mCurDayTextPaint :
                            calendar.isCurrentMonth() ? mCurMonthTextPaint : mOtherMonthTextPaint);
        }
    }
    private static int dipToPx(Context context, float dp) {
        // Adds 0.5 before truncating, which rounds positive results to the nearest pixel.
        return (int) (0.5f + dp * context.getResources().getDisplayMetrics().density);
    }
}
