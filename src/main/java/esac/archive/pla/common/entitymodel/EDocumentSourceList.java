/*
 * Singleton description of DOCUMENT_SOURCE_LIST, with a document identifier, a size in bytes and a
 * SOURCE_LIST_OID column; rows sort by DOCUMENT_ID.
 */
package esac.archive.pla.common.entitymodel;

import esac.archive.absi.interfaces.common.entitymodel.Attribute;
import esac.archive.absi.interfaces.common.entitymodel.LiteralType;

/**
 * Entity DOCUMENT_SOURCE_LIST: documents of the source lists, a row per list.
 */
public final class EDocumentSourceList extends AbstractEntity {

    /**
     * Created once during class initialization; the private constructor below is its only
     * construction site.
     */
    private static final EDocumentSourceList INSTANCE = new EDocumentSourceList();

    public final Attribute DOCUMENT_OID = attribute("DOCUMENT_OID", LiteralType.LONG, null);
    public final Attribute DOCUMENT_ID = attribute("DOCUMENT_ID", LiteralType.STRING, null);
    public final Attribute SIZE = attribute("SIZE", LiteralType.LONG, "bytes");
    public final Attribute SOURCE_LIST_OID = attribute("SOURCE_LIST_OID", LiteralType.LONG, null);

    private EDocumentSourceList() {
        super("DOCUMENT_SOURCE_LIST");
    }

    /**
     * Every call returns the same object, so its public attribute fields can be compared by
     * reference.
     */
    public static EDocumentSourceList getInstance() {
        return INSTANCE;
    }

    /**
     * Sorts by the string identifier, not by the numeric key column.
     */
    public Attribute getOrderByAttribute() {
        return DOCUMENT_ID;
    }
}
