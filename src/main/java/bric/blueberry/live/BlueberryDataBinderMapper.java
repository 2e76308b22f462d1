/*
 * Serves as the data binding mapper for this module. It builds no bindings itself: it lists five
 * dependency mappers and turns BR ids into variable names through a static table. Both
 * getDataBinder overloads only apply the tag rule and then return null. The tag-required and
 * layout-id tables start empty and nothing here fills them, so lookups in them give 0.
 */
package bric.blueberry.live;

import android.support.rastermill.DataBinderMapperImpl;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import bric.blueberry.app.LayoutDataBinderMapper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import xyz.welnolix.android.base.BaseDataBinderMapper;
import xyz.welnolix.commom.pay.DataBinderMapperImpl2;

public class BlueberryDataBinderMapper extends DataBinderMapper {
    /**
     * Holds layout ids whose root view must carry a tag, each marked by a positive value.
     * SparseIntArray.get returns 0 for any absent key, and 0 never triggers the check.
     */
    private static final SparseIntArray tagRequiredIds = new SparseIntArray(0);

    public BlueberryDataBinderMapper(){

    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        // Mappers are kept in insertion order. The capacity of 5 matches the five mappers added
        // below.
        ArrayList<DataBinderMapper> result = new ArrayList(5);
        result.add(new DataBinderMapperImpl());
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new LayoutDataBinderMapper());
        result.add(new BaseDataBinderMapper());
        result.add(new DataBinderMapperImpl2());
        return result;
    }

    @Override
    public String convertBrIdToString(int id) {
        // SparseArray.get gives null for an id with no entry, so 44 or -1 return null, while 0
        // returns "_all".
        return BrIdHolder.brIdNames.get(id);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutResId) {
        // The exception fires only when the layout is flagged and the view has no tag. Any other
        // case returns null, meaning this mapper gives no binding.
        if (this.tagRequiredIds.get(layoutResId) > 0 && view.getTag() == null) {
            throw new RuntimeException("view must have a tag");

        } else {
            return null;
        }
    }

    @Override
    public int getLayoutId(String key) {
        // A null key returns 0 before the HashMap lookup, and 0 also stands for an unknown layout
        // name.
        if (key == null) {
            return 0;

        } else {
            Integer tmpVal = LayoutIdHolder.layoutIdMap.get(key);
            // Unboxing a null Integer would throw, so a missing key is turned into 0 explicitly.
            return tmpVal == null ? 0 : tmpVal;
        }
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutResId){
        // A null or empty array returns null before any indexing. Otherwise only the tag of
        // views[0] is checked.
        if (views != null && views.length != 0) {
            if (tagRequiredIds.get(layoutResId) > 0 && views[0].getTag() == null) {
                throw new RuntimeException("view must have a tag");

            } else {
                return null;
            }

        } else {
            return null;
        }
    }

    // Maps BR ids to binding variable names.
    private static class BrIdHolder {
        /**
         * Ids 0 through 43 are filled, which is 44 entries and fits the starting capacity of 45.
         */
        static final SparseArray<String> brIdNames = new SparseArray(45);

        static {
            brIdNames.put(0, "_all");
            brIdNames.put(1, "msg");
            brIdNames.put(2, "onClick");
            brIdNames.put(3, "limitMax");
            brIdNames.put(4, "perm");
            brIdNames.put(5, "data");
            brIdNames.put(6, "num");
            brIdNames.put(7, "methodAccount");
            brIdNames.put(8, "ruleText");
            brIdNames.put(9, "listener");
            brIdNames.put(10, "contentText");
            brIdNames.put(11, "wrapper");
            brIdNames.put(12, "title");
            brIdNames.put(13, "score");
            brIdNames.put(14, "negativeText");
            brIdNames.put(15, "isMe");
            brIdNames.put(16, "balance");
            brIdNames.put(17, "price");
            brIdNames.put(18, "honey");
            brIdNames.put(19, "titleText");
            brIdNames.put(20, "rank");
            brIdNames.put(21, "avm");
            brIdNames.put(22, "exhibit");
            brIdNames.put(23, "profit");
            brIdNames.put(24, "hvm");
            brIdNames.put(25, "clickListener");
            brIdNames.put(26, "targetText");
            brIdNames.put(27, "misc");
            brIdNames.put(28, "overview");
            brIdNames.put(29, "wx");
            brIdNames.put(30, "item");
            brIdNames.put(31, "methodPhone");
            brIdNames.put(32, "uvm");
            brIdNames.put(33, "videoVm");
            brIdNames.put(34, "remainLevel");
            brIdNames.put(35, "opt");
            brIdNames.put(36, "methodEmail");
            brIdNames.put(37, "vm");
            brIdNames.put(38, "promoVm");
            brIdNames.put(39, "audioVm");
            brIdNames.put(40, "limitMin");
            brIdNames.put(41, "positiveText");
            brIdNames.put(42, "hasWx");
            brIdNames.put(43, "user");
        }

        private BrIdHolder() {
        }
    }

    private static class LayoutIdHolder {
        /**
         * Created empty; getLayoutId reads it by layout name and maps a missing name to 0.
         */
        static final HashMap<String, Integer> layoutIdMap = new HashMap(0);

        private LayoutIdHolder() {
        }
    }
}
