/*
 * Unchecked exception raised when a login is tried with no stored credential.
 */
package it.prilabex.remotecontrol.exceptions;

public class NoCredentialError extends RuntimeException {
    public NoCredentialError() {
        super("No credential saved to attempt login");
    }
}
