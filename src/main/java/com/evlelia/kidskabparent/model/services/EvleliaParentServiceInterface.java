/*
 * Declares every remote call the parent app makes as a Retrofit method; Retrofit builds the
 * implementation at runtime from these annotations. Most methods POST a JSON body serialized by
 * Gson to a path under the server base URL, and the reply is parsed into one of a few shared
 * response types. EvleliaUserRequest and EvleliaUserResponse carry most user, ride and kid calls,
 * LeadRequest and LeadResponse the service-request calls, MyChildRideCompanyRequest and its
 * response the company and preference calls, and MyChildRideMessageRequest and its response the
 * messaging calls. getRoutes is a GET meant for the directions client, and the multipart methods
 * send files and form fields.
 */
package com.evlelia.kidskabparent.model.services;

import com.evlelia.kidskabparent.common.request.EvleliaUserRequest;
import com.evlelia.kidskabparent.common.request.LeadRequest;
import com.evlelia.kidskabparent.common.request.MyChildRideCompanyRequest;
import com.evlelia.kidskabparent.common.request.MyChildRideMessageRequest;
import com.evlelia.kidskabparent.common.response.GoogleMapResponse;
import com.evlelia.kidskabparent.common.response.KidLeadResponse;
import com.evlelia.kidskabparent.common.response.EvleliaUserResponse;
import com.evlelia.kidskabparent.common.response.LeadResponse;
import com.evlelia.kidskabparent.common.response.MyChildRideCompanyResponse;
import com.evlelia.kidskabparent.common.response.MyChildRideConversationResponse;

import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.Query;

/**
 * Both getters in EvleliaParentServiceBase return this type, so which host a method reaches
 * depends on the getter used, not on the method.
 */
public interface EvleliaParentServiceInterface {

    /**
     * Paths have no leading slash, so each one is appended to the base URL's path.
     */
    @POST("parentLogin")
    Call<EvleliaUserResponse> login(@Body EvleliaUserRequest request);

   /**
    * The OTP calls share the user request and response types; which fields they fill is decided by
    * the caller and the server.
    */
   @POST("validateOtpForParent")
   Call<EvleliaUserResponse> validateOtpForParent(@Body EvleliaUserRequest user);


    /**
     * Returns company data rather than a user, so its request and response types differ from the
     * login calls around it.
     */
    @POST("getCompanyMetaDataForParentLogin")
    Call<MyChildRideCompanyResponse> getCompanyMetaDataForParentLogin(@Body MyChildRideCompanyRequest request);


    @POST("sendOtpForParent")
    Call<EvleliaUserResponse> sendOtpForParent(@Body EvleliaUserRequest user);


    @POST("getRideDetails")
    Call<EvleliaUserResponse> getRideDetails(@Body EvleliaUserRequest user);


    @POST("getUserNotifications")
    Call<EvleliaUserResponse> getUserNotifications(@Body EvleliaUserRequest user);


    @POST("getVehicleLocation")
    Call<EvleliaUserResponse> getVehicleLocation(@Body EvleliaUserRequest user);


    @POST("parentChangePassword")
    Call<EvleliaUserResponse> parentChangePassword(@Body EvleliaUserRequest user);

    /**
     * Resolves against the directions base URL to its json resource, with origin, destination and
     * key added as query parameters; a null argument leaves that parameter out.
     */
    @GET("json?")
    Call<GoogleMapResponse> getRoutes(
            @Query("origin") String origin,
            @Query("destination") String destination,
            @Query("key") String key);

    /**
     * The three messaging calls share one request and response type, so a single request object
     * carries either a conversation id or a user id and reply text.
     */
    @POST("getParentMessageListByConversationId")
    Call<MyChildRideConversationResponse> getParentMessageListByConversationId(@Body MyChildRideMessageRequest request);

    @POST("parentReplyMessage")
    Call<MyChildRideConversationResponse> parentReplyMessage(@Body MyChildRideMessageRequest request);

    @POST("getParentConversationListByUserId")
    Call<MyChildRideConversationResponse> getParentConversationListByUserId(@Body MyChildRideMessageRequest request);

    @POST("saveFcmToken")
    Call<EvleliaUserResponse> saveFcmToken(@Body EvleliaUserRequest user);

    @POST("editRiderProfile")
    Call<EvleliaUserResponse> editRiderProfile(@Body EvleliaUserRequest user);

    @POST("absentKidRide")
    Call<EvleliaUserResponse> absentKidRide(@Body EvleliaUserRequest user);

    /**
     * Lead calls use LeadRequest and, apart from createServiceRequest, answer with LeadResponse.
     */
    @POST("getleadDetailsForParentApp")
    Call<LeadResponse> getleadDetailsForParentApp(@Body LeadRequest user);

    /**
     * Takes a LeadRequest but answers with the user response type.
     */
    @POST("createServiceRequest")
    Call<EvleliaUserResponse> createServiceRequest(@Body LeadRequest user);

    @POST("withdrawRequestByParentApp")
    Call<LeadResponse> withdrawRequestByParentApp(@Body LeadRequest user);

    @POST("resentOtpForParent")
    Call<EvleliaUserResponse> resentOtpForParent(@Body EvleliaUserRequest user);

    @POST("editParentProfile")
    Call<EvleliaUserResponse> editParentProfile(@Body EvleliaUserRequest user);


    @POST("editParentAddress")
    Call<EvleliaUserResponse> editParentAddress(@Body EvleliaUserRequest user);

