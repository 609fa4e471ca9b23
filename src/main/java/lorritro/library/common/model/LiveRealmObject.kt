/*
 * Wraps a Realm object as LiveData. It re-emits the object whenever Realm reports a change and
 * emits null once the object is deleted. The change listener is attached only while observers are
 * active and detached when they go inactive.
 */
package lorritro.library.common.model

import androidx.annotation.MainThread
import androidx.lifecycle.MutableLiveData
import io.realm.RealmModel
import io.realm.RealmObject
import io.realm.RealmObjectChangeListener

/**
 * 注册数据库变化事件
 */
class LiveRealmObject<T : RealmModel> @MainThread constructor(obj: T?) : MutableLiveData<T>(obj) {

    /**
     * A deleted object is emitted as null so observers never read an invalid object.
     */
    private val listener: RealmObjectChangeListener<T> = RealmObjectChangeListener { realmObject, changeSet ->
        if (!changeSet!!.isDeleted) {
            value = realmObject
        } else {
            // RealmModel 对象已被删除
            value = null
        }
    }

    /**
     * Holds the object the listener is attached to, so onInactive detaches from that same object
     * even after value has become null.
     */
    private var observed: T? = null

    override fun onActive() {
        super.onActive()
        // Make sure realm object is valid, may have been deleted by the time this is called
        value?.let {
            if (RealmObject.isValid(it)) {
                RealmObject.addChangeListener(it, listener)
                observed = it
            }
        }
    }

    override fun onInactive() {
        super.onInactive()
        observed?.let { RealmObject.removeChangeListener(it, listener) }
        observed = null
    }
}
