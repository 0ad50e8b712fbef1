/*
 * Callback contract through which an asynchronous request hands back its string output.
 */
package com.kosalgeek.asynctask;

public interface AsyncResponse {
    void processFinish(String output);
}
