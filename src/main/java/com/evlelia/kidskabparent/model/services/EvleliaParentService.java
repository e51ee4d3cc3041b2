/*
 * Wraps the parent app's remote calls. Each method passes its arguments unchanged to an interface
 * obtained from the base class and returns the resulting Retrofit Call. No request is sent when a
 * method returns: the caller must run execute() or enqueue() on the Call. A Call can run only
 * once, so a retry needs a fresh call to the method. Request types split by area:
 * EvleliaUserRequest for account, ride and profile calls, MyChildRideCompanyRequest for company
 * data, MyChildRideMessageRequest for conversations and LeadRequest for service requests, plus
 * multipart parts and a form map for uploads. The route lookup alone goes through a different
 * interface.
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

/**
 * Every method is package-private, so only classes in this package can reach them. None keeps
 * state or checks its argument, so a null request is passed straight through.
 */
public class EvleliaParentService extends EvleliaParentServiceBase {
    /**
     * Takes a MyChildRideCompanyRequest rather than a EvleliaUserRequest, like the other company
     * and preference calls here.
     */
    Call<MyChildRideCompanyResponse> getCompanyMetaDataForParentLogin(MyChildRideCompanyRequest companyRequest) {
        return getEvleliaParentServiceInterface().getCompanyMetaDataForParentLogin(companyRequest);
    }

    Call<EvleliaUserResponse> login(EvleliaUserRequest evleliaUserRequest) {
        return getEvleliaParentServiceInterface().login(evleliaUserRequest);
    }

    Call<EvleliaUserResponse> forgotPassword(EvleliaUserRequest evleliaUserRequest)
    {
        return getEvleliaParentServiceInterface().forgotPassword(evleliaUserRequest);
    }
    Call<EvleliaUserResponse> getKidsList(EvleliaUserRequest evleliaUserRequest) {
        return getEvleliaParentServiceInterface().getKidsList(evleliaUserRequest);
    }

    Call<EvleliaUserResponse> getCompletedRides(EvleliaUserRequest evleliaUserRequest) {
        return getEvleliaParentServiceInterface().getCompletedRides(evleliaUserRequest);
    }

    /**
     * Distinct from getCancelRidesByRider; the two similar names reach separate interface methods,
     * so choose by the endpoint wanted.
     */
    Call<EvleliaUserResponse> getCancelledRidesByRider(EvleliaUserRequest evleliaUserRequest) {
        return getEvleliaParentServiceInterface().getCancelledRidesByRider(evleliaUserRequest);
    }

    Call<EvleliaUserResponse> getDayRidesByRider(EvleliaUserRequest evleliaUserRequest) {
        return getEvleliaParentServiceInterface().getDayRidesByRider(evleliaUserRequest);
    }

    Call<EvleliaUserResponse> getUpcomingRideByRider(EvleliaUserRequest evleliaUserRequest) {
        return getEvleliaParentServiceInterface().getUpcomingRideByRider(evleliaUserRequest);
    }

    /**
     * absentKidRide and restoreRide take the same request type; which ride they act on depends
     * only on the fields the caller fills in.
     */
    Call<EvleliaUserResponse> absentKidRide(EvleliaUserRequest evleliaUserRequest) {
        return getEvleliaParentServiceInterface().absentKidRide(evleliaUserRequest);
    }

    Call<EvleliaUserResponse> restoreRide(EvleliaUserRequest evleliaUserRequest) {
        return getEvleliaParentServiceInterface().restoreRide(evleliaUserRequest);
    }

    Call<EvleliaUserResponse> getRideDetails(EvleliaUserRequest evleliaUserRequest) {
        return getEvleliaParentServiceInterface().getRideDetails(evleliaUserRequest);
    }

    Call<EvleliaUserResponse> getParentKidRides(EvleliaUserRequest evleliaUserRequest) {
        return getEvleliaParentServiceInterface().getParentKidRides(evleliaUserRequest);
    }

    Call<EvleliaUserResponse> getKidProfile(EvleliaUserRequest evleliaUserRequest) {
        return getEvleliaParentServiceInterface().getKidProfile(evleliaUserRequest);
    }

    Call<EvleliaUserResponse> getParentProfile(EvleliaUserRequest evleliaUserRequest) {
        return getEvleliaParentServiceInterface().getParentProfile(evleliaUserRequest);
    }

    /**
     * Paired with removeFcmToken; nothing here checks that a token was saved before it is removed.
     */
    Call<EvleliaUserResponse> saveFcmToken(EvleliaUserRequest evleliaUserRequest) {
        return getEvleliaParentServiceInterface().saveFcmToken(evleliaUserRequest);
    }

