/*
 * Builds, on each call, a File named yam_launcher.log in the logger context's files directory.
 */
package app.pellalix;

import java.io.File;

import kotlin.jvm.functions.Function0;

public final class LogFileSupplier implements Function0 {
   public final YamlLogger logger;

   public LogFileSupplier(YamlLogger logger) {
      this.logger = logger;
   }

   @Override
public final Object invoke() {
    return new File(this.logger.context.getFilesDir(), "yam_launcher.log");
}
}
