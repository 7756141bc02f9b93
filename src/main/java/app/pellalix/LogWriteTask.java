/*
 * Appends one log entry to the YamlLogger's file when run. It resets an oversized log first, then
 * writes "[time] category/tag: message", adding the stack trace when a throwable is given, and
 * increments entryCount. Failures go to Logcat instead of propagating.
 */
package app.pellalix;

import android.util.Log;

import java.io.FileWriter;
import java.util.Date;

import kotlin.io.CloseableKt;

public final class LogWriteTask implements Runnable {
   public final YamlLogger logger;
   public final Throwable throwable;
   public final String category;
   public final String tag;
   public final String message;

   public LogWriteTask(YamlLogger logger, Throwable throwable, String category, String tag, String message) {
      this.logger = logger;
      this.throwable = throwable;
      this.category = category;
      this.tag = tag;
      this.message = message;
   }

   @Override
public final void run() {
    YamlLogger logger = this.logger;
    try {
        // Reset the log once it passes 5 MB or 5000 entries
        if (logger.getLogFile().length() > 5242880 || logger.entryCount > 5000) {
            logger.resetLog();
        }
        String time = logger.dateFormat.format(new Date());
        String entry;
        if (this.throwable != null) {
            String stackTracePart = Log.getStackTraceString(this.throwable);
            entry = "[" + time + "] " + this.category + "/" + this.tag + ": " + this.message + "\n" + stackTracePart + "\n";
        } else {
            entry = "[" + time + "] " + this.category + "/" + this.tag + ": " + this.message + "\n";
        }
        // Append mode keeps earlier entries, and FileWriter creates the file if it is missing.
        FileWriter writer = new FileWriter(logger.getLogFile(), true);
        try {
            writer.append(entry);
        } catch (Throwable append) {
            try {
                throw append;
            } catch (Throwable close) {
                // This closes the writer while keeping the append failure as the thrown exception,
                // with any close failure attached to it as suppressed.
                CloseableKt.closeFinally(writer, append);
                throw close;
            }
        }
        writer.close();
        // The count rises only after a successful write, so failed appends do not move toward the
        // 5000-entry reset.
        logger.entryCount++;
    } catch (Exception e) {
        Log.e("YAMLogger", "Failed to write log entry", e);
    }
}
}
