package bric.blueberry.live.api

import java.util.concurrent.ExecutionException

/**
 * 错误拆包器：
 * - 透传 ErrorCodeException，不再额外包装
 * - 剥离 ExecutionException 包装
 * - 能解析出业务码的异常转换为 ErrorCodeException，否则原样返回
 */
object ErrorUnwrapper {

    @JvmStatic
    fun unwrap(error: Throwable?): Throwable? {
        // Null input returns null immediately.
        var e: Throwable? = error ?: return null
        if (e is ErrorCodeException) return e
        // A Throwable that is not an Exception is returned unchanged.
        if (e is Exception) {
            // e 已在此处收窄为 Exception
            // 剥 ExecutionException
            val base = if (e is ExecutionException) e.cause ?: e else e
            // 能转换为 ErrorCodeException 时返回转换结果
            ApiErrors.toApiException(base)?.let { return it }
        }
        // When no conversion applies, the original error is returned, still wrapped in its
        // ExecutionException.
        return e
    }
}
