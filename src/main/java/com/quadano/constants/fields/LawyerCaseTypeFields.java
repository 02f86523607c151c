/*
 * Enum constants for a lawyer key and its parent and child case types.
 */
package com.quadano.constants.fields;

public enum LawyerCaseTypeFields {
    lawyer_key, parent_case_type, child_case_type;

}
