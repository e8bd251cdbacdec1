/*
 * Describes the ANCILLARY_MAP table as a singleton with MAP_OID and CATEGORY columns; its sort
 * column comes from the MAP entity.
 */
package esac.archive.pla.common.entitymodel;

import esac.archive.absi.interfaces.common.entitymodel.Attribute;
import esac.archive.absi.interfaces.common.entitymodel.LiteralType;

/**
 * Entity ANCILLARY_MAP: ancillary maps, a kind of MAP.
 */
public final class EAncillaryMap extends AbstractEntity {

    private static final EAncillaryMap INSTANCE = new EAncillaryMap();

    public final Attribute MAP_OID = attribute("MAP_OID", LiteralType.LONG, null);
    public final Attribute CATEGORY = attribute("CATEGORY", LiteralType.STRING, null);

    private EAncillaryMap() {
        super("ANCILLARY_MAP");
    }

    public static EAncillaryMap getInstance() {
        return INSTANCE;
    }

    /**
     * Returns EMap's MAP_ID, an attribute owned by another entity, so ordering refers to MAP's
     * column; the call also initializes EMap if it is not yet loaded.
     */
    public Attribute getOrderByAttribute() {
        return EMap.getInstance().MAP_ID;
    }
}
