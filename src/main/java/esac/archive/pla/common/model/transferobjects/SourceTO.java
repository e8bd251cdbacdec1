/*
 * Exposes a SOURCE row held in a ResultBeanItem as typed properties keyed by the ESource
 * attributes. Setters store through setAttribute and getters read getAttributes and cast, so both
 * work on the same attribute map the item carries.
 */
package esac.archive.pla.common.model.transferobjects;

import esac.archive.absi.modules.common.resultbean.ResultBeanItem;
import esac.archive.pla.common.entitymodel.ESource;

/**
 * A SOURCE record; each property is kept under its attribute of the model.
 */
public class SourceTO extends ResultBeanItem {

    /**
     * Shared ESource singleton whose attributes serve as the keys for every property below.
     */
    private static final ESource SOURCE = ESource.getInstance();

    public Long getSourceOid() {
        return (Long) getAttributes().get(SOURCE.SOURCE_OID);
    }

    public void setSourceOid(final Long sourceOid) {
        setAttribute(SOURCE.SOURCE_OID, sourceOid);
    }

    public String getName() {
        return (String) getAttributes().get(SOURCE.NAME);
    }

    public void setName(final String name) {
        setAttribute(SOURCE.NAME, name);
    }

    /**
     * The four coordinates are Double, matching the DOUBLE type in degrees that ESource declares
     * for them; storing another numeric type would make the cast fail on reading.
     */
    public Double getGlon() {
        return (Double) getAttributes().get(SOURCE.GLON);
    }

    public void setGlon(final Double glon) {
        setAttribute(SOURCE.GLON, glon);
    }

    public Double getGlat() {
        return (Double) getAttributes().get(SOURCE.GLAT);
    }

    public void setGlat(final Double glat) {
        setAttribute(SOURCE.GLAT, glat);
    }

    public Double getRa() {
        return (Double) getAttributes().get(SOURCE.RA);
    }

    public void setRa(final Double ra) {
        setAttribute(SOURCE.RA, ra);
    }

    public Double getDec() {
        return (Double) getAttributes().get(SOURCE.DEC);
    }

    public void setDec(final Double dec) {
        setAttribute(SOURCE.DEC, dec);
    }

    public String getComment() {
        return (String) getAttributes().get(SOURCE.COMMENT);
    }

    public void setComment(final String comment) {
        setAttribute(SOURCE.COMMENT, comment);
    }
}
