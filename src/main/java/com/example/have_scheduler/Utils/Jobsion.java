package com.example.have_scheduler.Utils;

import android.app.Application;

/**
 * 应用程序的一些基础的数据(常量)
 * 把全局的数据进行封装
 */
public class Jobsion extends Application {
	
	//版本
	public static String VER_NUM = "2109";

	/**
	 * Every field here is public static and not final, so any code can reassign it at runtime and
	 * later reads see the new value. Most hold a relative script name ending in .php. Editing a
	 * string changes the path everywhere the field is read.
	 */
	public static String GET_YQM = "getYqm.php";  //获取自己的邀请码

	/**
	 * Fields are read by name from other classes, so renaming one, however oddly spelled, means
	 * updating each reference. The string values must match the server script names exactly.
	 */
	public static String GET_HOME_UXR = "get_ustar_type.php";  //获取 首页的 u信人 类型
	public static String GET_READ_DPXY = "get_read_dpxy.php";  //获取 勾选状态
	public static String GET_REQ_TYPE = "get_req_type.php";  //获取需求的 类型
	public static String GET_FLGG = "get_ad_fl.php";  //获取广告数据
	public static String GET_REQ_XUQIU = "get_xuqiu_list.php";  //获取 需求定制的数据
	public static String GET_TUPIANBAO = "get_tupianbao_list.php";  //潮流美女 图片爆
	public static String GET_TUPIAN_CNT = "get_tupian_count.php";  //有图片爆
	/**
	 * Unlike its neighbours, this path has no .php suffix; keep the value as written.
	 */
	public static String GET_TUPIAN_LINGQ = "get_tupian_lingq";  //领取

	public static String SHARE_USER_TRIP = "calendarShare.php";  //分享个人行程


	//发布任务地相关信息
	public static String DISP_USER_FW = "disp_user_fw.php";  //获取服务类型
	public static String GET_MAIN_FWLX = "get_main_fwlx.php";  //获取服务大类
	public static String GET_SUB_FWLX = "get_sub_fwlx.php";  //获取服务小类
	public static String FABUXUQIU = "FabuXuqiu.php";  //发布需求


	public static String DISP_DangQi_FW = "disp_dangqi_fw.php";  //获取 服务类型 如果 只传递公司ID 就是所有的服务 如果传递
    //工作室ID 就是个人服务。
	public static String DISP_DangQi_EFW = "disp_dangqi_efw.php";  //获取 儿服务类型 根据 父亲ID 和 工作室ID
	/**
	 * The value spells serach. SEARCH_ZFL_FW, SEARCH_FL_FW and SEARCH_ZFL_FW_ORDER use the same
	 * spelling, so leave all four as written.
	 */
	public static String SEARCH_DangQi_FW = "serach_dangqi_fw.php";  //后台搜索  根据 服务类型ID 和 个人ID 以及搜索关键字
	public static String SEARCH_ZFL_FW = "serach_zfl_fw.php";  //获取云商店的 服务信息 根据搜索关键字 和用户id 以及 wwid 风格标签等.
	public static String SEARCH_FL_FW = "serach_fl_fw.php";  //获取 同城的用户信息。 根据输入的u信号或者别名也就是nickname。
	public static String SEARCH_ZFL_FW_ORDER = "serach_zfl_fw_order.php";  //获取云商店的 获取风格标签服务
	public static String Eidt_DangQi_FW = "edit_dangqi_fw.php";  //编辑云商店 标签信息。 根据用户ID 还有,或者分隔的字符串即可。
	public static String Eidt_USER_FW = "edit_user_fw.php";  //编辑用户 自己的 标签信息。 根据用户ID 还有,或者分隔的字符串即可。





	/**
	 * GET_PARENT_CITY and GET_SUB_CITY carry no .php suffix, while GET_ALLCITY_INOUT between them
	 * does.
	 */
	public static String GET_PARENT_CITY = "getParentCity";  //获取上层城市

	public static String GET_ALLCITY_INOUT = "getAllArea.php";  //获得全部省份 有内场

	public static String GET_SUB_CITY = "getSubCity";  //获取下方城市


	/**
	 * Both activity status paths lack a suffix; the get and set entries differ only in their
	 * prefix.
	 */
	public static String GET_HUODONG_LW = "get_huodong_lwbm";  //获取活动的领纹状态
	public static String SET_HUODONG_LW = "set_huodong_lwbm";  //更新活动的领纹状态

