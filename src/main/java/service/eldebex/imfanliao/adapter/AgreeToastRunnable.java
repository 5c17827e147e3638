package service.eldebex.imfanliao.adapter;

import android.widget.Toast;

/**
 * Shows one of AgreeThread's notices; posted to the main thread.
 */
final class AgreeToastRunnable implements Runnable {
    final AgreeThread thread;
    private final String text;

    AgreeToastRunnable(AgreeThread thread, String text) {
        this.thread = thread;
        this.text = text;
    }

    @Override
    public final void run() {
        Toast.makeText(this.thread.listener.adapter.context, this.text, Toast.LENGTH_SHORT).show();
    }
}
