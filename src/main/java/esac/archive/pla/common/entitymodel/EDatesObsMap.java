/*
 * Singleton description of DATES_OBS_MAP, with MAP_OID and PARTIAL_MAP columns, that sorts by the
 * MAP entity's MAP_ID.
 */
package esac.archive.pla.common.entitymodel;

import esac.archive.absi.interfaces.common.entitymodel.Attribute;
import esac.archive.absi.interfaces.common.entitymodel.LiteralType;

/**
 * Entity DATES_OBS_MAP: maps of part of the mission, a kind of MAP.
 */
public final class EDatesObsMap extends AbstractEntity {

    private static final EDatesObsMap INSTANCE = new EDatesObsMap();

    /**
     * This Attribute is owned by DATES_OBS_MAP and is separate from EMap.MAP_OID, despite the
     * shared column name.
     */
    public final Attribute MAP_OID = attribute("MAP_OID", LiteralType.LONG, null);
    public final Attribute PARTIAL_MAP = attribute("PARTIAL_MAP", LiteralType.STRING, null);

    private EDatesObsMap() {
        super("DATES_OBS_MAP");
    }

    public static EDatesObsMap getInstance() {
        return INSTANCE;
    }

    /**
     * Reaches into EMap for its sort attribute, so the order column belongs to MAP, not to this
     * table.
     */
    public Attribute getOrderByAttribute() {
        return EMap.getInstance().MAP_ID;
    }
}
