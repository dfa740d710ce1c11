package com.example.have_scheduler.Slliding_Activiyty;

/*
 * 二维码分享（关于我们 → 分享）
 * Same screen as DimensionShare_Activity, opened from AboutWe_Activity.
 * */
public class DimensionNewShare_Activity extends DimensionShare_Activity {
}
