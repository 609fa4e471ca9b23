/*
 * Holds the signed-in user's profile fields as LiveData for the bound forms. Name, phone and
 * avatar start from PreferenceStore when the view model is created. The other fields start empty,
 * and sex starts at 0. avatarUrl is derived from avatar, so setting avatar changes the URL that
 * observers see.
 */
package lorritro.module.user.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

import com.garratra.hearing.model.cache.PreferenceStore;

import lorritro.library.common.util.ApiHostProvider;

/**
 * The signed-in user's profile as the user info form and the user bar show it, starting from what
 * the app keeps of the user; avatarUrl is the avatar's address on the server.
 */
public class UserInfoVM extends ViewModel {
    /**
     * The stored values are read once, at creation; a later change in PreferenceStore does not
     * reach these fields.
     */
    private final MutableLiveData<String> nickName = new MutableLiveData<>(PreferenceStore.getUsername());
    private final MutableLiveData<String> phone = new MutableLiveData<>(PreferenceStore.getPhone());
    private final MutableLiveData<String> avatar = new MutableLiveData<>(PreferenceStore.getPortrait());
    private final MutableLiveData<String> email = new MutableLiveData<>();
    private final MutableLiveData<String> birthday = new MutableLiveData<>();
    private final MutableLiveData<String> address = new MutableLiveData<>();
    private final MutableLiveData<String> gender = new MutableLiveData<>();
    /**
     * An integer code starting at 0, separate from the String gender field; nothing here keeps the
     * two in step.
     */
    private final MutableLiveData<Integer> sex = new MutableLiveData<>(0);
    private final MutableLiveData<String> idCard = new MutableLiveData<>();
    private final MutableLiveData<String> password = new MutableLiveData<>();
    /**
     * Recomputed only while observed. It prefixes the path with the image host, so a null avatar
     * gives the host followed by "null".
     */
    private final LiveData<String> avatarUrl = Transformations.map(avatar, path -> ApiHostProvider.getImageHost() + path);

    /**
     * Returns the same LiveData as getNickname, so a change made through either getter is seen by
     * both.
     */
    public MutableLiveData<String> getNickName() { return nickName; }
    /** The user bar's name for the same nickname. */
    public MutableLiveData<String> getNickname() { return nickName; }
    public MutableLiveData<String> getPhone() { return phone; }
    public MutableLiveData<String> getAvatar() { return avatar; }
    public MutableLiveData<String> getEmail() { return email; }
    public MutableLiveData<String> getBirthday() { return birthday; }
    public MutableLiveData<String> getAddress() { return address; }
    public MutableLiveData<String> getGender() { return gender; }
    public MutableLiveData<Integer> getSex() { return sex; }
    public MutableLiveData<String> getIdCard() { return idCard; }
    public MutableLiveData<String> getPassword() { return password; }
    public LiveData<String> getAvatarUrl() { return avatarUrl; }
}
