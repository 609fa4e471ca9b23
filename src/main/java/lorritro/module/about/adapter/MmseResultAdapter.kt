/*
 * Fills each result row with the item's id as a two-digit number and a score taken straight from
 * its answer index.
 */
package lorritro.module.about.adapter

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import lorritro.module.about.AboutRes.IdRes
import lorritro.module.about.AboutRes.LayoutRes
import lorritro.module.about.entity.AssessItem

/**
 * MMSE结果列表
 */
internal class MmseResultAdapter(value: MutableList<AssessItem>) : BaseQuickAdapter<AssessItem, BaseViewHolder>(LayoutRes.resultItem, value) {

    override fun convert(holder: BaseViewHolder, item: AssessItem) {
        // Uses the same numbering rule as the question list, so the rows line up: id -1 gives a
        // blank number, and id 12 gives "12".
        if (item.id == -1) {
            holder.setText(IdRes.resultNumber, "")
        } else {
            holder.setText(IdRes.resultNumber, String.format("%1\$02d",item.id))
        }
        val textView = holder.getView<TextView>(IdRes.resultScore)
        // The score shown equals the answer index, 0 to 5. Any other answer clears the text.
        when (item.answer) {
            0 -> {
                textView.text = "0"
            }
            1 -> {
                textView.text = "1"
            }
            2 -> {
                textView.text = "2"
            }
            3 -> {
                textView.text = "3"
            }
            4 -> {
                textView.text = "4"
            }
            5 -> {
                textView.text = "5"
            }
            else -> {
                // Clearing the score keeps a recycled row from showing the value left by its
                // previous item.
                textView.text = ""
            }
        }
    }

}
