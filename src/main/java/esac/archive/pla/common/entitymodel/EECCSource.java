/*
 * Singleton description of ECC_SOURCE: NAME plus the coordinate columns GLON, GLAT, RA and DEC,
 * all doubles in degrees, sorted by NAME.
 */
package esac.archive.pla.common.entitymodel;

import esac.archive.absi.interfaces.common.entitymodel.Attribute;
import esac.archive.absi.interfaces.common.entitymodel.LiteralType;

/**
 * Entity ECC_SOURCE: sources of the Early Cold Cores catalogue.
 */
public final class EECCSource extends AbstractEntity {

    private static final EECCSource INSTANCE = new EECCSource();

    /**
     * NAME is both the first column declared and the sort column; no OID column is declared for
     * this entity.
     */
    public final Attribute NAME = attribute("NAME", LiteralType.STRING, null);
    public final Attribute GLON = attribute("GLON", LiteralType.DOUBLE, "deg");
    public final Attribute GLAT = attribute("GLAT", LiteralType.DOUBLE, "deg");
    public final Attribute RA = attribute("RA", LiteralType.DOUBLE, "deg");
    public final Attribute DEC = attribute("DEC", LiteralType.DOUBLE, "deg");

    /**
     * super sets the entity name before these field initializers run.
     */
    private EECCSource() {
        super("ECC_SOURCE");
    }

    public static EECCSource getInstance() {
        return INSTANCE;
    }

    /**
     * Sources are listed alphabetically by name.
     */
    public Attribute getOrderByAttribute() {
        return NAME;
    }
}
