/*
 * Collects two free-text notes for the rider, a general note and a drop note, into the rider
 * object passed through newInstance, and submits that object. Each text change runs validateData,
 * which copies both fields into the rider object and posts an AddKidDataCollectEvent. onResume
 * reloads the rider from the arguments and refills the fields from it. The submit button posts a
 * CreateKidEvent with the rider object, and the top area posts AddKidChangePageEvent(false).
 */
package com.evlelia.kidskabparent.view.activities;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alsalia.mcr_kk_parent.R;
import com.evlelia.kidskabparent.common.valueobjects.EvleliaRidersVO;
import com.evlelia.kidskabparent.view.context.EvleliaParentApplication;
import com.evlelia.kidskabparent.view.events.AddKidChangePageEvent;
import com.evlelia.kidskabparent.view.events.AddKidDataCollectEvent;
import com.evlelia.kidskabparent.view.events.CreateKidEvent;
import com.evlelia.kidskabparent.view.events.ScrollHandlerEvent;
import com.rengwuxian.materialedittext.MaterialEditText;

import de.greenrobot.event.EventBus;

public class AddKidStep7Fragment extends BaseFragment {

    @BindView(R.id.kid_notes)
    MaterialEditText kid_notes;

    @BindView(R.id.kid_dnotes)
    MaterialEditText mKidDropNotes;

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "position";

    private EvleliaRidersVO ridersVO;
    private int position;

    public AddKidStep7Fragment() {
    }

    /**
     * Arguments set here are the only shown source of ridersVO; validateData and submitButton
     * dereference or send it as is.
     */
    public static AddKidStep7Fragment newInstance(EvleliaRidersVO param1, int param2) {
        AddKidStep7Fragment fragment = new AddKidStep7Fragment();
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

        View view = inflater.inflate(R.layout.fragment_add_kid_step7, container, false);

        ButterKnife.bind(this, view);
        EvleliaParentApplication.get(getActivity()).applicationComponent(getActivity()).inject(this);

        // Sets the page title once at view creation; it is not reset on resume.
        changeText.setText(getResources().getString(R.string.add_kid_change6));

        // Both watchers act only after the text has changed, and setText calls from onResume fire
        // them too.
        kid_notes.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                validateData();
            }
        });

        mKidDropNotes.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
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
            position = getArguments().getInt(ARG_PARAM2);

            // The drop note is read into a local before kid_notes.setText. That setText runs
            // validateData, which sets the rider's drop note to null while mKidDropNotes is still
            // empty; the local keeps the value so the next setText restores it.
            String dropNote = ridersVO.getRiderDropNote();
            // Null notes leave the fields as they are rather than clearing them.
            if (ridersVO.getRiderNote() != null) {
                kid_notes.setText(ridersVO.getRiderNote());
            }

            if (dropNote != null) {
                mKidDropNotes.setText(dropNote);
            }

        }

        // Posted on every resume, whereas step 6 posts it only when it becomes visible to the
        // user.
        EventBus.getDefault().post(new ScrollHandlerEvent(true));


    }


    @Override
    public void onDetach() {
        super.onDetach();
    }


    @OnClick(R.id.topLayout)
    public void topLayoutClick() {
        EventBus.getDefault().post(new AddKidChangePageEvent(false));
    }

    /**
     * Submits ridersVO as last updated by validateData; nothing here checks the notes first.
     */
    @OnClick(R.id.submit_btn)
    public void submitButton() {
        EventBus.getDefault().post(new CreateKidEvent(ridersVO));
    }


    /**
     * Runs on every text change in either field and rewrites both notes each time, so the rider
     * object matches both fields after any edit.
     */
    private void validateData() {

        // Blank or whitespace-only text clears the note in ridersVO. Non-blank text is stored
        // untrimmed.
        if (!mKidDropNotes.getText().toString().trim().isEmpty()) {
            ridersVO.setRiderDropNote(mKidDropNotes.getText().toString());
        } else {
            ridersVO.setRiderDropNote(null);
        }

        if (!kid_notes.getText().toString().trim().isEmpty()) {
            ridersVO.setRiderNote(kid_notes.getText().toString());
        } else {
            ridersVO.setRiderNote(null);
        }

        // Posts only after both fields are written, so receivers see both notes from the same
        // moment.
        EventBus.getDefault().post(new AddKidDataCollectEvent(ridersVO));
    }

}
