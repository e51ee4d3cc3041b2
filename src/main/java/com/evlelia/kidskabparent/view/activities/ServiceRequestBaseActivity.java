/*
 * Keeps one pending LeadRequest per franchise across the activity lifecycle. It stores a JSON map
 * in shared preferences under "FRANCHISE_WISE_SR", keyed by the franchise id currently held in
 * preferences. Subclasses load the current franchise's entry with fetchServiceRequest, test for it
 * with isServiceRequestAvailable and drop it with removeServiceRequest, while onPause and
 * onDestroy write leadRequest back. Each write reads the whole map, changes only the current
 * franchise's entry and stores the whole map again, so the entries of other franchises are kept.
 */
package com.evlelia.kidskabparent.view.activities;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.evlelia.kidskabparent.common.request.LeadRequest;
import com.evlelia.kidskabparent.utilities.EvleliaParentSharedPreferenceManager;
import com.evlelia.kidskabparent.utilities.EvleliaParentUtils;

import java.lang.reflect.Type;
import java.util.HashMap;

public class ServiceRequestBaseActivity extends CompanySelectionBaseActivity {

    /**
     * The request being edited. While it is null, saveServiceRequest writes nothing.
     */
    protected LeadRequest leadRequest;



    @Override
    protected void onDestroy() {
        super.onDestroy();
        // onPause normally runs before onDestroy, so this second save rewrites the same entry with
        // the latest state.
        saveServiceRequest();
    }

    @Override
    protected void onPause() {
        super.onPause();
        saveServiceRequest();
    }

    // Stores the pending request in preferences, keyed by the current franchise id.
    protected void saveServiceRequest() {
        // The first check already excludes null, so the condition comes down to leadRequest
        // existing and isSaveData() being true.
        if(leadRequest!=null && (leadRequest==null || leadRequest.isSaveData())) {
            HashMap<Long, LeadRequest> serviceRequestMap = getServiceRequestMap();
            // A null result means nothing was read back, so a fresh map is started.
            if (serviceRequestMap == null) {
                serviceRequestMap = new HashMap<>();
            }
            // put replaces any earlier request for the same franchise id, so each franchise keeps
            // at most one.
            serviceRequestMap.put(EvleliaParentUtils.getIdFromPreferences("FRANCHISE_ID"), leadRequest);
            String preferenceMap = new Gson().toJson(serviceRequestMap);
            EvleliaParentSharedPreferenceManager.getEvleliaParentSharedPreferenceManager().getEvleliaParentSharedPreference().storeString("FRANCHISE_WISE_SR",preferenceMap);
        }
    }

    private HashMap<Long, LeadRequest> getServiceRequestMap() {
        HashMap<Long, LeadRequest> serviceRequestMap;
        // The TypeToken keeps the generic type, so Gson builds Long keys and LeadRequest values
        // rather than generic maps.
        Type type = new TypeToken<HashMap<Long, LeadRequest>>() {}.getType();
        // Gson returns null for null or empty JSON, and callers treat that as no saved requests.
        serviceRequestMap = new Gson().fromJson(EvleliaParentUtils.getDataFromString("FRANCHISE_WISE_SR"), type);
        return serviceRequestMap;
    }

    protected boolean isServiceRequestAvailable(){

        HashMap<Long, LeadRequest> serviceRequestMap = getServiceRequestMap();
        // True only when the map holds a key for the current franchise id.
        return serviceRequestMap!=null && serviceRequestMap.containsKey(EvleliaParentUtils.getIdFromPreferences("FRANCHISE_ID"));
    }
    protected void removeServiceRequest(){
        HashMap<Long, LeadRequest> serviceRequestMap = getServiceRequestMap();
        // The field is cleared first, so a later onPause or onDestroy does not write the removed
        // request back.
        leadRequest = null;
        if(serviceRequestMap!=null){

            serviceRequestMap.remove(EvleliaParentUtils.getIdFromPreferences("FRANCHISE_ID"));
            String preferenceMap = new Gson().toJson(serviceRequestMap);
            EvleliaParentSharedPreferenceManager.getEvleliaParentSharedPreferenceManager().getEvleliaParentSharedPreference().storeString("FRANCHISE_WISE_SR",preferenceMap);
        }
        else{
            // With no stored map, an empty JSON map is written, so later reads give an empty map
            // rather than null.
            HashMap<Long, LeadRequest> map = new HashMap<>();
            String preferenceMap = new Gson().toJson(map);
            EvleliaParentSharedPreferenceManager.getEvleliaParentSharedPreferenceManager().getEvleliaParentSharedPreference().storeString("FRANCHISE_WISE_SR",preferenceMap);

        }
    }
    protected void fetchServiceRequest(){
        HashMap<Long, LeadRequest> serviceRequestMap = getServiceRequestMap();
        // Without an entry, leadRequest keeps whatever value it had.
        if(serviceRequestMap!=null && serviceRequestMap.containsKey(EvleliaParentUtils.getIdFromPreferences("FRANCHISE_ID")))
            leadRequest = serviceRequestMap.get(EvleliaParentUtils.getIdFromPreferences("FRANCHISE_ID"));
    }
}
