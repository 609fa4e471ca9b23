/*
 * Declares the consult and doctor endpoints as a Retrofit interface whose paths are resolved
 * against the client's base URL. The suspend functions return the parsed body directly and throw
 * on network or HTTP failure. comment instead returns a Call that does nothing until it is
 * enqueued or executed.
 */
package lorritro.module.consult.model

import lorritro.api.consult.entity.CommentItem
import lorritro.api.consult.entity.OrderItem
import lorritro.api.doctor.entity.DoctorInfo
import lorritro.api.doctor.entity.DoctorSimple
import lorritro.api.doctor.entity.SettingState
import lorritro.api.doctor.entity.WordPrice
import lorritro.library.common.retrofit.entity.ClearResponse
import lorritro.library.common.retrofit.entity.MultiResponse
import lorritro.library.common.retrofit.entity.PageList
import lorritro.library.common.retrofit.entity.SimpleResponse
import lorritro.module.consult.entity.ConsultItem
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/** The consult service's paths under the API host. */
interface ConsultApi {
    @GET("consult/orders")
    suspend fun orders(@Query("state") state: String?): MultiResponse<List<OrderItem>>

    @GET("consult/detail")
    suspend fun detail(@Query("id") id: String): MultiResponse<ConsultItem>

    /**
     * No request is sent by this call itself; it runs only when enqueue or execute is called on
     * the Call.
     */
    @POST("consult/comment")
    fun comment(@Body comment: CommentItem): Call<SimpleResponse>

    @GET("doctor/list")
    suspend fun doctors(): MultiResponse<List<DoctorSimple>>

    @GET("doctor/info")
    suspend fun doctorInfo(@Query("id") id: String): MultiResponse<DoctorInfo>

    @GET("doctor/setting")
    suspend fun setting(@Query("id") id: String): MultiResponse<SettingState>

    /**
     * A null doctorId drops the parameter from the query string.
     */
    @GET("doctor/wordPrices")
    suspend fun wordPrices(@Query("doctorId") doctorId: String?): MultiResponse<List<WordPrice>>

    /**
     * page and rows go straight into the query. The body is a ClearResponse wrapping one PageList
     * of comments, not a MultiResponse.
     */
    @GET("doctor/comments")
    suspend fun comments(@Query("doctorId") doctorId: String, @Query("page") page: Int,
                         @Query("rows") rows: Int): ClearResponse<PageList<CommentItem>>
}
