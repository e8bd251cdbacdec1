/*
 * Stand-in for the archive framework's entity model (stubs/): an attribute (column) of an entity.
 */
package esac.archive.absi.interfaces.common.entitymodel;

/**
 * An attribute of an entity. Its complete name is ENTITY.ATTRIBUTE.
 */
public class Attribute {

    private final String attributeName;
    private final IEntity entity;
    private final LiteralType literalType;
    private final String units;
    private final boolean isPublic;

    public Attribute(String attributeName, IEntity entity, LiteralType literalType, String units,
            boolean isPublic) {
        this.attributeName = attributeName;
        this.entity = entity;
        this.literalType = literalType;
        this.units = units;
        this.isPublic = isPublic;
    }

    public String getAttributeName() {
        return attributeName;
    }

    public String getCompleteName() {
        return entity.getEntityName() + "." + attributeName;
    }

    public IEntity getEntity() {
        return entity;
    }

    public LiteralType getLiteralType() {
        return literalType;
    }

    public String getUnits() {
        return units;
    }

    public boolean isPublic() {
        return isPublic;
    }

    /**
     * The complete name: result items are matched against SELECTED_FIELDS by it.
     */
    @Override
    public String toString() {
        return getCompleteName();
    }
}
