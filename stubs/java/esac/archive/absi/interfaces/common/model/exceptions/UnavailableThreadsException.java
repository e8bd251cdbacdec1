/*
 * Stand-in for the archive framework's exceptions (stubs/).
 */
package esac.archive.absi.interfaces.common.model.exceptions;

/**
 * Raised by the archive server; ErrorHandlingUtils maps it to an HTTP code.
 */
public class UnavailableThreadsException extends Exception {

    private static final long serialVersionUID = 1L;

    public UnavailableThreadsException(String message) {
        super(message);
    }
}
