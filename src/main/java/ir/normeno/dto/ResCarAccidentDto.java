/*
 * Gson mapping for a response whose "results" object holds captcha_url and extra_header strings
 * and an accident_info block. That block has its own status and message strings and a ResListDto
 * of accident records. Each record has only string fields: date, type, color, culpable, city,
 * cause and pelak. Data flows from the outer results down through accident_info to the record
 * list, and any level can be null if its key is missing.
 */
package ir.normeno.dto;

import com.google.gson.annotations.SerializedName;

import ir.normeno.dto.base.ResListDto;
import ir.normeno.dto.base.ResultDto;

public class ResCarAccidentDto extends ResultDto {

    public class ResultsModelItem
    {

        /**
         * Nested inside ResultsModelItem and matched to the "accident_info" JSON object. Its
         * status and message belong to this block, apart from the outer response object.
         */
        public class Accident_infoModelItem
        {

            /**
             * One accident record. Every field, the date included, is kept as the raw string from
             * the JSON, so no date or number parsing happens here.
             */
            public class ResultModelItem
            {
                @SerializedName("date")
                private String date;
                @SerializedName("type")
                private String type;
                @SerializedName("color")
                private String color;
                @SerializedName("culpable")
                private String culpable;
                @SerializedName("city")
                private String city;
                @SerializedName("cause")
                private String cause;
                @SerializedName("pelak")
                private String pelak;

                public String getType() {
                    return type;
                }

                public void setType(String type) {
                    this.type = type;
                }

                public String getDate() {
                    return date;
                }

                public void setDate(String date) {
                    this.date = date;
                }

                public String getColor() {
                    return color;
                }

                public void setColor(String color) {
                    this.color = color;
                }

                public String getCulpable() {
                    return culpable;
                }

                public void setCulpable(String culpable) {
                    this.culpable = culpable;
                }

                public String getCity() {
                    return city;
                }

                public void setCity(String city) {
                    this.city = city;
                }

                public String getCause() {
                    return cause;
                }

                public void setCause(String cause) {
                    this.cause = cause;
                }

                public String getPelak() {
                    return pelak;
                }

                public void setPelak(String pelak) {
                    this.pelak = pelak;
                }
            }

            @SerializedName("status")
            private String status;
            @SerializedName("message")
            private String message;
            /**
             * The records arrive inside the ResListDto wrapper rather than as a bare list.
             */
            @SerializedName("result")
            private ResListDto<ResultModelItem> result;

            public String getStatus() {
                return status;
            }

            public void setStatus(String status) {
                this.status = status;
            }

            public String getMessage() {
                return message;
            }

            public void setMessage(String message) {
                this.message = message;
            }

            public ResListDto<ResultModelItem> getResult() {
                return result;
            }

            public void setResult(ResListDto<ResultModelItem> result) {
                this.result = result;
            }
        }

        @SerializedName("captcha_url")
        private String captcha_url;
        /**
         * Kept as one raw string; nothing here splits it into separate header entries.
         */
        @SerializedName("extra_header")
        private String extra_header;
        @SerializedName("accident_info")
        private Accident_infoModelItem accident_info;

        public String getCaptchaUrl() {
            return captcha_url;
        }

        public void setCaptchaUrl(String captcha_url) {
            this.captcha_url = captcha_url;
        }

        public String getExtraHeader() {
            return extra_header;
        }

        public void setExtraHeader(String extra_header) {
            this.extra_header = extra_header;
        }

        /**
         * Returns null when accident_info is absent, so callers must check it before reading its
         * status or result list.
         */
        public Accident_infoModelItem getAccidentInfo() {
            return accident_info;
        }

        public void setAccidentInfo(Accident_infoModelItem accident_info) {
            this.accident_info = accident_info;
        }
    }

    @SerializedName("results")
    private ResultsModelItem results;

    public ResultsModelItem getResults() {
        return results;
    }

    public void setResults(ResultsModelItem results) {
        this.results = results;
    }
}
