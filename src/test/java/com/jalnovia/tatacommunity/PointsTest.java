package com.jalnovia.tatacommunity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;

import com.jalnovia.tatacommunity.activity.EarnIntegralActivity;
import com.jalnovia.tatacommunity.activity.ExchangesDetailsActivity;
import com.jalnovia.tatacommunity.activity.ExchangesDetailsOrderActivity;
import com.jalnovia.tatacommunity.activity.NewOrderAddressActivity;
import com.jalnovia.tatacommunity.activity.OrderAddressSelectActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Points, gifts and their exchange, delivery addresses. */
public class PointsTest extends SignedInTest {

    private static ExchangesDetailsActivity openGift(String giftId) {
        return Host.launch(ExchangesDetailsActivity.class, new Intent().putExtra("activityId", "a1").putExtra("giftId", giftId));
    }

    @Test
    public void thePointsAndTheirHistoryAreShown() {
        EarnIntegralActivity points = Host.launch(EarnIntegralActivity.class, null);
        String shown = Host.visibleText(points);
        assertTrue(shown, shown.contains("500") && shown.contains("签到奖励  +500"));
    }

    @Test
    public void aGiftIsShownAndACommentOnItIsPosted() {
        ExchangesDetailsActivity gift = openGift("g1");
        String shown = Host.visibleText(gift);
        assertTrue(shown, shown.contains("保温杯") && shown.contains("剩余10件") && shown.contains("评论(0)"));
        Host.click(gift, "评论");
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        findEditText(dialog).setText("很实用");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Host.settle();
        assertEquals("评论成功！", ShadowToast.getTextOfLatestToast());
        assertEquals("很实用", backend.giftComments.get("a1").get(0).optString("content"));
    }

    private static EditText findEditText(AlertDialog dialog) {
        return (EditText) Host.findField(dialog.getWindow().getDecorView());
    }

    @Test
    public void anExchangeSpendsThePoints() {
        ExchangesDetailsActivity gift = openGift("g1");
        Host.click(gift, "立即兑换");
        ExchangesDetailsOrderActivity order = Host.follow(gift, ExchangesDetailsOrderActivity.class);
        assertTrue(Host.visibleText(order).contains("望京街1号"));
        Host.click(order, "确认兑换");
        assertEquals("兑换成功", ShadowToast.getTextOfLatestToast());
        assertEquals(300, (int) backend.points.get("1001"));
        assertEquals("9", backend.gifts.get("a1/g1").optString("giftRemain"));
    }

    @Test
    public void anExchangeWithTooFewPointsIsRefused() {
        ExchangesDetailsActivity gift = openGift("g2");
        Host.click(gift, "立即兑换");
        ExchangesDetailsOrderActivity order = Host.follow(gift, ExchangesDetailsOrderActivity.class);
        Host.click(order, "确认兑换");
        assertEquals("您的积分不足", ShadowToast.getTextOfLatestToast());
        assertEquals(500, (int) backend.points.get("1001"));
    }

    @Test
    public void anAddressAddedIsThenChosenForTheExchange() {
        ExchangesDetailsActivity gift = openGift("g1");
        Host.click(gift, "立即兑换");
        ExchangesDetailsOrderActivity order = Host.follow(gift, ExchangesDetailsOrderActivity.class);
        Host.click(order, "望京街1号");
        OrderAddressSelectActivity select = Host.follow(order, OrderAddressSelectActivity.class);
        Host.click(select, "新增");
        NewOrderAddressActivity add = Host.follow(select, NewOrderAddressActivity.class);
        Host.type(add, "收货人", "李娜");
        Host.type(add, "手机号码", "13900000003");
        Host.type(add, "城市", "北京市");
        Host.type(add, "详细地址", "酒仙桥路10号");
        Host.click(add, "保存");
        assertEquals(2, backend.addresses.get("1001").size());

        OrderAddressSelectActivity again = Host.launch(OrderAddressSelectActivity.class, null);
        Host.click(again, "酒仙桥路10号");
        org.robolectric.Shadows.shadowOf(order).receiveResult(new Intent(order, OrderAddressSelectActivity.class),
                org.robolectric.Shadows.shadowOf(again).getResultCode(), org.robolectric.Shadows.shadowOf(again).getResultIntent());
        Host.settle();
        assertTrue(Host.visibleText(order).contains("李娜"));
        Host.click(order, "确认兑换");
        assertEquals("addr2", backend.exchangeOrders.get("ex1").optString("addrId"));
    }
}
