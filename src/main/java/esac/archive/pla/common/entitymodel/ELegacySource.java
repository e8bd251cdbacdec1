/*
 * Singleton description of LEGACY_SOURCE, with a NAME column and four coordinate columns in
 * degrees, sorted by NAME.
 */
package esac.archive.pla.common.entitymodel;

import esac.archive.absi.interfaces.common.entitymodel.Attribute;
import esac.archive.absi.interfaces.common.entitymodel.LiteralType;

/**
 * Entity LEGACY_SOURCE: sources of the legacy catalogue.
 */
public final class ELegacySource extends AbstractEntity {

    /**
     * Built once through the private constructor when the class initializes.
     */
    private static final ELegacySource INSTANCE = new ELegacySource();

    public final Attribute NAME = attribute("NAME", LiteralType.STRING, null);
    /**
     * The coordinates are DOUBLE-typed, and each one is given the unit deg.
     */
    public final Attribute GLON = attribute("GLON", LiteralType.DOUBLE, "deg");
    public final Attribute GLAT = attribute("GLAT", LiteralType.DOUBLE, "deg");
    public final Attribute RA = attribute("RA", LiteralType.DOUBLE, "deg");
    public final Attribute DEC = attribute("DEC", LiteralType.DOUBLE, "deg");

    private ELegacySource() {
        super("LEGACY_SOURCE");
    }

    public static ELegacySource getInstance() {
        return INSTANCE;
    }

    /**
     * Sorts by NAME rather than by any coordinate column.
     */
    public Attribute getOrderByAttribute() {
        return NAME;
    }
}
