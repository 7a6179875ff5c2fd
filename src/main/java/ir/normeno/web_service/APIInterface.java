/*
 * Declares the service's HTTP endpoints for Retrofit. Each method binds one POST path to a request
 * DTO, sent as the JSON body, and a response DTO, parsed from the reply. Paths are relative, so
 * they resolve under the versioned base URL that APIClient builds, and JSON conversion is done by
 * the Gson converter registered there. Retrofit creates an implementation from a client built by
 * APIClient. Endpoints are grouped by path prefix (user, car, insurance, reminder, workplace and
 * others). Only upload uses a multipart form instead of a JSON body.
 */
package ir.normeno.web_service;

import ir.normeno.dto.ResAddTechQuestionDto;
import ir.normeno.dto.ResAdsMenuDto;
import ir.normeno.dto.ResBillRequestPayDto;
import ir.normeno.dto.ResBillTracksDto;
import ir.normeno.dto.ResCarAccidentDto;
import ir.normeno.dto.ResCarDeleteDto;
import ir.normeno.dto.ResCarFolderDto;
import ir.normeno.dto.ResCarListDto;
import ir.normeno.dto.ResCarMenuDto;
import ir.normeno.dto.ResCarTechInfoDto;
import ir.normeno.dto.ResCarTehranDebtDto;
import ir.normeno.dto.ResCarTehranDebtPayLinkDto;
import ir.normeno.dto.ResCarTollDto;
import ir.normeno.dto.ResCarcompanyActivesDto;
import ir.normeno.dto.ResCarpriceChartDto;
import ir.normeno.dto.ResCarpriceListDto;
import ir.normeno.dto.ResCertificationWarningCaptchaDto;
import ir.normeno.dto.ResCertificationWarningDto;
import ir.normeno.dto.ResContentItemDto;
import ir.normeno.dto.ResDiscountActivateDto;
import ir.normeno.dto.ResDiscountMylistDto;
import ir.normeno.dto.ResExtraEmergencyTellDto;
import ir.normeno.dto.ResExtraListDto;
import ir.normeno.dto.ResFactorInfoDto;
import ir.normeno.dto.ResFactorMylistDto;
import ir.normeno.dto.ResFileUploadDto;
import ir.normeno.dto.ResForfeitDto;
import ir.normeno.dto.ResForfeitPanelChartDto;
import ir.normeno.dto.ResGoodsGaInfoDto;
import ir.normeno.dto.ResGoodsGaListDto;
import ir.normeno.dto.ResGoodsWpEditDto;
import ir.normeno.dto.ResGoodsWpListDto;
import ir.normeno.dto.ResInsuranceOrderDto;
import ir.normeno.dto.ResInsuranceReqPriceDto;
import ir.normeno.dto.ResListTechQuestionDto;
import ir.normeno.dto.ResMessageMylistDto;
import ir.normeno.dto.ResPayItemDto;
import ir.normeno.dto.ResPayTracksDto;
import ir.normeno.dto.ResPresentationAddCommentDto;
import ir.normeno.dto.ResPresentationCarListDto;
import ir.normeno.dto.ResPresentationCommentsDto;
import ir.normeno.dto.ResPresentationInfoDto;
import ir.normeno.dto.ResPresentationPricesDto;
import ir.normeno.dto.ResPresentationTechInfoDto;
import ir.normeno.dto.ResPricePlanActivateDto;
import ir.normeno.dto.ResPricePlanListDto;
import ir.normeno.dto.ResReferralCoworkDto;
import ir.normeno.dto.ResReminderEnumTypesDto;
import ir.normeno.dto.ResReminderInfoDto;
import ir.normeno.dto.ResReminderMylistDto;
import ir.normeno.dto.ResSupportAddDto;
import ir.normeno.dto.ResSupportListDto;
import ir.normeno.dto.ResTableCertificateWarningDto;
import ir.normeno.dto.ResTableForfeitDto;
import ir.normeno.dto.ResTechQuestionSetRateDto;
import ir.normeno.dto.ResUserInfoDto;
import ir.normeno.dto.ResWorkplaceCoworkInfoDto;
import ir.normeno.dto.ResWorkplaceInfoDto;
import ir.normeno.dto.ResWorkplaceMenuDto;
import ir.normeno.dto.ResWorkplaceMycoworkDto;
import ir.normeno.dto.ResWorkplaceMyworkplacesDto;
import ir.normeno.dto.base.ResUidTitleListDto;
import ir.normeno.dto.request.ReqAddCarDto;
import ir.normeno.dto.request.ReqAddTechQuestionDto;
import ir.normeno.dto.request.ReqBillRequestPayDto;
import ir.normeno.dto.request.ReqCarAccidentDto;
import ir.normeno.dto.request.ReqCarDeleteDto;
import ir.normeno.dto.request.ReqCarUidDto;
import ir.normeno.dto.request.ReqCertificationWarningCaptchaDto;
import ir.normeno.dto.request.ReqCertificationWarningDto;
import ir.normeno.dto.request.ReqContentItemDto;
import ir.normeno.dto.request.ReqDiscountActivateDto;
import ir.normeno.dto.request.ReqEditCarDto;
import ir.normeno.dto.request.ReqFactorAddDto;
import ir.normeno.dto.request.ReqFactorChangeStateDto;
import ir.normeno.dto.request.ReqFactorMylistDto;
import ir.normeno.dto.request.ReqForfeitDto;
import ir.normeno.dto.request.ReqGoodsListDto;
import ir.normeno.dto.request.ReqGoodsWpEditDto;
import ir.normeno.dto.request.ReqInsuranceOrderDto;
import ir.normeno.dto.request.ReqInsuranceReqPriceDto;
import ir.normeno.dto.request.ReqPayItemDto;
import ir.normeno.dto.request.ReqPresentationAddCommentDto;
import ir.normeno.dto.request.ReqPresentationInfoDto;
import ir.normeno.dto.request.ReqPricePlanActivateDto;
import ir.normeno.dto.request.ReqRegFcmDto;
import ir.normeno.dto.request.ReqReminderAddDto;
import ir.normeno.dto.request.ReqReminderEditDto;
import ir.normeno.dto.request.ReqSupportAddDto;
import ir.normeno.dto.request.ReqTechQuestionSetRateDto;
import ir.normeno.dto.request.ReqTehranDebtPayLinkDto;
import ir.normeno.dto.request.ReqUserInstallDto;
import ir.normeno.dto.request.ReqUserMobileReqVerifyDto;
import ir.normeno.dto.request.ReqUserMobileVerifyCodeDto;
import ir.normeno.dto.request.ReqWorkplaceEditDto;
import ir.normeno.dto.request.base.ReqDto;
import ir.normeno.dto.request.base.ReqUidDto;
import ir.normeno.dto.request.base.ReqWorkplaceUidDto;
import ir.normeno.dto.request.base.RequestDto;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

