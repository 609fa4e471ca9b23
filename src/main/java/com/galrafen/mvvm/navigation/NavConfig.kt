package com.galrafen.mvvm.navigation

import android.os.Bundle

/**
 * What a SeeContainerActivity hosts: its layout, the fragment class in its container (a
 * NavHostFragment for a navigation graph), the graph with its start destination and arguments,
 * and the destinations that show no up arrow.
 */
class NavConfig @JvmOverloads constructor(
    private val layoutResId: Int,
    private val fragmentClassName: String,
    private val graphResId: Int = 0,
    private var startDestinationId: Int = 0,
    private val startDestinationArgs: Bundle? = null,
    private val topLevelDestinationIds: Set<Int> = emptySet()
) {
    fun layoutResId(): Int = layoutResId
    fun fragmentClassName(): String = fragmentClassName
    fun graphResId(): Int = graphResId
    fun startDestinationId(): Int = startDestinationId
    fun startDestinationArgs(): Bundle? = startDestinationArgs
    fun topLevelDestinationIds(): Set<Int> = topLevelDestinationIds

    fun overrideStartDestination(destinationId: Int) {
        startDestinationId = destinationId
    }
}
