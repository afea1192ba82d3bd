package com.jalnovia.tatacommunity;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.jalnovia.tatacommunity.newwill.WillAddRoomActivity;
import com.jalnovia.tatacommunity.newwill.WillEquipAddActivity;
import com.jalnovia.tatacommunity.newwill.WillEquipClassListActivity;
import com.jalnovia.tatacommunity.newwill.WillEquipManagerActivity;
import com.jalnovia.tatacommunity.newwill.WillMainActivity;
import com.jalnovia.tatacommunity.newwill.WillMyHomeActivity;
import com.jalnovia.tatacommunity.newwill.WillScenceManagerActivity;
import com.jalnovia.tatacommunity.newwill.WillScenceSettingActivity;
import com.jalnovia.tatacommunity.newwill.WillShortcutAllListActivity;
import com.jalnovia.tatacommunity.newwill.WillShortcutListActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;

import unnamed.RoomPagerAdapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Rooms, devices and scenes of the home, run from their screens against the gateway stand-in. */
public class SmartHomeDevicesTest extends SmartHomeTest {

    @Test
    public void switchesAndDimsTheDevicesOfARoom() throws Exception {
        gateway.rooms.put(new JSONObject().put("room_name", "客厅").put("room_backgroup", "").put("room_class_type", 1)
                .put("room_type_name", "客厅"));
        JSONObject light = device(1, "吊灯", "light_one", "off", 0);
        JSONObject dimmer = device(2, "筒灯", "dimmer", "on", 50);
        connected();

        WillMyHomeActivity home = Host.launch(WillMyHomeActivity.class, new Intent());
        awaitText(home, "筒灯(客厅)");
        RecyclerView list = home.findViewById(R.id.fragment_recyclerView);
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.will_shorcut_list_item_check_box).performClick();
        until(() -> state(light).equals("on 100"));
        assertEquals("on 100", state(light));

