/*
 * Pairs a car uid with a question text as Gson-annotated request fields, set only through the
 * constructor; getIdentifyKey returns null instead of either field.
 */
package ir.normeno.dto.request;

import com.google.gson.annotations.SerializedName;

import ir.normeno.dto.request.base.RequestDto;

public class ReqAddTechQuestionDto extends RequestDto {

    @SerializedName("car_uid")
    private String  car_uid;
    @SerializedName("question")
    private String  question;

    public ReqAddTechQuestionDto(String car_uid, String question) {
        super(true);
        this.car_uid = car_uid;
        this.question = question;
    }

    @Override
    public String getIdentifyKey() {

        return null;
    }
}
