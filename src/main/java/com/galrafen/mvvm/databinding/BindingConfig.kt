package com.galrafen.mvvm.databinding

import android.util.SparseArray
import androidx.databinding.ViewDataBinding

/**
 * A screen's layout and the variables (BR id to value) its binding is given; a binding made
 * elsewhere may be passed in, and then only its variables are set.
 */
class BindingConfig @JvmOverloads constructor(
    private val layoutId: Int,
    private val binding: ViewDataBinding? = null
) {
    private val bindingParams = SparseArray<Any>()

    fun layoutId(): Int = layoutId

    fun bindingParams(): SparseArray<Any> = bindingParams

    fun binding(): ViewDataBinding? = binding

    fun addBindingParam(variableId: Int, value: Any): BindingConfig {
        bindingParams.put(variableId, value)
        return this
    }
}
