/*
 * Robolectric tests that drive the user-module screens through their real views: they type into
 * fields, click, and then check toasts, dialogs, the next started activity and what the server or
 * local stores hold. open() builds and sets up an activity from an intent aimed at the
 * com.garratra.hearing package, and the type, click and pick helpers act on views by id, with
 * click and pick calling idle() so posted work runs before the next assertion. Server replies are
 * waited for with Backend.await, and results are cross-checked by calling UserModel.api() or
 * RetrofitClient directly and by reading Realm and PreferenceStore. Most tests begin with
 * signIn(); the password-change and deletion tests also rely on that account having the password
 * pw1234.
 */
package lorritro.module.user;

import static lorritro.module.user.Lorritro.idle;
import static lorritro.module.user.Lorritro.nextScreen;
import static lorritro.module.user.Lorritro.phone;
import static lorritro.module.user.Lorritro.signIn;
import static lorritro.module.user.Lorritro.smsCode;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garratra.hearing.Backend;
import com.garratra.hearing.activity.MyUpdatePasswordActivity;
import com.garratra.hearing.model.cache.PreferenceStore;
import com.garratra.hearing.ui.activity.ListeningTestStartActivity;
import com.garratra.hearing.ui.activity.MyFamilyInfoActivity;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import io.realm.Realm;
import lorritro.api.user.entity.FamilyInfo;
import lorritro.library.common.retrofit.RetrofitClient;
import lorritro.library.common.retrofit.entity.SimpleResponse;
import lorritro.module.user.model.UserModel;
import lorritro.module.user.ui.BillDetailActivity;
import lorritro.module.user.ui.BoundPhoneActivity;
import lorritro.module.user.ui.FeedbackActivity;
import lorritro.module.user.ui.ForgetPasswordActivity;
import lorritro.module.user.ui.MemberInfoActivity;
import lorritro.module.user.ui.UserDeleteActivity;
import lorritro.module.user.ui.UserLoginActivity;
import lorritro.module.user.ui.UserNotificationActivity;
import lorritro.module.user.ui.UserRegisterActivity;
import lorritro.module.user.ui.UserSettingActivity;
import lorritro.module.user.ui.UserTaskInfoActivity;
import lorritro.module.user.ui.WithdrawActivity;
import lorritro.module.user.ui.WithdrawRecordActivity;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import sharedata.AuthResult;

