// Stand-in for android-gif-drawable's GifImageView: the served library's native decoder cannot
// load on the JVM host, so this shows the GIF resource that it is given through the framework's
// ImageView.
package pl.droidsonroids.gif;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class GifImageView extends ImageView {
    public GifImageView(Context context) {
        super(context);
    }

    public GifImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
