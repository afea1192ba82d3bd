package com.jalnovia.tatacommunity;

import com.jalnovia.statisticsservice.console.EventQueue;
import com.jalnovia.tatacommunity.activity.MainActivity;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.function.BooleanSupplier;

import standin.Backend;
import unnamed.AppUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The statistics module: what the home records reaches the statistics server. */
@RunWith(RobolectricTestRunner.class)
public class StatisticsTest {

    private Backend backend;

    @Before
    public void startServers() {
        backend = Host.startServers();
        EventQueue.events.clear();
        AppUtils.saveCommunity(RuntimeEnvironment.getApplication(), "翠湖小区", "c102");
    }

    @After
    public void stopServers() {
        backend.stop();
    }

    /** Lets the app run until the condition holds (the statistics post off the main thread). */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            Host.settle();
            Thread.sleep(10);
        }
        assertTrue("the condition did not hold in time", condition.getAsBoolean());
    }

    private boolean received(String name) {
        return count(name) > 0;
    }

    private int count(String name) {
        int count = 0;
        synchronized (backend) {
            for (JSONObject record : backend.statistics) {
                if (name.equals(record.optString("name"))) {
                    count++;
                }
            }
        }
        return count;
    }

    @Test
    public void theHomesPageAndEventsReachTheServerWhenItPauses() throws Exception {
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup();
        Host.settle();
        Host.click(home.get(), "小区公告");
        Host.click(home.get(), "邻里圈");
        home.pause();
        waitFor(() -> received("物业服务-小区公告点击") && received("物业服务页面") && received("邻里圈"));
        waitFor(() -> EventQueue.events.isEmpty());
        // The circle's fragment and the service page both post on the pause; each record is sent once.
        Thread.sleep(300);
        Host.settle();
        assertEquals(1, count("物业服务页面"));
        assertEquals(1, count("邻里圈"));
    }

    @Test
    public void aFailedPostKeepsTheEventsForTheNextTry() throws Exception {
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup();
        Host.settle();
        Host.click(home.get(), "小区公告");
        backend.stop();
        home.pause();
        Thread.sleep(300);
        Host.settle();
        assertEquals(1, EventQueue.events.size());

        backend = Backend.start();
        System.setProperty("server.url", backend.url());
        home.resume();
        home.pause();
        waitFor(() -> received("物业服务-小区公告点击"));
        waitFor(() -> EventQueue.events.isEmpty());
    }
}
