/*
 * Shows the page of the add-a-rider flow that asks for grade and classroom number. Every keystroke
 * in either field copies its text into the rider object from the arguments and posts
 * AddKidDataCollectEvent. After each edit, if the page is visible to the user, validateData sets
 * field errors and enables the bottom bar only when both fields hold non-blank text. onResume
 * reloads the arguments, fills the labels and pre-fills both fields, and the top and bottom bars
 * post AddKidChangePageEvent with false or true.
 */
package com.evlelia.kidskabparent.view.activities;

import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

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
import com.rengwuxian.materialedittext.MaterialEditText;

import de.greenrobot.event.EventBus;

import java.text.MessageFormat;

/**
 * Page that collects a rider's grade and classroom number. Edits are mirrored into the shared
 * EvleliaRidersVO as they are typed.
 */
public class AddKidStep3Fragment extends BaseFragment {


    /**
     * These are the Bundle keys written by newInstance and read in onCreate and onResume;
     * ARG_PARAM2 is the page index for updatePageTitleText.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "position";

    @BindView(R.id.grade)
    MaterialEditText grade;

    @BindView(R.id.class_room_no)
    MaterialEditText class_room_no;

    @BindView(R.id.grade_txt)
    CommonTextMedium grade_txt;

    @BindView(R.id.class_room_no_txt)
    CommonTextMedium class_room_no_txt;

    @BindView(R.id.bottomLayout)
    LinearLayoutCompat bottomLayout;

    private EvleliaRidersVO ridersVO;

    private int position;

    /**
     * The arguments carry the rider and page index across re-creation of the fragment.
     */
    public static AddKidStep3Fragment newInstance(EvleliaRidersVO param1, int position) {
        AddKidStep3Fragment fragment = new AddKidStep3Fragment();
        Bundle args = new Bundle();
        args.putSerializable(ARG_PARAM1, param1);
        args.putInt(ARG_PARAM2, position);
        fragment.setArguments(args);
        return fragment;
    }

