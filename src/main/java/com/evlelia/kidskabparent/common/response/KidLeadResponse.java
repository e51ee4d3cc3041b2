/*
 * Returns a list of kid leads. getLeadList creates and stores an empty list when the field is
 * null, so it never returns null and any additions stay in the response.
 */
package com.evlelia.kidskabparent.common.response;

import com.evlelia.kidskabparent.common.valueobjects.KidLeadVO;

import java.util.ArrayList;

public class KidLeadResponse extends EvleliaResponse {

    private ArrayList<KidLeadVO> leadList;

    public ArrayList<KidLeadVO> getLeadList() {
        if (leadList == null) {
            leadList = new ArrayList<>();
        }
        return leadList;
    }

    public void setLeadList(ArrayList<KidLeadVO> leadList) {
        this.leadList = leadList;
    }
}
