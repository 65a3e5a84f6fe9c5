/*
 * Gives each screen test a fresh MockWebServer and database, plus helpers to drive screens.
 * startServer points ApiClient at the mock through the system property, so every client built
 * during the test reaches it, and stopServer clears that property. Replies are queued in the order
 * the requests will arrive. Requests are taken back to check their bodies, and idleUntil runs the
 * main looper until the asynchronous callbacks have landed.
 */
package com.zalsarel.foodnet;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.zalsarel.foodnet.clients.ApiClient;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.QueueDispatcher;
import okhttp3.mockwebserver.RecordedRequest;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * What the screen tests share: a MockWebServer that ApiClient points at, taps and long presses on
 * list rows, and a wait for server callbacks on the main looper.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    protected MockWebServer server;
    protected FriendlyDB db;

    @Before
    public void startServer() throws IOException {
        // With fail-fast on, a request that finds no queued reply is answered at once with an
        // error status instead of waiting, so a screen that queues nothing still sees its call
        // fail quickly.
        server = new MockWebServer();
        ((QueueDispatcher) server.getDispatcher()).setFailFast(true);
        server.start();
        // url("/") yields the root with a trailing slash, which Retrofit requires of a base URL.
        System.setProperty(ApiClient.BASE_URL_PROPERTY, server.url("/").toString());
        db = new FriendlyDB(RuntimeEnvironment.getApplication());
    }

    @After
    public void stopServer() throws IOException {
        // Cleared so a later test without a server falls back to ApiClient's default.
        System.clearProperty(ApiClient.BASE_URL_PROPERTY);
        server.shutdown();
    }

    protected void reply(String json) {
        // The reply has status 200 and this body, and queued replies are handed out in order.
        server.enqueue(new MockResponse().setBody(json));
    }

    /** The next request the app sent, waiting for it a few seconds. */
    protected RecordedRequest request() throws InterruptedException {
        // takeRequest returns null after five seconds without a request, and the assert turns that
        // into a readable failure.
        RecordedRequest request = server.takeRequest(5, TimeUnit.SECONDS);
        assertNotNull("no request reached the server", request);
        return request;
    }

    /** Runs the main looper until done holds, as the server's callbacks arrive there. */
    protected static void idleUntil(BooleanSupplier done) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 5000;
        // Robolectric runs the main looper only when told. Idling every 10 ms for up to 5 s lets a
        // reply still on OkHttp's thread post its callback and be run.
        while (!done.getAsBoolean() && System.currentTimeMillis() < deadline) {
            shadowOf(getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue("the app did not get there in time", done.getAsBoolean());
    }

    protected static <T extends Activity> T open(Class<T> screen) {
        // setup takes the activity through create, start and resume, so its views exist and
        // requests made on creation have gone out.
        return Robolectric.buildActivity(screen).setup().get();
    }

    /** Each row of the order table as its columns joined with '|', from the product name on. */
    protected List<String> orderRows() {
        List<String> rows = new ArrayList<>();
        Cursor cursor = db.getReadableDatabase().rawQuery("SELECT * FROM orde ORDER BY id", null);
        while (cursor.moveToNext()) {
            // Column 0 is left out, so the assigned ids never enter a comparison.
            StringBuilder row = new StringBuilder(cursor.getString(1));
            for (int column = 2; column < cursor.getColumnCount(); column++) {
                row.append('|').append(cursor.getString(column));
            }
            rows.add(row.toString());
        }
        cursor.close();
        return rows;
    }

    protected static SharedPreferences prefs(String name) {
        return RuntimeEnvironment.getApplication().getSharedPreferences(name, 0);
    }

    protected static Intent nextStarted(Activity activity) {
        // getNextStartedActivity removes the intent it returns, so each started screen can be
        // checked only once.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertNotNull("no screen was started", next);
        return next;
    }

    /** The class name of the next screen the activity started. */
    protected static String started(Activity activity) {
        return nextStarted(activity).getComponent().getClassName();
    }

    protected static <T extends Activity> T open(Intent intent, Class<T> screen) {
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    protected static void tap(RecyclerView list, int position) {
        // A 50 ms hold stays under the long-press timeout, so the detector sees a tap.
        touch(list, position, 50);
    }

    protected static void longPress(RecyclerView list, int position) {
        // Holding 100 ms past the timeout lets the detector's long-press message fire before the
        // finger lifts.
        touch(list, position, ViewConfiguration.getLongPressTimeout() + 100);
    }

    private static void touch(RecyclerView list, int position, long holdMillis) {
        View row = list.getLayoutManager().findViewByPosition(position);
        assertNotNull("row " + position + " is not shown", row);
        float x = row.getLeft() + row.getWidth() / 2f;
        float y = row.getTop() + row.getHeight() / 2f;
        long down = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        // idleFor moves the looper's clock forward, so the hold is timed without real waiting.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(holdMillis));
        long up = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(down, up, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(getMainLooper()).idle();
    }
}
