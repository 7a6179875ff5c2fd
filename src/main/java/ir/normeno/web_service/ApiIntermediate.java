/*
 * Builds ready-to-run Retrofit calls for the backend operations. Each request method follows the
 * same steps. It gets an APIInterface proxy from the Retrofit instance that APIClient supplies for
 * an API version, and calls the matching endpoint method with the caller's request DTO. It then
 * wraps the resulting Call in a CacheCall, together with the request object and the response class
 * literal. The class keeps no fields or shared state, so it relies only on APIClient and
 * APIInterface agreeing on versions and method signatures, and callers decide when the returned
 * Call is executed or enqueued.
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

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;

/**
 * All members are static and no fields exist, so methods are called on the class itself and two
 * calls never share anything built here.
 */
public class ApiIntermediate {

    /**
     * Gets the Retrofit instance for the requested version from APIClient and asks it to create an
     * APIInterface implementation; Retrofit.create returns a new proxy on each call, while reuse
     * of the underlying client is up to APIClient.getClient. Within this class only versions 1 and
     * 2 are ever passed.
     */
    public static APIInterface getApiInterface(int version) {
        return APIClient.getClient(version).create(APIInterface.class);
    }

    /**
     * Goes through getExtendedTimeoutClient with the flag fixed to true, and APIClient defines
     * what that flag means. No request method below routes through this interface, so a caller
     * needing it gets a plain Call from APIInterface with no CacheCall wrapper unless it adds one
     * itself.
     */
    public static APIInterface getExtendedTimeoutInterface(int version) {
        return APIClient.getExtendedTimeoutClient(version, true).create(APIInterface.class);
    }

    /**
     * Every text field arrives already built as an okhttp3 RequestBody and the file as a
     * MultipartBody.Part, so callers must create these parts before calling; nothing here converts
     * strings or files.
     */
    public static Call<ResFileUploadDto> upload(RequestBody description, RequestBody user_session_tok, RequestBody app_version, RequestBody market,
                                                MultipartBody.Part file) {
        // Uses API version 1, as every request method here except addCar does.
        Call<ResFileUploadDto> c = getApiInterface(1).upload(description, user_session_tok, app_version, market, file);
        // Unlike the other methods, the wrapper receives a newly constructed ReqDto instead of the
        // caller's input, because the inputs are multipart parts rather than a request DTO; every
        // upload therefore hands CacheCall a fresh object of the same type.
        return new CacheCall<ResFileUploadDto>(new ReqDto(), c, ResFileUploadDto.class);
    }
    /**
     * @retrun ResSupportAddDto
     */
    public static Call<ResSupportAddDto> addSupport(ReqSupportAddDto reqSupportAddDto) {
        // The public name is addSupport but the endpoint invoked is APIInterface.addMessage, so
        // looking up the interface method by this name will not find it.
        Call<ResSupportAddDto> c = getApiInterface(1).addMessage(reqSupportAddDto);
        // The same request reference goes to both the HTTP call and the wrapper, along with
        // ResSupportAddDto.class so the wrapper knows the response type at runtime despite Java
        // erasing the generic parameter.
        return new CacheCall<ResSupportAddDto>(reqSupportAddDto, c, ResSupportAddDto.class);
    }

    /**
     * @retrun ResSupportListDto
     */
    public static Call<ResSupportListDto> supportList(ReqDto modelRequestTok) {
        // The request parameter is named modelRequestTok here but is an ordinary ReqDto, passed
        // through unchanged to both the endpoint and the wrapper.
        Call<ResSupportListDto> c = getApiInterface(1).supportList(modelRequestTok);
        return new CacheCall<ResSupportListDto>(modelRequestTok, c, ResSupportListDto.class);
    }

    public static Call<ResUserInfoDto> userInstall(ReqUserInstallDto dto) {
        // Install and FCM registration both answer with ResUserInfoDto, the same response type as
        // userInfo and the mobile verification calls, so one handler shape can process all of
        // them.
        Call<ResUserInfoDto> c = getApiInterface(1).userInstall(dto);
        return new CacheCall<ResUserInfoDto>(dto, c, ResUserInfoDto.class);
    }

    public static Call<ResUserInfoDto> userRegFcm(ReqRegFcmDto dto) {
        // Takes the dedicated ReqRegFcmDto rather than a plain ReqDto, so the registration data
        // must be set on that object before the call is built.
        Call<ResUserInfoDto> c = getApiInterface(1).userRegFcm(dto);
        return new CacheCall<ResUserInfoDto>(dto, c, ResUserInfoDto.class);
    }

    public static Call<ResExtraListDto> extraList(ReqDto reqDto) {
        // A plain ReqDto is enough here; no uid or other identifier type is required for this
        // list.
        Call<ResExtraListDto> c = getApiInterface(1).extraList(reqDto);
        return new CacheCall<ResExtraListDto>(reqDto, c, ResExtraListDto.class);
    }

