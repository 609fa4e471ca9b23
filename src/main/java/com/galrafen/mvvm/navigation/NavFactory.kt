package com.galrafen.mvvm.navigation

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory

/**
 * Makes the container's fragment: the configured class gets the start arguments, other classes
 * are made as usual.
 */
class NavFactory(private val fragmentClassName: String, private val args: Bundle?) : FragmentFactory() {
    override fun instantiate(classLoader: ClassLoader, className: String): Fragment {
        val fragment = super.instantiate(classLoader, className)
        if (className == fragmentClassName && args != null && fragment.arguments == null) {
            fragment.arguments = args
        }
        return fragment
    }
}
