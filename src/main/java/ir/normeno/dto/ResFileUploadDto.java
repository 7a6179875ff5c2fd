/*
 * Gson shape of the upload answer: a results object holding the stored file's fid string.
 */
package ir.normeno.dto;

import com.google.gson.annotations.SerializedName;

import ir.normeno.dto.base.ResultDto;

/**
 * Answer of file/upload: the id of the stored file.
 */
public class ResFileUploadDto extends ResultDto {

    @SerializedName("results")
    private ResultsModelItem results;

    public ResultsModelItem getResults() {
        return results;
    }

    public class ResultsModelItem {

        /**
         * Null when the answer lacks the fid key.
         */
        @SerializedName("fid")
        private String fid;

        public String getFid() {
            return fid;
        }
    }
}
