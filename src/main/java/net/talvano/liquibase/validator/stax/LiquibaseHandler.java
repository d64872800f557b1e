/*
 * Parses each configured file into a DOM and runs every injected rule on it. Responses are
 * collected per file, in scan order, and files with no findings are left out of the map. Both
 * fields are filled by Guice field injection, so instances must come from an injector.
 */
package net.talvano.liquibase.validator.stax;

import com.google.inject.Inject;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import net.talvano.liquibase.validator.ValidationResponse;
import net.talvano.liquibase.validator.ValidationRule;
import net.talvano.liquibase.validator.ValidatorConfiguration;

import org.w3c.dom.Document;

/** Runs the rules on each file, ignoring namespaces (so the Liquibase one matches too). */
public class LiquibaseHandler {

    @Inject
    private ValidatorConfiguration configuration;

    @Inject
    private Set<ValidationRule> rules;

    public Map<File, List<ValidationResponse>> validate() {
        Map<File, List<ValidationResponse>> responses = new LinkedHashMap<>();
        for (File file : configuration.getFilesToProcess()) {
            List<ValidationResponse> found = new ArrayList<>();
            try {
                DocumentBuilder builder = DocumentBuilderFactory.newInstance().newDocumentBuilder();
                builder.setErrorHandler(null);
                Document document = builder.parse(file);
                for (ValidationRule rule : rules)
                    rule.validate(document, found);
            } catch (Exception e) {
                // Any parse or XPath failure becomes one ERROR response holding the exception
                // message. Responses added by earlier rules are kept, later rules are skipped for
                // that file, and the loop moves on to the next file.
                found.add(new ValidationResponse(ValidationResponse.Level.ERROR, e.getMessage()));
            }
            if (!found.isEmpty())
                responses.put(file, found);
        }
        return responses;
    }
}
