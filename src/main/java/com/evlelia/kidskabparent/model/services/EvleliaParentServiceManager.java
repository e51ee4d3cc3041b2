package com.evlelia.kidskabparent.model.services;

import android.util.Log;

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
import com.evlelia.kidskabparent.utilities.EvleliaParentSharedPreferenceManager;
import com.evlelia.kidskabparent.view.events.AbsentRideEvent;
import com.evlelia.kidskabparent.view.events.AddKidProfileEvent;
import com.evlelia.kidskabparent.view.events.CancelEvent;
import com.evlelia.kidskabparent.view.events.CancelLeadRideEvent;
import com.evlelia.kidskabparent.view.events.CancelRidesEvent;
import com.evlelia.kidskabparent.view.events.ChangePasswordEvent;
import com.evlelia.kidskabparent.view.events.CompletedRidesEvent;
import com.evlelia.kidskabparent.view.events.CreateNewServiceRequestEvent;
import com.evlelia.kidskabparent.view.events.DayRidesEvent;
import com.evlelia.kidskabparent.view.events.DeleteLeadRideEvent;
import com.evlelia.kidskabparent.view.events.DriverGroupNotificationDataEvent;
import com.evlelia.kidskabparent.view.events.EditNotificationPreferenceForParentEvent;
import com.evlelia.kidskabparent.view.events.FranchiseListEvent;
import com.evlelia.kidskabparent.view.events.GetFranchiseListEvent;
import com.evlelia.kidskabparent.view.events.GoogleMapEvent;
import com.evlelia.kidskabparent.view.events.HideDialogEvent;
import com.evlelia.kidskabparent.view.events.HideDialogLoaderEvent;
import com.evlelia.kidskabparent.view.events.KidMonthlyRideEvent;
import com.evlelia.kidskabparent.view.events.KidProfileImageUploadEvent;
import com.evlelia.kidskabparent.view.events.EvleLiaTodayRideEvent;
import com.evlelia.kidskabparent.view.events.KidsListEvent;
import com.evlelia.kidskabparent.view.events.KidsProfileEvent;
import com.evlelia.kidskabparent.view.events.EvleliaParentForgotPasswordEvent;
import com.evlelia.kidskabparent.view.events.EvleliaParentLoginEvent;
import com.evlelia.kidskabparent.view.events.LeadRideDetailEvent;
import com.evlelia.kidskabparent.view.events.LocalNotificationEvent;
import com.evlelia.kidskabparent.view.events.MessageConversationEvent;
import com.evlelia.kidskabparent.view.events.MessageEvent;
import com.evlelia.kidskabparent.view.events.MessageSendEvent;
import com.evlelia.kidskabparent.view.events.MyChildRideGetCompanyMetaDataEvent;
import com.evlelia.kidskabparent.view.events.NotificationPreferenceForParentEvent;
import com.evlelia.kidskabparent.view.events.ParentAddressUpdateEvent;
import com.evlelia.kidskabparent.view.events.ParentInfoUpdateEvent;
import com.evlelia.kidskabparent.view.events.ParentOneImageUploadEvent;
import com.evlelia.kidskabparent.view.events.ParentProfileEvent;
import com.evlelia.kidskabparent.view.events.ParentTwoImageUpload;
import com.evlelia.kidskabparent.view.events.ParentTwoInfoUpdateEvent;
import com.evlelia.kidskabparent.view.events.RemovePushNotificationServiceEvent;
import com.evlelia.kidskabparent.view.events.ResendOTPEvent;
import com.evlelia.kidskabparent.view.events.RideProfileEvent;
import com.evlelia.kidskabparent.view.events.RideRestoreEvent;
import com.evlelia.kidskabparent.view.events.SendOTPEvent;
import com.evlelia.kidskabparent.view.events.ServerFailedEvent;
import com.evlelia.kidskabparent.view.events.ServiceRequestDetailsEvent;
import com.evlelia.kidskabparent.view.events.ServiceRequestListEvent;
import com.evlelia.kidskabparent.view.events.ServiceRequestSummaryEvent;
import com.evlelia.kidskabparent.view.events.ServiceRequestWithdrawEvent;
import com.evlelia.kidskabparent.view.events.ShowDialogEvent;
import com.evlelia.kidskabparent.view.events.ShowDialogLoaderEvent;
import com.evlelia.kidskabparent.view.events.TimeoutEvent;
import com.evlelia.kidskabparent.view.events.UpcomingRidesEvent;
import com.evlelia.kidskabparent.view.events.UpdateKidProfileEvent;
import com.evlelia.kidskabparent.view.events.UpdatePasswordEvent;
import com.evlelia.kidskabparent.view.events.UserLocationListEvent;
import com.evlelia.kidskabparent.view.events.ValidateLocationEvent;
import com.evlelia.kidskabparent.view.events.ValidateOTPEvent;
import com.evlelia.kidskabparent.view.events.VehicleTrackingEvent;

import de.greenrobot.event.EventBus;

import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Results, whether success or failure, are never returned to the caller; they are posted to the
 * default EventBus. Because a plain post reaches only subscribers registered at that moment, a
 * screen has to be registered on the bus before it calls a method here, or the result event passes
 * unseen. One instance can issue any number of overlapping requests, since nothing per-request is
 * stored on it.
 */
public class EvleliaParentServiceManager {

    /**
     * Source of every Retrofit Call made here. Each request method asks it for a new Call on every
     * invocation, because a Retrofit Call can be enqueued only once and cannot be reused for a
     * second request.
     */
    private EvleliaParentService evleliaParentService;

    /**
     * The service is stored without a null check, so a null service shows up as a
     * NullPointerException at the first request method, not at construction.
     */
    public EvleliaParentServiceManager(EvleliaParentService evleliaParentService) {

        this.evleliaParentService = evleliaParentService;
    }

    /**
     * Sends the company request and reports the reply as MyChildRideGetCompanyMetaDataEvent. It
     * uses the same MyChildRideCompanyRequest and MyChildRideCompanyResponse types as the
     * notification-preference and franchise methods but posts its own event class, so only
     * subscribers of that class see this result.
     */
    public void getCompanyMetaDataForParentLogin(MyChildRideCompanyRequest request) {
        // This is posted before the Call is even built, so the dialog request goes out ahead of
        // any network work. It is balanced by exactly one HideDialogEvent, because Retrofit
        // invokes exactly one of onResponse or onFailure for each enqueued call.
        EventBus.getDefault().post(new ShowDialogEvent());
        // Building the Call sends nothing yet; the request starts only when enqueue is called on
        // the next line.
        Call<MyChildRideCompanyResponse> companyResponseCall = evleliaParentService.getCompanyMetaDataForParentLogin(request);
        // enqueue runs the request off the calling thread and returns at once, so this method
        // returns before any of the events below has been posted.
        companyResponseCall.enqueue(new Callback<MyChildRideCompanyResponse>() {
            @Override
            public void onResponse(Call<MyChildRideCompanyResponse> call, Response<MyChildRideCompanyResponse> response) {
                // The hide request is posted ahead of the result event, so subscribers handling
                // the result act after the loading dialog has already been asked to close.
                EventBus.getDefault().post(new HideDialogEvent());
                // response.body() holds the decoded payload only for a 2xx status. For any other
                // status Retrofit still calls onResponse, and the body is null, so the event can
                // wrap null and its subscribers must check for it.
                MyChildRideGetCompanyMetaDataEvent getCompanyMetaDataEvent = new MyChildRideGetCompanyMetaDataEvent(response.body());
                EventBus.getDefault().post(getCompanyMetaDataEvent);
            }

            @Override
            public void onFailure(Call<MyChildRideCompanyResponse> call, Throwable t) {
                // onFailure covers cases where no usable HTTP reply exists, such as a connection
                // error, a timeout, or a body the converter could not decode. The dialog is hidden
                // first, then serverError chooses which failure event to post.
                EventBus.getDefault().post(new HideDialogEvent());
                serverError(t);
            }
        });
    }

