/*
 * A plain View subclass whose only constructor passes its Context on; PointerView extends it.
 */
package platform;

import android.content.Context;
import android.view.View;

/** The view the Flutter content is drawn in. */
public class BaseView extends View {

    public BaseView(Context context) {
        super(context);
    }
}
