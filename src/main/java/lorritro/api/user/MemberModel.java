package lorritro.api.user;

import com.alibaba.android.arouter.facade.template.IProvider;

import io.realm.Realm;

/**
 * The user module's family-member store, found by its route (R.string.user_model_path).
 */
public interface MemberModel extends IProvider {
    Realm getRealm();
}
