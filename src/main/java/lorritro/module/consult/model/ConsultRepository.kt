/*
 * Wraps ConsultApi in one object. Each suspend method calls its endpoint, unwraps data and turns
 * any thrown Exception into null, and the list methods then turn null into an empty list. Comments
 * come as a Paging flow built on ClearPagingSource, while commitComment alone reports through a
 * Retrofit callback. The API instance is built lazily on first use.
 */
package lorritro.module.consult.model

import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import com.garratra.hearing.base.MyApplication
import kotlinx.coroutines.flow.Flow
import lorritro.api.consult.entity.CommentItem
import lorritro.api.consult.entity.OrderItem
import lorritro.api.doctor.entity.DoctorInfo
import lorritro.api.doctor.entity.DoctorSimple
import lorritro.api.doctor.entity.SettingState
import lorritro.api.doctor.entity.WordPrice
import lorritro.library.common.retrofit.RetrofitClient
import lorritro.library.common.retrofit.entity.ClearPagingSource
import lorritro.library.common.retrofit.entity.SimpleResponse
import lorritro.module.consult.entity.ConsultItem
import retrofit2.Callback

/**
 * The consult data from the server: orders, their details and comments, doctors and their
 * settings. A failed request reads as empty (no list, no detail).
 */
object ConsultRepository {
    /**
     * On first access, RetrofitClient is initialised with the application context before create2
     * builds the interface. Kotlin's lazy runs this block once, and later calls reuse the result.
     */
    private val api: ConsultApi by lazy {
        RetrofitClient.getInstance(MyApplication.getContext())
        RetrofitClient.create2(ConsultApi::class.java)
    }

    /**
     * Being inline lets the lambda call suspend API functions. Any Exception, such as a network or
     * HTTP error, yields null, and so does a response whose data is null.
     */
    private inline fun <T> orNull(block: () -> T?): T? = try { block() } catch (e: Exception) { null }

    /**
     * For example, a failed request and a response with null data both end here as an empty list.
     */
    suspend fun getOrderList(state: String?): List<OrderItem> = orNull { api.orders(state).data } ?: emptyList()

    suspend fun getConsultDetail(id: String): ConsultItem? = orNull { api.detail(id).data }

    /**
     * Nothing is caught here, because enqueue reports failures to the callback's onFailure, on a
     * thread chosen by Retrofit.
     */
    fun commitComment(comment: CommentItem, callback: Callback<SimpleResponse>) {
        api.comment(comment).enqueue(callback)
    }

    suspend fun getDoctorList(): List<DoctorSimple> = orNull { api.doctors().data } ?: emptyList()

    suspend fun getDoctorInfo(id: String): DoctorInfo? = orNull { api.doctorInfo(id).data }

    suspend fun getSettingState(id: String): SettingState? = orNull { api.setting(id).data }

    /**
     * The doctorId comes from the given SettingState; if it is null, the parameter is left out of
     * the request.
     */
    suspend fun getWordPrices(state: SettingState): List<WordPrice> =
        orNull { api.wordPrices(state.doctorId).data } ?: emptyList()

    /** Ten comments a page, the first page included, so page numbers and rows stay in step. */
    fun getDoctorComments(doctorId: String): Flow<PagingData<CommentItem>> =
        Pager(PagingConfig(pageSize = 10, initialLoadSize = 10)) {
            // Pager calls this factory again for each new paging source, and each source is bound
            // to doctorId. It passes the page and rows it is given straight to comments.
            ClearPagingSource { page, rows -> api.comments(doctorId, page, rows) }
        }.flow
}
