/*
 * Exposes a CircleView's inner circle radius progress as an android.util.Property. get reads it
 * through the view's getter, and set casts the value to Float first, so a value of any other type
 * throws ClassCastException.
 */
package app.spark.anim;

import android.util.Property;

import com.varunest.sparkbutton.helpers.CircleView;

public final class InnerCircleRadiusProperty extends Property {
    public InnerCircleRadiusProperty(Class clazz, String name) {
        super(clazz, name);
    }

    @Override
    public Object get(Object obj) {
        return ((CircleView) obj).getInnerCircleRadiusProgress();
    }

    @Override
    public void set(Object object, Object value) {
        CircleView circleView = (CircleView) object;
        circleView.setInnerCircleRadiusProgress((Float) value);
    }
}
