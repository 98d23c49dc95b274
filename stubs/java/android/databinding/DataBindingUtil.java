// Stand-in for the data binding runtime's 3.x API (not served): inflates a layout and binds it through the app's mapper.
package android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class DataBindingUtil {
    private static final DataBinderMapper sMapper = new DataBinderMapperImpl();

    @SuppressWarnings("unchecked")
    public static <T extends ViewDataBinding> T inflate(LayoutInflater inflater, int layoutId, ViewGroup parent, boolean attachToParent) {
        int start = attachToParent ? parent.getChildCount() : 0;
        View view = inflater.inflate(layoutId, parent, attachToParent);
        return (T) sMapper.getDataBinder(null, attachToParent ? parent.getChildAt(start) : view, layoutId);
    }
}
