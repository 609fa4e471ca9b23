// Stand-in for Realm's @RealmModule (part of the in-memory Realm replacement): the store takes every class, so the attributes change nothing.
package io.realm.annotations;

import java.lang.annotation.*;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface RealmModule {
    boolean library() default false;

    boolean allClasses() default false;

    Class<?>[] classes() default {};
}
