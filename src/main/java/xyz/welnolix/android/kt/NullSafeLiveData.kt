/*
 * MutableLiveData that substitutes the constructor's default whenever null is set or posted, so
 * observers get null only if the default itself is null.
 */
package xyz.welnolix.android.kt

import androidx.lifecycle.MutableLiveData

/**
 * 收到空值时改用默认值的LiveData
 */
class NullSafeLiveData<T> constructor(private val defaultValue : T) : MutableLiveData<T>()
{
    override fun setValue(value : T)
    {
        if (value == null)
        {
            super.setValue(defaultValue)
            return
        }

        super.setValue(value)
    }

    override fun postValue(value : T)
    {
        if (value == null)
        {
            super.postValue(defaultValue)
            return
        }
        super.postValue(value)
    }
}
