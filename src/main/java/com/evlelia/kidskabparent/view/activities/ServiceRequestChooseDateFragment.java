/*
 * Runs one step of a view-pager wizard in which the user picks a start and an end date for a
 * LeadRequest. newInstance packs the pager position and the request into the arguments bundle, and
 * the setArguments override unpacks them straight away. onResume redraws any dates already stored
 * on the request's LeadVO. Each date field opens a DatePickerDialog; a picked date is checked
 * against the other field, written to the LeadVO and broadcast as a CreateNewLeadRequestEvent once
 * both fields hold text. ScrollHandlerEvent allows or blocks swiping, and a tap on the bottom bar
 * posts TriggerViewPagerPositionEvent for the next page.
 */
package com.evlelia.kidskabparent.view.activities;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;

import androidx.appcompat.widget.LinearLayoutCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alsalia.mcr_kk_parent.R;
import com.evlelia.kidskabparent.common.request.LeadRequest;
import com.evlelia.kidskabparent.utilities.EvleliaParentDateUtils;
import com.evlelia.kidskabparent.utilities.EvleliaParentUtils;
import com.evlelia.kidskabparent.view.components.CommonTextMedium;
import com.evlelia.kidskabparent.view.context.EvleliaParentApplication;
import com.evlelia.kidskabparent.view.events.CreateNewLeadRequestEvent;
import com.evlelia.kidskabparent.view.events.ScrollHandlerEvent;
import com.evlelia.kidskabparent.view.events.TriggerViewPagerPositionEvent;
import com.rengwuxian.materialedittext.MaterialEditText;

import de.greenrobot.event.EventBus;

import java.util.Calendar;
import java.util.Date;

public class ServiceRequestChooseDateFragment extends ServiceRequestBaseFragment {

    @BindView(R.id.bottom_txt)
    CommonTextMedium mBottomText;

    @BindView(R.id.start_date)
    MaterialEditText mStartDate;

    @BindView(R.id.end_date)
    MaterialEditText mEndDate;

    @BindView(R.id.bottom_layout)
    LinearLayoutCompat bottomLayout;

    /**
     * Pager index of this page; the bottom bar asks the pager to move to position + 1.
     */
    private int position = 0;

