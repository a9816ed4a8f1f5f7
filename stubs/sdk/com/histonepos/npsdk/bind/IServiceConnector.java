// Stand-in for com.histonepos.npsdk.bind.IServiceConnector (Histone POS SDK, not served on Maven Central).
package com.histonepos.npsdk.bind;

import com.histonepos.npsdk.api.IServiceManager;

public interface IServiceConnector {

    void onServiceConnected(IServiceManager serviceManager);

    void onServiceDisconnected();
}
