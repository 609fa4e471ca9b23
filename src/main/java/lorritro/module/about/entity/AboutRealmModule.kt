package lorritro.module.about.entity

import io.realm.annotations.RealmModule

/**
 * 关于模块
 */
@RealmModule(library = true, allClasses = true)
class AboutRealmModule
