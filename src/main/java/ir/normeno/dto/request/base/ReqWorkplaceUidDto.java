package ir.normeno.dto.request.base;

/**
 * A request with nothing but the current workplace.
 */
public class ReqWorkplaceUidDto extends ReqBasedWorkplaceDto {

    public ReqWorkplaceUidDto() {
        super(true);
    }

    /**
     * The key is non-null, so the request is cached, with one entry per token and workplace.
     */
    @Override
    protected String getIdentifyWpKey() {
        return "";
    }
}
