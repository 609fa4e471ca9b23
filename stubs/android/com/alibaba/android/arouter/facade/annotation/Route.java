// Stand-in for ARouter's @Route (com.alibaba.android:arouter-annotation): marks an activity, fragment or
// provider with its path. Kept at run time, since the stand-in router finds routes by reading it.
package com.alibaba.android.arouter.facade.annotation;

import java.lang.annotation.*;

@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
public @interface Route {
    String path();
    String group() default "";
    String name() default "";
}
