/*
 * Stand-in for the archive framework's result beans (stubs/): one page of records.
 */
package esac.archive.absi.modules.common.resultbean;

import esac.archive.absi.interfaces.common.resultbean.IResultBean;
import esac.archive.absi.interfaces.common.resultbean.IResultBeanItem;

import java.util.List;

/**
 * One page of records with its pagination; the iterator starts at the first item.
 */
public class ResultBean implements IResultBean {

    private final List<IResultBeanItem> items;
    private final PaginationRB paginationRB;
    private int next = 0;

    public ResultBean(List<IResultBeanItem> items, PaginationRB paginationRB) {
        this.items = items;
        this.paginationRB = paginationRB;
    }

    public int size() {
        return items.size();
    }

    public boolean hasNextItem() {
        return next < items.size();
    }

    public IResultBeanItem nextItem() {
        return items.get(next++);
    }

    public List<IResultBeanItem> getResultBeanItems() {
        return items;
    }

    public Object getPaginationRB() {
        return paginationRB;
    }
}
