/* Stand-in for the Easemob IM SDK's CmdMessageBody (a chat service, not rebuilt): a pass-through command. */
package com.easemob.chat;

public class CmdMessageBody {

    public String action;

    public CmdMessageBody(String action) {
        this.action = action;
    }
}
