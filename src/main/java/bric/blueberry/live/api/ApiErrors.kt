/*
 * Maps failures from Retrofit calls to error codes, to ErrorCodeException instances and to short
 * Chinese user messages. HTTP error bodies are parsed with the project Gson into ApiResult to
 * recover a business code and message. ApiException and ErrorCodeException are passed through or
 * wrapped. describeCode is the shared lookup table that getErrorMessage uses to pick its text
 * before falling back to the server's own message.
 */
package bric.blueberry.live.api

import app.json.JsonUtil
import bric.blueberry.live.api.converter.ApiException

/**
 * ApiException 与 HttpException 的统一错误解析入口。
 */
object ApiErrors {

    /**
     * 从任意异常中提取错误码。
     * @param throwable 可能是 ErrorCodeException/HttpException/ApiException/其他异常
     * @return 错误码（HttpException 时为其 HTTP 状态码）；未知则返回 0
     */
    fun getErrorCode(throwable: Throwable?): Int {
        // Zero doubles as both "success" in describeCode and "unrecognised throwable" here, so
        // callers cannot tell the two apart from this value alone.
        return when (throwable) {
            is ErrorCodeException -> throwable.code
            is retrofit2.HttpException -> throwable.code()
            is ApiException -> throwable.code
            else -> 0
        }
    }

    /**
     * 将异常转换为 ErrorCodeException（若可解析出业务 code）。
     * - 若为 HttpException，读取其 errorBody（没有时读取 body）并解析出业务 code 与消息
     * - 若已为 ErrorCodeException，直接返回
     * - 若为 ApiException，包装为 ErrorCodeException
     * - 其他情况返回 null
     */
    fun toApiException(exception: Throwable): ErrorCodeException? {
        // 从 HttpException 的 errorBody 中尝试解析 code
        if (exception is retrofit2.HttpException) {
            // response() may be null, in which case both lookups yield null and the method returns
            // null before any parsing.
            val resp = exception.response()
            val errorBody = resp?.errorBody()
            // The error body is preferred; the success body is only consulted when the error body
            // is absent.
            val resolved = when {
                errorBody != null -> errorBody
                else -> exception.response()?.body()
            }
            if (resolved == null) return null

            // Only a raw okhttp ResponseBody is parsed; any other body object skips this block
            // and, since an HttpException matches neither later check, ends at the final null.
            if (resolved is okhttp3.ResponseBody) {
                return try {
                    // 使用项目统一的 JsonUtil
                    val parsed = JsonUtil.getGson().fromJson(resolved.string(), ApiResult::class.java)
                    // If reading the status throws, 0 is used so that parsing still produces a
                    // result.
                    val httpStatus = try { exception.code() } catch (e: Throwable) { 0 }
                    // 业务码为 -128 时不视为业务错误
                    if (parsed != null && parsed.code != -128) {
                        ErrorCodeException(
                            "api error $httpStatus",
                            exception,
                            parsed.code,
                            parsed.msg
                        ).apply { setCode(httpStatus, null) }
                    } else null
                } catch (e: Exception) {
                    // Malformed or non-JSON bodies end up here and make the method return null
                    // instead of throwing.
                    e.printStackTrace()
                    null
                } finally {
                    // Runs on every path, including the -128, null-parse and exception cases, so
                    // the body is always closed after string() has consumed it.
                    resolved.close()
                }
            }
        }
        // 已经是 ErrorCodeException，直接返回
        if (exception is ErrorCodeException) {
            return exception
        }

        if (exception is ApiException) {
            // 将 ApiException 包装为 ErrorCodeException，保持业务码不变
            return ErrorCodeException(exception.message, exception, exception.code, exception.codeText)
        }
        return null
    }

    /**
     * 根据业务错误码返回对应的错误消息（仅基于 code）。
     *
     * @param code 业务错误码
     * @return 简短中文文案；未知返回空字符串
     */
    fun describeCode(code: Int): String {
        // An empty string means "no template": it is returned for -1, 1022 and every unlisted
        // code, and getErrorMessage treats it as the cue to fall back.
        return when (code) {
            0 -> "请求成功"
            -1 -> ""
            1021 -> "参数缺失"
            1022 -> ""
            1023 -> "授权失败"
            -2 -> "不支持类型"

            1011 -> "用户不存在"
            1012 -> "用户已注册"
            1013 -> "用户名或密码错误"
            1014 -> "用户被锁定"
            1015 -> "权限不足"
            1016 -> "用户昵称过长"
            1017 -> "登录设备被锁"
            1018 -> "手机号被锁"
            1041 -> "账号已被禁用"
            1071 -> "无法看微信"

            1001 -> "凭证缺失"
            1002 -> "非法凭证"
            1003 -> "凭证过期"
            1004 -> "刷新凭证已过期"

            1031 -> "对象已存在"
            1032 -> "对象不存在"

            1061 -> "昵称已提交审核中"
            1062 -> "头像已提交审核中"
            1301 -> "形象图还在审核中，暂时无法修改"
            1302 -> "动态已提交审核中"

            5202 -> "内容违规，请重新输入"
            6101 -> "对方繁忙"

            2001 -> "验证码错误"
            2002 -> "短信发送失败"
            2003 -> "短信查询失败"
            2004 -> "短信发送过于频繁"
            2005 -> "单个手机号 30 秒内下发短信条数超过设定的上限"
            2006 -> "单个手机号 1 小时内下发短信条数超过设定的上限"
            2007 -> "单个手机号当日发短信条数超过设定的上限"
            2008 -> "当前业务发送条数超过设定的上限"
            2009 -> "手机号格式错误"
            2010 -> "单个手机号下发相同内容超过设定的上限"

            3001 -> "收礼方不在该房间"
            3002 -> "礼物不存在"
            3003 -> "未开通钱包"
            3004 -> "帐户金额不足，请立即充值"
            3005 -> "钱包已冻结，无法使用"
            3006 -> "对方钱包已冻结，无法收取礼物"
            3007 -> "对方还未通过实名审核，无法收取礼物"

            5001 -> "数据提交失败"
            5002 -> "数据删除失败"

            20001 -> "管理员数量已到上限"

            1101 -> "房间不存在"
            1102 -> "房间被锁定"
            1103 -> "房间未开播"
            1201 -> "麦位被禁用"
            1202 -> "麦位未打开"
            1203 -> "麦上有人，上麦失败"
            1204 -> "非法操作麦位"
            else -> ""
        }
    }

    /**
     * 返回面向用户的错误消息。
     * 1) 若异常为 ApiException，根据其业务码返回预设中文提示（见 describeCode）。
     * 2) 若模板未覆盖，退回到服务端返回的业务消息。
     * 3) 其余情况（包括非 ApiException）返回空字符串。
     *
     * @param throwable 错误对象
     * @return 用户可读的简短提示
     */
    fun getErrorMessage(throwable: Throwable?): String {
        // 优先：基于业务码返回中文提示
        if (throwable is ApiException) {
            // For example, code 1013 returns its template directly, while code 9999 maps to "" and
            // falls through to the server's codeText.
            val code = throwable.code
            val tpl = describeCode(code)
            if (!tpl.isNullOrEmpty()) return tpl
            // 模板为空时，尝试使用服务端业务消息
            val codeText = throwable.codeText
            if (!codeText.isNullOrEmpty()) return codeText
            return ""
        }

        // Any other throwable, including null, yields an empty message.
        return ""
    }
}
