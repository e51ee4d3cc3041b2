/*
 * A ViewPager page where the parent picks the weekdays, Monday to Saturday, for the selected ride
 * of a lead request, then submits the request for confirmation. The overridden setArguments copies
 * the arguments into position and leadRequest. On each resume, renderFragmentData points days at
 * the ride's stored day list and checks the matching boxes, or starts a new list with Monday
 * checked. Every checkbox change goes through getCheckedDay, which updates days, writes it back to
 * the ride and posts CreateNewLeadRequestEvent. submitRequest opens
 * ServiceRequestConfirmationActivity only when at least one box is checked.
 */
package com.evlelia.kidskabparent.view.activities;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.alsalia.mcr_kk_parent.R;
import com.evlelia.kidskabparent.common.constants.MCRRideWeekDays;
import com.evlelia.kidskabparent.common.constants.MCRTextConstants;
import com.evlelia.kidskabparent.common.request.LeadRequest;
import com.evlelia.kidskabparent.common.valueobjects.EvleliaRidesVO;
import com.evlelia.kidskabparent.view.components.CommonTextMedium;
import com.evlelia.kidskabparent.view.context.EvleliaParentApplication;
import com.evlelia.kidskabparent.view.events.CreateNewLeadRequestEvent;
import com.evlelia.kidskabparent.view.events.DisplayAppAlertEvent;

import de.greenrobot.event.EventBus;

import info.hoang8f.android.segmented.SegmentedGroup;

import java.util.ArrayList;

@SuppressWarnings("WeakerAccess")
public class ServiceRequestChooseRideDayFragment extends ServiceRequestBaseFragment {

    private int position = 0;
    /**
     * Day values of the selected ride. It is null until renderFragmentData runs, and while it is
     * null the checkbox handlers change nothing. When the ride already has days, this is the
     * ride's own list, so adding and removing here changes that list directly.
     */
    private ArrayList<String> days;

    @BindView(R.id.bottom_txt)
    CommonTextMedium mBottomText;

    @BindView(R.id.day_segment)
    SegmentedGroup mDaySegment;

    @BindView(R.id.mon)
    AppCompatCheckBox mMonCheckBox;

    @BindView(R.id.tue)
    AppCompatCheckBox mTueCheckBox;

    @BindView(R.id.wed)
    AppCompatCheckBox mWedCheckBox;

    @BindView(R.id.thu)
    AppCompatCheckBox mThuCheckBox;

    @BindView(R.id.fri)
    AppCompatCheckBox mFriCheckBox;

    @BindView(R.id.sat)
    AppCompatCheckBox mSatCheckBox;

    @BindView(R.id.downArrowAnimation)
    AppCompatImageView downArrowAnimation;

    @BindView(R.id.downArrow)
    AppCompatImageView downArrow;

    private AnimationDrawable arrowAnimation;

    private LeadRequest leadRequest;

