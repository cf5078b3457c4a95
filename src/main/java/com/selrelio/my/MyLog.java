/*
 * Debug logging that does nothing unless isOpenLog is true. Log and Log2 print the file, line and
 * method of a calling frame to stderr, and Log_StackTrace2 prints a full trace.
 */
package com.selrelio.my;

public abstract class MyLog {
	public static boolean isOpenLog = false;

	public static void Log(String string) {
		if (!isOpenLog) {
			return;
		}

		StackTraceElement stackTraceElement = new Exception()
				.getStackTrace()[1];
		StringBuffer sb = new StringBuffer();
		sb.append("[").append(stackTraceElement.getFileName()).append(" | ").append(stackTraceElement.getLineNumber()).append(" | ")
				.append(stackTraceElement.getMethodName()).append("]");

		System.err.println(sb.toString() + "::" + string);
	}
	
	public static void Log2(String string) {
		if (!isOpenLog) {
			return;
		}

		StackTraceElement stackTraceElement = new Exception()
				.getStackTrace()[2];
		StringBuffer sb = new StringBuffer();
		sb.append("[").append(stackTraceElement.getFileName()).append(" | ").append(stackTraceElement.getLineNumber()).append(" | ")
				.append(stackTraceElement.getMethodName()).append("]");

		System.err.println(sb.toString() + "::" + string);
	}
	
	
	/**
	 * An empty body, so this call prints nothing even when logging is on.
	 */
	public static void Log_StackTrace(String string) {
	}

	public static void Log_StackTrace2(String string) {
		if (!isOpenLog) {
			return;
		}

		// 输出堆栈信息
		System.out.println();
		// The trace goes to stderr, while the blank line before it goes to stdout, so the two can
		// interleave.
		new Exception(string).printStackTrace();
	}
	

}