    /**
     * The login response is only forwarded as EvleliaParentLoginEvent; nothing from it is stored
     * here. With an HTTP error status, the event carries a null body.
     */
    public void login(EvleliaUserRequest evleliaUserRequest) {
        EventBus.getDefault().post(new ShowDialogEvent());
        // The request object is passed to the service unchanged. This manager never reads or
        // validates its fields, so empty or missing credentials are detected only by the server's
        // reply.
        Call<EvleliaUserResponse> evleliaParentLoginCall = evleliaParentService.login(evleliaUserRequest);
        evleliaParentLoginCall.enqueue(new Callback<EvleliaUserResponse>() {
            @Override
            public void onResponse(Call<EvleliaUserResponse> call, Response<EvleliaUserResponse> response) {
                EventBus.getDefault().post(new HideDialogEvent());
                EvleliaParentLoginEvent evleliaParentLoginEvent = new EvleliaParentLoginEvent(response.body());
                EventBus.getDefault().post(evleliaParentLoginEvent);
            }

            @Override
            public void onFailure(Call<EvleliaUserResponse> call, Throwable t) {
                // A failed login produces no EvleliaParentLoginEvent at all. A screen waiting for
                // that event instead receives TimeoutEvent or ServerFailedEvent through
                // serverError.
                EventBus.getDefault().post(new HideDialogEvent());
                serverError(t);
            }
        });
    }

    /**
     * The result is posted as EvleliaParentForgotPasswordEvent.
     */
    public void forgotPassword(EvleliaUserRequest evleliaUserRequest) {
        EventBus.getDefault().post(new ShowDialogEvent());
        Call<EvleliaUserResponse> userResponseCall = evleliaParentService.forgotPassword(evleliaUserRequest);
        userResponseCall.enqueue(new Callback<EvleliaUserResponse>() {
            @Override
            public void onResponse(Call<EvleliaUserResponse> call, Response<EvleliaUserResponse> response) {
                EventBus.getDefault().post(new HideDialogEvent());
                // The payload type is the same EvleliaUserResponse as login's, so the event class,
                // not the payload, is what tells subscribers that this reply answers the
                // forgot-password request.
                EvleliaParentForgotPasswordEvent forgotPasswordEvent = new EvleliaParentForgotPasswordEvent(response.body());
                EventBus.getDefault().post(forgotPasswordEvent);
            }

            @Override
            public void onFailure(Call<EvleliaUserResponse> call, Throwable t) {
                EventBus.getDefault().post(new HideDialogEvent());
                serverError(t);
            }
        });
    }

    /**
     * Posts KidsListEvent with the raw body. No filtering or caching happens here, so every call
     * makes a fresh network request and posts a fresh event.
     */
    public void getKidsList(EvleliaUserRequest evleliaUserRequest) {
        EventBus.getDefault().post(new ShowDialogEvent());
        Call<EvleliaUserResponse> evleliaKidsListResponseCall = evleliaParentService.getKidsList(evleliaUserRequest);
        evleliaKidsListResponseCall.enqueue(new Callback<EvleliaUserResponse>() {
            @Override
            public void onResponse(Call<EvleliaUserResponse> call, Response<EvleliaUserResponse> response) {
                EventBus.getDefault().post(new HideDialogEvent());
                KidsListEvent kidsListEvent = new KidsListEvent(response.body());
                EventBus.getDefault().post(kidsListEvent);
            }

            @Override
            public void onFailure(Call<EvleliaUserResponse> call, Throwable t) {
                EventBus.getDefault().post(new HideDialogEvent());
                serverError(t);
            }
        });
    }


    // Timeouts get their own event; every other failure is logged and reported as a server failure.
    public void serverError(Throwable t) {
        // The timeout is detected by matching text in toString(), not by instanceof.
        // Throwable.toString() is the class name, then ": " and the message when there is one. A
        // SocketTimeoutException with message timeout prints java.net.SocketTimeoutException:
        // timeout and matches. A subclass prints its own class name and takes the else branch,
        // unless its message contains that text. Any other exception whose message contains the
        // text is treated as a timeout.
        if (t.toString().contains("java.net.SocketTimeoutException")) {
            // Both failure events are created with no arguments, so subscribers learn only which
            // branch was taken, not which request failed. With several requests in flight, a
            // single TimeoutEvent cannot be tied to any one of them.
            TimeoutEvent timeoutEvent = new TimeoutEvent();
            // The timeout branch writes no log line; only the else branch logs.
            EventBus.getDefault().post(timeoutEvent);

        } else {
            // The full toString() is logged at error level under the tag Exception Produced, so
            // the class and message of, for example, an UnknownHostException appear in logcat
            // before ServerFailedEvent is posted.
            Log.e("Exception Produced", "____________________________" + t.toString());
            ServerFailedEvent serverFailedEvent = new ServerFailedEvent();
            // ServerFailedEvent carries no detail of the Throwable, so the log line above is the
            // only place the cause is recorded.
            EventBus.getDefault().post(serverFailedEvent);
        }
    }

    /**
     * Posts AbsentRideEvent. getCancelRidesByRider, a separate method below, calls a different
     * service method and posts CancelRidesEvent, so the two results reach different subscribers
     * even though both carry EvleliaUserResponse.
     */
    public void getCancelledRidesByRider(EvleliaUserRequest evleliaUserRequest) {
        EventBus.getDefault().post(new ShowDialogEvent());
        Call<EvleliaUserResponse> userResponseCall = evleliaParentService.getCancelledRidesByRider(evleliaUserRequest);
        userResponseCall.enqueue(new Callback<EvleliaUserResponse>() {
            @Override
            public void onResponse(Call<EvleliaUserResponse> call, Response<EvleliaUserResponse> response) {
                EventBus.getDefault().post(new HideDialogEvent());
                AbsentRideEvent absentRideEvent = new AbsentRideEvent(response.body());
                EventBus.getDefault().post(absentRideEvent);
            }

            @Override
            public void onFailure(Call<EvleliaUserResponse> call, Throwable t) {
                EventBus.getDefault().post(new HideDialogEvent());
                serverError(t);
            }
        });
    }


    /**
     * Posts CompletedRidesEvent. The show and hide pair is not counted anywhere in this class, so
     * two overlapping ride-list requests post two shows and two hides, in whatever order their
     * replies arrive.
     */
    public void getCompletedRides(EvleliaUserRequest evleliaUserRequest) {
        EventBus.getDefault().post(new ShowDialogEvent());
        Call<EvleliaUserResponse> userResponseCall = evleliaParentService.getCompletedRides(evleliaUserRequest);
        userResponseCall.enqueue(new Callback<EvleliaUserResponse>() {
            @Override
            public void onResponse(Call<EvleliaUserResponse> call, Response<EvleliaUserResponse> response) {
                EventBus.getDefault().post(new HideDialogEvent());
                CompletedRidesEvent completedRidesEvent = new CompletedRidesEvent(response.body());
                EventBus.getDefault().post(completedRidesEvent);
            }

            @Override
            public void onFailure(Call<EvleliaUserResponse> call, Throwable t) {
                EventBus.getDefault().post(new HideDialogEvent());
                serverError(t);
            }
        });
    }


    /**
     * Posts DayRidesEvent. Which day is covered depends entirely on the fields the caller put in
     * the request; nothing here adds or checks a date.
     */
    public void getDayRidesByRider(EvleliaUserRequest evleliaUserRequest) {
        EventBus.getDefault().post(new ShowDialogEvent());
        Call<EvleliaUserResponse> userResponseCall = evleliaParentService.getDayRidesByRider(evleliaUserRequest);
        userResponseCall.enqueue(new Callback<EvleliaUserResponse>() {
            @Override
            public void onResponse(Call<EvleliaUserResponse> call, Response<EvleliaUserResponse> response) {
                EventBus.getDefault().post(new HideDialogEvent());
                DayRidesEvent dayRidesEvent = new DayRidesEvent(response.body());
                EventBus.getDefault().post(dayRidesEvent);
            }

            @Override
            public void onFailure(Call<EvleliaUserResponse> call, Throwable t) {
                EventBus.getDefault().post(new HideDialogEvent());
                serverError(t);
            }
        });
    }


    /**
     * Posts UpcomingRidesEvent with the unmodified body. Any ordering or grouping of the rides
     * comes from the server reply and the subscriber, not from this method.
     */
    public void getUpcomingRideByRider(EvleliaUserRequest evleliaUserRequest) {
        EventBus.getDefault().post(new ShowDialogEvent());
        Call<EvleliaUserResponse> userResponseCall = evleliaParentService.getUpcomingRideByRider(evleliaUserRequest);
        userResponseCall.enqueue(new Callback<EvleliaUserResponse>() {
            @Override
            public void onResponse(Call<EvleliaUserResponse> call, Response<EvleliaUserResponse> response) {
                EventBus.getDefault().post(new HideDialogEvent());
                UpcomingRidesEvent upcomingRidesEvent = new UpcomingRidesEvent(response.body());
                EventBus.getDefault().post(upcomingRidesEvent);
            }

            @Override
            public void onFailure(Call<EvleliaUserResponse> call, Throwable t) {
                EventBus.getDefault().post(new HideDialogEvent());
                serverError(t);
            }
        });
    }


