/*
 * Stand-in for the archive framework's display interfaces (stubs/).
 */
package esac.archive.absi.modules.cl.aio.interfaces;

/**
 * A view that writes its answer to the HTTP response.
 */
public interface DataRequestErrorDisplayInterface {

    void show() throws Exception;
}
