/*
 * Opens ShareVisionActivity under request code 4, seeding it with the current text of visionText
 * under the vision key.
 */
package com.eldebex.imfanliao;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

final class VisionClickListener implements View.OnClickListener {
    final ShareNewActivity activity;

    VisionClickListener(ShareNewActivity shareNewActivity) {
        activity = shareNewActivity;
    }

    @Override
    public final void onClick(View layout) {
        Intent intent = new Intent(activity, ShareVisionActivity.class);
        // Passing the current text, even when it is empty, lets the editor start from what the
        // share already holds.
        String vision = activity.visionText.getText().toString();
        Bundle bundle = new Bundle();
        bundle.putString("vision", vision);
        intent.putExtras(bundle);
        activity.startActivityForResult(intent, 4);
    }
}