    public static Call<ResCarListDto> myCars(ReqDto reqDto) {
        // Returns the same ResCarListDto type as addCar, so the car list and the result of adding
        // a car can be handled by the same code.
        Call<ResCarListDto> c = getApiInterface(1).myCars(reqDto);
        return new CacheCall<ResCarListDto>(reqDto, c, ResCarListDto.class);
    }

    public static Call<ResCarListDto> addCar(ReqAddCarDto reqDto) {
        // addCar is the only request method that asks for API version 2; switching it to 1 would
        // send the request through APIClient's version-1 configuration, and the APIInterface
        // method must suit whichever client builds it.
        Call<ResCarListDto> c = getApiInterface(2).addCar(reqDto);
        return new CacheCall<ResCarListDto>(reqDto, c, ResCarListDto.class);
    }

    public static Call<ResCarMenuDto> editCar(ReqEditCarDto reqDto) {
        // Editing answers with ResCarMenuDto, the type carInfo and carMenu also return, not the
        // ResCarListDto that addCar returns; result handlers must expect the menu shape.
        Call<ResCarMenuDto> c = getApiInterface(1).editCar(reqDto);
        return new CacheCall<ResCarMenuDto>(reqDto, c, ResCarMenuDto.class);
    }

    public static Call<ResCarMenuDto> carInfo(ReqUidDto reqDto) {
        // carInfo and carMenu take the same ReqUidDto and return the same type but hit different
        // interface methods, so they are not interchangeable even though their signatures match.
        Call<ResCarMenuDto> c = getApiInterface(1).carInfo(reqDto);
        return new CacheCall<ResCarMenuDto>(reqDto, c, ResCarMenuDto.class);
    }

    public static Call<ResCarMenuDto> carMenu(ReqUidDto reqDto) {
        Call<ResCarMenuDto> c = getApiInterface(1).carMenu(reqDto);
        return new CacheCall<ResCarMenuDto>(reqDto, c, ResCarMenuDto.class);
    }

    public static Call<ResCarTollDto> carToll(ReqUidDto reqDto) {
        // Like the other per-car queries below, this takes a ReqUidDto, so the uid identifying the
        // car has to be set on the request before calling.
        Call<ResCarTollDto> c = getApiInterface(1).carToll(reqDto);
        return new CacheCall<ResCarTollDto>(reqDto, c, ResCarTollDto.class);
    }

    public static Call<ResCarTechInfoDto> carTechInfo(ReqUidDto reqDto) {
        Call<ResCarTechInfoDto> c = getApiInterface(1).carTechInfo(reqDto);
        return new CacheCall<ResCarTechInfoDto>(reqDto, c, ResCarTechInfoDto.class);
    }

    public static Call<ResCarTehranDebtDto> carTehranDebt(ReqUidDto reqDto) {
        // Pairs with carTehranDebtPayLink: this one takes only a uid, while the pay-link call
        // needs its own ReqTehranDebtPayLinkDto.
        Call<ResCarTehranDebtDto> c = getApiInterface(1).carTehranDebt(reqDto);
        return new CacheCall<ResCarTehranDebtDto>(reqDto, c, ResCarTehranDebtDto.class);
    }

    public static Call<ResCarTehranDebtPayLinkDto> carTehranDebtPayLink(ReqTehranDebtPayLinkDto reqDto) {
        // The request type differs from the debt query, so any data the pay-link step needs must
        // be copied into ReqTehranDebtPayLinkDto by the caller; nothing carries it across from
        // carTehranDebt here.
        Call<ResCarTehranDebtPayLinkDto> c = getApiInterface(1).carTehranDebtPayLink(reqDto);
        return new CacheCall<ResCarTehranDebtPayLinkDto>(reqDto, c, ResCarTehranDebtPayLinkDto.class);
    }

    public static Call<ResForfeitDto> carForfeitRequest(ReqForfeitDto reqDto) {
        // Takes ReqForfeitDto rather than a bare uid, unlike the forfeit chart and table calls
        // further down, which take ReqCarUidDto and ReqDto.
        Call<ResForfeitDto> c = getApiInterface(1).carForfeitRequest(reqDto);
        return new CacheCall<ResForfeitDto>(reqDto, c, ResForfeitDto.class);
    }

    public static Call<ResAddTechQuestionDto> carAddTechQuestion(ReqAddTechQuestionDto reqDto) {
        // Adding a question returns ResAddTechQuestionDto, while listing questions uses a separate
        // method that takes ReqCarUidDto, not ReqUidDto.
        Call<ResAddTechQuestionDto> c = getApiInterface(1).carAddTechQuestion(reqDto);
        return new CacheCall<ResAddTechQuestionDto>(reqDto, c, ResAddTechQuestionDto.class);
    }

