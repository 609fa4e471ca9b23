/*
 * Checks UserRepository against the local Backend. Each test first registers its own phone number,
 * then logs in with it. With the right password, the user's id must end up in PreferenceStore and
 * a Realm copy must hold the phone and a masked username. With a wrong password, an error code
 * must come back and no user row may exist for that phone.
 */
package com.garratra.hearing.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.garratra.hearing.Backend;
import com.garratra.hearing.model.cache.PreferenceStore;
import com.garratra.hearing.model.entity.UserInfo;
import com.garratra.hearing.model.network.MultiCallback;

import java.util.concurrent.atomic.AtomicReference;

import io.realm.Realm;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UserRepositoryTest {

    @Before
    public void startBackend() throws Exception {
        Backend.start();
    }

    /**
     * Turns the asynchronous register call into a blocking one: onData fills the AtomicReference
     * and Backend.await waits until it is set. A fixed birth date is passed, and the phone number
     * is also given as the fifth argument.
     */
    private UserInfo register(String phone, String password) throws InterruptedException {
        AtomicReference<UserInfo> registered = new AtomicReference<>();
        UserRepository.getInstance().register(phone, password, 1, "1960-05-01", phone,
                new MultiCallback<UserInfo>() {
                    @Override
                    public void onData(UserInfo data) {
                        registered.set(data);
                    }
                });
        return Backend.await(registered);
    }

    @Test
    public void registeredUserLogsInAndIsKeptLocally() throws InterruptedException {
        register("13800000001", "secret1");

        AtomicReference<UserInfo> loggedIn = new AtomicReference<>();
        UserRepository.getInstance().login("13800000001", "secret1", new MultiCallback<UserInfo>() {
            @Override
            public void onData(UserInfo data) {
                loggedIn.set(data);
            }
        });
        UserInfo user = Backend.await(loggedIn);

        assertEquals(user.getId(), PreferenceStore.getId());
        UserInfo stored = Realm.getDefaultInstance().where(UserInfo.class)
                .equalTo("id", user.getId()).findFirst();
        assertEquals("13800000001", stored.getPhone());
        // The stored username is the phone with its middle four digits masked: 13800000001 becomes
        // 138****0001.
        assertEquals("138****0001", stored.getUsername());
    }

    @Test
    public void wrongPasswordIsRefusedAndNothingIsStored() throws InterruptedException {
        register("13800000002", "secret2");

        AtomicReference<Integer> refused = new AtomicReference<>();
        UserRepository.getInstance().login("13800000002", "wrong", new MultiCallback<UserInfo>() {
            @Override
            public void onError(int code, String desc) {
                refused.set(code);
            }
        });

        // Only onError is overridden, so the wait ends on the refusal code, which must be 6. The
        // Realm query then shows the failed login wrote no user.
        assertEquals(Integer.valueOf(6), Backend.await(refused));
        assertNull(Realm.getDefaultInstance().where(UserInfo.class)
                .equalTo("phone", "13800000002").findFirst());
    }
}
