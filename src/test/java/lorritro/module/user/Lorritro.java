package lorritro.module.user;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;

import com.garratra.hearing.AppConfig;
import com.garratra.hearing.Backend;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicReference;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.Request;

import lorritro.library.common.retrofit.RetrofitClient;
import lorritro.library.common.util.ApiHostProvider;
import lorritro.module.about.ui.SMSDialogFragment;
import lorritro.module.user.model.UserModel;

/** What the lorritro job tests share: the server's debug reads, a signed-in user, the SMS dialog. */
public final class Lorritro {
    private static int next = (int) (System.nanoTime() % 5000);

    /** A phone number no other test uses. */
    public static String phone() {
        return String.format("1391%07d", ++next);
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A field of the server's debug reply, or null. */
    public static String debug(String path) throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL(AppConfig.SERVER_URL + path).openConnection();
        try (InputStream in = c.getInputStream()) {
            Matcher m = Pattern.compile("\"code\"\\s*:\\s*\"?(\\w+)").matcher(new String(in.readAllBytes(), StandardCharsets.UTF_8));
            return m.find() ? m.group(1) : null;
        }
    }

    private static String awaitDebug(String path) throws Exception {
        AtomicReference<String> v = new AtomicReference<>();
        Backend.await(() -> {
            try {
                v.set(debug(path));
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            return v.get() != null;
        });
        return v.get();
    }

    /** Registers a user and signs in on the app's client (its cookie jar keeps the session). */
    public static String signIn() throws Exception {
        String phone = phone();
        UserModel.api().register("u" + phone, "pw1234", 0, "19800101", phone).execute();
        UserModel.api().login(phone, "pw1234").execute().body().getData().saveToSpf();
        return phone;
    }

    /** Ends the session of the app's client. */
    public static void signOut() throws IOException {
        UserModel.api(); // makes the client
        RetrofitClient.getCallFactory().newCall(new Request.Builder().url(ApiHostProvider.getApiHost() + "logout").build()).execute().close();
    }

    /**
     * Answers the SMS dialog that the screen opened: types the image captcha the server showed it
     * and submits; returns the SMS code the server then sent to the phone.
     */
    public static String smsCode(FragmentActivity screen, String phone) throws Exception {
        idle();
        SMSDialogFragment dialog = (SMSDialogFragment) screen.getSupportFragmentManager().findFragmentByTag("/about/dialog/sms");
        String captcha = awaitDebug("/debug/captcha");
        ((EditText) dialog.getView().findViewById(lorritro.module.about.R.id.sms_code)).setText(captcha);
        dialog.getView().findViewById(lorritro.module.about.R.id.sms_submit).performClick();
        return awaitDebug("/debug/authcode?phone=" + phone);
    }

    /** The next screen the activity starts, waiting for server replies. */
    public static Intent nextScreen(Activity a) throws Exception {
        AtomicReference<Intent> next = new AtomicReference<>();
        Backend.await(() -> {
            next.set(shadowOf(a).getNextStartedActivity());
            return next.get() != null;
        });
        return next.get();
    }

    private Lorritro() {
    }
}
