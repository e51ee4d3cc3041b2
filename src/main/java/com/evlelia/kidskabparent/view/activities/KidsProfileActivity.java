/*
 * Shows one rider's profile and a calendar of that rider's rides for one month, keyed by the long
 * "riderId" intent extra. On each resume getKidInfo asks EvleliaParentServiceManager for the
 * profile. The KidsProfileEvent handler fills the views and then requests the month's rides. The
 * KidMonthlyRideEvent handler stores those rides, paints a status marker on each ride date, and a
 * chosen date filters the stored rides into the list. Booster, car seat and visor toggles,
 * profile-picture uploads, and absent or restore actions all follow one pattern: confirm in a
 * dialog, send a request through the service manager, then handle the answer as an EventBus event
 * that refetches or re-highlights. The static flags isDataRendered, isCalendarRendered and
 * currentRide, together with needSelectedDateResetAgainInCalendarView, carry rendering state
 * between these handlers and are reset in onCreate.
 */
package com.evlelia.kidskabparent.view.activities;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.airbnb.lottie.LottieAnimationView;
import com.balysv.materialripple.MaterialRippleLayout;
import com.google.gson.Gson;
import com.alsalia.mcr_kk_parent.R;
import com.evlelia.kidskabparent.common.constants.EvleliaConstants;
import com.evlelia.kidskabparent.common.constants.MCRErrorConstantsIcon;
import com.evlelia.kidskabparent.common.constants.MCRTextConstants;
import com.evlelia.kidskabparent.common.request.EvleliaUserRequest;
import com.evlelia.kidskabparent.common.valueobjects.EvleliaParentProfileVO;
import com.evlelia.kidskabparent.common.valueobjects.EvleliaRidersVO;
import com.evlelia.kidskabparent.common.valueobjects.EvleliaRidesVO;
import com.evlelia.kidskabparent.common.valueobjects.EvleliaUserVO;
import com.evlelia.kidskabparent.model.services.EvleliaParentServiceManager;
import com.evlelia.kidskabparent.utilities.EvleliaParentDateUtils;
import com.evlelia.kidskabparent.utilities.EvleliaParentImageUtils;
import com.evlelia.kidskabparent.utilities.EvleliaParentSharedPreferenceManager;
import com.evlelia.kidskabparent.utilities.EvleliaParentUtils;
import com.evlelia.kidskabparent.view.components.CalendarEventSelectionDecorator;
import com.evlelia.kidskabparent.view.components.CommonCalendarFontDecorator;
import com.evlelia.kidskabparent.view.components.CommonTextBook;
import com.evlelia.kidskabparent.view.components.CommonTextLight;
import com.evlelia.kidskabparent.view.components.CommonTextLightItalic;
import com.evlelia.kidskabparent.view.components.CommonTextMedium;
import com.evlelia.kidskabparent.view.context.EvleliaParentApplication;
import com.evlelia.kidskabparent.view.events.AbsentRideEvent;
import com.evlelia.kidskabparent.view.events.CancelEvent;
import com.evlelia.kidskabparent.view.events.DisplayAppAlertEvent;
import com.evlelia.kidskabparent.view.events.ImageViewerEvent;
import com.evlelia.kidskabparent.view.events.KidMonthlyRideEvent;
import com.evlelia.kidskabparent.view.events.KidProfileImageUploadEvent;
import com.evlelia.kidskabparent.view.events.KidsProfileEvent;
import com.evlelia.kidskabparent.view.events.RestoreRideEvent;
import com.evlelia.kidskabparent.view.events.RideRestoreEvent;
import com.evlelia.kidskabparent.view.events.UpdateKidProfileEvent;
import com.evlelia.kidskabparent.view.presenters.KidCalendarRideAdapter;
import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.CalendarMode;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.prolificinteractive.materialcalendarview.OnDateSelectedListener;
import com.prolificinteractive.materialcalendarview.OnMonthChangedListener;
import com.rengwuxian.materialedittext.MaterialEditText;
import com.squareup.picasso.Picasso;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.text.MessageFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

import javax.inject.Inject;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * This Class is responsible for displaying the  Kids Information
 * And Calendar Functionality
 */
public class KidsProfileActivity extends EventedBaseAppCompatActivity {

    /**
     * Ride calendar whose built-in top bar is hidden; the month label mCalendarMonth and the
     * mPreviousMonth and mNextMonth buttons stand in for it, and decorators mark ride dates and
     * the selected date.
     */
    @BindView(R.id.ride_calander)
    MaterialCalendarView mRideCalendar;

    /**
     * Lists the rides of the selected date. Each selection replaces its adapter with a freshly
     * filtered list instead of updating the existing one.
     */
    @BindView(R.id.kids_ride)
    RecyclerView mRideCalendarRecyclerView;

    /**
     * Shows the rider's picture, or a placeholder when the profile has no URL. Once a profile has
     * loaded, tapping it opens the upload or view menu.
     */
    @BindView(R.id.profile_image)
    CircleImageView mKidImage;

    @BindView(R.id.kid_name)
    CommonTextMedium mKidName;

    /**
     * Its text and the image's look are both set by EvleliaParentUtils.setKidStatusText from the
     * rider status.
     */
    @BindView(R.id.kid_status_txt)
    CommonTextLightItalic mKidStatus;

    @BindView(R.id.kid_age)
    CommonTextMedium mKidAge;

    @BindView(R.id.kid_gender)
    CommonTextMedium mKidGender;

    @BindView(R.id.grade)
    CommonTextMedium mKidGrade;

    @BindView(R.id.kid_contact)
    CommonTextMedium mKidContact;

    @BindView(R.id.kid_dob)
    CommonTextMedium mKidDob;

    /**
     * Pickup note. A value that is null or only whitespace is shown as " - ", and the full text
     * opens in a dialog titled with the p_notes string.
     */
    @BindView(R.id.kid_notes)
    CommonTextLight mKidsNote;

    /**
     * Drop note, shown and opened the same way as the pickup note but under the d_notes title.
     */
    @BindView(R.id.kid_dnotes)
    CommonTextLight mKidDropNote;

    @BindView(R.id.class_room_no)
    CommonTextMedium mKidClassRoomNo;

    @BindView(R.id.class_room_pickup)
    AppCompatImageView mKidClassRoomPickUp;

    @BindView(R.id.booster_req)
    AppCompatImageView mKidBooster;

    @BindView(R.id.car_seat_req)
    AppCompatImageView mKidCarSeat;

    @BindView(R.id.backMe)
    AppCompatImageView mBackButton;

    @BindView(R.id.editIcon)
    AppCompatImageView meditProfile;

    /**
     * Shown only while isClassRoomPickUp is true. Its click only shows an alert and does not
     * change the rider.
     */
    @BindView(R.id.class_room_pickup_layout)
    LinearLayoutCompat mKidClassRoomPickUpLayout;

    /**
     * Shown only while booster is required. Its click asks for confirmation to flip the booster
     * flag on the server.
     */
    @BindView(R.id.booster_layout)
    LinearLayoutCompat mKidBoosterLayout;

    @BindView(R.id.car_seat_layout)
    LinearLayoutCompat mKidCarSeatLayout;

    @BindView(R.id.drop_note_layout)
    LinearLayoutCompat mDropNoteLayout;

    @BindView(R.id.pick_note_layout)
    LinearLayoutCompat mPickNoteLayout;

    /**
     * Hidden whenever either calendar mode is set up.
     */
    @BindView(R.id.hint_layout)
    LinearLayoutCompat mHintLayout;

    /**
     * Takes the list's place when no date has been chosen yet or the chosen date has no rides.
     */
    @BindView(R.id.empty_text)
    CommonTextLight mEmptyText;

    @BindView(R.id.caleandar_layout)
    RelativeLayout mCalendarLayout;

    /**
     * Made visible only by initCalendarWeekMode.
     */
    @BindView(R.id.kids_ride_layout)
    RelativeLayout mKidsRideLayout;

    /**
     * Swapped to the birthday background when the birthday animations play, and back to the normal
     * background on every profile load.
     */
    @BindView(R.id.profile_image_bg)
    AppCompatImageView mProfileImageBG;

    @BindView(R.id.kid_birthday_img)
    AppCompatImageView mKidBirthDayImg;

    @BindView(R.id.gender_layout)
    LinearLayoutCompat mGenderLayout;

    @BindView(R.id.grade_layout)
    LinearLayoutCompat mGradeLayout;

    @BindView(R.id.visor_layout)
    LinearLayoutCompat visorLayout;

    @BindView(R.id.visor_required)
    AppCompatImageView visorRequired;

