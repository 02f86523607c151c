/*
 * Gathers the app's shared constants: result and paging status codes, request codes, add and edit
 * flags, preference file names, page sizes, network timeouts and API endpoint strings. Most
 * endpoints are built by appending a path to API_DOMAIN in static field initializers. Java runs
 * these in declaration order, so API_DOMAIN already holds its literal when each URL is assembled.
 * The URLs are computed once, when the class initializes, so a later assignment to the non-final
 * API_DOMAIN changes none of them. API_SEARCH_CASE is a full literal on another host and never
 * uses API_DOMAIN. TOKEN and API_TOKEN_KEY are also non-final, so any code can reassign them at
 * runtime.
 */
package com.quadano.constants;

/**
 * Numeric codes are unique only within their own group. SUCCESS, FAIL, LOAD_FAILED, NO_DATA,
 * LOAD_ERROR and NO_MORE_DATA take 1, 0, 2, 3, 4 and 5. REQUEST_CODE_ADD_CASE through
 * REQUEST_CODE_OPEN_LAWYERSERVICE reuse 1 to 4, and WHAT_VERSION_CHECK is also 3. A handler that
 * receives a bare int must already know which group the value came from, and a new code needs
 * checking only against its own group. API_SUBMIT_UPDATE_FORGOT_PASSWORD and
 * API_RESET_PASSWORD_BY_PHONE are built from the same path, so the two hold equal strings.
 */
public class SystemConstant {
	/** 案件详情和案件日志*/
	public static final String CASE_KEY_DEFAULT_FOR_NOTE = "default";
	// 字符集
	public static final String CHARSET_UTF8 = "UTF-8";
	/** 数据库异常*/
	public static final String dbExceptionTag = "sqlite";
	/**
	 * A second exception tag beside dbExceptionTag. The two strings differ, so code that filters
	 * or matches on one tag will not pick up anything tagged with the other.
	 */
	public static final String exceptionTag = "com.quadano.dbexception";
	/** 错误日志标签*/
	public static final String TAG_ERROR = "quadano-error";
	/** 成功 */
	public final static int SUCCESS = 1;
	/** 失败 */
	public final static int FAIL = 0;
	/** 网络请求失败 */
	public final static int LOAD_FAILED = 2;
    /** 网络请求失败。无数据 */
    public final static int NO_DATA = 3;
    /** 页面加载异常 */
    public final static int LOAD_ERROR = 4;
	/** 已经无更多数据 */
	public final static int NO_MORE_DATA = 5;
	/** 数据库版本号*/
	public static final int dbVersion = 93;

	/** 登录成功页面到首页的请求码*/
	public static final int REQUEST_CODE_ADD_CASE = 1;
	/** 修改律师信息*/
	public static final int REQUEST_CODE_MODIFY_INFOS = 2;
	/** 添加笔记*/
	public static final int REQUEST_CODE_ADD_NOTE = 3;
	/** 启动律所服务*/
	public static final int REQUEST_CODE_OPEN_LAWYERSERVICE = 4;
	/** 添加*/
	public static final int dealType_add = 0;
	/** 编辑*/
	public static final int dealType_edit = 1;
	/** 是否新用户*/
	public static final String IS_NEW = "isNew";
	/** 是否用新用户SharedPreferences*/
	public static final String SharedPreferencesName_ISNEW = "isnew";
	/** 是否2维码名片 的SharedPreferences*/
	public static final String SharedPreferencesName_2WEIMA = "2weimaCardInfo";
	/** 登录配置*/
	public static final String LOGIN_CONFIG = "login";
	/** 成功*/
	public static final String SUCCESS_STR = "success";

	/** 固有属性配置文件，共享变量*/
	public static final String calcuateLawyerCharge_CONFIG = "calcuateLawyerCharge";
	/** 固有属性配置文件，共享变量*/
	public static final String place_CONFIG = "place";