    Call<EvleliaUserResponse> editParentAddress(EvleliaUserRequest evleliaUserRequest) {
        return getEvleliaParentServiceInterface().editParentAddress(evleliaUserRequest);
    }

    Call<EvleliaUserResponse> editParentProfile(EvleliaUserRequest evleliaUserRequest) {
        return getEvleliaParentServiceInterface().editParentProfile(evleliaUserRequest);
    }

    Call<EvleliaUserResponse> editSecondParentProfile(EvleliaUserRequest evleliaUserRequest) {
        return getEvleliaParentServiceInterface().editSecondParentProfile(evleliaUserRequest);
    }

    /**
     * The image part and the extra request body are forwarded in that order. The parent,
     * second-parent and kid upload methods share this shape and differ only in the interface
     * method called.
     */
    Call<EvleliaUserResponse> uploadParentProfileImage(MultipartBody.Part imageFile, RequestBody requestBody) {
        return getEvleliaParentServiceInterface().uploadParentProfileImage(imageFile,requestBody);
    }

    Call<EvleliaUserResponse> uploadSecondParentProfileImage(MultipartBody.Part imageFile, RequestBody requestBody) {
        return getEvleliaParentServiceInterface().uploadSecondParentProfileImage(imageFile,requestBody);
    }

    Call<EvleliaUserResponse> uploadKidProfileImage(MultipartBody.Part imageFile, RequestBody requestBody) {
        return getEvleliaParentServiceInterface().uploadKidProfileImage(imageFile,requestBody);
    }

    Call<EvleliaUserResponse> editRiderProfile(EvleliaUserRequest evleliaUserRequest) {
        return getEvleliaParentServiceInterface().editRiderProfile(evleliaUserRequest);
    }

    Call<EvleliaUserResponse> getUserNotifications(EvleliaUserRequest evleliaUserRequest) {
        return getEvleliaParentServiceInterface().getUserNotifications(evleliaUserRequest);
    }

    Call<EvleliaUserResponse> getVehicleLocation(EvleliaUserRequest evleliaUserRequest) {
        return getEvleliaParentServiceInterface().getVehicleLocation(evleliaUserRequest);
    }

    /**
     * The three strings go to getRoutes as given, in source, destination, waypoints order, with no
     * encoding or null check here. The result is a GoogleMapResponse, not a user response.
     */
    Call<GoogleMapResponse> getRouteOnGoogleMap(String source,String destination,String waypoints)
    {
        return getInterface().getRoutes(source,destination,waypoints);
    }

    Call<EvleliaUserResponse> removeFcmToken(EvleliaUserRequest evleliaUserRequest) {
        return getEvleliaParentServiceInterface().removeFcmToken(evleliaUserRequest);
    }

    Call<EvleliaUserResponse> getCancelRidesByRider(EvleliaUserRequest evleliaUserRequest) {
        return getEvleliaParentServiceInterface().getCancelRidesByRider(evleliaUserRequest);
    }

    /**
     * Notification preferences use the company request and response types for both the read and
     * the edit, not the user types.
     */
    Call<MyChildRideCompanyResponse> getNotificationPreferenceForParent(MyChildRideCompanyRequest companyRequest) {
        return getEvleliaParentServiceInterface().getNotificationPreferenceForParent(companyRequest);
    }

    Call<MyChildRideCompanyResponse> editNotificationPreferenceForParent(MyChildRideCompanyRequest companyRequest) {
        return getEvleliaParentServiceInterface().editNotificationPreferenceForParent(companyRequest);
    }

    /**
     * The three messaging calls share MyChildRideMessageRequest and
     * MyChildRideConversationResponse; whatever identifies the user or conversation travels inside
     * the request the caller builds.
     */
    Call<MyChildRideConversationResponse> getParentConversationListByUserId(MyChildRideMessageRequest messageRequest) {
        return getEvleliaParentServiceInterface().getParentConversationListByUserId(messageRequest);
    }

    Call<MyChildRideConversationResponse> getParentMessageListByConversationId(MyChildRideMessageRequest messageRequest) {
        return getEvleliaParentServiceInterface().getParentMessageListByConversationId(messageRequest);
    }
    Call<MyChildRideConversationResponse> parentReplyMessage(MyChildRideMessageRequest messageRequest) {
        return getEvleliaParentServiceInterface().parentReplyMessage(messageRequest);
    }

    Call<EvleliaUserResponse> getMonthlyRidesOfRider(EvleliaUserRequest evleliaUserRequest){
        return getEvleliaParentServiceInterface().getMonthlyRidesOfRider(evleliaUserRequest);
    }

    Call<EvleliaUserResponse> parentChangePassword(EvleliaUserRequest evleliaUserRequest){
        return getEvleliaParentServiceInterface().parentChangePassword(evleliaUserRequest);
    }

