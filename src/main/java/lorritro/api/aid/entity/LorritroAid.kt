package lorritro.api.aid.entity

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

/**
 * A hearing aid the app supports: its id, name and picture path.
 */
open class LorritroAid : RealmObject() {
    @PrimaryKey
    var id: String? = null
    var name: String? = null
    var img: String? = null
}
