/*
 * Android fragment for a home screen that ARouter opens by its route path. After the layout is
 * inflated and the base `onViewCreated` has run, it attaches one shared click listener to two
 * buttons that open testing screens. It then builds the tip text, with an optional clickable
 * recommend link, and fills an auto-scrolling pager from a string resource, with a circle
 * indicator bound to that pager. Every view lookup goes through `findView`, so all setup stays
 * inside `onViewCreated`.
 */
package lorritro.module.about.ui

import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.galrafen.mvvm.databinding.BindingConfig
import com.galrafen.mvvm.widget.BaseClickListener

import lorritro.library.common.base.BaseFragment
import lorritro.library.common.widget.autoscroll.AutoScrollViewPager
import lorritro.library.common.widget.indicator.CirclePageIndicator
import lorritro.module.about.R
import lorritro.module.about.adapter.HomeV2PagerAdapter

@Route(path = "/about/fragment/simpleHomeV2")
class SimpleHomeV2Fragment : BaseFragment() {

    /**
     * Both buttons share this one instance, and it decides what to open from the clicked view's
     * id.
     */
    private val clickListener = NavigationClickListener()

    override fun onCreateBinding(inflater: LayoutInflater, container: ViewGroup?): BindingConfig =
        BindingConfig(R.layout.fragment_simple_home_v2)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setTitle(R.string.home_v2_title)

        setHasOptionsMenu(true)

        findView(R.id.home_v2_test).setOnClickListener(clickListener)
        findView(R.id.home_v2_record).setOnClickListener(clickListener)

        setupLinkText()

        // Each slash-separated piece becomes one pager entry, so the value "a/b/c" yields three
        // pictures.
        val pics = this.getString(R.string.home_v2_img).split(Regex("/")).toTypedArray()

        val indicator = findView(R.id.home_v2_indicator) as CirclePageIndicator
        val pager = findView(R.id.home_v2_pager) as AutoScrollViewPager
        pager.adapter = HomeV2PagerAdapter(this.context, pics)
        pager.startAutoScroll()
        pager.interval = 10000
        pager.setAutoScrollDurationFactor(4.0)
        pager.slideBorderMode = 2
        // The indicator is bound to the pager only after the adapter has been set.
        indicator.setViewPager(pager)
    }

    class NavigationClickListener : BaseClickListener() {
        override fun onClick(v: View?) {
            val resId = v?.id
            // A null view gives a null id, which matches neither branch, so the click is ignored,
            // as is any other id.
            if (resId != null && resId == R.id.home_v2_test) {
                ARouter.getInstance().build("/testing/activity/prepare").navigation()
            } else if (resId != null && resId == R.id.home_v2_record) {
                ARouter.getInstance().build("/testing/activity/record").navigation()
            }
        }
    }

    /**
     * 推荐链接
     */
    class RecommendLinkSpan : ClickableSpan() {
        /**
         * Opens the recommend screen and passes the int extra under the key "ENTER_TYPE".
         */
        override fun onClick(view: View) {
            ARouter.getInstance().build("/about/activity/recommend")
                .withInt("ENTER_TYPE", 18331)
                .navigation()
        }
    }

    private fun setupLinkText() {
        val linkTv = findView(R.id.home_v2_tip) as TextView
        val sb = SpannableStringBuilder()
        sb.append(getText(R.string.home_v2_tip_text))

        // The link is added only when this boolean resource is true. Both spans use the fixed
        // range 114 to 119 of the combined text, so the tip and recommend strings together must
        // reach at least 119 characters, or `setSpan` throws `IndexOutOfBoundsException`.
        if (resources.getBoolean(R.bool.show_recommend)) {
            sb.append(getText(R.string.home_v2_recommend))
            // `SPAN_EXCLUSIVE_EXCLUSIVE` means that text later inserted at either end of the range
            // is not covered.
            sb.setSpan(RecommendLinkSpan(), 114, 119, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            sb.setSpan(
                ForegroundColorSpan(resources.getColor(R.color.home_v2_link)),
                114,
                119,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }

        linkTv.text = sb
        // Without `LinkMovementMethod`, the `TextView` would not pass taps to the `ClickableSpan`.
        linkTv.movementMethod = LinkMovementMethod.getInstance()
    }
}
