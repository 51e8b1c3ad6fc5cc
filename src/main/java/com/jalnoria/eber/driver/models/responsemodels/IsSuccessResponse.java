/*
 * The common reply shape: a success flag and an error code, which read false and zero when absent.
 */
package com.jalnoria.eber.driver.models.responsemodels;

public class IsSuccessResponse {
    private boolean success;
    private int errorCode;

    public boolean isSuccess() {
        return success;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