/**
 * Each method returns a Retrofit Call, which sends nothing until execute or enqueue is invoked and
 * can run only once; clone it to retry the same request.
 */
public interface APIInterface {

    /**
     * All five user/ endpoints return ResUserInfoDto, so code that reads the reply can be shared
     * across verification, FCM registration, info, verify request and install.
     */
    @POST("user/mobile_verify_code")
    Call<ResUserInfoDto> userMobileVerifyCode(@Body ReqUserMobileVerifyCodeDto data);

    @POST("user/reg_fcm")
    public Call<ResUserInfoDto> userRegFcm(@Body ReqRegFcmDto data);

    /**
     * Endpoints that take ReqDto send only the fields of that base type; the same body type recurs
     * below wherever no other input is declared.
     */
    @POST("user/info")
    public Call<ResUserInfoDto> userInfo(@Body ReqDto data);

    @POST("user/mobile_req_verify")
    public Call<ResUserInfoDto> userMobileReqVerify(@Body ReqUserMobileReqVerifyDto data);

    @POST("user/install")
    public Call<ResUserInfoDto> userInstall(@Body ReqUserInstallDto data);

    /**
     * car/info and car/menu take the same ReqUidDto body and return the same ResCarMenuDto; only
     * the path differs.
     */
    @POST("car/info")
    public Call<ResCarMenuDto> carInfo(@Body ReqUidDto data);

    @POST("car/menu")
    public Call<ResCarMenuDto> carMenu(@Body ReqUidDto data);

    @POST("car/folder")
    public Call<ResCarFolderDto> carFolder(@Body ReqUidDto data);

