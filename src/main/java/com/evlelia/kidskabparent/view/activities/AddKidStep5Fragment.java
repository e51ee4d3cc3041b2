/*
 * Shows the add-kid wizard page that asks whether the kid needs a booster or a car seat, writing
 * each answer straight onto the shared EvleliaRidersVO. The rider and page position come from the
 * arguments Bundle built by newInstance; they are read in onCreate and re-read in onResume, where
 * setData checks the radio buttons from the rider and the prompts are filled with the kid's bolded
 * name. Listeners on the two "yes" buttons keep at most one of the two flags true and post the
 * rider as AddKidDataCollectEvent after every change. Becoming visible posts
 * ScrollHandlerEvent(true) with no check.
 */
package com.evlelia.kidskabparent.view.activities;

import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.appcompat.widget.LinearLayoutCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alsalia.mcr_kk_parent.R;
import com.evlelia.kidskabparent.common.constants.MCRTextConstants;
import com.evlelia.kidskabparent.common.valueobjects.EvleliaRidersVO;
import com.evlelia.kidskabparent.view.components.CommonTextMedium;
import com.evlelia.kidskabparent.view.context.EvleliaParentApplication;
import com.evlelia.kidskabparent.view.events.AddKidChangePageEvent;
import com.evlelia.kidskabparent.view.events.AddKidDataCollectEvent;
import com.evlelia.kidskabparent.view.events.ScrollHandlerEvent;

import de.greenrobot.event.EventBus;

import java.text.MessageFormat;

/**
 * Add-kid wizard page that asks whether the kid needs a booster or a car seat.
 * Use the {@link AddKidStep5Fragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class AddKidStep5Fragment extends BaseFragment {
    // the fragment initialization parameters
    private static final String ARG_PARAM1 = "param1";
    /**
     * Bundle key for the int page position; ARG_PARAM1 holds the serialized rider.
     */
    private static final String ARG_PARAM2 = "position";

    /**
     * Reloaded from the arguments on each onResume and written by the two checked-change
     * listeners.
     */
    private EvleliaRidersVO ridersVO;
    private int position;

    public AddKidStep5Fragment() {
        // Required empty public constructor
    }

    /**
     * Made visible in onResume along with booster_layout.
     */
    @BindView (R.id.car_seat_layout)
    LinearLayoutCompat carSeatLayout;

    @BindView(R.id.car_seat_radio_grp)
    RadioGroup car_seat_radio_grp;

    /**
     * Only the "yes" buttons have listeners; the "no" buttons are set only by code.
     */
    @BindView(R.id.car_seat_yes)
    RadioButton car_seat_yes;

    @BindView(R.id.car_seat_no)
    RadioButton car_seat_no;

    @BindView (R.id.booster_layout)
    LinearLayoutCompat booster_layout;

    @BindView(R.id.booster_radio_grp)
    RadioGroup booster_radio_grp;

    @BindView(R.id.booster_yes)
    RadioButton booster_yes;

    @BindView(R.id.booster_no)
    RadioButton booster_no;

    @BindView(R.id.car_seat_txt)
    CommonTextMedium car_seat_txt;

    @BindView(R.id.booster_txt)
    CommonTextMedium booster_txt;

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param ridersVO the kid being added.
     * @param position page position in the wizard.
     * @return A new instance of fragment AddKidStep5Fragment.
     */
    public static AddKidStep5Fragment newInstance(EvleliaRidersVO ridersVO, int position) {
        AddKidStep5Fragment fragment = new AddKidStep5Fragment();
        Bundle args = new Bundle();
        args.putSerializable(ARG_PARAM1, ridersVO);
        args.putInt(ARG_PARAM2, position);
        // Arguments set here are still returned by getArguments after the system recreates the
        // fragment.
        fragment.setArguments(args);
        return fragment;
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
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_add_kid_step5, container, false);
        // Must run before any @BindView field is used below.
        ButterKnife.bind(this, view);

        EvleliaParentApplication.get(getActivity())
                .applicationComponent(getActivity())
                .inject(this);

        updatePageTitleText(changeText,position);

        setTypeFaceForRadioBtn(booster_yes);
        setTypeFaceForRadioBtn(booster_no);
        setTypeFaceForRadioBtn(car_seat_yes);
        setTypeFaceForRadioBtn(car_seat_no);

        // Booster and car seat exclude each other
        booster_yes.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Checking booster unchecks car_seat_yes, whose own listener then runs its
                // unchecked branch and posts once before this listener posts again. Example: car
                // seat was yes and booster yes is tapped, giving booster true, car seat false and
                // two AddKidDataCollectEvent posts.
                if(isChecked) {
                    ridersVO.setBoosterRequired(true);
                    ridersVO.setCarSeatRequired(false);
                    car_seat_yes.setChecked(false);
                    car_seat_no.setChecked(true);
                } else {
                    ridersVO.setBoosterRequired(false);
                }
                // Runs on uncheck too, so every change reaches listeners.
                validateData();
            }
        });
        car_seat_yes.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked) {
                    ridersVO.setBoosterRequired(false);
                    ridersVO.setCarSeatRequired(true);
                    // Unchecking booster_yes runs the booster listener's unchecked branch, which
                    // only sets the booster flag false again.
                    booster_yes.setChecked(false);
                    booster_no.setChecked(true);
                } else {
                    ridersVO.setCarSeatRequired(false);
                }
                validateData();
            }
        });

        return view;
    }


    @Override
    public void onResume() {
        super.onResume();
        if (getArguments() != null) {
            ridersVO = (EvleliaRidersVO) getArguments().getSerializable(ARG_PARAM1);
            // The listeners are already attached by now, so each setChecked here runs them and
            // posts the rider.
            setData();
            position = getArguments().getInt(ARG_PARAM2);
            String kabName = getStringInBold( ridersVO.getFirstName()+" "+ridersVO.getLastName());
            // The same bolded name fills the first placeholder of both prompts before
            // Html.fromHtml renders them.
            booster_txt.setText(Html.fromHtml(MessageFormat.format(MCRTextConstants.BOOSTER_TXT.getText(),kabName)));
            car_seat_txt.setText(Html.fromHtml(MessageFormat.format(MCRTextConstants.CARSEAT_TXT.getText(),kabName)));
            carSeatLayout.setVisibility(View.VISIBLE);
            booster_layout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Car seat wins when both flags are set; with neither set the buttons keep their current
     * state.
     */
    private void setData() {
        if (ridersVO.isCarSeatRequired()) {
            booster_yes.setChecked(false);
            booster_no.setChecked(true);
            car_seat_yes.setChecked(true);
            car_seat_no.setChecked(false);
        } else if (ridersVO.isBoosterRequired()){
            booster_yes.setChecked(true);
            booster_no.setChecked(false);
            car_seat_yes.setChecked(false);
            car_seat_no.setChecked(true);
        }

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if(isVisibleToUser) {
            // This page posts true unconditionally, leaving the user free to move on with no
            // answer chosen.
            EventBus.getDefault().post(new ScrollHandlerEvent(true));
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();

    }

    /**
     * Bottom click listener
     */
    @OnClick(R.id.bottomLayout)
    public void bottomLayoutClick() {
        EventBus.getDefault().post(new AddKidChangePageEvent(true));
    }

    /**
     * Top click listener
     */
    @OnClick(R.id.topLayout)
    public void topLayoutClick() {
        EventBus.getDefault().post(new AddKidChangePageEvent(false));
    }

    /**
     * Posts the current rider for collection, and nothing else.
     */
    private void validateData() {
        EventBus.getDefault().post(new AddKidDataCollectEvent(ridersVO));
    }

}
