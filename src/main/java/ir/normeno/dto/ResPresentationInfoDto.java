/*
 * Models a presentation detail response: the inherited result fields and one "results" object.
 * That object holds a title, brand data, image URLs, a star count, a description and a max speed.
 * It also has three sections parsed by types from other DTOs in this package. Comments and prices
 * reuse the item classes of ResPresentationCommentsDto and ResPresentationPricesDto, and tech info
 * is a list of ResPresentationTechInfoDto items. Changing those classes therefore changes how this
 * response parses.
 */
package ir.normeno.dto;

import com.google.gson.annotations.SerializedName;

import ir.normeno.dto.base.ResListDto;
import ir.normeno.dto.base.ResultDto;

import java.util.ArrayList;
import java.util.List;

public class ResPresentationInfoDto extends ResultDto {

    @SerializedName("results")
    private ResultsModelItem results;

    public ResultsModelItem getResults() {
        return results;
    }

    public void setResults(ResultsModelItem results) {
        this.results = results;
    }

    public class ResultsModelItem {

        @SerializedName("uid")
        private String uid;

        @SerializedName("title")
        private String title;

        /**
         * The Java field is named brand but reads the "brand_title" key, so getBrand() returns
         * that title. Gson skips unknown keys, so a key named "brand" in the JSON is ignored.
         */
        @SerializedName("brand_title")
        private String brand;

        @SerializedName("brand_logo")
        private String brand_logo;

        @SerializedName("img_urls")
        private List<String> img_urls;

        /**
         * Boxed Long; null when "user_stars" is absent, and unboxing it then throws
         * NullPointerException.
         */
        @SerializedName("user_stars")
        private Long user_stars;

        /**
         * A single ResPresentationCommentsDto.ResultsModelItem object, not a list, so the JSON
         * value must be an object.
         */
        @SerializedName("comments")
        private ResPresentationCommentsDto.ResultsModelItem comments;

        /**
         * A list wrapper whose elements Gson builds as ResPresentationTechInfoDto.ResultsModelItem
         * from the field's generic type.
         */
        @SerializedName("tech_info")
        private ResListDto<ResPresentationTechInfoDto.ResultsModelItem> tech_info;

        @SerializedName("description")
        private String description;

        /**
         * A single object typed by ResPresentationPricesDto.ResultsModelItem; its keys are read
         * with that class's mapping.
         */
        @SerializedName("prices")
        private ResPresentationPricesDto.ResultsModelItem prices;

        @SerializedName("max_speed")
        private Long max_speed;

        public String getUid() {
            return uid;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getBrand() {
            return brand;
        }

        public void setBrand(String brand) {
            this.brand = brand;
        }

        public String getBrandLogo() {
            return brand_logo;
        }

        public void setBrandLogo(String brand_logo) {
            this.brand_logo = brand_logo;
        }

        /**
         * Returns a new empty list when "img_urls" is missing or null. That list is not stored, so
         * additions to it are lost.
         */
        public List<String> getImgUrls() {
            return img_urls == null ? new ArrayList<>() : img_urls;
        }

        public void setImgUrls(List<String> img_urls) {
            this.img_urls = img_urls;
        }

        public Long getUserStars() {
            return user_stars;
        }

        public void setUserStars(Long user_stars) {
            this.user_stars = user_stars;
        }

        public ResPresentationCommentsDto.ResultsModelItem getComments() {
            return comments;
        }

        public void setComments(ResPresentationCommentsDto.ResultsModelItem comments) {
            this.comments = comments;
        }

        public ResListDto<ResPresentationTechInfoDto.ResultsModelItem> getTechInfo() {
            return tech_info;
        }

        public void setTechInfo(ResListDto<ResPresentationTechInfoDto.ResultsModelItem> tech_info) {
            this.tech_info = tech_info;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public ResPresentationPricesDto.ResultsModelItem getPrices() {
            return prices;
        }

        public void setPrices(ResPresentationPricesDto.ResultsModelItem prices) {
            this.prices = prices;
        }

        public Long getMaxSpeed() {
            return max_speed;
        }

        public void setMaxSpeed(Long max_speed) {
            this.max_speed = max_speed;
        }
    }
}
