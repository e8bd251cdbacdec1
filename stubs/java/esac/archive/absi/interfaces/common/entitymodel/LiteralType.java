/*
 * Stand-in for the archive framework's entity model (stubs/): the literal types of attributes.
 */
package esac.archive.absi.interfaces.common.entitymodel;

/**
 * Type of the values of an attribute.
 */
public enum LiteralType {
    STRING, DATE, BOOLEAN, INTEGER, LONG, FLOAT, DOUBLE
}
