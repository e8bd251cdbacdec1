/*
 * Stand-in for the archive framework's result beans (stubs/): one record, its values by key.
 */
package esac.archive.absi.modules.common.resultbean;

import esac.archive.absi.interfaces.common.resultbean.IResultBeanItem;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * One record: its values by key (the model's Attribute, or a parameter name for a product
 * request), in the order they were set.
 */
public class ResultBeanItem implements IResultBeanItem {

    private final Map<Object, Object> attributes = new LinkedHashMap<Object, Object>();

    public void setAttribute(Object key, Object value) {
        attributes.put(key, value);
    }

    /**
     * @return the live map of values, raw: callers read it with the key type they put in.
     */
    @SuppressWarnings("rawtypes")
    public Map getAttributes() {
        return attributes;
    }
}
