package com.jalnovia.tatacommunity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.RatingBar;

import com.jalnovia.tatacommunity.activity.ComplaintDetailsActivity;
import com.jalnovia.tatacommunity.activity.EmployeeListActivity;
import com.jalnovia.tatacommunity.activity.HistoryComplaintActivity;
import com.jalnovia.tatacommunity.activity.IdentityApplyActivity;
import com.jalnovia.tatacommunity.activity.IdentityRoomSearchActivity;
import com.jalnovia.tatacommunity.activity.IdentitySecondaryActivity;
import com.jalnovia.tatacommunity.activity.MainActivity;
import com.jalnovia.tatacommunity.activity.OrderDetailNewActivity;
import com.jalnovia.tatacommunity.activity.PatrolInfoListActivity;
import com.jalnovia.tatacommunity.activity.XListViewActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import unnamed.Complaint;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Owner identity, the guards, work orders and complaints. */
public class StaffAndOwnerJobsTest extends SignedInTest {

    @Test
    public void aRoomFoundByItsBuildingAndNumberIsAppliedFor() throws Exception {
        ActivityController<IdentityApplyActivity> apply = Robolectric.buildActivity(IdentityApplyActivity.class).setup();
        Host.click(apply.get(), "选择房屋");
        IdentitySecondaryActivity buildingList = Host.follow(apply.get(), IdentitySecondaryActivity.class);
        Host.click(buildingList, "1号楼");
        IdentityRoomSearchActivity roomList = Host.follow(buildingList, IdentityRoomSearchActivity.class);
        assertTrue(Host.visibleText(roomList).contains("101"));
        Host.type(roomList, "输入房间号", "30");
        Host.click(roomList, "搜索");
        String shown = Host.visibleText(roomList);
        assertTrue(shown, shown.contains("302") && !shown.contains("101"));
        Host.click(roomList, "302");

        Intent back = shadowOf(roomList).getNextStartedActivity();
        apply.newIntent(back);
        Host.settle();
        Host.type(apply.get(), "真实姓名", "张伟");
        Host.click(apply.get(), "提交认证");
        assertEquals(1, backend.approvals.size());
        assertEquals("B1-302", backend.approvals.get(0).getString("houseCode"));
        assertEquals("翠湖小区1号楼302", backend.approvals.get(0).getString("addr"));
    }

    @Test
    public void aPickedGuardOpensHisPatrolRecords() {
        EmployeeListActivity guards = Host.launch(EmployeeListActivity.class, new Intent().putExtra("date", "2026-12-16"));
        Host.click(guards, "孙明");
        Host.click(guards, "确定");
        Intent records = shadowOf(guards).getNextStartedActivity();
        assertEquals(PatrolInfoListActivity.class.getName(), records.getComponent().getClassName());
        assertEquals("2002", records.getStringExtra("userid"));
        assertEquals("2026-12-16", records.getStringExtra("date"));
    }

    private OrderDetailNewActivity openMyOrder() {
        MainActivity home = HomeTest.openHome();
        Host.click(home, "我的工单");
        XListViewActivity orders = Host.follow(home, XListViewActivity.class);
        Host.click(orders, "水电维修  翠湖小区1号楼101\n2026-12-10  派单");
        return Host.follow(orders, OrderDetailNewActivity.class);
    }

    @Test
    public void anOrderMovedToRepairingCarriesItsPhoto() throws Exception {
        OrderDetailNewActivity order = openMyOrder();
        assertTrue(Host.visibleText(order).contains("厨房水管漏水"));
        Host.click(order, "维修中");
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "pipe.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            out.write("a photo of the pipe".getBytes("UTF-8"));
        }
        order.findViewById(R.id.order_detail_step_2_edit_picture_btn).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getListView().performItemClick(null, 1, 1);
        Intent gallery = shadowOf(order).getNextStartedActivityForResult().intent;
        shadowOf(order).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        Host.settle();
        Host.type(order, "维修说明", "已更换水管接头");
        Host.click(order, "提交");

        assertEquals(1, backend.uploads.size());
        assertEquals("4", backend.repairOrders.get(5001).getString("repairstate"));
        assertEquals("已更换水管接头", backend.repairOrders.get(5001).getString("repairsnote"));
        assertEquals("https://api.example/upload/u1.jpg",
                backend.repairOrders.get(5001).getJSONArray("repairUrlList").getJSONObject(0).getString("repairPicture"));
        assertEquals(XListViewActivity.class.getName(), shadowOf(order).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aCompletionWithoutADescriptionIsNotSent() throws Exception {
        OrderDetailNewActivity order = openMyOrder();
        Host.click(order, "完成");
        Host.click(order, "提交");
        assertEquals("请填写维修说明。", ShadowToast.getTextOfLatestToast());
        assertEquals("2", backend.repairOrders.get(5001).getString("repairstate"));
    }

    @Test
    public void aHandledComplaintIsRated() throws Exception {
        Complaint complaint = new com.google.gson.Gson().fromJson(backend.complaints.get("cp1").toString(), Complaint.class);
        ComplaintDetailsActivity details = Host.launch(ComplaintDetailsActivity.class, new Intent().putExtra("Complaint", complaint));
        assertTrue(Host.visibleText(details).contains("已更换灯泡"));
        ((RatingBar) details.findViewById(R.id.rb_complaint_st)).setRating(4);
        Host.type(details, "请填写评价内容", "处理及时");
        Host.click(details, "提交");
        assertEquals("3", backend.complaints.get("cp1").getString("state"));
        assertEquals("4", backend.complaints.get("cp1").getString("visitScore"));
        assertEquals(HistoryComplaintActivity.class.getName(), shadowOf(details).getNextStartedActivity().getComponent().getClassName());
    }
}