    /**
     * Calls the service's absentKidRide endpoint and posts the outcome as CancelEvent, not
     * AbsentRideEvent. AbsentRideEvent is the result event of getCancelledRidesByRider above.
     */
    public void absentKidRide(EvleliaUserRequest evleliaUserRequest) {
        EventBus.getDefault().post(new ShowDialogEvent());
        Call<EvleliaUserResponse> userResponseCall = evleliaParentService.absentKidRide(evleliaUserRequest);
        userResponseCall.enqueue(new Callback<EvleliaUserResponse>() {
            @Override
            public void onResponse(Call<EvleliaUserResponse> call, Response<EvleliaUserResponse> response) {
                EventBus.getDefault().post(new HideDialogEvent());
                CancelEvent cancelEvent = new CancelEvent(response.body());
                EventBus.getDefault().post(cancelEvent);
            }

            @Override
            public void onFailure(Call<EvleliaUserResponse> call, Throwable t) {
                EventBus.getDefault().post(new HideDialogEvent());
                serverError(t);
            }
        });
    }


    /**
     * Posts RideRestoreEvent. No ride list is fetched again after the call, so any refresh of
     * displayed rides is up to whoever handles the event.
     */
    public void restoreRide(EvleliaUserRequest evleliaUserRequest) {
        EventBus.getDefault().post(new ShowDialogEvent());
        Call<EvleliaUserResponse> userResponseCall = evleliaParentService.restoreRide(evleliaUserRequest);
        userResponseCall.enqueue(new Callback<EvleliaUserResponse>() {
            @Override
            public void onResponse(Call<EvleliaUserResponse> call, Response<EvleliaUserResponse> response) {
                EventBus.getDefault().post(new HideDialogEvent());
                RideRestoreEvent restoreEvent = new RideRestoreEvent(response.body());
                EventBus.getDefault().post(restoreEvent);
            }

            @Override
            public void onFailure(Call<EvleliaUserResponse> call, Throwable t) {
                EventBus.getDefault().post(new HideDialogEvent());
                serverError(t);
            }
        });
    }



    /**
     * Posts RideProfileEvent. It is distinct from the KidsProfileEvent posted by getKidProfile,
     * even though both wrap EvleliaUserResponse.
     */
    public void getRideDetails(EvleliaUserRequest evleliaUserRequest) {
        EventBus.getDefault().post(new ShowDialogEvent());
        Call<EvleliaUserResponse> userResponseCall = evleliaParentService.getRideDetails(evleliaUserRequest);
        userResponseCall.enqueue(new Callback<EvleliaUserResponse>() {
            @Override
            public void onResponse(Call<EvleliaUserResponse> call, Response<EvleliaUserResponse> response) {
                EventBus.getDefault().post(new HideDialogEvent());
                RideProfileEvent rideProfileEvent = new RideProfileEvent(response.body());
                EventBus.getDefault().post(rideProfileEvent);
            }

            @Override
            public void onFailure(Call<EvleliaUserResponse> call, Throwable t) {
                EventBus.getDefault().post(new HideDialogEvent());
                serverError(t);
            }
        });
    }


    /**
     * The result of getParentKidRides is posted as EvleLiaTodayRideEvent.
     */
    public void getParentKidRides(EvleliaUserRequest evleliaUserRequest) {
        EventBus.getDefault().post(new ShowDialogEvent());
        // The request is forwarded unchanged, so which kids' rides come back is decided only by
        // its fields and the server.
        Call<EvleliaUserResponse> userResponseCall = evleliaParentService.getParentKidRides(evleliaUserRequest);
        userResponseCall.enqueue(new Callback<EvleliaUserResponse>() {
            @Override
            public void onResponse(Call<EvleliaUserResponse> call, Response<EvleliaUserResponse> response) {
                EventBus.getDefault().post(new HideDialogEvent());
                EvleLiaTodayRideEvent evleLiaTodayRideEvent = new EvleLiaTodayRideEvent(response.body());
                EventBus.getDefault().post(evleLiaTodayRideEvent);
            }

            @Override
            public void onFailure(Call<EvleliaUserResponse> call, Throwable t) {
                // As in every dialog-wrapped method, failure hides the dialog before calling
                // serverError, so no path leaves the ShowDialogEvent posted at the start without a
                // matching HideDialogEvent.
                EventBus.getDefault().post(new HideDialogEvent());
                serverError(t);
            }
        });
    }

    /**
     * Posts KidsProfileEvent. Changes to the same profile go through editRiderProfile, which posts
     * UpdateKidProfileEvent, and image changes go through uploadKidProfileImage, which posts
     * KidProfileImageUploadEvent.
     */
    public void getKidProfile(EvleliaUserRequest evleliaUserRequest) {
        EventBus.getDefault().post(new ShowDialogEvent());
        Call<EvleliaUserResponse> userResponseCall = evleliaParentService.getKidProfile(evleliaUserRequest);
        userResponseCall.enqueue(new Callback<EvleliaUserResponse>() {
            @Override
            public void onResponse(Call<EvleliaUserResponse> call, Response<EvleliaUserResponse> response) {
                // The body can be null here on a non-2xx status, and KidsProfileEvent is posted
                // with it all the same.
                EventBus.getDefault().post(new HideDialogEvent());
                KidsProfileEvent kidsProfileEvent = new KidsProfileEvent(response.body());
                EventBus.getDefault().post(kidsProfileEvent);
            }

            @Override
            public void onFailure(Call<EvleliaUserResponse> call, Throwable t) {
                EventBus.getDefault().post(new HideDialogEvent());
                serverError(t);
            }
        });
    }


    /**
     * Posts ParentProfileEvent. The edit and upload methods below each post their own event rather
     * than a new ParentProfileEvent, so a screen sees changed data only after it calls this method
     * again.
     */
    public void getParentProfile(EvleliaUserRequest evleliaUserRequest) {
        EventBus.getDefault().post(new ShowDialogEvent());
        Call<EvleliaUserResponse> userResponseCall = evleliaParentService.getParentProfile(evleliaUserRequest);
        userResponseCall.enqueue(new Callback<EvleliaUserResponse>() {
            @Override
            public void onResponse(Call<EvleliaUserResponse> call, Response<EvleliaUserResponse> response) {
                EventBus.getDefault().post(new HideDialogEvent());
                ParentProfileEvent parentProfileEvent = new ParentProfileEvent(response.body());
                EventBus.getDefault().post(parentProfileEvent);
            }

            @Override
            public void onFailure(Call<EvleliaUserResponse> call, Throwable t) {
                EventBus.getDefault().post(new HideDialogEvent());
                serverError(t);
            }
        });
    }


    /**
     * Runs without any dialog, and its success path posts nothing on the bus; the only visible
     * effect is the IS_TOKEN_SAVED flag in shared preferences. A failure still goes through
     * serverError, so a background token save that times out posts TimeoutEvent just like a
     * user-triggered request.
     */
    public void saveFcmToken(EvleliaUserRequest evleliaUserRequest) {
        Call<EvleliaUserResponse> userResponseCall = evleliaParentService.saveFcmToken(evleliaUserRequest);
        // The anonymous Callback keeps a reference to this manager because it calls serverError,
        // so the manager stays reachable until the request finishes.
        userResponseCall.enqueue(new Callback<EvleliaUserResponse>() {
            @Override
            public void onResponse(Call<EvleliaUserResponse> call, Response<EvleliaUserResponse> response) {
                // Both checks must pass. A null body (non-2xx status) or any status other than
                // exactly success leaves the flag untouched: status success stores true, while
                // Success or a null status does not. equals is case-sensitive and is called on the
                // literal, which also keeps a null status from throwing.
                if (response.body() != null && "success".equals(response.body().getStatus())) {
                    // Only true is ever written here. Nothing in this class sets the flag back to
                    // false, and removeFcmToken does not touch it either.
                    EvleliaParentSharedPreferenceManager.getEvleliaParentSharedPreferenceManager()
                            .getEvleliaParentSharedPreference().storeBoolean("IS_TOKEN_SAVED", true);
                }
            }

            @Override
            public void onFailure(Call<EvleliaUserResponse> call, Throwable t) {
                serverError(t);
            }
        });
    }


