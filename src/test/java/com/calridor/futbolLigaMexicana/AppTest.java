package com.calridor.futbolLigaMexicana;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import java.nio.file.Path;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.UpdateServer;

/**
 * Base of the tests: the update-server stand-in (stubs/server) runs once per JVM, and each test
 * points the app's own updateURL setting at it.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    static UpdateServer server;
    static final ExecutorService background = Executors.newCachedThreadPool();
    Context ctx;

    @Before
    public void pointAppAtServer() throws Exception {
        if (server == null) {
            server = UpdateServer.start(0, Path.of("stubs/server/season.txt"));
        }
        ctx = RuntimeEnvironment.getApplication();
        LeagueUtils.setUpdateUrl(ctx, "http://127.0.0.1:" + server.port() + "/");
    }

    /**
     * Runs work that blocks on the network off the main thread while the test thread idles the
     * main looper, which delivers Volley's responses.
     */
    static <T> T await(Callable<T> work) throws Exception {
        Future<T> f = background.submit(work);
        long deadline = System.currentTimeMillis() + 60_000;
        while (!f.isDone() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        }
        return f.get(1, TimeUnit.SECONDS);
    }

    /** A fresh install's database (as the splash screen builds it) filled by a full update. */
    void installAndUpdate() throws Exception {
        new LeagueDbHelper(ctx).loadData(0);
        await(() -> new LeagueDbHelper(ctx).updateAllDB(100, new SubscriptionManager(ctx).getSupportedLeagues()));
    }
}
