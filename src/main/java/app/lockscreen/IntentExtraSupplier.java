/*
 * Supplies one string extra from the lock-screen activity's launch intent, chosen by kind. Kind 0
 * reads ARG_TITLE, kind 1 reads ARG_CTA, and any other value reads ARG_IMAGE. Each read runs in a
 * try block that turns a thrown error into a Failures.wrap value, which is then replaced by null.
 * Title and CTA fall back to an empty string when the extra is missing or the read failed. The
 * image extra can come back null, so callers must handle null for every kind other than 0 and 1.
 */
package app.lockscreen;

import app.core.result.Failures;
import app.core.util.ErrorReporter;
import app.core.util.Failure;
import app.core.util.LogHolder;

import com.ag.sampleadsfirstflow.notification.lockscreen.NotifyApiLockScreenActivity;

import kotlin.jvm.functions.Function0;

public final class IntentExtraSupplier implements Function0 {
    public final NotifyApiLockScreenActivity activity;
    public final int kind;

    public IntentExtraSupplier(NotifyApiLockScreenActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        Object extra;
        NotifyApiLockScreenActivity lockScreenActivity = activity;

        String text;
        switch (kind) {
            case 0: {
                int requestCode = NotifyApiLockScreenActivity.REQUEST_CODE;
                Object title;
                try {
                    LogHolder logHolder = ErrorReporter.logHolder;
                    title = lockScreenActivity.getIntent().getStringExtra("ARG_TITLE");
                } catch (Throwable throwable) {
                    LogHolder logHolder = ErrorReporter.logHolder;
                    title = Failures.wrap(throwable);
                }

                // A read that threw leaves a Failure here, and treating it as null sends it to the
                // empty-string fallback below.
                if (title instanceof Failure) {
                    title = null;
                }

                text = (String) title;
                // Example: an intent without ARG_TITLE makes getStringExtra return null, so the
                // title becomes an empty string.
                extra = text != null ? text : "";
                break;
            }
            case 1: {
                int requestCode = NotifyApiLockScreenActivity.REQUEST_CODE;
                Object ctaText;
                try {
                    LogHolder logHolder = ErrorReporter.logHolder;
                    ctaText = lockScreenActivity.getIntent().getStringExtra("ARG_CTA");
                } catch (Throwable throwable) {
                    LogHolder logHolder = ErrorReporter.logHolder;
                    ctaText = Failures.wrap(throwable);
                }

                if (ctaText instanceof Failure) {
                    ctaText = null;
                }

                text = (String) ctaText;
                extra = text != null ? text : "";
                break;
            }
            default: {
                int requestCode = NotifyApiLockScreenActivity.REQUEST_CODE;
                try {
                    LogHolder logHolder = ErrorReporter.logHolder;
                    extra = lockScreenActivity.getIntent().getStringExtra("ARG_IMAGE");
                } catch (Throwable throwable) {
                    LogHolder logHolder = ErrorReporter.logHolder;
                    extra = Failures.wrap(throwable);
                }

                if (extra instanceof Failure) {
                    extra = null;
                }

                // There is no empty-string fallback for this kind, so a missing or failed image
                // extra is returned as null.
                text = (String) extra;
                extra = text;
            }
        }

        return extra;
    }
}
