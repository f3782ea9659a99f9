/*
 * Logging methods whose bodies are all empty, so calls through them produce no output.
 */
package app.common;

public class Logger {

	public static void debug(String JDTag, String msg) {
	}

	public static void warn(String JDTag, String msg) {
	}

	public static void info(String JDTag, String msg) {
	}

	public static void verbose(String JDTag, String msg) {
	}

	public static void error(String JDTag, String msg) {
	}

	public static void logObject(Object object) {
	}
}
