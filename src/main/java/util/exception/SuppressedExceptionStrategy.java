package util.exception;

import com.google.android.gms.common.api.p_2;

import platform.BaseExceptionStrategy;

public class SuppressedExceptionStrategy extends BaseExceptionStrategy {
    @Override // platform.BaseExceptionStrategy
    public final void addSuppressed(Throwable cause, Throwable exception) {
        p_2.f(cause, "cause");
        p_2.f(exception, "exception");
        Integer sdkVersion = AppConfig.sdkVersion;
        // Throwable.addSuppressed is available from API 19. A null version counts as new enough.
        if (sdkVersion == null || sdkVersion.intValue() >= 19) {
            cause.addSuppressed(exception);
        } else {
            super.addSuppressed(cause, exception);
        }
    }
}
