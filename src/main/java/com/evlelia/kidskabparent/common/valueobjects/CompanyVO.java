package com.evlelia.kidskabparent.common.valueobjects;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A transport company. domainUrl is the base URL of its backend; appUrl (preferred) and url are
 * its logos. franchiseList starts empty, as callers read its size unchecked.
 */
public class CompanyVO implements Serializable {
    private long companyId;
    private String companyName;
    private String domainUrl;
    private String url;
    private String appUrl;
    private String appGoogleMapAPIKey;
    private EvleliaLocationVO companyLocation;
    private ArrayList<FranchiseVO> franchiseList = new ArrayList<>();

    public long getCompanyId() {
        return companyId;
    }

    public String getCompanyName() {
        return companyName;
    }

    public String getDomainUrl() {
        return domainUrl;
    }

    public String getUrl() {
        return url;
    }

    public String getAppUrl() {
        return appUrl;
    }

    public String getAppGoogleMapAPIKey() {
        return appGoogleMapAPIKey;
    }

    public EvleliaLocationVO getCompanyLocation() {
        return companyLocation;
    }

    public ArrayList<FranchiseVO> getFranchiseList() {
        return franchiseList;
    }
}