    /**
     * Posts ParentAddressUpdateEvent. Address edits use their own endpoint, separate from
     * editParentProfile, so changing both takes two calls, each with its own dialog show and hide.
     */
    public void editParentAddress(EvleliaUserRequest evleliaUserRequest) {
        EventBus.getDefault().post(new ShowDialogEvent());
        Call<EvleliaUserResponse> userResponseCall = evleliaParentService.editParentAddress(evleliaUserRequest);
        userResponseCall.enqueue(new Callback<EvleliaUserResponse>() {
            @Override
            public void onResponse(Call<EvleliaUserResponse> call, Response<EvleliaUserResponse> response) {
                EventBus.getDefault().post(new HideDialogEvent());
                ParentAddressUpdateEvent parentAddressUpdateEvent = new ParentAddressUpdateEvent(response.body());
                EventBus.getDefault().post(parentAddressUpdateEvent);
            }

            @Override
            public void onFailure(Call<EvleliaUserResponse> call, Throwable t) {
                EventBus.getDefault().post(new HideDialogEvent());
                serverError(t);
            }
        });
    }


    /**
     * Posts ParentInfoUpdateEvent. editSecondParentProfile below calls a separate endpoint and
     * posts ParentTwoInfoUpdateEvent, so subscribers tell the two profiles apart only by event
     * class.
     */
    public void editParentProfile(EvleliaUserRequest evleliaUserRequest) {
        EventBus.getDefault().post(new ShowDialogEvent());
        Call<EvleliaUserResponse> userResponseCall = evleliaParentService.editParentProfile(evleliaUserRequest);
        userResponseCall.enqueue(new Callback<EvleliaUserResponse>() {
            @Override
            public void onResponse(Call<EvleliaUserResponse> call, Response<EvleliaUserResponse> response) {
                EventBus.getDefault().post(new HideDialogEvent());
                ParentInfoUpdateEvent parentInfoUpdateEvent = new ParentInfoUpdateEvent(response.body());
                EventBus.getDefault().post(parentInfoUpdateEvent);
            }

            @Override
            public void onFailure(Call<EvleliaUserResponse> call, Throwable t) {
                EventBus.getDefault().post(new HideDialogEvent());
                serverError(t);
            }
        });
    }


    public void editSecondParentProfile(EvleliaUserRequest evleliaUserRequest) {
        EventBus.getDefault().post(new ShowDialogEvent());
        Call<EvleliaUserResponse> userResponseCall = evleliaParentService.editSecondParentProfile(evleliaUserRequest);
        userResponseCall.enqueue(new Callback<EvleliaUserResponse>() {
            @Override
            public void onResponse(Call<EvleliaUserResponse> call, Response<EvleliaUserResponse> response) {
                EventBus.getDefault().post(new HideDialogEvent());
                // ParentTwoInfoUpdateEvent is the only signal that this call finished, and it
                // wraps the body even when the body is null.
                ParentTwoInfoUpdateEvent parentTwoInfoUpdateEvent = new ParentTwoInfoUpdateEvent(response.body());
                EventBus.getDefault().post(parentTwoInfoUpdateEvent);
            }

            @Override
            public void onFailure(Call<EvleliaUserResponse> call, Throwable t) {
                EventBus.getDefault().post(new HideDialogEvent());
                serverError(t);
            }
        });
    }


    /**
     * Sends the image as a multipart part, with parentKeyData as a separate RequestBody. Unlike
     * most methods here, it posts no ShowDialogEvent, and on success no HideDialogEvent;
     * HideDialogEvent appears only in onFailure.
     */
    public void uploadParentProfileImage(MultipartBody.Part fileToUpload, RequestBody parentKeyData) {
        // The caller builds both parts, so the part name and media type they carry are whatever
        // the caller set; this method passes them on without inspecting them.
        Call<EvleliaUserResponse> userResponseCall = evleliaParentService.uploadParentProfileImage(fileToUpload,parentKeyData);
        userResponseCall.enqueue(new Callback<EvleliaUserResponse>() {
            @Override
            public void onResponse(Call<EvleliaUserResponse> call, Response<EvleliaUserResponse> response) {
                ParentOneImageUploadEvent imageUploadEvent = new ParentOneImageUploadEvent(response.body());
                EventBus.getDefault().post(imageUploadEvent);
            }

            @Override
            public void onFailure(Call<EvleliaUserResponse> call, Throwable t) {
                // This HideDialogEvent has no ShowDialogEvent counterpart in this method, so any
                // dialog it closes was opened outside this method.
                EventBus.getDefault().post(new HideDialogEvent());
                serverError(t);
            }
        });
    }


    /**
     * Mirrors uploadParentProfileImage for the second parent: the same multipart shape and the
     * same dialog handling, but a different endpoint and ParentTwoImageUpload as the posted event.
     */
    public void uploadSecondParentProfileImage(MultipartBody.Part fileToUpload, RequestBody parentKeyData) {
        Call<EvleliaUserResponse> userResponseCall = evleliaParentService.uploadSecondParentProfileImage(fileToUpload,parentKeyData);
        userResponseCall.enqueue(new Callback<EvleliaUserResponse>() {
            @Override
            public void onResponse(Call<EvleliaUserResponse> call, Response<EvleliaUserResponse> response) {
                ParentTwoImageUpload imageUploadEvent = new ParentTwoImageUpload(response.body());
                EventBus.getDefault().post(imageUploadEvent);
            }

            @Override
            public void onFailure(Call<EvleliaUserResponse> call, Throwable t) {
                EventBus.getDefault().post(new HideDialogEvent());
                serverError(t);
            }
        });
    }


    /**
     * kidIdData travels as its own RequestBody beside the file part. The result is posted as
     * KidProfileImageUploadEvent, and as with the parent uploads, only the failure path posts
     * HideDialogEvent.
     */
    public void uploadKidProfileImage(MultipartBody.Part fileToUpload, RequestBody kidIdData) {
        Call<EvleliaUserResponse> userResponseCall = evleliaParentService.uploadKidProfileImage(fileToUpload,kidIdData);
        userResponseCall.enqueue(new Callback<EvleliaUserResponse>() {
            @Override
            public void onResponse(Call<EvleliaUserResponse> call, Response<EvleliaUserResponse> response) {
                KidProfileImageUploadEvent imageUploadEvent = new KidProfileImageUploadEvent(response.body());
                EventBus.getDefault().post(imageUploadEvent);
            }

            @Override
            public void onFailure(Call<EvleliaUserResponse> call, Throwable t) {
                EventBus.getDefault().post(new HideDialogEvent());
                serverError(t);
            }
        });
    }


    /**
     * Posts UpdateKidProfileEvent. This is the only method here that posts that event, so
     * subscribers of UpdateKidProfileEvent are answered by this call alone.
     */
    public void editRiderProfile(EvleliaUserRequest evleliaUserRequest) {
        EventBus.getDefault().post(new ShowDialogEvent());
        Call<EvleliaUserResponse> userResponseCall = evleliaParentService.editRiderProfile(evleliaUserRequest);
        userResponseCall.enqueue(new Callback<EvleliaUserResponse>() {
            @Override
            public void onResponse(Call<EvleliaUserResponse> call, Response<EvleliaUserResponse> response) {
                EventBus.getDefault().post(new HideDialogEvent());
                UpdateKidProfileEvent updateKidProfileEvent = new UpdateKidProfileEvent(response.body());
                EventBus.getDefault().post(updateKidProfileEvent);
            }

            @Override
            public void onFailure(Call<EvleliaUserResponse> call, Throwable t) {
                EventBus.getDefault().post(new HideDialogEvent());
                serverError(t);
            }
        });
    }



    /**
     * Calls the getUserNotifications endpoint and posts LocalNotificationEvent with the body as
     * received. Nothing here schedules or displays a notification.
     */
    public void getUserNotifications(EvleliaUserRequest evleliaUserRequest) {
        EventBus.getDefault().post(new ShowDialogEvent());

        Call<EvleliaUserResponse> notificationResponseCall = evleliaParentService.getUserNotifications(evleliaUserRequest);
        notificationResponseCall.enqueue(new Callback<EvleliaUserResponse>() {
            @Override
            public void onResponse(Call<EvleliaUserResponse> call, Response<EvleliaUserResponse> response) {
                EventBus.getDefault().post(new HideDialogEvent());
                LocalNotificationEvent localNotificationEvent = new LocalNotificationEvent(response.body());
                EventBus.getDefault().post(localNotificationEvent);
            }

            @Override
            public void onFailure(Call<EvleliaUserResponse> call, Throwable t) {
                EventBus.getDefault().post(new HideDialogEvent());
                serverError(t);
            }
        });
    }



