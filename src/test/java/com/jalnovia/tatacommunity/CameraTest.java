package com.jalnovia.tatacommunity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.Switch;
import android.widget.TextView;

import com.jalnovia.saida.MediaFetchWrap;
import com.jalnovia.tatacommunity.activity.IntelligentDeviceActivity;
import com.jalnovia.tatacommunity.activity.PhotoVideoActivity;
import com.jalnovia.tatacommunity.activity.SDVideoSurfaceViewActivity;
import com.jalnovia.tatacommunity.activity.ShareDeviceCellActivity;
import com.jalnovia.tatacommunity.activity.VideoSettingActivity;
import com.jalnovia.tatacommunity.ui.widget.ConfirmDialog;

import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;

import unnamed.AppConfig;
import unnamed.AppUtils;
import unnamed.DeviceInfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The camera: live view, recordings, settings, rename and delete against the backend. */
public class CameraTest extends SignedInTest {

    private SDVideoSurfaceViewActivity live;

    /** The backend's camera cam1, as the device list hands it over. */
    private static DeviceInfo camera() {
        DeviceInfo camera = new DeviceInfo();
        camera.id = "cam1";
        camera.deviceName = "客厅摄像头";
        camera.deviceType = "1";
        camera.deviceUid = "SD-0001";
        camera.deviceDdns = "sd0001.cam.example";
        camera.shareTypeName = "未共享";
        camera.shareType = "0";
        return camera;
    }

    private SDVideoSurfaceViewActivity watch() {
        live = Host.launch(SDVideoSurfaceViewActivity.class, new Intent().putExtra("data", camera()).putExtra("isShare", false));
        return live;
    }

    private static boolean connected(SDVideoSurfaceViewActivity live) {
        return live.findViewById(R.id.activity_surface_protrait_videorecord_img).isEnabled();
    }

    private static void tap(SDVideoSurfaceViewActivity live, int id) {
        live.findViewById(id).performClick();
        Host.settle();
    }

    @After
    public void leave() {
        MediaFetchWrap.OFFLINE.clear();
        if (live != null && !live.isFinishing()) {
            live.onBackPressed();
        }
    }

    @Test
    public void liveViewSwitchesQualityAndWritesASnapshotAndARecording() throws Exception {
        SDVideoSurfaceViewActivity live = watch();
        Host.waitFor(500, () -> connected(live) && ((TextView) live.findViewById(R.id.activity_surface_protrait_speed)).getText().toString().endsWith("KB"));
        assertTrue(connected(live));
        // the quality can be switched once the picture has run for 4 s
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        Host.click(live, "清晰");
        PopupWindow quality = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        Host.clickIn(quality.getContentView(), "流畅");
        assertEquals("流畅", ((TextView) live.findViewById(R.id.activity_surface_protrait_videoquality)).getText().toString());

        tap(live, R.id.activity_surface_protrait_videopicture_img);
        tap(live, R.id.activity_surface_protrait_videorecord_img);
        Thread.sleep(1200);
        tap(live, R.id.activity_surface_protrait_videorecord_img);

        tap(live, R.id.activity_surface_protrait_picture);
        PhotoVideoActivity album = Host.follow(live, PhotoVideoActivity.class);
        ListView files = album.findViewById(R.id.title_list);
        boolean picture = false;
        boolean video = false;
        for (int i = 0; i < files.getCount(); i++) {
            File file = new File(AppConfig.appDir, (files.getItemAtPosition(i).toString().endsWith(".jpeg") ? "picture/" : "video/") + files.getItemAtPosition(i));
            assertTrue(file + " holds the camera's data", file.length() > 0);
            picture |= file.getName().endsWith(".jpeg");
            video |= file.getName().endsWith(".MP4");
        }
        assertTrue("a picture and a recording are listed", picture && video);
    }

    @Test
    public void aRecordingIsPlayedFromTheTimeWheelAndATimeWithoutOneGoesBackToLive() throws Exception {
        SDVideoSurfaceViewActivity live = watch();
        Host.waitFor(500, () -> connected(live));
        View wheel = live.findViewById(R.id.activity_surface_timewheel);
        drag(wheel, 12);
        TextView time = live.findViewById(R.id.activity_surface_protrait_time);
        Host.waitFor(500, () -> "回放中".contentEquals(time.getText()));
        assertEquals("回放中", time.getText().toString());

        drag(wheel, 20000);
        assertEquals("没有找到录像文件", ShadowToast.getTextOfLatestToast());
        assertEquals("直播中", time.getText().toString());
    }

    /** Drags the time line to the right by the pixels (ten seconds each), as a finger would. */
    private static void drag(View wheel, float pixels) {
        wheel.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 10, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(0, 1, MotionEvent.ACTION_MOVE, 100 + pixels, 10, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(0, 2, MotionEvent.ACTION_UP, 100 + pixels, 10, 0));
        Host.settle();
    }

    @Test
    public void anOfflineCameraOffersARetryThatConnects() throws Exception {
        MediaFetchWrap.OFFLINE.add("SD-0001");
        SDVideoSurfaceViewActivity live = watch();
        Host.waitFor(500, () -> ShadowDialog.getLatestDialog() instanceof ConfirmDialog);
        Dialog retry = ShadowDialog.getLatestDialog();
        assertFalse(connected(live));

        MediaFetchWrap.OFFLINE.clear();
        Host.clickIn(retry.getWindow().getDecorView(), "重新连接");
        Host.waitFor(500, () -> connected(live));
        assertTrue(connected(live));
    }

    @Test
    public void theCameraIsRenamedThenDeletedOnTheBackend() throws Exception {
        VideoSettingActivity settings = Host.launch(VideoSettingActivity.class, new Intent().putExtra("data", camera()));
        assertEquals("小区共享", ((TextView) settings.findViewById(R.id.video_setting_share)).getText().toString());

        Host.click(settings, "客厅摄像头");
        Dialog rename = ShadowDialog.getLatestDialog();
        ((TextView) Host.findField(rename.getWindow().getDecorView())).setText("卧室摄像头");
        Host.clickIn(rename.getWindow().getDecorView(), "确定");
        assertEquals("卧室摄像头", backend.cameras.get("cam1").getString("deviceName"));
        assertEquals("卧室摄像头", ((TextView) settings.findViewById(R.id.video_setting_name)).getText().toString());

        Host.click(settings, "删除设备");
        Host.clickIn(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        assertFalse(backend.cameras.containsKey("cam1"));
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        Host.follow(settings, IntelligentDeviceActivity.class);
    }

    @Test
    public void theInfraredAndTheStatusLightAreSetAndTheShareOpens() throws Exception {
        VideoSettingActivity settings = Host.launch(VideoSettingActivity.class, new Intent().putExtra("data", camera()));
        Host.click(settings, "红外夜视");
        Host.clickIn(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "手动开启");
        TextView infrared = settings.findViewById(R.id.video_setting_rednight);
        Host.waitFor(500, () -> "手动开启".contentEquals(infrared.getText()));
        assertEquals("手动开启", infrared.getText().toString());

        Switch led = settings.findViewById(R.id.video_setting_switch);
        assertFalse(led.isChecked());
        led.performClick();
        Host.waitFor(500, () -> AppUtils.getSavedLedEnabled(settings));
        Switch again = Host.launch(VideoSettingActivity.class, new Intent().putExtra("data", camera())).findViewById(R.id.video_setting_switch);
        assertTrue(again.isChecked());

        Host.click(settings, "小区共享");
        assertEquals(2, Host.follow(settings, ShareDeviceCellActivity.class).getIntent().getIntExtra("TAG", 0));
    }
}
