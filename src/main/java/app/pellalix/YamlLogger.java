/*
 * Queues each log line as a LogWriteTask on a single-thread executor. Writes therefore run off the
 * caller's thread, one at a time, in the order they were submitted. logWarning and logDebug differ
 * only in the level letter they pass.
 */
package app.pellalix;

import android.content.Context;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** Appends warnings and debug lines to the app's log file, in order, on one background thread. */
public final class YamlLogger {
    public final Context context;
    public int entryCount;
    /**
     * Locale.US keeps the timestamp digits and separators the same whatever the device locale.
     */
    public final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
    private final ExecutorService writer = Executors.newSingleThreadExecutor();

    public YamlLogger(Context context) {
        this.context = context;
    }

    public final File getLogFile() {
        return (File) new LogFileSupplier(this).invoke();
    }

    public final void resetLog() {
        // Runs on the caller's thread, outside the writer queue, and zeroes entryCount together
        // with the file.
        getLogFile().delete();
        this.entryCount = 0;
    }

    public static void logWarning(YamlLogger logger, String tag, String message) {
        logger.writer.execute(new LogWriteTask(logger, null, "W", tag, message));
    }

    public final void logDebug(String tag, String message) {
        this.writer.execute(new LogWriteTask(this, null, "D", tag, message));
    }
}
