/*
 * Base for every rule module. Installing a subclass in Guice adds that instance to a multibound
 * Set<ValidationRule>. validate runs the rule's XPath on a parsed changelog and appends one ERROR
 * response to the caller's list for each node matched.
 */
package net.talvano.liquibase.validator;

import com.google.inject.AbstractModule;
import com.google.inject.multibindings.Multibinder;

import java.util.List;

import javax.xml.xpath.XPathConstants;
import javax.xml.xpath.XPathFactory;

import org.w3c.dom.Document;
import org.w3c.dom.NodeList;

/** A rule and its module. The expression, from the root, selects the name of each breach. */
public abstract class ValidationRule extends AbstractModule {

    private final String expression;
    private final String message;

    /**
     * message is a format string with one %s, which is filled with each matched node's value.
     */
    protected ValidationRule(String expression, String message) {
        this.expression = expression;
        this.message = message;
    }

    protected void configure() {
        Multibinder.newSetBinder(binder(), ValidationRule.class).addBinding().toInstance(this);
    }

    public void validate(Document document, List<ValidationResponse> responses) throws Exception {
        // The expression is made absolute under /databaseChangeLog, and a NODESET result is cast
        // because each rule selects attribute nodes.
        NodeList names = (NodeList) XPathFactory.newInstance().newXPath()
                .evaluate("/databaseChangeLog/" + expression, document, XPathConstants.NODESET);
        for (int i = 0; i < names.getLength(); i++)
            responses.add(new ValidationResponse(ValidationResponse.Level.ERROR,
                    String.format(message, names.item(i).getNodeValue())));
    }
}
