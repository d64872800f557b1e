/*
 * Reports each column added in the audit schema without a remarks attribute, e.g. "Audit column c
 * needs remarks".
 */
package net.talvano.liquibase.validator.add.column.module;

import net.talvano.liquibase.validator.ValidationRule;

public class AddColumnToAuditSchemaWithRemarksModule extends ValidationRule {

    public AddColumnToAuditSchemaWithRemarksModule() {
        super("changeSet/addColumn[@schemaName='audit']/column[not(@remarks)]/@name",
                "Audit column %s needs remarks");
    }
}
