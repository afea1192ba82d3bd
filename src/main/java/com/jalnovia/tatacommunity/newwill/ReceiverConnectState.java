/*
 * Relays four connection-state broadcasts as two app-side broadcasts, one for the local server and
 * one for the remote server, with a boolean "connect" extra telling a connect from a disconnect.
 * Any other action is ignored.
 */
package com.jalnovia.tatacommunity.newwill;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

public class ReceiverConnectState extends BroadcastReceiver{
	@Override
	public void onReceive(Context context, Intent intent) {
		Log.v("ReceiverConnectState","action"+"------->"+intent.getAction());
		// Local server events map to the USERROLE action and remote ones to the remote USERROLE
		// action; a remote disconnect, for example, sends connect=false on the remote action.
		if (intent.getAction().equals("xhc.smarthome.connect.server")) {
			Intent intent1=new Intent();
			intent1.setAction("com.newwill.connect.USERROLE");
			intent1.putExtra("connect", true);
			context.sendBroadcast(intent1);
		}else if(intent.getAction().equals("xhc.smarthome.disconnect.server")){
			Intent intent1=new Intent();
			intent1.setAction("com.newwill.connect.USERROLE");
			intent1.putExtra("connect", false);
			context.sendBroadcast(intent1);
		}else if(intent.getAction().equals("xhc.smarthome.connect.remote.server")){
			Intent intent1=new Intent();
			intent1.setAction("com.newwill.remote.connect.USERROLE");
			intent1.putExtra("connect", true);
			context.sendBroadcast(intent1);
		}else if(intent.getAction().equals("xhc.smarthome.disconnect.remote.server")){
			Intent intent1=new Intent();
			intent1.setAction("com.newwill.remote.connect.USERROLE");
			intent1.putExtra("connect", false);
			context.sendBroadcast(intent1);
		}
	}
}
