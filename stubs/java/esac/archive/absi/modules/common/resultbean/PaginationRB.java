/*
 * Stand-in for the archive framework's result beans (stubs/): the figures of one page.
 */
package esac.archive.absi.modules.common.resultbean;

/**
 * Pagination figures of one page of results.
 */
public class PaginationRB {

    private final int page;
    private final int pageSize;
    private final int countItems;
    private final int lastElement;

    /**
     * @param page 1-based page number
     * @param pageSize records per page
     * @param countItems records available in all
     * @param lastElement 1-based position of this page's last record
     */
    public PaginationRB(int page, int pageSize, int countItems, int lastElement) {
        this.page = page;
        this.pageSize = pageSize;
        this.countItems = countItems;
        this.lastElement = lastElement;
    }

    public int getPage() {
        return page;
    }

    public int getPageSize() {
        return pageSize;
    }

    public int getCountItems() {
        return countItems;
    }

    public int lastElement() {
        return lastElement;
    }
}