    /**
     * Posts no dialog events on either path and makes a single request per call. This class has no
     * timer, so any repeated tracking comes from callers invoking it again.
     */
    public void getVehicleLocation(EvleliaUserRequest evleliaUserRequest) {
        Call<EvleliaUserResponse> userResponseCall = evleliaParentService.getVehicleLocation(evleliaUserRequest);
        userResponseCall.enqueue(new Callback<EvleliaUserResponse>() {
            @Override
            public void onResponse(Call<EvleliaUserResponse> call, Response<EvleliaUserResponse> response) {
                // A VehicleTrackingEvent is posted for every reply, including one with a null body
                // from a non-2xx status.
                VehicleTrackingEvent vehicleTrackingEvent = new VehicleTrackingEvent(response.body());
                EventBus.getDefault().post(vehicleTrackingEvent);
            }

            @Override
            public void onFailure(Call<EvleliaUserResponse> call, Throwable t) {
                // Failures still post TimeoutEvent or ServerFailedEvent through serverError even
                // though no dialog was shown, so subscribers of those events can receive them from
                // this quiet request too.
                serverError(t);
            }
        });
    }


    /**
     * Calls the route endpoint with the three strings and posts GoogleMapEvent holding the body
     * plus bundleData. bundleData is never sent to the server; the callback captures it and hands
     * it back untouched. A caller can tag a request, for example with pickup, and recognise the
     * matching event later.
     */
    public void getRouteOnGoogleMap(String source, String destination, String agency,
                                    final String bundleData) {
        // source, destination and agency reach the service in that order, unchanged, and no dialog
        // events are posted for this request.
        Call<GoogleMapResponse> userResponseCall = evleliaParentService.getRouteOnGoogleMap(source, destination, agency);
        userResponseCall.enqueue(new Callback<GoogleMapResponse>() {
            @Override
            public void onResponse(Call<GoogleMapResponse> call, Response<GoogleMapResponse> response) {
                // Each call captures its own bundleData, so overlapping route requests do not mix
                // up their tags even if their replies arrive out of order.
                GoogleMapEvent googleMapEvent = new GoogleMapEvent(response.body(), bundleData);
                EventBus.getDefault().post(googleMapEvent);
            }

            @Override
            public void onFailure(Call<GoogleMapResponse> call, Throwable t) {
                // A failed route lookup posts no GoogleMapEvent, so its bundleData tag never comes
                // back; only TimeoutEvent or ServerFailedEvent is posted.
                serverError(t);
            }
        });
    }


    /**
     * Posts RemovePushNotificationServiceEvent with the body. Unlike saveFcmToken, it shows the
     * dialog and leaves the IS_TOKEN_SAVED preference as it is.
     */
    public void removeFcmToken(EvleliaUserRequest evleliaUserRequest) {
        EventBus.getDefault().post(new ShowDialogEvent());
        Call<EvleliaUserResponse> userResponseCall = evleliaParentService.removeFcmToken(evleliaUserRequest);
        userResponseCall.enqueue(new Callback<EvleliaUserResponse>() {
            @Override
            public void onResponse(Call<EvleliaUserResponse> call, Response<EvleliaUserResponse> response) {
                EventBus.getDefault().post(new HideDialogEvent());
                RemovePushNotificationServiceEvent removePushNotificationServiceEvent = new RemovePushNotificationServiceEvent(response.body());
                EventBus.getDefault().post(removePushNotificationServiceEvent);
            }

            @Override
            public void onFailure(Call<EvleliaUserResponse> call, Throwable t) {
                EventBus.getDefault().post(new HideDialogEvent());
                serverError(t);
            }
        });
    }


     /**
      * CancelRidesEvent is posted only from here in this class, which keeps it apart from both
      * AbsentRideEvent and CancelEvent.
      */
     public void getCancelRidesByRider(EvleliaUserRequest evleliaUserRequest) {
        EventBus.getDefault().post(new ShowDialogEvent());
        Call<EvleliaUserResponse> evleliaUserResponseCall = evleliaParentService.getCancelRidesByRider(evleliaUserRequest);
        evleliaUserResponseCall.enqueue(new Callback<EvleliaUserResponse>() {
            @Override
            public void onResponse(Call<EvleliaUserResponse> call, Response<EvleliaUserResponse> response) {
                EventBus.getDefault().post(new HideDialogEvent());
                CancelRidesEvent cancelRidesEvent = new CancelRidesEvent(response.body());
                EventBus.getDefault().post(cancelRidesEvent);
            }

            @Override
            public void onFailure(Call<EvleliaUserResponse> call, Throwable t) {
                EventBus.getDefault().post(new HideDialogEvent());
                serverError(t);
            }
        });
     }

    /**
     * Takes the company request and response pair instead of EvleliaUserRequest, and posts
     * NotificationPreferenceForParentEvent. A read followed by editNotificationPreferenceForParent
     * makes two independent requests, and this class keeps nothing between them.
     */
    public void getNotificationPreferenceForParent(MyChildRideCompanyRequest myChildRideCompanyRequest) {
        EventBus.getDefault().post(new ShowDialogEvent());
        Call<MyChildRideCompanyResponse> evleliaUserResponseCall = evleliaParentService.getNotificationPreferenceForParent(myChildRideCompanyRequest);
        evleliaUserResponseCall.enqueue(new Callback<MyChildRideCompanyResponse>() {
            @Override
            public void onResponse(Call<MyChildRideCompanyResponse> call, Response<MyChildRideCompanyResponse> response) {
                EventBus.getDefault().post(new HideDialogEvent());
                NotificationPreferenceForParentEvent preferenceForParentEvent = new NotificationPreferenceForParentEvent(response.body());
                EventBus.getDefault().post(preferenceForParentEvent);
            }

            @Override
            public void onFailure(Call<MyChildRideCompanyResponse> call, Throwable t) {
                EventBus.getDefault().post(new HideDialogEvent());
                serverError(t);
            }
        });
    }

    /**
     * Posts EditNotificationPreferenceForParentEvent with the server's reply. The preferences are
     * not read again here after the edit.
     */
    public void editNotificationPreferenceForParent(MyChildRideCompanyRequest myChildRideCompanyRequest) {
        EventBus.getDefault().post(new ShowDialogEvent());
        Call<MyChildRideCompanyResponse> evleliaUserResponseCall = evleliaParentService.editNotificationPreferenceForParent(myChildRideCompanyRequest);
        evleliaUserResponseCall.enqueue(new Callback<MyChildRideCompanyResponse>() {
            @Override
            public void onResponse(Call<MyChildRideCompanyResponse> call, Response<MyChildRideCompanyResponse> response) {
                EventBus.getDefault().post(new HideDialogEvent());
                EditNotificationPreferenceForParentEvent editNotificationPreferenceForParentEvent = new EditNotificationPreferenceForParentEvent(response.body());
                EventBus.getDefault().post(editNotificationPreferenceForParentEvent);
            }

            @Override
            public void onFailure(Call<MyChildRideCompanyResponse> call, Throwable t) {
                EventBus.getDefault().post(new HideDialogEvent());
                serverError(t);
            }
        });
    }

    /**
     * The first of three message calls that share MyChildRideMessageRequest and
     * MyChildRideConversationResponse. This one posts MessageEvent, the per-conversation list
     * posts MessageConversationEvent, and a reply posts MessageSendEvent. Because the payload type
     * is shared, subscribers must rely on the event class to know which call answered.
     */
    public void getParentConversationListByUserId(MyChildRideMessageRequest myChildRideMessageRequest) {
        EventBus.getDefault().post(new ShowDialogEvent());
        Call<MyChildRideConversationResponse> myChildRideConversationResponseCall = evleliaParentService.getParentConversationListByUserId(myChildRideMessageRequest);
        myChildRideConversationResponseCall.enqueue(new Callback<MyChildRideConversationResponse>() {
            @Override
            public void onResponse(Call<MyChildRideConversationResponse> call, Response<MyChildRideConversationResponse> response) {
                EventBus.getDefault().post(new HideDialogEvent());
                MessageEvent messageEvent = new MessageEvent(response.body());
                EventBus.getDefault().post(messageEvent);
            }

            @Override
            public void onFailure(Call<MyChildRideConversationResponse> call, Throwable t) {
                EventBus.getDefault().post(new HideDialogEvent());
                serverError(t);
            }
        });
    }

