/*
 * Declares a Realm library module that includes all Realm model classes of this library.
 */
package lorritro.module.noise.entity;

import io.realm.annotations.RealmModule;

@RealmModule(allClasses = true, library = true)
public class NoiseRealmModule {
}
