/*
 * Stand-in for the PLA archive server's remoting proxy (stubs/). The real proxy reaches the
 * archive's server, which can't be had here: this one answers the same calls over an in-memory H2
 * store built on first use from pla-store/schema.sql and pla-store/seed.sql, with the product
 * files under pla-store/products/ and the postcards under pla-store/postcards/ on the classpath.
 */
package esac.archive.pla.cl.remoting;

import esac.archive.absi.interfaces.common.entitymodel.Attribute;
import esac.archive.absi.interfaces.common.entitymodel.IEntity;
import esac.archive.absi.interfaces.common.model.exceptions.ArchiveNestedException;
import esac.archive.absi.interfaces.common.resultbean.IResultBean;
import esac.archive.absi.interfaces.common.resultbean.IResultBeanItem;
import esac.archive.absi.interfaces.common.transferobjects.controls.UserTO;
import esac.archive.absi.modules.cl.aio.exceptions.MalformedException;
import esac.archive.absi.modules.common.adqltoquerybean.QueryBeanFactory;
import esac.archive.absi.modules.common.querybean.QueryBean;
import esac.archive.absi.modules.common.resultbean.PaginationRB;
import esac.archive.absi.modules.common.resultbean.ResultBean;
import esac.archive.absi.modules.common.resultbean.ResultBeanItem;
import esac.archive.absi.modules.common.retrievalbean.RetrievalBean;
import esac.archive.absi.modules.common.retrievalbean.RetrievalElement;
import esac.archive.absi.modules.common.retrievalresultbean.RetrievalResultbean;
import esac.archive.pla.common.entitymodel.PLAModel;
import esac.archive.pla.common.model.transferobjects.MapTO;
import esac.archive.pla.common.model.transferobjects.SourceTO;
import esac.archive.pla.common.model.utils.PlaRetrievalConstants.PlaProductType;
import esac.archive.pla.ifcs.remoting.IPLAService;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URLConnection;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.apache.log4j.Logger;

/**
 * The archive server: metadata queries and retrievals over the store.
 */
public final class PLAServiceProxy implements IPLAService {

    private static final Logger LOG = Logger.getLogger(PLAServiceProxy.class);

    private static final String STORE = "pla-store/";

    private static PLAServiceProxy instance;

    private final PLAModel model = PLAModel.getInstance();

    private final Connection connection;

    private final File outputFolder;

    private PLAServiceProxy() throws Exception {
        connection = DriverManager.getConnection("jdbc:h2:mem:");
        connection.createStatement().execute("RUNSCRIPT FROM 'classpath:/" + STORE + "schema.sql'");
        connection.createStatement().execute("RUNSCRIPT FROM 'classpath:/" + STORE + "seed.sql'");
        outputFolder = Files.createTempDirectory("pla-retrievals").toFile();
    }

    /**
     * @return the one proxy, its store built on the first call
     */
    public static synchronized PLAServiceProxy getInstance() {
        if (instance == null) {
            try {
                instance = new PLAServiceProxy();
            } catch (Exception e) {
                throw new IllegalStateException("The archive store can't be built", e);
            }
        }
        return instance;
    }

    public IEntity getEntity(String entityName) {
        return model.getEntity(entityName);
    }

    public synchronized IResultBean doQuery(QueryBean queryBean, UserTO userTO) throws Exception {
        IEntity resource = entity(queryBean.getResourceClass());
        Set<Attribute> columns = new LinkedHashSet<Attribute>();
        for (String field : queryBean.getSelectedFields()) {
            if (field.trim().indexOf('.') > 0) {
                columns.add(attribute(field));
            } else if (!field.trim().isEmpty()) {
                columns.addAll(Arrays.asList(attributes(entity(field.trim()))));
            }
        }
        if (columns.isEmpty()) {
            throw new IllegalArgumentException("No fields selected");
        }
        Map<Attribute, String> conditions = conditions(queryBean.getConditions());
        List<Attribute> order = new ArrayList<Attribute>();
        for (String field : queryBean.getOrderBy()) {
            order.add(attribute(field));
        }
        String select = select(resource, columns, conditions, order, queryBean.isDistinct());
        List<Object> parameters = new ArrayList<Object>(conditions.values());
        List<Object[]> count = rows("SELECT COUNT(*) FROM (" + select + ") R", parameters);
        int countItems = ((Number) count.get(0)[0]).intValue();

        StringBuilder sql = new StringBuilder(select);
        for (Attribute attribute : order) {
            sql.append(sql.indexOf(" ORDER BY ") < 0 ? " ORDER BY " : ", ").append(column(attribute));
        }
        int first = (queryBean.getPage() - 1) * queryBean.getPageSize();
        parameters.add(queryBean.getPageSize());
        parameters.add(first);
        List<IResultBeanItem> items = new ArrayList<IResultBeanItem>();
        for (Object[] row : rows(sql + " LIMIT ? OFFSET ?", parameters)) {
            ResultBeanItem item = resource == model.MAP ? new MapTO()
                    : resource == model.SOURCE ? new SourceTO() : new ResultBeanItem();
            int i = 0;
            for (Attribute attribute : columns) {
                item.setAttribute(attribute, row[i++]);
            }
            items.add(item);
        }
        return new ResultBean(items, new PaginationRB(queryBean.getPage(), queryBean.getPageSize(),
                countItems, first + items.size()));
    }

