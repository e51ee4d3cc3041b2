/*
 * Shows the add-kid wizard page where the parent enters the kid's cell phone number with a country
 * picker, and keeps the shared EvleliaRidersVO in step with it. The rider and page position travel
 * in the arguments Bundle built by newInstance; they are read in onCreate and again in onResume,
 * where setData fills the fields from the rider. Edits made while the page is visible run
 * validateData, which dims and disables the bottom bar unless the number is empty or passes the
 * picker's full-number check. A passing check runs handleBottomLayout, which copies the number
 * onto the rider and posts it as AddKidDataCollectEvent. Page moves are requested by posting
 * AddKidChangePageEvent from the two click handlers.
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

import com.hbb20.CountryCodePicker;
import com.alsalia.mcr_kk_parent.R;
import com.evlelia.kidskabparent.common.constants.MCRTextConstants;
import com.evlelia.kidskabparent.common.valueobjects.EvleliaRidersVO;
import com.evlelia.kidskabparent.view.components.CommonTextLight;
import com.evlelia.kidskabparent.view.components.CommonTextMedium;
import com.evlelia.kidskabparent.view.context.EvleliaParentApplication;
import com.evlelia.kidskabparent.view.events.AddKidChangePageEvent;
import com.evlelia.kidskabparent.view.events.AddKidDataCollectEvent;
import com.evlelia.kidskabparent.view.events.ScrollHandlerEvent;
import com.rengwuxian.materialedittext.MaterialEditText;

import de.greenrobot.event.EventBus;

import java.text.MessageFormat;

/**
 * Add-kid wizard page that collects the kid's cell phone number.
 * Use the {@link AddKidStep4Fragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class AddKidStep4Fragment extends BaseFragment {
    // the fragment initialization parameters
    private static final String ARG_PARAM1 = "param1";
    /**
     * Bundle key for the int page position; ARG_PARAM1 holds the serialized rider.
     */
    private static final String ARG_PARAM2 = "position";


    /**
     * Reloaded from the arguments on each onResume; handleBottomLayout writes the phone number,
     * country name code and phone code onto it.
     */
    private EvleliaRidersVO ridersVO;
    private int position;

    public AddKidStep4Fragment() {
        // Required empty public constructor
    }

    /**
     * Its selected country drives both the validity check and the two country codes stored on the
     * rider and in the saved state.
     */
    @BindView (R.id.cell_phone_code)
    CountryCodePicker mCellPhoneCode;

    @BindView (R.id.cell_phone_txt)
    CommonTextMedium cell_phone_txt;

    /**
     * Registered with the picker in onCreateView, so isValidFullNumber judges this field's text.
     */
    @BindView (R.id.cell_phone)
    MaterialEditText mKidCellPhone;

    /**
     * validateData and handleBottomLayout switch it between disabled at alpha 0.2 and enabled at
     * alpha 1; a disabled view ignores taps, so bottomLayoutClick cannot fire while the number is
     * invalid.
     */
    @BindView (R.id.bottomLayout)
    LinearLayoutCompat bottomLayout;

    @BindView(R.id.bottomPageText)
    CommonTextLight bottomPageText;

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param ridersVO the kid being added.
     * @param position page position in the wizard.
     * @return A new instance of fragment AddKidStep4Fragment.
     */
    public static AddKidStep4Fragment newInstance(EvleliaRidersVO ridersVO, int position) {
        AddKidStep4Fragment fragment = new AddKidStep4Fragment();
        Bundle args = new Bundle();
        args.putSerializable(ARG_PARAM1, ridersVO);
        args.putInt(ARG_PARAM2, position);
        // Arguments set here are still returned by getArguments after the system recreates the
        // fragment, which is why onCreate and onResume read them from there.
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
        View view = inflater.inflate(R.layout.fragment_add_kid_step4, container, false);
        // Must run before any @BindView field is touched; every later step here uses them.
        ButterKnife.bind(this, view);

        EvleliaParentApplication.get(getActivity())
                .applicationComponent(getActivity())
                .inject(this);

        // Uses the position read in onCreate; changeText is inherited from BaseFragment.
        updatePageTitleText(changeText,position);

        // Links the field to the picker so the number is parsed against the currently selected
        // country.
        mCellPhoneCode.registerCarrierNumberEditText(mKidCellPhone);

        mKidCellPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Skips validation, and the events it posts, while this page is not marked visible
                // to the user.
                if (getUserVisibleHint()) {
                    validateData();
                }
            }
        });

        // Restores the picker selection saved by onSaveInstanceState under the same two keys.
        if(savedInstanceState != null) {
            String savedCountryName = savedInstanceState.getString("countryCode");
            String savedCountryCode = savedInstanceState.getString("countryCodeName");

            if(savedCountryName != null) {
                // "countryCode" holds the numeric phone code; Integer.parseInt throws if that
                // string is not digits.
                mCellPhoneCode.setCountryForPhoneCode(Integer.parseInt(savedCountryName));
            }

            if(savedCountryCode != null) {
                // Applied after the phone code, so the exact country wins among countries that
                // share a code, such as 1.
                mCellPhoneCode.setCountryForNameCode(savedCountryCode);
            }
        }

        return view;
    }


    @Override
    public void onResume() {
        super.onResume();
        if (getArguments() != null) {
            ridersVO = (EvleliaRidersVO) getArguments().getSerializable(ARG_PARAM1);
            // setData runs before the prompt text is built and may post events through
            // validateData.
            setData();
            position = getArguments().getInt(ARG_PARAM2);
            // Example: first name "Sam" and last name "Lee" give "Sam Lee", which getStringInBold
            // marks up and MessageFormat places into the first placeholder of CELLPHONE_TXT before
            // Html.fromHtml renders it.
            String kabName = getStringInBold(ridersVO.getFirstName()+ " " + ridersVO.getLastName());
            cell_phone_txt.setText(Html.fromHtml(MessageFormat.format(MCRTextConstants.CELLPHONE_TXT.getText(), kabName)));
            bottomPageText.setText(getResources().getString(R.string.add_kid_add5));
        }
    }

    private void setData() {
        // Nothing is filled when the rider has no cell phone, leaving the field and picker as they
        // are.
        if (ridersVO.getCellPhone() != null) {
            mKidCellPhone.setText(ridersVO.getCellPhone());
            // Expects the phone code to be digits whenever a cell phone is set, as
            // handleBottomLayout stores both together.
            mCellPhoneCode.setCountryForPhoneCode(Integer.parseInt(ridersVO.getMobilePhoneCountryCode()));
            mCellPhoneCode.setCountryForNameCode(ridersVO.getCellPhoneCountry());
            // Called regardless of visibility, unlike the text watcher.
            validateData();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if(isVisibleToUser) {
            // The null check comes first so validateData is never reached before the views are
            // bound; on the valid path validateData itself posts ScrollHandlerEvent(true).
            if (bottomLayout == null || (!validateData() )) {
                EventBus.getDefault().post(new ScrollHandlerEvent(false));
            }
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
        // Also reachable only while validateData has left the bar enabled.
        EventBus.getDefault().post(new AddKidChangePageEvent(true));
    }

    /**
     * Top click listener
     */
    @OnClick(R.id.topLayout)
    public void topLayoutClick() {
        EventBus.getDefault().post(new AddKidChangePageEvent(false));
    }

    private boolean validateData() {

            // The bar starts dimmed and disabled and stays so on the invalid path.
            bottomLayout.setVisibility(View.VISIBLE);
            bottomLayout.setEnabled(false);
            bottomLayout.setAlpha(0.2f);
            // An empty field counts as valid and goes straight to handleBottomLayout, which then
            // clears the rider's cell phone.
            if (!mKidCellPhone.getText().toString().trim().isEmpty()) {
                mKidCellPhone.setError("Please enter a valid phone number.");
                if (mCellPhoneCode.isValidFullNumber()) {
                    mKidCellPhone.setError(null);
                } else {
                    mKidCellPhone.setError("Please enter a valid phone number.");
                    // Posted on every failed check, so the listener hears false after each invalid
                    // keystroke on the visible page.
                    EventBus.getDefault().post(new ScrollHandlerEvent(false));
                    return false;
                }
            }
            handleBottomLayout();
            return true;

    }

    /**
     * Enables the bottom layout and stores the entered phone data.
     */
    private void handleBottomLayout() {
        // Posted on every successful validation, including the empty-field case.
        EventBus.getDefault().post(new ScrollHandlerEvent(true));
        bottomLayout.setVisibility(View.VISIBLE);
        bottomLayout.setEnabled(true);
        bottomLayout.setAlpha(1f);

        // An empty field clears the cell phone already on ridersVO.
        if(!mKidCellPhone.getText().toString().trim().isEmpty()) {
            // Stores the text untrimmed along with the name code and phone code that setData later
            // reads back.
            ridersVO.setCellPhone(mKidCellPhone.getText().toString());
            ridersVO.setCellPhoneCountry(mCellPhoneCode.getSelectedCountryNameCode());
            ridersVO.setMobilePhoneCountryCode(mCellPhoneCode.getSelectedCountryCode());
        } else {
            ridersVO.setCellPhone(null);
        }
        // Posted after the rider is updated, so listeners receive the current number or the
        // cleared one.
        EventBus.getDefault().post(new AddKidDataCollectEvent(ridersVO));
    }

	@Override
	public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // The phone code goes under "countryCode" and the name code under "countryCodeName",
        // matching how onCreateView reads them back.
        String countryCodeName = mCellPhoneCode.getSelectedCountryCode();
        String countryCode = mCellPhoneCode.getSelectedCountryNameCode();
        outState.putString("countryCode", countryCodeName);
        outState.putString("countryCodeName", countryCode);
	}
}
