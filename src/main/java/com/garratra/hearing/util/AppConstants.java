/*
 * Holds the app's shared constants: server endpoint addresses, paging defaults, intent action
 * names, small integer status codes, the cache directory and per-ear filter coefficient sets.
 * Every endpoint is built by string concatenation from AppConfig.SERVER_URL. It goes first through
 * BASE_URL and then through SERVER_URL with the "/tlyht/" segment, so changing the configured
 * server moves every endpoint at once. All fields are static and are assigned when the class is
 * first loaded. The coefficient sets are kept as seven decimal strings each, so a user must parse
 * them before doing arithmetic.
 */
package com.garratra.hearing.util;


import com.garratra.hearing.AppConfig;
import android.os.Environment;

public class AppConstants {

    /**
     * Declared ahead of SERVER_URL because static fields initialise in textual order and every URL
     * below is derived from this one.
     */
    public static final String BASE_URL = AppConfig.SERVER_URL;
    public static final int TYPE_ONE = 1;

    /**
     * Adds the context segment with a trailing slash, so each endpoint below appends a path
     * without a leading slash; for a configured base B, URL_LOGIN becomes B + "/tlyht/user/login".
     */
    public final static String SERVER_URL = BASE_URL + "/tlyht/";
    public final static String URL_INDEX = SERVER_URL + "user/resources/index.html";// 首页
    /**
     * The trailing slash lets a relative resource path be appended directly.
     */
    public final static String URL_RESOURCES = SERVER_URL + "user/resources/";
    /**
     * Ends with the goods_id query parameter and its equals sign, so the product id is appended as
     * is, e.g. id 42 gives "...product_detail.html?goods_id=42".
     */
    public final static String URL_PRODUCT_DETAIL = SERVER_URL + "user/resources/tmpl/product_detail.html?goods_id=";// 商品详情
    public final static String URL_LOGIN = SERVER_URL + "user/login";// 手机号密码登录
    public final static String URL_THIRDPARTY_REGISTER = SERVER_URL + "user/thirdpartyRegister";// 注册(第三方)
    public final static String URL_REGISTER = SERVER_URL + "user/register";// 注册
    public final static String URL_AUTHCODE = SERVER_URL + "user/messages/authcode";// 验证码短信
    public final static String URL_BOUND_PHONE_AUTHCODE = SERVER_URL + "user/messages/boundPhoneAuthcode";// 绑定手机号验证码短信
    public final static String URL_BOUND_PHONE = SERVER_URL + "user/messages/boundPhone";// 绑定手机号
    public final static String URL_ACCEPT_AUTHCODE = SERVER_URL + "user/messages/acceptauthcode";// 存在性验证和校验
    public final static String URL_RESET_PASSWORD = SERVER_URL + "user/messages/resetPassword";// 重置密码
    public final static String URL_MODIFY_PASSWORD = SERVER_URL + "user/modifyPassword";// 修改密码
    public final static String URL_UPDATE_USER_PORTRAIT = SERVER_URL + "user/updateUserPortrait";// 修改头像
    public final static String URL_SIGN_IN = SERVER_URL + "user/signIn";// 签到
    public final static String URL_CONTINUOUS_SIGN_IN = SERVER_URL + "user/continuousSignIn";// 连续签到
    public final static String URL_LOGOUT = SERVER_URL + "user/logout";// 注销
    public final static String URL_AUTHCODE_LOGIN = SERVER_URL + "user/authcodeLogin";// 验证码登录
    public final static String URL_BOUND_THIRDPARTY_UID = SERVER_URL + "user/boundThirdpartyUid";// 绑定第三方账号
    public final static String URL_UNWRAP_THIRDPARTY_UID = SERVER_URL + "user/unwrapThirdpartyUid";// 解绑第三方账号
    public final static String URL_SAVE_USER_FEEDBACK = SERVER_URL + "user/saveUserFeedback";// 问题反馈
    public final static String URL_PUBLISH_TOPIC = SERVER_URL + "user/publishTopic";// 发布话题
    public final static String URL_FIND_PAGE_ALL_TOPIC = SERVER_URL + "user/findPageAllTopic";// 话题列表(全部)
    public final static String URL_FIND_PAGE_MY_TOPIC = SERVER_URL + "user/findPageMyTopic";// 话题列表（我的）
    public static final String TAG = "ChinaLift";
    public final static String URL_COMMON_QUESTION_HTML = SERVER_URL + "user/commonQuestion_html";// 常见问题详情
    /**
     * The trailing slash lets a further path segment be appended directly.
     */
    public final static String URL_ORDER_PAY_ALIPAY = SERVER_URL + "user/eb/orderPayAliPay/";// 支付宝支付
    public final static String URL_RECEIVE_ALIPAY_INFORM = SERVER_URL + "user/receiveAlipayInform";// 支付宝支付日志
    public final static String URL_WEIXIN_PAY_PARAMS = SERVER_URL + "user/eb/weixinPayAppGetParame";// 微信支付
    public final static String URL_GET_PAPER = SERVER_URL + "user/getPaper";// 获取试题
    public final static String URL_SAVE_USER_PAPER = SERVER_URL + "user/saveUser2Paper";// 保存音调值及耳别
    public final static String URL_USER_PAPER = SERVER_URL + "user/user2Paper";// 获取音调值及耳别列表
    public final static String URL_GET_TREATMENT_TINNITUS = SERVER_URL + "user/getTreatmentTinnitus";// 获取耳鸣治疗项
    public final static String URL_GET_MUSIC_ENTITYS = SERVER_URL + "user/getMusicEntitys";// 获取治疗音乐
    public final static String URL_SAVE_TREATMENT_TINNITUS = SERVER_URL + "user/saveTreatmentTinnitus";// 开始耳鸣治疗
    public final static String URL_FIND_DEVICE_VALUE = SERVER_URL + "user/findDeviceValue";// 获取设备分贝值
    public final static String URL_FIND_ANDROID_DEVICE_VALUE = SERVER_URL + "user/findAndroidDeviceValue";// 获取安卓设备分贝值
    public final static String URL_SCORE_TOP10 = SERVER_URL + "user/scoreTop10";// 评分前十
    public final static String URL_FIND_NOISE_DEVICE_VOLUME = SERVER_URL + "user/findNoiseDeviceVolume";// 获取设备分贝值(噪音)
    public final static String URL_ACQUIRE_LISTEN_TEST = SERVER_URL + "user/acquireListenTest";// 查看测试结果
    public final static String URL_SCORE_SITUATION = SERVER_URL + "user/scoreSituation";// 听觉等级/听障等级列表
    public final static String URL_DIAGNOSE = SERVER_URL + "user/diagnose";// 申请诊断
    public final static String URL_DIAGNOSE_JOIN = SERVER_URL + "user/diagnoseJon";
    public final static String URL_REQUEST_DIAGNOSIS = SERVER_URL + "user/requestDiagnosis";// 请求诊断
    public final static String URL_ACQUIRE_DIAGNOSIS = SERVER_URL + "user/acquireDiagnosis";// 查看诊断结果
    public final static String URL_DELETE_LISTEN_TEST = SERVER_URL + "user/deleteListenTest";// 删除听力测试
    public final static String URL_ADD_DEAL_RECORD = SERVER_URL + "user/addDealRecord";// 上报交易记录
    public final static String URL_COMMON_QUESTION_PAGE = SERVER_URL + "user/commonQuestion/page";// 常见问题列表
    /**
     * Names a PNG resource rather than an action, so it can be loaded as an image.
     */
    public final static String URL_PRODUCT_QR_CODE = SERVER_URL + "user/product/QR_code.png";// 产品二维码
    public final static String URL_PUBLISH_NEWS_PAGE = SERVER_URL + "user/publishNews/page";// 资讯列表
    public final static String URL_NEWS_HTML = SERVER_URL + "user/news_html";// 资讯详情
    public final static String URL_TOPIC_PRAISE = SERVER_URL + "user/topic/praise";// 点赞
    public final static String URL_PUBLISH_REPLY = SERVER_URL + "user/publishReply";// 评论
    public final static String URL_TOPIC_DELETE = SERVER_URL + "user/topic/del";// 删除话题
    public final static String URL_GET_APP_VERSIONS = SERVER_URL + "user/getAppVersions";// 查看是否有新版本
    public final static String URL_FIND_PAGE_REPLY_BY_TOPIC = SERVER_URL + "user/findPageReplyByTopic";// 查询话题的评论

