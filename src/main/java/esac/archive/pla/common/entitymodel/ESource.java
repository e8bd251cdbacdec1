/*
 * Describes the SOURCE entity as one shared instance whose public attributes name its columns with
 * their literal types and units. SourceTO reads and writes its records through these attributes,
 * and getOrderByAttribute returns NAME as the sort column.
 */
package esac.archive.pla.common.entitymodel;

import esac.archive.absi.interfaces.common.entitymodel.Attribute;
import esac.archive.absi.interfaces.common.entitymodel.LiteralType;

/**
 * Entity SOURCE: sources with postcards.
 */
public final class ESource extends AbstractEntity {

    /**
     * Created once when the class loads; the private constructor leaves getInstance as the only
     * way to reach it.
     */
    private static final ESource INSTANCE = new ESource();

    public final Attribute SOURCE_OID = attribute("SOURCE_OID", LiteralType.LONG, null);
    public final Attribute NAME = attribute("NAME", LiteralType.STRING, null);
    /**
     * All four position attributes are DOUBLE with the unit deg.
     */
    public final Attribute GLON = attribute("GLON", LiteralType.DOUBLE, "deg");
    public final Attribute GLAT = attribute("GLAT", LiteralType.DOUBLE, "deg");
    public final Attribute RA = attribute("RA", LiteralType.DOUBLE, "deg");
    public final Attribute DEC = attribute("DEC", LiteralType.DOUBLE, "deg");
    public final Attribute COMMENT = attribute("COMMENT", LiteralType.STRING, null);

    private ESource() {
        super("SOURCE");
    }

    public static ESource getInstance() {
        return INSTANCE;
    }

    public Attribute getOrderByAttribute() {
        return NAME;
    }
}