/** The lorritro user screens, each driven through its own views against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class UserJobsTest {

    /**
     * Retrofit interface for the form-encoded addDealRecord POST; billsAndWithdrawalsAreListed
     * calls it through RetrofitClient.create2 to add one deal record, so the bill list has exactly
     * one row to wait for.
     */
    interface Deals {
        @FormUrlEncoded
        @POST("addDealRecord")
        Call<SimpleResponse> add(@Field("dealAmount") String amount, @Field("content") String content, @Field("recharge") boolean recharge);
    }

    @Before
    public void server() throws Exception {
        // Runs before every test, so Backend has been started before any request below is sent or
        // any screen is opened.
        Backend.start();
    }

    /**
     * A null extras gives an empty intent; otherwise the caller's own intent is changed, since
     * setClassName modifies and returns it. Robolectric's setup() takes the activity through
     * create, start, post-create, resume and visible, so its views exist when open returns, which
     * the helpers rely on.
     */
    private static <A extends Activity> A open(Class<A> screen, Intent extras) {
        Intent intent = extras == null ? new Intent() : extras;
        return Robolectric.buildActivity(screen, intent.setClassName("com.garratra.hearing", screen.getName())).setup().get();
    }

    /**
     * Only sets the text and neither clicks nor idles; a missing id gives a NullPointerException
     * and a view that is not an EditText gives a ClassCastException.
     */
    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /**
     * Calls idle() after the click so work the click posted runs before the caller asserts; the
     * direct performClick calls elsewhere in this class do not get this step.
     */
    private static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        idle();
    }

    @Test
    public void loginByPasswordAndBySmsCodeOpensTheRouteGiven() throws Exception {
        String phone = phone();
        // The account is made straight through the API, so the test starts from a registered
        // number without going through the register screen.
        UserModel.api().register("u", "pw1234", 0, "19800101", phone).execute();
        // ENTER_ID carries the route a successful login should open; the asserts below expect it
        // to lead to UserSettingActivity. The same Intent object is reused for the SMS login
        // further down.
        Intent toSetting = new Intent().putExtra("ENTER_ID", "/user/activity/setting");

        UserLoginActivity login = open(UserLoginActivity.class, toSetting);
        type(login, R.id.login_account, phone);
        type(login, R.id.login_password, "pw1234");
        click(login, R.id.login_submit);
        assertNotNull(ShadowDialog.getLatestDialog()); // the agreement is not ticked: a tip, no request
        assertNull(shadowOf(login).getNextStartedActivity());
        ((CheckBox) login.findViewById(R.id.login_agreement)).setChecked(true);
        // With the agreement ticked the request goes out, and the wrong password makes the server
        // refuse it.
        type(login, R.id.login_password, "wrong");
        click(login, R.id.login_submit);
        // The refusal arrives asynchronously, so the test waits for any toast through
        // Backend.await before checking that its text starts with login_result.
        Backend.await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith(login.getString(R.string.login_result)));
        type(login, R.id.login_password, "pw1234");
        click(login, R.id.login_submit);
        // The correct password leads to the screen the route names, and the login screen finishes
        // itself.
        assertEquals(UserSettingActivity.class.getName(), nextScreen(login).getComponent().getClassName());
        assertTrue(login.isFinishing());
        // A successful login stores the phone number in PreferenceStore.
        assertEquals(phone, PreferenceStore.getPhone());

        // A second, fresh login screen for the SMS path; its agreement is ticked first so the
        // agreement check does not stop the request.
        UserLoginActivity sms = open(UserLoginActivity.class, toSetting);
        ((CheckBox) sms.findViewById(R.id.login_agreement)).setChecked(true);
        sms.findViewById(R.id.login_mode_sms).performClick();
        type(sms, R.id.login_account, phone);
        click(sms, R.id.login_send_code);
        // smsCode(sms, phone) supplies the code for that number after the send-code click; in SMS
        // mode it is typed into the password field.
        type(sms, R.id.login_password, smsCode(sms, phone));
        click(sms, R.id.login_submit);
        assertEquals(UserSettingActivity.class.getName(), nextScreen(sms).getComponent().getClassName());
    }

    @Test
    public void thirdPartyLoginGoesThroughTheShareStandInAndTheServer() throws Exception {
        UserLoginActivity login = open(UserLoginActivity.class, new Intent().putExtra("ENTER_ID", "/user/activity/setting"));
        ((CheckBox) login.findViewById(R.id.login_agreement)).setChecked(true);
        click(login, R.id.login_wechat); // the stand-in's authorisation is cancelled: no login
        assertNull(shadowOf(login).getNextStartedActivity());
        Map<String, String> auth = new HashMap<>();
        auth.put("uid", "wx-" + phone());
        auth.put("name", "Wei");
        // The presenter is called directly with an auth map, skipping the authorisation step that
        // the click above cancelled, so the server side of the third-party login is still covered.
        login.getPresenter().thirdLogin(new AuthResult(auth), "WX");
        assertEquals(UserSettingActivity.class.getName(), nextScreen(login).getComponent().getClassName());
        // The name from the auth map ends up as the stored username.
        assertEquals("Wei", PreferenceStore.getUsername());
    }

    @Test
    public void registerInThreeStepsThenTheAccountSignsIn() throws Exception {
        String phone = phone();
        UserRegisterActivity reg = open(UserRegisterActivity.class, null);
        // The first next press moves the form to the phone step.
        click(reg, R.id.register_next);
        assertEquals(View.VISIBLE, reg.findViewById(R.id.register_phone_layout).getVisibility());
        type(reg, R.id.register_phone, phone);
        click(reg, R.id.register_send_code);
        assertNull(reg.getSupportFragmentManager().findFragmentByTag("/about/dialog/sms")); // agreement first
        ((CheckBox) reg.findViewById(R.id.register_agreement)).setChecked(true);
        click(reg, R.id.register_send_code);
        type(reg, R.id.register_code, smsCode(reg, phone));
        click(reg, R.id.register_submit_code);
        // Checking the code is asynchronous; the password step becomes visible only after the
        // server accepts it.
        Backend.await(() -> reg.findViewById(R.id.register_password_layout).getVisibility() == View.VISIBLE);
        type(reg, R.id.register_password, "pw1");
        type(reg, R.id.register_password_confirm, "pw2");
        // Mismatched passwords are refused with the password_mismatch toast.
        click(reg, R.id.register_submit);
        assertEquals(reg.getString(R.string.password_mismatch), ShadowToast.getTextOfLatestToast());
        type(reg, R.id.register_password_confirm, "pw1");
        click(reg, R.id.register_submit);
        Backend.await(reg::isFinishing);
        // The account is proved by a direct API login with the new password; rspCode 0 is what the
        // successful logins in these tests return.
        assertEquals(0, UserModel.api().login(phone, "pw1").execute().body().getRspCode());
    }

    @Test
    public void forgottenPasswordIsResetWithTheSmsCode() throws Exception {
        String phone = phone();
        // Registered with the old password first so the reset has an account to change; the final
        // login with new1 returning rspCode 0 shows the reset reached the server.
        UserModel.api().register("u", "old", 0, "19800101", phone).execute();
        ForgetPasswordActivity reset = open(ForgetPasswordActivity.class, null);
        type(reset, R.id.forget_phone, phone);
        click(reset, R.id.forget_getCode);
        type(reset, R.id.forget_code, smsCode(reset, phone));
        type(reset, R.id.forget_password, "new1");
        type(reset, R.id.forget_password_config, "new1");
        click(reset, R.id.forget_finish);
        Backend.await(reset::isFinishing);
        assertEquals(0, UserModel.api().login(phone, "new1").execute().body().getRspCode());
    }

    @Test
    public void settingRowsOpenBindPhoneWhichBindsTheNewNumber() throws Exception {
        signIn();
        UserSettingActivity setting = open(UserSettingActivity.class, null);
        click(setting, R.id.updatePassword);
        assertEquals(MyUpdatePasswordActivity.class.getName(), nextScreen(setting).getComponent().getClassName());
        MyUpdatePasswordActivity password = open(MyUpdatePasswordActivity.class, null); // on the lorritro login's session
        // pw1234 is the password of the signIn() account; it is changed to pw5678, which the last
        // login of this test uses.
        type(password, R.id.update_password_current, "pw1234");
        type(password, R.id.update_password, "pw5678");
        type(password, R.id.update_password_config, "pw5678");
        click(password, R.id.update_finish);
        Backend.await(password::isFinishing);
        // The setting screen is still used after the password screen finished; each nextScreen
        // check comes right after the click that should start that screen.
        click(setting, R.id.delete);
        assertEquals(UserDeleteActivity.class.getName(), nextScreen(setting).getComponent().getClassName());
        click(setting, R.id.boundPhone);
        assertEquals(BoundPhoneActivity.class.getName(), nextScreen(setting).getComponent().getClassName());

        String other = phone();
        BoundPhoneActivity bind = open(BoundPhoneActivity.class, null);
        type(bind, R.id.user_bound_phone, other);
        click(bind, R.id.user_bound_aut_get);
        type(bind, R.id.user_bound_auth, smsCode(bind, other));
        click(bind, R.id.user_bound_end);
        Backend.await(bind::isFinishing);
        // The bind screen reports success to its caller through RESULT_OK.
        assertEquals(Activity.RESULT_OK, shadowOf(bind).getResultCode());
        assertEquals(other, PreferenceStore.getPhone());
        // Logging in with the bound number and the changed password shows both changes landed on
        // the same account.
        assertEquals(0, UserModel.api().login(other, "pw5678").execute().body().getRspCode());
    }

    @Test
    public void memberInfoIsSavedAndFeedbackGoesForThatMember() throws Exception {
        signIn();
        MemberInfoActivity member = open(MemberInfoActivity.class, null);
        click(member, R.id.listening_family_add);
        // An empty name is refused with user_name_error before the form is filled in.
        assertEquals(member.getString(R.string.user_name_error), ShadowToast.getTextOfLatestToast());
        ((lorritro.library.common.widget.EditBar) member.findViewById(R.id.user_name)).setValue("Grandma");
        ((lorritro.library.common.widget.EditBar) member.findViewById(R.id.user_phone)).setValue(phone());
        pick(member, R.id.user_sex, 1);
        pick(member, R.id.user_relation, 1);
        // The age row opens a DatePickerDialog; pressing its positive button accepts the date it
        // shows, and idle() lets the choice reach the form.
        click(member, R.id.user_age);
        ((android.app.DatePickerDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        click(member, R.id.listening_family_add);
        Backend.await(member::isFinishing);
        // The saved member is read from Realm by ordinaryUserId, the id PreferenceStore holds for
        // the signed-in user; sex 1 matches the index picked in the sex chooser.
        FamilyInfo saved = Realm.getDefaultInstance().where(FamilyInfo.class)
                .equalTo("ordinaryUserId", PreferenceStore.getId()).findFirst();
        assertEquals("Grandma", saved.getName());
        assertEquals(1, saved.getSex());
        MyFamilyInfoActivity members = open(MyFamilyInfoActivity.class, null); // the home's members tile
        ListView rows = members.findViewById(R.id.listView);
        Backend.await(() -> rows.getCount() == 1);
        // Row 0 is built straight from the adapter rather than taken from a laid-out child of the
        // ListView.
        TextView age = rows.getAdapter().getView(0, null, rows).findViewById(R.id.family_item_age);
        assertTrue(age.getText().toString().matches("\\d{4}-\\d{2}-\\d{2}")); // sent as yyyyMMdd

        FeedbackActivity feedback = open(FeedbackActivity.class, new Intent().putExtra("ENTER_TYPE", true));
        type(feedback, R.id.feedback_et, "hard to hear the phone");
        click(feedback, R.id.feedback_bt);
        // Submitting without a chosen member is refused with feedback_error.
        assertEquals(feedback.getString(R.string.feedback_error), ShadowToast.getTextOfLatestToast());
        // The feedback picker reads a different FamilyInfo class, from com.garratra.hearing,
        // linked through ordinaryUser.id; the test waits until exactly one such row exists before
        // choosing it.
        Backend.await(() -> Realm.getDefaultInstance().where(com.garratra.hearing.model.entity.FamilyInfo.class)
                .equalTo("ordinaryUser.id", PreferenceStore.getId()).findAll().size() == 1); // the picker's rows
        pick(feedback, R.id.feedback_member, 0);
        click(feedback, R.id.feedback_bt);
        Backend.await(feedback::isFinishing);
        assertEquals(feedback.getString(R.string.feedback_success), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void memberFormBindsItsRowsToTheViewModelAndSaves() throws Exception {
        signIn();
        // The fragment is hosted in this activity's content view, and pick below finds the
        // fragment's rows through the host.
        androidx.fragment.app.FragmentActivity host = open(lorritro.module.about.ui.SimpleHomeActivity.class, null);
        lorritro.module.user.ui.jr.MemberInfoJrFragment form = new lorritro.module.user.ui.jr.MemberInfoJrFragment();
        // commitNow attaches the fragment synchronously, so form.getView() already exists on the
        // next line.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, form).commitNow();
        // getBinding returns the binding registered for the fragment's root view, or null if that
        // view was not bound through data binding.
        lorritro.module.user.databinding.FragmentMemberInfoJrBinding binding =
                androidx.databinding.DataBindingUtil.getBinding(form.getView());
        idle();
        binding.nicknameBar.setValue("Grandpa");
        pick(host, R.id.member_gender, 1);
        idle();
        // ViewModelProvider(form) returns the MemberVM stored for the fragment, so these asserts
        // read the instance the form binds to only if the fragment obtained it with itself as
        // owner.
        lorritro.module.user.viewmodel.MemberVM vm = new androidx.lifecycle.ViewModelProvider(form)
                .get(lorritro.module.user.viewmodel.MemberVM.class);
        // The nickname reaching the view model shows the two-way binding writes the bar's value
        // back.
        assertEquals("Grandpa", vm.getNickname().getValue());
        // After the pick, the gender bar shows the label for index 1.
        assertEquals("女", binding.genderBar.getValue());
        binding.saveButton.performClick();
        // Waits until the view model's saved value is true.
        Backend.await(() -> vm.getSaved().getValue());
    }

    /** Opens a chooser row and taps the item at index. */
    private static void pick(Activity a, int row, int index) {
        click(a, row);
        // Taps the latest AlertDialog's list at index, with position and id both set to index; the
        // row must have opened an AlertDialog with a list, or this line fails.
        ShadowAlertDialog.getLatestAlertDialog().getListView().performItemClick(null, index, index);
        idle();
    }

    @Test
    public void notificationsListTheMessagesAndShowOneWithoutLink() throws Exception {
        signIn();
        UserNotificationActivity list = open(UserNotificationActivity.class, null);
        ListView view = list.findViewById(R.id.notification_list);
        // The list fills asynchronously; two messages are expected from the server.
        Backend.await(() -> view.getAdapter().getCount() == 2);
        view.performItemClick(null, 0, 0);
        assertNotNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void taskListHasTwoHeadersAndATaskOpensItsScreen() throws Exception {
        signIn();
        UserTaskInfoActivity tasks = open(UserTaskInfoActivity.class, null);
        RecyclerView view = tasks.findViewById(R.id.recycler_view);
        // Waits for all twelve items: two headers plus seven and three tasks.
        Backend.await(() -> view.getAdapter().getItemCount() == 12);
        // measure and layout give the RecyclerView a 1000x4000 area so holders exist up to
        // position 11; findViewHolderForAdapterPosition gives null for positions that are not laid
        // out.
        view.measure(0, 0);
        view.layout(0, 0, 1000, 4000);
        // header, the seven repeatable tasks, header, then the three once-only ones
        TextView last = view.findViewHolderForAdapterPosition(11).itemView.findViewById(R.id.task_item_title);
        assertEquals("账户充值", last.getText().toString());
        // Position 2 is the second repeatable task, since position 0 is the first header.
        view.findViewHolderForAdapterPosition(2).itemView.performClick(); // 完成一次测听
        assertEquals(ListeningTestStartActivity.class.getName(), nextScreen(tasks).getComponent().getClassName());
        // Starting a task's screen also finishes the task list.
        assertTrue(tasks.isFinishing());
    }

    @Test
    public void billsAndWithdrawalsAreListed() throws Exception {
        signIn();
        // A 12.5 deal with recharge false is added directly so the bill list has exactly one
        // entry.
        RetrofitClient.create2(Deals.class).add("12.5", "consult", false).execute();
        BillDetailActivity bills = open(BillDetailActivity.class, null);
        RecyclerView billList = bills.findViewById(R.id.recycler_view);
        // The adapter may not be set yet when the screen opens, so it is checked for null before
        // its count is read.
        Backend.await(() -> billList.getAdapter() != null && billList.getAdapter().getItemCount() == 1);

        // The withdraw screen takes the account's name, openid and portrait from the intent.
        Intent wx = new Intent().putExtra("name", "Wei").putExtra("openid", "wx-open").putExtra("portrait", "");
        WithdrawActivity withdraw = open(WithdrawActivity.class, wx);
        type(withdraw, R.id.real_name_et, "Wei Li");
        type(withdraw, R.id.withdraw_amount_et, "0.1");
        click(withdraw, R.id.withdraw_bt);
        assertNotNull(ShadowDialog.getLatestDialog()); // out of range, nothing sent
        type(withdraw, R.id.withdraw_amount_et, "2.50");
        click(withdraw, R.id.withdraw_bt);
        assertFalse(withdraw.findViewById(R.id.withdraw_bt).isEnabled()); // no second withdrawal while the first is sent
        Backend.await(withdraw::isFinishing);

        WithdrawRecordActivity records = open(WithdrawRecordActivity.class, null);
        RecyclerView recordList = records.findViewById(R.id.recycler_view);
        Backend.await(() -> recordList.getAdapter() != null && recordList.getAdapter().getItemCount() == 1);
        // Laid out so that the holder at position 0 exists.
        recordList.measure(0, 0);
        recordList.layout(0, 0, 1000, 2000);
        TextView status = recordList.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.bill_status);
        // The one new withdrawal shows the user_withdraw_0 status text.
        assertEquals(records.getString(R.string.user_withdraw_0), status.getText().toString());
    }

    @Test
    public void deletedAccountCannotSignInAgain() throws Exception {
        String phone = signIn();
        UserDeleteActivity delete = open(UserDeleteActivity.class, null);
        click(delete, R.id.delete_confirm);
        // Deletion ends with a dialog; the test waits until it is showing, then dismisses it,
        // after which the screen is expected to be finishing.
        Backend.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().dismiss();
        idle();
        assertTrue(delete.isFinishing());
        // The same login that succeeds elsewhere with rspCode 0 now gives rspCode 6.
        assertEquals(6, UserModel.api().login(phone, "pw1234").execute().body().getRspCode());
    }
}
