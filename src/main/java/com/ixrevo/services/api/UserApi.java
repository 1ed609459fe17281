package com.ixrevo.services.api;

import com.ixrevo.services.model.BloodPressureReq;
import com.ixrevo.services.model.BloodPressureRes;
import com.ixrevo.services.model.CentralConfigDTO;
import com.ixrevo.services.model.CentralConfigListRequest;
import com.ixrevo.services.model.CentralConfigListResponse;
import com.ixrevo.services.model.CentralConfigUpdateDTO;
import com.ixrevo.services.model.EventDTO;
import com.ixrevo.services.model.HeartbeatListReq;
import com.ixrevo.services.model.LocationDTO;
import com.ixrevo.services.model.MeasurementReq;
import com.ixrevo.services.model.MeasurementType;
import com.ixrevo.services.model.PhoneOneTimePasswordDTO;
import com.ixrevo.services.model.PhoneRegistrationDTO;
import com.ixrevo.services.model.SafePatientDTO;
import com.ixrevo.services.model.SafePatientDetailsDTO;
import com.ixrevo.services.model.SafeUpdateHandDTO;
import com.ixrevo.services.model.SafeUpdateLangReq;
import com.ixrevo.services.model.SmokeTreatmentConfigUserReq;
import com.ixrevo.services.model.SmokeTreatmentConfigUserRes;
import com.ixrevo.services.model.SmokingDataRes;
import com.ixrevo.services.model.SplashScreenDataRes;
import com.ixrevo.services.model.UserAlertsRes;
import com.ixrevo.services.model.UserMeasurement;
import com.ixrevo.services.model.VerifyLoginResponseDTO;
import com.ixrevo.services.model.WeightReq;
import com.ixrevo.services.model.WeightRes;