    public static Call<ResListTechQuestionDto> carListTechQuestion(ReqCarUidDto reqDto) {
        Call<ResListTechQuestionDto> c = getApiInterface(1).carListTechQuestion(reqDto);
        return new CacheCall<ResListTechQuestionDto>(reqDto, c, ResListTechQuestionDto.class);
    }

    public static Call<ResCertificationWarningCaptchaDto> certificationWarningCaptcha(ReqCertificationWarningCaptchaDto reqDto) {
        // The captcha call and certificationWarning take different request types, so any values
        // from this response that the warning request needs must be moved into
        // ReqCertificationWarningDto by the caller.
        Call<ResCertificationWarningCaptchaDto> c = getApiInterface(1).certificationWarningCaptcha(reqDto);
        return new CacheCall<ResCertificationWarningCaptchaDto>(reqDto, c, ResCertificationWarningCaptchaDto.class);
    }

    public static Call<ResCertificationWarningDto> certificationWarning(ReqCertificationWarningDto reqDto) {
        Call<ResCertificationWarningDto> c = getApiInterface(1).certificationWarning(reqDto);
        return new CacheCall<ResCertificationWarningDto>(reqDto, c, ResCertificationWarningDto.class);
    }

    public static Call<ResTableCertificateWarningDto> tableCertificateWarning(ReqDto reqDto) {
        // The table endpoints take only a plain ReqDto and identify nothing beyond what that base
        // object holds.
        Call<ResTableCertificateWarningDto> c = getApiInterface(1).tableCertificateWarning(reqDto);
        return new CacheCall<ResTableCertificateWarningDto>(reqDto, c, ResTableCertificateWarningDto.class);
    }

    public static Call<ResTableForfeitDto> tableForfeit(ReqDto reqDto) {
        Call<ResTableForfeitDto> c = getApiInterface(1).tableForfeit(reqDto);
        return new CacheCall<ResTableForfeitDto>(reqDto, c, ResTableForfeitDto.class);
    }

    public static Call<ResCarpriceListDto> carPriceList(ReqDto reqDto) {
        // Same plain ReqDto shape as the tables above; per-item price charts go through
        // carpriceChart with a ReqUidDto instead.
        Call<ResCarpriceListDto> c = getApiInterface(1).carPriceList(reqDto);
        return new CacheCall<ResCarpriceListDto>(reqDto, c, ResCarpriceListDto.class);
    }


    public static Call<ResPayItemDto> payItem(ReqPayItemDto reqPayItemDto) {
        // The payment request object itself is also the one handed to the wrapper, so the wrapper
        // sees exactly what was sent.
        Call<ResPayItemDto> c = getApiInterface(1).payItem(reqPayItemDto);
        return new CacheCall<ResPayItemDto>(reqPayItemDto, c, ResPayItemDto.class);
    }


    public static Call<ResBillRequestPayDto> billRequest(ReqBillRequestPayDto reqBillRequestPayDto) {
        // Uses ReqBillRequestPayDto for both the endpoint and the wrapper; billTracks, by
        // contrast, needs only a plain ReqDto.
        Call<ResBillRequestPayDto> c = getApiInterface(1).billRequest(reqBillRequestPayDto);
        return new CacheCall<ResBillRequestPayDto>(reqBillRequestPayDto, c, ResBillRequestPayDto.class);
    }

    public static Call<ResTechQuestionSetRateDto> setRate(ReqTechQuestionSetRateDto reqTechQuestionSetRateDto) {
        // The response class literal must match the generic type of the Call; passing a different
        // class here would leave the wrapper with a mismatched type at runtime.
        Call<ResTechQuestionSetRateDto> c = getApiInterface(1).setRate(reqTechQuestionSetRateDto);
        return new CacheCall<ResTechQuestionSetRateDto>(reqTechQuestionSetRateDto, c, ResTechQuestionSetRateDto.class);
    }

    public static Call<ResCarAccidentDto> carAccident(ReqCarAccidentDto reqCarAccidentDto) {
        Call<ResCarAccidentDto> c = getApiInterface(1).carAccident(reqCarAccidentDto);
        return new CacheCall<ResCarAccidentDto>(reqCarAccidentDto, c, ResCarAccidentDto.class);
    }

    public static Call<ResCarDeleteDto> carDelete(ReqCarDeleteDto reqCarDeleteDto) {
        // Deletion uses its own ReqCarDeleteDto rather than the generic ReqUidDto the other
        // per-car calls use.
        Call<ResCarDeleteDto> c = getApiInterface(1).carDelete(reqCarDeleteDto);
        return new CacheCall<ResCarDeleteDto>(reqCarDeleteDto, c, ResCarDeleteDto.class);
    }

