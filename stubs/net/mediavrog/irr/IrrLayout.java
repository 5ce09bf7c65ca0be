// Stand-in for the rating-request library's view group (net.mediavrog.irr is not served by the registry): a plain FrameLayout holding the prompt views of the layout.
package net.mediavrog.irr;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class IrrLayout extends FrameLayout {
    public IrrLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
