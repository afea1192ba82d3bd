/* Stand-in for the Easemob IM SDK's EMEventListener (a chat service, not rebuilt). */
package com.easemob;

public interface EMEventListener {
    void onEvent(EMNotifierEvent event);
}
