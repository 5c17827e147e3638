/*
 * Sends one API query on its own thread purely for its side effect on the server. The reply is
 * printed to standard output and then dropped, and failures are only logged, so callers get no
 * result or callback.
 */
package com.eldebex.imfanliao.v2.net;

import com.eldebex.imfanliao.v2.api.ApiClient;

public final class LogRequestThread extends Thread {
    private String query;

    public LogRequestThread(String query) {
        this.query = query;
    }

    @Override
    public final void run() {
        super.run();

        try {
            ApiClient.getInstance();
            String ret = ApiClient.requestApi(query);
            System.out.println("ret----->" + ret);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
