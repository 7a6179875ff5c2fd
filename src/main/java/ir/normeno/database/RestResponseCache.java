/*
 * One cached server response, stored as a row of the rest_response_cache table and looked up by
 * path and request token. The constructor stamps the current time, computes an expiry from the
 * result's cache duration and stores the result as JSON text. getResponseBody turns that text back
 * into an object of the requested class, and isValid compares the expiry with the current time.
 */
package ir.normeno.database;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import ir.normeno.dto.base.ResultDto;
import ir.normeno.util.DateMgr;

@DatabaseTable(tableName = "rest_response_cache")
public class RestResponseCache {

    /**
     * The database assigns the id on insert; a freshly built object has none yet.
     */
    @DatabaseField(generatedId = true)
    private int id;


    @DatabaseField
    private String path;

    @DatabaseField
    private String request_tok;

    /**
     * LONG_STRING stores the JSON in a long text column, so large responses fit.
     */
    @DatabaseField(dataType = DataType.LONG_STRING)
    private String response;

    @DatabaseField
    private Long dateline;

    @DatabaseField
    private Long expire_time;

    public RestResponseCache() {


    }

    public <T extends ResultDto> RestResponseCache(String url, String request_tok, T result) {
        this.setDateline(DateMgr.getInstance().getCurDate().getTime());
        // Cache duration is in seconds and times are in milliseconds: a duration of 60 with the
        // clock at 1,000,000 gives an expiry of 1,060,000. The 1000L keeps the product in long
        // arithmetic.
        this.setExpire_time(result.getCacheDuring() * 1000L + DateMgr.getInstance().getCurDate().getTime());
        this.setPath(url);
        this.setRequest_tok(request_tok);
        this.setResponse(this.ResToString(result));
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getRequest_tok() {
        return request_tok;
    }

    public void setRequest_tok(String request_tok) {
        this.request_tok = request_tok;
    }

    public String getResponse() {
        return response;
    }

    public void setResponse(String response) {
        this.response = response;
    }

    public Long getDateline() {
        return dateline;
    }

    public void setDateline(Long dateline) {
        this.dateline = dateline;
    }

    public Long getExpire_time() {
        return expire_time;
    }

    public void setExpire_time(Long expire_time) {
        this.expire_time = expire_time;
    }

    public <T> T getResponseBody(Class<T> c) {
        return this.StringToRes(getResponse(), c);
    }


    private String ResToString(ResultDto resource) {
        GsonBuilder gsonBuilder = new GsonBuilder();
        // Nulls are written out so that fields come back as null rather than missing; pretty
        // printing only adds whitespace.
        gsonBuilder.setPrettyPrinting().serializeNulls();

        Gson g = gsonBuilder.create();
        return g.toJson(resource);

    }

    private <T> T StringToRes(String resource, Class<T> c) {
        GsonBuilder gsonBuilder = new GsonBuilder();
        gsonBuilder.setPrettyPrinting().serializeNulls();

        Gson g = gsonBuilder.create();
        return g.fromJson(resource, c);

    }

    /**
     * The comparison is strict, so at the exact expiry millisecond the entry already counts as
     * invalid.
     */
    public boolean isValid() {
        return (DateMgr.getInstance().getCurDate().getTime() < getExpire_time());
    }
}
