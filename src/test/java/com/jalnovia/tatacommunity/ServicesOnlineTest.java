package com.jalnovia.tatacommunity;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.PopupWindow;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMMessage;
import com.easemob.chat.TextMessageBody;
import com.jalnovia.easemob.chat.ChatActivity;
import com.jalnovia.tatacommunity.activity.IMAppointmentListActivity;
import com.jalnovia.tatacommunity.activity.PropertyFeeSearchActivity;
import com.jalnovia.tatacommunity.activity.PropertyFeeTypeActivity;
import com.jalnovia.tatacommunity.chat.ChatLoginActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Bookings, chat and the property-fee history. */
public class ServicesOnlineTest extends SignedInTest {

    @Test
    public void theBookingsAreFilteredByTheirKind() {
        IMAppointmentListActivity bookings = Host.launch(IMAppointmentListActivity.class, null);
        String shown = Host.visibleText(bookings);
        assertTrue(shown, shown.contains("日常保洁2小时") && shown.contains("空调清洗"));
        Host.click(bookings, "全部类型");
        PopupWindow kinds = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        Host.clickIn(kinds.getContentView(), "家电维修");
        shown = Host.visibleText(bookings);
        assertTrue(shown, shown.contains("空调清洗") && !shown.contains("日常保洁2小时"));
    }

    @Test
    public void chatSignsInAndAMessageNotificationOpensTheChat() {
        ChatLoginActivity login = Host.launch(ChatLoginActivity.class, null);
        assertTrue(login.isFinishing());
        assertEquals("1001", EMChatManager.getInstance().getCurrentUser());
        Intent chat = shadowOf(login).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());

        EMChatManager.getInstance().receive(new EMMessage("m1", "wy001", "1001", EMMessage.ChatType.Chat,
                new TextMessageBody("您好，请问有什么可以帮您？")));
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = shadowOf(manager).getAllNotifications().get(0);
        assertEquals("wy001: 您好，请问有什么可以帮您？", shadowOf(notification).getContentText().toString());
        Intent opens = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(ChatActivity.class.getName(), opens.getComponent().getClassName());
        assertEquals("wy001", opens.getStringExtra("userId"));
    }

    @Test
    public void theFeeHistoryPagesAndASearchWithNoMatchSaysSo() {
        PropertyFeeTypeActivity fees = Host.launch(PropertyFeeTypeActivity.class, null);
        String shown = Host.visibleText(fees);
        assertTrue(shown, shown.contains("翠湖小区1号楼1单元101") && shown.contains("物业费  ￥250.00"));
        RecyclerView list = findRecycler(fees.findViewById(R.id.fragment_proertyfee_history_list_recyclerView));
        assertEquals(10, list.getAdapter().getItemCount());
        list.scrollBy(0, 100000);
        Host.settle();
        assertEquals(13, list.getAdapter().getItemCount());

        PropertyFeeSearchActivity search = Host.launch(PropertyFeeSearchActivity.class, null);
        Host.type(search, "缴费项目", "燃气");
        Host.click(search, "查询");
        assertEquals("无相关缴费记录", ShadowToast.getTextOfLatestToast());
        assertEquals(android.view.View.VISIBLE, search.findViewById(R.id.fragment_proertyfee_history_search_list_nodata).getVisibility());
    }

    private static RecyclerView findRecycler(android.view.View view) {
        if (view instanceof RecyclerView) {
            return (RecyclerView) view;
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                RecyclerView found = findRecycler(((android.view.ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
