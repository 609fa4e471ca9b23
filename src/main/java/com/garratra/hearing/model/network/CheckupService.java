/*
 * Declares Retrofit endpoints for device calibration values, noise calibration, music entities,
 * listening-test records and questionnaires; callers execute the returned Call objects themselves.
 * Methods marked FormUrlEncoded send their Field arguments as form pairs, while those taking a
 * Body parameter have the object serialized by the Retrofit converter configured elsewhere.
 */
package com.garratra.hearing.model.network;

import lorritro.module.testing.entity.AnswerInfo;
import com.garratra.hearing.model.entity.Calibration;
import com.garratra.hearing.model.entity.MultiResponse;
import com.garratra.hearing.model.entity.NoiseCalibration;
import com.garratra.hearing.model.entity.PagerModel;
import com.garratra.hearing.model.entity.PaperResultInfo;
import lorritro.library.common.retrofit.entity.SimpleResponse;
import com.garratra.hearing.model.entity.TestPushInfo;
import com.garratra.hearing.model.entity.TestRecord;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface CheckupService {
    //获取校正值
    @FormUrlEncoded
    @POST("user/findDeviceValue")
    Call<MultiResponse<List<Calibration>>> findCalibration(@Field("correct_name") String deviceCode,
                                                           @Field("mac") String mac);

    /**
     * The parameter named correctName is sent under the form key machine, not correct_name.
     */
    @FormUrlEncoded
    @POST("user/findNoiseDeviceVolume")
    Call<MultiResponse<List<NoiseCalibration>>> findNoiseDeviceVolume(@Field("machine") String correctName);

    @POST("user/getMusicEntitys")
    Call<SimpleResponse> getMusicEntity();

    /**
     * No FormUrlEncoded here: the whole TestPushInfo object becomes the request body.
     */
    @POST("user/diagnoseJon")
    Call<SimpleResponse> pushListenTest(@Body TestPushInfo info);

    //获取检测的纯音记录
    @FormUrlEncoded
    @POST("user/acquireListenTest")
    Call<MultiResponse<List<TestRecord>>> getListenTest(@Field("personID") String personId,
                                                        @Field("base") int base,
                                                        @Field("id") String id);

    /**
     * Each element of the outer list is itself a MultiResponse wrapping a list of PagerModel, so
     * callers unwrap two levels.
     */
    @FormUrlEncoded
    @POST("user/getPaper")
    Call<MultiResponse<List<MultiResponse<List<PagerModel>>>>> getQuestionnaire(@Field("id") String id);

    @POST("user/saveUser2Paper")
    Call<SimpleResponse> saveQuestionnaire(@Body AnswerInfo body);

    @FormUrlEncoded
    @POST("user/deleteListenTest")
    Call<SimpleResponse> deleteListenTest(@Field("id") String id);
    @FormUrlEncoded
    @POST("user/user2Paper")
    Call<MultiResponse<List<PaperResultInfo>>> getPaperResult(@Field("id") String id);

}
