/*
 * ViewModel that owns a Realm opened on the "mod.aid" configuration, which deletes the file
 * whenever a migration is needed. It exposes the supported aids as `LiveData` and keeps one
 * pending aid, set through `setAtAid`, that `saveAtAid` writes. The Realm closes in `onCleared`,
 * so the instance from `getRealm` must not be used after that.
 */
package lorritro.module.aid.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData

import lorritro.api.aid.entity.AidRealmModule
import lorritro.api.aid.entity.LorritroAid
import lorritro.api.aid.model.AidModel

import io.realm.Realm
import io.realm.RealmConfiguration

class AidManageVM : ViewModel() {

    private val realm: Realm = Realm.getInstance(RealmConfiguration.Builder()
        .deleteRealmIfMigrationNeeded()
        .name("mod.aid")
        .modules(AidRealmModule())
        .build()
    )

    val aidSupport: LiveData<List<LorritroAid>> = liveData {
        // A null result emits nothing, so observers never receive a value.
        AidModel.getSupportedAids()?.let {
            emit(it)
        }
    }

    /**
     * 临时保存至对象
     */
    private var atAid: LorritroAid? = null

    fun setAtAid(atAid: LorritroAid?) {
        this.atAid = atAid
    }

    fun saveAtAid() {
        // With no pending aid nothing is written. Otherwise the object is inserted, or it replaces
        // the stored object with the same primary key.
        atAid?.let { aid ->
            realm.beginTransaction()
            realm.copyToRealmOrUpdate(aid)
            realm.commitTransaction()
        }
    }

    fun getAtAid() = atAid

    fun getRealm() = realm

    override fun onCleared() {
        super.onCleared()
        realm.close()
    }
}
