/*
 * Derives a mapped LiveData from a source, either as a mediator or as an UnPeekLiveData.
 */
package com.galrafen.mvvm.livedata

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData

/**
 * 将 LiveData<X> 转化为 MutableLiveData<Y>
 */
fun <X, Y> LiveData<X>.mapToMutable(function: (X) -> Y): MutableLiveData<Y>
		= MediatorLiveData<Y>().also {
	it.addSource(this@mapToMutable) { x ->
		it.value = function(x)
	}
}

fun <X, Y> LiveData<X>.mapToUnPeek(function: (X) -> Y): UnPeekLiveData<Y>
		= UnPeekLiveData<Y>().also {
	// Observes the source with no lifecycle, so the mapping runs even when the result has no
	// observers.
	observeForever { x ->
		it.value = function(x)
	}
}