    @POST("deleteLeadRideByParentApp")
    Call<LeadResponse> deleteLeadRideByParentApp(@Body LeadRequest user);

    @POST("getLeadRideDetailsForParentApp")
    Call<LeadResponse> getLeadRideDetailsForParentApp(@Body LeadRequest user);

    @POST("cancelLeadRidesByParentApp")
    Call<LeadResponse> cancelLeadRidesByParentApp(@Body LeadRequest user);

    @POST("removeFcmToken")
    Call<EvleliaUserResponse> removeFcmToken(@Body EvleliaUserRequest user);


    @POST("getUpcomingRideByRider")
    Call<EvleliaUserResponse> getUpcomingRideByRider(@Body EvleliaUserRequest user);


    @POST("getCompletedRides")
    Call<EvleliaUserResponse> getCompletedRides(@Body EvleliaUserRequest user);


    @POST("getKidsList")
    Call<EvleliaUserResponse> getKidsList(@Body EvleliaUserRequest user);


    @POST("getParentKidRides")
    Call<EvleliaUserResponse> getParentKidRides(@Body EvleliaUserRequest user);


    @POST("getKidProfile")
    Call<EvleliaUserResponse> getKidProfile(@Body EvleliaUserRequest user);

    @POST("editNotificationPreferenceForParent")
    Call<MyChildRideCompanyResponse> editNotificationPreferenceForParent(@Body MyChildRideCompanyRequest request);


    @POST("getMonthlyRidesOfRider")
    Call<EvleliaUserResponse> getMonthlyRidesOfRider(@Body EvleliaUserRequest user);

    @POST("getDayRidesByRider")
    Call<EvleliaUserResponse> getDayRidesByRider(@Body EvleliaUserRequest user);

    @POST("getParentProfile")
    Call<EvleliaUserResponse> getParentProfile(@Body EvleliaUserRequest user);

    @POST("getNotificationPreferenceForParent")
    Call<MyChildRideCompanyResponse> getNotificationPreferenceForParent(@Body MyChildRideCompanyRequest request);


    @POST("editSecondParentProfile")
    Call<EvleliaUserResponse> editSecondParentProfile(@Body EvleliaUserRequest user);

    /**
     * The Java name drops the "ForParentApp" suffix that the server path carries.
     */
    @POST("getFranchiseListByCompanyIdForParentApp")
    Call<MyChildRideCompanyResponse> getFranchiseListByCompanyId(@Body MyChildRideCompanyRequest request);

    /**
     * The file part is sent with the name and filename set on the MultipartBody.Part itself, while
     * AuthId becomes a named form field.
     */
    @Multipart
    @POST("uploadSecondParentProfileImage")
    Call<EvleliaUserResponse> uploadSecondParentProfileImage(@Part MultipartBody.Part file,@Part("AuthId") RequestBody description);

    /**
     * Same shape as the parent image uploads, with riderId as the form field.
     */
    @Multipart
    @POST("uploadKidProfileImage")
    Call<EvleliaUserResponse> uploadKidProfileImage(@Part MultipartBody.Part file,@Part("riderId") RequestBody description);

    /**
     * Each map key becomes a part name and each RequestBody its content, so the field names are
     * chosen by the caller.
     */
    @Multipart
    @POST("addKidProfile")
    Call<EvleliaUserResponse> addKidProfile(@PartMap Map<String, RequestBody> description);


    /**
     * Here the form field is named userId rather than AuthId.
     */
    @Multipart
    @POST("uploadParentProfileImage")
    Call<EvleliaUserResponse> uploadParentProfileImage(@Part MultipartBody.Part file,@Part("userId") RequestBody description);


    @POST("getCancelRidesByRider")
    Call<EvleliaUserResponse> getCancelRidesByRider(@Body EvleliaUserRequest user);

    /**
     * The only call that answers with KidLeadResponse.
     */
    @POST("getLeadsCountByUserId")
    Call<KidLeadResponse> getLeadsCountByUserId(@Body EvleliaUserRequest user);

    @POST("getActiveRiderRequest")
    Call<EvleliaUserResponse> getActiveRiderRequest(@Body EvleliaUserRequest user);

    @POST("getArchivedRiderRequest")
    Call<EvleliaUserResponse> getArchivedRiderRequest(@Body EvleliaUserRequest user);

    /**
     * The Java name and the server path differ: callers invoke getCancelledRidesByRider, the
     * server receives getAbsentRidesByRider.
     */
    @POST("getAbsentRidesByRider")
    Call<EvleliaUserResponse> getCancelledRidesByRider(@Body EvleliaUserRequest user);

    @POST("restoreRide")
    Call<EvleliaUserResponse> restoreRide(@Body EvleliaUserRequest user);

    @POST("getGroupRidesByIds")
    Call<EvleliaUserResponse> getGroupRidesByIds(@Body EvleliaUserRequest user);

    /**
     * The Java names on this call and the next two are shorter than their server paths.
     */
    @POST("getParentPrivateLocationsForParentApp")
    Call<EvleliaUserResponse> getParentPrivateLocations(@Body EvleliaUserRequest user);

    @POST("parentForgotPassword")
    Call<EvleliaUserResponse> forgotPassword(@Body EvleliaUserRequest user);

    @POST("updateParentPassword")
    Call<EvleliaUserResponse> updateParentPassword(@Body EvleliaUserRequest user);


    /**
     * The server path is locationValidationsForParentApp, reached through validateLocation.
     */
    @POST("locationValidationsForParentApp")
    Call<EvleliaUserResponse> validateLocation(@Body EvleliaUserRequest user);

}
