package com.selrono.noventatres.utils;

import com.obnolia.ja26tl.App;
import com.selrono.noventatres.R;

/**
 * The app's config, from the settings shipped in res/values (integer "force_state").
 */
public class ConfigUtil {

    public static class Config {
        private final int forceState;

        Config(int forceState) {
            this.forceState = forceState;
        }

        public int getForceState() {
            return forceState;
        }
    }

    public static Config config() {
        return new Config(App.instance.getResources().getInteger(R.integer.force_state));
    }
}
