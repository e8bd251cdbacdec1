/*
 * Stand-in for the archive framework's request translator (stubs/).
 */
package esac.archive.absi.modules.cl.aio.util;

import esac.archive.absi.interfaces.common.resultbean.IResultBean;
import esac.archive.absi.interfaces.common.resultbean.IResultBeanItem;
import esac.archive.absi.modules.cl.aio.bean.DataContainer;
import esac.archive.absi.modules.common.resultbean.PaginationRB;
import esac.archive.absi.modules.common.resultbean.ResultBean;
import esac.archive.absi.modules.common.resultbean.ResultBeanItem;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import javax.servlet.http.HttpServletRequest;

/**
 * Turns requests into data containers. It reads parameters only through getParameter and
 * getParameterNames, so the defaults that a request wrapper adds are seen.
 */
public final class Translator {

    private Translator() {
    }

    /**
     * Metadata query: RESOURCE_CLASS, SELECTED_FIELDS, ORDER_BY, RETURN_TYPE (HTML when absent),
     * FORMAT, PAGE (1) and PAGE_SIZE (100); each parameter named ENTITY.COLUMN is an equality
     * condition; the other parameters go into the extra fields.
     */
    public static DataContainer getMetadataQuery(HttpServletRequest request) {
        DataContainer container = new DataContainer();
        container.setResourceClass(request.getParameter("RESOURCE_CLASS"));
        container.setFields(request.getParameter("SELECTED_FIELDS"));
        container.setOrderBy(request.getParameter("ORDER_BY"));
        container.setFormat(request.getParameter("FORMAT"));
        String returnType = request.getParameter("RETURN_TYPE");
        container.setReturnType(returnType == null ? "HTML" : returnType);
        if (request.getParameter("PAGE") != null) {
            container.setPage(Integer.parseInt(request.getParameter("PAGE")));
        }
        if (request.getParameter("PAGE_SIZE") != null) {
            container.setPageSize(Integer.parseInt(request.getParameter("PAGE_SIZE")));
        }
        List<String> read = Arrays.asList("RESOURCE_CLASS", "SELECTED_FIELDS", "ORDER_BY",
                "FORMAT", "RETURN_TYPE", "PAGE", "PAGE_SIZE");
        for (Object parameter : Collections.list(request.getParameterNames())) {
            String name = (String) parameter;
            if (name.indexOf('.') > 0) {
                container.getConditions().put(name, request.getParameter(name));
            } else if (!read.contains(name)) {
                container.getExtraFields().put(name, new String[] { request.getParameter(name) });
            }
        }
        return container;
    }

    /**
     * Product query: a container whose result bean holds one item with each request parameter,
     * name to value.
     */
    public static DataContainer getProductQuery(HttpServletRequest request) {
        ResultBeanItem item = new ResultBeanItem();
        for (Object name : Collections.list(request.getParameterNames())) {
            item.setAttribute(name, request.getParameter((String) name));
        }
        List<IResultBeanItem> items = new ArrayList<IResultBeanItem>();
        items.add(item);
        DataContainer container = new DataContainer();
        container.setResultBean(new ResultBean(items, new PaginationRB(1, 1, 1, 1)));
        return container;
    }

    /**
     * @return a container that answers the input one with the result bean, its iterator at the
     *         first item
     */
    public static DataContainer translateResultBean(DataContainer input, IResultBean resultBean) {
        DataContainer output = new DataContainer();
        output.setResourceClass(input.getResourceClass());
        output.setReturnType(input.getReturnType());
        output.setFormat(input.getFormat());
        output.setFields(join(input.getFields()));
        output.setOrderBy(join(input.getOrderBy()));
        output.setPage(input.getPage());
        output.setPageSize(input.getPageSize());
        output.getConditions().putAll(input.getConditions());
        output.getExtraFields().putAll(input.getExtraFields());
        output.setResultBean(new ResultBean(resultBean.getResultBeanItems(),
                (PaginationRB) resultBean.getPaginationRB()));
        return output;
    }

    private static String join(String[] list) {
        return list.length == 0 ? null : String.join(",", list);
    }
}
