/*
 * Callback contract with one method per failure kind (malformed URL, general I/O, unsupported
 * encoding, protocol), so an implementer can react to each separately rather than through one
 * catch-all.
 */
package com.kosalgeek.asynctask;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.net.ProtocolException;

public interface EachExceptionsHandler {
    void handleMalformedURLException(MalformedURLException malformedURLException);
    void handleIOException(IOException ioException);
    void handleUnsupportedEncodingException(UnsupportedEncodingException unsupportedEncodingException);
    void handleProtocolException(ProtocolException protocolException);
}
