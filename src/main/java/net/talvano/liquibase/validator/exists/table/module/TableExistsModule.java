/*
 * Reports each created table that no tableExists in its changeSet's preConditions names, at any
 * depth, including under not.
 */
package net.talvano.liquibase.validator.exists.table.module;

import net.talvano.liquibase.validator.ValidationRule;

public class TableExistsModule extends ValidationRule {

    public TableExistsModule() {
        super("changeSet/createTable[not(@tableName = ../preConditions//tableExists/@tableName)]/@tableName",
                "Table %s needs a tableExists precondition");
    }
}
