// Stand-in for the AdColony ad SDK's controller: no ad network here; it delivers messages to the
// commands registered for their type, on the sending thread.
package com.adcolony.sdk;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import unnamed.AdMessage;
import unnamed.AdSessionManager;
import unnamed.AdWebView;
import unnamed.Command;
import unnamed.DisplayInfo;

public final class h {
    final Map<String, List<Command>> commands = new ConcurrentHashMap<>();
    private final AdSessionManager sessionManager = new AdSessionManager();
    private final ModuleIds moduleIds = new ModuleIds();
    // Module web views by module id.
    public final HashMap<Integer, AdWebView> Kkkkkkkkkkkkk = new HashMap<>();
    // The current interstitial.
    public AdColonyInterstitial Kkkkkkkkkkkkkkkkkkkk;
    public AdColonyRewardListener rewardListener;

    public void Kkkkkkkkkkkkkkkkkkkkkkkkkk(AdMessage message) {
        List<Command> list = commands.get(message.type);
        if (list != null)
            for (Command command : list)
                command.onMessage(message);
    }

    public AdSessionManager Kkkkkkkkkkkkkkkkkkkkkkk() {
        return sessionManager;
    }

    public DisplayInfo Kkkkkkkkkkkkkkkkkkkkkk() {
        return new DisplayInfo();
    }

    public ModuleIds Kkkkkkkkkkkkkkkkkk() {
        return moduleIds;
    }

    public static AdColonyRewardListener Kkkkkkkk(h controller) {
        return controller.rewardListener;
    }

    // Hands out module ids, one new id per call.
    public static final class ModuleIds {
        private int last;

        public int Kkkkkkkkkkkkkkkkkkkkkkkk() {
            return ++last;
        }
    }
}
