package com.jalnovia.tatacommunity;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.jalnovia.tatacommunity.newwill.GestureLockActivity;
import com.jalnovia.tatacommunity.newwill.WillActionSelectActivity;
import com.jalnovia.tatacommunity.newwill.WillEnvionmentActivity;
import com.jalnovia.tatacommunity.newwill.WillLinkageActivity;
import com.jalnovia.tatacommunity.newwill.WillLinkageSafetyActivity;
import com.jalnovia.tatacommunity.newwill.WillLinkageTimerActivity;
import com.jalnovia.tatacommunity.newwill.WillPoliceRecordActivity;
import com.jalnovia.tatacommunity.newwill.WillPolicySettingActivity;
import com.jalnovia.tatacommunity.newwill.WillSafetyManagerActivity;
import com.jalnovia.tatacommunity.newwill.WillSecuritySettingActivity;
import com.jalnovia.tatacommunity.newwill.WillTantouAddActivity;
import com.jalnovia.tatacommunity.newwill.WillTantouDialogActivity;
import com.jalnovia.tatacommunity.newwill.WillTantouManagerListActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.atomic.AtomicReference;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Security, alarms, linkages and sensors, run from their screens against the gateway stand-in. */
public class SmartHomeSecurityTest extends SmartHomeTest {

