/*
 * A DividerDrawable under another name; its constructor only forwards the size.
 */
package xyz.welnolix.android.base.view.shape;

/**
 * The name list decorations use for a DividerDrawable.
 */
public class ShapeDivider extends DividerDrawable {

    public ShapeDivider(int size) {
        super(size);
    }
}
