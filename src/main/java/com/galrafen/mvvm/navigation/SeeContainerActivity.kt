/*
 * Hosts a fragment-based screen described by the NavConfig that subclasses return from
 * createConfig. onCreate applies any start destination passed in the intent and installs
 * NavFactory as the fragment factory. It then inflates the layout and runs setupToolbar, then
 * setupNavigation. When the configured fragment class name ends with "NavHostFragment", the
 * navigation graph is inflated and the title bar is tied to the NavController. Otherwise the title
 * bar's up button just calls onBackPressed. onResult lets a result with code 18000 change the
 * activity title.
 */
package com.galrafen.mvvm.navigation

import android.os.Bundle
import android.view.View
import androidx.annotation.IdRes
import androidx.appcompat.app.AppCompatActivity
import androidx.drawerlayout.widget.DrawerLayout
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.NavigationUI
import com.galrafen.mvvm.AppResources
import com.galrafen.mvvm.widget.TitleBar
import listener.ResultListener

abstract class SeeContainerActivity : AppCompatActivity(), ResultListener {
    /**
     * Assigned only in setupNavigation on the NavHostFragment path; reading it on any other path
     * throws because it is lateinit.
     */
    protected lateinit var navController: NavController
    /**
     * Stays null when the layout has no title_bar view, and setupNavigation then skips all title
     * bar wiring.
     */
    private var titleBar: TitleBar? = null

    private fun setupNavigation(config: NavConfig) {
        if (config.fragmentClassName().endsWith("NavHostFragment")) {
            val navHostFragment = supportFragmentManager.findFragmentById(AppResources.Id.nav_host_fragment) as NavHostFragment
            navController = navHostFragment.navController
            val graph = navController.navInflater.inflate(config.graphResId())
            // Zero means no override, so the graph keeps its own start destination.
            if (config.startDestinationId() != 0) {
                graph.setStartDestination(config.startDestinationId())
            }
            titleBar?.let {
                // Top-level destinations show no up arrow. The fallback runs onBackPressed when
                // navigateUp has nowhere left to go.
                val appBarConfiguration = AppBarConfiguration.Builder(config.topLevelDestinationIds())
                    .setOpenableLayout(getOpenableLayout())
                    .setFallbackOnNavigateUpListener {
                        onBackPressed()
                        true
                    }
                    .build()
                navController.addOnDestinationChangedListener(
                    TitleBarOnDestinationChangedListener(it, appBarConfiguration)
                )
                it.setNavigationOnClickListener {
                    // Enabled back callbacks, such as those registered by fragments, take
                    // precedence over plain up navigation.
                    if (onBackPressedDispatcher.hasEnabledCallbacks()) {
                        onBackPressedDispatcher.onBackPressed()
                    } else {
                        NavigationUI.navigateUp(navController, appBarConfiguration)
                    }
                }
            }
            // Registered before setGraph so this listener also receives the first destination that
            // setGraph navigates to.
            navController.addOnDestinationChangedListener { controller, destination, arguments ->
                onNavDestinationChanged(controller, destination, arguments)
            }
            navController.setGraph(graph, config.startDestinationArgs())
        }
    }

    private fun setupToolbar(config: NavConfig) {
        val titleBar = findViewById<TitleBar>(AppResources.Id.title_bar)
        this.titleBar = titleBar
        titleBar?.let {
            setSupportActionBar(it)
            // Without a NavHostFragment there is no graph, so up simply acts as back.
            if (!config.fragmentClassName().endsWith("NavHostFragment")) {
                supportActionBar?.setDisplayHomeAsUpEnabled(!isHomeUpDisabled())
                it.setNavigationOnClickListener { v: View? -> onBackPressed() }
            }
        }
    }

    /**
     * Returning a DrawerLayout lets AppBarConfiguration treat top-level destinations as drawer
     * roots.
     */
    open fun getOpenableLayout(): DrawerLayout? {
        return null
    }

    open fun onNavDestinationChanged(
        controller: NavController,
        dest: NavDestination,
        args: Bundle?
    ) { //Empty
    }

    open fun isHomeUpDisabled(): Boolean {
        return false
    }

    override fun onResult(what: Int, args: Bundle) {
        when (what) {
            // Other codes are ignored. A missing "SET_TITLE" key leaves the title null.
            18000 -> title = args.getCharSequence("SET_TITLE")
        }
    }

    abstract fun createConfig(): NavConfig

    fun setViewClickListener(@IdRes id: Int, listener: View.OnClickListener) {
        // Throws NullPointerException if the current layout has no view with this id.
        findViewById<View>(id)!!.setOnClickListener(listener)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val config = createConfig()
        // Zero stands for an absent extra, so the config's start destination is left unchanged.
        val startDestinationId = intent.getIntExtra("navigation.start.dest.id", 0)
        if (startDestinationId != 0) {
            config.overrideStartDestination(startDestinationId)
        }
        // Must be set before setContentView so that fragments declared in the layout are created
        // through NavFactory.
        supportFragmentManager.fragmentFactory =
            NavFactory(config.fragmentClassName(), config.startDestinationArgs())
        setContentView(config.layoutResId())
        // Must run before setupNavigation, which reads the titleBar that this call assigns.
        setupToolbar(config)
        setupNavigation(config)
    }
}
