package esac.archive.pla.common.entitymodel;

import esac.archive.absi.interfaces.common.entitymodel.Attribute;
import esac.archive.absi.interfaces.common.entitymodel.IEntity;
import esac.archive.absi.interfaces.common.entitymodel.LiteralType;

/**
 * Base of the PLA model's entities: the entity's name, and the attributes it declares as public
 * fields named as their columns.
 */
public abstract class AbstractEntity implements IEntity {

    private final String entityName;

    protected AbstractEntity(final String entityName) {
        this.entityName = entityName;
    }

    public final String getEntityName() {
        return entityName;
    }

    /**
     * @return a public attribute of this entity
     */
    protected final Attribute attribute(final String attributeName, final LiteralType literalType,
            final String units) {
        return new Attribute(attributeName, this, literalType, units, true);
    }
}
