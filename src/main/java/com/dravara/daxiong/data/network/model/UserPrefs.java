/*
 * Carries a device number, an IMEI and a preference string as one bean; with no @SerializedName
 * annotations, Gson maps each field by its own name.
 */
package com.dravara.daxiong.data.network.model;

import com.dravara.common.bean.BaseBean;

public class UserPrefs extends BaseBean {
    private String devNo;
    private String imei;
    private String preference;

    public UserPrefs() {
    }

    /**
     * Sets all three fields at once; the empty constructor above leaves them null.
     */
    public UserPrefs(String devNo, String imei, String preference) {
        this.devNo = devNo;
        this.imei = imei;
        this.preference = preference;
    }

    public String getDevNo() {
        return devNo;
    }

    public String getImei() {
        return imei;
    }

    public String getPreference() {
        return preference;
    }

    public void setDevNo(String devNo) {
        this.devNo = devNo;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public void setPreference(String preference) {
        this.preference = preference;
    }
}
