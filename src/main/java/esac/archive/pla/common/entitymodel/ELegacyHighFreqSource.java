/*
 * Singleton description of LEGACY_HIGH_FREQ_SOURCE: NAME and four coordinate columns, GLON, GLAT,
 * RA and DEC, as doubles in degrees, sorted by NAME.
 */
package esac.archive.pla.common.entitymodel;

import esac.archive.absi.interfaces.common.entitymodel.Attribute;
import esac.archive.absi.interfaces.common.entitymodel.LiteralType;

/**
 * Entity LEGACY_HIGH_FREQ_SOURCE: high-frequency sources of the legacy catalogue.
 */
public final class ELegacyHighFreqSource extends AbstractEntity {

    /**
     * Created during class initialization and shared by every getInstance caller.
     */
    private static final ELegacyHighFreqSource INSTANCE = new ELegacyHighFreqSource();

    public final Attribute NAME = attribute("NAME", LiteralType.STRING, null);
    /**
     * Every coordinate column here is DOUBLE with unit deg, while NAME has no unit.
     */
    public final Attribute GLON = attribute("GLON", LiteralType.DOUBLE, "deg");
    public final Attribute GLAT = attribute("GLAT", LiteralType.DOUBLE, "deg");
    public final Attribute RA = attribute("RA", LiteralType.DOUBLE, "deg");
    public final Attribute DEC = attribute("DEC", LiteralType.DOUBLE, "deg");

    private ELegacyHighFreqSource() {
        super("LEGACY_HIGH_FREQ_SOURCE");
    }

    public static ELegacyHighFreqSource getInstance() {
        return INSTANCE;
    }

    /**
     * Sorts by the source name column.
     */
    public Attribute getOrderByAttribute() {
        return NAME;
    }
}
