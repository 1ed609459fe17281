/*
 * Declares the Retrofit calls under security/ for login, sign out, token refresh, password change,
 * admin reset and forgot flows, and access code verification with resend. Login, both forgot
 * calls, verify and resend carry only a JSON body, while the other four also send an Authorization
 * header.
 */
package com.ixrevo.services.api;

import com.ixrevo.services.model.ChangePasswordReq;
import com.ixrevo.services.model.ClinicConfirmForgotPasswordReq;
import com.ixrevo.services.model.ForgotPasswordReq;
import com.ixrevo.services.model.LoginDTO;
import com.ixrevo.services.model.LoginTokenResponseDTO;
import com.ixrevo.services.model.RefreshTokenDTO;
import com.ixrevo.services.model.ResendConfirmationReq;
import com.ixrevo.services.model.ResetPasswordReq;
import com.ixrevo.services.model.SignOutTokenDTO;
import com.ixrevo.services.model.VerifyAccessCodeDTO;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.PATCH;
import retrofit2.http.POST;

public interface SecurityApi {
    /**
     * Both this call and refresh return a LoginTokenResponseDTO.
     */
    @POST("security/login")
    Call<LoginTokenResponseDTO> login(
            @Body LoginDTO loginDTO
    );

    @POST("security/signout")
    Call<Void> signout(
            @Header("Authorization") String sessionId,
            @Body SignOutTokenDTO signOutTokenDTO
    );

    @PATCH("security/password/change")
    Call<Void> changePassword(
            @Header("Authorization") String sessionId,
            @Body ChangePasswordReq request
    );

    @POST("security/password/reset")
    Call<Void> adminResetPassword(
            @Header("Authorization") String sessionId,
            @Body ResetPasswordReq request
    );

    @PATCH("security/password/forgot")
    Call<Void> forgotPassword(
            @Body ForgotPasswordReq request
    );

    /**
     * Like forgotPassword it is a PATCH with no Authorization header, sent to the confirm subpath.
     */
    @PATCH("security/password/forgot/confirm")
    Call<Void> confirmResetOrForgotPassword(
            @Body ClinicConfirmForgotPasswordReq request
    );

    /**
     * Sends the current Authorization header together with a RefreshTokenDTO body, and gets a new
     * LoginTokenResponseDTO back.
     */
    @POST("security/refresh")
    Call<LoginTokenResponseDTO> refresh(
            @Header("Authorization") String sessionId,
            @Body RefreshTokenDTO refreshTokenDTO
    );

    @POST("security/verify")
    Call<Void> verifyAccessCode(
            @Body VerifyAccessCodeDTO verifyAccessCodeDTO
    );

    @POST("security/verify/resend")
    Call<Void> resendConfirmationCode(
            @Body ResendConfirmationReq request
    );
}
