/*
 * Binds each FamilyInfo in the list to an item_counselor row, filling in the name, a sex label and
 * a formatted age.
 */
package lorritro.module.user.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import lorritro.api.user.entity.FamilyInfo
import lorritro.module.user.R

class CounselorAdapter : BaseQuickAdapter<FamilyInfo, BaseViewHolder>(R.layout.item_counselor) {
    override fun convert(holder: BaseViewHolder, item: FamilyInfo) {
        holder.setText(R.id.name, item.name)
        // item.sex is used as an index into the sex_options array, so it must fall within that
        // array's bounds or the lookup throws.
        holder.setText(R.id.sex, context.resources.getStringArray(R.array.sex_options)[item.sex])
        holder.setText(R.id.age, context.getString(R.string.age_format, item.age))
    }
}
