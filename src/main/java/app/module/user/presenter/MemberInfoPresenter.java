/*
 * Sends a family member to the server, then writes it into Realm on success. On failure, only the
 * server's message is shown, and nothing is stored locally.
 */
package app.module.user.presenter;

import io.realm.Realm;
import lorritro.api.user.entity.FamilyInfo;
import lorritro.library.common.retrofit.callback.ResponseCallback;
import lorritro.library.common.retrofit.entity.SimpleResponse;
import lorritro.library.common.util.AppPrefs;
import lorritro.library.common.util.DateFormatter;
import lorritro.library.common.util.ToastUtil;
import lorritro.module.user.model.UserModel;
import lorritro.module.user.ui.MemberBaseActivity;
import retrofit2.Call;

/**
 * Saves a family member on the server (birthday as yyyyMMdd), where the members list and feedback's
 * member picker read it, then in the local store under the signed-in user, and tells the screen.
 */
public class MemberInfoPresenter {
    private final MemberBaseActivity<?> view;

    public MemberInfoPresenter(MemberBaseActivity<?> view) {
        this.view = view;
    }

    /**
     * The birthday goes out as yyyyMMdd text. A null id tells the server this is a new member.
     */
    public void save(FamilyInfo member) {
        UserModel.api().saveMember(member.getId(), member.getName(), member.getPhone(), member.getSex(),
                DateFormatter.format(member.getBirthday(), "yyyyMMdd"), member.getRelationship(),
                member.getAudiphone(), member.getAuricle())
                .enqueue(new ResponseCallback() {
                    @Override
                    public void onSuccess(SimpleResponse response) {
                        // For a new member, the server's reply carries the assigned id. Setting it
                        // before the copy gives copyToRealmOrUpdate the key it needs, and a later
                        // save of the same object updates this record instead of creating another.
                        if (member.getId() == null) {
                            member.setId(response.getStrValue());
                        }
                        // Ties the member to the user signed in when the reply arrives.
                        member.setOrdinaryUserId(AppPrefs.getUserId());
                        Realm realm = Realm.getDefaultInstance();
                        realm.beginTransaction();
                        realm.copyToRealmOrUpdate(member);
                        realm.commitTransaction();
                        // The instance is closed after the commit, so only the plain member object
                        // stays in use.
                        realm.close();
                        view.onSaveSuccess();
                    }

                    @Override
                    public void onFailure(int code, String msg, Call<SimpleResponse> call) {
                        ToastUtil.show(msg);
                    }
                });
    }
}
