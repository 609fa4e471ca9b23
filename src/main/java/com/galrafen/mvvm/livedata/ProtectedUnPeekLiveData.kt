/*
 * Wraps each registered observer so that it skips values set before it registered, instead of
 * getting the latest value replayed on registration. A shared version counter rises on each
 * setValue. observe and observeForever stamp the wrapper with the counter's value at registration,
 * while the IgnoringVersion variants stamp the start value. Wrappers also drop null values unless
 * allowNullValue is set.
 */
package com.galrafen.mvvm.livedata

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import java.util.Objects
import java.util.concurrent.atomic.AtomicInteger

open class ProtectedUnPeekLiveData<T: Any?>: LiveData<T> {

    companion object {
        private const val START_VERSION: Int = -1
    }

    constructor(): super()
    constructor(value: T): super(value)
    protected var allowNullValue = false

    /**
     * Every wrapper of this instance reads this counter at each dispatch.
     */
    private val mCurrentVersion = AtomicInteger(START_VERSION)

    private fun wrapObserver(observer: Observer<in T>, version: Int) = ObserverWrapper(observer, version)

    /**
     * 直接将值置为 null，不增加版本号
     */
    fun clearValue() {
        super.setValue(null)
    }

    /**
     * 不使用版本控制的方法注册观察者
     */
    fun observeIgnoringVersion(owner: LifecycleOwner, observer: Observer<T>) = super.observe(owner, wrapObserver(observer, START_VERSION))

    /**
     * 不使用版本控制的方法注册观察者
     */
    fun observeForeverIgnoringVersion(observer: Observer<in T>) = super.observeForever(wrapObserver(observer, START_VERSION))

    /**
     * 使用版本控制的方法注册观察者，观察者在注册后，只能观察到注册OK之后的数据，注册前的数据直接peek
     * */
    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) = super.observe(owner, wrapObserver(observer, mCurrentVersion.get()))

    /**
     * 使用版本控制的方法注册观察者，观察者在注册后，只能观察到注册OK之后的数据，注册前的数据直接peek
     * */
    override fun observeForever(observer: Observer<in T>) = super.observeForever(wrapObserver(observer, mCurrentVersion.get()))

    override fun removeObserver(observer: Observer<in T>) {
        if (observer::class.java.isAssignableFrom(ObserverWrapper::class.java)) {
            super.removeObserver(observer)
            return
        }
        // Equality compares only the inner observer, so a fresh wrapper with any version matches
        // the wrapper registered for this observer.
        super.removeObserver(wrapObserver(observer, START_VERSION))
    }

    override fun setValue(value: T?) {
        mCurrentVersion.getAndIncrement()
        super.setValue(value)
    }

    inner class ObserverWrapper(private val observer: Observer<in T>, private val version: Int): Observer<T> {
        override fun onChanged(value: T?) {
            // For example, after two setValue calls the counter is 1. An observer registered then
            // is stamped 1, so the replayed value is skipped (1 <= 1), and the next setValue
            // raises the counter to 2, so that value is delivered.
            if (mCurrentVersion.get() <= version || value == null && !allowNullValue) {
                return
            }
            observer.onChanged(value)
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other == null || ObserverWrapper::class.java != other.javaClass) {
                return false
            }
            return observer == (other as ProtectedUnPeekLiveData<*>.ObserverWrapper).observer
        }

        override fun hashCode(): Int {
            return Objects.hash(observer)
        }
    }
}
