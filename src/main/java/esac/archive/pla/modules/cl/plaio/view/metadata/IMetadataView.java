/*
 * Contract for metadata result views: setters for streaming mode and link base URLs, and write()
 * to render the results.
 */
package esac.archive.pla.modules.cl.plaio.view.metadata;

public interface IMetadataView {

    public void setStreamedFormat(boolean streamedFormat);

    public void setPostcardURL(String postcardURL);

    public void setRetrieveURL(String retrieveURL);

    public void setDetailsURL(String detailsURL);

    public void write() throws Exception;
}
