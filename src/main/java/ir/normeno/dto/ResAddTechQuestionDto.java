/*
 * Gson mapping for a response whose "results" object holds one question: its uid, text, tech type,
 * a numeric dateline and a nested answer block. Gson fills the private fields by reflection, and
 * @SerializedName fixes each JSON key, so the getters and setters play no part in parsing. A key
 * missing from the JSON leaves its field null.
 */
package ir.normeno.dto;

import com.google.gson.annotations.SerializedName;

import ir.normeno.dto.base.ResultDto;

import java.util.List;

public class ResAddTechQuestionDto extends ResultDto {

    public class Answer
    {
        /**
         * Read as sent; nothing here checks it against the length of the item list next to it.
         */
        @SerializedName("totalsize")
        private Integer totalsize;
        @SerializedName("item")
        private List<Item> item;
    }

    /**
     * With no fields, each element of the answer's item list becomes an Item that keeps none of
     * that element's JSON values.
     */
    public class Item
    {

    }

    public class ModelItem
    {
        @SerializedName("answer")
        private Answer answer;
        @SerializedName("uid")
        private String uid;
        @SerializedName("question")
        private String question;
        @SerializedName("tech_type")
        private String tech_type;
        /**
         * Integer, so Gson rejects a dateline number outside the int range instead of truncating
         * it.
         */
        @SerializedName("dateline")
        private Integer dateline;

        public Answer getAnswer() {
            return answer;
        }

        public void setAnswer(Answer answer) {
            this.answer = answer;
        }

        public String getUid() {
            return uid;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        public String getQuestion() {
            return question;
        }

        public void setQuestion(String question) {
            this.question = question;
        }

        public String getTech_type() {
            return tech_type;
        }

        public void setTech_type(String tech_type) {
            this.tech_type = tech_type;
        }

        public Integer getDateline() {
            return dateline;
        }

        public void setDateline(Integer dateline) {
            this.dateline = dateline;
        }
    }

    @SerializedName("results")
    private ModelItem results;

    public ModelItem getResults() {
        return results;
    }

    public void setResults(ModelItem results) {
        this.results = results;
    }
}
