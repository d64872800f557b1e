/*
 * Drives ValidateMojo over a temporary folder that holds one unparsable file and one changelog
 * breaking each of the four rules. It checks the logged errors, then checks that ignoring both
 * files lets execute return normally.
 */
package net.talvano.liquibase.validator;

import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;

import org.apache.maven.plugin.MojoExecutionException;
import org.apache.maven.plugin.logging.Log;
import org.junit.Test;

import static org.junit.Assert.assertThrows;
import static org.mockito.Mockito.*;

public class ValidateMojoTest {

    @Test
    public void testExecuteFailsOnEachBrokenRuleUnlessIgnored() throws Exception {
        Path dir = Files.createTempDirectory("changelogs");
        // broken.xml is read first, reported, and the goal goes on: 9 lines in all.
        Files.write(dir.resolve("broken.xml"), "<databaseChangeLog>".getBytes());
        // Only p, table b, column b and audit column c break a rule. q is local, and table a and
        // columns a and c have preconditions, one of them inside not.
        Files.write(dir.resolve("changelog.xml"), ("<databaseChangeLog xmlns='http://www.liquibase.org/xml/ns/dbchangelog'>"
                + "<property name='p'/><property name='q' global='false'/><changeSet><preConditions><not>"
                + "<tableExists tableName='a'/></not><columnExists columnName='a'/><columnExists columnName='c'/>"
                + "</preConditions><createTable tableName='a'/><createTable tableName='b'/><addColumn>"
                + "<column name='a'/><column name='b'/></addColumn><addColumn schemaName='audit'>"
                + "<column name='a' remarks='r'/><column name='c'/></addColumn></changeSet></databaseChangeLog>").getBytes());
        ValidateMojo mojo = new ValidateMojo();
        Log log = mock(Log.class);
        mojo.setLog(log);
        set(mojo, "dir", dir.toString());
        assertThrows(MojoExecutionException.class, mojo::execute);
        verify(log).error(" --- ERROR - Property p needs global=\"false\"");
        verify(log).error(" --- ERROR - Table b needs a tableExists precondition");
        verify(log).error(" --- ERROR - Column b needs a columnExists precondition");
        verify(log).error(" --- ERROR - Audit column c needs remarks");
        // Nine matches print's output: for broken.xml, a path, one response and a blank line; for
        // changelog.xml, a path, four responses and a blank line.
        verify(log, times(9)).error(anyString());

        set(mojo, "ignore", Arrays.asList("broken.xml", "changelog.xml"));
        mojo.execute();
    }

    private static void set(ValidateMojo mojo, String name, Object value) throws Exception {
        // getDeclaredField finds only fields declared in ValidateMojo itself and throws
        // NoSuchFieldException if the name does not match.
        Field field = ValidateMojo.class.getDeclaredField(name);
        field.setAccessible(true);
        field.set(mojo, value);
    }
}
