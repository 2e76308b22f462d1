/*
 * Data binding mapper for a module with no binding layouts: getLayoutId returns 0, both
 * getDataBinder methods return null, and only BR id 0 has a name. collectDependencies lists two
 * further mappers for the data binding runtime to consult.
 */
package xyz.welnolix.commom.pay;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import xyz.welnolix.android.base.BaseDataBinderMapper;

public class DataBinderMapperImpl2 extends DataBinderMapper {
    /**
     * Empty, so get on any layout id returns SparseIntArray's default 0 and the tag checks in
     * getDataBinder never throw.
     */
    private static final SparseIntArray emptyIdArray;

    static {
        SparseIntArray localDataBinding = new SparseIntArray(0);
        emptyIdArray = localDataBinding;
    }

    private static class BrIds {
        static final SparseArray<String> brNames;

        static {
            SparseArray localDataBinding = new SparseArray(2);
            brNames = localDataBinding;
            // Id 0 maps to "_all"; convertBrIdToString returns null for every other id.
            localDataBinding.put(0, "_all");

        }
    }


    @Override
    public List<DataBinderMapper> collectDependencies() {
        ArrayList<DataBinderMapper> localResult = new ArrayList<DataBinderMapper>(2);
        localResult.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        localResult.add(new BaseDataBinderMapper());
        return localResult;
    }

    // This module has no binding layouts, so no binding is ever created here.
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        if (emptyIdArray.get(layoutId) > 0 && view.getTag() == null) {
            throw new RuntimeException("view must have a tag");
        }
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // A null or empty views array skips the check before views[0] is read.
        if (views != null && views.length != 0 && emptyIdArray.get(layoutId) > 0 && views[0].getTag() == null) {
            throw new RuntimeException("view must have a tag");
        }
        return null;
    }


    @Override
    public int getLayoutId(String tag) {
        // A null tag returns 0 before the map lookup; with sKeys empty, every other tag also
        // returns 0.
        if (tag == null) {
            return 0;
        }
        Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
        return tmpVal == null ? 0 : tmpVal;
    }

    private static class InnerLayoutIdLookup {
        /**
         * Kept in a nested holder so the map is built on the first getLayoutId call, per Java
         * class initialization.
         */
        static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(0);
    }




    @Override
    public String convertBrIdToString(int localId) {
        String tmpVal = BrIds.brNames.get(localId);
        return tmpVal;
    }
}
