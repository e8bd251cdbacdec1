/*
 * Stand-in for the archive framework's retrieval result (stubs/).
 */
package esac.archive.absi.modules.common.retrievalresultbean;

import java.io.File;

/**
 * The outcome of a retrieval: the file written in the server's output folder, the name it is sent
 * under, and its content type.
 */
public class RetrievalResultbean {

    private final File file;
    private final String name;
    private final String contentType;

    public RetrievalResultbean(File file, String name, String contentType) {
        this.file = file;
        this.name = name;
        this.contentType = contentType;
    }

    public File getFile() {
        return file;
    }

    public String getName() {
        return name;
    }

    public String getContentType() {
        return contentType;
    }

    @Override
    public String toString() {
        return "RetrievalResultbean[" + name + ", " + file + "]";
    }
}
