/*
 * Stand-in for the archive framework's query bean (stubs/): what the server needs for a
 * metadata query.
 */
package esac.archive.absi.modules.common.querybean;

import java.util.Map;

/**
 * A metadata query: the resource class, the selected fields (ENTITY.COLUMN, or an entity name for
 * all its columns), equality conditions by ENTITY.COLUMN, the order, and the page.
 */
public class QueryBean {

    private final String resourceClass;
    private final String[] selectedFields;
    private final Map<String, String> conditions;
    private final String[] orderBy;
    private final int page;
    private final int pageSize;
    private boolean distinct = false;

    public QueryBean(String resourceClass, String[] selectedFields, Map<String, String> conditions,
            String[] orderBy, int page, int pageSize) {
        this.resourceClass = resourceClass;
        this.selectedFields = selectedFields;
        this.conditions = conditions;
        this.orderBy = orderBy;
        this.page = page;
        this.pageSize = pageSize;
    }

    public String getResourceClass() {
        return resourceClass;
    }

    public String[] getSelectedFields() {
        return selectedFields;
    }

    public Map<String, String> getConditions() {
        return conditions;
    }

    public String[] getOrderBy() {
        return orderBy;
    }

    public int getPage() {
        return page;
    }

    public int getPageSize() {
        return pageSize;
    }

    public boolean isDistinct() {
        return distinct;
    }

    public void setDistinct(boolean distinct) {
        this.distinct = distinct;
    }
}
