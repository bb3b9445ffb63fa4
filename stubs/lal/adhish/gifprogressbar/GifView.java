// Stand-in for GifProgressBar's GifView (not served): shows the GIF resource given to
// setImageResource, decoded by the framework's ImageView.
package lal.adhish.gifprogressbar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class GifView extends ImageView {
    public GifView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
