/*
 * Callbacks a screen implements to show loading or the empty state, and to refresh or reload.
 */
package com.jalnoria.eber.driver.interfaces;

public interface StateListener {
    void setLoading(boolean visible);

    void refresh();

    void setEmptyState(boolean visible);

    void reload();
}
