package listeners;

import androidx.preference.CheckBoxPreference;

/**
 * Ticks the preference once the rewarded ad grants its reward.
 */
public final class PreferenceRewardListener implements d6.b_2.RewardListener {
    public final CheckBoxPreference preference;
    public final int reward;

    public PreferenceRewardListener(CheckBoxPreference preference, int reward) {
        this.preference = preference;
        this.reward = reward;
    }

    @Override
    public void onUserEarnedReward(int amount) {
        preference.setChecked(true);
    }
}
