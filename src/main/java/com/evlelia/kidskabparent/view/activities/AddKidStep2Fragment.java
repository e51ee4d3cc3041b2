/*
 * Shows one page of an add-a-rider flow that asks for a date of birth and a gender. The arguments
 * carry a serialized EvleliaRidersVO and a page position, and onResume reloads them, fills the
 * labels and restores any saved answers. Each date pick and each radio change then goes through
 * validateData. Once a date is held, handleBottomLayout copies both answers into the rider object,
 * enables the bottom bar and posts AddKidDataCollectEvent. Tapping the top or bottom bar posts
 * AddKidChangePageEvent with false or true.
 */
package com.evlelia.kidskabparent.view.activities;

import android.app.DatePickerDialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alsalia.mcr_kk_parent.R;
import com.evlelia.kidskabparent.common.constants.MCRTextConstants;
import com.evlelia.kidskabparent.common.valueobjects.EvleliaRidersVO;
import com.evlelia.kidskabparent.utilities.EvleliaParentDateUtils;
import com.evlelia.kidskabparent.view.components.CommonTextLight;
import com.evlelia.kidskabparent.view.components.CommonTextMedium;
import com.evlelia.kidskabparent.view.context.EvleliaParentApplication;
import com.evlelia.kidskabparent.view.events.AddKidChangePageEvent;
import com.evlelia.kidskabparent.view.events.AddKidDataCollectEvent;
import com.evlelia.kidskabparent.view.events.ScrollHandlerEvent;

import de.greenrobot.event.EventBus;

import java.text.MessageFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * Page that collects a rider's date of birth and gender. It writes both into the shared
 * EvleliaRidersVO and publishes it over EventBus once both are known.
 */
public class AddKidStep2Fragment extends BaseFragment {


    /**
     * These are the Bundle keys shared by newInstance, onCreate and onResume; ARG_PARAM2 holds the
     * page index passed to updatePageTitleText.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "position";

    @BindView(R.id.dob_text)
    CommonTextMedium dob_text;

    @BindView(R.id.gender_text)
    CommonTextMedium gender_text;

    @BindView(R.id.dateLayout)
    LinearLayoutCompat dateLayout;

    @BindView(R.id.dob_err_text)
    CommonTextLight dob_err_text;

    @BindView(R.id.gender_radio_grp)
    RadioGroup gender_radio_grp;

    @BindView(R.id.dateText)
    CommonTextMedium dateText;

    @BindView(R.id.male_radio_btn)
    RadioButton male_radio_btn;

    @BindView(R.id.female_radio_btn)
    RadioButton female_radio_btn;

    @BindView(R.id.bottomLayout)
    LinearLayoutCompat bottomLayout;

    /**
     * dob holds date text in the format produced by getSelectedDateOfMonth and stays null until a
     * date giving an age of at least 3 is picked or restored. gender is set to "Male" or "Female"
     * by the radio listener, or copied as is from the rider object.
     */
    private String dob,gender;

    private EvleliaRidersVO ridersVO;

    private int position;

    /**
     * Packs the rider and page index into the arguments, which the framework keeps across
     * re-creation; onCreate reads them back and so does onResume.
     */
    public static AddKidStep2Fragment newInstance(EvleliaRidersVO param1, int position) {
        AddKidStep2Fragment fragment = new AddKidStep2Fragment();
        Bundle args = new Bundle();
        args.putSerializable(ARG_PARAM1, param1);
        args.putInt(ARG_PARAM2, position);
        fragment.setArguments(args);
        return fragment;
    }

    public AddKidStep2Fragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            ridersVO = (EvleliaRidersVO) getArguments().getSerializable(ARG_PARAM1);
            position = getArguments().getInt(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_add_kid_step2, container, false);
        ButterKnife.bind(this, view);
        EvleliaParentApplication.get(getActivity()).applicationComponent(getActivity()).inject(this);

        // changeText and updatePageTitleText come from BaseFragment, and position has already been
        // read in onCreate.
        updatePageTitleText(changeText,position);
        setTypeFaceForRadioBtn(female_radio_btn);
        setTypeFaceForRadioBtn(male_radio_btn);

