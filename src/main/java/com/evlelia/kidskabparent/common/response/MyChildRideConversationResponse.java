/*
 * Adds to the fields inherited from EvleliaResponse a list of ConversationVO entries and one
 * EvleliaUserVO for the conversation. The list getter builds an empty ArrayList on first read, so
 * it never returns null, while getConversationUser returns null until set.
 */
package com.evlelia.kidskabparent.common.response;

import com.evlelia.kidskabparent.common.valueobjects.ConversationVO;
import com.evlelia.kidskabparent.common.valueobjects.EvleliaUserVO;

import java.util.ArrayList;

public class MyChildRideConversationResponse extends EvleliaResponse {
    private ArrayList<ConversationVO> conversationList;
    private EvleliaUserVO conversationUser;

    public EvleliaUserVO getConversationUser() {
        return conversationUser;
    }

    public void setConversationUser(EvleliaUserVO conversationUser) {
        this.conversationUser = conversationUser;
    }

    public ArrayList<ConversationVO> getConversationList() {
        if (conversationList == null) {
            conversationList = new ArrayList<>();
        }
        return conversationList;
    }

    /**
     * Null is accepted here; the next getConversationList call then swaps in a new empty list.
     */
    public void setConversationList(ArrayList<ConversationVO> conversationList) {
        this.conversationList = conversationList;
    }
}
