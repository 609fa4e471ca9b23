/*
 * Static helpers that call the hearing server's user endpoints through HttpHelper. All but
 * registerThirdParty pass an anonymous DefaultResponseCallback that overrides only the events it
 * needs; registerThirdParty posts JSON on the client from HttpHelper.getClient() with its own
 * AsyncHttpResponseHandler. Results leave in one of two ways. Account, task and user data is
 * written into the SettingsStore singleton and announced with a broadcast Intent. The other
 * requests post a Message to the caller's Handler, using the MSG_ constants or the literal codes
 * 1, 2 and 3. The two reward requests, on success, chain into loadOperationInfo,
 * loadAccountBalances and loadUserInfo to refresh that stored state.
 */
package com.garratra.hearing.model.network;


import com.garratra.hearing.AppConfig;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.garratra.hearing.R;
import com.garratra.hearing.model.cache.SettingsStore;
import com.garratra.hearing.model.entity.ResponseModel;
import com.garratra.hearing.model.entity.ThirdPartyInfo;
import com.garratra.hearing.model.entity.UserInfoOld;
import com.garratra.hearing.util.CommonUtils;
import com.garratra.hearing.util.JsonResponseParser;


import java.util.HashMap;
import java.util.Vector;

import cz.msebera.android.httpclient.Header;
import cz.msebera.android.httpclient.entity.StringEntity;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * No instance state: apart from the message-code constants, every member is a static method.
 */
public class ServerApi {
    /**
     * Generic codes sent by loadNewsByTopic and publishNewsComment; registerThirdParty sends the
     * same values 1 and 2 as literals rather than through these names.
     */
    public static final int MSG_SUCCESS = 1;
    public static final int MSG_FAILURE = 2;
    /**
     * Per-request codes come in pairs from 4003 to 4020. Each success code is odd and its failure
     * code is the next number, e.g. MSG_LOGIN_SUCCESS 4013 and MSG_LOGIN_FAILURE 4014. A handler
     * that serves several of these requests tells them apart by these values alone.
     */
    public static final int MSG_FIND_ALL_SUCCESS = 4003;
    public static final int MSG_FIND_ALL_FAILURE = 4004;
    public static final int MSG_FIND_DEVICE_NAME_SUCCESS = 4005;
    public static final int MSG_FIND_DEVICE_NAME_FAILURE = 4006;
    public static final int MSG_FIND_DEVICE_MAC_SUCCESS = 4007;
    public static final int MSG_FIND_DEVICE_MAC_FAILURE = 4008;
    public static final int MSG_ALIPAY_ORDER_SUCCESS = 4009;
    public static final int MSG_ALIPAY_ORDER_FAILURE = 4010;
    public static final int MSG_AUTH_CODE_SUCCESS = 4011;
    public static final int MSG_AUTH_CODE_FAILURE = 4012;
    public static final int MSG_LOGIN_SUCCESS = 4013;
    public static final int MSG_LOGIN_FAILURE = 4014;
    public static final int MSG_BIND_SUCCESS = 4015;
    public static final int MSG_BIND_FAILURE = 4016;
    public static final int MSG_UNBIND_SUCCESS = 4017;
    public static final int MSG_UNBIND_FAILURE = 4018;
    public static final int MSG_WEIXIN_PAY_SUCCESS = 4019;
    public static final int MSG_WEIXIN_PAY_FAILURE = 4020;

