/*
 * Shared setup for the Robolectric tests: startServer runs before each test so that StubServer
 * data and Picasso start fresh. waitFor then drives the main looper while the test thread polls,
 * so that results an AsyncTask posts back to the main thread get delivered.
 */
package com.fennolor.omati;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.AsyncTask;
import android.os.Looper;

import com.squareup.picasso.Picasso;

import org.robolectric.util.ReflectionHelpers;

import java.util.concurrent.ThreadPoolExecutor;
import java.util.function.BooleanSupplier;

import stubserver.StubServer;

/** Starts the backend stand-in with fresh data and waits for the app's background work. */
public class TestSupport {
    /**
     * First lets the background tasks an earlier test left running end, as they would write into
     * this test's data on the stand-in and in the app's store. Then gives the test's app a Picasso
     * of its own: the singleton outlives Robolectric's reset after each test, which empties its
     * dispatcher's queue, so a download that ends across that reset never leaves the dispatcher,
     * and a later request for the same picture waits on it.
     */
    public static void startServer() throws Exception {
        // The cast relies on AsyncTask's shared pool being a ThreadPoolExecutor, the only way here
        // to read how many of its threads are busy.
        ThreadPoolExecutor tasks = (ThreadPoolExecutor) AsyncTask.THREAD_POOL_EXECUTOR;
        // The wait is capped at 20 seconds and does not fail at the cap, so a test can still start
        // with a task running; tasks queued but not started are not counted.
        for (long end = System.currentTimeMillis() + 20000; tasks.getActiveCount() > 0 && System.currentTimeMillis() < end; ) {
            Thread.sleep(10);
        }
        StubServer.start();
        // Reset comes only after the wait, so a task finishing late cannot write into the fresh
        // data.
        StubServer.reset();
        // With the field null, Picasso builds a new instance on its next use.
        ReflectionHelpers.setStaticField(Picasso.class, "singleton", null);
    }

    /** Runs the main looper until the condition holds, or fails after 20 seconds. */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20000;
        while (System.currentTimeMillis() < end) {
            // Idling runs what is posted to the main looper, where AsyncTask delivers its results,
            // so the condition is checked after each pass.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // waitFor declares no checked exceptions, so an interrupt is rethrown unchecked.
                throw new RuntimeException(e);
            }
        }
        fail("timed out waiting");
    }
}
