package base;

import androidx.appcompat.app.AppCompatActivity;

import com.elsano.one60.activities.Utils;

/**
 * Base of the app's screens: it tells Utils which screen is in front, and the toolbar's up arrow
 * leaves the screen.
 */
public class BaseActivity extends AppCompatActivity {
    @Override
    protected void onResume() {
        super.onResume();
        // Set on every resume, so Utils.current is always the screen last brought to front.
        Utils.current = this;
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Returning true marks the up press as handled.
        Utils.handleBack();
        return true;
    }
}
