/*
 * Sends each new Firebase messaging token to the server and records in SettingMgr whether the
 * upload worked. onTokenRefresh sets the current context in HelperContext, reads the token and
 * passes it through sendRegistrationToServer to uploadFcmToServer. uploadFcmToServer is public and
 * static, so it can run without a service instance.
 */
package ir.normeno.push_notification;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;

import ir.normeno.dto.ResUserInfoDto;
import ir.normeno.dto.request.ReqRegFcmDto;
import ir.normeno.util.HelperContext;
import ir.normeno.util.SettingMgr;
import ir.normeno.web_service.ApiIntermediate;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FCMInstanceIDService extends FirebaseInstanceIdService {

    @Override
    public void onTokenRefresh() {
        HelperContext.setCurContext(this);

        // The token read here is the one Firebase just refreshed.
        String refreshedToken = FirebaseInstanceId.getInstance().getToken();
        sendRegistrationToServer(refreshedToken);
    }

    private void sendRegistrationToServer(String fcmtoken) {
        uploadFcmToServer(fcmtoken);
    }

    public static void uploadFcmToServer(String fcmtoken){
        // enqueue sends the request asynchronously, so the flag is written later on one of the two
        // callbacks.
        Call<ResUserInfoDto> call = ApiIntermediate.userRegFcm(new ReqRegFcmDto(fcmtoken));
        call.enqueue(new Callback<ResUserInfoDto>() {
            @Override
            public void onResponse(Call<ResUserInfoDto> call, Response<ResUserInfoDto> response) {
                // Only a body that reports ok marks the token as uploaded; an answer that is not ok
                // clears the flag so the next start tries again.
                SettingMgr.getInstance().setUploadFcm(response.body().isOk());
            }

            @Override
            public void onFailure(Call<ResUserInfoDto> call, Throwable t) {
                // A network or conversion failure marks the token as not uploaded.
                SettingMgr.getInstance().setUploadFcm(false);
            }
        });
    }
}
