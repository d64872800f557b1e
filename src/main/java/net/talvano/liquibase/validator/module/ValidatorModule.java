/*
 * A Guice module that scans the directory when it is constructed, not when the injector is built,
 * and binds that one ValidatorConfiguration for injection.
 */
package net.talvano.liquibase.validator.module;

import com.google.inject.AbstractModule;

import java.io.File;
import java.util.List;

import net.talvano.liquibase.validator.ValidatorConfiguration;

public class ValidatorModule extends AbstractModule {

    private final ValidatorConfiguration configuration;

    public ValidatorModule(File directory, List<String> ignore) {
        configuration = new ValidatorConfiguration(directory, ignore);
    }

    protected void configure() {
        bind(ValidatorConfiguration.class).toInstance(configuration);
    }
}
