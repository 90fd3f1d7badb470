package com.gs.garbhsansakar;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import backend.BackendServer;

import com.android.volley.RequestQueue;
import com.gs.garbhsansakar.comman.AppController;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.BooleanSupplier;

import org.robolectric.RuntimeEnvironment;

/** Shared by the tests: the backend replacement, a signed-in user and waiting for replies. */
public final class TestSupport {

    private TestSupport() {
    }

    /** Starts the backend replacement (once), with its sample records afresh, and points the app at it. */
    public static void backend() throws Exception {
        BackendServer.start();
    }

    /** The saved state of a signed-in user (the sample user Asha) reading in the given language. */
    public static void signedIn(String lan) {
        Context c = RuntimeEnvironment.getApplication();
        c.getSharedPreferences("garbhsanskar_pref_2", 0).edit().putString("lan", lan).commit();
        c.getSharedPreferences("garbhsanskar_pref", 0).edit().putString("user_id", "1").putString("token", "token-asha")
                .putString("fullname", "Asha Patel").putBoolean("isLogin", true).commit();
    }

    /** Runs the main looper until the condition holds; Volley answers on its own threads. */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            Thread.sleep(50);
        }
        fail("condition not met within 10 s");
    }

    /** Opens a hub tab and leaves it for the Live tab at once, with the backend and then with no server, each time until its request is over. */
    public static void leaveTabBeforeItsReply(Activity hub, int tab, String path) throws Exception {
        final AtomicBoolean done = new AtomicBoolean();
        AppController.getInstance().getRequestQueue().addRequestEventListener((request, event) -> {
            if (event == RequestQueue.RequestEvent.REQUEST_FINISHED && request.getUrl().contains(path)) {
                done.set(true);
            }
        });
        String backend = System.getProperty("backend");
        try {
            for (String server : new String[]{backend, "http://127.0.0.1:1"}) {
                System.setProperty("backend", server);
                done.set(false);
                hub.findViewById(tab).performClick();
                hub.getFragmentManager().executePendingTransactions();
                hub.findViewById(R.id.btn_tab_live).performClick();
                hub.getFragmentManager().executePendingTransactions();
                waitFor(done::get);
            }
        } finally {
            System.setProperty("backend", backend);
        }
    }

    /** Something the app does while a test server answers it. */
    public interface Step {
        void run() throws Exception;
    }

    /** Runs the step with the app pointed at a server that answers every request with this body. */
    public static void answering(String body, Step step) throws Exception {
        HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        http.createContext("/", exchange -> {
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, bytes.length);
            exchange.getResponseBody().write(bytes);
            exchange.close();
        });
        http.start();
        String backend = System.getProperty("backend");
        System.setProperty("backend", "http://127.0.0.1:" + http.getAddress().getPort());
        try {
            step.run();
        } finally {
            System.setProperty("backend", backend);
            http.stop(0);
        }
    }

    /** The texts of every visible TextView under the view. */
    public static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        if (view instanceof TextView && view.isShown()) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out;
    }
}
