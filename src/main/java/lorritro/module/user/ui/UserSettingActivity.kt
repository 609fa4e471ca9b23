/*
 * Settings screen whose three rows each open another user screen through ARouter. initView sets
 * the activity as the click listener for each row, and doClick maps the clicked view's id to a
 * route path.
 */
package lorritro.module.user.ui

import android.os.Bundle
import android.view.View
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.galrafen.mvvm.presenter.BasePresenter
import lorritro.library.common.base.old.BaseActivity
import lorritro.module.user.R

@Route(path = "/user/activity/setting")
class UserSettingActivity : BaseActivity<BasePresenter<*>>() {

    override fun getLayoutId(): Int = R.layout.activity_user_setting

    override fun initView(savedInstanceState: Bundle?) {
        setTitle(R.string.setting_title)

        // The non-null assertion makes initView throw if the layout lacks any of these three ids.
        findViewById<View>(R.id.boundPhone)!!.setOnClickListener(this)
        findViewById<View>(R.id.updatePassword)!!.setOnClickListener(this)
        findViewById<View>(R.id.delete)!!.setOnClickListener(this)
    }

    override fun doClick(view: View?) {
        // The base class handles the click first. Ids other than the three rows match nothing in
        // the when and do not navigate.
        super.doClick(view)

        when (view?.id) {
            R.id.boundPhone -> ARouter.getInstance().build("/user/activity/boundPhone").navigation()
            R.id.updatePassword -> ARouter.getInstance().build("/user/activity/updatePassword").navigation()
            R.id.delete -> ARouter.getInstance().build("/user/activity/delete").navigation()
        }
    }
}
