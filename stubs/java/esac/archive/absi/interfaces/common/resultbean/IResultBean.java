/*
 * Stand-in for the archive framework's result beans (stubs/): one page of a query's records.
 */
package esac.archive.absi.interfaces.common.resultbean;

import java.util.List;

/**
 * One page of records, readable as a list or through an iterator that starts at the first item.
 */
public interface IResultBean {

    int size();

    boolean hasNextItem();

    IResultBeanItem nextItem();

    List<IResultBeanItem> getResultBeanItems();

    /**
     * @return the page's pagination figures (a PaginationRB).
     */
    Object getPaginationRB();
}
