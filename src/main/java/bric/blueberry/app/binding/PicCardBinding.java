/*
 * Exposes a card's picture, title, avatar, name and tag cloud as final public fields for callers
 * to fill. A subclass maps the views and passes them to the constructor, which gives the binding
 * component, root and observed-field count to ViewDataBinding before storing each view. The
 * constructor takes them in the order avatar, name, picture, tags and title.
 */
package bric.blueberry.app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Base for a square card: a picture and title with the owner's avatar, name and tags.
 */
public abstract class PicCardBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.ImageView avatar;
    @NonNull
    public final android.widget.TextView name;
    @NonNull
    public final android.widget.ImageView pic;
    @NonNull
    public final bric.blueberry.live.widgets.TagCloudLayout tags;
    @NonNull
    public final android.widget.TextView title;

    protected PicCardBinding(@Nullable Object bindingComponent, @NonNull View root, int localFieldCount
            , android.widget.ImageView avatar, android.widget.TextView name, android.widget.ImageView pic, bric.blueberry.live.widgets.TagCloudLayout tags, android.widget.TextView title) {
        super(bindingComponent, root, localFieldCount);
        this.avatar = avatar;
        this.name = name;
        this.pic = pic;
        this.tags = tags;
        this.title = title;
    }
}