    /**
     * Request whose LeadVO receives the chosen dates; it stays null until setArguments runs with a
     * bundle that holds it.
     */
    private LeadRequest leadRequest;
    /**
     * Formatted text of the dates picked in this fragment's dialogs. They are only assigned in the
     * dialog callback, so they stay null after a redraw from stored data, until the user picks
     * again.
     */
    private String sDate, eDate;

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = layoutInflater.inflate(R.layout.fragment_service_request_choose_date, container, false);
        ButterKnife.bind(this, view);
        EvleliaParentApplication.get(getActivity()).applicationComponent(getActivity()).inject(this);
        // Default label for the bottom bar; renderFragmentData swaps it for the pickup-time text
        // when the request has a single franchise.
        mBottomText.setText(getActivity().getResources().getString(R.string.choose_franchise));
        return view;
    }

    @Override
    public void setArguments(Bundle bundle) {
        // Reading the bundle before super means position and leadRequest are set as soon as
        // newInstance calls this, before any lifecycle callback runs.
        collectArguments(bundle);// extract fragment other required arguments from data bundle
        super.setArguments(bundle);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // When the page becomes visible, swiping is allowed only if at least one date is already
        // stored; the case with no request is handed to the shared utility.
        if (isVisibleToUser) {
            if (leadRequest != null) {
                validateFragmentData();
            } else {
                EvleliaParentUtils.validateFragmentData(2, leadRequest);
            }
        }
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onResume() {
        // Redraws from the LeadVO on every resume, so dates saved on the shared request show up
        // again when the page comes back.
        renderFragmentData();
        super.onResume();
    }

    @OnClick(R.id.bottom_layout)
    public void triggerViewPagerPosition() {
        // Both dates must be stored on the LeadVO, not just typed into the fields, and they must
        // be in order, before the pager moves on.
        if (leadRequest.getLeadVO().getStartDate() != null && leadRequest.getLeadVO().getEndDate() != null) {
            boolean isValid = validatePDDate();
            if (isValid) {
                EventBus.getDefault().post(new TriggerViewPagerPositionEvent((position + 1)));
            }
        }
    }

    @OnClick(R.id.start_date)
    public void setStartDate() {
        datePicker(true);
    }

    @OnClick(R.id.end_date)
    public void setEndDate() {
        datePicker(false);
    }

    private void datePicker(final boolean isStart) {
        //Start from the already selected date, or today if none can be read
        final Calendar calendar = Calendar.getInstance();
        try {
            if (isStart) {
                calendar.setTime(EvleliaParentDateUtils.getDateFromString(sDate));
            } else {
                calendar.setTime(EvleliaParentDateUtils.getDateFromString(eDate));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // These seed the dialog's initial selection; the month is zero-based, as Calendar uses it.
        final int year = calendar.get(Calendar.YEAR);
        final int month = calendar.get(Calendar.MONTH);
        final int dayOfMonth = calendar.get(Calendar.DAY_OF_MONTH);

        DatePickerDialog datePickerDialog = new DatePickerDialog(getActivity(), R.style.datepickerCustom, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {

                // Starts from the current time and overwrites only the date fields, so the time of
                // day stays at now; validateDate strips it before comparing.
                Calendar calendar1 = Calendar.getInstance();
                calendar1.set(Calendar.YEAR, year);
                calendar1.set(Calendar.MONTH, monthOfYear);
                calendar1.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                try {
                    if (isStart) {
                        // The field shows the picked start date even when it fails validation;
                        // only the LeadVO update waits for a valid date.
                        sDate = EvleliaParentDateUtils.getDateString(calendar1.getTime());
                        mStartDate.setText(sDate);


                        boolean valid = validateDate(calendar1.getTime(), isStart);
                        if (!valid) {
                            // The error goes on the end field even here, since the end date is the
                            // one that is now out of order; swiping and the bottom bar are blocked
                            // until a valid pick.
                            mEndDate.setError("Must be equal or greater than start date.");
                            EventBus.getDefault().post(new ScrollHandlerEvent(false));
                            bottomLayout.setEnabled(false);
                            bottomLayout.setAlpha(0.2f);
                        } else {
                            leadRequest.getLeadVO().setStartDate(EvleliaParentDateUtils.getDateString(calendar1.getTime()));
                            // The bar is re-enabled and the lead is broadcast only once the end
                            // field also has text; the end text is reformatted before it is copied
                            // into the LeadVO.
                            if (mEndDate.getText().toString().length() != 0) {
                                bottomLayout.setEnabled(true);
                                bottomLayout.setAlpha(1.0f);
                                mEndDate.setError(null);
                                leadRequest.getLeadVO().setEndDate(EvleliaParentDateUtils.getFromattedDateFromString(mEndDate.getText().toString()));
                                EventBus.getDefault().post(new CreateNewLeadRequestEvent(leadRequest));
                            }
                        }
                    } else {
                        eDate = EvleliaParentDateUtils.getDateString(calendar1.getTime());
                        mEndDate.setText(eDate);
                        // Mirrors the start branch: the end date is checked against the start
                        // field's text.
                        boolean valid = validateDate(calendar1.getTime(), isStart);
                        if (!valid) {
                            mEndDate.setError("Must be equal or greater than start date.");
                            EventBus.getDefault().post(new ScrollHandlerEvent(false));
                            bottomLayout.setEnabled(false);
                            bottomLayout.setAlpha(0.2f);
                        } else {
                            leadRequest.getLeadVO().setEndDate(EvleliaParentDateUtils.getDateString(calendar1.getTime()));
                            if (mStartDate.getText().toString().length() != 0) {
                                bottomLayout.setEnabled(true);
                                bottomLayout.setAlpha(1.0f);
                                mEndDate.setError(null);

                                // Copies the start field's text into the LeadVO as it stands, with
                                // no reformatting.
                                leadRequest.getLeadVO().setStartDate(mStartDate.getText().toString());

                                EventBus.getDefault().post(new CreateNewLeadRequestEvent(leadRequest));
                            }
                        }
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, year, month, dayOfMonth);


        DatePicker datePicker = datePickerDialog.getDatePicker();
        // An end date may not fall before the picked start date, or before today when no start was
        // picked in this fragment. A start date may not fall before today.
        if (!isStart) {
            if (sDate != null) {
                datePicker.setMinDate(EvleliaParentDateUtils.getDateFromString(sDate).getTime());
            } else {
                datePicker.setMinDate(EvleliaParentDateUtils.getDateWithoutTime(new Date()).getTime());
            }
            datePickerDialog.setCustomTitle(EvleliaParentUtils.getText("Select End Date", getActivity()));
        } else {
            datePicker.setMinDate(EvleliaParentDateUtils.getDateWithoutTime(new Date()).getTime());
            datePickerDialog.setCustomTitle(EvleliaParentUtils.getText("Select Start Date", getActivity()));
        }
        datePickerDialog.setTitle("");
        datePickerDialog.show();
    }

    /**
     * Returns false only when the other field has text, both dates parse to non-null values and
     * the picked date is strictly on the wrong side. An empty other field, a null parse or an
     * exception all count as valid. Example: with an end date of the 12th, a start picked on the
     * 15th makes toDate not after newDate, so the result is false, while a start on the 10th falls
     * through to true.
     */
    private boolean validateDate(Date date, boolean isStart) {
        try {
            Date newDate = EvleliaParentDateUtils.getDateWithoutTime(date);
            if (isStart) {
                if (mEndDate.getText().toString().length() == 0) {
                } else {
                    Date toDate = EvleliaParentDateUtils.getDateStringToDate(mEndDate.getText().toString());
                    if (newDate != null && toDate != null) {
                        // Date.equals compares milliseconds, so a same-day match passes here only
                        // if both values carry the same time part; otherwise it still falls
                        // through to true, unless the picked start is later than the end.
                        if (toDate.equals(newDate)) {
                            return true;
                        } else if (!toDate.after(newDate)) {
                            return false;
                        }
                    }
                }
            } else {
                if (mStartDate.getText().toString().length() == 0) {
                } else {
                    Date fromDate = EvleliaParentDateUtils.getDateStringToDate(mStartDate.getText().toString());
                    if (newDate != null && fromDate != null) {
                        Log.e("DateFragment", "Validate S & E: " + newDate.after(fromDate));
                        if (newDate.equals(fromDate)) {
                            return true;
                        } else if (!newDate.after(fromDate)) {
                            return false;
                        }
                    }
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }

    /**
     * Final check before advancing. It fails only when both fields have text and the start is
     * strictly after the end, so equal dates pass. Any exception while parsing or comparing is
     * caught and counts as valid.
     */
    private boolean validatePDDate() {
        if (mStartDate.getText().toString().length() > 0 && mEndDate.getText().toString().length() > 0) {
            try {
                Date startDate = EvleliaParentDateUtils.getDateStringToDate(mStartDate.getText().toString());
                Date endDate = EvleliaParentDateUtils.getDateStringToDate(mEndDate.getText().toString());
                if (startDate.after(endDate))
                    return false;

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return true;
    }

    /**
     * Builds a page for the given pager position; setArguments fills position and leadRequest at
     * once, so no lifecycle step is needed first.
     */
    public static ServiceRequestChooseDateFragment newInstance(int position, LeadRequest newLeadRequest) {
        Bundle args = new Bundle();
        args.putInt("position", position);
        args.putSerializable("leadRequest", newLeadRequest);
        ServiceRequestChooseDateFragment yourFragment = new ServiceRequestChooseDateFragment();
        yourFragment.setArguments(args);
        return yourFragment;
    }

    /**
     * collect arguments data
     */
    private void collectArguments(Bundle arguments) {
        if (arguments != null) {
            position = arguments.getInt("position");
            leadRequest = (LeadRequest) arguments.getSerializable("leadRequest");
        }
    }

    private void renderFragmentData() {
        if (leadRequest != null) {
            if (leadRequest.isSingleFranchise()) {
                mBottomText.setText(getActivity().getResources().getString(R.string.pickup_time));
            }
            renderLeadData(leadRequest);
            // If either date is stored, both fields are filled and the bar is enabled. A missing
            // date leaves its field empty, and triggerViewPagerPosition still refuses to advance
            // until both are stored.
            if (leadRequest.getLeadVO().getStartDate() != null || leadRequest.getLeadVO().getEndDate() != null) {
                mStartDate.setText(leadRequest.getLeadVO().getStartDate());
                mEndDate.setText(leadRequest.getLeadVO().getEndDate());
                bottomLayout.setEnabled(true);
                bottomLayout.setAlpha(1.0f);
            } else {
                bottomLayout.setEnabled(false);
                bottomLayout.setAlpha(0.2f);
            }
        }
    }

    /**
     * Swiping is allowed as soon as either date is stored, which is a looser rule than the bottom
     * bar's.
     */
    private void validateFragmentData() {
        if (leadRequest.getLeadVO().getStartDate() != null || leadRequest.getLeadVO().getEndDate() != null) {
            EventBus.getDefault().post(new ScrollHandlerEvent(true));
        } else {
            EventBus.getDefault().post(new ScrollHandlerEvent(false));
        }
    }
}