import retrofit2.Call;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.HTTP;
import retrofit2.http.Header;
import retrofit2.http.PATCH;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface UserApi {
  /**
   * add blood pressure
   * register a new blood pressure
   * @param uid  (required)
   * @param bloodPressureReq Blood Pressure Data has to be created (required)
   * @return Call&lt;Void&gt;
   */
  @POST("user/{uid}/bloodpressure/add")
  Call<Void> addUserBloodPressure(
    @Header("Authorization") String accessToken, @retrofit2.http.Path("uid") Long uid, @retrofit2.http.Body BloodPressureReq bloodPressureReq
  );

  /**
   * add day measurement
   * add day measurement
   * @param uid  (required)
   * @param measurementReq Measurement data to place in (required)
   * @return Call&lt;Void&gt;
   */
  @POST("user/{uid}/measurement/add")
  Call<Void> addUserMeasurement(
    @Header("Authorization") String accessToken, @retrofit2.http.Path("uid") Long uid, @retrofit2.http.Body MeasurementReq measurementReq
  );

  /**
   * add day measurement
   * add day measurement
   * @param uid  (required)
   * @param userMeasurement User Measurement has to be created (required)
   * @return Call&lt;Void&gt;
   */
  @POST("user/{uid}/measurement/add")
  Call<Void> addUserMeasurement(
    @Header("Authorization") String accessToken, @retrofit2.http.Path("uid") Long uid, @retrofit2.http.Body UserMeasurement userMeasurement
  );

  /**
   * add weight
   * register a new weight
   * @param uid  (required)
   * @param weightReq Weight Data has to be created (required)
   * @return Call&lt;Void&gt;
   */
  @POST("user/{uid}/weight/add")
  Call<Void> addUserWeight(
    @Header("Authorization") String accessToken, @retrofit2.http.Path("uid") Long uid, @retrofit2.http.Body WeightReq weightReq
  );

  /**
   * get user details for core level
   * get user details for core level
   * @param uid  (required)
   * @return Call&lt;SafePatientDTO&gt;
   */
  @GET("user/{uid}")
  Call<SafePatientDTO> coreGetUser(
    @Header("Authorization") String accessToken, @retrofit2.http.Path("uid") Long uid
  );

  /**
   * create an event request
   * create a new event
   * @param uid  (required)
   * @param eventDTO Event has to be created (required)
   * @return Call&lt;Void&gt;
   */
  @POST("user/{uid}/event")
  Call<Void> createEvent(
    @Header("Authorization") String accessToken, @retrofit2.http.Path("uid") Long uid, @retrofit2.http.Body EventDTO eventDTO
  );

  /**
   * create list of heartbeat sets
   * create list of heartbeat sets
   * @param uid  (required)
   * @param heartbeatListReq Heartbeat sets to write (required)
   * @return Call&lt;Void&gt;
   */
  @POST("user/{uid}/heartbeats")
  Call<Void> createHeartbeats(
    @Header("Authorization") String accessToken, @retrofit2.http.Path("uid") Long uid, @retrofit2.http.Body HeartbeatListReq heartbeatListReq
  );

  /**
   * update last known location
   * update last known location
   * @param uid  (required)
   * @param locationDTO Location update has to be created (required)
   * @return Call&lt;Void&gt;
   */
  @POST("user/{uid}/location")
  Call<Void> createLocation(
    @Header("Authorization") String accessToken, @retrofit2.http.Path("uid") Long uid, @retrofit2.http.Body LocationDTO locationDTO
  );

  /**
   * create or update user smoke config
   * create or update user smoke config
   * @param uid  (required)
   * @param smokeTreatmentConfigUserReq User config has to be created (required)
   * @return Call&lt;SmokeTreatmentConfigUserRes&gt;
   */
  @POST("user/{uid}/smoke/config/createOrUpdate")
  Call<SmokeTreatmentConfigUserRes> createOrUpdateSmokeConfig(
    @Header("Authorization") String accessToken, @retrofit2.http.Path("uid") Long uid, @retrofit2.http.Body SmokeTreatmentConfigUserReq smokeTreatmentConfigUserReq
  );

  /**
   * Create / Update UserConfigKey
   * Create / Update UserConfigKey
   * @param uid  (required)
   * @param centralConfigListRequest request to update the config key with passed parameter (required)
   * @return Call&lt;CentralConfigListResponse&gt;
   */
  @POST("user/{uid}/centralConfig/createOrUpdate")
  Call<CentralConfigListResponse> createOrUpdateUserConfigKey(
    @Header("Authorization") String accessToken, @retrofit2.http.Path("uid") Long uid, @retrofit2.http.Body CentralConfigListRequest centralConfigListRequest
  );

  /**
   * Delete configKey for domain from user
   * Delete configKey for domain from user
  * @param configKey ConfigKey to delete (required)
  * @param configDomain ConfigDomain to delete (required)
  * @param recursive Decide recursive whether you delete all nested configs or just one level (optional)
   * @param uid  (required)
   * @return Call&lt;Void&gt;
   */
  @DELETE("user/{uid}/centralConfig/key/delete")
  Call<Void> deleteUserConfigKeyForDomain(
    @Header("Authorization") String accessToken, @retrofit2.http.Path("uid") Long uid, @Query("configKey") String configKey, @Query("configDomain") String configDomain, @Query("recursive") Boolean recursive
  );

  /**
   * delete an existing user measurement
   * delete an existing user measurement
   * @param uid  (required)
   * @param measurementId Measurement data id (required)
   * @param measurementType Measurement data type (required)
   * @return Call&lt;Void&gt;
   */
  @HTTP(method = "DELETE", path = "user/{uid}/measurement/{measurementId}/measurementType/delete", hasBody = true)
  Call<Void> deleteUserMeasurement(
    @Header("Authorization") String accessToken, @retrofit2.http.Path("uid") Long uid, @retrofit2.http.Path("measurementId") Long measurementId, @retrofit2.http.Body MeasurementType measurementType
  );

  /**
   * get alerts for user
   * get alerts for user
   * @param uid  (required)
   * @param from Start time of interval (optional)
   * @param to End time of interval (optional)
   * @param alertStatus Alert status filter (optional)
   * @return Call&lt;UserAlertsRes&gt;
   */
  @GET("user/{uid}/alerts")
  Call<UserAlertsRes> getAlertsForUserId(
    @Header("Authorization") String accessToken, @retrofit2.http.Path("uid") Long uid, @Query("from") String from, @Query("to") String to, @Query("alertStatus") String alertStatus
  );

  /**
   * Get all UserConfigs for a domain
   * Get all UserConfigs for a domain
  * @param configDomain config key domain (required)
   * @param uid  (required)
   * @return Call&lt;CentralConfigListResponse&gt;
   */
  @GET("user/{uid}/centralConfig/get")
  Call<CentralConfigListResponse> getAllUserConfigForDomain(
    @Header("Authorization") String accessToken, @retrofit2.http.Path("uid") Long uid, @Query("configDomain") String configDomain
  );

  /**
   * get user smoke config
   * get user smoke config
   * @param uid  (required)
   * @return Call&lt;SmokeTreatmentConfigUserRes&gt;
   */
  @GET("user/{uid}/smoke/config")
  Call<SmokeTreatmentConfigUserRes> getSmokeConfig(
    @Header("Authorization") String accessToken, @retrofit2.http.Path("uid") Long uid
  );

  /**
   * get smoking data
   * get smoking data
   * @param uid  (required)
   * @return Call&lt;SmokingDataRes&gt;
   */
  @GET("user/{uid}/smoking")
  Call<SmokingDataRes> getSmokingData(
    @Header("Authorization") String accessToken, @retrofit2.http.Path("uid") Long uid
  );

  /**
   * get splashscreen data
   * get splashscreen data
  * @param configDomain config key domain (required)
   * @param uid  (required)
   * @return Call&lt;SplashScreenDataRes&gt;
   */
  @GET("user/{uid}/splashscreendata/get")
  Call<SplashScreenDataRes> getSplashScreenData(
    @Header("Authorization") String accessToken, @retrofit2.http.Path("uid") Long uid, @Query("configDomain") String configDomain
  );

  /**
   * Get user config
   * Get user config
  * @param configKey config key to get (required)
  * @param configDomain config key domain (required)
  * @param recursive Decide recursive whether you get all nested configs or just one level (optional)
   * @param uid  (required)
   * @return Call&lt;CentralConfigListResponse&gt;
   */
  @GET("user/{uid}/centralConfig/key/get")
  Call<CentralConfigListResponse> getUserConfigKeyForDomain(
    @Header("Authorization") String accessToken, @retrofit2.http.Path("uid") Long uid, @Query("configKey") String configKey, @Query("configDomain") String configDomain, @Query("recursive") Boolean recursive
  );

  /**
   * get user details
   * get user details
   * @param uid  (required)
   * @return Call&lt;SafePatientDetailsDTO&gt;
   */
  @GET("user/{uid}/details")
  Call<SafePatientDetailsDTO> getUserDetails(
    @Header("Authorization") String accessToken, @retrofit2.http.Path("uid") Long uid
  );

  /**
   * get last blood pressure
   * @param uid  (required)
   * @return Call&lt;BloodPressureRes&gt;
   */
  @GET("user/{uid}/bloodpressure/last")
  Call<BloodPressureRes> getUserLastBloodPressure(
    @Header("Authorization") String accessToken, @retrofit2.http.Path("uid") Long uid
  );

  /**
   * get last weight
   * get last weight
   * @param uid  (required)
   * @return Call&lt;WeightRes&gt;
   */
  @GET("user/{uid}/weight/last")
  Call<WeightRes> getUserLastWeight(
    @Header("Authorization") String accessToken, @retrofit2.http.Path("uid") Long uid
  );

  /**
   * ping the user for central config changes
   * ping the user for central config changes
   * @param uid  (required)
   * @return Call&lt;Void&gt;
   */
  @GET("user/{uid}/centralConfig/ping")
  Call<Void> pingUserForCentralConfigChanges(
    @Header("Authorization") String accessToken, @retrofit2.http.Path("uid") Long uid
  );

  /**
   * register an user
   * register an new user
   * @param phoneRegistrationDTO User has to be created (required)
   * @return Call&lt;Void&gt;
   */
  @POST("user/register")
  Call<Void> registerUser(
    @retrofit2.http.Body PhoneRegistrationDTO phoneRegistrationDTO
  );

  /**
   * register or verify an admin
   * register an new admin
   * @param phoneRegistrationDTO Admin has to be created (required)
   * @return Call&lt;VerifyLoginResponseDTO&gt;
   */
  @POST("user/admin/register")
  Call<VerifyLoginResponseDTO> registerVerifyUserAdmin(
    @Header("Authorization") String accessToken, @retrofit2.http.Body PhoneRegistrationDTO phoneRegistrationDTO
  );

  /**
   * delete user personal data
   * delete user personal data
   * @param uid  (required)
   * @return Call&lt;Void&gt;
   */
  @DELETE("user/{uid}/delete/personalData")
  Call<Void> removeUserPersonalData(
    @Header("Authorization") String accessToken, @retrofit2.http.Path("uid") Long uid
  );

  /**
   * update user&#39;s hand application
   * update user&#39;s hand application
   * @param uid  (required)
   * @param safeUpdateHandDTO Hand update has to be created (required)
   * @return Call&lt;Void&gt;
   */
  @PATCH("user/{uid}/updateHand")
  Call<Void> updateHand(
    @Header("Authorization") String accessToken, @retrofit2.http.Path("uid") Long uid, @retrofit2.http.Body SafeUpdateHandDTO safeUpdateHandDTO
  );

  /**
   * update user&#39;s language application
   * update user&#39;s language application
   * @param uid  (required)
   * @param safeUpdateLangReq Language update has to be created (required)
   * @return Call&lt;Void&gt;
   */
  @PATCH("user/{uid}/updateLang")
  Call<Void> updateLang(
    @Header("Authorization") String accessToken, @retrofit2.http.Path("uid") Long uid, @retrofit2.http.Body SafeUpdateLangReq safeUpdateLangReq
  );

  /**
   * Update UserConfigKey
   * Update UserConfigKey
   * @param centralConfigId centralConfig id to update (required)
   * @param uid  (required)
   * @param centralConfigUpdateDTO config to update (required)
   * @return Call&lt;CentralConfigDTO&gt;
   */
  @PATCH("user/{uid}/centralConfig/{centralConfigId}/update")
  Call<CentralConfigDTO> updateUserConfigKey(
    @Header("Authorization") String accessToken, @retrofit2.http.Path("centralConfigId") Long centralConfigId, @retrofit2.http.Path("uid") Long uid, @retrofit2.http.Body CentralConfigUpdateDTO centralConfigUpdateDTO
  );

  /**
   * verify a new user
   * verify a new user.
   * @param phoneOneTimePasswordDTO User has to be verified (required)
   * @return Call&lt;VerifyLoginResponseDTO&gt;
   */
  @POST("user/verify")
  Call<VerifyLoginResponseDTO> verifyUser(
    @retrofit2.http.Body PhoneOneTimePasswordDTO phoneOneTimePasswordDTO
  );

}