    /**
     * Adding a car returns ResCarListDto, the same type that car/mycars returns.
     */
    @POST("car/add")
    public Call<ResCarListDto> addCar(@Body ReqAddCarDto data);

    @POST("car/mycars")
    public Call<ResCarListDto> myCars(@Body ReqDto data);

    /**
     * Editing returns ResCarMenuDto, like car/info and car/menu, while car/delete has its own
     * request and response types.
     */
    @POST("car/edit")
    public Call<ResCarMenuDto> editCar(@Body ReqEditCarDto data);

    @POST("car/delete")
    public Call<ResCarDeleteDto> carDelete(@Body ReqCarDeleteDto data);

    @POST("car/toll")
    public Call<ResCarTollDto> carToll(@Body ReqUidDto data);

    @POST("car/tehran_debt")
    public Call<ResCarTehranDebtDto> carTehranDebt(@Body ReqUidDto data);

    @POST("car/accident")
    public Call<ResCarAccidentDto> carAccident(@Body ReqCarAccidentDto data);

    /**
     * car/enum_themes, carcompany/sub_actives and the insurance enum_ endpoints all decode into
     * the shared ResUidTitleListDto from dto.base.
     */
    @POST("car/enum_themes")
    public Call<ResUidTitleListDto> carEnumThemes(@Body ReqUidDto data);

    /**
     * This pairs with car/tehran_debt: the debt query takes ReqUidDto, while the pay-link request
     * needs its own ReqTehranDebtPayLinkDto.
     */
    @POST("car/tehran_debt_pay_link")
    public Call<ResCarTehranDebtPayLinkDto> carTehranDebtPayLink(@Body ReqTehranDebtPayLinkDto data);

    @POST("car/tech_info")
    public Call<ResCarTechInfoDto> carTechInfo(@Body ReqUidDto data);

    @POST("carcompany/actives")
    public Call<ResCarcompanyActivesDto> carcompanyActives(@Body ReqDto data);

    @POST("carcompany/sub_actives")
    public Call<ResUidTitleListDto> carcompanySubActives(@Body ReqUidDto data);

    @POST("carprice/list")
    public Call<ResCarpriceListDto> carPriceList(@Body ReqDto data);

    @POST("carprice/chart")
    public Call<ResCarpriceChartDto> carpriceChart(@Body ReqUidDto data);

    /**
     * The three certificate_warning calls differ in their bodies: request and captcha each carry a
     * dedicated DTO, and table takes plain ReqDto.
     */
    @POST("certificate_warning/request")
    public Call<ResCertificationWarningDto> certificationWarning(@Body ReqCertificationWarningDto data);


    @POST("certificate_warning/captcha")
    public Call<ResCertificationWarningCaptchaDto> certificationWarningCaptcha(@Body ReqCertificationWarningCaptchaDto data);

    @POST("certificate_warning/table")
    public Call<ResTableCertificateWarningDto> tableCertificateWarning(@Body ReqDto data);

    @POST("content/item")
    public Call<ResContentItemDto> contentItem(@Body ReqContentItemDto data);

    @POST("discount/activate")
    public Call<ResDiscountActivateDto> discountActivate(@Body ReqDiscountActivateDto data);

    @POST("discount/mylist")
    public Call<ResDiscountMylistDto> discountMylist(@Body ReqDto data);

    /**
     * This is the only endpoint that takes RequestDto rather than ReqDto; both come from
     * dto.request.base, and the body is whatever Gson serializes from the instance passed.
     */
    @POST("extra/emergency_tell")
    public Call<ResExtraEmergencyTellDto> extraEmergencyTell(@Body RequestDto data);

    @POST("extra/list")
    public Call<ResExtraListDto> extraList(@Body ReqDto data);

    /**
     * factor/info, add, change_state and order all decode into ResFactorInfoDto.
     */
    @POST("factor/info")
    public Call<ResFactorInfoDto> factorInfo(@Body ReqUidDto data);

    /**
     * mybuies and mysells share both the ReqFactorMylistDto body and the ResFactorMylistDto reply,
     * so only the path tells them apart.
     */
    @POST("factor/mybuies")
    public Call<ResFactorMylistDto> factorMybuies(@Body ReqFactorMylistDto data);

    @POST("factor/mysells")
    public Call<ResFactorMylistDto> factorMysells(@Body ReqFactorMylistDto data);

