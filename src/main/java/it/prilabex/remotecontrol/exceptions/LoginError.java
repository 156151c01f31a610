/*
 * Unchecked exception marking a failed login, keeping the error that caused it.
 */
package it.prilabex.remotecontrol.exceptions;

public class LoginError extends RuntimeException {
    private final Throwable mOriginalError;

    public LoginError(final Throwable originalError) {
        super("Error while logging in");
        mOriginalError = originalError;
    }

    public Throwable getOriginalError() {
        return mOriginalError;
    }

    /**
     * Prints the wrapped error's trace in place of this one, so originalError must be non-null.
     */
    @Override
    public void printStackTrace() {
        mOriginalError.printStackTrace();
    }
}
