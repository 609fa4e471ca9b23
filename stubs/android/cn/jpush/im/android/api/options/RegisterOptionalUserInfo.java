// Stand-in for the JMessage IM SDK (served by no registry): messages stay in memory on this device, nothing is sent.
package cn.jpush.im.android.api.options;

import cn.jpush.im.android.api.model.UserInfo;

public class RegisterOptionalUserInfo {
    private String nickname;
    private UserInfo.Gender gender;

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public UserInfo.Gender getGender() {
        return gender;
    }

    public void setGender(UserInfo.Gender gender) {
        this.gender = gender;
    }
}
