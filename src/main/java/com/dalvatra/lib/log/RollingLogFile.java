/*
 * Owns one BufferedWriter that the first write opens in append mode, plus a running size count.
 * write and flush are synchronized, so ILogger can call them from any thread. Reaching maxSize
 * closes the writer and shifts the backups, and the next write reopens a fresh file.
 */
package com.dalvatra.lib.log;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

/**
 * Appends lines to folder/name. When the file passes its size limit it becomes name.1 (the older
 * name.1 becomes name.2, and so on up to BACKUPS), and a new file is started.
 */
final class RollingLogFile {

    private static final int BACKUPS = 3;

    private final File file;
    private final long maxSize;
    private BufferedWriter writer;
    private long size;

    RollingLogFile(String folder, String name, long maxSize) {
        File dir = new File(folder);
        dir.mkdirs();
        this.file = new File(dir, name);
        this.maxSize = maxSize;
    }

    synchronized void write(String line) {
        try {
            if (writer == null) {
                // Starts from the existing length, so appends after a restart still count toward
                // the limit.
                size = file.length();
                writer = new BufferedWriter(new FileWriter(file, true));
            }
            writer.write(line);
            writer.newLine();
            // Counts characters plus one for the newline; for example, a 99-character line adds
            // 100.
            size += line.length() + 1;
            if (size >= maxSize) {
                roll();
            }
        } catch (IOException e) {
            // The IO error goes to logcat and is dropped, so the logging caller never sees it.
            android.util.Log.w("ILogger", "log file write failed", e);
        }
    }

    synchronized void flush() {
        if (writer == null) {
            return;
        }
        try {
            writer.flush();
        } catch (IOException e) {
            android.util.Log.w("ILogger", "log file flush failed", e);
        }
    }

    private void roll() throws IOException {
        writer.close();
        // With the writer nulled, the next write reopens the file and resets size from the new
        // file's length.
        writer = null;
        String path = file.getPath();
        new File(path + "." + BACKUPS).delete();
        // With BACKUPS = 3, name.3 is deleted above, then name.2 becomes name.3, name.1 becomes
        // name.2, and finally name becomes name.1.
        for (int i = BACKUPS - 1; i >= 1; i--) {
            new File(path + "." + i).renameTo(new File(path + "." + (i + 1)));
        }
        file.renameTo(new File(path + ".1"));
    }
}
