package app.util.compat

// kotlinx.coroutines internals (DispatchedTask.resume and result recovery) that the app's build
// merged into CompatUtils.kt; moved here unchanged. Nothing calls them, and they read the
// coroutine library's obfuscated internals (u5.*, w5.*, g5.*, s3.*), which no served package has
// under these names: this folder is not a source root, so they stay out of the build.
object CompatUtilsCoroutines {
        @JvmStatic
        fun recoverResult(state: Any?): Any? {
            // Any state that is not a u5.k_2 is passed through unchanged.
            return if (state is u5.k_2) s3.z_2.r(state.a) else state
        }

        @JvmStatic
        fun resume(task: u5.c0_2, delegate: g5.e_2, undispatched: Boolean) {
            val state = task.h()
            val exception = task.c(state)
            val result: Any?
            if (exception != null) {
                result = s3.z_2.r(exception)
            } else {
                result = task.e(state)
            }
            if (undispatched) {
                val dispatched = delegate as w5.f_2
                val continuation: g5.e_2 = dispatched.i
                val context = continuation.getContext()
                val oldValue = w5.a_2.d(context, dispatched.k)
                val completion: u5.h1_2?
                if (oldValue !== w5.a_2.e) {
                    completion = s3.z_2.e0(continuation, context, oldValue)
                } else {
                    completion = null
                }
                // The finally block runs even if the call throws. It restores the previous value
                // only when no completion was created or completion.K() is true.
                try {
                    continuation.g(result)
                } finally {
                    if (completion == null || completion.K()) {
                        w5.a_2.a(context, oldValue)
                    }
                }
            } else {
                delegate.g(result)
            }
        }
}
