/*
 * Maps a forfeit panel chart response: "results" holds two lists, type_chart and code_chart, whose
 * entries each pair a type object (title and key) with a Long count. Both list getters substitute
 * an empty list when the field is null, so callers can loop without checks. The two entry classes
 * and their nested TypeModelItem classes have identical fields and keys but are separate types, so
 * an item from one list cannot be passed where the other is expected.
 */
package ir.normeno.dto;

import com.google.gson.annotations.SerializedName;

import ir.normeno.dto.base.ResultDto;

import java.util.ArrayList;
import java.util.List;

public class ResForfeitPanelChartDto extends ResultDto {

    @SerializedName("results")
    private ResultsModelItem results;

    public ResultsModelItem getResults() {
        return results;
    }

    public void setResults(ResultsModelItem results) {
        this.results = results;
    }

    public class ResultsModelItem {
        @SerializedName("type_chart")
        private List<TypeChartModelItem> type_chart;
        @SerializedName("code_chart")
        private List<CodeChartModelItem> code_chart;

        /**
         * The empty ArrayList is created on each call and never stored, so adding to it does not
         * change the field; a later getTypeChart still returns a fresh empty list.
         */
        public List<TypeChartModelItem> getTypeChart() {
            return type_chart == null ? new ArrayList<>() : type_chart;
        }

        public void setTypeChart(List<TypeChartModelItem> type_chart) {
            this.type_chart = type_chart;
        }

        /**
         * Same null-to-empty rule as getTypeChart; a non-null field is returned as the stored
         * list, so edits to it persist.
         */
        public List<CodeChartModelItem> getCodeChart() {
            return code_chart == null ? new ArrayList<>() : code_chart;
        }

        public void setCodeChart(List<CodeChartModelItem> code_chart) {
            this.code_chart = code_chart;
        }

        /**
         * Non-static inner class; constructing one directly needs an enclosing instance, as in
         * results.new CodeChartModelItem().
         */
        public class CodeChartModelItem {
            @SerializedName("type")
            private TypeModelItem type;
            /**
             * Boxed Long; it is null when the key is missing, so summing it into a long, as in
             * total += item.getCount(), throws NullPointerException.
             */
            @SerializedName("count")
            private Long count;

            public Long getCount() {
                return count;
            }

            public void setCount(Long count) {
                this.count = count;
            }

            public TypeModelItem getType() {
                return type;
            }

            public void setType(TypeModelItem type) {
                this.type = type;
            }

            /**
             * Its fields match TypeChartModelItem.TypeModelItem key for key, yet the two classes
             * are unrelated types.
             */
            public class TypeModelItem {
                @SerializedName("title")
                private String title;
                @SerializedName("key")
                private String key;

                public String getKey() {
                    return key;
                }

                public void setKey(String key) {
                    this.key = key;
                }

                public String getTitle() {
                    return title;
                }

                public void setTitle(String title) {
                    this.title = title;
                }
            }
        }

        public class TypeChartModelItem {
            @SerializedName("type")
            private TypeModelItem type;
            @SerializedName("count")
            private Long count;

            public Long getCount() {
                return count;
            }

            public void setCount(Long count) {
                this.count = count;
            }

            public TypeModelItem getType() {
                return type;
            }

            public void setType(TypeModelItem type) {
                this.type = type;
            }

            public class TypeModelItem {
                @SerializedName("title")
                private String title;
                @SerializedName("key")
                private String key;

                public String getKey() {
                    return key;
                }

                public void setKey(String key) {
                    this.key = key;
                }

                public String getTitle() {
                    return title;
                }

                public void setTitle(String title) {
                    this.title = title;
                }
            }
        }
    }
}
