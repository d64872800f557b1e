/*
 * Runs a Maven "validate" goal, bound by default to the test phase, that checks Liquibase files
 * under a directory. It builds a Guice injector from the ValidatorModule plus four rule modules
 * and asks the LiquibaseHandler for per-file responses. It then prints the errors and timing
 * statistics, and fails the build if any file has responses.
 */
package net.talvano.liquibase.validator;

import com.google.inject.Guice;
import com.google.inject.Injector;

import java.io.File;
import java.util.List;
import java.util.Map;

import net.talvano.liquibase.validator.add.column.module.AddColumnToAuditSchemaWithRemarksModule;
import net.talvano.liquibase.validator.exists.column.module.ColumnExistsModule;
import net.talvano.liquibase.validator.exists.table.module.TableExistsModule;
import net.talvano.liquibase.validator.global.properties.module.PreventGlobalPropertiesModule;
import net.talvano.liquibase.validator.module.ValidatorModule;
import net.talvano.liquibase.validator.stax.LiquibaseHandler;

import org.apache.maven.plugin.AbstractMojo;
import org.apache.maven.plugin.MojoExecutionException;
import org.apache.maven.plugin.logging.Log;
import org.apache.maven.plugins.annotations.LifecyclePhase;
import org.apache.maven.plugins.annotations.Mojo;
import org.apache.maven.plugins.annotations.Parameter;

@Mojo(name = "validate", defaultPhase = LifecyclePhase.TEST)
public class ValidateMojo extends AbstractMojo {

    /**
     * Null until execute assigns it, so getDirectory must run after that assignment.
     */
    private Log logger;

    /**
     * Optional; when unset, getDirectory falls back to ".".
     */
    @Parameter(required = false)
    private String dir;

    /**
     * Handed unchanged to ValidatorModule.
     */
    @Parameter
    private List<String> ignore;

    public void execute() throws MojoExecutionException {
        // Maven sets the log after construction, so it is registered here for the validator classes.
        LogFactory.setLogger(getLog());
        logger = LogFactory.getInstance();

        long start = System.currentTimeMillis();

        File directory = getDirectory();

        Injector injector = Guice.createInjector(new ValidatorModule(directory, ignore),
                new ColumnExistsModule(), new TableExistsModule(), new AddColumnToAuditSchemaWithRemarksModule(),
                new PreventGlobalPropertiesModule());
        // Keyed by file, so responses.size() counts files with responses, not individual errors.
        Map<File, List<ValidationResponse>> responses = injector.getInstance(LiquibaseHandler.class).validate();

        long end = System.currentTimeMillis();

        int errorCount = MavenOutput.printValidationErrors(responses);
        ValidatorConfiguration config = injector.getInstance(ValidatorConfiguration.class);
        // Compares how many files were configured for processing with how many produced responses.
        MavenOutput.printStatistics(config.getFilesToProcess().size(), responses.size(), errorCount, end - start);

        // The build fails whenever the map has any entry, whatever errorCount returned.
        if (responses.size() > 0)
            throw new MojoExecutionException("Liquibase Validation Failed.");
    }

    private File getDirectory() {
        // The default is written back to the field, so "." resolves against the process working
        // directory.
        if (null == dir) {
            dir = ".";
        }

        File directory = new File(dir);

        logger.info("-------------------------------------------------------------------------------");
        logger.info("Validating " + directory.getAbsolutePath());
        logger.info("-------------------------------------------------------------------------------");

        return directory;
    }
}
