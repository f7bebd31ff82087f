/*
 * Callback given a failed status and message instead of handleWrongCode's default close.
 */
package com.daltaria.uilibrary.base;

public interface HandleErrorListener {
    void handleOtherError(String status, String msg);
}
