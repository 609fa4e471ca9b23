/*
 * Shows a list of shop items and lets the user choose and submit one aid-need option. onCreate
 * connects the radio group to aidNeed and the submit button to postAidNeed, then starts loading
 * the list. Submitting does nothing until an option has been checked. Tapping an item routes to
 * another screen and passes a URL built from the host and the item's id.
 */
package lorritro.module.shop.ui

import android.os.Bundle
import android.widget.Button
import android.widget.RadioGroup
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.galrafen.mvvm.databinding.BindingConfig
import lorritro.api.shop.ShopRepository
import lorritro.api.shop.entity.ShopItem
import lorritro.api.shop.post.AidNeedPost
import lorritro.library.common.base.BaseActivity
import lorritro.library.common.glide.GlideApp
import lorritro.library.common.model.AppConfig
import lorritro.library.common.util.ApiHostProvider
import lorritro.module.shop.ShopR
import lorritro.module.shop.adapter.JrSolutionAdapter
import kotlinx.coroutines.launch

@Route(path = "/shop/activity/solutionJr")
class SolutionJrActivity : BaseActivity<Any>() {

    /**
     * Holds the resolved string text, not the radio id; it stays null until a radio is checked,
     * and onSubmitClicked relies on that null to block submission.
     */
    private var aidNeed: String? = null

    override fun getDataBindingConfig(): BindingConfig = BindingConfig(ShopR.Layout.activitySolutionJr)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        findViewById<RadioGroup>(ShopR.Id.aidNeedGroup).setOnCheckedChangeListener { _, checkedId ->
            onAidTypeChanged(checkedId)
        }

        findViewById<Button>(ShopR.Id.submitButton).setOnClickListener { onSubmitClicked() }

        loadSolution()
    }

    private fun loadSolution() {
        lifecycleScope.launch {
            // A null result ends the coroutine, so the list never gets an adapter.
            val items = ShopRepository.fetchItems() ?: return@launch
            val adapter = JrSolutionAdapter(GlideApp.with(this@SolutionJrActivity), items)
            adapter.setOnItemClickListener { _, _, position -> openShopItem(items, position) }
            findViewById<RecyclerView>(ShopR.Id.solutionList).adapter = adapter
        }
    }

    private fun postAidNeed() {
        lifecycleScope.launch {
            val post = AidNeedPost(aidNeed, AppConfig.getUserId())
            // The lambda given to submitAidNeed finishes this screen whenever the repository
            // invokes it.
            ShopRepository.submitAidNeed(post) { finish() }
        }
    }

    private fun onAidTypeChanged(checkedId: Int) {
        aidNeed = getString(
            when (checkedId) {
                ShopR.Id.aidNeedFirstOption -> ShopR.Str.aidNeedFirst
                ShopR.Id.aidNeedSecondOption -> ShopR.Str.aidNeedSecond
                else -> ShopR.Str.aidNeedOther
            }
        )
    }

    private fun onSubmitClicked() {
        if (aidNeed != null) {
            postAidNeed()
        }
    }

    private fun openShopItem(items: List<ShopItem>, position: Int) {
        // The id is appended straight onto the host string with no separator added.
        val url = ApiHostProvider.getHost() + items[position].id
        ARouter.getInstance().build("/shop/activity/e").withString("ENTER_ID", url).navigation()
    }
}
