/*
 * Copies the ENTER_ID extra of a RoutedActivity's intent into entryId, keeping the field's current
 * value when the intent has no extras or no such key.
 */
package lorritro.library.common;

import com.alibaba.android.arouter.facade.template.ISyringe;

/** The injector ARouter's processor writes for RoutedActivity (shaped like NewsWebActivity's). */
public class RoutedActivity$$ARouter$$Autowired implements ISyringe {
    @Override
    public void inject(Object target) {
        RoutedActivity substitute = (RoutedActivity) target;
        substitute.entryId = substitute.getIntent().getExtras() == null ? substitute.entryId
                : substitute.getIntent().getExtras().getString("ENTER_ID", substitute.entryId);
    }
}
