/*
 * Fetches the supported hearing aids in a coroutine and turns either a thrown error or a non-zero
 * rspCode into null.
 */
package lorritro.api.aid.model

import com.garratra.hearing.model.entity.ListResponse
import lorritro.api.aid.entity.LorritroAid
import com.garratra.hearing.base.MyApplication
import lorritro.library.common.retrofit.RetrofitClient
import retrofit2.http.POST

/**
 * The aid module's server calls.
 */
object AidModel {
    private interface AidService {
        @POST("getHearingProduct")
        suspend fun supportedAids(): ListResponse<LorritroAid>
    }

    /** The supported aids, or null when the request fails. */
    suspend fun getSupportedAids(): List<LorritroAid>? =
        runCatching {
            // Called with the app context before create2 builds the service; its return value is
            // not kept.
            RetrofitClient.getInstance(MyApplication.getContext())
            RetrofitClient.create2(AidService::class.java).supportedAids()
        }.getOrNull()
            ?.takeIf { it.rspCode == 0 }?.data
}