    public final static String URL_INFORM_PAGE = SERVER_URL + "user/inform2Client/page";// 消息列表
    public final static String URL_DELETE_INFORM = SERVER_URL + "user/deleteInform2Client";// 删除消息

    public final static String URL_USER_INFO = SERVER_URL + "user/info";// 获取用户信息
    public final static String URL_QUERY_ALL_ACCOUNT = SERVER_URL + "user/queryAllAccount";// 获取帐户总收益
    public final static String URL_CURRENT_OPERATION_INFO = SERVER_URL + "user/currentOperationInfo";// 获取用户当前交易
    public final static String URL_TASK_REWARDS = SERVER_URL + "user/taskRewards";// 任务领取

    public final static String URL_PERSON_FIND_ALL = SERVER_URL + "user/person/findAll";// 转账列表（我）
    public final static String URL_PERSON_SAVE_OR_UPDATE = SERVER_URL + "user/person/saveOrUpdate";// 完善信息
    public final static String URL_PERSON_DELETE = SERVER_URL + "user/person/delete";// 删除转账账号

    public final static String URL_QUERY_DEAL_RECORD = SERVER_URL + "user/queryDealRecord";// 交易记录查询

    public final static String URL_GET_HEARING_PRODUCT = SERVER_URL + "user/getHearingProduct";// 查询商品


