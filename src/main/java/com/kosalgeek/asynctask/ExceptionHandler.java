/*
 * Single-method callback that receives any Exception through one general handler.
 */
package com.kosalgeek.asynctask;

public interface ExceptionHandler {
    void handleException(Exception e);
}
