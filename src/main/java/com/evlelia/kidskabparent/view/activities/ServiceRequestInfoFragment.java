/*
 * A view-pager page that shows service request info text and asks the pager to move on to the next
 * page. Creating the view and tapping either the bottom text or the bottom layout each post a
 * TriggerViewPagerPositionEvent with position + 1. The page's position comes from its arguments,
 * so a page at position 2 posts 3.
 */
package com.evlelia.kidskabparent.view.activities;

import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alsalia.mcr_kk_parent.R;
import com.evlelia.kidskabparent.common.constants.ServiceRequestTextConstants;
import com.evlelia.kidskabparent.common.request.LeadRequest;
import com.evlelia.kidskabparent.view.components.CommonTextMedium;
import com.evlelia.kidskabparent.view.events.TriggerViewPagerPositionEvent;

import de.greenrobot.event.EventBus;

import java.text.MessageFormat;

public class ServiceRequestInfoFragment extends Fragment {

    @BindView(R.id.bottom_txt)
    CommonTextMedium mBottomText;
    @BindView(R.id.continue_info)
    CommonTextMedium mContinueInfo;
    @BindView(R.id.bottom_layout)
    LinearLayoutCompat mBottomLayout;
    /**
     * Stays 0 when the fragment has no arguments.
     */
    private int position = 0;

    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_service_request_info, container, false);
        ButterKnife.bind(this, view);
        mBottomText.setText(getActivity().getResources().getString(R.string.choose_kids));
        // MessageFormat puts a black "Continue" into the SR_INFO template, and Html.fromHtml
        // renders the font tag.
        mContinueInfo.setText(Html.fromHtml(MessageFormat.format(ServiceRequestTextConstants.SR_INFO.getErrorMsg(), "<font color='#000000'>Continue</font>")));
        if (getArguments() != null) {
            position = getArguments().getInt("position");
        }
        // The event is posted every time the view is created, not only when a user taps.
        EventBus.getDefault().post(new TriggerViewPagerPositionEvent(position + 1));
        return view;
    }


    @OnClick(R.id.bottom_txt)
    public void triggerViewPagerPosition() {
        EventBus.getDefault().post(new TriggerViewPagerPositionEvent(position + 1));
    }

    @OnClick(R.id.bottom_layout)
    public void continueToNextViewPagerPosition() {
        EventBus.getDefault().post(new TriggerViewPagerPositionEvent(position + 1));
    }

    /**
     * Stores the position and the lead request in the arguments bundle, so both are kept when the
     * fragment is recreated; this class reads only the position back.
     */
    public static ServiceRequestInfoFragment newInstance(int position, LeadRequest leadRequest) {
        Bundle arguments = new Bundle();
        arguments.putInt("position", position);
        arguments.putSerializable("leadRequest",leadRequest);
        ServiceRequestInfoFragment serviceRequestInfoFragment = new ServiceRequestInfoFragment();
        serviceRequestInfoFragment.setArguments(arguments);
        return serviceRequestInfoFragment;
    }
}
