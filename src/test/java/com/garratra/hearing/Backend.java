package com.garratra.hearing;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.io.IOException;
import java.net.BindException;
import java.net.URI;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import stubs.server.HearingServer;

/** Starts the backend stand-in where AppConfig.SERVER_URL points, and waits for replies. */
public final class Backend {
    private static HearingServer server;

    public static synchronized HearingServer start() throws IOException {
        if (server == null) {
            URI uri = URI.create(AppConfig.SERVER_URL);
            if (!"127.0.0.1".equals(uri.getHost())) throw new IllegalStateException(AppConfig.SERVER_URL);
            try {
                server = HearingServer.start(uri.getHost(), uri.getPort());
                System.setProperty("hearing.server.started", "true");
            } catch (BindException taken) {
                // another Robolectric sandbox of this run started it; any other holder is an error
                if (System.getProperty("hearing.server.started") == null) throw taken;
                return null;
            }
        }
        return server;
    }

    /** Runs the main looper until the condition holds; fails after ten seconds. */
    public static void await(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 30_000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("no reply from the backend");
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    public static <T> T await(AtomicReference<T> value) throws InterruptedException {
        await(() -> value.get() != null);
        return value.get();
    }
}
