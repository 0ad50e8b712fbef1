package com.zenvotec.deepakgahlotapp.adapters;

/**
 * A school as AutocompleteAdapter lists it.
 */
public class Schools {
    private final String name;

    public Schools(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
