// Stand-in for the Play Games scores service: it keeps each leaderboard's best score and each
// achievement's steps, for a test or the example to read.
package com.google.android.gms.games;

import com.google.android.gms.common.api.GoogleApiClient;

import java.util.HashMap;
import java.util.Map;

public final class Games {
    public static final class Leaderboards {
        public static final Map<String, Long> scores = new HashMap<>();

        public static void submitScore(GoogleApiClient client, String leaderboardId, long score) {
            scores.merge(leaderboardId, score, Math::max);
        }
    }

    public static final class Achievements {
        public static final Map<String, Integer> steps = new HashMap<>();

        public static void increment(GoogleApiClient client, String achievementId, int numSteps) {
            steps.merge(achievementId, numSteps, Integer::sum);
        }
    }
}
