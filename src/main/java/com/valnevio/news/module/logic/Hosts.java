/*
 * Holds the server address and the endpoint paths the client calls, all as static strings, with no
 * methods or instance state. HOST_URL is the only mutable value. Every other member is a final
 * path that begins with a slash and is appended to HOST_URL. Most paths sit under /api/app/ and
 * fall into feature groups such as share, withdraw, notice, recruit, rank, red packet, treasure
 * box and user. A few use other roots: /app/, /view/, /api/click/, /api/sms/, /api/common/ and
 * /api/online/.
 */
package com.valnevio.news.module.logic;

/**
 * 接口
 */

public class Hosts {
    /**
     * HOST_URL is public static but not final, so any code may reassign it, and every URL built
     * afterwards uses the new value. The path constants are static final String literals, which
     * makes them compile-time constants that Java inlines into calling classes; changing one means
     * recompiling its callers. HOST_URL has no trailing slash and each path starts with one, so
     * joining them gives exactly one slash: HOST_URL + ARTICLE_LIST yields the host followed by
     * /api/app/article/list.
     */
    public static String HOST_URL = "https://203.0.113.10";
    /**
     * 获取H5界面
     */
    public static final String GETH5 = "/app/getH5";

    /**
     * 新手问卷的完成情况
     */
    public static final String CHECKNEWBIEQUESTIONINFO = "/api/app/user/checkNewbieQuestionInfo";

    /**
     * 面对面分享
     */
    public static final String FACETOFACESHARE = "/api/app/share/faceToFaceShare";

    /**
     * 新手问卷分享
     */
    public static final String NEWBIEQUESTIONSHARE = "/api/app/share/newbieQuestionShare";

    /**
     * 判断标志位
     */
    public static final String JUDGEFLAGCODE = "/api/app/setting/judgeFlagCode";

    /**
     * 上传手机信息
     */
    public static final String UPLOADMOBILEINFO = "/api/app/setting/uploadMobileInfo";

    /**
     * 校验token
     */
    public static final String VERIFYTOKEN = "/api/app/setting/verifyToken";

    /**查询栏目文章列表
     *
     */
    public static final String CATEGORY_LIST = "/api/app/article/category/list";
    /**
     * 文章列表
     */
    public static final String ARTICLE_LIST = "/api/app/article/list";
    /**
     * 红包分享跳转页面
     */
    public static final String REDPACKET = "/api/app/share/redPacket";

    /**
     * 三个随机广告
     */
    public static final String THREE_RANDOM_ADS = "/api/app/article/getThreeRandomAds";

    /**
     * 推荐列表
     */
    public static final String RECOMMANDLIST = "/api/app/article/recommandList";

    /**
     * 获取一元红包任务信息
     */
    public static final String GETONEMONEYTASKINFO = "/api/app/withdraw/getOneMoneyTaskInfo";

    /**
     * 获取红包
     */
    public static final String GETREDPACKET = "/api/app/withdraw/getRedPacket";

    /**
     * 获取任务状态
     */
    public static final String GETTASKSTATES = "/api/app/user/getTaskStates";
    /**分享文章
     */
    public static final String SHARE_ARTICLE = "/api/app/share/article";

    /**
     * 查询文章信息
     */
    public static final String ARTICLE = "/api/click/normalArticle";

    /**
     * 获取手机验证码
     */
    public static final String SMS_SEND = "/api/sms/sendSms";
    /**
     * 手机注册
     */
    public static final String PHONE_REGISTER = "/api/app/user/register";
    /**
     * 重置密码
     */
    public static final String RESET_PASSWORD = "/api/app/user/resetPwd";
    /**
     * 获取用户个人数据
     */
    public static final String MY_DATE = "/api/app/mine/getMyDate";

    /**登录
     *
     */
    public static final String MOBILE_LOGIN = "/api/app/user/mobileLogin";

    /**
     * 上传图片
     */
    public static final String UPLOAD_IMG = "/api/common/uploadImg";
    /**
     * 显示基本信息
     */
    public static final String SHOW_BASIC_INFO = "/api/app/user/showBasicInfo";
    /**
     * 修改个人信息
     */
    public static final String UPDATE_PERSON_INFO = "/api/app/user/updateBasicInfo";
    /**
     * 收藏文章
     */
    public static final String ADD_COLLECT = "/api/app/article/addCollect";
    /**
     * 取消收藏
     */
    public static final String CANCEL_COLLECT = "/api/app/article/cancelCollect";
    /**
     * 获取收藏文章/收藏文章
     */
    public static final String COLLECT_LIST = "/api/app/article/collectList";
    /**
     * 查询用户的栏目/isMy=true=我的。isMy=false=推荐的。
     */
    public static final String MINECATEGORY = "/api/app/userArticleCategory/mineCategory";

