/*
 * Callbacks through which RegisterPresenter reports validation errors, request results and the
 * loading state to the register screen, which implements them.
 */
package lorritro.module.user.presenter;

/** What RegisterPresenter tells the register screen. */
public interface RegisterView {
    void showPasswordMismatch();

    void showSmsFailed();

    void showTimeoutError();

    void showEmptyAccountHint();

    void showEmptyPhoneToast();

    void showPhoneFormatError();

    void setSmsCountdown(boolean enabled);

    void onRegisterFailed();

    void onRegisterSuccess();

    void onLoadingChanged(boolean loading);

    void showStepThree();

    void finishWithResultOk();
}
