/*
 * Stand-in for the archive framework's retrieval beans (stubs/): one product asked for.
 */
package esac.archive.absi.modules.common.retrievalbean;

import java.util.Hashtable;

/**
 * One element of a retrieval: its ProductType, RetrievalType and key attributes with values.
 */
public class RetrievalElement {

    private final Hashtable<String, Object> attributes;

    public RetrievalElement(Hashtable<String, Object> attributes) {
        this.attributes = attributes;
    }

    public Hashtable<String, Object> getAttributes() {
        return attributes;
    }

    @Override
    public String toString() {
        return "RetrievalElement" + attributes;
    }
}
