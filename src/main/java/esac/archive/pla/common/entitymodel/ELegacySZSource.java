/*
 * Singleton description of LEGACY_SZ_SOURCE: a NAME column plus GLON, GLAT, RA and DEC coordinates
 * in degrees, sorted by NAME.
 */
package esac.archive.pla.common.entitymodel;

import esac.archive.absi.interfaces.common.entitymodel.Attribute;
import esac.archive.absi.interfaces.common.entitymodel.LiteralType;

/**
 * Entity LEGACY_SZ_SOURCE: sources of the legacy Sunyaev-Zeldovich catalogue.
 */
public final class ELegacySZSource extends AbstractEntity {

    /**
     * The private constructor keeps this static instance the only one that other classes can
     * obtain.
     */
    private static final ELegacySZSource INSTANCE = new ELegacySZSource();

    /**
     * Each attribute is a new object owned by this entity, even where another source entity uses
     * the same column name.
     */
    public final Attribute NAME = attribute("NAME", LiteralType.STRING, null);
    public final Attribute GLON = attribute("GLON", LiteralType.DOUBLE, "deg");
    public final Attribute GLAT = attribute("GLAT", LiteralType.DOUBLE, "deg");
    public final Attribute RA = attribute("RA", LiteralType.DOUBLE, "deg");
    public final Attribute DEC = attribute("DEC", LiteralType.DOUBLE, "deg");

    private ELegacySZSource() {
        super("LEGACY_SZ_SOURCE");
    }

    public static ELegacySZSource getInstance() {
        return INSTANCE;
    }

    /**
     * Orders rows alphabetically by name.
     */
    public Attribute getOrderByAttribute() {
        return NAME;
    }
}
