/*
 * Stand-in for the archive framework's VOTable writer (stubs/): writes VOTable 1.1 elements.
 */
package esac.archive.absi.modules.cl.aio.util;

import esac.archive.absi.interfaces.common.entitymodel.LiteralType;

import java.io.PrintWriter;

/**
 * Writes VOTable 1.1 to a writer, element by element. The callers write FIELD elements and cell
 * texts themselves, between the tags that this class writes by code.
 */
public class VOTABLE {

    /**
     * Tags by code: an entry without "</" opens its element.
     */
    private static final String[] TAGS = new String[21];

    static {
        TAGS[0] = "<VOTABLE";
        TAGS[1] = "</VOTABLE>";
        TAGS[2] = "<RESOURCE";
        TAGS[3] = "</RESOURCE>";
        TAGS[4] = "<DATA";
        TAGS[5] = "<TABLEDATA";
        TAGS[8] = "<TABLE";
        TAGS[9] = "</TABLE>";
        TAGS[10] = "<TR";
        TAGS[11] = "</TR>";
        TAGS[12] = "<TD";
        TAGS[13] = "</TD>";
        TAGS[19] = "</DATA>";
        TAGS[20] = "</TABLEDATA>";
    }

    private final PrintWriter printWriter;

    public VOTABLE(PrintWriter printWriter) {
        this.printWriter = printWriter;
    }

    /**
     * Writes the XML declaration.
     */
    public void DTD() {
        printWriter.print("<?xml version=\"1.0\"?>\n");
    }

    /**
     * Writes the tag of that code.
     */
    public void add(int code) {
        add(code, null);
    }

    /**
     * Writes the tag of that code; an opening tag carries the attributes given.
     */
    public void add(int code, String attributes) {
        String tag = code < TAGS.length ? TAGS[code] : null;
        if (tag == null) {
            throw new IllegalArgumentException("No VOTable element of code " + code);
        }
        if (tag.startsWith("</")) {
            printWriter.print(tag);
        } else {
            printWriter.print(tag + (attributes == null ? "" : " " + attributes) + ">");
        }
    }

    /**
     * Writes a DESCRIPTION element with the text given (callers escape it).
     */
    public void DESCRIPTION(String text) {
        printWriter.print("<DESCRIPTION>" + text + "</DESCRIPTION>");
    }

    /**
     * Writes an INFO element with the name and value given (callers escape them).
     */
    public void INFO(String name, String value) {
        printWriter.print("<INFO name=\"" + name + "\" value=\"" + value + "\"/>");
    }

    /**
     * Writes a URL as a cell's text, XML-escaped.
     */
    public void ACREF(String url) {
        printWriter.print(url.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;"));
    }

    /**
     * @return the datatype attribute(s) of a FIELD whose values have that type
     */
    public static String getDataTypeFromLiteralType(LiteralType literalType) {
        switch (literalType) {
            case BOOLEAN:
                return "datatype=\"boolean\"";
            case INTEGER:
                return "datatype=\"int\"";
            case LONG:
                return "datatype=\"long\"";
            case FLOAT:
                return "datatype=\"float\"";
            case DOUBLE:
                return "datatype=\"double\"";
            default:
                return "datatype=\"char\" arraysize=\"*\"";
        }
    }
}
