package esac.archive.pla.modules.cl.plaio.utils;

import java.io.IOException;
import java.io.PrintWriter;
import java.util.Hashtable;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.log4j.Logger;

/**
 * Helpers shared by the servlets' views: static methods only.
 */
public class PlaioUtils
{
    private final static Logger LOG = Logger.getLogger(PlaioUtils.class);

    protected PlaioUtils() {
        throw new UnsupportedOperationException();
    }

    /**
     * Logs each key and value of a table at debug level.
     */
    public static void printHashTable(Hashtable<String, Object> table, String name)
    {
        LOG.debug("[printHashTable] " + name + ":");
        for (Map.Entry<String, Object> entry : table.entrySet()) {
            LOG.debug("[" + entry.getKey() + "]=[" + entry.getValue() + "]");
        }
    }

    /**
     * Writes an HTML page with the title and the message; the message may hold HTML.
     */
    public static void generateHTMLMessageTemplate(String title, String message,
            HttpServletResponse response) throws IOException
    {
        response.setContentType(AioConstants.CONTENT_TYPE_HTML);
        PrintWriter printWriter = response.getWriter();
        printWriter.print("<!DOCTYPE HTML><html><head><title>" + title + "</title></head><body>");
        printWriter.print("<h2>" + title + "</h2><div>" + message + "</div>");
        printWriter.print("<p><a href=\"index.html\">Access to PLAIO.</a></p></body></html>");
        printWriter.flush();
    }

    /**
     * Writes the login prompt: the title, the message and a form that sends USERNAME, PASSWORD
     * and SUBMIT=LOGIN to login-action.
     */
    public static void performLogin(String title, String message, HttpServletRequest request,
            HttpServletResponse response) throws IOException
    {
        generateHTMLMessageTemplate(title, "<p>" + message + "</p>"
                + "<form action=\"" + AioConstants.LOGIN_ACTION_SERVLET + "\" method=\"post\">"
                + "<label>User <input type=\"text\" name=\"USERNAME\"/></label> "
                + "<label>Password <input type=\"password\" name=\"PASSWORD\"/></label> "
                + "<input type=\"hidden\" name=\"" + AioConstants.SUBMIT + "\" value=\""
                + AioConstants.REQUEST_LOGIN + "\"/>"
                + "<input type=\"submit\" value=\"Log in\"/></form>", response);
    }
}
