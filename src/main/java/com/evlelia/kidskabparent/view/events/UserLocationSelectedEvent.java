/*
 * Pairs an EvleliaLocationVO with a boolean flag in one mutable message object; both values are
 * set together in the constructor and can be changed separately afterwards.
 */
package com.evlelia.kidskabparent.view.events;

import com.evlelia.kidskabparent.common.valueobjects.EvleliaLocationVO;

public class UserLocationSelectedEvent {

    private EvleliaLocationVO evleliaLocationVO;
    /**
     * A plain flag stored beside the location; nothing in this class reads or changes it apart
     * from its accessor pair.
     */
    private boolean isAddNewloc;

    public boolean isAddNewloc() {
        return isAddNewloc;
    }

    /**
     * The parameter name differs from the field, so the bare assignment reaches the field without
     * needing this.
     */
    public void setAddNewloc(boolean addNewloc) {
        isAddNewloc = addNewloc;
    }

    public UserLocationSelectedEvent(EvleliaLocationVO evleliaLocationVO, boolean isAddNewloc){
        this.evleliaLocationVO = evleliaLocationVO;
        this.isAddNewloc = isAddNewloc;
    }
    public EvleliaLocationVO getEvleliaLocationVO() {
        return evleliaLocationVO;
    }

    public void setEvleliaLocationVO(EvleliaLocationVO evleliaLocationVO) {
        this.evleliaLocationVO = evleliaLocationVO;
    }
}
