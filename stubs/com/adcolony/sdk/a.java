// Stand-in for the AdColony ad SDK's static entry point: no ad network here.
package com.adcolony.sdk;

import android.content.Context;

import java.util.concurrent.CopyOnWriteArrayList;

import unnamed.Command;

public final class a {
    // The app context, set when the SDK is configured; null until then.
    public static Context context;
    // Ready flag: the SDK is configured and enabled.
    public static boolean Kkkkkkkkkkkkkkkkkkkkkkkk;
    private static final h controller = new h();

    public static h Kkkkkkkkkkkkkkkkkkkkkkkkkk() {
        return controller;
    }

    public static Context Kkkkkkkkkkkkkkkkkkkkkkkk() {
        return context;
    }

    // Registers the command for messages of the given type and returns it.
    public static Command Kkkkkkkkkkkkkkkkkkkkkkkkk(String type, Command command) {
        controller.commands.computeIfAbsent(type, t -> new CopyOnWriteArrayList<>()).add(command);
        return command;
    }
}
