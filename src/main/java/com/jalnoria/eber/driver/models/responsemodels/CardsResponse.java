/*
 * The reply to getcards. It holds the inherited success flag and error code, plus the saved cards
 * and gateways and the wallet balance with its currency. Lists missing from the reply stay null,
 * and a missing balance reads 0.0.
 */
package com.jalnoria.eber.driver.models.responsemodels;

import com.jalnoria.eber.driver.models.datamodels.Card;
import com.jalnoria.eber.driver.models.datamodels.PaymentGateway;

import java.util.List;

public class CardsResponse extends IsSuccessResponse {
    private List<Card> cards;
    private List<PaymentGateway> gateways;
    private double wallet;
    private String currency;

    public List<Card> getCards() {
        return cards;
    }

    public List<PaymentGateway> getGateways() {
        return gateways;
    }

    public double getWallet() {
        return wallet;
    }

    public String getCurrency() {
        return currency;
    }
}