    public static Call<ResCarcompanyActivesDto> carcompanyActives(ReqDto reqDto) {
        // Returns a dedicated DTO, while the sub-level call below returns the shared
        // ResUidTitleListDto, so the two levels are parsed into different shapes.
        Call<ResCarcompanyActivesDto> c = getApiInterface(1).carcompanyActives(reqDto);
        return new CacheCall<ResCarcompanyActivesDto>(reqDto, c, ResCarcompanyActivesDto.class);
    }

    public static Call<ResUidTitleListDto> carcompanySubActives(ReqUidDto reqDto) {
        // ResUidTitleListDto is shared by this, carEnumThemes and every insuranceEnum method, so a
        // change to that type affects all of them at once.
        Call<ResUidTitleListDto> c = getApiInterface(1).carcompanySubActives(reqDto);
        return new CacheCall<ResUidTitleListDto>(reqDto, c, ResUidTitleListDto.class);
    }

    public static Call<ResUidTitleListDto> carEnumThemes(ReqUidDto reqDto) {
        // Takes a ReqUidDto even though it returns the shared uid/title list; the uid selects
        // which set of themes comes back.
        Call<ResUidTitleListDto> c = getApiInterface(1).carEnumThemes(reqDto);
        return new CacheCall<ResUidTitleListDto>(reqDto, c, ResUidTitleListDto.class);
    }

    /**
     * @retrun ResBillTracksDto
     */
    public static Call<ResBillTracksDto> billTracks(ReqDto reqDto) {
        // Takes only a plain ReqDto, unlike billRequest, which needs a full ReqBillRequestPayDto.
        Call<ResBillTracksDto> c = getApiInterface(1).billTracks(reqDto);
        return new CacheCall<ResBillTracksDto>(reqDto, c, ResBillTracksDto.class);
    }

    /**
     * @retrun ResPayTracksDto
     */
    public static Call<ResPayTracksDto> payTracks(ReqDto reqDto) {
        Call<ResPayTracksDto> c = getApiInterface(1).payTracks(reqDto);
        return new CacheCall<ResPayTracksDto>(reqDto, c, ResPayTracksDto.class);
    }

    public static Call<ResWorkplaceMenuDto> workplaceMenu(ReqUidDto reqUidDto) {
        // The workplace menu is fetched by uid, while the workplace list below needs only a plain
        // ReqDto.
        Call<ResWorkplaceMenuDto> c = getApiInterface(1).workplaceMenu(reqUidDto);
        return new CacheCall<ResWorkplaceMenuDto>(reqUidDto, c, ResWorkplaceMenuDto.class);
    }

    /**
     * @retrun ResGoodsGaListDto
     */
    public static Call<ResGoodsGaListDto> goodsList(ReqGoodsListDto reqGoodsListDto) {
        // The list endpoint takes ReqGoodsListDto but its result is ResGoodsGaListDto, a different
        // type from the ResGoodsWpListDto that goodsWplist returns.
        Call<ResGoodsGaListDto> c = getApiInterface(1).goodsList(reqGoodsListDto);
        return new CacheCall<ResGoodsGaListDto>(reqGoodsListDto, c, ResGoodsGaListDto.class);
    }

    /**
     * @retrun ResReferralCoworkDto
     */
    public static Call<ResReferralCoworkDto> referralCowork(ReqUidDto reqUidDto) {
        Call<ResReferralCoworkDto> c = getApiInterface(1).referralCowork(reqUidDto);
        return new CacheCall<ResReferralCoworkDto>(reqUidDto, c, ResReferralCoworkDto.class);
    }

    public static Call<ResUserInfoDto> userInfo(ReqDto reqDto) {
        Call<ResUserInfoDto> c = getApiInterface(1).userInfo(reqDto);
        return new CacheCall<ResUserInfoDto>(reqDto, c, ResUserInfoDto.class);
    }

    public static Call<ResWorkplaceMyworkplacesDto> workplaceMyworkplace(ReqDto reqDto) {
        // The interface method and this wrapper share the name workplaceMyworkplace, keeping the
        // lookup direct, unlike addSupport.
        Call<ResWorkplaceMyworkplacesDto> c = getApiInterface(1).workplaceMyworkplace(reqDto);
        return new CacheCall<ResWorkplaceMyworkplacesDto>(reqDto, c, ResWorkplaceMyworkplacesDto.class);
    }


    /**
     * @retrun ResUserInfoDto
     */
    public static Call<ResUserInfoDto> userMobileReqVerifyDtoCall(ReqUserMobileReqVerifyDto reqUserMobileReqVerifyDto) {
        // The public name adds DtoCall, but the endpoint invoked is
        // APIInterface.userMobileReqVerify; the code step that follows is userMobileVerifyCode.
        Call<ResUserInfoDto> c = getApiInterface(1).userMobileReqVerify(reqUserMobileReqVerifyDto);
        return new CacheCall<ResUserInfoDto>(reqUserMobileReqVerifyDto, c, ResUserInfoDto.class);
    }

