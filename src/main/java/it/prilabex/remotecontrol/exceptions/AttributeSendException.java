/*
 * Unchecked exception that pairs the name of the attribute whose send failed with the underlying
 * error.
 */
package it.prilabex.remotecontrol.exceptions;

public class AttributeSendException extends RuntimeException {

    private final String attribute;
    private final Throwable error;

    /**
     * The implicit super() call sets no message or cause, so the failure can be reached only
     * through getError.
     */
    public AttributeSendException(final String attribute, final Throwable error) {
        this.attribute = attribute;
        this.error = error;
    }

    public String getAttribute() {
        return attribute;
    }

    public Throwable getError() {
        return error;
    }
}
