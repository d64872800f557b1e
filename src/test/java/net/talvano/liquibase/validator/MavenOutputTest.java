/*
 * Checks that MavenOutput.print writes to the Maven log only for files with at least one
 * validation response, using Mockito mocks of Log and File. Empty and null response lists must
 * cause no log calls at all, while a single response produces the file path, a formatted response
 * line and a blank line, all at error level.
 */
package net.talvano.liquibase.validator;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.maven.plugin.logging.Log;
import org.junit.Test;

import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.times;
import static org.mockito.Mockito.verify;
import static org.mockito.Mockito.verifyZeroInteractions;
import static org.mockito.Mockito.when;

public class MavenOutputTest {

    @Test
    public void testPrintFilePathWontPrintIfNoValidationResponses() {
        Log log = mock(Log.class);
        Map<File, List<ValidationResponse>> responses = new HashMap<File, List<ValidationResponse>>();

        File file = mock(File.class);
        responses.put(file, new ArrayList<ValidationResponse>());

        MavenOutput.print(log, responses);

        verifyZeroInteractions(log);
    }

    @Test
    public void testPrintFilePathWontPrintIfNullValidationResponses() {
        Log log = mock(Log.class);
        Map<File, List<ValidationResponse>> responses = new HashMap<File, List<ValidationResponse>>();

        File file = mock(File.class);
        // A null list must be skipped just like an empty one rather than causing an error.
        responses.put(file, null);

        MavenOutput.print(log, responses);

        verifyZeroInteractions(log);
    }

    @Test
    public void testPrintFilePathPrintsValidationResponses() {
        Log log = mock(Log.class);
        File file = mock(File.class);
        // The stubbed path gives the first expected error line a known value.
        when(file.getPath()).thenReturn("src/main/java/TEST-123.xml");
        ArrayList<ValidationResponse> response = new ArrayList<ValidationResponse>();
        response.add(new ValidationResponse(ValidationResponse.Level.INFO, "Some Message"));

        Map<File, List<ValidationResponse>> responses = new HashMap<File, List<ValidationResponse>>();
        responses.put(file, response);

        MavenOutput.print(log, responses);

        verify(log, times(1)).error(file.getPath());
        // Each response is expected as " --- " plus the level, " - " and the message.
        verify(log, times(1)).error(" --- INFO - Some Message");
        verify(log, times(1)).error("");

    }
}
