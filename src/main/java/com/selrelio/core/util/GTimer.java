/*
 * A countdown timer measured in milliseconds that advances with each frame through an update
 * service registered with GameStage under the timer's name. It also listens to app lifecycle
 * events so it can catch up with the wall clock on resume. begin stores the duration and callback,
 * then resetTime fixes startTime, endTime and the elapsed count. While active, each update adds
 * the frame time to count; once startTime plus count reaches endTime, the timer deactivates and
 * runs the trigger once. dispose unregisters both hooks.
 */
package com.selrelio.core.util;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.LifecycleListener;

import java.util.Calendar;

public class GTimer implements LifecycleListener {
	private boolean actived;
	private long startTime;
	private long endTime;
	private long count;
	private long time;
	private long start;
	private String timerName;
	private Runnable trigger;

	/**
	 * Formats milliseconds as zero-padded minutes and seconds without capping minutes, e.g. 125000
	 * gives "02:05" and 3600000 gives "60:00".
	 */
	public static String formatTime(long t) {
		int totalSeconds = (int) (t / 1000);
		int mins = totalSeconds / 60;
		int seconds = totalSeconds % 60;
		return (mins >= 10 ? "" : "0") + mins + ":" + (seconds >= 10 ? "" : "0") + seconds;
	}

	public GTimer(final String timerName) {
		this.timerName = timerName;
		Gdx.app.addLifecycleListener(this);
		GameStage.registerUpdateService(timerName,new GameStage.GUpdateService() {
			@Override
			public boolean update(float delta) {
				if (actived) {
					// Delta is in seconds; the compound assignment narrows the sum back to long,
					// dropping fractional milliseconds.
					count += 1000f * delta;
					boolean isFinish = startTime + count >= endTime;
					if (isFinish) {
						// Cleared before the trigger runs, so the trigger fires once and may call
						// begin to re-arm.
						actived = false;
						if (trigger != null) {
							trigger.run();
						}
					}
				}
				return false;
			}
		});
	}

	public void begin(long start, long time, Runnable trigger) {
		actived = true;
		this.time = time;
		this.trigger = trigger;
		resetTime(start);
	}

	@Override
	public void dispose() {
		GameStage.registerUpdateService(timerName,null);
		Gdx.app.removeLifecycleListener(this);
	}

	public void end() {
		// With count equal to time, getRemainTime returns 0.
		count = time;
		actived = false;
	}

	public long getRemainTime() {
		// Clamped because count can pass time through frame overshoot or skipTime.
		return Math.max(0, time - count);
	}

	public long getStartTime() {
		if (actived) {
			return startTime;
		}
		return 0;
	}

	public boolean isActived() {
		return actived;
	}

	public boolean isComplete() {
		// Checks elapsed time whether or not the timer is active.
		boolean isFinish = startTime + count >= endTime;
		return isFinish;
	}

	@Override
	public void pause() {

	}

	/**
	 * Reads time, so time must be set first, as begin does. A start of 0 means now; otherwise
	 * start is an earlier wall-clock time, e.g. 10000 ms ago with time 30000 gives count 10000 and
	 * 20000 remaining.
	 */
	public void resetTime(long start) {
		long cur=Calendar.getInstance().getTimeInMillis();
		this.start = start;
		if (start == 0) {
			startTime = cur;
			count = 0;
		} else {
			startTime = start;
			count=Math.max(0, cur - startTime);
		}
		endTime = startTime + time;
	}

	@Override
	public void resume() {
		// Recomputes count from the original start, so time spent in the background still counts.
		if (actived) {
			resetTime(startTime);
		}
	}

	public void setActive(boolean active) {
		this.actived = active;
	}

	public void skipTime() {
		// Pushes count past the duration so the next update finishes the timer.
		count += time;
	}
}
