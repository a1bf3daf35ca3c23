/*
 * Realm model with extra alarm details: an avatar string, preTime and recState ints, plus parsed
 * analysis data and face rectangles grouped by string key.
 */
package com.videogo.model.v3.message;

import com.videogo.alarm.AnalysisData;
import com.videogo.model.v3.cateye.FaceRect;

import io.realm.RealmModel;
import io.realm.annotations.Ignore;
import io.realm.annotations.RealmClass;

import java.util.List;
import java.util.Map;

@RealmClass
public class AlarmExtensionInfo implements RealmModel {
    private String avatar;
    private int preTime;
    private int recState;
    @Ignore
    private AnalysisData analysisData;
    @Ignore
    private Map<String,List<FaceRect>> extendInfoAnalysis;

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public int getPreTime() {
        return preTime;
    }

    public void setPreTime(int preTime) {
        this.preTime = preTime;
    }

    public int getRecState() {
        return recState;
    }

    public void setRecState(int recState) {
        this.recState = recState;
    }

    public AnalysisData getAnalysisData() {
        return analysisData;
    }

    public void setAnalysisData(AnalysisData analysisData) {
        this.analysisData = analysisData;
    }

    public Map<String,List<FaceRect>> getExtendInfoAnalysis() {
        return extendInfoAnalysis;
    }

    public void setExtendInfoAnalysis(Map<String,List<FaceRect>> extendInfoAnalysis) {
        this.extendInfoAnalysis = extendInfoAnalysis;
    }
}
