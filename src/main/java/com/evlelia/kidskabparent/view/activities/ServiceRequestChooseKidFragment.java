/*
 * Lets the parent pick which kid a service request is for, as one page of a pager-driven request
 * flow. Arguments (the page position and a serialized LeadRequest) are captured in setArguments,
 * usually via newInstance. onCreateView asks the service manager for the first page of kids, and
 * the list arrives later as a sticky KidsListEvent handled on the main thread. A kid chosen
 * automatically (the only kid on the first page) or through a ServiceRequestKidSelectEvent is
 * stored on the shared LeadRequest and broadcast with CreateNewLeadRequestEvent. The bottom bar
 * stays disabled until a rider is set, and tapping it asks the pager to move to position+1.
 */
package com.evlelia.kidskabparent.view.activities;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alsalia.mcr_kk_parent.R;
import com.evlelia.kidskabparent.common.constants.EvleliaConstants;
import com.evlelia.kidskabparent.common.request.EvleliaUserRequest;
import com.evlelia.kidskabparent.common.request.LeadRequest;
import com.evlelia.kidskabparent.common.valueobjects.EvleliaRidersVO;
import com.evlelia.kidskabparent.model.services.EvleliaParentServiceManager;
import com.evlelia.kidskabparent.utilities.EvleliaParentSharedPreferenceManager;
import com.evlelia.kidskabparent.utilities.EvleliaParentUtils;
import com.evlelia.kidskabparent.view.components.CommonTextHeavy;
import com.evlelia.kidskabparent.view.components.CommonTextLight;
import com.evlelia.kidskabparent.view.components.CommonTextMedium;
import com.evlelia.kidskabparent.view.context.EvleliaParentApplication;
import com.evlelia.kidskabparent.view.events.CreateNewLeadRequestEvent;
import com.evlelia.kidskabparent.view.events.KidsListEvent;
import com.evlelia.kidskabparent.view.events.KidsPaginationEvent;
import com.evlelia.kidskabparent.view.events.ScrollHandlerEvent;
import com.evlelia.kidskabparent.view.events.ServiceRequestKidSelectEvent;
import com.evlelia.kidskabparent.view.events.TriggerViewPagerPositionEvent;
import com.evlelia.kidskabparent.view.presenters.KidsRoundListAdapter;
import com.squareup.picasso.Picasso;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;
import de.hdodenhof.circleimageview.CircleImageView;

import javax.inject.Inject;

public class ServiceRequestChooseKidFragment extends BaseFragment {
    /**
     * position is this page's index in the pager and the base for the next page; kidStart holds
     * the start value from the last successful kids-list response and is the base for pagination.
     */
    private int position, start = 0, kidStart = 0;
    /**
     * Set from every successful response; once true, pagination events stop sending requests.
     */
    private boolean isKidLastPage = false;
    /**
     * The request being built across pages, deserialized from the arguments; this fragment writes
     * the chosen rider into it.
     */
    private LeadRequest leadRequest;
    @Inject
    EvleliaParentServiceManager evleliaParentServiceManager;

