/*
 * Appends text as UTF-8 to the file at a path, creating the file if needed and keeping what it
 * holds; any write failure is only printed to standard error, so callers never see an exception.
 */
package talteDor;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardOpenOption;

public class FileProcess {

    public FileProcess() {

    }

    /**
     * Appends text, as UTF-8, to the file at location. The file is created when it is missing and
     * what it already holds is kept.
     */
    public void writeToFile(String text, String location) {
        try {
            Files.write(Paths.get(location), text.getBytes(StandardCharsets.UTF_8),
                    StandardOpenOption.CREATE, StandardOpenOption.APPEND);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
