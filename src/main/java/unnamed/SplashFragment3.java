/*
 * Fragment whose whole view is the inflated fragment_splash3 layout; it holds no state and no
 * logic.
 */
package unnamed;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import bth.studio.moneylover.R;

public class SplashFragment3 extends Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // false because the fragment manager adds the returned view to the container itself; true
        // would also attach it here.
        View view = inflater.inflate(R.layout.fragment_splash3, container, false);


        return view;
    }
}
