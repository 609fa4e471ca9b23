/*
 * Binds each question row to an AssessItem and keeps a three-choice RadioGroup in step with
 * item.answer. The row shows a number from the item's list position and the item's title. The
 * saved answer (0, 1 or 2) is restored into the group first, then a listener writes later taps
 * back into the item, so the adapter's list holds the answers.
 */
package lorritro.module.about.adapter

import android.widget.RadioGroup
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import lorritro.module.about.AboutRes.IdRes
import lorritro.module.about.AboutRes.LayoutRes
import lorritro.module.about.entity.AssessItem

/**
 * HHIE问题列表
 */
internal class HhieQuestionAdapter(value: MutableList<AssessItem>) : BaseQuickAdapter<AssessItem, BaseViewHolder>(LayoutRes.hhieQuestionItem, value) {

    override fun convert(holder: BaseViewHolder, item: AssessItem) {
        // The number is the item's looked-up position plus one, zero-padded to two digits, so the
        // third item reads "03、".
        holder.setText(IdRes.questionNumber, String.format("%1\$02d、",getItemPosition(item) + 1))
                .setText(IdRes.questionTitle, item.title)

        val radioGroup = holder.getView<RadioGroup>(IdRes.optionGroup)
        // Rows are recycled, so the listener left from the row's previous item must be removed
        // first; otherwise the check() below would fire it and overwrite that other item's answer.
        radioGroup.setOnCheckedChangeListener(null)
        when (item.answer) {
            0 -> {
                radioGroup.check(IdRes.hhieOption0)
            }
            1 -> {
                radioGroup.check(IdRes.hhieOption1)
            }
            2 -> {
                radioGroup.check(IdRes.hhieOption2)
            }
            else -> {
                // Any answer outside 0 to 2, such as one not yet given, shows no selection.
                radioGroup.clearCheck()
            }
        }

        // Attached only after restoring, so only later taps write to the item; clearCheck reports
        // -1, which matches no branch and leaves the answer unchanged.
        radioGroup.setOnCheckedChangeListener { group, checkedId ->
            when (checkedId) {
                IdRes.hhieOption0 -> {
                    item.answer = 0
                }
                IdRes.hhieOption1 -> {
                    item.answer = 1
                }
                IdRes.hhieOption2 -> {
                    item.answer = 2
                }
            }
        }
    }

}