    /**
     * 查询意见反馈
     */
    public static final String MY_ADVICE = "/api/app/userAdvice/query";

    /**
     * 绑定手机号
     */
    public static final String BIND_PHONE = "/api/app/binding/bindingMobile";

    /**
     * 绑定微信
     */
    public static final String BIND_WX = "/api/app/binding/bindingWx";

    /**
     * 收益页面信息
     */
    public static final String USER_ACCOUNT = "/api/app/withdraw/income";

    /**
     * 手机号和微信绑定信息
     */
    public static final String MOBILE_AND_WX = "/api/app/binding/mobileAndWx";

    /**
     * 微信绑定
     */
    public static final String BINDING_WX_BY_MOBILE = "/api/app/binding/bindingWxByMobile";

    /**
     * 修改推送设置
     */
    public static final String CHANGE_PUSH = "/api/app/binding/changePush";

    /**
     * 添加意见反馈
     */
    public static final String USER_ADVICE_ADD = "/api/app/userAdvice/add";

    /**
     * 搜索热门列表
     */
    public static final String FINDSERACHTOPLIST = "/api/app/article/findSerachTopList";

    /**
     * 首页文章搜索
     */
    public static final String SEARCH = "/api/app/article/search";

    /**
     * 更新和删除用户栏目
     */
    public static final String UPDATEANDDELETE = "/api/app/userArticleCategory/updateAndDelete";

    /**
     * 签到分享接口
     */
    public static final String  SIGNINSHARE = "/api/app/share/signInShare";

    /**
     * 一元提现
     */
    public static final String APPLYWITHDRAWBYONEMONEY = "/api/app/withdraw/applyWithdrawByOneMoney";


    /**
     * 用户信息
     */
    public static final String getAppUserInfo = "/api/app/user/getAppUserInfo";

    /**
     * 收益明细
     */
    public static final String INCOME_DETAIL = "/api/app/withdraw/incomeDetail";

    /**
     * 收益信息
     */
    public static final String WITHDRAW_INCOME = "/api/app/withdraw/income";

    /**
     * 提现历史接口
     */
    public static final String WITHDRWA_RECORD = "/api/app/withdraw/record";

    /**
     * 提现方式
     */
    public static final String WITHDRWA_WAY = "/api/app/withdraw/way";

    /**
     * 炫耀分享
     */
    public static final String FLAUNTSHARE = "/api/app/share/flauntShare";

    /**
     * 最近提现
     */
    public static final String RECENT_WITHDRAW = "/api/app/withdraw/recentWithdraw";
    /**
     *  分享第五次提现提示
     */
    public static final String fiveWithdrawShare = "/api/app/share/fiveWithdrawShare";

    /**
     * 更新最后提现方式
     */
    public static final String UPDATE_LAST_WITHDRAWTYPE = "/api/app/user/updateLastWithdrawType";


    /**
     * 设置推送
     */
    public static final String SET_UP_PUSH = "/api/app/user/setUpPush";

    /**
     * 查询活动消息
     */
    public static final String ACTIVITY_NOTICE = "/api/app/notice/getActivityNotice";


    /**
     * 获取文章评论
     */
    public static final String QUERYARTICLECOMMENTSANDTOTALBYAPP = "/api/app/article/queryArticleCommentsAndTotalByApp";

    /**
     * 查询文章举报类别
     */
    public static final String QUERYARTICLECOMPLAINCATEGORYBYAPP = "/api/app/article/queryArticleComplainCategoryByApp";

    /**
     * 查询文章评论
     */
    public static final String QUERYARTICLECOMMENTBYAPP = "/api/app/article/queryArticleCommentByApp";

    /**
     * 添加用户评论
     */
    public static final String ADDUSERCOMMENT = "/api/app/user/addUserComment";

    /**
     * 删除通知
     */
    public static final String DELETENOTICE = "/api/app/notice/deleteNotice";

    /**
     * 查询系统消息，分页
     */
    public static final String SYSTEM_NOTICE = "/api/app/notice/getSystemNotice";