    /**
     * @retrun ResUserInfoDto
     */
    public static Call<ResUserInfoDto> userMobileVerifyCode(ReqUserMobileVerifyCodeDto reqUserMobileVerifyCodeDto) {
        // The verification request and this code submission both return ResUserInfoDto, so the
        // caller can read the user state from either response with one handler.
        Call<ResUserInfoDto> c = getApiInterface(1).userMobileVerifyCode(reqUserMobileVerifyCodeDto);
        return new CacheCall<ResUserInfoDto>(reqUserMobileVerifyCodeDto, c, ResUserInfoDto.class);
    }


    /**
     * @retrun ResFactorInfoDto
     */
    public static Call<ResFactorInfoDto> factotInfo(ReqUidDto reqUidDto) {
        // The public method is named factotInfo while the interface method is factorInfo, so
        // searches by either name will find only one of them.
        Call<ResFactorInfoDto> c = getApiInterface(1).factorInfo(reqUidDto);
        return new CacheCall<ResFactorInfoDto>(reqUidDto, c, ResFactorInfoDto.class);
    }

    public static Call<ResFactorMylistDto> factorMysells(ReqFactorMylistDto reqFactorMylistDto) {
        // Sells and buys lists take the same ReqFactorMylistDto and return the same type; only the
        // endpoint called differs.
        Call<ResFactorMylistDto> c = getApiInterface(1).factorMysells(reqFactorMylistDto);
        return new CacheCall<ResFactorMylistDto>(reqFactorMylistDto, c, ResFactorMylistDto.class);
    }

    public static Call<ResFactorMylistDto> factorMybuies(ReqFactorMylistDto reqFactorMylistDto) {
        Call<ResFactorMylistDto> c = getApiInterface(1).factorMybuies(reqFactorMylistDto);
        return new CacheCall<ResFactorMylistDto>(reqFactorMylistDto, c, ResFactorMylistDto.class);
    }

    public static Call<ResWorkplaceInfoDto> workplaceEdit(ReqWorkplaceEditDto reqWorkplaceEditDto) {
        // Editing a workplace returns ResWorkplaceInfoDto, not the menu type that workplaceMenu
        // returns.
        Call<ResWorkplaceInfoDto> c = getApiInterface(1).workplaceEdit(reqWorkplaceEditDto);
        return new CacheCall<ResWorkplaceInfoDto>(reqWorkplaceEditDto, c, ResWorkplaceInfoDto.class);
    }

    /**
     * @retrun ResFactorInfoDto
     */
    public static Call<ResFactorInfoDto> factorAdd(ReqFactorAddDto reqFactorAddDto) {
        // factorAdd and factorOrder accept the identical ReqFactorAddDto and return
        // ResFactorInfoDto, so the chosen method alone decides which endpoint receives the
        // request.
        Call<ResFactorInfoDto> c = getApiInterface(1).factorAdd(reqFactorAddDto);
        return new CacheCall<ResFactorInfoDto>(reqFactorAddDto, c, ResFactorInfoDto.class);
    }

    /**
     * @retrun ResFactorInfoDto
     */
    public static Call<ResFactorInfoDto> factorOrder(ReqFactorAddDto reqFactorAddDto) {
        // Same request object type as factorAdd; the caller must pick this method, because the
        // request type is identical and does not select the endpoint.
        Call<ResFactorInfoDto> c = getApiInterface(1).factorOrder(reqFactorAddDto);
        return new CacheCall<ResFactorInfoDto>(reqFactorAddDto, c, ResFactorInfoDto.class);
    }

    /**
     * @retrun ResFactorInfoDto
     */
    public static Call<ResFactorInfoDto> factorChangeState(ReqFactorChangeStateDto reqFactorChangeStateDto) {
        // State changes also return ResFactorInfoDto, so the caller can refresh a factor view from
        // the response of any of these three calls.
        Call<ResFactorInfoDto> c = getApiInterface(1).factorChangeState(reqFactorChangeStateDto);
        return new CacheCall<ResFactorInfoDto>(reqFactorChangeStateDto, c, ResFactorInfoDto.class);
    }

    public static Call<ResGoodsGaInfoDto> goodsGaInfo(ReqUidDto reqGoodsGaInfoDto) {
        // Although the parameter is named reqGoodsGaInfoDto, its type is the generic ReqUidDto, so
        // only a uid is needed.
        Call<ResGoodsGaInfoDto> c = getApiInterface(1).goodsGaInfo(reqGoodsGaInfoDto);
        return new CacheCall<ResGoodsGaInfoDto>(reqGoodsGaInfoDto, c, ResGoodsGaInfoDto.class);
    }

