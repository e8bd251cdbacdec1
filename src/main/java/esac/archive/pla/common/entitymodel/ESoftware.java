/*
 * Describes the SOFTWARE entity as one shared instance. Its public attributes give each column's
 * name, literal type and unit, and getOrderByAttribute hands FILE_ID to whatever sorts results of
 * this entity.
 */
package esac.archive.pla.common.entitymodel;

import esac.archive.absi.interfaces.common.entitymodel.Attribute;
import esac.archive.absi.interfaces.common.entitymodel.LiteralType;

/**
 * Entity SOFTWARE: software files.
 */
public final class ESoftware extends AbstractEntity {

    private static final ESoftware INSTANCE = new ESoftware();

    public final Attribute SOFTWARE_OID = attribute("SOFTWARE_OID", LiteralType.LONG, null);
    public final Attribute FILE_ID = attribute("FILE_ID", LiteralType.STRING, null);
    /**
     * SIZE is the only attribute with a unit, bytes; the other two pass null in its place.
     */
    public final Attribute SIZE = attribute("SIZE", LiteralType.LONG, "bytes");

    private ESoftware() {
        super("SOFTWARE");
    }

    public static ESoftware getInstance() {
        return INSTANCE;
    }

    public Attribute getOrderByAttribute() {
        return FILE_ID;
    }
}
