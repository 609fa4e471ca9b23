/*
 * Fills each result row with a two-digit number from the item's list position and a score worked
 * out from its answer.
 */
package lorritro.module.about.adapter

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import lorritro.module.about.AboutRes.IdRes
import lorritro.module.about.AboutRes.LayoutRes
import lorritro.module.about.entity.AssessItem

/**
 * HHIE结果列表
 */
internal class HhieResultAdapter(value: MutableList<AssessItem>) : BaseQuickAdapter<AssessItem, BaseViewHolder>(LayoutRes.resultItem, value) {

    override fun convert(holder: BaseViewHolder, item: AssessItem) {
        // No separator after the number here, so the first item reads "01".
        holder.setText(IdRes.resultNumber, String.format("%1\$02d",getItemPosition(item) + 1))
        val textView = holder.getView<TextView>(IdRes.resultScore)
        // The answer index maps inversely to a score: 0 gives 4, 1 gives 2, 2 gives 0. Other
        // answers clear the text.
        when (item.answer) {
            0 -> {
                textView.text = "4"
            }
            1 -> {
                textView.text = "2"
            }
            2 -> {
                textView.text = "0"
            }
            else -> {
                // Clearing keeps a recycled row from showing the score of the item it held before.
                textView.text = ""
            }
        }
    }

}
