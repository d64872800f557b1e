/*
 * Reports each top-level property whose global attribute is missing or is anything but exactly
 * false.
 */
package net.talvano.liquibase.validator.global.properties.module;

import net.talvano.liquibase.validator.ValidationRule;

public class PreventGlobalPropertiesModule extends ValidationRule {

    public PreventGlobalPropertiesModule() {
        super("property[not(@global='false')]/@name", "Property %s needs global=\"false\"");
    }
}