    /**
     * factor/add and factor/order share ReqFactorAddDto, so one request object type fits either
     * path.
     */
    @POST("factor/add")
    public Call<ResFactorInfoDto> factorAdd(@Body ReqFactorAddDto data);

    @POST("factor/change_state")
    public Call<ResFactorInfoDto> factorChangeState(@Body ReqFactorChangeStateDto data);

    @POST("factor/order")
    public Call<ResFactorInfoDto> factorOrder(@Body ReqFactorAddDto data);

    @POST("forfeit/request")
    public Call<ResForfeitDto> carForfeitRequest(@Body ReqForfeitDto data);

    /**
     * forfeit/panel_chart, reminder/mylist, tech_question/list and ads/menu take ReqCarUidDto
     * instead of ReqUidDto.
     */
    @POST("forfeit/panel_chart")
    public Call<ResForfeitPanelChartDto> forfeitPanelChart(@Body ReqCarUidDto data);

    @POST("forfeit/table")
    public Call<ResTableForfeitDto> tableForfeit(@Body ReqDto data);

    @POST("goods/ga_list")
    public Call<ResGoodsGaListDto> goodsList(@Body ReqGoodsListDto data);

    @POST("goods/ga_info")
    public Call<ResGoodsGaInfoDto> goodsGaInfo(@Body ReqUidDto data);

    /**
     * goods/wp_list and workplace/mycowork take ReqWorkplaceUidDto, a third uid-carrying base
     * request type alongside ReqUidDto and ReqCarUidDto.
     */
    @POST("goods/wp_list")
    public Call<ResGoodsWpListDto> goodsWplist(@Body ReqWorkplaceUidDto data);

    @POST("goods/wp_edit")
    public Call<ResGoodsWpEditDto> goodsWpEdit(@Body ReqGoodsWpEditDto data);

    /**
     * There are seven insurance enum_ calls; each sends ReqDto and returns ResUidTitleListDto.
     */
    @POST("insurance/enum_car_types")
    public Call<ResUidTitleListDto> insuranceEnumCarTypes(@Body ReqDto data);

    @POST("insurance/enum_companies")
    public Call<ResUidTitleListDto> insuranceEnumCompanies(@Body ReqDto data);

    @POST("insurance/enum_cover")
    public Call<ResUidTitleListDto> insuranceEnumCover(@Body ReqDto data);

    @POST("insurance/enum_damages")
    public Call<ResUidTitleListDto> insuranceEnumDamages(@Body ReqDto data);

    @POST("insurance/enum_exempt_driver")
    public Call<ResUidTitleListDto> insuranceEnumExemptDriver(@Body ReqDto data);

    @POST("insurance/enum_exempt_third_party")
    public Call<ResUidTitleListDto> insuranceEnumExemptThirdParty(@Body ReqDto data);


    @POST("insurance/enum_old_duration")
    public Call<ResUidTitleListDto> insuranceEnumOldDuration(@Body ReqDto data);


    /**
     * insurance/req_price and insurance/order each have their own request and response DTO pair.
     */
    @POST("insurance/req_price")
    public Call<ResInsuranceReqPriceDto> insuranceReqPrice(@Body ReqInsuranceReqPriceDto data);

    @POST("insurance/order")
    public Call<ResInsuranceOrderDto> insuranceOrder(@Body ReqInsuranceOrderDto data);

    @POST("message/mylist")
    public Call<ResMessageMylistDto> messageMylist(@Body ReqDto data);

    @POST("presentation/car_list")
    public Call<ResPresentationCarListDto> presentationCarList(@Body ReqDto data);

    /**
     * presentation/info is the only presentation call with its own request type: comments, prices
     * and tech_info take ReqUidDto, and car_list takes ReqDto.
     */
    @POST("presentation/info")
    public Call<ResPresentationInfoDto> presentationInfo(@Body ReqPresentationInfoDto data);

    @POST("presentation/comments")
    public Call<ResPresentationCommentsDto> presentationComments(@Body ReqUidDto data);

    @POST("presentation/add_comment")
    public Call<ResPresentationAddCommentDto> presentationAddComment(@Body ReqPresentationAddCommentDto data);

    @POST("presentation/prices")
    public Call<ResPresentationPricesDto> presentationPrices(@Body ReqUidDto data);

    @POST("presentation/tech_info")
    public Call<ResPresentationTechInfoDto> presentationTechInfo(@Body ReqUidDto data);

