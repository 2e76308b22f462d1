package bric.blueberry.live.model

/**
 * One row of the invite earnings list (`invitation/detail`), under the name the share screens use.
 */
typealias ShareProfit = IncomeRecord
