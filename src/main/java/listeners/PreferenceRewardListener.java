/*
 * The ads SDK calls this when the user earns the reward, and it ticks the given checkbox
 * preference.
 */
package listeners;

import androidx.preference.CheckBoxPreference;

import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;

/**
 * Ticks the preference once the rewarded ad grants its reward.
 */
public final class PreferenceRewardListener implements OnUserEarnedRewardListener {
    public final CheckBoxPreference preference;
    public final int reward;

    public PreferenceRewardListener(CheckBoxPreference preference, int reward) {
        this.preference = preference;
        this.reward = reward;
    }

    @Override
    public void onUserEarnedReward(RewardItem rewardItem) {
        // setChecked stores the value directly without calling the preference's change listener,
        // so the settings listener that rejects ticks is not consulted.
        preference.setChecked(true);
    }
}
