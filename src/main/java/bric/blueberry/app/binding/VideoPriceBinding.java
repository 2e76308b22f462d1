/*
 * Exposes the audio and video price panels, cover image, permission text, OK button, tag cloud,
 * title and toolbar of the layout_v_set_mo layout. It also inflates that layout into a subclass
 * through the data binding library. Subclasses supply the mapped views in the constructor's
 * parameter order.
 */
package bric.blueberry.app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import bric.blueberry.app.R;
import bric.blueberry.live.widgets.TagCloudLayout;

public abstract class VideoPriceBinding extends ViewDataBinding {

    public final LinearLayout aPricePanel;

    public final ImageView cover;

    public final TextView noPerm;

    public final Button ok;

    public final TagCloudLayout tags;

    public final TextView title;

    public final Toolbar toolbar;

    public final LinearLayout vPricePanel;

    /**
     * The fields are final and set once here, so they refer to the same views for the binding's
     * whole lifetime.
     */
    protected VideoPriceBinding(Object bindingComponent, View view, int localFieldCount, LinearLayout aPricePanel, ImageView cover, TextView hintAudio, TextView hintCover, TextView hintTag, TextView hintVideo, TextView noPerm, Button ok, LinearLayout pricePanel, TagCloudLayout tags, TextView title, Toolbar toolbar, LinearLayout vPricePanel) {
        super(bindingComponent, view, localFieldCount);
        this.aPricePanel = aPricePanel;
        this.cover = cover;
        this.noPerm = noPerm;
        this.ok = ok;
        this.tags = tags;
        this.title = title;
        this.toolbar = toolbar;
        this.vPricePanel = vPricePanel;
    }

    public static VideoPriceBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToRoot) {
        // Uses the default binding component; callers that need another component use the
        // deprecated overload.
        return inflate(layoutInflater, viewGroup, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static VideoPriceBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToRoot, Object bindingComponent) {
        // inflateInternal picks the binding class from the layout id, and the result is cast to
        // this type.
        return (VideoPriceBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.layout_v_set_mo, viewGroup, attachToRoot, bindingComponent);
    }
}
