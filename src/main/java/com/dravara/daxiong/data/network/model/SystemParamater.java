/*
 * Groups three named system parameters, each a SystemParamBean read from the JSON key exit,
 * mg_ad_frequency or cccc. A key absent from the response leaves its field null, so each getter's
 * result must be null-checked before use.
 */
package com.dravara.daxiong.data.network.model;

import com.google.gson.annotations.SerializedName;

import com.dravara.common.bean.BaseBean;

public class SystemParamater extends BaseBean{
    @SerializedName("exit")
    SystemParamBean exit;
    @SerializedName("mg_ad_frequency")
    SystemParamBean mg_ad_frequency;
    @SerializedName("cccc")
    SystemParamBean cccc;

    public SystemParamBean getCccc() {
        return cccc;
    }

    public SystemParamBean getExit() {
        return exit;
    }

    public SystemParamBean getMg_ad_frequency() {
        return mg_ad_frequency;
    }

    public void setCccc(SystemParamBean cccc) {
        this.cccc = cccc;
    }

    public void setExit(SystemParamBean exit) {
        this.exit = exit;
    }

    public void setMg_ad_frequency(SystemParamBean mg_ad_frequency) {
        this.mg_ad_frequency = mg_ad_frequency;
    }

    /**
     * String concatenation calls each nested bean's toString, so the output nests
     * SystemParamBean{...} blocks. A missing one prints as null.
     */
    @Override
    public String toString() {
        return "SystemParamater{" +
                "exit=" + exit +
                ", mg_ad_frequency=" + mg_ad_frequency +
                ", cccc=" + cccc +
                '}';
    }
}
