/*
 * Turns the items of a query result bean into a set of retrieval elements, each built from a
 * rewritten copy of the item's attribute table. getRetrievalElementSet walks the items and hands
 * each table to convertHashTable, which rejects an empty table and then picks one of two rewrites.
 * If any key is in PlaEntityLists.PLANCK_DOWNLOAD_SPECIAL_CASES, every entry is kept; otherwise
 * only keys in KEY_ATTRIBUTES survive. Both rewrites add a ProductType entry looked up from the
 * key, and convertHashTable then sets RetrievalType, using the static case-insensitive helpers for
 * key lookups.
 */
package esac.archive.pla.modules.cl.plaio.factory;

import esac.archive.absi.interfaces.common.resultbean.IResultBean;
import esac.archive.absi.modules.cl.aio.exceptions.MalformedException;
import esac.archive.absi.modules.cl.aio.interfaces.RetrievalBeanFactoryInterface;
import esac.archive.absi.modules.common.resultbean.ResultBeanItem;
import esac.archive.absi.modules.common.retrievalbean.RetrievalElement;
import esac.archive.pla.common.model.utils.PlaRetrievalConstants;
import esac.archive.pla.modules.cl.plaio.utils.PlaEntityLists;
import esac.archive.pla.modules.cl.plaio.utils.PlaioUtils;

import java.util.Enumeration;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;

import org.apache.log4j.Logger;

public class PlaRetrievalBeanFactory implements RetrievalBeanFactoryInterface {
	private static final Logger LOG = Logger.getLogger(PlaRetrievalBeanFactory.class);

	private final boolean hasAccess = false;

	public PlaRetrievalBeanFactory()
	{
		LOG.debug("[PlaRetrievalBeanFactory] Into PlaRetrievalBeanFactory()");
	}

	/**
	 * @see RetrievalBeanFactoryInterface#getRetrievalElementSet(IResultBean)
	 */
	public final HashSet<RetrievalElement> getRetrievalElementSet(IResultBean resultBean)
	{
	  LOG.info("In PlaRetrievalBeanFactory.getRetrievalElementSet()");

		HashSet<RetrievalElement> retrievalElementSet = new HashSet<RetrievalElement>();

		try
		{
			while (resultBean.hasNextItem())
			{
			  // Each item must be a ResultBeanItem; any other type throws ClassCastException,
			  // which the catch below turns into a RuntimeException.
			  ResultBeanItem resultBeanItem = ((ResultBeanItem) resultBean.nextItem());
			  // Copies the attributes into a new Hashtable so the rewrite works on a table of its
			  // own; Hashtable rejects null keys and values, so an attribute with a null value
			  // fails at this point.
			  Hashtable<String,Object> modelHashtable = new Hashtable<String,Object>(resultBeanItem.getAttributes());

			  Hashtable<String, Object> convertedHashtable = this.convertHashTable(modelHashtable);

			  // dbg
			  PlaioUtils.printHashTable(convertedHashtable, "convertedHashtable");

			  RetrievalElement retrievalElement = new RetrievalElement(convertedHashtable);
			  // Elements are gathered in a HashSet, so two items whose elements are equal under
			  // RetrievalElement's equals and hashCode end up as a single entry.
			  retrievalElementSet.add(retrievalElement);

			  LOG.info("[getRetrievalElementSet]: retrievalElement: " + retrievalElement.toString());
			}
			return retrievalElementSet;
		}
		catch (Exception e)
		{
		  LOG.error("[PlaRetrievalBeanFactory] Exception in PlaRetrievalBeanFactory.getRetrievalElementSet()", e);
			// Every failure, including the MalformedException for an empty attribute table, leaves
			// as an unchecked RuntimeException wrapping the cause, and no partial set is returned.
			throw new RuntimeException(e);
		}
	}


	/**
	 * Method that adapts the model hash to the retrieval archive attributes
	 * It also copies the RetrievalType of the request, defaulting to PRODUCT when there is none
	 */
	public final Hashtable<String,Object> convertHashTable(Hashtable<String,Object> modelHashtable) throws Exception
	{
		if (LOG.isDebugEnabled())
		{
			PlaioUtils.printHashTable(modelHashtable, "modelHashTable");
		}

		// An empty input table is a malformed request.
		Hashtable<String,Object> returnHashtable = new Hashtable<String,Object>();

		// 1. Check for quality
		if (modelHashtable.size() < 1)
	    {
	      String errMessage = "Malformed retrieval request.";
        LOG.error(" ERROR: " + errMessage);

        // For example, an item with no attributes gives an empty table here, and the whole
        // getRetrievalElementSet call fails.
        throw new MalformedException(errMessage);

	    } else {
	        // The special-case test matches keys with exact case, unlike the RetrievalType lookup
	        // below.
	        if (PlaRetrievalBeanFactory.isSpecialCase(modelHashtable))
	        {
	          returnHashtable = processPlanckSpecialDownload(modelHashtable);
	        } else {
	          returnHashtable = processPlanckSimpleDownload(modelHashtable);
	        }
	      // Runs after the rewrite, so its value replaces any RetrievalType the special-case copy
	      // carried over; the lookup ignores case, so an input key retrievaltype=POSTCARD yields
	      // RetrievalType=POSTCARD in the output.
	      if (containsIgnoreCase(modelHashtable, "RetrievalType"))
          {
            returnHashtable.put("RetrievalType", PlaRetrievalBeanFactory.getValueIgnoreCase(modelHashtable, "RetrievalType"));
            LOG.info("[convertHashTable] Hash search: [ RetrievalType ] found, mapping it in output...");

          }
	      // otherwise the RetrievalType defaults to PRODUCT
	      else
	      {
	        // Example: a table {K=7}, where K is in KEY_ATTRIBUTES, becomes {K=7, ProductType=the
	        // type ASSOCIATE_PRODUCT_TYPES gives for K, RetrievalType=PRODUCT}.
	        returnHashtable.put("RetrievalType", "PRODUCT");
	        LOG.info("[convertHashTable] Hash search: [RetrievalType] NOT found, mapping it to [PRODUCT] in output...");
	      }
	    }
		return returnHashtable;
	}


