/*
 * Keeps one Realm PushTag row of user segments (age band, gender, test count, hearing level,
 * payment, headset, system, alias) and mirrors it to JPush, shared as one lazily built instance.
 * The constructor picks the row for the stored user id or creates an empty one. Each update method
 * writes one field inside a transaction and then resends the full valid tag set. syncUserInfo
 * derives the gender and age band from a UserInfo and sends alias and tags together. The constants
 * are the tag values that callers pass in or that this class chooses.
 */
package com.garratra.hearing.model;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.garratra.hearing.base.MyApplication;
import com.garratra.hearing.model.cache.PreferenceStore;
import com.garratra.hearing.model.entity.PushTag;
import com.garratra.hearing.model.entity.TestRecord;
import com.garratra.hearing.model.entity.UserInfo;
import com.garratra.hearing.util.CommonUtils;
import com.garratra.hearing.util.Logger;

import io.realm.RealmResults;
import io.realm.Realm;

import java.util.Set;

public class PushTagManager {
    //年龄
    public static final String AGE_MINOR = "minor";
    public static final String AGE_YOUNG = "young";
    public static final String AGE_MIDDLE = "middle";
    public static final String AGE_OLD = "old";
    public static final String AGE_UNKNOWN = "unknown_age";

    //性别
    public static final String SEX_MEN = "men";
    public static final String SEX_WOMEN = "women";
    public static final String SEX_UNKNOWN = "unknown_sex";

    //次数
    public static final String TESTER_ZERO = "zero_tester";
    public static final String TESTER_ONE = "one_tester";
    public static final String TESTER_CORE = "core_tester";
    public static final String TESTER_FREQUENT = "frequent_tester";

    //等级
    public static final String LEVEL_NORMAL = "zhengchang_tester";
    /**
     * Level tags are chosen by updateLevelByScore: 85 and up gives normal, 70 mild, 55 moderate,
     * 40 severe, 25 the zhongdu2 band, and below 25 profound.
     */
    public static final String LEVEL_MILD = "qingdu_tester";
    public static final String LEVEL_MODERATE = "zhongdu_tester";
    public static final String LEVEL_SEVERE = "zhongzhongdu_tester";
    public static final String LEVEL_MODERATE_LOW = "zhongdu2_tester";
    public static final String LEVEL_PROFOUND = "jizhongdu_tester";

    //付费
    public static final String USER_PAID = "pay_user";
    public static final String USER_UNPAID = "unpay_user";

    //耳机
    public static final String USER_T100 = "t100_user";

    //系统
    public static final String USER_IOS = "iOS_user";
    public static final String USER_ANDROID = "Android_user";

    /**
     * Status value gotResult reports for a successful JPush call.
     */
    private static final int SUCCESS_CODE = 0;

    private static volatile PushTagManager instance;

    private Realm realm;

    /**
     * A managed Realm object, so its setters must run inside a transaction on this instance's
     * thread.
     */
    private PushTag pushTag;

    public static PushTagManager getInstance() {
        if (instance == null) {
            synchronized (PushTagManager.class) {
                if (instance == null) {
                    instance = new PushTagManager();
                }
            }
        }
        return instance;
    }

    /**
     * Only logs the outcome, and failures are not retried.
     */
    private TagAliasCallback tagAliasCallback = new TagAliasCallback() {
        @Override
        public void gotResult(int status, String s, Set<String> set) {
            if (status == SUCCESS_CODE) {
                Logger.debug("Set JPush Success");
            } else {
                Logger.debug("Set JPush Error");
            }
        }
    };


    public PushTagManager() {
        realm = Realm.getDefaultInstance();
        // The row is chosen once, by the id stored when the singleton is built.
        pushTag = realm.where(PushTag.class).equalTo("userId", PreferenceStore.getId()).findFirst();
        if (pushTag == null) {
            realm.beginTransaction();
            // copyToRealm returns the managed copy, which is kept so that later setters write to
            // the stored row.
            pushTag = realm.copyToRealm(new PushTag());
            realm.commitTransaction();
        }
    }

