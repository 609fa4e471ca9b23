/*
 * Adapts a suspending fetch that returns a ClearResponse holding a PageList into a Paging 3 source
 * keyed by page number, taking neighbouring keys from the page's own flags.
 */
package lorritro.library.common.retrofit.entity

import androidx.paging.PagingSource
import androidx.paging.PagingState
import java.io.IOException
import retrofit2.HttpException

class ClearPagingSource<Value : Any>(private val enqueue: suspend (page: Int, rows: Int) -> ClearResponse<PageList<Value>>) : PagingSource<Int, Value>() {

    @Suppress("UNCHECKED_CAST")
    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, Value> {
        return try {
            // A null key means the first load, which starts at page 1.
            val index = params.key ?: 1
            val pagedResponse = enqueue(index, params.loadSize)
            val data = pagedResponse.data
            val list = data?.list
            // A response without data or without a list becomes an error result, not an empty
            // page.
            if (data == null || list == null) {
                return LoadResult.Error(IllegalArgumentException())
            }
            // A false flag gives a null key, which tells Paging there is nothing more in that
            // direction.
            LoadResult.Page(
                data = list,
                prevKey = if (data.hasPreviousPage) data.prePage else null,
                nextKey = if (data.hasNextPage) data.nextPage else null
            )
        } catch (exception: IOException) {
            // Only IOException and HttpException become error results; any other exception escapes
            // load.
            LoadResult.Error(exception)
        } catch (exception: HttpException) {
            LoadResult.Error(exception)
        }
    }

    override fun getRefreshKey(state: PagingState<Int, Value>): Int? {
        // The page that holds the anchor item, found from its neighbours' keys.
        return state.anchorPosition?.let { state.closestPageToPosition(it) }?.let { it.prevKey?.plus(1) ?: it.nextKey?.minus(1) }
    }

}
