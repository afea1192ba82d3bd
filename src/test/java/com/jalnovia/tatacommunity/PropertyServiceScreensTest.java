package com.jalnovia.tatacommunity;

import android.content.Intent;
import android.view.View;

import com.jalnovia.tatacommunity.activity.ComplaintDetailsActivity;
import com.jalnovia.tatacommunity.activity.ComplaintsActivity;
import com.jalnovia.tatacommunity.activity.ConsultingActivity;
import com.jalnovia.tatacommunity.activity.HistoryComplaintActivity;
import com.jalnovia.tatacommunity.activity.IdentityActivity;
import com.jalnovia.tatacommunity.activity.IdentityApplyActivity;
import com.jalnovia.tatacommunity.activity.IntelligentDeviceActivity;
import com.jalnovia.tatacommunity.activity.MainActivity;
import com.jalnovia.tatacommunity.activity.MessageListActivity;
import com.jalnovia.tatacommunity.activity.PatrolActivity;
import com.jalnovia.tatacommunity.activity.RentalCommissionedActivity;
import com.jalnovia.tatacommunity.activity.SDVideoSurfaceViewActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import cn.jpush.android.api.JPushInterface;
import unnamed.AppUtils;
import unnamed.Complaint;
import unnamed.DeviceInfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The property-service tiles whose screens request their own lists: consulting, rentals, patrol, identity, notices, complaints; and the cameras. */
public class PropertyServiceScreensTest extends SignedInTest {

    static <T extends android.app.Activity> T openTile(MainActivity home, String tile, Class<T> screen) {
        Host.click(home, tile);
        return Host.follow(home, screen);
    }

    @Test
    public void theOwnersQuestionsAndAnswersListAndANewQuestionIsAsked() {
        ConsultingActivity consulting = openTile(HomeTest.openHome(), "业主咨询", ConsultingActivity.class);
        String shown = Host.visibleText(consulting);
        assertTrue(shown, shown.contains("物业回复：东门晚上11点关闭，请走北门。") && shown.contains("我的提问：小区几点关闭东门？"));
        Host.click(consulting, "提交");
        assertEquals("请输入您要咨询的问题", ShadowToast.getTextOfLatestToast());
        Host.type(consulting, "请输入您要咨询的问题", "快递柜在哪里？");
        Host.click(consulting, "提交");
        assertEquals(3, backend.consultings.size());
        assertTrue(Host.visibleText(consulting).contains("我的提问：快递柜在哪里？"));
    }

    @Test
    public void theRentalDelegationsOfThisCommunityAreListed() {
        String shown = Host.visibleText(openTile(HomeTest.openHome(), "租赁委托", RentalCommissionedActivity.class));
        assertTrue(shown, shown.contains("翠湖小区1号楼1单元101"));
        assertFalse(shown, shown.contains("阳光花园3号楼302"));
    }

    @Test
    public void aScannedPatrolPointIsCommitted() throws Exception {
        backend.users.get("13800000001").record.put("roles", "1110010");
        LoginTest.signIn("13800000001", "123456");
        PatrolActivity patrol = openTile(HomeTest.openHome(), "巡检二维码", PatrolActivity.class);
        Host.click(patrol, "扫一扫");
        Intent scan = shadowOf(patrol).getNextStartedActivityForResult().intent;
        shadowOf(patrol).receiveResult(scan, 200, new Intent().putExtra("result", "P-01 东门岗"));
        Host.settle();
        assertEquals(1, backend.patrols.size());
        assertEquals("P-01 东门岗", backend.patrols.get(0).getString("address"));
        assertEquals("c102", backend.patrols.get(0).getString("cellid"));
        assertTrue(Host.visibleText(patrol).contains("已巡检：P-01 东门岗"));
    }

    @Test
    public void theOwnersApplicationsShowWithTheirStateAndANewOneCanBeMade() throws Exception {
        IdentityActivity identity = openTile(HomeTest.openHome(), "业主认证", IdentityActivity.class);
        assertTrue(Host.visibleText(identity).contains("您还没有提交业主认证"));
        backend.approvals.add(new JSONObject().put("userId", "1001").put("cellId", "c102").put("houseCode", "B1-101")
                .put("addr", "翠湖小区1号楼101").put("userName", "张伟").put("checkName", "已通过"));
        backend.approvals.add(new JSONObject().put("userId", "1001").put("cellId", "c102").put("houseCode", "B2-201")
                .put("addr", "翠湖小区2号楼201").put("userName", "张伟"));
        Host.click(identity, "申请认证");
        Host.follow(identity, IdentityApplyActivity.class);
        IdentityActivity again = Host.launch(IdentityActivity.class, null);
        String shown = Host.visibleText(again);
        assertTrue(shown, shown.contains("翠湖小区1号楼101") && shown.contains("已通过") && shown.contains("待审核"));
    }

    @Test
    public void aPushedNoticeLightsTheDotAndIsListedWithTheFetchedOnes() throws Exception {
        MainActivity home = HomeTest.openHome();
        JPushInterface.deliverMessage(RuntimeEnvironment.getApplication(), "电梯停运", "2号楼电梯今日停运检修。",
                new JSONObject().put("id", "m2").put("type", "1").put("date", "2026-12-15 08:00:00").toString());
        Host.settle();
        assertTrue(AppUtils.hasUnreadNotice(home));
        assertEquals(View.VISIBLE, home.findViewById(R.id.rl_xqgg_redpoint).getVisibility());
        MessageListActivity messages = openTile(home, "小区公告", MessageListActivity.class);
        String shown = Host.visibleText(messages);
        assertTrue(shown, shown.contains("电梯停运") && shown.contains("停车场改造"));
        assertFalse(AppUtils.hasUnreadNotice(messages));
    }

    @Test
    public void theUsersComplaintsAreListedAndOneOpensForRating() {
        ComplaintsActivity complaints = openTile(HomeTest.openHome(), "物业投诉", ComplaintsActivity.class);
        Host.click(complaints, "历史投诉");
        HistoryComplaintActivity history = Host.follow(complaints, HistoryComplaintActivity.class);
        String shown = Host.visibleText(history);
        assertTrue(shown, shown.contains("公共设施：楼道灯坏了一周") && shown.contains("环境卫生：夜间噪音扰民"));
        Host.click(history, "环境卫生：夜间噪音扰民\n2026-12-08");
        Intent detail = shadowOf(history).getNextStartedActivity();
        assertEquals(ComplaintDetailsActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("cp2", ((Complaint) detail.getSerializableExtra("Complaint")).id);
    }

    @Test
    public void theUsersCamerasAreListedAddedAndOpened() {
        IntelligentDeviceActivity devices = ReachTest.openMine("智能设备", IntelligentDeviceActivity.class);
        assertTrue(Host.visibleText(devices).contains("客厅摄像头"));
        Host.type(devices, "设备UID", "SD-0001");
        Host.type(devices, "设备名称", "门口摄像头");
        Host.click(devices, "添加设备");
        assertEquals("该设备已被添加", ShadowToast.getTextOfLatestToast());
        ((android.widget.EditText) devices.findViewById(R.id.device_uid)).setText("SD-0002");
        Host.click(devices, "添加设备");
        assertTrue(Host.visibleText(devices), Host.visibleText(devices).contains("门口摄像头\nSD-0002"));
        Host.click(devices, "门口摄像头\nSD-0002");
        SDVideoSurfaceViewActivity live = Host.follow(devices, SDVideoSurfaceViewActivity.class);
        assertEquals("SD-0002", ((DeviceInfo) live.getIntent().getParcelableExtra("data")).deviceUid);
    }
}