	public static String PT_ADD_LXR = "pt_add_lxr.php";  //增加联系人
	public static String PT_GET_BIRTH = "pt_get_birth.php";  //获取生日任务
	public static String PT_GET_HUODONG = "pt_get_huodong.php";  //获取活动相关信息
	public static String PT_GET_MYBIRTH = "pt_get_mybirth.php";  //获取生日任务
	public static String PT_BIRTH_RANK = "pt_birth_rank.php";  //生日助力排行
	/**
	 * PT_DEL_BIRTH has no .php suffix, unlike the other birthday entries.
	 */
	public static String PT_DEL_BIRTH = "pt_del_birth";  //删除生日
	public static String PT_MODI_BIRTH = "pt_modi_birth.php";  //修改生日
	public static String PT_BIRTH_HELPXQ = "pt_birth_helpxq.php";  //生日助力信息
	public static String PT_HELP_BIRTH = "pt_help_birth.php";  //帮助生日
	public static String PT_CHECK_BIRTH = "pt_check_birth.php";  //检测生日

	public static String PT_HOME_HUODONG = "pt_home_huodong.php";  //首页推广的活动

	public static String PT_ADD_REPORT = "pt_add_report";  //添加举报内容


	public static String FIND_TEAM_LOG = "findTeamReviewAndLog.php";  //查询团队审核list
	public static String GET_TEAM_LOG = "getTeamReviewAndLog.php";  //查询团队审核list
	public static String GET_TEAM_INVITARCODE = "getInvitationCode.php";  //查询团队邀请码
	public static String GET_RLSH_INFO = "get_rlsh_info.php";  //获取认领审核相关内容
	public static String GET_RALLMONTH_TIME = "getAllMonthTimeRef.php";  //获取分数据 无关月


	public static String ADD_Shop_TAG = "add_shop_tag.php";  //店铺斗态添加
	public static String ADD_SHOP_SC = "add_shopsc.php";  //添加收藏的 URL
	public static String ADD_SHOP_BROW = "add_shopbrow.php";  //添加商品浏览
	public static String DEL_SHOP_SC = "del_shopsc.php";  //取消收藏的 URL
	public static String DEL_SHOP_ALLBROW = "del_shopallbrow.php";  //删除浏览
	public static String DEL_SHOP_BROW = "del_shopbrow.php";  //删除 商品浏览
	public static String ADD_INTERESAR = "okFouceUser.php";  //关注用户
	public static String DEL_INTERESAR = "koFouceUser.php";  //取消关注用户
	public static String GET_SHOP_SC = "get_shopsc.php";  // 商品收藏的获取
	public static String CHECK_SHOP_SC = "check_shopsc.php";  //店铺收藏的 检测
	public static String GET_SHOP_BROW = "get_shopbrow.php";  //店铺浏览的内容
	/**
	 * This path reaches into subfolders instead of naming a single file. Like the rest, it is
	 * relative, with no leading slash.
	 */
	public static String GET_WXZF = "zhifu/Weixin/APP/unifiedorder.php";  //获取微信支付的 的URL
	/**
	 * Same subfolder form as GET_WXZF.
	 */
	public static String GET_ZFB = "zhifu/AlipayApp/app_pay.php";  //获取支付宝支付的 的URL


	public static String GET_USER_TJINFO = "get_user_tjinfo.php";  //获取用户时间设置的情况

	/**
	 * From here to DEL_JZLS the names are bare; only DEL_JZLS ends in .php.
	 */
	public static String GET_USERINFO_CHAT = "getUserInfoForChat"; //获取用户的聊天信息

	public static String SAVE_JZLS = "saveAuctionZdls";  //保存行程节日信息
	public static String GET_JZLS = "getJzLs";  //获取行程的节日信息
	public static String UPDATE_JZLS = "updateAuctionZdls";  //更新行程的节日信息
	public static String DEL_JZLS = "delAuctionZdls.php";  //删除行程的节日信息