	/**
	 * PLANCK Special case
	 */
	public final Hashtable<String,Object> processPlanckSpecialDownload(Hashtable<String,Object> modelHashtable)
	{
	  // Every input entry is copied, so in this case keys outside KEY_ATTRIBUTES also reach the
	  // retrieval element.
	  Hashtable<String,Object> returnHashtable = new Hashtable<String,Object>();

	  Iterator<String> it = modelHashtable.keySet().iterator();
	  while (it.hasNext())
	  {
	    String key = it.next();

	    // key's productType is addedd (based on key's name)
	    if (PlaEntityLists.PLANCK_DOWNLOAD_SPECIAL_CASES.containsKey(key))
	    {
	      // When several special keys are present, each one overwrites ProductType in turn, so the
	      // key met last in the table's iteration order decides the type.
	      PlaRetrievalConstants.PlaProductType productType = PlaEntityLists.PLANCK_DOWNLOAD_SPECIAL_CASES.get(key);
	      returnHashtable.put("ProductType", productType);

	      LOG.debug("[processPlanckSpecialDownload] productType: " + productType);
	    }
	    // (key,value) is copied as it is
	    String value = getValueIgnoreCase(modelHashtable, key);

	    // Values pass through getValueIgnoreCase, which casts them to String, so a non-String
	    // value throws ClassCastException; an input key named ProductType may overwrite the
	    // looked-up type, or be overwritten by it, depending on iteration order.
	    returnHashtable.put(key, value);

	    LOG.debug("[processPlanckSpecialDownload] key: " + key);
	    LOG.debug("[processPlanckSpecialDownload] value: " + value);

	  }

	  return returnHashtable;
	}


	/**
	 *  Planck, normal case
	 */
	public final Hashtable<String,Object> processPlanckSimpleDownload(Hashtable<String,Object> modelHashtable)
	{
	  // Keeps only keys listed in PlaEntityLists.KEY_ATTRIBUTES, matched with exact case; a table
	  // with none of them yields an empty result, to which convertHashTable adds only
	  // RetrievalType.
	  Hashtable<String,Object> returnHashtable = new Hashtable<String,Object>();

	  Iterator<String> it = modelHashtable.keySet().iterator();
	  while (it.hasNext())
	  {
	    String allowedIdKey = it.next();

	    if (PlaEntityLists.KEY_ATTRIBUTES.contains(allowedIdKey))
	    {
        // we create (key,value)
        String value = PlaRetrievalBeanFactory.getValueIgnoreCase(modelHashtable, allowedIdKey);
        PlaRetrievalConstants.PlaProductType productType = PlaEntityLists.ASSOCIATE_PRODUCT_TYPES.get(allowedIdKey);

        // With several listed keys present, ProductType is overwritten for each one, so it ends up
        // as the type of the last key iterated, while every such key and its value are kept.
        returnHashtable.put("ProductType", productType);
        returnHashtable.put(allowedIdKey, value);

        LOG.debug("[processPlanckSimpleDownload] allowedIdKey: " + allowedIdKey);
        LOG.debug("[processPlanckSimpleDownload] productType: " + productType);
        LOG.debug("[processPlanckSimpleDownload] value: " + value);
	    }
	  }

	  return returnHashtable;
	}

	// returns the value of a key, if exists, on a case insensitive mood
	public static String getValueIgnoreCase(Hashtable<String, Object> originHashtable, String key)
	{
	  // A linear walk over all keys; when two keys differ only in case, whichever the enumeration
	  // yields first decides the value.
	  Enumeration<String> e = originHashtable.keys();
	  while (e.hasMoreElements()) {
        String thisKey = e.nextElement();
        if (thisKey.equalsIgnoreCase(key))
        {
          // The value is cast to String, so a non-String value throws ClassCastException.
          return (String) originHashtable.get(thisKey);
        }
	  }

	  // Returning an empty string rather than null lets callers put the result straight into a
	  // Hashtable, which would reject null.
	  return "";
	}

	// returns TRUE if the hash table contains the key, ignoring case
	public static boolean containsIgnoreCase(Hashtable<String, Object> originHashtable, String key)
	{
	  Enumeration<String> e = originHashtable.keys();
	  while (e.hasMoreElements())
	  {
	    String thisKey = e.nextElement();
	    // Both sides are upper-cased with the default locale before comparing, unlike the
	    // equalsIgnoreCase test used in getValueIgnoreCase.
	    thisKey = thisKey.toUpperCase();
	    if (thisKey.equals(key.toUpperCase()))
	    {
	      return true;
	    }
	  }
	  return false;
	}

	/**
	 * Returns true as soon as any key appears in PLANCK_DOWNLOAD_SPECIAL_CASES with exact case;
	 * the value is read only for the debug log.
	 */
	public static boolean isSpecialCase(Hashtable<String, Object> modelHashtable)
	{
	  Enumeration<String> keys = modelHashtable.keys();
	  boolean specialCase = false;
      while (keys.hasMoreElements())
      {
        String key = keys.nextElement();
        // First see if it is the Special Case
        if (PlaEntityLists.PLANCK_DOWNLOAD_SPECIAL_CASES.containsKey(key))
        {
          Object value = modelHashtable.get(key);
          LOG.debug("Special Case of retrieval request!!: [" + key +"]->[" + value + "]");
          specialCase = true;
          break;
        }
      }
      return specialCase;
	}

}
