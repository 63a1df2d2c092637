// Stand-in for the Cocos2d-x engine's bridge to Lua: there is no Lua VM here. Each call of a Lua
// function and each release is printed and kept, in order, in CALLS.
package org.cocos2dx.lib;

import java.util.ArrayList;
import java.util.List;

public class Cocos2dxLuaJavaBridge {

    public static final List<String> CALLS = new ArrayList<String>();

    public static void callLuaFunctionWithString(int luaFunctionId, String value) {
        record("call " + luaFunctionId + " " + value);
    }

    public static void releaseLuaFunction(int luaFunctionId) {
        record("release " + luaFunctionId);
    }

    private static void record(String line) {
        System.out.println("Lua: " + line);
        CALLS.add(line);
    }
}
