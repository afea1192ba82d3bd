package com.jalnovia.tatacommunity;

import android.content.Context;

import com.hzblzx.miaodou.sdk.MiaodouKeyAgent;
import com.jalnovia.tatacommunity.activity.EquipmentActivity;
import com.jalnovia.tatacommunity.activity.EquipmentRecordActivity;
import com.jalnovia.tatacommunity.activity.MainActivity;
import com.jalnovia.tatacommunity.activity.OpenDoorActivity;
import com.jalnovia.tatacommunity.activity.RentalSecondaryActivity;
import com.jalnovia.tatacommunity.activity.VisitorPassActivity;
import com.jalnovia.tatacommunity.activity.VisitorRegistrationActivity;
import com.jalnovia.tatacommunity.activity.VisitorRegistrationRecordActivity;
import com.zbar.lib.CaptureActivity;

import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import unnamed.DataStore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The owner's jobs started from the home: equipment, door opening, visitors and passes. */
public class ServiceJobsTest extends SignedInTest {

    @After
    public void resetState() {
        MiaodouKeyAgent.LOCKS_IN_RANGE.clear();
    }

    @Test
    public void aScannedDeviceShowsItsInfoAndItsRecords() {
        MainActivity home = HomeTest.openHome();
        Host.click(home, "设备扫描");
        CaptureActivity scanner = Host.follow(home, CaptureActivity.class);
        Host.type(scanner, "二维码内容", "{\"id\":\"E1001\",\"EQUIP_ID\":\"DT-1001\",\"EQUIP_NAME\":\"1号楼电梯\"}");
        Host.click(scanner, "扫描");
        Host.returnResult(home, scanner);

        EquipmentActivity device = Host.follow(home, EquipmentActivity.class);
        String shown = Host.visibleText(device);
        assertTrue(shown, shown.contains("1号楼电梯") && shown.contains("DT-1001") && shown.contains("工程部"));

        Host.click(device, "详情");
        EquipmentRecordActivity records = Host.follow(device, EquipmentRecordActivity.class);
        shown = Host.visibleText(records);
        assertTrue(shown, shown.contains("运行正常") && shown.contains("李强"));
    }

    @Test
    public void theKeysAreListedAndAnOpenedDoorIsRecordedAndUploadedTheNextDay() {
        MainActivity home = HomeTest.openHome();
        Host.click(home, "手机开门");
        OpenDoorActivity door = Host.follow(home, OpenDoorActivity.class);
        String shown = Host.visibleText(door);
        assertTrue(shown, shown.contains("东门") && shown.contains("1号楼单元门"));

        MiaodouKeyAgent.LOCKS_IN_RANGE.put("LOCK-C102-EAST", "K-88231");
        Host.click(door, "东门");
        assertEquals("开门成功", ShadowToast.getTextOfLatestToast());
        assertTrue(DataStore.getRecords("OpenDoorRecord1001c102").contains("\"deviceId\":\"D-1\""));

        door.getSharedPreferences("shared_prefs_miaodou_file", Context.MODE_PRIVATE).edit()
                .putString("udate_data", "2000-01-01").commit();
        Host.launch(OpenDoorActivity.class, null);
        assertEquals(1, backend.doorRecords.size());
        assertEquals("0", backend.doorRecords.get(0).optString("operateStatus"));
        assertEquals("", DataStore.getRecords("OpenDoorRecord1001c102"));
    }

    @Test
    public void aDoorOutOfRangeIsReportedAndTheFailedAttemptRecorded() {
        OpenDoorActivity door = Host.launch(OpenDoorActivity.class, null);
        Host.click(door, "1号楼单元门");
        assertEquals("附近没有可用设备!", ShadowToast.getTextOfLatestToast());
        assertTrue(DataStore.getRecords("OpenDoorRecord1001c102").contains("\"errorCode\":\"-2009\""));
    }

