/*
 * Walks a directory tree once at construction and collects .xml files depth-first in sorted name
 * order. Names in ignore are skipped at any depth, whether they name files or folders.
 */
package net.talvano.liquibase.validator;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The .xml files under the directory, but for the files and folders named in ignore. */
public class ValidatorConfiguration {

    private final List<File> filesToProcess = new ArrayList<>();

    public ValidatorConfiguration(File directory, List<String> ignore) {
        File[] files = directory.listFiles();
        // listFiles gives null when directory is not a directory or cannot be read, which leaves
        // the list empty.
        if (files == null)
            return;
        Arrays.sort(files);
        for (File file : files)
            if (ignore != null && ignore.contains(file.getName()))
                continue;
            else if (file.isDirectory())
                filesToProcess.addAll(new ValidatorConfiguration(file, ignore).filesToProcess);
            else if (file.getName().endsWith(".xml"))
                filesToProcess.add(file);
    }

    public List<File> getFilesToProcess() {
        return filesToProcess;
    }
}
