/* Stand-in for the Miaodou Bluetooth door-lock SDK's BigSurprise (a device SDK, not rebuilt): a bonus given at a door. */
package com.hzblzx.miaodou.sdk.core.model;

public class BigSurprise {
}
