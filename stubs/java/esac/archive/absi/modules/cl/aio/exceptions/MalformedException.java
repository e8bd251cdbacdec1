/*
 * Stand-in for the archive framework's exceptions (stubs/).
 */
package esac.archive.absi.modules.cl.aio.exceptions;

/**
 * A request that lacks what it needs; ErrorHandlingUtils maps it to 400.
 */
public class MalformedException extends Exception {

    private static final long serialVersionUID = 1L;

    public MalformedException(String message) {
        super(message);
    }
}
