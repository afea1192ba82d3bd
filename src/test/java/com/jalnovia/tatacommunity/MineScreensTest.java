package com.jalnovia.tatacommunity;

import android.content.Intent;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMMessage;
import com.easemob.chat.TextMessageBody;
import com.jalnovia.easemob.chat.ChatActivity;
import com.jalnovia.tatacommunity.activity.ConfirmOrderActivity;
import com.jalnovia.tatacommunity.activity.ExchangesDetailsActivity;
import com.jalnovia.tatacommunity.activity.ExchangesDetailsOrderActivity;
import com.jalnovia.tatacommunity.activity.GiftBoxActivity;
import com.jalnovia.tatacommunity.activity.GoodIntroduceActivity;
import com.jalnovia.tatacommunity.activity.IMAppointmentDetailsActivity;
import com.jalnovia.tatacommunity.activity.IMAppointmentListActivity;
import com.jalnovia.tatacommunity.activity.MainActivity;
import com.jalnovia.tatacommunity.activity.MyGoodsOrderDetailActivity;
import com.jalnovia.tatacommunity.activity.PersonInfoActivity;
import com.jalnovia.tatacommunity.activity.SettingActivity;
import com.jalnovia.tatacommunity.activity.ShoppingCartActivity;
import com.jalnovia.tatacommunity.chat.ChatLoginActivity;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The screens of the 我的 tab that do their own jobs: gifts, cart and shop, bookings, chat, personal page, settings. */
public class MineScreensTest extends SignedInTest {

    @After
    public void emptyCart() {
        ShoppingCartActivity.cartOrderList.clear();
    }

    @Test
    public void theGiftBoxOpensAGiftsDetailAndAPrizesReceipt() {
        GiftBoxActivity box = ReachTest.openMine("礼品", GiftBoxActivity.class);
        String shown = Host.visibleText(box);
        assertTrue(shown, shown.contains("礼品：保温杯  200积分") && shown.contains("礼品：空气净化器  5000积分") && shown.contains("奖品：电饭煲"));
        Host.click(box, "礼品：空气净化器  5000积分");
        Intent gift = shadowOf(box).getNextStartedActivity();
        assertEquals(ExchangesDetailsActivity.class.getName(), gift.getComponent().getClassName());
        assertEquals("g2", gift.getStringExtra("giftId"));
        Host.click(box, "奖品：电饭煲");
        ExchangesDetailsOrderActivity receipt = Host.follow(box, ExchangesDetailsOrderActivity.class);
        assertTrue(Host.visibleText(receipt), Host.visibleText(receipt).contains("电饭煲"));
    }

