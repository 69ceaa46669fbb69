package mimero;

import android.view.View;

public interface MagnifierFactory {
    boolean isSupported();

    MagnifierHandle create(View view, metrics.DensityScale density);
}
