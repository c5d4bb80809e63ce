// Stand-in for the Yodo1 SDK's activation code callback: result is JSON with "state".
package com.yodo1.sdk.game.activationcode;

public interface Yodo14GameCommonMethodListener {
    void callback(String result);
}
