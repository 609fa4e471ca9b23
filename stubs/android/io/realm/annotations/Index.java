// Stand-in for Realm's @Index (part of the in-memory Realm replacement): a marker only.
package io.realm.annotations;

import java.lang.annotation.*;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface Index {
}
