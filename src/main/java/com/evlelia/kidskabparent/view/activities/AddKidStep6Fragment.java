/*
 * Shows one yes/no question about whether the rider needs a visor, writes the answer into the
 * rider object passed in through newInstance, and broadcasts it. Arguments are read in onCreate
 * and again in onResume, where the prompt text and the radio selection are rebuilt from the rider
 * object. Each radio change posts an AddKidDataCollectEvent carrying the rider object. Taps on the
 * top and bottom areas post page-change events, so the host handles navigation and data gathering
 * over the EventBus.
 */
package com.evlelia.kidskabparent.view.activities;

import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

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

public class AddKidStep6Fragment extends BaseFragment {

    @BindView(R.id.visor_txt)
    CommonTextMedium visor_txt;

    @BindView(R.id.visor_radio_grp)
    RadioGroup visor_radio_grp;

    @BindView(R.id.visor_yes)
    RadioButton visor_yes;

    @BindView(R.id.visor_no)
    RadioButton visor_no;

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "position";

    private EvleliaRidersVO ridersVO;
    private int position;

    public AddKidStep6Fragment() {
    }

    /**
     * newInstance is the only shown way to supply arguments; without them ridersVO stays null, and
     * the radio listener dereferences it.
     */
    public static AddKidStep6Fragment newInstance(EvleliaRidersVO param1, int param2) {
        AddKidStep6Fragment fragment = new AddKidStep6Fragment();
        Bundle args = new Bundle();
        args.putSerializable(ARG_PARAM1, param1);
        args.putInt(ARG_PARAM2, param2);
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

        View view = inflater.inflate(R.layout.fragment_add_kid_step6, container, false);

        ButterKnife.bind(this, view);
        EvleliaParentApplication.get(getActivity()).applicationComponent(getActivity()).inject(this);

        updatePageTitleText(changeText, position);


        // A checked id of visor_no, or -1 when the group is cleared, takes the else branch and
        // records no visor; only visor_yes records true. Every change ends in validateData,
        // including one caused by the setChecked calls in onResume.
        visor_radio_grp.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.visor_yes) {
                    visor_yes.setChecked(true);
                    visor_no.setChecked(false);
                    ridersVO.setVisorRequired(true);
                } else {
                    visor_no.setChecked(true);
                    visor_yes.setChecked(false);
                    ridersVO.setVisorRequired(false);
                }
                validateData();
            }
        });

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-reads ridersVO from the arguments on each resume, so the rider shown and edited here
        // is whatever getSerializable returns at that moment.
        if (getArguments() != null) {
            ridersVO = (EvleliaRidersVO) getArguments().getSerializable(ARG_PARAM1);
            position = getArguments().getInt(ARG_PARAM2);

            // Example: first name Ann and last name Lee give "Ann Lee". getStringInBold marks it
            // up, MessageFormat puts it in the template's first argument slot, and Html.fromHtml
            // renders the markup. A null name part appears as the text null.
            String ridername = ridersVO.getFirstName() + " " + ridersVO.getLastName();
            String bold_rider_name = getStringInBold(ridername);
            visor_txt.setText(Html.fromHtml(MessageFormat.format(MCRTextConstants.VISOR_TXT.getText(),bold_rider_name)));

            // Checking a button here can fire the group's listener, which writes the same value
            // back and posts AddKidDataCollectEvent.
            if (ridersVO.isVisorRequired()) {
                visor_yes.setChecked(true);
            } else {
                visor_no.setChecked(true);
            }


            // Replaces the title set by updatePageTitleText in onCreateView with the
            // add_kid_change5 string on every resume.
            changeText.setText(getResources().getString(R.string.add_kid_change5));
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Posts only when the fragment becomes visible to the user, not when it is hidden.
        if (isVisibleToUser) {
            EventBus.getDefault().post(new ScrollHandlerEvent(true));
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }


    /**
     * The bottom area posts AddKidChangePageEvent(true) and the top area posts false; this
     * fragment does not change pages itself.
     */
    @OnClick(R.id.bottomLayout)
    public void bottomLayoutClick() {
        EventBus.getDefault().post(new AddKidChangePageEvent(true));
    }

    @OnClick(R.id.topLayout)
    public void topLayoutClick() {
        EventBus.getDefault().post(new AddKidChangePageEvent(false));
    }

    /**
     * Checks nothing: it broadcasts ridersVO as it currently stands.
     */
    private void validateData() {
        EventBus.getDefault().post(new AddKidDataCollectEvent(ridersVO));
    }
}
