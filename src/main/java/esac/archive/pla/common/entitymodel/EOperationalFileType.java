/*
 * Singleton description of OPERATIONAL_FILE_TYPE: an OID column, NAME and DESCRIPTION, sorted by
 * NAME.
 */
package esac.archive.pla.common.entitymodel;

import esac.archive.absi.interfaces.common.entitymodel.Attribute;
import esac.archive.absi.interfaces.common.entitymodel.LiteralType;

/**
 * Entity OPERATIONAL_FILE_TYPE: types of operational files.
 */
public final class EOperationalFileType extends AbstractEntity {

    /**
     * The private constructor leaves this static field as the one instance other classes can
     * reach.
     */
    private static final EOperationalFileType INSTANCE = new EOperationalFileType();

    /**
     * This Attribute is distinct from the one of the same name in EOperationalFile.
     */
    public final Attribute OPERATIONAL_FILE_TYPE_OID = attribute("OPERATIONAL_FILE_TYPE_OID", LiteralType.LONG, null);
    public final Attribute NAME = attribute("NAME", LiteralType.STRING, null);
    public final Attribute DESCRIPTION = attribute("DESCRIPTION", LiteralType.STRING, null);

    private EOperationalFileType() {
        super("OPERATIONAL_FILE_TYPE");
    }

    public static EOperationalFileType getInstance() {
        return INSTANCE;
    }

    /**
     * Sorts by NAME, not by DESCRIPTION or by the numeric key.
     */
    public Attribute getOrderByAttribute() {
        return NAME;
    }
}
