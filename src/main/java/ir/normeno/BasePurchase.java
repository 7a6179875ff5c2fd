package ir.normeno;

import ir.normeno.dto.ResPricePlanListDto;
import ir.normeno.util.HelperContext;

/**
 * Buys a price plan. This build sells through the site: the plan's page opens in the browser, and
 * the coins arrive once the site reports the payment to the server.
 */
public class BasePurchase {

    /**
     * Only opens the plan's page; this call gets no result back, so nothing here can confirm a
     * payment.
     */
    public void buyRequest(ResPricePlanListDto.ResultsModelItem plan) {
        HelperContext.openLink(plan.getSiteUrl());
    }
}
