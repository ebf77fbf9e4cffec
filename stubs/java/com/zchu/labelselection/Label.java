// Stand-in for zchu labelselection (com.zchu.labelselection.Label): one label with its id, name and
// icon URL.
package com.zchu.labelselection;

import java.io.Serializable;

public class Label implements Serializable {

    private final String id;
    private final String name;
    private final String iconUrl;

    public Label(String id, String name, String iconUrl) {
        this.id = id;
        this.name = name;
        this.iconUrl = iconUrl;
    }

    public String getName() {
        return name;
    }

    @Override
    public String toString() {
        return "Label{id='" + id + "', name='" + name + "', iconUrl='" + iconUrl + "'}";
    }
}
