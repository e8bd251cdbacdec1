/*
 * Singleton description of MAP_PERIOD, an OID column and a NAME column, sorted by NAME.
 */
package esac.archive.pla.common.entitymodel;

import esac.archive.absi.interfaces.common.entitymodel.Attribute;
import esac.archive.absi.interfaces.common.entitymodel.LiteralType;

/**
 * Entity MAP_PERIOD: periods that maps cover.
 */
public final class EMapPeriod extends AbstractEntity {

    /**
     * Created once during class initialization through the private constructor.
     */
    private static final EMapPeriod INSTANCE = new EMapPeriod();

    public final Attribute MAP_PERIOD_OID = attribute("MAP_PERIOD_OID", LiteralType.LONG, null);
    public final Attribute NAME = attribute("NAME", LiteralType.STRING, null);

    private EMapPeriod() {
        super("MAP_PERIOD");
    }

    public static EMapPeriod getInstance() {
        return INSTANCE;
    }

    /**
     * Lists periods alphabetically by name rather than by MAP_PERIOD_OID.
     */
    public Attribute getOrderByAttribute() {
        return NAME;
    }
}