    /**
     * @retrun ResGoodsWpEditDto
     */
    public static Call<ResGoodsWpEditDto> goodsWpEdit(ReqGoodsWpEditDto reqGoodsWpEditDto) {
        // The edit call's response type differs from the list type that goodsWplist returns.
        Call<ResGoodsWpEditDto> c = getApiInterface(1).goodsWpEdit(reqGoodsWpEditDto);
        return new CacheCall<ResGoodsWpEditDto>(reqGoodsWpEditDto, c, ResGoodsWpEditDto.class);
    }

    /**
     * @retrun ResGoodsWpListDto
     */
    public static Call<ResGoodsWpListDto> goodsWplist(ReqWorkplaceUidDto reqUidDto) {
        // Takes ReqWorkplaceUidDto rather than ReqUidDto, so the workplace identifier must be set
        // on that specific request type.
        Call<ResGoodsWpListDto> c = getApiInterface(1).goodsWplist(reqUidDto);
        return new CacheCall<ResGoodsWpListDto>(reqUidDto, c, ResGoodsWpListDto.class);
    }

    public static Call<ResWorkplaceMycoworkDto> mycowork(ReqWorkplaceUidDto reqWorkplaceUidDto) {
        // Uses the same ReqWorkplaceUidDto as goodsWplist, while coworkInfo below takes a plain
        // ReqUidDto.
        Call<ResWorkplaceMycoworkDto> c = getApiInterface(1).mycowork(reqWorkplaceUidDto);
        return new CacheCall<ResWorkplaceMycoworkDto>(reqWorkplaceUidDto, c, ResWorkplaceMycoworkDto.class);
    }

    public static Call<ResWorkplaceCoworkInfoDto> coworkInfo(ReqUidDto reqUidDto) {
        Call<ResWorkplaceCoworkInfoDto> c = getApiInterface(1).coworkInfo(reqUidDto);
        return new CacheCall<ResWorkplaceCoworkInfoDto>(reqUidDto, c, ResWorkplaceCoworkInfoDto.class);
    }

    public static Call<ResForfeitPanelChartDto> forfeitPanelChart(ReqCarUidDto reqUidDto) {
        // The parameter is named reqUidDto but its type is ReqCarUidDto, the same request type as
        // reminderMylist and adsMenu.
        Call<ResForfeitPanelChartDto> c = getApiInterface(1).forfeitPanelChart(reqUidDto);
        return new CacheCall<ResForfeitPanelChartDto>(reqUidDto, c, ResForfeitPanelChartDto.class);
    }

    public static Call<ResCarpriceChartDto> carpriceChart(ReqUidDto reqUidDto) {
        // Unlike forfeitPanelChart, this chart call takes a ReqUidDto, not a ReqCarUidDto.
        Call<ResCarpriceChartDto> c = getApiInterface(1).carpriceChart(reqUidDto);
        return new CacheCall<ResCarpriceChartDto>(reqUidDto, c, ResCarpriceChartDto.class);
    }

    /**
     * @retrun ResReminderMylistDto
     */
    public static Call<ResReminderMylistDto> reminderMylist(ReqCarUidDto reqDto) {
        // The list is requested with a ReqCarUidDto, while single reminders below are addressed
        // with a ReqUidDto.
        Call<ResReminderMylistDto> c = getApiInterface(1).reminderMylist(reqDto);
        return new CacheCall<ResReminderMylistDto>(reqDto, c, ResReminderMylistDto.class);
    }

    public static Call<ResReminderInfoDto> reminderInfo(ReqUidDto reqDto) {
        // ResReminderInfoDto comes back from info, add, edit and delete alike, so one parser
        // serves the whole reminder lifecycle.
        Call<ResReminderInfoDto> c = getApiInterface(1).reminderInfo(reqDto);
        return new CacheCall<ResReminderInfoDto>(reqDto, c, ResReminderInfoDto.class);
    }

    public static Call<ResReminderInfoDto> reminderAdd(ReqReminderAddDto reqDto) {
        // Add and edit use separate request types, ReqReminderAddDto and ReqReminderEditDto, even
        // though they share the response type.
        Call<ResReminderInfoDto> c = getApiInterface(1).reminderAdd(reqDto);
        return new CacheCall<ResReminderInfoDto>(reqDto, c, ResReminderInfoDto.class);
    }

    public static Call<ResReminderInfoDto> reminderEdit(ReqReminderEditDto reqDto) {
        Call<ResReminderInfoDto> c = getApiInterface(1).reminderEdit(reqDto);
        return new CacheCall<ResReminderInfoDto>(reqDto, c, ResReminderInfoDto.class);
    }

    public static Call<ResReminderInfoDto> reminderDelete(ReqUidDto reqDto) {
        // Delete also returns ResReminderInfoDto rather than a dedicated delete DTO, unlike
        // carDelete.
        Call<ResReminderInfoDto> c = getApiInterface(1).reminderDelete(reqDto);
        return new CacheCall<ResReminderInfoDto>(reqDto, c, ResReminderInfoDto.class);
    }

