/*
 * Singleton description of FREQUENCY_MAP, with MAP_OID, RING_HALF and ZODI_CORR columns, sorted by
 * the MAP entity's MAP_ID.
 */
package esac.archive.pla.common.entitymodel;

import esac.archive.absi.interfaces.common.entitymodel.Attribute;
import esac.archive.absi.interfaces.common.entitymodel.LiteralType;

/**
 * Entity FREQUENCY_MAP: frequency maps, a kind of MAP.
 */
public final class EFrequencyMap extends AbstractEntity {

    private static final EFrequencyMap INSTANCE = new EFrequencyMap();

    /**
     * This Attribute is owned by this entity and is distinct from EMap.MAP_OID.
     */
    public final Attribute MAP_OID = attribute("MAP_OID", LiteralType.LONG, null);
    public final Attribute RING_HALF = attribute("RING_HALF", LiteralType.STRING, null);
    /**
     * ZODI_CORR is the only BOOLEAN attribute in this file.
     */
    public final Attribute ZODI_CORR = attribute("ZODI_CORR", LiteralType.BOOLEAN, null);

    private EFrequencyMap() {
        super("FREQUENCY_MAP");
    }

    public static EFrequencyMap getInstance() {
        return INSTANCE;
    }

    /**
     * The sort attribute comes from EMap, whose class initializes on this call if it has not
     * already.
     */
    public Attribute getOrderByAttribute() {
        return EMap.getInstance().MAP_ID;
    }
}
