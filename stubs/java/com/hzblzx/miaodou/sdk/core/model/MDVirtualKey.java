/* Stand-in for the Miaodou Bluetooth door-lock SDK's MDVirtualKey (a device SDK, not rebuilt): one door key. */
package com.hzblzx.miaodou.sdk.core.model;

public class MDVirtualKey {

    public String userId;
    public String name;
    public String community;
    public String keyCode;
}
