package com.jalnovia.tatacommunity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.jalnovia.tatacommunity.activity.EarnIntegralActivity;
import com.jalnovia.tatacommunity.activity.LoginActivity;
import com.jalnovia.tatacommunity.activity.MainActivity;
import com.jalnovia.tatacommunity.activity.PropertyNoticeActivity;
import com.jalnovia.tatacommunity.activity.SettingActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import standin.Backend;
import unnamed.AppUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The property-service home of a saved community. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    private Backend backend;

    @Before
    public void startServers() {
        backend = Host.startServers();
        AppUtils.saveCommunity(RuntimeEnvironment.getApplication(), "翠湖小区", "c102");
    }

    @After
    public void stopServers() {
        backend.stop();
    }

    static MainActivity openHome() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        Host.settle();
        return home;
    }

    @Test
    public void staffSeeTheBackendsNoticesWithTheUnreadBadge() {
        LoginTest.signIn("13800000001", "123456");
        MainActivity home = openHome();
        TextView badge = (TextView) home.findViewById(R.id.tv_wytz_redpoint);
        assertEquals(View.VISIBLE, badge.getVisibility());
        assertEquals("2", badge.getText().toString());
        assertEquals("2026-12-12 09:00:00", AppUtils.getLatestNoticeTime(home));

        Host.click(home, "物业通知");
        PropertyNoticeActivity notices = Host.follow(home, PropertyNoticeActivity.class);
        String shown = Host.visibleText(notices);
        assertTrue(shown, shown.contains("[未读] 电梯维保通知") && shown.contains("停水通知"));
    }

    @Test
    public void aTileTappedWhileSignedOutOpensLogin() {
        MainActivity home = openHome();
        Host.click(home, "物业报修");
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("communityServ", next.getStringExtra("Source"));
    }

    @Test
    public void signedOutAMineRowGoesThroughLoginToItsScreenAndSettingsOpenAtOnce() {
        MainActivity home = openHome();
        Host.click(home, "我的");
        ReachTest.tapMineRow(home, "设置");
        assertEquals(SettingActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        ReachTest.tapMineRow(home, "我的积分");
        Activity login = Host.follow(home, LoginActivity.class);
        ((EditText) login.findViewById(R.id.et_account)).setText("13800000001");
        ((EditText) login.findViewById(R.id.et_password)).setText("123456");
        login.findViewById(R.id.btn_login).performClick();
        Host.settle();
        Host.returnResult(home, login);
        Host.follow(home, EarnIntegralActivity.class);
    }

    @Test
    public void aStaffTileWithoutTheRoleShowsNoPermission() {
        MainActivity home = openHome();
        Host.click(home, "物业抄表");
        assertEquals("对不起，您没有抄表权限！", ShadowToast.getTextOfLatestToast());
    }
}
