package xyz.welnolix.android.kt

open class ErrorPrintingObserver<T> : f.a.o0.a_2<T>() {

    /**
     * The throwable may be null, and then nothing is printed.
     */
    override fun onError(e: Throwable?) {
        e?.printStackTrace()
    }

}
