// Stand-in for Realm's @Ignore (part of the in-memory Realm replacement): the field is not stored.
package io.realm.annotations;

import java.lang.annotation.*;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface Ignore {
}
