package ir.normeno.dto;

import ir.normeno.dto.base.ResultDto;

/**
 * Prices of a presentation; no field of it is read.
 */
public class ResPresentationPricesDto extends ResultDto {

    /**
     * No field reads "results", so Gson keeps only what ResultDto declares.
     */
    public class ResultsModelItem {
    }
}