    @BindView(R.id.kids_recyclerview)
    RecyclerView kidsRecyclerview;
    @BindView(R.id.kids_recyclerview_layout) RelativeLayout mKidListLayout;
    @BindView(R.id.kid_empty) CommonTextLight mKidEmptyText;
    @BindView(R.id.bottom_layout) LinearLayoutCompat bottomLayout;
    @BindView(R.id.selected_kid_img) CircleImageView mKidImage;
    @BindView(R.id.kid_name) CommonTextMedium mKidName;
    @BindView(R.id.kid_select_info) CommonTextMedium mKidSelectInfo;
    @BindView(R.id.kid_info_title) CommonTextHeavy mKidInfoTitle;
    @BindView(R.id.skidtitle) CommonTextHeavy mKidSTitle;
    @BindView(R.id.bottom_txt) CommonTextMedium mBottomText;
    /**
     * Created when a first page (start 0) with more than one kid arrives and appended to by later
     * pages; null until then.
     */
    private KidsRoundListAdapter kidsRoundListAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_service_request_choose_kid, container, false);
        ButterKnife.bind(this, rootView);
        // Injection has to come before getKidskList below, because that call uses
        // evleliaParentServiceManager.
        EvleliaParentApplication.get(getActivity()).applicationComponent(getActivity()).inject(this);
        kidsRecyclerview.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        kidsRecyclerview.setHasFixedSize(true);
        mBottomText.setText(getActivity().getResources().getString(R.string.choose_date));
        // The first page always starts at 0; the result comes back through onEvent(KidsListEvent),
        // not as a return value.
        getKidskList(0);
        return rootView;
    }

    /**
     * Setting up fragment data on fragment resume
     */
    @Override
    public void onResume() {
        super.onResume();
        // Re-renders from leadRequest, so a rider already chosen re-enables the bottom bar and is
        // re-broadcast on every resume.
        renderFragmentData();
    }

    /**
     * Setting up bundle arguments to access them in fragment
     * @param args
     */
    @Override
    public void setArguments(Bundle args) {
        // collectArguments runs before super, so the fields are filled whenever arguments are set,
        // including by newInstance.
        collectArguments(args);
        super.setArguments(args);
    }

    /**
     * Enables or disables pager scrolling depending on whether a kid is selected
     * @param isVisibleToUser
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Acts only when the page becomes visible: it posts ScrollHandlerEvent(false) while no
        // rider is set and ScrollHandlerEvent(true) once one is.
        if (isVisibleToUser) {
            if(leadRequest!=null){
                if(leadRequest.getRidersVO()==null){
                    EventBus.getDefault().post(new ScrollHandlerEvent(false));
                }else{
                    EventBus.getDefault().post(new ScrollHandlerEvent(true));
                }
            }else{
                EvleliaParentUtils.validateFragmentData(1, leadRequest);
            }
        }
        super.setUserVisibleHint(isVisibleToUser);
    }

    /**
     * Get kid list based on start
     * @param start
     */
    private void getKidskList(int start) {
        EvleliaUserRequest request= new EvleliaUserRequest();
        // Pages hold 10 kids; start is passed through unchanged.
        request.setLength(10);
        request.setStart(start);
        // The parent id is read from shared preferences under the key "PARENT_USER_ID".
        request.setUserId(EvleliaParentSharedPreferenceManager.getEvleliaParentSharedPreferenceManager().getEvleliaParentSharedPreference().getLong("PARENT_USER_ID"));
        evleliaParentServiceManager.getKidsList(request);
    }

    /**
     * Trigger view pager to change child position to open date/ride details
     */
    @OnClick(R.id.bottom_layout)
    public void triggerViewPagerPosition(){
        // Advances only after a rider has been chosen; the target is the next page, e.g. page 1
        // posts 2.
        if(leadRequest.getRidersVO()!=null){
            EventBus.getDefault().post(new TriggerViewPagerPositionEvent(position+1));
        }
    }

    /**
     * Handling kids list responses and updating kids list in view
     * @param response
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MainThread)
    public void onEvent(KidsListEvent response) {
        // Because the subscription is sticky, the last KidsListEvent posted can also be delivered
        // as soon as the fragment registers.
        if(response.getResponse()!=null){
            if(EvleliaConstants.STATUS_SUCCESS.getCode().equals(response.getResponse().getStatus())){
                // Pagination state comes from the server's reply, not from the start that was
                // requested.
                this.kidStart= response.getResponse().getStart();
                this.isKidLastPage= response.getResponse().isLastPage();
                if(response.getResponse().getEvleliaRidersVO().size()>0){
                    mKidEmptyText.setVisibility(View.GONE);
                    // A single kid on the first page hides the list and title and is selected
                    // automatically, which also writes it into leadRequest and posts
                    // CreateNewLeadRequestEvent.
                    if(response.getResponse().getEvleliaRidersVO().size()==1 && this.kidStart==0){
                        mKidInfoTitle.setVisibility(View.INVISIBLE);
                        mKidListLayout.setVisibility(View.GONE);
                        mKidSelectInfo.setText(getActivity().getResources().getString(R.string.kid_select_info_single));
                        renderSelectedKidInfo(response.getResponse().getEvleliaRidersVO().get(0));
                    }else{
                        mKidListLayout.setVisibility(View.VISIBLE);
                        kidsRecyclerview.setVisibility(View.VISIBLE);
                        // Start 0 replaces the adapter; any other start appends the new kids to
                        // the existing one.
                        if(this.kidStart==0){
                            kidsRoundListAdapter= new KidsRoundListAdapter(getActivity(), response.getResponse().getEvleliaRidersVO());
                            kidsRecyclerview.setAdapter(kidsRoundListAdapter);
                        }else{
                            kidsRoundListAdapter.addKids(response.getResponse().getEvleliaRidersVO());
                            kidsRoundListAdapter.notifyDataSetChanged();
                        }
                        // After each page the rider already held in leadRequest is highlighted
                        // again, so a restored choice stays visible.
                        if(kidsRoundListAdapter!=null && leadRequest!=null && leadRequest.getRidersVO()!=null){
                            kidsRoundListAdapter.updateSelectedKidId(leadRequest.getRidersVO().getRiderId());
                            kidsRoundListAdapter.notifyDataSetChanged();
                        }
                    }
                }else{
                    // The empty message is shown only when the first page is empty; an empty later
                    // page leaves the current list as it is.
                    if(this.kidStart==0){
                        mKidEmptyText.setVisibility(View.VISIBLE);
                        mKidEmptyText.setText(getActivity().getResources().getString(R.string.kids_empty_msg));
                        mKidEmptyText.setTextColor(getResources().getColor(R.color.textMedium));
                        kidsRecyclerview.setVisibility(View.GONE);
                    }
                }
            }else{
                // A non-success status is passed to handleAppAlerts with the server's code and
                // message.
                handleAppAlerts(response.getResponse().getCode(), response.getResponse().getMessage());
            }
        }
    }


    /**
     * Capturing pagination event
     * Calling webservice to get kids list based on current kid start
     * @param event
     */
    @Subscribe
    public void onEvent(KidsPaginationEvent event) {
        // The field itself is incremented before the last-page check, so it grows on every
        // pagination event, even when no request is sent; e.g. after a response with start 0, the
        // next request asks for start 1.
        int kidStart= ++this.kidStart;
        if(!isKidLastPage)
            getKidskList(kidStart);
    }

    /**
     * Update kid selection to adapter
     * @param event
     */
    @Subscribe
    public void onEvent(ServiceRequestKidSelectEvent event){
        // Moves the highlight to the tapped position, then shows that rider and stores it on the
        // lead.
        kidsRoundListAdapter.updateSelectedKid(event.getPosition());
        kidsRoundListAdapter.notifyDataSetChanged();
        renderSelectedKidInfo(event.getEvleliaRidersVO());
    }

    /**
     * Update kid selection details to view
     * @param vo
     */
    private void renderSelectedKidInfo(EvleliaRidersVO vo) {
        // A null rider changes nothing, so the bottom bar keeps its current state.
        if(vo!=null){
            bottomLayout.setEnabled(true);
            bottomLayout.setAlpha(1f);
            mKidImage.setVisibility(View.VISIBLE);
            mKidName.setVisibility(View.VISIBLE);
            mKidSTitle.setVisibility(View.VISIBLE);
            // Picasso shows a progress animation while loading the URL; without a URL a static
            // placeholder image is used.
            if(vo.getUrl()!=null){
                Picasso.get().load(vo.getUrl()).placeholder(R.drawable.progress_animation).centerCrop().fit().into(mKidImage);
            }else{
                mKidImage.setImageDrawable(getActivity().getResources().getDrawable(R.mipmap.placeholder));
            }
            // The rider's status and an alpha of 0.2 are passed to setLayoutAlphaBasedOnStatus to
            // decide how the photo is drawn.
            EvleliaParentUtils.setLayoutAlphaBasedOnStatus(vo.getStatus(), mKidImage, 0.2f);
            mKidName.setText(vo.getFirstName()+" "+vo.getLastName());
            // The choice is written into the shared lead and broadcast, so other pages see the
            // same rider.
            leadRequest.setRidersVO(vo);
            EventBus.getDefault().post(new CreateNewLeadRequestEvent(leadRequest));
        }
    }

    /**
     * New ServiceRequestChooseKidFragment instance to handle arguments
     * @param position
     * @param leadRequest
     * @return
     */
    public static ServiceRequestChooseKidFragment newInstance(int position, LeadRequest leadRequest) {
        // The keys "position" and "leadRequest" must match those read in collectArguments.
        Bundle args = new Bundle();
        args.putInt("position", position);
        args.putSerializable("leadRequest", leadRequest);
        ServiceRequestChooseKidFragment fragment = new ServiceRequestChooseKidFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Collecting bundle arguments
     * @param args
     */
    private void collectArguments(Bundle args) {
        // Null arguments leave position at 0 and leadRequest unchanged.
        if (args != null) {
            this.position= args.getInt("position");
            this.leadRequest= (LeadRequest) args.getSerializable("leadRequest");
        }
    }

    /**
     * Rendering lead data to view
     */
    private void renderFragmentData() {
        if(leadRequest!=null){
            if(leadRequest.getRidersVO()!=null){
                renderSelectedKidInfo(leadRequest.getRidersVO());
            }else{
                // Without a rider the bar is disabled and faded to 0.2 alpha, so it cannot advance
                // the pager.
                bottomLayout.setEnabled(false);
                bottomLayout.setAlpha(0.2f);
            }
        }
    }
}
