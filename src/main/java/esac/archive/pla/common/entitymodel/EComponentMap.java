/*
 * Singleton description of COMPONENT_MAP, with MAP_OID, COMPONENT and METHOD columns, that sorts
 * by the MAP entity's MAP_ID.
 */
package esac.archive.pla.common.entitymodel;

import esac.archive.absi.interfaces.common.entitymodel.Attribute;
import esac.archive.absi.interfaces.common.entitymodel.LiteralType;

/**
 * Entity COMPONENT_MAP: component-separated maps, a kind of MAP.
 */
public final class EComponentMap extends AbstractEntity {

    private static final EComponentMap INSTANCE = new EComponentMap();

    /**
     * This is a new Attribute owned by this entity, separate from EMap.MAP_OID, although the
     * column name matches.
     */
    public final Attribute MAP_OID = attribute("MAP_OID", LiteralType.LONG, null);
    public final Attribute COMPONENT = attribute("COMPONENT", LiteralType.STRING, null);
    public final Attribute METHOD = attribute("METHOD", LiteralType.STRING, null);

    private EComponentMap() {
        super("COMPONENT_MAP");
    }

    public static EComponentMap getInstance() {
        return INSTANCE;
    }

    /**
     * The sort attribute belongs to EMap, not to this table, and reading it initializes EMap if
     * needed.
     */
    public Attribute getOrderByAttribute() {
        return EMap.getInstance().MAP_ID;
    }
}