    /**
     * @retrun ResReminderEnumTypesDto
     */
    public static Call<ResReminderEnumTypesDto> reminderEnumTypes(ReqDto reqDto) {
        Call<ResReminderEnumTypesDto> c = getApiInterface(1).reminderEnumTypes(reqDto);
        // Takes only a plain ReqDto and returns a dedicated types DTO rather than the shared
        // uid/title list.
        return new CacheCall<ResReminderEnumTypesDto>(reqDto, c, ResReminderEnumTypesDto.class);
    }

    public static Call<ResExtraEmergencyTellDto> extraEmergencyTell(ReqDto reqDto) {
        Call<ResExtraEmergencyTellDto> c = getApiInterface(1).extraEmergencyTell(reqDto);
        return new CacheCall<ResExtraEmergencyTellDto>(reqDto, c, ResExtraEmergencyTellDto.class);
    }

    public static Call<ResPricePlanListDto> pricePlanList(ReqDto reqDto) {
        // Listing plans needs only a ReqDto, while activation below takes ReqPricePlanActivateDto.
        Call<ResPricePlanListDto> c = getApiInterface(1).pricePlanList(reqDto);
        return new CacheCall<ResPricePlanListDto>(reqDto, c, ResPricePlanListDto.class);
    }

    public static Call<ResPricePlanActivateDto> pricePlanActivate(ReqPricePlanActivateDto reqDto) {
        Call<ResPricePlanActivateDto> c = getApiInterface(1).pricePlanActivate(reqDto);
        return new CacheCall<ResPricePlanActivateDto>(reqDto, c, ResPricePlanActivateDto.class);
    }

    public static Call<ResDiscountMylistDto> discountMylist(ReqDto reqDto) {
        // The discount list uses a plain ReqDto; discountActivate further down needs its own
        // request type.
        Call<ResDiscountMylistDto> c = getApiInterface(1).discountMylist(reqDto);
        return new CacheCall<ResDiscountMylistDto>(reqDto, c, ResDiscountMylistDto.class);
    }

    public static Call<ResMessageMylistDto> messageMylist(ReqDto reqDto) {
        Call<ResMessageMylistDto> c = getApiInterface(1).messageMylist(reqDto);
        return new CacheCall<ResMessageMylistDto>(reqDto, c, ResMessageMylistDto.class);
    }

    public static Call<ResContentItemDto> contentItem(ReqContentItemDto reqDto) {
        // One of the few list-style calls with a dedicated request type, ReqContentItemDto,
        // instead of ReqDto.
        Call<ResContentItemDto> c = getApiInterface(1).contentItem(reqDto);
        return new CacheCall<ResContentItemDto>(reqDto, c, ResContentItemDto.class);
    }

    public static Call<ResDiscountActivateDto> discountActivate(ReqDiscountActivateDto reqDto) {
        Call<ResDiscountActivateDto> c = getApiInterface(1).discountActivate(reqDto);
        return new CacheCall<ResDiscountActivateDto>(reqDto, c, ResDiscountActivateDto.class);
    }

    public static Call<ResPresentationCarListDto> presentationCarList(ReqDto reqDto) {
        // The car list needs only a ReqDto, while presentationInfo takes ReqPresentationInfoDto
        // and the other presentation lookups take a ReqUidDto.
        Call<ResPresentationCarListDto> c = getApiInterface(1).presentationCarList(reqDto);
        return new CacheCall<ResPresentationCarListDto>(reqDto, c, ResPresentationCarListDto.class);
    }

    /**
     * @retrun ResPresentationInfoDto
     */
    public static Call<ResPresentationInfoDto> presentationInfo(ReqPresentationInfoDto reqDto) {
        Call<ResPresentationInfoDto> c = getApiInterface(1).presentationInfo(reqDto);
        return new CacheCall<ResPresentationInfoDto>(reqDto, c, ResPresentationInfoDto.class);
    }

    public static Call<ResPresentationTechInfoDto> presentationTechInfo(ReqUidDto reqDto) {
        Call<ResPresentationTechInfoDto> c = getApiInterface(1).presentationTechInfo(reqDto);
        return new CacheCall<ResPresentationTechInfoDto>(reqDto, c, ResPresentationTechInfoDto.class);
    }

    public static Call<ResPresentationCommentsDto> presentationComments(ReqUidDto reqDto) {
        // Comments are read with a uid, but adding one goes through presentationAddComment with
        // its own request type.
        Call<ResPresentationCommentsDto> c = getApiInterface(1).presentationComments(reqDto);
        return new CacheCall<ResPresentationCommentsDto>(reqDto, c, ResPresentationCommentsDto.class);
    }

