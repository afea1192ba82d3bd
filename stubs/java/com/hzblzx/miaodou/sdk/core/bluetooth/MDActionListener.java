/* Stand-in for the Miaodou Bluetooth door-lock SDK's MDActionListener (a device SDK, not rebuilt). */
package com.hzblzx.miaodou.sdk.core.bluetooth;

import com.hzblzx.miaodou.sdk.core.model.BigSurprise;
import com.hzblzx.miaodou.sdk.core.model.MDVirtualKey;

import java.util.List;

public interface MDActionListener {
    void scaningDevices();

    void findAvaliableKey(MDVirtualKey key);

    void onComplete(int msg, MDVirtualKey key);

    void onError(int msg, int errcode);

    void onError(int msg, int errcode, MDVirtualKey key);

    void onOpendoorGetSurpirsed(List<BigSurprise> bigSurprises);

    void onDisconnect();
}
