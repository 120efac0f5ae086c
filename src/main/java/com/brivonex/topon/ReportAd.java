/*
 * Turns each ad show or click into a JSON record of event name, network firm id and ad source id,
 * and passes its text to SDKMgr.doReport. setEvent skips the JSON and passes a bare key to
 * doReportWithKey. The singleton is made on first call, without locking.
 */
package com.brivonex.topon;

import com.brivonex.base.SDKMgr;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Hands ad shows, clicks and events on to the Analytics classes through SDKMgr.
 */
public class ReportAd {
    private static ReportAd _instance = null;

    public static ReportAd getInstance() {
        if (_instance == null) {
            _instance = new ReportAd();
        }
        return _instance;
    }

    public void reportAdShow(int networkFirmId, String adsourceId) {
        report("ad_show", networkFirmId, adsourceId);
    }

    public void reportAdClick(int networkFirmId, String adsourceId) {
        report("ad_click", networkFirmId, adsourceId);
    }

    public void setEvent(String event) {
        SDKMgr.getInstance().doReportWithKey(event);
    }

    private void report(String event, int networkFirmId, String adsourceId) {
        JSONObject json = new JSONObject();
        try {
            json.put("event", event);
            json.put("networkFirmId", networkFirmId);
            // With org.json, a null adsourceId removes the key, so the record then has only event
            // and networkFirmId.
            json.put("adsourceId", adsourceId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        SDKMgr.getInstance().doReport(json.toString());
    }
}