    public synchronized RetrievalResultbean doRetrieveData(RetrievalBean retrievalBean, UserTO userTO)
            throws Exception {
        return retrieve(retrievalBean, false);
    }

    public synchronized RetrievalResultbean doRetrievePostcards(RetrievalBean retrievalBean,
            UserTO userTO) throws Exception {
        return retrieve(retrievalBean, true);
    }

    public synchronized Integer doDeleteRetrieval(RetrievalResultbean retrievalResultbean) {
        File file = retrievalResultbean.getFile();
        if (outputFolder.equals(file.getParentFile()) && file.delete()) {
            return 1;
        }
        return 0;
    }

    /**
     * Writes the store files of the elements' matching rows into one output file: a file as it
     * is, several in a zip.
     */
    private RetrievalResultbean retrieve(RetrievalBean retrievalBean, boolean postcards)
            throws Exception {
        Set<String> files = new LinkedHashSet<String>();
        for (RetrievalElement element : retrievalBean.getRetrievalElements()) {
            Object productType = element.getAttributes().get("ProductType");
            if (!(productType instanceof PlaProductType)) {
                throw new MalformedException("No ProductType in " + element);
            }
            Map<String, String> keys = new LinkedHashMap<String, String>();
            for (Map.Entry<String, Object> entry : element.getAttributes().entrySet()) {
                if (entry.getKey().indexOf('.') > 0) {
                    keys.put(entry.getKey(), (String) entry.getValue());
                }
            }
            if (keys.isEmpty()) {
                throw new MalformedException("No key attribute in " + element);
            }
            Attribute name = postcards ? postcardName((PlaProductType) productType)
                    : productFile((PlaProductType) productType);
            Map<Attribute, String> conditions = conditions(keys);
            Set<Attribute> columns = new LinkedHashSet<Attribute>(Arrays.asList(name));
            for (Object[] row : rows(select(name.getEntity(), columns, conditions,
                    new ArrayList<Attribute>(), true), new ArrayList<Object>(conditions.values()))) {
                files.add(STORE + (postcards ? "postcards/" + row[0] + ".png" : "products/" + row[0]));
            }
        }
        if (files.isEmpty()) {
            throw new ArchiveNestedException("No " + (postcards ? "postcard" : "product")
                    + " matches " + retrievalBean);
        }
        if (files.size() == 1) {
            String name = new File(files.iterator().next()).getName();
            File output = File.createTempFile("retrieval", "", outputFolder);
            Files.copy(store(files.iterator().next()), output.toPath(), StandardCopyOption.REPLACE_EXISTING);
            String contentType = URLConnection.guessContentTypeFromName(name);
            return new RetrievalResultbean(output, name,
                    contentType == null ? "application/octet-stream" : contentType);
        }
        File output = File.createTempFile("retrieval", ".zip", outputFolder);
        OutputStream out = new FileOutputStream(output);
        try {
            ZipOutputStream zip = new ZipOutputStream(out);
            for (String file : files) {
                zip.putNextEntry(new ZipEntry(new File(file).getName()));
                InputStream in = store(file);
                try {
                    in.transferTo(zip);
                } finally {
                    in.close();
                }
            }
            zip.finish();
        } finally {
            out.close();
        }
        LOG.debug("Retrieval of " + files.size() + " files: " + output);
        return new RetrievalResultbean(output, "PLA-Retrieval.zip", "application/zip");
    }

    private InputStream store(String file) throws ArchiveNestedException {
        InputStream in = getClass().getClassLoader().getResourceAsStream(file);
        if (in == null) {
            throw new ArchiveNestedException("The store has no file " + file);
        }
        return in;
    }

    /**
     * @return the column that names the product file of that type's rows
     */
    private Attribute productFile(PlaProductType productType) throws ArchiveNestedException {
        switch (productType) {
            case SOURCE_LIST:
                return model.SOURCE_LIST.NAME;
            case MAP:
                return model.MAP.FILE;
            case OP_FILE:
                return model.OPERATIONAL_FILE.FILE_ID;
            case POSH:
                return model.POSH.FILE_ID;
            case GENERIC_FILE:
                return model.FILE.FILE_ID;
            case DOCUMENT_MAP:
                return model.DOCUMENT_MAP.DOCUMENT_ID;
            case DOCUMENT_COSMOLOGY:
                return model.DOCUMENT_COSMOLOGY.DOCUMENT_ID;
            case DOCUMENT_SOURCE_LIST:
                return model.DOCUMENT_SOURCE_LIST.DOCUMENT_ID;
            case COSMO:
                return model.COSMOLOGY.FILE;
            case ANC_DATA:
                return model.ANCILLARY_DATA.FILE_ID;
            case SW_FILE:
                return model.SOFTWARE.FILE_ID;
            case TOI:
                return model.TIMELINE.TIMELINE_ID;
            default:
                throw new ArchiveNestedException("The archive holds no product files of " + productType);
        }
    }

