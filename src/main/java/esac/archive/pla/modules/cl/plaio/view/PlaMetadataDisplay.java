package esac.archive.pla.modules.cl.plaio.view;

import esac.archive.absi.interfaces.common.entitymodel.IEntity;
import esac.archive.absi.interfaces.common.resultbean.IResultBean;
import esac.archive.absi.interfaces.common.transferobjects.controls.UserTO;
import esac.archive.absi.modules.cl.aio.bean.DataContainer;
import esac.archive.absi.modules.cl.aio.util.EnvironmentDefs;
import esac.archive.absi.modules.cl.aio.util.Translator;
import esac.archive.absi.modules.cl.aio.view.MetadataDisplay;
import esac.archive.absi.modules.common.resultbean.ResultBean;
import esac.archive.pla.common.entitymodel.PLAModel;
import esac.archive.pla.modules.cl.plaio.utils.PlaEntityLists;
import esac.archive.pla.modules.cl.plaio.view.metadata.CsvView;
import esac.archive.pla.modules.cl.plaio.view.metadata.HTMLView;
import esac.archive.pla.modules.cl.plaio.view.metadata.IMetadataView;
import esac.archive.pla.modules.cl.plaio.view.metadata.JSONView;
import esac.archive.pla.modules.cl.plaio.view.metadata.VOTableView;

import java.io.IOException;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.log4j.Logger;

/**
 * This class extends the metadata display of the ABSI layer. Basically it
 * redefines the writing methods in order to implement the particular updates
 * of the PLA project.
 */
public class PlaMetadataDisplay extends MetadataDisplay {

    /**
     * Logging facility.
     */
    private static final Logger LOG = Logger
            .getLogger(PlaMetadataDisplay.class);

    /**
     * Current user, he determines the security restrictions.
     */
    private UserTO currentUser;

    /**
     * HTTP request.
     */
    private final HttpServletRequest request;

    /**
     * HTTP response.
     */
    private final HttpServletResponse response;

    /**
     * Constructor.
     *
     * @param inputRequest
     *            HTTP request
     * @param inputResponse
     *            HTTP response
     * @param dataContainerOutput
     *            dataContainerOutput
     */
    public PlaMetadataDisplay(final HttpServletRequest inputRequest,
            final HttpServletResponse inputResponse,
            final DataContainer dataContainerOutput) {
        super(inputRequest, inputResponse, dataContainerOutput);

        LOG.debug("Into PlaMetadataDisplay()");

        this.request = inputRequest;
        this.response = inputResponse;

        // The container's result bean must be a ResultBean. A null container or bean throws here,
        // before anything is written.
        ResultBean resultBean = (ResultBean) dataContainerOutput
                .getResultBean();

        // A non-empty result is translated. An empty one is replaced by a new container marked
        // EMPTY_METADATA that keeps only the original return type, and show() tests for that mark.
        if (resultBean.size() > 0) {
            this.dataContainerOutput = Translator.translateResultBean(
                    dataContainerOutput, resultBean);
        } else {
            this.dataContainerOutput = new DataContainer();
            this.dataContainerOutput.setResourceClass("EMPTY_METADATA");
            this.dataContainerOutput.setReturnType(dataContainerOutput
                    .getReturnType());
        }

    }

