/*
 * Binds each LorritroAid to an item_aid row, with its name as text and its picture loaded through
 * the given GlideRequests. The adapter works on a mutable copy of the list it is given.
 */
package lorritro.module.aid.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.garratra.hearing.R
import lorritro.api.aid.entity.LorritroAid
import lorritro.library.common.glide.GlideRequests
import lorritro.library.common.util.ApiHostProvider

/**
 * Rows of the aid list: picture and name of each supported aid.
 */
class AidAdapter(private val glide: GlideRequests, items: List<LorritroAid>) :
    BaseQuickAdapter<LorritroAid, BaseViewHolder>(R.layout.item_aid, items.toMutableList()) {

    override fun convert(holder: BaseViewHolder, item: LorritroAid) {
        holder.setText(R.id.aid_item_name, item.name)
        // img is appended straight to the image host with no separator added, so the full URL is
        // just the two strings joined.
        glide.load(ApiHostProvider.getImageHost() + item.img).into(holder.getView<ImageView>(R.id.aid_item_image))
    }
}
