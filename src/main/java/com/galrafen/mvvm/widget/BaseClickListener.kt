package com.galrafen.mvvm.widget

import android.view.View

/**
 * A click listener that subclasses override for the views they handle.
 */
open class BaseClickListener : View.OnClickListener {
    override fun onClick(v: View?) {
    }
}
