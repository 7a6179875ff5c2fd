package ir.normeno.dto.request;

import ir.normeno.dto.request.base.ReqUidDto;

/**
 * Asks for the state of one payment.
 */
public class ReqPayItemDto extends ReqUidDto {

    public ReqPayItemDto(String uid) {
        super(uid);
    }

    /**
     * A null key means a payment's state is never answered from the cache.
     */
    @Override
    protected String getIdentifyKey() {
        return null;
    }
}
