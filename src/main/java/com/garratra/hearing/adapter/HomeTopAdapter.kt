/*
 * Binds home widgets to one of five layouts picked by item type 0 to 4. Types 0, 1 and 4 load the
 * widget image through the given Glide RequestManager. Type 3 sets only the text, and type 2 sets
 * the text plus one of four bundled images chosen by position.
 */
package com.garratra.hearing.adapter

import android.widget.ImageView
import com.bumptech.glide.RequestManager
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.garratra.hearing.R
import lorritro.module.about.entity.HomeWidget

class HomeTopAdapter(
    private val mGlide: RequestManager,
    data: MutableList<HomeWidget>) : BaseMultiItemQuickAdapter<HomeWidget, BaseViewHolder>(data) {

    /**
     * Each item's type value selects one of these layouts, so the numbers here must match the
     * cases in convert.
     */
    init {
        addItemType(0, R.layout.item_home_top_small);
        addItemType(1, R.layout.item_home_top_large);
        addItemType(2, R.layout.item_home_people);
        addItemType(3, R.layout.item_home_help);
        addItemType(4, R.layout.item_home_hot);
    }

    override fun convert(helper: BaseViewHolder, item: HomeWidget) {
        when (helper.itemViewType) {
            0,
            1,
            4->mGlide.load(item.image).into(helper.getView<ImageView>(R.id.widget_img))
            3-> {
                helper.setText(R.id.widget_text, item.showName)
            }
            2 -> {
                helper.setText(R.id.widget_text, item.showName)

                // This cycles the four images by position; for example, position 5 gives 5 % 4 = 1
                // and the second image.
                when(helper.adapterPosition % 4) {
                    0 -> helper.setImageResource(R.id.people_item_img, R.drawable.home_people_item_1)
                    1 -> helper.setImageResource(R.id.people_item_img, R.drawable.home_people_item_2)
                    2 -> helper.setImageResource(R.id.people_item_img, R.drawable.home_people_item_3)
                    3 -> helper.setImageResource(R.id.people_item_img, R.drawable.home_people_item_4)
                }
            }
        }
    }
}
