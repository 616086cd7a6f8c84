package com.pixplicity.sharp;

/** Stand-in for Sharp's parse error (com.pixplicity.sharp is not on Maven Central). */
public class SvgParseException extends RuntimeException {

    public SvgParseException(String message, Throwable cause) {
        super(message, cause);
    }
}
