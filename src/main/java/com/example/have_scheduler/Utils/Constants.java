package com.example.have_scheduler.Utils;

/**
 * 接口地址的路径常量
 * The values are settings: MyApplication.onCreate overwrites them from res/values/settings.xml;
 * the initial values here are the same defaults, for code that runs before that.
 */
public class Constants {

    //接口目录，拼在 MyApplication.ALLSTHING 和 Jobsion 的脚本名之间（结尾带 "/"）
    public static String All_STHING = "api/";

    //下载页面，拼在 MyApplication.UPDATA_APP_ADRESS 之后
    public static String UP_APP_ADRESS = "download.html";
}
