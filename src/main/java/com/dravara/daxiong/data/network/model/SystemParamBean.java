/*
 * Holds one dictionary entry, a label, a value and a remark, filled from JSON keys of the same
 * names. The fields are package-private, so code in this package can read them without the
 * getters.
 */
package com.dravara.daxiong.data.network.model;

import com.google.gson.annotations.SerializedName;

import com.dravara.common.bean.BaseBean;

public class SystemParamBean extends BaseBean{
    @SerializedName("dictLabel")
    String dictLabel;
    @SerializedName("dictValue")
    String dictValue;
    @SerializedName("remark")
    String remark;

    public String getDictLabel() {
        return dictLabel;
    }

    public String getDictValue() {
        return dictValue;
    }

    public String getRemark() {
        return remark;
    }

    public void setDictLabel(String dictLabel) {
        this.dictLabel = dictLabel;
    }

    public void setDictValue(String dictValue) {
        this.dictValue = dictValue;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    /**
     * Adds beanType, a field inherited from BaseBean, after the three fields of this class, so the
     * output also shows that inherited value.
     */
    @Override
    public String toString() {
        return "SystemParamBean{" +
                "dictLabel='" + dictLabel + '\'' +
                ", dictValue='" + dictValue + '\'' +
                ", remark='" + remark + '\'' +
                ", beanType=" + beanType +
                '}';
    }
}
