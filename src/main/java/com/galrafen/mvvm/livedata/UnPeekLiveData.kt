/*
 * Makes the protected setValue and postValue of ProtectedUnPeekLiveData public so holders of this
 * type can write values, and offers a Builder that presets allowNullValue.
 */
package com.galrafen.mvvm.livedata

class UnPeekLiveData<T> : ProtectedUnPeekLiveData<T> {
    constructor() : super()

    constructor(value: T) : super(value)

    public override fun postValue(value: T?) {
        super.postValue(value)
    }

    public override fun setValue(value: T?) {
        super.setValue(value)
    }

    class Builder<T> {
        private var allowNullValue = false

        fun setAllowNullValue(allowNullValue: Boolean): Builder<T> {
            this.allowNullValue = allowNullValue
            return this
        }

        fun build(): UnPeekLiveData<T> {
            val result = UnPeekLiveData<T>()
            // Set on the new instance because neither constructor takes this flag.
            result.allowNullValue = allowNullValue
            return result
        }
    }
}
