package com.eldebex.imfanliao.activity;

/** 结束会员店列表的刷新和加载状态 */
final class VipLoadingStopRunnable implements Runnable {

    final MyVip activity;

    VipLoadingStopRunnable(MyVip activity) { this.activity=activity;}

    @Override
    public final void run() {
        activity.finishListLoading();
    }
}