	/** 验证码倒计时总时间*/
	public static final int MAX_COUNT_DOWN = 61;
	/** 默认分页大小*/
	public static final int pageSizeDefault = 5;
	/** 列表分页大小*/
	public static final int PAGE_SIZE_LIST = 10;
	
	
	/*****网络请求参数*********/
	public static final int WHAT_VERSION_CHECK = 3;
	/** 为系统生成token*/
	public static String TOKEN = "YOUR_API_TOKEN";
	/**
	 * Connect and read limits are separate constants that hold the same value, so changing one
	 * leaves the other as it is. The unit is whatever the HTTP client that reads them expects.
	 */
	public static final int connectTimeout = 20000;
	/**
	 * Limits the wait for data after a connection is open, independently of connectTimeout above.
	 */
	public static final int readTimeout = 20000;
	/** 新API地址*/
	public static String API_DOMAIN = "https://sync.lawapp.example";
	/** api token kye*/
	public static String API_TOKEN_KEY = "YOUR_API_TOKEN_KEY";
	/** 提交用户注册信息*/
	public static final String API_SUBMIT_REGISTER = new StringBuilder(SystemConstant.API_DOMAIN).append("/api/lawyer/register").toString();
	/** 请求注册验证码*/
	public static final String API_REG_REQUEST_VALIDATE_CODE = new StringBuilder(SystemConstant.API_DOMAIN).append("/api/lawyer/sendRegValidateCode").toString();
	/** 忘记密码，修改密码验证码*/
	public static String API_RESET_PASSWORD_BY_PHONE = new StringBuilder(SystemConstant.API_DOMAIN).append("/api/lawyer/resetPasswordByPhone").toString();
	/** 检测律师证号码是否被注册*/
	public static String API_CHECK_PASSPORT = new StringBuilder(SystemConstant.API_DOMAIN).append("/api/lawyer/checkPassport").toString();
	/** 修改密码*/
	public static String API_CHANGE_USER_OLD_PWD = new StringBuilder(SystemConstant.API_DOMAIN).append("/api/lawyer/changeUserOldPassword").toString();
	/** 获取律师信息*/
	public static String API_GET_LAWYER_INFO = new StringBuilder(SystemConstant.API_DOMAIN).append("/api/lawyer/getLawyerInfo").toString();
	/** 修改律师信息*/
	public static String API_UPDATE_LAWYER_INFO = new StringBuilder(SystemConstant.API_DOMAIN).append("/api/lawyer/updateLawyerInfo").toString();
	/** 忘记密码时，获取验证码*/
	public static final String API_SEND_FORGET_VERIFY_CODE = new StringBuilder(SystemConstant.API_DOMAIN).append("/api/lawyer/sendForgetVerifyCode").toString();
	/** 忘记密码时，验证*/
	public static final String API_CHECK_FORGET_VERIFY_CODE = new StringBuilder(SystemConstant.API_DOMAIN).append("/api/lawyer/checkForgetVerifyCode").toString();
	/** 忘记密码后，提交新密码接口*/
	public static final String API_SUBMIT_UPDATE_FORGOT_PASSWORD = new StringBuilder(SystemConstant.API_DOMAIN).append("/api/lawyer/resetPasswordByPhone").toString();
	/** 意见和建议提交接口*/
	public static final String API_SUBMIT_SUGGEST = new StringBuilder(SystemConstant.API_DOMAIN).append("/app/api/suggest/submit").toString();
	/** 版本检测接口*/
	public static String API_CHECK_VERSION = new StringBuilder(SystemConstant.API_DOMAIN).append("/version/getCurrVer").toString();
	/*--------------搜索接口---------------*/
	/** 案件搜索接口*/
	public static String API_SEARCH_CASE = "https://m.lawapp.example/app/api/search/searchCase";

	/*--------------同步接口---------------*/
	/** 同步，获取最后同步时间*/
	public static String API_SYNC_GET_LAST_SYNC_TIME = new StringBuilder(SystemConstant.API_DOMAIN).append("/app/api/sync/getLastSyncTime").toString();
	/** 同步，推送案件数据*/
	public static String API_SYNC_PUSH_CASE_INFOS = new StringBuilder(SystemConstant.API_DOMAIN).append("/app/api/sync/pushCaseInfos").toString();
	/** 同步，拉取案件数据*/
	public static String API_SYNC_FETCH_CASE_INFOS = new StringBuilder(SystemConstant.API_DOMAIN).append("/app/api/sync/fetchCaseInfos").toString();
	/** 上传单个案件*/
	public static String API_SYNC_UPLOAD_ONE_CASE_INFOS = new StringBuilder(SystemConstant.API_DOMAIN).append("/app/api/sync/v2/upload/singleCase").toString();
	/** 下载多个案件*/
	public static String API_SYNC_DOWNLOAD_CASES_INFOS = new StringBuilder(SystemConstant.API_DOMAIN).append("/app/api/sync/v2/down/batchCase").toString();
	/** 获取线上案件列表*/
	public static String API_SYNC_FETCH_COULD_CASES_LIST = new StringBuilder(SystemConstant.API_DOMAIN).append("/app/api/sync/v2/fetch/caseList").toString();
	/** 删除案件*/
	public static String API_SYNC_DEL_CASES = new StringBuilder(SystemConstant.API_DOMAIN).append("/app/api/sync/v2/delete/case").toString();
	/** 删除所有案件*/
	public static String API_SYNC_DEL_ALL_CASES = new StringBuilder(SystemConstant.API_DOMAIN).append("/app/api/sync/v2/delete/allCase").toString();
	/** 获取线上笔记列表*/
	public static String API_SYNC_FETCH_COULD_NOTE_LIST = new StringBuilder(SystemConstant.API_DOMAIN).append("/app/api/sync/v2/fetch/noteList").toString();
	/** 删除笔记*/
	public static String API_SYNC_DEL_NOTES = new StringBuilder(SystemConstant.API_DOMAIN).append("/app/api/sync/v2/delete/note").toString();
	/*--------------页面类型常量，用来控制桌面列表展示---------------*/
    /** 笔记页面编号 */
    public static final int VIEW_PAGE_NOTE_FOR_DESK_LIST = 0;
    /** 开庭页面编号 */
    public static final int VIEW_PAGE_OPEN_COURT_FOR_DESK_LIST = 1;
    /** 到期页面编号 */
    public static final int VIEW_PAGE_EXPIRE_FOR_DESK_LIST = 2;
}
