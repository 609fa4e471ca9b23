// Stand-in for Realm's @PrimaryKey (part of the in-memory Realm replacement): marks the field whose value keys a row.
package io.realm.annotations;

import java.lang.annotation.*;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface PrimaryKey {
}
