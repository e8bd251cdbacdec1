/*
 * Singleton description of ERCSC_HIGH_FREQ_SOURCE, with the same five columns as the other source
 * entities here: NAME and four degree-valued coordinates.
 */
package esac.archive.pla.common.entitymodel;

import esac.archive.absi.interfaces.common.entitymodel.Attribute;
import esac.archive.absi.interfaces.common.entitymodel.LiteralType;

/**
 * Entity ERCSC_HIGH_FREQ_SOURCE: high-frequency sources of the Early Release Compact Source Catalogue.
 */
public final class EERCSCHighFreqSource extends AbstractEntity {

    /**
     * Built during class initialization through the private constructor.
     */
    private static final EERCSCHighFreqSource INSTANCE = new EERCSCHighFreqSource();

    /**
     * Although the same column names appear on other source entities, each attribute here is a new
     * object owned by this entity.
     */
    public final Attribute NAME = attribute("NAME", LiteralType.STRING, null);
    public final Attribute GLON = attribute("GLON", LiteralType.DOUBLE, "deg");
    public final Attribute GLAT = attribute("GLAT", LiteralType.DOUBLE, "deg");
    public final Attribute RA = attribute("RA", LiteralType.DOUBLE, "deg");
    public final Attribute DEC = attribute("DEC", LiteralType.DOUBLE, "deg");

    private EERCSCHighFreqSource() {
        super("ERCSC_HIGH_FREQ_SOURCE");
    }

    public static EERCSCHighFreqSource getInstance() {
        return INSTANCE;
    }

    /**
     * Orders rows by the string NAME column.
     */
    public Attribute getOrderByAttribute() {
        return NAME;
    }
}
