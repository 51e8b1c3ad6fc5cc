/*
 * A saved payment card read from JSON, with an id, its last four digits and a default flag. It has
 * getters only.
 */
package com.jalnoria.eber.driver.models.datamodels;

public class Card {
    private String id;
    private String lastFour;
    private boolean isDefault;

    public String getId() {
        return id;
    }

    public String getLastFour() {
        return lastFour;
    }

    public boolean isDefault() {
        return isDefault;
    }
}
