/*
 * Exposes a MAP row held in a ResultBeanItem as typed properties. Each setter stores its value
 * under the matching EMap attribute with setAttribute, and each getter reads that attribute back
 * from getAttributes and casts it. Getters and setters thus work on one attribute map, so a value
 * stored by either path is seen by the other.
 */
package esac.archive.pla.common.model.transferobjects;

import esac.archive.absi.modules.common.resultbean.ResultBeanItem;
import esac.archive.pla.common.entitymodel.EMap;

/**
 * A MAP record; each property is kept under its attribute of the model.
 */
public class MapTO extends ResultBeanItem {

    /**
     * The EMap singleton supplies the attribute keys used both for storing and for reading every
     * property below.
     */
    private static final EMap MAP = EMap.getInstance();

    public Long getMapOid() {
        return (Long) getAttributes().get(MAP.MAP_OID);
    }

    public void setMapOid(final Long mapOid) {
        setAttribute(MAP.MAP_OID, mapOid);
    }

    public String getMapId() {
        return (String) getAttributes().get(MAP.MAP_ID);
    }

    public void setMapId(final String mapId) {
        setAttribute(MAP.MAP_ID, mapId);
    }

    public String getFile() {
        return (String) getAttributes().get(MAP.FILE);
    }

    public void setFile(final String file) {
        setAttribute(MAP.FILE, file);
    }

    public String getDistributionPath() {
        return (String) getAttributes().get(MAP.DISTRIBUTION_PATH);
    }

    public void setDistributionPath(final String distributionPath) {
        setAttribute(MAP.DISTRIBUTION_PATH, distributionPath);
    }

    public Long getSize() {
        return (Long) getAttributes().get(MAP.SIZE);
    }

    public void setSize(final Long size) {
        setAttribute(MAP.SIZE, size);
    }

    /**
     * A stored value of another type than this cast, such as a Long under NSIDE, throws
     * ClassCastException when read.
     */
    public Integer getNSide() {
        return (Integer) getAttributes().get(MAP.NSIDE);
    }

    public void setNSide(final Integer nSide) {
        setAttribute(MAP.NSIDE, nSide);
    }

    public String getOrdering() {
        return (String) getAttributes().get(MAP.ORDERING);
    }

    public void setOrdering(final String ordering) {
        setAttribute(MAP.ORDERING, ordering);
    }

    public String getCoordSys() {
        return (String) getAttributes().get(MAP.COORDSYS);
    }

    public void setCoordSys(final String coordSys) {
        setAttribute(MAP.COORDSYS, coordSys);
    }
}
