/*
 * Holds fixed lookup tables of PLA model entities and attribute names: which entities feed
 * postcard and retrieval URLs, which key attributes map to which product type, and which columns
 * each entity selects by default. Each table is filled once, when the class loads, by an instance
 * initializer in an anonymous subclass of ArrayList or HashMap. Static fields are set up in the
 * order they appear, so KEY_ATTRIBUTES can copy the keys of ASSOCIATE_PRODUCT_TYPES only because
 * it is declared after that map. The class is never instantiated; callers read the public
 * constants directly.
 */
package esac.archive.pla.modules.cl.plaio.utils;

import esac.archive.absi.interfaces.common.entitymodel.IEntity;
import esac.archive.pla.common.entitymodel.PLAModel;
import esac.archive.pla.common.model.utils.PlaRetrievalConstants.PlaProductType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PlaEntityLists {
	/**
	 * This must stay the first static field, because the list initializers below read it while the
	 * class loads and would find it still null if it were declared after them.
	 */
	private static final PLAModel PLAMODEL = PLAModel.getInstance();

	/**
	 * Throwing here means no instance can be made, even by a subclass, since any subclass
	 * constructor has to call this one.
	 */
	protected PlaEntityLists() {
		throw new UnsupportedOperationException();
	}

	// List of tables associated with SOURCE and used to create
	// the URL resulting from the postcard generator
	public static final List<IEntity> ASSOCIATE_POSTCARD_URLS = new ArrayList<IEntity>() {
		// An anonymous ArrayList subclass is Serializable, so it declares its own
		// serialVersionUID.
		private static final long serialVersionUID = -1698488546674959765L;
		{
			// SOURCE is listed here but not in the retrieval list, and SOURCE_LIST is listed there
			// but not here.
			add(PLAMODEL.ANCILLARY_MAP);
            add(PLAMODEL.COMPONENT_MAP);
            add(PLAMODEL.FREQUENCY_MAP);
            add(PLAMODEL.MAP);
            add(PLAMODEL.SOURCE);
		}
	};
	
	// List of tables associated with the main entities and used to create
	// the URL resulting from a retrieval of products linked to the main entities 
	public static final List<IEntity> ASSOCIATE_RETRIEVAL_URLS = new ArrayList<IEntity>() {
		private static final long serialVersionUID = -1698488546674959765L;
		{
			add(PLAMODEL.ANCILLARY_MAP);
            add(PLAMODEL.COMPONENT_MAP);
            add(PLAMODEL.FREQUENCY_MAP);
            add(PLAMODEL.MAP);
            // SOURCE_LIST appears where the postcard list has SOURCE, so retrieval URLs are built
            // from catalogue-level entities rather than single sources.
            add(PLAMODEL.SOURCE_LIST);
            add(PLAMODEL.OPERATIONAL_FILE);
            add(PLAMODEL.POSH);
            add(PLAMODEL.ANCILLARY_DATA);
            add(PLAMODEL.FILE);
            add(PLAMODEL.DOCUMENT_COSMOLOGY);
            add(PLAMODEL.DOCUMENT_MAP);
            add(PLAMODEL.DOCUMENT_SOURCE_LIST);
            add(PLAMODEL.COSMOLOGY);
            add(PLAMODEL.SOFTWARE);
            add(PLAMODEL.TIMELINE);
            add(PLAMODEL.HK_TIMELINE);
            add(PLAMODEL.SCI_TIMELINE);
            add(PLAMODEL.PTG_TIMELINE);
		}
	};

	/**
	 * Static Map containing the mapping between PLA key attributes and their
	 * corresponding product type
	 */
	public static final Map<String, PlaProductType> ASSOCIATE_PRODUCT_TYPES = new HashMap<String, PlaProductType>() {
		private static final long serialVersionUID = 1L;
		{
			// Most product types get two keys, such as a readable identifier and an OID, so a
			// download request naming either attribute resolves to the same type. For example, a
			// request keyed on the complete name of MAP.MAP_ID or MAP.MAP_OID returns
			// PlaProductType.MAP. If two puts ever produced the same complete name, the later put
			// would overwrite the earlier type.
			put(PLAModel.getInstance().SOURCE_LIST.NAME.getCompleteName(),
							PlaProductType.SOURCE_LIST);
			put(PLAModel.getInstance().SOURCE_LIST.SOURCE_LIST_OID.getCompleteName(),
							PlaProductType.SOURCE_LIST);
			put(PLAModel.getInstance().SOURCE.NAME.getCompleteName(),
							PlaProductType.SOURCE);
			put(PLAModel.getInstance().SOURCE.SOURCE_OID.getCompleteName(),
							PlaProductType.SOURCE);
			put(PLAModel.getInstance().MAP.MAP_ID.getCompleteName(),
							PlaProductType.MAP);
			put(PLAModel.getInstance().MAP.MAP_OID.getCompleteName(),
							PlaProductType.MAP);
			put(PLAModel.getInstance().OPERATIONAL_FILE.OPERATIONAL_FILE_OID.getCompleteName(),
							PlaProductType.OP_FILE);
			put(PLAModel.getInstance().OPERATIONAL_FILE.FILE_ID.getCompleteName(),
							PlaProductType.OP_FILE);
			put(PLAModel.getInstance().POSH.TYPE.getCompleteName(),
							PlaProductType.POSH);
			put(PLAModel.getInstance().POSH.FILE_ID.getCompleteName(),
							PlaProductType.POSH);
			// FILE has only the FILE_ID key, so an OID-based lookup for GENERIC_FILE finds
			// nothing.
			put(PLAModel.getInstance().FILE.FILE_ID.getCompleteName(),
							PlaProductType.GENERIC_FILE);
			put(PLAModel.getInstance().DOCUMENT_MAP.DOCUMENT_ID.getCompleteName(),
							PlaProductType.DOCUMENT_MAP);
			put(PLAModel.getInstance().DOCUMENT_MAP.DOCUMENT_OID.getCompleteName(),
							PlaProductType.DOCUMENT_MAP);
			put(PLAModel.getInstance().DOCUMENT_COSMOLOGY.DOCUMENT_ID.getCompleteName(),
							PlaProductType.DOCUMENT_COSMOLOGY);
			put(PLAModel.getInstance().DOCUMENT_COSMOLOGY.DOCUMENT_OID.getCompleteName(),
							PlaProductType.DOCUMENT_COSMOLOGY);
			put(PLAModel.getInstance().DOCUMENT_SOURCE_LIST.DOCUMENT_ID.getCompleteName(),
							PlaProductType.DOCUMENT_SOURCE_LIST);
			put(PLAModel.getInstance().DOCUMENT_SOURCE_LIST.DOCUMENT_OID.getCompleteName(),
							PlaProductType.DOCUMENT_SOURCE_LIST);
			put(PLAModel.getInstance().COSMOLOGY.FILE_ID.getCompleteName(),
							PlaProductType.COSMO);
			put(PLAModel.getInstance().COSMOLOGY.COSMOLOGY_OID.getCompleteName(),
							PlaProductType.COSMO);
			put(PLAModel.getInstance().ANCILLARY_DATA.ANCILLARY_DATA_OID.getCompleteName(),
							PlaProductType.ANC_DATA);
			put(PLAModel.getInstance().ANCILLARY_DATA.FILE_ID.getCompleteName(),
							PlaProductType.ANC_DATA);
			// SOFTWARE likewise registers only FILE_ID for SW_FILE.
			put(PLAModel.getInstance().SOFTWARE.FILE_ID.getCompleteName(),
							PlaProductType.SW_FILE);
			// TIMELINE is mapped here, but HK_TIMELINE, SCI_TIMELINE and PTG_TIMELINE get no keys
			// of their own in this map.
			put(PLAModel.getInstance().TIMELINE.TIMELINE_ID.getCompleteName(),
							PlaProductType.TOI);
			put(PLAModel.getInstance().TIMELINE.TIMELINE_OID.getCompleteName(),
							PlaProductType.TOI);
		}
	};

	/**
	 * Static Map containing the mapping between special-case download
	 * attributes and their corresponding product type.
	 * 
	 */
	public static final Map<String, PlaProductType> PLANCK_DOWNLOAD_SPECIAL_CASES =
					new HashMap<String, PlaProductType>() {
						private static final long serialVersionUID = 1L;
						{
							// These keys are kept apart from ASSOCIATE_PRODUCT_TYPES, so they are
							// not copied into KEY_ATTRIBUTES and must be looked up in this map
							// separately.
							put(PLAModel.getInstance().CATALOGUE.NAME.getCompleteName(),
											PlaProductType.SOURCE_LIST);
							// This key is a literal in the same ENTITY.ATTRIBUTE form as the others.
							put("MAP.TYPE", 
											PlaProductType.MAP);
							// The OPERATIONAL_FILE_TYPE name resolves to the same OP_FILE type as
							// the operational file identifiers do.
							put(PLAModel.getInstance().OPERATIONAL_FILE_TYPE.NAME.getCompleteName(),
											PlaProductType.OP_FILE);
						}
					};

	/**
	 * A list of all existing Key Attributes ( A Key Attribute is defined as
	 * an attribute that can be used as a parameter for downloading products,
	 * for example MAP.MAP_ID).
	 * 
	 */
	public static final List<String> KEY_ATTRIBUTES = new ArrayList<String>(
					ASSOCIATE_PRODUCT_TYPES.keySet());

	/**
	 * Static Map containing the mapping between each Entity and its default
	 * Selected Fields.
	 * 
	 */
	public static final Map<String,String> DEFAULT_SELECTED_FIELDS = new HashMap<String, String>(){
		// Keys are entity names from getEntityName, not complete attribute names. Each value is
		// one comma-separated string of ENTITY.ATTRIBUTE columns, which callers split themselves.
		private static final long serialVersionUID = 1L;
		{
			put(PLAMODEL.ANCILLARY_DATA.getEntityName(),
						"ANCILLARY_DATA.FILE_ID,ANCILLARY_DATA.SIZE,ANCILLARY_DATA.START_TIME_UTC,ANCILLARY_DATA.END_TIME_UTC,ANCILLARY_DATA.DATA_TYPE");
			// The MAP subtypes (ancillary, component, frequency and dates-obs maps) list
			// MAP.MAP_ID, MAP.SIZE, MAP.NSIDE and MAP.ORDERING together with their own columns, so
			// their default selection takes in both their own table and MAP.
			put(PLAMODEL.ANCILLARY_MAP.getEntityName(),
						"MAP.MAP_ID,ANCILLARY_MAP.CATEGORY,MAP.SIZE,MAP.NSIDE,MAP.ORDERING");
			put(PLAMODEL.CATALOGUE.getEntityName(),
						"CATALOGUE.NAME");
			put(PLAMODEL.COMPONENT_MAP.getEntityName(),
						"MAP.MAP_ID,COMPONENT_MAP.COMPONENT,COMPONENT_MAP.METHOD,MAP.SIZE,MAP.NSIDE,MAP.ORDERING");
			put(PLAMODEL.COSMOLOGY.getEntityName(),
						"COSMOLOGY.FILE,COSMOLOGY.SIZE,COSMOLOGY.FILE_ID");
			put(PLAMODEL.COSMOLOGY_TYPE.getEntityName(),
						"COSMOLOGY_TYPE.NAME");
			put(PLAMODEL.DOCUMENT_MAP.getEntityName(),
						"DOCUMENT_MAP.DOCUMENT_ID,DOCUMENT_MAP.SIZE");
			put(PLAMODEL.DOCUMENT_SOURCE_LIST.getEntityName(),
						"DOCUMENT_SOURCE_LIST.DOCUMENT_ID,DOCUMENT_SOURCE_LIST.SIZE");
			// The space after the comma before DATES_OBS_MAP.PARTIAL_MAP stays part of that list
			// entry unless the caller trims what it splits.
			put(PLAMODEL.DATES_OBS_MAP.getEntityName(),
						"MAP.MAP_ID,MAP.SIZE,MAP.NSIDE,MAP.ORDERING, DATES_OBS_MAP.PARTIAL_MAP");
			put(PLAMODEL.SOURCE.getEntityName(),
						"SOURCE.NAME,SOURCE.GLON,SOURCE.GLAT,SOURCE.RA,SOURCE.DEC,SOURCE.COMMENT");
			// The EVENT list likewise has a space after its first comma.
			put(PLAMODEL.EVENT.getEntityName(),
						"EVENT.EVENT_TITLE, EVENT.EVENT_DESCRIPTION,EVENT.START_TIME_UTC,EVENT.END_TIME_UTC");
			put(PLAMODEL.EVENT_TYPE.getEntityName(),
						"EVENT_TYPE.NAME");
			put(PLAMODEL.FILE.getEntityName(),
						"FILE.FILE_ID,FILE.SIZE");
			put(PLAMODEL.FREQUENCY.getEntityName(),
						"FREQUENCY.VALUE");
			put(PLAMODEL.FREQUENCY_MAP.getEntityName(),
						"MAP.MAP_ID,FREQUENCY_MAP.RING_HALF,FREQUENCY_MAP.ZODI_CORR,MAP.SIZE,MAP.NSIDE,MAP.ORDERING");
			put(PLAMODEL.MAP.getEntityName(),
						"MAP.MAP_ID,MAP.SIZE,MAP.NSIDE,MAP.ORDERING");
			put(PLAMODEL.MAP_PERIOD.getEntityName(),
						"MAP_PERIOD.NAME");
			put(PLAMODEL.OPERATIONAL_FILE.getEntityName(),
						"OPERATIONAL_FILE.FILE_ID,OPERATIONAL_FILE.SIZE,OPERATIONAL_FILE.START_TIME_UTC,OPERATIONAL_FILE.END_TIME_UTC");
			put(PLAMODEL.OPERATIONAL_FILE_TYPE.getEntityName(),
						"OPERATIONAL_FILE_TYPE.NAME,OPERATIONAL_FILE_TYPE.DESCRIPTION");
			put(PLAMODEL.POSH.getEntityName(),
						"POSH.FILE_ID,POSH.SIZE,POSH.TYPE");
			put(PLAMODEL.RELEASE.getEntityName(),
						"RELEASE.NAME,RELEASE.DATE");
			put(PLAMODEL.SOURCE_LIST.getEntityName(),
						"SOURCE_LIST.NAME,SOURCE_LIST.SIZE,SOURCE_LIST.DATE_OBS,SOURCE_LIST.DATE_END");
			put(PLAMODEL.SOFTWARE.getEntityName(),
						"SOFTWARE.FILE_ID,SOFTWARE.SIZE");
			put(PLAMODEL.TIMELINE.getEntityName(),
						"TIMELINE.TIMELINE_ID,TIMELINE.SIZE,TIMELINE.TYPE");
			// The timeline subtypes select the TIMELINE columns; HK and SCI each add one column of
			// their own, while PTG_TIMELINE selects exactly the same columns as TIMELINE.
			put(PLAMODEL.HK_TIMELINE.getEntityName(),
						"TIMELINE.TIMELINE_ID,TIMELINE.SIZE,TIMELINE.TYPE,HK_TIMELINE.HK_TYPE");
			put(PLAMODEL.SCI_TIMELINE.getEntityName(),
						"TIMELINE.TIMELINE_ID,TIMELINE.SIZE,TIMELINE.TYPE,SCI_TIMELINE.SCI_TYPE");
			put(PLAMODEL.PTG_TIMELINE.getEntityName(),
						"TIMELINE.TIMELINE_ID,TIMELINE.SIZE,TIMELINE.TYPE");			
		}
	};
}
