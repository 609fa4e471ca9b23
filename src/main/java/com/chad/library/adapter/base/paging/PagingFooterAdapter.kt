/*
 * Shows a footer row after the items of a BasePagingAdapter, driven by the paging load state.
 * getStateViewType picks the end layout while the wrapped adapter has items and the empty layout
 * otherwise. onCreateViewHolder inflates the matching view, and onBindViewHolder shows the end,
 * loading or retry view in the end layout. Retry taps are passed back to the wrapped adapter.
 */
package com.chad.library.adapter.base.paging

import android.view.View
import android.view.ViewGroup
import androidx.paging.LoadState
import androidx.paging.LoadStateAdapter
import com.chad.library.R
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import views.inflate

class PagingFooterAdapter(
    private val mAdapter: BasePagingAdapter<*, *>,
    private val emptyView: View? = null
) :
    LoadStateAdapter<BaseViewHolder>() {

    companion object ViewTypes {
        const val TYPE_END = 0
        const val TYPE_EMPTY = 1
    }

    override fun onBindViewHolder(holder: BaseViewHolder, loadState: LoadState) {
        // Only the end layout is bound; the empty view is shown as inflated or as passed in.
        when(getStateViewType(loadState)) {
            TYPE_END -> {
                holder.setVisible(R.id.end_view, loadState is LoadState.NotLoading)
                holder.setVisible(R.id.loading_view, loadState is LoadState.Loading)
                holder.setVisible(R.id.retry_view, loadState is LoadState.Error)
                holder.getView<View>(R.id.retry_view).setOnClickListener { mAdapter.retry() }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, loadState: LoadState): BaseViewHolder {
        val itemView: View = if (getStateViewType(loadState) == TYPE_END) {
            parent.inflate(R.layout.load_state_end)
        } else {
            emptyView ?: parent.inflate(R.layout.load_state_empty)
        }
        return BaseViewHolder(itemView);
    }

    override fun getStateViewType(loadState: LoadState): Int {
        // This depends on the wrapped adapter's item count, not on loadState, so a Loading state
        // with zero items still yields TYPE_EMPTY.
        return if(mAdapter.itemCount > 0) TYPE_END else TYPE_EMPTY
    }

    override fun displayLoadStateAsItem(loadState: LoadState): Boolean {
        // Besides the default Loading and Error rows, the row also appears for NotLoading once
        // endOfPaginationReached is true, so the end or empty view shows after the last page.
        return super.displayLoadStateAsItem(loadState)
                || loadState is LoadState.NotLoading&&loadState.endOfPaginationReached
    }

}
