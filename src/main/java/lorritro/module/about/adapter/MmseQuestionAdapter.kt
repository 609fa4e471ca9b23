/*
 * Binds each question row to an AssessItem with up to six radio choices, numbered 0 to 5. The row
 * number comes from item.id rather than from list position. item.option decides which of choices 2
 * to 5 are enabled. The saved answer is restored into the group, and only after that is a listener
 * attached that writes the chosen index back into item.answer.
 */
package lorritro.module.about.adapter

import android.widget.RadioGroup
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import lorritro.module.about.AboutRes.IdRes
import lorritro.module.about.AboutRes.LayoutRes
import lorritro.module.about.entity.AssessItem

/**
 * MMSE问题列表
 */
internal class MmseQuestionAdapter(value: MutableList<AssessItem>) : BaseQuickAdapter<AssessItem, BaseViewHolder>(LayoutRes.mmseQuestionItem, value) {

    override fun convert(holder: BaseViewHolder, item: AssessItem) {
        // An id of -1 leaves the number blank; any other id is zero-padded, so id 7 reads "07、".
        if (item.id == -1) {
            holder.setText(IdRes.questionNumber, "")
        } else {
            holder.setText(IdRes.questionNumber, String.format("%1\$02d、",item.id))
        }
        holder.setText(IdRes.questionTitle, item.title)
        val radioGroup = holder.getView<RadioGroup>(IdRes.optionGroup)
        // Option n enables choices 2 up to n−1: with 3, choice 2 is on and 3 to 5 are off. Any
        // other value, including 0, 1 or 6, enables all four. Choices 0 and 1 are never changed
        // here. Every branch sets all four states because a recycled row keeps whatever states its
        // previous item left.
        when (item.option) {
            2 -> {
                holder.setEnabled(IdRes.mmseOption2, false)
                holder.setEnabled(IdRes.mmseOption3, false)
                holder.setEnabled(IdRes.mmseOption4, false)
                holder.setEnabled(IdRes.mmseOption5, false)
            }
            3 -> {
                holder.setEnabled(IdRes.mmseOption2, true)
                holder.setEnabled(IdRes.mmseOption3, false)
                holder.setEnabled(IdRes.mmseOption4, false)
                holder.setEnabled(IdRes.mmseOption5, false)
            }
            4 -> {
                holder.setEnabled(IdRes.mmseOption2, true)
                holder.setEnabled(IdRes.mmseOption3, true)
                holder.setEnabled(IdRes.mmseOption4, false)
                holder.setEnabled(IdRes.mmseOption5, false)
            }
            5 -> {
                holder.setEnabled(IdRes.mmseOption2, true)
                holder.setEnabled(IdRes.mmseOption3, true)
                holder.setEnabled(IdRes.mmseOption4, true)
                holder.setEnabled(IdRes.mmseOption5, false)
            }
            else -> {
                holder.setEnabled(IdRes.mmseOption2, true)
                holder.setEnabled(IdRes.mmseOption3, true)
                holder.setEnabled(IdRes.mmseOption4, true)
                holder.setEnabled(IdRes.mmseOption5, true)
            }
        }

        // Removes the previous item's listener so that restoring the check below cannot write into
        // that item's answer.
        radioGroup.setOnCheckedChangeListener(null)
        // The saved answer is restored whether or not its choice is enabled for this item's option
        // count.
        when (item.answer) {
            0 -> {
                radioGroup.check(IdRes.mmseOption0)
            }
            1 -> {
                radioGroup.check(IdRes.mmseOption1)
            }
            2 -> {
                radioGroup.check(IdRes.mmseOption2)
            }
            3 -> {
                radioGroup.check(IdRes.mmseOption3)
            }
            4 -> {
                radioGroup.check(IdRes.mmseOption4)
            }
            5 -> {
                radioGroup.check(IdRes.mmseOption5)
            }
            else -> {
                // Answers outside 0 to 5 show no selection.
                radioGroup.clearCheck()
            }
        }

        // clearCheck reports -1, which matches no branch, so clearing never changes the stored
        // answer.
        radioGroup.setOnCheckedChangeListener { group, checkedId ->
            when (checkedId) {
                IdRes.mmseOption0 -> {
                    item.answer = 0
                }
                IdRes.mmseOption1 -> {
                    item.answer = 1
                }
                IdRes.mmseOption2 -> {
                    item.answer = 2
                }
                IdRes.mmseOption3 -> {
                    item.answer = 3
                }
                IdRes.mmseOption4 -> {
                    item.answer = 4
                }
                IdRes.mmseOption5 -> {
                    item.answer = 5
                }
            }
        }
    }

}