    @Test
    public void aCollectedGoodGoesThroughTheCartToAnUnpaidOrder() {
        ShoppingCartActivity cart = ReachTest.openMine("购物车", ShoppingCartActivity.class);
        Host.click(cart, "结算");
        assertEquals("购物车是空的", ShadowToast.getTextOfLatestToast());
        Host.click(cart, "保温杯  ￥59.00");
        GoodIntroduceActivity good = Host.follow(cart, GoodIntroduceActivity.class);
        assertTrue(Host.visibleText(good), Host.visibleText(good).contains("不锈钢内胆，保温12小时"));
        Host.click(good, "加入购物车");
        Host.click(good, "加入购物车");
        ShoppingCartActivity again = ReachTest.openMine("购物车", ShoppingCartActivity.class);
        assertTrue(Host.visibleText(again).contains("社区便利店  保温杯 ×2"));
        Host.click(again, "结算");
        ConfirmOrderActivity order = Host.follow(again, ConfirmOrderActivity.class);
        assertEquals("11800", order.getIntent().getStringExtra("goodsAmount"));
        assertEquals("500", order.getIntent().getStringExtra("freightAmount"));
        Host.click(order, "提交订单");
        assertEquals(1, backend.shopOrders.size());
        assertEquals(3, (int) backend.stock.get("p1"));
        String placed = Host.visibleText(Host.follow(order, MyGoodsOrderDetailActivity.class));
        assertFalse(placed, placed.contains("实付"));
        // The ordered goods left the cart: nothing is ordered twice.
        ShoppingCartActivity after = ReachTest.openMine("购物车", ShoppingCartActivity.class);
        assertFalse(Host.visibleText(after), Host.visibleText(after).contains("保温杯 ×2"));
        Host.click(after, "结算");
        assertEquals("购物车是空的", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aBookingsDetailShowsAndItIsCancelledOnceAndTheListShowsItOnce() {
        MainActivity home = HomeTest.openHome();
        Host.click(home, "我的");
        ReachTest.tapMineRow(home, "我的预约");
        ActivityController<IMAppointmentListActivity> list = Robolectric.buildActivity(IMAppointmentListActivity.class,
                shadowOf(home).getNextStartedActivity()).setup();
        Host.settle();
        IMAppointmentListActivity bookings = list.get();
        Host.click(bookings, "家电维修  空调清洗");
        IMAppointmentDetailsActivity detail = Host.follow(bookings, IMAppointmentDetailsActivity.class);
        assertTrue(Host.visibleText(detail), Host.visibleText(detail).contains("家电维修  空调清洗"));
        Host.click(detail, "取消预约");
        assertTrue(Host.visibleText(detail).contains("状态：已取消"));
        Host.click(detail, "取消预约");
        assertEquals("预约已取消", ShadowToast.getTextOfLatestToast());
        Host.click(detail, "服务详情");
        assertTrue(shadowOf(detail).getNextStartedActivity().getStringExtra("url").endsWith("serviceId=s-t2"));
        list.pause().stop().restart().start().resume(); // back from the detail
        Host.settle();
        String rows = Host.visibleText(bookings);
        assertEquals(rows, 2, rows.split("家电维修  空调清洗\n2026-12-20 09:00  ").length);
        assertTrue(rows, rows.contains("家电维修  空调清洗\n2026-12-20 09:00  已取消"));
    }

    @Test
    public void theServiceChatOpensWithTheServicesNumberAndShowsBothSides() {
        ChatLoginActivity login = ReachTest.openMine("在线客服", ChatLoginActivity.class);
        ChatActivity chat = Host.follow(login, ChatActivity.class);
        assertEquals("kf_c102", chat.getIntent().getStringExtra("userId"));
        EMChatManager.getInstance().receive(new EMMessage("m9", "kf_c102", "1001", EMMessage.ChatType.Chat,
                new TextMessageBody("您好，请问需要什么服务？")));
        EMChatManager.getInstance().receive(new EMMessage("m10", "other", "1001", EMMessage.ChatType.Chat,
                new TextMessageBody("别的会话")));
        Host.settle();
        Host.type(chat, "输入消息", "明天上午保洁");
        Host.click(chat, "发送");
        String shown = Host.visibleText(chat);
        assertTrue(shown, shown.contains("kf_c102：您好，请问需要什么服务？") && shown.contains("我：明天上午保洁"));
        assertFalse(shown, shown.contains("别的会话"));
    }

    @Test
    public void thePersonalDetailsAreSavedAndANameIsRequired() throws Exception {
        PersonInfoActivity person = ReachTest.openMine("个人信息", PersonInfoActivity.class);
        ((android.widget.EditText) person.findViewById(R.id.person_name)).setText("");
        Host.click(person, "保存");
        assertEquals("请输入姓名", ShadowToast.getTextOfLatestToast());
        Host.type(person, "姓名", "张小伟");
        Host.type(person, "职业", "教师");
        Host.click(person, "保存");
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        assertEquals("教师", backend.users.get("13800000001").record.getString("job"));
        PersonInfoActivity again = ReachTest.openMine("个人信息", PersonInfoActivity.class);
        assertEquals("张小伟", ((android.widget.EditText) again.findViewById(R.id.person_name)).getText().toString());
    }

    @Test
    public void theUpdateCheckTellsANewerVersion() {
        SettingActivity settings = ReachTest.openMine("设置", SettingActivity.class);
        Host.click(settings, "检查更新");
        assertEquals("当前已是最新版本", ShadowToast.getTextOfLatestToast());
        backend.appVersion = "1.1";
        Host.click(settings, "检查更新");
        assertEquals("发现新版本：1.1", ShadowToast.getTextOfLatestToast());
    }
}
