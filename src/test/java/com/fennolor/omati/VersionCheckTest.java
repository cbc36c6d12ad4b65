/*
 * Runs the app-version check through AppVersionTask against StubServer, reset before each test,
 * and checks the list of name/value pairs the callback receives.
 */
package com.fennolor.omati;

import static org.junit.Assert.assertEquals;

import org.robolectric.RuntimeEnvironment;

import app.model.NamedValue;
import app.profile.AppVersionTask;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class VersionCheckTest {
    @Before
    public void setUp() throws Exception {
        TestSupport.startServer();
    }

    /**
     * Builds a request with APPID 3 and one entry, SrvId 26, at the given version. It runs the
     * task and blocks until the callback has set the reply.
     */
    private ArrayList<NamedValue> check(String device, String version) {
        OmatiApp app = (OmatiApp) RuntimeEnvironment.getApplication();
        AtomicReference<ArrayList<NamedValue>> reply = new AtomicReference<>();
        String body = "{\"APPID\":\"3\",\"DeviceID\":\"" + device + "\",\"objList\":[{\"SrvId\":\"26\",\"Vers\":\"" + version + "\"}]}";
        new AppVersionTask(app, body, reply::set).execute();
        TestSupport.waitFor(() -> reply.get() != null);
        return reply.get();
    }

    @Test
    public void replyTellsForcedUpdateAndNewDataOncePerDevice() {
        // Device d1 at 3.13 gets entry 0 named "0" and entry 1 named "1" with value "12".
        ArrayList<NamedValue> first = check("d1", "3.13");
        assertEquals("0", first.get(0).getName());
        assertEquals("1", first.get(1).getName());
        assertEquals("12", first.get(1).getValue());
        // The same device asking again in this test gets entry 1 named "0", because the server's
        // record of d1 is cleared only in setUp.
        assertEquals("0", check("d1", "3.13").get(1).getName());
        // A new device, d2, at version 3.9 gets entry 0 named "1".
        assertEquals("1", check("d2", "3.9").get(0).getName());
    }
}
