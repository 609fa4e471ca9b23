/*
 * Static helpers that turn gender codes to and from text, map a numeric hearing value to a label
 * from a string-array resource, blank out empty or "null" strings, build numbered placeholder
 * model lists, and open the image viewer at a given position. No state is shared; each method uses
 * only its arguments and the given Context.
 */
package com.garratra.hearing.util;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.garratra.hearing.R;
import com.garratra.hearing.model.entity.HearingAidModel;
import com.garratra.hearing.model.entity.HearingAidProductModel;
import com.garratra.hearing.model.entity.TestResultModel;
import com.garratra.hearing.model.entity.UserInfoOld;
import com.garratra.hearing.ui.activity.ImageViewPagerActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 待测试的数据转换工具类
 */

public class HearingDataUtil {

    /**
     * 性别序号转为文字，0为男，其余为女
     *
     * @param gender
     * @return
     */
    public static String genderFromIndex(int gender) {
        String gen = "";
        // Only 0 maps to 男; every other int, including negatives, maps to 女.
        if (gender == 0) {
            gen = "男";
        } else {
            gen = "女";
        }
        return gen;

    }

    /**
     * 性别文字转为序号，男为0，其余为1
     */
    public static int genderToIndex(String gender) {
        int index = 0;
        // A null gender throws NullPointerException here; any other text, even with surrounding
        // spaces, yields 1.
        if (gender.equals("男")) {
            index = 0;
        } else {
            index = 1;
        }
        return index;
    }


    /**
     * 用来计算该客户的听力等级
     */
    public static String getHearingRank(Context context, String value) {
        // The rank array needs at least seven entries, since indexes 0 to 6 are read.
        String[] ranks = context.getResources().getStringArray(R.array.hearing_rank);
        String rank = ranks[0];
        // A non-numeric value makes parseFloat throw NumberFormatException; NaN fails every
        // comparison below and falls through to ranks[6].
        float levels = Float.parseFloat(value);
        // Bands are half-open: 75 passes the 70 check and stops at the 80 bound, giving ranks[2];
        // 99 and anything higher give ranks[6].
        if (levels < 60) {
            rank = ranks[0];
        } else if (levels >= 60 && levels < 70) {
            rank = ranks[1];
        } else if (levels >= 70 && levels < 80) {
            rank = ranks[2];
        } else if (levels >= 80 && levels < 85) {
            rank = ranks[3];
        } else if (levels >= 85 && levels < 90) {
            rank = ranks[4];
        } else if (levels >= 90 && levels < 99) {
            rank = ranks[5];
        } else {
            rank = ranks[6];
        }
        return rank;
    }

    public static String genderFromCode(String gender) {
        String gen = "";
        // String counterpart of genderFromIndex: only "0" maps to 男, and a null gender throws
        // NullPointerException.
        if (gender.equals("0")) {
            gen = "男";
        } else {
            gen = "女";
        }
        return gen;
    }

    /**
     * 用于测试及展示的数据
     *
     * @param item 条数
     * @return
     */
    public static List<HearingAidModel> createHearingAids(int item) {
        List<HearingAidModel> models = new ArrayList<HearingAidModel>();
        // Each model i gets fields suffixed with i; the phone string appends i to a fixed prefix,
        // so index 12 gives "130000000012", one digit longer than index 9.
        for (int i = 0; i < item; i++) {
            HearingAidModel model = new HearingAidModel();
            model.setHearing_id("" + i);
            model.setHearing_nama("name" + i);
            model.setHearing_phone("1300000000" + i);
            model.setHearing_address("address" + i);
            model.setHearing_content("content" + i);
            model.setHearing_unit("单位地址" + i);
            models.add(model);
        }
        return models;
    }

    public static List<UserInfoOld> createUsers(int item) {
        List<UserInfoOld> models = new ArrayList<UserInfoOld>();
        for (int i = 0; i < item; i++) {
            UserInfoOld model = new UserInfoOld();
            model.setUsername("name" + i);
            models.add(model);
        }
        return models;
    }

    public static List<HearingAidProductModel> createAidProducts(int item) {
        List<HearingAidProductModel> models = new ArrayList<HearingAidProductModel>();
        for (int i = 0; i < item; i++) {
            HearingAidProductModel model = new HearingAidProductModel();
            model.setHearing_product_id("" + i);
            // Prices start at 3000 and rise by one per index, stored as text, so index 5 gives
            // "3005".
            model.setHearing_product_price("" + (3000 + i));
            model.setHearing_product_brand("西门子");
            model.setHearing_product_series("无限i100");
            model.setHearing_product_model("标准cic");
            models.add(model);
        }
        return models;
    }

    public static List<TestResultModel> createTestResults(int item) {
        List<TestResultModel> models = new ArrayList<TestResultModel>();
        for (int i = 0; i < item; i++) {
            TestResultModel model = new TestResultModel();
            model.setResult_id(i);
            model.setResult_time("2014年09月25日");
            model.setResult_left_desc("损伤严重");
            model.setResult_right_desc("正常");
            models.add(model);
        }
        return models;
    }

    /**
     * 空字符串或"null"转为空字符串，否则原样返回
     *
     * @param v
     * @return
     */
    public static String emptyIfNull(String v) {
        String vs = "";
        // TextUtils.isEmpty covers both null and the empty string; the literal text "null" is
        // turned into an empty string too.
        if (TextUtils.isEmpty(v)) {
            vs = "";
        } else {
            if (v.equals("null")) {
                vs = "";
            } else {
                vs = v;
            }

        }
        return vs;
    }


    // 辅助方法
    public static void openImageViewer(Context context, ArrayList<String> urls, int position) {
        Intent it = new Intent(context, ImageViewPagerActivity.class);
        Bundle mBundle = new Bundle();
        // The position and URL list travel as Bundle extras under the keys "position" and "urls",
        // so any reader of these extras has to use the same key names.
        mBundle.putInt("position", position);
        mBundle.putStringArrayList("urls", urls);
        it.putExtras(mBundle);
        context.startActivity(it);
    }
}
