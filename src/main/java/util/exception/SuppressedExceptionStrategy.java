/*
 * Attaches exception as suppressed on cause, calling Throwable.addSuppressed directly when
 * AppConfig.sdkVersion is unknown or at least 19 and otherwise deferring to BaseExceptionStrategy.
 */
package util.exception;

import kotlin.jvm.internal.Intrinsics;

import platform.BaseExceptionStrategy;

public class SuppressedExceptionStrategy extends BaseExceptionStrategy {
    @Override // platform.BaseExceptionStrategy
    public final void addSuppressed(Throwable cause, Throwable exception) {
        Intrinsics.checkNotNullParameter(cause, "cause");
        Intrinsics.checkNotNullParameter(exception, "exception");
        Integer sdkVersion = AppConfig.sdkVersion;
        // A null version counts as new enough.
        if (sdkVersion == null || sdkVersion.intValue() >= 19) {
            cause.addSuppressed(exception);
        } else {
            super.addSuppressed(cause, exception);
        }
    }
}
