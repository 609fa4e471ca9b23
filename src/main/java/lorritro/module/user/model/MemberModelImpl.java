package lorritro.module.user.model;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;

import io.realm.Realm;
import lorritro.api.user.MemberModel;

/** The family-member store: the app's default Realm, where the members' FamilyInfo rows live. */
@Route(path = "/user/provider/member")
public class MemberModelImpl implements MemberModel {
    @Override
    public void init(Context context) {
    }

    @Override
    public Realm getRealm() {
        return Realm.getDefaultInstance();
    }
}
