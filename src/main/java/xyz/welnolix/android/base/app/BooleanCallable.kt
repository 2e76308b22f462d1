package xyz.welnolix.android.base.app

import java.util.concurrent.Callable

/**
 * 布尔类型的可执行
 */
interface BooleanCallable : Callable<Boolean>
