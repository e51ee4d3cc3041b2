package com.evlelia.kidskabparent.common.constants;

import com.alsalia.mcr_kk_parent.R;

/**
 * Icons shown at the top of the app's alert dialogs; getIcon() is the drawable resource id.
 */
public enum MCRErrorConstantsIcon {
    ALERT_ICON(R.drawable.alert_icon),
    INFORMATION_ICON(R.drawable.information_icon),
    NETWORK_ERROR_ICON(R.drawable.network_error_icon),
    CONFIRMATION_ICON(R.drawable.confirmation_icon);

    MCRErrorConstantsIcon(int icon) {
        this.icon = icon;
    }

    public int getIcon() {
        return icon;
    }

    private int icon;
}