    /**
     * Posts MessageConversationEvent. The conversation is chosen only by the request fields, and
     * the load runs inside the usual dialog show and hide.
     */
    public void getParentMessageListByConversationId(MyChildRideMessageRequest myChildRideMessageRequest) {
        EventBus.getDefault().post(new ShowDialogEvent());
        Call<MyChildRideConversationResponse> myChildRideConversationResponseCall = evleliaParentService.getParentMessageListByConversationId(myChildRideMessageRequest);
        myChildRideConversationResponseCall.enqueue(new Callback<MyChildRideConversationResponse>() {
            @Override
            public void onResponse(Call<MyChildRideConversationResponse> call, Response<MyChildRideConversationResponse> response) {
                EventBus.getDefault().post(new HideDialogEvent());
                MessageConversationEvent messageConversationEvent = new MessageConversationEvent(response.body());
                EventBus.getDefault().post(messageConversationEvent);
            }

            @Override
            public void onFailure(Call<MyChildRideConversationResponse> call, Throwable t) {
                EventBus.getDefault().post(new HideDialogEvent());
                serverError(t);
            }
        });
    }

    /**
     * Posts MessageSendEvent. The thread is not loaded again here, so showing the reply in the
     * list needs another call to getParentMessageListByConversationId.
     */
    public void parentReplyMessage(MyChildRideMessageRequest myChildRideMessageRequest) {
        EventBus.getDefault().post(new ShowDialogEvent());
        Call<MyChildRideConversationResponse> myChildRideConversationResponseCall = evleliaParentService.parentReplyMessage(myChildRideMessageRequest);
        myChildRideConversationResponseCall.enqueue(new Callback<MyChildRideConversationResponse>() {
            @Override
            public void onResponse(Call<MyChildRideConversationResponse> call, Response<MyChildRideConversationResponse> response) {
                EventBus.getDefault().post(new HideDialogEvent());
                MessageSendEvent messageSendEvent = new MessageSendEvent(response.body());
                EventBus.getDefault().post(messageSendEvent);
            }

            @Override
            public void onFailure(Call<MyChildRideConversationResponse> call, Throwable t) {
                EventBus.getDefault().post(new HideDialogEvent());
                // A reply that fails, including by timeout, produces no MessageSendEvent; the
                // sender learns of it only through TimeoutEvent or ServerFailedEvent.
                serverError(t);
            }
        });
    }

    /**
     * Posts KidMonthlyRideEvent. The month covered is whatever the request specifies; nothing here
     * computes a date range.
     */
    public void getMonthlyRidesOfRider(EvleliaUserRequest evleliaUserRequest) {
        EventBus.getDefault().post(new ShowDialogEvent());
        Call<EvleliaUserResponse> userResponseCall = evleliaParentService.getMonthlyRidesOfRider(evleliaUserRequest);
        userResponseCall.enqueue(new Callback<EvleliaUserResponse>() {
            @Override
            public void onResponse(Call<EvleliaUserResponse> call, Response<EvleliaUserResponse> response) {
                EventBus.getDefault().post(new HideDialogEvent());
                KidMonthlyRideEvent kidMonthlyRideEvent = new KidMonthlyRideEvent(response.body());
                EventBus.getDefault().post(kidMonthlyRideEvent);
            }

            @Override
            public void onFailure(Call<EvleliaUserResponse> call, Throwable t) {
                EventBus.getDefault().post(new HideDialogEvent());
                serverError(t);
            }
        });
    }


    /**
     * Posts ChangePasswordEvent.
     */
    public void parentChangePassword(EvleliaUserRequest evleliaUserRequest) {
        EventBus.getDefault().post(new ShowDialogEvent());
        // Any password fields travel inside the request exactly as the caller set them; this
        // method does no comparison, hashing or validation.
        Call<EvleliaUserResponse> userResponseCall = evleliaParentService.parentChangePassword(evleliaUserRequest);
        userResponseCall.enqueue(new Callback<EvleliaUserResponse>() {
            @Override
            public void onResponse(Call<EvleliaUserResponse> call, Response<EvleliaUserResponse> response) {
                EventBus.getDefault().post(new HideDialogEvent());
                ChangePasswordEvent changePasswordEvent = new ChangePasswordEvent(response.body());
                EventBus.getDefault().post(changePasswordEvent);
            }

            @Override
            public void onFailure(Call<EvleliaUserResponse> call, Throwable t) {
                EventBus.getDefault().post(new HideDialogEvent());
                serverError(t);
            }
        });
    }

    /**
     * The OTP methods each post their own event: sendOtpForParent posts SendOTPEvent,
     * resendOtpForParent posts ResendOTPEvent, and validateOtpForParent posts ValidateOTPEvent.
     * This class neither enforces an order among them nor remembers any code; each is an
     * independent request built from the caller's request object.
     */
    public void sendOtpForParent(EvleliaUserRequest evleliaUserRequest) {
        EventBus.getDefault().post(new ShowDialogEvent());
        Call<EvleliaUserResponse> userResponseCall = evleliaParentService.sendOtpForParent(evleliaUserRequest);
        userResponseCall.enqueue(new Callback<EvleliaUserResponse>() {
            @Override
            public void onResponse(Call<EvleliaUserResponse> call, Response<EvleliaUserResponse> response) {
                EventBus.getDefault().post(new HideDialogEvent());
                SendOTPEvent sendOTPEvent = new SendOTPEvent(response.body());
                EventBus.getDefault().post(sendOTPEvent);
            }

            @Override
            public void onFailure(Call<EvleliaUserResponse> call, Throwable t) {
                EventBus.getDefault().post(new HideDialogEvent());
                serverError(t);
            }
        });
    }

    /**
     * Calls the service method resentOtpForParent. The result is posted as ResendOTPEvent, not
     * SendOTPEvent, so a screen that both sends and resends needs both subscriptions.
     */
    public void resendOtpForParent(EvleliaUserRequest evleliaUserRequest) {
        EventBus.getDefault().post(new ShowDialogEvent());
        Call<EvleliaUserResponse> userResponseCall = evleliaParentService.resentOtpForParent(evleliaUserRequest);
        userResponseCall.enqueue(new Callback<EvleliaUserResponse>() {
            @Override
            public void onResponse(Call<EvleliaUserResponse> call, Response<EvleliaUserResponse> response) {
                EventBus.getDefault().post(new HideDialogEvent());
                ResendOTPEvent resendOTPEvent = new ResendOTPEvent(response.body());
                EventBus.getDefault().post(resendOTPEvent);
            }

            @Override
            public void onFailure(Call<EvleliaUserResponse> call, Throwable t) {
                EventBus.getDefault().post(new HideDialogEvent());
                serverError(t);
            }
        });
    }

    /**
     * Any HTTP reply goes through onResponse, so acceptance or rejection has to be read from the
     * wrapped body, which is null on a non-2xx status. onFailure is reached only when no reply
     * could be obtained or decoded.
     */
    public void validateOtpForParent(EvleliaUserRequest evleliaUserRequest) {
        EventBus.getDefault().post(new ShowDialogEvent());
        Call<EvleliaUserResponse> userResponseCall = evleliaParentService.validateOtpForParent(evleliaUserRequest);
        userResponseCall.enqueue(new Callback<EvleliaUserResponse>() {
            @Override
            public void onResponse(Call<EvleliaUserResponse> call, Response<EvleliaUserResponse> response) {
                EventBus.getDefault().post(new HideDialogEvent());
                ValidateOTPEvent validateOTPEvent = new ValidateOTPEvent(response.body());
                EventBus.getDefault().post(validateOTPEvent);
            }

            @Override
            public void onFailure(Call<EvleliaUserResponse> call, Throwable t) {
                EventBus.getDefault().post(new HideDialogEvent());
                serverError(t);
            }
        });
    }

    /**
     * Posts UpdatePasswordEvent. It is a separate event from parentChangePassword's
     * ChangePasswordEvent and forgotPassword's EvleliaParentForgotPasswordEvent.
     */
    public void updateParentPassword(EvleliaUserRequest evleliaUserRequest) {
        EventBus.getDefault().post(new ShowDialogEvent());
        // Runs with the standard dialog pair. The body is posted as it is, and nothing here stores
        // or clears credentials.
        Call<EvleliaUserResponse> userResponseCall = evleliaParentService.updateParentPassword(evleliaUserRequest);
        userResponseCall.enqueue(new Callback<EvleliaUserResponse>() {
            @Override
            public void onResponse(Call<EvleliaUserResponse> call, Response<EvleliaUserResponse> response) {
                EventBus.getDefault().post(new HideDialogEvent());
                UpdatePasswordEvent updatePasswordEvent = new UpdatePasswordEvent(response.body());
                EventBus.getDefault().post(updatePasswordEvent);
            }

            @Override
            public void onFailure(Call<EvleliaUserResponse> call, Throwable t) {
                EventBus.getDefault().post(new HideDialogEvent());
                serverError(t);
            }
        });
    }


