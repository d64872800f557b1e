/*
 * Reports each added column whose name matches no columnExists columnName in its changeSet's
 * preConditions, even under not.
 */
package net.talvano.liquibase.validator.exists.column.module;

import net.talvano.liquibase.validator.ValidationRule;

public class ColumnExistsModule extends ValidationRule {

    public ColumnExistsModule() {
        super("changeSet/addColumn/column[not(@name = ../../preConditions//columnExists/@columnName)]/@name",
                "Column %s needs a columnExists precondition");
    }
}
