/*
 * Gives the data binding runtime empty answers for this module's own layouts, so all real lookups
 * are answered by the mappers it lists as dependencies.
 */
package com.obrotix.live_agora;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.obrotix.live.define.LiveDefineDataBinderMapper;

import java.util.ArrayList;
import java.util.List;

/**
 * The data binding mapper of the Agora live module. The module has no binding layouts: it binds
 * nothing, names only BR._all, and depends on the adapters' mapper and the live definitions'
 * mapper (the module it implements).
 */
public class LiveAgoraDataBinderMapper extends DataBinderMapper {

    @Override
    public List<DataBinderMapper> collectDependencies() {
        // The capacity of 2 matches the two mappers added; through the second, the runtime also
        // reaches that module's own dependencies.
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new LiveDefineDataBinderMapper());
        return result;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        return 0;
    }

    @Override
    public String convertBrIdToString(int id) {
        // Only id 0 has a name; any other BR id returns null, leaving another mapper to answer it.
        return id == 0 ? "_all" : null;
    }
}
