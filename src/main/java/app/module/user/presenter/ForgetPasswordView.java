package app.module.user.presenter;

/** What ForgetPasswordPresenter tells the password-reset screen. */
public interface ForgetPasswordView {
    void showCodeSent();

    void showPhoneEmpty();

    void showPasswordEmpty();

    void showPasswordMismatch();

    void onResetSuccess();

    void setCountdown(boolean start);
}
