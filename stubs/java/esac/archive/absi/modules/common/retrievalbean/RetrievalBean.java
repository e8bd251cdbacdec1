/*
 * Stand-in for the archive framework's retrieval beans (stubs/): what one request retrieves.
 */
package esac.archive.absi.modules.common.retrievalbean;

import java.util.Set;

/**
 * The set of elements that one retrieval request asks for.
 */
public class RetrievalBean {

    private final Set<RetrievalElement> retrievalElements;

    public RetrievalBean(Set<RetrievalElement> retrievalElements) {
        this.retrievalElements = retrievalElements;
    }

    public Set<RetrievalElement> getRetrievalElements() {
        return retrievalElements;
    }

    @Override
    public String toString() {
        return "RetrievalBean" + retrievalElements;
    }
}