	public static String FIND_ALLTRIP_BODER = "findAuctionCalendarListAll.php";  //服务查询 只要传几个参数,关键字。公司 队名  详细地址  行程备注
	public static String GET_ADVERTISING = "get_ad0.php";   //获取广告信息
	public static String GET_ADVERTISING1 = "get_ad1.php";   //获取服务查询顶部的 广告信息
	public static String GET_ADVERTISING2 = "get_ad2.php";   //获取广告信息
	/**
	 * This is a different script from GET_TRIP_BODER_ALL1, despite the similar name.
	 */
	public static String FIND_TRIP_BODER_ALL1 = "findUserAllEntertainers.php";   //查询用户所有的工作室
	public static String FIXMINDMAG = "setUserInfo.php";   //更新个人信息的信息
	public static String GET_MIND_MSG = "getUserinfo.php";   //获取个人信息的信息
	public static String GET_DQ_GRID_MSG = "getEntertainersList.php";   //获取工作室 详细信息 URL
	public static String GET_TEAMS_OTHERS = "getentertainers_user1.php";   //获取全部成员的信息 除去创建添加了的管理员  成员
	public static String GET_TEAMS_ZXKF = "getentertainers_zxkf.php";   //获取全部成员的信息  在线客服
	public static String EXIT_THIS_DQ = "exitEntertainer.php";   //退出当前工作室
	public static String DEL_ENTERUSR = "entertainers_delete.php";   //删除其他工作室成员
	public static String CHECK_USER = "findUserList.php";   //查询用户
	public static String IFREGISTED = "check_mobile1.php";   // 检测
	public static String AUTHCODEIFOK = "check_mobile_code.php";  // 检测
	public static String AUTHCODEIFOK1 = "check_mobile_code1.php";  // 检测
	public static String GET_ALLTRIP_BODER = "getAuctionCalendarListAll.php";   //获取所有的行程本
	public static String CREAT_DQ_GROUP = "addEntertainers1.php";   //创建工作室
	public static String DELETE_DQ_GROUP = "delEntertainers.php";   //删除当前工作室
	public static String FIX_DQ_NAME = "set_entertainers_name.php";   //更改当前工作室的名称
	public static String SET_DQ_JOB = "set_entertainers_job.php";   //设置工作室的工作内容
	public static String GET_TEAM_MSG = "getEntertainers_img.php";   //所有的工作室成员获取的个人行程本都获取这个  获取 代表人
	/**
	 * GET_TRIP_BODER_ALL and GET_TRIP_BODER_ALL1 hold the same script name but are separate
	 * fields, so reassigning one leaves the other unchanged.
	 */
	public static String GET_TRIP_BODER_ALL = "getUserAllEntertainers1.php";   //获取 首页所有的工作室 信息
	public static String GET_TRIP_BODER_ALL1 = "getUserAllEntertainers1.php";   //获取 首页所有的工作室 信息
	public static String SENDCAPTCHAR = "getMobileCode.php";  // 发送验证码
	public static String GET_MY_ZNAN = "get_znan";  // 我的指南
	/**
	 * The _YZM entries name separate scripts from the plain register and login entries; they are
	 * not interchangeable.
	 */
	public static String REGISTING1 = "register1.php"; //新版注册
	public static String REGISTING1_YZM = "register1_yzm.php"; //新版注册
	public static String LOGINED = "login1.php";  //登入
	public static String LOGINED_YZM = "login1_yzm.php";  //登入
	public static String THIRD_LOGINED = "domain_admin_login1.php"; //第三方登入
	public static String GET_IS_QYRZ = "get_isqyrz.php"; //获取 当前企业 是否认证的接口
	public static String GET_ISGRRZ = "get_isgrrz.php"; //获取当前个人是否认证
	public static String GET_GRSH_INFO = "get_grsh_info.php"; //获取个人信息
	public static String GET_QYSH_INFO = "get_qysh_info.php"; //获取企业信息


	public static String DEL_USER_PIC = "del_user_pic.php"; //删除个人头像
	public static String DEL_XINGC_PIC = "del_xingc_pic.php"; //删除 行程的 背景图
	public static String GET_XINGC_PIC = "get_xingc_pic.php"; //获取 行程的 背景图
	public static String ADD_USER_GZ = "add_usergz.php"; //添加用户关注
	public static String DEL_USER_GZ = "del_usergz.php"; //删除用户关注
	public static String GET_USER_GZ = "get_usergz.php"; //获取用户关注
	public static String CHECK_USER_GZ = "check_usergz.php"; //检测用户关注

	public static String DEL_DANGQI_PIC = "del_dangqi_pic.php"; //删除 当期展示图片


	public static String DEL_GRSH_PIC = "del_grsh_pic.php"; //删除 个人认证图片
	public static String DEL_QYSH_PIC = "del_qysh_pic.php"; //删除 企业认证图片
	public static String DEL_RLSH_PIC = "del_rlsh_pic.php"; //删除 认领审核图片

	public static String GET_DQFW_LIST = "getDqfwList.php"; //获取 工作室的 服务
	public static String GET_TEMAS_SFGK = "set_entertainers_sfgk.php"; //获取 工作室的 是否公开显示
	public static String DELJZ_TYPE ="delJzType.php"; //删除居住 新类型

	/**
	 * VER_NUM at the top is a String, so any comparison with a server version is textual unless
	 * the caller converts it.
	 */
	public static String UPDATABANBEN = "check_version_number_apk.php"; //获取版本
	public static String UPDATEHEADER = "file_upload.php";  //请求 修改头像的URL

