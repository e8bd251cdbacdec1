/*
 * Gathers the entity singletons of the PLA model into one shared object. Each public field holds
 * one entity's getInstance result, and the constructor walks those fields by reflection to index
 * them in a map by entity name. Callers reach an entity either through its typed field or, given
 * only a name, through getEntity. The map is filled once in the constructor and not changed
 * afterwards, so adding an entity takes only a new public field.
 */
package esac.archive.pla.common.entitymodel;

import esac.archive.absi.interfaces.common.entitymodel.IEntity;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

/**
 * The PLA data model: one public field per entity, named as the entity.
 */
public final class PLAModel {

    /**
     * Created during class initialisation; instance field initialisers run before the constructor
     * body, so every entity field is already set when the reflection loop reads it.
     */
    private static final PLAModel INSTANCE = new PLAModel();

    public final EAncillaryData ANCILLARY_DATA = EAncillaryData.getInstance();
    public final EAncillaryMap ANCILLARY_MAP = EAncillaryMap.getInstance();
    public final ECatalogue CATALOGUE = ECatalogue.getInstance();
    public final EComponentMap COMPONENT_MAP = EComponentMap.getInstance();
    public final ECosmology COSMOLOGY = ECosmology.getInstance();
    public final ECosmologyType COSMOLOGY_TYPE = ECosmologyType.getInstance();
    public final EDatesObsMap DATES_OBS_MAP = EDatesObsMap.getInstance();
    public final EDocumentCosmology DOCUMENT_COSMOLOGY = EDocumentCosmology.getInstance();
    public final EDocumentMap DOCUMENT_MAP = EDocumentMap.getInstance();
    public final EDocumentSourceList DOCUMENT_SOURCE_LIST = EDocumentSourceList.getInstance();
    public final EECCSource ECC_SOURCE = EECCSource.getInstance();
    public final EERCSCHighFreqSource ERCSC_HIGH_FREQ_SOURCE = EERCSCHighFreqSource.getInstance();
    public final EERCSCSource ERCSC_SOURCE = EERCSCSource.getInstance();
    public final EESZSource ESZ_SOURCE = EESZSource.getInstance();
    public final EEvent EVENT = EEvent.getInstance();
    public final EEventType EVENT_TYPE = EEventType.getInstance();
    public final EFile FILE = EFile.getInstance();
    public final EFrequency FREQUENCY = EFrequency.getInstance();
    public final EFrequencyMap FREQUENCY_MAP = EFrequencyMap.getInstance();
    public final EHkTimeline HK_TIMELINE = EHkTimeline.getInstance();
    public final ELegacyHighFreqSource LEGACY_HIGH_FREQ_SOURCE = ELegacyHighFreqSource.getInstance();
    public final ELegacySource LEGACY_SOURCE = ELegacySource.getInstance();
    public final ELegacySZSource LEGACY_SZ_SOURCE = ELegacySZSource.getInstance();
    public final ELegacySZUnionSource LEGACY_SZ_UNION_SOURCE = ELegacySZUnionSource.getInstance();
    public final ELegacySZValidationSource LEGACY_SZ_VALIDATION_SOURCE = ELegacySZValidationSource.getInstance();
    public final EMap MAP = EMap.getInstance();
    public final EMapPeriod MAP_PERIOD = EMapPeriod.getInstance();
    public final EOperationalFile OPERATIONAL_FILE = EOperationalFile.getInstance();
    public final EOperationalFileType OPERATIONAL_FILE_TYPE = EOperationalFileType.getInstance();
    public final EPosh POSH = EPosh.getInstance();
    public final EPtgTimeline PTG_TIMELINE = EPtgTimeline.getInstance();
    public final ERelease RELEASE = ERelease.getInstance();
    public final ESciTimeline SCI_TIMELINE = ESciTimeline.getInstance();
    public final ESoftware SOFTWARE = ESoftware.getInstance();
    public final ESource SOURCE = ESource.getInstance();
    public final ESourceList SOURCE_LIST = ESourceList.getInstance();
    public final ETimeline TIMELINE = ETimeline.getInstance();

    /**
     * Keyed by getEntityName, not by the field name; a duplicate name keeps only the entity put
     * last, and getFields returns fields in no fixed order.
     */
    private final Map<String, IEntity> entities = new HashMap<String, IEntity>();

    private PLAModel() {
        try {
            // getFields lists only public fields, so the private INSTANCE and this map are
            // skipped; any public field added here must hold an IEntity or the cast below fails.
            for (Field field : PLAModel.class.getFields()) {
                final IEntity entity = (IEntity) field.get(this);
                entities.put(entity.getEntityName(), entity);
            }
        } catch (IllegalAccessException e) {
            // This is thrown from the constructor that the static INSTANCE initialiser runs, so a
            // failure here makes PLAModel's class initialisation fail.
            throw new IllegalStateException(e);
        }
    }

    public static PLAModel getInstance() {
        return INSTANCE;
    }

    /**
     * @return the entity of that name, null if the model has none
     */
    public IEntity getEntity(final String entityName) {
        return entities.get(entityName);
    }
}