    /**
     * Send, resend, validate and update are independent forwards; this class enforces no order
     * among them, so the caller must sequence the steps.
     */
    Call<EvleliaUserResponse> sendOtpForParent(EvleliaUserRequest evleliaUserRequest){
        return getEvleliaParentServiceInterface().sendOtpForParent(evleliaUserRequest);
    }
    Call<EvleliaUserResponse> resentOtpForParent(EvleliaUserRequest evleliaUserRequest){
        return getEvleliaParentServiceInterface().resentOtpForParent(evleliaUserRequest);
    }
    Call<EvleliaUserResponse> validateOtpForParent(EvleliaUserRequest evleliaUserRequest){
        return getEvleliaParentServiceInterface().validateOtpForParent(evleliaUserRequest);
    }
    Call<EvleliaUserResponse> updateParentPassword(EvleliaUserRequest evleliaUserRequest){
        return getEvleliaParentServiceInterface().updateParentPassword(evleliaUserRequest);
    }

    /**
     * Uses the company request and response types, like getCompanyMetaDataForParentLogin.
     */
    Call<MyChildRideCompanyResponse> getFranchiseListByCompanyId(MyChildRideCompanyRequest companyRequest) {
        return getEvleliaParentServiceInterface().getFranchiseListByCompanyId(companyRequest);
    }

    Call<EvleliaUserResponse> getParentPrivateLocations(EvleliaUserRequest evleliaUserRequest) {
        return getEvleliaParentServiceInterface().getParentPrivateLocations(evleliaUserRequest);
    }
    Call<EvleliaUserResponse> validateLocation(EvleliaUserRequest evleliaUserRequest) {
        return getEvleliaParentServiceInterface().validateLocation(evleliaUserRequest);
    }

    /**
     * Unlike the other profile calls, takes a map of named RequestBody parts and forwards it as
     * is.
     */
    Call<EvleliaUserResponse> addKidProfile(Map<String, RequestBody> map) {
        return getEvleliaParentServiceInterface().addKidProfile(map);
    }

    /**
     * Takes a LeadRequest yet returns EvleliaUserResponse, while the other LeadRequest calls
     * return LeadResponse.
     */
    Call<EvleliaUserResponse> createServiceRequest(LeadRequest leadRequest){
        return getEvleliaParentServiceInterface().createServiceRequest(leadRequest);
    }

    Call<EvleliaUserResponse> getActiveRiderRequest(EvleliaUserRequest evleliaUserRequest){
        return getEvleliaParentServiceInterface().getActiveRiderRequest(evleliaUserRequest);
    }

    /**
     * Lead details, withdraw, lead ride details, delete and cancel all take a LeadRequest and
     * return a LeadResponse.
     */
    Call<LeadResponse> getleadDetailsForParentApp(LeadRequest leadRequest) {
        return getEvleliaParentServiceInterface().getleadDetailsForParentApp(leadRequest);
    }

    Call<LeadResponse> withdrawRequestByParentApp(LeadRequest leadRequest){
        return getEvleliaParentServiceInterface().withdrawRequestByParentApp(leadRequest);
    }

    Call<LeadResponse> getLeadRideDetailsForParentApp(LeadRequest leadRequest) {
        return getEvleliaParentServiceInterface().getLeadRideDetailsForParentApp(leadRequest);
    }

    Call<LeadResponse> deleteLeadRideByParentApp(LeadRequest leadRequest){
        return getEvleliaParentServiceInterface().deleteLeadRideByParentApp(leadRequest);
    }
    Call<LeadResponse> cancelLeadRidesByParentApp(LeadRequest leadRequest){
        return getEvleliaParentServiceInterface().cancelLeadRidesByParentApp(leadRequest);
    }

    /**
     * Archived requests use the same request and response types as getActiveRiderRequest.
     */
    Call<EvleliaUserResponse> getArchivedRiderRequest(EvleliaUserRequest evleliaUserRequest){
        return getEvleliaParentServiceInterface().getArchivedRiderRequest(evleliaUserRequest);
    }
    /**
     * The only call that returns a KidLeadResponse. Callers must read counts from that type, not
     * from EvleliaUserResponse.
     */
    Call<KidLeadResponse> getLeadsCountByUserId(EvleliaUserRequest evleliaUserRequest){
        return getEvleliaParentServiceInterface().getLeadsCountByUserId(evleliaUserRequest);
    }

    /**
     * Returns an EvleliaUserResponse; the ids to fetch travel inside the request.
     */
    Call<EvleliaUserResponse> getGroupRidesByIds(EvleliaUserRequest evleliaUserRequest) {
        return getEvleliaParentServiceInterface().getGroupRidesByIds(evleliaUserRequest);
    }



}