	public static String TRANSFER_AUTHORITY = "setEntertainers_userLevel.php";   //将权限转移给他人


	/**
	 * Neither residence permission path has a .php suffix.
	 */
	public static String GET_JZQX = "getJzQx";   //获取居住权限
	public static String SAVE_JZQX = "saveJzQx";   //保存居住权限

	public static String SEARCH_SHOP = "serach_shop";   //店铺搜索 最新的

	public static String UPT_MSG_USERNOTIFY = "updateUserNotify";   //更新 行星 消息 为已读
	public static String UPT_MSG_USERNOTIFYS = "updateUserNotifyState";   //更新 行星 所有消息 为已读

	public static String Add_DQ_GLY = "setEntertainers_AddGly.php";   //添加工作室 管理员
	public static String Add_DQ_ZSCY = "setEntertainers_AddZscy.php";   //添加工作室 展示成员
	public static String Add_DQ_CKCY = "setEntertainers_AddCkcy.php";  //添加工作室 火星成员
	public static String Add_DQ_ZXKF = "setEntertainers_AddZxkf.php";  //添加工作室 在线客服
	public static String UPDATA_DESCRIBRY = "set_entertainers_about.php";  //编辑工作室简介
	public static String USE_INVATER_INPUT_TEAM = "addEntertainersByCode.php";  //添加工作室
	public static String UPDATA_FEEDBACK = "add_feedback.php";  //添加反馈

	public static String SET_XINGC_STATE ="SetAuctionStatus";  //设置 行程的状态

	/**
	 * This is not a script path; it holds the bare text targetId.
	 */
	public static String TARGET_ID = "targetId";  //发送目标

	/**
	 * The entries up to NEWPHONEBIND carry no suffix. From FIXPASSWORD to DELETE_ALL_TRIP every
	 * entry ends in .php.
	 */
	public static String GET_MSG_KF = "getOneKf";  //获取个人的 客服
	public static String GET_MSG_YKX = "get_ykxun";  //获取 游客讯
	public static String GET_MSG_TDCY = "get_chat_tdcy";  //获取 聊天的团队成员
	public static String GET_YDADMIN = "get_ydadmin";  //获取 管理员
	public static String GET_MSG_USERNOTIFY = "getUserNotify";  //获取行星消息
	public static String GET_MSG_CHATPASS = "get_chatpass";  //获取 聊天密码
	public static String MODI_USERCHAT_PASS = "chageMsgPass";  //修改 聊天密码
	public static String GET_MSG_USERNOTIFYCNT = "getUserNotifyNum";  //获取 行星消息数量
	public static String MOBILBIND = "check_code_modi1"; //修改手机号绑定
	public static String NEWPHONEBIND = "check_code_bind"; //修改手机号绑定
	public static String FIXPASSWORD = "pwd_edit1.php";  //修改密码
	public static String FIXPASSWORD2 = "pwd_edit2.php";  //修改密码2
	/**
	 * The type codes here run 0, 1, 2, while GET_MONTH_TIME below documents only 0 and 1, so the
	 * two code ranges differ.
	 */
	public static String GET_RMONTH_TIME ="getMonthTimeRef.php"; //获取 行程时间 type --> 0 1 2 分别代表个人。工作室 全部
	public static String GET_TRIP_BODER ="getAuctionCalendarList1.php"; //获取 行程团队 uid --》 个人ID
	public static String GET_TEAM_PIC ="getEntertainers_pic.php"; //获取个人头像 uid
	public static String GET_MONTH_TIME ="getMonthTime.php"; //获取 行程时间 uid ,type --》0 1分别是个人，企业
	public static String GET_ALLMONTH_TIME ="getAllMonthTime.php"; //获取 行程时间 uid ,点击的日期 year 和 month 0 --《 12月
	public static String FIX_TRIP_TYPE ="updateNewType2.php"; //更新 行程类型 uid , areaName id
	public static String GET_TRIP_TYPE ="getNewTypeList2.php"; //获取 行程类型 uid
	public static String GET_DQ_SYMBOL ="getDayAreaType2.php"; //获取 符号 fuid--》被关注的ID uid --》 个人ID
	public static String GET_DQ_SYMBOLMD ="getDayAreaTypeMd.php"; //获取 符号 fuid--》被关注的ID uid --》 个人ID
	public static String GET_OTHERDQ_SYMBOLMD ="getDayAreaTypeOtherMd.php"; //获取 符号 fuid--》被关注的ID uid --》 个人ID
	/**
	 * Example of the described format: user ID 42 is left-padded to 000042. An ID of six or more
	 * digits gets no padding.
	 */
	public static String CREA_NEW_BAOM ="CreateNewBaoM.php"; //生成新的编码   大写字母+日期+用户ID(不够6位左侧补0)
	/**
	 * NEW_BUILT_TRIP and WJZ_BUILT_TRIP share a note but name different scripts.
	 */
	public static String NEW_BUILT_TRIP ="saveAuctionCalendar3.php"; //新建行程
	public static String WJZ_BUILT_TRIP ="saveAuctionCalendar_wjz.php"; //新建行程
	public static String GET_TRIP_DETAILS ="getAuctionCalendarContent.php";  //获取行程的详细信息
	public static String DELETE_TRIP_DETAILS ="delAuctionCalendar.php";  //删除行程的详细信息
	public static String DELETE_TRIP_DAY ="delAuctionCalendar_day.php";  //删除x年x月x日的所有行程
	public static String DELETE_ALL_TRIP ="delAuctionCalendarAll.php";  //删除 多天的 行程
	/**
	 * A bare name without .php, like the type entries from ADD_XC_TYPE to SET_DND.
	 */
	public static String SET_TYPE_ORDER = "setNewTypeOrder2";   //交换顺序

