/*
 * Builds the content view from the BindingConfig that a subclass returns from getConfig,
 * optionally through data binding, and then sets up a title bar if the layout has one. onCreate
 * chooses one of three setups and binds the config's variables whenever a binding exists. It calls
 * setupTitleBar last because the title bar lookup needs the content view in place.
 */
package com.galrafen.mvvm.databinding

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import androidx.annotation.IdRes
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.galrafen.mvvm.AppResources
import com.galrafen.mvvm.widget.TitleBar

abstract class SeeBindingActivity: AppCompatActivity() {

    @SuppressLint("uncheck")
    protected var binding: ViewDataBinding? = null
    private var mTitleBar: TitleBar? = null

    abstract fun getConfig(): BindingConfig

    /**
     * Setting the lifecycle owner lets LiveData expressions in the layout update with this
     * activity. Each parameter is applied by position, with its key used as the binding variable
     * id.
     */
    private fun bindVariables(binding: ViewDataBinding, config: BindingConfig) {
        binding.lifecycleOwner = this
        for (i in 0 until config.bindingParams().size()) {
            binding.setVariable(config.bindingParams().keyAt(i), config.bindingParams().valueAt(i))
        }
    }

    open fun shouldShowHomeAsUp(): Boolean { return false }

    fun setViewClickListener(@IdRes id: Int, listener: View.OnClickListener) {
        findViewById<View>(id)!!.setOnClickListener(listener)
    }

    private fun setupTitleBar() {
        mTitleBar = findViewById(AppResources.Id.title_bar)
        if (mTitleBar == null) {
            return
        }
        setSupportActionBar(mTitleBar)
        supportActionBar?.setDisplayHomeAsUpEnabled(shouldShowHomeAsUp())
        mTitleBar?.setNavigationOnClickListener {
            onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val config = getConfig()
        if (config.binding() != null) {
            binding = config.binding()
            binding?.let {
                bindVariables(it, config)
            }
        } else if (config.bindingParams().size() == 0) {
            setContentView(config.layoutId())
        } else {
            binding = DataBindingUtil.setContentView(this, config.layoutId())
            binding?.let {
                bindVariables(it, config)
            }
        }
        setupTitleBar()
    }
}
