/*
 * Writes validation results to a Maven log. print emits each file's path, then its responses, then
 * a blank line, and returns how many responses it wrote. The other two methods use the log held by
 * LogFactory, so setLogger must run before them.
 */
package net.talvano.liquibase.validator;

import java.io.File;
import java.util.List;
import java.util.Map;

import org.apache.maven.plugin.logging.Log;

public class MavenOutput {

    public static int print(Log log, Map<File, List<ValidationResponse>> responses) {
        int count = 0;
        for (Map.Entry<File, List<ValidationResponse>> entry : responses.entrySet()) {
            // A file whose list is null or empty prints nothing and adds nothing to the count.
            if (entry.getValue() == null || entry.getValue().isEmpty())
                continue;
            log.error(entry.getKey().getPath());
            for (ValidationResponse response : entry.getValue())
                log.error(" --- " + response);
            log.error("");
            count += entry.getValue().size();
        }
        return count;
    }

    public static int printValidationErrors(Map<File, List<ValidationResponse>> responses) {
        return print(LogFactory.getInstance(), responses);
    }

    public static void printStatistics(int files, int filesWithErrors, int errors, long millis) {
        LogFactory.getInstance().info(String.format("Validated %d files in %d ms: %d with errors, %d errors.",
                files, millis, filesWithErrors, errors));
    }
}
