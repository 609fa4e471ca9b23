package lorritro.module.tinnitus.entity;

import io.realm.annotations.RealmModule;

/**
 * 疗程类数据
 */
@RealmModule(library = true, allClasses = true)
public class TinnitusRealmModule {
}
