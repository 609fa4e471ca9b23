/*
 * Shows one center-cropped ImageView per name in pics, resolving each name to a drawable id at run
 * time. Each page is its own view: it is added to the container in instantiateItem and removed in
 * destroyItem.
 */
package lorritro.module.about.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.viewpager.widget.PagerAdapter

/**
 * The home banner: one page per picture, each named by its drawable resource.
 */
class HomeV2PagerAdapter(private val context: Context?, private val pics: Array<String>) : PagerAdapter() {

    override fun getCount(): Int = pics.size

    /**
     * Compares by identity because instantiateItem returns the page view itself as its key.
     */
    override fun isViewFromObject(view: View, obj: Any): Boolean = view === obj

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val image = ImageView(context)
        image.scaleType = ImageView.ScaleType.CENTER_CROP
        // getIdentifier returns 0 for a name with no such drawable, and setImageResource(0) leaves
        // that page without an image.
        image.setImageResource(container.resources.getIdentifier(pics[position], "drawable", container.context.packageName))
        container.addView(image)
        return image
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        container.removeView(obj as View)
    }
}
