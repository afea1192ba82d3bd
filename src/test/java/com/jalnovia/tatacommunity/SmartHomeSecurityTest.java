package com.jalnovia.tatacommunity;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.jalnovia.tatacommunity.newwill.GestureLockActivity;
import com.jalnovia.tatacommunity.newwill.WillSafetyManagerActivity;

import org.junit.Test;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/** Security, alarms, linkages and sensors, run from their screens against the gateway stand-in. */
public class SmartHomeSecurityTest extends SmartHomeTest {

    private static void until(Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 500 && !done.call(); i++) {
            Host.settle();
            Thread.sleep(10);
        }
    }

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
        tile(safety, 1);
        until(() -> gateway.securityMode.equals("out"));
        assertEquals("out", gateway.securityMode);

        tile(safety, 3);
        GestureLockActivity lock = Host.follow(safety, GestureLockActivity.class);
        draw(lock.findViewById(R.id.fragment_gesture), 1, 5, 9);
        assertFalse(lock.isFinishing());
        assertEquals("密码错误", ((TextView) lock.findViewById(R.id.gesture_textview)).getText().toString());
        assertEquals("out", gateway.securityMode);

        draw(lock.findViewById(R.id.fragment_gesture), 1, 2, 3, 5, 7, 8, 9);
        Host.returnResult(safety, lock);
        until(() -> gateway.securityMode.equals("disarm"));
        assertEquals("disarm", gateway.securityMode);
    }
}
