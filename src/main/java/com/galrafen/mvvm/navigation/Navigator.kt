package com.galrafen.mvvm.navigation

/**
 * What a binding's click handlers call to move to another destination by its action id.
 */
interface Navigator {
    fun navigate(actionId: Int)
}
