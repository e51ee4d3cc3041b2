/*
 * Renders each ride of a lead request as a RecyclerView row showing its number, pickup and drop
 * times, pickup and drop locations, weekday checkboxes and a remove icon. Most edits do not change
 * the ride data directly. Instead they post EventBus events for subscribers:
 * CreateNewLeadRequestEvent after a time is chosen, SRLocationUpdateDialogEvent after a location
 * option is picked, OpenWeekDayDialogEvent when a day box is toggled, and
 * UpdateLeadRideRemovedEvent after a removal. Time choices are written into leadRequest's rides by
 * position, while the rows are read from ridesVOS. A one-based highlight index is set from outside
 * and shifted when rides are removed. updateRide only appends to the list, so the caller must
 * notify the adapter.
 */
package com.evlelia.kidskabparent.view.presenters;

import android.app.AlertDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TimePicker;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.alsalia.mcr_kk_parent.R;
import com.evlelia.kidskabparent.common.constants.MCRErrorConstantsIcon;
import com.evlelia.kidskabparent.common.constants.MCRRideWeekDays;
import com.evlelia.kidskabparent.common.constants.MCRTextConstants;
import com.evlelia.kidskabparent.common.constants.ServiceRequestTextConstants;
import com.evlelia.kidskabparent.common.request.LeadRequest;
import com.evlelia.kidskabparent.common.valueobjects.EvleliaRidesVO;
import com.evlelia.kidskabparent.common.valueobjects.LocationPopupVO;
import com.evlelia.kidskabparent.model.services.EvleliaParentServiceManager;
import com.evlelia.kidskabparent.utilities.EvleliaParentDateUtils;
import com.evlelia.kidskabparent.utilities.EvleliaParentUtils;
import com.evlelia.kidskabparent.utilities.ServiceRequestValidator;
import com.evlelia.kidskabparent.view.components.CommonTextHeavy;
import com.evlelia.kidskabparent.view.components.CommonTextMedium;
import com.evlelia.kidskabparent.view.events.CommonAlertConfirmationEvent;
import com.evlelia.kidskabparent.view.events.CreateNewLeadRequestEvent;
import com.evlelia.kidskabparent.view.events.DisplayAppAlertEvent;
import com.evlelia.kidskabparent.view.events.OpenWeekDayDialogEvent;
import com.evlelia.kidskabparent.view.events.SRLocationUpdateDialogEvent;
import com.evlelia.kidskabparent.view.events.UpdateLeadRideRemovedEvent;

import de.greenrobot.event.EventBus;

import info.hoang8f.android.segmented.SegmentedGroup;

import java.text.MessageFormat;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import javax.annotation.Nullable;

/**
 * <p>
 * It represents an adapter used to render a list of ride details of a lead request
 * </p>
 *
 */

public class ServiceRequestLeadRideAdapter extends RecyclerView.Adapter<ServiceRequestLeadRideAdapter.ViewHolder> {
    /**
     * The constructor replaces this default with the caller's list reference. Later adds and
     * removes here act on that same list object.
     */
    private ArrayList<EvleliaRidesVO> ridesVOS = new ArrayList<>();
    private Context context;
    private LeadRequest leadRequest;
    /**
     * The one-based number of the highlighted ride. The initial 0 matches no row, because position
     * + 1 is at least 1. removeRide sets it to -1 when the highlighted ride is removed.
     */
    private int index;
    private boolean isToggle = true;
    /**
     * The bottom sheet, its list and its adapter are rebuilt each time addLocationOnOption runs.
     * They keep only the most recent sheet.
     */
    private BottomSheetDialog bottomSheetDialog = null;
    private RecyclerView bottomSheetRecyclerView = null;
    private RenderLocationBottomSheetDialogueAdapter locationOptionsAdapter = null;
    /**
     * Reassigned on each location sheet opening. It captures that call's position and pickup flag.
     */
    ItemClickListener itemClickListener;
    private EvleliaParentServiceManager evleliaParentServiceManager;


