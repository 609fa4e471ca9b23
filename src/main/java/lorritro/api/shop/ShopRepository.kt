package lorritro.api.shop

import com.garratra.hearing.model.entity.ListResponse
import lorritro.api.shop.entity.ShopItem
import lorritro.api.shop.post.AidNeedPost
import com.garratra.hearing.base.MyApplication
import lorritro.library.common.retrofit.RetrofitClient
import lorritro.library.common.retrofit.entity.SimpleResponse
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * The shop's server calls: the items of the solution list and the user's aid need.
 */
object ShopRepository {
    private interface ShopService {
        @POST("eb/getCommodityPageByterritory")
        suspend fun items(): ListResponse<ShopItem>

        @POST("aidNeed")
        suspend fun submitAidNeed(@Body post: AidNeedPost): SimpleResponse
    }

    private fun service(): ShopService {
        RetrofitClient.getInstance(MyApplication.getContext())
        return RetrofitClient.create2(ShopService::class.java)
    }

    /** The items, or null when the request fails. */
    suspend fun fetchItems(): List<ShopItem>? =
        runCatching { service().items() }.getOrNull()?.takeIf { it.rspCode == 0 }?.data

    /** Runs onSubmitted once the server has taken the need. */
    suspend fun submitAidNeed(post: AidNeedPost, onSubmitted: () -> Unit) {
        val rsp = runCatching { service().submitAidNeed(post) }.getOrNull()
        if (rsp?.rspCode == 0) onSubmitted()
    }
}
