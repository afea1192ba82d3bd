package com.jalnovia.tatacommunity;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.jalnovia.tatacommunity.activity.CommunitysActivity;
import com.jalnovia.tatacommunity.activity.GuideActivity;
import com.jalnovia.tatacommunity.activity.MainActivity;
import com.jalnovia.tatacommunity.activity.QueryCitiesActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.Backend;
import unnamed.AppUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The start: choosing a city and a community on a fresh install. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    private Backend backend;

    @Before
    public void startServers() {
        backend = Host.startServers();
    }

    @After
    public void stopServers() {
        backend.stop();
    }

    private static CommunitysActivity openCity(String city) {
        Activity main = Host.launch(MainActivity.class, null);
        assertTrue(main.isFinishing());
        // The first start shows the guide, whose start button goes on to the city list.
        GuideActivity guide = Host.follow(main, GuideActivity.class);
        ReachTest.startFromGuide(guide);
        QueryCitiesActivity cities = Host.follow(guide, QueryCitiesActivity.class);
        Host.click(cities, city);
        return Host.follow(cities, CommunitysActivity.class);
    }

    @Test
    public void freshStartChoosesACityAndACommunityAndEndsOnTheHome() {
        CommunitysActivity communities = openCity("北京");
        String shown = Host.visibleText(communities);
        assertTrue(shown, shown.contains("阳光花园") && shown.contains("翠湖小区"));
        assertFalse(shown, shown.contains("绿城家园"));

        Host.click(communities, "翠湖小区");
        assertEquals("c102", AppUtils.getCommunityId(communities));
        assertEquals("翠湖小区", AppUtils.getCommunityName(communities));
        MainActivity home = Host.follow(communities, MainActivity.class);
        assertFalse(home.isFinishing());
        assertTrue(Host.visibleText(home), Host.visibleText(home).contains("小区服务"));
        // The roles reply and the polling-figure reply each start the home in a new task that
        // replaces the old, so one home remains.
        int oneHome = Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK;
        assertEquals(oneHome, home.getIntent().getFlags() & oneHome);
        assertEquals(oneHome, shadowOf(communities).getNextStartedActivity().getFlags() & oneHome);
    }

    @Test
    public void searchThatMatchesNothingShowsTheEmptyResult() {
        CommunitysActivity communities = openCity("北京");
        ((EditText) communities.findViewById(R.id.search_edit)).setText("不存在的小区");
        Host.click(communities, "搜索");
        String shown = Host.visibleText(communities);
        assertTrue(shown, shown.contains("当前尚无小区信息！"));
        assertFalse(shown, shown.contains("阳光花园"));
    }
}