    /**
     * 获取未读通知
     */
    public static final String GET_NOREAD_NOTICE = "/api/app/notice/getNoReadNotice";

    /**
     * 获取用户通知
     */
    public static final String USER_NOTICE = "/api/app/notice/getUserNotice";

    /**
     * 获取最近招募信息
     */
    public static final String GETRECENTRECRUITMSG = "/api/app/recruit/getRecentRecruitMsg";

    /**
     *  获取推广的用户页面
     */
    public static final String GET_USER_CHILDREN_MSG = "/api/app/recruit/getUserChildrenMsg";


    /**分页查询徒弟排行榜信息
     *
     */
    public static final String PAGE_RANK = "/api/app/recruit/getUserPageRank";

    /**分页查询徒弟信息
     *
     */
    public static final String PAGE_CHILDREN = "/api/app/recruit/getUserPageChildren";
    /**分页查询跟徒弟的金额信息
     *
     */
    public static final String PAGE_AWARD = "/api/app/recruit/getUserPageAward";

    /**孙子页面
     *
     */
    public static final String PAGE_GRAND_CHILDREN = "/api/app/recruit/getUserPageGrandchildren";

    /**
     * Path for the unread notice count. It shares the /api/app/notice/ prefix with
     * GET_NOREAD_NOTICE but ends in getNoReadNoticeCount rather than getNoReadNotice, so it names
     * a separate endpoint and the two cannot be swapped. Paths are case-sensitive strings, so the
     * spelling here must match the server route exactly.
     */
    public static final String GET_NOREAD_NOTICE_COUNT = "/api/app/notice/getNoReadNoticeCount";

    /**排行榜
     *
     */
    public static final String RANK_LIST = "/api/app/rank/all";
    /**
     * PERSON belongs to the rank group that RANK_LIST opens. All three rank paths sit under
     * /api/app/rank/: RANK_LIST ends in all, this one in person and CHILD_RANK in child. The name
     * alone does not show that this is a rank path, so search by its value when looking for
     * callers.
     */
    public static final String PERSON = "/api/app/rank/person";
    /**
     * CHILD_RANK uses the /api/app/rank/ root, while PAGE_RANK sits under /api/app/recruit/.
     * Despite the similar names, they are separate endpoints.
     */
    public static final String CHILD_RANK = "/api/app/rank/child";

    /**
     * APP_SETTING holds the same string as GET_APP_SETTING further down. They are two independent
     * constants, so editing one leaves code that uses the other on the old path, and searching for
     * either name alone finds only part of the callers. The same holds for FACETOFACESHARE and
     * FACE_TO_FACE, and for USER_ACCOUNT and WITHDRAW_INCOME.
     */
    public static final String APP_SETTING = "/api/app/setting/getAppSetting";

    /**
     * 宝箱分享到微信群
     */
    public static final String TREASUREBOXTOWECHATGROUP = "/api/app/share/treasureBoxToWechatGroup";

    /**
     * 宝箱分享到朋友圈
     */
    public static final String TREASUREBOXTOFRIENDCIRCLE = "/api/app/share/treasureBoxToFriendCircle";

    /**
     * 分享给微信好友
     */
    public static final String TREASUREBOXTOFRIEND = "/api/app/share/treasureBoxToFriend";

    /**
     * 宝箱倒计时
     */
    public static final String TREASURE_BOX = "/api/app/treasureBox/countdown";

    /**
     * 获取ID对应的内容
     */
    public static final String QUESTION_CONTENT = "/api/app/question/content";

    /**
     * 检测是否获取了新手问卷红包
     */
    public static final String CHECKREDPACKET = "/api/app/user/checkRedPacket";

    /**
     * 统计打开次数
     */
    public static final String OPENCOUNT = "/api/app/user/openCount";

    /**
     * 查询用户签到列表
     */
    public static final String FIND_USER_SIGN_LIST = "/api/app/user/findUserSignList";
    /**
     * 文章阅读奖励
     */
    public static final String ARTICLEREADAWARD = "/api/app/article/articleReadAward";

    /**
     * 验证是否能领取广告红包
     */
    public static final String CHECKARTICLEREADAWARD = "/api/app/article/checkArticleReadAward";

    /**
     * 统计用户点击详情页的次数
     */
    public static final String TOTALUSERDETAILCLICK = "/api/app/user/totalUserDetailClick";

    /**
     * 广告投放
     */
    public static final String GETDSPADINFOS = "/api/app/setting/getDspAdInfos";

