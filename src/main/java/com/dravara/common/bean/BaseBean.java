/*
 * Serializable base for data beans, carrying an int beanType that starts at 1 until a setter or
 * subclass changes it.
 */
package com.dravara.common.bean;

import java.io.Serializable;

public class BaseBean implements Serializable {

    protected int beanType = 1;

    public int getBeanType() {
        return beanType;
    }

    public void setBeanType(int beanType) {
        this.beanType = beanType;
    }

}
