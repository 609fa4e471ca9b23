/*
 * Declares a Realm library module that covers all model classes compiled alongside it.
 */
package lorritro.api.aid.entity

import io.realm.annotations.RealmModule

@RealmModule(allClasses = true, library = true)
class AidRealmModule
