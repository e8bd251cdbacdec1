/*
 * Stand-in for the archive framework's data container (stubs/): a request as translated from its
 * parameters, and the result that answers it.
 */
package esac.archive.absi.modules.cl.aio.bean;

import esac.archive.absi.interfaces.common.resultbean.IResultBean;

import java.util.Arrays;
import java.util.Hashtable;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A request's resource class, format, fields, conditions, order and page, and its result bean.
 */
public class DataContainer {

    private String resourceClass;
    private String returnType;
    private String format;
    private String selectedFields;
    private String orderBy;
    private int page = 1;
    private int pageSize = 100;
    private Map<String, String> conditions = new LinkedHashMap<String, String>();
    private Hashtable<String, String[]> extraFields = new Hashtable<String, String[]>();
    private IResultBean resultBean;

    public String getResourceClass() {
        return resourceClass;
    }

    public void setResourceClass(String resourceClass) {
        this.resourceClass = resourceClass;
    }

    public String getReturnType() {
        return returnType;
    }

    public void setReturnType(String returnType) {
        this.returnType = returnType;
    }

    public String getFormat() {
        return format;
    }

    public void setFormat(String format) {
        this.format = format;
    }

    /**
     * @return SELECTED_FIELDS split on commas, as given (no trimming)
     */
    public String[] getFields() {
        return split(selectedFields);
    }

    public void setFields(String selectedFields) {
        this.selectedFields = selectedFields;
    }

    /**
     * @return ORDER_BY split on commas
     */
    public String[] getOrderBy() {
        return split(orderBy);
    }

    public void setOrderBy(String orderBy) {
        this.orderBy = orderBy;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    /**
     * @return the equality conditions, value by ENTITY.COLUMN
     */
    public Map<String, String> getConditions() {
        return conditions;
    }

    /**
     * @return the request's other parameters
     */
    public Hashtable<String, String[]> getExtraFields() {
        return extraFields;
    }

    /**
     * This stand-in always answers a page at a time.
     */
    public boolean isStreamedFormat() {
        return false;
    }

    public IResultBean getResultBean() {
        return resultBean;
    }

    public void setResultBean(IResultBean resultBean) {
        this.resultBean = resultBean;
    }

    private static String[] split(String list) {
        return list == null ? new String[0] : list.split(",");
    }

    @Override
    public String toString() {
        return "DataContainer[resourceClass=" + resourceClass + ", returnType=" + returnType
                + ", format=" + format + ", fields=" + selectedFields + ", orderBy=" + orderBy
                + ", page=" + page + ", pageSize=" + pageSize + ", conditions=" + conditions
                + ", extraFields=" + extraFields.keySet() + ", resultBean=" + resultBean + "]";
    }
}
