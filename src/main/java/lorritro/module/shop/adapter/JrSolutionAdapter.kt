/*
 * Binds each ShopItem to one item_solution_jr row: BaseQuickAdapter calls convert for each shown
 * row, which sets the title and price texts and loads the picture through the given GlideRequests.
 */
package lorritro.module.shop.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.garratra.hearing.R
import lorritro.api.shop.entity.ShopItem
import lorritro.library.common.glide.GlideRequests
import lorritro.library.common.util.ApiHostProvider

/**
 * Rows of the solution list: picture, title and price of each shop item.
 */
class JrSolutionAdapter(private val glide: GlideRequests, items: List<ShopItem>) :
    BaseQuickAdapter<ShopItem, BaseViewHolder>(R.layout.item_solution_jr, items.toMutableList()) {

    override fun convert(holder: BaseViewHolder, item: ShopItem) {
        holder.setText(R.id.solution_item_title, item.title)
        holder.setText(R.id.solution_item_price, item.price)
        // The image URL is the image host string followed directly by item.photo, with no
        // separator added, so photo is joined exactly as given.
        glide.load(ApiHostProvider.getImageHost() + item.photo).into(holder.getView<ImageView>(R.id.solution_item_image))
    }
}
