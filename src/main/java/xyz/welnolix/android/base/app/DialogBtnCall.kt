/*
 * Returning false lets the dialog close after the tap.
 */
package xyz.welnolix.android.base.app

/**
 * What a dialog button does when tapped; call returns true to keep the dialog open.
 */
interface DialogBtnCall {
    fun call(): Boolean
}
