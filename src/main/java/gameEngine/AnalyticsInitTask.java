/*
 * Runnable that points the cloud analytics singleton at the given game app id and refreshes it
 * against the game activity. When the id is empty, nothing happens.
 */
package gameEngine;

import com.dorrano.analytic.CloudAnalytic;

import cn.belranex.common.util.StringUtil;

class AnalyticsInitTask implements Runnable {
    final GameLoop owner;
    private final String gameAppId;

    AnalyticsInitTask(GameLoop owner, String appId) {
        this.owner = owner;
        this.gameAppId = appId;
    }

    public void run() {
        if (!StringUtil.isEmpty(gameAppId)) {
            CloudAnalytic.instance().setGameAppid(gameAppId);
            CloudAnalytic.instance().updateGameUid(gameAppId);
            CloudAnalytic.instance().update(GameActivity.activity);
        }
    }
}
