// Stand-in for androidx.paging.Pager / PagingConfig / PagingData / cachedIn (Paging 3, not served).
// Each PagingData is one generation: a PagingSource with the pages it loaded. Its loads run in the
// coroutine that presents it (PagingDataAdapter.submitData): the first page at once, the next or
// previous page when the list is read near its end, again on retry. When the source is invalidated
// (or the adapter asks for a refresh) the flow sends a new generation from the source's refresh key.
package androidx.paging

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * Takes no maxSize or jumpThreshold, unlike Paging 3's PagingConfig, so loaded pages are never
 * dropped.
 */
class PagingConfig @JvmOverloads constructor(
    val pageSize: Int,
    val prefetchDistance: Int = pageSize,
    val enablePlaceholders: Boolean = true,
    val initialLoadSize: Int = pageSize * 3
)

/**
 * Takes no RemoteMediator, unlike Paging 3's Pager, so only the PagingSource ever loads.
 */
class Pager<Key : Any, Value : Any> @JvmOverloads constructor(
    private val config: PagingConfig,
    private val initialKey: Key? = null,
    private val pagingSourceFactory: () -> PagingSource<Key, Value>
) {
    val flow: Flow<PagingData<Value>> = channelFlow {
        val invalidated = Channel<Unit>(Channel.CONFLATED)
        var key: Key? = initialKey
        while (true) {
            val source = pagingSourceFactory()
            source.registerInvalidatedCallback { invalidated.trySend(Unit) }
            val generation = Generation(config, key, source)
            send(PagingData(generation))
            invalidated.receive()
            key = source.getRefreshKey(generation.state())
        }
    }
}

class PagingData<T : Any> internal constructor(internal val generation: Generation<*, T>?) {
    companion object {
        @JvmStatic
        fun <T : Any> empty(): PagingData<T> = PagingData(null)
    }
}

fun <T : Any> Flow<PagingData<T>>.cachedIn(scope: CoroutineScope): Flow<PagingData<T>> =
    shareIn(scope, SharingStarted.Lazily, 1)

internal class Generation<Key : Any, Value : Any>(
    private val config: PagingConfig,
    private val initialKey: Key?,
    private val source: PagingSource<Key, Value>
) {
    private val pages = ArrayList<PagingSource.LoadResult.Page<Key, Value>>()
    private val requests = Channel<LoadType>(Channel.UNLIMITED)
    private val mutex = Mutex()
    private var started = false
    private var failed: LoadType? = null
    private var anchorPosition: Int? = null
    val items = MutableStateFlow<List<Value>>(emptyList())
    val loadStates = MutableStateFlow(
        CombinedLoadStates(LoadState.NotLoading(false), LoadState.NotLoading(false), LoadState.NotLoading(false))
    )

    fun state() = PagingState(ArrayList(pages), anchorPosition, config)

    /** Runs this generation's loads until the presenting coroutine is cancelled. */
    suspend fun run() {
        mutex.withLock {
            if (!started) {
                started = true
                load(LoadType.REFRESH)
            }
        }
        // Loads run one at a time in request order under the mutex, so a prepend and an append
        // never overlap, unlike Paging 3, which can fetch both ends of the list at once.
        for (type in requests) mutex.withLock { load(type) }
    }

    /** The presenter read the item at index of size items. */
    fun accessHint(index: Int, size: Int) {
        anchorPosition = index
        val states = loadStates.value
        if (index >= size - config.prefetchDistance && states.append is LoadState.NotLoading && !states.append.endOfPaginationReached) {
            requests.trySend(LoadType.APPEND)
        }
        if (index < config.prefetchDistance && states.prepend is LoadState.NotLoading && !states.prepend.endOfPaginationReached) {
            requests.trySend(LoadType.PREPEND)
        }
    }

    fun retry() {
        // Only the most recent failed load type is resent, and any successful load clears it,
        // whereas Paging 3's retry repeats every load that ended in an error.
        failed?.let { requests.trySend(it) }
    }

    fun refresh() = source.invalidate()

    private fun setState(type: LoadType, state: LoadState) {
        val s = loadStates.value
        loadStates.value = when (type) {
            LoadType.REFRESH -> s.copy(refresh = state)
            LoadType.PREPEND -> s.copy(prepend = state)
            LoadType.APPEND -> s.copy(append = state)
        }
    }

    private suspend fun load(type: LoadType) {
        if (source.invalid) return
        val params: PagingSource.LoadParams<Key> = when (type) {
            LoadType.REFRESH -> PagingSource.LoadParams.Refresh(initialKey, config.initialLoadSize, config.enablePlaceholders)
            LoadType.APPEND -> {
                if (pages.isEmpty() || loadStates.value.append.endOfPaginationReached) return
                if ((anchorPosition ?: -1) < items.value.size - config.prefetchDistance) return
                PagingSource.LoadParams.Append(pages.last().nextKey ?: return, config.pageSize, config.enablePlaceholders)
            }
            LoadType.PREPEND -> {
                if (pages.isEmpty() || loadStates.value.prepend.endOfPaginationReached) return
                PagingSource.LoadParams.Prepend(pages.first().prevKey ?: return, config.pageSize, config.enablePlaceholders)
            }
        }
        if (type != LoadType.REFRESH && loadStates.value.refresh !is LoadState.NotLoading) return
        setState(type, LoadState.Loading)
        when (val result = source.load(params)) {
            is PagingSource.LoadResult.Error -> {
                failed = type
                setState(type, LoadState.Error(result.throwable))
            }
            is PagingSource.LoadResult.Page -> {
                failed = null
                if (source.invalid) return
                when (type) {
                    LoadType.PREPEND -> pages.add(0, result)
                    else -> pages.add(result)
                }
                items.value = pages.flatMap { it.data }
                if (type == LoadType.REFRESH) {
                    setState(LoadType.PREPEND, LoadState.NotLoading(result.prevKey == null))
                    setState(LoadType.APPEND, LoadState.NotLoading(result.nextKey == null))
                    setState(LoadType.REFRESH, LoadState.NotLoading(false))
                } else {
                    val end = if (type == LoadType.APPEND) result.nextKey == null else result.prevKey == null
                    setState(type, LoadState.NotLoading(end))
                }
            }
        }
    }
}

