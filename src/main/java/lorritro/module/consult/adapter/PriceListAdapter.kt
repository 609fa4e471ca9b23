/*
 * Binds word-price entries to rows. The price text comes from a format string filled with the
 * consult word label and the item's price, and a fixed note is added.
 */
package lorritro.module.consult.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

import lorritro.api.doctor.entity.WordPrice
import lorritro.module.consult.AppResources

class PriceListAdapter(data: MutableList<WordPrice>)
    : BaseQuickAdapter<WordPrice, BaseViewHolder>(AppResources.LayoutIds.price_list_item, data) {

    override fun convert(holder: BaseViewHolder, item: WordPrice) {
        // Only type 0 entries get text set. Other types leave the row's views as they are.
        if (item.type == 0) {
            val text1 = context.getString(AppResources.StringIds.consult_word)
            holder.setText(AppResources.ViewIds.price_text, context.getString(AppResources.StringIds.price_text_format, text1, item.price))
            holder.setText(AppResources.ViewIds.price_note, AppResources.StringIds.price_note_text)
        }
    }
}
