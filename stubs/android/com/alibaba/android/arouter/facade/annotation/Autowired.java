// Stand-in for ARouter's @Autowired: a field filled from the route's extras by ARouter.inject.
package com.alibaba.android.arouter.facade.annotation;

import java.lang.annotation.*;

@Target(ElementType.FIELD)
@Retention(RetentionPolicy.RUNTIME)
public @interface Autowired {
    String name() default "";
    boolean required() default false;
}