    public AddKidStep3Fragment() {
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
        View view = inflater.inflate(R.layout.fragment_add_kid_step3, container, false);
        ButterKnife.bind(this, view);
        EvleliaParentApplication.get(getActivity()).applicationComponent(getActivity()).inject(this);

        updatePageTitleText(changeText,position);

        // onTextChanged runs before afterTextChanged, so the rider object already holds the new
        // text when validation runs.
        grade.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // true selects the grade field in updateData; the classroom watcher below passes
                // false.
                updateData(true);
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Edits made while getUserVisibleHint is false still update the rider but skip
                // validation, so no error appears on a page the user cannot see.
                if(getUserVisibleHint()) {
                    validateData(true);
                }
            }
        });

        class_room_no.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                updateData(false);
            }

            @Override
            public void afterTextChanged(Editable s) {
                if(getUserVisibleHint()) {
                    validateData(true);
                }
            }
        });

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The arguments are re-read on every resume, and each label template takes the bold name
        // as {0}.
        if (getArguments() != null) {
            ridersVO = (EvleliaRidersVO) getArguments().getSerializable(ARG_PARAM1);
            position = getArguments().getInt(ARG_PARAM2);
            String name = getStringInBold(ridersVO.getFirstName() + " " + ridersVO.getLastName());
            grade_txt.setText(Html.fromHtml(MessageFormat.format(MCRTextConstants.GRADE_TXT.getText(), name)));
            class_room_no_txt.setText(Html.fromHtml(MessageFormat.format(MCRTextConstants.CLASSROOM_TXT.getText(), name)));
            setData();
        }
    }

    /**
     * Pre-fills only non-blank saved values. Each setText fires the watchers, so the rider is
     * rewritten, and when the page is visible validateData also runs and can override the bar
     * state set below.
     */
    private void setData() {

        if(ridersVO.getGrade() != null && !ridersVO.getGrade().trim().isEmpty()){
            grade.setText(ridersVO.getGrade());
        }

        if(ridersVO.getClassRoomNo() != null && !ridersVO.getClassRoomNo().trim().isEmpty()){
            class_room_no.setText(ridersVO.getClassRoomNo());
        }

        // Blank means empty after trimming, so a saved value made only of spaces counts as missing
        // and leaves the bar dimmed and disabled.
        if(ridersVO.getGrade() == null || ridersVO.getGrade().trim().isEmpty() ||
                ridersVO.getClassRoomNo() == null || ridersVO.getClassRoomNo().trim().isEmpty()){
            bottomLayout.setVisibility(View.VISIBLE);
            bottomLayout.setEnabled(false);
            bottomLayout.setAlpha(0.2f);
        }else{
            bottomLayout.setVisibility(View.VISIBLE);
            bottomLayout.setEnabled(true);
            bottomLayout.setAlpha(1f);
        }
    }

    /**
     * This may arrive before onCreate, so ridersVO is null-checked first. Showing the page with
     * either value blank posts ScrollHandlerEvent(false).
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            if(ridersVO != null) {
                if (ridersVO.getGrade() == null || ridersVO.getGrade().trim().isEmpty() ||
                        ridersVO.getClassRoomNo() == null || ridersVO.getClassRoomNo().trim().isEmpty()) {
                    EventBus.getDefault().post(new ScrollHandlerEvent(false));
                }
            }
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    /**
     * Posts a forward page change; a disabled bar does not deliver the tap.
     */
    @OnClick(R.id.bottomLayout)
    public void bottomLayoutClick(){
        EventBus.getDefault().post(new AddKidChangePageEvent(true));
    }

    @OnClick(R.id.topLayout)
    public void topLayoutClick(){
        EventBus.getDefault().post(new AddKidChangePageEvent(false));
    }

    /**
     * Starts by dimming and disabling the bar, so only handleBottomLayout enables it again. Grade
     * is checked first, so with both fields blank only the grade error is set. Example: grade "4"
     * with classroom "  " fails on the classroom after trimming and sets "Enter classroom" when
     * isCheckForAlert is true.
     */
    private boolean validateData(boolean isCheckForAlert){
        bottomLayout.setVisibility(View.VISIBLE);
        bottomLayout.setEnabled(false);
        bottomLayout.setAlpha(0.2f);
        if(grade.getText().toString().trim().isEmpty()){
            EventBus.getDefault().post(new ScrollHandlerEvent(false));
            if(isCheckForAlert) {
                grade.setError("Enter grade");
            }
            return false;
        }else if(class_room_no.getText().toString().trim().isEmpty()){
            EventBus.getDefault().post(new ScrollHandlerEvent(false));
            if(isCheckForAlert) {
                class_room_no.setError("Enter classroom");
            }
            return false;
        }else{
            handleBottomLayout();
            return true;
        }
    }

    /**
     * Copies the untrimmed field text into the rider, so " 4 " is stored with its spaces even
     * though validation trimmed it.
     */
    private void handleBottomLayout() {
        EventBus.getDefault().post(new ScrollHandlerEvent(true));
        bottomLayout.setVisibility(View.VISIBLE);
        bottomLayout.setEnabled(true);
        bottomLayout.setAlpha(1f);
        ridersVO.setGrade(grade.getText().toString());
        ridersVO.setClassRoomNo(class_room_no.getText().toString());
        EventBus.getDefault().post(new AddKidDataCollectEvent(ridersVO));
    }

    /**
     * Writes one field into the rider and posts the rider on every keystroke, whether or not the
     * page is complete; judging completeness is left to validateData.
     */
    private void updateData(boolean isGrade){
        if(isGrade){
            ridersVO.setGrade(grade.getText().toString());
        }else {
            ridersVO.setClassRoomNo(class_room_no.getText().toString());
        }
        EventBus.getDefault().post(new AddKidDataCollectEvent(ridersVO));
    }

}
