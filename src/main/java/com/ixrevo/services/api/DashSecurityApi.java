/*
 * Declares the dashboard authentication calls: login, migration, token refresh, sign-out, password
 * flows, verification codes, OTP and the recaptcha check. Seven calls carry no Authorization
 * header: both logins, forgot password, its confirmation, access-code verification, code resend
 * and the recaptcha check. The rest send the caller's token string in that header unchanged.
 * Results are either a ClinicLoginResponseDTO or Void, except for the recaptcha check, which
 * returns ComponentSupportRes.
 */
package com.ixrevo.services.api;

import com.ixrevo.services.model.ChangePasswordFirstReq;
import com.ixrevo.services.model.ChangePasswordReq;
import com.ixrevo.services.model.ClinicConfirmForgotPasswordReq;
import com.ixrevo.services.model.ClinicDashboardLoginDTO;
import com.ixrevo.services.model.ClinicForgotPasswordReq;
import com.ixrevo.services.model.ClinicLoginDTO;
import com.ixrevo.services.model.ClinicLoginResponseDTO;
import com.ixrevo.services.model.ClinicRefreshTokenDTO;
import com.ixrevo.services.model.ClinicResendVerificationCodeReq;
import com.ixrevo.services.model.ClinicResetPasswordReq;
import com.ixrevo.services.model.ClinicSignOutTokenDTO;
import com.ixrevo.services.model.ClinicVerifyAccessCodeReq;
import com.ixrevo.services.model.ComponentSupportRes;
import com.ixrevo.services.model.CoreClinicSignUpDTO;
import com.ixrevo.services.model.ResendOtpReq;
import com.ixrevo.services.model.VerifyOTPTokenDTO;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.PATCH;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface DashSecurityApi {

    @POST("auth/login")
    Call<ClinicLoginResponseDTO> loginWithCognito(@Body ClinicLoginDTO request);

    @POST("auth/dashboard/login")
    Call<ClinicLoginResponseDTO> loginWithCognitoAndCaptcha(@Body ClinicDashboardLoginDTO dashboardLoginDTO);

    @POST("auth/migrate")
    Call<ClinicLoginResponseDTO> migrateUserToCognito(@Header("Authorization") String accessToken, @Body ClinicLoginDTO request);

    /**
     * The refresh token goes in the Authorization header and the ClinicRefreshTokenDTO in the
     * body. The header value is sent unchanged, so any scheme prefix must already be part of the
     * string.
     */
    @POST("auth/refresh")
    Call<ClinicLoginResponseDTO> refresh(@Header("Authorization") String refreshToken, @Body ClinicRefreshTokenDTO body);

    @PATCH("auth/password/forgot")
    Call<Void> forgotPassword(@Body ClinicForgotPasswordReq forgotPasswordReq);

    @PATCH("auth/password/forgot/confirm")
    Call<Void> confirmResetOrForgotPassword(@Body ClinicConfirmForgotPasswordReq confirmRequest);

    @POST("auth/signout")
    Call<Void> signout(@Header("Authorization") String accessToken, @Body ClinicSignOutTokenDTO body);

    @POST("auth/verify")
    Call<ClinicLoginResponseDTO> verifyAccessCode(@Body ClinicVerifyAccessCodeReq request);

    @PATCH("auth/password/change")
    Call<Void> changePassword(@Header("Authorization") String accessToken, @Body ChangePasswordReq changePasswordReq);

    /**
     * Like refresh and signUpUser, this binds a parameter named refreshToken to the Authorization
     * header. The interface does not check which kind of token the string holds.
     */
    @PATCH("auth/password/change/firstLogin")
    Call<Void> changePasswordFirstLogin(@Header("Authorization") String refreshToken, @Body ChangePasswordFirstReq changePasswordReq);

    @POST("auth/verify/resend")
    Call<Void> resendVerificationCode(@Body ClinicResendVerificationCodeReq request);

    @POST("auth/password/reset")
    Call<Void> adminResetPassword(@Header("Authorization") String accessToken, @Body ClinicResetPasswordReq resetPasswordReq);

    @POST("auth/signup")
    Call<Void> signUpUser(@Header("Authorization") String refreshToken, @Body CoreClinicSignUpDTO coreClinicSignUpDTO);

    @POST("auth/verify/otp")
    Call<Void> verifyOTPToken(@Header("Authorization") String accessToken, @Body VerifyOTPTokenDTO tokenVerifyDTO);

    @POST("auth/resend/otp")
    Call<Void> resendNewOtpToken(@Header("Authorization") String accessToken, @Body ResendOtpReq body);

    /**
     * The client IP is inserted as a path segment rather than a query value, so it must be
     * non-null. Like the login calls, this sends no Authorization header.
     */
    @GET("auth/dashboard/{ipAddress}/recaptcha")
    Call<ComponentSupportRes> isRecaptchaEnabled(@Path("ipAddress") String clientIPAddress);
}