    /**
     * Its tag, "MONTH_MODE" or "WEEK_MODE", records the calendar's display mode. The click and
     * month-change listeners compare getTag() before either init method has run, so a tag must
     * already come from the layout.
     */
    @BindView(R.id.calendar_mode_icon)
    AppCompatImageView mCalendarMode;

    @BindView(R.id.calendar_month)
    CommonTextLight mCalendarMonth;

    @BindView(R.id.previous_month)
    ImageButton mPreviousMonth;

    @BindView(R.id.next_month)
    ImageButton mNextMonth;

    //Birthday animations
    @BindView(R.id.baloonAnimationView)
    LottieAnimationView mBaloonAnimation;
    /**
     * One of the three birthday views; all of them are hidden on each profile load and shown
     * together only on the rider's birthday.
     */
    @BindView(R.id.splashAnimationView)
    LottieAnimationView mSplashAnimation;


    @Inject
    EvleliaParentServiceManager evleliaParentServiceManager;
    /**
     * The first rider of the latest successful profile response. updateKidInfo reuses this object
     * as the edit payload, so an edit sends the whole last-loaded rider with one or two flags
     * changed.
     */
    private EvleliaRidersVO evleliaRidersVO;
    private KidCalendarRideAdapter kidCalendarRideAdapter;
    /**
     * Every ride of the month returned by the last successful monthly response.
     * getKidRideBySelectedDate filters it by date string.
     */
    private ArrayList<EvleliaRidesVO> evleliaRidesVOs;
    /**
     * Date string sent as the month reference of getMonthlyRidesOfRider. It starts as today and is
     * replaced on each month change by getSelectedDateOfMonth of the new month's date.
     */
    private String currentDate;
    /**
     * Copied from each successful monthly response.
     */
    private int cancelRefundDay = 0;
    /**
     * Along with the next three flags, mirrors the loaded rider. updateKidInfo sends the negation
     * of the current value to toggle it.
     */
    private boolean isClassRoomPickUp = false;
    private boolean isBoosterRequired = false;
    private boolean isCarSeatRequired = false;
    private boolean isVisorRequired;
    public static final int MEDIA_TYPE_IMAGE = 1;
    /**
     * Content URI handed to the camera as its output target.
     */
    private Uri fileUri;
    /**
     * Camera result code. The gallery picker uses the literal 2, and onActivityResult branches on
     * these two values.
     */
    private static final int CAMERA_CAPTURE_IMAGE_REQUEST_CODE = 100;
    /**
     * File the camera writes into. It must stay set until onActivityResult reads it back for
     * compression.
     */
    private File photoFile;
    /**
     * Replaced in onCreate by the app_name string. It names the folder under the public Pictures
     * directory and serves as the log tag there.
     */
    private String IMAGE_DIRECTORY_NAME = "MyChildRide";
    /**
     * The one selection marker currently on the calendar. It is kept so it can be removed before a
     * new one is added; without the removal, earlier highlights would stay visible.
     */
    private CalendarEventSelectionDecorator calendarEventSelectionDecorator;
    /**
     * Scratch slot. setDecorator and the monthly loop write the decorator for the current ride
     * here, and the loop then adds whatever it holds.
     */
    private CalendarEventSelectionDecorator calendarCurrentDayDecorator;

    /**
     * Static, so shared by every instance of this screen and reset in onCreate. isDataRendered
     * gates the fetch in onResume, isCalendarRendered stops the monthly handler from repainting
     * ride markers, and currentRide records that today's ride marker has already been chosen by
     * compareDropTime.
     */
    public static boolean isDataRendered, isCalendarRendered, currentRide;

    //Date selected in the calendar
    private CalendarDay selectedDate=null;
    /**
     * Set after a successful restore or cancel so the selected date (initially today, set in
     * onCreate) is re-highlighted and relisted. The monthly handler clears it once it has done so.
     */
    public static boolean needSelectedDateResetAgainInCalendarView;

    /**
     * selectedMonth and currentMonth hold month labels from getCurrentMonth. When they are equal,
     * the selected date lies in the month being displayed.
     */
    private String selectedMonth=null;
    private String currentMonth=null;
    /**
     * Grace time from the monthly response, passed to every KidCalendarRideAdapter built here.
     */
    private int rideGraceTime;

    /**
     * OnCreate lifecycle event
     *
     * @param savedInstanceState
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout must be inflated before ButterKnife.bind, since binding looks the annotated
        // views up in it. Every @BindView field is null until that call.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_kids_profile);
        ButterKnife.bind(this);
        // Injects evleliaParentServiceManager. This must happen before onResume issues the first
        // profile request.
        EvleliaParentApplication.get(this).applicationComponent(this).inject(this);
        // Starts the month reference at today, so the first monthly request covers the current
        // month.
        currentDate= EvleliaParentDateUtils.getCurrentDate();
        // From here on the storage folder is named after the app.
        IMAGE_DIRECTORY_NAME = getResources().getString(R.string.app_name);
        // These flags are static and would otherwise keep the values left by an earlier instance
        // of this screen.
        isDataRendered = false;
        isCalendarRendered =false;
        currentRide = false;
        needSelectedDateResetAgainInCalendarView=false;
        // The classroom pickup row only explains itself in an alert. Unlike the other rows it
        // never calls updateBoosterCarseatAlert, which would have nothing to toggle with all three
        // flags false.
        mKidClassRoomPickUpLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EventBus.getDefault().post(new DisplayAppAlertEvent(MCRTextConstants.WALK_IN_ALERT.getText(), null, false,
                                MCRTextConstants.ALERT_FAILURE.getText(), MCRTextConstants.MESSAGE.getText()));


            }
        });
        mKidBoosterLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The UPDATE_KID_TXT pattern gets the booster string as its {0} argument. The car
                // seat and visor rows below do the same with their own strings and flag positions.
                updateBoosterCarseatAlert(true,false,false, MessageFormat.format(MCRTextConstants.UPDATE_KID_TXT.getText(), KidsProfileActivity.this.getResources().getString(R.string.booster)));
            }
        });
        mKidCarSeatLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                updateBoosterCarseatAlert(false,true,false,MessageFormat.format(MCRTextConstants.UPDATE_KID_TXT.getText(), KidsProfileActivity.this.getResources().getString(R.string.car_seat)));
            }
        });
        visorLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                updateBoosterCarseatAlert(false, false,true,MessageFormat.format(MCRTextConstants.UPDATE_KID_TXT.getText(), KidsProfileActivity.this.getResources().getString(R.string.visor)));
            }
        });
        mBackButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                reDirectToActivity();
            }
        });
        meditProfile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The edit screen is opened only for a positive riderId. The riderId and, when
                // present, "oneRider" are forwarded so the edit screen sees the same context.
                if (KidsProfileActivity.this.getIntent().getExtras() != null && KidsProfileActivity.this.getIntent().getExtras().getLong("riderId") > 0) {
                    Intent resetIntent = new Intent(KidsProfileActivity.this, EvleliaEditKidProfileActivity.class);
                    resetIntent.putExtra("riderId", KidsProfileActivity.this.getIntent().getExtras().getLong("riderId"));
                    if (KidsProfileActivity.this.getIntent().getExtras().get("oneRider") != null) {
                        resetIntent.putExtra("oneRider", (String) KidsProfileActivity.this.getIntent().getExtras().get("oneRider"));
                    }
                    startActivity(resetIntent);
                }
            }
        });

        // setHasFixedSize is safe to set because the list's size does not depend on its adapter
        // contents.
        mRideCalendarRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRideCalendarRecyclerView.setHasFixedSize(true);
        mRideCalendar.setTopbarVisible(false);
        // The label is filled from the widget's current date, and currentMonth copies it so later
        // comparisons use the same label format.
        mCalendarMonth.setText(EvleliaParentDateUtils.getCurrentMonth(mRideCalendar.getCurrentDate().getDate()));
        currentMonth=mCalendarMonth.getText().toString();

        selectedDate = CalendarDay.today();
        // The font decorator is added first. The month-change listener must add it again because
        // removeDecorators drops it along with all the others.
        mRideCalendar.addDecorator(new CommonCalendarFontDecorator(this));
        mCalendarMode.setOnClickListener(v -> {
            // In month mode this switches to week mode around the calendar's current date without
            // relisting rides; in any other mode it returns to month mode.
            if (mCalendarMode.getTag().equals("MONTH_MODE"))
                initCalendarWeekMode(mRideCalendar.getCurrentDate(),false);
            else
                initCalendarMonthMode();
        });
        // On a month change, all per-month state is reset before the new month's rides are
        // requested.
        mRideCalendar.setOnMonthChangedListener(new OnMonthChangedListener() {
            @Override
            public void onMonthChanged(MaterialCalendarView widget, CalendarDay date) {
                Log.e("Month Changed","________________**********______________"+EvleliaParentDateUtils.calendarDateToString(date));
                mCalendarMonth.setText(EvleliaParentDateUtils.getCurrentMonth(date.getDate()));
                // The new month's reference date is what getMonthlyRidesOfRider sends next.
                currentDate = EvleliaParentDateUtils.getSelectedDateOfMonth(date.getDate());
                // With this cleared, the next monthly response paints markers again instead of
                // skipping the loop.
                isCalendarRendered=false;
                mRideCalendar.setDateSelected(CalendarDay.today(),true);
                // Lets today's ride marker be chosen anew if today falls in the month that is
                // fetched.
                currentRide=false;
                // Removes every decorator, including the ride markers, the selection marker and
                // the font decorator, so the previous month's markers do not linger.
                mRideCalendar.removeDecorators();
                mRideCalendar.addDecorator(new CommonCalendarFontDecorator(KidsProfileActivity.this));
                currentMonth=EvleliaParentDateUtils.getCurrentMonth(date.getDate());

                // The list stays hidden behind a prompt until a date is picked in the new month.
                mEmptyText.setVisibility(View.VISIBLE);
                mRideCalendarRecyclerView.setVisibility(View.INVISIBLE);
                mEmptyText.setText(R.string.select_date_txt);


                // Rides are fetched only in month mode. In week mode, paging to another month
                // changes the label and clears markers but sends no request.
                if(mCalendarMode.getTag().equals("MONTH_MODE")) {
                    getMonthlyRidesOfRider();
                }

            }
        });
        // The arrows page the widget, which in turn fires the month-change listener above.
        mPreviousMonth.setOnClickListener(v -> mRideCalendar.goToPrevious());
        mNextMonth.setOnClickListener(v -> mRideCalendar.goToNext());
        // Every tap on a date moves the selection marker and relists rides for that date.
        mRideCalendar.setOnDateChangedListener(new OnDateSelectedListener() {
            @Override
            public void onDateSelected(MaterialCalendarView widget, CalendarDay date, boolean selected) {
                setSelectedDateInCalendar(date);
            }
        });

    }

    /**
     * The old marker is removed before the new one is added, so exactly one selection highlight
     * remains. The rides are then filtered from the already loaded evleliaRidesVOs, with no new
     * request.
     */
    private void setSelectedDateInCalendar(CalendarDay date) {
        if(calendarEventSelectionDecorator!=null){mRideCalendar.removeDecorator(calendarEventSelectionDecorator);}
        selectedDate=date;
        calendarEventSelectionDecorator = new CalendarEventSelectionDecorator(R.drawable.calendar_selected_round, date, this);
        mRideCalendar.addDecorator(calendarEventSelectionDecorator);
        getKidRideBySelectedDate(date);
    }

