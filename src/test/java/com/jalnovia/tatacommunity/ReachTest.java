package com.jalnovia.tatacommunity;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.widget.ListView;

import com.jalnovia.tatacommunity.activity.CommunitysActivity;
import com.jalnovia.tatacommunity.activity.EarnIntegralActivity;
import com.jalnovia.tatacommunity.activity.EmployeeAccpetOrderActivity;
import com.jalnovia.tatacommunity.activity.EmployeeListActivity;
import com.jalnovia.tatacommunity.activity.FeedBackActivity;
import com.jalnovia.tatacommunity.activity.GiftBoxActivity;
import com.jalnovia.tatacommunity.activity.GuideActivity;
import com.jalnovia.tatacommunity.activity.IMAppointmentListActivity;
import com.jalnovia.tatacommunity.activity.IntelligentDeviceActivity;
import com.jalnovia.tatacommunity.activity.MainActivity;
import com.jalnovia.tatacommunity.activity.PersonInfoActivity;
import com.jalnovia.tatacommunity.activity.QueryCitiesActivity;
import com.jalnovia.tatacommunity.activity.SettingActivity;
import com.jalnovia.tatacommunity.activity.ShoppingCartActivity;
import com.jalnovia.tatacommunity.activity.WorkOrdersActivity;
import com.jalnovia.tatacommunity.chat.ChatLoginActivity;
import com.jalnovia.tatacommunity.newwill.WillMainActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Every screen reached from the start through the home's 我的 tab and the screens it opens. */
public class ReachTest extends SignedInTest {

    /** Opens the home's 我的 tab and taps the row; the screen it starts, started as the system would. */
    static <T extends Activity> T openMine(String row, Class<T> screen) {
        MainActivity home = HomeTest.openHome();
        Host.click(home, "我的");
        tapMineRow(home, row);
        return Host.follow(home, screen);
    }

    /** Scrolls the 我的 list to the row, as a user would, and taps it. */
    static void tapMineRow(MainActivity home, String row) {
        ListView mine = home.findViewById(R.id.main_tab_mine_page);
        for (int i = 0; i < mine.getCount(); i++) {
            if (row.equals(mine.getItemAtPosition(i))) {
                mine.setSelection(i);
            }
        }
        Host.settle();
        Host.click(home, row);
    }

    /** Swipes the guide to its last page and taps its start button. */
    static void startFromGuide(GuideActivity guide) {
        ((ViewPager) ((ViewGroup) guide.findViewById(android.R.id.content)).getChildAt(0)).setCurrentItem(2);
        Host.settle();
        Host.click(guide, "立即体验");
    }

    @Test
    public void eachRowOfTheMineTabOpensItsScreen() {
        MainActivity home = HomeTest.openHome();
        Host.click(home, "我的");
        String[] rows = {"个人信息", "我的积分", "礼品", "购物车", "我的预约", "在线客服", "智能家居", "智能设备", "员工接单", "工单", "设置"};
        Class<?>[] screens = {PersonInfoActivity.class, EarnIntegralActivity.class, GiftBoxActivity.class,
                ShoppingCartActivity.class, IMAppointmentListActivity.class, ChatLoginActivity.class, WillMainActivity.class,
                IntelligentDeviceActivity.class, EmployeeAccpetOrderActivity.class, WorkOrdersActivity.class, SettingActivity.class};
        for (int i = 0; i < rows.length; i++) {
            tapMineRow(home, rows[i]);
            assertEquals(rows[i], screens[i].getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        }
        EmployeeAccpetOrderActivity staff = openMine("员工接单", EmployeeAccpetOrderActivity.class);
        Host.click(staff, "接单");
        Host.follow(staff, EmployeeListActivity.class);
    }

    @Test
    public void settingsOpenFeedbackAndTheGuideThatComesBackToThem() {
        SettingActivity settings = openMine("设置", SettingActivity.class);
        Host.click(settings, "意见反馈");
        Host.follow(settings, FeedBackActivity.class);
        Host.click(settings, "使用引导");
        GuideActivity guide = Host.follow(settings, GuideActivity.class);
        startFromGuide(guide);
        assertTrue(guide.isFinishing());
        Host.follow(guide, SettingActivity.class);
    }

    @Test
    public void anotherCommunityIsPickedFromThePersonalPage() {
        PersonInfoActivity person = openMine("个人信息", PersonInfoActivity.class);
        assertTrue(Host.visibleText(person), Host.visibleText(person).contains("所在小区：翠湖小区"));
        Host.click(person, "所在小区：翠湖小区");
        QueryCitiesActivity cities = Host.follow(person, QueryCitiesActivity.class);
        Host.click(cities, "北京");
        CommunitysActivity communities = Host.follow(cities, CommunitysActivity.class);
        Host.click(communities, "阳光花园");
        PersonInfoActivity back = Host.follow(communities, PersonInfoActivity.class);
        assertTrue(Host.visibleText(back), Host.visibleText(back).contains("所在小区：阳光花园"));
        assertTrue(communities.isFinishing());
        PersonInfoActivity again = openMine("个人信息", PersonInfoActivity.class);
        assertTrue(Host.visibleText(again), Host.visibleText(again).contains("所在小区：阳光花园"));
    }
}
