/*
 * Base binding for a layout with four included sections, each a TextPairBinding. The constructor
 * stores each child binding and registers it as contained by this binding, so the data binding
 * runtime drives the children's rebinds through this parent.
 */
package bric.blueberry.app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class MultiIncludeBinding extends ViewDataBinding
{
    @NonNull
    public final TextPairBinding includeFirst;
    @NonNull
    public final TextPairBinding includeSecond;
    @NonNull
    public final TextPairBinding includeThird;
    @NonNull
    public final TextPairBinding includeFourth;

    protected MultiIncludeBinding(Object indexes, View root, int localFieldCount,
                                  TextPairBinding includeFirst, TextPairBinding includeSecond, TextPairBinding includeThird, TextPairBinding includeFourth)
    {
        // localFieldCount is passed on unchanged to size the runtime's observer table.
        super(indexes, root, localFieldCount);
        this.includeFirst = includeFirst;
            // Registration must follow the assignment because it reads the field, not the
            // parameter. Calling it first would register null.
            this.setContainedBinding(this.includeFirst);
        this.includeSecond = includeSecond;
            this.setContainedBinding(this.includeSecond);
        this.includeThird = includeThird;
            this.setContainedBinding(this.includeThird);
        this.includeFourth = includeFourth;
            this.setContainedBinding(this.includeFourth);
    }
}
