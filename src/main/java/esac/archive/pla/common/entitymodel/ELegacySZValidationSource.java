/*
 * Singleton description of LEGACY_SZ_VALIDATION_SOURCE: NAME plus GLON, GLAT, RA and DEC columns,
 * typed DOUBLE in degrees, sorted by NAME.
 */
package esac.archive.pla.common.entitymodel;

import esac.archive.absi.interfaces.common.entitymodel.Attribute;
import esac.archive.absi.interfaces.common.entitymodel.LiteralType;

/**
 * Entity LEGACY_SZ_VALIDATION_SOURCE: sources of the legacy Sunyaev-Zeldovich validation catalogue.
 */
public final class ELegacySZValidationSource extends AbstractEntity {

    /**
     * Created during class initialization; every getInstance call returns this same object.
     */
    private static final ELegacySZValidationSource INSTANCE = new ELegacySZValidationSource();

    /**
     * These attributes belong to this entity only, although other source entities declare the same
     * column names.
     */
    public final Attribute NAME = attribute("NAME", LiteralType.STRING, null);
    public final Attribute GLON = attribute("GLON", LiteralType.DOUBLE, "deg");
    public final Attribute GLAT = attribute("GLAT", LiteralType.DOUBLE, "deg");
    public final Attribute RA = attribute("RA", LiteralType.DOUBLE, "deg");
    public final Attribute DEC = attribute("DEC", LiteralType.DOUBLE, "deg");

    /**
     * The private constructor prevents other classes from creating more instances.
     */
    private ELegacySZValidationSource() {
        super("LEGACY_SZ_VALIDATION_SOURCE");
    }

    public static ELegacySZValidationSource getInstance() {
        return INSTANCE;
    }

    /**
     * Orders rows alphabetically by source name.
     */
    public Attribute getOrderByAttribute() {
        return NAME;
    }
}
