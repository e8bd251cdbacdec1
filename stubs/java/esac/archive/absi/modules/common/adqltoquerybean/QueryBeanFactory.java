/*
 * Stand-in for the archive framework's query bean factory (stubs/): here only the lookup of an
 * entity's attributes in the configured project's model.
 */
package esac.archive.absi.modules.common.adqltoquerybean;

import esac.archive.absi.interfaces.common.entitymodel.Attribute;
import esac.archive.absi.interfaces.common.entitymodel.IEntity;
import esac.archive.absi.modules.cl.aio.util.EnvironmentDefs;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads the attributes of the project's entities.
 */
public class QueryBeanFactory {

    /**
     * @param entityName an entity of the configured server's model
     * @return the entity's attributes: its public Attribute fields, in their declared order
     * @throws IllegalArgumentException when the model has no such entity
     */
    public Attribute[] getAttributes(String entityName) throws IllegalAccessException {
        IEntity entity = EnvironmentDefs.getProjectClassesFactory().getServer().getEntity(entityName);
        if (entity == null) {
            throw new IllegalArgumentException("Entity " + entityName + " not found in the model");
        }
        List<Attribute> attributes = new ArrayList<Attribute>();
        for (Field field : entity.getClass().getFields()) {
            if (!Modifier.isStatic(field.getModifiers()) && field.get(entity) instanceof Attribute) {
                attributes.add((Attribute) field.get(entity));
            }
        }
        return attributes.toArray(new Attribute[attributes.size()]);
    }
}
