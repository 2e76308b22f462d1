/*
 * Adds nothing to DividerDrawable; the size passes straight to it.
 */
package xyz.welnolix.android.base.view.shape;

/**
 * The name list decorations use for a DividerDrawable.
 */
public class DividerShape extends DividerDrawable {

    public DividerShape(int size) {
        super(size);
    }
}
