/*
 * Singleton description of the MAP table, whose MAP_ID is also returned as the sort column by
 * FREQUENCY_MAP, COMPONENT_MAP, ANCILLARY_MAP and DATES_OBS_MAP.
 */
package esac.archive.pla.common.entitymodel;

import esac.archive.absi.interfaces.common.entitymodel.Attribute;
import esac.archive.absi.interfaces.common.entitymodel.LiteralType;

/**
 * Entity MAP: sky maps.
 */
public final class EMap extends AbstractEntity {

    /**
     * Set during class initialization, so the first getInstance call, whether from this class or
     * from one of those map entities, creates it.
     */
    private static final EMap INSTANCE = new EMap();

    public final Attribute MAP_OID = attribute("MAP_OID", LiteralType.LONG, null);
    public final Attribute MAP_ID = attribute("MAP_ID", LiteralType.STRING, null);
    public final Attribute FILE = attribute("FILE", LiteralType.STRING, null);
    public final Attribute DISTRIBUTION_PATH = attribute("DISTRIBUTION_PATH", LiteralType.STRING, null);
    /**
     * Size in bytes, the only column here with a unit.
     */
    public final Attribute SIZE = attribute("SIZE", LiteralType.LONG, "bytes");
    /**
     * NSIDE is the only INTEGER column in MAP, and it has no unit.
     */
    public final Attribute NSIDE = attribute("NSIDE", LiteralType.INTEGER, null);
    public final Attribute ORDERING = attribute("ORDERING", LiteralType.STRING, null);
    public final Attribute COORDSYS = attribute("COORDSYS", LiteralType.STRING, null);
    public final Attribute TYPE = attribute("TYPE", LiteralType.STRING, null);

    private EMap() {
        super("MAP");
    }

    public static EMap getInstance() {
        return INSTANCE;
    }

    /**
     * Orders maps by the string MAP_ID; the map entities listed above sort by this same attribute
     * object.
     */
    public Attribute getOrderByAttribute() {
        return MAP_ID;
    }
}
