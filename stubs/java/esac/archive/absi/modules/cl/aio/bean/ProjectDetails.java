/*
 * Stand-in for the archive framework's project details (stubs/).
 */
package esac.archive.absi.modules.cl.aio.bean;

import java.io.Serializable;

/**
 * The project that a request is served for.
 */
public class ProjectDetails implements Serializable {

    private static final long serialVersionUID = 1L;

    private final String projectName;

    public ProjectDetails(String projectName) {
        this.projectName = projectName;
    }
}
