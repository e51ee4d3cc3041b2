/*
 * Shows one parent's contact details: email, address, three phone numbers and gender. The view is
 * filled once from the "parentInfo" argument when it is created. updateParentInfo runs again
 * whenever a primary or secondary parent-info event arrives, so the later event overwrites what
 * the earlier one showed. Only the argument path sets the address; events leave it unchanged.
 */
package com.evlelia.kidskabparent.view.activities;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alsalia.mcr_kk_parent.R;
import com.evlelia.kidskabparent.common.valueobjects.EvleliaParentProfileVO;
import com.evlelia.kidskabparent.utilities.EvleliaParentUtils;
import com.evlelia.kidskabparent.view.components.CommonTextLight;
import com.evlelia.kidskabparent.view.context.EvleliaParentApplication;
import com.evlelia.kidskabparent.view.events.RenderPrimaryParentInfoEvent;
import com.evlelia.kidskabparent.view.events.RenderSecondaryParentInfoEvent;

import de.greenrobot.event.Subscribe;

public class EvleliaParentInfoFragment extends BaseFragment {
    @BindView(R.id.parent_email)
    CommonTextLight mParentEmail;
    @BindView(R.id.parent_address)
    CommonTextLight mParentAddress;
    @BindView(R.id.parent_mphone)
    CommonTextLight mParentMobilePhone;
    @BindView(R.id.parent_hphone)
    CommonTextLight mParentHomePhone;
    @BindView(R.id.parent_wphone)
    CommonTextLight mParentWorkPhone;
    @BindView(R.id.parent_gender)
    CommonTextLight mParentGender;

    /**
     * Android recreates fragments through a public no-argument constructor, so the profile must
     * come in through arguments rather than constructor parameters.
     */
    public EvleliaParentInfoFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_evlelia_parent_info, container, false);
        ButterKnife.bind(this, view);

        EvleliaParentApplication.get(getActivity()).applicationComponent(getActivity()).inject(this);

        if (getArguments() != null && getArguments().get("parentInfo") != null) {
            // The argument must be an EvleliaParentProfileVO or the cast throws
            // ClassCastException; a missing address object sets the address text to "".
            EvleliaParentProfileVO evleliaParentProfileVO = (EvleliaParentProfileVO) getArguments().get("parentInfo");
            updateParentInfo(evleliaParentProfileVO);
            mParentAddress.setText(evleliaParentProfileVO.getEvleliaParentAddressVO() != null ?
                    EvleliaParentUtils.constructFullAddress(evleliaParentProfileVO.getEvleliaParentAddressVO()) : "");
        }
        return view;
    }

    private void updateParentInfo(EvleliaParentProfileVO evleliaParentProfileVO) {
        if (evleliaParentProfileVO != null) {
            // A null or empty gender shows "", so any value shown before is cleared.
            mParentGender.setText(evleliaParentProfileVO.getGender() != null && !evleliaParentProfileVO.getGender().equals("") ? evleliaParentProfileVO.getGender() : "");
            // When both email fields are set, getEmail wins because it is applied second; when
            // neither is set, the email text keeps its earlier value.
            if (evleliaParentProfileVO.getEmailId() != null && !evleliaParentProfileVO.getEmailId().equals("")) {
                mParentEmail.setText(evleliaParentProfileVO.getEmailId());
            }
            if (evleliaParentProfileVO.getEmail() != null && !evleliaParentProfileVO.getEmail().equals("")) {
                mParentEmail.setText(evleliaParentProfileVO.getEmail());
            }
            // Each number is the country code plus a space, then the number; e.g. code "91" and
            // number "98765" give "91 98765", shown as "+91 98765", and with no code it is
            // "98765", shown as "+98765".
            String mdnNumber = (evleliaParentProfileVO.getCellPhoneCountryCode() != null && !evleliaParentProfileVO.getCellPhoneCountryCode().isEmpty() ? evleliaParentProfileVO.getCellPhoneCountryCode() + " " : "") +
                    (evleliaParentProfileVO.getCellPhone() != null && !evleliaParentProfileVO.getCellPhone().trim().equals("") ? evleliaParentProfileVO.getCellPhone() : "");
            String homephoneNumber = (evleliaParentProfileVO.getHomePhoneCountryCode() != null && !evleliaParentProfileVO.getHomePhoneCountryCode().isEmpty() ? evleliaParentProfileVO.getHomePhoneCountryCode() + " " : "") +
                    (evleliaParentProfileVO.getHomePhone() != null && !evleliaParentProfileVO.getHomePhone().trim().equals("") ? evleliaParentProfileVO.getHomePhone() : "");
            String workPhoneNumber = (evleliaParentProfileVO.getWorkPhoneCountryCode() != null && !evleliaParentProfileVO.getWorkPhoneCountryCode().isEmpty() ? evleliaParentProfileVO.getWorkPhoneCountryCode() + " " : "") +
                    (evleliaParentProfileVO.getWorkPhone() != null && !evleliaParentProfileVO.getWorkPhone().trim().equals("") ? evleliaParentProfileVO.getWorkPhone() : "");
            // The built strings are never null. A missing number clears the field instead of
            // showing a lone "+" or a bare code.
            mParentMobilePhone.setText(evleliaParentProfileVO.getCellPhone() != null && !evleliaParentProfileVO.getCellPhone().trim().isEmpty() ? "+" + mdnNumber : "");
            mParentHomePhone.setText(evleliaParentProfileVO.getHomePhone() != null && !evleliaParentProfileVO.getHomePhone().trim().isEmpty() ? "+" + homephoneNumber : "");
            mParentWorkPhone.setText(evleliaParentProfileVO.getWorkPhone() != null && !evleliaParentProfileVO.getWorkPhone().trim().isEmpty() ? "+" + workPhoneNumber : "");
        }
    }


    @Subscribe
    public void onEvent(RenderPrimaryParentInfoEvent renderPrimaryParentInfoEvent) {
        // A null profile in the event leaves every field unchanged, because updateParentInfo skips
        // null.
        updateParentInfo(renderPrimaryParentInfoEvent.getEvleliaParentProfileVO());
    }

    @Subscribe
    public void onEvent(RenderSecondaryParentInfoEvent renderSecondaryParentInfoEvent) {
        updateParentInfo(renderSecondaryParentInfoEvent.getEvleliaParentProfileVO());
    }
}
