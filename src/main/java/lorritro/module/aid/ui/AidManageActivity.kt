/*
 * Lists the supported aids from AidManageVM and records the tapped one as the user's aid. Each
 * time aidSupport emits, a new AidAdapter is built for that list and replaces the RecyclerView's
 * adapter.
 */
package lorritro.module.aid.ui

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Route
import com.garratra.hearing.R
import lorritro.library.common.base.BaseActivity
import lorritro.library.common.glide.GlideApp
import lorritro.module.aid.adapter.AidAdapter
import lorritro.module.aid.viewmodel.AidManageVM

/**
 * The supported hearing aids; tapping one keeps it as the user's aid.
 */
@Route(path = "/aid/activity/aid")
class AidManageActivity : BaseActivity<Any>() {

    override fun getLayoutId(): Int = R.layout.activity_aid_manage

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The ViewModel is scoped to this activity, and observing with this activity ties the
        // observer to its lifecycle.
        val vm = ViewModelProvider(this).get(AidManageVM::class.java)
        vm.aidSupport.observe(this) { aids ->
            val adapter = AidAdapter(GlideApp.with(this), aids)
            adapter.setOnItemClickListener { _, _, position ->
                vm.setAtAid(aids[position])
                vm.saveAtAid()
            }
            findViewById<RecyclerView>(R.id.aid_list).adapter = adapter
        }
    }
}