    public static Call<ResPresentationPricesDto> presentationPrices(ReqUidDto reqDto) {
        Call<ResPresentationPricesDto> c = getApiInterface(1).presentationPrices(reqDto);
        return new CacheCall<ResPresentationPricesDto>(reqDto, c, ResPresentationPricesDto.class);
    }

    public static Call<ResPresentationAddCommentDto> presentationAddComment(ReqPresentationAddCommentDto reqDto) {
        Call<ResPresentationAddCommentDto> c = getApiInterface(1).presentationAddComment(reqDto);
        return new CacheCall<ResPresentationAddCommentDto>(reqDto, c, ResPresentationAddCommentDto.class);
    }

    public static Call<ResInsuranceReqPriceDto> insuranceReqPrice(ReqInsuranceReqPriceDto reqDto) {
        // Price requests take ReqInsuranceReqPriceDto, while the insuranceEnum lookups that follow
        // take only a plain ReqDto.
        Call<ResInsuranceReqPriceDto> c = getApiInterface(1).insuranceReqPrice(reqDto);
        return new CacheCall<ResInsuranceReqPriceDto>(reqDto, c, ResInsuranceReqPriceDto.class);
    }

    public static Call<ResUidTitleListDto> insuranceEnumCover(ReqDto reqDto) {
        // The seven insuranceEnum methods differ only in which interface method they call; all
        // send a ReqDto and expect ResUidTitleListDto.
        Call<ResUidTitleListDto> c = getApiInterface(1).insuranceEnumCover(reqDto);
        return new CacheCall<ResUidTitleListDto>(reqDto, c, ResUidTitleListDto.class);
    }

    public static Call<ResUidTitleListDto> insuranceEnumOldDuration(ReqDto reqDto) {
        Call<ResUidTitleListDto> c = getApiInterface(1).insuranceEnumOldDuration(reqDto);
        return new CacheCall<ResUidTitleListDto>(reqDto, c, ResUidTitleListDto.class);
    }

    public static Call<ResUidTitleListDto> insuranceEnumCompanies(ReqDto reqDto) {
        Call<ResUidTitleListDto> c = getApiInterface(1).insuranceEnumCompanies(reqDto);
        return new CacheCall<ResUidTitleListDto>(reqDto, c, ResUidTitleListDto.class);
    }

    public static Call<ResUidTitleListDto> insuranceEnumExemptDriver(ReqDto reqDto) {
        Call<ResUidTitleListDto> c = getApiInterface(1).insuranceEnumExemptDriver(reqDto);
        return new CacheCall<ResUidTitleListDto>(reqDto, c, ResUidTitleListDto.class);
    }

    public static Call<ResUidTitleListDto> insuranceEnumExemptThirdParty(ReqDto reqDto) {
        Call<ResUidTitleListDto> c = getApiInterface(1).insuranceEnumExemptThirdParty(reqDto);
        return new CacheCall<ResUidTitleListDto>(reqDto, c, ResUidTitleListDto.class);
    }

    public static Call<ResUidTitleListDto> insuranceEnumDamages(ReqDto reqDto) {
        Call<ResUidTitleListDto> c = getApiInterface(1).insuranceEnumDamages(reqDto);
        return new CacheCall<ResUidTitleListDto>(reqDto, c, ResUidTitleListDto.class);
    }

    public static Call<ResUidTitleListDto> insuranceEnumCarTypes(ReqDto reqDto) {
        Call<ResUidTitleListDto> c = getApiInterface(1).insuranceEnumCarTypes(reqDto);
        return new CacheCall<ResUidTitleListDto>(reqDto, c, ResUidTitleListDto.class);
    }

    public static Call<ResInsuranceOrderDto> insuranceOrder(ReqInsuranceOrderDto reqDto) {
        // Ordering uses its own request and response types, separate from the shared enum list
        // type.
        Call<ResInsuranceOrderDto> c = getApiInterface(1).insuranceOrder(reqDto);
        return new CacheCall<ResInsuranceOrderDto>(reqDto, c, ResInsuranceOrderDto.class);
    }

    public static Call<ResAdsMenuDto> adsMenu(ReqCarUidDto reqDto) {
        // Ads are requested with the same ReqCarUidDto type as reminderMylist and
        // forfeitPanelChart.
        Call<ResAdsMenuDto> c = getApiInterface(1).adsMenu(reqDto);
        return new CacheCall<ResAdsMenuDto>(reqDto, c, ResAdsMenuDto.class);
    }

    /**
     * @retrun ResCarFolderDto
     */
    public static Call<ResCarFolderDto> carFolder(ReqUidDto reqDto) {
        // This is the last of the request methods and follows the same pattern: a version-1 proxy
        // call, then a CacheCall wrapper given the same request and the response class.
        Call<ResCarFolderDto> c = getApiInterface(1).carFolder(reqDto);
        return new CacheCall<ResCarFolderDto>(reqDto, c, ResCarFolderDto.class);
    }
}
