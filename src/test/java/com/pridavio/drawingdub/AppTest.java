package com.pridavio.drawingdub;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.pridavio.drawingdub.tools.SPUtils;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import stubserver.StubServer;

/**
 * Shared test base: a fresh stubs/server per test, reached through okgo.base (or the server that
 * -Dokgo.base names, as the README's start command uses).
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    private static final String EXTERNAL = System.getProperty("okgo.base");
    protected StubServer server;
    private HttpServer notJson;

    @Before
    public void startServer() throws Exception {
        if (EXTERNAL == null) {
            server = StubServer.start(0, new File("stubs/server"));
            System.setProperty("okgo.base", server.baseUrl());
        }
    }

    @After
    public void stopServer() {
        // lets ButterKnife's click debouncing re-enable itself before the looper is reset
        shadowOf(Looper.getMainLooper()).idle();
        if (notJson != null) {
            notJson.stop(0);
        }
        if (server != null) {
            server.stop();
            System.clearProperty("okgo.base");
        }
    }

    /** Stores the uid as a login does: user 1 has a full profile, user 2 four of six fields. */
    protected static void login(String uid) {
        SPUtils.put("uid", uid);
    }

    /** Points the app at a server that answers every call with a page that is not JSON; returns the request bodies it got. */
    protected List<String> answerNotJson() throws IOException {
        List<String> bodies = new CopyOnWriteArrayList<>();
        notJson = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        notJson.createContext("/", exchange -> {
            byte[] page = "<html>busy</html>".getBytes(StandardCharsets.UTF_8);
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, page.length);
            exchange.getResponseBody().write(page);
            exchange.close();
            bodies.add(URLDecoder.decode(body, StandardCharsets.UTF_8));
        });
        notJson.start();
        System.setProperty("okgo.base", "http://127.0.0.1:" + notJson.getAddress().getPort());
        return bodies;
    }

    /** Runs the main looper (and its clock) until the condition holds; replies arrive from other threads. */
    protected static void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not reached");
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Drags a finger up the screen, as often as it takes the list to reach its end and ask for more (at most 20 times). */
    protected void dragUntilRequest(Activity activity) {
        View screen = activity.getWindow().getDecorView();
        int sent = server.calls.size();
        for (int drag = 0; drag < 20 && server.calls.size() == sent; drag++) {
            long down = SystemClock.uptimeMillis();
            float x = screen.getWidth() / 2f;
            float y = screen.getHeight() * 0.8f;
            screen.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
            for (int step = 0; step < 20; step++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
                y -= screen.getHeight() * 0.03f;
                screen.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE, x, y, 0));
            }
            screen.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
    }
}
