/*
 * A gateway whose display text in lists is its name.
 */
package com.jalnoria.eber.driver.models.datamodels;

public class PaymentGateway {
    private String name;

    @Override
    public String toString() {
        return name;
    }
}