    /** Taps the tile of the mode: 0 home, 1 out, 2 sleep, 3 disarm, 4 alarm logs, 5 alarm settings. */
    private static void tile(WillSafetyManagerActivity safety, int position) {
        RecyclerView tiles = safety.findViewById(R.id.will_shortcut_recyclerview);
        tiles.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.will_security_item_check).performClick();
        Host.settle();
    }

    @Test
    public void setsTheModeAndDisarmsOnlyWithThePattern() throws Exception {
        connected();
        WillSafetyManagerActivity safety = Host.launch(WillSafetyManagerActivity.class, new Intent());
        RecyclerView tiles = safety.findViewById(R.id.will_shortcut_recyclerview);
        until(() -> tiles.findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.will_security_item_check).isSelected());
        tile(safety, 1);
        until(() -> gateway.securityMode.equals("out"));
        assertEquals("out", gateway.securityMode);

        tile(safety, 3);
        GestureLockActivity lock = Host.follow(safety, GestureLockActivity.class);
        draw(lock.findViewById(R.id.fragment_gesture), 1, 5, 9);
        assertFalse(lock.isFinishing());
        assertEquals("密码错误", ((TextView) lock.findViewById(R.id.gesture_textview)).getText().toString());
        assertEquals("out", gateway.securityMode);
        // Until the pattern is right, the tiles still show the mode the gateway is in.
        assertTrue(tiles.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.will_security_item_check).isSelected());

        draw(lock.findViewById(R.id.fragment_gesture), 1, 2, 3, 5, 7, 8, 9);
        Host.returnResult(safety, lock);
        until(() -> gateway.securityMode.equals("disarm"));
        assertEquals("disarm", gateway.securityMode);
        Host.settle();
        assertTrue(tiles.findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.will_security_item_check).isSelected());
        assertFalse(tiles.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.will_security_item_check).isSelected());
    }

    @Test
    public void savesTheAlarmSettings() throws Exception {
        connected();
        WillPolicySettingActivity settings = Host.launch(WillPolicySettingActivity.class, new Intent());
        TextView delay = settings.findViewById(R.id.will_policy_setting_arming_delay_edit);
        until(() -> delay.getText().toString().equals("30"));
        delay.setText("45");
        TextView duration = settings.findViewById(R.id.will_policy_setting_duration_edit);
        duration.setText("");
        Host.click(settings, "保存");
        assertEquals("请输入数值", ShadowToast.getTextOfLatestToast());
        duration.setText("5");
        ((android.widget.SeekBar) settings.findViewById(R.id.will_policy_setting_policy_volume)).setProgress(60);
        Host.click(settings, "保存");
        until(() -> "修改成功！".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("修改成功！", ShadowToast.getTextOfLatestToast());
        assertEquals("45 300 60", gateway.alarmParams.getInt("set_security_delay") + " "
                + gateway.alarmParams.getInt("alarm_duration") + " " + gateway.alarmParams.getInt("alarm_volume"));
    }

    @Test
    public void pagesTheAlarmLogs() throws Exception {
        for (int i = 1; i <= 20; i++) {
            gateway.sensors.put(new org.json.JSONObject().put("sensor_name", "门磁" + i).put("riu_name", "网关"));
            gateway.alarm("门磁" + i);
        }
        connected();
        WillPoliceRecordActivity logs = Host.launch(WillPoliceRecordActivity.class, new Intent());
        RecyclerView list = ((com.jalnovia.tatacommunity.ui.pullloadrecyclerview.PullLoadMoreRecyclerView)
                logs.findViewById(R.id.will_police_listView)).getRecyclerView();
        until(() -> list.getAdapter().getItemCount() == 15);
        assertEquals(15, list.getAdapter().getItemCount());
        for (int i = 0; i < 15 && list.canScrollVertically(1); i++) {
            list.scrollBy(0, 200); // the user scrolls to the end: the next page
        }
        until(() -> list.getAdapter().getItemCount() == 20);
        assertEquals(20, list.getAdapter().getItemCount());
    }

    @Test
    public void addsAndDeletesAnSmsAlarmNumber() throws Exception {
        connected();
        WillSecuritySettingActivity numbers = Host.launch(WillSecuritySettingActivity.class, new Intent());
        numbers.findViewById(R.id.img_right).performClick();
        android.app.Dialog add = ShadowDialog.getLatestDialog();
        ((TextView) add.findViewById(R.id.will_add_phone_user_edit)).setText("张三");
        ((TextView) add.findViewById(R.id.will_add_phone_phone_edit)).setText("13900000002");
        Host.clickIn(add.getWindow().getDecorView(), "确定");
        awaitText(numbers, "13900000002");
        assertEquals("张三 13900000002", gateway.phones.getJSONObject(0).getString("name") + " "
                + gateway.phones.getJSONObject(0).getString("phone_number"));

        android.widget.ListView list = numbers.findViewById(R.id.security_setting_listView);
        list.getOnItemLongClickListener().onItemLongClick(list, list.getChildAt(0), 0, 0);
        shadowOf(org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        Host.settle();
        Host.clickIn(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        until(() -> gateway.phones.length() == 0);
        assertEquals(0, gateway.phones.length());
    }

    /** The screen the app starts by itself, as a gateway's push makes it. */
    private static <T extends android.app.Activity> T pushed(Class<T> screen) throws Exception {
        android.app.Application app = org.robolectric.RuntimeEnvironment.getApplication();
        AtomicReference<Intent> started = new AtomicReference<>();
        until(() -> {
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null && next.getComponent().getClassName().equals(screen.getName())) {
                started.set(next);
            }
            return started.get() != null;
        });
        return Host.launch(screen, started.get());
    }

    private static void pick(android.app.Activity screen, String field, String choice) throws Exception {
        Host.click(screen, field);
        Host.clickIn(ShadowDialog.getLatestDialog().getWindow().getDecorView(), choice);
    }

    @Test
    public void addsALearnedSensorAndEditsIt() throws Exception {
        connected();
        gateway.learnSensor(2, "无线网关", "wireless", "a1:b2");
        WillTantouAddActivity add = pushed(WillTantouAddActivity.class);
        until(() -> Host.visibleText(add).contains("wireless"));
        Host.type(add, "探头名称", "前门");
        pick(add, "安防模式", "在家");
        pick(add, "探头类型", "常开");
        awaitList(add, "voices");
        pick(add, "报警类型", "警报");
        Host.click(add, "保存");
        until(() -> gateway.sensors.length() == 1);
        org.json.JSONObject sensor = gateway.sensors.getJSONObject(0);
        assertEquals("前门 open 1 警报 a1:b2", sensor.getString("sensor_name") + " " + sensor.getString("sensor_type") + " "
                + sensor.getInt("security_mode") + " " + sensor.getString("alarm_type") + " " + sensor.getString("sensor_addr"));

        WillTantouManagerListActivity sensors = Host.launch(WillTantouManagerListActivity.class, new Intent());
        awaitText(sensors, "前门");
        android.widget.ListView list = sensors.findViewById(R.id.will_tantou_listView);
        list.getOnItemLongClickListener().onItemLongClick(list, list.getChildAt(0), 0, 0);
        shadowOf(org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        Host.settle();
        WillTantouAddActivity edit = Host.follow(sensors, WillTantouAddActivity.class);
        ((TextView) edit.findViewById(R.id.will_tantou_add_edit)).setText("后门");
        Host.click(edit, "保存");
        until(() -> gateway.sensors.getJSONObject(0).getString("sensor_name").equals("后门"));
        assertEquals("后门", gateway.sensors.getJSONObject(0).getString("sensor_name"));
    }

    @Test
    public void aPushedSensorAlarmOpensTheAlarmDialog() throws Exception {
        gateway.sensors.put(new org.json.JSONObject().put("sensor_name", "前门").put("riu_name", "无线网关").put("alarm_type", "警报"));
        connected();
        gateway.alarm("前门");
        WillTantouDialogActivity dialog = pushed(WillTantouDialogActivity.class);
        awaitText(dialog, "前门");
    }

    private static TextView text(android.view.View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return (TextView) view;
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                TextView found = text(((android.view.ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The room 客厅 with its light 吊灯, switched off. */
    private org.json.JSONObject livingRoomLight() throws Exception {
        gateway.rooms.put(new org.json.JSONObject().put("room_name", "客厅").put("room_class_type", 1));
        return device(1, "吊灯", "light_one", "off", 0);
    }

    private static void assertSwitchedOn(org.json.JSONObject light) throws Exception {
        until(() -> light.getString("dev_state").contains("\"on\""));
        assertEquals("{\"power\":\"on\",\"value\":100}", light.getString("dev_state"));
    }

    /** Opens the action choice of the linkage's editor for a single control. */
    private static WillActionSelectActivity singleAction(android.app.Activity editor) {
        Host.click(editor, "执行动作");
        WillActionSelectActivity action = Host.follow(editor, WillActionSelectActivity.class);
        Host.click(action, "单控");
        return action;
    }

    /** Chooses the linkage's action on the editor: the room's light (its first device) switched on. */
    private static void switchOnTheLight(android.app.Activity editor) throws Exception {
        WillActionSelectActivity action = singleAction(editor);
        awaitText(action, "吊灯");
        Host.click(action, "确定");
        Host.returnResult(editor, action);
    }

    /** Opens the linkage list on the tab and starts the named linkage from its long-press menu. */
    private static void startLinkage(String tab, String name) throws Exception {
        WillLinkageActivity linkages = Host.launch(WillLinkageActivity.class, new Intent());
        Host.click(linkages, tab);
        awaitText(linkages, name);
        android.view.View row = (android.view.View) text(linkages.getWindow().getDecorView(), name).getParent();
        row.findViewById(R.id.will_scence_list_item_2_checkbox).performLongClick();
        Host.clickIn(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "启动");
    }

    /** Opens a new timer linkage from the linkage list's 定时联动 tab and names it. */
    private static WillLinkageTimerActivity newTimerLinkage(String name) {
        WillLinkageActivity linkages = Host.launch(WillLinkageActivity.class, new Intent());
        Host.click(linkages, "定时联动");
        linkages.findViewById(R.id.img_right).performClick();
        WillLinkageTimerActivity timer = Host.follow(linkages, WillLinkageTimerActivity.class);
        Host.type(timer, "联动名称", name);
        return timer;
    }

    @Test
    public void addsATimerLinkageAndStartsIt() throws Exception {
        org.json.JSONObject light = livingRoomLight();
        connected();
        WillLinkageTimerActivity timer = newTimerLinkage("早起开灯");
        switchOnTheLight(timer);
        Host.click(timer, "确定");
        until(() -> gateway.linkages.get("timer").length() == 1);
        org.json.JSONObject added = gateway.linkages.get("timer").getJSONObject(0);
        assertEquals("早起开灯 1 on", added.getString("timer_control_name") + " " + added.getInt("object_id")
                + " " + added.getString("func_command"));

        startLinkage("定时联动", "早起开灯");
        assertSwitchedOn(light);
    }

    @Test
    public void aLinkageActsOnTheDeviceChosen() throws Exception {
        livingRoomLight();
        device(2, "空调", "light_one", "off", 0);
        connected();
        WillLinkageTimerActivity timer = newTimerLinkage("回家开空调");
        WillActionSelectActivity action = singleAction(timer);
        awaitText(action, "吊灯");
        pick(action, "吊灯", "空调");
        Host.click(action, "确定");
        Host.returnResult(timer, action);
        Host.click(timer, "确定");
        until(() -> gateway.linkages.get("timer").length() == 1);
        assertEquals(2, gateway.linkages.get("timer").getJSONObject(0).getInt("object_id"));
    }

    @Test
    public void aSingleActionWithoutADeviceKeepsItsScreenOpen() throws Exception {
        gateway.rooms.put(new org.json.JSONObject().put("room_name", "客厅").put("room_class_type", 1));
        connected();
        WillActionSelectActivity action = singleAction(newTimerLinkage("回家"));
        awaitText(action, "客厅");
        Host.click(action, "确定");
        assertEquals("请选择设备！", ShadowToast.getTextOfLatestToast());
        assertFalse(action.isFinishing());
    }

    @Test
    public void addsASecurityLinkageAndStartsIt() throws Exception {
        org.json.JSONObject light = livingRoomLight();
        gateway.sensors.put(new org.json.JSONObject().put("sensor_name", "前门").put("riu_name", "无线网关"));
        connected();
        WillLinkageActivity linkages = Host.launch(WillLinkageActivity.class, new Intent());
        Host.click(linkages, "安防联动");
        linkages.findViewById(R.id.img_right).performClick();
        WillLinkageSafetyActivity safety = Host.follow(linkages, WillLinkageSafetyActivity.class);
        Host.type(safety, "联动名称", "开门亮灯");
        awaitList(safety, "sensors");
        pick(safety, "前门", "前门");
        pick(safety, "安防模式", "在家");
        switchOnTheLight(safety);
        Host.click(safety, "确定");
        until(() -> gateway.linkages.get("security").length() == 1);
        org.json.JSONObject added = gateway.linkages.get("security").getJSONObject(0);
        assertEquals("开门亮灯 前门 1 1 on", added.getString("security_control_name") + " " + added.getString("sensor_name") + " "
                + added.getInt("security_mode") + " " + added.getInt("object_id") + " " + added.getString("func_command"));

        startLinkage("安防联动", "开门亮灯");
        assertSwitchedOn(light);
    }

    @Test
    public void addsAnEnvironmentLinkageAndStartsIt() throws Exception {
        org.json.JSONObject light = livingRoomLight();
        connected();
        WillLinkageActivity linkages = Host.launch(WillLinkageActivity.class, new Intent());
        Host.click(linkages, "环境联动");
        linkages.findViewById(R.id.img_right).performClick();
        WillEnvionmentActivity environment = Host.follow(linkages, WillEnvionmentActivity.class);
        Host.type(environment, "联动名称", "热了开灯");
        awaitList(environment, "rooms");
        awaitList(environment, "devices");
        if (!Host.visibleText(environment).contains("吊灯")) { // the room's first device is the trigger unless chosen
            pick(environment, "触发设备", "吊灯");
        }
        pick(environment, "触发类型", "温度");
        pick(environment, "条件设定", ">");
        Host.type(environment, "数值", "28");
        switchOnTheLight(environment);
        Host.click(environment, "确定");
        until(() -> gateway.linkages.get("envir").length() == 1);
        org.json.JSONObject added = gateway.linkages.get("envir").getJSONObject(0);
        assertEquals("热了开灯 > 28 1", added.getString("envir_control_name") + " " + added.getString("envir_tempr_conditions")
                + " " + added.getInt("envir_temper_value") + " " + added.getInt("envir_object_id"));

        startLinkage("环境联动", "热了开灯");
        assertSwitchedOn(light);
    }

    @Test
    public void addsACombinationWithAStepAndStartsIt() throws Exception {
        org.json.JSONObject light = livingRoomLight();
        connected();
        WillLinkageActivity linkages = Host.launch(WillLinkageActivity.class, new Intent());
        linkages.findViewById(R.id.img_right).performClick();
        android.app.Dialog naming = ShadowDialog.getLatestDialog();
        ((TextView) naming.findViewById(R.id.edit_one_dialog_editTextWithDelete)).setText("回家");
        Host.clickIn(naming.getWindow().getDecorView(), "确定");
        until(() -> gateway.linkages.get("comb").length() == 1);

        WillLinkageActivity list = Host.launch(WillLinkageActivity.class, new Intent());
        awaitText(list, "回家");
        android.view.View row = (android.view.View) text(list.getWindow().getDecorView(), "回家").getParent();
        row.findViewById(R.id.will_scence_list_item_2_checkbox).performLongClick();
        Host.clickIn(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "修改");
        com.jalnovia.tatacommunity.newwill.WillCombinationActivity combination =
                Host.follow(list, com.jalnovia.tatacommunity.newwill.WillCombinationActivity.class);
        combination.findViewById(R.id.img_right).performClick();
        com.jalnovia.tatacommunity.newwill.WillCombinationEditActivity step =
                Host.follow(combination, com.jalnovia.tatacommunity.newwill.WillCombinationEditActivity.class);
        awaitText(step, "吊灯");
        Host.type(step, "间隔时间（秒）", "0");
        Host.click(step, "确定");
        until(() -> gateway.singles.length() == 1);
        assertEquals("吊灯 on", gateway.singles.getJSONObject(0).getString("device_name") + " "
                + gateway.singles.getJSONObject(0).getString("func_command"));

        until(step::isFinishing);
        Host.returnResult(combination, step);
        android.widget.ListView steps = combination.findViewById(R.id.will_tantou_listView);
        until(() -> steps.getCount() == 1);
        steps.getOnItemLongClickListener().onItemLongClick(steps, steps.getChildAt(0), 0, 0);
        Host.settle();
        Host.clickIn(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "修改");
        com.jalnovia.tatacommunity.newwill.WillCombinationEditActivity edit =
                Host.follow(combination, com.jalnovia.tatacommunity.newwill.WillCombinationEditActivity.class);
        awaitText(edit, "吊灯");
        Host.type(edit, "间隔时间（秒）", "5");
        Host.click(edit, "确定");
        until(() -> gateway.singles.getJSONObject(0).getInt("inter_time") == 5);
        assertEquals(1, gateway.singles.length());

        startLinkage("组合联动", "回家");
        assertSwitchedOn(light);
    }

    @Test
    public void linksASceneToAModeAndACombination() throws Exception {
        gateway.scenes.put(new org.json.JSONObject().put("scene_name", "观影").put("scene_value", 8));
        gateway.linkages.get("comb").put(new org.json.JSONObject().put("comb_control_id", 5).put("comb_control_name", "回家"));
        connected();
        unnamed.SceneSearchItemData scene = new unnamed.SceneSearchItemData();
        scene.scene_name = "观影";
        scene.scene_value = 8;
        com.jalnovia.tatacommunity.newwill.WillScenceSettingActivity setting = Host.launch(
                com.jalnovia.tatacommunity.newwill.WillScenceSettingActivity.class, new Intent().putExtra("data", scene));
        Host.click(setting, "联动");
        com.jalnovia.tatacommunity.newwill.WillLinkageAddActivity link =
                Host.follow(setting, com.jalnovia.tatacommunity.newwill.WillLinkageAddActivity.class);
        pick(link, "安防模式", "在家");
        awaitList(link, "linkageList");
        pick(link, "组合联动", "回家");
        Host.click(link, "确定");
        until(() -> gateway.sceneLinks.has("观影"));
        assertEquals("home 5", gateway.sceneLinks.getJSONObject("观影").getString("security_mode") + " "
                + gateway.sceneLinks.getJSONObject("观影").getString("comb_control_id"));
    }
}
