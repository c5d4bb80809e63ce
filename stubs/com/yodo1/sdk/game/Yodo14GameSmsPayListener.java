// Stand-in for the Yodo1 SDK's SMS pay callback.
package com.yodo1.sdk.game;

public interface Yodo14GameSmsPayListener {
    void onSuccess();

    void onFailed();

    void onCanceled();
}