    /**
     * @return the column that names the postcard of that type's rows
     */
    private Attribute postcardName(PlaProductType productType) throws ArchiveNestedException {
        if (productType == PlaProductType.MAP) {
            return model.MAP.MAP_ID;
        }
        if (productType == PlaProductType.SOURCE) {
            return model.SOURCE.NAME;
        }
        throw new ArchiveNestedException("The archive holds no postcards of " + productType);
    }

    /**
     * @return the SELECT of the columns from the resource's table, joined with the tables of the
     *         other attributes, and the WHERE of the conditions (each value a parameter)
     */
    private String select(IEntity resource, Collection<Attribute> columns,
            Map<Attribute, String> conditions, List<Attribute> order, boolean distinct)
            throws Exception {
        List<IEntity> tables = new ArrayList<IEntity>();
        tables.add(resource);
        StringBuilder from = new StringBuilder(" FROM " + quote(resource.getEntityName()));
        List<Attribute> used = new ArrayList<Attribute>(columns);
        used.addAll(conditions.keySet());
        used.addAll(order);
        for (Attribute attribute : used) {
            IEntity table = attribute.getEntity();
            if (!tables.contains(table)) {
                from.append(" JOIN ").append(quote(table.getEntityName())).append(" ON ")
                        .append(join(tables, table));
                tables.add(table);
            }
        }
        StringBuilder sql = new StringBuilder(distinct ? "SELECT DISTINCT " : "SELECT ");
        for (Attribute column : columns) {
            sql.append(column(column)).append(", ");
        }
        sql.setLength(sql.length() - 2);
        sql.append(from);
        for (Attribute condition : conditions.keySet()) {
            sql.append(sql.indexOf(" WHERE ") < 0 ? " WHERE " : " AND ").append(column(condition))
                    .append(" = ?");
        }
        return sql.toString();
    }

    /**
     * @return the ON of a table and the first joined table that shares an _OID column with it
     */
    private String join(List<IEntity> tables, IEntity table) throws Exception {
        for (IEntity joined : tables) {
            for (Attribute key : attributes(joined)) {
                for (Attribute other : attributes(table)) {
                    if (key.getAttributeName().endsWith("_OID")
                            && key.getAttributeName().equals(other.getAttributeName())) {
                        return column(key) + " = " + column(other);
                    }
                }
            }
        }
        throw new IllegalArgumentException(table.getEntityName() + " can't be joined with "
                + tables.get(0).getEntityName());
    }

    private List<Object[]> rows(String sql, List<Object> parameters) throws Exception {
        LOG.debug("[rows] " + sql + " " + parameters);
        PreparedStatement statement = connection.prepareStatement(sql);
        try {
            int i = 1;
            for (Object parameter : parameters) {
                statement.setObject(i++, parameter);
            }
            ResultSet resultSet = statement.executeQuery();
            List<Object[]> rows = new ArrayList<Object[]>();
            while (resultSet.next()) {
                Object[] row = new Object[resultSet.getMetaData().getColumnCount()];
                for (int column = 0; column < row.length; column++) {
                    row[column] = resultSet.getObject(column + 1);
                }
                rows.add(row);
            }
            return rows;
        } finally {
            statement.close();
        }
    }

    private Map<Attribute, String> conditions(Map<String, String> values) throws Exception {
        Map<Attribute, String> conditions = new LinkedHashMap<Attribute, String>();
        for (Map.Entry<String, String> value : values.entrySet()) {
            conditions.put(attribute(value.getKey()), value.getValue());
        }
        return conditions;
    }

    private IEntity entity(String entityName) {
        IEntity entity = model.getEntity(entityName);
        if (entity == null) {
            throw new IllegalArgumentException("Unknown entity " + entityName);
        }
        return entity;
    }

    private Attribute[] attributes(IEntity entity) throws Exception {
        return new QueryBeanFactory().getAttributes(entity.getEntityName());
    }

    /**
     * @return the model's attribute of a complete name ENTITY.COLUMN
     */
    private Attribute attribute(String completeName) throws Exception {
        String name = completeName.trim();
        int dot = name.indexOf('.');
        if (dot > 0) {
            for (Attribute attribute : attributes(entity(name.substring(0, dot)))) {
                if (attribute.getAttributeName().equals(name.substring(dot + 1))) {
                    return attribute;
                }
            }
        }
        throw new IllegalArgumentException("Unknown attribute " + name);
    }

    private static String column(Attribute attribute) {
        return quote(attribute.getEntity().getEntityName()) + "." + quote(attribute.getAttributeName());
    }

    private static String quote(String name) {
        return "\"" + name + "\"";
    }
}
