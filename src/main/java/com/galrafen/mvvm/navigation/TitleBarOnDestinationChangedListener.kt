package com.galrafen.mvvm.navigation

import android.os.Bundle
import androidx.appcompat.graphics.drawable.DrawerArrowDrawable
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.ui.AppBarConfiguration
import com.galrafen.mvvm.widget.TitleBar

/**
 * Shows the destination's label as the title bar's title, and the up arrow on destinations that
 * are not top level.
 */
class TitleBarOnDestinationChangedListener(
    private val titleBar: TitleBar,
    private val configuration: AppBarConfiguration
) : NavController.OnDestinationChangedListener {

    override fun onDestinationChanged(controller: NavController, destination: NavDestination, arguments: Bundle?) {
        destination.label?.let { titleBar.title = it }
        if (configuration.topLevelDestinations.contains(destination.id)) {
            titleBar.navigationIcon = null
        } else {
            titleBar.navigationIcon = DrawerArrowDrawable(titleBar.context).apply { progress = 1f }
        }
    }
}
