/*
 * Stand-in for the archive framework's entity model (stubs/): an entity of a project's data model.
 */
package esac.archive.absi.interfaces.common.entitymodel;

/**
 * An entity (a table) of a project's data model.
 */
public interface IEntity {

    /**
     * @return the entity's name, as the requests and the model name it.
     */
    String getEntityName();

    /**
     * @return the attribute that the entity's results are sorted by when a request names none.
     */
    Attribute getOrderByAttribute();
}
