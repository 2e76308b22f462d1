package bric.blueberry.live.api

/**
 * 字符串转换器
 */
interface StringTransformer {

  /**
   * 字符转换
   */
  fun transform(value: String): String
}
