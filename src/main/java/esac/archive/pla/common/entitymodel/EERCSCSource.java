/*
 * Singleton description of ERCSC_SOURCE: a NAME column and four DOUBLE coordinate columns in
 * degrees, sorted by NAME.
 */
package esac.archive.pla.common.entitymodel;

import esac.archive.absi.interfaces.common.entitymodel.Attribute;
import esac.archive.absi.interfaces.common.entitymodel.LiteralType;

/**
 * Entity ERCSC_SOURCE: sources of the Early Release Compact Source Catalogue.
 */
public final class EERCSCSource extends AbstractEntity {

    /**
     * The private constructor means getInstance hands out this one object on every call.
     */
    private static final EERCSCSource INSTANCE = new EERCSCSource();

    public final Attribute NAME = attribute("NAME", LiteralType.STRING, null);
    /**
     * Coordinates are typed DOUBLE and all carry the unit deg.
     */
    public final Attribute GLON = attribute("GLON", LiteralType.DOUBLE, "deg");
    public final Attribute GLAT = attribute("GLAT", LiteralType.DOUBLE, "deg");
    public final Attribute RA = attribute("RA", LiteralType.DOUBLE, "deg");
    public final Attribute DEC = attribute("DEC", LiteralType.DOUBLE, "deg");

    private EERCSCSource() {
        super("ERCSC_SOURCE");
    }

    public static EERCSCSource getInstance() {
        return INSTANCE;
    }

    /**
     * Sorts alphabetically by name.
     */
    public Attribute getOrderByAttribute() {
        return NAME;
    }
}
