package ir.normeno.dto.request.base;

/**
 * A request with nothing but the base fields.
 */
public class ReqDto extends RequestDto {

    public ReqDto() {
        super(true);
    }

    /**
     * The key is non-null, so these requests are cached, with one entry per session token.
     */
    @Override
    protected String getIdentifyKey() {
        return "";
    }
}
