/*
 * Describes one entry of an expandable menu: a title, an int icon, display flags, an image URL, a
 * company name and URL, and a list of MenuChildVO children that satisfies the Parent interface.
 * The child list has two getters that handle null differently. The expanded state is kept in a
 * field that the Parent callback does not read.
 */
package com.evlelia.kidskabparent.common.valueobjects;

import com.evlelia.kidskabparent.view.expandablerecyclerview.Parent;

import java.util.ArrayList;

public class MenuVO implements Parent<MenuChildVO> {
    private String title;
    private int icon;
    private boolean showDropdown;
    private String imageUrl;
    private String companyURL;
    private String companyName;
    /**
     * Written by setExpand and read by isExpand only; isInitiallyExpanded ignores it.
     */
    private boolean isExpand;
    private boolean showAlertIcon;
    private boolean parentView;
    private ArrayList<MenuChildVO> childList;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getIcon() {
        return icon;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    /**
     * Returns the field as it stands, so the result can be null when no list was set and
     * getChildList has not yet run.
     */
    public ArrayList<MenuChildVO> getChildMenuList() {
        return childList;
    }

    @Override
    public ArrayList<MenuChildVO> getChildList() {
        // Creates and stores an empty list on first call, so the Parent contract always gets a
        // list; after that, getChildMenuList returns the same instance.
        if (childList == null) {
            childList = new ArrayList<>();
        }
        return childList;
    }

    /**
     * Replaces the list that both child getters return.
     */
    public void setChildMenuList(ArrayList<MenuChildVO> childList) {
        this.childList = childList;
    }

    public boolean isParentView() {
        return parentView;
    }

    public void setParentView(boolean parentView) {
        this.parentView = parentView;
    }

    public boolean isShowDropdown() {
        return showDropdown;
    }

    public void setShowDropdown(boolean showDropdown) {
        this.showDropdown = showDropdown;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getCompanyURL() {
        return companyURL;
    }

    public void setCompanyURL(String companyURL) {
        this.companyURL = companyURL;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public boolean isExpand() {
        return isExpand;
    }

    public void setExpand(boolean expand) {
        isExpand = expand;
    }

    public boolean isShowAlertIcon() {
        return showAlertIcon;
    }

    public void setShowAlertIcon(boolean showAlertIcon) {
        this.showAlertIcon = showAlertIcon;
    }

    @Override
    public boolean isInitiallyExpanded() {
        // Returns false whatever isExpand holds.
        return false;
    }
}
