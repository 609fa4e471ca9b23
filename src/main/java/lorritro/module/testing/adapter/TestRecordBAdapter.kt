/*
 * Binds paged TestRecord rows, showing a hospital-state badge, the creation date and left and
 * right scores, and marking the row whose id equals aidTestId. DiffUtil treats rows with the same
 * id as the same item and counts only a createDate change as new content, so changes to other
 * fields do not trigger a rebind. setAidTestId only stores the id, so rows that are already bound
 * keep their old mark until they are rebound.
 */
package lorritro.module.testing.adapter

import android.graphics.Color
import androidx.recyclerview.widget.DiffUtil
import com.chad.library.adapter.base.paging.BasePagingAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lorritro.testing.ScoreFormatter
import lorritro.api.testing.db.TestRecord
import lorritro.library.common.util.DateFormatter
import lorritro.module.testing.ResIds

class TestRecordBAdapter : BasePagingAdapter<TestRecord, BaseViewHolder>(ResIds.Layout.itemTestRecordB, object : DiffUtil.ItemCallback<TestRecord>() {
    override fun areItemsTheSame(oldItem: TestRecord, newItem: TestRecord): Boolean = oldItem.id == newItem.id

    override fun areContentsTheSame(oldItem: TestRecord, newItem: TestRecord): Boolean = oldItem.createDate == newItem.createDate
}) {

    private var aidTestId: String = ""

    fun setAidTestId(aidTestId: String?) {
        // A null argument is stored as an empty string.
        this.aidTestId = aidTestId ?: ""
    }

    override fun convert(holder: BaseViewHolder, item: TestRecord) {
        // Only a state of exactly 1 gets the "set" styling; every other value gets the "unset"
        // text, colour, background and icon.
        if (item.hospitalState == 1) {
            holder.setText(ResIds.Id.hospitalStateText, ResIds.Str.hospitalStateSet)
            holder.setTextColor(ResIds.Id.hospitalStateText, Color.parseColor("#FFF55B65"))
            holder.setBackgroundResource(ResIds.Id.hospitalStateText, ResIds.Drawable2.hospitalStateSetBg)
            holder.setImageResource(ResIds.Id.hospitalStateIcon, ResIds.Drawable2.hospitalStateSetIcon)
        } else {
            holder.setText(ResIds.Id.hospitalStateText, ResIds.Str.hospitalStateUnset)
            holder.setTextColor(ResIds.Id.hospitalStateText, Color.parseColor("#FF00A5FC"))
            holder.setBackgroundResource(ResIds.Id.hospitalStateText, ResIds.Drawable2.hospitalStateUnsetBg)
            holder.setImageResource(ResIds.Id.hospitalStateIcon, ResIds.Drawable2.hospitalStateUnsetIcon)
        }

        holder.setVisible(ResIds.Id.aidTestMark, item.id == aidTestId)
        // The pattern gives 24-hour time with seconds.
        holder.setText(ResIds.Id.createDateText, DateFormatter.format(item.createDate, "yyyy-MM-dd HH:mm:ss"))

        // Scores are written only while the adapter is attached to a RecyclerView; otherwise a
        // recycled holder keeps its earlier score text.
        recyclerViewOrNull?.context?.let { context ->
            holder.setText(ResIds.Id.leftScoreText, ScoreFormatter.format(context, item.localScoreL.toInt(), true))
            holder.setText(ResIds.Id.rightScoreText, ScoreFormatter.format(context, item.localScoreR.toInt(), true))
        }
    }
}
