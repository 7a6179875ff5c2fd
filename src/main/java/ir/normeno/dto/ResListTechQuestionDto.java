/*
 * Models a list of technical questions with their answers: the inherited result fields and a
 * "results" list of questions. Each question carries its own nested "answer" list of
 * AnswerModelItem. Here "results" is itself the list, so getResults() leads straight to questions
 * rather than through an inner object. Gson builds both levels from the generic types of the
 * fields.
 */
package ir.normeno.dto;

import com.google.gson.annotations.SerializedName;

import ir.normeno.dto.base.ResListDto;
import ir.normeno.dto.base.ResultDto;

public class ResListTechQuestionDto extends ResultDto {

    /**
     * Gson takes ResultsModelItem as the element type from this field's generic declaration.
     */
    @SerializedName("results")
    private ResListDto<ResultsModelItem> results;

    public ResListDto<ResultsModelItem> getResults() {
        return results;
    }

    public void setResults(ResListDto<ResultsModelItem> results) {
        this.results = results;
    }

    /**
     * Non-static inner class; constructing one by hand needs an outer ResListTechQuestionDto
     * instance.
     */
    public class ResultsModelItem {

        @SerializedName("uid")
        private String uid;

        @SerializedName("question")
        private String question;

        @SerializedName("tech_type")
        private String tech_type;

        /**
         * Whole-number value; a missing key leaves null, and a fractional or non-numeric JSON
         * value fails the parse.
         */
        @SerializedName("dateline")
        private Long dateline;

        /**
         * Despite its singular key, this holds a list of AnswerModelItem; the String field with
         * the same "answer" key inside AnswerModelItem is a different value.
         */
        @SerializedName("answer")
        private ResListDto<AnswerModelItem> answer;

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

        public String getTechType() {
            return tech_type;
        }

        public void setTechType(String tech_type) {
            this.tech_type = tech_type;
        }

        public Long getDateline() {
            return dateline;
        }

        public void setDateline(Long dateline) {
            this.dateline = dateline;
        }

        public ResListDto<AnswerModelItem> getAnswer() {
            return answer;
        }

        public void setAnswer(ResListDto<AnswerModelItem> answer) {
            this.answer = answer;
        }

        /**
         * One element of a question's answer list; it has its own uid and dateline, separate from
         * the question's.
         */
        public class AnswerModelItem {

            @SerializedName("uid")
            private String uid;

            @SerializedName("user_title")
            private String user_title;

            @SerializedName("answer")
            private String answer;

            @SerializedName("dateline")
            private Long dateline;

            /**
             * Boxed Long with no range check here; it is null when the key is absent.
             */
            @SerializedName("rate")
            private Long rate;

            public String getUid() {
                return uid;
            }

            public void setUid(String uid) {
                this.uid = uid;
            }

            public String getUserTitle() {
                return user_title;
            }

            public void setUserTitle(String user_title) {
                this.user_title = user_title;
            }

            public String getAnswer() {
                return answer;
            }

            public void setAnswer(String answer) {
                this.answer = answer;
            }

            public Long getRate() {
                return rate;
            }

            public void setRate(Long rate) {
                this.rate = rate;
            }

            public Long getDateline() {
                return dateline;
            }

            public void setDateline(Long dateline) {
                this.dateline = dateline;
            }
        }
    }
}
