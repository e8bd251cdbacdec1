/*
 * Singleton description of FREQUENCY, holding an OID and a channel VALUE, sorted by VALUE.
 */
package esac.archive.pla.common.entitymodel;

import esac.archive.absi.interfaces.common.entitymodel.Attribute;
import esac.archive.absi.interfaces.common.entitymodel.LiteralType;

/**
 * Entity FREQUENCY: frequency channels.
 */
public final class EFrequency extends AbstractEntity {

    private static final EFrequency INSTANCE = new EFrequency();

    public final Attribute FREQUENCY_OID = attribute("FREQUENCY_OID", LiteralType.LONG, null);
    /**
     * VALUE is an INTEGER in GHz, so it holds whole numbers of gigahertz, and sorting by it orders
     * channels numerically, for example 30 before 100.
     */
    public final Attribute VALUE = attribute("VALUE", LiteralType.INTEGER, "GHz");

    private EFrequency() {
        super("FREQUENCY");
    }

    public static EFrequency getInstance() {
        return INSTANCE;
    }

    /**
     * Sorts channels by their value rather than by FREQUENCY_OID.
     */
    public Attribute getOrderByAttribute() {
        return VALUE;
    }
}
