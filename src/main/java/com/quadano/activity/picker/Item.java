/*
 * Plain holder of name, code and label strings; name and code have getters and setters, while
 * label can only be set.
 */
package com.quadano.activity.picker;

public class Item {

    private String name;
    private String code;
    private String label;


    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setLabel(String label) {
        this.label = label;
    }

}