        // This default means validateData can pass as soon as a date is chosen, even if the user
        // never taps a button; setData may replace it.
        gender = "Male";
        gender_radio_grp.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Any id other than the male button counts as Female, including -1, which arrives
                // when the group is cleared.
                if(checkedId == R.id.male_radio_btn){
                    gender = "Male";
                }else{
                    gender = "Female";
                }
                validateData();
            }
        });

        dateLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                datePicker(dateText);
            }
        });

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The arguments are re-read on every resume, so the labels and answers follow the rider
        // object held there. Without arguments nothing is filled in.
        if (getArguments() != null) {
            ridersVO = (EvleliaRidersVO) getArguments().getSerializable(ARG_PARAM1);
            position = getArguments().getInt(ARG_PARAM2);
            String name = getStringInBold(ridersVO.getFirstName() + " " + ridersVO.getLastName());
            // DOB_TEXT receives the bold name as both {0} and {1}, and Html.fromHtml turns the
            // markup from getStringInBold into styled text.
            dob_text.setText(Html.fromHtml(MessageFormat.format(MCRTextConstants.DOB_TEXT.getText(), name, name)));
            gender_text.setText(Html.fromHtml(MessageFormat.format(MCRTextConstants.GENDER_TXT.getText(), name)));
            setData();
        }
    }

    /**
     * Restores saved answers into the views. Checking a radio button also fires the group listener
     * set in onCreateView, so validateData may run more than once here.
     */
    private void setData() {
        if(ridersVO.getDob() != null){
            dob = ridersVO.getDob();
            dateText.setText(dob);
        }

        if(ridersVO.getGender() != null){
            gender = ridersVO.getGender();
            if("Male".equals(gender)){
                male_radio_btn.setChecked(true);
                female_radio_btn.setChecked(false);
            }else{
                male_radio_btn.setChecked(false);
                female_radio_btn.setChecked(true);
            }
        }

        // Runs even when nothing was saved, so the bottom bar starts dimmed and disabled while dob
        // is null.
        validateData();
    }

    /**
     * This can be called before onCreate, for example by a pager, so ridersVO may still be null
     * and is checked first. If the page becomes visible with no date, it posts
     * ScrollHandlerEvent(false).
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            if(ridersVO != null){
                if(ridersVO.getDob() == null){
                    EventBus.getDefault().post(new ScrollHandlerEvent(false));
                }
            }
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    /**
     * Posts a forward page change (true). While validateData has the bar disabled, a tap never
     * reaches this method.
     */
    @OnClick(R.id.bottomLayout)
    public void bottomLayoutClick(){
        EventBus.getDefault().post(new AddKidChangePageEvent(true));
    }

    /**
     * Posts a backward page change (false); nothing in this class disables the top bar.
     */
    @OnClick(R.id.topLayout)
    public void topLayoutClick(){
        EventBus.getDefault().post(new AddKidChangePageEvent(false));
    }

    /**
     * Opens a date picker seeded from the current dob, or from today when none is set. If dob
     * cannot be parsed, the exception is printed and the calendar stays at the current time.
     */
    private void datePicker(final AppCompatTextView dateText) {
        Calendar calendar = Calendar.getInstance();
        try {

            Date date = dob == null ? new Date() : EvleliaParentDateUtils.getDateStringToDate(dob);

            calendar.setTime(date);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Calendar months are zero-based, as DatePickerDialog expects; for 15 March 2015, month is
        // 2.
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);

        // The callback's month is also zero-based, so it goes straight into Calendar.MONTH without
        // adjustment.
        DatePickerDialog dialog = new DatePickerDialog(getActivity(), new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                Calendar calendar = Calendar.getInstance();
                calendar.set(Calendar.YEAR, year);
                calendar.set(Calendar.MONTH, month);
                calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);

                int age = EvleliaParentDateUtils.calculateAge(calendar.getTime());

                // Only dates for which calculateAge returns 3 or more are kept. A too-recent date
                // still shows in dateText, but dob and the rider's dob are cleared and the alert
                // text appears, so validateData keeps the bar disabled.
                if(age >= 3) {

                    dob = EvleliaParentDateUtils.getSelectedDateOfMonth(calendar.getTime());

                    dateText.setText(dob);
                    ridersVO.setDob(dob);
                    dob_err_text.setVisibility(View.GONE);
                }else{
                    dob = null;
                    EventBus.getDefault().post(new ScrollHandlerEvent(false));
                    ridersVO.setDob(dob);
                    dateText.setText(EvleliaParentDateUtils.getSelectedDateOfMonth(calendar.getTime()));
                    dob_err_text.setVisibility(View.VISIBLE);
                    dob_err_text.setText(MCRTextConstants.DOB_ALERT.getText());
                }

                validateData();
            }
        }, year, month, day);

        // Today is the latest date the picker allows, so a future birthday cannot be picked.
        dialog.getDatePicker().setMaxDate(new Date().getTime());
        dialog.show();
    }

    /**
     * Decides whether the page is complete. With no dob, the bar stays visible but is disabled and
     * dimmed to 0.2 alpha. A null gender returns false without touching the bar; otherwise
     * handleBottomLayout publishes the answers.
     */
    private boolean validateData(){
        if(dob == null){
            bottomLayout.setVisibility(View.VISIBLE);
            bottomLayout.setEnabled(false);
            bottomLayout.setAlpha(0.2f);
            return false;
        }else if(gender == null){
            return false;
        }else{
            handleBottomLayout();
            return true;
        }

    }

    /**
     * dob and gender are written into the rider object before AddKidDataCollectEvent is posted, so
     * subscribers receive the updated values; the bar is also enabled at full opacity.
     */
    private void handleBottomLayout() {
        EventBus.getDefault().post(new ScrollHandlerEvent(true));
        ridersVO.setDob(dob);
        ridersVO.setGender(gender);


        bottomLayout.setVisibility(View.VISIBLE);
        bottomLayout.setEnabled(true);
        bottomLayout.setAlpha(1f);

        EventBus.getDefault().post(new AddKidDataCollectEvent(ridersVO));
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("date",dob);
        outState.putString("gender",gender);
    }


}
