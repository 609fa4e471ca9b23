/*
 * Binds order items to list rows showing name, doctor, person, formatted price, creation time and
 * a state label. The item's statePlus drives three things in turn: the label taken from the
 * order_states string array, which action buttons are visible, and the label's text color. Taps on
 * the five action buttons are registered in init, so the adapter's child-click listener receives
 * them.
 */
package lorritro.module.consult.adapter

import android.graphics.Color

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

import lorritro.api.consult.entity.OrderItem
import lorritro.library.common.util.DateFormatter
import lorritro.module.consult.AppResources

class ConsultListAdapter : BaseQuickAdapter<OrderItem, BaseViewHolder>(AppResources.LayoutIds.consult_list_item) {

    init {
        addChildClickViewIds(
            AppResources.ViewIds.order_state2_button,
            AppResources.ViewIds.order_state2_or_4_button,
            AppResources.ViewIds.order_state5_button,
            AppResources.ViewIds.order_comment_button,
            AppResources.ViewIds.order_state3_button
        )
    }

    override fun convert(holder: BaseViewHolder, item: OrderItem) {
        holder.setText(AppResources.ViewIds.order_name, item.orderName)
        holder.setText(AppResources.ViewIds.doctor_name, item.doctorName)
        holder.setText(AppResources.ViewIds.person_name, item.personName)
        holder.setText(AppResources.ViewIds.order_price,
                context.getString(AppResources.StringIds.price_format, item.price))
        holder.setText(AppResources.ViewIds.order_create_time,
                DateFormatter.format(item.createTime, "yyyy-MM-dd HH:mm:ss"))
        val states = context.resources.getStringArray(AppResources.ArrayIds.order_states)
        var statePlus = item.statePlus
        // statePlus is a direct index into the order_states array, so it must lie within that
        // array's bounds. For example, 2 selects the third entry.
        holder.setText(AppResources.ViewIds.order_state, states[statePlus])
        //根据状态显示不同的 Button
        holder.setGone(AppResources.ViewIds.order_state2_button, statePlus != 2)

        // This button shows in state 2 or 4. In state 2 it appears alongside the state-2-only
        // button.
        holder.setGone(AppResources.ViewIds.order_state2_or_4_button, statePlus != 2 && statePlus != 4)

        holder.setGone(AppResources.ViewIds.order_state5_button, statePlus != 5)

        // The comment button depends on canComment rather than statePlus, so it can appear in any
        // state.
        holder.setGone(AppResources.ViewIds.order_comment_button, !item.canComment())
        holder.setGone(AppResources.ViewIds.order_state3_button, statePlus != 3)

        //设置状态字的颜色
        val color: Int
        // States 2, 4 and 5 and any unlisted value share one color. States 1, 3, 6 and 7 share the
        // other.
        when (statePlus) {
            1
            -> color = Color.parseColor("#A8A8A8")
            2
            -> color = Color.parseColor("#FF6E6F")
            3
            -> color = Color.parseColor("#A8A8A8")
            4
            -> color = Color.parseColor("#FF6E6F")
            5
            -> color = Color.parseColor("#FF6E6F")
            6
            -> color = Color.parseColor("#A8A8A8")
            7
            -> color = Color.parseColor("#A8A8A8")
            else -> color = Color.parseColor("#FF6E6F")
        }
        holder.setTextColor(AppResources.ViewIds.order_state, color)
    }
}
