/*
 * Bundles a report's content, type, devNum, imei, ip and sessionId into one Serializable value,
 * fixed once the constructor runs.
 */
package com.dravara.daxiong.data.network.model;

import java.io.Serializable;

public class ReportModel implements Serializable{

    private int type;
    private String content;
    private String devNum;
    private String imei;
    private String ip;
    private String sessionId;

    /**
     * type comes last here although it is declared first. Five of the six parameters are Strings,
     * so swapping two of them still compiles.
     */
    public ReportModel(String content, String devNum, String imei, String ip, String sessionId, int type) {
        this.content = content;
        this.devNum = devNum;
        this.imei = imei;
        this.ip = ip;
        this.sessionId = sessionId;
        this.type = type;
    }
}