    /**
     * The list is stored as given, without a copy. The rows show exactly what the caller's list
     * holds.
     */
    public ServiceRequestLeadRideAdapter(ArrayList<EvleliaRidesVO> ridesVOS, Context context, LeadRequest leadRequest, EvleliaParentServiceManager evleliaParentServiceManager) {
        this.ridesVOS = ridesVOS;
        this.context = context;
        this.leadRequest = leadRequest;
        this.evleliaParentServiceManager = evleliaParentServiceManager;
    }

    /**
     * updateRide() - Adds a ride to the list rendered by this adapter
     *
     */
    public void updateRide(EvleliaRidesVO ridesVO) {
        // No notify call is made here. The caller must notify the adapter, for example with
        // notifyItemInserted, before the new row appears.
        ridesVOS.add(ridesVO);
    }

    public void updateRideTitleColor(int sPosition) {
        // sPosition is one-based, matching the test in onBindViewHolder. It only affects rows as
        // they are bound again.
        index = sPosition;
    }

    /**
     * onCreateViewHolder() - Get the View and Bind each row of recycler view
     *
     * @param parent - Get Parent details
     * @param viewType - Type of the row view
     */
    @Override
    public ServiceRequestLeadRideAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.service_request_lead_ride_row, parent, false);
        ServiceRequestLeadRideAdapter.ViewHolder viewHolder = new ServiceRequestLeadRideAdapter.ViewHolder(view);
        return viewHolder;
    }

    /**
     * onBindViewHolder() - binds the ride details and click listeners to the row
     *
     * @param holder   Row view holder
     * @param position Contains holder positions
     */
    @Override
    public void onBindViewHolder(ServiceRequestLeadRideAdapter.ViewHolder holder, int position) {
        holder.mDaySedgment.setVisibility(View.VISIBLE);
        // The displayed number is one-based. For example, position 2 shows "#3".
        holder.mRideCount.setText("#" + (position + 1));
        // Highlights the row whose one-based number equals index. The else branch is needed
        // because recycled holders may still carry the highlight colour from an earlier row.
        if ((position + 1) == index) {
            holder.mRideLayout.setBackgroundColor(context.getResources().getColor(R.color.ride_alert));
        } else {
            holder.mRideLayout.setBackgroundColor(context.getResources().getColor(R.color.grey_e8));
        }

        // Shows "-" when the ride has no location details or no time. Otherwise the stored time
        // string is shown as is.
        holder.mPickTime.setText(ridesVOS.get(position).getRideLocationDetails()!=null&&ridesVOS.get(position).getRideLocationDetails().getPickupTime() != null ? ridesVOS.get(position).getRideLocationDetails().getPickupTime() : "-");
        holder.mDropTime.setText(ridesVOS.get(position).getRideLocationDetails()!=null&&ridesVOS.get(position).getRideLocationDetails().getDropTime() != null ? ridesVOS.get(position).getRideLocationDetails().getDropTime() : "-");

        // Without a pickup location, the name shows the placeholder string and the address line is
        // hidden with GONE, so it takes no space. Both branches set every field because holders
        // are reused.
        if (ridesVOS.get(position).getRideLocationDetails() != null && ridesVOS.get(position).getRideLocationDetails().getPickupLocation()!=null) {
            holder.mPLocationName.setText(ridesVOS.get(position).getRideLocationDetails().getPickupLocation().getLocationName());
            holder.mPickLocation.setVisibility(View.VISIBLE);
            holder.mPickLocation.setText(EvleliaParentUtils.constructAddressVO(ridesVOS.get(position).getRideLocationDetails().getPickupLocation(), false, false));
        } else {
            holder.mPLocationName.setText(context.getResources().getString(R.string.open_loc_info));
            holder.mPickLocation.setVisibility(View.GONE);

        }

        if (ridesVOS.get(position).getRideLocationDetails() != null && ridesVOS.get(position).getRideLocationDetails().getDropLocation()!=null) {
            holder.mDLocationName.setText(ridesVOS.get(position).getRideLocationDetails().getDropLocation().getLocationName());
            holder.mDropLocation.setVisibility(View.VISIBLE);
            holder.mDropLocation.setText(EvleliaParentUtils.constructAddressVO(ridesVOS.get(position).getRideLocationDetails().getDropLocation(), false, false));
        } else {
            holder.mDLocationName.setText(context.getResources().getString(R.string.open_loc_info));
            holder.mDropLocation.setVisibility(View.GONE);
        }


        // Each checkbox's text must be an MCRRideWeekDays constant name. setDayChecked detaches
        // the box's listener before resetting it, so these programmatic changes post no events.
        // The listeners attached further below then react only to later toggles.
        setDayChecked(ridesVOS.get(position).getDaysOfWeek(), holder.mRideMon);
        setDayChecked(ridesVOS.get(position).getDaysOfWeek(), holder.mRideTue);
        setDayChecked(ridesVOS.get(position).getDaysOfWeek(), holder.mRideWed);
        setDayChecked(ridesVOS.get(position).getDaysOfWeek(), holder.mRideThu);
        setDayChecked(ridesVOS.get(position).getDaysOfWeek(), holder.mRideFri);
        setDayChecked(ridesVOS.get(position).getDaysOfWeek(), holder.mRideSat);

        // Every listener captures the position from this bind. After a removal,
        // notifyItemRangeChanged rebinds the shifted rows, so their listeners capture the new
        // positions.
        holder.mPickTimeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The row's pickup time view is passed in so the chosen time can be shown at once,
                // without a rebind.
                showTimePicker(position, true, holder.mPickTime);
            }
        });

        holder.mDropTimeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showTimePicker(position, false, holder.mDropTime);
            }
        });

        holder.pickupLocationLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // true selects the pickup flow and false the drop-off flow. Both flows open the
                // same option sheet.
                addLocationOnOption(position,true);
            }
        });

        holder.dropLocationLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addLocationOnOption(position,false);
            }
        });

        // The box has already toggled when this fires. updateDayOfWeeks only posts an event and
        // does not change the ride's day list.
        holder.mRideMon.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                updateDayOfWeeks(isChecked, position, buttonView);
            }
        });

        holder.mRideTue.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                updateDayOfWeeks(isChecked, position, buttonView);
            }
        });

        holder.mRideWed.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                updateDayOfWeeks(isChecked, position, buttonView);
            }
        });

        holder.mRideThu.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                updateDayOfWeeks(isChecked, position, buttonView);
            }
        });

        holder.mRideFri.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                updateDayOfWeeks(isChecked, position, buttonView);
            }
        });

        holder.mRideSat.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                updateDayOfWeeks(isChecked, position, buttonView);
            }
        });

        // Show the delete confirmation for remove ride
        holder.removeRide.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                deleteConfirmation(position);
            }
        });

        //hide remove ride icon for first ride
        if (position == 0) {
            // INVISIBLE, unlike GONE, keeps the icon's space in the first row. Disabling the icon
            // also stops clicks, so the first ride cannot be removed from here.
            holder.removeRide.setVisibility(View.INVISIBLE);
            holder.removeRide.setEnabled(false);

        } else {
            // The icon is restored explicitly because a holder last used for row 0 may be reused
            // for a later row.
            holder.removeRide.setVisibility(View.VISIBLE);
            holder.removeRide.setEnabled(true);
        }
    }

    /**
     * getItemCount() - returns the number of rides
     *
     */
    @Override
    public int getItemCount() {
        return ridesVOS.size();
    }


    /**
     * onBindViewHolder uses these fields without null checks, even though they are marked
     * nullable. The row layout must therefore contain every id listed here.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.ride_data)
        @Nullable
        LinearLayoutCompat mRideLayout;

        @BindView(R.id.ride_count)
        @Nullable
        CommonTextMedium mRideCount;

        @BindView(R.id.pTime)
        @Nullable
        CommonTextMedium mPickTime;

        @BindView(R.id.dTime)
        @Nullable
        CommonTextMedium mDropTime;

        @BindView(R.id.pLocation)
        @Nullable
        CommonTextMedium mPickLocation;

        @BindView(R.id.dLocation)
        @Nullable
        CommonTextMedium mDropLocation;

        @BindView(R.id.remove_ride)
        @Nullable
        AppCompatImageView removeRide;

        @BindView(R.id.ptime_layout)
        @Nullable
        LinearLayoutCompat mPickTimeLayout;

        @BindView(R.id.dtime_layout)
        @Nullable
        LinearLayoutCompat mDropTimeLayout;

        @BindView(R.id.ride_day_segment)
        @Nullable
        SegmentedGroup mDaySedgment;

        @BindView(R.id.ride_mon)
        @Nullable
        AppCompatCheckBox mRideMon;

        @BindView(R.id.ride_tue)
        @Nullable
        AppCompatCheckBox mRideTue;

        @BindView(R.id.ride_wed)
        @Nullable
        AppCompatCheckBox mRideWed;

        @BindView(R.id.ride_thu)
        @Nullable
        AppCompatCheckBox mRideThu;

        @BindView(R.id.ride_fri)
        @Nullable
        AppCompatCheckBox mRideFri;

        @BindView(R.id.ride_sat)
        @Nullable
        AppCompatCheckBox mRideSat;

        @BindView(R.id.pLocationName)
        @Nullable
        CommonTextHeavy mPLocationName;

        @BindView(R.id.dLocationName)
        @Nullable
        CommonTextHeavy mDLocationName;

        @BindView(R.id.pickupLocationLayout)
        @Nullable
        LinearLayoutCompat pickupLocationLayout;

        @BindView(R.id.dropLocationLayout)
        @Nullable
        LinearLayoutCompat dropLocationLayout;



        public ViewHolder(View itemView) {
            super(itemView);
            // Fills the annotated fields from itemView through the generated binding class.
            ButterKnife.bind(this, itemView);
        }
    }

    private boolean validatePreviousRides() {
        return true;
    }

    /**
     * The dialog opens at a start time chosen as follows. With no pickup time it opens at 7:00, or
     * 7:15 for drop-off. With a pickup time, pickup opens at that time, and drop-off opens at the
     * stored drop time or, if none, at the pickup time plus 15 minutes. A ParseException leaves
     * the calendar at the current time, or partly set, and the dialog still opens.
     */
    public void showTimePicker(int position, boolean pickDrop, CommonTextMedium tempTextView) {
        Calendar calendar = Calendar.getInstance();
        // getRideLocationDetails must not be null here, because it is dereferenced directly.
        if (ridesVOS.get(position).getRideLocationDetails().getPickupTime() == null) {
            calendar.set(Calendar.HOUR_OF_DAY, 7);
            calendar.set(Calendar.MINUTE, 0);
            if (!pickDrop) {
                calendar.add(Calendar.MINUTE, 15);
            }
        } else {
            String inputTime = null;
            try {
                inputTime = EvleliaParentDateUtils.convert24Hours(ridesVOS.get(position).getRideLocationDetails().getPickupTime());
                // The 24-hour string from convert24Hours is split on ':'. Part 0 is read as the
                // hour and part 1 as the minutes.
                String[] separated = inputTime.split(":");
                calendar.set(Calendar.HOUR_OF_DAY, Integer.parseInt(separated[0]));
                calendar.set(Calendar.MINUTE, Integer.parseInt(separated[1]));
                if (!pickDrop) {
                    if (ridesVOS.get(position).getRideLocationDetails().getDropTime() == null) {
                        calendar.add(Calendar.MINUTE, 15);
                    } else {
                        inputTime = EvleliaParentDateUtils.convert24Hours(ridesVOS.get(position).getRideLocationDetails().getDropTime());
                        separated = inputTime.split(":");
                        calendar.set(Calendar.HOUR_OF_DAY, Integer.parseInt(separated[0]));
                        calendar.set(Calendar.MINUTE, Integer.parseInt(separated[1]));
                    }
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int minute = calendar.get(Calendar.MINUTE);
        CommonTextMedium textView = tempTextView;
        // false for is24HourView gives an AM/PM picker. The outer hour and minute are only the
        // starting selection.
        final TimePickerDialog timePickerDialog = new TimePickerDialog(context, R.style.datepickerCustom, new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker timePicker, int sHour, int sMinute) {
                if (pickDrop) {
                    textView.setText(updateTime(sHour, sMinute));
                    leadRequest.getLeadVO().getRides().get(position).getRideLocationDetails().setPickupTime(updateTime(sHour, sMinute));
                    // Choosing a pickup time always resets the drop time to 15 minutes later. For
                    // example, 11:50 PM gives 12:05 AM, because the Calendar rolls the minutes
                    // over.
                    leadRequest.getLeadVO().getRides().get(position).getRideLocationDetails().setDropTime(updateDropTime(sHour, sMinute, 15));
                    EventBus.getDefault().post(new CreateNewLeadRequestEvent(leadRequest));

                } else {
                    String time = updateTime(sHour, sMinute);
                    // A drop time earlier than or equal to pickup, compared through
                    // getTimeInInteger, becomes pickup plus one minute. For example, with pickup
                    // 8:30 AM, choosing 8:00 AM stores 8:31 AM.
                    if (EvleliaParentDateUtils.getTimeInInteger(time) <= EvleliaParentDateUtils.getTimeInInteger(leadRequest.getLeadVO().getRides().get(position).getRideLocationDetails().getPickupTime())) {
                        //set drop time as pickup time + 1 minute
                        try {
                            String inputTime = EvleliaParentDateUtils.convert24Hours(leadRequest.getLeadVO().getRides().get(position).getRideLocationDetails().getPickupTime());
                            String[] separated = inputTime.split(":");
                            time = updateDropTime(Integer.parseInt(separated[0]), Integer.parseInt(separated[1]), 1);
                        } catch (ParseException e) {
                            e.printStackTrace();
                            // If the stored pickup time cannot be parsed, the time the user chose
                            // is kept.
                            time = updateTime(sHour, sMinute);
                        }
                    }
                    textView.setText(time);
                    // The drop time is written to the lead request first, and then the request is
                    // posted for subscribers.
                    leadRequest.getLeadVO().getRides().get(position).getRideLocationDetails().setDropTime(time);
                    EventBus.getDefault().post(new CreateNewLeadRequestEvent(leadRequest));
                }
            }
        }, hour, minute, false);
        if (pickDrop) {
            // The title uses the one-based ride number. For example, position 0 gives "Select #1
            // Pickup Time".
            timePickerDialog.setCustomTitle(EvleliaParentUtils.getText("Select #" + (position + 1) + " Pickup Time", context));
        } else {
            timePickerDialog.setCustomTitle(EvleliaParentUtils.getText("Select #" + (position + 1) + " Dropoff Time", context));
        }
        timePickerDialog.show();
    }

    /**
     * Converts a 24-hour time to the 12-hour text that is displayed. Hour 0 becomes 12 AM, hour 12
     * stays 12 PM, and later hours have 12 subtracted. Minutes are zero-padded, but hours are not.
     * Examples: (0,0) gives "12:00 AM", (9,5) gives "9:05 AM", and (15,30) gives "3:30 PM".
     */
    private String updateTime(int hours, int mins) {
        String timeSet = "AM";
        if (hours > 12) {
            hours -= 12;
            timeSet = "PM";
        } else if (hours == 0) {
            hours += 12;
        } else if (hours == 12)
            timeSet = "PM";
        else
            timeSet = "AM";
        String minutes = "";
        if (mins < 10)
            minutes = "0" + mins;
        else
            minutes = String.valueOf(mins);
        return new StringBuilder().append(hours).append(':').append(minutes).append(" ").append(timeSet).toString();
    }

    /**
     * Relies on Calendar's lenient default to carry extra minutes into the hour. For example,
     * (10,55,15) sets minute 70, which becomes 11:10 and returns "11:10 AM". The date part comes
     * from the current time and is discarded.
     */
    private String updateDropTime(int sHour, int sMinute, int addMinute) {
        Calendar calendar1 = Calendar.getInstance();
        calendar1.set(Calendar.HOUR_OF_DAY, sHour);
        calendar1.set(Calendar.MINUTE, sMinute + addMinute);
        return updateTime(calendar1.get(Calendar.HOUR_OF_DAY), calendar1.get(Calendar.MINUTE));
    }

    /**
     * Builds both times on today's date and compares them. It returns false, after posting an
     * alert, only when both dates exist and are out of order. A missing stored time, a null date
     * or a ParseException all lead to true.
     */
    private boolean validateTime(boolean isDropTime, String sHour, int position) {
        try {
            if (isDropTime) {
                if (ridesVOS.get(position).getDropTime() != null) {
                    String inputTime = EvleliaParentDateUtils.convert24Hours(sHour);
                    String[] separated = inputTime.split(":");
                    Date myEventDate = EvleliaParentDateUtils.getDateWithGivenTime(new Date(), Integer.parseInt(separated[0]), Integer.parseInt(separated[1]));

                    inputTime = EvleliaParentDateUtils.convert24Hours(ridesVOS.get(position).getRideLocationDetails().getDropTime());
                    separated = inputTime.split(":");
                    Date prevEventDate = EvleliaParentDateUtils.getDateWithGivenTime(new Date(), Integer.parseInt(separated[0]), Integer.parseInt(separated[1]));

                    if (myEventDate != null && prevEventDate != null) {
                        if (prevEventDate.after(myEventDate)) {
                            return true;
                        } else {
                            EventBus.getDefault().post(new DisplayAppAlertEvent("Pickup time must be smaller than drop time.", null, false, MCRTextConstants.ALERT_FAILURE.getText(), null));
                            return false;
                        }
                    }
                }
            } else {
                if (ridesVOS.get(position).getPickupTime() != null) {
                    String inputTime = EvleliaParentDateUtils.convert24Hours(ridesVOS.get(position).getRideLocationDetails().getPickupTime());
                    String[] separated = inputTime.split(":");
                    Date prevEventDate = EvleliaParentDateUtils.getDateWithGivenTime(new Date(), Integer.parseInt(separated[0]), Integer.parseInt(separated[1]));

                    inputTime = EvleliaParentDateUtils.convert24Hours(sHour);
                    separated = inputTime.split(":");
                    Date myEventDate = EvleliaParentDateUtils.getDateWithGivenTime(new Date(), Integer.parseInt(separated[0]), Integer.parseInt(separated[1]));
                    if (myEventDate != null && prevEventDate != null) {
                        if (myEventDate.after(prevEventDate)) {
                            return true;
                        } else {
                            EventBus.getDefault().post(new DisplayAppAlertEvent("Drop time must be greater than pickup time.", null, false, MCRTextConstants.ALERT_FAILURE.getText(), null));
                            return false;
                        }
                    }
                }
            }

        } catch (ParseException e) {
            e.printStackTrace();
        }
        return true;
    }

    /**
     * Shows errorMessage through a CommonAlertConfirmationEvent, using the error icon and
     * background colour. The posting code does not wait for the alert.
     */
    public void displayAppAlerts(String errorMessage) {
        EventBus.getDefault().post(new CommonAlertConfirmationEvent(MCRTextConstants.MESSAGE.getText(), errorMessage, MCRErrorConstantsIcon.ALERT_ICON.getIcon(), false, R.color.alert_dialogue_error_bg));
    }


    /**
     * Opens a bottom sheet offering three sources for this ride's pickup or drop-off location:
     * personal, public and add new. The choice is not applied here. A click dismisses the sheet
     * and posts an SRLocationUpdateDialogEvent carrying the ride list, the position and the pickup
     * flag.
     */
    private void addLocationOnOption(int position ,boolean isPickup) {
        bottomSheetDialog = new BottomSheetDialog(context);
        View sheetView = LayoutInflater.from(context).inflate(R.layout.bottom_view_layout, null);
        bottomSheetRecyclerView = (RecyclerView) sheetView.findViewById(R.id.bottom_sheet_list_view);
        CommonTextMedium bottomViewTitle = (CommonTextMedium) sheetView.findViewById(R.id.bottom_view_title);
        CommonTextMedium bottomViewCancel = (CommonTextMedium) sheetView.findViewById(R.id.cancel_button);
        if(isPickup) {
            // The one-based ride number fills the string resource's format argument.
            bottomViewTitle.setText(context.getString(R.string.pickup_location_header, + (position + 1)));
        }
        else
        {
            bottomViewTitle.setText(context.getString(R.string.dropoff_location_header, + (position + 1)));
        }
        bottomSheetRecyclerView.setAdapter(locationOptionsAdapter);
        bottomSheetDialog.setContentView(sheetView);
        bottomSheetRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        bottomSheetRecyclerView.setHasFixedSize(true);

        ArrayList<LocationPopupVO> locationPopupVOArrayList = new ArrayList<>();
        // The third constructor argument tells each option whether it belongs to the pickup or the
        // drop-off flow.
        locationPopupVOArrayList.add(new LocationPopupVO(context.getString(R.string.personal_location), context.getString(R.string.personal_location_sub_text),isPickup));
        locationPopupVOArrayList.add(new LocationPopupVO(context.getString(R.string.public_location), context.getString(R.string.public_location_sub_text),isPickup));
        locationPopupVOArrayList.add(new LocationPopupVO(context.getString(R.string.add_new_location), null,isPickup));

        itemClickListener = new ItemClickListener() {
            @Override
            public void onClick(int row, String title) {
                bottomSheetDialog.dismiss();
                // Matches on the option's displayed title. If the personal or public string
                // resources do not equal these literals exactly, the click falls to the default
                // branch and posts the add-new variant.
                switch (title) {
                    case "PERSONAL LOCATION(S)":
                        // The last two flags are (false,true) for personal, (false,false) for
                        // public and (true,false) for any other title.
                        EventBus.getDefault().post(new SRLocationUpdateDialogEvent(isPickup,position, ridesVOS, false,true));
                        break;
                    case "PUBLIC LOCATION(S)":
                        EventBus.getDefault().post(new SRLocationUpdateDialogEvent(isPickup,position, ridesVOS, false,false));
                        break;
                    default:
                        EventBus.getDefault().post(new SRLocationUpdateDialogEvent(isPickup,position, ridesVOS, true,false));
                        break;
                }

            }
        };
        locationOptionsAdapter = new RenderLocationBottomSheetDialogueAdapter(context, locationPopupVOArrayList, itemClickListener);
        // This replaces any adapter set earlier in the method with one that holds the new options
        // and listener.
        bottomSheetRecyclerView.setAdapter(locationOptionsAdapter);
        bottomSheetDialog.show();
        // Cancel only dismisses the sheet. No event is posted.
        bottomViewCancel.setOnClickListener(view -> bottomSheetDialog.dismiss());
    }

    /**
     * Asks for confirmation before removing the ride at position. The dialog cannot be cancelled,
     * so it closes only through OK or Cancel. Only OK calls removeRide.
     */
    public void deleteConfirmation(int position) {
        String alertTitle = MCRTextConstants.CONFIRMATION.getText();
        int icon = MCRErrorConstantsIcon.INFORMATION_ICON.getIcon();
        // The information background colour is applied to the title's text colour.
        int bg = context.getResources().getColor(R.color.alert_dialogue_information_bg);

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setCancelable(false);
        final View customView = LayoutInflater.from(context).inflate(R.layout.custom_error_dialogue, null);
        AppCompatImageView imgIcon = (AppCompatImageView) customView.findViewById(R.id.image_icon);
        imgIcon.setImageResource(icon);
        CommonTextMedium customTitle = (CommonTextMedium) customView.findViewById(R.id.custom_title);
        customTitle.setGravity(Gravity.CENTER_HORIZONTAL);
        customTitle.setText(alertTitle);
        customTitle.setTextColor(bg);
        CommonTextMedium customDescription = (CommonTextMedium) customView.findViewById(R.id.custom_description);
        // The message is built from the DELETE_LEAD_RIDE pattern, filled with the ride name for
        // the one-based number.
        customDescription.setText(MessageFormat.format(ServiceRequestTextConstants.DELETE_LEAD_RIDE.getErrorMsg(), ServiceRequestValidator.getRideName(position + 1)));
        builder.setView(customView);
        builder.create();
        // show both creates and displays the dialog. The returned dialog is what the buttons
        // dismiss.
        final AlertDialog alertDialog = builder.show();
        CommonTextMedium alert_ok = (CommonTextMedium) customView.findViewById(R.id.ok_text);
        alert_ok.setText(R.string.alert_ok_txt);
        CommonTextMedium alert_cancel = (CommonTextMedium) customView.findViewById(R.id.cancel_textORview_details);
        alert_cancel.setText(R.string.cancel);
        alert_cancel.setVisibility(View.VISIBLE);
        alert_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The ride is removed before the dialog is dismissed. The captured position must
                // still index the same ride.
                removeRide(position);
                alertDialog.dismiss();
            }
        });

        alert_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });

    }

    /**
     * Removes the ride from the shared list and animates its row out. It then shifts the highlight
     * and rebinds the following rows. The rebind updates their numbers, their captured positions
     * and the first row's hidden remove icon.
     */
    private void removeRide(int position) {
        ridesVOS.remove(position);
        notifyItemRemoved(position);
        // index is one-based. The highlight is cleared when the removed ride was the highlighted
        // one, and moves up one row when a ride before it is removed.
        if (index == (position + 1)) {
            index = -1;
        } else if (index > (position + 1)) {
            // For example, with index 3, removing position 0 gives index 2, and the same ride
            // stays highlighted.
            index--;
        }
        // Rebinds rows from position onward so that each one shows its new one-based number.
        notifyItemRangeChanged(position, ridesVOS.size());
        // The zero-based position is posted after the list has changed, for subscribers tracking
        // the same rides.
        EventBus.getDefault().post(new UpdateLeadRideRemovedEvent(position));

    }

    /**
     * Checkbox text must be the name of an MCRRideWeekDays constant, or valueOf throws
     * IllegalArgumentException. The box's listener is detached and the box unchecked first, then it
     * is checked when the list holds its day. An empty list leaves the box unchecked, and a null
     * list throws.
     */
    private void setDayChecked(ArrayList<String> daysOfWeeks, AppCompatCheckBox weekDay) {
        weekDay.setOnCheckedChangeListener(null);
        weekDay.setChecked(false);
        for (String day : daysOfWeeks) {
            // Maps the box's text to the day value stored in the ride's list. Each listed day is
            // compared with that value.
            String weekDayText = MCRRideWeekDays.valueOf(weekDay.getText().toString()).getValue();
            if (day.equals(weekDayText)) {
                weekDay.setChecked(true);
            }
        }
    }

    /**
     * Posts an OpenWeekDayDialogEvent carrying the ride's current day list, its position, the new
     * checked state and the toggled day's value. The day list itself is not changed here.
     */
    private void updateDayOfWeeks(boolean isChecked, int position, CompoundButton buttonView) {
        if (isChecked) {
            EventBus.getDefault().post(new OpenWeekDayDialogEvent(ridesVOS.get(position).getDaysOfWeek(), position, isChecked,
                    MCRRideWeekDays.valueOf(buttonView.getText().toString()).getValue()));
        } else {
            EventBus.getDefault().post(new OpenWeekDayDialogEvent(ridesVOS.get(position).getDaysOfWeek(), position, isChecked,
                    MCRRideWeekDays.valueOf(buttonView.getText().toString()).getValue()));
        }
    }


}