    /**
     * Passing true also relists rides for the date. The mode button in onCreate passes false, so
     * switching modes leaves the list unchanged.
     */
    private void initCalendarWeekMode( CalendarDay date ,boolean onlyRefreshCalendar) {
        mCalendarMode.setTag("WEEK_MODE");
        mKidsRideLayout.setVisibility(View.VISIBLE);
        mCalendarMode.setImageResource(R.mipmap.weel_cal_ic);
        mRideCalendar.setSelectedDate(date);
        mRideCalendar.state().edit().setCalendarDisplayMode(CalendarMode.WEEKS).commit();
        mHintLayout.setVisibility(View.GONE);
        if(onlyRefreshCalendar) getKidRideBySelectedDate(date);

    }

    /**
     * Also called after a successful restore or cancel. With the reset flag set and a selected
     * date, it re-adds the selection marker and relists that date from the rides already held in
     * evleliaRidesVOs.
     */
    private void initCalendarMonthMode() {
        mCalendarMode.setTag("MONTH_MODE");
        mCalendarMode.setImageResource(R.mipmap.month_cal_ic);
        mRideCalendar.state().edit().setCalendarDisplayMode(CalendarMode.MONTHS).commit();
        mHintLayout.setVisibility(View.GONE);
        if(needSelectedDateResetAgainInCalendarView && selectedDate!=null) {
            calendarEventSelectionDecorator = new CalendarEventSelectionDecorator(R.drawable.calendar_selected_round, selectedDate, this);
            mRideCalendar.addDecorator(calendarEventSelectionDecorator);
            getKidRideBySelectedDate(selectedDate);
        }

    }

    /**
     * A ride belongs to the date when its getRideDate string equals getDateString of the date, so
     * both must use the same format. For example, three rides of which two match give a two-row
     * adapter, while none matching, or no rides loaded, show the "No rides available" text with
     * that date.
     */
    private void getKidRideBySelectedDate(CalendarDay date) {
//Get Rides from Selected Date

        if(evleliaRidesVOs!=null && evleliaRidesVOs.size()>0){
            mEmptyText.setVisibility(View.GONE);
            mRideCalendarRecyclerView.setVisibility(View.VISIBLE);
            ArrayList<EvleliaRidesVO> ridesBySelectedDate = new ArrayList<>();
            for (EvleliaRidesVO item : evleliaRidesVOs) {
                if (item.getRideDate().equals(EvleliaParentDateUtils.getDateString(date.getDate()))) {
                    ridesBySelectedDate.add(item);
                }
            }
            // A fresh adapter is built for each selection, so rows never carry over from an
            // earlier date.
            if(ridesBySelectedDate.size()>0)
            {
                kidCalendarRideAdapter= new KidCalendarRideAdapter(ridesBySelectedDate,this,rideGraceTime);
                mRideCalendarRecyclerView.setAdapter(kidCalendarRideAdapter);

            }else{
                //EMPTY
                mEmptyText.setVisibility(View.VISIBLE);
                mRideCalendarRecyclerView.setVisibility(View.INVISIBLE);
                mEmptyText.setText("No rides available for the selected date(" + EvleliaParentDateUtils.getDateString(date.getDate()) + ").");
            }

        }else{
            //Empty
            mEmptyText.setVisibility(View.VISIBLE);
            mRideCalendarRecyclerView.setVisibility(View.INVISIBLE);
            mEmptyText.setText("No rides available for the selected date("+EvleliaParentDateUtils.getDateString(date.getDate())+").");
        }
    }

    /**
     * System back does the same as the on-screen back arrow.
     */
    @Override
    public void onBackPressed() {
        reDirectToActivity();
    }

    /**
     * This Method is to handle the display of the classroom pickup indicator
     */
    private void handleClassRoomPickUp() {
        // The row is shown only when the flag is true. The tint is set either way, so it stays
        // consistent if the row is shown again. The three methods below follow the same rule.
        if (isClassRoomPickUp) {
            mKidClassRoomPickUpLayout.setVisibility(View.VISIBLE);
            mKidClassRoomPickUp.setColorFilter(ContextCompat.getColor(this, R.color.orange));
        } else {
            mKidClassRoomPickUpLayout.setVisibility(View.GONE);
            mKidClassRoomPickUp.setColorFilter(ContextCompat.getColor(this, R.color.greyish));
        }
    }

    private void handleBooster() {
        if (isBoosterRequired) {
            mKidBoosterLayout.setVisibility(View.VISIBLE);
            mKidBooster.setColorFilter(ContextCompat.getColor(this, R.color.orange));
        } else {
            mKidBoosterLayout.setVisibility(View.GONE);
            mKidBooster.setColorFilter(ContextCompat.getColor(this, R.color.greyish));
        }
    }
    private void handleVisor() {
        if (isVisorRequired) {
            visorLayout.setVisibility(View.VISIBLE);
            visorRequired.setColorFilter(ContextCompat.getColor(this, R.color.orange));
        } else {
            visorLayout.setVisibility(View.GONE);
            visorRequired.setColorFilter(ContextCompat.getColor(this, R.color.greyish));
        }
    }

    private void handleCarSeat() {
        if (isCarSeatRequired) {
            mKidCarSeatLayout.setVisibility(View.VISIBLE);
            mKidCarSeat.setColorFilter(ContextCompat.getColor(this, R.color.orange));
        } else {
            mKidCarSeatLayout.setVisibility(View.GONE);
            mKidCarSeat.setColorFilter(ContextCompat.getColor(this, R.color.greyish));
        }
    }