    /**
     * Uses ShowDialogLoaderEvent and HideDialogLoaderEvent instead of the ShowDialogEvent pair, so
     * the indicator for this check is whatever handles the loader events. Both paths post
     * HideDialogLoaderEvent, never HideDialogEvent.
     */
    public void validateLocation(EvleliaUserRequest evleliaUserRequest) {
        EventBus.getDefault().post(new ShowDialogLoaderEvent());
        Call<EvleliaUserResponse> userResponseCall = evleliaParentService.validateLocation(evleliaUserRequest);
        userResponseCall.enqueue(new Callback<EvleliaUserResponse>() {
            @Override
            public void onResponse(Call<EvleliaUserResponse> call, Response<EvleliaUserResponse> response) {
                EventBus.getDefault().post(new HideDialogLoaderEvent());
                ValidateLocationEvent validateLocationEvent = new ValidateLocationEvent(response.body());
                EventBus.getDefault().post(validateLocationEvent);
            }

            @Override
            public void onFailure(Call<EvleliaUserResponse> call, Throwable t) {
                EventBus.getDefault().post(new HideDialogLoaderEvent());
                serverError(t);
            }
        });
    }

    /**
     * Takes the details as a map from name to RequestBody and passes it to the service unchanged;
     * an empty map is sent as it is, with no check here. No ShowDialogEvent is posted, the success
     * path posts only AddKidProfileEvent, and HideDialogEvent appears only on failure.
     */
    public void addKidProfile(Map<String, RequestBody> kidDetails) {
        Call<EvleliaUserResponse> userResponseCall = evleliaParentService.addKidProfile(kidDetails);
        userResponseCall.enqueue(new Callback<EvleliaUserResponse>() {
            @Override
            public void onResponse(Call<EvleliaUserResponse> call, Response<EvleliaUserResponse> response) {
                // AddKidProfileEvent is posted whether the server accepted the profile or returned
                // an error status; in the second case its body is null.
                AddKidProfileEvent addKidProfileEvent = new AddKidProfileEvent(response.body());
                EventBus.getDefault().post(addKidProfileEvent);
            }

            @Override
            public void onFailure(Call<EvleliaUserResponse> call, Throwable t) {
                EventBus.getDefault().post(new HideDialogEvent());
                serverError(t);
            }
        });
    }

    /**
     * Posts UserLocationListEvent with the body. The list is not cached, so each call makes a new
     * request.
     */
    public void getParentPrivateLocations(EvleliaUserRequest evleliaUserRequest) {
        EventBus.getDefault().post(new ShowDialogEvent());
        Call<EvleliaUserResponse> addressListResponseCall = evleliaParentService.getParentPrivateLocations(evleliaUserRequest);
        addressListResponseCall.enqueue(new Callback<EvleliaUserResponse>() {
            @Override
            public void onResponse(Call<EvleliaUserResponse> call, Response<EvleliaUserResponse> response) {
                EventBus.getDefault().post(new HideDialogEvent());
                UserLocationListEvent userLocationListEvent = new UserLocationListEvent(response.body());
                EventBus.getDefault().post(userLocationListEvent);
            }

            @Override
            public void onFailure(Call<EvleliaUserResponse> call, Throwable t) {
                EventBus.getDefault().post(new HideDialogEvent());
                serverError(t);
            }
        });
    }


    /**
     * Posts FranchiseListEvent. getFranchiseList below calls the same service method with the same
     * request type and differs only in posting GetFranchiseListEvent, so the caller picks which
     * subscribers receive the list by picking the method.
     */
    public void getFranchiseListByCompanyId(MyChildRideCompanyRequest request) {
        EventBus.getDefault().post(new ShowDialogEvent());
        Call<MyChildRideCompanyResponse> franchiseResponseCall = evleliaParentService.getFranchiseListByCompanyId(request);
        franchiseResponseCall.enqueue(new Callback<MyChildRideCompanyResponse>() {
            @Override
            public void onResponse(Call<MyChildRideCompanyResponse> call, Response<MyChildRideCompanyResponse> response) {
                EventBus.getDefault().post(new HideDialogEvent());
                FranchiseListEvent franchiseDetailListEvent = new FranchiseListEvent(response.body());
                EventBus.getDefault().post(franchiseDetailListEvent);
            }

            @Override
            public void onFailure(Call<MyChildRideCompanyResponse> call, Throwable t) {
                EventBus.getDefault().post(new HideDialogEvent());
                serverError(t);
            }
        });
    }

    public void getFranchiseList(MyChildRideCompanyRequest request) {
        EventBus.getDefault().post(new ShowDialogEvent());
        // This is the same endpoint as in getFranchiseListByCompanyId above, so a subscriber of
        // FranchiseListEvent does not receive this result, only subscribers of
        // GetFranchiseListEvent do.
        Call<MyChildRideCompanyResponse> franchiseResponseCall = evleliaParentService.getFranchiseListByCompanyId(request);
        franchiseResponseCall.enqueue(new Callback<MyChildRideCompanyResponse>() {
            @Override
            public void onResponse(Call<MyChildRideCompanyResponse> call, Response<MyChildRideCompanyResponse> response) {
                EventBus.getDefault().post(new HideDialogEvent());
                GetFranchiseListEvent franchiseDetailListEvent = new GetFranchiseListEvent(response.body());
                EventBus.getDefault().post(franchiseDetailListEvent);
            }

            @Override
            public void onFailure(Call<MyChildRideCompanyResponse> call, Throwable t) {
                EventBus.getDefault().post(new HideDialogEvent());
                serverError(t);
            }
        });
    }


    /**
     * The LeadRequest is sent as given. The result comes back as EvleliaUserResponse and is posted
     * as CreateNewServiceRequestEvent.
     */
    public void createServiceRequest(final LeadRequest leadObject) {
        EventBus.getDefault().post(new ShowDialogEvent());
        Call<EvleliaUserResponse> userResponseCall = evleliaParentService.createServiceRequest(leadObject);
        userResponseCall.enqueue(new Callback<EvleliaUserResponse>() {
            @Override
            public void onResponse(Call<EvleliaUserResponse> call, Response<EvleliaUserResponse> response) {
                // Creating a request replies with EvleliaUserResponse, while the detail, withdraw
                // and lead-ride methods below reply with LeadResponse, so the events of the two
                // groups carry different payload types.
                EventBus.getDefault().post(new HideDialogEvent());
                CreateNewServiceRequestEvent createNewServiceRequestEvent = new CreateNewServiceRequestEvent(response.body());
                EventBus.getDefault().post(createNewServiceRequestEvent);
            }

            @Override
            public void onFailure(Call<EvleliaUserResponse> call, Throwable t) {
                EventBus.getDefault().post(new HideDialogEvent());
                serverError(t);
            }
        });
    }


    /**
     * Posts ServiceRequestListEvent, the same event class that getArchivedRiderRequest posts, so
     * one handler receives both active and archived lists and must track for itself which request
     * it made.
     */
    public void getActiveRiderRequest(EvleliaUserRequest evleliaUserRequest) {
        EventBus.getDefault().post(new ShowDialogEvent());
        Call<EvleliaUserResponse> userResponseCall = evleliaParentService.getActiveRiderRequest(evleliaUserRequest);
        userResponseCall.enqueue(new Callback<EvleliaUserResponse>() {
            @Override
            public void onResponse(Call<EvleliaUserResponse> call, Response<EvleliaUserResponse> response) {
                EventBus.getDefault().post(new HideDialogEvent());
                ServiceRequestListEvent serviceRequestListEvent = new ServiceRequestListEvent(response.body());
                EventBus.getDefault().post(serviceRequestListEvent);
            }

            @Override
            public void onFailure(Call<EvleliaUserResponse> call, Throwable t) {
                EventBus.getDefault().post(new HideDialogEvent());
                serverError(t);
            }
        });
    }


