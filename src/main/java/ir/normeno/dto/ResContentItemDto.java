/*
 * Gson shape of a content page answer: a results object with a title and a list of blocks kept in
 * JSON order. A block may carry text, html, an image URL and two optional links, deep_link and
 * url, which share one title/link shape.
 */
package ir.normeno.dto;

import com.google.gson.annotations.SerializedName;

import ir.normeno.dto.base.ResultDto;

import java.util.List;

/**
 * A content page: title and its blocks (text, html, image, links).
 */
public class ResContentItemDto extends ResultDto {

    @SerializedName("results")
    private ResultsModelItem results;

    public ResultsModelItem getResults() {
        return results;
    }

    public class ResultsModelItem {

        @SerializedName("title")
        private String title;

        @SerializedName("contents")
        private List<ContentsModelItem> contents;

        public String getTitle() {
            return title;
        }

        public List<ContentsModelItem> getContents() {
            return contents;
        }

        public class ContentsModelItem {

            @SerializedName("text")
            private String text;

            @SerializedName("html")
            private String html;

            /**
             * Snake case JSON keys are kept as field names and exposed through camel case getters.
             */
            @SerializedName("img_url")
            private String img_url;

            /**
             * Both links use LinkModelItem, and either one is null when the block has no such
             * link.
             */
            @SerializedName("deep_link")
            private LinkModelItem deep_link;

            @SerializedName("url")
            private LinkModelItem url;

            public String getText() {
                return text;
            }

            public String getHtml() {
                return html;
            }

            public String getImgUrl() {
                return img_url;
            }

            public LinkModelItem getDeepLink() {
                return deep_link;
            }

            public LinkModelItem getUrl() {
                return url;
            }

            /**
             * A title paired with a link string; the same type serves both link fields of a block.
             */
            public class LinkModelItem {

                @SerializedName("title")
                private String title;

                @SerializedName("link")
                private String link;

                public String getTitle() {
                    return title;
                }

                public String getLink() {
                    return link;
                }
            }
        }
    }
}
