/*
 * Singleton description of DOCUMENT_COSMOLOGY, whose COSMOLOGY_OID column has the same name as a
 * column of COSMOLOGY; rows sort by DOCUMENT_ID.
 */
package esac.archive.pla.common.entitymodel;

import esac.archive.absi.interfaces.common.entitymodel.Attribute;
import esac.archive.absi.interfaces.common.entitymodel.LiteralType;

/**
 * Entity DOCUMENT_COSMOLOGY: documents of the cosmology products, a row per product.
 */
public final class EDocumentCosmology extends AbstractEntity {

    private static final EDocumentCosmology INSTANCE = new EDocumentCosmology();

    public final Attribute DOCUMENT_OID = attribute("DOCUMENT_OID", LiteralType.LONG, null);
    public final Attribute DOCUMENT_ID = attribute("DOCUMENT_ID", LiteralType.STRING, null);
    /**
     * Size in bytes; this is the only column here with a unit.
     */
    public final Attribute SIZE = attribute("SIZE", LiteralType.LONG, "bytes");
    /**
     * This Attribute is owned by this entity and is a separate object from
     * ECosmology.COSMOLOGY_OID.
     */
    public final Attribute COSMOLOGY_OID = attribute("COSMOLOGY_OID", LiteralType.LONG, null);

    private EDocumentCosmology() {
        super("DOCUMENT_COSMOLOGY");
    }

    public static EDocumentCosmology getInstance() {
        return INSTANCE;
    }

    /**
     * Sorts by the string identifier, not by the numeric DOCUMENT_OID.
     */
    public Attribute getOrderByAttribute() {
        return DOCUMENT_ID;
    }
}
