/*
 * Holds the member form's fields as LiveData for the layout to bind to. save() sends the gender,
 * nickname, phone and relation through UserModel's saveMember request; the other fields are kept
 * for the form but not sent. On a successful reply, saved becomes true, which the fragment watches
 * in order to close the form.
 */
package lorritro.module.user.viewmodel;

import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import lorritro.library.common.retrofit.callback.ResponseCallback;
import lorritro.library.common.retrofit.entity.SimpleResponse;
import lorritro.module.user.model.UserModel;

/**
 * A family member's form (member info, JR style): its fields, and save(), which stores the member
 * on the server; saved tells when that is done.
 */
public class MemberVM extends ViewModel {
    /**
     * No sources are added to these MediatorLiveData fields here, so each one changes only when it
     * is set directly.
     */
    private final MediatorLiveData<Integer> gender = new MediatorLiveData<>();
    private final MediatorLiveData<String> birthday = new MediatorLiveData<>();
    private final MediatorLiveData<String> address = new MediatorLiveData<>();
    private final MediatorLiveData<String> email = new MediatorLiveData<>();
    private final MediatorLiveData<String> region = new MediatorLiveData<>();
    private final MediatorLiveData<String> nickname = new MediatorLiveData<>();
    private final MediatorLiveData<String> phone = new MediatorLiveData<>();
    private final MediatorLiveData<String> relation = new MediatorLiveData<>();
    /**
     * Starts false, so an observer sees no save until a reply arrives; nothing here sets it back
     * to false.
     */
    private final MutableLiveData<Boolean> saved = new MutableLiveData<>(false);

    public MediatorLiveData<Integer> getGender() { return gender; }
    public MediatorLiveData<String> getBirthday() { return birthday; }
    public MediatorLiveData<String> getAddress() { return address; }
    public MediatorLiveData<String> getEmail() { return email; }
    public MediatorLiveData<String> getRegion() { return region; }
    public MediatorLiveData<String> getNickname() { return nickname; }
    public MediatorLiveData<String> getPhone() { return phone; }
    public MediatorLiveData<String> getRelation() { return relation; }
    public MutableLiveData<Boolean> getSaved() { return saved; }

    public void save() {
        // An unchosen gender is null here and is sent as 0.
        Integer sex = gender.getValue();
        UserModel.api().saveMember(null, nickname.getValue(), phone.getValue(), sex == null ? 0 : sex, null,
                relation.getValue(), null, null).enqueue(new ResponseCallback() {
            // Only onSuccess is overridden, so a failed save leaves saved at false and the form
            // stays open.
            @Override
            public void onSuccess(SimpleResponse response) {
                saved.setValue(true);
            }
        });
    }
}
