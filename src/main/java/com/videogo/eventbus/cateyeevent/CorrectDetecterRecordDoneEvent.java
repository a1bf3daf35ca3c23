/*
 * Carries the AnalysisData record whose correction finished, set in the constructor and exposed as
 * a public field.
 */
package com.videogo.eventbus.cateyeevent;

import com.videogo.alarm.AnalysisData;

/**
 * 纠正识别记录完成
 */
public class CorrectDetecterRecordDoneEvent {

    public AnalysisData analysisData;

    public CorrectDetecterRecordDoneEvent(AnalysisData analysisData) {
        this.analysisData = analysisData;
    }
}
