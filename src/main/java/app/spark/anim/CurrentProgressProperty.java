/*
 * Exposes a DotsView's current progress as an android.util.Property. get reads it through
 * getCurrentProgress, and set casts the value to Float before calling setCurrentProgress, so a
 * value of any other type throws ClassCastException.
 */
package app.spark.anim;

import android.util.Property;

import com.varunest.sparkbutton.helpers.DotsView;

public final class CurrentProgressProperty extends Property {
    public CurrentProgressProperty(Class clazz, String name) {
        super(clazz, name);
    }

    @Override
    public Object get(Object obj) {
        return ((DotsView) obj).getCurrentProgress();
    }

    @Override
    public void set(Object object, Object value) {
        DotsView dotsView = (DotsView) object;
        dotsView.setCurrentProgress((Float) value);
    }
}
