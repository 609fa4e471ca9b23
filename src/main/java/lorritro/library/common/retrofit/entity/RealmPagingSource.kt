/*
 * Pages a Realm query by slicing its full results into fixed-size pages numbered from 1 and
 * copying each slice out of Realm; the first change to the results invalidates the source so
 * Paging builds a new one.
 */
package lorritro.library.common.retrofit.entity

import androidx.paging.PagingSource
import androidx.paging.PagingState
import lorritro.library.common.util.LogUtil
import io.realm.RealmModel
import io.realm.RealmQuery

class RealmPagingSource<T : RealmModel>(private val realmQuery: RealmQuery<T>) : PagingSource<Int, T>() {

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, T> {
        return try {
            // 从1开始的页码
            val index = params.key ?: 1
            val loadSize = params.loadSize
            val prevKey = if (index > 1) index - 1 else null
            // -1 marks the last page and becomes a null next key below.
            var nextKey = index + 1
            val results = realmQuery.findAll()

            // 数据变化时让当前分页失效
            results.addChangeListener {
                this@RealmPagingSource.invalidate()
                // Removing the listeners after the first change means each load's listener
                // invalidates the source at most once.
                it.removeAllChangeListeners()
            }

            // For page 3 with loadSize 20 the slice is 40 until 60; with only 50 results toIndex
            // drops to 50 and paging stops.
            val fromIndex = (index - 1) * loadSize
            val toIndex = when {
                results.size <= (index*loadSize) -> {
                    // 如果总数量在当前index之内，则toIndex直接等于总数
                    nextKey = -1
                    results.size
                }
                else -> index * loadSize
            }
            val subList = results.subList(fromIndex, toIndex)
            // Copies the slice into unmanaged objects so the page does not rely on the open Realm.
            val list = realmQuery.realm.copyFromRealm(subList)
            LoadResult.Page(list, prevKey, if (nextKey == -1) null else nextKey)
        } catch (e: Exception) {
            LogUtil.d(e.stackTraceToString())
            LoadResult.Error(e)
        }
    }

    override fun getRefreshKey(state: PagingState<Int, T>): Int? {
        return state.anchorPosition?.let { anchorPosition ->
            state.closestPageToPosition(anchorPosition)?.let {
                it.prevKey?.plus(1) ?: it.nextKey?.minus(1)
            }
        }
    }

}
