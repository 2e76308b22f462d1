/*
 * Defines a binding base for a live panel that exposes no view fields and no bindable data.
 */
package bric.blueberry.app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class LivePanelBinding extends ViewDataBinding {
    /**
     * Forwards only the component, the root and the observed-field count to ViewDataBinding; the
     * panel's views arrive as parameters but are not kept.
     */
    protected LivePanelBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayout battleButtons, ImageView battleRank0, ImageButton battleSwitch, ImageView battleRank1, TextView battleRivalName
        , TextView battleResult, ConstraintLayout battleStatus, TextView battleTime, TextView balance, TextView createdCount
        , TextView createdSum, TextView entryNumber, Button joinTheMic, CheckedTextView micOff, CheckedTextView micOn
        , CheckedTextView micStart, LinearLayout modeButtons, CheckedTextView modeNormal, CheckedTextView modePk, CheckedTextView modeVenues
        , TextView remaining, SwitchCompat remindSwitch, LinearLayout venuesButtons) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
