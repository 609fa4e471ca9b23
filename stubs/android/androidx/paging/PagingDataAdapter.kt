// Stand-in for androidx.paging.PagingDataAdapter (Paging 3, not served): a RecyclerView adapter that
// shows the items of the PagingData it was given (changes dispatched through DiffUtil), and tells
// the generation which item was read, so the next page loads when the list nears its end.
package androidx.paging

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

abstract class PagingDataAdapter<T : Any, VH : RecyclerView.ViewHolder>(
    private val diffCallback: DiffUtil.ItemCallback<T>
) : RecyclerView.Adapter<VH>() {
    private var items: List<T> = emptyList()
    private var generation: Generation<*, T>? = null
    private var submitJob: Job? = null
    private val listeners = ArrayList<(CombinedLoadStates) -> Unit>()
    private val states = MutableStateFlow(
        CombinedLoadStates(LoadState.NotLoading(false), LoadState.NotLoading(false), LoadState.NotLoading(false))
    )

    val loadStateFlow: Flow<CombinedLoadStates> get() = states

    /** Shows pagingData and runs its loads until new data is submitted or the caller is cancelled. */
    suspend fun submitData(pagingData: PagingData<T>) = coroutineScope {
        val gen = pagingData.generation
        generation = gen
        if (gen == null) {
            update(emptyList())
            return@coroutineScope
        }
        launch { gen.items.collect { if (generation === gen) update(it) } }
        launch { gen.loadStates.collect { if (generation === gen) dispatchLoadStates(it) } }
        gen.run()
    }

    fun submitData(lifecycle: Lifecycle, pagingData: PagingData<T>) {
        submitJob?.cancel()
        val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
        lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY) scope.cancel()
        })
        submitJob = scope.launch { submitData(pagingData) }
    }

    fun refresh() {
        generation?.refresh()
    }

    fun retry() {
        generation?.retry()
    }

    protected fun getItem(position: Int): T? {
        generation?.accessHint(position, items.size)
        return items.getOrNull(position)
    }

    fun peek(index: Int): T? = items.getOrNull(index)

    override fun getItemCount(): Int = items.size

    fun addLoadStateListener(listener: (CombinedLoadStates) -> Unit) {
        listeners.add(listener)
        listener(states.value)
    }

    fun removeLoadStateListener(listener: (CombinedLoadStates) -> Unit) {
        listeners.remove(listener)
    }

    fun withLoadStateFooter(footer: LoadStateAdapter<*>): ConcatAdapter {
        addLoadStateListener { footer.loadState = it.append }
        return ConcatAdapter(this, footer)
    }

    private fun dispatchLoadStates(combined: CombinedLoadStates) {
        states.value = combined
        ArrayList(listeners).forEach { it(combined) }
    }

    private fun update(newItems: List<T>) {
        val old = items
        // The diff is computed on the calling thread, here the main thread, whereas Paging 3's
        // adapter computes it on a background dispatcher.
        val result = DiffUtil.calculateDiff(object : DiffUtil.Callback() {
            override fun getOldListSize() = old.size
            override fun getNewListSize() = newItems.size
            override fun areItemsTheSame(o: Int, n: Int) = diffCallback.areItemsTheSame(old[o], newItems[n])
            override fun areContentsTheSame(o: Int, n: Int) = diffCallback.areContentsTheSame(old[o], newItems[n])
            override fun getChangePayload(o: Int, n: Int) = diffCallback.getChangePayload(old[o], newItems[n])
        })
        items = newItems
        result.dispatchUpdatesTo(this)
    }
}