    /**
     * Posts ServiceRequestDetailsEvent with a LeadResponse body; it is the detail counterpart to
     * the ServiceRequestListEvent lists.
     */
    public void getleadDetailsForParentApp(final LeadRequest leadObject) {
        EventBus.getDefault().post(new ShowDialogEvent());
        Call<LeadResponse> userResponseCall = evleliaParentService.getleadDetailsForParentApp(leadObject);
        userResponseCall.enqueue(new Callback<LeadResponse>() {
            @Override
            public void onResponse(Call<LeadResponse> call, Response<LeadResponse> response) {
                EventBus.getDefault().post(new HideDialogEvent());
                ServiceRequestDetailsEvent serviceRequestDetailsEvent = new ServiceRequestDetailsEvent(response.body());
                EventBus.getDefault().post(serviceRequestDetailsEvent);
            }

            @Override
            public void onFailure(Call<LeadResponse> call, Throwable t) {
                EventBus.getDefault().post(new HideDialogEvent());
                serverError(t);
            }
        });
    }


    /**
     * Posts ServiceRequestWithdrawEvent. The active and archived lists are not fetched again here,
     * so they reflect the withdrawal only after they are requested again.
     */
    public void withdrawRequestByParentApp(final LeadRequest leadObject) {
        EventBus.getDefault().post(new ShowDialogEvent());
        Call<LeadResponse> userResponseCall = evleliaParentService.withdrawRequestByParentApp(leadObject);
        userResponseCall.enqueue(new Callback<LeadResponse>() {
            @Override
            public void onResponse(Call<LeadResponse> call, Response<LeadResponse> response) {
                EventBus.getDefault().post(new HideDialogEvent());
                ServiceRequestWithdrawEvent serviceRequestWithdrawEvent = new ServiceRequestWithdrawEvent(response.body());
                EventBus.getDefault().post(serviceRequestWithdrawEvent);
            }

            @Override
            public void onFailure(Call<LeadResponse> call, Throwable t) {
                EventBus.getDefault().post(new HideDialogEvent());
                serverError(t);
            }
        });
    }

    /**
     * Posts LeadRideDetailEvent. Together with deleteLeadRideByParentApp and
     * cancelLeadRidesByParentApp, it forms a group that takes LeadRequest and returns
     * LeadResponse, each posting its own event class.
     */
    public void getLeadRideDetailsForParentApp(final LeadRequest leadRequest) {
        EventBus.getDefault().post(new ShowDialogEvent());
        Call<LeadResponse> userResponseCall = evleliaParentService.getLeadRideDetailsForParentApp(leadRequest);
        userResponseCall.enqueue(new Callback<LeadResponse>() {
            @Override
            public void onResponse(Call<LeadResponse> call, Response<LeadResponse> response) {
                EventBus.getDefault().post(new HideDialogEvent());
                LeadRideDetailEvent leadRideDetailEvent = new LeadRideDetailEvent(response.body());
                EventBus.getDefault().post(leadRideDetailEvent);
            }

            @Override
            public void onFailure(Call<LeadResponse> call, Throwable t) {
                EventBus.getDefault().post(new HideDialogEvent());
                serverError(t);
            }
        });
    }

    /**
     * Posts DeleteLeadRideEvent with the server's reply. Delete and cancel use separate endpoints
     * and separate events, so a subscriber handling one is not notified of the other.
     */
    public void deleteLeadRideByParentApp(final LeadRequest leadRequest) {
        EventBus.getDefault().post(new ShowDialogEvent());
        Call<LeadResponse> userResponseCall = evleliaParentService.deleteLeadRideByParentApp(leadRequest);
        userResponseCall.enqueue(new Callback<LeadResponse>() {
            @Override
            public void onResponse(Call<LeadResponse> call, Response<LeadResponse> response) {
                EventBus.getDefault().post(new HideDialogEvent());
                DeleteLeadRideEvent deleteLeadRideEvent = new DeleteLeadRideEvent(response.body());
                EventBus.getDefault().post(deleteLeadRideEvent);
            }

            @Override
            public void onFailure(Call<LeadResponse> call, Throwable t) {
                EventBus.getDefault().post(new HideDialogEvent());
                serverError(t);
            }
        });
    }

    /**
     * Posts CancelLeadRideEvent, which is a separate class from CancelEvent (absentKidRide) and
     * CancelRidesEvent (getCancelRidesByRider): three event classes for three different calls.
     */
    public void cancelLeadRidesByParentApp(final LeadRequest leadRequest) {
        EventBus.getDefault().post(new ShowDialogEvent());
        Call<LeadResponse> userResponseCall = evleliaParentService.cancelLeadRidesByParentApp(leadRequest);
        userResponseCall.enqueue(new Callback<LeadResponse>() {
            @Override
            public void onResponse(Call<LeadResponse> call, Response<LeadResponse> response) {
                EventBus.getDefault().post(new HideDialogEvent());
                CancelLeadRideEvent cancelLeadRideEvent = new CancelLeadRideEvent(response.body());
                EventBus.getDefault().post(cancelLeadRideEvent);
            }

            @Override
            public void onFailure(Call<LeadResponse> call, Throwable t) {
                EventBus.getDefault().post(new HideDialogEvent());
                serverError(t);
            }
        });
    }


    /**
     * Shares ServiceRequestListEvent with getActiveRiderRequest. If both requests are in flight,
     * the two events arrive in reply order, which need not match the order of the calls.
     */
    public void getArchivedRiderRequest(EvleliaUserRequest evleliaUserRequest) {
        EventBus.getDefault().post(new ShowDialogEvent());
        Call<EvleliaUserResponse> userResponseCall = evleliaParentService.getArchivedRiderRequest(evleliaUserRequest);
        userResponseCall.enqueue(new Callback<EvleliaUserResponse>() {
            @Override
            public void onResponse(Call<EvleliaUserResponse> call, Response<EvleliaUserResponse> response) {
                EventBus.getDefault().post(new HideDialogEvent());
                ServiceRequestListEvent serviceRequestListEvent = new ServiceRequestListEvent(response.body());
                EventBus.getDefault().post(serviceRequestListEvent);
            }

            @Override
            public void onFailure(Call<EvleliaUserResponse> call, Throwable t) {
                EventBus.getDefault().post(new HideDialogEvent());
                serverError(t);
            }
        });
    }


    /**
     * This endpoint returns KidLeadResponse, not EvleliaUserResponse. The counts are posted as
     * ServiceRequestSummaryEvent.
     */
    public void getLeadsCountByUserId(EvleliaUserRequest evleliaUserRequest) {
        EventBus.getDefault().post(new ShowDialogEvent());
        Call<KidLeadResponse> userResponseCall = evleliaParentService.getLeadsCountByUserId(evleliaUserRequest);
        userResponseCall.enqueue(new Callback<KidLeadResponse>() {
            @Override
            public void onResponse(Call<KidLeadResponse> call, Response<KidLeadResponse> response) {
                EventBus.getDefault().post(new HideDialogEvent());
                // On a non-2xx reply the body is null and ServiceRequestSummaryEvent carries null,
                // so a subscriber showing counts has to treat missing data separately from a count
                // of zero.
                ServiceRequestSummaryEvent serviceRequestSummaryEvent = new ServiceRequestSummaryEvent(response.body());
                EventBus.getDefault().post(serviceRequestSummaryEvent);
            }

            @Override
            public void onFailure(Call<KidLeadResponse> call, Throwable t) {
                EventBus.getDefault().post(new HideDialogEvent());
                serverError(t);
            }
        });
    }


    /**
     * Posts DriverGroupNotificationDataEvent. The ids to fetch come only from the request, and
     * subscribers register for that event class, not for anything named after this method.
     */
    public void getGroupRidesByIds(EvleliaUserRequest evleliaUserRequest) {
        EventBus.getDefault().post(new ShowDialogEvent());
        Call<EvleliaUserResponse> userResponseCall = evleliaParentService.getGroupRidesByIds(evleliaUserRequest);
        userResponseCall.enqueue(new Callback<EvleliaUserResponse>() {
            @Override
            public void onResponse(Call<EvleliaUserResponse> call, Response<EvleliaUserResponse> response) {
                EventBus.getDefault().post(new HideDialogEvent());
                DriverGroupNotificationDataEvent driverGroupNotificationDataEvent = new DriverGroupNotificationDataEvent(response.body());
                EventBus.getDefault().post(driverGroupNotificationDataEvent);
            }

            @Override
            public void onFailure(Call<EvleliaUserResponse> call, Throwable t) {
                EventBus.getDefault().post(new HideDialogEvent());
                serverError(t);
            }
        });
    }

}
