/*
 * A subclass with only a Context constructor, which passes straight through to BaseView.
 */
package ui;

import android.content.Context;

/** The Flutter view, as the mouse cursor sets its pointer icon. */
public class PointerView extends platform.BaseView {

    public PointerView(Context context) {
        super(context);
    }
}
