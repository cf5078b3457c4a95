/*
 * Uncaught-exception handler that prints the stack trace, logs the message through libGDX, then
 * reports the failure via GMessage.getMessage().error().
 */
package com.selrelio;

import com.badlogic.gdx.Gdx;
import com.selrelio.core.message.GMessage;

public class ErrorTipHandler implements Thread.UncaughtExceptionHandler {

	@Override
	public void uncaughtException(Thread thread, final Throwable ex) {
		ex.printStackTrace();
		Gdx.app.error("GDX", "ErrorTipHandler.uncaughtException():" + ex.getMessage());
		GMessage.getMessage().error();
	}
}
