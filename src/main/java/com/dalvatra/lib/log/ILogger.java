/*
 * init builds the configuration and opens one RollingLogFile shared by every logger, while each
 * ILogger carries only its tag. All level methods funnel into log. log adds any stack trace,
 * prints to logcat when the current configuration allows, and appends a timestamped line to the
 * file if one exists. Until init runs, output goes only to logcat.
 */
package com.dalvatra.lib.log;

import android.util.Log;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Tagged logger. Writes to logcat (unless turned off) and, once {@link #init(Log4jConfigure.Builder)}
 * has run, also to the rolling log file of {@link Log4jConfigure#logConfigurator}.
 */
public final class ILogger {

    /**
     * volatile, so loggers on other threads see the file set by init without taking a lock.
     */
    private static volatile RollingLogFile logFile;

    private final String tag;

    private ILogger(String tag) {
        this.tag = tag;
    }

    public static ILogger getLogger(String tag) {
        // Each call makes a new instance, and loggers with the same tag share nothing but the
        // static file.
        return new ILogger(tag);
    }

    public static boolean isConfigured() {
        return logFile != null;
    }

    public static synchronized void init(Log4jConfigure.Builder builder) {
        Log4jConfigure config = builder.build();
        // The new configuration replaces the static one for every logger, including the logcat
        // switch read on each call.
        Log4jConfigure.logConfigurator = config;
        logFile = new RollingLogFile(config.getFileFolder(), config.getFileName(), config.getFileSize());
    }

    /**
     * Writes buffered lines out to the log file.
     */
    public static void forceFlushToFile() {
        // Read once into a local, so a concurrent init cannot change it between the null check and
        // the call.
        RollingLogFile file = logFile;
        if (file != null) {
            file.flush();
        }
    }

    public void debug(String msg) {
        log(Log.DEBUG, "DEBUG", msg, null);
    }

    public void info(String msg) {
        log(Log.INFO, "INFO", msg, null);
    }

    public void warn(String msg) {
        log(Log.WARN, "WARN", msg, null);
    }

    public void warn(String msg, Throwable t) {
        log(Log.WARN, "WARN", msg, t);
    }

    public void error(String msg) {
        log(Log.ERROR, "ERROR", msg, null);
    }

    public void error(String msg, Throwable t) {
        log(Log.ERROR, "ERROR", msg, t);
    }

    private void log(int priority, String level, String msg, Throwable t) {
        // String.valueOf turns a null msg into "null"; with a throwable, the stack trace follows
        // on a new line.
        String text = t == null ? String.valueOf(msg) : msg + '\n' + Log.getStackTraceString(t);
        if (Log4jConfigure.logConfigurator.isUseLogCat()) {
            Log.println(priority, tag, text);
        }
        RollingLogFile file = logFile;
        if (file != null) {
            // A new SimpleDateFormat is made per line, because one instance must not be shared
            // across threads; Locale.US keeps the digits ASCII.
            String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US).format(new Date());
            // The line is time, level, tag, " - ", then text, for example "<time> WARN Net -
            // timeout".
            file.write(time + " " + level + " " + tag + " - " + text);
        }
    }
}