    @POST("price_plan/list")
    public Call<ResPricePlanListDto> pricePlanList(@Body ReqDto data);

    @POST("price_plan/activate")
    public Call<ResPricePlanActivateDto> pricePlanActivate(@Body ReqPricePlanActivateDto data);

    /**
     * reminder/enum_types returns its own ResReminderEnumTypesDto, not the shared
     * ResUidTitleListDto that the other enum endpoints use.
     */
    @POST("reminder/enum_types")
    public Call<ResReminderEnumTypesDto> reminderEnumTypes(@Body ReqDto data);

    @POST("reminder/mylist")
    public Call<ResReminderMylistDto> reminderMylist(@Body ReqCarUidDto data);

    /**
     * reminder/info, add, delete and edit all return ResReminderInfoDto; info and delete take
     * ReqUidDto, while add and edit have dedicated request types.
     */
    @POST("reminder/info")
    public Call<ResReminderInfoDto> reminderInfo(@Body ReqUidDto data);

    @POST("reminder/add")
    public Call<ResReminderInfoDto> reminderAdd(@Body ReqReminderAddDto data);

    @POST("reminder/delete")
    public Call<ResReminderInfoDto> reminderDelete(@Body ReqUidDto data);

    @POST("reminder/edit")
    public Call<ResReminderInfoDto> reminderEdit(@Body ReqReminderEditDto data);


    @POST("support/list")
    public Call<ResSupportListDto> supportList(@Body ReqDto data);

    /**
     * addMessage is bound to support/add, and support/list takes plain ReqDto.
     */
    @POST("support/add")
    public Call<ResSupportAddDto> addMessage(@Body ReqSupportAddDto data);

    @POST("tech_question/add")
    public Call<ResAddTechQuestionDto> carAddTechQuestion(@Body ReqAddTechQuestionDto data);

    @POST("tech_question/list")
    public Call<ResListTechQuestionDto> carListTechQuestion(@Body ReqCarUidDto data);

    /**
     * setRate posts to tech_question/set_rate with its own request and response types.
     */
    @POST("tech_question/set_rate")
    public Call<ResTechQuestionSetRateDto> setRate(@Body ReqTechQuestionSetRateDto data);

    /**
     * workplaceMyworkplace, with a singular name, is bound to the plural path
     * workplace/myworkplaces.
     */
    @POST("workplace/myworkplaces")
    public Call<ResWorkplaceMyworkplacesDto> workplaceMyworkplace(@Body ReqDto data);

    @POST("workplace/edit")
    public Call<ResWorkplaceInfoDto> workplaceEdit(@Body ReqWorkplaceEditDto data);

    @POST("workplace/menu")
    public Call<ResWorkplaceMenuDto> workplaceMenu(@Body ReqUidDto data);

    @POST("workplace/mycowork")
    public Call<ResWorkplaceMycoworkDto> mycowork(@Body ReqWorkplaceUidDto data);

    @POST("workplace/cowork_info")
    public Call<ResWorkplaceCoworkInfoDto> coworkInfo(@Body ReqUidDto data);

    @POST("ads/menu")
    public Call<ResAdsMenuDto> adsMenu(@Body ReqCarUidDto data);

    /**
     * billRequest is bound to bill/request_pay; bill/tracks and pay/tracks below both take plain
     * ReqDto.
     */
    @POST("bill/request_pay")
    public Call<ResBillRequestPayDto> billRequest(@Body ReqBillRequestPayDto data);

    @POST("referral/cowork")
    public Call<ResReferralCoworkDto> referralCowork(@Body ReqUidDto data);

    @POST("pay/item")
    public Call<ResPayItemDto> payItem(@Body ReqPayItemDto data);

    @POST("pay/tracks")
    public Call<ResPayTracksDto> payTracks(@Body ReqDto data);

    @POST("bill/tracks")
    public Call<ResBillTracksDto> billTracks(@Body ReqDto data);

    @Multipart
    @POST("file/upload")
    public Call<ResFileUploadDto> upload(@Part("description") RequestBody description,
                                         @Part("user_session_tok") RequestBody userSessionTok,
                                         @Part("app_version") RequestBody appVersion,
                                         @Part("market") RequestBody market,
                                         @Part MultipartBody.Part file);

}