    /*========================================== Fragment Life Cycle ===========================================*/

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        final View rootView = inflater.inflate(R.layout.fragment_service_request_choose_ride_day, container, false);
        ButterKnife.bind(this, rootView);
        EvleliaParentApplication.get(getActivity()).applicationComponent(getActivity()).inject(this);
        mBottomText.setText(getActivity().getResources().getString(R.string.ride_summary));
        // Swaps the static arrow for the animated one. The cast below requires the arrow_animation
        // background to be an AnimationDrawable; otherwise it throws ClassCastException.
        downArrow.setVisibility(View.GONE);
        downArrowAnimation.setVisibility(View.VISIBLE);
        downArrowAnimation.setBackgroundResource(R.drawable.arrow_animation);
        arrowAnimation = (AnimationDrawable) downArrowAnimation.getBackground();
        arrowAnimation.start();
        return rootView;
    }
    @Override
    public void onResume() {
        super.onResume();
        renderFragmentData();
    }
    /*========================================== Event handlers ===========================================*/

    @OnCheckedChanged(R.id.mon)
    public void setmMonCheckBox() {
        getCheckedDay(mMonCheckBox, days);
    }

    @OnCheckedChanged(R.id.tue)
    public void setmTueCheckBox() {
        getCheckedDay(mTueCheckBox, days);
    }

    @OnCheckedChanged(R.id.wed)
    public void setmWedCheckBox() {
        getCheckedDay(mWedCheckBox, days);
    }

    @OnCheckedChanged(R.id.thu)
    public void setmThuCheckBox() {
        getCheckedDay(mThuCheckBox, days);
    }

    @OnCheckedChanged(R.id.fri)
    public void setmFriCheckBox() {
        getCheckedDay(mFriCheckBox, days);
    }

    @OnCheckedChanged(R.id.sat)
    public void setmSatCheckBox() {
        getCheckedDay(mSatCheckBox, days);
    }
    /*========================================== Fragment Args Handling ===========================================*/

    @Override
    public void setArguments(Bundle args) {
        // Reading the arguments here sets position and leadRequest as soon as newInstance calls
        // setArguments, before any lifecycle callback.
        collectArguments(args);
        super.setArguments(args);
    }

    private void collectArguments(Bundle args) {
        if (args != null) {
            position = args.getInt("position");
            leadRequest = (LeadRequest) args.getSerializable("leadRequest");
        }
    }

    public static ServiceRequestChooseRideDayFragment newInstance(int selectedPosition, LeadRequest leadRequest) {
        Bundle args = new Bundle();
        args.putInt("position", selectedPosition);
        args.putSerializable("leadRequest", leadRequest);
        ServiceRequestChooseRideDayFragment pagerFragment = new ServiceRequestChooseRideDayFragment();
        pagerFragment.setArguments(args);
        return pagerFragment;
    }

    /*========================================== Data Updation ============================================*/

    private void getCheckedDay(AppCompatCheckBox checkBox, ArrayList<String> days) {
        // A null days list means renderFragmentData has not yet run, so check changes made before
        // then are ignored.
        if (days == null) {
            return;
        }
        // The box text must equal an MCRRideWeekDays constant name, because valueOf throws
        // IllegalArgumentException otherwise; the constant's getValue is what gets stored.
        // Checking a box adds the value once, guarded by contains, and unchecking removes one
        // occurrence.
        if (checkBox.isChecked()) {
            if(!days.contains(MCRRideWeekDays.valueOf(checkBox.getText().toString()).getValue())){
                days.add(MCRRideWeekDays.valueOf(checkBox.getText().toString()).getValue());
            }
        } else {
            days.remove(MCRRideWeekDays.valueOf(checkBox.getText().toString()).getValue());
        }
        // The list is set back on the selected ride and the whole request is broadcast, so every
        // toggle publishes the request as it now stands.
        leadRequest.getLeadVO().getRides().get(leadRequest.getRidePosition()).setDaysOfWeek(days);
        EventBus.getDefault().post(new CreateNewLeadRequestEvent(leadRequest));
    }

    /**
     * Ors the six boxes in order, Monday first, and keeps true once it appears. For example, with
     * only Friday checked the result is false through Thursday and true from Friday on.
     */
    private boolean isAtleastOneDayChecked() {
        boolean isChecked = mMonCheckBox.isChecked();
        isChecked = isChecked ? isChecked : mTueCheckBox.isChecked();
        isChecked = isChecked ? isChecked : mWedCheckBox.isChecked();
        isChecked = isChecked ? isChecked : mThuCheckBox.isChecked();
        isChecked = isChecked ? isChecked : mFriCheckBox.isChecked();
        isChecked = isChecked ? isChecked : mSatCheckBox.isChecked();

        return isChecked;
    }

    /**
     * Shows a dialog that cannot be cancelled, titled with MCRTextConstants.MESSAGE and using the
     * argument as its message; the OK button only dismisses it.
     */
    public void displayAppAlerts(String title) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setCancelable(false)
                .setTitle(MCRTextConstants.MESSAGE.getText())
                .setMessage(title)
                .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                    }
                });
        builder.create().show();
    }

    @OnClick(R.id.submit)
    public void submitRequest() {
        // With a day checked, the page number on the request is set to 9 and the whole LeadRequest
        // goes to the confirmation screen as an Intent extra. Otherwise a DisplayAppAlertEvent
        // carrying the one_day string and the ALERT_FAILURE text is posted.
        if (isAtleastOneDayChecked()) {
            leadRequest.setPageNo(9);
            final Intent goToDetailsFillIntent = new Intent(getActivity(), ServiceRequestConfirmationActivity.class);
            goToDetailsFillIntent.putExtra("leadRequest", leadRequest);
            startActivity(goToDetailsFillIntent);
        } else {
            EventBus.getDefault().post(new DisplayAppAlertEvent(getResources().getString(R.string.one_day), null, false,
                    MCRTextConstants.ALERT_FAILURE.getText(),null));
        }
    }

    private void renderFragmentData() {
        if (leadRequest != null) {
            renderLeadData(leadRequest);
            if (leadRequest.getLeadVO().getRides()
                    .size() > 0 && leadRequest.getLeadVO().getRides().get(leadRequest.getRidePosition()).getDaysOfWeek().size() > 0) {
                // days is assigned before any box is checked, because setChecked can fire the
                // check-change handlers, and those need days to be non-null.
                days = leadRequest.getLeadVO().getRides().get(leadRequest.getRidePosition()).getDaysOfWeek();
                setDayChecked(leadRequest.getLeadVO().getRides().get(leadRequest.getRidePosition()).getDaysOfWeek());
            } else {
                // With no stored days, a fresh list is used and Monday is checked. When that box
                // changes state, this goes through setmMonCheckBox and getCheckedDay and records
                // Monday on the ride.
                days = new ArrayList<>();
                mMonCheckBox.setChecked(true);
            }
        }
    }

    /**
     * Only checks boxes and never unchecks them; strings that match no weekday are skipped. Each
     * check that changes a box re-enters getCheckedDay, whose contains guard keeps days from
     * gaining a duplicate, and posts the request again.
     */
    private void setDayChecked(ArrayList<String> selectedDays) {

        for (String selectedDay : selectedDays) {
            if (MCRRideWeekDays.MON.getValue().equals(selectedDay)) {
                mMonCheckBox.setChecked(true);
            } else if (MCRRideWeekDays.TUE.getValue().equals(selectedDay)) {
                mTueCheckBox.setChecked(true);
            } else if (MCRRideWeekDays.WED.getValue().equals(selectedDay)) {
                mWedCheckBox.setChecked(true);
            } else if (MCRRideWeekDays.THU.getValue().equals(selectedDay)) {
                mThuCheckBox.setChecked(true);
            } else if (MCRRideWeekDays.FRI.getValue().equals(selectedDay)) {
                mFriCheckBox.setChecked(true);
            } else if (MCRRideWeekDays.SAT.getValue().equals(selectedDay)) {
                mSatCheckBox.setChecked(true);
            }
        }
    }
}