        View plus = list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.will_shorcut_list_item2_add_btn);
        plus.performClick();
        until(() -> state(dimmer).equals("on 51"));
        assertEquals("on 51", state(dimmer));
    }

    @Test
    public void theShortcutPagesComeBackWhenTheScreenIsRecreated() throws Exception {
        WillMainActivity main = Host.launch(WillMainActivity.class, new Intent());
        Host.click(main, "快捷方式");
        WillShortcutListActivity shortcuts = Host.follow(main, WillShortcutListActivity.class);
        shortcuts.findViewById(R.id.img_right).performClick();
        ActivityController<WillShortcutAllListActivity> all = Robolectric.buildActivity(
                WillShortcutAllListActivity.class, shadowOf(shortcuts).getNextStartedActivity()).setup();
        all.recreate();
        Host.settle();
        assertTrue(Host.visibleText(all.get()).contains("场景"));
        assertEquals("0", ((TextView) all.get().findViewById(R.id.will_fragment_list_record2_title)).getText().toString());
    }

    /** Long-presses the room's page and picks the item of its menu (1 edit, 2 add, 3 delete). */
    private static void roomMenu(WillEquipManagerActivity manager, String room, int item) {
        ViewPager pager = manager.findViewById(R.id.view_page);
        View page = null;
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (room.equals(((TextView) pager.getChildAt(i)).getText().toString())) {
                page = pager.getChildAt(i);
            }
        }
        page.performLongClick();
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(item));
        Host.settle();
    }

    private WillAddRoomActivity saveRoom(WillEquipManagerActivity manager, String name, String roomClass) throws Exception {
        WillAddRoomActivity edit = Host.follow(manager, WillAddRoomActivity.class);
        ((TextView) edit.findViewById(R.id.will_add_room_edit)).setText("");
        Host.type(edit, "房间名称", name);
        if (roomClass != null) {
            awaitList(edit, "roomClasses"); // the gateway has told the room types
            Host.click(edit, "房间类型");
            Host.clickIn(ShadowDialog.getLatestDialog().getWindow().getDecorView(), roomClass);
        }
        edit.findViewById(R.id.will_add_room_save_btn).performClick();
        until(edit::isFinishing);
        Host.returnResult(manager, edit);
        return edit;
    }

    private static java.util.List<String> pageNames(RoomPagerAdapter pages) {
        java.util.List<String> names = new java.util.ArrayList<>();
        for (unnamed.RoomSearchItemData room : pages.getRoomList()) {
            names.add(room.room_name);
        }
        return names;
    }

    private java.util.List<String> rooms() throws Exception {
        java.util.List<String> names = new java.util.ArrayList<>();
        for (int i = 0; i < gateway.rooms.length(); i++) {
            names.add(gateway.rooms.getJSONObject(i).getString("room_name"));
        }
        return names;
    }

    @Test
    public void addsRenamesAndDeletesRoomsAfterTheThreeDefaultOnes() throws Exception {
        connected();
        WillEquipManagerActivity manager = Host.launch(WillEquipManagerActivity.class, new Intent());
        until(() -> gateway.rooms.length() == 3);
        assertEquals(java.util.Arrays.asList("厨房", "客厅", "卧室"), rooms());

        roomMenu(manager, "卧室", 2);
        saveRoom(manager, "书房", "客厅");
        assertEquals(java.util.Arrays.asList("厨房", "客厅", "卧室", "书房"), rooms());
        assertEquals(1, gateway.rooms.getJSONObject(3).getInt("room_class_type"));

        roomMenu(manager, "书房", 1);
        saveRoom(manager, "阅览室", null);
        assertEquals(java.util.Arrays.asList("厨房", "客厅", "卧室", "阅览室"), rooms());

        roomMenu(manager, "厨房", 3);
        Host.clickIn(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        until(() -> gateway.rooms.length() == 3);
        assertEquals(java.util.Arrays.asList("客厅", "卧室", "阅览室"), rooms());
        RoomPagerAdapter pages = (RoomPagerAdapter) ((ViewPager) manager.findViewById(R.id.view_page)).getAdapter();
        until(() -> pages.getCount() < 4);
        Thread.sleep(100);
        Host.settle();
        assertEquals(java.util.Arrays.asList("客厅", "卧室", "阅览室"), pageNames(pages));
    }

    @Test
    public void addsANewZigbeeDeviceToARoom() throws Exception {
        for (String room : new String[]{"客厅", "卧室"}) {
            gateway.rooms.put(new JSONObject().put("room_name", room).put("room_class_type", 1));
        }
        gateway.permitJoin = true;
        gateway.pair("light_one", "一路开关");
        connected();

        WillEquipManagerActivity manager = Host.launch(WillEquipManagerActivity.class, new Intent());
        manager.findViewById(R.id.img_right).performClick();
        WillEquipClassListActivity classes = Host.follow(manager, WillEquipClassListActivity.class);
        Host.click(classes, "zigbee设备");
        WillEquipAddActivity add = Host.follow(classes, WillEquipAddActivity.class);
        awaitText(add, "一路开关");
        Host.click(add, "一路开关");
        Host.type(add, "设备名称", "床头灯");
        ((android.widget.Spinner) add.findViewById(R.id.will_equip_add_spinner)).setSelection(1);
        Host.click(add, "添加");
        until(() -> gateway.devices.length() == 1);

        JSONObject device = gateway.devices.getJSONObject(0);
        assertEquals("床头灯 卧室 light_one", device.getString("dev_name") + " " + device.getString("room_name")
                + " " + device.getString("dev_class_type"));
        assertEquals(0, gateway.newDevices.length());
    }

    private static View sceneSwitch(WillScenceManagerActivity scenes, int position) {
        RecyclerView list = scenes.findViewById(R.id.will_shortcut_recyclerview);
        View item = list.findViewHolderForAdapterPosition(position).itemView;
        View text = item.findViewById(R.id.will_scence_list_item_2_checkbox);
        return text != null ? text : item.findViewById(R.id.will_shorcut_list_item_check_box);
    }

    @Test
    public void addsASceneSetsEachDevicesPartAndRunsIt() throws Exception {
        gateway.rooms.put(new JSONObject().put("room_name", "客厅").put("room_class_type", 1));
        JSONObject light = device(1, "吊灯", "light_one", "off", 0);
        JSONObject dimmer = device(2, "筒灯", "dimmer", "on", 60);
        connected();

        WillScenceManagerActivity scenes = Host.launch(WillScenceManagerActivity.class, new Intent());
        until(() -> Host.visibleText(scenes).contains("场景管理"));
        scenes.findViewById(R.id.img_right).performClick();
        android.app.Dialog naming = ShadowDialog.getLatestDialog();
        ((TextView) naming.findViewById(R.id.edit_one_dialog_editTextWithDelete)).setText("观影");
        Host.clickIn(naming.getWindow().getDecorView(), "确定");
        awaitText(scenes, "观影");
        assertEquals(8, gateway.scenes.getJSONObject(8).getInt("scene_value"));

        sceneSwitch(scenes, 8).performLongClick();
        Host.clickIn(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "修改");
        WillScenceSettingActivity setting = Host.follow(scenes, WillScenceSettingActivity.class);
        awaitText(setting, "吊灯");
        RecyclerView rows = setting.findViewById(R.id.will_scence_setting_recyclerview);
        rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.will_scence_setting_radiogroup_open).performClick();
        until(() -> light.getString("dev_scene").charAt(8) == '1');
        assertEquals("10", "" + light.getString("dev_scene").charAt(8) + dimmer.getString("dev_scene").charAt(8));
        setting.finish();

        sceneSwitch(scenes, 8).performClick();
        until(() -> state(light).startsWith("on"));
        assertEquals("on 100, on 60", state(light) + ", " + state(dimmer));
    }

    @Test
    public void aBuiltInSceneOffersNoEditOrDelete() throws Exception {
        connected();
        WillScenceManagerActivity scenes = Host.launch(WillScenceManagerActivity.class, new Intent());
        until(() -> ((RecyclerView) scenes.findViewById(R.id.will_shortcut_recyclerview)).getChildCount() > 0);
        android.app.Dialog before = ShadowDialog.getLatestDialog();
        sceneSwitch(scenes, 2).performLongClick();
        Host.settle();
        assertEquals(before, ShadowDialog.getLatestDialog());
    }

    /** Long-presses the device's row in the room's list and picks the menu item (0 edit, 1 delete). */
    private static void deviceMenu(android.widget.ListView list, int item) {
        list.getOnItemLongClickListener().onItemLongClick(list, list.getChildAt(0), 0, 0);
        shadowOf(org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(item);
        Host.settle();
    }

    @Test
    public void renamesMovesAndDeletesADeviceOfARoom() throws Exception {
        for (String room : new String[]{"客厅", "卧室"}) {
            gateway.rooms.put(new JSONObject().put("room_name", room).put("room_class_type", 1));
        }
        JSONObject light = device(1, "吊灯", "light_one", "off", 0);
        connected();
        WillEquipManagerActivity manager = Host.launch(WillEquipManagerActivity.class, new Intent());
        until(() -> ((ViewPager) manager.findViewById(R.id.view_page)).getChildCount() > 0);
        // The first room's devices show at once, before any room is tapped.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1)); // the page loads after a second
        android.widget.ListView list = manager.findViewById(R.id.will_equip_manager_listView);
        awaitText(manager, "吊灯");

        deviceMenu(list, 0);
        android.app.Dialog edit = ShadowDialog.getLatestDialog();
        ((TextView) edit.findViewById(R.id.equip_edit_dialog_equip_editTextWithDelete)).setText("壁灯");
        ((android.widget.Spinner) edit.findViewById(R.id.equip_edit_dialog_equip_spinner)).setSelection(1);
        Host.clickIn(edit.getWindow().getDecorView(), "确定");
        until(() -> light.getString("dev_name").equals("壁灯"));
        assertEquals("壁灯 卧室", light.getString("dev_name") + " " + light.getString("room_name"));
        // Moved, it leaves 客厅's list and is listed on 卧室's page at its first visit.
        android.widget.ListView livingRoom = list;
        until(() -> livingRoom.getCount() == 0);
        ((ViewPager) manager.findViewById(R.id.view_page)).setCurrentItem(1);
        Host.settle();
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1)); // the page loads after a second
        list = ((unnamed.DeviceManagerFragment) manager.getSupportFragmentManager().findFragmentByTag("1")).listView;
        android.widget.ListView bedroom = list;
        until(() -> bedroom.getCount() == 1);
        assertEquals(1, bedroom.getCount());

        deviceMenu(list, 1);
        Host.clickIn(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        until(() -> gateway.devices.length() == 0);
        assertEquals(0, gateway.devices.length());
    }
}