    public final static String URL_GET_BRAND = SERVER_URL + "user/getBrand";// 查询品牌

    public final static String URL_GET_BRAND_AURICLE = SERVER_URL + "user/getBrandAuricle";// 查询品牌和耳别

    public final static String URL_SAVE_OR_UPDATE_HEARING_SHOP = SERVER_URL + "user/saveOrUpdateHearingShop";// 添加修改送修
    public final static String URL_GET_MY_HEARING_SHOP = SERVER_URL + "user/getMyHearingShop";// 我的送修
    public final static String URL_ADD_MY_HEARING_SHOP = SERVER_URL + "user/addMyHearingShop";// 送修
    public final static String URL_DELETE_MY_HEARING_SHOP = SERVER_URL + "user/deleteMyHearingShop";// 删除
    public final static String URL_PAGE_HEARING_SHOP = SERVER_URL + "user/pageHearingShop";// 商店列表
    public final static String URL_GET_NEARBY_HEARING_SHOP = SERVER_URL + "user/getNearbyHearingShop";// 附近商店列表
    public final static String URL_PAGE_ADVERTISING_MESSAGE = SERVER_URL + "user/pageAdvertisingMessage";// 广告消息列表
    public final static String URL_DETAILS_ADVERTISING_MESSAGE = SERVER_URL + "user/detailsAdvertisingMessage";// 广告消息详情
    public final static String URL_GET_NEWS_ZT = SERVER_URL + "user/getNewsZt";// 新闻专题
    public final static String URL_PUBLISH_NEWS_COMMENT = SERVER_URL + "user/publishNewsComment";// 发表评论
    public final static String URL_NEWS_COMMENT_COUNT = SERVER_URL + "user/newsCommentCount";// 评论数量
    public final static String URL_IS_DISCOUNT = SERVER_URL + "user/isDiscount";// 获取优惠信息
    public final static String URL_WIN_PRIZE = SERVER_URL + "user/winPrize";// 点击中奖领取
    public final static String URL_BOOT_UP_INTERSTITIALS = SERVER_URL + "user/bootUpInterstitials";// 启动页插屏