    /**
     * 招募分享图片
     */
    public static final String RECRUITSHAREIMAGE = "/api/app/share/recruitShareImage";

    /**
     * 用户签到
     */
    public static final String USER_SIGN = "/api/app/user/userSign";

    /**
     * 查询用户的签到
     */
    public static final String CHECK_USER_SIGN = "/api/app/user/checkUserSign";

    /**
     *红包提示
     */
    public static final String CAN_GET_RED_PACKET = "/api/app/redpacket/canGetRedPacket";

    /**
     * 红包倒计时
     */
    public static final String COUNTDOWN = "/api/app/redpacket/countdown";

    /**
     * 用户获取红包
     */
    public static final String GET_RED_PACKET_COUNTDOWN = "/api/app/redpacket/grabRedPacket";


    /**
     * 获取用户浏览记录
     */
    public static final String GET_USER_BROWSE = "/api/app/user/getUserBrowse";


    /**
     * UPDATEUSERONLINE is the only path under /api/online/ rather than /api/app/, so code that
     * rewrites or filters requests by the /api/app/ prefix will not match it. Other paths with
     * their own roots are GETH5 under /app/, ARTICLE under /api/click/, CLICKADV2 under /view/,
     * SMS_SEND under /api/sms/ and UPLOAD_IMG under /api/common/.
     */
    public static final String UPDATEUSERONLINE = "/api/online/updateUserOnline";

    /**
     * 检查首次分享
     */
    public static final String CHECK_FIRST_SHARE = "/api/app/user/checkFirstShare";

    /**
     * 绑定师傅邀请码
     */
    public static final String BIND_MASTER_CODE = "/api/app/user/bindMasterCode";

    /**
     * 绑定支付宝
     */
    public static final String BIND_ALIPAY = "/api/app/binding/bindingAlipay";

    /**
     * 领取宝箱
     */
    public static final String GET_BOX = "/api/app/treasureBox/getBox";

    /**
     * 面对面分享
     */
    public static final String FACE_TO_FACE= "/api/app/share/faceToFaceShare";

    /**
     * 我的评论
     */
    public static final String COMMENT_BY_ME= "/api/app/user/queryUserCommentByApp";

    /**
     * 清除评论
     */
    public static final String CLEAR_COMMENT= "/api/app/user/clearUserComment";

    /**
     * 获取APP设置
     */
    public static final String GET_APP_SETTING= "/api/app/setting/getAppSetting";

    /**
     * 广告点击率v2
     */
    public static final String CLICKADV2= "/view/article/clickAdV2";

    /**
     * 读取通知
     */
    public static final String READ_NOTICE= "/api/app/notice/readNotice";

    /**
     * 读取通知v2
     */
    public static final String READ_NOTICE_V2= "/api/app/notice/readNoticev2";

    /**
     * 文章举报
     */
    public static final String ADDCOMPLAIN = "/api/app/article/addComplain";

    /**
     * 申请提现
     */
    public static final String APPLY_WITHDRAW = "/api/app/withdraw/applyWithdraw";

    /**
     * Differs from FIND_USER_SIGN_LIST only by a trailing 2 in the path (findUserSignList2 versus
     * findUserSignList). These are distinct endpoints, so using one constant in place of the other
     * changes which server route is called.
     */
    public static final String FIND_USER_SIGN_LIST_2 = "/api/app/user/findUserSignList2";

    /**
     * FLAUNT_SHARE repeats the path of FLAUNTSHARE. As with APP_SETTING, the two are separate
     * fields, so a change to one must be copied to the other for callers of both to keep reaching
     * the same route.
     */
    public static final String FLAUNT_SHARE = "/api/app/share/flauntShare";

    /**
     * 获取收藏
     */
    public static final String GET_COLLECT = "/api/app/article/getCollect";

    /**
     * 获取用户账户信息
     */
    public static final String GET_USER_ACCOUNT_INFO = "/api/app/withdraw/getUserAccountInfo";

    /**
     * 新手问卷
     */
    public static final String NEWBIEQUESTION = "/api/app/user/newbieQuestion";

    /**
     * 分享结果
     */
    public static final String SHARERESULT = "/api/app/share/shareResult";

    /**
     * 检查更新
     */
    public static final String VERSION_UPDATE = "/api/app/setting/checkUpdate";

    /**
     * 检查用户类型
     */
    public static final String checkUserType = "/api/app/recruit/checkUserType";

}
