// Stands in for AppCompat's AppCompatActivity under its shrunk name h.i, with the shrunk names the
// screens call on it: i() = getOnBackPressedDispatcher(), v(toolbar) = setSupportActionBar(toolbar),
// l() = getSupportActionBar(); and the renamer's getLifecycleRegistry(), setToolbar(view) and
// getActionBarHelper() for the same three.
package h;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

public class i extends AppCompatActivity {

    public final BackDispatcher i() {
        return new BackDispatcher(this);
    }

    public final BackDispatcher getLifecycleRegistry() {
        return new BackDispatcher(this);
    }

    public final void v(Toolbar toolbar) {
        setSupportActionBar(toolbar);
    }

    public final void setToolbar(View toolbar) {
        setSupportActionBar((Toolbar) toolbar);
    }

    public final ActionBarHelper l() {
        return getSupportActionBar() == null ? null : new ActionBarHelper(getSupportActionBar());
    }

    public final ActionBarHelper getActionBarHelper() {
        return l();
    }
}