    @Test
    public void theKeysAndUnsentRecordsOutliveARestartTheSameDay() {
        MainActivity home = HomeTest.openHome();
        Host.click(home, "手机开门");
        OpenDoorActivity door = Host.follow(home, OpenDoorActivity.class);
        MiaodouKeyAgent.LOCKS_IN_RANGE.put("LOCK-C102-EAST", "K-88231");
        Host.click(door, "东门");

        // The app starts again: the day's keys are not fetched again, but read from the device.
        RuntimeEnvironment.getApplication().onCreate();
        OpenDoorActivity again = Host.launch(OpenDoorActivity.class, null);
        assertTrue(Host.visibleText(again), Host.visibleText(again).contains("东门"));
        // The unsent record is kept on the device, not in the process.
        assertTrue(again.getSharedPreferences("data_store", Context.MODE_PRIVATE)
                .getString("OpenDoorRecord1001c102", "").contains("\"deviceId\":\"D-1\""));
    }

    private static void pick(VisitorRegistrationActivity form, String row, String value) {
        Host.click(form, row);
        RentalSecondaryActivity picker = Host.follow(form, RentalSecondaryActivity.class);
        ((android.widget.EditText) picker.findViewById(R.id.rental_secondary_input)).setText(value);
        Host.click(picker, "确定");
        Host.returnResult(form, picker);
    }

    @Test
    public void aRegisteredVisitorGetsAPassAndIsFoundInTheHistory() {
        MainActivity home = HomeTest.openHome();
        Host.click(home, "访客登记");
        VisitorRegistrationActivity form = Host.follow(home, VisitorRegistrationActivity.class);
        assertTrue(Host.visibleText(form).contains("翠湖小区1号楼1单元101"));
        pick(form, "访客姓名", "刘洋");
        pick(form, "访客电话", "13900000002");
        Host.click(form, "明天");
        Host.click(form, "生成通行证");

        assertEquals(1, backend.visits.size());
        assertEquals("探亲访友", backend.visits.get(0).optString("reason"));
        VisitorPassActivity pass = Host.follow(form, VisitorPassActivity.class);
        assertEquals(backend.visits.get(0).optString("visitCode"), pass.getIntent().getStringExtra("Code"));
        // The pass welcomes the visitor on the visit's day.
        java.util.Calendar tomorrow = java.util.Calendar.getInstance();
        tomorrow.add(java.util.Calendar.DAY_OF_MONTH, 1);
        assertEquals(new java.text.SimpleDateFormat("yyyy-MM-dd").format(tomorrow.getTime()), pass.getIntent().getStringExtra("Date"));

        Host.click(form, "历史");
        VisitorRegistrationRecordActivity history = Host.follow(form, VisitorRegistrationRecordActivity.class);
        String shown = Host.visibleText(history);
        assertTrue(shown, shown.contains("刘洋") && shown.contains("13900000002") && shown.contains("通行证"));
    }

    @Test
    public void aVisitorWithoutANameIsNotRegistered() {
        VisitorRegistrationActivity form = Host.launch(VisitorRegistrationActivity.class, null);
        pick(form, "访客电话", "13900000002");
        Host.click(form, "生成通行证");
        assertEquals("请填写访客姓名！", ShadowToast.getTextOfLatestToast());
        assertTrue(backend.visits.isEmpty());
    }

    @Test
    public void thePassGetsTheShortLinkOfItsSharePageAndItsShareToken() {
        android.app.Activity from = org.robolectric.Robolectric.buildActivity(android.app.Activity.class).setup().get();
        VisitorPassActivity.start(from, "2026-12-16", "123456", "v7", "");
        VisitorPassActivity pass = Host.follow(from, VisitorPassActivity.class);
        assertEquals("http://t.cn/s1", backend.shortLinks.get("http://wx.community.example/mobile//OpenDoor/shareH5?visitid=v7"));
        assertTrue(pass.getIntent().hasExtra("Code"));
    }
}