	public static String GET_JZ_TYPE = "getNewJzTypeList2.php";  //获取 居住类型
	public static String ADD_JZ_TYPE = "AddJzType.php";  //添加居住 new 类型
	public static String ADD_XC_TYPE = "AddNewXcType";  //添加 服务 new 类型
	public static String DEL_XC_TYPE = "DelXcType";  //删除 服务 new 类型
	public static String UNDEL_XC_DND = "UnDelXcType";  //取消勿扰 new 类型
	public static String SET_DND = "setDnd";  //设置勿扰

	public static String FIX_JZ_TYPE = "updateJzType.php";  //修改 居住 new 类型
	/**
	 * GET_JZ_TJ and GET_JZ_TJBZ carry no suffix; GET_AD_SY does.
	 */
	public static String GET_JZ_TJ = "getZdtj";  //获取推荐
	public static String GET_JZ_TJBZ = "getZdtjBz";  //获取推荐来源
	public static String GET_AD_SY = "get_ad_sy.php";  //获取推广的

	public static String SET_DANGQI_PIC = "set_dangqi_pic.php";  //设置工作室的个人 图片
	public static String SET_DANGQI_RL = "set_dangqi_rl";



	//行业
	public static String GET_USER_HY = "get_userhy.php";  //获取个人行业URL
	public static String GET_USER_HY_Find = "get_userhy_find.php";  //获取个人行业URL

	public static String GET_USER_FS = "get_userfs.php";  //获取个人风格URL
	/**
	 * The hot word, shop search and user style entries here use bare names without .php.
	 */
	public static String SEARCH_HOT_WORD = "get_hot_word";  //获取热词

	public static String SEARCH_WRLSHOP = "serach_wrl_shop";  //未认领店铺
	public static String SEARCH_TJSHOP = "serach_tj_shop";  //推荐店铺

	public static String SET_READ_DPXY = "set_read_dpxy.php";  //设置 勾选
	public static String GET_USER_FIND = "get_user_find";  //获取用户风格风格

	public static String SET_WORK_FULL = "set_WorkFull.php";  //更新个人用户工作量URL
	public static String DEL_WORK_FULL = "del_WorkFull.php";  //删除个人用户工作量URL

	public static String SET_USER_PIC = "set_user_pic.php";  //设置 用户的 图片
	public static String SET_XINGC_PIC = "set_xingc_pic.php";  //设置 行程的 背景图
	public static String SET_GRSH_INFO = "set_grsh_info.php";  //设置 个人认证信息
	public static String SET_QYSH_INFO = "set_qysh_info.php";  //设置 企业认证信息
	public static String SET_RLSH_INFO = "set_rlsh_info.php";  //认领审核
	public static String SET_QYSH_PIC = "set_qysh_pic.php";  //修改 企业认证图片
	public static String SET_GRSH_PIC = "set_grsh_pic.php";  //修改 个人认证图片
	public static String SET_RLSH_PIC = "set_rlsh_pic.php";  //修改 认领审核图片


	public static String UPDATE_TEAM_BACKGROUD = "set_entertainers_avatar.php";  //更新工作室背景图片


	/**
	 * This is a key value, not a path. It is public and mutable like the rest, so any code can
	 * read or replace it.
	 */
	public static String CHAT_APP_KEY = "YOUR_CHAT_APP_KEY";


}
