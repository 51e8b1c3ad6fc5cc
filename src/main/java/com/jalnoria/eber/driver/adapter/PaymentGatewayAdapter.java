/*
 * Lists payment gateways in a spinner using the platform's simple item layout. Each row shows the
 * gateway's toString, which is its name.
 */
package com.jalnoria.eber.driver.adapter;

import android.content.Context;
import android.widget.ArrayAdapter;

import com.jalnoria.eber.driver.models.datamodels.PaymentGateway;

import java.util.List;

public class PaymentGatewayAdapter extends ArrayAdapter<PaymentGateway> {
    public PaymentGatewayAdapter(Context context, List<PaymentGateway> gateways) {
        super(context, android.R.layout.simple_spinner_item, gateways);
    }
}