    /**
     * This is the interface method representing the show command. It
     * implements the resolution of the command from the target resource
     * class.
     */
    public final void show() throws Exception {
        LOG.debug("Into PlaMetadataDisplay.show()");

        // This check must come first: the marker container holds only a return type, so the format
        // views below must not be reached for it.
        if (this.dataContainerOutput.getResourceClass().equals(
                "EMPTY_METADATA")) {
            LOG.error("Empty metadata");

            try {
                LOG.info("[show] There are no metadata associated to this "
                        + "query. Requesting user to check his query.");

                // Only PLANCK_PRODUCT gets a status here. Unlike the error displays, a NON_BROWSER
                // request is redirected like a browser.
                if (this.request.getParameterMap()
                        .containsKey("PLANCK_PRODUCT")) {

                    // An empty result is reported to product clients as a 500 status rather than
                    // as an empty document.
                    this.response.sendError(HttpServletResponse.SC_INTERNAL_SERVER_ERROR, " There are no metadata "
                            + "associated to this query. Please check "
                            + "your input parameters.");

                } else {

                    LOG.debug("Request comes from the address bar "
                            + "of a web browser");
                    // The target has no leading slash, so it is resolved relative to the current
                    // request URL.
                    this.response.sendRedirect("empty_metadata.html");
                }

            } catch (IOException e) {
                LOG.error("Error redirecting to error message!", e);
            }

            // Return here so no view is built for the empty case.
            return;
        }

        try {
            IMetadataView metadataView;

            // The model is looked up with the upper-cased name; for example "map" becomes "MAP".
            String resourceClass = this.dataContainerOutput.getResourceClass()
                    .toUpperCase();

            IEntity resourceClassEntity = PLAModel.getInstance().getEntity(
                    resourceClass);
            // An unknown resource class is rejected before any header is set.
            if (resourceClassEntity == null) {
                throw new IllegalArgumentException("ResourceClass ["
                        + resourceClass
                        + "] could not be mapped to an Entity in PLA model.");
            }

            // The return type is matched case-insensitively. JSON and HTML carry no "attachment"
            // disposition, while VOTable and CSV are sent as downloads.
            if ("JSON".equalsIgnoreCase(this.dataContainerOutput
                    .getReturnType())) {
                this.response.setContentType("application/json");
                this.response.addHeader("Content-disposition",
                        "filename=PLA-Results.json");
                metadataView = initJSONView();

            } else if ("VOTABLE".equalsIgnoreCase(this.dataContainerOutput
                    .getReturnType())) {
                this.response.setContentType("text/xml");
                this.response.addHeader("Content-disposition",
                        "attachment;filename=PLA-Results.xml");
                metadataView = initVOTableView();

            } else if ("CSV".equalsIgnoreCase(this.dataContainerOutput
                    .getReturnType())) {
                this.response.setContentType("text/csv");
                this.response.addHeader("Content-disposition",
                        "attachment;filename=PLA-Results.csv");

                metadataView = initCsvView();

            } else if ("HTML".equalsIgnoreCase(this.dataContainerOutput
                    .getReturnType())) {
                this.response.setContentType("text/html");
                this.response.addHeader("Content-disposition",
                        "filename=PLA-Results.html");
                metadataView = initHTMLView();

            } else {
                // An unsupported type ends in the catch below, which passes it on to the error
                // display.
                LOG.error("Return Type ["
                        + this.dataContainerOutput.getReturnType()
                        + "] not allowed");
                throw new IllegalArgumentException("Return Type ["
                        + this.dataContainerOutput.getReturnType()
                        + "] not implemented");
            }

            // Postcard and retrieval links are added only for entities in the PlaEntityLists sets,
            // and both use the production server URL.
            if (PlaEntityLists.ASSOCIATE_POSTCARD_URLS
                    .contains(resourceClassEntity)) {
                metadataView.setPostcardURL(EnvironmentDefs.getPRODSERVERURL());
            }
            if (PlaEntityLists.ASSOCIATE_RETRIEVAL_URLS
                    .contains(resourceClassEntity)) {
                metadataView
                        .setRetrieveURL(EnvironmentDefs.getPRODSERVERURL());
            }

            // The content type and headers are set before write, so they go out ahead of the body.
            metadataView.write();

        } catch (Exception e) {
            // Any failure, including one after headers were set, is logged and thrown on to the
            // handler, which shows the error display.
            LOG.error("Exception in PlaMetadataDisplay.show()", e);
            throw e;
        }
        
        LOG.info("End of PlaMetadataDisplay.show()");
    }

    /**
     * Creates the view for JSON output METADATA TYPE: implements the
     * construction of the particular transfer resultbean depending of the
     * resource.
     *
     * @return a IMetadataView Object.
     *
     * @throws Exception
     *             error
     */
    private IMetadataView initJSONView() throws Exception {

        LOG.info("Into PlaMetadataDisplay.initJSONView()");

        IResultBean resultBean = this.dataContainerOutput.getResultBean();
        // Unlike the other three views, the JSON view is not given the streamed-format flag.
        JSONView jsonView = new JSONView(this.printWriter,
                   resultBean, this.dataContainerOutput);
        return jsonView;
    }

    /**
     * Creates the view for VOTable output METADATA TYPE: implements the
     * construction of the particular transfer resultbean depending of the
     * resource.
     *
     * @return a IMetadataView Object.
     *
     * @throws Exception
     *             error
     */
    private IMetadataView initVOTableView() throws Exception {

        LOG.info("Into PlaMetadataDisplay.initVOTableView()");

        IResultBean resultBean = this.dataContainerOutput.getResultBean();
        VOTableView voTableView = new VOTableView(this.printWriter,
                resultBean, this.dataContainerOutput);
        voTableView.setStreamedFormat(this.dataContainerOutput
                .isStreamedFormat());
        return voTableView;
    }

    /**
     * Creates the view for CSV output METADATA TYPE: implements the
     * construction of the particular transfer resultbean depending of the
     * resource.
     *
     * @return a IMetadataView Object.
     *
     * @throws Exception
     *             error
     */
    private IMetadataView initCsvView() throws Exception {

        LOG.info("Into PlaMetadataDisplay.initCsvView()");

        IResultBean resultBean = this.dataContainerOutput.getResultBean();
        CsvView csvView = new CsvView(this.printWriter,
                resultBean, this.dataContainerOutput);
        csvView.setStreamedFormat(this.dataContainerOutput.isStreamedFormat());
        return csvView;
    }

    /**
     * Creates the view for HTML output METADATA TYPE: implements the
     * construction of the particular transfer resultbean depending of the
     * resource.
     *
     * @return a IMetadataView Object.
     *
     * @throws Exception
     *             error
     */
    private IMetadataView initHTMLView() throws Exception {

        LOG.info("Into PlaMetadataDisplay.initHTMLView()");

        IResultBean resultBean = this.dataContainerOutput.getResultBean();
        // The HTML view alone also receives the request.
        HTMLView htmlView = new HTMLView(this.request,
                   this.printWriter, resultBean, this.dataContainerOutput);
        htmlView.setStreamedFormat(this.dataContainerOutput.isStreamedFormat());
        return htmlView;
    }

    /**
     * Method that returns the current logged user.
     *
     * @return UserTO.
     */
    protected final UserTO getCurrentUser() {
        return this.currentUser;
    }
}