    public static final String APP_NAME = "hearing";
    /**
     * Paging starts at 0 for both the page and the item index, and PAGE_SIZE sets ten items per
     * page.
     */
    public static final int START_PAGE = 0;
    public static final int START_INDEX = 0;
    public static final int PAGE_SIZE = 10; //分页数量

    public static final String APP_KEY = "YOUR_APP_KEY";


    /**
     * 网站
     */
    public static final String WEBSITE = "http://www.hearing-app.example/";



    /**
     * intent action
     */
    public static final String ACTION_TASK = "hearing.intent.action.task";
    /**
     * Intent filters match actions by exact string, so these three values, which share the
     * "hearing.intent.action." prefix, must stay distinct from each other.
     */
    public static final String ACTION_USER = "hearing.intent.action.user";
    public static final String ACTION_ACCOUNT = "hearing.intent.action.account";

    /**
     * The integer codes come in small groups whose values overlap: MANUAL_PERMIT, KIND_AUTO,
     * SAMPLING_STEP_ONE, CODE_V and STATUS_ON are all 1. A stored value therefore only has meaning
     * within the group it was taken from.
     */
    public static final int MANUAL_PROHIBIT = 0;
    public static final int MANUAL_PERMIT = 1;
    public static final int DISPLAYED = 2;
    public static final int KIND_MANUAL = 0;
    public static final int KIND_AUTO = 1;
    /**
     * Sampling steps are numbered from 1 to 3, not from 0.
     */
    public static final int SAMPLING_STEP_ONE = 1;
    public static final int SAMPLING_STEP_TWO = 2;
    public static final int SAMPLING_STEP_THREE = 3;
    public static final int CODE_V = 1;
    public static final int CODE_W = 2;
    public static final int CODE_X = 3;
    public static final int STATUS_OFF = 0;
    public static final int STATUS_ON = 1;
    /**
     * CODE_Z shares the value 2 with CODE_W, SAMPLING_STEP_TWO and DISPLAYED, so a test for 2
     * alone cannot tell them apart.
     */
    public static final int CODE_Y = 0;
    public static final int CODE_Z = 2;

    /**
     * Resolved once at class load from the external storage root, whose File form concatenates as
     * its path. The trailing slash lets a file name be appended directly, e.g. root +
     * "/Listening/cache/" + name.
     */
    public static final String CACHE_DIR = Environment.getExternalStorageDirectory() + "/Listening/cache/";





    // 数字滤波器系数设置
    /******设置1:左耳******/
    public static String[] LEFT_EAR_COEFF_1 = {"3.445528","4.498775","8.995433","-6.586075","4.047458","-1.1236","-16.25827"};

    /******设置2:右耳******/
    public static String[] RIGHT_EAR_COEFF_2 = {"1.636283","3.411622","9.118639","-8.689969","1.412324","-3.790385","-19.64542"};

    /******设置3:左耳******/
    public static String[] LEFT_EAR_COEFF_3 = {"2.79155","2.096308","0.9151498","1.27207","6.013189","5.724244","-9.554472"};

    /******设置4:右耳******/
    public static String[] RIGHT_EAR_COEFF_4 = {"3.64659","2.293403","0.6303411","0.7314401","5.609121","5.91515","-8.790385"};

    /******设置5:左耳******/
    public static String[] LEFT_EAR_COEFF_5 = {"-0.7517688","-1.994726","-6.361127","-9.606202","-7.558939","-9.180828","-5.20676"};

    /******设置6:右耳******/
    public static String[] RIGHT_EAR_COEFF_6 = {"-1.841892","-2.635108","-6.952542","-8.169701","-8.485586","-9.554472","-7.49944"};


}
