/*
 * Pairs a lawyerKey with two int case-type codes, parentCaseType and childCaseType, through plain
 * getters and setters. Both ints start at 0 and take any value, and nothing checks that the child
 * code belongs under the parent code.
 */
package com.quadano.model.db;

public class LawyerCaseTypeDO {

    private String lawyerKey;

    private int parentCaseType;

    private int childCaseType;

    public String getLawyerKey() {
        return lawyerKey;
    }

    public void setLawyerKey(String lawyerKey) {
        this.lawyerKey = lawyerKey;
    }

    public int getParentCaseType() {
        return parentCaseType;
    }

    public void setParentCaseType(int parentCaseType) {
        this.parentCaseType = parentCaseType;
    }

    public int getChildCaseType() {
        return childCaseType;
    }

    public void setChildCaseType(int childCaseType) {
        this.childCaseType = childCaseType;
    }
}
