package com.jalnovia.tatacommunity;

import android.content.Intent;

import com.jalnovia.tatacommunity.activity.ConfirmOrderActivity;
import com.jalnovia.tatacommunity.activity.IMtimeActivity;
import com.jalnovia.tatacommunity.activity.MyGoodsOrderDetailActivity;
import com.jalnovia.tatacommunity.activity.OrderAddressSelectActivity;
import com.jalnovia.tatacommunity.activity.SelectCouponActivity;
import com.jalnovia.tatacommunity.activity.SelectPayTypeActivity;
import com.jalnovia.tatacommunity.activity.ShoppingCartActivity;
import com.jalnovia.tatacommunity.data.model.ShoppingInfo;
import com.jalnovia.tatacommunity.data.model.ShoppingListInfo;

import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import unnamed.DeliveryTimeData;
import unnamed.HourItem;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Confirming and submitting an order of the cart. */
public class ShoppingTest extends SignedInTest {

    @After
    public void resetState() {
        ShoppingCartActivity.cartOrderList.clear();
    }

    /** The cart as the shop screens leave it: one partner that delivers at a booked time, one chosen good. */
    private static void cartWith(String publishId, String title) {
        ShoppingInfo partner = new ShoppingInfo();
        partner.subData.partnerId = "shop1";
        partner.subData.partnerName = "社区便利店";
        partner.subData.partnerCarriage = "500";
        partner.subData.partnerSelect = "1";
        partner.subData.partnerClassifyType = "1";
        DeliveryTimeData calendar = new DeliveryTimeData();
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DAY_OF_MONTH, 1);
        HourItem day = new HourItem();
        day.year = new SimpleDateFormat("yyyy", Locale.US).format(tomorrow.getTime());
        day.name = new SimpleDateFormat("MM/dd", Locale.US).format(tomorrow.getTime());
        day.title = "明天";
        calendar.date.add(day);
        calendar.time.add("10:00");
        partner.subData.calendar = calendar;
        ShoppingListInfo goods = new ShoppingListInfo();
        goods.publishId = publishId;
        goods.goodsId = "g-" + publishId;
        goods.title = title;
        goods.nowPrice = "5900";
        goods.count = "1";
        goods.selectStatus = "1";
        partner.subList.add(goods);
        ShoppingCartActivity.cartOrderList.add(partner);
    }

    private static ConfirmOrderActivity confirm() {
        return Host.launch(ConfirmOrderActivity.class, new Intent().putExtra("goodsAmount", "5900").putExtra("freightAmount", "500"));
    }

    private static void chooseTheCoupon(ConfirmOrderActivity order) {
        Host.click(order, "未选择");
        SelectCouponActivity coupon = Host.follow(order, SelectCouponActivity.class);
        Host.click(coupon, "满50减10  ￥1000");
        Host.returnResult(order, coupon);
    }

    /** Books tomorrow's 10:00 on the order's time screen. */
    private static void bookTenOClock(ConfirmOrderActivity order) {
        Host.click(order, "预约时间");
        IMtimeActivity time = Host.follow(order, IMtimeActivity.class);
        Host.click(time, "10:00");
        Host.click(time, "确定");
        Host.returnResult(order, time);
    }

    @Test
    public void anOrderWithCouponPayTypeAndTimeIsSubmittedAndShown() {
        cartWith("p1", "保温杯");
        ConfirmOrderActivity order = confirm();
        assertTrue(Host.visibleText(order).contains("望京街1号"));

        chooseTheCoupon(order);
        Host.click(order, "网上支付");
        SelectPayTypeActivity pay = Host.follow(order, SelectPayTypeActivity.class);
        Host.click(pay, "货到付款");
        Host.returnResult(order, pay);
        Host.click(order, "预约时间");
        IMtimeActivity time = Host.follow(order, IMtimeActivity.class);
        Host.click(time, "10:00");
        Host.click(time, "10:00");
        Host.click(time, "确定");
        assertEquals("请选择小时！", ShadowToast.getTextOfLatestToast());
        Host.click(time, "10:00");
        Host.click(time, "确定");
        Host.returnResult(order, time);

        Host.click(order, "提交订单");
        assertEquals(1, backend.shopOrders.size());
        assertEquals("3", backend.shopOrders.get(0).optString("flag"));
        assertEquals("addr1", backend.shopOrders.get(0).optString("addrId"));
        assertTrue(backend.shopOrders.get(0).optString("imTime").endsWith(" 10:00"));
        assertEquals(4, (int) backend.stock.get("p1"));
        MyGoodsOrderDetailActivity placed = Host.follow(order, MyGoodsOrderDetailActivity.class);
        assertTrue(Host.visibleText(placed).contains("订单号：SO1001"));
    }

    @Test
    public void anAddressPickedAfterTheCouponDropsTheCoupon() {
        cartWith("p1", "保温杯");
        ConfirmOrderActivity order = confirm();
        chooseTheCoupon(order);
        Host.click(order, "望京街1号");
        OrderAddressSelectActivity address = Host.follow(order, OrderAddressSelectActivity.class);
        Host.click(address, "望京街1号");
        Host.returnResult(order, address);
        bookTenOClock(order);
        Host.click(order, "提交订单");
        assertEquals("", backend.shopOrders.get(0).optString("couponId"));
    }

    @Test
    public void anAddressListEmptiedOnTheServerShowsNoRowsWhenReloaded() {
        cartWith("p1", "保温杯");
        ConfirmOrderActivity order = confirm();
        Host.click(order, "望京街1号");
        OrderAddressSelectActivity address = Host.follow(order, OrderAddressSelectActivity.class);
        backend.addresses.clear();
        address.onRefresh();
        Host.settle();
        assertFalse(Host.visibleText(address).contains("望京街1号"));
    }

    @Test
    public void aGoodOutOfStockStopsTheSubmissionWithItsMessage() {
        cartWith("p2", "大米");
        ConfirmOrderActivity order = confirm();
        bookTenOClock(order);
        Host.click(order, "提交订单");
        assertEquals("商品库存不足", ShadowToast.getTextOfLatestToast());
        assertTrue(backend.shopOrders.isEmpty());
        assertEquals(null, shadowOf(order).getNextStartedActivity());
    }
}
