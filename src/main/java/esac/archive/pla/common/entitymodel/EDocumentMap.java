/*
 * Singleton description of DOCUMENT_MAP, whose MAP_OID column has the same name as one in MAP;
 * rows sort by DOCUMENT_ID.
 */
package esac.archive.pla.common.entitymodel;

import esac.archive.absi.interfaces.common.entitymodel.Attribute;
import esac.archive.absi.interfaces.common.entitymodel.LiteralType;

/**
 * Entity DOCUMENT_MAP: documents of the maps, a row per map.
 */
public final class EDocumentMap extends AbstractEntity {

    private static final EDocumentMap INSTANCE = new EDocumentMap();

    public final Attribute DOCUMENT_OID = attribute("DOCUMENT_OID", LiteralType.LONG, null);
    public final Attribute DOCUMENT_ID = attribute("DOCUMENT_ID", LiteralType.STRING, null);
    public final Attribute SIZE = attribute("SIZE", LiteralType.LONG, "bytes");
    /**
     * The column name matches EMap.MAP_OID, yet this Attribute is owned by DOCUMENT_MAP.
     */
    public final Attribute MAP_OID = attribute("MAP_OID", LiteralType.LONG, null);

    private EDocumentMap() {
        super("DOCUMENT_MAP");
    }

    public static EDocumentMap getInstance() {
        return INSTANCE;
    }

    /**
     * Orders documents by their string identifier rather than by DOCUMENT_OID.
     */
    public Attribute getOrderByAttribute() {
        return DOCUMENT_ID;
    }
}
