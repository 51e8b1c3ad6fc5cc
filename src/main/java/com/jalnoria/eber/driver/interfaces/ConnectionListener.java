/*
 * A callback told whether the network is connected.
 */
package com.jalnoria.eber.driver.interfaces;

public interface ConnectionListener {
    void onNetwork(boolean isConnected);
}