    /**
     * This Method is used to Update the Booster or CarSeat based on the rider info
     */
    private void updateKidInfo(String option) {
        // Does nothing without a positive riderId. Otherwise it sends an edit request holding the
        // parent's user id and the last-loaded rider with the chosen flag toggled.
        if (getIntent().getExtras() != null && getIntent().getExtras().getLong("riderId") > 0) {
            EvleliaUserRequest evleliaUserRequest = new EvleliaUserRequest();
            EvleliaUserVO evleliaUserVO = new EvleliaUserVO();
            // The parent's id comes from shared preferences under "PARENT_USER_ID", not from the
            // intent.
            evleliaUserVO.setUserId(EvleliaParentSharedPreferenceManager.getEvleliaParentSharedPreferenceManager().getEvleliaParentSharedPreference().getLong("PARENT_USER_ID"));
            EvleliaParentProfileVO evleliaParentProfileVO = new EvleliaParentProfileVO();
            // If no profile has loaded yet, an empty rider is sent with only the toggled flag set.
            if (evleliaRidersVO == null) { evleliaRidersVO = new EvleliaRidersVO();}
            // Booster and car seat exclude each other. With booster false and car seat true,
            // choosing "Booster" sends booster true and car seat false. Choosing "CarSeat"
            // likewise clears booster when it is set.
            if (option.equals("Booster")) {
                evleliaRidersVO.setBoosterRequired(!isBoosterRequired);
                if (isCarSeatRequired) {
                    evleliaRidersVO.setCarSeatRequired(false);
                }
            } else if (option.equals("CarSeat")) {
                if (isBoosterRequired) {
                    evleliaRidersVO.setBoosterRequired(false);
                }
                evleliaRidersVO.setCarSeatRequired(!isCarSeatRequired);
            } else if(option.equals("Visor")){
                evleliaRidersVO.setVisorRequired(!isVisorRequired);
            }else {
                evleliaRidersVO.setClassRoomPickup(!isClassRoomPickUp);
            }
            evleliaParentProfileVO.setEvleliaRidersVO(evleliaRidersVO);
            evleliaUserVO.setParentProfileVO(evleliaParentProfileVO);
            evleliaUserRequest.setEvleLiaUserVO(evleliaUserVO);
            // The server's answer arrives as UpdateKidProfileEvent, whose handler refetches the
            // profile on success.
            evleliaParentServiceManager.editRiderProfile(evleliaUserRequest);
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        // The profile handler sets isDataRendered back to false, so in effect the profile is
        // fetched again on every resume, including on return from the edit screen.
        if (!isDataRendered) {
            //Fetch Kid Information
            getKidInfo();

        }

    }

    /**
     * This Method is to get the profile information of the Rider
     */
    private void getKidInfo() {
        // Without a positive riderId no request is sent, and the screen keeps its bound default
        // content.
        if (this.getIntent().getExtras() != null && this.getIntent().getExtras().getLong("riderId") > 0) {
            EvleliaUserRequest evleliaUserRequest = new EvleliaUserRequest();
            EvleliaParentProfileVO evleliaParentProfileVO = new EvleliaParentProfileVO();
            EvleliaRidersVO evleliaRidersVO = new EvleliaRidersVO();
            evleliaRidersVO.setRiderId(getIntent().getExtras().getLong("riderId"));
            evleliaParentProfileVO.setEvleliaRidersVO(evleliaRidersVO);
            evleliaUserRequest.setEvleLiaParentProfileVO(evleliaParentProfileVO);
            // The answer arrives as KidsProfileEvent.
            evleliaParentServiceManager.getKidProfile(evleliaUserRequest);
        }
    }

    /**
     * This Event is to get all the information about the Rider
     *
     * @param kidsProfileEvent
     */
    @Subscribe
    public void onEvent(KidsProfileEvent kidsProfileEvent) {
        // A null response skips the profile part but still reaches the monthly-rides request at
        // the end.
        if (kidsProfileEvent.getEvleliaUserResponse() != null) {
            if (EvleliaConstants.STATUS_SUCCESS.getCode().equals(kidsProfileEvent.getEvleliaUserResponse().getStatus())) {
                //kid profile information
                if (kidsProfileEvent.getEvleliaUserResponse().getEvleliaRidersVO() != null) {
                    // Only the first rider of the response is used.
                    evleliaRidersVO = kidsProfileEvent.getEvleliaUserResponse().getEvleliaRidersVO().get(0);
                    if (kidsProfileEvent.getEvleliaUserResponse().getEvleliaRidersVO().get(0).getUrl() != null) {
                        // fit() sizes the image to the view, and the placeholder animation shows
                        // until the download finishes.
                        Picasso.get().load(kidsProfileEvent.getEvleliaUserResponse().getEvleliaRidersVO().get(0).getUrl()).placeholder(R.drawable.progress_animation).centerInside().fit().into(mKidImage);
                    } else {
                        Picasso.get().load(R.mipmap.placeholder).into(mKidImage);
                    }
                    EvleliaParentUtils.setKidStatusText(evleliaRidersVO.getStatus(), mKidStatus,mKidImage,this,0.3f);
                    // The listener keeps this response, so a tap uses the URL from the profile
                    // load that set it. A later load replaces the listener.
                    mKidImage.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            selectOption(kidsProfileEvent.getEvleliaUserResponse().getEvleliaRidersVO().get(0).getUrl());
                        }
                    });
                    // The age is computed from the DOB string by
                    // EvleliaParentDateUtils.getCalculateAge.
                    mKidName.setText(evleliaRidersVO.getFirstName() + " " + evleliaRidersVO.getLastName());
                    mKidDob.setText(evleliaRidersVO.getDob());
                    mKidAge.setText(String.valueOf(EvleliaParentDateUtils.getCalculateAge(evleliaRidersVO.getDob())));
                    mKidContact.setText(EvleliaParentUtils.setPhoneNumberWithCode(evleliaRidersVO.getCellPhone(),evleliaRidersVO.getMobilePhoneCountryCode()));
                    mKidGrade.setText(evleliaRidersVO.getGrade()!=null?evleliaRidersVO.getGrade():" - ");
                    // A null gender shows " - ", "Male" shows "M", and any other non-null value
                    // shows "F".
                    mKidGender.setText(evleliaRidersVO.getGender() != null ? (evleliaRidersVO.getGender().equals("Male"))?"M":"F" : " - ");
                    // A note that is null or only whitespace is shown as " - ".
                    mKidsNote.setText((evleliaRidersVO.getRiderNote()!=null && !evleliaRidersVO.getRiderNote().trim().equals(""))?evleliaRidersVO.getRiderNote():" - ");
                    mKidDropNote.setText((evleliaRidersVO.getRiderDropNote()!=null && !evleliaRidersVO.getRiderDropNote().trim().equals(""))?evleliaRidersVO.getRiderDropNote():" - ");

                    //Get Drop Note
                    mDropNoteLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if((evleliaRidersVO.getRiderDropNote()!=null && !evleliaRidersVO.getRiderDropNote().trim().equals("")))
                            showDescriptionDialog(evleliaRidersVO.getRiderDropNote(),getResources().getString(R.string.d_notes));
                        }
                    });

                    //Get Pickup Note
                    mPickNoteLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if((evleliaRidersVO.getRiderNote()!=null && !evleliaRidersVO.getRiderNote().trim().equals("")))
                                showDescriptionDialog(evleliaRidersVO.getRiderNote(),getResources().getString(R.string.p_notes));
                        }
                    });

                    // Keeping this false is what makes onResume fetch the profile again.
                    isDataRendered = false;
                    mKidClassRoomNo.setText(evleliaRidersVO.getClassRoomNo() != null ? evleliaRidersVO.getClassRoomNo() : " - ");
                    // The flags are copied before the handle methods run, because those methods
                    // read only the flags.
                    isBoosterRequired = evleliaRidersVO.isBoosterRequired();
                    isCarSeatRequired = evleliaRidersVO.isCarSeatRequired();
                    isClassRoomPickUp = evleliaRidersVO.isClassRoomPickup();
                    isVisorRequired = evleliaRidersVO.isVisorRequired();
                    handleCarSeat();
                    handleBooster();
                    handleClassRoomPickUp();
                    handleVisor();
                    // The normal background is restored and the birthday views hidden first, so a
                    // profile refetched after the birthday has passed does not keep them.
                    mProfileImageBG.setImageResource(R.mipmap.kid_profile_bg);
                    mBaloonAnimation.setVisibility(View.GONE);
                    mKidBirthDayImg.setVisibility(View.GONE);
                    mSplashAnimation.setVisibility(View.GONE);
                    // Birthday visuals need both the parent's notification preference and the
                    // rider's isBirthday flag.
                    if (EvleliaParentSharedPreferenceManager.getEvleliaParentSharedPreferenceManager().getEvleliaParentSharedPreference().getBoolean("BIRTHDAY_NOTIFICATION_PREFERENCES")) {
                        if (evleliaRidersVO.isBirthday()) {
                            //Birth Day Animations
                            mProfileImageBG.setImageResource(R.mipmap.birthday_bg);
                            mBaloonAnimation.setVisibility(View.VISIBLE);
                            mKidBirthDayImg.setVisibility(View.VISIBLE);
                            mSplashAnimation.setVisibility(View.VISIBLE);
                        }
                    }

                }
            } else {
                // The error code and message go to handleAppAlerts for display.
                handleAppAlerts(kidsProfileEvent.getEvleliaUserResponse().getCode(), kidsProfileEvent.getEvleliaUserResponse().getMessage());
            }
        }
        // Runs after every profile event, successful or not. Once the monthly handler has set
        // isCalendarRendered, later profile refetches after an upload or edit no longer request
        // rides.
        if(!isCalendarRendered){
            getMonthlyRidesOfRider();
        }
    }



    /**
     * This method is to choose whether it is to take picture or chose from the folder
     *
     * @param url
     */
    private void selectOption(String url) {
        // Two menus are built. Without a picture only upload and cancel are offered; with one,
        // viewing is offered too. Choices are matched by their label text, so a label and its
        // comparison must change together.
        final CharSequence[] options;
        AlertDialog.Builder builder = new AlertDialog.Builder(KidsProfileActivity.this);
        if (url == null) {
            options = new CharSequence[]{"Upload Profile Picture", "Cancel"};
            builder.setItems(options, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int item) {
                    if (options[item].equals("Upload Profile Picture")) {

                        // From API 23 camera and storage access are runtime permissions. Below
                        // that they are granted at install, so the picker opens directly.
                        if (Build.VERSION.SDK_INT >= 23) {
                            if (checkCameraPermission())
                                selectImage();
                            else {
                                // This path only asks for the permissions with request code 1;
                                // selectImage is not called here.
                                requestPermission();
                            }
                        } else {
                            selectImage();
                        }
                    } else if (options[item].equals("Cancel")) {
                        dialog.dismiss();
                    }
                }
            });
        } else {
            options = new CharSequence[]{"Upload Profile Picture", "View Profile Picture", "Cancel"};
            builder.setItems(options, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int item) {
                    if (options[item].equals("Upload Profile Picture")) {

                        if (Build.VERSION.SDK_INT >= 23) {
                            if (checkCameraPermission())
                                selectImage();
                            else {
                                requestPermission();
                            }
                        } else {
                            selectImage();
                        }
                    } else if (options[item].equals("View Profile Picture")) {
                        // The URL is passed on the bus for the image viewer to display.
                        EventBus.getDefault().post(new ImageViewerEvent(url));
                    } else if (options[item].equals("Cancel")) {
                        dialog.dismiss();
                    }
                }
            });

        }

        builder.show();
    }

    private boolean checkCameraPermission() {
        // Both the camera and the storage permission must be granted; either one missing returns
        // false.
        int resultCase = ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA);
        int resultStorage = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        return resultCase == PackageManager.PERMISSION_GRANTED && resultStorage == PackageManager.PERMISSION_GRANTED;
    }

    private void requestPermission() {
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
    }

    private void selectImage() {
        // As in selectOption, choices are matched by label text.
        final CharSequence[] options = {"Take Photo", "Choose from Gallery", "Cancel"};
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Add Photo!");
        builder.setItems(options, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int item) {
                if (options[item].equals("Take Photo")) {
                    Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    // The output file is chosen before the camera starts so its path can be read
                    // back in onActivityResult. A null file means the folder could not be created,
                    // so an alert replaces the capture.
                    photoFile = getOutputMediaFile(MEDIA_TYPE_IMAGE);
                    if (photoFile == null) {
                        EventBus.getDefault().post(new DisplayAppAlertEvent("Sorry! Failed to capture image", null, false,
                                MCRTextConstants.ALERT_FAILURE.getText(), null));
                        return;
                    }
                    // The camera gets a content URI through the app's FileProvider authority, plus
                    // a read grant, rather than a raw file path.
                    fileUri = FileProvider.getUriForFile(KidsProfileActivity.this,
                            "com.alsalia.mcr_kk_parent.provider", photoFile);
                    takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, fileUri);
                    takePictureIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    startActivityForResult(takePictureIntent, CAMERA_CAPTURE_IMAGE_REQUEST_CODE);

                } else if (options[item].equals("Choose from Gallery")) {
                    Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                    intent.setType("image/*");
                    // Gallery results come back under request code 2.
                    startActivityForResult(Intent.createChooser(intent, "Complete action using"), 2);

                } else if (options[item].equals("Cancel")) {
                    dialog.dismiss();
                }
            }
        });
        builder.show();

    }

    /**
     * Builds the same kind of content URI as the camera branch, but for a newly named output file.
     */
    public Uri getOutputMediaFileUri(int type) {
        return FileProvider.getUriForFile(this,
                "com.alsalia.mcr_kk_parent.provider",
                getOutputMediaFile(type));
    }

    /**
     * The name is Pictures/<app name>/IMG_ followed by a yyyyMMdd_HHmmss timestamp and .jpg. For
     * example, a capture at 14:05:09 gives a name ending in _140509.jpg. Two captures in the same
     * second get the same name. Only the directory is created here; the camera writes the file.
     */
    public File getOutputMediaFile(int type) {

        // External sdcard location
        File mediaStorageDir = new File(
                Environment
                        .getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                IMAGE_DIRECTORY_NAME);

        // Create the storage directory if it does not exist
        if (!mediaStorageDir.exists()) {
            // When the folder is missing and cannot be created, null is returned and the caller
            // shows a failure alert.
            if (!mediaStorageDir.mkdirs()) {
                Log.d(IMAGE_DIRECTORY_NAME, "Oops! Failed create "
                        + IMAGE_DIRECTORY_NAME + " directory");
                return null;
            }
        }

        // Create a media file name
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());
        File mediaFile;
        mediaFile = new File(mediaStorageDir.getPath() + File.separator
                + "IMG_" + timeStamp + ".jpg");

        return mediaFile;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both sources end the same way: the image is compressed by EvleliaParentImageUtils and
        // then uploaded through addFile.
        if (requestCode == CAMERA_CAPTURE_IMAGE_REQUEST_CODE) {
            // A cancelled capture is silent. Any result other than OK or cancelled shows a failure
            // alert.
            if (resultCode == RESULT_OK) {
                // successfully captured the image
                // compress and upload it

                if (photoFile != null) {
                    File compressedImage =  EvleliaParentImageUtils.compressImage(photoFile.toString(),KidsProfileActivity.this);
                    addFile(compressedImage);
                }
            } else if (resultCode != RESULT_CANCELED) {
                // failed to capture image
                EventBus.getDefault().post(new DisplayAppAlertEvent("Sorry! Failed to capture image", null, false,
                                MCRTextConstants.ALERT_FAILURE.getText(), null));


            }

        } else if (requestCode == 2) {
            if (resultCode == RESULT_OK) {
                // The picked content URI is turned into a file path through the MediaStore DATA
                // column, because the compressor takes a path string.
                Uri selectedImageUri = data.getData();
                String[] projection = {MediaStore.MediaColumns.DATA};
                Cursor cursor = getContentResolver().query(selectedImageUri, projection, null, null,
                        null);
                String selectedImagePath = null;
                if (cursor != null) {
                    try {
                        // getColumnIndex returns -1 for an absent column, so both a missing column
                        // and an empty cursor leave the path null.
                        int columnIndex = cursor.getColumnIndex(projection[0]);
                        if (cursor.moveToFirst() && columnIndex >= 0) {
                            selectedImagePath = cursor.getString(columnIndex);
                        }
                    } finally {
                        // The cursor is closed in finally, so it is released even when reading it
                        // throws.
                        cursor.close();
                    }
                }
                // With no readable path the upload is abandoned and an alert is shown.
                if (selectedImagePath == null) {
                    EventBus.getDefault().post(new DisplayAppAlertEvent("Sorry! Failed to load image", null, false,
                            MCRTextConstants.ALERT_FAILURE.getText(), null));
                    return;
                }

                File gallery = new File(selectedImagePath);
                File compressedImage =  EvleliaParentImageUtils.compressImage(gallery.toString(),KidsProfileActivity.this);
                addFile(compressedImage);

            }
        }
    }

    /**
     * The loader fields come from EvleliaEventedBaseAppCompatActivity's parent class and are
     * touched only when the indicator exists. The compressed file goes as an "image" multipart
     * part under its own name, and the riderId extra goes as a text/plain part.
     */
    public void addFile(File file) {
        // create RequestBody instance from file
        if (loadingIndicatorView != null) {
            loaderLayout.setVisibility(View.VISIBLE);
            loadingIndicatorView.show();
        }
        RequestBody requestFile =
                RequestBody.create(MediaType.parse("image/*"), file);

        // MultipartBody.Part is used to send also the actual file name
        MultipartBody.Part body =
                MultipartBody.Part.createFormData("image", file.getName(), requestFile);

        RequestBody riderId =
                RequestBody.create(MediaType.parse("text/plain"), String.valueOf(getIntent().getExtras().getLong("riderId")));
        // The answer arrives as KidProfileImageUploadEvent, whose handler hides the loader.
        evleliaParentServiceManager.uploadKidProfileImage(body,riderId);



    }


    /**
     * This Event handles the result of the profile image upload
     *
     * @param kidProfileImageUploadEvent
     */
    @Subscribe
    public void onEvent(KidProfileImageUploadEvent kidProfileImageUploadEvent) {
        // The loader is hidden first, so it goes away on success, failure and null response alike.
        if (loadingIndicatorView != null) {
            loaderLayout.setVisibility(View.GONE);
            loadingIndicatorView.hide();
        }
        if (kidProfileImageUploadEvent.getEvleliaUserResponse() != null) {
            if (EvleliaConstants.STATUS_SUCCESS.getCode().equals(kidProfileImageUploadEvent.getEvleliaUserResponse().getStatus())) {
                EventBus.getDefault().post(new DisplayAppAlertEvent("Image uploaded successfully.", null, false,
                        MCRTextConstants.ALERT_SUCCESS.getText(), null));


                //Fetch Kid Information
                getKidInfo();
            } else {

                handleAppAlerts(kidProfileImageUploadEvent.getEvleliaUserResponse().getCode(), kidProfileImageUploadEvent.getEvleliaUserResponse().getMessage());

            }
        }
    }


    /**
     * This Method is to get Monthly Rides of Rider
     */
    public void getMonthlyRidesOfRider() {
        // The request carries the rider, the month reference currentDate, today's date as cDate
        // and the current 24-hour time.
        if (this.getIntent().getExtras() != null && this.getIntent().getExtras().getLong("riderId") > 0) {
            EvleliaUserRequest evleliaUserRequest = new EvleliaUserRequest();
            EvleliaRidersVO evleliaRidersVO = new EvleliaRidersVO();
            evleliaRidersVO.setRiderId(getIntent().getExtras().getLong("riderId"));
            evleliaUserRequest.setRiderVO(evleliaRidersVO);
            evleliaUserRequest.setCurrentDate(currentDate);
            evleliaUserRequest.setcDate(EvleliaParentDateUtils.getCurrentDate());
            evleliaUserRequest.setCurrentTime(EvleliaParentDateUtils.getCurrentTimeIn24HoursFormat());
            evleliaParentServiceManager.getMonthlyRidesOfRider(evleliaUserRequest);
        }
    }


    /**
     * This Event is to get all the Monthly rides of Rider
     *
     * @param kidMonthlyRideEvent
     */
    @Subscribe
    public void onEvent(KidMonthlyRideEvent kidMonthlyRideEvent) {
        // Any exception in this handler, including those thrown by setDecorator and
        // compareDropTime, is only printed. The handler then stops partway, leaving any remaining
        // markers unpainted.
        try {
            if (kidMonthlyRideEvent.getEvleliaUserResponse() != null) {
                Gson gsonBuilder = new Gson();
                if (kidMonthlyRideEvent.getEvleliaUserResponse().getStatus().equals(EvleliaConstants.STATUS_SUCCESS.getCode())) {
                    // The rides and grace time are stored before painting, so date selections can
                    // filter them even when the loop is skipped.
                    evleliaRidesVOs = kidMonthlyRideEvent.getEvleliaUserResponse().getRides();
                    rideGraceTime=kidMonthlyRideEvent.getEvleliaUserResponse().getRideGraceTime();
                    //Identify Cancel Refund Grace Period
                    cancelRefundDay = kidMonthlyRideEvent.getEvleliaUserResponse().getCancellationRefundDay();

                    // Markers are painted only for a non-empty month that has not been painted
                    // yet.
                    if (kidMonthlyRideEvent.getEvleliaUserResponse().getRides().size() > 0) {
                        if (!isCalendarRendered ) {
                            // Keyed by ride date. It serves only to detect a second ride on a date
                            // already seen.
                            HashMap<String, EvleliaRidesVO> monthlyRides = new HashMap<>();
                            for (EvleliaRidesVO item : kidMonthlyRideEvent.getEvleliaUserResponse().getRides()) {
                                // A repeat date gets the multi-status marker. The exception is
                                // today: there a ride that passes compareDropTime, and has not yet
                                // been used, overwrites the slot with its own status marker.
                                if (monthlyRides.containsKey(item.getRideDate())) {
                                    if (EvleliaParentDateUtils.getCurrentDate().equals(item.getRideDate())) {
                                        if (!currentRide) {
                                            calendarCurrentDayDecorator = new CalendarEventSelectionDecorator(R.drawable.calendar_multi_status_round,
                                                    CalendarDay.from(EvleliaParentDateUtils.getDateStringToDate(item.getRideDate())), this);
                                        }
                                        compareDropTime(item);
                                    }else {
                                        calendarCurrentDayDecorator = new CalendarEventSelectionDecorator(R.drawable.calendar_multi_status_round,
                                                CalendarDay.from(EvleliaParentDateUtils.getDateStringToDate(item.getRideDate())), this);
                                    }
                                } else {
                                    // The first ride on a date always ends with its status marker
                                    // from setDecorator. On today's date compareDropTime may also
                                    // mark it as today's current ride first.
                                    if (EvleliaParentDateUtils.getCurrentDate().equals(item.getRideDate())) {
                                        compareDropTime(item);
                                    }
                                    setDecorator(item);
                                }
                                monthlyRides.put(item.getRideDate(), item);
                                // One decorator is added per ride. For example, two rides on one
                                // non-today date add that date's status marker and then a
                                // multi-status marker, while a single cancelled ride adds only the
                                // orange one.
                                mRideCalendar.addDecorator(calendarCurrentDayDecorator);
                            }
                        }
                    }
                    // The full month list is loaded into the adapter but hidden. A date selection
                    // later swaps in a filtered adapter and shows the list.
                    kidCalendarRideAdapter = new KidCalendarRideAdapter(kidMonthlyRideEvent.getEvleliaUserResponse().getRides(), this,rideGraceTime);
                    mRideCalendarRecyclerView.setAdapter(kidCalendarRideAdapter);
                    mRideCalendarRecyclerView.setVisibility(View.GONE);
                    // Set on every successful response, including an empty month, so later profile
                    // events do not request rides again.
                    isCalendarRendered=true;

                }
                //Restore the selected date after a ride was restored or cancelled
                if(selectedDate!=null && evleliaRidesVOs.size()>0) {
                    if (needSelectedDateResetAgainInCalendarView) {
                        calendarEventSelectionDecorator = new CalendarEventSelectionDecorator(R.drawable.calendar_selected_round, selectedDate, this);
                        mRideCalendar.addDecorator(calendarEventSelectionDecorator);
                        getKidRideBySelectedDate(selectedDate);
                        needSelectedDateResetAgainInCalendarView=false;
                    }
                }

                //Keep the selection only when the selected date is in the displayed month
                selectedMonth=EvleliaParentDateUtils.getCurrentMonth(selectedDate.getDate());
                if(selectedMonth.equals(currentMonth)) {
                    if (selectedDate != null) {
                            getKidRideBySelectedDate(selectedDate);
                            mRideCalendar.removeDecorator(calendarEventSelectionDecorator);
                            calendarEventSelectionDecorator = new CalendarEventSelectionDecorator(R.drawable.calendar_selected_round, selectedDate, this);
                            mRideCalendar.addDecorator(calendarEventSelectionDecorator);
                            mRideCalendar.setSelectedDate(selectedDate);
                    }
                }else{
                    // A selection from another month is dropped, so no stale highlight is left on
                    // this month.
                    mRideCalendar.removeDecorator(calendarEventSelectionDecorator);
                    mRideCalendar.clearSelection();
                }

            } else {
                handleAppAlerts(kidMonthlyRideEvent.getEvleliaUserResponse().getCode(), kidMonthlyRideEvent.getEvleliaUserResponse().getMessage());
            }


        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * When compareTwoTime returns true for the ride's drop time and no ride has been chosen yet,
     * this ride becomes today's current ride and its status marker is set. Later rides for today
     * no longer change it.
     */
    private void compareDropTime(EvleliaRidesVO item) throws Exception {
        if(EvleliaParentDateUtils.compareTwoTime(item.getDropTime())) {
            if (!currentRide) {
                currentRide = true;
                setDecorator(item);

            }
        }
    }

    /**
     * The branch order matters. A booked ride that is completed or past its pickup time gets the
     * not-updated marker before the plain booked check can give it the scheduled marker.
     * Completed, absent and cancelled rides get their own drawables, and any other status falls
     * back to the completed drawable.
     */
    private void setDecorator(EvleliaRidesVO item) throws Exception {
        if(item.isRideCompletedOrPastPickupTime() && item.getRideStatus().equals(EvleliaConstants.STATUS_BOOKED.getCode())){
            calendarCurrentDayDecorator = new CalendarEventSelectionDecorator(R.drawable.calendar_not_updated_round,
                    CalendarDay.from(EvleliaParentDateUtils.getDateStringToDate(item.getRideDate())), this);

        }else if (item.getRideStatus().equals(EvleliaConstants.STATUS_BOOKED.getCode())) {
            calendarCurrentDayDecorator = new CalendarEventSelectionDecorator(R.drawable.calendar_scheduled_round,
                    CalendarDay.from(EvleliaParentDateUtils.getDateStringToDate(item.getRideDate())), this);
        } else if (item.getRideStatus().equals(EvleliaConstants.COMPLETED_RIDES.getCode())) {
            calendarCurrentDayDecorator = new CalendarEventSelectionDecorator(R.drawable.calendar_completed_round,
                    CalendarDay.from(EvleliaParentDateUtils.getDateStringToDate(item.getRideDate())), this);
        } else if (item.getRideStatus().equals(EvleliaConstants.STATUS_ABSENT.getCode())) {
            calendarCurrentDayDecorator = new CalendarEventSelectionDecorator(R.drawable.calendar_currentday_round,
                    CalendarDay.from(EvleliaParentDateUtils.getDateStringToDate(item.getRideDate())), this);

        } else if (item.getRideStatus().equals(EvleliaConstants.STATUS_CANCEL.getCode())) {
            calendarCurrentDayDecorator = new CalendarEventSelectionDecorator(R.drawable.orange_calendar_round,
                    CalendarDay.from(EvleliaParentDateUtils.getDateStringToDate(item.getRideDate())), this);

        } else {
            calendarCurrentDayDecorator = new CalendarEventSelectionDecorator(R.drawable.calendar_completed_round, CalendarDay.from(EvleliaParentDateUtils.getDateStringToDate(item.getRideDate())), this);
        }
    }


    /**
     * This Event is to update information about the Rider
     *
     * @param kidProfileEvent
     */
    @Subscribe
    public void onEvent(UpdateKidProfileEvent kidProfileEvent) {
        // Success with a rider list shows a confirmation and refetches the profile, which redraws
        // the toggled flags. Success without a rider list does nothing.
        if (kidProfileEvent.getEvleliaUserResponse() != null) {
            if (EvleliaConstants.STATUS_SUCCESS.getCode().equals(kidProfileEvent.getEvleliaUserResponse().getStatus())) {
                //kid profile information
                if (kidProfileEvent.getEvleliaUserResponse().getEvleliaRidersVO() != null) {
                    EventBus.getDefault().post(new DisplayAppAlertEvent("Kid profile updated successfully.", null, false,
                            MCRTextConstants.ALERT_SUCCESS.getText(), null));

                    //Fetch Kid Information
                    getKidInfo();


                }
            } else {
                handleAppAlerts(kidProfileEvent.getEvleliaUserResponse().getCode(), kidProfileEvent.getEvleliaUserResponse().getMessage());
            }
        }
    }

    /**
     * These three fields are reassigned from the newly inflated dialog each time
     * showDescriptionDialog runs.
     */
    private AppCompatImageView closeIcon;
    private CommonTextMedium title;
    private CommonTextLight description;

    /**
     * This Method is to create the dialogue box
     *
     * @param text      text
     * @param notesType title
     */
    private void showDescriptionDialog(String text,String notesType) {
        // A plain dialog without a title bar; its own layout supplies the title text and a close
        // icon.
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.description_info);
        closeIcon = (AppCompatImageView) dialog.findViewById(R.id.closeIcon);
        title = (CommonTextMedium) dialog.findViewById(R.id.title);
        description = (CommonTextLight) dialog.findViewById(R.id.description);
        closeIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        title.setText(notesType);
        description.setText(text);
        dialog.show();

    }


    /**
     * This Method will update the Booster and Carseat
     *
     * @param isBooster
     * @param isCarseat
     * @param text
     */
    private void updateBoosterCarseatAlert(boolean isBooster, boolean isCarseat,boolean isVisor, String text) {
        // The dialog cannot be cancelled from outside, so only its two buttons close it. The
        // buttons are wired after show() through the inflated view, which is the dialog's content.
        String failureTxt = MCRTextConstants.CONFIRMATION.getText();
        int imageVal = MCRErrorConstantsIcon.INFORMATION_ICON.getIcon();
        int titleTxtColor = getResources().getColor(R.color.alert_dialogue_information_bg);

        android.app.AlertDialog.Builder dialogBuilder = new android.app.AlertDialog.Builder(this);
        dialogBuilder.setCancelable(false);
        View errorAlert = getLayoutInflater().inflate(R.layout.custom_error_dialogue, null);

        AppCompatImageView imageIcon = (AppCompatImageView) errorAlert.findViewById(R.id.image_icon);
        imageIcon.setImageResource(imageVal);

        CommonTextMedium customFailureTitle = (CommonTextMedium) errorAlert.findViewById(R.id.custom_title);
        customFailureTitle.setGravity(Gravity.CENTER_HORIZONTAL);
        customFailureTitle.setText(failureTxt);
        customFailureTitle.setTextColor(titleTxtColor);

        CommonTextMedium customFailureDesc = (CommonTextMedium) errorAlert.findViewById(R.id.custom_description);
        customFailureDesc.setText(text);


        dialogBuilder.setView(errorAlert);
        dialogBuilder.create();
        android.app.AlertDialog errorAlertDialog = dialogBuilder.show();


        CommonTextMedium posButton = (CommonTextMedium) errorAlert.findViewById(R.id.ok_text);
        posButton.setText(R.string.alert_ok_txt);

        CommonTextMedium negButton = (CommonTextMedium) errorAlert.findViewById(R.id.cancel_textORview_details);
        negButton.setText(R.string.cancel);
        negButton.setVisibility(View.VISIBLE);

        posButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flags are checked in the order booster, car seat, visor, and only the first
                // true one is acted on. If none is true, OK just closes the dialog.
                if (isBooster) updateKidInfo("Booster");
                else if (isCarseat) updateKidInfo("CarSeat");
                else if (isVisor) updateKidInfo("Visor");
                errorAlertDialog.dismiss();
            }
        });
        negButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                errorAlertDialog.dismiss();
            }
        });
    }

    private void reDirectToActivity() {
        // With the "oneRider" extra, the home activity is started before this one finishes.
        // Without it, finishing returns to whichever screen lies below in the back stack.
        if (this.getIntent().getExtras() != null && this.getIntent().getExtras().get("oneRider") != null) {
            Intent parentIntent = new Intent(this, EvleliaParentHomeActivity.class);
            startActivity(parentIntent);
            finish();
        } else {
            finish();

        }
    }


    /*
        @Ride Cancel Functionality
         */
    private MaterialRippleLayout confirmButton;
    /**
     * These dialog fields are set each time absentAlertDialog runs. absentReasonText keeps the
     * last accepted reason, which absentRide sends.
     */
    private MaterialRippleLayout cancelButton;
    private CommonTextBook cancelTextTitle;
    private MaterialEditText absentReason;
    private String absentReasonText;

    @Subscribe
    public void onEvent(AbsentRideEvent cancelRefundEvent) {
        try {
            // When isRideCancelRefund is false, the unschedule_info text is shown with the event's
            // cancellation refund day as {0}; otherwise the unschedule_alert text is shown. Both
            // open the reason dialog in absent mode.
            if (!cancelRefundEvent.isRideCancelRefund()) {
                absentAlertDialog(cancelRefundEvent.getRideId(), MessageFormat.format(getResources().getString(R.string.unschedule_info), cancelRefundEvent.getCancellationRefundDay()),true);
            }
            else {
                absentAlertDialog(cancelRefundEvent.getRideId(), getResources().getString(R.string.unschedule_alert),true);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Subscribe
    public void onEvent(RestoreRideEvent restoreRideEvent) {
        // Restoring needs no reason, so a simple OK/Cancel confirmation is used with isCancelRide
        // false.
        cancelRideAlertDialog(restoreRideEvent.getRideId(), "Are you sure want to restore this ride?", false);

    }


    /**
     * Uses the same custom layout as the booster/car seat confirmation. OK runs the absent or
     * restore request for the given ride and then closes.
     */
    private void cancelRideAlertDialog(long rideId, String text, boolean isCancelRide) {
        String failureTxt = MCRTextConstants.CONFIRMATION.getText();
        int imageVal = MCRErrorConstantsIcon.INFORMATION_ICON.getIcon();
        int titleTxtColor = getResources().getColor(R.color.alert_dialogue_information_bg);

        android.app.AlertDialog.Builder dialogBuilder = new android.app.AlertDialog.Builder(this);
        dialogBuilder.setCancelable(false);
        View errorAlert = getLayoutInflater().inflate(R.layout.custom_error_dialogue, null);

        AppCompatImageView imageIcon = (AppCompatImageView) errorAlert.findViewById(R.id.image_icon);
        imageIcon.setImageResource(imageVal);

        CommonTextMedium customFailureTitle = (CommonTextMedium) errorAlert.findViewById(R.id.custom_title);
        customFailureTitle.setGravity(Gravity.CENTER_HORIZONTAL);
        customFailureTitle.setText(failureTxt);
        customFailureTitle.setTextColor(titleTxtColor);

        CommonTextMedium customFailureDesc = (CommonTextMedium) errorAlert.findViewById(R.id.custom_description);
        customFailureDesc.setText(text);


        dialogBuilder.setView(errorAlert);
        dialogBuilder.create();
        android.app.AlertDialog errorAlertDialog = dialogBuilder.show();


        CommonTextMedium posButton = (CommonTextMedium) errorAlert.findViewById(R.id.ok_text);
        posButton.setText(R.string.ok);

        CommonTextMedium negButton = (CommonTextMedium) errorAlert.findViewById(R.id.cancel_textORview_details);
        negButton.setText(R.string.cancel);
        negButton.setVisibility(View.VISIBLE);


        posButton.setOnClickListener(v -> {
            if (isCancelRide) {
                absentRide(rideId);
            } else {
                restoreRide(rideId);
            }
            errorAlertDialog.dismiss();
        });
        negButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                errorAlertDialog.dismiss();
            }
        });
    }

    private void absentAlertDialog(long rideId, String text, boolean isCancel) {
        // Cannot be closed by back or an outside tap, so the user must either confirm with a valid
        // reason or press cancel.
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.not_picked_reason_layout);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        confirmButton = (MaterialRippleLayout) dialog.findViewById(R.id.save_button);
        cancelButton = (MaterialRippleLayout) dialog.findViewById(R.id.cancel_button);
        cancelTextTitle = (CommonTextBook) dialog.findViewById(R.id.cancelText);
        absentReason = (MaterialEditText) dialog.findViewById(R.id.reasonText);

        cancelTextTitle.setText(text);

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //InputMethodManager API controls the keyboard
                closeKeyboard();
                dialog.dismiss();
            }
        });

        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // A blank reason is refused. A reason longer than 250 characters, counting spaces
                // since the length check is on the untrimmed text, is refused and the dialog stays
                // open. For example, 250 characters pass and 251 fail.
                if (absentReason.getText().toString().trim().isEmpty()) {
                    absentReason.setError("Please enter reason.");
                } else {
                    if (!absentReason.getText().toString().isEmpty()) {
                        if (absentReason.getText().length() > 250) {

                            absentReason.setError("Maximum characters exceeded.");
                            return;
                        } else {
                            absentReasonText = absentReason.getText().toString();
                        }
                    }

                    // With isCancel true, as every shown caller passes, the ride is marked absent;
                    // false would restore it.
                    if (isCancel) {
                        absentRide(rideId);
                    } else {
                        restoreRide(rideId);
                    }
                    closeKeyboard();
                    dialog.dismiss();
                }
            }
        });
        dialog.show();

    }

    /**
     * Both the user id and the session user id come from "PARENT_USER_ID". The time zone, date and
     * time are taken when the request is built.
     */
    private EvleliaUserRequest getUserRequestForAbsentAndRestoreRide() {
        EvleliaUserRequest evleliaUserRequest = new EvleliaUserRequest();
        evleliaUserRequest.setUserId(EvleliaParentSharedPreferenceManager.getEvleliaParentSharedPreferenceManager().getEvleliaParentSharedPreference().getLong("PARENT_USER_ID"));
        evleliaUserRequest.setSessionUserId(EvleliaParentSharedPreferenceManager.getEvleliaParentSharedPreferenceManager().getEvleliaParentSharedPreference().getLong("PARENT_USER_ID"));
        evleliaUserRequest.setTimeZone(EvleliaParentDateUtils.getTimeZone());
        evleliaUserRequest.setCurrentDate(EvleliaParentDateUtils.getCurrentDate());
        evleliaUserRequest.setCurrentTime(EvleliaParentDateUtils.getCurrentTimeIn24HoursFormat());
        return evleliaUserRequest;
    }


    /**
     * The ride id and the stored reason are nested inside a rider object on the request.
     */
    private void absentRide(long rideId) {

        EvleliaUserRequest evleliaUserRequest = getUserRequestForAbsentAndRestoreRide();
        EvleliaRidersVO evleliaRidersVO = new EvleliaRidersVO();
        EvleliaRidesVO evleliaRidesVO = new EvleliaRidesVO();
        evleliaRidesVO.setRideId(rideId);
        evleliaRidesVO.setUnPickedReason(absentReasonText);
        evleliaRidersVO.setRide(evleliaRidesVO);
        evleliaUserRequest.setRiderVO(evleliaRidersVO);
        this.evleliaParentServiceManager.absentKidRide(evleliaUserRequest);
    }

    /**
     * Unlike absentRide, the ride goes straight onto the request through setRidesVO and no reason
     * is sent.
     */
    private void restoreRide(long rideId) {
        EvleliaUserRequest evleliaUserRequest = getUserRequestForAbsentAndRestoreRide();
        EvleliaRidesVO evleliaRidesVOS = new EvleliaRidesVO();
        evleliaRidesVOS.setRideId(rideId);
        evleliaUserRequest.setRidesVO(evleliaRidesVOS);
        evleliaParentServiceManager.restoreRide(evleliaUserRequest);
    }

    /**
     * Uses the reason field's window token, so it depends on absentAlertDialog having set
     * absentReason first.
     */
    private void closeKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(absentReason.getWindowToken(), 0);
    }

    @Subscribe
    public void onEvent(RideRestoreEvent restoreEvent) {
        // On success a confirmation is shown and month mode is re-entered with the reset flag set,
        // which re-highlights and relists the selected date from the held rides.
        if (restoreEvent.getResponse() != null) {
            if (EvleliaConstants.STATUS_SUCCESS.getCode().equals(restoreEvent.getResponse().getStatus())) {

                EventBus.getDefault().post(new DisplayAppAlertEvent("Ride restored successfully.", null, true,
                                MCRTextConstants.ALERT_SUCCESS.getText(), null));
                needSelectedDateResetAgainInCalendarView=true;
                initCalendarMonthMode();

            } else {
                handleAppAlerts(restoreEvent.getResponse().getCode(), restoreEvent.getResponse().getMessage());
            }

        }
    }

    @Subscribe
    public void onEvent(CancelEvent cancelEvent) {
        // This compares against the literal "success", not EvleliaConstants.STATUS_SUCCESS as the
        // other handlers do.
        if ("success".equals(cancelEvent.getResponse().getStatus())) {

            // As in the restore handler, the flag and month mode re-highlight the selected date
            // and relist it from the held rides.
            EventBus.getDefault().post(new DisplayAppAlertEvent("Ride cancelled successfully.", null, true,
                            MCRTextConstants.ALERT_SUCCESS.getText(), null));
            needSelectedDateResetAgainInCalendarView=true;
            initCalendarMonthMode();

        } else {
            String message;
            // When the code equals "EC_078" a fixed message replaces the server's; every other
            // failure shows the server's message.
            if (cancelEvent.getResponse().getCode() != null && "EC_078".equals(cancelEvent.getResponse().getCode())) {
                message = "Ride pickup time has crossed. So ride cannot be unscheduled";
            } else {
                message = cancelEvent.getResponse().getMessage();
            }
            handleAppAlerts(cancelEvent.getResponse().getCode(), message);
        }

    }

}
