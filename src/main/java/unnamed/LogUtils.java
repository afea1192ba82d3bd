/*
 * Wraps android.util.Log at five levels. ApiConfig.useTestServer is checked on every call, so that
 * one flag turns all of this logging on or off.
 */
package unnamed;

import android.util.Log;

/**
 * 控制日志的输出开关
 */
public class LogUtils {

	public static void verbose( String tag, String msg ) {

		if ( ApiConfig.useTestServer ) {
			Log.v( tag, msg );
		}
	}

	public static void debug( String tag, String msg ) {

		if ( ApiConfig.useTestServer ) {
			Log.d( tag, msg );
		}
	}

	public static void info( String tag, String msg ) {

		if ( ApiConfig.useTestServer ) {
			Log.i( tag, msg );
		}
	}

	public static void warn( String tag, String msg ) {

		if ( ApiConfig.useTestServer ) {
			Log.w( tag, msg );
		}
	}

	public static void error( String tag, String msg ) {

		if ( ApiConfig.useTestServer ) {
			Log.e( tag, msg );
		}
	}

}
