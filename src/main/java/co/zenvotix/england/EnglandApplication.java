/*
 * Process-wide holder for the current game session, which screens read with getSession, plus a
 * static application context that onCreate sets.
 */
package co.zenvotix.england;

import android.app.Application;
import android.content.Context;

import co.zenvotix.england.game.GameSession;

public class EnglandApplication extends Application {
	
	/**
	 * Null until setSession is called.
	 */
	private GameSession session;
	private static Context appContext;

	public static Context getAppContext() {
		return appContext;
	}
	
	public GameSession getSession() {
		return session;
	}

	public void setSession(final GameSession session) {
		this.session = session;
	}
	
	@Override
	public void onCreate() {
		super.onCreate();
		appContext = getApplicationContext();
								
	}
}
