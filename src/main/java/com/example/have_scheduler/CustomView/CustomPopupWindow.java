/*
 * Builds a full-width, content-high popup from the pop_choose_pic layout, with four buttons and a
 * delete row that the caller can show or hide through the public llDelPic field. The constructor
 * first inflates and looks up the views, then configures the window, and only then attaches this
 * object as the click handler for all four buttons. Each click is passed unchanged to the single
 * OnItemClickListener, which tells the buttons apart by the view's id.
 */
package com.example.have_scheduler.CustomView;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.example.have_scheduler.R;

public class CustomPopupWindow extends PopupWindow implements View.OnClickListener {
    private View mPopView;
    private Button btnTakePhoto,btnSelect,btnCancel,btnDel;
    public LinearLayout llDelPic;
    public CustomPopupWindow(Context context){
        super(context);
        init(context);
        setPopupWindow();
        btnTakePhoto.setOnClickListener(this);
        btnSelect.setOnClickListener(this);
        btnCancel.setOnClickListener(this);
        btnDel.setOnClickListener(this);
    }
    private void init(Context context){
        // Inflated with no parent, so the root's own layout params are not applied; the window
        // size comes from setWidth and setHeight instead.
        mPopView = LayoutInflater.from(context).inflate(R.layout.pop_choose_pic,null);
        btnTakePhoto = (Button) mPopView.findViewById(R.id.id_btn_take_photo);
        btnSelect = (Button) mPopView.findViewById(R.id.id_btn_select);
        btnCancel = (Button) mPopView.findViewById(R.id.id_btn_cancelo);
        btnDel= (Button) mPopView.findViewById(R.id.id_btn_del_photo);
        llDelPic=(LinearLayout)mPopView.findViewById(R.id.ll_delpic);
    }
    private void setPopupWindow(){
        this.setContentView(mPopView);
        this.setWidth(LinearLayout.LayoutParams.MATCH_PARENT);
        this.setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);
        this.setFocusable(true);
        this.setAnimationStyle(R.style.mypopwindow_anim_style);
        this.setBackgroundDrawable(new ColorDrawable(0x0111));
    }

    public interface OnItemClickListener{
        void setOnItemClick(View view);
    }
    private OnItemClickListener mListener;
    public void setOnItemClickListener(OnItemClickListener listener){
        this.mListener = listener;
    }
    @Override
    public void onClick(View view) {
        // Clicks made before any listener is registered are dropped without effect.
        if(mListener!=null){
            mListener.setOnItemClick(view);
        }
    }

}
