/*
 * Binds paged comment items to rows showing content, a year-month-day date and a portrait image.
 * The comparator lets the paging diff match rows by id and skip rebinding when content, date and
 * portrait are unchanged, while convert fills the row each time a holder is bound.
 */
package lorritro.module.consult.adapter

import android.widget.ImageView

import androidx.recyclerview.widget.DiffUtil

import com.bumptech.glide.RequestManager
import com.chad.library.adapter.base.paging.BasePagingAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

import lorritro.api.consult.entity.CommentItem
import lorritro.library.common.util.DateFormatter
import lorritro.library.common.util.ApiHostProvider
import lorritro.module.consult.AppResources

/**
 * Every portrait load goes through the RequestManager passed in here.
 */
class CommentAdapter(private val mGlide: RequestManager)
    : BasePagingAdapter<CommentItem, BaseViewHolder>(AppResources.LayoutIds.comment_item, POST_COMPARATOR) {

    companion object {

        val POST_COMPARATOR = object : DiffUtil.ItemCallback<CommentItem>() {

            override fun areItemsTheSame(oldItem: CommentItem, newItem: CommentItem): Boolean {
                return oldItem.id == newItem.id
            }

            override fun areContentsTheSame(oldItem: CommentItem, newItem: CommentItem): Boolean {
                // Content, date and portrait are compared, since convert binds all three.
                return oldItem.content == newItem.content &&
                        oldItem.createDate == newItem.createDate &&
                        oldItem.portrait == newItem.portrait
            }

            // Returning null means a changed comment gets a full rebind through convert rather
            // than a partial update.
            override fun getChangePayload(oldItem: CommentItem, newItem: CommentItem): Any? {
                return null
            }
        }
    }

    override fun convert(holder: BaseViewHolder, item: CommentItem) {
        holder.setText(AppResources.ViewIds.comment_content, item.content)
        holder.setText(AppResources.ViewIds.comment_date, DateFormatter.format(item.createDate, "yyyy-MM-dd"))
        // The portrait path is appended directly to the host string, so it must carry whatever
        // separator the host lacks. The placeholder shows until loading finishes.
        mGlide.load(ApiHostProvider.getHost() + item.portrait)
                .placeholder(AppResources.DrawableIds.default_portrait)
                .into(holder.getView<ImageView>(AppResources.ViewIds.comment_portrait))
    }
}