    /**
     * 同步用户在JPush的信息
     *
     * @param userInfo
     */
    public void syncUserInfo(UserInfo userInfo) {
        realm.beginTransaction();
        pushTag.setUserId(userInfo.getId());
        pushTag.setAlias(userInfo.getId());
        if (userInfo.getGender() == 0) {
            pushTag.setGender(SEX_MEN);
        } else if (userInfo.getGender() == 1) {
            pushTag.setGender(SEX_WOMEN);
        } else {
            pushTag.setGender(SEX_UNKNOWN);
        }
        int age = CommonUtils.getAgeFromBirthday(userInfo.getBirthday());
        // Age bands: 17 is minor, 18 to 35 young, 36 to 50 middle, and 51 and up old. An age of 0
        // or below gives unknown.
        if (age > 0 && age < 18) {
            pushTag.setAge(AGE_MINOR);
        } else if (age >= 18 && age <= 35) {
            pushTag.setAge(AGE_YOUNG);
        } else if (age > 35 && age <= 50) {
            pushTag.setAge(AGE_MIDDLE);
        } else if (age > 50) {
            pushTag.setAge(AGE_OLD);
        } else {
            pushTag.setAge(AGE_UNKNOWN);
        }
        realm.commitTransaction();

        // Sent after the commit, so the alias and tags read back include the new values. No
        // callback is passed, so this result is not logged.
        JPushInterface.setAliasAndTags(MyApplication.getContext(), pushTag.getAlias(), pushTag.getTags());
    }

    /**
     * 设置别名
     *
     * @param alias 别名
     */
    public void setJPushAlias(String alias) {
        // The JPush call is made before the local alias is stored.
        JPushInterface.setAlias(MyApplication.getContext(), alias, tagAliasCallback);
        //设置别名也是一种标签
        realm.beginTransaction();
        pushTag.setAlias(alias);
        realm.commitTransaction();
    }

    private void pushTagsToJPush() {
        // filterValidTags drops tags JPush would reject before sending.
        Set<String> tagSet = JPushInterface.filterValidTags(pushTag.getTags());
        // setTags replaces the device's whole tag set, which is why every update resends all tags
        // rather than only the changed one.
        JPushInterface.setTags(MyApplication.getContext(), tagSet, tagAliasCallback);
    }

    public void updateAge(String age) {
        realm.beginTransaction();
        pushTag.setAge(age);
        realm.commitTransaction();

        pushTagsToJPush();
    }

    public void updateGender(String gender) {
        realm.beginTransaction();
        pushTag.setGender(gender);
        realm.commitTransaction();

        pushTagsToJPush();
    }

    public void updateCount(String count) {
        realm.beginTransaction();
        pushTag.setCount(count);
        realm.commitTransaction();

        pushTagsToJPush();
    }

    public void updateLevel(String level) {
        realm.beginTransaction();
        pushTag.setLevel(level);
        realm.commitTransaction();

        pushTagsToJPush();
    }

    /**
     * For example, a score of 72 gives mild and 24.9 gives profound.
     */
    public void updateLevelByScore(float score) {
        //得分
        String level;
        if (score >= 85f) {
            level = LEVEL_NORMAL;
        } else if (score >= 70f) {
            level = LEVEL_MILD;
        } else if (score >= 55f) {
            level = LEVEL_MODERATE;
        } else if (score >= 40f) {
            level = LEVEL_SEVERE;
        } else if (score >= 25f) {
            level = LEVEL_MODERATE_LOW;
        } else {
            level = LEVEL_PROFOUND;
        }
        String count;
        //次数
        RealmResults<TestRecord> records = realm.where(TestRecord.class).equalTo("ordinaryUserID", PreferenceStore.getId()).findAll();
        int size = records.size();
        if (size == 0) {
            count = TESTER_ZERO;
        } else if (size == 1) {
            count = TESTER_ONE;
        } else if (size > 1 && size < 6) {
            count = TESTER_CORE;
        } else {
            count = TESTER_FREQUENT;
        }

        // Level and count are written in one transaction and sent with a single push.
        realm.beginTransaction();
        pushTag.setLevel(level);
        pushTag.setCount(count);
        realm.commitTransaction();

        pushTagsToJPush();
    }

    public void updatePay(String pay) {
        realm.beginTransaction();
        pushTag.setPay(pay);
        realm.commitTransaction();

        pushTagsToJPush();
    }

    public void updateHeadset(String headset) {
        realm.beginTransaction();
        pushTag.setHeadset(headset);
        realm.commitTransaction();

        pushTagsToJPush();
    }

    public void updateSystem(String system) {
        realm.beginTransaction();
        pushTag.setSystem(system);
        realm.commitTransaction();

        pushTagsToJPush();
    }
}
