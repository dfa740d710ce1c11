package com.example.have_scheduler.Have_LoginRegist;

/*
 * 密码登录
 * The password login of Scheduler_Activity's tet_passLogin is the one Logined_Activity already
 * does (LOGINED, layout activity_logined_); ButterKnife falls back to Logined_Activity_ViewBinding.
 * */
public class Scheduler_mmdl_Activity extends Logined_Activity {
}