    /**
     * 获取账户余额信息
     *
     * @param context
     */
    public static void loadAccountBalances(final Context context) {
        // Fetched before the request and captured by the callback, which writes the parsed
        // balances into it.
        final SettingsStore settingsStore = SettingsStore.getInstance(context);
        // Posts an empty parameter set; the callback reads the reply as a list of maps through
        // getMaps().
        HttpHelper.postRequest(context, new RequestParams(), AppConfig.SERVER_URL + "/tlyht/user/queryAllAccount",
                new DefaultResponseCallback() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccessModel(ResponseModel rspModel, String rspCode, int type) {
                        // Only a type of 0 is handled; any other type leaves the stored balances
                        // unchanged and sends no broadcast.
                        if (type == 0) {
                            // Each map's state value picks the slot: "0" sets the surplus amount,
                            // "1" the red packet, "2" the TingDou balance, each together with its
                            // id; any other state is skipped. E.g. a map with state "1", balance
                            // "12.5" and id "x" stores 12.5f and "x" as the red-packet pair.
                            for (HashMap<String, Object> map : rspModel.getMaps()) {
                                if (map.get("state").equals("0")) {
                                    // The balance goes through toString() before parsing, so
                                    // numeric and string values both work; a non-numeric value
                                    // makes Float.parseFloat throw NumberFormatException.
                                    settingsStore.setSurplusAmount(Float.parseFloat(map.get("balance").toString()));
                                    settingsStore.setSurplusAmountId(map.get("id").toString());
                                } else if (map.get("state").equals("1")) {
                                    settingsStore.setSurplusRedPacket(Float.parseFloat(map.get("balance").toString()));
                                    settingsStore.setSurplusRedPacketId(map.get("id").toString());
                                } else if (map.get("state").equals("2")) {
                                    settingsStore.setSurplusTingDou(Float.parseFloat(map.get("balance").toString()));
                                    settingsStore.setSurplusTingDouId(map.get("id").toString());
                                }
                            }
                            // Sent after the loop, once every matching map is stored, so receivers
                            // that read SettingsStore see the new values; it goes out even if no
                            // map matched.
                            Intent intent = new Intent();
                            intent.setAction("hearing.intent.action.account");
                            context.sendBroadcast(intent);
                        }
                    }
                }, false);
    }

    /**
     * 加载运营任务信息
     *
     * @param context
     */
    public static void loadOperationInfo(final Context context) {
        // Fetches current task state; the reply map carries the task list as a JSON array string
        // under jsonArrayStr.
        HttpHelper.postRequest(context, new RequestParams(), AppConfig.SERVER_URL + "/tlyht/user/currentOperationInfo",
                new DefaultResponseCallback() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccessModel(ResponseModel rspModel, String rspCode, int type) {
                        if (type == 0) {
                            // The string is passed on unparsed; updateTaskStatus only runs
                            // substring tests on it.
                            String jsonArrayStr = (String) rspModel.getMap().get("jsonArrayStr");
                            updateTaskStatus(jsonArrayStr, context);
                        }
                    }
                }, false);
    }

    /**
     * 解析运营信息，保存任务状态并广播
     *
     * @param jsonArrayStr
     * @param context
     */
    public static void updateTaskStatus(String jsonArrayStr, Context context) {
        // Builds a six-character task string. Positions 0 to 4 hold '1' when the matching marker
        // substring appears in jsonArrayStr and '0' otherwise, and position 5 holds the number of
        // tasks still open. E.g. a string containing only the first and third markers yields
        // "101003".
        SettingsStore settingsStore = SettingsStore.getInstance(context);
        // Slot 5 starts at '5' but is always overwritten below, so its initial value never reaches
        // the store.
        char[] status = {'0', '0', '0', '0', '0', '5'};
        // Decremented once per marker found, so it stays in 0..5 and forDigit always yields a
        // single digit.
        int taskCount = 5;
        // Plain substring tests on the raw string, not JSON parsing: a marker matches wherever it
        // appears, and a marker that appears twice still counts once.
        if (jsonArrayStr.contains("签到")) {
            status[0] = '1';
            taskCount--;
        }
        if (jsonArrayStr.contains("测听")) {
            status[1] = '1';
            taskCount--;
        }
        if (jsonArrayStr.contains("听力圈")) {
            status[2] = '1';
            taskCount--;
        }
        if (jsonArrayStr.contains("分享")) {
            status[3] = '1';
            taskCount--;
        }
        if (jsonArrayStr.contains("新闻")) {
            status[4] = '1';
            taskCount--;
        }
        // forDigit(3, 10) gives '3'; with all five markers present, taskCount is 0 and the last
        // character is '0'.
        status[5] = Character.forDigit(taskCount, 10);
        // Stored before broadcasting, so receivers of the task action read the new value.
        settingsStore.setTaskInfo(String.valueOf(status));
        Intent taskIntent = new Intent();
        taskIntent.setAction("hearing.intent.action.task");
        context.sendBroadcast(taskIntent);
    }

    /**
     * 获取用户信息
     *
     * @param context
     */
    public static void loadUserInfo(final Context context) {
        final SettingsStore settingsStore = SettingsStore.getInstance(context);
        // Uses HttpHelper.getRequest with no parameter set and no trailing flag, unlike the post
        // helpers used elsewhere.
        HttpHelper.getRequest(context, AppConfig.SERVER_URL + "/tlyht/user/info", new DefaultResponseCallback() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccessModel(ResponseModel rspModel, String rspCode, int type) {
                // On type 0 the whole response model goes to UserInfoOld.saveUserInfo with false
                // as its last argument; the user broadcast then tells listeners to reread
                // SettingsStore.
                if (type == 0) {
                    UserInfoOld.saveUserInfo(settingsStore, rspModel, false);
                    Intent userIntent = new Intent();
                    userIntent.setAction("hearing.intent.action.user");
                    context.sendBroadcast(userIntent);
                }
            }
        });
    }

    /**
     * 分享任务奖励
     *
     * @param context
     */
    public static void shareTaskReward(final Context context) {
        RequestParams params = new RequestParams();
        // Same endpoint as readTaskReward; the two differ only in this type value and in the toast
        // text.
        params.put("type", "share");
        HttpHelper.postRequest(context, params, AppConfig.SERVER_URL + "/tlyht/user/taskRewards", new DefaultResponseCallback() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccessModel(ResponseModel rspModel, String rspCode, int type) {
                // On a type-0 success, shows the share toast and then starts three refresh
                // requests for task status, balances and user info. Each ends in its own
                // broadcast, and nothing here fixes the order in which they complete.
                if (type == 0) {
                    CommonUtils.showToast(context, context.getString(R.string.task_share));
                    loadOperationInfo(context);
                    loadAccountBalances(context);
                    loadUserInfo(context);
                }
            }
        }, false);
    }

    /**
     * 阅读任务奖励
     *
     * @param context
     */
    public static void readTaskReward(final Context context) {
        RequestParams params = new RequestParams();
        // Mirror of shareTaskReward with type "read" and the read toast; the three refreshes
        // follow in the same way.
        params.put("type", "read");
        HttpHelper.postRequest(context, params, AppConfig.SERVER_URL + "/tlyht/user/taskRewards", new DefaultResponseCallback() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccessModel(ResponseModel rspModel, String rspCode, int type) {
                if (type == 0) {
                    CommonUtils.showToast(context, context.getString(R.string.task_read));
                    loadOperationInfo(context);
                    loadAccountBalances(context);
                    loadUserInfo(context);
                }
            }
        }, false);
    }

    /**
     * 加载新闻专题
     *
     * @param context
     * @param handler
     */
    public static void loadNewsTopics(Context context, final Handler handler) {
        HttpHelper.postRequest(context, new RequestParams(), AppConfig.SERVER_URL + "/tlyht/user/getNewsZt", new DefaultResponseCallback() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccessModel(ResponseModel rspModel, String rspCode, int rspType) {
            }

            @Override
            public void onResponseModel(ResponseModel rspModel, String rspCode, int type) {
            }
        }, false);
    }

    /**
     * 连续签到
     *
     * @param context
     * @param handler
     */
    public static void loadContinuousSignIn(Context context, final Handler handler) {
        HttpHelper.postRequest(context, new RequestParams(), AppConfig.SERVER_URL + "/tlyht/user/continuousSignIn", new DefaultResponseCallback() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccessModel(ResponseModel rspModel, String rspCode, int rspType) {
            }

            @Override
            public void onResponseModel(ResponseModel rspModel, String rspCode, int type) {
            }

        }, false);
    }

    /**
     * 加载发布的新闻
     *
     * @param context
     * @param handler
     */
    public static void loadPublishedNews(Context context, final Handler handler) {
        RequestParams params = new RequestParams();
        // Asks for the first page with four rows per page.
        params.put("page", 1);
        params.put("rows", 4);
        HttpHelper.postRequest(context, params, AppConfig.SERVER_URL + "/tlyht/user/publishNews/page", new DefaultResponseCallback() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccessModel(ResponseModel rspModel, String rspCode, int rspType) {
            }

            @Override
            public void onResponseModel(ResponseModel rspModel, String rspCode, int type) {
            }
        }, false);
    }

    /**
     * 查询优惠信息
     *
     * @param context
     * @param handler
     */
    public static void checkDiscount(Context context, final Handler handler) {
        HttpHelper.postRequest(context, new RequestParams(), AppConfig.SERVER_URL + "/tlyht/user/isDiscount", new DefaultResponseCallback() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccessModel(ResponseModel rspModel, String rspCode, int type) {
            }
        }, false);
    }

    /**
     * 根据专题查询新闻
     *
     * @param context
     * @param handler
     * @param topic
     */
    public static void loadNewsByTopic(Context context, final Handler handler, String topic) {
        RequestParams params = new RequestParams();
        // Same paged-news endpoint as loadPublishedNews, but only the zt topic is sent, with no
        // page or rows values.
        params.put("zt", topic);
        HttpHelper.postRequest(context, params, AppConfig.SERVER_URL + "/tlyht/user/publishNews/page", new DefaultResponseCallback() {
            @Override
            public void onStart() {
            }

            // Forwards the maps without checking type, while onSuccessModel below forwards them
            // only for type 0. Either way the handler gets MSG_SUCCESS with the Vector of maps in
            // obj.
            @Override
            public void onResponseModel(ResponseModel rspModel, String rspCode, int type) {
                Vector<HashMap<String, Object>> maps = rspModel.getMaps();
                // Message.obtain takes a pooled Message bound to handler, and sendToTarget queues
                // it on that handler's thread.
                Message msg = Message.obtain(handler, MSG_SUCCESS);
                msg.obj = maps;
                msg.sendToTarget();
            }

            @Override
            public void onSuccessModel(ResponseModel rspModel, String rspCode, int type) {
                if (type == 0) {
                    Vector<HashMap<String, Object>> maps = rspModel.getMaps();
                    Message msg = Message.obtain(handler, MSG_SUCCESS);
                    msg.obj = maps;
                    msg.sendToTarget();
                }
            }
        }, false);
    }

    /**
     * 发布新闻评论
     *
     * @param context
     * @param handler
     * @param id
     * @param content
     */
    public static void publishNewsComment(Context context, final Handler handler, String id, String content) {
        // Body shape is {"content": content, "news": {"id": id}}, so the news id travels nested
        // under news rather than as a top-level field.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("content", content);
            JSONObject newsJson = new JSONObject();
            newsJson.put("id", id);
            jsonObject.put("news", newsJson);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Sent as a raw JSON string through postJson instead of form parameters.
        HttpHelper.postJson(context, AppConfig.SERVER_URL + "/tlyht/user/publishNewsComment", jsonObject.toString(), new DefaultResponseCallback() {
            @Override
            public void onSuccessModel(ResponseModel rspModel, String rspCode, int type) {
                // Success is judged by the model's state field, not by the type argument the other
                // callbacks test: 0 sends MSG_SUCCESS and any other value sends MSG_FAILURE.
                if (rspModel.getState() == 0) {
                    handler.sendEmptyMessage(MSG_SUCCESS);
                } else {
                    handler.sendEmptyMessage(MSG_FAILURE);
                }
            }
        });
    }

    /**
     * 加载新闻评论数
     *
     * @param context
     * @param handler
     * @param id
     */
    public static void loadNewsCommentCount(Context context, final Handler handler, String id) {
        RequestParams params = new RequestParams();
        params.put("id", id);
        HttpHelper.postRequest(context, params, AppConfig.SERVER_URL + "/tlyht/user/newsCommentCount", new DefaultResponseCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccessModel(ResponseModel rspModel, String rspCode, int type) {
                if (type == 0) {
                    // The count arrives as a string in the reply map and is parsed to int; e.g.
                    // "12" gives arg1 = 12. A non-numeric value throws NumberFormatException.
                    int count = Integer.parseInt((String) rspModel.getMap().get("count"));
                    // Uses the literal what code 3, which matches none of the MSG_ constants, so
                    // the caller's handler must test for 3.
                    Message msg = Message.obtain(handler, 3);
                    msg.arg1 = count;
                    msg.sendToTarget();
                }
            }
        }, false);
    }

    /**
     * 第三方注册
     *
     * @param context
     * @param handler
     * @param info
     */
    public static void registerThirdParty(Context context, final Handler handler, ThirdPartyInfo info) {
        SettingsStore.getInstance(context);
        // Builds a JSON body from the five ThirdPartyInfo fields and wraps it in a UTF-8
        // StringEntity for a raw post.
        JSONObject jsonObject = new JSONObject();
        StringEntity entity = null;
        try {
            jsonObject.put("thirdpartyUid", info.getUid());
            jsonObject.put("thirdpartyType", info.getType());
            jsonObject.put("thirdpartyToken", info.getToken());
            jsonObject.put("username", info.getUsername());
            jsonObject.put("gender", info.getGender());
            entity = new StringEntity(jsonObject.toString(), "UTF-8");
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (java.nio.charset.UnsupportedCharsetException e) {
            e.printStackTrace();
        }
        // Skips the HttpHelper post helpers and the ResponseCallback flow: the shared client posts
        // directly and AsyncHttpResponseHandler drives the handler.
        HeaderedHttpClient httpClient = HttpHelper.getClient();
        // attachCookieStore is called before the post, as loginByAuthCode also does.
        HttpHelper.attachCookieStore(context);
        httpClient.post(context,
                AppConfig.SERVER_URL + "/tlyht/user/thirdpartyRegister",
                entity,
                "application/json",
                new AsyncHttpResponseHandler() {

                    @Override
                    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                        // The body bytes become a String that is parsed into a ResponseModel
                        // without checking its state. The handler gets what 1, the value of
                        // MSG_SUCCESS, with the model in obj and must inspect the model itself.
                        ResponseModel rspModel = JsonResponseParser.parseResponse(CommonUtils.bytesToString(responseBody));
                        Message msg = Message.obtain(handler, 1);
                        msg.obj = rspModel;
                        msg.sendToTarget();
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                        // A non-2xx status or a transport error becomes an empty message with what
                        // 2, the value of MSG_FAILURE.
                        handler.sendEmptyMessage(2);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                    }

                });
    }

    /**
     * 加载开屏广告
     *
     * @param context
     * @param handler
     * @param resolution
     * @param deviceType
     * @param appVersion
     */
    public static void loadBootInterstitials(final Context context, final Handler handler, String resolution, String deviceType, int appVersion) {
        RequestParams params = new RequestParams();
        params.put("resolution", resolution);
        params.put("deviceType", deviceType);
        // appVersion goes out under the key appVersions.
        params.put("appVersions", appVersion);
        HttpHelper.postRequest(context, params, AppConfig.SERVER_URL + "/tlyht/user/bootUpInterstitials", new DefaultResponseCallback() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccessModel(ResponseModel rspModel, String rspCode, int type) {
            }

            @Override
            public void onFailureString(String error, int type) {
                super.onFailureString(error, type);
            }
        }, false);
    }

    /**
     * 获取所有人物信息
     *
     * @param context
     * @param handler
     */
    public static void findAllPersons(Context context, final Handler handler) {
        // postWithLoading takes no trailing flag; on success the raw reply string is passed on
        // unparsed in obj.
        HttpHelper.postWithLoading(context, new RequestParams(), AppConfig.SERVER_URL + "/tlyht/user/person/findAll", new DefaultResponseCallback() {
            @Override
            public void onSuccessString(String rspStr) {
                // super is the no-op from DefaultResponseCallback, so the message below is the
                // only effect; the same holds for every super call in the handlers that follow.
                super.onSuccessString(rspStr);
                Message msg = Message.obtain(handler, MSG_FIND_ALL_SUCCESS);
                msg.obj = rspStr;
                msg.sendToTarget();
            }

            @Override
            public void onFailureString(String error, int type) {
                super.onFailureString(error, type);
                // Failures carry no detail, only the code; the error text and type are not
                // forwarded.
                handler.sendEmptyMessage(MSG_FIND_ALL_FAILURE);
            }
        });
    }

    /**
     * 根据名称查找设备信息
     *
     * @param context
     * @param handler
     */
    public static void findDeviceByName(Context context, final Handler handler) {
        RequestParams params = new RequestParams();
        // Sends the result of CommonUtils.getDeviceName() as correct_name. findDeviceByMac hits
        // the same endpoint with a mac parameter instead, and each has its own code pair, so one
        // handler can serve both.
        params.put("correct_name", CommonUtils.getDeviceName());
        HttpHelper.postWithLoading(context, params, AppConfig.SERVER_URL + "/tlyht/user/findDeviceValue", new DefaultResponseCallback() {
            @Override
            public void onSuccessString(String rspStr) {
                super.onSuccessString(rspStr);
                Message msg = Message.obtain(handler, MSG_FIND_DEVICE_NAME_SUCCESS);
                msg.obj = rspStr;
                msg.sendToTarget();
            }

            @Override
            public void onFailureString(String error, int type) {
                super.onFailureString(error, type);
                handler.sendEmptyMessage(MSG_FIND_DEVICE_NAME_FAILURE);
            }
        });
    }

    /**
     * 根据MAC地址查找设备信息
     *
     * @param context
     * @param handler
     */
    public static void findDeviceByMac(Context context, final Handler handler, String contextStr) {
        RequestParams params = new RequestParams();
        // contextStr is sent as the mac value.
        params.put("mac", contextStr);
        HttpHelper.postWithLoading(context, params, AppConfig.SERVER_URL + "/tlyht/user/findDeviceValue", new DefaultResponseCallback() {
            @Override
            public void onSuccessString(String rspStr) {
                super.onSuccessString(rspStr);
                Message msg = Message.obtain(handler, MSG_FIND_DEVICE_MAC_SUCCESS);
                msg.obj = rspStr;
                msg.sendToTarget();
            }

            @Override
            public void onFailureString(String error, int type) {
                super.onFailureString(error, type);
                handler.sendEmptyMessage(MSG_FIND_DEVICE_MAC_FAILURE);
            }
        });
    }

    /**
     * 请求支付宝支付
     *
     * @param context
     * @param handler
     * @param orderId
     */
    public static void requestAlipayOrder(Context context, final Handler handler, String orderId) {
        // The order id is appended as the last path segment instead of being sent as a parameter,
        // so the parameter set is empty.
        String reqUrl = AppConfig.SERVER_URL + "/tlyht/user/eb/orderPayAliPay/" + orderId;
        // Along with requestWeixinPayParams, one of only two postRequest calls here that pass true
        // as the final flag; the rest pass false.
        HttpHelper.postRequest(context, new RequestParams(), reqUrl, new DefaultResponseCallback() {
            @Override
            public void onSuccessString(String rspStr) {
                super.onSuccessString(rspStr);
                Message msg = Message.obtain(handler, MSG_ALIPAY_ORDER_SUCCESS);
                msg.obj = rspStr;
                msg.sendToTarget();
            }

            @Override
            public void onFailureString(String error, int type) {
                super.onFailureString(error, type);
                handler.sendEmptyMessage(MSG_ALIPAY_ORDER_FAILURE);
            }
        }, true);
    }

    /**
     * 请求验证码
     *
     * @param context
     * @param handler
     * @param phone
     */
    public static void requestAuthCode(Context context, final Handler handler, String phone) {
        RequestParams params = new RequestParams();
        params.put("phone", phone);
        // isVerifyPhone is always sent as the boolean false.
        params.put("isVerifyPhone", Boolean.valueOf(false));
        HttpHelper.postWithLoading(context, params, AppConfig.SERVER_URL + "/tlyht/user/messages/authcode", new DefaultResponseCallback() {
            @Override
            public void onSuccessString(String rspStr) {
                super.onSuccessString(rspStr);
                Message msg = Message.obtain(handler, MSG_AUTH_CODE_SUCCESS);
                msg.obj = rspStr;
                msg.sendToTarget();
            }

            @Override
            public void onFailureString(String error, int type) {
                super.onFailureString(error, type);
                handler.sendEmptyMessage(MSG_AUTH_CODE_FAILURE);
            }
        });
    }

    /**
     * 验证码登陆
     *
     * @param context
     * @param handler
     * @param phone
     * @param nRand
     */
    public static void loginByAuthCode(Context context, final Handler handler, String phone, String nRand) {
        RequestParams params = new RequestParams();
        params.put("phone", phone);
        // The code is sent under n_rand alongside the phone.
        params.put("n_rand", nRand);
        // attachCookieStore runs before the login post, as in registerThirdParty.
        HttpHelper.attachCookieStore(context);
        HttpHelper.postWithLoading(context, params, AppConfig.SERVER_URL + "/tlyht/user/authcodeLogin", new DefaultResponseCallback() {
            @Override
            public void onSuccessString(String rspStr) {
                super.onSuccessString(rspStr);
                Message msg = Message.obtain(handler, MSG_LOGIN_SUCCESS);
                msg.obj = rspStr;
                msg.sendToTarget();
            }

            @Override
            public void onFailureString(String error, int type) {
                super.onFailureString(error, type);
                handler.sendEmptyMessage(MSG_LOGIN_FAILURE);
            }
        });
    }

    /**
     * 绑定第三方
     *
     * @param context
     * @param handler
     * @param thirdpartyType
     * @param thirdpartyUid
     */
    public static void bindThirdparty(Context context, final Handler handler, String thirdpartyType, String thirdpartyUid) {
        RequestParams params = new RequestParams();
        // Both the type and the uid are sent; unbindThirdparty sends only the type.
        params.put("thirdpartyType", thirdpartyType);
        params.put("thirdpartyUid", thirdpartyUid);
        HttpHelper.postRequest(context, params, AppConfig.SERVER_URL + "/tlyht/user/boundThirdpartyUid", new DefaultResponseCallback() {
            @Override
            public void onSuccessString(String rspStr) {
                super.onSuccessString(rspStr);
                Message msg = Message.obtain(handler, MSG_BIND_SUCCESS);
                msg.obj = rspStr;
                msg.sendToTarget();
            }

            @Override
            public void onFailureString(String error, int type) {
                super.onFailureString(error, type);
                handler.sendEmptyMessage(MSG_BIND_FAILURE);
            }
        }, false);
    }

    /**
     * 解除绑定第三方
     *
     * @param context
     * @param handler
     * @param thirdpartyType
     */
    public static void unbindThirdparty(Context context, final Handler handler, String thirdpartyType) {
        RequestParams params = new RequestParams();
        params.put("thirdpartyType", thirdpartyType);
        HttpHelper.postRequest(context, params, AppConfig.SERVER_URL + "/tlyht/user/unwrapThirdpartyUid", new DefaultResponseCallback() {
            @Override
            public void onSuccessString(String rspStr) {
                super.onSuccessString(rspStr);
                Message msg = Message.obtain(handler, MSG_UNBIND_SUCCESS);
                msg.obj = rspStr;
                msg.sendToTarget();
            }

            @Override
            public void onFailureString(String error, int type) {
                super.onFailureString(error, type);
                handler.sendEmptyMessage(MSG_UNBIND_FAILURE);
            }
        }, false);
    }

    /**
     * 获取微信支付参数
     *
     * @param context
     * @param handler
     */
    public static void requestWeixinPayParams(Context context, final Handler handler, String type) {
        RequestParams params = new RequestParams();
        // The type argument is sent under the key id.
        params.put("id", type);
        HttpHelper.postRequest(context, params, AppConfig.SERVER_URL + "/tlyht/user/eb/weixinPayAppGetParame", new DefaultResponseCallback() {
            @Override
            public void onSuccessString(String rspStr) {
                super.onSuccessString(rspStr);
                Message msg = Message.obtain(handler, MSG_WEIXIN_PAY_SUCCESS);
                msg.obj = rspStr;
                msg.sendToTarget();
            }

            // Inside this callback, the parameter named type hides the method's own type argument.
            @Override
            public void onFailureString(String error, int type) {
                super.onFailureString(error, type);
                handler.sendEmptyMessage(MSG_WEIXIN_PAY_FAILURE);
            }
        }, true);
    }

}
