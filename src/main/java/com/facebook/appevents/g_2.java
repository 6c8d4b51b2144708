package com.facebook.appevents;

import android.content.SharedPreferences;

import com.facebook.internal.instrument.InstrumentData;

/**
 * Holds the in-app update preferences, and builds ANR reports (the SDK's InstrumentData).
 */
public final class g_2 {
    /** The in-app update preferences, opened by the main screen. */
    public static SharedPreferences a;

    private final InstrumentData report;

    private g_2(InstrumentData report) {
        this.report = report;
    }

    /** Builds an ANR report from its cause and the stack of the hanging thread. */
    public static g_2 a(String cause, String stack) {
        return new g_2(InstrumentData.Builder.build(cause, stack));
    }

    /** Saves the report for a later upload. */
    public void b() {
        report.save();
    }
}
