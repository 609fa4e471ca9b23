// Stand-in for androidx.databinding.Bindable (data-binding runtime, not served): marks an observable property.
package androidx.databinding;

import java.lang.annotation.*;

@Target({ElementType.FIELD, ElementType.METHOD})
@Retention(RetentionPolicy.RUNTIME)
public @interface Bindable {
    String[] value() default {};
}
